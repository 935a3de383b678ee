/*
 * Labels a ModeDisablingDependencyDependentOnMode through UiUtil.getText and makes it a leaf node
 * by reporting no children.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.software;

import autosar21.swcomponent.modedeclaration.instanceref.ModeDisablingDependencyDependentOnMode;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.commons.treeviewer.Tree;

import java.util.Collection;
import java.util.Collections;

@Tree(
		parents = "default",
		extendedClasses = ModeDisablingDependencyDependentOnMode.class 
)
public class ModeDisablingDependencyDependentOnModeRteEventExclusingModesItem extends AbstractItem {
	
	public final static String ID = "com.calveria.ab.aat30.ui.mainBrowser.software.ModeDisablingDependencyDependentOnModeRteEventExclusingModesItem"; //$NON-NLS-1$

	@Override
	public String getText(Object object) {
		// The explicit cast fails early with ClassCastException if the tree hands over another
		// type.
		ModeDisablingDependencyDependentOnMode mdd = ((ModeDisablingDependencyDependentOnMode)object);
		return UiUtil.getText(mdd);
	}
	
	@Override
	public Collection<?> getChildren(Object rteEventObject) {
		// Collections.emptyList is immutable and shared, so callers must not add to the returned
		// list.
		return Collections.emptyList();
	}
	
}
