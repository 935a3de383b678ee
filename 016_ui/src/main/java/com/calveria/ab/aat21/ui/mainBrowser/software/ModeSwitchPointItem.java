package com.calveria.ab.aat21.ui.mainBrowser.software;

import autosar21.swcomponent.internalbehavior.modedeclarationgroup.ModeSwitchPoint;

public class ModeSwitchPointItem extends AbstractAccessItem {
	/**
	 * Label "name (port -groupPrototype)"; requires a non-null mode group.
	 */
	public String getText(final Object object) {
		final ModeSwitchPoint msp = (ModeSwitchPoint) object;
		return msp.getShortName() + " (" + msp.getModeGroup().getPPortPrototype().getShortName() + " -"
				+ msp.getModeGroup().getModeDeclarationGroupPrototype().getShortName() + ")";
	}
}
