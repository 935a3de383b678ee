/*
 * Tree item that labels a ModeDeclarationGroupPrototype with its short name and overrides nothing
 * else.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.software;

import autosar3x.swcomponent.portinterface.ModeDeclarationGroupPrototype;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.commons.treeviewer.Tree;

/**
 * Its own ID is listed as a parent next to "default", so a node of this kind may appear under
 * another node of the same kind.
 */
@Tree(parents = {"default", ModeDeclarationGroupPrototypeModeDeclarationGroupPrototypesItem.ID},
extendedClasses = ModeDeclarationGroupPrototype.class)
public class ModeDeclarationGroupPrototypeModeDeclarationGroupPrototypesItem extends AbstractItem {

	/** Tree id */
	public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.software.ModeDeclarationGroupPrototypeModeDeclarationGroupPrototypesItem";

	@Override
	public String getText(Object object) {
		return ((ModeDeclarationGroupPrototype) object).getShortName();
	}
}
