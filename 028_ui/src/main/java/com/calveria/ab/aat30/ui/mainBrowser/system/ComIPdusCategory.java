/*
 * Lists the SignalIPdus held directly among a System's FIBEX elements as tree children, in their
 * stored order, ignoring every other element kind. The list is typed as FibexElement because
 * matches are added without a cast.
 */
package com.calveria.ab.aat30.ui.mainBrowser.system;

import autosar3x.system.fibex.fibexcore.FibexElement;
import autosar3x.system.fibex.fibexcore.corecommunication.SignalIPdu;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 
 * This class allows to display the result of getting SignalIPdus 
 * from a System.
 */
public class ComIPdusCategory extends AbstractItem {

	public Collection<?> getChildren(Object object) {
		autosar3x.system.System sys = (autosar3x.system.System) object;
		List<FibexElement> result = new ArrayList<FibexElement>();
		for (FibexElement fe : sys.getFibexElements()) {
			if (fe instanceof SignalIPdu) {
				result.add(fe);
			}
		}
		return result;
	}
}
