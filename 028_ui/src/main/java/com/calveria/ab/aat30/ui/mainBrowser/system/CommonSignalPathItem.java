/*
 * Shows a CommonSignalPath as a tree node with a fixed label, whose children are its signals
 * followed by its operations.
 */
package com.calveria.ab.aat30.ui.mainBrowser.system;

import autosar3x.genericstructure.infrastructure.ARObject;
import autosar3x.system.signalpaths.CommonSignalPath;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Tree node representing a CommonSignalPath
 *
 */

public class CommonSignalPathItem extends AbstractItem {

	@Override
	public String getText(Object object) {
		return "Common Signal Path";		
	}
	
	public Collection<?> getChildren(Object object) {
		CommonSignalPath commonSignalPath = (CommonSignalPath) object;
		
		List<ARObject> result = new ArrayList<ARObject>();
		// Signals go in before operations, so all signals are listed first, each group in the
		// model's own order.
		result.addAll(commonSignalPath.getSignals());
		result.addAll(commonSignalPath.getOperations());

		return result;
	}
	

}
