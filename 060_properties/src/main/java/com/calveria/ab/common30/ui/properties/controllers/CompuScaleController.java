/*
 * Edits a compu scale's short label and its lower and upper limits, each limit having a text and
 * an interval type. The limit getters return null while a limit is absent. The setters create an
 * empty Limit on first write, so either the text or the interval type may be set first. A limit's
 * text field gets visibility code 3 when its interval type is INFINITE and 1 otherwise.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.swcomponent.datatype.computationmethod.CompuScale;
import autosar3x.swcomponent.datatype.localconstraints.IntervalTypeEnum;
import autosar3x.util.Autosar3xFactory;

import java.util.List;

public class CompuScaleController extends ARObjectController {

	public void setShortLabel(CompuScale currentCompuScale, String currentString) {
		// Null, empty and whitespace-only labels such as "   " all take this branch and leave the
		// label as it was.
		if (currentString == null
				|| currentString.length() == 0
				|| currentString.trim().length() == 0) {
			// blank labels are rejected: the old label is set again so that observers refresh
			String oldLabelString = currentCompuScale.getShortLabel();
			// Setting a different value first makes the restore of the old label a real change of
			// value.
			currentCompuScale.setShortLabel("temp"); //$NON-NLS-1$
			currentCompuScale.setShortLabel(oldLabelString);
		} else {
			currentCompuScale.setShortLabel(currentString);
		}
	}

	public String getLowerLimitMixed(CompuScale currentCompuScale) {
		return currentCompuScale.getLowerLimit()==null?null:currentCompuScale.getLowerLimit().getText();
	}

	public int getLowerLimitMixedVisibility(CompuScale currentCompuScale) {
		if (getLowerLimitIntervalType(currentCompuScale) == IntervalTypeEnum.INFINITE) {
			// A missing lower limit has a null interval type, so it gets code 1, the same as any
			// finite type.
			return 3;
		} else {
			return 1;
		}
	}

	public void setLowerLimitMixed(CompuScale currentCompuScale, String currentString) {
		if (currentCompuScale.getLowerLimit() == null) {
			// The Limit is created on demand, so text can be entered before any interval type is
			// chosen.
			currentCompuScale.setLowerLimit(Autosar3xFactory.eINSTANCE.createLimit());
		}
		currentCompuScale.getLowerLimit().setText(currentString);
	}

	public IntervalTypeEnum getLowerLimitIntervalType(CompuScale currentCompuScale) {
		return currentCompuScale.getLowerLimit()==null?null:currentCompuScale.getLowerLimit().getIntervalType();
	}

	public void setLowerLimitIntervalType(CompuScale currentCompuScale,
			IntervalTypeEnum currentIntervalTypeEnum) {
		if (currentCompuScale.getLowerLimit() == null) {
			currentCompuScale.setLowerLimit(Autosar3xFactory.eINSTANCE.createLimit());
		}
		currentCompuScale.getLowerLimit().setIntervalType(currentIntervalTypeEnum);
	}

	public List<IntervalTypeEnum> getLowerLimitIntervalTypeRange(
			CompuScale compuScale) {
		// Every interval type is offered whatever the scale, and the scale argument is not read.
		return IntervalTypeEnum.VALUES;
	}

	public String getUpperLimitMixed(CompuScale currentCompuScale) {
		return currentCompuScale.getUpperLimit()==null?null:currentCompuScale.getUpperLimit().getText();
	}

	public int getUpperLimitMixedVisibility(CompuScale currentCompuScale) {
		// Mirrors the lower-limit rule: a missing upper limit gets code 1 and INFINITE gets 3.
		if (getUpperLimitIntervalType(currentCompuScale) == IntervalTypeEnum.INFINITE) {
			return 3;
		} else {
			return 1;
		}
	}

	public void setUpperLimitMixed(CompuScale currentCompuScale, String currentString) {
		if (currentCompuScale.getUpperLimit() == null) {
			currentCompuScale.setUpperLimit(Autosar3xFactory.eINSTANCE.createLimit());
		}
		currentCompuScale.getUpperLimit().setText(currentString);
	}

	public IntervalTypeEnum getUpperLimitIntervalType(CompuScale currentCompuScale) {
		return currentCompuScale.getUpperLimit()==null?null:currentCompuScale.getUpperLimit().getIntervalType();
	}

	public void setUpperLimitIntervalType(CompuScale currentCompuScale,
			IntervalTypeEnum currentIntervalTypeEnum) {
		// The upper limit is created on demand in the same way, so its type may be set before its
		// text.
		if (currentCompuScale.getUpperLimit() == null) {
			currentCompuScale.setUpperLimit(Autosar3xFactory.eINSTANCE.createLimit());
		}
		currentCompuScale.getUpperLimit().setIntervalType(currentIntervalTypeEnum);
	}

	public List<IntervalTypeEnum> getUpperLimitIntervalTypeRange(
			CompuScale compuScale) {
		return IntervalTypeEnum.VALUES;
	}
}
