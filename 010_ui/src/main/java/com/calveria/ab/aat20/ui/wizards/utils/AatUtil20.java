/*
 * Collects every InternalBehavior element held directly by the top-level packages of an AUTOSAR
 * model.
 */
package com.calveria.ab.aat20.ui.wizards.utils;

import autosar20.genericstructure.infrastructure.ARElement;
import autosar20.genericstructure.infrastructure.ARPackage;
import autosar20.genericstructure.infrastructure.AUTOSAR;
import autosar20.swcomponent.internalbehavior.InternalBehavior;

import java.util.ArrayList;
import java.util.List;

public class AatUtil20 {

	/**
	 * Checks only the elements that each top-level package holds directly. Returns a new list, in
	 * package and then element order, which is empty when nothing matches.
	 */
	public static final List<InternalBehavior> getAllInternalBehaviors(AUTOSAR ar) {
		ArrayList<InternalBehavior> list = new ArrayList<InternalBehavior>();

		for (ARPackage arPackage : ar.getTopLevelPackages()) {
			for (ARElement packageable : arPackage.getElements()) {
				if (packageable instanceof InternalBehavior) {
					list.add((InternalBehavior) packageable);
				}
			}
		}

		return list;
	}

}
