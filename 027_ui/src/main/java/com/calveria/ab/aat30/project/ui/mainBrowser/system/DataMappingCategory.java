/*
 * Provides the "Data Mapping" folder node under a system mapping, with priority 400. Its children
 * are the mapping's data mappings, returned as the model's own list.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.system;

import autosar3x.system.SystemMapping;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.commons.treeviewer.Tree;

import java.util.Collection;

@Tree(parents = "{com.calveria.ab.aat30.ui.mainBrowser.system.SystemMappingItem,com.calveria.ab.aat30.ui.mainBrowser.system.MappingCategory}", priority = 400)
public class DataMappingCategory extends AbstractItem
{

	public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.system.DataMappingCategory";
	
	public Collection<?> getChildren(Object object) {
		// The object must be the SystemMapping; a null object throws on the getDataMappings call.
		SystemMapping systemMapping = (SystemMapping) object;
		return systemMapping.getDataMappings();
	}

	@Override
	public String getImageName(Object element)
	{
		return "/icons/full/obj16/Folder.gif";
	}

	@Override
	public String getText(Object element)
	{
		return "Data Mapping";
	}
}
