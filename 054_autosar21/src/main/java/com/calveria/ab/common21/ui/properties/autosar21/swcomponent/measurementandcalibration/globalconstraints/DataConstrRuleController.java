/*
 * Reads and writes the lower and upper limits of a DataConstrRule, once for its physical
 * constraints and once for its internal ones, and each limit holds a text value and an interval
 * type. Every getter walks from the rule to the constraints container to the limit, and returns
 * null at the first missing link without changing the model. Every setter first creates whichever
 * of the container and the limit is missing through Autosar21Factory.eINSTANCE, then writes the
 * value, so a set on an empty rule builds the whole path. The range methods ignore their argument
 * and offer IntervalTypeEnum.VALUES as the choices for an interval type.
 */
package com.calveria.ab.common21.ui.properties.autosar21.swcomponent.measurementandcalibration.globalconstraints;

import autosar21.swcomponent.datatype.localconstraints.IntervalTypeEnum;
import autosar21.swcomponent.measurementandcalibration.globalconstraints.DataConstrRule;
import autosar21.util.Autosar21Factory;

import com.calveria.ab.common21.ui.properties.autosar21.genericstructure.infrastructure.ARObjectController;

public class DataConstrRuleController extends ARObjectController {
	

	
	/**
	 * A caller gets the same null when PhysConstrs is absent as when it exists but has no lower
	 * limit. A null rule argument throws NullPointerException at the first check.
	 */
	public String getPhysConstrsLOWERLIMITMixed(DataConstrRule currentDataConstrRule)  {
			if (currentDataConstrRule.getPhysConstrs() == null) return null;
			if (currentDataConstrRule.getPhysConstrs().getLowerLimit() == null) return null;
			return currentDataConstrRule.getPhysConstrs().getLowerLimit().getText();
	}
	

	/**
	 * The container is checked before the limit because the limit lookup dereferences
	 * getPhysConstrs(). For example, on a rule with no PhysConstrs, calling this with "0" creates
	 * PhysConstrs, then a Limit, and then sets that limit's text to "0".
	 */
	public void setPhysConstrsLOWERLIMITMixed(DataConstrRule currentDataConstrRule, String currentString)  {
		if (currentDataConstrRule.getPhysConstrs() == null) {
			 currentDataConstrRule.setPhysConstrs(Autosar21Factory.eINSTANCE.createPhysConstrs ());
		}
		// This step adds only the lower limit and leaves the upper limit of the container as it
		// was.
		if (currentDataConstrRule.getPhysConstrs().getLowerLimit() == null) {
			 currentDataConstrRule.getPhysConstrs().setLowerLimit(Autosar21Factory.eINSTANCE.createLimit ());
		}
		 // Writes only the text; the interval type of the same Limit is written by
		 // setPhysConstrsLOWERLIMITIntervalType.
		 currentDataConstrRule.getPhysConstrs().getLowerLimit().setText(currentString );
	}
	

	/**
	 * This follows the same null chain as the text getter, so reading never creates PhysConstrs or
	 * a limit, and showing an empty rule leaves the model untouched.
	 */
	public IntervalTypeEnum getPhysConstrsLOWERLIMITIntervalType(DataConstrRule currentDataConstrRule)  {
			if (currentDataConstrRule.getPhysConstrs() == null) return null;
			if (currentDataConstrRule.getPhysConstrs().getLowerLimit() == null) return null;
			return currentDataConstrRule.getPhysConstrs().getLowerLimit().getIntervalType();
	}
	

	/**
	 * This shares the lazily created path with the text setter. If the interval type is set first
	 * and the text afterwards, or the other way round, both calls reach the same Limit, because
	 * the second call finds both links already present.
	 */
	public void setPhysConstrsLOWERLIMITIntervalType(DataConstrRule currentDataConstrRule, IntervalTypeEnum currentIntervalTypeEnum)  {
		if (currentDataConstrRule.getPhysConstrs() == null) {
			 currentDataConstrRule.setPhysConstrs(Autosar21Factory.eINSTANCE.createPhysConstrs ());
		}
		if (currentDataConstrRule.getPhysConstrs().getLowerLimit() == null) {
			 currentDataConstrRule.getPhysConstrs().setLowerLimit(Autosar21Factory.eINSTANCE.createLimit ());
		}
		 currentDataConstrRule.getPhysConstrs().getLowerLimit().setIntervalType(currentIntervalTypeEnum );
	}
	

	/**
	 * The argument is unused, and the same list is returned for every rule and for all four
	 * limits.
	 */
	public java.util.List<IntervalTypeEnum> getPhysConstrsLOWERLIMITIntervalTypeRange(DataConstrRule currentDataConstrRule)  {
			return IntervalTypeEnum.VALUES;
	}
	

	
	/**
	 * This mirrors the lower-limit getter but follows getUpperLimit, so a value set only on the
	 * upper limit still reads as null from the lower-limit getters.
	 */
	public String getPhysConstrsUPPERLIMITMixed(DataConstrRule currentDataConstrRule)  {
			if (currentDataConstrRule.getPhysConstrs() == null) return null;
			if (currentDataConstrRule.getPhysConstrs().getUpperLimit() == null) return null;
			return currentDataConstrRule.getPhysConstrs().getUpperLimit().getText();
	}
	

	/**
	 * An existing PhysConstrs is reused, so calling this after a lower-limit setter adds an upper
	 * limit next to the lower one instead of replacing the container.
	 */
	public void setPhysConstrsUPPERLIMITMixed(DataConstrRule currentDataConstrRule, String currentString)  {
		if (currentDataConstrRule.getPhysConstrs() == null) {
			 currentDataConstrRule.setPhysConstrs(Autosar21Factory.eINSTANCE.createPhysConstrs ());
		}
		if (currentDataConstrRule.getPhysConstrs().getUpperLimit() == null) {
			 currentDataConstrRule.getPhysConstrs().setUpperLimit(Autosar21Factory.eINSTANCE.createLimit ());
		}
		 currentDataConstrRule.getPhysConstrs().getUpperLimit().setText(currentString );
	}
	

	/**
	 * Returns null when either PhysConstrs or its upper limit is missing, and creates nothing.
	 */
	public IntervalTypeEnum getPhysConstrsUPPERLIMITIntervalType(DataConstrRule currentDataConstrRule)  {
			if (currentDataConstrRule.getPhysConstrs() == null) return null;
			if (currentDataConstrRule.getPhysConstrs().getUpperLimit() == null) return null;
			return currentDataConstrRule.getPhysConstrs().getUpperLimit().getIntervalType();
	}
	

	/**
	 * Creates the container and upper limit only when they are missing, so an interval type set
	 * here survives a later setPhysConstrsUPPERLIMITMixed on the same rule.
	 */
	public void setPhysConstrsUPPERLIMITIntervalType(DataConstrRule currentDataConstrRule, IntervalTypeEnum currentIntervalTypeEnum)  {
		if (currentDataConstrRule.getPhysConstrs() == null) {
			 currentDataConstrRule.setPhysConstrs(Autosar21Factory.eINSTANCE.createPhysConstrs ());
		}
		if (currentDataConstrRule.getPhysConstrs().getUpperLimit() == null) {
			 currentDataConstrRule.getPhysConstrs().setUpperLimit(Autosar21Factory.eINSTANCE.createLimit ());
		}
		 currentDataConstrRule.getPhysConstrs().getUpperLimit().setIntervalType(currentIntervalTypeEnum );
	}
	

	/**
	 * The argument is unused; this returns the same list as the other range methods.
	 */
	public java.util.List<IntervalTypeEnum> getPhysConstrsUPPERLIMITIntervalTypeRange(DataConstrRule currentDataConstrRule)  {
			return IntervalTypeEnum.VALUES;
	}
	


	
	/**
	 * The internal-constraint accessors follow the same chain through getInternalConstrs, which is
	 * held apart from PhysConstrs. Writing through them never creates or changes the physical
	 * constraints, and the reverse is also true.
	 */
	public String getInternalConstrsLOWERLIMITMixed(DataConstrRule currentDataConstrRule)  {
			if (currentDataConstrRule.getInternalConstrs() == null) return null;
			if (currentDataConstrRule.getInternalConstrs().getLowerLimit() == null) return null;
			return currentDataConstrRule.getInternalConstrs().getLowerLimit().getText();
	}
	

	/**
	 * Builds the container with createInternalConstrs rather than createPhysConstrs, then builds a
	 * Limit, and only then writes the text, so a null rule argument fails at the first check.
	 */
	public void setInternalConstrsLOWERLIMITMixed(DataConstrRule currentDataConstrRule, String currentString)  {
		if (currentDataConstrRule.getInternalConstrs() == null) {
			 currentDataConstrRule.setInternalConstrs(Autosar21Factory.eINSTANCE.createInternalConstrs ());
		}
		if (currentDataConstrRule.getInternalConstrs().getLowerLimit() == null) {
			 currentDataConstrRule.getInternalConstrs().setLowerLimit(Autosar21Factory.eINSTANCE.createLimit ());
		}
		 currentDataConstrRule.getInternalConstrs().getLowerLimit().setText(currentString );
	}
	

	/**
	 * Returns null when InternalConstrs or its lower limit is missing, without creating either.
	 */
	public IntervalTypeEnum getInternalConstrsLOWERLIMITIntervalType(DataConstrRule currentDataConstrRule)  {
			if (currentDataConstrRule.getInternalConstrs() == null) return null;
			if (currentDataConstrRule.getInternalConstrs().getLowerLimit() == null) return null;
			return currentDataConstrRule.getInternalConstrs().getLowerLimit().getIntervalType();
	}
	

	/**
	 * Reuses any existing InternalConstrs and lower limit, so the text already stored on that
	 * limit is kept.
	 */
	public void setInternalConstrsLOWERLIMITIntervalType(DataConstrRule currentDataConstrRule, IntervalTypeEnum currentIntervalTypeEnum)  {
		if (currentDataConstrRule.getInternalConstrs() == null) {
			 currentDataConstrRule.setInternalConstrs(Autosar21Factory.eINSTANCE.createInternalConstrs ());
		}
		if (currentDataConstrRule.getInternalConstrs().getLowerLimit() == null) {
			 currentDataConstrRule.getInternalConstrs().setLowerLimit(Autosar21Factory.eINSTANCE.createLimit ());
		}
		 currentDataConstrRule.getInternalConstrs().getLowerLimit().setIntervalType(currentIntervalTypeEnum );
	}
	

	/**
	 * The argument is unused; the choices are IntervalTypeEnum.VALUES for every rule.
	 */
	public java.util.List<IntervalTypeEnum> getInternalConstrsLOWERLIMITIntervalTypeRange(DataConstrRule currentDataConstrRule)  {
			return IntervalTypeEnum.VALUES;
	}
	

	
	/**
	 * Returns null when InternalConstrs or its upper limit is missing, so a rule that has only a
	 * lower internal limit reads as null here.
	 */
	public String getInternalConstrsUPPERLIMITMixed(DataConstrRule currentDataConstrRule)  {
			if (currentDataConstrRule.getInternalConstrs() == null) return null;
			if (currentDataConstrRule.getInternalConstrs().getUpperLimit() == null) return null;
			return currentDataConstrRule.getInternalConstrs().getUpperLimit().getText();
	}
	

	/**
	 * Adds an upper limit beside any existing lower limit in the same InternalConstrs instead of
	 * replacing the container.
	 */
	public void setInternalConstrsUPPERLIMITMixed(DataConstrRule currentDataConstrRule, String currentString)  {
		if (currentDataConstrRule.getInternalConstrs() == null) {
			 currentDataConstrRule.setInternalConstrs(Autosar21Factory.eINSTANCE.createInternalConstrs ());
		}
		if (currentDataConstrRule.getInternalConstrs().getUpperLimit() == null) {
			 currentDataConstrRule.getInternalConstrs().setUpperLimit(Autosar21Factory.eINSTANCE.createLimit ());
		}
		 currentDataConstrRule.getInternalConstrs().getUpperLimit().setText(currentString );
	}
	

	/**
	 * Reads only; an empty rule yields null and stays empty.
	 */
	public IntervalTypeEnum getInternalConstrsUPPERLIMITIntervalType(DataConstrRule currentDataConstrRule)  {
			if (currentDataConstrRule.getInternalConstrs() == null) return null;
			if (currentDataConstrRule.getInternalConstrs().getUpperLimit() == null) return null;
			return currentDataConstrRule.getInternalConstrs().getUpperLimit().getIntervalType();
	}
	

	/**
	 * Creates the container and upper limit on demand, then writes the interval type, leaving the
	 * limit's text unchanged.
	 */
	public void setInternalConstrsUPPERLIMITIntervalType(DataConstrRule currentDataConstrRule, IntervalTypeEnum currentIntervalTypeEnum)  {
		if (currentDataConstrRule.getInternalConstrs() == null) {
			 currentDataConstrRule.setInternalConstrs(Autosar21Factory.eINSTANCE.createInternalConstrs ());
		}
		if (currentDataConstrRule.getInternalConstrs().getUpperLimit() == null) {
			 currentDataConstrRule.getInternalConstrs().setUpperLimit(Autosar21Factory.eINSTANCE.createLimit ());
		}
		 currentDataConstrRule.getInternalConstrs().getUpperLimit().setIntervalType(currentIntervalTypeEnum );
	}
	

	/**
	 * The argument is unused; this returns the same list as the three other range methods.
	 */
	public java.util.List<IntervalTypeEnum> getInternalConstrsUPPERLIMITIntervalTypeRange(DataConstrRule currentDataConstrRule)  {
			return IntervalTypeEnum.VALUES;
	}
	


	
	
}
