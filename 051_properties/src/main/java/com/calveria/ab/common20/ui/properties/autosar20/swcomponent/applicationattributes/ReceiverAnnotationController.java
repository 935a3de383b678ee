/*
 * Property-sheet controller for a ReceiverAnnotation. Getters and setters forward computed, limit
 * type, processing type and signal age to the model, and the range methods return each enum's full
 * VALUES list. The data element is edited through an Insert dialog that offers the data elements
 * of the port's sender-receiver interface together with the component prototypes whose type owns
 * that port. External annotations are listed, printed through PrintService, created through a
 * two-field dialog and removed from the annotation's list. The insert and create actions refresh
 * the current form afterwards so the page shows the new model state.
 */
package com.calveria.ab.common20.ui.properties.autosar20.swcomponent.applicationattributes;

import autosar20.swcomponent.applicationattributes.ApplicationattributesFactory;
import autosar20.swcomponent.applicationattributes.ExtAnnotation;
import autosar20.swcomponent.applicationattributes.ReceiverAnnotation;
import autosar20.swcomponent.applicationattributes.SenderReceiverAnnotationLimitTypeEnum;
import autosar20.swcomponent.applicationattributes.SenderReceiverAnnotationProcessingTypeEnum;
import autosar20.swcomponent.components.RPortPrototype;
import autosar20.swcomponent.composition.ComponentPrototype;
import autosar20.swcomponent.portinterface.DataElementPrototype;
import autosar20.swcomponent.portinterface.PortInterface;
import autosar20.swcomponent.portinterface.SenderReceiverInterface;
import autosar20.util.Autosar20Factory;

import com.calveria.ab.common20.print.PrintService;
import com.calveria.ab.common20.ui.properties.AbstractController;
import com.calveria.ab.common20.ui.properties.Methods;
import com.calveria.ab.common20.utils.ARPackageUtil;
import com.calveria.ab.common20.utils.IdentifiableUtil20;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;

public class ReceiverAnnotationController extends SenderReceiverAnnotationController {

	public Boolean getComputed(ReceiverAnnotation currentReceiverAnnotation) {
		return currentReceiverAnnotation.getComputed();
	}

	/**
	 * Takes a primitive boolean, so null cannot be passed in here, even though getComputed returns
	 * a boxed Boolean.
	 */
	public void setComputed(ReceiverAnnotation currentReceiverAnnotation, boolean value) {
		currentReceiverAnnotation.setComputed(value);
	}

	/**
	 * Returns the constant 1 whatever the annotation holds.
	 */
	public int getComputedVisibility(ReceiverAnnotation currentReceiverAnnotation) {
		return 1;
	}

	public SenderReceiverAnnotationLimitTypeEnum getLimitType(ReceiverAnnotation currentReceiverAnnotation) {
		return currentReceiverAnnotation.getLimitType();
	}

	public void setLimitType(ReceiverAnnotation currentReceiverAnnotation, SenderReceiverAnnotationLimitTypeEnum enumElt) {
		currentReceiverAnnotation.setLimitType(enumElt);
	}

	public List<SenderReceiverAnnotationLimitTypeEnum> getLimitTypeRange(ReceiverAnnotation currentReceiverAnnotation) {
		return SenderReceiverAnnotationLimitTypeEnum.VALUES;
	}

	public SenderReceiverAnnotationProcessingTypeEnum getProcessingType(ReceiverAnnotation currentReceiverAnnotation) {
		return currentReceiverAnnotation.getProcessingType();
	}

	public void setProcessingType(ReceiverAnnotation currentReceiverAnnotation, SenderReceiverAnnotationProcessingTypeEnum enumElt) {
		currentReceiverAnnotation.setProcessingType(enumElt);
	}

	public List<SenderReceiverAnnotationProcessingTypeEnum> getProcessingTypeRange(ReceiverAnnotation currentReceiverAnnotation) {
		return SenderReceiverAnnotationProcessingTypeEnum.VALUES;
	}

	public Double getSignalAge(ReceiverAnnotation currentReceiverAnnotation) {
		return currentReceiverAnnotation.getSignalAge();
	}

	public void setSignalAge(ReceiverAnnotation currentReceiverAnnotation, Double value) {
		currentReceiverAnnotation.setSignalAge(value);
	}

	public int getSignalAgeVisibility(ReceiverAnnotation currentReceiverAnnotation) {
		return 1;
	}

	/**
	 * When no data element holder exists, it passes null to getRefName instead of dereferencing
	 * the holder; the text returned for null is decided by IdentifiableUtil20.
	 */
	public String getDataElement(ReceiverAnnotation currentReceiverAnnotation) {
		return IdentifiableUtil20.getRefName(currentReceiverAnnotation.getDataElement() == null ? null
				: currentReceiverAnnotation.getDataElement().getDataElementPrototype());
	}

	/**
	 * Returns the constant 2, unlike the other visibility methods in this class, which return 1.
	 */
	public int getDataElementVisibility(ReceiverAnnotation currentReceiverAnnotation) {
		return 2;
	}

	public void dataElementInsertAction(final ReceiverAnnotation currentReceiverAnnotation) throws OperationCanceledException {
		// Casts the annotation's port to RPortPrototype, so a port of another kind throws
		// ClassCastException here before any dialog opens.
		final RPortPrototype port = (RPortPrototype) currentReceiverAnnotation.getPortPrototype();
		// The data element choices are computed when the field asks for them. The port's interface
		// is looked up through getTypeP, and only a SenderReceiverInterface yields data elements.
		// Any other interface, or none, gives an empty list.
		ChoiceField<DataElementPrototype> fDataelement = new AbstractController.DynamicChoiceField<DataElementPrototype>("data element") {
			protected List<DataElementPrototype> getDynamicValueRange() {
				PortInterface typeP = IdentifiableUtil20.getTypeP(port);
				if (typeP instanceof SenderReceiverInterface)
					return ((SenderReceiverInterface) typeP).getDataElements();
				else
					return Collections.emptyList();
			}
		};

		// Gathers every ComponentPrototype reachable from the annotation whose type's ports
		// include this port, so only prototypes that actually own the port are offered.
		ChoiceField<ComponentPrototype> fComponentprototype = new AbstractController.DynamicChoiceField<ComponentPrototype>("component prototype") {
			protected List<ComponentPrototype> getDynamicValueRange() {
				List<ComponentPrototype> res = new ArrayList<ComponentPrototype>();
				for (ComponentPrototype cp : ARPackageUtil.getAllElements(currentReceiverAnnotation, ComponentPrototype.class)) {
					if (cp.getType().getPorts().contains(port))
						res.add(cp);
				}
				return res;
			}
		}.refreshFor(fDataelement);
	
		// If openDialog throws OperationCanceledException, the exception propagates out of this
		// method and none of the following model changes run.
		openDialog(DO_DLG, "Insert", fDataelement, fComponentprototype);
		if (fComponentprototype.getValue() != null) {
			// Creates the SenderReceiverAnnotationDataElement holder only when none exists yet, so
			// a repeated insert reuses the same holder and replaces its prototype. Only the chosen
			// data element prototype is written into the holder.
			if (currentReceiverAnnotation.getDataElement() == null)
				currentReceiverAnnotation.setDataElement(Autosar20Factory.eINSTANCE.createSenderReceiverAnnotationDataElement());
			currentReceiverAnnotation.getDataElement().setDataElementPrototype(fDataelement.getValue());
			Methods.refreshCurrentForm(currentReceiverAnnotation);
		}
	}

	public List<ExtAnnotation> getExtAnnotationsEXTANNOTATION(ReceiverAnnotation currentReceiverAnnotation) {
		return currentReceiverAnnotation.getExtAnnotations();
	}

	public String getExtAnnotationsEXTANNOTATIONText(ExtAnnotation elt) {
		return PrintService.instance.print(elt);
	}

	/**
	 * Appends the given ExtAnnotation to this receiver annotation's list.
	 */
	public void setExtAnnotationsEXTANNOTATION(ReceiverAnnotation currentReceiverAnnotation, ExtAnnotation currentExtAnnotation) {
		currentReceiverAnnotation.getExtAnnotations().add(currentExtAnnotation);
	}

	/**
	 * Both fields are optional, so the dialog can finish with either one left blank, and the new
	 * ExtAnnotation takes whatever the fields return.
	 */
	public void extAnnotationsEXTANNOTATIONCreateExternalAnnotationAction(ReceiverAnnotation currentReceiverAnnotation) throws OperationCanceledException {
		TextField fName;
		TextField fValue;
		fName = new TextField("name");
		fName.setOptional(true);
		fValue = new TextField("value");
		fValue.setOptional(true);

		openDialog(CREATE_DLG, "Create External Annotation", fName, fValue);
		// The new annotation is built only after openDialog returns, so a cancel that throws
		// leaves the list unchanged.
		ExtAnnotation newExtAnnotation = ApplicationattributesFactory.eINSTANCE.createExtAnnotation();
		newExtAnnotation.setName(fName.getValue());
		newExtAnnotation.setValue(fValue.getValue());
		currentReceiverAnnotation.getExtAnnotations().add(newExtAnnotation);
		Methods.refreshCurrentForm(currentReceiverAnnotation);
	}

	public void extAnnotationsEXTANNOTATIONRemoveAction(ReceiverAnnotation currentReceiverAnnotation, ExtAnnotation selection) {
		currentReceiverAnnotation.getExtAnnotations().remove(selection);
	}

}
