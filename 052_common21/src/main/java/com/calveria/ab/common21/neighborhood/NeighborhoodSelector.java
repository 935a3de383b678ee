/*
 * Declares the contract each neighborhood class follows to gather model elements related to a root
 * object, with enums for the scope requested and the action the caller intends.
 */
package com.calveria.ab.common21.neighborhood;

import autosar21.genericstructure.infrastructure.ARObject;

import java.util.Collection;

public interface NeighborhoodSelector<T> {

	public enum NeighborhoodEnum {
		Direct,
		Indirect;
		public String getDescription() {
			switch (this) {
			case Direct:
				return "Direct related elements";
			case Indirect:
				return "Indirect related elements";
			default:
				return "No title";
			}	
		}
	}
	
	public enum ActionTypeEnum {
		Delete,
		Copy;
		public String getDescription() {
			switch (this) {
			case Delete:
				return "Delete action";
			case Copy:
				return "Copy action";
			default:
				return "No action";
			}	
		}
	}
	
	/**
	 * The classes here return a LinkedHashSet, so order is kept and repeats are dropped.
	 */
	public Collection<ARObject> getObjectList(T root, NeighborhoodEnum type, ActionTypeEnum actionType);
	
	
}
