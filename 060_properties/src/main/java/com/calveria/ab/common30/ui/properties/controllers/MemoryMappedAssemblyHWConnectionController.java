/*
 * Backs property editing for a memory-mapped assembly hardware connection. It lists the
 * connection's ports by reference name and adds or removes ports through list dialogs. It writes
 * scalar attributes straight to the model and builds pin-to-pin connections from a four-field
 * dialog. Port candidates come from the containing ECU and must share the concrete class of the
 * first port already attached. In the pin dialog, each later choice list is recomputed from an
 * earlier selection, and the new connection is attached only when both pins come back set.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.ecuresource.ECU;
import autosar3x.ecuresource.EcuresourceFactory;
import autosar3x.ecuresource.HWPin;
import autosar3x.ecuresource.HWPort;
import autosar3x.ecuresource.PinHWConnection;
import autosar3x.ecuresource.memory.MemoryMappedAssemblyHWConnection;
import autosar3x.ecuresource.memory.MemorySegmentUsageEnum;
import autosar3x.genericstructure.commonpatterns.enumerations.ByteOrderEnum;

import com.calveria.ab.common30.ui.properties.AbstractController;
import com.calveria.ab.common30.ui.treeitems.Ops;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.validators.NotNullValidator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.dialogs.IMessageProvider;

public class MemoryMappedAssemblyHWConnectionController extends AssemblyHWConnectionController {

	 //properties
    public List<String> getPorts(MemoryMappedAssemblyHWConnection currentMemoryMappedAssemblyHWConnection) {
        List<String> result = new ArrayList<String>();
        for(HWPort p :  currentMemoryMappedAssemblyHWConnection.getHwPorts())
        {
        	result.add(IdentifiableUtil30.getRefName(p));
        }
        return result;
    }

    /**
     * Offers ECU ports not yet attached and appends whatever the user picks. The connection must
     * sit directly inside an ECU, because its container is cast to ECU without a check.
     */
    public void portsInsertAction(MemoryMappedAssemblyHWConnection currentMemoryMappedAssemblyHWConnection) {
        //StartNotModifyHere portsInsertAction
        Object parent = currentMemoryMappedAssemblyHWConnection.eContainer();
        
        ECU ecu = (ECU) parent;
        List<HWPort> ports = new ArrayList<HWPort>();
        ports.addAll(ecu.getPorts());
        // Already attached ports are dropped first, so the dialog never offers a port twice.
        ports.removeAll(currentMemoryMappedAssemblyHWConnection.getHwPorts());
        
        // Keeps ports uniform: when ports are already attached, any candidate whose class differs
        // from the first attached port is removed. For example, holding one port of class A while
        // the ECU has A, A and B leaves the two A ports. With no ports attached, every remaining
        // ECU port is offered.
        for(Iterator<HWPort> it = ports.iterator(); it.hasNext();)
        {
        	HWPort port = it.next();
        	if(!currentMemoryMappedAssemblyHWConnection.getHwPorts().isEmpty() 
        			&& port.getClass() != currentMemoryMappedAssemblyHWConnection.getHwPorts().get(0).getClass())
        	{
        		it.remove();
        	}
        }
        // The user's multi-selection replaces the candidate list and is appended as is.
        ports = dialogUtil.inputfrommlist(ports, "Ports");
        currentMemoryMappedAssemblyHWConnection.getHwPorts().addAll(ports); 
        //EndNotModifyHere portsInsertAction
    }


    /**
     * Lets the user pick among the attached ports and removes the picked ones.
     */
    public void portsRemoveAction(MemoryMappedAssemblyHWConnection currentMemoryMappedAssemblyHWConnection) {
        //StartNotModifyHere portsRemoveAction
        currentMemoryMappedAssemblyHWConnection.getHwPorts().removeAll(
        		dialogUtil.inputfrommlist(currentMemoryMappedAssemblyHWConnection.getHwPorts(), "Ports"));
        //EndNotModifyHere portsRemoveAction
    }


    //properties
    public void setBaseAddress(MemoryMappedAssemblyHWConnection currentMemoryMappedAssemblyHWConnection, Integer value) {
        currentMemoryMappedAssemblyHWConnection.setBaseAddress(value);
    }


    public void setCachable(MemoryMappedAssemblyHWConnection currentMemoryMappedAssemblyHWConnection, Boolean value) {
        currentMemoryMappedAssemblyHWConnection.setCachable(value);
    }


    public void setByteOrder(MemoryMappedAssemblyHWConnection currentMemoryMappedAssemblyHWConnection, ByteOrderEnum value) {
        currentMemoryMappedAssemblyHWConnection.setByteOrder(value);
    }


    /**
     * Replaces the whole usage list by clearing it and then adding the new values. The value must
     * be a list other than the live one, or the clear would leave nothing to add.
     */
    public void setSegmentUsages(MemoryMappedAssemblyHWConnection currentMemoryMappedAssemblyHWConnection, List<MemorySegmentUsageEnum> value) {
        currentMemoryMappedAssemblyHWConnection.getSegmentUsages().clear();
        currentMemoryMappedAssemblyHWConnection.getSegmentUsages().addAll(value);
    }


    /**
     * Appends the given pin connection to this connection's connected-pins list.
     */
    public void setGetCONNECTEDPINSPINHWCONNECTION(MemoryMappedAssemblyHWConnection currentMemoryMappedAssemblyHWConnection, PinHWConnection currentPinHWConnection) {
        //StartNotModifyHere setGetCONNECTEDPINSPINHWCONNECTION
        currentMemoryMappedAssemblyHWConnection.getConnectedPins().add(currentPinHWConnection); 
        //EndNotModifyHere setGetCONNECTEDPINSPINHWCONNECTION
    }


    /**
     * Builds a pin connection between a pin of one attached port and a pin of a different attached
     * port. It is added only if both pins are chosen. If openDialog throws
     * OperationCanceledException, it propagates and nothing is added.
     */
    public void getCONNECTEDPINSPINHWCONNECTIONCreatePinHWConnectionAction(MemoryMappedAssemblyHWConnection currentMemoryMappedAssemblyHWConnection ) throws OperationCanceledException {
        //StartNotModifyHere getCONNECTEDPINSPINHWCONNECTIONCreatePinHWConnectionAction
        PinHWConnection newPinHWConnection = EcuresourceFactory.eINSTANCE.createPinHWConnection();
        HWPort portSource=null;
        HWPin pinSource=null;
        HWPin pinTarget=null;
        
        // The first port choice ranges over the ports attached to this connection, starting from
        // no selection.
        ChoiceField<HWPort> fPort1 = new ChoiceField<HWPort>("port 1", portSource, currentMemoryMappedAssemblyHWConnection.getHwPorts()) {
        	@Override
            public String getText(HWPort h) {
                return dialogUtil.print(h);
            }
        };
        fPort1.setValidator(new NotNullValidator("Field is mandatory", IMessageProvider.ERROR));
        // The pin-1 choices are recomputed whenever port 1 changes and stay empty until port 1 has
        // a value.
        ChoiceField<HWPin> fPin1 = new AbstractController.DynamicChoiceField<HWPin>("pin 1") {
        	@Override
            public String getText(HWPin h) {
                return dialogUtil.print(h);
            }
        	@Override
            protected List<HWPin> getDynamicValueRange() {
                if(fPort1.getValue()  == null) {
                    return Collections.emptyList();
                }
                return ((fPort1.getValue()).getPins());
            }
        }.refreshFor(fPort1);
        fPin1.setValidator(new NotNullValidator("Field is mandatory", IMessageProvider.ERROR));
        
        // Port 2 refreshes on port 1 and offers every attached port except port 1's value. For
        // example, with ports P, Q and R and P chosen first, it offers Q and R.
        ChoiceField<HWPort> fPort2 = new AbstractController.DynamicChoiceField<HWPort>("port 2") {
        	@Override
            public String getText(HWPort h) {
                return dialogUtil.print(h);
            }
        	@Override
            protected List<HWPort> getDynamicValueRange() {
                if(fPort1.getValue()  == null) {
                    return Collections.emptyList();
                }
                List<HWPort> temps = new ArrayList<HWPort>();
                temps.addAll(currentMemoryMappedAssemblyHWConnection.getHwPorts());
                temps.remove(fPort1.getValue());
                return temps;
            }
        }.refreshFor(fPort1);
        fPort2.setValidator(new NotNullValidator("Field is mandatory", IMessageProvider.ERROR));
        // The pin-2 choices follow port 2 the same way pin 1 follows port 1.
        ChoiceField<HWPin> fPin2 = new AbstractController.DynamicChoiceField<HWPin>("pin 2") {
        	@Override
            public String getText(HWPin h) {
                return dialogUtil.print(h);
            }
        	@Override
            protected List<HWPin> getDynamicValueRange() {
                if(fPort2.getValue()  == null) {
                    return Collections.emptyList();
                }
                return ((fPort2.getValue()).getPins());
            }
        }.refreshFor(fPort2);
        
        fPin2.setValidator(new NotNullValidator("Field is mandatory", IMessageProvider.ERROR));
        
        // Both chosen pins are read only after this dialog returns.
        openDialog(CREATE_DLG, "Create Pin HW Connection",fPort1,fPin1,fPort2,fPin2);
        
        pinSource = fPin1.getValue();
        pinTarget = fPin2.getValue();

		Boolean val = Ops.SOME(pinSource) && Ops.SOME(pinTarget);
		if (val) // if mandatory pins have been filled in creates otherwise ignore
		{
			// The source pin goes in first, then the target pin, and only then is the connection
			// attached to the parent.
			newPinHWConnection.getConnectedPins().add(pinSource);
			newPinHWConnection.getConnectedPins().add(pinTarget);

			currentMemoryMappedAssemblyHWConnection.getConnectedPins().add(newPinHWConnection);
		} else {
			dialogUtil.info("The 2 pins must be specified : action canceled");
		}
        //EndNotModifyHere getCONNECTEDPINSPINHWCONNECTIONCreatePinHWConnectionAction
    }
    //StartNotModifyHere addToMethodCustomizations
    //EndNotModifyHere addToMethodCustomizations

}
