/*
 * Tree item for a software axis type: its label comes from UiUtil.getText, its children are its
 * generic axis parameter types, and one action creates a new parameter type. Creation asks for a
 * short name, stores it, computes identifiers, then links the new type to the axis type and shows
 * it.
 */
package com.calveria.ab.aat30.ui.mainBrowser.software;

import autosar3x.commonstructure.axis.AxisFactory;
import autosar3x.commonstructure.axis.SwAxisType;
import autosar3x.commonstructure.axis.SwGenericAxisParamType;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

public class SwAxisTypeItem extends AbstractItem {

	@Override
	public String getText(Object o) {
		return UiUtil.getText(o);
	}

	public Collection<?> getChildren(Object swAxisTypeObject) {
		final SwAxisType swAxisType = (SwAxisType) swAxisTypeObject;
		return swAxisType.getSwGenericAxisParamTypes();
	}

	@Override
	public List<IAction> getActions(Object swAxisTypeObject) {
		return Arrays.asList(new IAction[] { action("Create SW Generic Axis Parameter Type", "createSWGenericAxisParameterType") });
	}

	public void createSWGenericAxisParameterType(SwAxisType currentSwAxisType) throws OperationCanceledException {
		// Created before the dialog so its default short name can pre-fill the field.
		final SwGenericAxisParamType newSwGenericAxisParamType = AxisFactory.eINSTANCE.createSwGenericAxisParamType();
		// The field is given the identifiables under the current axis type along with the default
		// name.
		final TextField fShortName = UiUtil.createShortNameTextField(newSwGenericAxisParamType.getShortName(), IdentifiableUtil30.getIdentifiables(currentSwAxisType));
		openDialog(CREATE_DLG, "Create SW Generic Axis Parameter Type", new IField[] { fShortName });
		newSwGenericAxisParamType.setShortName(fShortName.getValue());
		// Runs after setShortName, so it works from the name the user entered rather than the
		// default.
		IdentifiableUtil30.computeIdentifiers(newSwGenericAxisParamType);
		newSwGenericAxisParamType.setSwAxisType(currentSwAxisType);
		showObjectsInView(Collections.singleton(newSwGenericAxisParamType));
	}
}
