/*
 * Shows a SystemMapping as a leaf node labelled with its short name; getChildren always returns an
 * empty list, so the node never expands.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.system;

import autosar3x.system.SystemMapping;

import com.calveria.ab.aat30.project.ui.AbstractItem;

import java.util.Collection;
import java.util.Collections;

/**
 * SystemMapping simple view, without children
 */
public class SystemMappingSimpleItem extends AbstractItem {

	public String getText(Object object) {
		SystemMapping mapping = (SystemMapping) object;
		return mapping.getShortName();
	}

	public Collection<?> getChildren(Object object) {
		SystemMapping mapping = (SystemMapping) object;
		return Collections.EMPTY_LIST;
	}

}
