package com.calveria.ab.aat21.project.ui.mainBrowser.software;

import autosar21.swcomponent.internalbehavior.modedeclarationgroup.ModeSwitchPoint;

import com.calveria.commons.treeviewer.Tree;

@Tree(
		parents = "default",
		extendedClasses = ModeSwitchPoint.class
)
public class ModeSwitchPointItem extends AbstractAccessItem {
	
	public final static String ID = "com.calveria.ab.aat21.ui.mainBrowser.software.ModeSwitchPointItem"; //$NON-NLS-1$

	@Override
	public String getText(Object object) {
		ModeSwitchPoint msp = (ModeSwitchPoint)object;
		// Gives a label like "Msp1 (PortA -GroupB)". If the mode group, its port or its group
		// prototype is not set, only the name is shown.
		if (msp.getModeGroup() == null || msp.getModeGroup().getPPortPrototype() == null
				|| msp.getModeGroup().getModeDeclarationGroupPrototype() == null) {
			return msp.getShortName();
		}
		return msp.getShortName()+" ("+msp.getModeGroup().getPPortPrototype().getShortName()+" -"
                                      +msp.getModeGroup().getModeDeclarationGroupPrototype().getShortName()+")";
	}
	
	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/ModeSwitchPoint.gif";
	}
	
}
