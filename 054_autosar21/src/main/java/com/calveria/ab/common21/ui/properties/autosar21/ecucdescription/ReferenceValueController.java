/*
 * Supplies the display text, enablement, visibility codes, text editing, content assist and
 * selection dialogs for reference values in an ECU configuration description, with one numbered
 * method group per label or field in tables, forms and ecuc trees. Display getters first look for
 * a preconfigured value in the instance-value extension, keyed by the value's range, and otherwise
 * show the name of the model's own target. Text setters remove an "(unresolved)" marker, clear the
 * reference on blank input and otherwise resolve the text through getOrCreateObjectByReference.
 * Container proposals and dialogs share getCandidateContainers, which matches container
 * definitions against the reference definition's destination. The RTE actions read sibling
 * reference values in the same container to find a component prototype before offering
 * implementations, runnables or events.
 */
package com.calveria.ab.common21.ui.properties.autosar21.ecucdescription;

import static com.calveria.ab.common21.utils.ARPackageUtil.getAllElements;
import static com.calveria.ab.common21.utils.IdentifiableUtil21.getRefName;
import static com.calveria.ab.gce21.ui.util.GceEpcDesignUtil.getRangeOfInstanceValue;
import static com.calveria.ab.gce21.ui.util.GceUtil21.getExtension;

import autosar21.ecucdescription.ConfigReferenceValue;
import autosar21.ecucdescription.Container;
import autosar21.ecucdescription.InstanceReferenceValue;
import autosar21.ecucdescription.ModuleConfiguration;
import autosar21.ecucdescription.ReferenceValue;
import autosar21.ecucparameterdef.ChoiceReferenceDef;
import autosar21.ecucparameterdef.ConfigReference;
import autosar21.ecucparameterdef.ForeignReferenceDef;
import autosar21.ecucparameterdef.ReferenceDef;
import autosar21.ecucparameterdef.SymbolicNameReferenceDef;
import autosar21.genericstructure.infrastructure.identifiable.Identifiable;
import autosar21.swcomponent.components.AtomicSoftwareComponentType;
import autosar21.swcomponent.composition.ComponentPrototype;
import autosar21.swcomponent.implementation.Implementation;
import autosar21.swcomponent.internalbehavior.InternalBehavior;
import autosar21.swcomponent.internalbehavior.RunnableEntity;
import autosar21.swcomponent.internalbehavior.rteevents.RTEEvent;
import autosar21.util.Autosar21Package;

import com.calveria.ab.common.ui.dialogs.fields.DynamicListField;
import com.calveria.ab.common21.ui.properties.Methods;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.ab.gce21.ui.util.GceUtil21;
import com.calveria.ab.gce21.ui.util.GceUtil21.InstanceValueExtension;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.ListField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.jface.fieldassist.IContentProposal;

/**
 * Numbered groups differ in two ways: whether notEditable also disables editing, and whether the
 * setter resolves against a foreign destination type or any Identifiable.
 */
public class ReferenceValueController 
			extends ConfigReferenceValueController
 {

	
	
	// Dynamic Labels ...................................................................................................	
	
	// 1) on Tables
	
	public String getReference4(ReferenceValue currentReferenceValue)
	{
		return Methods.printFormDynLabel(currentReferenceValue);
	}

	
	public String getValue4(ReferenceValue currentReferenceValue)
	{
		// A preconfigured value is read from the extension, keyed by the range of this instance
		// value. Without an entry at that range the model value is shown; an entry that is not an
		// Identifiable is shown as "?".
		if (GceUtil21.isPreconfiguredNotNull(currentReferenceValue))
		{
			Object obj = getExtension(currentReferenceValue).preconfiguredValue.get(getRangeOfInstanceValue(currentReferenceValue));
			if (obj instanceof Identifiable)
			{
				return getRefName(obj); 
			} else
			{
				return "?";
			}
		} else
		{
			return getRefName(currentReferenceValue.getValue());
		}
	}
	
	
	public int getValue4Visibility(ReferenceValue currentReferenceValue)
	{
		// Maps enablement onto code 1 when editable and 3 otherwise, so a preconfigured value
		// always gets 3 here.
		return value4IsEnabled(currentReferenceValue)?1:3;
	}
	
	public void setValue4(ReferenceValue currentReferenceValue, String currentString)
	{
		// For example "Foo (unresolved)" becomes "Foo", while "(unresolved)" alone becomes empty
		// and clears the reference; when resolution returns null the previous target is kept.
		currentString = currentString.replace("(unresolved)", "").trim();
		if (currentString.isEmpty())
		{
			currentReferenceValue.setValue(null);
		} else {
			Identifiable obj =  getOrCreateObjectByReference(currentReferenceValue,currentString,Identifiable.class);
			if (obj!=null) currentReferenceValue.setValue(obj);
		}
	}

	
	public boolean value4IsEnabled(ReferenceValue currentReferenceValue)
	{
		// Only the preconfigured flag is checked here; unlike valueIsEnabled, a notEditable
		// extension still leaves this field enabled.
		return !getExtension(currentReferenceValue).isPreconfigured;
	}
	
	public void value4SetContainerAction(ReferenceValue currentReferenceValue)
			throws OperationCanceledException
	{

		// 0 - Get the Reference Definition

		ConfigReference refdef = currentReferenceValue.getDefinition();
		
		if (refdef != null) {

			// 1 - List all candidate Containers

			List<Container> vals = new ArrayList<Container>();
			// Builds a plain list without the excluded-configuration filter and the
			// ChoiceReferenceDef case that getCandidateContainers applies, so other definition
			// kinds yield an empty list.
			for (Container c : getAllElements(currentReferenceValue,Container.class)) {
				if (refdef instanceof ReferenceDef
						&& c.getDefinition() != null
						&& c.getDefinition().equals(((ReferenceDef)refdef).getDestination())) {
					vals.add(c);
				}
				if (refdef instanceof SymbolicNameReferenceDef
						&& c.getDefinition() != null
						&& c.getDefinition().equals(((SymbolicNameReferenceDef)refdef).getDestination())) {
					vals.add(c);
				} 
			}

			
			// 2 - Open the Combo Dialog
			
			Container pval = null;
			// Starts with no preselection and labels each entry by its fully qualified name.
			ChoiceField<Container> fValue = new ChoiceField<Container>("value", pval,vals) {
				@Override
				public String getText(Container c) {
					return IdentifiableUtil21.getFullyQualifiedName(c);
				}
			};
			openDialog(DO_DLG, "Set Container", fValue);
			// A null choice leaves the reference unchanged.
			pval = fValue.getValue();
			if (pval != null)
				currentReferenceValue.setValue(pval);
		} else {
			// Without a definition there is no destination to match, so only an info message is
			// shown and the value is not touched.
			dialogUtil.info("Cannot find reference definition: cannot propose a valid containers list");
		}

	}
	// 2) on Forms
	
	public ReferenceValue getI3(ReferenceValue currentReferenceValue)
	{
		// Returns the subject itself so the label binds directly to the reference value.
		return currentReferenceValue;
	}
	
	public String getReference(ReferenceValue currentReferenceValue)
	{
	return Methods.printFormDynLabel(currentReferenceValue);
	}

	public String getValue(ReferenceValue currentReferenceValue)
	{
	// Same lookup as getValue4: the extension entry at this value's range wins, a non-Identifiable
	// entry shows "?", otherwise the model target's name is used.
	if (GceUtil21.isPreconfiguredNotNull(currentReferenceValue))
	{
	Object obj = getExtension(currentReferenceValue).preconfiguredValue.get(getRangeOfInstanceValue(currentReferenceValue));
	if (obj instanceof Identifiable)
	{
	return getRefName(obj); 
	} else
	{
	return "?";
	}
	} else
	{
	return getRefName(currentReferenceValue.getValue());
	}
	}

	public int getValueVisibility(ReferenceValue currentReferenceValue)
	{
	// Code 1 when editable, 3 when preconfigured or marked not editable.
	return valueIsEnabled(currentReferenceValue)?1:3;
	}

	public void setValue(ReferenceValue currentReferenceValue, String currentString)
	{
		// Same marker stripping and blank-clears rule as setValue4.
		currentString = currentString.replace("(unresolved)", "").trim();
		if (currentString.isEmpty())
		{
			currentReferenceValue.setValue(null);
		} else {
			Identifiable obj =  getOrCreateObjectByReference(currentReferenceValue,currentString,Identifiable.class);
			if (obj!=null) currentReferenceValue.setValue(obj);
		}
	}

	
	/**
	 * The typed input and caret position are not used: every candidate container is proposed, and
	 * null is returned when the definition is missing.
	 */
	public IContentProposal[] getValueContentAssistProposals(ReferenceValue currentReferenceValue,String input, int position) {
		
		
	
		
		// 0 - Get the Reference Definition

		
		ConfigReference refdef = currentReferenceValue.getDefinition();
		
		if (refdef != null) {

			// 1 - List all candidate Containers
			
			
			return getListBasedContentProposal(getCandidateContainers(currentReferenceValue,
					refdef));

		} else {
			return null;
		}
	}
	
	public boolean valueIsEnabled(ReferenceValue currentReferenceValue)
	{
	// Editing is blocked both for preconfigured values and for extensions flagged notEditable.
	return !getExtension(currentReferenceValue).isPreconfigured && !getExtension(currentReferenceValue).notEditable;
	}

	
	public void valueSetContainerAction(ReferenceValue currentReferenceValue)
			throws OperationCanceledException
	{

		// 0 - Get the Reference Definition

		ConfigReference refdef = currentReferenceValue.getDefinition();
		
		if (refdef != null) {

			// Uses the filterable dialog, so candidates here also exclude the configurations from
			// getExcludedModuleConfigurations and include ChoiceReferenceDef destinations.
			Container pval = dialogSetContainerAction(currentReferenceValue, refdef);
			if (pval != null) {
				currentReferenceValue.setValue(pval);
			}
		} else {
			dialogUtil.info("Cannot find reference definition: cannot propose a valid containers list");
		}

	}
	
	
	public void valueSetRecommendedValueAction(ReferenceValue currentReferenceValue)
	{
		// Offers the extension's recommended values; the chosen entry is cast to Identifiable, and
		// a null choice leaves the reference unchanged.
		Identifiable ident = (Identifiable) dialogUtil.inputfromlist(getExtension(currentReferenceValue).recommendedValue, "Recommended Value(s)");
	if (ident!=null) currentReferenceValue.setValue(ident);
	}
	// 3) on ecucTrees
	
		
	public ReferenceValue getI(ReferenceValue currentReferenceValue)
	{
	// Returns the subject itself, like getI3, getI2 and getI4.
	return currentReferenceValue;
	}

	
	public String getReference6(ReferenceValue currentReferenceValue)
	{
		return Methods.printFormDynLabel(currentReferenceValue);
	}

	
	public String getValue6(ReferenceValue currentReferenceValue)
	{
		if (GceUtil21.isPreconfiguredNotNull(currentReferenceValue))
		{
			Object obj = getExtension(currentReferenceValue).preconfiguredValue.get(getRangeOfInstanceValue(currentReferenceValue));
			if (obj instanceof Identifiable)
			{
				return getRefName(obj); 
			} else
			{
				return "?";
			}
		} else
		{
			return getRefName(currentReferenceValue.getValue());
		}
	}
	
	
	public int getValue6Visibility(ReferenceValue currentReferenceValue)
	{
		return value6IsEnabled(currentReferenceValue)?1:3;
	}
	
	public void setValue6(ReferenceValue currentReferenceValue, String currentString)
	{
		currentString = currentString.replace("(unresolved)", "").trim();
		if (currentString.isEmpty())
		{
			currentReferenceValue.setValue(null);
		} else {
			Identifiable obj =  getOrCreateObjectByReference(currentReferenceValue,currentString,Identifiable.class);
			if (obj!=null) currentReferenceValue.setValue(obj);
		}
	}

	
	public boolean value6IsEnabled(ReferenceValue currentReferenceValue)
	{
		return !getExtension(currentReferenceValue).isPreconfigured;
	}
		
	// Main Image Label
	
	public String getComesFromImage(ReferenceValue subject) {
		return GceUtil21.getComesFromImage(subject);
	}

	public int getComesFromImageVisibility(ReferenceValue ignored) {
		// The image label always reports visibility code 2, whatever the subject.
		return 2;
	}

	
	
	
	
	public String getReference3(ReferenceValue currentReferenceValue) {
		return Methods.printFormDynLabel(currentReferenceValue);
	}

	public String getValue3(ReferenceValue currentReferenceValue) {
		// Preconfigured lookup by range as in getValue4.
		if (GceUtil21.isPreconfiguredNotNull(currentReferenceValue)) {
			Object obj = getExtension(currentReferenceValue).preconfiguredValue
					.get(getRangeOfInstanceValue(currentReferenceValue));
			if (obj instanceof Identifiable) {
				return getRefName(obj);
			} else {
				return "?";
			}
		} else {
			return getRefName(currentReferenceValue.getValue());
		}
	}

	public int getValue3Visibility(ReferenceValue currentReferenceValue) {
		// Code 1 when editable, 3 when preconfigured or not editable, as in getValueVisibility.
		return value3IsEnabled(currentReferenceValue) ? 1 : 3;
	}

	public void setValue3(ReferenceValue currentReferenceValue,
			String currentString) {
		// Resolves against any Identifiable; setValue5 and setValue2 narrow this to the foreign
		// destination type.
		currentString = currentString.replace("(unresolved)", "").trim();
		if (currentString.isEmpty()) {
			currentReferenceValue.setValue(null);
		} else {
			Identifiable obj = getOrCreateObjectByReference(
					currentReferenceValue, currentString, Identifiable.class);
			if (obj != null)
				currentReferenceValue.setValue(obj);
		}
	}

	/**
	 * Same proposals as getValueContentAssistProposals; input and position are ignored.
	 */
	public IContentProposal[] getValue3ContentAssistProposals(
			ReferenceValue currentReferenceValue, String input, int position) {

		// 0 - Get the Reference Definition

		ConfigReference refdef = currentReferenceValue.getDefinition();

		if (refdef != null) {

			// 1 - List all candidate Containers

			return getListBasedContentProposal(getCandidateContainers(
					currentReferenceValue, refdef));

		} else {
			return null;
		}
	}
	
	public boolean value3IsEnabled(ReferenceValue currentReferenceValue) {
		// Both the preconfigured and notEditable flags disable this field.
		return !getExtension(currentReferenceValue).isPreconfigured && !getExtension(currentReferenceValue).notEditable;
	}

	public void value3SetRecommendedValueAction(
			ReferenceValue currentReferenceValue) {
		// A null choice from the recommended list keeps the current target.
		Identifiable ident = (Identifiable) dialogUtil.inputfromlist(
				getExtension(currentReferenceValue).recommendedValue,
				"Recommended Value(s)");
		if (ident != null) 
			currentReferenceValue.setValue(ident);
	}

	
	
	public ReferenceValue getI2(ReferenceValue currentReferenceValue) {
		return currentReferenceValue;
	}

	public String getReference5(ReferenceValue currentReferenceValue) {
		return Methods.printFormDynLabel(currentReferenceValue);
	}

	public String getValue5(ReferenceValue currentReferenceValue) {
		// Preconfigured lookup by range as in getValue4.
		if (GceUtil21.isPreconfiguredNotNull(currentReferenceValue)) {
			Object obj = getExtension(currentReferenceValue).preconfiguredValue
					.get(getRangeOfInstanceValue(currentReferenceValue));
			if (obj instanceof Identifiable) {
				return getRefName(obj);
			} else {
				return "?";
			}
		} else {
			return getRefName(currentReferenceValue.getValue());
		}
	}

	public int getValue5Visibility(ReferenceValue currentReferenceValue) {
		return value5IsEnabled(currentReferenceValue) ? 1 : 3;
	}

	public void setValue5(ReferenceValue currentReferenceValue,
			String currentString) {
		currentString = currentString.replace("(unresolved)", "").trim();
		if (currentString.isEmpty()) {
			currentReferenceValue.setValue(null);
		} else {
			// The definition is cast to ForeignReferenceDef, so this setter assumes a foreign
			// reference; its destination type name is looked up as an EClass in the AUTOSAR 21
			// package.
			ForeignReferenceDef definition = (ForeignReferenceDef) currentReferenceValue
					.getDefinition();
			String destinationType = definition.getDestinationType();
			EClass destinationClass = Autosar21Package.eINSTANCE
					.getEClass(destinationType);
			Identifiable obj = getOrCreateObjectByReference(
					currentReferenceValue, currentString,
					(Class<Identifiable>) ((destinationClass == null)?Identifiable.class:destinationClass.getInstanceClass()));
			if (obj != null)
				currentReferenceValue.setValue(obj);
		}
	}

	
	public void valueInsertInstanceAction(ReferenceValue subject) {
		// Stores whatever identifiable dialogInsertInstanceAction returns; null leaves the
		// reference unchanged.
		Identifiable identif = dialogInsertInstanceAction(subject);
		if (identif != null)
			subject.setValue(identif);
	}
	public boolean value5IsEnabled(ReferenceValue currentReferenceValue)
	{
	// Only the preconfigured flag is checked, as in value4IsEnabled.
	return !getExtension(currentReferenceValue).isPreconfigured;
	}

	
	

	// Dynamic Labels
	// 0) on Forms

	public ReferenceValue getI4(ReferenceValue currentReferenceValue) {
		return currentReferenceValue;
	}

	public String getReference2(ReferenceValue currentReferenceValue) {
		return Methods.printFormDynLabel(currentReferenceValue);
	}

	public String getValue2(ReferenceValue currentReferenceValue) {
		if (GceUtil21.isPreconfiguredNotNull(currentReferenceValue)) {
			Object obj = getExtension(currentReferenceValue).preconfiguredValue
					.get(getRangeOfInstanceValue(currentReferenceValue));
			if (obj instanceof Identifiable) {
				return getRefName(obj);
			} else {
				return "?";
			}
		} else {
			return getRefName(currentReferenceValue.getValue());
		}
	}

	public int getValue2Visibility(ReferenceValue currentReferenceValue) {
		// Code 1 when editable, 3 when preconfigured or not editable.
		return value2IsEnabled(currentReferenceValue) ? 1 : 3;
	}

	public boolean value2IsEnabled(ReferenceValue currentReferenceValue) {
		return !getExtension(currentReferenceValue).isPreconfigured && !getExtension(currentReferenceValue).notEditable;
	}

	public void setValue2(ReferenceValue currentReferenceValue,
			String currentString) {
		// Same foreign-type resolution as setValue5, including the fallback to Identifiable when
		// the destination type name is unknown.
		currentString = currentString.replace("(unresolved)", "").trim();
		if (currentString.isEmpty()) {
			currentReferenceValue.setValue(null);
		} else {
			ForeignReferenceDef definition = (ForeignReferenceDef) currentReferenceValue
					.getDefinition();
			String destinationType = definition.getDestinationType();
			EClass destinationClass = Autosar21Package.eINSTANCE
					.getEClass(destinationType);
			Identifiable obj = getOrCreateObjectByReference(
					currentReferenceValue, currentString,
					(Class<Identifiable>) ((destinationClass == null)?Identifiable.class:destinationClass.getInstanceClass()));
			if (obj != null)
				currentReferenceValue.setValue(obj);
		}
	}

	public IContentProposal[] getValue2ContentAssistProposals(
			ReferenceValue currentReferenceValue, String input, int position) {
		// Obtain the extension
		InstanceValueExtension ext = getExtension(currentReferenceValue);

		Object value = null;
		if (GceUtil21.isPreconfiguredNotNull(currentReferenceValue)) {
			value = ext.preconfiguredValue
					.get(getRangeOfInstanceValue(currentReferenceValue));
		} else {
			value = currentReferenceValue.getValue();
		}

		// The definition is cast to ForeignReferenceDef, so this proposal method applies only to
		// foreign references.
		ForeignReferenceDef definition = (ForeignReferenceDef) currentReferenceValue
				.getDefinition();
		String destinationType = definition.getDestinationType();
		EClass destinationClass = Autosar21Package.eINSTANCE
				.getEClass(destinationType);
		// Proposals exist only when the destination type names a known EClass whose instance class
		// is Identifiable; otherwise null is returned.
		if (destinationClass != null
				&& Identifiable.class.isAssignableFrom(destinationClass
						.getInstanceClass())) {
			List<?> allElements = getAllElements(
					currentReferenceValue,
					destinationClass
							.getInstanceClass());
			List<Identifiable> identifiables = new ArrayList<Identifiable>();
			// The cast is safe because the instance class was checked to be assignable to
			// Identifiable just above.
			for (Object elt : allElements) {
				identifiables.add((Identifiable) elt);
			}
			return getListBasedContentProposal(identifiables);
		}
		return null;
	}

	public void value2InsertImplementationSwComponentInstanceInRteAction(ReferenceValue
					currentReferenceValue)
	{

	// 1 - Scan the container containing the current reference
	//     to find the ref to the SWC Prototype (and not SW Component Type)

	ComponentPrototype cp = null;
	// Looks among the sibling reference values of the owning container for one whose definition's
	// short name is "ImplementationRef"; the first one holding a ComponentPrototype is used.
	for (ConfigReferenceValue crv : currentReferenceValue.getContainer().getReferenceValues())
	{
		if (crv.getDefinition().getShortName().equals("ImplementationRef"))
		{
			ReferenceValue rv = (ReferenceValue) crv;
			if (rv.getValue() instanceof ComponentPrototype)
			{
				cp = (ComponentPrototype) rv.getValue();
				break;
				}
		}
			}

	if (cp != null)
	{
		// The prototype's type is cast to AtomicSoftwareComponentType, so a prototype of any other
		// component type is not supported.
		AtomicSoftwareComponentType atom = (AtomicSoftwareComponentType) cp.getType();

		// 1A - Get the InternalBehaviour

		InternalBehavior beh = null;
		Implementation impl = null;
		List<Implementation> impls = new ArrayList<Implementation>();

		// Takes the first InternalBehavior found from the type whose component is that type.
		for (InternalBehavior ib : getAllElements(atom, InternalBehavior.class))
		{
			if (ib.getComponent().equals(atom))
			{
				beh = ib;
				break;
				}
				}
		
		// Collects every Implementation whose behavior equals the chosen behavior; when no
		// behavior was found the offered list is normally empty.
		for (Implementation imp : getAllElements(atom, Implementation.class))
		{
			if (imp.getBehavior().equals(beh))
			{
				impls.add(imp);
			}
		}
		
		// 2 - Let the user choose between Implementations
		ChoiceField<Implementation> fValue = new ChoiceField<Implementation>("implementation", impl,impls) {
			@Override
			public String getText(Implementation c) {
				return IdentifiableUtil21.getFullyQualifiedName(c);
			}
		};
		openDialog(DO_DLG, "Select Implementation", fValue);
		// A null choice leaves the reference unchanged; the selected Implementation becomes its
		// target.
		impl = fValue.getValue();

		// 3 - Add the selected implementation to the value of the reference
			if (impl != null)
				currentReferenceValue.setValue(impl);
	} else
	{
		// Reached when no sibling "ImplementationRef" holds a ComponentPrototype.
		dialogUtil.info("Provide first a valid Component Prototype Reference");
	}

	
			}
	
	public void value2InsertRTEEventRunnableEntityMappingInRteAction(ReferenceValue
					currentReferenceValue)
	{

	// 1 - Scan the container containing the current reference
	//     to find the ref to the SWC Prototype (and not SW Component Type)

	ComponentPrototype cp = null;
	for (ConfigReferenceValue crv : currentReferenceValue.getContainer().getReferenceValues())
	{
		// Looks for a sibling instance reference named "SoftwareComponentInstanceRef"; its nested
		// value must be non-null and point at a ComponentPrototype.
		if (crv.getDefinition().getShortName().equals("SoftwareComponentInstanceRef"))
		{
			InstanceReferenceValue rv = (InstanceReferenceValue) crv;
			if (rv.getValue() != null && rv.getValue().getValue() instanceof ComponentPrototype)
			{
				cp = (ComponentPrototype) rv.getValue().getValue();
				break;
				}
		}
			}

	if (cp != null)
	{
		AtomicSoftwareComponentType atom = (AtomicSoftwareComponentType) cp.getType();

		// 1A - Get the InternalBehaviour

		InternalBehavior beh = null;
		RunnableEntity run = null;
		List<RunnableEntity> runs = new ArrayList<RunnableEntity>();

		for (InternalBehavior ib : getAllElements(atom, InternalBehavior.class))
		{
			if (ib.getComponent().equals(atom))
			{
				beh = ib;
				break;
				}
				}
		// Unlike the implementation action, a missing behavior stops here with a message instead
		// of opening an empty dialog.
		if (beh == null)
		{
			dialogUtil.info("Cannot find an internal behavior for the component type");
			return;
		}
		runs = beh.getRunnables();
		ChoiceField<RunnableEntity> fValue = new ChoiceField<RunnableEntity>("runnable", run,runs) {
					@Override
			public String getText(RunnableEntity c) {
						return IdentifiableUtil21.getFullyQualifiedName(c);
					}
				};
		openDialog(DO_DLG, "Select Runnable", fValue);
		// The runnable choice only filters the next list; it is never stored in the reference.
		run = fValue.getValue();
		
		RTEEvent evt = null;
		List<RTEEvent> evts = new ArrayList<RTEEvent>();

		for (RTEEvent re : beh.getEvents())
		{
			// An event is offered only when its startOnEvent is the selected runnable; with no
			// runnable chosen the event list stays empty.
			if (run != null && run.equals(re.getStartOnEvent()))
			{
				evts.add(re);
			}
		}
		
		ChoiceField<RTEEvent> fValue2 = new ChoiceField<RTEEvent>("event", evt,evts) {
			@Override
			public String getText(RTEEvent c) {
				return IdentifiableUtil21.getFullyQualifiedName(c);
			}
		};
		openDialog(DO_DLG, "Select Event", fValue2);
		evt = fValue2.getValue();

		// 3 - Add the selected event to the value of the RTEEvent reference
			if (evt != null)
				currentReferenceValue.setValue(evt);
	} else
	{
		// Reached when no sibling instance reference resolves to a ComponentPrototype.
		dialogUtil.info("Provide first a valid Component Prototype Reference");
	}

	
			}


	// CONTENT ASSIST
	public IContentProposal[] getDesignValueContentAssistProposals(
			ReferenceValue currentReferenceValue, String input, int position) {

		// 0 - Get the Reference Definition

		ConfigReference refdef = currentReferenceValue.getDefinition();

		if (refdef != null) {
			// Foreign references get destination-type proposals through
			// getValue2ContentAssistProposals; all other definitions get candidate containers.
			if (refdef instanceof ForeignReferenceDef) {
				return getValue2ContentAssistProposals(currentReferenceValue,
						input, position);
			} else {

				// 1 - List all candidate Containers

				return getListBasedContentProposal(getCandidateContainers(
						currentReferenceValue, refdef));

			}

		} else
			return null;
	}

	// SET CONTAINER ACTION
	public void designValueSetContainerAction(ReferenceValue currentReferenceValue)
			throws OperationCanceledException {

		// 0 - Get the Reference Definition

		ConfigReference refdef = currentReferenceValue.getDefinition();

		if (refdef != null) {

			Container pval = dialogSetContainerAction(currentReferenceValue,
					refdef);
			if (pval != null) {
				// The chosen container goes through getAdaptedDesignValue and setDesignValue
				// rather than setting the reference's model value directly.
				setDesignValue(currentReferenceValue, getAdaptedDesignValue(currentReferenceValue,pval));
			}
		} else {
			dialogUtil.info("Cannot find reference definition: cannot propose a valid containers list");
		}
	}


	private Container dialogSetContainerAction(
			ReferenceValue currentReferenceValue, ConfigReference refdef) {
		// Candidates are computed once per dialog; filtering below works only on this fixed list.
		List<Container> vals = getCandidateContainers(currentReferenceValue,
				refdef);
		// Use both a filter and a list field
		final TextField fMatch = new TextField("match","*");
		// The list recomputes its entries whenever the match field changes, because of
		// refreshFor(fMatch).
		ListField<Container> fValue = new DynamicListField<Container>("value") {
			@Override
			public String getText(Container c) {
				return IdentifiableUtil21.getNameAndPath(c);
			}

			protected List<Container> getDynamicValue() {
				// A null match text shows no entries at all; the default "*" pattern is passed to
				// UiUtil.matches against each container's short name.
				if (fMatch.getValue() == null)
					return Collections.emptyList();

				List<Container> result = new ArrayList<Container>();
				for (Container cont : vals) {
					if (UiUtil.matches(cont.getShortName(), fMatch.getValue()))
						result.add(cont);
				}

				return result;
			}
		}.refreshFor(fMatch);
		// Shows fifteen rows at a time.
		fValue.setNumLines(15);
		openDialog(DO_DLG, "Set Container",fMatch, fValue);

		// The list's selection is returned; the caller stores it only when it is non-null.
		return fValue.getSelection();
	}

	private List<Container> getCandidateContainers(
			ReferenceValue currentReferenceValue, ConfigReference refdef) {
		// Containers whose module configuration appears in this list are never proposed.
		List<ModuleConfiguration> excludedModuleConfs = getExcludedModuleConfigurations(currentReferenceValue);
		
		
		// A set keeps each container once even if more than one clause matches it.
		Set<Container> vals = new HashSet<Container>();
		for (Container c : getAllElements(currentReferenceValue,
				Container.class)) {
			// ReferenceDef and SymbolicNameReferenceDef match a container whose definition equals
			// their single destination; containers without a definition are skipped.
			if (refdef instanceof ReferenceDef
					&& ! excludedModuleConfs.contains(GceUtil21.getModuleConfiguration(c))
					&& c.getDefinition() != null
					&& c.getDefinition().equals(
							((ReferenceDef) refdef).getDestination())) {
				vals.add(c);
			}
			if (refdef instanceof SymbolicNameReferenceDef
					&& ! excludedModuleConfs.contains(GceUtil21.getModuleConfiguration(c))
					&& c.getDefinition() != null
					&& c.getDefinition().equals(
							((SymbolicNameReferenceDef) refdef)
									.getDestination())) {
				vals.add(c);
			}
			// ChoiceReferenceDef accepts any of its destinations: with destinations A and B, a
			// container defined by B in a non-excluded configuration is kept, one defined by A
			// inside an excluded configuration is dropped.
			if (refdef instanceof ChoiceReferenceDef
					&& ! excludedModuleConfs.contains(GceUtil21.getModuleConfiguration(c))
					&& c.getDefinition() != null
					&& ((ChoiceReferenceDef)refdef).getDestinations().contains(c.getDefinition())) {
				vals.add(c);
			}
		}
		// The list follows the set's iteration order, not the model's order.
		return new ArrayList<Container>(vals);
	}
}
