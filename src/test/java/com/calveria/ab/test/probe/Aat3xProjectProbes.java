package com.calveria.ab.test.probe;

import static com.calveria.ab.test.probe.CommonUiProbes.settle;
import static com.calveria.ab.test.probe.Probes.find;
import static com.calveria.ab.test.probe.Probes.print;

import java.io.ByteArrayInputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.artop.aal.workspace.natures.AutosarNature;
import org.artop.aal.workspace.preferences.AutosarPreferenceUtil;
import org.artop.ecl.emf.util.EcorePlatformUtil;
import org.artop.ecl.emf.util.WorkspaceEditingDomainUtil;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.emf.edit.command.AddCommand;
import org.eclipse.emf.edit.command.CommandParameter;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.TreePath;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.navigator.CommonNavigator;

import autosar3x.commonstructure.axis.AxisFactory;
import autosar3x.commonstructure.axis.SwAxisGeneric;
import autosar3x.commonstructure.resourceconsumption.ResourceConsumption;
import autosar3x.commonstructure.resourceconsumption.stackusage.StackusageFactory;
import autosar3x.ecuresource.EcuresourceFactory;
import autosar3x.ecuresource.HWPin;
import autosar3x.ecuresource.PinHWConnection;
import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.genericstructure.infrastructure.autosar.AUTOSAR;
import autosar3x.swcomponent.composition.ComponentPrototype;
import autosar3x.swcomponent.datatype.datatypes.ArrayType;
import autosar3x.system.SystemMapping;
import autosar3x.system.fibex.fibexcore.coretopology.EcuInstance;
import autosar3x.system.fibex.fibexcore.coretopology.PhysicalChannel;
import autosar3x.system.swmapping.SwcToEcuMapping;
import autosar3x.system.swmapping.instanceref.SwCompToEcuMappingComponent;
import autosar3x.util.Autosar3xFactory;
import autosar3x.util.Autosar3xReleaseDescriptor;

import com.calveria.ab.aat30.project.ui.mainBrowser.ecu.AUTOSARECUCategory;
import com.calveria.ab.aat30.project.ui.mainBrowser.ecu.PinHWConnectionPinsconnectionsItem2;
import com.calveria.ab.aat30.project.ui.mainBrowser.software.ARElementConstantsItem;
import com.calveria.ab.aat30.project.ui.mainBrowser.software.ARPackageConstantsCategory;
import com.calveria.ab.aat30.project.ui.mainBrowser.software.ARPackagePackagesItem;
import com.calveria.ab.aat30.project.ui.mainBrowser.software.ARPackageSWBaseTypeCategory;
import com.calveria.ab.aat30.project.ui.mainBrowser.software.ARPackageTypesCategory;
import com.calveria.ab.aat30.project.ui.mainBrowser.software.ProjectDelegatingItemProvider;
import com.calveria.ab.aat30.project.ui.mainBrowser.software.SwAxisGenericItem;
import com.calveria.ab.aat30.project.ui.mainBrowser.system.ARPackageSystemTopologyCategory;
import com.calveria.ab.aat30.project.ui.mainBrowser.system.ComMatrixPhysicalChannelItem;
import com.calveria.ab.aat30.project.ui.mainBrowser.system.ResourceConsumptionItem;
import com.calveria.ab.aat30.project.ui.mainBrowser.system.SwCtoECUMappingItem;
import com.calveria.commons.treeviewer.IDelegateItemProvider;
import com.calveria.emf.extras.treeviewer.DefaultDelegatingAction;

/** Probes of the 3.x logical views (part 027), run in the workbench. */
public final class Aat3xProjectProbes {

	private Aat3xProjectProbes() {
	}

	/** The labels of a node's subtree, one a node, indented by depth. */
	static void labels(IDelegateItemProvider node, TreePath path, String indent, int depth, List<String> into) {
		into.add(indent + node.getText(node.getWrapped()));
		if (depth > 0)
			for (Object child : node.getChildren(path))
				labels((IDelegateItemProvider) child, path.createChildPath(child), indent + " ", depth - 1, into);
	}

	/** Runs a node's action as its menu does, answering its dialog with a short name, the first choices and OK. */
	static void runAction(IDelegateItemProvider node, String label, String shortName) {
		for (IAction action : node.getActions(node.getWrapped()))
			if (action.getText().equals(label)) {
				Display display = Display.getCurrent();
				display.timerExec(500, new Runnable() {
					int tries = 25;
					public void run() {
						for (Shell shell : display.getShells())
							if (shell.getParent() != null && shell.isVisible()) {
								find(shell, Text.class).stream().filter(t -> t.getEditable()).findFirst().get().setText(shortName);
								for (CCombo combo : find(shell, CCombo.class)) {
									combo.select(0);
									combo.notifyListeners(SWT.Selection, null);
								}
								for (Button button : find(shell, Button.class))
									if (button.getText().replace("&", "").equals("OK"))
										button.notifyListeners(SWT.Selection, null);
								return;
							}
						if (--tries > 0)
							display.timerExec(200, this);
					}
				});
				((DefaultDelegatingAction) action).setTarget(node.getWrapped());
				action.runWithEvent(null);
				return;
			}
		throw new AssertionError("no action " + label);
	}

	/** Whether the last dialog met by {@link #answer} could be confirmed. */
	static boolean okEnabled;

	private static Runnable answering;

	/**
	 * Answers the next dialog as a user would: its editable texts in order, the first entry of each
	 * choice when asked and of each list; then OK when it is enabled, else Cancel.
	 */
	static void answer(boolean choose, String... texts) {
		Display display = Display.getCurrent();
		if (answering != null)
			display.timerExec(-1, answering);
		answering = new Runnable() {
			int tries = 25;
			public void run() {
				for (Shell shell : display.getShells())
					if (shell.getParent() != null && shell.isVisible()) {
						List<Text> editable = find(shell, Text.class).stream().filter(Text::getEditable).collect(Collectors.toList());
						for (int i = 0; i < texts.length; i++)
							editable.get(i).setText(texts[i]);
						for (CCombo combo : choose ? find(shell, CCombo.class) : Collections.<CCombo>emptyList()) {
							combo.select(0);
							combo.notifyListeners(SWT.Selection, null);
						}
						for (Table table : find(shell, Table.class)) {
							table.select(0);
							table.notifyListeners(SWT.Selection, null);
						}
						List<Button> buttons = find(shell, Button.class);
						okEnabled = buttons.stream().anyMatch(b -> b.getText().replace("&", "").equals("OK") && b.isEnabled());
						for (Button button : buttons)
							if (button.getText().replace("&", "").equals(okEnabled ? "OK" : "Cancel"))
								button.notifyListeners(SWT.Selection, null);
						return;
					}
				if (--tries > 0)
					display.timerExec(200, this);
			}
		};
		display.timerExec(500, answering);
	}

	/** The software view refused for want of a licence, then its item providers and actions behind the check on a 3.x model. */
	public static class Views implements Runnable {
		public void run() {
			IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
			IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("demo30");
			IFile file = project.getFile("demo30.arxml");
			try {
				project.create(null);
				project.open(null);
				AutosarNature.addAutosarNature(project, null);
				AutosarPreferenceUtil.setAutosarRelease(project, Autosar3xReleaseDescriptor.INSTANCE);
				file.create(new ByteArrayInputStream(Files.readAllBytes(Paths.get("src/test/resources/ar3xcommon/demo30.arxml"))), true, null);
				settle(2000);
				CommonNavigator logical = (CommonNavigator) page.showView("com.calveria.ab.aat.project.ui.software.logical");
				settle(1000);
				print("licensed", logical.getClass().getMethod("hasLicense").invoke(logical));
				print("logicalItems", logical.getCommonViewer().getTree().getItemCount());

				AUTOSAR root = (AUTOSAR) EcorePlatformUtil.loadModelRoot(WorkspaceEditingDomainUtil.getEditingDomain(file), file);
				ProjectDelegatingItemProvider delegating = new ProjectDelegatingItemProvider();
				IDelegateItemProvider projectNode = delegating.getRootDelegateItemProvider(project).clone(project, null, delegating);
				TreePath projectPath = new TreePath(new Object[] { project });
				List<String> tree = new ArrayList<>();
				labels(projectNode, projectPath, "", 2, tree);
				print("softwareTree", String.join("|", tree));
				List<String> roots = new ArrayList<>();
				for (com.calveria.commons.treeviewer.DelegatingItemProvider view : new com.calveria.commons.treeviewer.DelegatingItemProvider[] {
						new com.calveria.ab.aat30.project.ui.mainBrowser.ecu.ProjectDelegatingItemProvider(),
						new com.calveria.ab.aat30.project.ui.mainBrowser.system.ProjectDelegatingItemProvider(),
						new com.calveria.ab.aat30.project.ui.mainBrowser.mapping.ProjectDelegatingItemProvider() }) {
					IDelegateItemProvider node = view.getRootDelegateItemProvider(project);
					roots.add(node.getClass().getSimpleName());
				}
				print("viewRoots", String.join(",", roots));
				ARPackage demo = root.getTopLevelPackages().get(0);
				runAction(new ARPackageSWBaseTypeCategory().clone(demo, projectNode, delegating), "Create SW Base Type", "Base8");
				runAction(new ARPackagePackagesItem().clone(demo, projectNode, delegating), "Create SubPackage", "Sub");
				print("subPackages", demo.getSubPackages().stream().map(ARPackage::getShortName).reduce((a, b) -> a + "," + b).orElse(""));
				// an ECU created with the sub-package chosen in the dialog's package field
				IDelegateItemProvider ecus = new AUTOSARECUCategory().clone(demo, projectNode, delegating);
				answer(false, "Ecu9", "Demo/Sub   [" + file.getFullPath() + "]");
				for (IAction action : ecus.getActions(demo)) {
					((DefaultDelegatingAction) action).setTarget(demo);
					action.runWithEvent(null);
				}
				print("ecuPackage", demo.getSubPackages().get(0).getElements().stream().map(e -> e.getShortName()).collect(Collectors.joining(","))
						+ "|" + demo.getElements().stream().filter(e -> e.getShortName().equals("Ecu9")).count());
				tree.clear();
				labels(delegating.getRootDelegateItemProvider(project).clone(project, null, delegating), projectPath, "", 2, tree);
				print("softwareTreeAfter", String.join("|", tree));
				// a type, a constant and a cluster, each created with the sub-package chosen in its dialog's package field
				IAction[] creates = { ((ARPackageTypesCategory) new ARPackageTypesCategory().clone(demo, projectNode, delegating)).action("Create Boolean Type", "createBooleanType"),
						((ARPackageConstantsCategory) new ARPackageConstantsCategory().clone(demo, projectNode, delegating)).action("Create Boolean Constant", "createBooleanConstant"),
						((ARPackageSystemTopologyCategory) new ARPackageSystemTopologyCategory().clone(demo, projectNode, delegating)).action("Create Can Cluster", "createCanCluster") };
				String[] names = { "Bool9", "Const9", "Can9" };
				for (int i = 0; i < creates.length; i++) {
					answer(true, names[i], "Demo/Sub   [" + file.getFullPath() + "]");
					((DefaultDelegatingAction) creates[i]).setTarget(demo);
					creates[i].runWithEvent(null);
				}
				print("chosenPackage", demo.getSubPackages().get(0).getElements().stream().map(e -> e.getShortName()).collect(Collectors.joining(","))
						+ "|" + demo.getElements().stream().filter(e -> Arrays.asList(names).contains(e.getShortName())).count());
				EcorePlatformUtil.saveProject(project, false, null);
				print("saved", new String(Files.readAllBytes(file.getLocation().toFile().toPath())).contains("<SHORT-NAME>Base8</SHORT-NAME>"));
				// a pin connection whose pin has no hardware port assigned still gets its label
				PinHWConnection connection = EcuresourceFactory.eINSTANCE.createPinHWConnection();
				HWPin pin = EcuresourceFactory.eINSTANCE.createHWPin();
				pin.setShortName("P1");
				connection.getConnectedPins().add(pin);
				print("pinLabel", new PinHWConnectionPinsconnectionsItem2().getText(connection));
				// an array type without element is labelled; a frame triggering dropped on a channel gives no executable command
				ArrayType array = Autosar3xFactory.eINSTANCE.createArrayType();
				array.setShortName("Arr");
				print("arrayLabel", new ARElementConstantsItem().getText(array));
				PhysicalChannel channel = Autosar3xFactory.eINSTANCE.createPhysicalChannel();
				print("frameDrop", new ComMatrixPhysicalChannelItem().createCommand(channel, null, AddCommand.class,
						new CommandParameter(channel, null, Collections.singletonList(Autosar3xFactory.eINSTANCE.createCanFrameTriggering()))).canExecute());
				// a resource consumption shows its usages; two mappings on one ECU are labelled with their components, a component without target left out
				ResourceConsumption consumption = Autosar3xFactory.eINSTANCE.createResourceConsumption();
				consumption.getStackUsages().add(StackusageFactory.eINSTANCE.createMeasuredStackUsage());
				print("consumptionChildren", new ResourceConsumptionItem().getChildren(consumption).size());
				SystemMapping systemMapping = Autosar3xFactory.eINSTANCE.createSystemMapping();
				EcuInstance ecu = Autosar3xFactory.eINSTANCE.createEcuInstance();
				ecu.setShortName("Ecu");
				for (int i = 0; i < 2; i++) {
					SwcToEcuMapping swMapping = Autosar3xFactory.eINSTANCE.createSwcToEcuMapping();
					swMapping.setEcuInstance(ecu);
					systemMapping.getSwMappings().add(swMapping);
				}
				ComponentPrototype prototype = Autosar3xFactory.eINSTANCE.createComponentPrototype();
				prototype.setShortName("A");
				SwCompToEcuMappingComponent targeted = Autosar3xFactory.eINSTANCE.createSwCompToEcuMappingComponent();
				targeted.setTargetComponentPrototype(prototype);
				systemMapping.getSwMappings().get(0).getComponents().add(Autosar3xFactory.eINSTANCE.createSwCompToEcuMappingComponent());
				systemMapping.getSwMappings().get(0).getComponents().add(targeted);
				print("mappingLabel", new SwCtoECUMappingItem().getText(systemMapping.getSwMappings().get(0)));
				// a generic axis whose axis type is not set: its create action offers no parameter type, so the user can only cancel
				SwAxisGeneric untyped = AxisFactory.eINSTANCE.createSwAxisGeneric();
				answer(true);
				try {
					new SwAxisGenericItem().createSWGenericAxisParameter(untyped);
					print("untypedAxisParameter", "created");
				} catch (OperationCanceledException e) {
					print("untypedAxisParameter", "cancelled, ok " + okEnabled);
				} catch (RuntimeException e) {
					print("untypedAxisParameter", e.getClass().getSimpleName());
				}
			} catch (Throwable e) {
				e.printStackTrace();
				print("failed", e);
			}
		}
	}
}
