/*
 * Labels a tree node with the short name of the given ModeDeclaration, cast without a type check.
 */
package com.calveria.ab.aat21.ui.mainBrowser.software;

import autosar21.swcomponent.modedeclaration.ModeDeclaration;

import com.calveria.ab.common21.ui.treeitems.AbstractItem;

public class ModeDeclarationModeDeclarationsItem extends AbstractItem {
	public String getText(final Object object) {
		return ((ModeDeclaration) object).getShortName();
	}
}
