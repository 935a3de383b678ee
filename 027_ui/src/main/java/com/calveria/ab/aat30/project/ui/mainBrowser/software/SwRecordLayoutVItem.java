/*
 * Shows an SwRecordLayoutV as a leaf in the browser tree: its label comes from UiUtil.getText and
 * every element gets the same icon, with no children or actions defined here.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.software;

import autosar3x.commonstructure.auxillaryobjects.SwRecordLayoutV;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.commons.treeviewer.Tree;

@Tree(parents={"default"}, extendedClasses={ SwRecordLayoutV.class })
public class SwRecordLayoutVItem extends AbstractItem
{
	public final static String ID = "com.calveria.ab.aat30.ui.mainBrowser.software.SwRecordLayoutVItem";

	@Override
	public String getText(Object swRecordLayoutVObject)
	{
		return UiUtil.getText(swRecordLayoutVObject);
	}

	@Override
	public String getImageName (Object element)
	{
		return "/icons/full/obj16/SwRecordLayoutV.gif";
	}
}
