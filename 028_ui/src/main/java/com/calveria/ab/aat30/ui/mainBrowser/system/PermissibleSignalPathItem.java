/*
 * Tree node for a PermissibleSignalPath that always shows the same label and lists the objects the
 * path refers to as its children.
 */
package com.calveria.ab.aat30.ui.mainBrowser.system;

import autosar3x.genericstructure.infrastructure.ARObject;
import autosar3x.system.signalpaths.PermissibleSignalPath;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class PermissibleSignalPathItem extends AbstractItem {

	@Override
	public String getText(Object object) {
		return "Permissible Signal Path";
	}

	public Collection<?> getChildren(Object object) {
		PermissibleSignalPath permissibleSignalPath = (PermissibleSignalPath) object;
		List<ARObject> result = new ArrayList<ARObject>();
		// The three groups are appended in this order, so the tree shows the channels first, then
		// the signals, then the operations.
		result.addAll(permissibleSignalPath.getPhysicalChannels());
		result.addAll(permissibleSignalPath.getSignals());
		result.addAll(permissibleSignalPath.getOperations());
		return result;
	}
}
