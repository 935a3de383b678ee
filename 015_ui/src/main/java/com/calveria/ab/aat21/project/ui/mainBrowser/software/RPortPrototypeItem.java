/*
 * Builds the browser tree node for each RPortPrototype: its label, its icon, its required
 * interface as the only child, and its context actions. Each of the three create actions makes a
 * new interface in the package of the port's owning component type. It then sets that interface as
 * the port's required interface and strips receiver and client com specs from the port. Delete
 * acts on the whole selection and then refreshes the tree.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.software;

import autosar21.genericstructure.infrastructure.ARObject;
import autosar21.swcomponent.communication.ClientComSpec;
import autosar21.swcomponent.communication.QueuedReceiverComSpec;
import autosar21.swcomponent.communication.RPortComSpec;
import autosar21.swcomponent.communication.UnqueuedReceiverComSpec;
import autosar21.swcomponent.components.RPortPrototype;
import autosar21.swcomponent.measurementandcalibration.characteristic.CalprmInterface;
import autosar21.swcomponent.portinterface.ClientServerInterface;
import autosar21.swcomponent.portinterface.SenderReceiverInterface;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.ab.aat21.ui.extendedapi.swcomponent.CalprmInterface_ExtendedApi;
import com.calveria.ab.aat21.ui.extendedapi.swcomponent.ClientServerInterface_ExtendedApi;
import com.calveria.ab.aat21.ui.extendedapi.swcomponent.PortPrototype_ExtendedApi;
import com.calveria.ab.aat21.ui.extendedapi.swcomponent.RPortPrototype_ExtendedApi;
import com.calveria.ab.aat21.ui.extendedapi.swcomponent.SenderReceiverInterface_ExtendedApi;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.commons.treeviewer.Tree;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.action.IAction;

@Tree(
	parents="default", extendedClasses={RPortPrototype.class}
)
public class RPortPrototypeItem extends AbstractItem
{
	public static final String ID = "com.calveria.ab.aat21.ui.mainBrowser.software.RPortPrototypeItem";

	public String getImageName(Object element)
	{
		return PortPrototype_ExtendedApi.getImageName((RPortPrototype)element);
	}
	
	// The label is the short name followed by the interface reference in brackets; a port named
	// Speed with no required interface reads "Speed (?)" rather than failing on null.
	public String getText(Object object)
	{
		RPortPrototype rport = (RPortPrototype)object;

		return rport.getShortName()  					+
		       " (" 										+
		       (rport.getRequiredInterface() != null ?
			   IdentifiableUtil21.getRefName(rport.getRequiredInterface())
			   : "?") + ")";
	}
	
	// Holds at most one element, so a port without a required interface shows as a leaf.
	public Collection<?> getChildren(Object portObject)
	{
		List<ARObject> result = new ArrayList<ARObject>();
		
		RPortPrototype rport = (RPortPrototype)portObject;
		if (rport.getRequiredInterface() != null)
			result.add(rport.getRequiredInterface());
		
		return result;
	}
	
	@Override
	public List<IAction> getActions(Object port)
	{
		// The second argument of each action is the name of the method below that it maps to, so
		// the two must stay in step when either is renamed.
		return Arrays.asList(
			action("Create Sender-Receiver Interface", "createSenderReceiverInterface"),
			action("Create Client-Server Interface", "createClientServerInterface"),
			action("Create Calibration Parameter Interface", "createCalibrationParameterInterface", "/icons/full/obj16/CalprmInterface.gif"),
			action("Delete", "delete")
		);
	}
	
	public void createSenderReceiverInterface(RPortPrototype port)
	{
		SenderReceiverInterface newSender = SenderReceiverInterface_ExtendedApi.createSenderReceiverInterface(port.getComponentType().getARPackage());
		// A null result from the helper ends the method before the port or its com specs are
		// touched.
		if (null == newSender)
			return;
		
		port.setRequiredInterface(newSender);
		
		/** Remove receiver and client com specs */
		for (Iterator<RPortComSpec> it = port.getRequiredComSpecs().iterator(); it.hasNext();)
		{
			RPortComSpec comSpec = it.next();
			
			// Removal goes through the iterator so the list can shrink while it is walked; com
			// specs of any other kind stay on the port.
			if (comSpec instanceof UnqueuedReceiverComSpec ||
			    comSpec instanceof QueuedReceiverComSpec   ||
			    comSpec instanceof ClientComSpec)
			{
				it.remove();
			}
		}
	}
	
	public void createClientServerInterface(RPortPrototype port)
	{
		ClientServerInterface newSender = ClientServerInterface_ExtendedApi.createClientServerInterface(port.getComponentType().getARPackage());
		if (null == newSender)
			return;
		
		// Same sequence as the sender-receiver case: assign the interface first, then strip the
		// same three com spec kinds.
		port.setRequiredInterface(newSender);
		
		/** Remove receiver and client com specs */
		for (Iterator<RPortComSpec> it = port.getRequiredComSpecs().iterator(); it.hasNext();)
		{
			RPortComSpec comSpec = it.next();
			
			if (comSpec instanceof UnqueuedReceiverComSpec ||
			    comSpec instanceof QueuedReceiverComSpec   ||
			    comSpec instanceof ClientComSpec)
			{
				it.remove();
			}
		}
	}
	
	public void createCalibrationParameterInterface(RPortPrototype port)
	{
		// Unlike the other two creators, this helper is also handed the dialog utility of the base
		// item.
		CalprmInterface newSender = CalprmInterface_ExtendedApi.createCalibrationParameterInterface(port.getComponentType().getARPackage(), getDialogUtil());
		if (null == newSender)
			return;
		
		port.setRequiredInterface(newSender);
		
		/** Remove receiver and client com specs */
		for (Iterator<RPortComSpec> it = port.getRequiredComSpecs().iterator(); it.hasNext();)
		{
			RPortComSpec comSpec = it.next();
			
			if (comSpec instanceof UnqueuedReceiverComSpec ||
			    comSpec instanceof QueuedReceiverComSpec   ||
			    comSpec instanceof ClientComSpec)
			{
				it.remove();
			}
		}
	}
	
	public void delete(RPortPrototype port)
	{
		// The port argument is never read. Every RPortPrototype in the current selection is
		// collected, other selected objects are skipped, and all of them are deleted in one call.
		List<RPortPrototype> ports = new ArrayList<RPortPrototype>();
		
		for (EObject e : getSelectedEObjects())
		{
			if (e instanceof RPortPrototype)
			{
				ports.add((RPortPrototype)e);
			}
		}
		
		RPortPrototype_ExtendedApi.delete(ports);
		
		// The whole tree is refreshed, because ports also appear under interface nodes through
		// RPortPrototypeSimpleItem.
		refreshAll();
	}
}
