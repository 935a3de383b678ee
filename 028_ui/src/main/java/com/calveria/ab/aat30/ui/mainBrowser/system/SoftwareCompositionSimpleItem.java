/*
 * Tree item that shows a software composition by short name only and does not expand it into
 * components.
 */
package com.calveria.ab.aat30.ui.mainBrowser.system;

import autosar3x.system.SoftwareComposition;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;

import java.util.Collection;

public class SoftwareCompositionSimpleItem extends AbstractItem {

	@Override
	public String getText(Object object) {
		return ((SoftwareComposition)object).getShortName();
	}

	public Collection<?> getChildren(Object object) {
		@SuppressWarnings("unused")
    SoftwareComposition composition = (SoftwareComposition) object;
		// null is returned for every composition rather than an empty collection.
		return null;
	}

}
