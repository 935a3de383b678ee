/*
 * Labels a ModeDeclarationGroupPrototype tree node with its short name; any other object type
 * fails the cast.
 */
package com.calveria.ab.aat20.ui.mainBrowser.software;

import autosar20.swcomponent.portinterface.ModeDeclarationGroupPrototype;

import com.calveria.ab.common20.ui.treeitems.AbstractItem;

public class ModeDeclarationGroupPrototypeModeDeclarationGroupPrototypesItem extends AbstractItem {
   
	@Override
	public String getText(Object object) {
		return ((ModeDeclarationGroupPrototype) object).getShortName();
	}
}
