/*
 * Tree item for calibration parameter axes: its label comes from UiUtil.getText, it has no
 * children, and it offers two create actions, one for individual and one for grouped axes.
 */
package com.calveria.ab.aat30.ui.mainBrowser.software;

import autosar3x.commonstructure.calibrationparameter.SwCalprmAxis;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.UiUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

public class SwCalprmAxisItem extends AbstractItem {
	@Override
	public String getText(Object o) {
		return UiUtil.getText(o);
	}

	/**
	 * Returns a new empty list on every call, so this node never shows children.
	 */
	public Collection<?> getChildren(Object element) {
		final SwCalprmAxis swCalprmAxis = (SwCalprmAxis) element;
		List<?> children = null;
		children = new ArrayList<Object>();
		return children;
	}

	@Override
	public List<IAction> getActions(Object swCalprmAxisObject) {
		// The actions are listed individual first, then grouped; each string names one of the
		// methods below.
		final List<IAction> actions = Arrays.asList(new IAction[] { action("Create SW Axis Individual", "createSWAxisIndividual"), action("Create SW Axis Grouped", "createSWAxisGrouped") });
		return actions;
	}

	public void createSWAxisIndividual(SwCalprmAxis currentSwCalprmAxis) {
	}

	public void createSWAxisGrouped(SwCalprmAxis currentSwCalprmAxis) throws OperationCanceledException {
	}
}
