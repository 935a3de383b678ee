/*
 * Edits instance reference values in the property form. It shows the referenced element's name,
 * parses typed references back into the model, limits content assist to the class named by the
 * definition's destination type, and offers a picker of atomic component prototypes. Two field
 * sets exist: the "2" getters prefer the preconfigured value for the value's range, while the
 * plain getters read only the value's own InstanceReferenceValueValue. setValue2 delegates to
 * setValue. Editability comes from the isPreconfigured and notEditable flags of the GceUtil30
 * extension, and the reference-changing edits end with Methods.refreshCurrentForm.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.ecucdescription.InstanceReferenceValue;
import autosar3x.ecucdescription.instanceref.InstanceReferenceValueValue;
import autosar3x.ecucparameterdef.InstanceReferenceParamDef;
import autosar3x.genericstructure.infrastructure.identifiable.Identifiable;
import autosar3x.swcomponent.components.AtomicSoftwareComponentType;
import autosar3x.swcomponent.composition.ComponentPrototype;
import autosar3x.system.swmapping.SwcToEcuMapping;
import autosar3x.system.swmapping.instanceref.SwCompToEcuMappingComponent;
import autosar3x.util.Autosar3xFactory;
import autosar3x.util.Autosar3xPackage;

import com.calveria.ab.common.ui.dialogs.DialogToolkit;
import com.calveria.ab.common30.ui.properties.Methods;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.ab.gce30.ui.util.GceEpcDesignUtil;
import com.calveria.ab.gce30.ui.util.GceUtil30;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.jface.fieldassist.IContentProposal;
import org.eclipse.jface.viewers.ILabelProvider;

public class InstanceReferenceValueController extends ConfigReferenceValueController {
	
	
	/**
	 * Uses the same dynamic label as getReference.
	 */
	public String getReference2(InstanceReferenceValue currentInstanceReferenceValue) {
		return Methods.printFormDynLabel(currentInstanceReferenceValue);
	}

	public String getValue2(InstanceReferenceValue currentInstanceReferenceValue) {
		
		// When a preconfigured entry exists, it is looked up by the value's range. It may be a
		// wrapper or an Identifiable directly; any other object shows "?".
		if (GceUtil30.isPreconfiguredNotNull(currentInstanceReferenceValue)) {
			Object object=GceUtil30.getExtension(currentInstanceReferenceValue).preconfiguredValue.get(GceEpcDesignUtil.getRangeOfInstanceValue(currentInstanceReferenceValue));
			if (object instanceof InstanceReferenceValueValue) {
				return IdentifiableUtil30.getRefName(((InstanceReferenceValueValue)object).getValue());
			}
			if (object instanceof Identifiable) {
				return IdentifiableUtil30.getRefName(object);
			}
			return "?";

		} else {

			// Both the wrapper and its target must be set, otherwise "?" is shown.
			if (currentInstanceReferenceValue.getValue() != null && currentInstanceReferenceValue.getValue().getValue() != null) {
				return IdentifiableUtil30.getRefName(currentInstanceReferenceValue.getValue().getValue());
			} else {	
				return "?";
			}
		}
	}

	/**
	 * Writes the model's own value even when the field displays a preconfigured one.
	 * value2IsEnabled keeps the field disabled in that case.
	 */
	public void setValue2(InstanceReferenceValue currentInstanceReferenceValue, String currentString) {
		
		 this.setValue(currentInstanceReferenceValue, currentString);
	}

	/**
	 * A null result from the inherited dialog means nothing was chosen and the model is untouched.
	 * Unlike setValue, a fresh wrapper always replaces any existing one, and the form is not
	 * refreshed here.
	 */
	public void valueInsertInstanceAction(InstanceReferenceValue subject) {

		Identifiable identif = dialogInsertInstanceAction(subject);

		if (identif == null)
			return;

		InstanceReferenceValueValue valueValue = Autosar3xFactory.eINSTANCE.createInstanceReferenceValueValue();
		valueValue.setValue(identif);

		subject.setValue(valueValue);		
	}

	public IContentProposal[] getValue2ContentAssistProposals(InstanceReferenceValue currentInstanceReferenceValue, String input, int position) {
		GceUtil30.InstanceValueExtension ext=GceUtil30.getExtension(currentInstanceReferenceValue);
		// The preconfigured object is passed as the current value when present. Only an
		// Identifiable is passed on; anything else becomes null.
		Object value=GceUtil30.isPreconfiguredNotNull(currentInstanceReferenceValue)?ext.preconfiguredValue.get(GceEpcDesignUtil.getRangeOfInstanceValue(currentInstanceReferenceValue)):currentInstanceReferenceValue.getValue();
		InstanceReferenceParamDef definition=(InstanceReferenceParamDef) currentInstanceReferenceValue.getDefinition();
		String destinationType=definition.getDestinationType();
		// Resolves the destination type name written by InstanceReferenceParamDefController. When
		// no class is found, proposals fall back to Identifiable.
		EClass destinationClass = Autosar3xPackage.eINSTANCE.getEClass(destinationType);

		return
			getTypeBasedContentProposals(currentInstanceReferenceValue,(value instanceof Identifiable ? (Identifiable)value : null), input, position, true,
				destinationClass == null ? Identifiable.class : destinationClass.getInstanceClass());
	}


	/**
	 * Checks only isPreconfigured, unlike valueIsEnabled, which also honours notEditable.
	 */
	public boolean value2IsEnabled(InstanceReferenceValue currentInstanceReferenceValue) {
		return !GceUtil30.getExtension(currentInstanceReferenceValue).isPreconfigured;
	}

	/**
	 * Maps enabled and disabled to the codes 1 and 3. getValueVisibility uses 2 for disabled.
	 */
	public int getValue2Visibility(InstanceReferenceValue currentInstanceReferenceValue) {
		return value2IsEnabled(currentInstanceReferenceValue)?1:3;
	}

	public String getReference(InstanceReferenceValue currentInstanceReferenceValue) {
		return Methods.printFormDynLabel(currentInstanceReferenceValue);
	}

	public String getValue(InstanceReferenceValue currentInstanceReferenceValue) {
		
		if (GceUtil30.isPreconfiguredNotNull(currentInstanceReferenceValue)) {
			Object object=GceUtil30.getExtension(currentInstanceReferenceValue).preconfiguredValue.get(GceEpcDesignUtil.getRangeOfInstanceValue(currentInstanceReferenceValue));
			if (object instanceof InstanceReferenceValueValue) {
				return IdentifiableUtil30.getRefName(((InstanceReferenceValueValue)object).getValue());
			}
			if (object instanceof Identifiable) {
				return IdentifiableUtil30.getRefName(object);
			}
			return "?";

		} else {

			if (currentInstanceReferenceValue.getValue() != null && currentInstanceReferenceValue.getValue().getValue() != null) {
				return IdentifiableUtil30.getRefName(currentInstanceReferenceValue.getValue().getValue());
			} else {	
				return "?";
			}
		}
	}



	public void setValue(InstanceReferenceValue currentInstanceReferenceValue, String currentString) {
		// Strips the "(unresolved)" marker and surrounding spaces, so "A/B (unresolved)" becomes
		// "A/B". Text that is empty after trimming clears the whole wrapper.
		currentString = currentString.replace("(unresolved)", "").trim();
    if(currentString.isEmpty())
    	currentInstanceReferenceValue.setValue(null);
    else{
    	InstanceReferenceParamDef definition=(InstanceReferenceParamDef) currentInstanceReferenceValue.getDefinition();
    	String destinationType=definition.getDestinationType();
    	EClass destinationClass = Autosar3xPackage.eINSTANCE.getEClass(destinationType);
		
			// Resolves or creates the target through the inherited lookup, typed by the
			// destination class or Identifiable. A null result leaves the model unchanged, but the
			// form is still refreshed.
			final Identifiable value=getOrCreateObjectByReference(currentInstanceReferenceValue,currentString,
					(Class<Identifiable>) (destinationClass == null ? Identifiable.class : destinationClass.getInstanceClass()));
			if (value != null) {
				// The wrapper is created only when missing and is otherwise reused, so only its
				// target changes.
				if (currentInstanceReferenceValue.getValue()==null)
					currentInstanceReferenceValue.setValue(Autosar3xFactory.eINSTANCE.createInstanceReferenceValueValue());
				currentInstanceReferenceValue.getValue().setValue(value);
			}
    }
    Methods.refreshCurrentForm(currentInstanceReferenceValue);

	}

	/**
	 * Unlike the "2" variant, this always takes the current value from the model's own wrapper and
	 * ignores any preconfigured value.
	 */
	public IContentProposal[] getValueContentAssistProposals(InstanceReferenceValue currentInstanceReferenceValue, String input, int position) {
		InstanceReferenceParamDef definition=(InstanceReferenceParamDef) currentInstanceReferenceValue.getDefinition();
		String destinationType=definition.getDestinationType();
		EClass destinationClass = Autosar3xPackage.eINSTANCE.getEClass(destinationType);

		return
			getTypeBasedContentProposals(currentInstanceReferenceValue,(currentInstanceReferenceValue.getValue() == null ? null : currentInstanceReferenceValue.getValue().getValue()), input, position, true,
				destinationClass == null ? Identifiable.class : destinationClass.getInstanceClass());
	}

	public boolean valueIsEnabled(InstanceReferenceValue currentInstanceReferenceValue) {
		// Either flag disables the field.
		if (GceUtil30.getExtension(currentInstanceReferenceValue).isPreconfigured || GceUtil30.getExtension(currentInstanceReferenceValue).notEditable )
			return false;
		return true;
	}

	public int getValueVisibility(InstanceReferenceValue currentInstanceReferenceValue) {
		return valueIsEnabled(currentInstanceReferenceValue)?1:2;
	}

	public void valueInsertComponentPrototypeSwComponentInstanceInRteAction(InstanceReferenceValue currentInstanceReferenceValue) {
		// The system is found from the value's module configuration. If there is no system, no
		// mapping or an empty mapping list, an info message is shown and nothing changes.
		autosar3x.system.System syst=GceUtil30.getAssociatedSystem(currentInstanceReferenceValue.getContainer().getModuleConfiguration(),UI());
		if (syst==null || syst.getMapping()==null || syst.getMapping().getSwMappings().isEmpty()){
			UI().INFO("Cannot find a Component Prototype");
			return;
		}

        List<SwcToEcuMapping> swcs= syst.getMapping().getSwMappings();
        
        List<ComponentPrototype> cps=new ArrayList<ComponentPrototype>();
        // Collects the target prototype of each mapping component across all mappings, keeping
        // only those whose type is an AtomicSoftwareComponentType.
        for(SwcToEcuMapping swc:swcs){
        	for (SwCompToEcuMappingComponent swcc:swc.getComponents()){
        		ComponentPrototype cp=swcc.getTargetComponentPrototype();
        		if (cp.getType() instanceof AtomicSoftwareComponentType){
        			cps.add(cp);
        		}
        	}
        }
        
	    // List entries are labelled by fully qualified name.
	    ILabelProvider labelProvider = new DialogToolkit.LabelProvider() {
	        public String getText(final Object element) {
	      	  return IdentifiableUtil30.getFullyQualifiedName(((ComponentPrototype)element));
	        }
	       };
	       
         // A null selection means the dialog was closed without a choice, so nothing is written.
         final ComponentPrototype elt=dialogUtil.inputfromlistp(cps, "Component Prototypes", labelProvider);
         if(elt != null) {
        		if (currentInstanceReferenceValue.getValue()==null){
        			InstanceReferenceValueValue instanceReferenceValueValue = Autosar3xFactory.eINSTANCE.createInstanceReferenceValueValue();
        			currentInstanceReferenceValue.setValue(instanceReferenceValueValue);
        		}
        		currentInstanceReferenceValue.getValue().setValue(elt);
        		Methods.refreshCurrentForm(currentInstanceReferenceValue);
        }
      
	}

	public InstanceReferenceValue getI(InstanceReferenceValue currentInstanceReferenceValue) {
		return currentInstanceReferenceValue;
	}

	public String getComesFromImage(InstanceReferenceValue currentInstanceReferenceValue) {
		return GceUtil30.getComesFromImage(currentInstanceReferenceValue);
	}
		
}
