/*
 * Controls a ModeSwitchEvent's activation kind and its mode reference, with activation read and
 * written straight through. The mode reference is edited through a dialog of three chained fields:
 * a required port whose sender-receiver interface declares mode groups, then one of that
 * interface's mode declaration group prototypes, then one mode declaration of that group's type.
 * Only the chosen mode declaration is stored, in a new ModeSwitchEventMode; the port and group
 * picks serve only to narrow the lists. The remove action clears the reference.
 */
package com.calveria.ab.common20.ui.properties.autosar20.swcomponent.internalbehavior.rteevents;

import autosar20.swcomponent.components.PortPrototype;
import autosar20.swcomponent.components.RPortPrototype;
import autosar20.swcomponent.internalbehavior.rteevents.ModeSwitchEvent;
import autosar20.swcomponent.internalbehavior.rteevents.instanceref.ModeSwitchEventMode;
import autosar20.swcomponent.modedeclaration.ModeActivationKind;
import autosar20.swcomponent.modedeclaration.ModeDeclaration;
import autosar20.swcomponent.portinterface.ModeDeclarationGroupPrototype;
import autosar20.swcomponent.portinterface.SenderReceiverInterface;
import autosar20.util.Autosar20Factory;

import com.calveria.ab.common20.ui.properties.AbstractController;
import com.calveria.ab.common20.ui.properties.Methods;
import com.calveria.ab.common20.utils.IdentifiableUtil20;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ModeSwitchEventController extends RTEEventController {
    public ModeActivationKind getActivation (ModeSwitchEvent currentModeSwitchEvent) {
        return currentModeSwitchEvent.getActivation();
    }
    public void setActivation (ModeSwitchEvent currentModeSwitchEvent, ModeActivationKind value) {
        currentModeSwitchEvent.setActivation (value);
    }
    
    
    
    public String getMODEIREF(ModeSwitchEvent currentModeSwitchEvent) {
        // Stays null when the event has no mode reference, unlike the data event getters in this
        // package, which return "?".
        String result = null;
        if (currentModeSwitchEvent.getMode() != null) {
            result = IdentifiableUtil20.getRefName (currentModeSwitchEvent.getMode().getModeDeclaration());
                result += " (port: "+"" 
                                    + " - group: "
                                    + ")";
        }
        return result;
    }

    public void setMODEIREF (ModeSwitchEvent currentModeSwitchEvent, ModeSwitchEventMode currentMODESWITCHEVENTMODEIREF) {
        currentModeSwitchEvent.setMode (currentMODESWITCHEVENTMODEIREF);
    }

    public void mODEIREFInsertAction (final ModeSwitchEvent currentModeSwitchEvent) {
        final com.calveria.ab.common.ui.dialogs.fields.DynamicChoiceField<RPortPrototype> frport = new AbstractController.DynamicChoiceField<RPortPrototype>("required port") {
            @Override
            public String getText(RPortPrototype p) {
            // Each of the three fields labels its entries through dialogUtil.print instead of the
            // default text.
            return dialogUtil.print(p);
            }
            
            protected List<RPortPrototype> getDynamicValueRange() {
                List<RPortPrototype> rports = new ArrayList<RPortPrototype>();
                // Keeps a port only if it is required, its interface is a SenderReceiverInterface,
                // and that interface has at least one mode group; a port with no groups would
                // leave the later fields empty.
                for (PortPrototype port : currentModeSwitchEvent.getInternalBehavior().getComponent().getPorts()) {
                    if (port instanceof RPortPrototype) {
                        RPortPrototype rport = (RPortPrototype)port;
                        if (rport.getRequiredInterface() instanceof SenderReceiverInterface) {
                            SenderReceiverInterface sri = (SenderReceiverInterface)rport.getRequiredInterface();
                            if (!sri.getModeGroups().isEmpty()) {
                                rports.add (rport);
                            }
                        }
                    }
                }
                return rports;
            }
        };
            
        final com.calveria.ab.common.ui.dialogs.fields.DynamicChoiceField<ModeDeclarationGroupPrototype> fmodgrouppt = new AbstractController.DynamicChoiceField<ModeDeclarationGroupPrototype>("mode declaration group prototype") {
            @Override
            public String getText(ModeDeclarationGroupPrototype p) {
            return dialogUtil.print(p);
            }
            
            protected List<ModeDeclarationGroupPrototype> getDynamicValueRange() {
                if (frport.getValue() != null) {
                    // The cast relies on the port field offering only ports whose interface is a
                    // SenderReceiverInterface; the interface's mode group list is returned
                    // directly.
                    return ((SenderReceiverInterface)frport.getValue().getRequiredInterface()).getModeGroups();
                }
                return Collections.emptyList();
            }
        }.refreshFor (frport);
            
        // Registered with refreshFor on both fields above, since its range depends on both the
        // port and the group selection.
        final com.calveria.ab.common.ui.dialogs.fields.DynamicChoiceField<ModeDeclaration> fmod = new AbstractController.DynamicChoiceField<ModeDeclaration>("mode declaration") {
            @Override
            public String getText(ModeDeclaration p) {
            return dialogUtil.print(p);
            }
            
            protected List<ModeDeclaration> getDynamicValueRange() {
                // Needs a port, a group and a group type; a group whose type is unset gives an
                // empty list instead of a NullPointerException.
                if (frport.getValue() != null && fmodgrouppt.getValue() != null && fmodgrouppt.getValue().getType() != null) {
                    return fmodgrouppt.getValue().getType().getModeDeclarations();
                }
                return Collections.emptyList();
            }
        }.refreshFor(frport).refreshFor(fmodgrouppt);
        
        // open the dialog
        // throws OperationCanceledException if user cancelled
        openDialog (2, "Mode", frport, fmodgrouppt, fmod);
        
        // A fresh reference object replaces any existing one on every confirmed insert that names
        // a mode declaration, and the old one is dropped.
        if (fmod.getValue() != null) {
            ModeSwitchEventMode msem = Autosar20Factory.eINSTANCE.createModeSwitchEventMode();
            msem.setModeDeclaration(fmod.getValue());
            currentModeSwitchEvent.setMode (msem);
        }
        
        // The form is refreshed even when no mode declaration was chosen, so confirming an empty
        // dialog still redraws it.
        Methods.refreshCurrentForm (currentModeSwitchEvent);
    }

    public void mODEIREFRemoveAction (ModeSwitchEvent currentModeSwitchEvent) {
        // The null check skips the setMode call when there is no reference to clear.
        if (currentModeSwitchEvent.getMode() != null) {
            currentModeSwitchEvent.setMode (null);
        }
    }
}
