/*
 * Shows a ModeDeclarationGroupPrototype in the tree by its short name and a fixed icon, and
 * overrides neither getChildren nor getActions.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.software;

import autosar21.swcomponent.portinterface.ModeDeclarationGroupPrototype;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.commons.treeviewer.Tree;

@Tree(
		parents = "default",
		extendedClasses = ModeDeclarationGroupPrototype.class
)
public class ModeDeclarationGroupPrototypeModeDeclarationGroupPrototypesItem extends AbstractItem {
	
	public final static String ID = "com.calveria.ab.aat21.ui.mainBrowser.software.ModeDeclarationGroupPrototypeModeDeclarationGroupPrototypesItem"; //$NON-NLS-1$
	
	@Override
	public String getText(Object object) {
		// The cast throws ClassCastException for any other element type; a null short name is
		// returned as is.
		return ((ModeDeclarationGroupPrototype)object).getShortName();
	}

	@Override
	protected String getImageName(Object object) {
		return "/icons/full/obj16/ModeDeclarationGroupPrototype.gif";
	}
}
