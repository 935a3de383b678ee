/*
 * Backs the property form for a receiver annotation. Getter and setter pairs read and write the
 * annotation's computed flag, limit type, processing type and signal age, and the Range methods
 * offer every enum value as a choice. Two insert actions open dialogs that fill the annotation's
 * data-element reference. That reference pairs a data element prototype of the receiving port's
 * interface with a component prototype whose type owns that port. The component-only action needs
 * the data element to be set first. A further dialog creates external annotations from a name and
 * a value; these can also be listed, printed and removed.
 */
package com.calveria.ab.common21.ui.properties.autosar21.swcomponent.applicationattributes;

import autosar21.swcomponent.applicationattributes.ApplicationattributesFactory;
import autosar21.swcomponent.applicationattributes.ExtAnnotation;
import autosar21.swcomponent.applicationattributes.ReceiverAnnotation;
import autosar21.swcomponent.applicationattributes.SenderReceiverAnnotationLimitTypeEnum;
import autosar21.swcomponent.applicationattributes.SenderReceiverAnnotationProcessingTypeEnum;
import autosar21.swcomponent.components.RPortPrototype;
import autosar21.swcomponent.composition.ComponentPrototype;
import autosar21.swcomponent.portinterface.DataElementPrototype;
import autosar21.swcomponent.portinterface.PortInterface;
import autosar21.swcomponent.portinterface.SenderReceiverInterface;
import autosar21.util.Autosar21Factory;

import com.calveria.ab.common21.print.PrintService;
import com.calveria.ab.common21.ui.properties.AbstractController;
import com.calveria.ab.common21.ui.properties.Methods;
import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.ab.common21.utils.EntityUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.validators.NotNullValidator;
import com.calveria.eclipse.dialogs.validators.ValueValidator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.dialogs.IMessageProvider;

public class ReceiverAnnotationController extends SenderReceiverAnnotationController {

	/**
	 * Returns the Boolean just as the model gives it, but setComputed takes a primitive boolean,
	 * so null can never be written through this controller.
	 */
	public Boolean getComputed(ReceiverAnnotation currentReceiverAnnotation) {
		return currentReceiverAnnotation.getComputed();
	}
	public void setComputed(ReceiverAnnotation currentReceiverAnnotation, boolean value) {
		currentReceiverAnnotation.setComputed(value);
	}
	
	public int getComputedVisibility(ReceiverAnnotation subject) {
		return 1;
	}
	
	
	public SenderReceiverAnnotationLimitTypeEnum getLimitType(ReceiverAnnotation currentReceiverAnnotation) {
		return currentReceiverAnnotation.getLimitType();
	}
	public void setLimitType(ReceiverAnnotation currentReceiverAnnotation, SenderReceiverAnnotationLimitTypeEnum enumElt) {
		currentReceiverAnnotation.setLimitType(enumElt);
	}
	/**
	 * The argument is ignored: every receiver annotation is offered the full VALUES list of limit
	 * types, and the same holds for processing types below.
	 */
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
	
	public int getSignalAgeVisibility(ReceiverAnnotation subject) {
		return 1;
	}
	
	
	/**
	 * Returns an empty name when getSenderReceiverAnnotation_dataElement() is null.
	 */
	public String getDataElement(ReceiverAnnotation currentReceiverAnnotation) {
		if (currentReceiverAnnotation.getSenderReceiverAnnotation_dataElement() == null) {
			return "";
		}
		// When a reference exists, the text is whatever IdentifiableUtil21.getRefName gives for
		// its data element prototype, which may itself be unset.
		return IdentifiableUtil21.getRefName(currentReceiverAnnotation.getSenderReceiverAnnotation_dataElement().getDataElementPrototype());
	}

	public int getDataElementVisibility(ReceiverAnnotation subject) {
		return 2;
	}
	
	/**
	 * Picks a data element and a component prototype in one dialog. The cast of the annotation's
	 * port to RPortPrototype requires that kind of port; any other kind raises a
	 * ClassCastException before a dialog opens.
	 */
	public void dataElementInsertAction(final ReceiverAnnotation currentReceiverAnnotation) throws OperationCanceledException {

		// Create a new reference to DataElement/ComponentPrototype

		final RPortPrototype port = (RPortPrototype) currentReceiverAnnotation.getPortPrototype();

		// Dynamic choice field for DataElement

		ChoiceField<DataElementPrototype> fDataelement = new AbstractController.DynamicChoiceField<DataElementPrototype>("data element") {
			@Override
			protected List<DataElementPrototype> getDynamicValueRange() { // Data elements of the port's sender-receiver interface
				// A port whose interface is not a SenderReceiverInterface, or which has none,
				// yields an empty list, leaving nothing to pick for this mandatory field.
				PortInterface typeP = IdentifiableUtil21.getTypeP(port);
				if (typeP instanceof SenderReceiverInterface) {
					return ((SenderReceiverInterface) typeP).getDataElements();
				}
				return Collections.emptyList();
			}
		};
		fDataelement.setValidator(new NotNullValidator("field is mandatory", IMessageProvider.ERROR));

		// Dynamic choice field for ComponentPrototype

		ChoiceField<ComponentPrototype> fComponentprototype = new AbstractController.DynamicChoiceField<ComponentPrototype>("component prototype") {
			@Override
			protected List<ComponentPrototype> getDynamicValueRange() {
				List<ComponentPrototype> res = new ArrayList<ComponentPrototype>();
				// Scans every ComponentPrototype that ARPackageUtil finds from the annotation and
				// keeps those whose component type declares this very port; for example, two
				// prototypes of the same type both qualify.
				for (ComponentPrototype cp : ARPackageUtil.getAllElements(currentReceiverAnnotation, ComponentPrototype.class)) {
					if (cp.getType().getPorts().contains(port)) {
						res.add(cp);
					}
				}
				return res;
			}
		}.refreshFor(fDataelement);
		fComponentprototype.setValidator(new NotNullValidator("field is mandatory", IMessageProvider.ERROR));
		
		
		// If openDialog throws OperationCanceledException, the method ends before any write below,
		// so the annotation stays unchanged.
		openDialog(DO_DLG, "Insert", fDataelement, fComponentprototype);

		// Only the component choice is tested here, and the data element value is written as the
		// dialog returns it. The holder is created on first use and reused afterwards, so all
		// three references land on the object the annotation holds.
		if (fComponentprototype.getValue() != null) {
			if (currentReceiverAnnotation.getSenderReceiverAnnotation_dataElement() == null) {
				currentReceiverAnnotation.setSenderReceiverAnnotation_dataElement(Autosar21Factory.eINSTANCE.createSenderReceiverAnnotationDataElement());
			}
			currentReceiverAnnotation.getSenderReceiverAnnotation_dataElement().setDataElementPrototype(fDataelement.getValue());
			currentReceiverAnnotation.getSenderReceiverAnnotation_dataElement().setPortPrototype(port);
			currentReceiverAnnotation.getSenderReceiverAnnotation_dataElement().setComponentPrototype(fComponentprototype.getValue());
			Methods.refreshCurrentForm(currentReceiverAnnotation);
		}
	}

	/**
	 * Uses the same empty-text rule as getDataElement, but names the component prototype held in
	 * the data-element reference.
	 */
	public String getComponentPrototype(ReceiverAnnotation currentReceiverAnnotation) {
		if (currentReceiverAnnotation.getSenderReceiverAnnotation_dataElement() == null) {
			return "";
		}
		return IdentifiableUtil21.getRefName(currentReceiverAnnotation.getSenderReceiverAnnotation_dataElement().getComponentPrototype());
	}
	public int getComponentPrototypeVisibility(ReceiverAnnotation subject) {
		return 2;
	}
	/**
	 * Replaces only the component prototype of an existing reference. A non-null data element
	 * prototype implies that the holder exists, so the write after the dialog always has a target.
	 */
	public void componentPrototypeInsertAction(ReceiverAnnotation currentReceiverAnnotation) throws OperationCanceledException {

		// Create a new reference to ComponentPrototype
		
		final DataElementPrototype dep = (currentReceiverAnnotation.getSenderReceiverAnnotation_dataElement() == null) ? null :
											currentReceiverAnnotation.getSenderReceiverAnnotation_dataElement().getDataElementPrototype();
		
		if (dep != null) {
			
			// The RPortPrototype is the port prototype of the value to annotate
			final RPortPrototype port = EntityUtil.cast(currentReceiverAnnotation.getPortPrototype(), RPortPrototype.class);

			// Candidates come from getAllIdentifiablesSorted rather than getAllElements, and are
			// still kept only when their type declares the annotation's port.
			ChoiceField<ComponentPrototype> fComponentprototype = new AbstractController.DynamicChoiceField<ComponentPrototype>("component prototype") {
				@Override
				protected List<ComponentPrototype> getDynamicValueRange() {
					List<ComponentPrototype> res = new ArrayList<ComponentPrototype>();
					for (ComponentPrototype cp : ARPackageUtil.getAllIdentifiablesSorted(currentReceiverAnnotation, ComponentPrototype.class)) {
						if (cp.getType().getPorts().contains(port)) {
							res.add(cp);
						}
					}
					return res;
				}
			};
			fComponentprototype.setValidator(new NotNullValidator("field is mandatory", IMessageProvider.ERROR));
	
			openDialog(DO_DLG, "Insert", fComponentprototype);
	
			// The choice overwrites any component already referenced; the data element and the
			// port stay as they were.
			currentReceiverAnnotation.getSenderReceiverAnnotation_dataElement().setComponentPrototype(fComponentprototype.getValue());
			
		}
		else {
			
			// No dialog opens when the data element is missing; the user sees only this error and
			// the model is left untouched.
			dialogUtil.error("A data element prototype should be present first");

		}
	}
	
	public List<ExtAnnotation> getExtAnnotationsEXTANNOTATION(ReceiverAnnotation currentReceiverAnnotation) {
		return currentReceiverAnnotation.getExtAnnotations();
	}
	public String getExtAnnotationsEXTANNOTATIONText(ExtAnnotation elt) {
		return PrintService.instance.print(elt);
	}
	/**
	 * Appends the given external annotation to the list rather than replacing its contents.
	 */
	public void setExtAnnotationsEXTANNOTATION(ReceiverAnnotation currentReceiverAnnotation, ExtAnnotation currentExtAnnotation) {
		currentReceiverAnnotation.getExtAnnotations().add(currentExtAnnotation);
	}
	/**
	 * Asks for a name and a value, both mandatory, and then creates an ExtAnnotation tied to this
	 * receiver annotation.
	 */
	public void extAnnotationsEXTANNOTATIONCreateExternalAnnotationAction(ReceiverAnnotation currentReceiverAnnotation)
			throws OperationCanceledException {
		
		TextField fName = new TextField("name");
		fName.setValidator(new ValueValidator<String>("Name must not be empty.", IMessageProvider.ERROR) {
			public boolean isValid(String value) {
				// Rejects null, empty and whitespace-only text: for example, "  " has length 2 but
				// trims to 0, so it fails.
				if (value==null || value.length()==0 || value.trim().length()==0) return false;
				return true;
			}
		});
		
		TextField fValue = new TextField("value");
		fValue.setValidator(new ValueValidator<String>("Value must not be empty.", IMessageProvider.ERROR) {
			public boolean isValid(String value) {
				if (value==null || value.length()==0 || value.trim().length()==0) return false;
				return true;
			}
		});
		
		openDialog(CREATE_DLG, "Create External Annotation", fName, fValue);

		// Runs only when openDialog returns normally. The new annotation is tied to its owner
		// through setPortAnnotation and is not added to getExtAnnotations here.
		ExtAnnotation newExtAnnotation = ApplicationattributesFactory.eINSTANCE.createExtAnnotation();
		newExtAnnotation.setPortAnnotation(currentReceiverAnnotation);
		newExtAnnotation.setName(fName.getValue());
		newExtAnnotation.setValue(fValue.getValue());
		Methods.refreshCurrentForm(currentReceiverAnnotation);
	}
	
	
	/**
	 * Removing a selection that is not in the list leaves the list unchanged, as List.remove does.
	 */
	public void extAnnotationsEXTANNOTATIONRemoveAction(ReceiverAnnotation currentReceiverAnnotation, ExtAnnotation selection) {
		currentReceiverAnnotation.getExtAnnotations().remove(selection);
	}
	

}
