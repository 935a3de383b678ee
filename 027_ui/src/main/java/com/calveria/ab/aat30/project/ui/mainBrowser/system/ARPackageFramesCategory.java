/*
 * Supplies the children of a System node in a tree: the fibex elements that are frames or
 * substitution frames, in the order the system lists them.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.system;

import autosar3x.system.fibex.fibex4lin.lincommunication.SubstitutionFrame;
import autosar3x.system.fibex.fibexcore.FibexElement;
import autosar3x.system.fibex.fibexcore.corecommunication.Frame;

import com.calveria.ab.aat30.project.ui.AbstractItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 
 * Displays the frames list.
 *
 */
public class ARPackageFramesCategory extends AbstractItem {

	public Collection<?> getChildren(Object object) {
		
		// The argument must be a System; any other object makes this cast throw
		// ClassCastException.
		autosar3x.system.System currentSystem = (autosar3x.system.System) object;		
		
		List<FibexElement> result = new ArrayList<FibexElement>();
		// Elements of any other type are skipped, so a system without frames yields an empty list
		// rather than null.
		for (FibexElement fe : currentSystem.getFibexElements()) {
			if (fe instanceof Frame) {
				result.add(fe);
			} else if (fe instanceof SubstitutionFrame) {
				result.add(fe);
			}
		}
		
		return result;
	}

}
