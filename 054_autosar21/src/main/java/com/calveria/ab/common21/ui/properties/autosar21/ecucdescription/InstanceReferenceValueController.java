/*
 * Backs the property form of an instance reference value, whose model value is an
 * InstanceReferenceValueValue wrapper around the referenced Identifiable. Displayed names come
 * from the GceUtil21 extension's preconfigured entry for the instance's range or from the
 * wrapper's target, and fall back to "?" when neither resolves. Edits arrive as typed text, as a
 * chosen instance or as a component prototype picked from the associated system's software
 * mappings. The text and prototype paths create the wrapper only when it is missing and then
 * refresh the form, while valueInsertInstanceAction always installs a new wrapper. Content assist
 * offers the elements that ARPackageUtil finds for the definition's destination type.
 */
package com.calveria.ab.common21.ui.properties.autosar21.ecucdescription;

import autosar21.ecucdescription.InstanceReferenceValue;
import autosar21.ecucdescription.instanceref.InstanceReferenceValueValue;
import autosar21.ecucparameterdef.InstanceReferenceDef;
import autosar21.genericstructure.infrastructure.identifiable.Identifiable;
import autosar21.swcomponent.components.AtomicSoftwareComponentType;
import autosar21.swcomponent.composition.ComponentPrototype;
import autosar21.system.swmapping.SwCompToEcuMapping;
import autosar21.system.swmapping.instanceref.SwCompToEcuMappingComponent;
import autosar21.util.Autosar21Factory;
import autosar21.util.Autosar21Package;

import com.calveria.ab.common.ui.dialogs.DialogToolkit;
import com.calveria.ab.common21.ui.properties.Methods;
import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.ab.gce21.ui.util.GceEpcDesignUtil;
import com.calveria.ab.gce21.ui.util.GceUtil21;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.jface.fieldassist.IContentProposal;
import org.eclipse.jface.viewers.ILabelProvider;

public class InstanceReferenceValueController extends ConfigReferenceValueController {

	public InstanceReferenceValueController() {
		super();
	}

	public String getReference2(InstanceReferenceValue currentInstanceReferenceValue) {
		return Methods.printFormDynLabel(currentInstanceReferenceValue);
	}

	/**
	 * A preconfigured entry may be the InstanceReferenceValueValue wrapper or the Identifiable
	 * itself, and both shapes are unwrapped. Any other entry shows "?".
	 */
	public String getValue2(InstanceReferenceValue currentInstanceReferenceValue) {
		if (GceUtil21.isPreconfiguredNotNull(currentInstanceReferenceValue)) {
			Object object = GceUtil21.getExtension(currentInstanceReferenceValue).preconfiguredValue
					.get(GceEpcDesignUtil.getRangeOfInstanceValue(currentInstanceReferenceValue));
			if (object instanceof InstanceReferenceValueValue) {
				return IdentifiableUtil21.getRefName(((InstanceReferenceValueValue) object).getValue());
			} else if (object instanceof Identifiable) {
				return IdentifiableUtil21.getRefName(object);
			}
			return "?";
		} else {
			// Both the wrapper and its target must be non-null, so an empty wrapper also shows
			// "?".
			if (currentInstanceReferenceValue.getValue() != null
					&& currentInstanceReferenceValue.getValue().getValue() != null)
				return IdentifiableUtil21.getRefName(currentInstanceReferenceValue.getValue().getValue());
			return "?";
		}
	}

	/**
	 * Delegates to setValue, so the text rules and the form refresh there also apply to this
	 * field.
	 */
	public void setValue2(InstanceReferenceValue currentInstanceReferenceValue, String currentString) {
		setValue(currentInstanceReferenceValue, currentString);

	}

	/**
	 * Always installs a new wrapper instead of reusing the existing one, and a null pick from the
	 * dialog leaves the value unchanged.
	 */
	public void valueInsertInstanceAction(InstanceReferenceValue subject) {
		Identifiable identif = dialogInsertInstanceAction(subject);
		if (identif != null) {
			InstanceReferenceValueValue valueValue = Autosar21Factory.eINSTANCE.createInstanceReferenceValueValue();
			valueValue.setValue(identif);
			subject.setValue(valueValue);
		}
	}

	public boolean value2IsEnabled(InstanceReferenceValue currentInstanceReferenceValue) {
		return (!GceUtil21.getExtension(currentInstanceReferenceValue).isPreconfigured);
	}

	public int getValue2Visibility(InstanceReferenceValue currentInstanceReferenceValue) {
		// Depends only on isPreconfigured, while the first value field also checks notEditable.
		return value2IsEnabled(currentInstanceReferenceValue) ? 1 : 3;
	}

	public String getReference(InstanceReferenceValue currentInstanceReferenceValue) {
		return Methods.printFormDynLabel(currentInstanceReferenceValue);
	}

	/**
	 * Uses the same lookup as getValue2: the preconfigured entry first, unwrapped when it is the
	 * wrapper, then the model wrapper's target, else "?".
	 */
	public String getValue(InstanceReferenceValue currentInstanceReferenceValue) {
		if (GceUtil21.isPreconfiguredNotNull(currentInstanceReferenceValue)) {
			Object object = GceUtil21.getExtension(currentInstanceReferenceValue).preconfiguredValue
					.get(GceEpcDesignUtil.getRangeOfInstanceValue(currentInstanceReferenceValue));
			if (object instanceof InstanceReferenceValueValue) {
				return IdentifiableUtil21.getRefName(((InstanceReferenceValueValue) object).getValue());
			} else if (object instanceof Identifiable) {
				return IdentifiableUtil21.getRefName(object);
			}
			return "?";
		} else {
			if (currentInstanceReferenceValue.getValue() != null
					&& currentInstanceReferenceValue.getValue().getValue() != null)

				return IdentifiableUtil21.getRefName(currentInstanceReferenceValue.getValue().getValue());
			return "?";
		}

	}

	public void setValue(InstanceReferenceValue currentInstanceReferenceValue, String currentString) {
		// Example: "Comp1 (unresolved)" becomes "Comp1", and text made only of the marker becomes
		// empty and clears the value.
		currentString = currentString.replace("(unresolved)", "").trim();

		if (currentString.isEmpty())
			currentInstanceReferenceValue.setValue(null);
		else {
			InstanceReferenceDef definition = (InstanceReferenceDef) currentInstanceReferenceValue.getDefinition();

			String destinationType = definition.getDestinationType();
			EClass class1 = Autosar21Package.eINSTANCE.getEClass(destinationType);

			// An unknown destination type name gives a null EClass, so the lookup widens to any
			// Identifiable; the cast of the instance class is unchecked.
			Class<? extends Identifiable> type = class1 == null ? Identifiable.class : (Class<? extends Identifiable>) class1.getInstanceClass();
			Identifiable value = getOrCreateObjectByReference(currentInstanceReferenceValue, currentString, type);
			// A null lookup result leaves the existing target in place, and an existing wrapper is
			// reused rather than replaced.
			if (value != null) {
				if (currentInstanceReferenceValue.getValue() == null)
					currentInstanceReferenceValue
							.setValue(Autosar21Factory.eINSTANCE.createInstanceReferenceValueValue());
				currentInstanceReferenceValue.getValue().setValue(value);
			}

		}
		// The refresh runs on every path, clearing included, so the form shows the new reference.
		Methods.refreshCurrentForm(currentInstanceReferenceValue);
	}

	/**
	 * Proposals depend only on the definition's destination type, not on input or position. Null
	 * is returned when that type has no EClass or its class is not an Identifiable.
	 */
	public IContentProposal[] getValueContentAssistProposals(InstanceReferenceValue currentInstanceReferenceValue,
			String input, int position) {
		List<Identifiable> identifiables;
		GceUtil21.InstanceValueExtension ext = GceUtil21.getExtension(currentInstanceReferenceValue);
		Object object;
		if (GceUtil21.isPreconfiguredNotNull(currentInstanceReferenceValue)) {
			object = ext.preconfiguredValue.get(GceEpcDesignUtil.getRangeOfInstanceValue(currentInstanceReferenceValue));
		}
		else {
			object = currentInstanceReferenceValue.getValue();
		}

		InstanceReferenceDef definition = (InstanceReferenceDef) currentInstanceReferenceValue.getDefinition();
		String destinationType = definition.getDestinationType();
		EClass class1 = Autosar21Package.eINSTANCE.getEClass(destinationType);

		if (class1 != null && Identifiable.class.isAssignableFrom(class1.getInstanceClass())) {
			List<?> allElements = ARPackageUtil.getAllElements(currentInstanceReferenceValue,
					class1.getInstanceClass());
			identifiables = new ArrayList<>();
			for (Object elt : allElements) {
				// getAllElements was queried with the instance class checked above to be
				// assignable to Identifiable.
				identifiables.add((Identifiable) elt);
			}

			return getListBasedContentProposal(identifiables);
		}
		return null;

	}

	public boolean valueIsEnabled(InstanceReferenceValue currentInstanceReferenceValue) {
		return (!GceUtil21.getExtension(currentInstanceReferenceValue).isPreconfigured
				&& !GceUtil21.getExtension(currentInstanceReferenceValue).notEditable);
	}

	public int getValueVisibility(InstanceReferenceValue currentInstanceReferenceValue) {
		return valueIsEnabled(currentInstanceReferenceValue) ? 1 : 3;
	}

	/**
	 * Gathers prototypes from every component of every software mapping of the system tied to the
	 * value's module configuration, keeping only those typed as AtomicSoftwareComponentType.
	 */
	public void valueInsertComponentPrototypeSwComponentInstanceInRteAction(
			InstanceReferenceValue currentInstanceReferenceValue) {
		autosar21.system.System syst = GceUtil21.getAssociatedSystem(
				currentInstanceReferenceValue.getContainer().getModuleConfiguration(), UI());
		// Stops with an info message when there is no system, no mapping or an empty mapping list,
		// so the loops below always have mappings to walk.
		if (syst == null || syst.getMapping() == null || syst.getMapping().getSwMappings().isEmpty()) {
			UI().INFO("Cannot find a Component Prototype");
			return;
		}
		List<SwCompToEcuMapping> swcs = syst.getMapping().getSwMappings();
		List<ComponentPrototype> cps = new ArrayList<>();
		for (SwCompToEcuMapping swc : swcs)
			for (SwCompToEcuMappingComponent swcc : swc.getComponents()) {
				ComponentPrototype cp = swcc.getTargetComponentPrototype();
				// cp is dereferenced directly, so each mapping component must have a target
				// prototype.
				if (cp.getType() instanceof AtomicSoftwareComponentType)
					cps.add(cp);
			}

		// Lists prototypes by fully qualified name, so prototypes that share a short name can be
		// told apart.
		ILabelProvider labelProvider = new DialogToolkit.LabelProvider() {
			public String getText(Object element) {
				return IdentifiableUtil21.getFullyQualifiedName((ComponentPrototype) element);
			}
		};
		ComponentPrototype elt = dialogUtil.inputfromlistp(cps, "Component Prototypes",
				labelProvider);
		// A null pick leaves the model and the form as they were; otherwise a missing wrapper is
		// created and its target replaced.
		if (elt != null) {

			if (currentInstanceReferenceValue.getValue() == null) {
				InstanceReferenceValueValue instanceReferenceValueValue = Autosar21Factory.eINSTANCE
						.createInstanceReferenceValueValue();
				currentInstanceReferenceValue.setValue(instanceReferenceValueValue);
			}
			currentInstanceReferenceValue.getValue().setValue(elt);
			Methods.refreshCurrentForm(currentInstanceReferenceValue);
		}
	}

	/**
	 * Returns the subject unchanged, so the form can bind to the value itself.
	 */
	public InstanceReferenceValue getI(InstanceReferenceValue currentInstanceReferenceValue) {
		return currentInstanceReferenceValue;
	}

	public String getComesFromImage(InstanceReferenceValue currentInstanceReferenceValue) {
		return GceUtil21.getComesFromImage(currentInstanceReferenceValue);
	}

	/**
	 * Reuses the value field's proposals, so the design field and the value field offer the same
	 * list.
	 */
	public IContentProposal[] getDesignValueContentAssistProposals(InstanceReferenceValue currentInstanceReferenceValue,
			String input, int position) {
		return getValueContentAssistProposals(currentInstanceReferenceValue, input, position);
	}
}
