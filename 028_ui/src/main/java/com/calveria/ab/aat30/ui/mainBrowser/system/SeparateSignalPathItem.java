/*
 * Tree item for a separate signal path, shown under a fixed label, whose children are the path's
 * signals and operations.
 */
package com.calveria.ab.aat30.ui.mainBrowser.system;

import autosar3x.genericstructure.infrastructure.ARObject;
import autosar3x.system.signalpaths.SeparateSignalPath;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class SeparateSignalPathItem extends AbstractItem {

	@Override
	public String getText(Object object) {
		return "Separate Signal Path";
	}

	public Collection<?> getChildren(Object object) {
		SeparateSignalPath separateSignalPath = (SeparateSignalPath)object;
		List<ARObject> result = new ArrayList<ARObject>();
		// Signals are added before operations, so the tree lists them in that order in a fresh
		// list built on each call.
		result.addAll(separateSignalPath.getSignals());
		result.addAll(separateSignalPath.getOperations());
		return result;
	}

}
