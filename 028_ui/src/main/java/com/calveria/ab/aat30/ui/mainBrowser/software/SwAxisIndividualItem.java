/*
 * Tree item for an individual software axis: it shows the axis's single generic axis as its only
 * child and offers an action that creates one. The create action lets the user pick an axis type,
 * sets it on a new generic axis and attaches that axis to the individual axis.
 */
package com.calveria.ab.aat30.ui.mainBrowser.software;

import autosar3x.commonstructure.axis.AxisFactory;
import autosar3x.commonstructure.axis.SwAxisGeneric;
import autosar3x.commonstructure.axis.SwAxisIndividual;
import autosar3x.commonstructure.axis.SwAxisType;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

public class SwAxisIndividualItem extends AbstractItem {
	public Collection<?> getChildren(Object swAxisIndividualObject) {
		final SwAxisIndividual swAxisIndividual = (SwAxisIndividual) swAxisIndividualObject;
		// The list always has one entry: when no generic axis is set, it holds a single null.
		final List<SwAxisGeneric> result = new ArrayList<SwAxisGeneric>();
		result.add(swAxisIndividual.getSwAxisGeneric());
		return result;
	}

	@Override
	public List<IAction> getActions(Object swAxisIndividualObject) {
		return Arrays.asList(new IAction[] { action("Create SW Axis Generic", "createSWAxisGeneric") });
	}

	/**
	 * The choices are every SwAxisType that ARPackageUtil finds from the individual axis. Only
	 * the axis type is set on the new generic axis before it is attached and shown.
	 */
	public void createSWAxisGeneric(SwAxisIndividual currentSwAxisIndividual) throws OperationCanceledException {

		// Created before the dialog; if openDialog throws OperationCanceledException, this axis is
		// never attached and is simply dropped.
		final SwAxisGeneric newSwAxisGeneric = AxisFactory.eINSTANCE.createSwAxisGeneric();
		final ChoiceField<SwAxisType> fSWAxisType = new ChoiceField<SwAxisType>("SW Axis Type", null,
				ARPackageUtil.getAllElements(currentSwAxisIndividual, SwAxisType.class)) {
			// Labels each choice with IdentifiableUtil30.getRefName instead of the field's default
			// text.
			@Override
			public String getText(SwAxisType element) {
				return IdentifiableUtil30.getRefName(element);
			}
		};
		openDialog(CREATE_DLG, "Create SW Axis Generic", new IField[] { fSWAxisType });
		newSwAxisGeneric.setSwAxisType(fSWAxisType.getValue());
		// This is a single-valued setter, so the new generic axis takes the place of any earlier
		// one.
		currentSwAxisIndividual.setSwAxisGeneric(newSwAxisGeneric);
		showObjectsInView(Collections.singleton(newSwAxisGeneric));
	}
}
