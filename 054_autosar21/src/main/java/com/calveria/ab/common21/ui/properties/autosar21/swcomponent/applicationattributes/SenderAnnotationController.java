/*
 * Backs the property form for a sender annotation. Paired accessors read and write its computed
 * flag, limit type and processing type, with every enum value offered as a choice. The
 * data-element insert dialog lists the data elements of the providing port's sender-receiver
 * interface together with every component of every composition in the model. It then fills the
 * annotation's data-element reference, creating that reference when absent. A second dialog swaps
 * just the component once a data element exists. External annotations are listed, printed and
 * removed here, and are created through a static helper that runs its dialog on the controller's
 * dialogUtil.
 */
package com.calveria.ab.common21.ui.properties.autosar21.swcomponent.applicationattributes;

import autosar21.swcomponent.applicationattributes.ApplicationattributesFactory;
import autosar21.swcomponent.applicationattributes.ExtAnnotation;
import autosar21.swcomponent.applicationattributes.SenderAnnotation;
import autosar21.swcomponent.applicationattributes.SenderReceiverAnnotationLimitTypeEnum;
import autosar21.swcomponent.applicationattributes.SenderReceiverAnnotationProcessingTypeEnum;
import autosar21.swcomponent.applicationattributes.instanceref.SenderReceiverAnnotationDataElement;
import autosar21.swcomponent.components.PPortPrototype;
import autosar21.swcomponent.composition.ComponentPrototype;
import autosar21.swcomponent.composition.CompositionType;
import autosar21.swcomponent.portinterface.DataElementPrototype;
import autosar21.swcomponent.portinterface.SenderReceiverInterface;
import autosar21.util.Autosar21Factory;

import com.calveria.ab.common.ui.dialogs.DialogToolkit;
import com.calveria.ab.common21.print.PrintService;
import com.calveria.ab.common21.ui.properties.Methods;
import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.validators.NotNullValidator;
import com.calveria.eclipse.dialogs.validators.ValueValidator;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.dialogs.IMessageProvider;

public class SenderAnnotationController extends SenderReceiverAnnotationController {

	/**
	 * Takes and returns Boolean objects, so null passes straight through to the model.
	 */
	public Boolean getComputed(SenderAnnotation currentSenderAnnotation) {
		return currentSenderAnnotation.getComputed();
	}
	public void setComputed(SenderAnnotation currentSenderAnnotation, Boolean value) {
		currentSenderAnnotation.setComputed(value);
	}

	public SenderReceiverAnnotationLimitTypeEnum getLimitType(SenderAnnotation subject) {
		return subject.getLimitType();
	}
	public void setLimitType(SenderAnnotation subject, SenderReceiverAnnotationLimitTypeEnum value) {
		subject.setLimitType(value);
	}
	public List<SenderReceiverAnnotationLimitTypeEnum> getLimitTypeRange(SenderAnnotation subject) {
		return SenderReceiverAnnotationLimitTypeEnum.VALUES;
	}
	
	
	public SenderReceiverAnnotationProcessingTypeEnum getProcessingType(SenderAnnotation subject) {
		return subject.getProcessingType();
	}
	public void setProcessingType(SenderAnnotation subject, SenderReceiverAnnotationProcessingTypeEnum value) {
		subject.setProcessingType(value);
	}
	/**
	 * The argument is ignored; the full VALUES list is always offered.
	 */
	public List<SenderReceiverAnnotationProcessingTypeEnum> getProcessingTypeRange(SenderAnnotation subjet) {
		return SenderReceiverAnnotationProcessingTypeEnum.VALUES;
	}
	
	
	/**
	 * Yields empty text when no data-element reference exists; otherwise it gives the reference
	 * name that IdentifiableUtil21.getRefName returns for the reference's data element prototype.
	 */
	public String getDataElement(SenderAnnotation currentSenderAnnotation) {
		if (currentSenderAnnotation.getSenderReceiverAnnotation_dataElement() == null) {
			return "";
		}
		return IdentifiableUtil21.getRefName(currentSenderAnnotation.getSenderReceiverAnnotation_dataElement().getDataElementPrototype());
	}
	public int getDataElementVisibility(SenderAnnotation subject) {
		return 2;
	}
	public void dataElementInsertAction(SenderAnnotation currentSenderAnnotation) throws OperationCanceledException {
		
		// The cast requires a PPortPrototype, and the data element list below further requires its
		// provided interface to be a SenderReceiverInterface; otherwise a ClassCastException ends
		// the action before any dialog.
		final PPortPrototype port = (PPortPrototype) currentSenderAnnotation.getPortPrototype();

		// Uses the existing holder if present, else a fresh one that stays detached from the
		// annotation until a data element is chosen.
		SenderReceiverAnnotationDataElement senderReceiverAnnotation_dataElement = null;
		if (currentSenderAnnotation.getSenderReceiverAnnotation_dataElement() == null) {
			senderReceiverAnnotation_dataElement = Autosar21Factory.eINSTANCE.createSenderReceiverAnnotationDataElement();
		} else {
			senderReceiverAnnotation_dataElement = currentSenderAnnotation.getSenderReceiverAnnotation_dataElement();
		}
		
		// Preselects the data element already referenced, if any. Each choice is shown as the
		// short name, three spaces and the fully qualified name in brackets, for example Speed
		// [/Pkg/If/Speed].
		ChoiceField<DataElementPrototype> fDataelement = new ChoiceField<DataElementPrototype>("data element", 
				senderReceiverAnnotation_dataElement == null ? null : senderReceiverAnnotation_dataElement.getDataElementPrototype(),
				((SenderReceiverInterface) port.getProvidedInterface()).getDataElements()){
            @Override
            public String getText(DataElementPrototype d) {
               return d.getShortName() + "   " + "[" + IdentifiableUtil21.getFullyQualifiedName(d)+ "]";
            }
			
		};
		fDataelement.setValidator(new NotNullValidator("field is mandatory", IMessageProvider.ERROR));
		
		// Collects every component of every CompositionType under the AUTOSAR root, without
		// filtering by port. The root is found through the annotation's port.
		List<ComponentPrototype> l = new ArrayList<ComponentPrototype>();
		for (CompositionType ct : ARPackageUtil.getAllElements(IdentifiableUtil21.getRootPackage(port.getComponentType().getARPackage()).getAUTOSAR(),
				CompositionType.class)) {
			l.addAll(ct.getComponents());
		}
		
		// Starts with no preselection even when a component is already referenced, so the user
		// picks the component again each time.
		ChoiceField<ComponentPrototype> fComponentprototype = new ChoiceField<ComponentPrototype>("component prototype",  null, l){
            @Override
            public String getText(ComponentPrototype c) {
               return c.getShortName() + "   " + "[" + IdentifiableUtil21.getFullyQualifiedName(c)+ "]";
            }
        };
		fComponentprototype.setValidator(new NotNullValidator("field is mandatory", IMessageProvider.ERROR));

		// If openDialog throws OperationCanceledException, nothing below runs, and a freshly made
		// holder is never attached.
		openDialog(DO_DLG, "Insert", fDataelement, fComponentprototype);

		// Writes happen only when a data element was chosen, and a fresh holder is attached at
		// this point. When no data element is chosen, the new holder stays unattached and the
		// model is unchanged.
		if (fDataelement.getValue() != null) {
			if (currentSenderAnnotation.getSenderReceiverAnnotation_dataElement() == null) {
				currentSenderAnnotation.setSenderReceiverAnnotation_dataElement(senderReceiverAnnotation_dataElement);
			}
			senderReceiverAnnotation_dataElement.setDataElementPrototype(fDataelement.getValue());
			senderReceiverAnnotation_dataElement.setPortPrototype(port);
			senderReceiverAnnotation_dataElement.setComponentPrototype(fComponentprototype.getValue());
			Methods.refreshCurrentForm(currentSenderAnnotation);
		}
	}
	
	public String getComponentPrototype(SenderAnnotation currentSenderAnnotation) {
		if (currentSenderAnnotation.getSenderReceiverAnnotation_dataElement() == null) {
			return "";
		}
		return IdentifiableUtil21.getRefName(currentSenderAnnotation.getSenderReceiverAnnotation_dataElement().getComponentPrototype());
	}
	public int getComponentPrototypeVisibility(SenderAnnotation subject) {
		return 2;
	}
	/**
	 * Needs both the reference holder and its data element prototype; otherwise only an info
	 * message is shown and no dialog opens.
	 */
	public void componentPrototypeInsertAction(SenderAnnotation currentSenderAnnotation) throws OperationCanceledException {
		
		if ((currentSenderAnnotation.getSenderReceiverAnnotation_dataElement() != null) && (currentSenderAnnotation.getSenderReceiverAnnotation_dataElement().getDataElementPrototype() != null)) {
			
			final PPortPrototype portPrototype = (PPortPrototype) currentSenderAnnotation.getPortPrototype();

			List<ComponentPrototype> l = new ArrayList<ComponentPrototype>();
			// Finds the model root through the port stored in the reference rather than through
			// the annotation's own port, then gathers the components of every composition without
			// filtering.
			for (CompositionType ct : ARPackageUtil.getAllElements(IdentifiableUtil21.getRootPackage(currentSenderAnnotation.getSenderReceiverAnnotation_dataElement().getPortPrototype().getComponentType().getARPackage()).getAUTOSAR(),
					CompositionType.class)) {
				l.addAll(ct.getComponents());
			}
			
			ChoiceField<ComponentPrototype> fComponentPrototype = new ChoiceField<ComponentPrototype>("component prototype", null, l){
	            @Override
	            public String getText(ComponentPrototype c) {
	               return c.getShortName() + "   " + "[" + IdentifiableUtil21.getFullyQualifiedName(c)+ "]";
	            }
	        };
			fComponentPrototype.setValidator(new NotNullValidator("field is mandatory", IMessageProvider.ERROR));
			
			openDialog(DO_DLG, "Insert", fComponentPrototype);
	
			// Overwrites only the component of the existing reference; its data element and port
			// are kept.
			currentSenderAnnotation.getSenderReceiverAnnotation_dataElement().setComponentPrototype(fComponentPrototype.getValue());
		}
		else {
			dialogUtil.info("A data element prototype should be present first");

		}
	}

	public List<ExtAnnotation> getExtAnnotationsEXTANNOTATION(SenderAnnotation currentSenderAnnotation) {
		return currentSenderAnnotation.getExtAnnotations();
	}
	public String getExtAnnotationsEXTANNOTATIONText(ExtAnnotation elt) {
		return PrintService.instance.print(elt);
	}
	public int getExtAnnotationsEXTANNOTATIONVisibility(SenderAnnotation currentSenderAnnotation) {
		return 1;
	}
	
	/**
	 * Passes the controller's dialogUtil to the static helper, which needs it as the DialogToolkit
	 * that opens the dialog.
	 */
	public void extAnnotationsEXTANNOTATIONCreateExternalAnnotationAction(SenderAnnotation currentSenderAnnotation)
			throws OperationCanceledException {
		createExternalAnnotation(dialogUtil, currentSenderAnnotation);
	}


	/**
	 * Removing a selection that is not in the list leaves the list unchanged, as List.remove does.
	 */
	public void extAnnotationsEXTANNOTATIONRemoveAction(SenderAnnotation currentSenderAnnotation, ExtAnnotation selection) {
		currentSenderAnnotation.getExtAnnotations().remove(selection);
	}

	
	/**
	 * Opens a name and value dialog on the given toolkit, then creates an ExtAnnotation and ties
	 * it to the sender annotation.
	 */
	private static void createExternalAnnotation(DialogToolkit tk, SenderAnnotation currentSenderAnnotation)
			throws OperationCanceledException {
		
		// Both fields start as empty strings, which their validators reject until visible text is
		// typed. Whitespace-only input such as "  " trims to length 0 and fails too.
		TextField fName = new TextField("name", "");
		fName.setValidator(new ValueValidator<String>("Name must not be empty.", IMessageProvider.ERROR) {
			public boolean isValid(String value) {
				if (value == null || value.length() == 0 || value.trim().length() == 0)
					return false;
				return true;
			}
		});

		TextField fValue = new TextField("value", "");
		fValue.setValidator(new ValueValidator<String>("Value must not be empty.", IMessageProvider.ERROR) {
			public boolean isValid(String value) {
				if (value == null || value.length() == 0 || value.trim().length() == 0)
					return false;
				return true;
			}
		});
		
		tk.openDialog(DialogToolkit.CREATE_DLG, "Create External Annotation", 
				new IField[] {
					fName,
					fValue,
		});
		
	
		// Runs only when openDialog returns normally. The annotation is linked only through
		// setPortAnnotation and is not added to getExtAnnotations directly.
		ExtAnnotation newExtAnnotation = ApplicationattributesFactory.eINSTANCE.createExtAnnotation();
		newExtAnnotation.setName(fName.getValue());
		newExtAnnotation.setValue(fValue.getValue());
		newExtAnnotation.setPortAnnotation(currentSenderAnnotation);
		
	}	
}
