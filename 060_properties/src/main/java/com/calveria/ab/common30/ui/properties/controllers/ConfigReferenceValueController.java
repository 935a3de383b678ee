/*
 * Supplies the property view of an AUTOSAR configuration reference value. It offers type tests on
 * the value's definition and text plus visibility codes for the definition's reference, short
 * name, destinations, multiplicities, implementation config classes and origin. It also has an
 * action that lets the user pick the referenced element from a filtered list. Each getter reads
 * subject.getDefinition() afresh, and the class keeps no state of its own. The pick action runs
 * dialogInsertInstanceAction to get an Identifiable; getAdaptedDesignValue then turns it into its
 * reference-name text, which setDesignValue stores.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.ecucdescription.ConfigReferenceValue;
import autosar3x.ecucdescription.InstanceReferenceValue;
import autosar3x.ecucdescription.ReferenceValue;
import autosar3x.ecucparameterdef.ChoiceReferenceParamDef;
import autosar3x.ecucparameterdef.ConfigReference;
import autosar3x.ecucparameterdef.ForeignReferenceParamDef;
import autosar3x.ecucparameterdef.ImplementationConfigClass;
import autosar3x.ecucparameterdef.InstanceReferenceParamDef;
import autosar3x.ecucparameterdef.ReferenceParamDef;
import autosar3x.ecucparameterdef.SymbolicNameReferenceParamDef;
import autosar3x.genericstructure.infrastructure.ARObject;
import autosar3x.genericstructure.infrastructure.identifiable.Identifiable;
import autosar3x.util.Autosar3xPackage;

import com.calveria.ab.common.ui.dialogs.fields.DynamicListField;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.ab.gce30.ui.util.GceUtil30;
import com.calveria.eclipse.dialogs.ListField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.emf.ecore.EClass;

/**
 * Controller for the AUTOSAR ConfigReferenceValue element.
 * </p>
 * In the following, all of the DefX and values refer to the one of the ConfigReferenceValue subject
 * itself.
 */
public class ConfigReferenceValueController extends ValueController {

	public boolean instanceDefinitionIsaREFERENCEDEF(ConfigReferenceValue subject) {
		return subject.getDefinition() instanceof ReferenceParamDef;
	}

	public boolean instanceDefinitionIsaSYMBOLICNAMEREFERENCEDEF(ConfigReferenceValue subject) {
		return subject.getDefinition() instanceof SymbolicNameReferenceParamDef;
	}

	public boolean instanceDefinitionIsaREFERENCEDEForSYMBOLICNAMEREFERENCEDEF(
			ConfigReferenceValue subject) {
		// True when the definition is either a ReferenceParamDef or a
		// SymbolicNameReferenceParamDef; a null definition fails both instanceof tests and gives
		// false.
		if (!instanceDefinitionIsaREFERENCEDEF(subject)
				&& !instanceDefinitionIsaSYMBOLICNAMEREFERENCEDEF(subject))
			return false;
		return true;
	}

	public boolean instanceDefinitionIsaFOREIGNREFERENCEDEF(
			ConfigReferenceValue subject) {
		return subject.getDefinition() instanceof ForeignReferenceParamDef;
	}

	public boolean instanceDefinitionIsaCHOICEREFERENCEDEF(
			ConfigReferenceValue subject) {
		return subject.getDefinition() instanceof ChoiceReferenceParamDef;
	}

	public boolean instanceDefinitionIsaREFERENCEDEForaSYMBOLICNAMEREFERENCEDEF(ConfigReferenceValue subject) {
		// Gives the same result as instanceDefinitionIsaREFERENCEDEForSYMBOLICNAMEREFERENCEDEF,
		// case for case.
		if (!instanceDefinitionIsaREFERENCEDEF(subject)
				&& !instanceDefinitionIsaSYMBOLICNAMEREFERENCEDEF(subject)) {
			return false;
		}
		return true;
	}

	public String getDefinitionReference(ConfigReferenceValue subject) {
		// A missing definition shows as "?" instead of failing.
		return (subject.getDefinition() != null ? IdentifiableUtil30
				.getRefName(subject.getDefinition()) : "?");
	}

	public int getDefinitionReferenceVisibility(ConfigReferenceValue subject) {
		return 2;
	}

	public String getDefinitionReferenceShortName(ConfigReferenceValue subject) {
		// A missing definition gives empty text here, not "?".
		return (subject.getDefinition() != null ? subject.getDefinition().getShortName() : "");
	}

	public int getDefinitionReferenceShortNameVisibility(ConfigReferenceValue subject) {
		return 2;
	}

	public int getDefinitionDestinationVisibility(ConfigReferenceValue subject) {
		// Returns 4 for a ChoiceReferenceParamDef and 2 for any other definition, including null;
		// the plural and current-destination visibilities use the opposite mapping, so exactly one
		// of these entries gets 2.
		return (subject.getDefinition() instanceof ChoiceReferenceParamDef ? 4 : 2);
	}

	public String getDefinitionDestination(ConfigReferenceValue subject) {
		// The text is keyed on the visibility code so that the two stay in step: a choice
		// definition gets 4 here and thus an empty string.
		if (getDefinitionDestinationVisibility(subject) == 4)
			return "";

		return GceUtil30.printDestination(subject);
	}

	public int getDefinitionDestinationsVisibility(ConfigReferenceValue subject) {
		return (subject.getDefinition() instanceof ChoiceReferenceParamDef ? 2 : 4);
	}

	public String getDefinitionDestinations(ConfigReferenceValue subject) {
		// Mirrors getDefinitionDestination: only a choice definition passes this check and reaches
		// printDestination.
		if (getDefinitionDestinationsVisibility(subject) == 4)
			return "";

		return GceUtil30.printDestination(subject);
	}

	public int getCurrentDefinitionDestinationVisibility(
			ConfigReferenceValue subject) {
		return (subject.getDefinition() instanceof ChoiceReferenceParamDef ? 2 : 4);
	}

	public String getCurrentDefinitionDestination(ConfigReferenceValue subject) {
		// Only a choice definition gets past here; for any other definition the current
		// destination is empty text.
		if (getCurrentDefinitionDestinationVisibility(subject) == 4)
			return "";

		Identifiable value = null;
		// A plain reference value holds its target directly.
		if (subject instanceof ReferenceValue)
			value = ((ReferenceValue) subject).getValue();

		if (subject instanceof InstanceReferenceValue) {
			// An instance reference wraps its target in a further object that may be absent, in
			// which case value stays null.
			if (((InstanceReferenceValue) subject).getValue() != null) {
				value = ((InstanceReferenceValue) subject).getValue().getValue();
			}
		}
		// Example: a reference value with no target prints "?", while one with a target prints
		// that element's fully qualified name.
		return (value != null ? IdentifiableUtil30.getFullyQualifiedName(value) : "?");
	}

	public int getDefinitionLowerMultiplicityVisibility(
			ConfigReferenceValue subject) {
		return 2;
	}

	public String getDefinitionLowerMultiplicity(ConfigReferenceValue subject) {
		// Reads the definition without a null check, so the subject must already have a definition
		// when this runs.
		return subject.getDefinition().getLowerMultiplicity();
	}

	public int getDefinitionUpperMultiplicityVisibility(
			ConfigReferenceValue subject) {
		return 2;
	}

	public String getDefinitionUpperMultiplicity(ConfigReferenceValue subject) {
		return subject.getDefinition().getUpperMultiplicity();
	}

	public int getDefinitionImplConfigClassVisibility(
			ConfigReferenceValue subject) {
		return 2;
	}

	public List<String> getDefinitionImplConfigClass(ConfigReferenceValue subject) {
		List<String> result = new ArrayList<String>();
		// Collects the name of each class's config class in definition order; gives an empty list
		// when the definition lists none.
		for (ImplementationConfigClass icc : subject.getDefinition().getImplementationConfigClass()) {
			result.add(icc.getConfigClass().getName());
		}
		return result;
	}

	public int getDefinitionOriginVisibility(ConfigReferenceValue subject) {
		return 2;
	}

	public String getDefinitionOrigin(ConfigReferenceValue subject) {
		return subject.getDefinition().getOrigin();
	}

	@Override
	protected Object getAdaptedDesignValue(ARObject instValue, Object designValue) {
		if (designValue instanceof String) {
			String text = (String) designValue;
			// An empty string clears the value instead of looking up an element.
			if (text.isEmpty())
				return null;

			// Gets or creates the Identifiable that the reference text names, in the context of
			// instValue.
			Identifiable value = getOrCreateObjectByReference(instValue, text,
					Identifiable.class);
			return value;
		} else if (designValue instanceof Identifiable) {
			return IdentifiableUtil30.getRefName(designValue);
		}
		return null;
	}

	/**
	 * Method called to do the selection of an instance of a destination type defined in the
	 * definition, for this instance reference value.
	 * 
	 * @param subject
	 *            the element of interest
	 */
	public void designValueInsertInstanceAction(ConfigReferenceValue subject) {
		// A cancelled dialog or one with nothing to offer returns null, and the design value is
		// then left untouched.
		Identifiable identif = dialogInsertInstanceAction(subject);
		if (identif != null) {
			// The selection is passed on as an Identifiable, so getAdaptedDesignValue gives
			// setDesignValue its reference-name string.
			setDesignValue(subject, getAdaptedDesignValue(subject, identif));
		}
	}

	protected Identifiable dialogInsertInstanceAction(ConfigReferenceValue subject) {
		// Retrieve the definition (must not be null)
		ConfigReference definition = subject.getDefinition();
		if (definition == null)
			return null;

		// Retrieve the destination type
		String destinationType = getDestinationType(definition);
		// Choice, plain and symbolic-name definitions end up here, because getDestinationType only
		// reads foreign and instance reference definitions.
		if (destinationType == null || destinationType.length() == 0) {
			UI().INFO("No destination type has been set in Instance Reference Definition:\ncannot propose a value");
			return null;
		}

		// Look for the EClass corresponding to the destination type
		EClass destinationClass = Autosar3xPackage.eINSTANCE.getEClass(destinationType);
		if (destinationClass == null) {
			UI().INFO("A wrong destination type '" + destinationType + "' has been set in Instance Reference Definition:\ncannot propose an instance of that type");
			return null;
		}

		// Retrieve the instances of that type
		@SuppressWarnings("unchecked")
		final List<Identifiable> allInstances = ARPackageUtil.getAllElements(subject,
				(Class<Identifiable>) destinationClass.getInstanceClass());
		// Sorted once by short name; the dialog's filter keeps this order because it scans
		// allInstances from front to back.
		Collections.sort(allInstances, new Comparator<Identifiable>() {
			@Override
			public int compare(Identifiable object1, Identifiable object2) {
				return object1.getShortName().compareTo(object2.getShortName());
			}
		});

		// Build a list Dialog, allowing to select in the list
		final TextField fMatch = new TextField("match", "*");

		// The list's content comes from getDynamicValue, and refreshFor(fMatch) links it to the
		// match field, so editing the pattern filters the sorted instances again.
		final ListField<Identifiable> fInstance = new DynamicListField<Identifiable>("Instances of class "
				+ destinationType) {

			@Override
			public String getText(Identifiable element) {
				return IdentifiableUtil30.getNameAndPath(element);
			}

			protected List<Identifiable> getDynamicValue() {
				// A null pattern shows an empty list rather than every instance.
				if (fMatch.getValue() == null)
					return Collections.emptyList();

				List<Identifiable> result = new ArrayList<Identifiable>();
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
		try {
			// Cancelling throws OperationCanceledException, which is caught so the method returns
			// null; on confirm the list's current selection is returned, and that may itself be
			// null.
			openDialog(DO_DLG, "Select an instance of the destination type: " + destinationType, fMatch,
					fInstance);
			identif = fInstance.getSelection();
		} catch (OperationCanceledException oe) {
			// Nothing to be done, keep identif to null
		}
		return identif;
	}

	private String getDestinationType(ConfigReference definition) {
		// Stays null for any definition that is neither a foreign nor an instance reference
		// definition, and dialogInsertInstanceAction reports that to the user.
		String destinationType = null;
		if (definition instanceof ForeignReferenceParamDef) {
			destinationType = ((ForeignReferenceParamDef) definition).getDestinationType();
		}
		if (definition instanceof InstanceReferenceParamDef) {
			destinationType = ((InstanceReferenceParamDef) definition).getDestinationType();
		}
		return destinationType;
	}

}
