/*
 * Tree node behaviour for an IPduTriggering: it supplies the label, the children and the context
 * menu, and holds the handlers the menu entries name ("createISignalTriggering" and "delete"). The
 * children are the triggering's ISignalTriggerings followed by whichever timings its timing
 * requirement holds. createISignalTriggering adds triggerings for the mapped signals of a
 * SignalIPdu that have none yet. delete removes every selected IPduTriggering, and can also remove
 * their ISignalTriggerings and any signals left unreferenced. createCommand turns a drop of
 * ISignalTriggerings onto a SignalIPdu triggering into a copy onto the owner's physical channel.
 */
package com.calveria.ab.aat30.ui.mainBrowser.system;

import autosar3x.genericstructure.infrastructure.identifiable.Identifiable;
import autosar3x.system.fibex.fibexcore.corecommunication.IPduTriggering;
import autosar3x.system.fibex.fibexcore.corecommunication.ISignal;
import autosar3x.system.fibex.fibexcore.corecommunication.ISignalToIPduMapping;
import autosar3x.system.fibex.fibexcore.corecommunication.ISignalTriggering;
import autosar3x.system.fibex.fibexcore.corecommunication.SignalIPdu;
import autosar3x.system.fibex.fibexcore.corecommunication.SignalPort;
import autosar3x.system.fibex.fibexcore.corecommunication.timing.CyclicTiming;
import autosar3x.system.fibex.fibexcore.corecommunication.timing.EventControlledTiming;
import autosar3x.system.fibex.fibexcore.corecommunication.timing.RequestControlledTiming;
import autosar3x.system.fibex.fibexcore.coretopology.CoretopologyPackage;
import autosar3x.system.fibex.fibexcore.coretopology.PhysicalChannel;

import com.calveria.ab.common.ui.treeitems.AbstractDialogTreeItem;
import com.calveria.ab.common30.commands.CopyPasteAddCommand;
import com.calveria.ab.common30.ui.extendedapi.system.CyclicTiming_ExtendedApi;
import com.calveria.ab.common30.ui.extendedapi.system.EventControlledTiming_ExtendedApi;
import com.calveria.ab.common30.ui.extendedapi.system.IPduTriggering_ExtendedApi;
import com.calveria.ab.common30.ui.extendedapi.system.ISignalTriggering_ExtendedApi;
import com.calveria.ab.common30.ui.extendedapi.system.ISignal_ExtendedApi;
import com.calveria.ab.common30.ui.extendedapi.system.PhysicalChannel_ExtendedApi;
import com.calveria.ab.common30.ui.extendedapi.system.RequestControlledTiming_ExtendedApi;
import com.calveria.ab.common30.ui.treeitems.AbstractItem;
import com.calveria.ab.common30.utils.IdentifiableUtil30;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.edit.command.AddCommand;
import org.eclipse.emf.edit.command.CommandParameter;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.edit.ui.EMFEditUIPlugin;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.IStructuredSelection;

public class IPduTriggeringItem extends AbstractItem {

	@Override
	public String getText(Object object) {
		return ((IPduTriggering) object).getShortName();
	}

	public Collection<?> getChildren(Object object) {
		// The children come in a fixed order: signal triggerings first, then cyclic,
		// event-controlled and request-controlled timing. delete depends on this list to find the
		// ISignalTriggerings to remove.
		IPduTriggering iPduTriggering = (IPduTriggering) object;
		List<Object> objs = new ArrayList<>();
		objs.addAll(IPduTriggering_ExtendedApi.getISignalTriggering(iPduTriggering));
		// With no timing requirement there are no timing children, only the signal triggerings.
		if (iPduTriggering.getTimingRequirement() != null) {
			if (iPduTriggering.getTimingRequirement().getCyclicTiming() != null) {
				objs.add(iPduTriggering.getTimingRequirement().getCyclicTiming());
			}
			if (iPduTriggering.getTimingRequirement().getEventControlledTiming() != null) {
				objs.add(iPduTriggering.getTimingRequirement().getEventControlledTiming());
			}
			if (iPduTriggering.getTimingRequirement().getRequestControlledTiming() != null) {
				objs.add(iPduTriggering.getTimingRequirement().getRequestControlledTiming());
			}
		}
		return objs;
	}

	@Override
	public List<IAction> getActions(Object aUTOSARObject) {
		final IPduTriggering current = (IPduTriggering) aUTOSARObject;

		List<IAction> actions = new ArrayList<IAction>();

		actions.add(new AbstractDialogTreeItem.DelegatingAction(getContextItemProvider().getJavaItemProvider(), getClass().getName(),
				"createISignalTriggering", "Create ISignal Triggering") {
			@Override
			public boolean updateSelection(IStructuredSelection selection) {
				boolean result = super.updateSelection(selection);
				// The entry is disabled unless the IPdu is a SignalIPdu, because only that type
				// has signal-to-PDU mappings to create triggerings from. Otherwise the inherited
				// selection result is kept.
				if(!(current.getIPdu() instanceof SignalIPdu)){
					return false;
				}
				return result;
			}
		});

		actions.add(action(EMFEditUIPlugin.INSTANCE.getString("_UI_Delete_menu_item"), "delete"));
		return actions;
	}

	public void createISignalTriggering(final IPduTriggering current) throws OperationCanceledException {
		
		// The type is checked again here because the handler can be reached without the menu
		// check. For other IPdu types the call does nothing.
		if(!(current.getIPdu() instanceof SignalIPdu)){
			return;
		}
		
		List<ISignalTriggering> newISignalTriggerings = null;
		// Signals that already have a triggering under this IPduTriggering are collected so they
		// are not triggered twice. Example: mappings A, B and C with a triggering for B gives new
		// triggerings for A and C only.
		List<ISignal> usedISignals = new ArrayList<ISignal>();
		for (ISignalTriggering isigtrig : IPduTriggering_ExtendedApi.getISignalTriggering(current)) {
			usedISignals.add(isigtrig.getSignal());
		}

		SignalIPdu signalIPdu = (SignalIPdu) current.getIPdu();
		List<ISignal> isigs = new ArrayList<ISignal>();
		for (ISignalToIPduMapping sigtopdu : signalIPdu.getSignalToPduMappings()) {
			if (!usedISignals.contains(sigtopdu.getSignal())) {
				isigs.add(sigtopdu.getSignal());
			}
		}
		// The candidates are sorted by short name, so the triggerings are created and shown in
		// alphabetical order.
		Collections.sort(isigs, new Comparator<ISignal>() {
			@Override
			public int compare(ISignal o1, ISignal o2) {
				return o1.getShortName().compareTo(o2.getShortName());
			}
		});

		List<SignalPort> defaultSignalPorts = IPduTriggering_ExtendedApi.getDefaultSignalPorts(current);

		// All triggerings are created in one call on the IPduTriggering's physical channel, with
		// the default signal ports passed along.
		newISignalTriggerings = ISignalTriggering_ExtendedApi.createSeveralISignalTriggering(current.getPhysicalChannel(), current, isigs,
				defaultSignalPorts);

		showObjectsInView(newISignalTriggerings);
	}

	public void createCyclicTiming(final IPduTriggering current) throws OperationCanceledException {
		// The new timing is selected in the view and then its container is refreshed so that the
		// new node appears.
		CyclicTiming timing = CyclicTiming_ExtendedApi.createCyclicTiming(current, dialogUtil);
		showObjectsInView(Collections.singleton(timing));
		refreshContainer(getParentValue(1));
	}

	public void createRequestControlledTiming(final IPduTriggering current) throws 	OperationCanceledException {
		RequestControlledTiming timing = RequestControlledTiming_ExtendedApi.createRequestControlledTiming(current, dialogUtil);
		showObjectsInView(Collections.singleton(timing));
		refreshContainer(getParentValue(0));
	}

	public void createEventControlledTiming(final IPduTriggering current) throws OperationCanceledException {
		EventControlledTiming timing = EventControlledTiming_ExtendedApi.createEventControlledTiming(current, dialogUtil);
		showObjectsInView(Collections.singleton(timing));
		refreshContainer(getParentValue(0));
	}

	public void delete(final IPduTriggering ipt) {
		// The handler works on every selected IPduTriggering, not only the one it is given. That
		// parameter only supplies the physical channel used below.
		List<IPduTriggering> selectedTriggerings = new ArrayList<>();
		for (EObject eObject : getSelectedObjects()) {
			if (eObject instanceof IPduTriggering) {
				selectedTriggerings.add((IPduTriggering) eObject);
			}
		}

		List<ISignal> isignalsAlone = new ArrayList<ISignal>();
		// If the user declines, the ISignalTriggerings are left in place and no signals become
		// candidates for deletion.
		if (dialogUtil.confirm("Do you want to delete also related sub ISignalTriggerings ?")) {
			for (IPduTriggering iPDUTriggering : selectedTriggerings) {
				for (Object obj : getChildren(iPDUTriggering)) {
					if (obj instanceof ISignalTriggering) {
						ISignalTriggering isigtrig = (ISignalTriggering) obj;
						List<Identifiable> references = ISignal_ExtendedApi.getReferences(isigtrig.getSignal());
						// A signal with fewer than two references is treated as orphaned once this
						// triggering is gone. Example: a signal referenced only by this triggering
						// has 1 reference and is queued, while one also referenced by a mapping
						// has 2 and is kept.
						if (references.size() < 2) {
							isignalsAlone.add(isigtrig.getSignal());
						}
						EcoreUtil.delete(isigtrig);

					}
				}
			}
		}

		// remove IPDU triggering from IPDU group
		PhysicalChannel pc = ipt.getPhysicalChannel();
		// Each triggering is taken out of the default IPdu group before it is deleted. The
		// channel's IPdu groups in ECU instances are then updated once, after all deletions.
		for (IPduTriggering iPDUTriggering : selectedTriggerings) {
			IPduTriggering_ExtendedApi.removeSignalIPduIfNecessaryFromDefaultIPduGroup(iPDUTriggering);
			EcoreUtil.delete(iPDUTriggering);
		}
		PhysicalChannel_ExtendedApi.updateAssociatedIPduGroupsInEcuInstances(pc);
		// delete ISignal if necessary
		if (isignalsAlone.size() > 0) {
			// The orphaned signals are listed by name and path in a second confirmation, so they
			// are deleted only if the user agrees again.
			String str = "The following ISignals are no more referenced by a ISignalTriggering or a ISignalToIPduMapping:\n";
			for (ISignal isig : isignalsAlone) {
				str += (IdentifiableUtil30.getNameAndPath(isig) + "\n");
			}
			str += "\n" + "Do you want to delete them ?";
			if (dialogUtil.confirm(str)) {
				for (ISignal isig : isignalsAlone) {
					EcoreUtil.delete(isig);
				}
			}
		}
		// A full refresh is done because the deletions can touch triggerings, groups and signals
		// in several parts of the tree.
		refreshAll();
	}

	@Override
	public Command createCommand(Object commandOwner, EditingDomain domain, Class<? extends Command> commandClass, CommandParameter commandParameter) {
		// Only AddCommand is handled here, and only when the owner's IPdu is a SignalIPdu. Every
		// other case goes to the superclass.
		if (commandClass == AddCommand.class) {
			assert commandOwner instanceof IPduTriggering;
			IPduTriggering current = (IPduTriggering) commandOwner;

			// drag and drop of an ISignalTriggering onto the triggering
			if (current.getIPdu() instanceof SignalIPdu) {
				// The first dropped element, if it is an ISignalTriggering, is passed to the
				// command as the previous element. With an empty or non-list collection it stays
				// null.
				ISignalTriggering spec = null;
				if (commandParameter.getCollection() instanceof List<?> && !commandParameter.getCollection().isEmpty() && ((List<?>) commandParameter.getCollection()).get(0) instanceof ISignalTriggering) {
					spec = (ISignalTriggering) ((List<?>) commandParameter.getCollection()).get(0);
				}
				final ISignalTriggering previous = spec;
				// The command targets the physical channel's ISignalTriggerings feature at index
				// -1, and doExecute does the actual work.
				return new CopyPasteAddCommand(domain, (EObject) commandOwner, CoretopologyPackage.eINSTANCE.getPhysicalChannel_ISignalTriggerings(), commandParameter.getCollection(), -1, previous) {
					@Override
					public void doExecute() {
						// Each dropped ISignalTriggering is run through copyActionOn for the
						// owning IPduTriggering and then added to the owner's physical channel.
						// Objects of any other type are ignored.
						for (Object object : collection) {
							if (object instanceof ISignalTriggering) {
								ISignalTriggering ist = (ISignalTriggering) object;
								PhysicalChannel pc = ((IPduTriggering) owner).getPhysicalChannel();
								ISignalTriggering_ExtendedApi.copyActionOn(ist, (IPduTriggering) owner, IPduTriggeringItem.this.dialogUtil);
								pc.getISignalTriggerings().add(ist);
							}
						}
						IPduTriggeringItem.this.refreshAll();
					}
				};
			}
		}
		return super.createCommand(commandOwner, domain, commandClass, commandParameter);
	}

}
