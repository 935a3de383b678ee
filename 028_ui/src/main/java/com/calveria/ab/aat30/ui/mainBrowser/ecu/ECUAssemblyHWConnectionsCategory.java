/*
 * Shows an ECU's assembly hardware connections as tree children and creates new ones, either plain
 * or memory-mapped. getChildren keeps only the ECU connections that are AssemblyHWConnection
 * instances. Each public create method builds an empty connection from its factory and passes it,
 * with a dialog title, to one shared private method. That method opens a dialog whose choice
 * fields are chained: the chosen provider element supplies the provider port list, and the chosen
 * provider port shapes the other-port list. After the dialog, the connection gets its short name,
 * identifiers and ports, is added to the ECU and is shown in the view.
 */
package com.calveria.ab.aat30.ui.mainBrowser.ecu;

import autosar3x.ecuresource.AssemblyHWConnection;
import autosar3x.ecuresource.ECU;
import autosar3x.ecuresource.HWConnection;
import autosar3x.ecuresource.HWElement;
import autosar3x.ecuresource.HWPort;
import autosar3x.ecuresource.memory.MemoryFactory;
import autosar3x.ecuresource.memory.MemoryMappedAssemblyHWConnection;
import autosar3x.ecuresource.memory.ProvidedMemorySegment;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.common.ui.dialogs.fields.DynamicChoiceField;
import com.calveria.ab.common.ui.treeitems.AbstractDialogTreeItem;
import com.calveria.ab.common30.ui.treeitems.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.Ops;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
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

public class ECUAssemblyHWConnectionsCategory extends AbstractItem {

	/**
	 * The argument is cast to ECU, so any other type fails with a ClassCastException.
	 * Memory-mapped assembly connections are subtypes of AssemblyHWConnection and pass the filter
	 * too.
	 */
	public Collection<?> getChildren(Object eCUObject) {

		//--- Get the root element
		final ECU eCU = (ECU) eCUObject;
		
		// A fresh list in the ECU's own order; for connections [assembly A, delegation D,
		// memory-mapped M] the result is [A, M].
		List<HWConnection> result = new ArrayList<HWConnection>();
		for (HWConnection hc : eCU.getConnections()) {
			if (hc instanceof AssemblyHWConnection) {
				result.add(hc);
			} 
		}
		return result;
	}
	
	@Override
	public List<IAction> getActions(Object eCUObject) {

		// The second argument of each action is the exact name of a public create method in this
		// class.
		return Arrays.asList(
				
			//----------------------------------------------------------------------
			// Create Assembly HW Connection
			//----------------------------------------------------------------------
			action("Create Assembly HW Connection", "createAssemblyHWConnection"),
			
			//----------------------------------------------------------------------
			// Create Memory Mapped Assembly HW Connection
			//----------------------------------------------------------------------
			action("Create Memory Mapped Assembly HW Connection", "createMemoryMappedAssemblyHWConnection")
		);
	}
	// Inner class pairing a hw element with one of its ports
	protected class HWElementHWPortCouple {

		 /**
		  * Both fields are set only through the constructor and have no setters.
		  */
		 private HWElement hwelt = null;
		private HWPort hwport = null;
	    
	    /**
	     * The first argument is kept as the hardware element and the second as its port.
	     */
	    public HWElementHWPortCouple(HWElement port, HWPort dep) {
	         super();
	        this.hwelt = port;
	        this.hwport = dep;
	    }
	    public HWElement getHWElement() { return hwelt; }
	    public HWPort getHWPort() { return hwport; }
	    public String print() {
	    	// Joins the two short names with " - ", so element "Seg1" and port "P0" give "Seg1 -
	    	// P0"; both fields must be non-null.
	    	return hwelt.getShortName()+" - "+hwport.getShortName();
	    }
	}

	/**
	 * The plain variant differs from the memory-mapped one only in the factory used and the dialog
	 * title.
	 */
	public void createAssemblyHWConnection(final ECU currentECU) throws OperationCanceledException {

		//----------------------------------------------------------------------
		// Operation #1 : create new object
		//----------------------------------------------------------------------
		final AssemblyHWConnection newAssemblyHWConnection = 
				Autosar3xFactory.eINSTANCE.createAssemblyHWConnection();
	
		createAssemblyHWConnection(currentECU, newAssemblyHWConnection, "Create Assembly HW Connection");
	}

	public void createMemoryMappedAssemblyHWConnection(final ECU currentECU) throws OperationCanceledException {

		//----------------------------------------------------------------------
		// Operation #1 : create new object
		//----------------------------------------------------------------------
		final MemoryMappedAssemblyHWConnection newMemoryMappedAssemblyHWConnection = 
				MemoryFactory.eINSTANCE.createMemoryMappedAssemblyHWConnection();
	
		createAssemblyHWConnection(currentECU, newMemoryMappedAssemblyHWConnection, 
				"Create Memory Mapped Assembly HW Connection");
	}
	/**
	 * Shared by both create actions, so the connection arrives already built and is not yet part
	 * of the ECU model.
	 */
	private void createAssemblyHWConnection(final ECU currentECU, final AssemblyHWConnection newAssemblyHWConnection, 
			final String title) {
		//----------------------------------------------------------------------
		// Operation #2 : gather information
		//----------------------------------------------------------------------
		HWElement hweltSource = null;
		HWPort portSource = null;
		HWPort portTarget = null ;
		
		//--- First field : short name
		final TextField fShortName = UiUtil.createShortNameTextField(currentECU);
		
		// Second field : hw element  connected
		final ChoiceField<HWElement> fProviderhwelement = new ChoiceField<HWElement>("provider hw element", hweltSource, currentECU.getContainedElements() ) {
			@Override
			public String getText(final HWElement h) {
				return dialogUtil.print(h);
			} 
		};
		fProviderhwelement.setValidator( new NotNullValidator("Provider hw element is mandatory", IMessageProvider.ERROR) );
		// Third field : port of the hw element connected
		//--- Dynamic choice field
		
		final ChoiceField<HWPort> fProviderport = new DynamicChoiceField<HWPort>("provider port") {
			@Override
			public String getText(final HWPort e) {
				return dialogUtil.print(e);
			}
			protected List<HWPort> getDynamicValueRange() {
				// An empty list rather than null keeps the field usable while no element is
				// chosen.
				if( fProviderhwelement.getValue() == null ) return new ArrayList<HWPort>();
				return fProviderhwelement.getValue().getPorts();
			}
		}.refreshFor(fProviderhwelement);
		fProviderport.setValidator( new NotNullValidator("Provider port is mandatory", IMessageProvider.ERROR) );
		
	// Fourth field : other port
	final ChoiceField<HWPort> fOtherports = new AbstractDialogTreeItem.DynamicChoiceField<HWPort>("other port") {
		@Override
		public String getText(final HWPort o) {
			return dialogUtil.print(o);
		}
		protected List<HWPort> getDynamicValueRange() {
			List<HWPort> portSources = new ArrayList<HWPort>();
			if (fProviderport.getValue() != null) {
				// Only ports of ProvidedMemorySegment elements are offered. With segments S1{a,b}
				// and S2{c} and provider port a, the range is [b, c].
				for (HWElement he : currentECU.getContainedElements()) {
					//--- check if the hw element is kind of memory segment, then it owns ports
					if (he instanceof ProvidedMemorySegment) {
						for (HWPort p : ((ProvidedMemorySegment) he).getPorts()) {
							// Identity comparison removes just the selected provider port object
							// itself.
							if (fProviderport.getValue() != p) {
								portSources.add(p);
							}							
						}
					}
				}
				return portSources;
			}
			// Reached when no provider port is chosen, giving an empty range.
			return portSources;
		}
	}.refreshFor(fProviderport);
	fOtherports.setValidator( new NotNullValidator("Other port is mandatory", IMessageProvider.ERROR) );
		
		//--- Call the dialog to get values from the user
		openDialog(CREATE_DLG,
				title, fShortName, fProviderhwelement, fProviderport, fOtherports);

		//----------------------------------------------------------------------
		// Operation #3 : set new object attributes from gathered info
		//----------------------------------------------------------------------
		//--- First set short name
		newAssemblyHWConnection.setShortName(fShortName.getValue());

		//--- Set provider port and other port
		hweltSource = fProviderhwelement.getValue();
		portSource = fProviderport.getValue();
		portTarget = fOtherports.getValue();	
		
		// True only when no provider port was chosen; a missing other port does not stop creation.
		final boolean val = portSource == null;

		//----------------------------------------------------------------------
		// Operation #4 : object can be created
		//----------------------------------------------------------------------
		if(val) {
			Ops.INFO("At least one port should be assigned to the connection : creation canceled");
			// The connection was never added to the ECU, so it is disposed of before returning.
			Ops.DESTROY(newAssemblyHWConnection); 
			return;
		}
		
		//----------------------------------------------------------------------
		// Operation #5 : create new object (associating everything required:
		// identifier, adding, ...)
		//----------------------------------------------------------------------
		IdentifiableUtil30.computeIdentifiers(newAssemblyHWConnection);
		// The provider port is added first, so hwPorts holds [provider, other] in that order.
		newAssemblyHWConnection.getHwPorts().add(portSource);
		if (portTarget != null) newAssemblyHWConnection.getHwPorts().add(portTarget);
		// Runs only after identifiers and ports are set, so the connection joins the ECU complete.
		currentECU.getConnections().add(newAssemblyHWConnection);
		//----------------------------------------------------------------------
		// Operation #6 : object shall be displayed
		//----------------------------------------------------------------------
		showObjectsInView(Collections.singleton(newAssemblyHWConnection));
		
	}

}
