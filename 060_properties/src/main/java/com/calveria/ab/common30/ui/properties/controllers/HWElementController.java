/*
 * Property-sheet controller for a hardware element. It covers its temperature limits and flags,
 * its signal transformations and its standby current. Temperature getters return null when the
 * element has no Temperature object, while every temperature setter and insert action first
 * attaches one through createTemperatureIfAbsent, so reading never changes the model but any write
 * leaves a Temperature in place. Signal transformations are listed as printed text, and new ones
 * are built from the element's own ports chosen in a two-list dialog. removeAction edits the
 * element's list in place.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.ecuresource.EcuresourceFactory;
import autosar3x.ecuresource.HWElement;
import autosar3x.ecuresource.HWPort;
import autosar3x.ecuresource.SignalTransformation;
import autosar3x.ecuresource.peripherals.CommunicationDirectionEnum;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.common30.print.PrintService;
import com.calveria.eclipse.dialogs.ListField;
import com.calveria.eclipse.dialogs.validators.ValueValidator;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;

public class HWElementController extends ARElementController {
    /**
     * Returns null rather than creating a Temperature, so showing an element without temperature
     * data leaves the model untouched; the same rule holds for every temperature getter below.
     */
    public Integer getGetHWELEMENTTEMPERATUREStorageMin(HWElement currentHWElement) {
        if (currentHWElement.getHwElementTemperature()==null)return null;
        return currentHWElement.getHwElementTemperature().getStorageMin();
    }

    /**
     * Attaches a Temperature first so the setter call never runs on a null object; a null value is
     * passed on as given, so the Temperature stays attached even when a field is cleared.
     */
    public void setGetHWELEMENTTEMPERATUREStorageMin(HWElement currentHWElement, Integer currentInteger) {
        createTemperatureIfAbsent(currentHWElement);
        currentHWElement.getHwElementTemperature().setStorageMin(currentInteger);
    }

    /**
     * Only makes sure the Temperature exists; the field itself keeps whatever value a freshly
     * created Temperature starts with.
     */
    public void getHWELEMENTTEMPERATUREStorageMinInsertAction(HWElement currentHWElement){
        createTemperatureIfAbsent(currentHWElement);
    }

    public Integer getGetHWELEMENTTEMPERATUREStorageMax(HWElement currentHWElement) {
        if (currentHWElement.getHwElementTemperature()==null)return null;
        return currentHWElement.getHwElementTemperature().getStorageMax();
    }

    public void setGetHWELEMENTTEMPERATUREStorageMax(HWElement currentHWElement, Integer currentBigInteger) {
        createTemperatureIfAbsent(currentHWElement);
        currentHWElement.getHwElementTemperature().setStorageMax(currentBigInteger);
    }

    public void getHWELEMENTTEMPERATUREStorageMaxInsertAction(HWElement currentHWElement){
        createTemperatureIfAbsent(currentHWElement);
    }

    public Integer getGetHWELEMENTTEMPERATUREOperationTypical(HWElement currentHWElement) {
        if (currentHWElement.getHwElementTemperature()==null)return null;
        return currentHWElement.getHwElementTemperature().getOperationTypical();
    }

    public void setGetHWELEMENTTEMPERATUREOperationTypical(HWElement currentHWElement, Integer currentBigInteger) {
        createTemperatureIfAbsent(currentHWElement);
        currentHWElement.getHwElementTemperature().setOperationTypical(currentBigInteger);
    }

    public void getHWELEMENTTEMPERATUREOperationTypicalInsertAction(HWElement currentHWElement){
        createTemperatureIfAbsent(currentHWElement);
    }

    public Integer getGetHWELEMENTTEMPERATUREOperationMin(HWElement currentHWElement) {
        if (currentHWElement.getHwElementTemperature()==null)return null;
        return currentHWElement.getHwElementTemperature().getOperationMin();
    }

    public void setGetHWELEMENTTEMPERATUREOperationMin(HWElement currentHWElement, Integer currentBigInteger) {
        createTemperatureIfAbsent(currentHWElement);
        currentHWElement.getHwElementTemperature().setOperationMin(currentBigInteger);
    }

    public void getHWELEMENTTEMPERATUREOperationMinInsertAction(HWElement currentHWElement){
        createTemperatureIfAbsent(currentHWElement);
    }

    public Integer getGetHWELEMENTTEMPERATUREOperationMax(HWElement currentHWElement) {
        if (currentHWElement.getHwElementTemperature()==null)return null;
        return currentHWElement.getHwElementTemperature().getOperationMax();
    }

    public void setGetHWELEMENTTEMPERATUREOperationMax(HWElement currentHWElement, Integer currentBigInteger) {
        createTemperatureIfAbsent(currentHWElement);
        currentHWElement.getHwElementTemperature().setOperationMax(currentBigInteger);
    }

    public void getHWELEMENTTEMPERATUREOperationMaxInsertAction(HWElement currentHWElement){
        createTemperatureIfAbsent(currentHWElement);
    }

    /**
     * A null result can mean either that no Temperature is attached or that the flag itself is
     * unset, which is not the same as false.
     */
    public Boolean getGetHWELEMENTTEMPERATURENeedsHeating(HWElement currentHWElement) {
        if (currentHWElement.getHwElementTemperature()==null)return null;
        return currentHWElement.getHwElementTemperature().getNeedsHeating();
    }

    public void setGetHWELEMENTTEMPERATURENeedsHeating(HWElement currentHWElement, Boolean currentBoolean) {
        createTemperatureIfAbsent(currentHWElement);
        currentHWElement.getHwElementTemperature().setNeedsHeating(currentBoolean);
    }

    public void getHWELEMENTTEMPERATURENeedsHeatingInsertAction(HWElement currentHWElement){
        createTemperatureIfAbsent(currentHWElement);
    }

    public Boolean getGetHWELEMENTTEMPERATURENeedsCooling(HWElement currentHWElement) {
        if (currentHWElement.getHwElementTemperature()==null)return null;
        return currentHWElement.getHwElementTemperature().getNeedsCooling();
    }

    public void setGetHWELEMENTTEMPERATURENeedsCooling(HWElement currentHWElement, Boolean currentBoolean) {
        createTemperatureIfAbsent(currentHWElement);
        currentHWElement.getHwElementTemperature().setNeedsCooling(currentBoolean);
    }

    public void getHWELEMENTTEMPERATURENeedsCoolingInsertAction(HWElement currentHWElement){
        createTemperatureIfAbsent(currentHWElement);
    }

    /**
     * Gives the element a new Temperature when it has none; an existing one is kept.
     */
    private void createTemperatureIfAbsent(HWElement currentHWElement) {
        // The null check keeps an existing Temperature, and the fields already set on it, from
        // being replaced by a blank one.
        if (currentHWElement.getHwElementTemperature()==null){
            currentHWElement.setHwElementTemperature(Autosar3xFactory.eINSTANCE.createTemperature());
        }
    }

    /**
     * Builds a new list of printed texts, one per transformation in model order, so editing the
     * returned list does not reach the model; an element with no transformations gives an empty
     * list.
     */
    public List<String> getGetSIGNALTRANSFORMATIONSSIGNALTRANSFORMATION(HWElement currentHWElement) {
        List<String> result = new ArrayList<String>();
        for (SignalTransformation st : currentHWElement.getSignalTransformations()) {
            result.add(PrintService.instance.print(st));

        }
        return result;
    }

    /**
     * Appends to the element's list as is, with no check for a transformation that is already
     * there.
     */
    public void setGetSIGNALTRANSFORMATIONSSIGNALTRANSFORMATION(HWElement currentHWElement, SignalTransformation currentSignalTransformation) {
        currentHWElement.getSignalTransformations().add(currentSignalTransformation);
    }

    /**
     * The transformation is added to the element only after openDialog returns, so if
     * OperationCanceledException is thrown from the dialog the element keeps its old list.
     */
    public void getSIGNALTRANSFORMATIONSSIGNALTRANSFORMATIONCreateSignalTransformationAction(HWElement currentHWElement) throws OperationCanceledException {
        // Created up front but stays detached from the model until the last line of the method.
        SignalTransformation newSignalTransformation = EcuresourceFactory.eINSTANCE.createSignalTransformation();

        List<HWPort> inputs = new ArrayList<HWPort>();
        // INOUT ports go into both lists, so one port can be chosen as input and output. Example:
        // ports A (INPUT), B (OUTPUT), C (INOUT) give inputs [A, C] and outputs [B, C].
        for (HWPort p:  currentHWElement.getPorts()){
            if (p.getDirection().equals(CommunicationDirectionEnum.INPUT) || p.getDirection().equals(CommunicationDirectionEnum.INOUT)) inputs.add(p);
        }

        List<HWPort> outputs = new ArrayList<HWPort>();
        for (HWPort p:  currentHWElement.getPorts()){
            if (p.getDirection().equals(CommunicationDirectionEnum.OUTPUT) || p.getDirection().equals(CommunicationDirectionEnum.INOUT)) outputs.add(p);
        }

        // The anonymous subclass only changes how each port is labelled in the list, using the
        // controller's dialogUtil.
        final ListField<HWPort> fInputhwports = new ListField<HWPort>("input hwports", inputs) {
            @Override
            public String getText(HWPort e) {
                return HWElementController.this.dialogUtil.print(e);
            }
        };
        fInputhwports.setValidator(new ValueValidator<List<HWPort>>() {
            @Override
            public boolean isValid(List<HWPort> value) {
                // The check reads the field's current selection, not the value handed to isValid.
                if (fInputhwports.getSelection() != null)
                    return true;
                return false;
            }

            protected String getDefaultMessage() {
                return "At least one input port must be selected";
            }
        });
        // Multiple selection is turned on, which is why getSelections is used after the dialog
        // rather than getSelection.
        fInputhwports.setMultiple(true);

        final ListField<HWPort> fOutputhwports = new ListField<HWPort>("output hwports", outputs) {
            @Override
            public String getText(HWPort e) {
                return HWElementController.this.dialogUtil.print(e);
            }
        };
        fOutputhwports.setValidator(new ValueValidator<List<HWPort>>() {
            @Override
            public boolean isValid(List<HWPort> value) {
                if (fOutputhwports.getSelection() != null)
                    return true;
                return false;
            }

            protected String getDefaultMessage() {
                return "At least one output port must be selected";
            }
        });
        fOutputhwports.setMultiple(true);

        openDialog(CREATE_DLG, "Create Signal Transformation", fInputhwports, fOutputhwports);
        // The same variables are reused, now holding only the ports picked in the dialog instead
        // of all candidates.
        inputs = fInputhwports.getSelections();
        outputs = fOutputhwports.getSelections();

        // Ports are appended in the order the field returns them; both lists start empty on a new
        // transformation.
        newSignalTransformation.getInputHwPorts().addAll(inputs);
        newSignalTransformation.getOutputHwPorts().addAll(outputs);
        currentHWElement.getSignalTransformations().add(newSignalTransformation);
    }

    public void removeAction(HWElement subject, List<SignalTransformation> signals) throws OperationCanceledException {
        // An explicit Iterator is used so matching entries can be removed during the walk without
        // a ConcurrentModificationException.
        for (java.util.Iterator<SignalTransformation> it = subject.getSignalTransformations().iterator(); it.hasNext();) {
            SignalTransformation sig = it.next();
            if (signals.contains(PrintService.instance.print(sig))) {
                it.remove();
            }
        }

    }

    public void setStandbyCurrent(HWElement currentHWElement, Double value) {
        // Three cases: null is stored directly, a negative value ends with the previous value back
        // in place, and zero or more is stored. Example: with 2.0 stored, -1.0 leaves 2.0 and 0.0
        // stores 0.0.
        if (value == null) {
            currentHWElement.setStandbyCurrent(value);
        } else if (value < 0) {
            // a negative value is set and immediately reverted to the previous one
            Double stand = currentHWElement.getStandbyCurrent();
            currentHWElement.setStandbyCurrent(value);
            currentHWElement.setStandbyCurrent(stand);
        } else {
            currentHWElement.setStandbyCurrent(value);
        }

    }
}
