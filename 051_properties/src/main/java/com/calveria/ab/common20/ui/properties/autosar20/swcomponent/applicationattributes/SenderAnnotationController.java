/*
 * Property-sheet controller for a SenderAnnotation that follows the receiver-side controller for
 * computed, limit type, processing type, data element and external annotations. The enum range
 * methods return each enum's full VALUES list regardless of which annotation is passed. The data
 * element Insert action prepares a holder object before the dialog, preselects the current
 * prototype, and lists the provided interface's data elements together with the sorted component
 * prototypes that own the port. Creating an external annotation is delegated to a static helper
 * that works through the inherited dialogUtil toolkit.
 */
package com.calveria.ab.common20.ui.properties.autosar20.swcomponent.applicationattributes;

import autosar20.swcomponent.applicationattributes.ApplicationattributesFactory;
import autosar20.swcomponent.applicationattributes.ExtAnnotation;
import autosar20.swcomponent.applicationattributes.SenderAnnotation;
import autosar20.swcomponent.applicationattributes.SenderReceiverAnnotationLimitTypeEnum;
import autosar20.swcomponent.applicationattributes.SenderReceiverAnnotationProcessingTypeEnum;
import autosar20.swcomponent.applicationattributes.instanceref.SenderReceiverAnnotationDataElement;
import autosar20.swcomponent.components.PPortPrototype;
import autosar20.swcomponent.composition.ComponentPrototype;
import autosar20.swcomponent.portinterface.DataElementPrototype;
import autosar20.swcomponent.portinterface.SenderReceiverInterface;
import autosar20.util.Autosar20Factory;

import com.calveria.ab.common.ui.dialogs.DialogToolkit;
import com.calveria.ab.common20.print.PrintService;
import com.calveria.ab.common20.ui.properties.Methods;
import com.calveria.ab.common20.utils.ARPackageUtil;
import com.calveria.ab.common20.utils.IdentifiableUtil20;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;

public class SenderAnnotationController extends SenderReceiverAnnotationController {

	public Boolean getComputed(SenderAnnotation currentSenderAnnotation) {
		return currentSenderAnnotation.getComputed();
	}

	/**
	 * Unlike the receiver controller, this takes a boxed Boolean, so null can be passed through to
	 * the model.
	 */
	public void setComputed(SenderAnnotation currentSenderAnnotation, Boolean value) {
		currentSenderAnnotation.setComputed(value);
	}
	
	public SenderReceiverAnnotationLimitTypeEnum getLimitType(SenderAnnotation subject) {
		return subject.getLimitType();
	}
	
	public void setLimitType(SenderAnnotation subject,
			SenderReceiverAnnotationLimitTypeEnum value) {
		subject.setLimitType(value);
	}
	
	public List<SenderReceiverAnnotationLimitTypeEnum> getLimitTypeRange(
			SenderAnnotation subject) {
		return SenderReceiverAnnotationLimitTypeEnum.VALUES;
	}
	
	public SenderReceiverAnnotationProcessingTypeEnum getProcessingType(SenderAnnotation subject) {
		return subject.getProcessingType();
	}
	
	public void setProcessingType(SenderAnnotation subject,
			SenderReceiverAnnotationProcessingTypeEnum value) {
		subject.setProcessingType(value);
	}
	
	public List<SenderReceiverAnnotationProcessingTypeEnum> getProcessingTypeRange(SenderAnnotation subjet) {
		return SenderReceiverAnnotationProcessingTypeEnum.VALUES;
	}

	public String getDataElement(SenderAnnotation currentSenderAnnotation) {
		return IdentifiableUtil20.getRefName(currentSenderAnnotation.getDataElement() == null ? null
				: currentSenderAnnotation.getDataElement().getDataElementPrototype());
	}

	public int getDataElementVisibility(SenderAnnotation subject) {
		return 1;
	}

	/**
	 * Reuses the existing SenderReceiverAnnotationDataElement when there is one. Otherwise it
	 * creates a detached holder that is attached to the annotation only if a data element is
	 * chosen.
	 */
	public void dataElementInsertAction(final SenderAnnotation currentSenderAnnotation) throws OperationCanceledException {
		final PPortPrototype port = (PPortPrototype) currentSenderAnnotation.getPortPrototype();
		SenderReceiverAnnotationDataElement senderReceiverAnnotation_dataElement = null;
		if (currentSenderAnnotation.getDataElement() == null){
			senderReceiverAnnotation_dataElement = Autosar20Factory.eINSTANCE.createSenderReceiverAnnotationDataElement();
		} else {
			senderReceiverAnnotation_dataElement = currentSenderAnnotation.getDataElement();
		}
		// The field is preselected with the holder's current prototype, and its choices are the
		// data elements of the port's provided interface. That interface is cast to
		// SenderReceiverInterface, so any other interface kind throws ClassCastException before
		// the dialog opens.
		ChoiceField<DataElementPrototype> fDataelement = new ChoiceField<DataElementPrototype>("data element",senderReceiverAnnotation_dataElement == null ? null : senderReceiverAnnotation_dataElement.getDataElementPrototype(),
				((SenderReceiverInterface) port.getProvidedInterface()).getDataElements()) {
			@Override
			public String getText(DataElementPrototype c) {
				return IdentifiableUtil20.getRefName(c);
			}
		};

		// Collects the component prototypes whose type lists this port, in the order
		// getAllIdentifiablesSorted returns them; the component prototype field starts with no
		// selection.
		List<ComponentPrototype> l = new ArrayList<ComponentPrototype>();
		for (ComponentPrototype o : ARPackageUtil.getAllIdentifiablesSorted(currentSenderAnnotation, ComponentPrototype.class)) {
		if (o.getType().getPorts().contains(port))
				l.add(o);
		}

		ChoiceField<ComponentPrototype> fComponentprototype = new ChoiceField<ComponentPrototype>("component prototype", null, l) {
			@Override
			public String getText(ComponentPrototype c) {
				return IdentifiableUtil20.getRefName(c);
			}
		};
		
		openDialog(DO_DLG, "Insert", fDataelement, fComponentprototype);
		// The model changes only when a non-null data element was chosen; a cancel that throws
		// from openDialog skips this whole block.
		if (fDataelement.getValue() != null) {
			// attach the newly created data element to the annotation
			if (currentSenderAnnotation.getDataElement() == null){
				currentSenderAnnotation.setDataElement(senderReceiverAnnotation_dataElement);	
			}			
			// Sets the prototype on the holder; for a holder that already existed, this overwrites
			// the previous choice in place.
			senderReceiverAnnotation_dataElement.setDataElementPrototype(fDataelement.getValue());
			Methods.refreshCurrentForm(currentSenderAnnotation);
		}
	}

	public List<ExtAnnotation> getExtAnnotationsEXTANNOTATION(SenderAnnotation currentSenderAnnotation) {
		return currentSenderAnnotation.getExtAnnotations();
	}

	public String getExtAnnotationsEXTANNOTATIONText(ExtAnnotation elt) {
		return PrintService.instance.print(elt);
	}
	
	/**
	 * Returns the constant 1 for every annotation.
	 */
	public int getExtAnnotationsEXTANNOTATIONVisibility(SenderAnnotation currentSenderAnnotation) {
		return 1;
	}

	public void extAnnotationsEXTANNOTATIONCreateExternalAnnotationAction(SenderAnnotation currentSenderAnnotation) throws OperationCanceledException {
		// Passes the inherited dialogUtil toolkit to the static helper, which keeps no reference
		// to this controller.
		createExternalAnnotation(dialogUtil, currentSenderAnnotation);
	}
	
	/**
	 * Static, so it depends only on the toolkit and the annotation passed in. Both fields are
	 * optional, and the ExtAnnotation is built only after openDialog returns, so an
	 * OperationCanceledException leaves the list unchanged.
	 */
	private static void createExternalAnnotation(DialogToolkit tk, SenderAnnotation currentSenderAnnotation) throws OperationCanceledException {
		TextField fName;
		TextField fValue;
		fName = new TextField("name","");
		fName.setOptional(true);
		fValue = new TextField("value","");
		fValue.setOptional(true);

		tk.openDialog(DialogToolkit.CREATE_DLG, "Create External Annotation", new IField[] {fName, fValue});
		ExtAnnotation newExtAnnotation = ApplicationattributesFactory.eINSTANCE.createExtAnnotation();
		newExtAnnotation.setName(fName.getValue());
		newExtAnnotation.setValue(fValue.getValue());
		currentSenderAnnotation.getExtAnnotations().add(newExtAnnotation);
	}

	/**
	 * Removes the selected ExtAnnotation from this sender annotation's list and changes nothing
	 * else.
	 */
	public void extAnnotationsEXTANNOTATIONRemoveAction(SenderAnnotation currentSenderAnnotation, ExtAnnotation selection) {
		currentSenderAnnotation.getExtAnnotations().remove(selection);
	}
	
}
