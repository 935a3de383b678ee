/*
 * Shows an ECU's delegation hardware connections as tree children and creates plain or
 * memory-mapped ones. Both create methods follow the same steps: build an empty connection, ask in
 * a dialog for a short name, an outer port and an inner port taken from the ECU's own ports, then
 * set the name, compute identifiers against the ECU, set the ports, add the connection to the ECU
 * and show it. They differ in their short-name fields. The plain variant uses a composite
 * short-name and package field and checks names against the identifiables of the ECU's package,
 * while the memory-mapped variant uses a simple short-name field. They also differ when no outer
 * port is chosen: only the memory-mapped variant passes the unused object to Ops.DESTROY.
 */
package com.calveria.ab.aat30.ui.mainBrowser.ecu;

import autosar3x.ecuresource.DelegationHWConnection;
import autosar3x.ecuresource.ECU;
import autosar3x.ecuresource.EcuresourceFactory;
import autosar3x.ecuresource.HWConnection;
import autosar3x.ecuresource.HWPort;
import autosar3x.ecuresource.memory.MemoryFactory;
import autosar3x.ecuresource.memory.MemoryMappedDelegationHWConnection;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.Ops;
import com.calveria.ab.common30.ui.treeitems.ShortNameCompositeField;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.ui.util.Methods;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.validators.NotNullValidator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.IMessageProvider;

public class ECUDelegationHWConnectionsCategory extends AbstractItem {

	/**
	 * The argument must be an ECU. Memory-mapped delegation connections are kept only if they are
	 * DelegationHWConnection subtypes. Order follows the ECU's connection list.
	 */
	public Collection<?> getChildren(Object eCUObject) {

		//--- Get the root element
		final ECU eCU = (ECU) eCUObject;
		
		List<HWConnection> result = new ArrayList<HWConnection>();
		for (HWConnection hc : eCU.getConnections()) {
			if (hc instanceof DelegationHWConnection) {
				result.add(hc);
			} 
		}
		return result;
	}
	
	@Override
	public List<IAction> getActions(Object eCUObject) {

		// Each second argument is the exact name of a public create method below.
		return Arrays.asList(
				
			//----------------------------------------------------------------------
			// Create Delegation HW Connection
			//----------------------------------------------------------------------
			action("Create Delegation HW Connection", "createDelegationHWConnection"),
			
			//----------------------------------------------------------------------
			// Create Memory Mapped Delegation HW Connection
			//----------------------------------------------------------------------
			action("Create Memory Mapped Delegation HW Connection", "createMemoryMappedDelegationHWConnection")
		);
	}
	
	/**
	 * The new connection stays outside the model until the dialog succeeds and an outer port is
	 * set.
	 */
	public void createDelegationHWConnection(final ECU currentECU) throws OperationCanceledException {

		//----------------------------------------------------------------------
		// Operation #1 : create new object
		//----------------------------------------------------------------------
		final DelegationHWConnection newDelegationHWConnection = EcuresourceFactory.eINSTANCE.createDelegationHWConnection();
	
		//----------------------------------------------------------------------
		// Operation #2 : gather information
		//----------------------------------------------------------------------
		HWPort portSource = null;
		// Both ports are null while the fields are built, so neither choice field starts with a
		// selection.
		HWPort portTarget = null;
		
		//--- Short name
		final TextField fShortName = UiUtil.createShortNameTextField(newDelegationHWConnection.getShortName(), IdentifiableUtil30.getIdentifiables(currentECU.getARPackage()));
		//--- First field : short name + package path
		final ShortNameCompositeField shortNameAndPackageFields = 
				new ShortNameCompositeField(newDelegationHWConnection, currentECU, fShortName, this);	//--- Second field : source port for the delegated port
	// Offers every port of the ECU itself, not the ports of its contained elements.
	final ChoiceField<HWPort> fECUouterport = new ChoiceField<HWPort>("ECU outer port", portSource, currentECU.getPorts()) {
		@Override
		public String getText(final HWPort e) {
			return dialogUtil.print(e);
		}
	};
	fECUouterport.setValidator( new NotNullValidator("ECU outer port is mandatory", IMessageProvider.ERROR) );
		
	//--- Third field : target port for the delegated port
	final List<HWPort> targets = new ArrayList<HWPort>(currentECU.getPorts());
	// portSource is still null here, so this removes only a null entry, if any. The inner list is
	// a copy of all ECU ports, and the ECU's own list is left unchanged.
	targets.remove(portSource);
	// The inner port range does not depend on the outer port selection and can include the same
	// port.
	final ChoiceField<HWPort> fInnerport = new ChoiceField<HWPort>("inner port", portTarget, targets) {
		@Override
		public String getText(final HWPort e) {
			return dialogUtil.print(e);
		}
	};
	fInnerport.setValidator( new NotNullValidator("Inner port is mandatory", IMessageProvider.ERROR) );
		
		//--- Call the dialog to get values from the user
		openDialog(CREATE_DLG,
				"Create Delegation HW Connection", shortNameAndPackageFields, fECUouterport, fInnerport);

		//----------------------------------------------------------------------
		// Operation #3 : set new object attributes from gathered info
		//----------------------------------------------------------------------
		//--- First set value short name
		newDelegationHWConnection.setShortName(shortNameAndPackageFields.getValue());
		//--- Set outer and inner port
		portSource = fECUouterport.getValue();
		// Read after the dialog returns; an empty inner port is allowed further down.
		portTarget = fInnerport.getValue();

		// Only the outer port decides whether creation goes on.
		final boolean val = portSource == null;	

		//----------------------------------------------------------------------
		// Operation #4 : object can be created
		//----------------------------------------------------------------------
		if(val) {
			Ops.INFO("At least one port should be assigned to the connection : creation canceled");
			// The connection is left unattached, and nothing is added to the ECU.
			return;
		}
		
		//----------------------------------------------------------------------
		// Operation #5 : create new object (associating everything required:
		// identifier, adding, ...)
		//----------------------------------------------------------------------
		Methods.ARElement_computeIdentifiers(newDelegationHWConnection, currentECU);
		// The outer port is always set before the optional inner port.
		newDelegationHWConnection.setOuterPort(portSource);
		if (portTarget != null) newDelegationHWConnection.setInnerPort(portTarget);
		// Added last, after identifiers and both ports are in place.
		currentECU.getConnections().add(newDelegationHWConnection);
		//----------------------------------------------------------------------
		// Operation #6 : object shall be displayed
		//----------------------------------------------------------------------
		showObjectsInView(Collections.singleton(newDelegationHWConnection));
		
	}

	/**
	 * Same flow as createDelegationHWConnection, with a plain short-name field and a different
	 * factory.
	 */
	public void createMemoryMappedDelegationHWConnection(final ECU currentECU) throws OperationCanceledException {

		//----------------------------------------------------------------------
		// Operation #1 : create new object
		//----------------------------------------------------------------------
		final MemoryMappedDelegationHWConnection newMemoryMappedDelegationHWConnection = MemoryFactory.eINSTANCE.createMemoryMappedDelegationHWConnection();
	
		//----------------------------------------------------------------------
		// Operation #2 : gather information
		//----------------------------------------------------------------------
		HWPort portSource = null;
		// Null start values mean no preselection in either port field.
		HWPort portTarget = null;
		
		//--- First field : short name
		final TextField fShortName = UiUtil.createShortNameTextField(currentECU);
	//--- Second field : source port for the delegated port
	final ChoiceField<HWPort> fECUouterport = new ChoiceField<HWPort>("ECU outer port", portSource, currentECU.getPorts()) {
		// Ports are labelled through dialogUtil, the same as in the plain variant.
		@Override
		public String getText(final HWPort e) {
			return dialogUtil.print(e);
		}
	};
	fECUouterport.setValidator( new NotNullValidator("ECU outer port is mandatory", IMessageProvider.ERROR) );
		
	//--- Third field : target port for the delegated port
	final List<HWPort> targets = new ArrayList<HWPort>(currentECU.getPorts());
	// portSource is null at this point, so the copied list still holds every ECU port.
	targets.remove(portSource);
	final ChoiceField<HWPort> fInnerport = new ChoiceField<HWPort>("inner port", portTarget, targets) {
		@Override
		public String getText(final HWPort e) {
			return dialogUtil.print(e);
		}
	};
	// The validator marks the inner port as mandatory in the dialog, but the code below still
	// accepts a null inner port.
	fInnerport.setValidator( new NotNullValidator("Inner port is mandatory", IMessageProvider.ERROR) );
		
		//--- Call the dialog to get values from the user
		openDialog(CREATE_DLG,
				"Create Memory Mapped Delegation HW Connection", fShortName, fECUouterport, fInnerport);

		//----------------------------------------------------------------------
		// Operation #3 : set new object attributes from gathered info
		//----------------------------------------------------------------------
		//--- First set value short name
		newMemoryMappedDelegationHWConnection.setShortName(fShortName.getValue());
		//--- Set outer and inner port
		portSource = fECUouterport.getValue();
		// Both values are read before any check, and the short name is already set.
		portTarget = fInnerport.getValue();
		

		// True only when no outer port was chosen.
		final boolean val = portSource == null;	

		//----------------------------------------------------------------------
		// Operation #4 : object can be created
		//----------------------------------------------------------------------
		if(val) {
			Ops.INFO("At least one port should be assigned to the connection : creation canceled");
			// The object was never added to the ECU and is disposed of before returning.
			Ops.DESTROY(newMemoryMappedDelegationHWConnection); 
			return;
		}
		
		//----------------------------------------------------------------------
		// Operation #5 : create new object (associating everything required:
		// identifier, adding, ...)
		//----------------------------------------------------------------------
		Methods.ARElement_computeIdentifiers(newMemoryMappedDelegationHWConnection, currentECU);
		// The outer port is set first, and the inner port only when one was chosen.
		newMemoryMappedDelegationHWConnection.setOuterPort(portSource);
		if (portTarget != null) newMemoryMappedDelegationHWConnection.setInnerPort(portTarget);
		// The connection becomes part of the ECU only here, after its identifiers are computed.
		currentECU.getConnections().add(newMemoryMappedDelegationHWConnection);
		//----------------------------------------------------------------------
		// Operation #6 : object shall be displayed
		//----------------------------------------------------------------------
		showObjectsInView(Collections.singleton(newMemoryMappedDelegationHWConnection));
		
	}
}
