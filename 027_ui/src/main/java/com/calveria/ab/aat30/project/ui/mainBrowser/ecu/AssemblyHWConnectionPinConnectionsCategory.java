/*
 * Tree node labelled "Pin Connections" under an assembly hardware connection, listing the
 * connection's connected pins and offering one action that builds a PinHWConnection between two
 * pins. The dialog has four fields in two port/pin pairs: each pin field draws its choices from
 * the pins of the port currently chosen in its pair, and all four carry a not-null validator.
 * After the dialog only the two pins are stored on the new connection, and the ports serve just to
 * narrow the pin lists.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.ecu;

import autosar3x.ecuresource.AssemblyHWConnection;
import autosar3x.ecuresource.EcuresourceFactory;
import autosar3x.ecuresource.HWPin;
import autosar3x.ecuresource.HWPort;
import autosar3x.ecuresource.PinHWConnection;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.Ops;
import com.calveria.ab.treeviewer.AbstractDialogTreeItem;
import com.calveria.commons.treeviewer.Tree;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.validators.IValueValidator;
import com.calveria.eclipse.dialogs.validators.NotNullValidator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.IMessageProvider;

@Tree(
	parents = "com.calveria.ab.aat30.project.ui.mainBrowser.ecu.AssemblyHWConnectionItem"
)
public class AssemblyHWConnectionPinConnectionsCategory extends AbstractItem {
	public static final String ID = "com.calveria.ab.aat30.project.ui.mainBrowser.ecu.AssemblyHWConnectionPinConnectionsCategory";

	/**
	 * Returns the connection's own connected-pins list, the same list createPinHWConnection
	 * appends to, so a new pin connection shows up among these children.
	 */
	public Collection<?> getChildren(Object assemblyHWConnectionObject) {
		AssemblyHWConnection assemblyHWConnection = (AssemblyHWConnection) assemblyHWConnectionObject;
		return assemblyHWConnection.getConnectedPins();
	}
	
	@Override
	public List<IAction> getActions(Object assemblyHWConnectionObject) {
		return Arrays.asList(
				action("Create Pin HW Connection", "createPinHWConnection"));
	}
	
	/**
	 * New Pin HW Connection
	 * 
	 * @param currentAssemblyHWConnection
	 * @throws OperationCanceledException
	 */
	public void createPinHWConnection(AssemblyHWConnection currentAssemblyHWConnection) throws OperationCanceledException {
		// Stays detached until both pins are known; if either pin is missing after the dialog,
		// this object is dropped and nothing is added.
		PinHWConnection newPinHWConnection = EcuresourceFactory.eINSTANCE.createPinHWConnection();
		
		// Default Values
		HWPort portSource = null;
		HWPort portTarget = null;
		HWPin pinSource = null;
		HWPin pinTarget = null; 
		
		// Create Port 1 Fields
        ChoiceField<HWPort> fPort1 = new ChoiceField<HWPort>("port 1", portSource, currentAssemblyHWConnection.getHwPorts()) {
			@Override
		    public String getText(HWPort e) {
				return AssemblyHWConnectionPinConnectionsCategory.this.getDialogUtil().print(e);
		    }
        };
        // Not-null validator with error severity, so the dialog flags an empty port choice as an
        // error; the same validator is put on all four fields.
        fPort1.setValidator((IValueValidator) new NotNullValidator("Field is mandatory", IMessageProvider.ERROR));
        
        AbstractDialogTreeItem.DynamicChoiceField<HWPin> fPin1 = new AbstractDialogTreeItem.DynamicChoiceField<HWPin>("pin 1") {
    		@Override
    		public String getText(HWPin h) {
    			return AssemblyHWConnectionPinConnectionsCategory.this.getDialogUtil().print(h);
    		}
    		// Reads fPort1's current value each time it is called, so the pin choices follow
    		// whichever port is selected; with no port selected it returns null and no pins are
    		// offered.
    		protected List<HWPin> getDynamicValueRange() {
    			if (fPort1.getValue() == null) return null;
    			return fPort1.getValue().getPins();
    		}
    	};
    	// refreshFor registers fPort1 with fPin1, the pin field whose range getDynamicValueRange
    	// derives from fPort1's value.
    	fPin1.refreshFor(fPort1);  	
    	fPin1.setValidator((IValueValidator) new NotNullValidator("Field is mandatory", IMessageProvider.ERROR));
    	
        // Create Port 2 Fields
    	List<HWPort> portsTarget = new ArrayList<HWPort>(currentAssemblyHWConnection.getHwPorts());
    	portsTarget.remove(portSource);
        ChoiceField<HWPort> fPort2 = new ChoiceField<HWPort>("port 2", portTarget, portsTarget) {
			@Override
		    public String getText(HWPort e) {
				return AssemblyHWConnectionPinConnectionsCategory.this.getDialogUtil().print(e);
		    }
        };
        fPort2.setValidator((IValueValidator) new NotNullValidator("Field is mandatory", IMessageProvider.ERROR));
      
        AbstractDialogTreeItem.DynamicChoiceField<HWPin> fPin2 = new AbstractDialogTreeItem.DynamicChoiceField<HWPin>("pin 2") {
    		@Override
    		public String getText(HWPin h) {
    			return AssemblyHWConnectionPinConnectionsCategory.this.getDialogUtil().print(h);
    		}
    		protected List<HWPin> getDynamicValueRange() {
    			if (fPort2.getValue() == null) return null;
    			// Same rule as pin 1: no port 2 selected gives null, otherwise the pins of the
    			// chosen port 2.
    			return fPort2.getValue().getPins();
    		}
    	};
    	fPin2.refreshFor(fPort2);
    	fPin2.setValidator((IValueValidator) new NotNullValidator("Field is mandatory", IMessageProvider.ERROR));
		
		// Open Dialog
		openDialog(CREATE_DLG, "Create Pin HW Connection", new IField[] {
				fPort1, 
				fPin1,
				fPort2,
				fPin2});
		
		// Retrieve user values
		portSource = fPort1.getValue();
		// Ports are read back for completeness, but only the two pins are stored on the new
		// connection.
		pinSource = fPin1.getValue();
		portTarget = fPort2.getValue();
		pinTarget = fPin2.getValue();
		
		// Checked again after the dialog even though both pin fields carry validators: if either
		// pin is null the user gets an info message and the model stays unchanged; otherwise the
		// two pins are added in order, source first, then target.
		if ((pinSource == null) || (pinTarget == null)){
			Ops.INFO("The 2 pins must be specified : action canceled");
		} else {		
			// Fill the new PinHWConnection with the selected pins
			newPinHWConnection.getConnectedPins().add(pinSource);
			newPinHWConnection.getConnectedPins().add(pinTarget);
			
			// Add the new PinHWConnection to the connection's connected pins
			currentAssemblyHWConnection.getConnectedPins().add(newPinHWConnection);
			
			// Show New PinHWConnection in the View
			showObjectsInView(Collections.singleton(newPinHWConnection));	
		}
	}

	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/Folder.gif";
	}

	@Override
	public String getText(Object element) {
		return "Pin Connections";
	}
}
