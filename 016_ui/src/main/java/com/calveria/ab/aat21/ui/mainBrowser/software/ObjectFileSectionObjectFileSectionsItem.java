/*
 * Labels a tree node with the short name of the given ObjectFileSection, casting the object
 * without a type check.
 */
package com.calveria.ab.aat21.ui.mainBrowser.software;

import autosar21.swcomponent.resources.objectfilesection.ObjectFileSection;

import com.calveria.ab.common21.ui.treeitems.AbstractItem;

public class ObjectFileSectionObjectFileSectionsItem extends AbstractItem {
	public String getText(final Object object) {
		return ((ObjectFileSection) object).getShortName();
	}
}
