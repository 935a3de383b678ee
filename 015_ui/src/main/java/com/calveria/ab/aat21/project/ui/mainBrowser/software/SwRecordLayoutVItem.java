/*
 * Tree item for SwRecordLayoutV elements under the "default" parent, labelled by the shared
 * UiUtil.getText helper and drawn with a fixed icon; it defines no children or actions of its own.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.software;

import autosar21.swcomponent.measurementandcalibration.auxillaryobjects.SwRecordLayoutV;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.commons.treeviewer.Tree;

@Tree(parents = { "default" }, extendedClasses = { SwRecordLayoutV.class })
public class SwRecordLayoutVItem extends AbstractItem {

	public static final String ID = "com.calveria.ab.aat21.ui.mainBrowser.software.SwRecordLayoutVItem";
	
	@Override
	public String getText(Object o) {
		return UiUtil.getText(o);
	}

	@Override
	public String getImageName(Object element) {
	    return "/icons/full/obj16/SwRecordLayoutV.gif";
	}	
}
