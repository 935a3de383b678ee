/*
 * Shows SeparateSignalPath elements with priority 400 under the software composition, mapping
 * constraints or signal path constraint branches, using a fixed icon and a fixed label.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.system;

import autosar3x.system.signalpaths.SeparateSignalPath;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.commons.treeviewer.Tree;

/**
 * Item representing SeparateSignalPath children of AUTOSARSystemMappingConstraintsCategory {@link autosar3x.system.signalpaths.SeparateSignalPath  }
 *
 */
@Tree( parents = { "{com.calveria.ab.aat30.ui.mainBrowser.system.SoftwareCompositionItem,com.calveria.ab.aat30.ui.mainBrowser.system.AUTOSARSystemMappingConstraintsCategory,com.calveria.ab.aat30.project.ui.mainBrowser.system.SignalPathConstraintCategory}" }, 
		 extendedClasses = { SeparateSignalPath.class},
		 priority = 400)
public class SeparateSignalPathItem extends AbstractItem {

	
	public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.system.SeparateSignalPathItem";


	@Override
	public String getText(Object object) {
		// Every SeparateSignalPath shows this same text, whatever its content.
		return "Separate Signal Path";	
	}

	
	
	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/SeparateSignalPath.gif";
		
	}

}
