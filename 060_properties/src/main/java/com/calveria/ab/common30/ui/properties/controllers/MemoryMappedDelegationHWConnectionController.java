/*
 * Backs property editing for a memory-mapped delegation hardware connection, which holds one outer
 * port and one inner port. Each port is picked from the ports of the containing ECU, leaving out
 * the port currently set. Pin connections are created from a dialog offering pins of the outer
 * port and pins of the inner port, and they are attached only when both pins are chosen.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.ecuresource.ECU;
import autosar3x.ecuresource.EcuresourceFactory;
import autosar3x.ecuresource.HWPin;
import autosar3x.ecuresource.HWPort;
import autosar3x.ecuresource.PinHWConnection;
import autosar3x.ecuresource.memory.MemoryMappedDelegationHWConnection;

import com.calveria.ab.common30.ui.treeitems.Ops;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.validators.NotNullValidator;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.dialogs.IMessageProvider;

public class MemoryMappedDelegationHWConnectionController extends DelegationHWConnectionController {

	//properties
    public String getECUOuterPort(MemoryMappedDelegationHWConnection currentMemoryMappedDelegationHWConnection) {
        return IdentifiableUtil30.getRefName(currentMemoryMappedDelegationHWConnection.getOuterPort());
    }

    /**
     * Sets the outer port from the ECU's ports, minus the current outer port. The container must
     * be an ECU, and a null pick leaves the outer port unchanged.
     */
    public void eCUOuterPortInsertAction(MemoryMappedDelegationHWConnection currentMemoryMappedDelegationHWConnection) {
        //StartNotModifyHere eCUOuterPortInsertAction
    	Object parent = currentMemoryMappedDelegationHWConnection.eContainer();
        
        ECU ecu = (ECU) parent;
        List<HWPort> ports = new ArrayList<HWPort>();
        ports.addAll(ecu.getPorts());
        // Only the current outer port is excluded, so the inner port can still be offered here.
        ports.remove(currentMemoryMappedDelegationHWConnection.getOuterPort());
        HWPort port = dialogUtil.inputfromlist(ports, "ECU ports");
        if(port!=null)
        {
        currentMemoryMappedDelegationHWConnection.setOuterPort(port);
        } 
        //EndNotModifyHere eCUOuterPortInsertAction
    }


    public String getInnerPort(MemoryMappedDelegationHWConnection currentMemoryMappedDelegationHWConnection) {
        return IdentifiableUtil30.getRefName(currentMemoryMappedDelegationHWConnection.getInnerPort());
    }

    /**
     * Works like the outer-port action but sets the inner port, excluding only the current inner
     * port.
     */
    public void innerPortInsertAction(MemoryMappedDelegationHWConnection currentMemoryMappedDelegationHWConnection) {
        //StartNotModifyHere innerPortInsertAction
    	Object parent = currentMemoryMappedDelegationHWConnection.eContainer();
        
        ECU ecu = (ECU) parent;
        List<HWPort> ports = new ArrayList<HWPort>();
        ports.addAll(ecu.getPorts());
        ports.remove(currentMemoryMappedDelegationHWConnection.getInnerPort());
        HWPort port = dialogUtil.inputfromlist(ports, "ECU ports");
        if(port!=null)
        {
        	currentMemoryMappedDelegationHWConnection.setInnerPort(port);
        }
        
        //EndNotModifyHere innerPortInsertAction
    }


    /**
     * Appends an existing pin connection to the connected-pins list.
     */
    public void setGetCONNECTEDPINSPINHWCONNECTION(MemoryMappedDelegationHWConnection currentMemoryMappedDelegationHWConnection, PinHWConnection currentPinHWConnection) {
        currentMemoryMappedDelegationHWConnection.getConnectedPins().add(currentPinHWConnection); 
    }


    /**
     * Creates a pin connection joining one outer-port pin to one inner-port pin. It returns
     * silently with no dialog when either port is unset.
     */
    public void getCONNECTEDPINSPINHWCONNECTIONCreatePinHWConnectionAction(MemoryMappedDelegationHWConnection currentMemoryMappedDelegationHWConnection) throws OperationCanceledException {
        //StartNotModifyHere getCONNECTEDPINSPINHWCONNECTIONCreatePinHWConnectionAction
        PinHWConnection newPinHWConnection = EcuresourceFactory.eINSTANCE.createPinHWConnection();
        HWPin pinSource=null;
        HWPin pinTarget=null;
        
        if(currentMemoryMappedDelegationHWConnection.getOuterPort()==null || currentMemoryMappedDelegationHWConnection.getInnerPort()==null)
        {
        	return;
        }
        
        // The choice lists are fixed when the dialog is built and are not recomputed from other
        // fields.
        ChoiceField<HWPin> fOuterpin = new ChoiceField<HWPin>("outer pin", pinSource, currentMemoryMappedDelegationHWConnection.getOuterPort().getPins()) {
        	@Override
            public String getText(HWPin h) {
                return dialogUtil.print(h);
            }
        };
        fOuterpin.setValidator(new NotNullValidator("Field is mandatory", IMessageProvider.ERROR));
        ChoiceField<HWPin> fInnerpin = new ChoiceField<HWPin>("inner pin", pinTarget, currentMemoryMappedDelegationHWConnection.getInnerPort().getPins()) {
        	@Override
            public String getText(HWPin h) {
                return dialogUtil.print(h);
            }
        };
        fInnerpin.setValidator(new NotNullValidator("Field is mandatory", IMessageProvider.ERROR));
        
        openDialog(CREATE_DLG, "Create Pin HW Connection",fOuterpin,fInnerpin);
        
        pinSource = fOuterpin.getValue();
        pinTarget = fInnerpin.getValue();

		// Both pins must be present for the connection to be built and attached; otherwise the
		// user is told and the model is left untouched.
		Boolean val = Ops.SOME(pinSource) && Ops.SOME(pinTarget);
		if (val) // if mandatory pins have been filled in creates otherwise ignore
		{
			newPinHWConnection.getConnectedPins().add(pinSource);
			newPinHWConnection.getConnectedPins().add(pinTarget);

			currentMemoryMappedDelegationHWConnection.getConnectedPins().add(newPinHWConnection);
		} else {
			dialogUtil.info("The 2 pins must be specified : action canceled");
		}
        //EndNotModifyHere getCONNECTEDPINSPINHWCONNECTIONCreatePinHWConnectionAction
    }
    //StartNotModifyHere addToMethodCustomizations
    //EndNotModifyHere addToMethodCustomizations

}
