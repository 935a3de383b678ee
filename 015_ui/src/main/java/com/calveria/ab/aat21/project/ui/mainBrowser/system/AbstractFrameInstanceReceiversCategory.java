/*
 * Lists the FrameReceiver entries of a Frame as a "Receivers" node and offers "Insert Receivers".
 * insertReceivers walks the frame's system topology to collect ECU communication ports that do not
 * yet receive the frame. It lets the user pick one or more of them, then adds one new
 * FrameReceiver per chosen port.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.system;

import autosar21.system.communication.Frame;
import autosar21.system.communication.instanceref.FrameReceiver;
import autosar21.system.topology.ECUCommunicationPortInstance;
import autosar21.system.topology.ECUInstance;
import autosar21.system.topology.SystemTopologyType;
import autosar21.system.topology.TopologyElement;
import autosar21.util.Autosar21Factory;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.commons.treeviewer.Tree;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.ListField;
import com.calveria.eclipse.dialogs.validators.ValueValidator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.IMessageProvider;

@Tree(parents=AbstractFrameInstanceFrameInstancesItem.ID, priority=100)
public class AbstractFrameInstanceReceiversCategory extends AbstractItem {
    public final static String ID = "com.calveria.ab.aat21.ui.mainBrowser.system.AbstractFrameInstanceReceiversCategory";
    
    public Collection<?> getChildren(Object abstractFrameInstanceObject) {
        Frame abstractFrameInstance = (Frame) abstractFrameInstanceObject;
        
        return abstractFrameInstance.getReceivers();
    }
    
    public List<IAction> getActions(Object abstractFrameInstanceObject) {
        return Arrays.asList(action("Insert Receivers", "insertReceivers" ));
    }
    
    public void insertReceivers(Frame currentAbstractFrameInstance) {
        List<ECUCommunicationPortInstance> elts = new ArrayList<ECUCommunicationPortInstance>(); 
        
        // The topology is reached through the frame's communication matrix; if either link is null
        // this chain throws NullPointerException.
        SystemTopologyType systemTopologyType = currentAbstractFrameInstance.getCommunicationMatrixType().getSystemTopologyType();
        
        // collect the ECU ports that are not yet receivers of this frame
        for (TopologyElement te : systemTopologyType.getTopologyElements()) {
            // Only ECUInstance elements carry ports; other topology elements are skipped.
            if (te instanceof ECUInstance) {
                ECUInstance ecui = (ECUInstance) te;
                
                for (ECUCommunicationPortInstance ecpi : ecui.getCommPorts()) {
                    boolean found = false;

                    // Linear scan of the existing receivers. For example, with ports P1 and P2
                    // where P1 already receives the frame, only P2 is offered.
                    for (FrameReceiver fr : currentAbstractFrameInstance.getReceivers()) {
                        if (ecpi.equals(fr.getEcuCommunicationPortInstance())) {
                            found = true;
                            break;
                        }
                    }
                    
                    if (! found) {
                        elts.add(ecpi);
                    }
                }
                
            }
            
        }
        
        // Ports are labelled with the dialog utility's printer, and multiple selection is enabled.
        final ListField<ECUCommunicationPortInstance> fPortListField = new ListField<ECUCommunicationPortInstance>("Ports", elts) {
            @Override
            public String getText(final  ECUCommunicationPortInstance element) {
                return getDialogUtil().print(element);
            }
        };
        fPortListField.setMultiple(true);
        
        // validator
        fPortListField.setValidator(new ValueValidator<List<ECUCommunicationPortInstance>>("A least a port must be selected.", IMessageProvider.ERROR) {
            @Override
            public boolean isValid(List<ECUCommunicationPortInstance> value) {
                // Ignores the passed value and checks the field's selections directly, so the
                // dialog reports an error until at least one port is chosen.
                boolean returnValue = ! fPortListField.getSelections().isEmpty();
                
                return returnValue;
            }
        });
        
        // OpenDialog
        openDialog(CREATE_DLG, "Choose a port", new IField[] {fPortListField});
        
        // Read after the dialog returns; an empty selection leaves the frame unchanged.
        List<ECUCommunicationPortInstance> result = fPortListField.getSelections();
        
        if (result.isEmpty()) {
            return;
        }

        // Each chosen port gets its own new FrameReceiver. Because ports already receiving the
        // frame were left out of the list, no port is added twice.
        for (ECUCommunicationPortInstance ecpi : result) {
            FrameReceiver frameReceiver = Autosar21Factory.eINSTANCE.createFrameReceiver();
            frameReceiver.setEcuCommunicationPortInstance(ecpi);
            
            currentAbstractFrameInstance.getReceivers().add(frameReceiver);
        }
    }
    
    public String getImageName(final Object element) {
        return "/icons/full/obj16/Folder.gif";
    }

    public String getText(final Object element) {
        return "Receivers";
    }
}
