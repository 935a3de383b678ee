/*
 * Reads and writes the lower and upper limits of a DataConstrRule's physical and internal
 * constraints for the properties view, one text value and one interval type per limit. Getters
 * walk from rule to constraint block to limit and return null as soon as a link is missing, so an
 * absent block and an unset value look the same to the caller. Setters create any missing block
 * and limit through Autosar3xFactory before writing, so a write never fails on an empty rule but
 * always leaves both objects in place. The range methods give the fixed list of interval types for
 * choice fields.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.commonstructure.globalconstraints.DataConstrRule;
import autosar3x.swcomponent.datatype.localconstraints.IntervalTypeEnum;
import autosar3x.util.Autosar3xFactory;

import java.util.List;

/**
 * Each property comes as a get/set pair, plus a Range method for the interval type, named by
 * constraint block, limit and attribute; the four groups differ only in which block and limit they
 * touch.
 */
public class DataConstrRuleController extends ARObjectController {

	/**
	 * Returns the limit's text as stored, without parsing; a rule with no physical constraints or
	 * no lower limit gives null, not an empty string.
	 */
	public String getPhysConstrsLOWERLIMITMixed(DataConstrRule currentDataConstrRule) {
		if (currentDataConstrRule.getPhysConstrs() == null) return null;
		if (currentDataConstrRule.getPhysConstrs().getLowerLimit() == null) return null;
		return currentDataConstrRule.getPhysConstrs().getLowerLimit().getText();
	}
	/**
	 * The order matters: the block must exist before its limit can be created, and both before the
	 * text is set. Passing null still creates both objects and then stores null as the text, so
	 * clearing a value does not remove the empty limit.
	 */
	public void setPhysConstrsLOWERLIMITMixed(DataConstrRule currentDataConstrRule, String currentString){
		if (currentDataConstrRule.getPhysConstrs() == null) {
			currentDataConstrRule.setPhysConstrs(Autosar3xFactory.eINSTANCE.createPhysConstrs());
		}
		if (currentDataConstrRule.getPhysConstrs().getLowerLimit() == null) {
			currentDataConstrRule.getPhysConstrs().setLowerLimit(Autosar3xFactory.eINSTANCE.createLimit());
		}
		currentDataConstrRule.getPhysConstrs().getLowerLimit().setText(currentString);
	}
	/**
	 * Null means either no physical block or no lower limit; it does not tell these two cases
	 * apart.
	 */
	public IntervalTypeEnum getPhysConstrsLOWERLIMITIntervalType(DataConstrRule currentDataConstrRule) {
		if (currentDataConstrRule.getPhysConstrs() == null) return null;
		if (currentDataConstrRule.getPhysConstrs().getLowerLimit() == null) return null;
		return currentDataConstrRule.getPhysConstrs().getLowerLimit().getIntervalType();
	}
	/**
	 * Creating the limit here means that choosing only an interval type yields a limit with no
	 * text yet.
	 */
	public void setPhysConstrsLOWERLIMITIntervalType(DataConstrRule currentDataConstrRule, IntervalTypeEnum currentIntervalTypeEnum){
		if (currentDataConstrRule.getPhysConstrs() == null) {
			currentDataConstrRule.setPhysConstrs(Autosar3xFactory.eINSTANCE.createPhysConstrs());
		}
		if (currentDataConstrRule.getPhysConstrs().getLowerLimit() == null) {
			currentDataConstrRule.getPhysConstrs().setLowerLimit(Autosar3xFactory.eINSTANCE.createLimit());
		}
		currentDataConstrRule.getPhysConstrs().getLowerLimit().setIntervalType(currentIntervalTypeEnum);
	}
	/**
	 * Ignores the rule and returns every literal of IntervalTypeEnum, so the choice never depends
	 * on the current model.
	 */
	public List<IntervalTypeEnum> getPhysConstrsLOWERLIMITIntervalTypeRange(DataConstrRule currentDataConstrRule) {
		return IntervalTypeEnum.VALUES;
	}

	/**
	 * Upper-limit twin of the physical lower-limit accessors; it shares the physical block, so the
	 * first setter to run creates it for both limits.
	 */
	public String getPhysConstrsUPPERLIMITMixed(DataConstrRule currentDataConstrRule) {
		if (currentDataConstrRule.getPhysConstrs() == null) return null;
		if (currentDataConstrRule.getPhysConstrs().getUpperLimit() == null) return null;
		return currentDataConstrRule.getPhysConstrs().getUpperLimit().getText();
	}
	/**
	 * If the lower limit was set first, the block already exists and only the upper limit is
	 * created here.
	 */
	public void setPhysConstrsUPPERLIMITMixed(DataConstrRule currentDataConstrRule, String currentString){
		if (currentDataConstrRule.getPhysConstrs() == null) {
			currentDataConstrRule.setPhysConstrs(Autosar3xFactory.eINSTANCE.createPhysConstrs());
		}
		if (currentDataConstrRule.getPhysConstrs().getUpperLimit() == null) {
			currentDataConstrRule.getPhysConstrs().setUpperLimit(Autosar3xFactory.eINSTANCE.createLimit());
		}
		currentDataConstrRule.getPhysConstrs().getUpperLimit().setText(currentString);
	}
	public IntervalTypeEnum getPhysConstrsUPPERLIMITIntervalType(DataConstrRule currentDataConstrRule) {
		if (currentDataConstrRule.getPhysConstrs() == null) return null;
		if (currentDataConstrRule.getPhysConstrs().getUpperLimit() == null) return null;
		return currentDataConstrRule.getPhysConstrs().getUpperLimit().getIntervalType();
	}
	public void setPhysConstrsUPPERLIMITIntervalType(DataConstrRule currentDataConstrRule, IntervalTypeEnum currentIntervalTypeEnum){
		if (currentDataConstrRule.getPhysConstrs() == null) {
			currentDataConstrRule.setPhysConstrs(Autosar3xFactory.eINSTANCE.createPhysConstrs());
		}
		if (currentDataConstrRule.getPhysConstrs().getUpperLimit() == null) {
			currentDataConstrRule.getPhysConstrs().setUpperLimit(Autosar3xFactory.eINSTANCE.createLimit());
		}
		currentDataConstrRule.getPhysConstrs().getUpperLimit().setIntervalType(currentIntervalTypeEnum);
	}
	public List<IntervalTypeEnum> getPhysConstrsUPPERLIMITIntervalTypeRange(DataConstrRule currentDataConstrRule) {
		return IntervalTypeEnum.VALUES;
	}

	/**
	 * Internal constraints form a separate block from the physical ones; setting one never creates
	 * or changes the other.
	 */
	public String getInternalConstrsLOWERLIMITMixed(DataConstrRule currentDataConstrRule) {
		if (currentDataConstrRule.getInternalConstrs() == null) return null;
		if (currentDataConstrRule.getInternalConstrs().getLowerLimit() == null) return null;
		return currentDataConstrRule.getInternalConstrs().getLowerLimit().getText();
	}
	/**
	 * Creates the internal block with createInternalConstrs but the limit with the same
	 * createLimit used for the physical block.
	 */
	public void setInternalConstrsLOWERLIMITMixed(DataConstrRule currentDataConstrRule, String currentString){
		if (currentDataConstrRule.getInternalConstrs() == null) {
			currentDataConstrRule.setInternalConstrs(Autosar3xFactory.eINSTANCE.createInternalConstrs());
		}
		if (currentDataConstrRule.getInternalConstrs().getLowerLimit() == null) {
			currentDataConstrRule.getInternalConstrs().setLowerLimit(Autosar3xFactory.eINSTANCE.createLimit());
		}
		currentDataConstrRule.getInternalConstrs().getLowerLimit().setText(currentString);
	}
	public IntervalTypeEnum getInternalConstrsLOWERLIMITIntervalType(DataConstrRule currentDataConstrRule) {
		if (currentDataConstrRule.getInternalConstrs() == null) return null;
		if (currentDataConstrRule.getInternalConstrs().getLowerLimit() == null) return null;
		return currentDataConstrRule.getInternalConstrs().getLowerLimit().getIntervalType();
	}
	public void setInternalConstrsLOWERLIMITIntervalType(DataConstrRule currentDataConstrRule, IntervalTypeEnum currentIntervalTypeEnum){
		if (currentDataConstrRule.getInternalConstrs() == null) {
			currentDataConstrRule.setInternalConstrs(Autosar3xFactory.eINSTANCE.createInternalConstrs());
		}
		if (currentDataConstrRule.getInternalConstrs().getLowerLimit() == null) {
			currentDataConstrRule.getInternalConstrs().setLowerLimit(Autosar3xFactory.eINSTANCE.createLimit());
		}
		currentDataConstrRule.getInternalConstrs().getLowerLimit().setIntervalType(currentIntervalTypeEnum);
	}
	public List<IntervalTypeEnum> getInternalConstrsLOWERLIMITIntervalTypeRange(DataConstrRule currentDataConstrRule) {
		return IntervalTypeEnum.VALUES;
	}

	/**
	 * Last of the four groups; all follow the same null checks and creation order, so a change to
	 * one pattern should be repeated in the other three.
	 */
	public String getInternalConstrsUPPERLIMITMixed(DataConstrRule currentDataConstrRule) {
		if (currentDataConstrRule.getInternalConstrs() == null) return null;
		if (currentDataConstrRule.getInternalConstrs().getUpperLimit() == null) return null;
		return currentDataConstrRule.getInternalConstrs().getUpperLimit().getText();
	}
	public void setInternalConstrsUPPERLIMITMixed(DataConstrRule currentDataConstrRule, String currentString){
		if (currentDataConstrRule.getInternalConstrs() == null) {
			currentDataConstrRule.setInternalConstrs(Autosar3xFactory.eINSTANCE.createInternalConstrs());
		}
		if (currentDataConstrRule.getInternalConstrs().getUpperLimit() == null) {
			currentDataConstrRule.getInternalConstrs().setUpperLimit(Autosar3xFactory.eINSTANCE.createLimit());
		}
		currentDataConstrRule.getInternalConstrs().getUpperLimit().setText(currentString);
	}
	public IntervalTypeEnum getInternalConstrsUPPERLIMITIntervalType(DataConstrRule currentDataConstrRule) {
		if (currentDataConstrRule.getInternalConstrs() == null) return null;
		if (currentDataConstrRule.getInternalConstrs().getUpperLimit() == null) return null;
		return currentDataConstrRule.getInternalConstrs().getUpperLimit().getIntervalType();
	}
	public void setInternalConstrsUPPERLIMITIntervalType(DataConstrRule currentDataConstrRule, IntervalTypeEnum currentIntervalTypeEnum){
		if (currentDataConstrRule.getInternalConstrs() == null) {
			currentDataConstrRule.setInternalConstrs(Autosar3xFactory.eINSTANCE.createInternalConstrs());
		}
		if (currentDataConstrRule.getInternalConstrs().getUpperLimit() == null) {
			currentDataConstrRule.getInternalConstrs().setUpperLimit(Autosar3xFactory.eINSTANCE.createLimit());
		}
		currentDataConstrRule.getInternalConstrs().getUpperLimit().setIntervalType(currentIntervalTypeEnum);
	}
	public List<IntervalTypeEnum> getInternalConstrsUPPERLIMITIntervalTypeRange(DataConstrRule currentDataConstrRule) {
		return IntervalTypeEnum.VALUES;
	}
	
}
