package com.calveria.ab.common21.ui.properties.autosar21.ecucdescription;

import autosar21.ecucdescription.ConfigReferenceValue;
import autosar21.ecucdescription.InstanceReferenceValue;
import autosar21.ecucdescription.ReferenceValue;
import autosar21.ecucparameterdef.ChoiceReferenceDef;
import autosar21.ecucparameterdef.ConfigReference;
import autosar21.ecucparameterdef.ForeignReferenceDef;
import autosar21.ecucparameterdef.InstanceReferenceDef;
import autosar21.ecucparameterdef.ReferenceDef;
import autosar21.ecucparameterdef.SymbolicNameReferenceDef;
import autosar21.genericstructure.infrastructure.ARObject;
import autosar21.genericstructure.infrastructure.identifiable.Identifiable;
import autosar21.util.Autosar21Package;

import com.calveria.ab.common.ui.dialogs.fields.DynamicListField;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.ab.gce21.ui.util.GceUtil21;
import com.calveria.eclipse.dialogs.ListField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.emf.ecore.EClass;

/**
 * A controller for class ConfigReferenceValue
 * 
 */
public class ConfigReferenceValueController extends ValueController {

	/**
	 * Defined if the value is a ReferenceDef
	 * @param subject
	 * @return
	 */
	public boolean instanceDefinitionIsaREFERENCEDEF(
			ConfigReferenceValue subject) {
		return (subject.getDefinition() instanceof ReferenceDef);
	}

	/**
	 * Defined if the value is a SYMBOLICNAMEREFERENCEDEF
	 * @param subject
	 * @return
	 */
	public boolean instanceDefinitionIsaSYMBOLICNAMEREFERENCEDEF(
			ConfigReferenceValue subject) {
		return (subject.getDefinition() instanceof SymbolicNameReferenceDef);
	}

	/**
	 * Defined if the value is either a SYMBOLICNAMEREFERENCEF or REFERENCEDEF
	 * @param subject
	 * @return
	 */
	public boolean instanceDefinitionIsaREFERENCEDEForSYMBOLICNAMEREFERENCEDEF(
			ConfigReferenceValue subject) {
		// Gives the same result as instanceDefinitionIsaREFERENCEDEForaSYMBOLICNAMEREFERENCEDEF.
		if (instanceDefinitionIsaREFERENCEDEF(subject)
				|| instanceDefinitionIsaSYMBOLICNAMEREFERENCEDEF(subject)) {
			return true;
		}
		return false;
	}

	/**
	 * Defined if the value is a FOREIGNREFERENCEDEF
	 * @param subject
	 * @return
	 */
	public boolean instanceDefinitionIsaFOREIGNREFERENCEDEF(
			ConfigReferenceValue subject) {
		return (subject.getDefinition() instanceof ForeignReferenceDef);
	}

	/**
	 * Defined if the value is a CHOICEREFERENCEDEF
	 * @param subject
	 * @return
	 */
	public boolean instanceDefinitionIsaCHOICEREFERENCEDEF(
			ConfigReferenceValue subject) {
		return (subject.getDefinition() instanceof ChoiceReferenceDef);
	}

	/**
	 * Defined if the value is either a REFERENCEDEF or a SYMBOLICNAMEREFERENCEDEF
	 * @param subject
	 * @return
	 */
	public boolean instanceDefinitionIsaREFERENCEDEForaSYMBOLICNAMEREFERENCEDEF(
			ConfigReferenceValue subject) {
		if (instanceDefinitionIsaREFERENCEDEF(subject)
				|| instanceDefinitionIsaSYMBOLICNAMEREFERENCEDEF(subject)) {
			return true;
		}
		return false;
	}
	
	/**
	 * Get the reference name of the definition
	 * @param subject
	 * @return
	 */
	public String getDefinitionReference(ConfigReferenceValue subject) {
		// Shows "?" when there is no definition, while the short name getter shows an empty
		// string.
		return (subject.getDefinition()!=null) ? IdentifiableUtil21.getRefName(subject.getDefinition()) : "?";
	}

	/**
	 * Get the visibility of definition reference
	 * @param subject
	 * @return
	 */
	public int getDefinitionReferenceVisibility(ConfigReferenceValue subject) {
		return 2;
	}

	public String getDefinitionReferenceShortName(ConfigReferenceValue subject) {
		return (subject.getDefinition()!=null) ? subject.getDefinition().getShortName() : "";
	}

	/**
	 * Get the visibility of definition reference shortName
	 * @param subject
	 * @return
	 */
	public int getDefinitionReferenceShortNameVisibility(
			ConfigReferenceValue subject) {
		return 2;
	}

	/**
	 * Get the visibility of definition destination
	 * @param subject
	 * @return
	 */
	public int getDefinitionDestinationVisibility(ConfigReferenceValue subject) {
		// Destination and destinations are never visible together. A ChoiceReferenceDef shows
		// destinations (2) and hides destination (4), and every other definition does the reverse.
		// Each getter returns an empty string while its own visibility is 4.
		return (subject.getDefinition() instanceof ChoiceReferenceDef)
				? 4
				: 2;
	}

	public String getDefinitionDestination(ConfigReferenceValue subject) {
		if (getDefinitionDestinationVisibility(subject) == 4) {
			return "";
		}
		return GceUtil21.printDestination(subject);
	}

	/**
	 * Get the visibility of definition destinations
	 * @param subject
	 * @return
	 */
	public int getDefinitionDestinationsVisibility(ConfigReferenceValue subject) {
		return (subject.getDefinition() instanceof ChoiceReferenceDef)
				? 2
				: 4;
	}

	public String getDefinitionDestinations(ConfigReferenceValue subject) {
		if (getDefinitionDestinationsVisibility(subject) == 4) {
			return "";
		}
		return GceUtil21.printDestination(subject);
	}

	/**
	 * Get the visibility of definition current definition Destination
	 * @param subject
	 * @return
	 */
	public int getCurrentDefinitionDestinationVisibility(ConfigReferenceValue subject) {
		// Follows the same rule as destinations, so the current destination is shown only for a
		// ChoiceReferenceDef.
		return (subject.getDefinition() instanceof ChoiceReferenceDef)
				? 2
				: 4;
	}

	public String getCurrentDefinitionDestination(ConfigReferenceValue subject) {
		if (getCurrentDefinitionDestinationVisibility(subject) == 4) {
			return "";
		}
		Identifiable value = null;
		// A ReferenceValue holds its target directly, while an InstanceReferenceValue holds a
		// wrapper whose getValue() is the target. If both checks match, the instance reference
		// wins. With no target the result is "?".
		if (subject instanceof ReferenceValue) {
			value = ((ReferenceValue) subject).getValue();
		}
		if ((subject instanceof InstanceReferenceValue)&&(((InstanceReferenceValue) subject).getValue()!=null)) {
			value = ((InstanceReferenceValue) subject).getValue().getValue();
		}
		return (value!=null) ? IdentifiableUtil21.getFullyQualifiedName(value) : "?";
	}

	/**
	 * Get the visibility of definition lower Multiplicity
	 * @param subject
	 * @return
	 */
	public int getDefinitionLowerMultiplicityVisibility(
			ConfigReferenceValue subject) {
		return 2;
	}

	public String getDefinitionLowerMultiplicity(ConfigReferenceValue subject) {
		// Requires the definition to be set, which also holds for the upper multiplicity, config
		// class and origin getters.
		return subject.getDefinition().getLowerMultiplicity();
	}

	/**
	 * Get the visibility of definition upper Multiplicity
	 * @param subject
	 * @return
	 */
	public int getDefinitionUpperMultiplicityVisibility(
			ConfigReferenceValue subject) {
		return 2;
	}

	/**
	 * return the upper Multiplicity of the Definition
	 * @param subject
	 * @return
	 */
	public String getDefinitionUpperMultiplicity(ConfigReferenceValue subject) {
		return subject.getDefinition().getUpperMultiplicity();
	}
	
	/**
	 * Get the visibility of the configuration class
	 * @param subject
	 * @return
	 */
	public int getDefinitionImplConfigClassVisibility(ConfigReferenceValue subject) {
		return 2;
	}

	/**
	 * get the configuration class
	 * @param subject
	 * @return
	 */
	public String getDefinitionImplConfigClass(ConfigReferenceValue subject) {
		return subject.getDefinition().getImplementationConfigClass().getName();
	}

	/**
	 * Get the visibility of the definition origin
	 * @param subject
	 * @return
	 */
	public int getDefinitionOriginVisibility(ConfigReferenceValue subject) {
		return 2;
	}

	/**
	 * Get the origin of the definition
	 * @param subject
	 * @return
	 */
	public String getDefinitionOrigin(ConfigReferenceValue subject) {
		return subject.getDefinition().getOrigin();
	}

    @Override
	protected Object getAdaptedDesignValue(ARObject instValue, Object designValue) {
    	// Converts in both directions. Empty text becomes null, other text is resolved by
    	// getOrCreateObjectByReference, and an Identifiable becomes its reference name. Any other
    	// type gives null.
    	if (designValue instanceof String) {
    		String text = (String) designValue;
			if (text.isEmpty()) {
				return null;
			} else {
				Identifiable value = getOrCreateObjectByReference(instValue, text, Identifiable.class);
				return value;
			}
		} else if(designValue instanceof Identifiable) {
	    	    return IdentifiableUtil21.getRefName(designValue);
		}
		return null;
    }
    
	public void designValueInsertInstanceAction(ConfigReferenceValue subject) {
		Identifiable identif = dialogInsertInstanceAction(subject);
		if (identif != null) {
			// The chosen instance is stored as its reference name, not as the object. A null
			// choice from a cancel or a missing type leaves the value unchanged.
			setDesignValue(subject, getAdaptedDesignValue(subject, identif));
		}
	}

	protected Identifiable dialogInsertInstanceAction(ConfigReferenceValue subject) {
		ConfigReference definition = subject.getDefinition();
		if (definition == null) {
			return null;
		}
		String destinationType = getDestinationType(definition);
		// Only foreign and instance reference definitions carry a destination type. Any other
		// definition gives null and stops here with a message.
		if ((destinationType == null) || (destinationType.length() == 0)) {
			UI().INFO("No destination type has been set in Instance Reference Definition:\ncannot propose a value");
			return null;
		}
		// The destination type must be an EClass name known to Autosar21Package.
		EClass eClass = Autosar21Package.eINSTANCE.getEClass(destinationType);
		if (eClass == null) {
			UI().INFO("A wrong destination type \'" + destinationType + "\' has been set in Instance Reference Definition:\ncannot propose an instance of that type");
			return null;
		}
		final List<Identifiable> allInstances = ARPackageUtil.getAllElements(subject, (Class<Identifiable>) eClass.getInstanceClass());
		// Sorting by short name lists the candidates alphabetically. String.compareTo is
		// case-sensitive, so uppercase names come before lowercase ones.
		Collections.sort(allInstances, new Comparator<Identifiable>() {
			@Override
			public int compare(Identifiable o1, Identifiable o2) {
				return o1.getShortName().compareTo(o2.getShortName());
			}
		});
		TextField fMatch = new TextField("match", "*");
		ListField<Identifiable> fInstance = new DynamicListField<Identifiable>("Instances of class "+destinationType) {
			@Override
			public String getText(Identifiable element) {
				return IdentifiableUtil21.getNameAndPath(element);
			}
			protected List<Identifiable> getDynamicValue() {
				// A null pattern shows an empty list instead of all instances.
				if (fMatch.getValue() == null) { return Collections.EMPTY_LIST; }
				List<Identifiable> result = new ArrayList<>();
				for (Identifiable obj : allInstances) {
					if (UiUtil.matches(obj.getShortName(), fMatch.getValue())) {
						result.add(obj);
					}
				}
				return result;
			}
		}.refreshFor(fMatch);
		fInstance.setNumLines(15);
		Identifiable identif = null;
		// Cancelling the dialog returns null instead of propagating the exception.
		try {
			openDialog(DO_DLG, "Select an instance of the destination type: "+destinationType, fMatch, fInstance);
			identif = fInstance.getSelection();
		} catch (OperationCanceledException e) {
			// do nothing
		}
		return identif;
	}

	private String getDestinationType(ConfigReference definition) {
		String destinationType = null;
		// When a definition matches both types, the InstanceReferenceDef destination is used.
		if (definition instanceof ForeignReferenceDef) {
			destinationType = ((ForeignReferenceDef) definition).getDestinationType();
		}
		if (definition instanceof InstanceReferenceDef) {
			destinationType = ((InstanceReferenceDef) definition).getDestinationType();
		}
		return destinationType;
	}

}
