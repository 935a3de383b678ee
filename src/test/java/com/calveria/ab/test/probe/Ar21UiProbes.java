package com.calveria.ab.test.probe;

import static com.calveria.ab.test.probe.Ar20PropertiesProbes.fields;
import static com.calveria.ab.test.probe.CommonUiProbes.expandAll;
import static com.calveria.ab.test.probe.CommonUiProbes.settle;
import static com.calveria.ab.test.probe.Probes.find;
import static com.calveria.ab.test.probe.Probes.print;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.Callable;

import org.artop.aal.workspace.natures.AutosarNature;
import org.artop.aal.workspace.preferences.AutosarPreferenceUtil;
import org.artop.ecl.emf.util.EcorePlatformUtil;
import org.artop.ecl.platform.ui.widgets.WidgetFactory;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceImpl;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.emf.workspace.IWorkspaceCommandStack;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.navigator.CommonNavigator;
import org.eclipse.ui.part.PageBookView;

import autosar21.ecuresource.peripherals.CommunicationHWPort;
import autosar21.ecuresource.peripherals.CommunicationSpeedFixed;
import autosar21.ecuresource.peripherals.PeripheralsFactory;
import autosar21.genericstructure.infrastructure.autosar.ARPackage;
import autosar21.genericstructure.infrastructure.autosar.AUTOSAR;
import autosar21.swcomponent.communication.UnqueuedReceiverComSpec;
import autosar21.swcomponent.communication.filter.FilterFactory;
import autosar21.system.CommunicationMatrixInstance;
import autosar21.system.SystemFactory;
import autosar21.system.communication.CanFrame;
import autosar21.system.communication.CommunicationFactory;
import autosar21.system.communication.CommunicationMatrixType;
import autosar21.system.communication.GatewayType;
import autosar21.system.communication.PDUGatewayEntry;
import autosar21.system.communication.PDUPrototype;
import autosar21.system.communication.SignalGatewayEntry;
import autosar21.system.pdustructure.PdustructureFactory;
import autosar21.system.pdustructure.SignalPosition;
import autosar21.system.swmapping.SwCompToEcuMapping;
import autosar21.system.swmapping.SwmappingFactory;
import autosar21.system.systemsignal.ClusterSignal;
import autosar21.system.systemsignal.SystemSignal;
import autosar21.system.systemsignal.SystemsignalFactory;
import autosar21.system.topology.ECUInstance;
import autosar21.system.topology.SystemTopologyType;
import autosar21.system.topology.TopologyFactory;
import autosar21.util.Autosar21Factory;
import autosar21.util.Autosar21ReleaseDescriptor;

import com.calveria.ab.common21.ui.properties.autosar21.ecuresource.peripherals.CommunicationHWPortController;
import com.calveria.ab.common21.ui.properties.autosar21.swcomponent.communication.UnqueuedReceiverComSpecController;
import com.calveria.ab.common21.ui.properties.autosar21.system.communication.PDUGatewayEntryController;
import com.calveria.ab.common21.ui.properties.autosar21.system.communication.SignalGatewayEntryController;
import com.calveria.ab.common21.ui.properties.autosar21.system.pdustructure.SignalPositionController;
import com.calveria.ab.common21.ui.properties.autosar21.system.swmapping.SwCompToEcuMappingController;
import com.calveria.commons.emf.ui.generic.fields.GenericStringField;
import com.calveria.commons.emf.ui.generic.wizards.GenericNewWizard;

/** Probes of the AUTOSAR 2.1 UI (parts 053, 054, 055), run in the workbench. */
public final class Ar21UiProbes {

	private Ar21UiProbes() {
	}

	/** The wizard's delegate, which GenericNewWizard keeps to itself. */
	static class NewWizard extends GenericNewWizard {
		NewWizard(ARPackage pkg) {
			super(pkg, pkg.eClass().getEStructuralFeature("elements"));
		}

		String delegate() {
			return wizardDelegate.getClass().getName();
		}
	}

	/** A 2.1 ARPackage selected in the physical view: its fields in the Properties view, a long name written and undone; the new element wizard of the package; the speed fields of a communication port. */
	public static class Workbench implements Runnable {
		public void run() {
			IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
			IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("demo21");
			IFile file = project.getFile("demo21.arxml");
			ARPackage demo;
			try {
				project.create(null);
				project.open(null);
				AutosarNature.addAutosarNature(project, null);
				AutosarPreferenceUtil.setAutosarRelease(project, Autosar21ReleaseDescriptor.INSTANCE);
				file.create(Files.newInputStream(Paths.get("src/test/resources/models/demo21.arxml")), true, null);
				settle(2000);
				CommonNavigator physical = (CommonNavigator) page.showView("com.calveria.ab.treeviewer.physical");
				settle(1000);
				expandAll(physical);
				PageBookView properties = (PageBookView) page.showView("com.calveria.ab.common.ui.PropertyView");
				page.activate(physical);
				demo = ((AUTOSAR) EcorePlatformUtil.getModelRoot(file)).getTopLevelPackages().get(0);
				TreeItem demoItem = physical.getCommonViewer().getTree().getItem(0).getItem(0).getItem(0);
				physical.getCommonViewer().setSelection(new StructuredSelection(demoItem.getData()), true);
				settle(1500);
				Composite sheet = (Composite) properties.getCurrentPage().getControl();
				print("fields", fields(sheet));
				Text longName = find(sheet, Text.class).stream().filter(t -> fields(t.getParent()).startsWith("Long Name="))
						.findFirst().get();
				longName.setText("Demo package");
				longName.notifyListeners(SWT.DefaultSelection, new Event());
				settle(500);
				print("longName", demo.getLongName() == null ? null : demo.getLongName().getL4s().get(0).getText());
				IWorkspaceCommandStack stack = (IWorkspaceCommandStack) TransactionUtil.getEditingDomain(demo).getCommandStack();
				stack.getOperationHistory().undo(stack.getDefaultUndoContext(), null, null);
				print("undone", demo.getLongName());
			} catch (Exception e) {
				e.printStackTrace();
				print("failed", e);
				return;
			}
			try {
				NewWizard wizard = new NewWizard(demo);
				print("delegate", wizard.delegate());
				WizardDialog dialog = new WizardDialog(page.getWorkbenchWindow().getShell(), wizard);
				dialog.setBlockOnOpen(false);
				dialog.open();
				settle(300);
				Combo types = find(dialog.getShell(), Combo.class).get(0);
				types.select(types.indexOf("SenderReceiverInterface"));
				types.notifyListeners(SWT.Selection, new Event());
				press(dialog, "Next >");
				Text shortName = find(dialog.getShell(), Text.class).stream()
						.filter(t -> t.isVisible() && (t.getStyle() & SWT.READ_ONLY) == 0).findFirst().get();
				shortName.setText("Status");
				shortName.notifyListeners(SWT.DefaultSelection, new Event());
				settle(300);
				press(dialog, "Finish");
				print("created", demo.getElements().isEmpty() ? "none"
						: demo.getElements().get(0).eClass().getName() + " " + demo.getElements().get(0).getShortName());
			} catch (Exception e) {
				e.printStackTrace();
				print("created", "failed " + e);
			}
			// the Properties view of a communication port asks which speed fields are enabled
			CommunicationHWPort port = PeripheralsFactory.eINSTANCE.createCommunicationHWPort();
			CommunicationSpeedFixed speed = PeripheralsFactory.eINSTANCE.createCommunicationSpeedFixed();
			speed.setFixSpeed(500);
			port.setSpeed(speed);
			CommunicationHWPortController controller = new CommunicationHWPortController();
			print("speedFields", controller.getSPEEDCOMMUNICATIONSPEEDFIXEDFixSpeedIsEnabled(port) + " "
					+ controller.getSPEEDCOMMUNICATIONSPEEDLISTSpeedIsEnabled(port) + " "
					+ controller.getSPEEDCOMMUNICATIONSPEEDRANGEMinSpeedIsEnabled(port) + " "
					+ controller.getGetSPEEDCOMMUNICATIONSPEEDFIXEDFixSpeed(port));
			// letters typed into the integer fixed speed's field, then Enter
			Shell shell = new Shell(page.getWorkbenchWindow().getShell());
			shell.setLayout(new GridLayout(2, false));
			new GenericStringField(speed, speed.eClass().getEStructuralFeature("fixSpeed"), new WidgetFactory(), null).createControl(shell, 2);
			Text typed = find(shell, Text.class).get(0);
			typed.setText("fast");
			try {
				typed.notifyListeners(SWT.DefaultSelection, new Event());
				print("speedTyped", typed.getText() + " " + speed.getFixSpeed());
			} catch (RuntimeException e) {
				print("speedTyped", "failed " + e);
			}
			shell.dispose();
			print("insertsWithoutHolder", insertsWithoutHolder());
			// a receiver com spec's one-every-n filter, then another filter's dialog cancelled: the filter stays
			UnqueuedReceiverComSpec comSpec = Autosar21Factory.eINSTANCE.createUnqueuedReceiverComSpec();
			comSpec.setFilter(FilterFactory.eINSTANCE.createOneEveryN());
			Aat21UiProbes.Workbench.answer("Autosar Builder", filter -> Aat21UiProbes.Workbench.press(filter, "Cancel"));
			try {
				new UnqueuedReceiverComSpecController().filterMaskedNewDiffersXAction(comSpec);
			} catch (OperationCanceledException e) {
			}
			print("filterKept", comSpec.getFilter().eClass().getName());
			EcorePlatformUtil.saveProject(project, false, null);
		}

		/** Insert... on gateway entries, an ECU mapping and a signal position that reference nothing yet: what each dialog's first choice sets. */
		static String insertsWithoutHolder() {
			ResourceSet models = new ResourceSetImpl();
			Resource model = new ResourceImpl();
			models.getResources().add(model);
			AUTOSAR root = Autosar21Factory.eINSTANCE.createAUTOSAR();
			ARPackage pkg = Autosar21Factory.eINSTANCE.createARPackage();
			pkg.setShortName("Com");
			root.getTopLevelPackages().add(pkg);
			model.getContents().add(root);
			ClusterSignal cluster = SystemsignalFactory.eINSTANCE.createClusterSignal();
			cluster.setShortName("Cs");
			PDUPrototype pdu = CommunicationFactory.eINSTANCE.createPDUPrototype();
			pdu.setShortName("Pdu");
			pdu.getIncludedClusterSignals().add(cluster);
			CanFrame frame = CommunicationFactory.eINSTANCE.createCanFrame();
			frame.getPduPrototypes().add(pdu);
			CommunicationMatrixType matrixType = CommunicationFactory.eINSTANCE.createCommunicationMatrixType();
			matrixType.getFrames().add(frame);
			CommunicationMatrixInstance matrix = SystemFactory.eINSTANCE.createCommunicationMatrixInstance();
			matrix.setShortName("Matrix");
			matrix.setCommunicationMatrixType(matrixType);
			autosar21.system.System system = SystemFactory.eINSTANCE.createSystem();
			system.setCommunication(SystemFactory.eINSTANCE.createSystemCommunication());
			system.getCommunication().getCommunicationMatrixs().add(matrix);
			SystemTopologyType topology = TopologyFactory.eINSTANCE.createSystemTopologyType();
			ECUInstance ecu = TopologyFactory.eINSTANCE.createECUInstance();
			ecu.setShortName("Ecu1");
			topology.getTopologyElements().add(ecu);
			system.setTopology(SystemFactory.eINSTANCE.createSystemTopologyInstance());
			system.getTopology().setTopology(topology);
			system.setMapping(SystemFactory.eINSTANCE.createSystemMapping());
			SwCompToEcuMapping mapping = SwmappingFactory.eINSTANCE.createSwCompToEcuMapping();
			system.getMapping().getSwMappings().add(mapping);
			GatewayType gateway = CommunicationFactory.eINSTANCE.createGatewayType();
			PDUGatewayEntry pduEntry = CommunicationFactory.eINSTANCE.createPDUGatewayEntry();
			SignalGatewayEntry signalEntry = CommunicationFactory.eINSTANCE.createSignalGatewayEntry();
			gateway.getGatewayEntries().addAll(List.of(pduEntry, signalEntry));
			SystemSignal signal = SystemsignalFactory.eINSTANCE.createSystemSignal();
			signal.setShortName("Sig");
			pkg.getElements().addAll(List.of(matrixType, system, topology, gateway, signal));
			SignalPosition position = PdustructureFactory.eINSTANCE.createSignalPosition();
			model.getContents().add(position);
			List<Callable<Object>> inserts = List.of(() -> {
				new PDUGatewayEntryController().sourcePDUTypeInsertAction(pduEntry);
				return pduEntry.getSourcePDU().getSourcePDU().getShortName();
			}, () -> {
				new PDUGatewayEntryController().destinationPDUTypeInsertAction(pduEntry);
				return pduEntry.getDestinationPDU().getDestinationPDU().getShortName();
			}, () -> {
				new SignalGatewayEntryController().sourceClusterSignalInsertAction(signalEntry);
				return signalEntry.getSourceClusterSignal().getClusterSignal().getShortName();
			}, () -> {
				new SignalGatewayEntryController().destinationClusterSignalInsertAction(signalEntry);
				return signalEntry.getDestinationClusterSignal().getDestinationClusterSignal().getShortName();
			}, () -> {
				new SwCompToEcuMappingController().eCUInstanceInsertAction(mapping);
				return mapping.getEcuInstance().getEcuInstance().getShortName();
			}, () -> {
				new SignalPositionController().systemSignalInsertAction(position);
				return position.getSystemSignal().getShortName();
			});
			StringBuilder set = new StringBuilder();
			for (int i = 0; i < inserts.size(); i++) {
				Aat21UiProbes.Workbench.answer(i == 4 ? "ECU Instances" : "Autosar Builder", dialog -> {
					for (CCombo combo : find(dialog, CCombo.class)) {
						combo.select(0);
						combo.notifyListeners(SWT.Selection, new Event());
					}
					for (Table table : find(dialog, Table.class)) {
						table.select(0);
						table.notifyListeners(SWT.Selection, new Event());
					}
					Aat21UiProbes.Workbench.press(dialog, "OK");
				});
				try {
					set.append(inserts.get(i).call()).append(' ');
				} catch (Exception e) {
					set.append(e.getClass().getSimpleName()).append(' ');
				}
			}
			return set.toString().trim();
		}

		static void press(WizardDialog dialog, String label) {
			find(dialog.getShell(), Button.class).stream().filter(b -> b.getText().replace("&", "").equals(label)).findFirst()
					.get().notifyListeners(SWT.Selection, new Event());
			settle(300);
		}
	}
}
