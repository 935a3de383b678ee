/*
 * Dispatcher that never regroups and accepts any children, serving as the choice without grouping.
 */
package com.calveria.commons.treeviewer.dynamic;

import com.calveria.commons.treeviewer.IWrapper;

import java.util.List;
import java.util.Map;

/**
 * Leaves the children as they are.
 */
public class IdentityDynamicDispatcher implements IDynamicDispatcher {

	/**
	 * Does nothing, so the list keeps its order and contents.
	 */
	public void dispatch(IWrapper wrapper, List<Object> children, Map<Object, IWrapper> childrenMap) {
	}

	public boolean canDispatch(List<Object> children) {
		return true;
	}

	public String getLabel() {
		return "None"; //$NON-NLS-1$
	}
}
