/*
 * Tree node for a required port: its label pairs the port's short name with the name of its
 * required interface, and its only child is that interface. Its menu attaches a newly created
 * interface to the port or deletes ports. Each `action` call pairs a menu label with the name of
 * one of the public methods below, so the two must stay in step. Interfaces are created in the
 * package of the port's component type.
 */
package com.calveria.ab.aat21.ui.mainBrowser.software;

import autosar21.genericstructure.infrastructure.ARObject;
import autosar21.swcomponent.communication.ClientComSpec;
import autosar21.swcomponent.communication.QueuedReceiverComSpec;
import autosar21.swcomponent.communication.RPortComSpec;
import autosar21.swcomponent.communication.UnqueuedReceiverComSpec;
import autosar21.swcomponent.components.RPortPrototype;
import autosar21.swcomponent.measurementandcalibration.characteristic.CalprmInterface;
import autosar21.swcomponent.portinterface.ClientServerInterface;
import autosar21.swcomponent.portinterface.SenderReceiverInterface;

import com.calveria.ab.aat21.ui.extendedapi.swcomponent.CalprmInterface_ExtendedApi;
import com.calveria.ab.aat21.ui.extendedapi.swcomponent.ClientServerInterface_ExtendedApi;
import com.calveria.ab.aat21.ui.extendedapi.swcomponent.PortPrototype_ExtendedApi;
import com.calveria.ab.aat21.ui.extendedapi.swcomponent.RPortPrototype_ExtendedApi;
import com.calveria.ab.aat21.ui.extendedapi.swcomponent.SenderReceiverInterface_ExtendedApi;
import com.calveria.ab.common21.ui.treeitems.AbstractItem;
import com.calveria.ab.common21.utils.IdentifiableUtil21;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.action.IAction;

public class RPortPrototypeItem extends AbstractItem
{
	@Override
	public String getText(Object object)
	{
		RPortPrototype rport = (RPortPrototype) object;
		// When no interface is set the label shows "?" in the parentheses, for example "SpeedIn
		// (?)".
		return rport.getShortName() + " (" + (rport.getRequiredInterface() != null ? IdentifiableUtil21.getRefName(rport.getRequiredInterface()) : "?") + ")";
	}

	@Override
	public String getImageName(Object element)
	{
		return PortPrototype_ExtendedApi.getImageName((RPortPrototype) element);
	}

	@Override
	public Collection<?> getChildren(Object portObject)
	{
		// The list is empty when no interface is set and holds one element otherwise, so the node
		// only gets an expand arrow once an interface is attached.
		List<ARObject> result = new ArrayList<ARObject>();
		RPortPrototype rport = (RPortPrototype) portObject;
		if (rport.getRequiredInterface() != null)
		{
			result.add(rport.getRequiredInterface());
		}
		return result;
	}

	@Override
	public List<IAction> getActions(Object port)
	{
		// Menu entries appear in this order, and the second argument of each action is the exact
		// name of the method it runs.
		return Arrays.asList(new IAction[] { action("Create Sender-Receiver Interface", "createSenderReceiverInterface"), action("Create Client-Server Interface", "createClientServerInterface"),
				action("Create Calibration Parameter Interface", "createCalibrationParameterInterface"), action("Delete", "delete") });
	}

	public void createSenderReceiverInterface(RPortPrototype port)
	{
		// A null result means nothing was created, and the method returns before touching the
		// port, so the old interface and com specs stay in place.
		SenderReceiverInterface newSender = SenderReceiverInterface_ExtendedApi.createSenderReceiverInterface(port.getComponentType().getARPackage());
		if (newSender == null)
			return;
		port.setRequiredInterface(newSender);
		// After the interface is replaced, every unqueued receiver, queued receiver and client com
		// spec on the port is removed, and other com specs are kept. Removal goes through the
		// iterator so the list can change while it is being walked.
		for (Iterator<RPortComSpec> it = port.getRequiredComSpecs().iterator(); it.hasNext();)
		{
			RPortComSpec comSpec = it.next();
			if ((comSpec instanceof UnqueuedReceiverComSpec) || (comSpec instanceof QueuedReceiverComSpec) || (comSpec instanceof ClientComSpec))
				it.remove();
		}
	}

	public void createClientServerInterface(RPortPrototype port)
	{
		ClientServerInterface newSender = ClientServerInterface_ExtendedApi.createClientServerInterface(port.getComponentType().getARPackage());
		if (newSender == null)
			return;
		// The same sequence as the sender-receiver case: the port is changed only after a non-null
		// interface is returned, then the same three com spec kinds are removed.
		port.setRequiredInterface(newSender);
		for (Iterator<RPortComSpec> it = port.getRequiredComSpecs().iterator(); it.hasNext();)
		{
			RPortComSpec comSpec = it.next();
			if ((comSpec instanceof UnqueuedReceiverComSpec) || (comSpec instanceof QueuedReceiverComSpec) || (comSpec instanceof ClientComSpec))
				it.remove();
		}
	}

	public void createCalibrationParameterInterface(RPortPrototype port)
	{
		// Unlike the other two creators, this one also hands the inherited `dialogUtil` to the
		// creation helper.
		CalprmInterface newSender = CalprmInterface_ExtendedApi.createCalibrationParameterInterface(port.getComponentType().getARPackage(), dialogUtil);
		if (newSender == null)
			return;
		// The same com spec cleanup as in the other creators follows once the calibration
		// interface is set.
		port.setRequiredInterface(newSender);
		for (Iterator<RPortComSpec> it = port.getRequiredComSpecs().iterator(); it.hasNext();)
		{
			RPortComSpec comSpec = it.next();
			if ((comSpec instanceof UnqueuedReceiverComSpec) || (comSpec instanceof QueuedReceiverComSpec) || (comSpec instanceof ClientComSpec))
				it.remove();
		}
	}

	/**
	 * The `port` argument is not used. Every `RPortPrototype` in the current selection is deleted
	 * in one batch, and selected objects of other types are skipped.
	 */
	public void delete(RPortPrototype port)
	{
		List<RPortPrototype> ports = new ArrayList<RPortPrototype>();
		for (EObject e : getSelectedObjects())
		{
			if (e instanceof RPortPrototype)
				ports.add((RPortPrototype) e);
		}
		RPortPrototype_ExtendedApi.delete(ports);
		// The whole view is refreshed because the deleted ports may appear under several nodes.
		refreshAll();
	}

}
