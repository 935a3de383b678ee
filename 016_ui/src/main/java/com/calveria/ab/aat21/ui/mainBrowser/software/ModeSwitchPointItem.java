package com.calveria.ab.aat21.ui.mainBrowser.software;

import autosar21.swcomponent.internalbehavior.modedeclarationgroup.ModeSwitchPoint;

public class ModeSwitchPointItem extends AbstractAccessItem {
	/**
	 * Label "name (port -groupPrototype)"; only the name while the mode group, its port or its
	 * group prototype is not set.
	 */
	public String getText(final Object object) {
		final ModeSwitchPoint msp = (ModeSwitchPoint) object;
		if (msp.getModeGroup() == null || msp.getModeGroup().getPPortPrototype() == null
				|| msp.getModeGroup().getModeDeclarationGroupPrototype() == null) {
			return msp.getShortName();
		}
		return msp.getShortName() + " (" + msp.getModeGroup().getPPortPrototype().getShortName() + " -"
				+ msp.getModeGroup().getModeDeclarationGroupPrototype().getShortName() + ")";
	}
}
