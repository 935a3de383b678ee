/*
 * Tree item for a signal IPdu, labeled by short name, whose children are its signal-to-IPdu
 * mappings. getActions registers only the action that creates several mappings through a dialog.
 * The three timing methods build cyclic, request-controlled or event-controlled timings and show
 * them in the view. Pasting goes through createCommand, which turns an AddCommand into a
 * CopyPasteAddCommand. That command runs a copy hook on each pasted mapping before attaching it to
 * the IPdu, then refreshes the whole tree.
 */
package com.calveria.ab.aat30.ui.mainBrowser.system;

import autosar3x.system.fibex.fibexcore.corecommunication.CorecommunicationPackage;
import autosar3x.system.fibex.fibexcore.corecommunication.ISignalToIPduMapping;
import autosar3x.system.fibex.fibexcore.corecommunication.SignalIPdu;
import autosar3x.system.fibex.fibexcore.corecommunication.timing.CyclicTiming;
import autosar3x.system.fibex.fibexcore.corecommunication.timing.EventControlledTiming;
import autosar3x.system.fibex.fibexcore.corecommunication.timing.RequestControlledTiming;

import com.calveria.ab.common30.commands.CopyPasteAddCommand;
import com.calveria.ab.common30.ui.extendedapi.system.CyclicTiming_ExtendedApi;
import com.calveria.ab.common30.ui.extendedapi.system.EventControlledTiming_ExtendedApi;
import com.calveria.ab.common30.ui.extendedapi.system.ISignalToIPduMapping_ExtendedApi;
import com.calveria.ab.common30.ui.extendedapi.system.RequestControlledTiming_ExtendedApi;
import com.calveria.ab.common30.ui.treeitems.AbstractItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.command.AddCommand;
import org.eclipse.emf.edit.command.CommandParameter;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.jface.action.IAction;

public class SignalIPduItem extends AbstractItem {

	@Override
	public String getText(Object object) {
		return ((SignalIPdu) object).getShortName();
	}

	public Collection<?> getChildren(Object object) {
    final SignalIPdu signalIPdu = (SignalIPdu) object;
    // The mappings are copied into a new list, so callers get a snapshot rather than the model's
    // own list.
    final List<Object> objs = new ArrayList<>();    
    objs.addAll(signalIPdu.getSignalToPduMappings());
    return objs;
	}

	@Override
	public List<IAction> getActions(Object aUTOSARObject) {
		// A mutable list is returned because SignalIPduInGroupItem appends its delete action to
		// it.
		List<IAction> actions = new ArrayList<IAction>();
		actions.add(action("Create ISignal To IPdu Mapping", "createISignalToIPduMapping"));
    return actions;
	}

	public void createISignalToIPduMapping(SignalIPdu current) {
		// The new mappings are created in the IPdu's own AR package and then shown in the view.
		List<ISignalToIPduMapping> newISignalToIPduMappings = ISignalToIPduMapping_ExtendedApi.createSeveralISignalToIPduMappings(current, current.getARPackage(), dialogUtil);
	    showObjectsInView(newISignalToIPduMappings);
  }

	public void createCyclicTiming(SignalIPdu current) throws OperationCanceledException {
		final CyclicTiming timing = CyclicTiming_ExtendedApi.createCyclicTiming(current, dialogUtil);
		showObjectsInView(Collections.singleton(timing));
		// This refreshes the container of the ancestor at level 1, while the request- and
		// event-controlled variants below use level 0.
		refreshContainer(getParentValue(1));
	}

	public void createRequestControlledTiming(SignalIPdu current) throws OperationCanceledException {
		final RequestControlledTiming timing = RequestControlledTiming_ExtendedApi.createRequestControlledTiming(current, dialogUtil);
		showObjectsInView(Collections.singleton(timing));
		refreshContainer(getParentValue(0));
	}

	public void createEventControlledTiming(SignalIPdu current) throws OperationCanceledException {
		final EventControlledTiming timing = EventControlledTiming_ExtendedApi.createEventControlledTiming(current, dialogUtil);
		showObjectsInView(Collections.singleton(timing));
		refreshContainer(getParentValue(0));
	}
	
	@Override
	public Command createCommand(Object commandOwner, final EditingDomain domain, Class<? extends Command> commandClass,
			CommandParameter commandParameter) {
		// Only add commands, which are used for paste, are customized; every other command class
		// goes to the inherited handling.
		if (commandClass == AddCommand.class) {
			assert commandOwner instanceof SignalIPdu;
			final SignalIPdu signalIPduToPaste = (SignalIPdu)commandOwner;
			ISignalToIPduMapping spec = null;
			// previous is the first pasted element only when the collection is a non-empty List
			// whose first entry is a mapping; otherwise it is null. For example, pasting
			// [mappingA, mappingB] gives previous = mappingA.
			if (commandParameter.getCollection() instanceof List
					&& !commandParameter.getCollection().isEmpty()
					&& ((List<?>)commandParameter.getCollection()).get(0) instanceof ISignalToIPduMapping) {
				spec = (ISignalToIPduMapping)((List<EObject>)commandParameter.getCollection()).get(0);
			}
			final ISignalToIPduMapping previous = spec;
			// The command targets the IPdu's SignalToPduMappings feature, and the doExecute
			// override below adds the elements itself.
			return new CopyPasteAddCommand(domain, (EObject) commandOwner, CorecommunicationPackage.eINSTANCE.getSignalIPdu_SignalToPduMappings(),
					commandParameter.getCollection(), -1, previous) {
				@Override
				public void doExecute() {
					for (Object object : collection) {
						// Entries that are not ISignalToIPduMapping are skipped, so a mixed paste
						// adds only the mappings.
						if (object instanceof ISignalToIPduMapping) {
							final ISignalToIPduMapping eltToPaste = (ISignalToIPduMapping)object;
							// copyActionOn runs before the add and receives the target IPdu and
							// the dialog helper, so its changes are in place when the mapping
							// joins the list.
							ISignalToIPduMapping_ExtendedApi.copyActionOn(eltToPaste, signalIPduToPaste, SignalIPduItem.this.dialogUtil);
							signalIPduToPaste.getSignalToPduMappings().add(eltToPaste);
						}
					}
					// The whole tree is refreshed once, after all mappings are added.
					SignalIPduItem.this.refreshAll();
				}
			};
    } else {
    	return super.createCommand(commandOwner, domain, commandClass, commandParameter);
    }
	}
	
}
