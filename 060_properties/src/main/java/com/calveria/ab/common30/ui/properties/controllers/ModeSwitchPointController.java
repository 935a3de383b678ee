/*
 * Manages the mode group instance reference of a mode switch point, which pairs a provided port
 * with a mode declaration group prototype. The getters render the pair as text or return the group
 * prototype for navigation. The insert action builds a new ModeSwitchPointModeGroup from a
 * two-field dialog in which the chosen port narrows the groups offered. Unlike the mode switch
 * event reference, no mode declaration is chosen here.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.swcomponent.components.PPortPrototype;
import autosar3x.swcomponent.components.PortPrototype;
import autosar3x.swcomponent.portinterface.ModeDeclarationGroupPrototype;
import autosar3x.swcomponent.portinterface.SenderReceiverInterface;
import autosar3x.swcomponent.swcinternalbehavior.modedeclarationgroup.ModeSwitchPoint;
import autosar3x.swcomponent.swcinternalbehavior.modedeclarationgroup.instanceref.ModeSwitchPointModeGroup;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.common30.ui.properties.Methods;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.eclipse.dialogs.validators.NotNullValidator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.jface.dialogs.IMessageProvider;

public class ModeSwitchPointController extends IdentifiableController {
    
    public String getMODEIREF(ModeSwitchPoint currentModeSwitchPoint) {
        
        // Text appears only when a group prototype is set, so for port p and group g it reads
        // "(port: p - group: g)", while a reference holding only a port shows nothing.
        if (currentModeSwitchPoint.getModeGroup() != null &&
            currentModeSwitchPoint.getModeGroup().getModeDeclarationGroupPrototype() != null) {
            String result = "(port: ";
            result += IdentifiableUtil30.getRefName(currentModeSwitchPoint.getModeGroup().getPPortPrototype());
            result += " - group: ";
            result += IdentifiableUtil30.getRefName(currentModeSwitchPoint.getModeGroup().getModeDeclarationGroupPrototype());
            result += ")";
            return result; 
        } else {
            return null;
        }
    }
    
    public int getMODEIREFVisibility(ModeSwitchPoint currentModeSwitchPoint) {
        return 2;
    }
    
    public ModeDeclarationGroupPrototype getNavigableMODEIREF(ModeSwitchPoint currentModeSwitchPoint) {
        // Navigation targets the group prototype, which may itself be null even when a mode group
        // exists.
        if (currentModeSwitchPoint.getModeGroup() != null) {
            return currentModeSwitchPoint.getModeGroup().getModeDeclarationGroupPrototype();
        } else {
            return null;
        }
    }
    
    public void setMODEIREF(ModeSwitchPoint currentModeSwitchPoint, ModeSwitchPointModeGroup currentModeSwitchPointModeGroup) {
        currentModeSwitchPoint.setModeGroup(currentModeSwitchPointModeGroup);
    }
    
    public void mODEIREFInsertAction(ModeSwitchPoint currentModeSwitchPoint) {
        
        final com.calveria.ab.common.ui.dialogs.fields.DynamicChoiceField<PPortPrototype> fpport = new DynamicChoiceField<PPortPrototype>("provided port") {

            @Override
            public String getText(PPortPrototype p) {
                return dialogUtil.print(p);
            }

            @Override
            protected List<PPortPrototype> getDynamicValueRange() {
                // only provided ports whose sender-receiver interface declares mode groups
                List<PPortPrototype> pports = new ArrayList<PPortPrototype>();
                // The ports come from the component reached through the switch point's runnable
                // entity and that entity's internal behavior, so each of these must be set.
                for (PortPrototype port : currentModeSwitchPoint.getRunnableEntity().getInternalBehavior().getComponent().getPorts()) {
                    if (port instanceof PPortPrototype) {
                        PPortPrototype pport = (PPortPrototype) port;
                        if (pport.getProvidedInterface() instanceof SenderReceiverInterface) {
                            SenderReceiverInterface sri = (SenderReceiverInterface) pport.getProvidedInterface();
                            // A port is offered only when its provided SenderReceiverInterface
                            // declares at least one mode group, so the group field never starts
                            // empty for a chosen port.
                            if (!sri.getModeGroups().isEmpty()) {
                                pports.add(pport);
                            }
                        }
                    }
                }
                return pports;
            }
        };
        fpport.setValidator(new NotNullValidator("Port is mandatory", IMessageProvider.ERROR));
        
        final com.calveria.ab.common.ui.dialogs.fields.DynamicChoiceField<ModeDeclarationGroupPrototype> fmodgrouppt = new DynamicChoiceField<ModeDeclarationGroupPrototype>("mode declaration group prototype") {

            @Override
            public String getText(ModeDeclarationGroupPrototype p) {
                return dialogUtil.print(p);
            }

            @Override
            protected List<ModeDeclarationGroupPrototype> getDynamicValueRange() {
                if (fpport.getValue()!= null) {
                    // This cast holds because the port field only lists ports whose provided
                    // interface is a SenderReceiverInterface.
                    SenderReceiverInterface sri = (SenderReceiverInterface) fpport.getValue().getProvidedInterface();
                    return sri.getModeGroups();
                }
                return Collections.<ModeDeclarationGroupPrototype> emptyList();
            }
        }.refreshFor(fpport);
        fmodgrouppt.setValidator(new NotNullValidator("Mode declaration group prototype is mandatory", IMessageProvider.ERROR));
        
        // Both fields are read after openDialog, and the new reference is assembled from their
        // values at that point.
        openDialog(INSERT_DLG, "Mode", fpport, fmodgrouppt);
        
        ModeSwitchPointModeGroup modeSwitchPointModeGroup = Autosar3xFactory.eINSTANCE.createModeSwitchPointModeGroup();
        modeSwitchPointModeGroup.setPPortPrototype(fpport.getValue());
        modeSwitchPointModeGroup.setModeDeclarationGroupPrototype(fmodgrouppt.getValue());
        // The whole mode group object is replaced rather than edited, and then the current form is
        // refreshed for this switch point.
        currentModeSwitchPoint.setModeGroup(modeSwitchPointModeGroup);
        
        Methods.refreshCurrentForm(currentModeSwitchPoint);
    }
    
    public void mODEIREFRemoveAction(ModeSwitchPoint currentModeSwitchPoint) {
        if (currentModeSwitchPoint.getModeGroup() != null) {
            currentModeSwitchPoint.setModeGroup(null);
        }
    }
    
}
