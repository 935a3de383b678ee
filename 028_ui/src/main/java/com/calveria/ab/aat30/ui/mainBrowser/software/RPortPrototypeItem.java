package com.calveria.ab.aat30.ui.mainBrowser.software;

import autosar3x.genericstructure.infrastructure.ARObject;
import autosar3x.swcomponent.communication.ClientComSpec;
import autosar3x.swcomponent.communication.QueuedReceiverComSpec;
import autosar3x.swcomponent.communication.RPortComSpec;
import autosar3x.swcomponent.communication.UnqueuedReceiverComSpec;
import autosar3x.swcomponent.components.RPortPrototype;
import autosar3x.swcomponent.measurementandcalibration.characteristic.CalprmInterface;
import autosar3x.swcomponent.portinterface.ClientServerInterface;
import autosar3x.swcomponent.portinterface.SenderReceiverInterface;

import com.calveria.ab.common30.ui.extendedapi.swcomponent.CalprmInterface_ExtendedApi;
import com.calveria.ab.common30.ui.extendedapi.swcomponent.ClientServerInterface_ExtendedApi;
import com.calveria.ab.common30.ui.extendedapi.swcomponent.PortPrototype_ExtendedApi;
import com.calveria.ab.common30.ui.extendedapi.swcomponent.RPortPrototype_ExtendedApi;
import com.calveria.ab.common30.ui.extendedapi.swcomponent.SenderReceiverInterface_ExtendedApi;
import com.calveria.ab.common30.ui.treeitems.AbstractItem;
import com.calveria.ab.common30.utils.IdentifiableUtil30;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.ui.EMFEditUIPlugin;
import org.eclipse.jface.action.IAction;

/**
 * This class describes the actions of an RPortPrototype object.
 */
public class RPortPrototypeItem extends AbstractItem {

	/**
     * {@inheritDoc}
     *
     * @see com.calveria.ab.common30.ui.treeitems.AbstractItem#getText(Object)
	 */
	@Override
	public String getText(Object object) {
		// The cast assumes the tree only hands RPortPrototype nodes to this item; any other type
		// throws ClassCastException.
		RPortPrototype rport = (RPortPrototype) object;

		// The label is the short name followed by the required interface reference in parentheses,
		// or "?" when no interface is set, e.g. "speedIn (?)".
		return rport.getShortName() +
				" (" +
				((rport.getRequiredInterface() != null) ?
						IdentifiableUtil30.getRefName(rport.getRequiredInterface()) :
							"?") +
				")";
	}

	/**
     * {@inheritDoc}
     *
     * @see com.calveria.ab.common30.ui.treeitems.AbstractItem#getImageName(Object)
	 */
	@Override
	public String getImageName(Object element) {
		// The image is chosen by the shared port helper; the cast requires an RPortPrototype.
		return PortPrototype_ExtendedApi.getImageName((RPortPrototype) element);
	}

	/**
	 * Gets the children of an R-Port Prototype.
	 *
	 * @param portObject An RPortPrototype object
	 * @return a list with the required interface, if any.
	 */
	public Collection<?> getChildren(Object portObject) {
		// A new list is built on every call and holds zero or one element: the required interface,
		// when set.
		List<ARObject> result = new ArrayList<ARObject>();

		RPortPrototype rport = (RPortPrototype) portObject;
		if (rport.getRequiredInterface() != null) {
			result.add(rport.getRequiredInterface());
		}

		return result;
	}
	
	/**
	 * Returns the actions of an R-Port Prototype.
	 *
	 * @param port An RPortPrototype object
	 * @return The actions.
	 */
	@Override
	public List<IAction> getActions(Object port) {
		// Each second argument names the public method of this class that handles the action, so
		// renaming a method means updating its string here too. The Delete label is taken from
		// EMF's own UI strings.
		return Arrays.asList(new IAction[] {
				action("Create Sender-Receiver Interface",		"createSenderReceiverInterface"),
				action("Create Client-Server Interface",		"createClientServerInterface"),
				action("Create Calibration Parameter Interface","createCalibrationParameterInterface"),
				action(EMFEditUIPlugin.INSTANCE
						.getString("_UI_Delete_menu_item"),		"delete")
		});
	}

	
	/**
	 * Creates a SenderReceiverInterface for this Port.
	 *
	 * @param port The R Port Prototype.
	 */
	public void createSenderReceiverInterface(RPortPrototype port) {
		// The interface is created in the package of the port's component type, so the port must
		// have a component type.
		SenderReceiverInterface newSender = SenderReceiverInterface_ExtendedApi.
				createSenderReceiverInterface(port.getComponentType().getARPackage());
		// A null result leaves the port as it was: the interface is not replaced and no ComSpec is
		// removed.
		if (newSender == null) {
			return;
		}
		// The interface is replaced first, then unqueued receiver, queued receiver and client
		// ComSpecs are pruned; other ComSpec kinds are kept.
		port.setRequiredInterface(newSender);

		// Remove the previous receiver and client ComSpecs
		for (Iterator<RPortComSpec> it = port.getRequiredComSpecs().iterator(); it.hasNext(); ) {
			RPortComSpec comSpec = it.next();
			if (comSpec instanceof UnqueuedReceiverComSpec ||
				comSpec instanceof QueuedReceiverComSpec   ||
				comSpec instanceof ClientComSpec) {
				// Removing through the iterator edits the live list while it is walked; calling
				// remove on the list inside the loop would throw ConcurrentModificationException.
				it.remove();
			}
		}
	}

	/**
	 * Creates a ClientServerInterface for this Port.
	 *
	 * @param port The R Port Prototype.
	 */
	public void createClientServerInterface(RPortPrototype port) {
		// This follows the same steps as createSenderReceiverInterface, with a client-server
		// interface created in the component type's package.
		ClientServerInterface newSender = ClientServerInterface_ExtendedApi.
				createClientServerInterface(port.getComponentType().getARPackage());
		// A null result leaves the required interface and ComSpecs unchanged.
		if (newSender == null) {
			return;
		}
		port.setRequiredInterface(newSender);

		// Remove the previous receiver and client ComSpecs
		for (Iterator<RPortComSpec> it = port.getRequiredComSpecs().iterator(); it.hasNext(); ) {
			RPortComSpec comSpec = it.next();
			if (comSpec instanceof UnqueuedReceiverComSpec ||
				comSpec instanceof QueuedReceiverComSpec   ||
				comSpec instanceof ClientComSpec) {
				it.remove();
			}
		}
	}

	/**
	 * Creates a CalibrationParameterInterface for this Port.
	 *
	 * @param port The R Port Prototype.
	 */
	public void createCalibrationParameterInterface(RPortPrototype port) {
		// Unlike the other two creators, this one also passes dialogUtil to the helper.
		CalprmInterface newSender = CalprmInterface_ExtendedApi.
				createCalibrationParameterInterface(port.getComponentType().getARPackage(), dialogUtil);
		// A null result leaves the required interface and ComSpecs unchanged.
		if (newSender == null) {
			return;
		}
		port.setRequiredInterface(newSender);

		// Remove the previous receiver and client ComSpecs
		for (Iterator<RPortComSpec> it = port.getRequiredComSpecs().iterator(); it.hasNext(); ) {
			RPortComSpec comSpec = it.next();
			if (comSpec instanceof UnqueuedReceiverComSpec ||
				comSpec instanceof QueuedReceiverComSpec   ||
				comSpec instanceof ClientComSpec) {
				it.remove();
			}
		}
	}

	/**
	 * Deletes the selected R-Port Prototypes.<br>
	 * <br>
	 * The RPortPrototype_ExtendedApi.delete() method is called.<br>
	 * Then the tree refresh is done.<br>
	 *
	 * @param port The object where the user has clicked on the object tree.
	 */
	public void delete(RPortPrototype port) {
		// Delete the selected objects
		List<RPortPrototype> ports = new ArrayList<RPortPrototype>();
		// The deletion covers every selected RPortPrototype, not only the clicked port; selected
		// objects of other types are skipped.
		for(EObject e : getSelectedObjects()) {
			if (e instanceof RPortPrototype) {
				ports.add((RPortPrototype) e);
			} 
		}
		// All collected ports are handed over in one call, and the browser is refreshed
		// afterwards.
		RPortPrototype_ExtendedApi.delete(ports);
		
		// Refresh the object browser
		refreshAll();
	}
}
