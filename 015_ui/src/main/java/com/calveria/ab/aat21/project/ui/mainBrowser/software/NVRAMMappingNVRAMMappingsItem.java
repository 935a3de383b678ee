/*
 * Displays an NVRAMMapping by its short name with one fixed icon; the cast in getText requires the
 * element to be an NVRAMMapping.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.software;

import autosar21.swcomponent.internalbehavior.nvrammapping.NVRAMMapping;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.commons.treeviewer.Tree;

@Tree(
		extendedClasses= NVRAMMapping.class,
		parents="default"
)
public class NVRAMMappingNVRAMMappingsItem extends AbstractItem {
	
	public final static String ID = "com.calveria.ab.aat21.ui.mainBrowser.software.NVRAMMappingNVRAMMappingsItem"; //$NON-NLS-1$

	@Override
	public String getText(Object object) {
		return ((NVRAMMapping)object).getShortName();
	}

	@Override
	public String getImageName(Object element) {
		// The element is ignored; all mappings share this icon.
		return "/icons/full/obj16/NVRAMMapping.gif";
	}
}
