/*
 * Default tree node for a receiver port, also shown under a composition's required-ports category.
 * Its label pairs the port name with the reference name of the required interface, and its only
 * child is that interface. Three actions replace the port's required interface with a new
 * sender-receiver, client-server or calibration interface, created in the package of the port's
 * component type; each then purges receiver and client com specs from the port. The fourth action
 * deletes every selected port at once.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.software;

import autosar3x.genericstructure.infrastructure.ARObject;
import autosar3x.swcomponent.communication.ClientComSpec;
import autosar3x.swcomponent.communication.QueuedReceiverComSpec;
import autosar3x.swcomponent.communication.RPortComSpec;
import autosar3x.swcomponent.communication.UnqueuedReceiverComSpec;
import autosar3x.swcomponent.components.RPortPrototype;
import autosar3x.swcomponent.measurementandcalibration.characteristic.CalprmInterface;
import autosar3x.swcomponent.portinterface.ClientServerInterface;
import autosar3x.swcomponent.portinterface.SenderReceiverInterface;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.ab.common30.ui.extendedapi.swcomponent.CalprmInterface_ExtendedApi;
import com.calveria.ab.common30.ui.extendedapi.swcomponent.ClientServerInterface_ExtendedApi;
import com.calveria.ab.common30.ui.extendedapi.swcomponent.PortPrototype_ExtendedApi;
import com.calveria.ab.common30.ui.extendedapi.swcomponent.RPortPrototype_ExtendedApi;
import com.calveria.ab.common30.ui.extendedapi.swcomponent.SenderReceiverInterface_ExtendedApi;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.commons.treeviewer.Tree;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.ui.EMFEditUIPlugin;
import org.eclipse.jface.action.IAction;

@Tree(parents = {
		"default",
		"{com.calveria.ab.aat30.ui.mainBrowser.software.CompositionTypeCompositeComponentsItem,com.calveria.ab.aat30.ui.mainBrowser.software.CompositionTypeRequiredPortsCategory}"},
		extendedClasses = RPortPrototype.class)
public class RPortPrototypeItem extends AbstractItem {
	public static final String ID="com.calveria.ab.aat30.ui.mainBrowser.software.RPortPrototypeItem";


	@Override
	public String getText(Object object) {
		// For a port named Speed with no interface the label reads Speed (?); when an interface is
		// set, its reference name replaces the question mark.
		RPortPrototype rport = (RPortPrototype) object;
		return rport.getShortName() + " ("
				+ (rport.getRequiredInterface() != null ? IdentifiableUtil30.getRefName(rport.getRequiredInterface()) : "?")
				+ ")";
	}

	@Override
	public String getImageName(Object element) {
		return PortPrototype_ExtendedApi.getImageName((RPortPrototype) element);
	}

	public Collection<?> getChildren(Object portObject) {
		// Returns a fresh list that holds at most one element, the required interface, so a port
		// without one shows no children.
		List<ARObject> result = new ArrayList<ARObject>();
		RPortPrototype rport = (RPortPrototype) portObject;
		if (rport.getRequiredInterface() != null) {
			result.add(rport.getRequiredInterface());
		}
		return result;
	}

	@Override
	public List<IAction> getActions(Object port) {
		// Every port gets the same four actions; the delete label is read from the EMF edit UI
		// plugin's _UI_Delete_menu_item string.
		return Arrays.asList(action("Create Sender-Receiver Interface", "createSenderReceiverInterface"),
				action("Create Client-Server Interface", "createClientServerInterface"),
				action("Create Calibration Parameter Interface", "createCalibrationParameterInterface",
						"/icons/full/obj16/CalprmInterface.gif"),
				action(EMFEditUIPlugin.INSTANCE.getString("_UI_Delete_menu_item"), "delete"));
	}

	public void createSenderReceiverInterface(RPortPrototype port) {

		// getComponentType must be non-null here, because its package is where the new interface
		// is created.
		SenderReceiverInterface newSender = SenderReceiverInterface_ExtendedApi.createSenderReceiverInterface(port.getComponentType().getARPackage());
		// A null result leaves the port and its com specs untouched; this is the only exit before
		// the port is changed.
		if (newSender == null) {
			return;
		}
		port.setRequiredInterface(newSender);
		// Removal goes through the iterator so the list can shrink during the walk without a
		// ConcurrentModificationException. Unqueued receiver, queued receiver and client com specs
		// are dropped; other RPortComSpec kinds stay.
		for (Iterator<RPortComSpec> it = port.getRequiredComSpecs().iterator(); it.hasNext();) {
			RPortComSpec comSpec = it.next();
			if (comSpec instanceof UnqueuedReceiverComSpec || comSpec instanceof QueuedReceiverComSpec || comSpec instanceof ClientComSpec) {
				it.remove();
			}
		}
	}

	public void createClientServerInterface(RPortPrototype port) {

		ClientServerInterface newSender = ClientServerInterface_ExtendedApi.createClientServerInterface(port.getComponentType().getARPackage());
		if (newSender == null) {
			return;
		}
		// Same order as createSenderReceiverInterface: the interface is set first, then the com
		// specs are purged.
		port.setRequiredInterface(newSender);
		for (Iterator<RPortComSpec> it = port.getRequiredComSpecs().iterator(); it.hasNext();) {
			RPortComSpec comSpec = it.next();
			if (comSpec instanceof UnqueuedReceiverComSpec || comSpec instanceof QueuedReceiverComSpec || comSpec instanceof ClientComSpec) {
				it.remove();
			}
		}
	}

	public void createCalibrationParameterInterface(RPortPrototype port) {

		// Unlike the other two creators, this one also receives getDialogUtil().
		CalprmInterface newSender = CalprmInterface_ExtendedApi.createCalibrationParameterInterface(port.getComponentType().getARPackage(),
				getDialogUtil());
		if (newSender == null) {
			return;
		}
		port.setRequiredInterface(newSender);
		for (Iterator<RPortComSpec> it = port.getRequiredComSpecs().iterator(); it.hasNext();) {
			RPortComSpec comSpec = it.next();
			if (comSpec instanceof UnqueuedReceiverComSpec || comSpec instanceof QueuedReceiverComSpec || comSpec instanceof ClientComSpec) {
				it.remove();
			}
		}
	}

	// The port argument is not used. Every RPortPrototype in the current selection is gathered and
	// other selected objects are skipped; all are deleted in one call, then the whole view is
	// refreshed.
	public void delete(RPortPrototype port) {
		List<RPortPrototype> ports = new ArrayList<RPortPrototype>();
		for (EObject e : getSelectedEObjects()) {
			if (e instanceof RPortPrototype) {
				ports.add((RPortPrototype) e);
			}
		}
		RPortPrototype_ExtendedApi.delete(ports);
		refreshAll();
	}
}
