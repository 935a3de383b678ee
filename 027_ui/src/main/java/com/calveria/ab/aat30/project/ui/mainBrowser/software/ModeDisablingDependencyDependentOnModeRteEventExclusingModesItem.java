/*
 * Tree item for a ModeDisablingDependencyDependentOnMode. Its label comes from UiUtil.getText, and
 * it reports no children.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.software;

import autosar3x.swcomponent.modedeclaration.instanceref.ModeDisablingDependencyDependentOnMode;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.commons.treeviewer.Tree;

import java.util.Collection;
import java.util.Collections;

@Tree(parents = "default", extendedClasses = ModeDisablingDependencyDependentOnMode.class)
public class ModeDisablingDependencyDependentOnModeRteEventExclusingModesItem extends AbstractItem {

	/** Tree id */
	public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.software.ModeDisablingDependencyDependentOnModeRteEventExclusingModesItem";

	@Override
	public String getText(Object object) {
		ModeDisablingDependencyDependentOnMode mdd = ((ModeDisablingDependencyDependentOnMode) object);
		// The text is built by UiUtil rather than read from a short name here.
		return UiUtil.getText(mdd);
	}

	public Collection<?> getChildren(Object rteEventObject) {
		// Always returns an empty collection, so nothing is listed under this node whatever the
		// element holds.
		return Collections.emptyList();
	}
	
}
