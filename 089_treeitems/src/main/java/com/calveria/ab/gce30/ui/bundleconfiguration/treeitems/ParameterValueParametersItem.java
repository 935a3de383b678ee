/*
 * Represents one parameter value in the tree: it picks the value's icon, gives its label, and
 * offers delete plus one duplicate method per value type. Each duplicate method counts sibling
 * values of the same Java type that share the current value's definition and compares that count
 * with the upper cardinality. If there is room, it clones the value into the same container, calls
 * the duplicateOtherActions hook and shows the clone. delete removes the value from the model only
 * when GceUtil30.canBeRemoved allows it.
 */
package com.calveria.ab.gce30.ui.bundleconfiguration.treeitems;

import autosar3x.ecucdescription.BooleanValue;
import autosar3x.ecucdescription.EnumerationValue;
import autosar3x.ecucdescription.FloatValue;
import autosar3x.ecucdescription.FunctionNameValue;
import autosar3x.ecucdescription.IntegerValue;
import autosar3x.ecucdescription.ParameterValue;
import autosar3x.ecucdescription.StringValue;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.Ops;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.gce30.ui.util.GceUtil30;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.edit.ui.EMFEditUIPlugin;
import org.eclipse.jface.action.IAction;

/**
 * item handling PARAMETER VALUE
 * 
 */
public class ParameterValueParametersItem extends AbstractItem {

	@Override
	protected String getImageName(Object object) {
		// The object must be a ParameterValue; any other type throws ClassCastException here.
		ParameterValue pv = (ParameterValue) object;
		// A value without a definition gets the removable-and-more icon, and the cardinality
		// helpers are not consulted for it.
		if (pv.getDefinition() == null)
			return "trelementRemovableMore";
		else {
			// canBeRemoved picks the removable or mandatory icon family and isUpperMore adds the
			// More variant, so a removable value whose definition allows more gets
			// trelementRemovableMore.
			if (GceUtil30.canBeRemoved(pv))
				return GceUtil30.isUpperMore(pv) ? "trelementRemovableMore" : "trelementRemovable";
			else
				return GceUtil30.isUpperMore(pv) ? "trelementMandatoryMore" : "trelementMandatory";
		}
	}

	public String getText(Object object) {
		return UiUtil.getText(object);
	}
	
	@Override
	public List<IAction> getActions(Object parameterValueObject) {
		// The menu holds only the delete action, labelled with the localized Delete string from
		// EMFEditUIPlugin.
		return Arrays.asList(action(EMFEditUIPlugin.INSTANCE.getString("_UI_Delete_menu_item"), "delete"));
	}

	/**
	 * Clones the value and appends it to the same container only while fewer values of this type
	 * than the upper cardinality share its definition, or always when that cardinality is
	 * unbounded (-1). With an upper cardinality of 3 and 3 such values, duplication is refused.
	 * The other duplicate methods repeat this for their own value type.
	 */
	public void duplicateBooleanValue(BooleanValue currentBooleanValue) {
		int cnt = 0;
		for(ParameterValue crv : currentBooleanValue.getContainer().getParameterValues()) {
			if (crv instanceof BooleanValue) {
				BooleanValue fnv = (BooleanValue) crv;
				if (currentBooleanValue.getDefinition().equals(fnv.getDefinition()))
					cnt++;
			}
		}
		if (GceUtil30.getUpperCard(currentBooleanValue.getDefinition()) == -1 || cnt < GceUtil30.getUpperCard(currentBooleanValue.getDefinition())) {
			BooleanValue newParameter = (BooleanValue) GceUtil30.clone(currentBooleanValue);
			// The clone is added before the hook runs and before it is shown, so both see a
			// container that already holds it; the hook is passed the original value, not the
			// clone.
			currentBooleanValue.getContainer().getParameterValues().add(newParameter);
			duplicateOtherActions(currentBooleanValue);
			showObjectsInView(Collections.singleton(newParameter));
		} else {
			Ops.INFO("Cannot duplicate: upper multiplicity already reached");
		}
	}
	
	public void duplicateEnumerationValue(EnumerationValue currentEnumerationValue) {
		int cnt = 0;
		for(ParameterValue crv : currentEnumerationValue.getContainer().getParameterValues()) {
			if (crv instanceof EnumerationValue) {
				EnumerationValue fnv = (EnumerationValue) crv;
				// The current value must have a definition, since equals is called on it; values
				// of other types with the same definition are not counted.
				if (currentEnumerationValue.getDefinition().equals(fnv.getDefinition()))
					cnt++;
			}
		}
		// If the value itself is among its container's values it counts toward cnt, so with an
		// upper bound of 1 duplication is always refused.
		if (GceUtil30.getUpperCard(currentEnumerationValue.getDefinition()) == -1 || cnt < GceUtil30.getUpperCard(currentEnumerationValue.getDefinition())) {
			EnumerationValue newParameter = (EnumerationValue) GceUtil30.clone(currentEnumerationValue);
			currentEnumerationValue.getContainer().getParameterValues().add(newParameter);
			duplicateOtherActions(currentEnumerationValue);
			showObjectsInView(Collections.singleton(newParameter));
		} else {
			Ops.INFO("Cannot duplicate: upper multiplicity already reached");
		}
	}
	
	public void duplicateFloatValue(FloatValue currentFloatValue) {
		int cnt = 0;
		for(ParameterValue crv : currentFloatValue.getContainer().getParameterValues()) {
			if (crv instanceof FloatValue) {
				FloatValue fnv = (FloatValue) crv;
				if (currentFloatValue.getDefinition().equals(fnv.getDefinition()))
					cnt++;
			}
		}
		// With a bound of 4 and three FloatValues of this definition, cnt 3 is below 4 and the
		// clone is added.
		if (GceUtil30.getUpperCard(currentFloatValue.getDefinition()) == -1 || cnt < GceUtil30.getUpperCard(currentFloatValue.getDefinition())) {
			FloatValue newParameter = (FloatValue) GceUtil30.clone(currentFloatValue);
			currentFloatValue.getContainer().getParameterValues().add(newParameter);
			duplicateOtherActions(currentFloatValue);
			showObjectsInView(Collections.singleton(newParameter));
		} else {
			Ops.INFO("Cannot duplicate: upper multiplicity already reached");
		}
	}
	
	public void duplicateFunctionNameValue(FunctionNameValue currentFunctionNameValue) {
		int cnt = 0;
		for(ParameterValue crv : currentFunctionNameValue.getContainer().getParameterValues()) {
			// Only FunctionNameValue siblings are counted for this check.
			if (crv instanceof FunctionNameValue) {
				FunctionNameValue fnv = (FunctionNameValue) crv;
				if (currentFunctionNameValue.getDefinition().equals(fnv.getDefinition()))
					cnt++;
			}
		}
		if (GceUtil30.getUpperCard(currentFunctionNameValue.getDefinition()) == -1 || cnt < GceUtil30.getUpperCard(currentFunctionNameValue.getDefinition())) {
			FunctionNameValue newParameter = (FunctionNameValue) GceUtil30.clone(currentFunctionNameValue);
			currentFunctionNameValue.getContainer().getParameterValues().add(newParameter);
			duplicateOtherActions(currentFunctionNameValue);
			showObjectsInView(Collections.singleton(newParameter));
		} else {
			Ops.INFO("Cannot duplicate: upper multiplicity already reached");
		}
	}
	
	public void duplicateIntegerValue(IntegerValue currentInteger) {
		int cnt = 0;
		for(ParameterValue crv : currentInteger.getContainer().getParameterValues()) {
			if (crv instanceof IntegerValue) {
				IntegerValue sv = (IntegerValue) crv;
				// IntegerValue siblings whose definition equals the current one make up cnt.
				if (currentInteger.getDefinition().equals(sv.getDefinition()))
					cnt++;
			}
		}
		if (GceUtil30.getUpperCard(currentInteger.getDefinition()) == -1 || cnt < GceUtil30.getUpperCard(currentInteger.getDefinition())) {
			IntegerValue newParameter = (IntegerValue) GceUtil30.clone(currentInteger);
			currentInteger.getContainer().getParameterValues().add(newParameter);
			duplicateOtherActions(currentInteger);
			showObjectsInView(Collections.singleton(newParameter));
		} else {
			Ops.INFO("Cannot duplicate: upper multiplicity already reached");
		}
	}
	
	public void duplicateStringValue(StringValue currentStringValue) {
		int cnt = 0;
		for(ParameterValue crv : currentStringValue.getContainer().getParameterValues()) {
			if (crv instanceof StringValue) {
				StringValue sv = (StringValue) crv;
				if (currentStringValue.getDefinition().equals(sv.getDefinition()))
					cnt++;
			}
		}
		if (GceUtil30.getUpperCard(currentStringValue.getDefinition()) == -1 || cnt < GceUtil30.getUpperCard(currentStringValue.getDefinition())) {
			// The result of GceUtil30.clone is cast back to StringValue before it is appended to
			// the same container.
			StringValue newParameter = (StringValue) GceUtil30.clone(currentStringValue);
			currentStringValue.getContainer().getParameterValues().add(newParameter);
			duplicateOtherActions(currentStringValue);
			showObjectsInView(Collections.singleton(newParameter));
		} else {
			Ops.INFO("Cannot duplicate: upper multiplicity already reached");
		}
	}
	
	/** Hook method to have other actions in sub classes */
	public void duplicateOtherActions(ParameterValue currentParameter) {

	}

	/**
	 * Removal is allowed only when canBeRemoved returns true, and EcoreUtil.remove then takes the
	 * value out of its container; otherwise an info message is shown and the model is unchanged.
	 */
	public void delete(ParameterValue currentParameter) {
		if (GceUtil30.canBeRemoved(currentParameter))
			EcoreUtil.remove(currentParameter);
		else
			Ops.INFO("The reference lower multiplicity is > 0 : cannot delete");
	}
}
