/*
 * Folder node "Mapping Constraints" beneath SystemMappingItem, with priority 100, that lists the
 * mapping constraints of the SystemMapping it receives.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.system;

import autosar3x.system.SystemMapping;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.commons.treeviewer.Tree;

import java.util.Collection;

@Tree(parents = { "com.calveria.ab.aat30.ui.mainBrowser.system.SystemMappingItem" }, priority = 100)
public class MappingConstraintsCategory extends AbstractItem {

	public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.system.MappingConstraintsCategory";

	public Collection<?> getChildren(Object object) {
		// The getter's collection is returned as it stands, with no filtering and no null check.
		SystemMapping systemMapping = (SystemMapping) object;
		return systemMapping.getMappingConstraints();
	}
	

	@Override
    public String getImageName(Object element) {
        return "/icons/full/obj16/Folder.gif";
    }

	@Override
    public String getText(Object element) {
	    return "Mapping Constraints";
    }

}
