package com.calveria.ab.test.probe;

import static com.calveria.ab.test.probe.CommonUiProbes.settle;
import static com.calveria.ab.test.probe.Probes.find;
import static com.calveria.ab.test.probe.Probes.print;

import java.io.ByteArrayInputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.artop.aal.workspace.natures.AutosarNature;
import org.artop.aal.workspace.preferences.AutosarPreferenceUtil;
import org.artop.ecl.emf.util.EcorePlatformUtil;
import org.artop.ecl.emf.util.WorkspaceEditingDomainUtil;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.jface.action.IAction;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.navigator.CommonNavigator;

import autosar20.genericstructure.infrastructure.ARPackage;
import autosar20.genericstructure.infrastructure.AUTOSAR;
import autosar20.swcomponent.components.AtomicSoftwareComponentType;
import autosar20.swcomponent.datatype.computationmethod.CompuMethod;
import autosar20.swcomponent.datatype.computationmethod.CompuScale;
import autosar20.swcomponent.datatype.computationmethod.ComputationmethodFactory;
import autosar20.swcomponent.datatype.constants.ConstantSpecification;
import autosar20.swcomponent.components.ComponentType;
import autosar20.swcomponent.components.ComponentsFactory;
import autosar20.swcomponent.components.ComponentsPackage;
import autosar20.swcomponent.composition.ComponentPrototype;
import autosar20.swcomponent.composition.CompositionFactory;
import autosar20.swcomponent.composition.CompositionType;
import autosar20.swcomponent.implementation.Implementation;
import autosar20.swcomponent.implementation.ImplementationFactory;
import autosar20.swcomponent.resources.ResourceConsumption;
import autosar20.swcomponent.resources.ResourcesFactory;
import autosar20.system.SystemFactory;
import autosar20.system.SystemMapping;
import autosar20.system.swmapping.SwCompToEcuMapping;
import autosar20.system.swmapping.instanceref.InstancerefFactory;
import autosar20.system.swmapping.instanceref.SwCompToEcuMappingComponent;
import autosar20.system.topology.TopologyFactory;
import autosar20.util.Autosar20Factory;
import autosar20.util.Autosar20ReleaseDescriptor;

import com.calveria.ab.aat20.ui.software.adapterfactory.AAT20TreeEditorEditingDomainHolder;
import com.calveria.ab.aat20.ui.wizards.pages.SwCompToEcuMappingEditionPage20;
import com.calveria.ab.common.ui.treeviewer.data.BasicTreeViewerData;
import com.calveria.emf.extras.treeviewer.ContextItemProvider;
import com.calveria.emf.extras.treeviewer.DefaultDelegatingAction;
import com.calveria.emf.extras.treeviewer.TreeAwareComposedAdapterFactory;
import com.calveria.emf.extras.treeviewer.TreeEditorItemProviderAdapterFactory;

/** Probes of the AAT 2.0 explorers (parts 010, 011), run in the workbench. */
public final class Aat20Probes {

	private Aat20Probes() {
	}

	/** The labels of a node's subtree, one line a node, indented by depth. */
	static void labels(ContextItemProvider node, String indent, int depth, List<String> into) {
		into.add(indent + node.getText(node.getValue()));
		if (depth > 0)
			for (Object child : node.getChildren(node.getValue()))
				labels((ContextItemProvider) child, indent + " ", depth - 1, into);
	}

	/** The child node of that label. */
	static ContextItemProvider child(ContextItemProvider node, String label) {
		for (Object child : node.getChildren(node.getValue()))
			if (((ContextItemProvider) child).getText(((ContextItemProvider) child).getValue()).equals(label))
				return (ContextItemProvider) child;
		throw new AssertionError("no " + label + " below " + node.getText(node.getValue()));
	}

	/** Runs a node's action as its menu does, answering its dialog with a short name and the first choices. */
	static void runAction(ContextItemProvider node, String label, String shortName) {
		for (IAction action : node.getJavaItemProvider().getActions(node.getValue()))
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
									if (button.getText().equals("OK"))
										button.notifyListeners(SWT.Selection, null);
								return;
							}
						if (--tries > 0)
							display.timerExec(200, this);
					}
				});
				((DefaultDelegatingAction) action).setTarget(node.getValue());
				action.runWithEvent(null);
				return;
			}
		throw new AssertionError("no action " + label);
	}

	/** Runs a node's action and tells the item counts of the combos of the dialog it opens (else "no dialog"), then cancels it. */
	static String dialogCombos(ContextItemProvider node, String label) {
		Display display = Display.getCurrent();
		String[] seen = { "no dialog" };
		boolean[] done = { false };
		display.timerExec(500, new Runnable() {
			public void run() {
				if (done[0])
					return;
				for (Shell shell : display.getShells())
					if (shell.getParent() != null && shell.isVisible()) {
						seen[0] = find(shell, CCombo.class).stream().map(c -> String.valueOf(c.getItemCount())).collect(Collectors.joining(","));
						for (Button button : find(shell, Button.class))
							if (button.getText().equals("Cancel")) {
								button.notifyListeners(SWT.Selection, null);
								return;
							}
						return;
					}
				display.timerExec(200, this);
			}
		});
		for (IAction action : node.getJavaItemProvider().getActions(node.getValue()))
			if (action.getText().equals(label)) {
				((DefaultDelegatingAction) action).setTarget(node.getValue());
				action.runWithEvent(null);
			}
		done[0] = true;
		return seen[0];
	}

	static ComponentPrototype prototype(CompositionType composition, String name, ComponentType type) {
		ComponentPrototype prototype = CompositionFactory.eINSTANCE.createComponentPrototype();
		prototype.setShortName(name);
		prototype.setType(type);
		composition.getComponents().add(prototype);
		return prototype;
	}

	/** The labels of the tree's nodes that start checked. */
	static void checkedLeaves(BasicTreeViewerData node, List<String> into) {
		if (node.isAlreadyChecked())
			into.add(node.getText());
		for (BasicTreeViewerData child : node.getChildren())
			checkedLeaves(child, into);
	}

	/** The software explorer refused for want of a licence, then its tree and actions behind the check on a 2.0 model. */
	public static class Explorer implements Runnable {
		public void run() {
			IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
			IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("demo20");
			IFile file = project.getFile("demo20.arxml");
			try {
				project.create(null);
				project.open(null);
				AutosarNature.addAutosarNature(project, null);
				AutosarPreferenceUtil.setAutosarRelease(project, Autosar20ReleaseDescriptor.INSTANCE);
				file.create(new ByteArrayInputStream(Files.readAllBytes(Paths.get("src/test/resources/aat20/demo20.arxml"))), true, null);
				settle(2000);
				CommonNavigator explorer = (CommonNavigator) page.showView("com.calveria.ab.aat.ui.explorer.software");
				settle(1000);
				print("licensed", explorer.getClass().getMethod("hasLicense").invoke(explorer));
				print("explorerItems", explorer.getCommonViewer().getTree().getItemCount());

				AUTOSAR root = (AUTOSAR) EcorePlatformUtil.loadModelRoot(WorkspaceEditingDomainUtil.getEditingDomain(file), file);
				TreeEditorItemProviderAdapterFactory factory = ((TreeAwareComposedAdapterFactory) AAT20TreeEditorEditingDomainHolder.INSTANCE
						.getComposedAdapterFactory()).getTreeEditorItemProviderAdapterFactory();
				ContextItemProvider rootNode = new ContextItemProvider(root, factory.getRootItemOverride(root), null, null, -1, factory, null);
				ContextItemProvider demo = (ContextItemProvider) rootNode.getChildren(root).iterator().next();
				ContextItemProvider swc = child(child(demo, "Atomic components"), "Swc");
				List<String> tree = new ArrayList<>();
				labels(swc, "", 3, tree);
				print("swcTree", String.join("|", tree));

				runAction(child(swc, "Provided ports"), "Create pport proto", "SpeedOut2");
				runAction(child(child(swc, "SwcBehavior (/Demo/Swc)"), "Runnables"), "Create Runnable Entity", "Run2");
				AtomicSoftwareComponentType type = (AtomicSoftwareComponentType) swc.getValue();
				print("ports", type.getPorts().stream().map(p -> p.getShortName() + ">" + p.eClass().getName()).reduce((a, b) -> a + "," + b).orElse(""));
				tree.clear();
				labels(child(child(swc, "SwcBehavior (/Demo/Swc)"), "Runnables"), "", 1, tree);
				print("runnables", String.join("|", tree));
				// an opaque constant whose optional value is left empty
				runAction(child(demo, "Constants"), "Create opaque constant", "RawConst");
				print("constants", ((ARPackage) demo.getValue()).getElements().stream().filter(e -> e instanceof ConstantSpecification)
						.map(e -> e.getShortName()).reduce((x, y) -> x + "," + y).orElse(""));
				CommonNavigator aat = (CommonNavigator) page.showView("com.calveria.ab.aat.ui.explorer");
				settle(500);
				print("aatLicensed", aat.getClass().getMethod("hasLicense").invoke(aat));
				factory = ((TreeAwareComposedAdapterFactory) com.calveria.ab.aat20.ui.adapterfactory.AAT20TreeEditorEditingDomainHolder.INSTANCE
						.getComposedAdapterFactory()).getTreeEditorItemProviderAdapterFactory();
				tree.clear();
				labels(new ContextItemProvider(root, factory.getRootItemOverride(root), null, null, -1, factory, null), "", 2, tree);
				print("aatTree", String.join("|", tree));
				EcorePlatformUtil.saveProject(project, false, null);
				print("saved", new String(Files.readAllBytes(file.getLocation().toFile().toPath())).contains("<SHORT-NAME>SpeedOut2</SHORT-NAME>"));

				// an implementation without internal behavior: its per instance memory size dialog opens, with nothing to choose
				Implementation implementation = ImplementationFactory.eINSTANCE.createImplementation();
				TransactionalEditingDomain domain = TransactionUtil.getEditingDomain(demo.getValue());
				domain.getCommandStack().execute(new RecordingCommand(domain) {
					protected void doExecute() {
						implementation.setShortName("Impl");
						implementation.setResourceConsumption(ResourcesFactory.eINSTANCE.createResourceConsumption());
						implementation.getResourceConsumption().setImplementation(implementation);
						((ARPackage) demo.getValue()).getElements().add(implementation);
					}
				});
				ContextItemProvider impls = child(demo, "Implementations");
				ContextItemProvider impl = (ContextItemProvider) impls.getChildren(impls.getValue()).iterator().next();
				for (Object consumption : impl.getChildren(impl.getValue()))
					if (((ContextItemProvider) consumption).getValue() instanceof ResourceConsumption)
						print("memorySizeChoices", dialogCombos(child((ContextItemProvider) consumption, "Per instance memory sizes"), "Create Per Instance Memory Size"));

				// the mapping edition page on a mapping of two atomic prototypes, one inside a composition prototype: both start checked
				CompositionType inner = CompositionFactory.eINSTANCE.createCompositionType();
				CompositionType top = CompositionFactory.eINSTANCE.createCompositionType();
				ComponentPrototype nested = prototype(inner, "Nested", ComponentsFactory.eINSTANCE.createAtomicSoftwareComponentType());
				prototype(top, "Sub", inner);
				ComponentPrototype single = prototype(top, "Single", ComponentsFactory.eINSTANCE.createAtomicSoftwareComponentType());
				autosar20.system.System system = SystemFactory.eINSTANCE.createSystem();
				system.setSoftwareComposition(SystemFactory.eINSTANCE.createSoftwareComposition());
				system.getSoftwareComposition().setSoftwareComposition(top);
				SystemMapping systemMapping = SystemFactory.eINSTANCE.createSystemMapping();
				systemMapping.setSystem(system);
				SwCompToEcuMapping mapping = Autosar20Factory.eINSTANCE.createSwCompToEcuMapping();
				mapping.setShortName("Map");
				mapping.setEcuInstance(InstancerefFactory.eINSTANCE.createSwCompToEcuMappingEcuInstance());
				mapping.getEcuInstance().setECUInstance(TopologyFactory.eINSTANCE.createECUInstance());
				systemMapping.getSwMappings().add(mapping);
				for (ComponentPrototype mapped : new ComponentPrototype[] { nested, single }) {
					SwCompToEcuMappingComponent component = InstancerefFactory.eINSTANCE.createSwCompToEcuMappingComponent();
					component.setComponentPrototype(mapped);
					mapping.getComponents().add(component);
				}
				List<String> checked = new ArrayList<>();
				checkedLeaves(new SwCompToEcuMappingEditionPage20(mapping) {
					BasicTreeViewerData tree() {
						return getTreeViewerDataForTopLevelComposition();
					}
				}.tree(), checked);
				print("alreadyMapped", String.join(",", checked));

				// a service component type from the package's atomic components, then service and calibration prototypes in a composition
				runAction(child(demo, "Atomic components"), "Create component type service", "Svc");
				print("componentTypes", ((ARPackage) demo.getValue()).getElements().stream().filter(e -> e instanceof ComponentType)
						.map(e -> e.getShortName() + ">" + e.eClass().getName()).collect(Collectors.joining(",")));
				// the calibration component type is looked up by name, so that the probe also runs on a model without it
				EClass calprmClass = (EClass) ComponentsPackage.eINSTANCE.getEClassifier("CalprmComponentType");
				CompuScale scale = ComputationmethodFactory.eINSTANCE.createCompuScale();
				domain.getCommandStack().execute(new RecordingCommand(domain) {
					protected void doExecute() {
						CompositionType composition = CompositionFactory.eINSTANCE.createCompositionType();
						composition.setShortName("Top");
						((ARPackage) demo.getValue()).getElements().add(composition);
						if (calprmClass != null) {
							ComponentType calprm = (ComponentType) EcoreUtil.create(calprmClass);
							calprm.setShortName("Cal");
							((ARPackage) demo.getValue()).getElements().add(calprm);
						}
						CompuMethod compuMethod = ComputationmethodFactory.eINSTANCE.createCompuMethod();
						compuMethod.setShortName("Cm");
						compuMethod.setCompuInternalToPhys(ComputationmethodFactory.eINSTANCE.createCompu());
						compuMethod.getCompuInternalToPhys().setCompuContentType(ComputationmethodFactory.eINSTANCE.createCompuScales());
						compuMethod.getCompuInternalToPhys().getCompuContentType().getCompuScales().add(scale);
						((ARPackage) demo.getValue()).getElements().add(compuMethod);
					}
				});
				ContextItemProvider topNode = child(child(demo, "Compositions"), "Top");
				runAction(topNode, "Create component prototype service (non-compliant)", "SvcProto");
				runAction(topNode, "Create component prototype cal prm (non-compliant)", "CalProto");
				print("prototypes", ((CompositionType) topNode.getValue()).getComponents().stream()
						.map(c -> c.getShortName() + ">" + (c.getType() == null ? null : c.getType().getShortName())).collect(Collectors.joining(",")));

				// a compu constant created on a compu scale: the scale holds it and the tree shows it
				ContextItemProvider compu = child(child(demo, "Computation methods"), "Cm");
				compu = (ContextItemProvider) compu.getChildren(compu.getValue()).iterator().next();
				ContextItemProvider scaleNode = (ContextItemProvider) compu.getChildren(compu.getValue()).iterator().next();
				runAction(scaleNode, "Create Compu Const", "");
				EObject contents = (EObject) scale.eGet(scale.eClass().getEStructuralFeature("compuScaleContentsType"));
				print("compuScaleContents", contents == null ? "none" : contents.eClass().getName() + ">"
						+ contents.eContents().stream().map(e -> e.eClass().getName()).collect(Collectors.joining(",")));
				print("compuScaleChildren", scaleNode.getChildren(scaleNode.getValue()).size());
				EcorePlatformUtil.saveProject(project, false, null);
			} catch (Throwable e) {
				e.printStackTrace();
				print("failed", e);
			}
		}
	}
}
