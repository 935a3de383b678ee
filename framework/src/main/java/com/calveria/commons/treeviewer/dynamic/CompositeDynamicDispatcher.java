/*
 * Chains dispatchers. Each component regroups the same children list in turn, in list order, so
 * later components see the categories that earlier ones made.
 */
package com.calveria.commons.treeviewer.dynamic;

import com.calveria.commons.treeviewer.IWrapper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Applies its component dispatchers one after the other.
 */
public class CompositeDynamicDispatcher implements IDynamicDispatcher {

	/**
	 * The live list that getComponents returns. Callers add components to it directly.
	 */
	private final List<IDynamicDispatcher> components = new ArrayList<IDynamicDispatcher>();

	public List<IDynamicDispatcher> getComponents() {
		return components;
	}

	public void dispatch(IWrapper wrapper, List<Object> children, Map<Object, IWrapper> childrenMap) {
		for (IDynamicDispatcher component : components) {
			component.dispatch(wrapper, children, childrenMap);
		}
	}

	/**
	 * True as soon as one component can group the children, and false with no components.
	 */
	public boolean canDispatch(List<Object> children) {
		for (IDynamicDispatcher component : components) {
			if (component.canDispatch(children)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Labels are joined by commas in component order, for example "A, B". The result is empty with
	 * no components.
	 */
	public String getLabel() {
		StringBuilder label = new StringBuilder();
		for (IDynamicDispatcher component : components) {
			if (label.length() > 0) {
				label.append(", "); //$NON-NLS-1$
			}
			label.append(component.getLabel());
		}
		return label.toString();
	}
}
