/*
 * Manages the mode instance reference of a mode switch event, a ModeSwitchEventMode that holds a
 * required port, a mode declaration group prototype and a mode declaration. The getters render
 * that reference as text or return its mode for navigation. The insert action builds a new
 * ModeSwitchEventMode from a three-field dialog whose choice lists cascade: the port picked
 * narrows the groups offered, and the group picked narrows the modes offered. Every change
 * replaces the whole ModeSwitchEventMode object instead of editing its parts.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.swcomponent.components.PortPrototype;
import autosar3x.swcomponent.components.RPortPrototype;
import autosar3x.swcomponent.modedeclaration.ModeActivationKind;
import autosar3x.swcomponent.modedeclaration.ModeDeclaration;
import autosar3x.swcomponent.portinterface.ModeDeclarationGroupPrototype;
import autosar3x.swcomponent.portinterface.SenderReceiverInterface;
import autosar3x.swcomponent.swcinternalbehavior.rteevents.ModeSwitchEvent;
import autosar3x.swcomponent.swcinternalbehavior.rteevents.instanceref.ModeSwitchEventMode;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.common30.ui.properties.Methods;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.eclipse.dialogs.validators.NotNullValidator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.jface.dialogs.IMessageProvider;

public class ModeSwitchEventController extends RTEEventController {
    
    public void setActivation(ModeSwitchEvent currentModeSwitchEvent, ModeActivationKind mak) {
        currentModeSwitchEvent.setActivation(mak);
    }
    
    public String getMODEIREF(ModeSwitchEvent currentModeSwitchEvent) {
        if (currentModeSwitchEvent.getMode() != null) {
            // For mode ON, port p and group g this gives "ON (port: p - group: g)". With no
            // declaration set, the "? " prefix followed by " (port: " yields "?  (port: p - group:
            // g)", with two spaces.
            String result = currentModeSwitchEvent.getMode().getModeDeclaration()==null? "? ":currentModeSwitchEvent.getMode().getModeDeclaration().getShortName();
            result += " (port: ";
            result += IdentifiableUtil30.getRefName(currentModeSwitchEvent.getMode().getRPortPrototype());
            result += " - group: ";
            result += IdentifiableUtil30.getRefName(currentModeSwitchEvent.getMode().getModeDeclarationGroupPrototype());
            result += ")";
            return result; 
        } else {
            return null;
        }
    }
    
    public int getMODEIREFVisibility(ModeSwitchEvent currentModeSwitchEvent) {
        return 2;
    }
    
    /**
     * Only the mode declaration is returned, so navigation leads to the mode itself rather than
     * the port or group, and it returns null when no reference is set.
     */
    public ModeDeclaration getNavigableMODEIREF(ModeSwitchEvent currentModeSwitchEvent) {
        if (currentModeSwitchEvent.getMode()!= null) {
            return currentModeSwitchEvent.getMode().getModeDeclaration();
        } else {
            return null;
        }
    }
    
    public void setMODEIREF(ModeSwitchEvent currentModeSwitchEvent, ModeSwitchEventMode currentMODESWITCHEVENTMODEIREF) {
        currentModeSwitchEvent.setMode(currentMODESWITCHEVENTMODEIREF);
    }
    
    public void mODEIREFInsertAction(final ModeSwitchEvent currentModeSwitchEvent) {
        
        final com.calveria.ab.common.ui.dialogs.fields.DynamicChoiceField<RPortPrototype> frport = new DynamicChoiceField<RPortPrototype>("required port") {

            @Override
            public String getText(RPortPrototype p) {
                return dialogUtil.print(p);
            }

            @Override
            protected List<RPortPrototype> getDynamicValueRange() {
                // only required ports whose sender-receiver interface declares mode groups
                List<RPortPrototype> rports = new ArrayList<RPortPrototype>();
                // Walks the ports of the component that owns this event's internal behavior, so
                // the behavior and the component must both be set for the list to be built.
                for (PortPrototype port : currentModeSwitchEvent.getInternalBehavior().getComponent().getPorts()) {
                    if (port instanceof RPortPrototype) {
                        RPortPrototype rport = (RPortPrototype) port;
                        if (rport.getRequiredInterface() instanceof SenderReceiverInterface) {
                            SenderReceiverInterface sri = (SenderReceiverInterface) rport.getRequiredInterface();
                            // Ports whose interface declares no mode groups are left out, because
                            // the group field would then have nothing to offer.
                            if (!sri.getModeGroups().isEmpty()) {
                                rports.add(rport);
                            }
                        }
                    }
                }
                return rports;
            }
        };
        frport.setValidator(new NotNullValidator("field is mandatory", IMessageProvider.ERROR));
        
        final com.calveria.ab.common.ui.dialogs.fields.DynamicChoiceField<ModeDeclarationGroupPrototype> fmodgrouppt = new DynamicChoiceField<ModeDeclarationGroupPrototype>("mode declaration group prototype") {

            @Override
            public String getText(ModeDeclarationGroupPrototype p) {
                return dialogUtil.print(p);
            }

            
            protected List<ModeDeclarationGroupPrototype> getDynamicValueRange() {
                if (frport.getValue()!= null) {
                    // The cast cannot fail for a chosen port, because the port field only offers
                    // ports whose required interface is a SenderReceiverInterface.
                    SenderReceiverInterface sri = (SenderReceiverInterface) frport.getValue().getRequiredInterface();
                    return sri.getModeGroups();
                }
                return Collections.<ModeDeclarationGroupPrototype> emptyList();
            }
        }.refreshFor(frport);
        fmodgrouppt.setValidator(new NotNullValidator("field is mandatory", IMessageProvider.ERROR));
        
        final com.calveria.ab.common.ui.dialogs.fields.DynamicChoiceField<ModeDeclaration> fmode = new DynamicChoiceField<ModeDeclaration>("mode declaration") {

            @Override
            public String getText(ModeDeclaration p) {
                return dialogUtil.print(p);
            }

            
            protected List<ModeDeclaration> getDynamicValueRange() {
                // A group prototype without a type yields no modes, and so does an empty group
                // selection.
                if (fmodgrouppt.getValue()!= null && 
                    fmodgrouppt.getValue().getType()!=null) {
                    return fmodgrouppt.getValue().getType().getModeDeclarations();
                }
                return Collections.<ModeDeclaration> emptyList();
            }
        }.refreshFor(fmodgrouppt);
        fmode.setValidator(new NotNullValidator("field is mandatory", IMessageProvider.ERROR));
        
        // The field values are read only after openDialog, and the new reference is built from
        // whatever the fields hold at that point.
        openDialog(INSERT_DLG, "Mode", frport, fmodgrouppt, fmode);
        
        ModeSwitchEventMode msem = Autosar3xFactory.eINSTANCE.createModeSwitchEventMode();
        msem.setRPortPrototype(frport.getValue());
        msem.setModeDeclarationGroupPrototype(fmodgrouppt.getValue());
        // The mode is copied only when one was chosen, so a reference can be created with just a
        // port and a group.
        if (fmode.getValue() != null) {
            msem.setModeDeclaration(fmode.getValue());
        }
        
        // Replaces any existing reference outright, then asks Methods to refresh the current form
        // for this event.
        currentModeSwitchEvent.setMode(msem);
        
        Methods.refreshCurrentForm(currentModeSwitchEvent);
        
    }
    
    public void mODEIREFRemoveAction(ModeSwitchEvent currentModeSwitchEvent) {
        if (currentModeSwitchEvent.getMode() != null) {
            currentModeSwitchEvent.setMode(null);
        }
    }
}
