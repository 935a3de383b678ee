/*
 * Supplies the callbacks that property forms use to show, edit, enable and fill `ReferenceValue`
 * objects, in several numbered method groups (no suffix, and 2 to 6) that differ in which checks
 * and dialogs they use. Display goes through the value's `GceUtil30` extension. When it is
 * preconfigured, the entry for the value's range is shown; otherwise the model value is shown.
 * Typed text is cleaned, then resolved or created through `getOrCreateObjectByReference`. The
 * foreign-reference groups (2 and 5) take the target class from the definition's destination type.
 * Container and instance actions build `ChoiceField` or `DynamicListField` dialogs, and they write
 * back only a non-null selection.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.bswmodule.bswimplementation.BswImplementation;
import autosar3x.ecucdescription.ConfigReferenceValue;
import autosar3x.ecucdescription.Container;
import autosar3x.ecucdescription.InstanceReferenceValue;
import autosar3x.ecucdescription.ModuleConfiguration;
import autosar3x.ecucdescription.ReferenceValue;
import autosar3x.ecucparameterdef.ChoiceReferenceParamDef;
import autosar3x.ecucparameterdef.ConfigReference;
import autosar3x.ecucparameterdef.ForeignReferenceParamDef;
import autosar3x.ecucparameterdef.ReferenceParamDef;
import autosar3x.ecucparameterdef.SymbolicNameReferenceParamDef;
import autosar3x.genericstructure.infrastructure.identifiable.Identifiable;
import autosar3x.swcomponent.components.AtomicSoftwareComponentType;
import autosar3x.swcomponent.composition.ComponentPrototype;
import autosar3x.swcomponent.swcimplementation.SwcImplementation;
import autosar3x.swcomponent.swcinternalbehavior.InternalBehavior;
import autosar3x.swcomponent.swcinternalbehavior.RunnableEntity;
import autosar3x.swcomponent.swcinternalbehavior.rteevents.RTEEvent;
import autosar3x.util.Autosar3xPackage;

import com.calveria.ab.common.ui.dialogs.fields.DynamicListField;
import com.calveria.ab.common30.ui.properties.Methods;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.ab.gce30.ui.util.GceEpcDesignUtil;
import com.calveria.ab.gce30.ui.util.GceUtil30;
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
 * Each numbered group serves one form layout. All groups share the same label and display logic,
 * but they differ in whether `notEditable` also disables editing, in the class used for content
 * assist, and in which dialog actions they offer.
 */
public class ReferenceValueController extends ConfigReferenceValueController {
	

	/**
	 * Associated to the displaying of the attribute/reference 'Reference'
	 */
	public String getReference4(ReferenceValue currentReferenceValue) {
		// The label text comes from `Methods.printFormDynLabel`, and every Reference getter in
		// this class delegates the same way.
		return Methods.printFormDynLabel(currentReferenceValue); 
	}
	
	
	
	/**
	 * Associated to the displaying of the attribute/reference 'Value'
	 */
	public String getValue4 (ReferenceValue currentReferenceValue){
				
		// A preconfigured value is looked up in preconfiguredValue by the range of this value. If
		// there is no entry at that range, the model value is shown; an entry that is not
		// Identifiable shows "?" instead of a name.
		if (GceUtil30.isPreconfiguredNotNull(currentReferenceValue)) {
			Object object = GceUtil30.getExtension(currentReferenceValue).preconfiguredValue.get(GceEpcDesignUtil.getRangeOfInstanceValue(currentReferenceValue));
			if (object instanceof Identifiable) {
				return IdentifiableUtil30.getRefName(object);
			}else {
				return "?";
			}	
		}else {
			return IdentifiableUtil30.getRefName(currentReferenceValue.getValue());
		}
		
	}
	
	/**
	 * Associated to the visibility of the attribute/reference 'Value'
	 */
	public int getValue4Visibility (ReferenceValue currentReferenceValue){
			
		// Returns 1 when `value4IsEnabled` holds and 3 otherwise, so visibility here follows only
		// the preconfigured flag.
		return (value4IsEnabled(currentReferenceValue) ? 1 : 3);
	
	}
	
	/**
	 * Associated to the setting of the attribute/reference 'Value'
	 */
	public void setValue4(ReferenceValue currentReferenceValue , String currentString) {
		
		// `currentString` must not be null, since `replace` is called on it unconditionally. The
		// marker is removed wherever it appears and the rest is trimmed, so "  /Pkg/Comp
		// (unresolved)" becomes "/Pkg/Comp" before lookup.
		currentString = currentString.replace("(unresolved)", "").trim();
		// Text that is empty after cleanup clears the reference instead of being looked up.
		if (currentString.isEmpty()) {
			currentReferenceValue.setValue(null);
		} else {
			// Lookup may create the target object. A null result leaves the previous value in
			// place, so text that cannot be resolved never clears the field.
			Identifiable value = getOrCreateObjectByReference(currentReferenceValue, currentString, Identifiable.class);
			if (value != null) {
				currentReferenceValue.setValue(value);
			}
		}
	}
	
	/**
	 * Associated to the proposal after entering: Set Container in field: Value
	 */
	public IContentProposal[] getValue4ContentAssistProposals(ReferenceValue currentReferenceValue, String input, int position) {
	
 	// Proposals accept any `Identifiable` and start from the current model value. The flag
 	// argument is passed as true in every content-assist call in this class.
 	return getTypeBasedContentProposals(currentReferenceValue, currentReferenceValue.getValue(), input, position, true, Identifiable.class);
		 					
	}
	
	/**
	 * Associated to getting the state enabled/disabled of the attribute Value4
	 */
	public boolean value4IsEnabled(ReferenceValue currentReferenceValue) {
	
		// Only the extension's `isPreconfigured` flag decides here; `notEditable` is not consulted
		// for this group.
		return !GceUtil30.getExtension(currentReferenceValue).isPreconfigured;
							
	}
	
	/**
	 * Associated to the action: Set Container in field: Value
	 */
	public void value4SetContainerAction (ReferenceValue currentReferenceValue) throws OperationCanceledException {
			
	// Matching containers needs the definition, so without one the user only gets an info message.
	ConfigReference refdef = currentReferenceValue.getDefinition();
		if (refdef != null) {
			List<Container> vals = new ArrayList<Container>();
			// Every container reachable from this value is scanned. A container is offered when
			// its definition equals the destination of a `ReferenceParamDef` or a
			// `SymbolicNameReferenceParamDef`. Any other definition kind leaves the list empty,
			// and no module configuration is excluded here.
			for (Container c : ARPackageUtil.getAllElements(currentReferenceValue, Container.class)) {
				if (refdef instanceof ReferenceParamDef
						&& c.getDefinition().equals(((ReferenceParamDef) refdef).getDestination())) {
					vals.add(c);
				}
				if (refdef instanceof SymbolicNameReferenceParamDef
						&& c.getDefinition().equals(((SymbolicNameReferenceParamDef) refdef).getDestination())) {
				vals.add(c);                                             
				}
			}
		Container pval = null;
		ChoiceField<Container> fValue = new ChoiceField<Container>("value",
				pval, vals) {
	
			@Override
			public String getText(Container c) {                             
				// Entries are labelled with fully qualified names, so containers that share a
				// short name in different packages can still be told apart.
				return IdentifiableUtil30.getFullyQualifiedName(c);
			}
			};
		// The dialog opens in `DO_DLG` mode and the choice is read afterwards. A null choice,
		// meaning nothing was picked, leaves the reference unchanged.
		openDialog(DO_DLG, "Set Container", fValue);
		pval = fValue.getValue();
		if (pval != null) {
			currentReferenceValue.setValue(pval);
		}
		} else {
		dialogUtil.info("Cannot find reference definition: cannot propose a valid containers list"); 
		}
	}

	public ReferenceValue getI3 (ReferenceValue currentReferenceValue){
		return currentReferenceValue;
	}




	/**
	 * Associated to the displaying of the attribute/reference 'Reference'
	 */
	public String getReference (ReferenceValue currentReferenceValue){
		return Methods.printFormDynLabel(currentReferenceValue);
	}
	
	
	/**
	 * Associated to the displaying of the attribute/reference 'Value'
	 */
	public String getValue (ReferenceValue currentReferenceValue){
		if (GceUtil30.isPreconfiguredNotNull(currentReferenceValue)) {
			Object object = GceUtil30.getExtension(currentReferenceValue).preconfiguredValue.get(GceEpcDesignUtil.getRangeOfInstanceValue(currentReferenceValue));
			if (object instanceof Identifiable) {
				return IdentifiableUtil30.getRefName(object);
			}else {
				return "?";
			}	
		}else {
			return IdentifiableUtil30.getRefName(currentReferenceValue.getValue());
		}
	
	}
	
	/**
	 * Associated to the visibility of the attribute/reference 'Value'
	 */
	public int getValueVisibility (ReferenceValue currentReferenceValue){
		// Returns 1 when `valueIsEnabled` holds and 3 otherwise. Unlike groups 4 and 6, that check
		// also looks at `notEditable`.
		return (valueIsEnabled (currentReferenceValue) ? 1 : 3)  ;
	
	}
	
	/**
	 * Associated to the setting of the attribute/reference 'Value'
	 */
	public void setValue (ReferenceValue currentReferenceValue , String currentString){
		// Follows the same rules as `setValue4`: the marker is stripped, empty text clears the
		// value, and text that cannot be resolved keeps the old value.
		currentString = currentString.replace("(unresolved)", "").trim();
		if (currentString.isEmpty()) {
			currentReferenceValue.setValue(null);
		} else {
			Identifiable value = getOrCreateObjectByReference(currentReferenceValue, currentString, Identifiable.class);
			if (value != null) {
				currentReferenceValue.setValue(value);
			}
		}
	}
	
	/**
	 * Associated to the proposal after entering: Set Container in field: Value
	 */
	public IContentProposal[] getValueContentAssistProposals (ReferenceValue currentReferenceValue , String input, int position){
	
	return getTypeBasedContentProposals(currentReferenceValue, currentReferenceValue.getValue(), input, position, true, Identifiable.class);
	
	}
	
	/**
	 * Associated to getting the state enabled/disabled of the attribute Value
	 */
	public boolean valueIsEnabled(ReferenceValue currentReferenceValue) {
	
		// Both extension flags must be clear. For example, `isPreconfigured` false with
		// `notEditable` true yields false, which disables the field.
		return  (   (!(GceUtil30.getExtension(currentReferenceValue).isPreconfigured)) 
							 && (!GceUtil30.getExtension(currentReferenceValue).notEditable)
							 );
	}
	
	/**
	 * Associated to the action: Set Container in field: Value
	 */
	public void valueSetContainerAction (ReferenceValue currentReferenceValue) throws OperationCanceledException {
			
	ConfigReference refdef = currentReferenceValue.getDefinition();
		if (refdef != null) {
			// Candidates come from `getCandidateContainers` through the filterable dialog.
			// Containers inside excluded module configurations are therefore not offered here,
			// whereas `value4SetContainerAction` does not exclude them.
			Container pval = dialogSetContainerAction (currentReferenceValue, refdef);
			if(pval != null) currentReferenceValue.setValue(pval);
		} else {
			dialogUtil.info("Cannot find reference definition: cannot propose a valid containers list");
		}
	}
	
	/**
	 * Associated to the action: Set Recommended Value in field: Value
	 */
	public void valueSetRecommendedValueAction (ReferenceValue currentReferenceValue){
	
	// The extension's `recommendedValue` entries are offered as a list, and the chosen entry is
	// cast to `Identifiable`, so each entry must be one. Picking nothing writes nothing.
	Identifiable ident = (Identifiable) dialogUtil.inputfromlist(GceUtil30.getExtension(currentReferenceValue).recommendedValue, "Recommended Value(s)");
	if (ident != null) {
			currentReferenceValue.setValue(ident);
	}
	}
	
	public ReferenceValue getI (ReferenceValue currentReferenceValue){
		return currentReferenceValue;
	}


	/**
	 * Associated to the displaying of the attribute/reference 'Reference'
	 */
	public String getReference6 (ReferenceValue currentReferenceValue){
		return Methods.printFormDynLabel(currentReferenceValue);
	}
	
	
	
	/**
	 * Associated to the displaying of the attribute/reference 'Value'
	 */
	public String getValue6 (ReferenceValue currentReferenceValue){
		if (GceUtil30.isPreconfiguredNotNull(currentReferenceValue)) {
			
			// This mirrors `getValue4`: the range of this value selects the preconfigured entry,
			// and a non-`Identifiable` entry shows "?".
			Object object = GceUtil30.getExtension(currentReferenceValue).preconfiguredValue.get(GceEpcDesignUtil.getRangeOfInstanceValue(currentReferenceValue));
			if (object instanceof Identifiable) {
				return IdentifiableUtil30.getRefName(object);
			}else {
				return "?";
			}	
		}else {
			return IdentifiableUtil30.getRefName(currentReferenceValue.getValue());
		}

	
	}
	
	/**
	 * Associated to the visibility of the attribute/reference 'Value'
	 */
	public int getValue6Visibility (ReferenceValue currentReferenceValue){
		// Visibility follows `value6IsEnabled`, which ignores `notEditable`.
		return ((value6IsEnabled(currentReferenceValue))? 1 : 3 );
	}
	
	/**
	 * Associated to the setting of the attribute/reference 'Value'
	 */
	public void setValue6(ReferenceValue currentReferenceValue , String currentString){
	
	
		currentString = currentString.replace("(unresolved)", "").trim();
		if (currentString.isEmpty()) {
			currentReferenceValue.setValue(null);
		} else {

			Identifiable value = getOrCreateObjectByReference(currentReferenceValue, currentString, Identifiable.class);
			if (value != null) {
				currentReferenceValue.setValue(value);
			}
		}
	
	}
	
	/**
	 * Associated to the proposal after entering: Set Container in field: Value
	 */
	public IContentProposal[] getValue6ContentAssistProposals(ReferenceValue currentReferenceValue, String input,
			int position) {
		 return getTypeBasedContentProposals(currentReferenceValue,currentReferenceValue.getValue(), input, position, true, Identifiable.class);
		 
	}
	
	/**
	 * Associated to getting the state enabled/disabled of the attribute Value6
	 */
	public boolean value6IsEnabled(ReferenceValue currentReferenceValue){
	
		// As in group 4, only `isPreconfigured` disables this field.
		return !GceUtil30.getExtension(currentReferenceValue).isPreconfigured;
	}
	
	/**
	 * Associated to the action: Set Container in field: Value6
	 */
	public void value6SetContainerAction (ReferenceValue currentReferenceValue) throws OperationCanceledException {
			
	ConfigReference refdef = currentReferenceValue.getDefinition();
		if (refdef != null) {
		List<Container> vals = new ArrayList<Container>();
		List<ModuleConfiguration> preconfRecomModuleConfs = new ArrayList<ModuleConfiguration>();
		// Collects the preconfigured and recommended module configurations of every
		// `BswImplementation` in scope. Containers that lie inside those configurations are left
		// out of the choice below.
		for (BswImplementation bsw : ARPackageUtil.getAllElements(currentReferenceValue, BswImplementation.class)) {
				if (bsw.getPreconfiguredConfiguration() != null) 
					preconfRecomModuleConfs.add(bsw.getPreconfiguredConfiguration());
				if (bsw.getRecommendedConfiguration() != null) 
					preconfRecomModuleConfs.add(bsw.getRecommendedConfiguration());
		}
		// A container qualifies only when the definition is a `ChoiceReferenceParamDef`, its
		// module configuration is not in the collected list, and its definition is one of the
		// destinations. For any other definition kind the dialog opens with an empty list.
		for (Container c : ARPackageUtil.getAllElements(currentReferenceValue, Container.class)) {
				if (refdef instanceof ChoiceReferenceParamDef 
						&& !preconfRecomModuleConfs.contains(GceUtil30.getModuleConfiguration(c))
						&& ((ChoiceReferenceParamDef) refdef).getDestinations().contains(c.getDefinition())) {
					vals.add(c);
				}		
				
		}
		Container pval = null;
		ChoiceField<Container> fValue = new ChoiceField<Container>("value",
				pval, vals) {
	
			@Override
			public String getText(Container c) {                             
				return IdentifiableUtil30.getFullyQualifiedName(c);
			}
			};
		openDialog(DO_DLG, "Set Container", fValue);
		pval = fValue.getValue();
		if (pval != null) {
			currentReferenceValue.setValue(pval);
		}
		} else {
		dialogUtil.info("Cannot find reference definition: cannot propose a valid containers list"); 
		}
	
	}	
	 

	/**
	 * Associated to the displaying of the attribute/reference 'ComesFromImage'
	 */
	public String getComesFromImage (ReferenceValue subject){
		// The text comes from `GceUtil30.getComesFromImage` for this value.
		return GceUtil30.getComesFromImage(subject);	
	}
	
	/**
	 * Associated to the visibility of the attribute/reference 'ComesFromImage'
	 */
	public int getComesFromImageVisibility(ReferenceValue ignored){
		// This is a constant 2, unlike the Value fields, whose visibility follows their enable
		// check.
		return 2;
	}	



	/**
	 * Associated to the displaying of the attribute/reference 'Reference'
	 */
	public String getReference3(ReferenceValue currentReferenceValue){
		return Methods.printFormDynLabel(currentReferenceValue);
	}
	
	
	
	/**
	 * Associated to the displaying of the attribute/reference 'Value'
	 */
	public String getValue3 (ReferenceValue currentReferenceValue){
		if (GceUtil30.isPreconfiguredNotNull(currentReferenceValue)) {
			Object object = GceUtil30.getExtension(currentReferenceValue).preconfiguredValue.get(GceEpcDesignUtil.getRangeOfInstanceValue(currentReferenceValue));
			if (object instanceof Identifiable) {
				return IdentifiableUtil30.getRefName(object);
			}else {
				return "?";
			}	
		}else {
			return IdentifiableUtil30.getRefName(currentReferenceValue.getValue());
		}
	}
	
	/**
	 * Associated to the visibility of the attribute/reference 'Value'
	 */
	public int getValue3Visibility (ReferenceValue currentReferenceValue){
		// Gives 1 or 3 from `value3IsEnabled`, which checks both `isPreconfigured` and
		// `notEditable`.
		return value3IsEnabled(currentReferenceValue) ? 1 : 3;
	}
	
	/**
	 * Associated to the setting of the attribute/reference 'Value'
	 */
	public void setValue3(ReferenceValue currentReferenceValue , String currentString){
	
	
		currentString = currentString.replace("(unresolved)", "").trim();
		if (currentString.isEmpty()) {
			currentReferenceValue.setValue(null);
		} else {
			Identifiable value = getOrCreateObjectByReference(currentReferenceValue, currentString, Identifiable.class);
			if (value != null) {
				currentReferenceValue.setValue(value);
			}
		}
	
	}
	
	/**
	 * Associated to the proposal after entering: Set Container in field: Value
	 */
	public IContentProposal[] getValue3ContentAssistProposals(ReferenceValue currentReferenceValue, String input,
			int position) {
		return getTypeBasedContentProposals( currentReferenceValue, currentReferenceValue.getValue(), input, position, true, Identifiable.class);
	}
	
	/**
	 * Associated to getting the state enabled/disabled of the attribute Value
	 */
	public boolean value3IsEnabled(ReferenceValue currentReferenceValue){
	
	
		// Editing requires both flags to be false, the same rule as `valueIsEnabled` and
		// `value2IsEnabled`.
		return (	(!GceUtil30.getExtension(currentReferenceValue).isPreconfigured) 
				 && (!GceUtil30.getExtension(currentReferenceValue).notEditable)
				 );
	
	}
	
	/**
	 * Associated to the action: Set Recommended Value in field: Value
	 */
	public void value3SetRecommendedValueAction (ReferenceValue currentReferenceValue){
		// Offers the extension's recommended values. Each entry is cast to `Identifiable`, and a
		// null choice leaves the value as it was.
		Identifiable selectedValue = (Identifiable) dialogUtil.inputfromlist(GceUtil30.getExtension(currentReferenceValue).recommendedValue, "Recommended Value(s)");
		if(selectedValue != null) 
					currentReferenceValue.setValue(selectedValue);		
	}


	public ReferenceValue getI2 (ReferenceValue currentReferenceValue){
		return currentReferenceValue;
	}



	/**
	 * Associated to the displaying of the attribute/reference 'Reference'
	 */
	public String getReference5(ReferenceValue currentReferenceValue){
		return Methods.printFormDynLabel(currentReferenceValue);
	}



	/**
	 * Associated to the displaying of the attribute/reference 'Value'
	 */
	public String getValue5 (ReferenceValue currentReferenceValue){
		if (GceUtil30.isPreconfiguredNotNull(currentReferenceValue)) {
			Object object = GceUtil30.getExtension(currentReferenceValue).preconfiguredValue.get(GceEpcDesignUtil.getRangeOfInstanceValue(currentReferenceValue));
			if (object instanceof Identifiable) {
				return IdentifiableUtil30.getRefName(object);
			}else {
				return "?";
			}	
		}else {
			return IdentifiableUtil30.getRefName(currentReferenceValue.getValue());
		}
	}

	/**
	 * Associated to the visibility of the attribute/reference 'Value'
	 */
	public int getValue5Visibility (ReferenceValue currentReferenceValue){
		// Visibility depends only on `isPreconfigured`, through `value5IsEnabled`.
		return (value5IsEnabled(currentReferenceValue) ? 1 : 3 );
	}

	/**
	 * Associated to the setting of the attribute/reference 'Value'
	 */
	public void setValue5(ReferenceValue currentReferenceValue , String currentString){


		currentString = currentString.replace("(unresolved)", "").trim();
		if (currentString.isEmpty()) {
			currentReferenceValue.setValue(null);
		} else {
			// This group requires the definition to be a `ForeignReferenceParamDef`; any other
			// definition type makes this cast throw `ClassCastException`.
			ForeignReferenceParamDef definition = (ForeignReferenceParamDef) currentReferenceValue.getDefinition();
			String destinationType= definition.getDestinationType();
			// The destination type name is looked up as an `EClass` in the Autosar3x package. When
			// that returns null, lookup falls back to `Identifiable`; otherwise the found class's
			// instance class limits which object is resolved or created.
			EClass eClass = Autosar3xPackage.eINSTANCE.getEClass(destinationType);
			Identifiable value = getOrCreateObjectByReference(currentReferenceValue, currentString,(Class<Identifiable>) (eClass == null ? Identifiable.class : eClass.getInstanceClass()));
			if (value != null) {
				currentReferenceValue.setValue(value);
			}
		}
	}

	/**
	 * Associated to the action: Insert Instance in field: Value5
	 */
	public void valueInsertInstanceAction (ReferenceValue subject){
		// The instance is chosen by `dialogInsertInstanceAction`, and only a non-null result
		// replaces the value.
		Identifiable identif = dialogInsertInstanceAction(subject);
		if (identif != null) {
			subject.setValue(identif);
		}
	}

	/**
	 * Associated to getting the state enabled/disabled of the attribute Value5
	 */
	public boolean value5IsEnabled(ReferenceValue currentReferenceValue){

		// Only `isPreconfigured` disables this field; `notEditable` is ignored.
		return !GceUtil30.getExtension(currentReferenceValue).isPreconfigured;
	}

	/**
	 * Associated to the proposal after entering: Insert Instance in field: Value5
	 */
	public IContentProposal[] getValue5ContentAssistProposals(ReferenceValue currentReferenceValue, String input,
			int position) {
		//When preconfigured, the preconfigured value of the range is taken as the current value
		GceUtil30.InstanceValueExtension ext = GceUtil30.getExtension(currentReferenceValue);

		Object value = GceUtil30.isPreconfiguredNotNull(currentReferenceValue) ? ext.preconfiguredValue.get(GceEpcDesignUtil.getRangeOfInstanceValue(currentReferenceValue)) :
			currentReferenceValue.getValue();

			// As in `setValue5`, the definition must be a `ForeignReferenceParamDef`, and its
			// destination type limits which proposals are offered.
			ForeignReferenceParamDef definition = (ForeignReferenceParamDef) currentReferenceValue.getDefinition();
			String destinationType= definition.getDestinationType();
			EClass eClass = Autosar3xPackage.eINSTANCE.getEClass(destinationType);
			// A current value that is not Identifiable is passed as null.
			return getTypeBasedContentProposals(currentReferenceValue, value instanceof Identifiable ? (Identifiable)value : null, input, position, true, eClass == null ? Identifiable.class : eClass.getInstanceClass());
	}

	public ReferenceValue getI4 (ReferenceValue currentReferenceValue){
		return currentReferenceValue;
	}



	/**
	 * Associated to the displaying of the attribute/reference 'Reference'
	 */
	public String getReference2(ReferenceValue currentReferenceValue){
		return Methods.printFormDynLabel(currentReferenceValue);
	}



	/**
	 * Associated to the displaying of the attribute/reference 'Value'
	 */
	public String getValue2 (ReferenceValue currentReferenceValue){
		if (GceUtil30.isPreconfiguredNotNull(currentReferenceValue)) {
			Object object = GceUtil30.getExtension(currentReferenceValue).preconfiguredValue.get(GceEpcDesignUtil.getRangeOfInstanceValue(currentReferenceValue));
			if (object instanceof Identifiable) {
				return IdentifiableUtil30.getRefName(object);
			}else {
				return "?";
			}	
		}else {
			return IdentifiableUtil30.getRefName(currentReferenceValue.getValue());
		}

	}

	/**
	 * Associated to the visibility of the attribute/reference 'Value'
	 */
	public int getValue2Visibility (ReferenceValue currentReferenceValue){
		// Gives 1 or 3 from `value2IsEnabled`, so both `isPreconfigured` and `notEditable` affect
		// visibility.
		return (value2IsEnabled(currentReferenceValue) ? 1 : 3 );
	}

	/**
	 * Associated to getting the state enabled/disabled of the attribute Value2
	 */
	public boolean value2IsEnabled(ReferenceValue currentReferenceValue) {

		return  (   (!(GceUtil30.getExtension(currentReferenceValue).isPreconfigured)) 
				&& (!GceUtil30.getExtension(currentReferenceValue).notEditable)
				);
	}

	/**
	 * Associated to the setting of the attribute/reference 'Value'
	 */
	public void setValue2(ReferenceValue currentReferenceValue , String currentString){


		currentString = currentString.replace("(unresolved)", "").trim();
		if (currentString.isEmpty()) {
			currentReferenceValue.setValue(null);
		} else {
			// Resolves typed text to the destination type in the same way as `setValue5`. If the
			// type name is unknown, any `Identifiable` is accepted.
			ForeignReferenceParamDef definition = (ForeignReferenceParamDef) currentReferenceValue.getDefinition();
			String destinationType= definition.getDestinationType();
			EClass eClass = Autosar3xPackage.eINSTANCE.getEClass(destinationType);
			Identifiable value = getOrCreateObjectByReference(currentReferenceValue, currentString,(Class<Identifiable>) (eClass == null ? Identifiable.class : eClass.getInstanceClass()));
			if (value != null) {
				currentReferenceValue.setValue(value);
			}
		}
	}

	/**
	 * Associated to the proposal after entering: Insert Instance in field: Value2
	 */
	public IContentProposal[] getValue2ContentAssistProposals(ReferenceValue currentReferenceValue, String input,
			int position) {
		//When preconfigured, the preconfigured value of the range is taken as the current value
		GceUtil30.InstanceValueExtension ext = GceUtil30.getExtension(currentReferenceValue);
		// The preconfigured entry for this range stands in for the model value when one exists,
		// and a non-`Identifiable` entry is passed as null.
		Object value = GceUtil30.isPreconfiguredNotNull(currentReferenceValue) ? ext.preconfiguredValue.get(GceEpcDesignUtil.getRangeOfInstanceValue(currentReferenceValue)) :
			currentReferenceValue.getValue();

			ForeignReferenceParamDef definition = (ForeignReferenceParamDef) currentReferenceValue.getDefinition();
			String destinationType= definition.getDestinationType();
			EClass eClass = Autosar3xPackage.eINSTANCE.getEClass(destinationType);
			return getTypeBasedContentProposals(currentReferenceValue, value instanceof Identifiable ? (Identifiable)value : null, input, position, true, eClass == null ? Identifiable.class : eClass.getInstanceClass());
	}

	/**
	 * Associated to the action: Insert Implementation SwComponent Instance In RTE in field: Value2
	 */
	public void value2InsertImplementationSwComponentInstanceInRteAction (ReferenceValue currentReferenceValue){

		ComponentPrototype cp = null;
		// Searches sibling reference values of the same container for the first one defined as
		// "ImplementationRef" that holds a `ComponentPrototype`. Each sibling with that short name
		// is cast to `ReferenceValue`.
		for (ConfigReferenceValue crv : currentReferenceValue.getContainer().getReferenceValues()){
			if (!crv.getDefinition().getShortName().equals("ImplementationRef")) continue;
			ReferenceValue rv = (ReferenceValue)crv;
			if (!(rv.getValue() instanceof ComponentPrototype)) continue;
			cp = (ComponentPrototype) rv.getValue();
			break;
		}

		if (cp != null){

			// The prototype's type must be an `AtomicSoftwareComponentType`; any other component
			// type makes this cast fail.
			AtomicSoftwareComponentType atom = (AtomicSoftwareComponentType) cp.getType();

			InternalBehavior beh = null;
			SwcImplementation impl = null;
			List<SwcImplementation> impls = new ArrayList<SwcImplementation>();
			// The first `InternalBehavior` whose component is this type is kept. The next loop
			// offers only the implementations whose behavior is that one.
			for (InternalBehavior ib : ARPackageUtil.getAllElements(atom, InternalBehavior.class)){
				if (ib.getComponent().equals(atom)){
					beh = ib;
					break;
				}
			}
			for (SwcImplementation imp : ARPackageUtil.getAllElements(atom, SwcImplementation.class)){
				if (imp.getBehavior().equals(beh))
					impls.add(imp);
			}

			ChoiceField<SwcImplementation> fValue = new ChoiceField<SwcImplementation>("implementation",
					impl, impls) {
				
				@Override
				public String getText(SwcImplementation c) {                             
					return IdentifiableUtil30.getFullyQualifiedName(c);
				}
			};

			// The dialog title and field name refer to implementations. The chosen
			// `SwcImplementation` becomes the value, and no choice leaves the value unchanged.
			openDialog(DO_DLG, "Insert Implementation", fValue);
			impl =fValue.getValue();
						
			if (impl != null) currentReferenceValue.setValue(impl);
		} else
			dialogUtil.info("Provide first a valid Component Prototype Reference");
	}

	/**
	 * Associated to the action: Insert RTE Event Runnable Entity Mapping In Rte in field: Value2
	 */
	public void value2InsertRTEEventRunnableEntityMappingInRteAction (ReferenceValue currentReferenceValue){

		ComponentPrototype cp = null;
		for (ConfigReferenceValue crv : currentReferenceValue.getContainer().getReferenceValues()){
			// Here the sibling is found by the short name "SoftwareComponentInstanceRef" and read
			// as an `InstanceReferenceValue`. Its nested value holds the prototype, and an empty
			// instance reference is skipped.
			if (!crv.getDefinition().getShortName().equals("SoftwareComponentInstanceRef")) continue;
			InstanceReferenceValue rv = (InstanceReferenceValue)crv;
			if (rv.getValue() == null || !(rv.getValue().getValue() instanceof ComponentPrototype)) continue;
			cp = (ComponentPrototype) rv.getValue().getValue();
			break;
		}

		if (cp != null){
			AtomicSoftwareComponentType atom = (AtomicSoftwareComponentType) cp.getType();
			InternalBehavior beh = null;
			RunnableEntity run = null;
			List<RunnableEntity> runs = new ArrayList<RunnableEntity>();

			for (InternalBehavior ib : ARPackageUtil.getAllElements(atom, InternalBehavior.class)){
				if (ib.getComponent().equals(atom)){
					beh = ib;
					break;
				}
			}
			// Without a behavior there are no runnables or events to offer, so the action stops
			// with a message.
			if (beh == null) {
				dialogUtil.info("Cannot find an internal behavior for the component type");
				return;
			}
			// The behavior's runnable list is offered as is, in its own order.
			runs = beh.getRunnables();
			
			ChoiceField<RunnableEntity> fValue = new ChoiceField<RunnableEntity>("runnable",
					run, runs) {
				
				@Override
				public String getText(RunnableEntity c) {                             
					return IdentifiableUtil30.getFullyQualifiedName(c);
				}
			};
			
			openDialog(DO_DLG, "Insert Runnable Entity", fValue);
			run =fValue.getValue();

			RTEEvent evt = null;
			List<RTEEvent> evts = new ArrayList<RTEEvent>();
			// Only events whose start-on-event is the chosen runnable are offered. For example,
			// with events E1 starting R1 and E2 starting R2, choosing R1 offers only E1. If no
			// runnable was chosen, the event dialog still opens but with an empty list.
			for (RTEEvent re : beh.getEvents()){
				if (run != null && run.equals(re.getStartOnEvent()))
					evts.add(re);
			}
			
			ChoiceField<RTEEvent> fValue2 = new ChoiceField<RTEEvent>("event",
					evt, evts) {
				
				@Override
				public String getText(RTEEvent c) {                             
					return IdentifiableUtil30.getFullyQualifiedName(c);
				}
			};

			openDialog(DO_DLG, "Insert RTE Event", fValue2);
			evt =fValue2.getValue();
						
			// The chosen `RTEEvent`, not the runnable, becomes the referenced value; picking no
			// event changes nothing.
			if (evt != null) currentReferenceValue.setValue(evt);
		} else
			dialogUtil.info("Provide first a valid Component Prototype Reference");
	}

	
	
	/**
	 * Associated to the proposal of the attribute/reference 'DesignValue'
	 */
	public IContentProposal[] getDesignValueContentAssistProposals(ReferenceValue currentReferenceValue,
			String input, int position) {
		ConfigReference refdef = currentReferenceValue.getDefinition();
		if (refdef != null) {
		// Foreign references reuse the Value2 proposals, which are typed by the destination class.
		// Every other definition gets a fixed list built from the candidate containers. A missing
		// definition returns null.
		if (refdef instanceof ForeignReferenceParamDef) return getValue2ContentAssistProposals(currentReferenceValue, input, position);
		else
			return getListBasedContentProposal(getCandidateContainers(currentReferenceValue, refdef));
		}
		return null;
	}	

	/**
	 * Associated to the action: Set Container in field: DesignValue
	 */
	public void designValueSetContainerAction (ReferenceValue currentReferenceValue)
			throws OperationCanceledException {
		ConfigReference refdef = currentReferenceValue.getDefinition();
		if (refdef != null) {
			Container pval = dialogSetContainerAction(currentReferenceValue, refdef);
			// The chosen container is first passed through `getAdaptedDesignValue` and then stored
			// with `setDesignValue`, instead of being written as the reference's value.
			if (pval != null)
					setDesignValue(currentReferenceValue, getAdaptedDesignValue(currentReferenceValue, pval));
		} else {
			dialogUtil.info("Cannot find reference definition: cannot propose a valid containers list"); 
		}
	}

	private Container dialogSetContainerAction (ReferenceValue currentReferenceValue, ConfigReference refdef) {
		List<Container> vals = getCandidateContainers(currentReferenceValue, refdef);
	
		 	// The match field starts at "*", and `refreshFor` links the dynamic list to it. The
		 	// list contents come from `getDynamicValue`, which filters the precomputed candidates
		 	// by that pattern.
		 	final TextField fMatch = new TextField("match", "*");
			final ListField<Container> fValue = new DynamicListField<Container>("value") {
			
			@Override
			public String getText(Container c) {                             
				return IdentifiableUtil30.getNameAndPath(c);
			}
		
			@Override
			protected List<Container> getDynamicValue() {
				// A null pattern yields an empty list. Otherwise each candidate whose short name
				// matches the pattern under `UiUtil.matches` is kept, in candidate order.
				if (fMatch.getValue() == null) return Collections.EMPTY_LIST;
				List<Container> result = new ArrayList<Container>();
				for (Container cont : vals)
					if (UiUtil.matches(cont.getShortName(), fMatch.getValue())) result.add(cont);
				return result;
			}
		}.refreshFor(fMatch);
		// The list shows 15 rows.
		fValue.setNumLines(15);
		openDialog(DO_DLG, "Set Container", fMatch, fValue);
		// Returns the selection, which may be null; every caller writes only a non-null result.
		return fValue.getSelection();
	}
	
	private List<Container> getCandidateContainers(ReferenceValue currentReferenceValue, ConfigReference refdef) {
		// Containers inside any module configuration returned by `getExcludedModuleConfigurations`
		// are skipped for all three definition kinds below.
		List<ModuleConfiguration> excludedModuleConfs = getExcludedModuleConfigurations(currentReferenceValue);
	
		// The `HashSet` keeps each container once even if several checks pass, but it also means
		// the resulting list has no defined order.
		Set<Container> vals = new HashSet<Container>();
		for (Container c : ARPackageUtil.getAllElements(currentReferenceValue, Container.class)) {
				// Containers with a null definition are skipped before comparing. A container then
				// qualifies when its definition equals the single destination of a
				// `ReferenceParamDef` or `SymbolicNameReferenceParamDef`.
				if (refdef instanceof ReferenceParamDef) {
					if (!excludedModuleConfs.contains(GceUtil30.getModuleConfiguration(c))
							&& c.getDefinition() != null 
							&& c.getDefinition().equals(((ReferenceParamDef) refdef).getDestination())) {
						vals.add(c);
					}
				}
				if (refdef instanceof SymbolicNameReferenceParamDef) {
					if (!excludedModuleConfs.contains(GceUtil30.getModuleConfiguration(c))
							&& c.getDefinition() != null 
							&& c.getDefinition().equals(((SymbolicNameReferenceParamDef) refdef).getDestination())) {
						vals.add(c);
					}
				}
				// For a `ChoiceReferenceParamDef`, the container's definition only has to be one
				// of the listed destinations.
				if (refdef instanceof ChoiceReferenceParamDef) {
					if (!excludedModuleConfs.contains(GceUtil30.getModuleConfiguration(c))
							&& c.getDefinition() != null 
							&& ((ChoiceReferenceParamDef) refdef).getDestinations().contains(c.getDefinition())) 
						vals.add(c);
				}			
				
			}
		// The set is copied into a new list for the dialog and the proposal code. A definition of
		// any other kind yields an empty list.
		return new ArrayList<Container>(vals);
	}
}
