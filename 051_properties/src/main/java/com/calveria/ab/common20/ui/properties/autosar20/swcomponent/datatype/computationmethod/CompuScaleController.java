/*
 * Edits the lower and upper limits of a CompuScale, each made of a text value and an interval
 * type. The getters return null while a limit is absent. The setters create a Limit through
 * Autosar20Factory on first use and then write into it. Text and interval type can therefore be
 * set in either order and end up on the same Limit object.
 */
package com.calveria.ab.common20.ui.properties.autosar20.swcomponent.datatype.computationmethod;

import autosar20.swcomponent.datatype.computationmethod.CompuScale;
import autosar20.swcomponent.datatype.localconstraints.IntervalTypeEnum;
import autosar20.util.Autosar20Factory;

import com.calveria.ab.common20.ui.properties.autosar20.genericstructure.infrastructure.ARObjectController;

import java.util.List;

public class CompuScaleController extends ARObjectController
{
	public String getLowerLimitMixed(CompuScale currentCompuScale)
	{
		return currentCompuScale.getLowerLimit() == null ? null : currentCompuScale.getLowerLimit().getText();
	}

	public void setLowerLimitMixed(CompuScale currentCompuScale, String currentString)
	{
		// The Limit is created even for a null string. After a null set, the limit exists with
		// null text rather than being removed.
		if (currentCompuScale.getLowerLimit() == null)
			currentCompuScale.setLowerLimit(Autosar20Factory.eINSTANCE.createLimit());
		currentCompuScale.getLowerLimit().setText(currentString);
	}

	public IntervalTypeEnum getLowerLimitIntervalType(CompuScale currentCompuScale)
	{
		return currentCompuScale.getLowerLimit() == null ? null : currentCompuScale.getLowerLimit().getIntervalType();
	}

	public void setLowerLimitIntervalType(CompuScale currentCompuScale, IntervalTypeEnum currentIntervalTypeEnum)
	{
		// Setting only the interval type also creates a Limit, whose text stays as a newly created
		// Limit holds it until setLowerLimitMixed runs.
		if (currentCompuScale.getLowerLimit() == null)
			currentCompuScale.setLowerLimit(Autosar20Factory.eINSTANCE.createLimit());
		currentCompuScale.getLowerLimit().setIntervalType(currentIntervalTypeEnum);
	}

	public List<IntervalTypeEnum> getLowerLimitIntervalTypeRange(CompuScale currentCompuScale)
	{
		// Offers every IntervalTypeEnum value regardless of the scale passed in. The upper-limit
		// range below does the same.
		return IntervalTypeEnum.VALUES;
	}
	
	public String getUpperLimitMixed(CompuScale currentCompuScale)
	{
		return currentCompuScale.getUpperLimit() == null ? null : currentCompuScale.getUpperLimit().getText();
	}

	public void setUpperLimitMixed(CompuScale currentCompuScale, String currentString)
	{
		// Mirrors the lower-limit setter. The upper Limit comes from its own createLimit call, so
		// it is never the same object as the lower one.
		if (currentCompuScale.getUpperLimit() == null)
			currentCompuScale.setUpperLimit(Autosar20Factory.eINSTANCE.createLimit());
		currentCompuScale.getUpperLimit().setText(currentString);
	}

	public IntervalTypeEnum getUpperLimitIntervalType(CompuScale currentCompuScale)
	{
		return currentCompuScale.getUpperLimit() == null ? null : currentCompuScale.getUpperLimit().getIntervalType();
	}

	public void setUpperLimitIntervalType(CompuScale currentCompuScale, IntervalTypeEnum currentIntervalTypeEnum)
	{
		if (currentCompuScale.getUpperLimit() == null)
			currentCompuScale.setUpperLimit(Autosar20Factory.eINSTANCE.createLimit());
		currentCompuScale.getUpperLimit().setIntervalType(currentIntervalTypeEnum);
	}

	public List<IntervalTypeEnum> getUpperLimitIntervalTypeRange(CompuScale currentCompuScale)
	{
		return IntervalTypeEnum.VALUES;
	}

}
