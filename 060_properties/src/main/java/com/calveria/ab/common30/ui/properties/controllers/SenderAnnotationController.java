/*
 * Property controller for a SenderAnnotation that passes the computed flag, limit kind and
 * processing kind straight through to the model. For the two enum fields it offers every literal
 * as the choice range. It also shows the annotated data element by reference name. It lets the
 * user pick a new data element from the annotation's provided port, then stores that element
 * together with the port.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.swcomponent.applicationattributes.LimitKind;
import autosar3x.swcomponent.applicationattributes.ProcessingKind;
import autosar3x.swcomponent.applicationattributes.SenderAnnotation;
import autosar3x.swcomponent.components.PPortPrototype;
import autosar3x.swcomponent.composition.ComponentPrototype;
import autosar3x.swcomponent.portinterface.DataElementPrototype;
import autosar3x.swcomponent.portinterface.SenderReceiverInterface;

import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.eclipse.dialogs.ChoiceField;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;

public class SenderAnnotationController extends SenderReceiverAnnotationController{					

	/**
	 * Get Computed.
	 */
	public Boolean getComputed(SenderAnnotation currentSenderAnnotation) {
		return currentSenderAnnotation.getComputed();
	}
	/**
	 * Set Computed.
	 */
	public void setComputed(SenderAnnotation currentSenderAnnotation, Boolean value) {
		// The Boolean is stored as given, so null is passed through.
		currentSenderAnnotation.setComputed(value);
	}	

	/**
	 * Get LimitType.
	 */
	public LimitKind getLimitType(SenderAnnotation subject) {		
		return subject.getLimitKind();
	}
	/**
	 * Set LimitType.
	 */
	public void setLimitType(SenderAnnotation subject, LimitKind value) {		
		subject.setLimitKind(value);		
	}
	/**
	 * Get proposed values for LimitType.
	 */
	public List<LimitKind> getLimitTypeRange(SenderAnnotation subject) {		
	   	// Offers the enum's full VALUES list whatever subject is passed, so every limit kind can
	   	// be selected.
	   	return autosar3x.swcomponent.applicationattributes.LimitKind.VALUES;
	}	
	
	
	/**
	 * Get ProcessingType.
	 */
	public ProcessingKind getProcessingType(SenderAnnotation subject) {		
		return subject.getProcessingKind();
	}
	/**
	 * Set ProcessingType.
	 */
	public void setProcessingType(SenderAnnotation subject, ProcessingKind value) {		
		subject.setProcessingKind(value);		
	}
	/**
	 * Get proposed values for ProcessingType.
	 */
	public List<ProcessingKind> getProcessingTypeRange(SenderAnnotation subjet) {		
	   	// Returns every ProcessingKind literal; the subject argument is not consulted.
	   	return autosar3x.swcomponent.applicationattributes.ProcessingKind.VALUES;
	}					

	/******************
	/* dataElement 
	/*******************/		
			
		public String getDataElement(SenderAnnotation currentSenderAnnotation) {
			// Shows the reference name of the currently annotated data element.
			return IdentifiableUtil30.getRefName(currentSenderAnnotation.getDataElement());
		}
		
	
		public int getDataElementVisibility(final SenderAnnotation subject){	
			// Returns the constant 2 for every annotation, unlike the value 1 the runnable-entity
			// controller returns.
			return 2;		
		}
	
		public void dataElementInsertAction(SenderAnnotation currentSenderAnnotation)throws OperationCanceledException{
			// Precondition: the annotation's port must be a PPortPrototype whose provided
			// interface is a SenderReceiverInterface. Otherwise the casts here and below throw
			// ClassCastException.
			PPortPrototype port = (PPortPrototype)currentSenderAnnotation.getPortPrototype();
			
			// The choice starts on the current data element and is limited to the data elements of
			// the port's provided sender-receiver interface.
			@SuppressWarnings("unchecked")
			ChoiceField<DataElementPrototype> fDataelement = 
				new ChoiceField<DataElementPrototype>("data element", 
						currentSenderAnnotation==null? null: currentSenderAnnotation.getDataElement(),
						((SenderReceiverInterface)port.getProvidedInterface()).getDataElements()) {
					@Override
					public String getText(DataElementPrototype c) {
						return IdentifiableUtil30.getRefName(c);
					}	
			};
			List<ComponentPrototype> l = new ArrayList<ComponentPrototype>();
			// Collects every ComponentPrototype reachable from the annotation whose type owns this
			// port.
			for(ComponentPrototype o : ARPackageUtil.getAllElements(currentSenderAnnotation, ComponentPrototype.class)){
				if(o.getType().getPorts().contains(port))
					l.add(o);
			}
			// The dialog shows only the data-element field.
			openDialog(DO_DLG,"Insert",  fDataelement);
			// No selection leaves the annotation untouched. A selection sets the data element and
			// re-sets the same port, so the two stay paired.
			if(fDataelement.getValue()!=null){	
				currentSenderAnnotation.setDataElement(fDataelement.getValue());
				currentSenderAnnotation.setPortPrototype(port);
			}
		}

	}
