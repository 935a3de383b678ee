/*
 * Labels a ModeDeclaration tree node with its short name; any other object type fails the cast.
 */
package com.calveria.ab.aat20.ui.mainBrowser.software;

import autosar20.swcomponent.modedeclaration.ModeDeclaration;

import com.calveria.ab.common20.ui.treeitems.AbstractItem;

public class ModeDeclarationModeDeclarationsItem extends AbstractItem {
  
	@Override
	public String getText(Object object) {
		return ((ModeDeclaration) object).getShortName();
	}
}
