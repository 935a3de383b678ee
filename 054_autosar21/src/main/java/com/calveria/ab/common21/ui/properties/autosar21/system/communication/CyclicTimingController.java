/*
 * Supplies the property-page callbacks that read and edit a CyclicTiming: its cycle and starting
 * times, and the triggers and texts under its active, start and stop conditions and its free-text
 * conditions. Getter methods flatten each trigger list into display strings, returning an empty
 * list while the owning condition is still unset. Create actions first open a dialog whose fields
 * must be valid. They then copy the entered values into a fresh model object, create the owning
 * condition on demand and attach the object. Remove actions list the existing triggers, and each
 * one the dialog hands back is detached from the model.
 */
package com.calveria.ab.common21.ui.properties.autosar21.system.communication;

import autosar21.system.communication.ActiveCondition;
import autosar21.system.communication.CommunicationFactory;
import autosar21.system.communication.CyclicTiming;
import autosar21.system.communication.FreeTextCondition;
import autosar21.system.communication.SignalTrigger;
import autosar21.system.communication.SignalTriggerDataEventConditionEnum;
import autosar21.system.communication.StartCondition;
import autosar21.system.communication.StopCondition;
import autosar21.system.communication.SystemStateTrigger;
import autosar21.system.systemsignal.ClusterSignal;
import autosar21.util.Autosar21Factory;

import com.calveria.ab.common21.ui.properties.Methods;
import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.validators.IValueValidator;
import com.calveria.eclipse.dialogs.validators.NotNullValidator;
import com.calveria.eclipse.dialogs.validators.ValueValidator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.LabelProvider;

/**
 * Relies on dialogUtil, CREATE_DLG and openDialog, which it does not declare and so gets from
 * TimingController or above.
 */
public class CyclicTimingController extends TimingController {

    /**
     * Writes the value straight to the model with no range check, so a null or negative Double is
     * passed through unchanged.
     */
    public void setCycleTime(CyclicTiming currentCyclicTiming, Double value) {
        currentCyclicTiming.setCycleTime(value);
    }

    public void setStartingTime(CyclicTiming currentCyclicTiming, Double value) {
        currentCyclicTiming.setStartingTime(value);
    }


    /**
     * Flattens every condition string of every system-state trigger into one list, so the entries
     * no longer show which trigger they came from; triggers holding ["A","B"] and ["C"] yield
     * ["A","B","C"].
     */
    public List<String> getGetACTIVECONDITIONGetSYSTEMSTATESSYSTEMSTATETRIGGER(CyclicTiming currentCyclicTiming) {
        // With no ActiveCondition yet there are no triggers to show; the immutable empty list
        // avoids allocating and must not be added to by callers.
        if (currentCyclicTiming.getActiveCondition() == null) {
            return Collections.emptyList();
        }
        List<String> result = new ArrayList<String>();
        for (SystemStateTrigger sst : currentCyclicTiming.getActiveCondition().getSystemStates()) {
            result.addAll(sst.getSystemStateConditions());
        }
        return result;
    }

    /**
     * Appends to the existing ActiveCondition directly; unlike the create action it does not
     * create that condition first, so it expects one to be present.
     */
    public void setGetACTIVECONDITIONGetSYSTEMSTATESSYSTEMSTATETRIGGER(CyclicTiming currentCyclicTiming, SystemStateTrigger currentSystemStateTrigger) {
        currentCyclicTiming.getActiveCondition().getSystemStates().add(currentSystemStateTrigger);
    }

    /**
     * The trigger is built and filled before the timing is touched, so the model changes only
     * after the dialog has returned normally.
     */
    public void getACTIVECONDITIONGetSYSTEMSTATESSYSTEMSTATETRIGGERCreateSystemStateTriggerAction(CyclicTiming currentCyclicTiming)
                    throws OperationCanceledException {
        SystemStateTrigger newSystemStateTrigger = CommunicationFactory.eINSTANCE.createSystemStateTrigger();
        // Starts empty and is mandatory; the validator below rejects only the empty string, so a
        // value of just spaces is accepted.
        TextField fSystemStateCondition = new TextField("system state condition", "");
        fSystemStateCondition.setOptional(false);
        fSystemStateCondition.setValidator(new ValueValidator<String>("Field is mandatory", IMessageProvider.ERROR) {
            @Override
            public boolean isValid(String value) {
                if (value.isEmpty()) {
                    return false;
                }
                return true;
            }
        });
        // Declared to throw OperationCanceledException; if it does, the lines below never run and
        // the new trigger is dropped without being attached.
        openDialog(CREATE_DLG, "Create System State Trigger", fSystemStateCondition);
        // The trigger receives exactly one condition string, the text entered in the dialog.
        newSystemStateTrigger.getSystemStateConditions().add(fSystemStateCondition.getValue());
        // createBidirectionnalRelations start
        if (currentCyclicTiming.getActiveCondition() == null) {
            // The ActiveCondition is created lazily on the first trigger; without it, the
            // getActiveCondition() call below would return null.
            ActiveCondition ac = Autosar21Factory.eINSTANCE.createActiveCondition();
            currentCyclicTiming.setActiveCondition(ac);
        }
        // Adding the trigger to the condition's list is what links it into the timing's model.
        currentCyclicTiming.getActiveCondition().getSystemStates().add(newSystemStateTrigger);
        // createBidirectionnalRelations end
        Methods.refreshCurrentForm(currentCyclicTiming);
    }

    /**
     * Triggers are copied into a separate list, so the dialog gets a snapshot rather than the
     * model list that the loop below removes from.
     */
    public void activeConditionStateTriggerRemoveAction(CyclicTiming timing) {
        List<SystemStateTrigger> conds = new ArrayList<SystemStateTrigger>();

        // With no ActiveCondition the snapshot stays empty and the dialog is offered nothing to
        // pick.
        if (timing.getActiveCondition() != null) {
            conds.addAll(timing.getActiveCondition().getSystemStates());
        }

        // Labels a trigger by joining its condition strings, each followed by one space;
        // conditions "A" and "B" give "A B ". Any non-trigger object gets "".
        ILabelProvider label = new LabelProvider() {
            @Override
            public String getText(Object obj) {
                String str = "";
                if (obj instanceof SystemStateTrigger) {
                    for (String s : ((SystemStateTrigger) obj).getSystemStateConditions()) {
                        str += s + " ";
                    }
                    return str;
                }
                return str;
            }
        };

        // Each trigger that inputfrommlistp returns is removed from the live ActiveCondition list.
        for (SystemStateTrigger fr : dialogUtil.inputfrommlistp(conds, "Active Conditions", label)) {
            timing.getActiveCondition().getSystemStates().remove(fr);
        }

    }

    /**
     * Each entry has the form literal, two spaces, then the compared signal's fully qualified name
     * in parentheses, the same text the start-condition remove dialog uses as its label.
     */
    public List<String> getGetSTARTCONDITIONGetSIGNALSTATESSIGNALTRIGGER(CyclicTiming currentCyclicTiming) {
        if (currentCyclicTiming.getStartCondition() == null) {
            return Collections.emptyList();
        }
        List<String> result = new ArrayList<String>();
        for (SignalTrigger st : currentCyclicTiming.getStartCondition().getSignalStates()) {
            // Reads getDataEventCondition() and getComparedSignal() without null checks; triggers
            // made by the create action always have both set.
            result.add(st.getDataEventCondition().getLiteral() + "  (" + IdentifiableUtil21.getFullyQualifiedName(st.getComparedSignal()) + ")");
        }
        return result;
    }

    /**
     * Appends to the existing StartCondition; it does not create one when none is set.
     */
    public void setGetSTARTCONDITIONGetSIGNALSTATESSIGNALTRIGGER(CyclicTiming currentCyclicTiming, SignalTrigger currentSignalTrigger) {
        currentCyclicTiming.getStartCondition().getSignalStates().add(currentSignalTrigger);
    }

    /**
     * Builds a signal trigger from a chosen data-event condition and cluster signal, then attaches
     * it under the StartCondition, creating that condition if needed.
     */
    public void getSTARTCONDITIONGetSIGNALSTATESSIGNALTRIGGERCreateSignalTriggerAction(CyclicTiming currentCyclicTiming)
                    throws OperationCanceledException {
        SignalTrigger newSignalTrigger = CommunicationFactory.eINSTANCE.createSignalTrigger();
        // Holds the cluster-signal choice: null as the field's initial selection, then the value
        // the user picked.
        ClusterSignal temp = null;
        // The initial choice is the new trigger's own default condition, and the options are all
        // values of the enum.
        ChoiceField<SignalTriggerDataEventConditionEnum> fDataEventCondition = new ChoiceField<SignalTriggerDataEventConditionEnum>(
                        "data  event condition", newSignalTrigger.getDataEventCondition(), SignalTriggerDataEventConditionEnum.VALUES) {
            @Override
            public String getText(SignalTriggerDataEventConditionEnum s) {

                return s.toString();
            }
        };
        fDataEventCondition.setOptional(false);
        // Options are the ClusterSignal elements that ARPackageUtil.getAllElements gathers for
        // this timing, each shown through dialogUtil.print.
        ChoiceField<ClusterSignal> fSystemsignal = new ChoiceField<ClusterSignal>("cluster signal", temp, ARPackageUtil.getAllElements(
                        currentCyclicTiming, ClusterSignal.class)) {
            @Override
            public String getText(ClusterSignal s) {

                return dialogUtil.print(s);
            }
        };
        // With no initial selection, this validator reports an error until a signal is chosen.
        fSystemsignal.setValidator(new NotNullValidator("Cluster signal is mandatory", IMessageProvider.ERROR));
        // Both fields go in one dialog; their values are read only after it returns.
        openDialog(CREATE_DLG, "Create Signal Trigger", fDataEventCondition, fSystemsignal);
        newSignalTrigger.setDataEventCondition(fDataEventCondition.getValue());
        temp = fSystemsignal.getValue();
        // Sets the reference to the chosen ClusterSignal; the signal is referenced, not copied or
        // moved.
        newSignalTrigger.setComparedSignal(temp);
        // createBidirectionnalRelations start
        if (currentCyclicTiming.getStartCondition() == null) {
            // The StartCondition is created only when a first signal trigger is added.
            StartCondition sc = Autosar21Factory.eINSTANCE.createStartCondition();
            currentCyclicTiming.setStartCondition(sc);
        }
        currentCyclicTiming.getStartCondition().getSignalStates().add(newSignalTrigger);
        // createBidirectionnalRelations end

        Methods.refreshCurrentForm(currentCyclicTiming);

    }

    /**
     * Works like the active-condition remove action but on the StartCondition's signal triggers,
     * labelled as in the start-condition getter.
     */
    public void startConditionSignalTriggerRemoveAction(CyclicTiming timing) {
        List<SignalTrigger> conds = new ArrayList<SignalTrigger>();

        if (timing.getStartCondition() != null) {
            conds.addAll(timing.getStartCondition().getSignalStates());
        }

        ILabelProvider label = new LabelProvider() {
            @Override
            public String getText(Object obj) {
                String str = "";
                if (obj instanceof SignalTrigger) {
                    SignalTrigger st = (SignalTrigger) obj;

                    // Same label format as the getter; for example, a literal X and a signal path
                    // /P/S give "X  (/P/S)".
                    str = st.getDataEventCondition().getLiteral() + "  (" + IdentifiableUtil21.getFullyQualifiedName(st.getComparedSignal()) + ")";
                }

                return str;
            }
        };

        // Only the triggers that inputfrommlistp returns are removed; the rest of the list is left
        // in order.
        for (SignalTrigger fr : dialogUtil.inputfrommlistp(conds, "Start Conditions", label)) {
            timing.getStartCondition().getSignalStates().remove(fr);
        }

    }

    /**
     * Same flattening as for the active condition, but over the StopCondition's system-state
     * triggers.
     */
    public List<String> getGetSTOPCONDITIONGetSYSTEMSTATESSYSTEMSTATETRIGGER(CyclicTiming currentCyclicTiming) {
        if (currentCyclicTiming.getStopCondition() == null) {
            return Collections.emptyList();
        }
        List<String> result = new ArrayList<String>();
        for (SystemStateTrigger sst : currentCyclicTiming.getStopCondition().getSystemStates()) {
            result.addAll(sst.getSystemStateConditions());
        }
        return result;
    }

    /**
     * Expects a StopCondition to exist already; it does not create one.
     */
    public void setGetSTOPCONDITIONGetSYSTEMSTATESSYSTEMSTATETRIGGER(CyclicTiming currentCyclicTiming, SystemStateTrigger currentSystemStateTrigger) {
        currentCyclicTiming.getStopCondition().getSystemStates().add(currentSystemStateTrigger);
    }

    /**
     * Follows the same steps as the active-condition create action, but stores the trigger under
     * the StopCondition.
     */
    public void getSTOPCONDITIONGetSYSTEMSTATESSYSTEMSTATETRIGGERCreateSystemStateTriggerAction(CyclicTiming currentCyclicTiming)
                    throws OperationCanceledException {
        SystemStateTrigger newSystemStateTrigger = CommunicationFactory.eINSTANCE.createSystemStateTrigger();
        TextField fSystemStateCondition = new TextField("system state condition", "");
        fSystemStateCondition.setOptional(false);
        fSystemStateCondition.setValidator(new ValueValidator<String>("Field is mandatory", IMessageProvider.ERROR) {
            @Override
            public boolean isValid(String value) {
                if (value.isEmpty()) {
                    return false;
                }
                return true;
            }
        });
        // If this throws OperationCanceledException, no StopCondition is created and nothing is
        // added.
        openDialog(CREATE_DLG, "Create System State Trigger", fSystemStateCondition);
        newSystemStateTrigger.getSystemStateConditions().add(fSystemStateCondition.getValue());
        // createBidirectionnalRelations start
        if (currentCyclicTiming.getStopCondition() == null) {
            // The same lazily created StopCondition also holds the stop signal triggers, so either
            // stop create action may be the one that makes it.
            StopCondition sc = Autosar21Factory.eINSTANCE.createStopCondition();
            currentCyclicTiming.setStopCondition(sc);
        }
        currentCyclicTiming.getStopCondition().getSystemStates().add(newSystemStateTrigger);
        // createBidirectionnalRelations end

        Methods.refreshCurrentForm(currentCyclicTiming);

    }

    /**
     * Offers the StopCondition's system-state triggers for removal; its signal triggers are
     * handled by a separate action.
     */
    public void stopConditionStateTriggerRemoveAction(CyclicTiming timing) {
        List<SystemStateTrigger> conds = new ArrayList<SystemStateTrigger>();

        if (timing.getStopCondition() != null) {
            conds.addAll(timing.getStopCondition().getSystemStates());
        }

        ILabelProvider label = new LabelProvider() {
            @Override
            public String getText(Object obj) {
                String str = "";
                if (obj instanceof SystemStateTrigger) {
                    for (String s : ((SystemStateTrigger) obj).getSystemStateConditions()) {
                        str += s + " ";
                    }
                    return str;
                }
                return str;
            }
        };

        // Removes only from the system-state list; the stop signal triggers stay as they are.
        for (SystemStateTrigger fr : dialogUtil.inputfrommlistp(conds, "Stop Conditions", label)) {
            timing.getStopCondition().getSystemStates().remove(fr);
        }

    }

    /**
     * Formats the StopCondition's signal triggers the same way as the start-condition getter.
     */
    public List<String> getGetSTOPCONDITIONGetSIGNALSTATESSIGNALTRIGGER(CyclicTiming currentCyclicTiming) {
        if (currentCyclicTiming.getStopCondition() == null) {
            return Collections.emptyList();
        }
        List<String> result = new ArrayList<String>();
        for (SignalTrigger st : currentCyclicTiming.getStopCondition().getSignalStates()) {
            result.add(st.getDataEventCondition().getLiteral() + "  (" + IdentifiableUtil21.getFullyQualifiedName(st.getComparedSignal()) + ")");
        }
        return result;
    }

    /**
     * Appends to the existing StopCondition without creating one.
     */
    public void setGetSTOPCONDITIONGetSIGNALSTATESSIGNALTRIGGER(CyclicTiming currentCyclicTiming, SignalTrigger currentSignalTrigger) {
        currentCyclicTiming.getStopCondition().getSignalStates().add(currentSignalTrigger);
    }

    /**
     * Same flow as the start signal-trigger action; only the target condition differs.
     */
    public void getSTOPCONDITIONGetSIGNALSTATESSIGNALTRIGGERCreateSignalTriggerAction(CyclicTiming currentCyclicTiming)
                    throws OperationCanceledException {
        SignalTrigger newSignalTrigger = CommunicationFactory.eINSTANCE.createSignalTrigger();
        ClusterSignal temp = null;
        ChoiceField<SignalTriggerDataEventConditionEnum> fDataEventCondition = new ChoiceField<SignalTriggerDataEventConditionEnum>(
                        "data  event condition", newSignalTrigger.getDataEventCondition(), SignalTriggerDataEventConditionEnum.VALUES) {
            @Override
            public String getText(SignalTriggerDataEventConditionEnum s) {

                return s.toString();
            }
        };
        fDataEventCondition.setOptional(false);
        // Offers the same ClusterSignal elements as the start action, and a null choice is again
        // rejected by the validator below.
        ChoiceField<ClusterSignal> fSystemsignal = new ChoiceField<ClusterSignal>("system signal", temp, ARPackageUtil.getAllElements(
                        currentCyclicTiming, ClusterSignal.class)) {
            @Override
            public String getText(ClusterSignal s) {

                return dialogUtil.print(s);
            }
        };
        fSystemsignal.setValidator(new NotNullValidator("Cluster signal is mandatory", IMessageProvider.ERROR));
        openDialog(CREATE_DLG, "Create Signal Trigger", fDataEventCondition, fSystemsignal);
        newSignalTrigger.setDataEventCondition(fDataEventCondition.getValue());
        temp = fSystemsignal.getValue();
        newSignalTrigger.setComparedSignal(temp);
        // createBidirectionnalRelations start
        if (currentCyclicTiming.getStopCondition() == null) {
            // Creates the StopCondition only when it does not exist, so stop system-state triggers
            // already in it are kept.
            StopCondition sc = Autosar21Factory.eINSTANCE.createStopCondition();
            currentCyclicTiming.setStopCondition(sc);
        }
        currentCyclicTiming.getStopCondition().getSignalStates().add(newSignalTrigger);
        // createBidirectionnalRelations end

        Methods.refreshCurrentForm(currentCyclicTiming);

    }

    /**
     * Lists the StopCondition's signal triggers for removal, using the same label format as the
     * stop signal getter.
     */
    public void stopConditionSignalTriggerRemoveAction(CyclicTiming timing) {
        List<SignalTrigger> conds = new ArrayList<SignalTrigger>();

        if (timing.getStopCondition() != null) {
            conds.addAll(timing.getStopCondition().getSignalStates());
        }

        ILabelProvider label = new LabelProvider() {
            @Override
            public String getText(Object obj) {
                String str = "";
                if (obj instanceof SignalTrigger) {
                    SignalTrigger st = (SignalTrigger) obj;

                    str = st.getDataEventCondition().getLiteral() + "  (" + IdentifiableUtil21.getFullyQualifiedName(st.getComparedSignal()) + ")";
                }

                return str;
            }
        };

        // Each trigger the dialog returns is removed only from the stop signal list.
        for (SignalTrigger fr : dialogUtil.inputfrommlistp(conds, "Stop Conditions", label)) {
            timing.getStopCondition().getSignalStates().remove(fr);
        }

    }

    /**
     * Free-text conditions sit directly on the timing, so no null container check is needed; each
     * entry is one condition string.
     */
    public List<String> getGetFREETEXTCONDITIONSFREETEXTCONDITION(CyclicTiming currentAbsolutelyScheduledTiming) {
        List<String> result = new ArrayList<String>();
        for (FreeTextCondition ftc : currentAbsolutelyScheduledTiming.getFreeTextConditions()) {
            result.add(ftc.getCondition());
        }
        return result;
    }

    /**
     * Appends to the timing's own free-text list, which needs no owning condition.
     */
    public void setGetFREETEXTCONDITIONSFREETEXTCONDITION(CyclicTiming currentCyclicTiming, FreeTextCondition currentFreeTextCondition) {
        currentCyclicTiming.getFreeTextConditions().add(currentFreeTextCondition);
    }

    /**
     * Builds a free-text condition from one mandatory text and appends it to the timing.
     */
    public void getFREETEXTCONDITIONSFREETEXTCONDITIONCreateFreeTextConditionAction(CyclicTiming currentCyclicTiming)
                    throws OperationCanceledException {
        FreeTextCondition newFreeTextCondition = CommunicationFactory.eINSTANCE.createFreeTextCondition();
        // Pre-filled with whatever condition text the freshly created object holds by default.
        TextField fCondition = new TextField("condition", newFreeTextCondition.getCondition());
        fCondition.setOptional(false);
        fCondition.setValidator(new ValueValidator<String>("Field is mandatory", IMessageProvider.ERROR) {
            @Override
            public boolean isValid(String value) {
                if (value.isEmpty()) {
                    return false;
                }
                return true;
            }
        });
        openDialog(CREATE_DLG, "Create Free Text Condition", fCondition);
        // Only reached after the dialog returns without throwing, so a cancelled dialog leaves the
        // timing unchanged.
        newFreeTextCondition.setCondition(fCondition.getValue());
        currentCyclicTiming.getFreeTextConditions().add(newFreeTextCondition);
    }
}
