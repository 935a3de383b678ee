/*
 * Backs the property form of a receiver annotation. The computed flag, limit kind, processing kind
 * and signal age pass straight through to the annotation, and each enum picker gets every literal
 * of its type. The data element is shown by reference name and picked in a dialog whose choices
 * come from the interface of the annotation's port. A chosen element is stored together with that
 * port.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.swcomponent.applicationattributes.LimitKind;
import autosar3x.swcomponent.applicationattributes.ProcessingKind;
import autosar3x.swcomponent.applicationattributes.ReceiverAnnotation;
import autosar3x.swcomponent.components.RPortPrototype;
import autosar3x.swcomponent.portinterface.DataElementPrototype;
import autosar3x.swcomponent.portinterface.PortInterface;
import autosar3x.swcomponent.portinterface.SenderReceiverInterface;

import com.calveria.ab.common30.ui.properties.AbstractController;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.validators.IValueValidator;
import com.calveria.eclipse.dialogs.validators.NotNullValidator;

import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.dialogs.IMessageProvider;

public class ReceiverAnnotationController extends SenderReceiverAnnotationController {

    public Boolean getComputed(ReceiverAnnotation currentReceiverAnnotation) {
        return currentReceiverAnnotation.getComputed();
    }

    public void setComputed(ReceiverAnnotation currentReceiverAnnotation, boolean value) {
        currentReceiverAnnotation.setComputed(value);
    }

    public int getComputedVisibility(ReceiverAnnotation currentReceiverAnnotation) {
        return 1;
    }

    /**
     * The form field is named limit type but reads and writes the annotation's limit kind;
     * processing type below maps onto processing kind the same way.
     */
    public LimitKind getLimitType(ReceiverAnnotation currentReceiverAnnotation) {
        return currentReceiverAnnotation.getLimitKind();
    }

    public void setLimitType(ReceiverAnnotation currentReceiverAnnotation, LimitKind enumElt) {
        currentReceiverAnnotation.setLimitKind(enumElt);
    }

    /**
     * Returns the full LimitKind.VALUES list, so no literal is filtered out for this annotation.
     */
    public java.util.List<LimitKind> getLimitTypeRange(ReceiverAnnotation currentReceiverAnnotation) {
        return LimitKind.VALUES;
    }

    public ProcessingKind getProcessingType(ReceiverAnnotation currentReceiverAnnotation) {
        return currentReceiverAnnotation.getProcessingKind();
    }

    public void setProcessingType(ReceiverAnnotation currentReceiverAnnotation, ProcessingKind enumElt) {
        currentReceiverAnnotation.setProcessingKind(enumElt);
    }

    public java.util.List<ProcessingKind> getProcessingTypeRange(ReceiverAnnotation currentReceiverAnnotation) {
        return ProcessingKind.VALUES;
    }

    public java.lang.Double getSignalAge(ReceiverAnnotation currentReceiverAnnotation) {
        return currentReceiverAnnotation.getSignalAge();
    }

    public void setSignalAge(ReceiverAnnotation currentReceiverAnnotation, Double value) {
        currentReceiverAnnotation.setSignalAge(value);
    }

    public int getSignalAgeVisibility(ReceiverAnnotation currentReceiverAnnotation) {
        return 1;
    }

    public String getDataElement(ReceiverAnnotation currentReceiverAnnotation) {
        return IdentifiableUtil30.getRefName(currentReceiverAnnotation.getDataElement());
    }

    public int getDataElementVisibility(ReceiverAnnotation currentReceiverAnnotation) {
        return 2;
    }

    public void dataElementInsertAction(final ReceiverAnnotation currentReceiverAnnotation) throws OperationCanceledException {
        // The port is cast to RPortPrototype before the dialog opens and is set back on the
        // annotation with the chosen element.
        final RPortPrototype port = (RPortPrototype) currentReceiverAnnotation.getPortPrototype();
        ChoiceField<DataElementPrototype> fDataelement = new AbstractController.DynamicChoiceField<DataElementPrototype>("data element") {

            protected List<DataElementPrototype> getDynamicValueRange() {
                // Choices are rebuilt on each request. If the port's type is not a
                // SenderReceiverInterface, including when getTypeP gives null, the list is empty
                // and nothing can be picked.
                PortInterface typeP = IdentifiableUtil30.getTypeP(port);
                if (typeP instanceof SenderReceiverInterface)
                    return ((SenderReceiverInterface) typeP).getDataElements();
                else
                    return Collections.emptyList();
            }
        };
        // The validator marks an empty choice as an error, with the message that the field is
        // mandatory.
        fDataelement.setValidator((IValueValidator) new NotNullValidator("field is mandatory", IMessageProvider.ERROR));

        this.openDialog(DO_DLG, "Insert", fDataelement);

        // A null choice leaves both the data element and the port unchanged.
        if (fDataelement.getValue() != null) {
            currentReceiverAnnotation.setDataElement(fDataelement.getValue());
            currentReceiverAnnotation.setPortPrototype(port);
        }
    }
}
