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
		// Label has the form "name (port -group)", for example "msp1 (pPortA -modesB)". If the
		// mode group, its port or its prototype is not set, only the name is shown.
		ModeSwitchPoint msp = (ModeSwitchPoint) object;	
		if (msp.getModeGroup() == null || msp.getModeGroup().getPPortPrototype() == null
				|| msp.getModeGroup().getModeDeclarationGroupPrototype() == null) {
			return msp.getShortName();
		}
		return msp.getShortName() 
				+ " (" 
				+ msp.getModeGroup().getPPortPrototype().getShortName()
				+ " -"
				+ msp.getModeGroup().getModeDeclarationGroupPrototype().getShortName()
				+ ")";
	}

}
