/*
 * Displays an ObjectFileSection under its short name with a constant icon path, failing with
 * ClassCastException if getText receives another type.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.software;

import autosar21.swcomponent.resources.objectfilesection.ObjectFileSection;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.commons.treeviewer.Tree;

@Tree(
		extendedClasses= ObjectFileSection.class,
		parents="default"
)
public class ObjectFileSectionObjectFileSectionsItem extends AbstractItem {
	
	public final static String ID = "com.calveria.ab.aat21.ui.mainBrowser.software.ObjectFileSectionObjectFileSectionsItem"; //$NON-NLS-1$

	@Override
	public String getText(Object object) {
		// A section without a short name yields a null label, passed through unchanged.
		return ((ObjectFileSection)object).getShortName();
	}

	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/ObjectFileSection.gif";
	}
}
