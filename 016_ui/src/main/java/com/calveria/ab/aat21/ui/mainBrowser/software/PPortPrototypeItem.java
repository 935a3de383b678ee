/*
 * Supplies the tree node for a provided port. It shows the port's provided interface as its only
 * child. It offers actions to replace that interface with a newly created sender-receiver,
 * client-server or calibration parameter interface, and to delete ports. Each create method builds
 * the interface through ARPackagePortInterfacesCategory in the owning component type's package. It
 * then drops comspecs tied to the old interface.
 */
package com.calveria.ab.aat21.ui.mainBrowser.software;

import autosar21.genericstructure.infrastructure.ARObject;
import autosar21.swcomponent.communication.PPortComSpec;
import autosar21.swcomponent.communication.QueuedSenderComSpec;
import autosar21.swcomponent.communication.ServerComSpec;
import autosar21.swcomponent.communication.UnqueuedSenderComSpec;
import autosar21.swcomponent.components.PPortPrototype;
import autosar21.swcomponent.measurementandcalibration.characteristic.CalprmInterface;
import autosar21.swcomponent.portinterface.ClientServerInterface;
import autosar21.swcomponent.portinterface.SenderReceiverInterface;

import com.calveria.ab.aat21.project.ui.mainBrowser.software.ARPackagePortInterfacesCategory;
import com.calveria.ab.aat21.ui.extendedapi.swcomponent.PPortPrototype_ExtendedApi;
import com.calveria.ab.aat21.ui.extendedapi.swcomponent.PortPrototype_ExtendedApi;
import com.calveria.ab.common21.ui.treeitems.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.UiUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.action.IAction;

public class PPortPrototypeItem extends AbstractItem {

	@Override
	public String getText(Object object) {
		return UiUtil.getText(object);
	}

	@Override
	public Collection<?> getChildren(Object portObject) {
		// Holds at most one element, and is empty when the port has no provided interface yet.
		List<ARObject> result = new ArrayList<ARObject>();
		PPortPrototype pport = (PPortPrototype)portObject;
		if (pport.getProvidedInterface()!=null) result.add(pport.getProvidedInterface());
		return result;
	}

	@Override
	public List<IAction> getActions(Object port) {
		// The same four actions are offered for every port, whatever interface it currently has.
		return Arrays.asList( //
			action("Create Sender-Receiver Interface", "createSenderReceiverInterface") //
		,	action("Create Client-Server Interface",    "createClientServerInterface") //
		,	action("Create Calibration Parameter Interface",    "createCalibrationParameterInterface") //
		,	action("Delete", "delete") //
		);
	}

	public void createSenderReceiverInterface(PPortPrototype port) {
		// The interface is created in the package of the port's component type, so the port must
		// have a component type.
		SenderReceiverInterface newSender = new ARPackagePortInterfacesCategory().doCreateSenderReceiverInterface(port.getComponentType().getARPackage());
		// A null result leaves the port and its comspecs unchanged.
		if (newSender==null) return;
		port.setProvidedInterface(newSender);
		// remove Unqueuedsender, Queuedsender, and Server comspecs
		for (Iterator<PPortComSpec> it=port.getProvidedComSpecs().iterator(); it.hasNext();) {
			PPortComSpec comSpec = it.next();
			if (comSpec instanceof UnqueuedSenderComSpec //
			   ||comSpec instanceof QueuedSenderComSpec //
			   ||comSpec instanceof ServerComSpec //
			   ) {
				it.remove();
			}
		}
	}

	public void createClientServerInterface(PPortPrototype port) {
		// Same steps as the sender-receiver case, and the same three comspec types are removed.
		ClientServerInterface newSender = new ARPackagePortInterfacesCategory().doCreateClientServerInterface(port.getComponentType().getARPackage());
		if (newSender==null) return;
		port.setProvidedInterface(newSender);
		// remove Unqueuedsender, Queuedsender, and Server comspecs
		for (Iterator<PPortComSpec> it=port.getProvidedComSpecs().iterator(); it.hasNext();) {
			PPortComSpec comSpec = it.next();
			if (comSpec instanceof UnqueuedSenderComSpec //
					 || comSpec instanceof QueuedSenderComSpec //
					 || comSpec instanceof ServerComSpec //
				) {
					it.remove();
				}
		}
	}

	public void createCalibrationParameterInterface(PPortPrototype port) {
		// Same steps again for a calibration parameter interface.
		CalprmInterface newSender = new ARPackagePortInterfacesCategory().doCreateCalibrationParameterInterface(port.getComponentType().getARPackage());
		if (newSender==null) return;
		port.setProvidedInterface(newSender);
		// remove Unqueuedsender, Queuedsender, and Server comspecs
		for (Iterator<PPortComSpec> it=port.getProvidedComSpecs().iterator(); it.hasNext();) {
			PPortComSpec comSpec = it.next();
			if (comSpec instanceof UnqueuedSenderComSpec //
					 || comSpec instanceof QueuedSenderComSpec //
					 || comSpec instanceof ServerComSpec //
				) {
					it.remove();
				}
		}
	}

	/**
	 * The port argument is not used; every selected PPortPrototype is deleted together, and other
	 * selected objects are ignored.
	 */
	public void delete(PPortPrototype port) {
		List<PPortPrototype> ports = new ArrayList<PPortPrototype>();
		for (EObject e : getSelectedObjects()) {
			if (e instanceof PPortPrototype) ports.add((PPortPrototype)e);
		}
		PPortPrototype_ExtendedApi.delete(ports);
		// The tree is refreshed after the deletion so removed ports no longer show.
		refreshAll();
	}

	@Override
	public String getImageName(Object element) {
		return PortPrototype_ExtendedApi.getImageName((PPortPrototype)element);
	}

}
