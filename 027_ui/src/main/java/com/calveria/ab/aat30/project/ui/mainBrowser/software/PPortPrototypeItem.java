/*
 * Shows a provided port as a tree node whose only possible child is the interface it provides, and
 * offers menu actions that change or delete ports. The three create actions follow the same steps.
 * Each builds a new interface in the package of the port's component type. If that call returns
 * null, the port is left as it was. Otherwise the new interface becomes the port's provided
 * interface, and any unqueued sender, queued sender or server com specs are removed from the port.
 * Delete ignores its argument and works on every port in the current selection, then refreshes the
 * tree.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.software;

import autosar3x.genericstructure.infrastructure.ARObject;
import autosar3x.swcomponent.communication.PPortComSpec;
import autosar3x.swcomponent.communication.QueuedSenderComSpec;
import autosar3x.swcomponent.communication.ServerComSpec;
import autosar3x.swcomponent.communication.UnqueuedSenderComSpec;
import autosar3x.swcomponent.components.PPortPrototype;
import autosar3x.swcomponent.measurementandcalibration.characteristic.CalprmInterface;
import autosar3x.swcomponent.portinterface.ClientServerInterface;
import autosar3x.swcomponent.portinterface.SenderReceiverInterface;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.ab.common30.ui.extendedapi.swcomponent.CalprmInterface_ExtendedApi;
import com.calveria.ab.common30.ui.extendedapi.swcomponent.ClientServerInterface_ExtendedApi;
import com.calveria.ab.common30.ui.extendedapi.swcomponent.PPortPrototype_ExtendedApi;
import com.calveria.ab.common30.ui.extendedapi.swcomponent.PortPrototype_ExtendedApi;
import com.calveria.ab.common30.ui.extendedapi.swcomponent.SenderReceiverInterface_ExtendedApi;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.commons.treeviewer.Tree;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.ui.EMFEditUIPlugin;
import org.eclipse.jface.action.IAction;

/**
 * Class for Model class PPortPrototype UI (tree panel representation).
 */
@Tree(parents = { "default", "{com.calveria.ab.aat30.ui.mainBrowser.software.CompositionTypeCompositeComponentsItem,"
		+ "com.calveria.ab.aat30.ui.mainBrowser.software.CompositionTypeProvidedPortsCategory}" }, extendedClasses = PPortPrototype.class)
public class PPortPrototypeItem extends AbstractItem {

	/**
	 * ID for PPortPrototypeItem class
	 */
	public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.software.PPortPrototypeItem";

	// The label comes from the shared UiUtil text helper, so this node is named the same way as
	// other items that use it.
	@Override
	public String getText(Object object) {
		return UiUtil.getText(object);
	}

	// The icon is picked per port by the port API. Any object that is not a PPortPrototype fails
	// the cast with a ClassCastException.
	@Override
	public String getImageName(Object element) {
		return PortPrototype_ExtendedApi.getImageName((PPortPrototype) element);
	}

	// Returns a list with the provided interface as its one entry, or an empty list when no
	// interface is set, so a port without an interface shows no children.
	public Collection<?> getChildren(Object portObject) {
		List<ARObject> result = new ArrayList<ARObject>();
		PPortPrototype pport = (PPortPrototype) portObject;
		if (pport.getProvidedInterface() != null) {
			result.add(pport.getProvidedInterface());
		}
		return result;
	}

	// Builds four menu entries. The second string of each entry matches the name of a method in
	// this class, so a renamed method must be renamed here too. The delete label is read from the
	// EMF edit UI resource string for the standard delete item.
	@Override
	public List<IAction> getActions(Object port) {
		return Arrays.asList(action("Create Sender-Receiver Interface", "createSenderReceiverInterface"),
				action("Create Client-Server Interface", "createClientServerInterface"),
				action("Create Calibration Parameter Interface", "createCalibrationParameterInterface",
						"/icons/full/obj16/CalprmInterface.gif"),
				action(EMFEditUIPlugin.INSTANCE.getString("_UI_Delete_menu_item"), "delete"));
	}

	// The port's component type must not be null here, because its package is read directly to
	// hold the new interface.
	public void createSenderReceiverInterface(PPortPrototype port) {
		SenderReceiverInterface newSender = SenderReceiverInterface_ExtendedApi.createSenderReceiverInterface(port
				.getComponentType().getARPackage());
		
		// A null result leaves both the interface and the com specs untouched.
		if( newSender == null){
			return;
		}

		// Replaces whatever interface the port provided before.
		port.setProvidedInterface(newSender);

		// drop the sender and server com specs of the previous interface
		Iterator<PPortComSpec> it = port.getProvidedComSpecs().iterator();
		// Uses the iterator's remove so the list can shrink while it is walked. Removing through
		// the list inside a for-each loop would throw ConcurrentModificationException. Com specs
		// of any other kind stay on the port.
		while (it.hasNext()) {
			PPortComSpec comSpec = it.next();
			if (comSpec instanceof UnqueuedSenderComSpec || comSpec instanceof QueuedSenderComSpec
					|| comSpec instanceof ServerComSpec) {
				it.remove();
			}
		}
	}

	// Same steps as the sender-receiver case, with a client-server interface created in the
	// component type's package.
	public void createClientServerInterface(PPortPrototype port) {
		ClientServerInterface newSender = ClientServerInterface_ExtendedApi.createClientServerInterface(port
				.getComponentType().getARPackage());

		if( newSender == null){
			return;
		}

		port.setProvidedInterface(newSender);

		Iterator<PPortComSpec> it = port.getProvidedComSpecs().iterator();
		while (it.hasNext()) {
			PPortComSpec comSpec = it.next();
			if (comSpec instanceof UnqueuedSenderComSpec || comSpec instanceof QueuedSenderComSpec
					|| comSpec instanceof ServerComSpec) {
				it.remove();
			}
		}
	}
	
	// Same steps as the sender-receiver case, except that creation is also given the dialog helper
	// from getDialogUtil.
	public void createCalibrationParameterInterface(PPortPrototype port) {
		CalprmInterface newSender = CalprmInterface_ExtendedApi.createCalibrationParameterInterface(port
				.getComponentType().getARPackage(), getDialogUtil());

		if( newSender == null){
			return;
		}

		port.setProvidedInterface(newSender);

		Iterator<PPortComSpec> it = port.getProvidedComSpecs().iterator();
		while (it.hasNext()) {
			PPortComSpec comSpec = it.next();
			if (comSpec instanceof UnqueuedSenderComSpec || comSpec instanceof QueuedSenderComSpec
					|| comSpec instanceof ServerComSpec) {
				it.remove();
			}
		}
	}
	
	// The argument is not read. For example, a selection of two ports and one interface deletes
	// just the two ports, and an empty selection passes an empty list.
	public void delete(PPortPrototype dummy){
		List<PPortPrototype> ports = new ArrayList<>();
		for(EObject e : getSelectedEObjects()){
			if(e instanceof PPortPrototype){
				ports.add( (PPortPrototype)e);
			}
		}
		
		PPortPrototype_ExtendedApi.delete(ports);
		
		// Redraws the tree after the deletion so removed ports disappear.
		refreshAll();
		
	}
}
