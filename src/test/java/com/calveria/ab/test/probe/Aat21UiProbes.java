package com.calveria.ab.test.probe;

import static com.calveria.ab.test.probe.Ar20PropertiesProbes.fields;
import static com.calveria.ab.test.probe.CommonUiProbes.expandAll;
import static com.calveria.ab.test.probe.CommonUiProbes.settle;
import static com.calveria.ab.test.probe.Probes.find;
import static com.calveria.ab.test.probe.Probes.print;

import java.beans.Statement;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.artop.aal.workspace.natures.AutosarNature;
import org.artop.aal.workspace.preferences.AutosarPreferenceUtil;
import org.artop.ecl.emf.util.EcorePlatformUtil;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.ISelectionListener;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.navigator.CommonNavigator;
import org.eclipse.ui.part.PageBookView;

import autosar21.genericstructure.infrastructure.autosar.ARPackage;
import autosar21.genericstructure.infrastructure.autosar.AUTOSAR;
import autosar21.swcomponent.components.AtomicSoftwareComponentType;
import autosar21.swcomponent.components.PPortPrototype;
import autosar21.swcomponent.composition.ComponentPrototype;
import autosar21.swcomponent.composition.CompositionFactory;
import autosar21.swcomponent.composition.CompositionType;
import autosar21.swcomponent.composition.DelegationConnectorPrototype;
import autosar21.swcomponent.measurementandcalibration.axis.AxisFactory;
import autosar21.swcomponent.measurementandcalibration.axis.SwAxisIndividual;
import autosar21.swcomponent.measurementandcalibration.calibrationparameter.CalibrationparameterFactory;
import autosar21.swcomponent.measurementandcalibration.calibrationparameter.SwCalprmAxis;
import autosar21.swcomponent.measurementandcalibration.calibrationparameter.SwCalprmAxisIndividualAxis;
import autosar21.swcomponent.portinterface.ClientServerInterface;
import autosar21.swcomponent.portinterface.OperationPrototype;
import autosar21.system.SoftwareComposition;
import autosar21.system.SystemFactory;
import autosar21.system.swmapping.SwCompToEcuMapping;
import autosar21.system.swmapping.SwmappingFactory;
import autosar21.system.swmapping.instanceref.InstancerefFactory;
import autosar21.system.topology.ECUInstance;
import autosar21.system.topology.SystemTopologyType;
import autosar21.system.topology.TopologyFactory;
import autosar21.util.Autosar21Factory;
import autosar21.util.Autosar21ReleaseDescriptor;

import com.calveria.ab.aat21.ui.controller.ABCompoundController;
import com.calveria.ab.aat21.ui.controller.genericstructure.IdentifiableController;
import com.calveria.ab.aat21.ui.controller.swcomponent.OperationPrototypeController;
import com.calveria.ab.aat21.ui.extendedapi.swcomponent.AtomicSoftwareComponentType_ExtendedApi;
import com.calveria.ab.aat21.ui.mainBrowser.software.SwAxisIndividualItem;
import com.calveria.ab.common.ui.dialogs.ABControllerDialog;
import com.calveria.ab.common.ui.dialogs.DialogToolkit;
import com.calveria.ab.common21.ui.properties.autosar21.swcomponent.composition.DelegationConnectorPrototypeController;
import com.calveria.ab.common21.ui.properties.autosar21.system.swmapping.SwCompToEcuMappingController;

/** Probes of part 016 (com.calveria.ab.aat21.ui) and 054's 2.1 controllers that name it, run in the workbench. */
public final class Aat21UiProbes {

	private Aat21UiProbes() {
	}

	/** The physical view's Delete handler: the package's delete once it is selected; then none for the package and its file selected together. */
	static void deleteHandler(CommonNavigator physical) {
		TreeItem[] items = physical.getCommonViewer().getTree().getItems();
		Object demo = Ar20PropertiesProbes.item(items, "Demo").getData();
		IActionBars bars = physical.getViewSite().getActionBars();
		physical.getCommonViewer().setSelection(new StructuredSelection(demo));
		settle(500);
		IAction single = bars.getGlobalActionHandler(ActionFactory.DELETE.getId());
		physical.getCommonViewer().setSelection(new StructuredSelection(new Object[] { demo, Ar20PropertiesProbes.item(items, "ports21.arxml").getData() }));
		settle(500);
		IAction mixed = bars.getGlobalActionHandler(ActionFactory.DELETE.getId());
		physical.getCommonViewer().setSelection(StructuredSelection.EMPTY);
		print("deleteHandler", (single != null) + "," + (mixed == single ? "stale" : mixed));
	}

	/**
	 * A 2.1 PPortPrototype selected: its fields in the Properties view, its interface chosen by the
	 * Insert... button's selection dialog; an atomic component created by the extended API's wizard,
	 * as the explorer's action does; a prototype mapped by the mapping's edition wizard.
	 */
	public static class Workbench implements Runnable {
		public void run() {
			IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
			IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("ports21");
			IFile file = project.getFile("ports21.arxml");
			try {
				project.create(null);
				project.open(null);
				AutosarNature.addAutosarNature(project, null);
				AutosarPreferenceUtil.setAutosarRelease(project, Autosar21ReleaseDescriptor.INSTANCE);
				file.create(Files.newInputStream(Paths.get("src/test/resources/aat21ui/ports21.arxml")), true, null);
				settle(2000);
				CommonNavigator physical = (CommonNavigator) page.showView("com.calveria.ab.treeviewer.physical");
				settle(1000);
				expandAll(physical);
				deleteHandler(physical);
				PageBookView properties = (PageBookView) page.showView("com.calveria.ab.common.ui.PropertyView");
				page.activate(physical);
				ARPackage demo = ((AUTOSAR) EcorePlatformUtil.getModelRoot(file)).getTopLevelPackages().get(0);
				AtomicSoftwareComponentType swc = (AtomicSoftwareComponentType) demo.getElements().get(2);
				PPortPrototype port = (PPortPrototype) swc.getPorts().get(0);
				// the physical view lists packages only: the port is handed to the Properties view as the view's selection
				((ISelectionListener) properties).selectionChanged(physical, new StructuredSelection(port));
				settle(1500);
				Composite sheet = (Composite) properties.getCurrentPage().getControl();
				print("fields", fields(sheet));
				Button insert = find(sheet, Button.class).stream().filter(b -> b.getText().equals("Insert...")).findFirst().get();
				answer("Select Port Interface for PPortPrototype", shell -> {
					Table table = find(shell, Table.class).get(0);
					for (int i = 0; i < table.getItemCount(); i++)
						if (table.getItem(i).getText().equals("/Demo/IfB"))
							table.setSelection(i);
					table.notifyListeners(SWT.Selection, new Event());
					press(shell, "OK");
				});
				insert.notifyListeners(SWT.Selection, new Event());
				settle(500);
				print("provided", port.getProvidedInterface().getShortName());

				answer("Create AtomicSoftwareComponentType", shell -> {
					Text name = find(shell, Text.class).stream().filter(t -> (t.getStyle() & SWT.READ_ONLY) == 0).findFirst().get();
					name.setText("Ctrl");
					name.notifyListeners(SWT.Modify, new Event());
					press(shell, "Next >");
					press(shell, "Finish");
				});
				TransactionalEditingDomain domain = TransactionUtil.getEditingDomain(demo);
				domain.getCommandStack().execute(new RecordingCommand(domain) {
					protected void doExecute() {
						AtomicSoftwareComponentType_ExtendedApi.createAtomicSoftwareComponentType(demo);
					}
				});
				StringBuilder created = new StringBuilder();
				demo.getElements().stream().skip(3).forEach(e -> created.append(e.eClass().getName()).append(' ').append(e.getShortName()).append(';'));
				print("created", created);

				// the 2.1 mapping edition wizard, as the mapping's controller opens it: a component prototype checked is mapped
				SwCompToEcuMapping[] mapping = new SwCompToEcuMapping[1];
				domain.getCommandStack().execute(new RecordingCommand(domain) {
					protected void doExecute() {
						CompositionType top = CompositionFactory.eINSTANCE.createCompositionType();
						top.setShortName("Top");
						ComponentPrototype proto = CompositionFactory.eINSTANCE.createComponentPrototype();
						proto.setShortName("protoA");
						proto.setType(swc);
						top.getComponents().add(proto);
						SoftwareComposition composition = SystemFactory.eINSTANCE.createSoftwareComposition();
						composition.setShortName("Sc");
						composition.setSoftwareComposition(top);
						autosar21.system.System system = SystemFactory.eINSTANCE.createSystem();
						system.setShortName("Sys");
						system.setSoftwareComposition(composition);
						system.setMapping(SystemFactory.eINSTANCE.createSystemMapping());
						mapping[0] = SwmappingFactory.eINSTANCE.createSwCompToEcuMapping();
						mapping[0].setShortName("Map");
						system.getMapping().getSwMappings().add(mapping[0]);
						SystemTopologyType topology = TopologyFactory.eINSTANCE.createSystemTopologyType();
						topology.setShortName("Topo");
						ECUInstance ecu = TopologyFactory.eINSTANCE.createECUInstance();
						ecu.setShortName("Ecu1");
						topology.getTopologyElements().add(ecu);
						mapping[0].setEcuInstance(InstancerefFactory.eINSTANCE.createSwCompToEcuMappingEcuInstance());
						mapping[0].getEcuInstance().setEcuInstance(ecu);
						demo.getElements().addAll(java.util.List.of(top, system, topology));
					}
				});
				answer("Wiz sw comp to ecu mapping edition", shell -> {
					Tree tree = find(shell, Tree.class).get(0);
					List<String> labels = new ArrayList<>();
					TreeItem proto = check(tree, tree.getItems(), labels);
					print("mappingTree", String.join("|", labels));
					if (proto != null) {
						proto.setChecked(true);
						Event check = new Event();
						check.item = proto;
						check.detail = SWT.CHECK;
						tree.notifyListeners(SWT.Selection, check);
					}
					press(shell, "Finish");
				});
				domain.getCommandStack().execute(new RecordingCommand(domain) {
					protected void doExecute() {
						new SwCompToEcuMappingController().editSwCompToEcuMapping(mapping[0]);
					}
				});
				print("mapped", mapping[0].getComponents().stream()
						.map(c -> c.getTargetComponentPrototype().getShortName() + " in " + c.getSoftwareComposition().getShortName()).toList());

				// a delegation connector's Insert... action, its dialog answered with OK on the ports it shows
				CompositionType top = (CompositionType) demo.getElements().stream().filter(e -> e instanceof CompositionType).findFirst().get();
				DelegationConnectorPrototype deleg = Autosar21Factory.eINSTANCE.createDelegationConnectorPrototype();
				domain.getCommandStack().execute(new RecordingCommand(domain) {
					protected void doExecute() {
						PPortPrototype outer = Autosar21Factory.eINSTANCE.createPPortPrototype();
						outer.setShortName("pTop");
						outer.setProvidedInterface(port.getProvidedInterface());
						top.getPorts().add(outer);
						deleg.setShortName("Deleg");
						deleg.setOuterPort(outer);
						deleg.setInnerPort(Autosar21Factory.eINSTANCE.createDelegationConnectorPrototypeInnerPort());
						deleg.getInnerPort().setComponentPrototype(top.getComponents().get(0));
						deleg.getInnerPort().setPortPrototype(port);
						top.getConnectors().add(deleg);
					}
				});
				answer("Autosar Builder", shell -> press(shell, "OK"));
				domain.getCommandStack().execute(new RecordingCommand(domain) {
					protected void doExecute() {
						new DelegationConnectorPrototypeController().delegateConnectionElementsInsertAction(deleg);
					}
				});
				print("delegated", deleg.getShortName() + " " + deleg.getOuterPort().getShortName() + " " + deleg.getInnerPort().getPortPrototype().getShortName());

				// an individual axis's Create SW Axis Generic, called on it as its menu action calls it, answered with OK
				SwCalprmAxis axis = CalibrationparameterFactory.eINSTANCE.createSwCalprmAxis();
				SwAxisIndividual individual = AxisFactory.eINSTANCE.createSwAxisIndividual();
				domain.getCommandStack().execute(new RecordingCommand(domain) {
					protected void doExecute() {
						axis.setShortName("Axis");
						axis.setSwCalprmAxisAxisType(CalibrationparameterFactory.eINSTANCE.createSwCalprmAxisIndividualAxis());
						((SwCalprmAxisIndividualAxis) axis.getSwCalprmAxisAxisType()).setSwAxisIndividual(individual);
						demo.getElements().add(axis);
					}
				});
				answer("Autosar Builder", shell -> press(shell, "OK"));
				String[] failure = { "" };
				domain.getCommandStack().execute(new RecordingCommand(domain) {
					protected void doExecute() {
						try {
							new Statement(new SwAxisIndividualItem(), "createSWAxisGeneric", new Object[] { individual }).execute();
						} catch (Exception e) {
							failure[0] = e.getClass().getSimpleName();
						}
					}
				});
				print("axisGeneric", failure[0] + (individual.getSwAxisGeneric() != null) + ","
						+ (((SwCalprmAxisIndividualAxis) axis.getSwCalprmAxisAxisType()).getSwAxisIndividual() == individual));

				// an operation edited in the operation controller's dialog with its interface's package as context: New... of its Arguments opens the argument dialog, which is cancelled
				OperationPrototype op = Autosar21Factory.eINSTANCE.createOperationPrototype();
				domain.getCommandStack().execute(new RecordingCommand(domain) {
					protected void doExecute() {
						ClientServerInterface cs = Autosar21Factory.eINSTANCE.createClientServerInterface();
						cs.setShortName("Cs");
						op.setShortName("op");
						cs.getOperations().add(op);
						demo.getElements().add(cs);
					}
				});
				String[] argument = { "none" };
				answer("Edit Operation Prototype", edit -> {
					answer("Create Argument Prototype", create -> {
						argument[0] = create.getText();
						press(create, "Cancel");
					});
					try {
						press(edit, "New\u2026");
					} catch (RuntimeException e) {
						argument[0] = e.getClass().getSimpleName();
					}
					press(edit, "Cancel");
				});
				domain.getCommandStack().execute(new RecordingCommand(domain) {
					protected void doExecute() {
						ABCompoundController<OperationPrototype> controller = new ABCompoundController<OperationPrototype>(new IdentifiableController(),
								new OperationPrototypeController());
						controller.setContext(demo);
						controller.setActionExecuter(DialogToolkit.createActionExecuter(op));
						ABControllerDialog dialog = new ABControllerDialog("Edit Operation Prototype", controller);
						dialog.setSubject(op);
						dialog.open();
					}
				});
				print("argumentCancelled", argument[0] + " " + (op.getClientServerInterface() == null ? null : op.getClientServerInterface().getShortName()) + " "
						+ op.getArguments().size());
			} catch (Exception e) {
				e.printStackTrace();
				print("failed", e);
			}
			EcorePlatformUtil.saveProject(project, false, null);
		}

		/** Expands the tree's items, collecting their labels; the item of protoA. */
		static TreeItem check(Tree tree, TreeItem[] items, List<String> labels) {
			TreeItem found = null;
			for (TreeItem item : items) {
				labels.add(item.getText());
				Event expand = new Event();
				expand.item = item;
				tree.notifyListeners(SWT.Expand, expand);
				item.setExpanded(true);
				if (item.getText().startsWith("protoA"))
					found = item;
				TreeItem below = check(tree, item.getItems(), labels);
				found = found != null ? found : below;
			}
			return found;
		}

		/** Answers the next shell of that title, once it is open, with the given steps. */
		static void answer(String title, Consumer<Shell> steps) {
			Display display = Display.getCurrent();
			display.timerExec(800, new Runnable() {
				public void run() {
					for (Shell shell : display.getShells())
						if (shell.isVisible() && title.equals(shell.getText())) {
							steps.accept(shell);
							return;
						}
					display.timerExec(200, this);
				}
			});
		}

		static void press(Shell shell, String label) {
			find(shell, Button.class).stream().filter(b -> b.getText().replace("&", "").equals(label)).findFirst()
					.get().notifyListeners(SWT.Selection, new Event());
		}
	}
}
