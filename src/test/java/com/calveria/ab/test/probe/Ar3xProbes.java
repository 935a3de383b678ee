package com.calveria.ab.test.probe;

import static com.calveria.ab.test.probe.CommonUiProbes.settle;
import static com.calveria.ab.test.probe.Probes.find;
import static com.calveria.ab.test.probe.Probes.print;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

import org.artop.aal.workspace.natures.AutosarNature;
import org.artop.aal.workspace.preferences.AutosarPreferenceUtil;
import org.artop.ecl.emf.util.EcorePlatformUtil;
import org.artop.ecl.emf.util.WorkspaceTransactionUtil;
import org.artop.ecl.emf.workspace.loading.ModelLoadManager;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.emf.workspace.AbstractEMFOperation;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.PlatformUI;

import autosar3x.genericstructure.infrastructure.ARObject;
import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.genericstructure.infrastructure.autosar.AUTOSAR;
import autosar3x.genericstructure.infrastructure.identifiable.Identifiable;
import autosar3x.genericstructure.infrastructure.identifiable.PackageableElement;
import autosar3x.swcomponent.composition.CompositionType;
import autosar3x.swcomponent.composition.ComponentPrototype;
import autosar3x.swcomponent.composition.ConnectorPrototype;
import autosar3x.swcomponent.composition.DelegationConnectorPrototype;
import autosar3x.system.fibex.fibex4can.cantopology.CanCluster;
import autosar3x.system.fibex.fibexcore.corecommunication.Frame;
import autosar3x.system.fibex.fibexcore.corecommunication.FrameTriggering;
import autosar3x.system.fibex.fibexcore.corecommunication.IPduGroup;
import autosar3x.system.fibex.fibexcore.corecommunication.IPduTriggering;
import autosar3x.system.fibex.fibexcore.corecommunication.ISignal;
import autosar3x.system.fibex.fibexcore.corecommunication.ISignalToIPduMapping;
import autosar3x.system.fibex.fibexcore.corecommunication.ISignalTriggering;
import autosar3x.system.fibex.fibexcore.corecommunication.SignalIPdu;
import autosar3x.system.fibex.fibexcore.corecommunication.SystemSignal;
import autosar3x.system.fibex.fibexcore.coretopology.CommunicationCluster;
import autosar3x.system.fibex.fibexcore.coretopology.PhysicalChannel;
import autosar3x.system.swmapping.SwcToEcuMapping;
import autosar3x.system.swmapping.instanceref.SwCompToEcuMappingComponent;
import autosar3x.util.Autosar3xFactory;
import autosar3x.util.Autosar3xReleaseDescriptor;

import com.calveria.ab.common.ui.dialogs.ABControllerDialog;
import com.calveria.ab.common.ui.dialogs.DialogToolkit;
import com.calveria.ab.common30.ui.controller.system.IPduGroupController;
import com.calveria.ab.common30.commands.CopyPasteStrategyEnum;
import com.calveria.ab.common30.neighborhood.NeighborhoodSelector.ActionTypeEnum;
import com.calveria.ab.common30.neighborhood.NeighborhoodSelector.NeighborhoodEnum;
import com.calveria.ab.common30.ui.extendedapi.swcomponent.ComponentPrototype_ExtendedApi;
import com.calveria.ab.common30.ui.extendedapi.system.AbstractSignal_ExtendedApi;
import com.calveria.ab.common30.ui.extendedapi.system.FrameTriggering_ExtendedApi;
import com.calveria.ab.common30.ui.extendedapi.system.Frame_ExtendedApi;
import com.calveria.ab.common30.ui.extendedapi.system.IPduGroup_ExtendedApi;
import com.calveria.ab.common30.ui.extendedapi.system.IPduTriggering_ExtendedApi;
import com.calveria.ab.common30.ui.extendedapi.system.SignalIPdu_ExtendedApi;
import com.calveria.ab.common30.ui.extendedapi.system.SwcToEcuMapping_ExtendedApi;
import com.calveria.ab.common30.ui.neighborhood.ComponentPrototypeNeighborhood;
import com.calveria.ab.common30.ui.treeviewer.data.CustomTreeViewerData30;
import com.calveria.commons.emf.ui.generic.wizards.GenericNewWizard;
import com.calveria.commons.emf.ui.generic.wizards.pages.AbstractChooseTypeWizardPage;

/** Probes of the AUTOSAR 3.x common UI (parts 058, 061), run in the workbench on a small 3.x model. */
public final class Ar3xProbes {

	private Ar3xProbes() {
	}

	/** The mapping edition wizard, the neighborhood delete dialog, the new packageable element wizard and pastes of a 3.x ARPackage. */
	public static class Workbench implements Runnable {
		public void run() {
			IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("demo30");
			IFile file = project.getFile("demo30.arxml");
			try {
				project.create(null);
				project.open(null);
				AutosarNature.addAutosarNature(project, null);
				AutosarPreferenceUtil.setAutosarRelease(project, Autosar3xReleaseDescriptor.INSTANCE);
				file.create(Files.newInputStream(Paths.get("src/test/resources/ar3x/demo30.arxml").toAbsolutePath()), true, null);
				ModelLoadManager.INSTANCE.loadProject(project, false, false, null);
			} catch (Exception e) {
				print("failed", e);
				return;
			}
			settle(500);
			ARPackage demo = ((AUTOSAR) EcorePlatformUtil.getModelRoot(file)).getTopLevelPackages().get(0);
			CompositionType comp = (CompositionType) element(demo, "Comp");
			SwcToEcuMapping mapping = ((autosar3x.system.System) element(demo, "Sys")).getMapping().getSwMappings().get(0);
			// as the explorer's "Insert - Edit Component Prototypes" action: check protoB too, then Finish
			runAnswering(demo, () -> SwcToEcuMapping_ExtendedApi.editSwCompToEcuMapping(mapping), shell -> {
				// the tree shows each prototype by its type's name
				Tree tree = find(shell, Tree.class).get(0);
				for (TreeItem item : items(tree))
					if (item.getData() instanceof CustomTreeViewerData30
							&& ((CustomTreeViewerData30<?>) item.getData()).getArObject() == comp.getComponents().get(1))
						check(tree, item);
				press(shell, "Finish");
			});
			List<String> mapped = new ArrayList<>();
			for (SwCompToEcuMappingComponent c : mapping.getComponents())
				mapped.add(c.getTargetComponentPrototype().getShortName());
			print("mapped", mapped);
			// as the explorer's delete of a component prototype: the dialog lists its neighbours, all are checked, OK
			List<String> listed = new ArrayList<>();
			runAnswering(demo, () -> ComponentPrototype_ExtendedApi.delete(Collections.singletonList(comp.getComponents().get(0))), shell -> {
				for (Tree t : find(shell, Tree.class))
					for (TreeItem item : items(t)) {
						listed.add(item.getText());
						if (item.getData() instanceof EObject && !item.getChecked())
							check(t, item);
					}
				press(shell, "OK");
			});
			print("listed", listed);
			List<String> left = new ArrayList<>();
			for (PackageableElement e : demo.getElements())
				left.add(e.getShortName());
			for (ComponentPrototype p : comp.getComponents())
				left.add(p.getShortName());
			for (ConnectorPrototype c : comp.getConnectors())
				left.add(c.getShortName());
			for (SwCompToEcuMappingComponent c : mapping.getComponents())
				left.add("mapped:" + c.getTargetComponentPrototype().getShortName());
			print("left", left);
			neighbours(comp);
			newElement(demo);
			paste(demo);
			pasteIPdus(demo);
			mapPduCancelled(demo);
			insertParentIPduGroup(demo);
			// saved, so that the workbench closes without asking
			EcorePlatformUtil.saveProject(project, false, null);
		}
	}

	/** The editors' "New..." of an ARPackage's elements: the wizard asks the concrete type first, then shows its page. */
	static void newElement(ARPackage demo) {
		try {
			GenericNewWizard wizard = new GenericNewWizard(demo, demo.eClass().getEStructuralFeature("elements"));
			WizardDialog dialog = new WizardDialog(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), wizard);
			dialog.setBlockOnOpen(false);
			dialog.open();
			settle(300);
			AbstractChooseTypeWizardPage choose = (AbstractChooseTypeWizardPage) dialog.getCurrentPage();
			List<String> types = new ArrayList<>();
			for (Class<?> type : choose.getInheritedTypes())
				types.add(type.getSimpleName());
			print("newTypes", types.contains("ApplicationSoftwareComponentType") + " " + types.contains("ARPackage"));
			for (Class<?> type : choose.getInheritedTypes())
				if (type.getSimpleName().equals("SenderReceiverInterface"))
					choose.setSelectedType(type);
			press(dialog.getShell(), "Next >");
			settle(300);
			print("newPage", dialog.getCurrentPage().getDescription());
			Text shortName = find(dialog.getShell(), Text.class).stream()
					.filter(t -> t.isVisible() && (t.getStyle() & SWT.READ_ONLY) == 0).findFirst().get();
			shortName.setText("Status");
			shortName.notifyListeners(SWT.DefaultSelection, new Event());
			settle(300);
			press(dialog.getShell(), "Finish");
			PackageableElement created = element(demo, "Status");
			print("created", created == null ? "none" : created.eClass().getName());
		} catch (Exception e) {
			e.printStackTrace();
			print("newPage", "failed " + e);
		}
	}

	/** Pastes into the package, where "Comp" names a composition type: a frame and a signal pair of that name, then a frame triggering whose source is gone. */
	static void paste(ARPackage demo) {
		List<String> pasted = new ArrayList<>();
		Frame frame = Autosar3xFactory.eINSTANCE.createFrame();
		frame.setShortName("Comp");
		FrameTriggering ft = Autosar3xFactory.eINSTANCE.createCanFrameTriggering();
		ft.setFrame(frame);
		ISignal isig = Autosar3xFactory.eINSTANCE.createISignal();
		isig.setShortName("Comp");
		SystemSignal sig = Autosar3xFactory.eINSTANCE.createSystemSignal();
		sig.setShortName("Sig");
		isig.setSystemSignal(sig);
		ISignalTriggering ist = Autosar3xFactory.eINSTANCE.createISignalTriggering();
		ist.setSignal(isig);
		try {
			runIn(demo, () -> {
				pasted.add(Frame_ExtendedApi.findOrCopyFrame(ft, demo, null, CopyPasteStrategyEnum.Copy).getShortName());
				pasted.add(AbstractSignal_ExtendedApi.findOrCopyISignalAndAbstractSignal(ist, demo, null, CopyPasteStrategyEnum.Copy).getShortName());
			});
		} catch (Exception e) {
			pasted.add(e.toString());
		}
		// as the communication matrix's paste of a frame triggering: added to the channel, then its copy action, the strategy confirmed
		CommunicationCluster cluster = Autosar3xFactory.eINSTANCE.createCommunicationCluster();
		cluster.setShortName("Can");
		PhysicalChannel channel = Autosar3xFactory.eINSTANCE.createPhysicalChannel();
		channel.setShortName("Ch");
		cluster.getPhysicalChannels().add(channel);
		FrameTriggering pastedFt = Autosar3xFactory.eINSTANCE.createCanFrameTriggering();
		pastedFt.setShortName("Ft");
		pastedFt.setFrame(frame);
		runAnswering(demo, () -> {
			demo.getElements().add(cluster);
			channel.getFrameTriggerings().add(pastedFt);
			pasted.add(String.valueOf(FrameTriggering_ExtendedApi.copyActionOn(pastedFt, channel, new DialogToolkit() {})));
		}, shell -> press(shell, "OK"));
		print("pasted", pasted);
	}

	/** The direct neighbours of the composition's first prototype, once the composition holds a delegation connector whose inner port is not set yet. */
	static void neighbours(CompositionType comp) {
		DelegationConnectorPrototype deleg = Autosar3xFactory.eINSTANCE.createDelegationConnectorPrototype();
		deleg.setShortName("deleg");
		List<String> names = new ArrayList<>();
		try {
			runIn(comp, () -> comp.getConnectors().add(deleg));
			// ARPackageUtil keeps each list of elements for a second
			settle(1100);
			for (ARObject o : new ComponentPrototypeNeighborhood().getObjectList(comp.getComponents().get(0), NeighborhoodEnum.Direct, ActionTypeEnum.Delete))
				names.add(((Identifiable) o).getShortName());
		} catch (Exception e) {
			names.add(e.toString());
		}
		print("neighbours", names);
	}

	/** Pastes of IPdus: a signal IPdu merged where its signal pair exists, then an IPdu triggering of it whose source triggering is gone. */
	static void pasteIPdus(ARPackage demo) {
		List<String> pasted = new ArrayList<>();
		ISignal have = Autosar3xFactory.eINSTANCE.createISignal();
		have.setShortName("Speed");
		SystemSignal haveSig = Autosar3xFactory.eINSTANCE.createSystemSignal();
		haveSig.setShortName("SpeedSig");
		have.setSystemSignal(haveSig);
		ISignal source = Autosar3xFactory.eINSTANCE.createISignal();
		source.setShortName("Speed");
		SystemSignal sourceSig = Autosar3xFactory.eINSTANCE.createSystemSignal();
		sourceSig.setShortName("SpeedSig");
		source.setSystemSignal(sourceSig);
		SignalIPdu pdu = Autosar3xFactory.eINSTANCE.createSignalIPdu();
		pdu.setShortName("Pdu");
		ISignalToIPduMapping mapping = Autosar3xFactory.eINSTANCE.createISignalToIPduMapping();
		mapping.setShortName("Speed");
		mapping.setSignal(source);
		pdu.getSignalToPduMappings().add(mapping);
		CommunicationCluster cluster = Autosar3xFactory.eINSTANCE.createCommunicationCluster();
		cluster.setShortName("Can2");
		PhysicalChannel channel = Autosar3xFactory.eINSTANCE.createPhysicalChannel();
		channel.setShortName("Ch2");
		cluster.getPhysicalChannels().add(channel);
		Frame frame = Autosar3xFactory.eINSTANCE.createFrame();
		frame.setShortName("Frm");
		FrameTriggering ft = Autosar3xFactory.eINSTANCE.createCanFrameTriggering();
		ft.setShortName("Ft");
		ft.setFrame(frame);
		IPduTriggering ipt = Autosar3xFactory.eINSTANCE.createIPduTriggering();
		ipt.setShortName("Ipt");
		ipt.setIPdu(pdu);
		try {
			runIn(demo, () -> {
				demo.getElements().addAll(List.of(have, haveSig));
				// as a PDU paste with Merge chosen treats the PDU it copies
				SignalIPdu_ExtendedApi.copyActionOn(pdu, demo, null, CopyPasteStrategyEnum.Merge);
				demo.getElements().addAll(List.of(pdu, cluster, frame));
				pasted.add(String.valueOf(mapping.getSignal() == have));
				// as the frame triggering's paste of an IPdu triggering, nested in a paste that chose Merge
				channel.getFrameTriggerings().add(ft);
				channel.getIPduTriggerings().add(ipt);
				pasted.add(String.valueOf(IPduTriggering_ExtendedApi.copyActionOn(ipt, ft, null, CopyPasteStrategyEnum.Merge)));
			});
		} catch (Exception e) {
			pasted.add(e.toString());
		}
		print("pastedIPdus", pasted);
	}

	/** The communication matrix's Create Frame Triggering on a CAN channel: a frame chosen, its Map Pdu dialog cancelled, then OK. */
	static void mapPduCancelled(ARPackage demo) {
		CanCluster cluster = Autosar3xFactory.eINSTANCE.createCanCluster();
		cluster.setShortName("Can3");
		PhysicalChannel channel = Autosar3xFactory.eINSTANCE.createPhysicalChannel();
		channel.setShortName("Ch3");
		cluster.getPhysicalChannels().add(channel);
		String[] created = { "none" };
		try {
			runIn(demo, () -> demo.getElements().add(cluster));
		} catch (Exception e) {
			created[0] = e.toString();
		}
		runAnswering(demo, () -> {
			try {
				created[0] = FrameTriggering_ExtendedApi.createFrameTriggering(channel, new DialogToolkit() {}).getShortName();
			} catch (RuntimeException e) {
				created[0] = e.toString();
			}
		}, shell -> {
			CCombo frames = find(shell, CCombo.class).get(0);
			for (int i = 0; i < frames.getItemCount(); i++)
				if (frames.getItem(i).contains("Frm"))
					frames.select(i);
			frames.notifyListeners(SWT.Selection, new Event());
			Display.getCurrent().timerExec(1500, () -> {
				for (Shell map : Display.getCurrent().getShells())
					if (map.isVisible() && map.getText().equals("Map Pdu To Frame"))
						press(map, "Cancel");
			});
			try {
				for (ToolBar bar : find(shell, ToolBar.class))
					for (ToolItem item : bar.getItems())
						if (item.getText().equals("Map Pdu\u2026"))
							item.notifyListeners(SWT.Selection, new Event());
			} catch (RuntimeException e) {
				created[0] = e.toString();
			}
			press(shell, "OK");
		});
		print("mapPduCancelled", created[0]);
	}

	/** The IPduGroup's "Insert IPduGroup" on a group that another group contains, exclusion unticked: whether its parent group and another group are offered, then OK with none chosen. */
	static void insertParentIPduGroup(ARPackage demo) {
		IPduGroup parent = Autosar3xFactory.eINSTANCE.createIPduGroup();
		parent.setShortName("ParentGrp");
		IPduGroup child = Autosar3xFactory.eINSTANCE.createIPduGroup();
		child.setShortName("ChildGrp");
		IPduGroup other = Autosar3xFactory.eINSTANCE.createIPduGroup();
		other.setShortName("OtherGrp");
		parent.getContainedIPduGroups().add(child);
		List<String> offered = new ArrayList<>();
		try {
			runIn(demo, () -> demo.getElements().addAll(List.of(parent, child, other)));
		} catch (Exception e) {
			offered.add(e.toString());
		}
		// ARPackageUtil keeps each list of elements for a second
		settle(1100);
		runAnswering(demo, () -> IPduGroup_ExtendedApi.insertIPduGroup(child, new DialogToolkit() {}), shell -> {
			Button exclude = find(shell, Button.class).stream().filter(b -> (b.getStyle() & SWT.CHECK) != 0).findFirst().get();
			exclude.setSelection(false);
			exclude.notifyListeners(SWT.Selection, new Event());
			for (TableItem item : find(shell, Table.class).get(0).getItems())
				offered.add(item.getText().split(" ")[0]);
			press(shell, "OK");
		});
		print("insertIPduGroup", offered.contains("ParentGrp") + " " + offered.contains("OtherGrp"));
		// the same child edited in the IPduGroup dialog: Add… of its contained groups
		List<String> added = new ArrayList<>();
		IPduGroupController controller = new IPduGroupController();
		controller.setContext(demo);
		controller.setActionExecuter(DialogToolkit.createActionExecuter(child));
		ABControllerDialog dialog = new ABControllerDialog("Edit IPduGroup", controller);
		dialog.setSubject(child);
		runAnswering(demo, dialog::open, shell -> {
			Display.getCurrent().timerExec(1000, () -> {
				for (Shell add : Display.getCurrent().getShells())
					if ("Add IPduGroup to IPduGroup".equals(add.getText())) {
						for (TableItem item : find(add, Table.class).get(0).getItems())
							added.add(item.getText().substring(item.getText().lastIndexOf('/') + 1));
						press(add, "Cancel");
						return;
					}
			});
			press(shell, "Add\u2026");
			press(shell, "Cancel");
		});
		print("addIPduGroup", added.contains("ParentGrp") + " " + added.contains("ChildGrp") + " " + added.contains("OtherGrp"));
	}

	static PackageableElement element(ARPackage pkg, String name) {
		for (PackageableElement e : pkg.getElements())
			if (name.equals(e.getShortName()))
				return e;
		return null;
	}

	/** Runs the action in a write transaction of the model, as the explorer's actions do. */
	static void runIn(EObject model, Runnable action) throws Exception {
		TransactionalEditingDomain domain = TransactionUtil.getEditingDomain(model);
		WorkspaceTransactionUtil.getOperationHistory(domain).execute(new AbstractEMFOperation(domain, "probe") {
			@Override
			protected IStatus doExecute(IProgressMonitor monitor, IAdaptable info) {
				action.run();
				return Status.OK_STATUS;
			}
		}, null, null);
	}

	/** Runs an action that opens a modal dialog, and answers the dialog once it shows. */
	static void runAnswering(EObject model, Runnable action, Consumer<Shell> answer) {
		Shell main = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
		Display.getCurrent().timerExec(1500, () -> {
			for (Shell shell : Display.getCurrent().getShells())
				if (shell != main && shell.isVisible()) {
					answer.accept(shell);
					return;
				}
		});
		try {
			runIn(model, action);
		} catch (Exception e) {
			e.printStackTrace();
			print("failed", e);
		}
		settle(300);
	}

	/** All items of a tree, each expanded so that its children are read. */
	static List<TreeItem> items(Tree tree) {
		List<TreeItem> result = new ArrayList<>();
		List<TreeItem> todo = new ArrayList<>(List.of(tree.getItems()));
		while (!todo.isEmpty()) {
			TreeItem item = todo.remove(0);
			result.add(item);
			Event expand = new Event();
			expand.item = item;
			tree.notifyListeners(SWT.Expand, expand);
			item.setExpanded(true);
			todo.addAll(List.of(item.getItems()));
		}
		return result;
	}

	/** Checks an item as a click on its box does. */
	static void check(Tree tree, TreeItem item) {
		item.setChecked(true);
		Event event = new Event();
		event.item = item;
		event.detail = SWT.CHECK;
		tree.notifyListeners(SWT.Selection, event);
	}

	static void press(Shell shell, String label) {
		find(shell, Button.class).stream().filter(b -> b.getText().replace("&", "").equals(label)).findFirst().get()
				.notifyListeners(SWT.Selection, new Event());
	}
}
