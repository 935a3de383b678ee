package com.calveria.ab.aat30.project.ui.mainBrowser.software;

import autosar3x.swcomponent.swcinternalbehavior.modedeclarationgroup.ModeSwitchPoint;

import com.calveria.commons.treeviewer.Tree;

@Tree(parents = "default", extendedClasses = ModeSwitchPoint.class)
public class ModeSwitchPointItem extends AbstractAccessItem {

	/** Tree id */
	public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.software.ModeSwitchPointItem";

	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/ModeSwitchPoint.gif";
	}

	@Override
	public String getText(Object object) {
		// Label has the form "name (port -group)", for example "msp1 (pPortA -modesB)". It
		// requires a mode group whose port and prototype are both set.
		ModeSwitchPoint msp = (ModeSwitchPoint) object;	
		return msp.getShortName() 
				+ " (" 
				+ msp.getModeGroup().getPPortPrototype().getShortName()
				+ " -"
				+ msp.getModeGroup().getModeDeclarationGroupPrototype().getShortName()
				+ ")";
	}

}
