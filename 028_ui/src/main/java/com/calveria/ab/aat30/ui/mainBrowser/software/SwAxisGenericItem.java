/*
 * Tree item for a generic software axis: its children are the axis's generic axis parameters, and
 * its one action creates a new parameter. Creation asks for a parameter type chosen from the
 * axis's own SwAxisType, then builds the parameter, links it to the axis and shows it in the view.
 */
package com.calveria.ab.aat30.ui.mainBrowser.software;

import autosar3x.commonstructure.axis.AxisFactory;
import autosar3x.commonstructure.axis.SwAxisGeneric;
import autosar3x.commonstructure.axis.SwGenericAxisParam;
import autosar3x.commonstructure.axis.SwGenericAxisParamType;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

public class SwAxisGenericItem extends AbstractItem {
	@SuppressWarnings("unchecked")
	public Collection<?> getChildren(Object swAxisGenericObject) {
		// Any object that is not a SwAxisGeneric makes this cast throw ClassCastException.
		final SwAxisGeneric swAxisGeneric = (SwAxisGeneric) swAxisGenericObject;
		return swAxisGeneric.getSwGenericAxisParams();
	}

	@Override
	public List<IAction> getActions(Object swAxisGenericObject) {
		// The second argument is the name of the create method below, given as a string.
		return Arrays.asList(new IAction[] { action("Create SW Generic Axis Parameter", "createSWGenericAxisParameter") });
	}

	public void createSWGenericAxisParameter(SwAxisGeneric currentSwAxisGeneric) throws OperationCanceledException {
		// The axis must already have a SwAxisType, since the choices are read from it; nothing is
		// preselected.
		final ChoiceField<SwGenericAxisParamType> fSWgenericaxisparametertype = new ChoiceField<SwGenericAxisParamType>("SW generic axis parameter type", null,
				currentSwAxisGeneric.getSwAxisType().getSwGenericAxisParamTypes());
		openDialog(CREATE_DLG, "Create SW Generic Axis Parameter", new IField[] { fSWgenericaxisparametertype });
		// Built only after openDialog returns, so a dialog that throws OperationCanceledException
		// leaves the model untouched.
		final SwGenericAxisParam newSwGenericAxisParam = AxisFactory.eINSTANCE.createSwGenericAxisParam();
		newSwGenericAxisParam.setSwGenericAxisParamType(fSWgenericaxisparametertype.getValue());
		newSwGenericAxisParam.setSwAxisGeneric(currentSwAxisGeneric);
		showObjectsInView(Collections.singleton(newSwGenericAxisParam));
	}
}
