/*
 * Tree item for a provided port in the main browser: it labels the port, shows the port's provided
 * interface as its only child, and offers menu actions whose second strings name the public
 * methods here. The three create methods share one sequence: ask an extended-API helper to build a
 * new interface in the package of the port's component type, stop if it returns null, attach the
 * result as the provided interface, then strip sender and server com specs from the port. Deletion
 * works on the current selection rather than on the single port passed in.
 */
package com.calveria.ab.aat30.ui.mainBrowser.software;

import autosar3x.genericstructure.infrastructure.ARObject;
import autosar3x.swcomponent.communication.PPortComSpec;
import autosar3x.swcomponent.communication.QueuedSenderComSpec;
import autosar3x.swcomponent.communication.ServerComSpec;
import autosar3x.swcomponent.communication.UnqueuedSenderComSpec;
import autosar3x.swcomponent.components.PPortPrototype;
import autosar3x.swcomponent.measurementandcalibration.characteristic.CalprmInterface;
import autosar3x.swcomponent.portinterface.ClientServerInterface;
import autosar3x.swcomponent.portinterface.SenderReceiverInterface;

import com.calveria.ab.common30.ui.extendedapi.swcomponent.CalprmInterface_ExtendedApi;
import com.calveria.ab.common30.ui.extendedapi.swcomponent.ClientServerInterface_ExtendedApi;
import com.calveria.ab.common30.ui.extendedapi.swcomponent.PPortPrototype_ExtendedApi;
import com.calveria.ab.common30.ui.extendedapi.swcomponent.PortPrototype_ExtendedApi;
import com.calveria.ab.common30.ui.extendedapi.swcomponent.SenderReceiverInterface_ExtendedApi;
import com.calveria.ab.common30.ui.treeitems.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.UiUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.ui.EMFEditUIPlugin;
import org.eclipse.jface.action.IAction;

public class PPortPrototypeItem extends AbstractItem {

	@Override
	public String getText(Object object) {
		return UiUtil.getText( object );
	}
	
	@Override
	public String getImageName(Object element) {
		return PortPrototype_ExtendedApi.getImageName((PPortPrototype)element);
	}

	/**
	 * Yields at most one element, the provided interface, so a port without one shows no children;
	 * the list is built fresh on each call.
	 */
	public Collection<?> getChildren(Object portObject) {
		List<ARObject> result = new ArrayList<ARObject>();
		PPortPrototype pport = (PPortPrototype) portObject;
		
		if ( pport.getProvidedInterface() != null ) {
			result.add( pport.getProvidedInterface() );
		}
		return result;
	}

	@Override
	public List<IAction> getActions(Object port) {
		// Each action pairs a menu label with the name of a method below; the delete label is read
		// from the EMF edit UI plugin's resources.
		return Arrays.asList(
				action("Create Sender-Receiver Interface", "createSenderReceiverInterface" ),
				action("Create Client-Server Interface", "createClientServerInterface" ),
				action("Create Calibration Parameter Interface", "createCalibrationParameterInterface" ),
				action(EMFEditUIPlugin.INSTANCE.getString("_UI_Delete_menu_item"),"delete")
		);
	}
	
	public void createSenderReceiverInterface( PPortPrototype port) {
		SenderReceiverInterface newSender = SenderReceiverInterface_ExtendedApi.createSenderReceiverInterface( port.getComponentType().getARPackage() );
		// A null result leaves the port untouched, so both its interface and its com specs stay as
		// they were.
		if ( newSender == null ) return;
		port.setProvidedInterface( newSender );
		// remove sender and server comspecs
		for( Iterator<PPortComSpec> it =   port.getProvidedComSpecs().iterator(); it.hasNext(); ) {
			PPortComSpec comSpec = it.next();
			// Removal goes through the iterator so the list can shrink while being walked; a com
			// spec of any other type stays on the port.
			if ( comSpec instanceof UnqueuedSenderComSpec || comSpec instanceof QueuedSenderComSpec || comSpec instanceof ServerComSpec ) {
				it.remove();
			}
		}
	}
	public void createClientServerInterface( PPortPrototype port) {
		ClientServerInterface newSender = ClientServerInterface_ExtendedApi.createClientServerInterface( port.getComponentType().getARPackage() );
		if ( newSender == null ) return;
		// Same order as the sender-receiver case: the new interface is in place before the com
		// specs are filtered.
		port.setProvidedInterface( newSender );
		// remove sender and server comspecs
		for( Iterator<PPortComSpec> it =   port.getProvidedComSpecs().iterator(); it.hasNext(); ) {
			PPortComSpec comSpec = it.next();
			if ( comSpec instanceof UnqueuedSenderComSpec || comSpec instanceof QueuedSenderComSpec || comSpec instanceof ServerComSpec ) {
				it.remove();
			}
		}
	}
	public void createCalibrationParameterInterface( PPortPrototype port) {
		// Unlike the other two helpers, this one also receives the inherited dialogUtil.
		CalprmInterface newSender = CalprmInterface_ExtendedApi.createCalibrationParameterInterface( port.getComponentType().getARPackage(),dialogUtil );
		if ( newSender == null ) return;
		port.setProvidedInterface( newSender );
		// remove sender and server comspecs
		for( Iterator<PPortComSpec> it =   port.getProvidedComSpecs().iterator(); it.hasNext(); ) {
			PPortComSpec comSpec = it.next();
			if ( comSpec instanceof UnqueuedSenderComSpec || comSpec instanceof QueuedSenderComSpec || comSpec instanceof ServerComSpec ) {
				it.remove();
			}
		}
	}
	
	/**
	 * The port argument is not read; every PPortPrototype in the current selection is gathered,
	 * other selected objects are skipped, and the whole list is deleted in one call before all
	 * views are refreshed.
	 */
	public void delete( PPortPrototype port ) {
		List<PPortPrototype> ports = new ArrayList<PPortPrototype>();
		for( EObject e : getSelectedObjects() ) {
			if ( e instanceof PPortPrototype )
				ports.add( (PPortPrototype)e );
		}
		PPortPrototype_ExtendedApi.delete( ports );
		refreshAll();
	}


}
