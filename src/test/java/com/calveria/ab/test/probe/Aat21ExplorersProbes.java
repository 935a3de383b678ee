package com.calveria.ab.test.probe;

import static com.calveria.ab.test.probe.Aat3xProjectProbes.labels;
import static com.calveria.ab.test.probe.Aat3xProjectProbes.runAction;
import static com.calveria.ab.test.probe.CommonUiProbes.settle;
import static com.calveria.ab.test.probe.Probes.find;
import static com.calveria.ab.test.probe.Probes.print;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.artop.aal.workspace.natures.AutosarNature;
import org.artop.aal.workspace.preferences.AutosarPreferenceUtil;
import org.artop.ecl.emf.util.EcorePlatformUtil;
import org.artop.ecl.emf.util.WorkspaceEditingDomainUtil;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.jface.action.GroupMarker;
import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.util.LocalSelectionTransfer;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreePath;
import org.eclipse.jface.viewers.TreeSelection;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.navigator.CommonNavigator;

import autosar21.ecuresource.processingunit.ProcessingUnit;
import autosar21.genericstructure.infrastructure.autosar.ARPackage;
import autosar21.genericstructure.infrastructure.autosar.AUTOSAR;
import autosar21.swcomponent.components.AtomicSoftwareComponentType;
import autosar21.swcomponent.components.ComponentsFactory;
import autosar21.swcomponent.components.RPortPrototype;
import autosar21.swcomponent.composition.ComponentPrototype;
import autosar21.swcomponent.composition.CompositionFactory;
import autosar21.swcomponent.composition.CompositionType;
import autosar21.swcomponent.composition.DelegationConnectorPrototype;
import autosar21.swcomponent.implementation.Implementation;
import autosar21.swcomponent.measurementandcalibration.auxillaryobjects.AuxillaryobjectsFactory;
import autosar21.swcomponent.measurementandcalibration.axis.AxisFactory;
import autosar21.swcomponent.measurementandcalibration.axis.SwAxisGeneric;
import autosar21.swcomponent.measurementandcalibration.auxillaryobjects.SwRecordLayout;
import autosar21.swcomponent.measurementandcalibration.auxillaryobjects.SwRecordLayoutGroup;
import autosar21.swcomponent.measurementandcalibration.calibrationparameter.CalibrationparameterFactory;
import autosar21.swcomponent.measurementandcalibration.calibrationparameter.SwCalprm;
import autosar21.swcomponent.measurementandcalibration.calibrationparameter.SwCalprmAxis;
import autosar21.swcomponent.measurementandcalibration.characteristic.CalprmElementPrototype;
import autosar21.swcomponent.measurementandcalibration.characteristic.CalprmInterface;
import autosar21.swcomponent.measurementandcalibration.characteristic.CharacteristicFactory;
import autosar21.swcomponent.resources.ResourceConsumption;
import autosar21.swcomponent.resources.ResourcesFactory;
import autosar21.system.communication.GatewayType;
import autosar21.system.communication.instanceref.GatewayTypeGatewayLocation;
import autosar21.swcomponent.datatype.datatypes.ArrayType;
import autosar21.util.Autosar21Factory;
import autosar21.util.Autosar21ReleaseDescriptor;

import com.calveria.ab.aat21.project.ui.mainBrowser.ecu.AUTOSARECUCategory;
import com.calveria.ab.aat21.project.ui.mainBrowser.ecu.CreateEcuActionProvider;
import com.calveria.ab.aat21.project.ui.mainBrowser.ecu.ProcessingUnitSupportedDatatypesCategory;
import com.calveria.ab.aat21.project.ui.mainBrowser.software.ARElementConstantsItem;
import com.calveria.ab.aat21.project.ui.mainBrowser.software.ARPackagePackagesItem;
import com.calveria.ab.aat21.project.ui.mainBrowser.software.ARPackageTypesCategory;
import com.calveria.ab.aat21.project.ui.mainBrowser.software.AssemblyConnectorPrototypeComSpecsCategory;
import com.calveria.ab.aat21.project.ui.mainBrowser.software.DelegationConnectorPrototypeCategory1;
import com.calveria.ab.aat21.project.ui.mainBrowser.software.DelegationConnectorPrototypeCategory2;
import com.calveria.ab.aat21.project.ui.mainBrowser.software.ProjectDelegatingItemProvider;
import com.calveria.ab.aat21.project.ui.mainBrowser.software.ResourceConsumptionPerInstanceMemorySizesCategory;
import com.calveria.ab.aat21.project.ui.mainBrowser.software.SwAxisGenericItem;
import com.calveria.ab.aat21.project.ui.mainBrowser.software.SwCalprmAxisItem;
import com.calveria.ab.aat21.project.ui.mainBrowser.software.SwRecordLayoutGroupItem;
import com.calveria.ab.aat21.project.ui.mainBrowser.system.ARPackageGatewayTypesCategory;
import com.calveria.ab.treeviewer.AutosarDelegateItemProvider;
import com.calveria.ab.treeviewer.actions.CopyAction;
import com.calveria.commons.treeviewer.DelegatingItemProvider;
import com.calveria.commons.treeviewer.IDelegateItemProvider;
import com.calveria.emf.extras.treeviewer.ContextItemProvider;
import com.calveria.emf.extras.treeviewer.DefaultDelegatingAction;
import com.calveria.emf.extras.treeviewer.TreeAwareComposedAdapterFactory;
import com.calveria.emf.extras.treeviewer.TreeEditorItemProviderAdapterFactory;

/** Probes of the 2.1 logical views and the AAT21 ECU, Mapping and System explorers (parts 015, 017, 019, 020), run in the workbench. */
public final class Aat21ExplorersProbes {

	private Aat21ExplorersProbes() {
	}

	/** Answers the next dialog with a short name and OK. */
	static void answer(String shortName) {
		Display display = Display.getCurrent();
		display.timerExec(500, new Runnable() {
			int tries = 25;
			public void run() {
				for (Shell shell : display.getShells())
					if (shell.getParent() != null && shell.isVisible()) {
						find(shell, Text.class).stream().filter(t -> t.getEditable()).findFirst().get().setText(shortName);
						find(shell, Button.class).stream().filter(b -> b.getText().replace("&", "").equals("OK")).forEach(b -> b.notifyListeners(SWT.Selection, null));
						return;
					}
				if (--tries > 0)
					display.timerExec(200, this);
			}
		});
	}

	/** Answers the next dialog with the first entry of each choice in turn and OK, noting each choice's number of entries and whether OK was enabled. */
	static void choose(List<String> into) {
		Display display = Display.getCurrent();
		display.timerExec(500, new Runnable() {
			int tries = 25;
			public void run() {
				for (Shell shell : display.getShells())
					if (shell.getParent() != null && shell.isVisible()) {
						for (CCombo combo : find(shell, CCombo.class)) {
							combo.select(0);
							combo.notifyListeners(SWT.Selection, null);
							into.add(String.valueOf(combo.getItemCount()));
						}
						find(shell, Button.class).stream().filter(b -> b.getText().replace("&", "").equals("OK")).forEach(b -> {
							into.add(String.valueOf(b.isEnabled()));
							b.notifyListeners(SWT.Selection, null);
						});
						return;
					}
				if (--tries > 0)
					display.timerExec(200, this);
			}
		});
	}

	/** Notes the number of entries of each choice of the next dialog and whether OK is enabled, then cancels it. */
	static void look(List<String> into) {
		Display display = Display.getCurrent();
		display.timerExec(500, new Runnable() {
			int tries = 25;
			public void run() {
				for (Shell shell : display.getShells())
					if (shell.getParent() != null && shell.isVisible()) {
						find(shell, CCombo.class).forEach(combo -> into.add(String.valueOf(combo.getItemCount())));
						find(shell, Button.class).stream().filter(b -> b.getText().replace("&", "").equals("OK")).forEach(b -> into.add(String.valueOf(b.isEnabled())));
						find(shell, Button.class).stream().filter(b -> b.getText().replace("&", "").equals("Cancel")).forEach(b -> b.notifyListeners(SWT.Selection, null));
						return;
					}
				if (--tries > 0)
					display.timerExec(200, this);
			}
		});
	}

	/** A paste of Speed onto Sub (a drop after Copy, as PasteAction runs it); then drops refused: Speed and Sub's own package Demo onto Sub, Sub onto a file that holds no model. */
	static void drops(ARPackage demo, IFile other) {
		ARPackage sub = demo.getSubPackages().get(demo.getSubPackages().size() - 1);
		AutosarDelegateItemProvider subNode = new AutosarDelegateItemProvider(null, sub, null);
		TreePath speed = new TreePath(new Object[] { new AutosarDelegateItemProvider(null, demo.getElements().get(1), null) });
		subNode.performDrop(null, new TreeSelection(new TreePath[] { new TreePath(new Object[] { new CopyAction(null, null) }), speed }), subNode);
		LocalSelectionTransfer.getTransfer().setSelection(new TreeSelection(new TreePath[] { speed, new TreePath(new Object[] { new AutosarDelegateItemProvider(null, demo, null) }) }));
		print("drops", sub.getElements().stream().map(e -> e.getShortName()).reduce((a, b) -> a + "," + b).orElse("") + ","
				+ subNode.validateDrop(subNode, DND.DROP_MOVE, LocalSelectionTransfer.getTransfer().getSupportedTypes()[0]) + "," + subNode.validateDrop(other, DND.DROP_MOVE, null));
	}

	/** The views refused for want of a licence, then the item providers, explorers and actions behind the check on a 2.1 model. */
	public static class Views implements Runnable {
		public void run() {
			IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
			IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("demo21");
			IFile file = project.getFile("demo21.arxml");
			try {
				project.create(null);
				project.open(null);
				AutosarNature.addAutosarNature(project, null);
				AutosarPreferenceUtil.setAutosarRelease(project, Autosar21ReleaseDescriptor.INSTANCE);
				file.create(Files.newInputStream(Paths.get("src/test/resources/aat21/demo21.arxml")), true, null);
				settle(2000);
				List<String> licensed = new ArrayList<>();
				for (String view : new String[] { "project.ui.software.logical", "ui.explorer.ecu", "ui.explorer.system", "ui.explorer.mapping" }) {
					CommonNavigator navigator = (CommonNavigator) page.showView("com.calveria.ab.aat." + view);
					settle(500);
					licensed.add(navigator.getClass().getMethod("hasLicense").invoke(navigator) + "/" + navigator.getCommonViewer().getTree().getItemCount());
				}
				print("licensed", String.join(",", licensed));

				AUTOSAR root = (AUTOSAR) EcorePlatformUtil.loadModelRoot(WorkspaceEditingDomainUtil.getEditingDomain(file), file);
				ProjectDelegatingItemProvider delegating = new ProjectDelegatingItemProvider();
				IDelegateItemProvider projectNode = delegating.getRootDelegateItemProvider(project).clone(project, null, delegating);
				List<String> tree = new ArrayList<>();
				labels(projectNode, new TreePath(new Object[] { project }), "", 2, tree);
				print("softwareTree", String.join("|", tree));
				List<String> roots = new ArrayList<>();
				for (DelegatingItemProvider view : new DelegatingItemProvider[] { new com.calveria.ab.aat21.project.ui.mainBrowser.ecu.ProjectDelegatingItemProvider(),
						new com.calveria.ab.aat21.project.ui.mainBrowser.system.ProjectDelegatingItemProvider(),
						new com.calveria.ab.aat21.project.ui.mainBrowser.mapping.ProjectDelegatingItemProvider() })
					labels(view.getRootDelegateItemProvider(project).clone(project, null, view), new TreePath(new Object[] { project }), "", 2, roots);
				print("viewTrees", String.join("|", roots));

				ARPackage demo = root.getTopLevelPackages().get(0);
				runAction(new ARPackagePackagesItem().clone(demo, projectNode, delegating), "Create SubPackage", "Sub");
				runAction(new AUTOSARECUCategory().clone(demo, projectNode, delegating), "Create ECU", "Ecu1");
				// the Create ECU entry of the ECU view's menu on a project
				CreateEcuActionProvider provider = new CreateEcuActionProvider() {
					{
						selectionProvider = new ISelectionProvider() {
							public ISelection getSelection() {
								return new StructuredSelection(project);
							}
							public void setSelection(ISelection selection) {
							}
							public void addSelectionChangedListener(ISelectionChangedListener listener) {
							}
							public void removeSelectionChangedListener(ISelectionChangedListener listener) {
							}
						};
					}
				};
				MenuManager menu = new MenuManager();
				menu.add(new GroupMarker("group.new"));
				provider.fillContextMenu(menu);
				for (IContributionItem item : menu.getItems())
					if (item instanceof ActionContributionItem) {
						answer("Ecu2");
						((ActionContributionItem) item).getAction().runWithEvent(null);
					}
				print("elements", demo.getSubPackages().get(demo.getSubPackages().size() - 1).getShortName() + ","
						+ demo.getElements().stream().map(e -> e.getShortName()).reduce((a, b) -> a + "," + b).orElse(""));

				List<String> explorers = new ArrayList<>();
				List<ContextItemProvider> demos = new ArrayList<>();
				for (com.calveria.ab.compatibility.BasicEditingDomainHolder holder : new com.calveria.ab.compatibility.BasicEditingDomainHolder[] {
						com.calveria.ab.aat21.ui.ecu.adapterfactory.AAT21TreeEditorEditingDomainHolder.INSTANCE,
						com.calveria.ab.aat21.ui.system.adapterfactory.AAT21TreeEditorEditingDomainHolder.INSTANCE,
						com.calveria.ab.aat21.ui.mapping.adapterfactory.AAT21TreeEditorEditingDomainHolder.INSTANCE }) {
					List<String> labels = new ArrayList<>();
					TreeEditorItemProviderAdapterFactory factory = ((TreeAwareComposedAdapterFactory) holder.getComposedAdapterFactory()).getTreeEditorItemProviderAdapterFactory();
					ContextItemProvider rootNode = new ContextItemProvider(root, factory.getRootItemOverride(root), null, null, -1, factory, null);
					Aat20Probes.labels(rootNode, "", 2, labels);
					explorers.add(String.join("|", labels));
					demos.add(Aat20Probes.child(rootNode, "Demo"));
				}
				print("explorers", String.join(" / ", explorers));
				// below a System and a system topology: the categories and elements of the tree files
				List<String> below = new ArrayList<>();
				Aat20Probes.labels(Aat20Probes.child(Aat20Probes.child(demos.get(1), "Systems"), "Sys"), "", 4, below);
				Aat20Probes.labels(Aat20Probes.child(Aat20Probes.child(demos.get(1), "System topologies"), "Topo"), "", 4, below);
				print("below", String.join("|", below));
				// below an ECU, once a port is created by its Ports category and one by its processing unit's
				ContextItemProvider ecu0 = Aat20Probes.child(demos.get(0), "Ecu0");
				Aat20Probes.runAction(Aat20Probes.child(ecu0, "Ports"), "Create ECU Communication Port", "LinPort");
				Aat20Probes.runAction(Aat20Probes.child(Aat20Probes.child(Aat20Probes.child(ecu0, "Processing Units"), "Cpu"), "Ports"), "Create Interrupt Produce HWPort", "Irq");
				List<String> ecu = new ArrayList<>();
				Aat20Probes.labels(ecu0, "", 4, ecu);
				print("ecu", String.join("|", ecu));
				// a supported datatype, its optional size left empty, by the ECU explorer's and the ECU view's categories
				ContextItemProvider cpu = Aat20Probes.child(Aat20Probes.child(ecu0, "Processing Units"), "Cpu");
				Aat20Probes.runAction(Aat20Probes.child(cpu, "Supported datatypes"), "Create Supported Datatype", "Dt1");
				runAction(new ProcessingUnitSupportedDatatypesCategory().clone(cpu.getValue(), projectNode, delegating), "Create Supported Datatype", "Dt2");
				print("datatypes", ((ProcessingUnit) cpu.getValue()).getSupportedDataTypes().stream().map(t -> t.getShortName() + t.getSupportedDataSizes()).reduce((a, b) -> a + "," + b).orElse(""));
				// a V created under a nested record layout group; a grouped axis of a component's calibration port; the com specs and labels of connectors without ends
				SwRecordLayoutGroup nested = AuxillaryobjectsFactory.eINSTANCE.createSwRecordLayoutGroup();
				SwCalprmAxis axis = CalibrationparameterFactory.eINSTANCE.createSwCalprmAxis();
				SwAxisGeneric generic = AxisFactory.eINSTANCE.createSwAxisGeneric();
				TransactionalEditingDomain domain = TransactionUtil.getEditingDomain(demo);
				domain.getCommandStack().execute(new RecordingCommand(domain) {
					protected void doExecute() {
						SwRecordLayout layout = AuxillaryobjectsFactory.eINSTANCE.createSwRecordLayout();
						SwRecordLayoutGroup group = AuxillaryobjectsFactory.eINSTANCE.createSwRecordLayoutGroup();
						layout.setShortName("Rl");
						layout.getSwRecordLayoutGroups().add(group);
						group.setSwRecordLayoutGroupContentType(AuxillaryobjectsFactory.eINSTANCE.createSwRecordLayoutGroupContent());
						group.getSwRecordLayoutGroupContentType().getSwRecordLayoutGroups().add(nested);
						CalprmInterface calIf = CharacteristicFactory.eINSTANCE.createCalprmInterface();
						CalprmElementPrototype gain = CharacteristicFactory.eINSTANCE.createCalprmElementPrototype();
						calIf.getCalprmElements().add(gain);
						RPortPrototype port = ComponentsFactory.eINSTANCE.createRPortPrototype();
						port.setRequiredInterface(calIf);
						AtomicSoftwareComponentType swc = ComponentsFactory.eINSTANCE.createAtomicSoftwareComponentType();
						swc.getPorts().add(port);
						ComponentPrototype proto = CompositionFactory.eINSTANCE.createComponentPrototype();
						proto.setType(swc);
						CompositionType composition = CompositionFactory.eINSTANCE.createCompositionType();
						composition.getComponents().add(proto);
						SwCalprm calprm = CalibrationparameterFactory.eINSTANCE.createSwCalprm();
						calIf.setShortName("CalIf");
						gain.setShortName("Gain");
						port.setShortName("rCal");
						swc.setShortName("Swc");
						proto.setShortName("Proto");
						composition.setShortName("Comp");
						calprm.setShortName("Cal");
						axis.setShortName("Axis");
						generic.setShortName("Generic");
						demo.getElements().addAll(Arrays.asList(layout, calIf, swc, composition, calprm, axis, generic));
					}
				});
				runAction(new SwRecordLayoutGroupItem().clone(nested, projectNode, delegating), "Create SW Record Layout V", "Ax");
				List<String> grouped = new ArrayList<>();
				for (IAction action : new SwCalprmAxisItem().clone(axis, projectNode, delegating).getActions(axis))
					if (action.getText().equals("Create SW Axis Grouped")) {
						choose(grouped);
						((DefaultDelegatingAction) action).setTarget(axis);
						action.runWithEvent(null);
					}
				print("grouped", String.join(",", grouped) + "," + (axis.getSwCalprmAxisAxisType() != null));
				// a generic axis with no axis type: its create-parameter dialog offers no type, OK stays disabled
				List<String> genericAxis = new ArrayList<>();
				for (IAction action : new SwAxisGenericItem().clone(generic, projectNode, delegating).getActions(generic)) {
					look(genericAxis);
					((DefaultDelegatingAction) action).setTarget(generic);
					action.runWithEvent(null);
				}
				print("genericAxis", String.join(",", genericAxis) + "," + generic.getSwGenericAxisParams().size());
				DelegationConnectorPrototype delegation = CompositionFactory.eINSTANCE.createDelegationConnectorPrototype();
				print("incomplete", nested.getSwRecordLayoutGroupContentType().getSwRecordLayoutVs().get(0).getSwRecordLayoutVAxis() + ","
						+ new AssemblyConnectorPrototypeComSpecsCategory().getActions(CompositionFactory.eINSTANCE.createAssemblyConnectorPrototype()).size() + ","
						+ new DelegationConnectorPrototypeCategory1().getText(delegation) + "," + new DelegationConnectorPrototypeCategory2().getText(delegation));
				// an array type without element is labelled
				ArrayType array = Autosar21Factory.eINSTANCE.createArrayType();
				array.setShortName("Arr");
				print("arrayLabel", new ARElementConstantsItem().getText(array));
				drops(demo, project.getFile(".project"));
				// a type created with the sub-package chosen in its dialog's package field
				ARPackage sub = demo.getSubPackages().get(demo.getSubPackages().size() - 1);
				IAction createType = ((ARPackageTypesCategory) new ARPackageTypesCategory().clone(demo, projectNode, delegating)).action("Create Boolean Type", "createBooleanType");
				Aat3xProjectProbes.answer(false, "Bool9", "Demo/Sub   [" + file.getFullPath() + "]");
				((DefaultDelegatingAction) createType).setTarget(demo);
				createType.runWithEvent(null);
				print("chosenPackage", sub.getElements().stream().map(e -> e.getShortName()).reduce((a, b) -> a + "," + b).orElse("") + "|"
						+ demo.getElements().stream().filter(e -> "Bool9".equals(e.getShortName())).count());
				EcorePlatformUtil.saveProject(project, false, null);
				String saved = new String(Files.readAllBytes(file.getLocation().toFile().toPath()));
				print("saved", saved.contains("<SHORT-NAME>Ecu1</SHORT-NAME>") && saved.contains("<SHORT-NAME>Ecu2</SHORT-NAME>")
						&& saved.contains("<SHORT-NAME>LinPort</SHORT-NAME>") && saved.contains("<SHORT-NAME>Irq</SHORT-NAME>"));

				// a project whose Sys0 has a topology instance naming no topology yet, beside Sys1's naming Topo:
				// a gateway type on EcuI is still offered TopoI1, and the System explorer labels TopoI0
				IProject gw = ResourcesPlugin.getWorkspace().getRoot().getProject("gw21");
				IFile gwFile = gw.getFile("gateway21.arxml");
				gw.create(null);
				gw.open(null);
				AutosarNature.addAutosarNature(gw, null);
				AutosarPreferenceUtil.setAutosarRelease(gw, Autosar21ReleaseDescriptor.INSTANCE);
				gwFile.create(Files.newInputStream(Paths.get("src/test/resources/aat21/gateway21.arxml")), true, null);
				settle(1000);
				AUTOSAR gwRoot = (AUTOSAR) EcorePlatformUtil.loadModelRoot(WorkspaceEditingDomainUtil.getEditingDomain(gwFile), gwFile);
				ARPackage gwPackage = gwRoot.getTopLevelPackages().get(0);
				Display display = Display.getCurrent();
				display.timerExec(500, new Runnable() {
					int tries = 25;
					public void run() {
						for (Shell shell : display.getShells())
							if (shell.getParent() != null && shell.isVisible()) {
								find(shell, Text.class).stream().filter(t -> t.getEditable()).findFirst().get().setText("Gwt");
								// the ECU instance, then the last topology instance offered for it
								for (CCombo combo : find(shell, CCombo.class)) {
									combo.select(combo.getItemCount() - 1);
									combo.notifyListeners(SWT.Selection, null);
								}
								find(shell, Button.class).stream().filter(b -> b.getText().replace("&", "").equals("OK")).forEach(b -> b.notifyListeners(SWT.Selection, null));
								return;
							}
						if (--tries > 0)
							display.timerExec(200, this);
					}
				});
				for (IAction action : new ARPackageGatewayTypesCategory().clone(gwPackage, projectNode, delegating).getActions(gwPackage)) {
					((DefaultDelegatingAction) action).setTarget(gwPackage);
					action.runWithEvent(null);
				}
				GatewayTypeGatewayLocation location = ((GatewayType) gwPackage.getElements().get(gwPackage.getElements().size() - 1)).getGatewayLocation();
				print("gatewayType", location.getGatewayLocation().getShortName() + " " + (location.getSystemTopologyInstance() == null ? null : location.getSystemTopologyInstance().getShortName()));
				EcorePlatformUtil.saveProject(gw, false, null);
				TreeEditorItemProviderAdapterFactory system = ((TreeAwareComposedAdapterFactory) com.calveria.ab.aat21.ui.system.adapterfactory.AAT21TreeEditorEditingDomainHolder.INSTANCE
						.getComposedAdapterFactory()).getTreeEditorItemProviderAdapterFactory();
				List<String> systems = new ArrayList<>();
				Aat20Probes.labels(Aat20Probes.child(Aat20Probes.child(new ContextItemProvider(gwRoot, system.getRootItemOverride(gwRoot), null, null, -1, system, null), "Gw"), "Systems"), "", 2, systems);
				print("systems", String.join("|", systems));
				// a per instance memory size on a consumption whose implementation has no internal behavior: the dialog opens with nothing to choose
				// (last, so that a dialog this action fails to open leaves no answer waiting for another; saved, so that the workbench closes without asking)
				ResourceConsumption consumption = ResourcesFactory.eINSTANCE.createResourceConsumption();
				domain.getCommandStack().execute(new RecordingCommand(domain) {
					protected void doExecute() {
						Implementation implementation = Autosar21Factory.eINSTANCE.createImplementation();
						implementation.setShortName("Impl");
						implementation.setResourceConsumption(consumption);
						consumption.setImplementation(implementation);
						demo.getElements().add(implementation);
					}
				});
				List<String> pim = new ArrayList<>();
				for (IAction action : new ResourceConsumptionPerInstanceMemorySizesCategory().clone(consumption, projectNode, delegating).getActions(consumption)) {
					look(pim);
					((DefaultDelegatingAction) action).setTarget(consumption);
					action.runWithEvent(null);
				}
				print("pimNoBehavior", String.join(",", pim) + "," + consumption.getPerInstanceMemorySizes().size());
				EcorePlatformUtil.saveProject(project, false, null);
			} catch (Throwable e) {
				e.printStackTrace();
				print("failed", e);
			}
		}
	}
}
