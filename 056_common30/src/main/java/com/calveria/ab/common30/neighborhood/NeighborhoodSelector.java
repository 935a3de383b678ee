package com.calveria.ab.common30.neighborhood;

import autosar3x.genericstructure.infrastructure.ARObject;

import java.util.Collection;

/**
 * neighborhood selector of business objects.
 */
public interface NeighborhoodSelector<T> 
{
	/**
	 * Objects that are directly or indirectly related to given work packages.
	 */
	public enum NeighborhoodEnum 
	{
		/**
		 * Selects whether getObjectList returns only directly related elements or indirectly
		 * related ones as well.
		 */
		Direct,
		Indirect;
	
		public String getDescription() {
			switch(this) {
			case Direct:
				return "Direct related elements";
			case Indirect:
				return "Indirect related elements";
			}
			// Fallback reached only by a constant that has no case above.
			return "No title";
		}
	}
	
	/**
	 * Action within the neighborhood.
	 */
	public enum ActionTypeEnum 
	{
		Delete,
		Copy;
	
		public String getDescription() {
			switch(this) {
			case Delete:
				return "Delete action";
			case Copy:
				return "Copy action";
			}
			// Same fallback for any action type without a case.
			return "No action";
		}
	}

	/**
	 * @param object
	 * @param neighborhood
	 * @param actionType
	 * @return the related ARObjects collection.
	 */
	Collection<ARObject> getObjectList(T object, NeighborhoodEnum neighborhood, ActionTypeEnum actionType);
}
