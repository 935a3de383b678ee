/*
 * Labels a tree node with the short name of the given ModeDeclarationGroupPrototype, casting the
 * object without a type check.
 */
package com.calveria.ab.aat21.ui.mainBrowser.software;

import autosar21.swcomponent.portinterface.ModeDeclarationGroupPrototype;

import com.calveria.ab.common21.ui.treeitems.AbstractItem;

public class ModeDeclarationGroupPrototypeModeDeclarationGroupPrototypesItem extends AbstractItem {
	public String getText(final Object object) {
		return ((ModeDeclarationGroupPrototype) object).getShortName();
	}
}
