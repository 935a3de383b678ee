/*
 * Shows a SwcToSwcOperationArguments element as a node with a fixed label and icon, and lists its
 * operations as children. Four parent chains are declared, one per signal path item: common,
 * forbidden, permissible and separate. All of them start at SystemMappingItem,
 * MappingConstraintsCategory and SignalPathConstraintCategory. Each listed operation is presented
 * by SwcToSwcOperationArgumentsOperationItem, which names this item at the end of its own four
 * chains.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.system;

import autosar3x.system.signalpaths.SwcToSwcOperationArguments;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.commons.treeviewer.Tree;

import java.util.Collection;

@Tree(parents = {
		"{com.calveria.ab.aat30.ui.mainBrowser.system.SystemMappingItem,com.calveria.ab.aat30.ui.mainBrowser.system.MappingConstraintsCategory,com.calveria.ab.aat30.project.ui.mainBrowser.system.SignalPathConstraintCategory,com.calveria.ab.aat30.ui.mainBrowser.system.CommonSignalPathItem}",
		"{com.calveria.ab.aat30.ui.mainBrowser.system.SystemMappingItem,com.calveria.ab.aat30.ui.mainBrowser.system.MappingConstraintsCategory,com.calveria.ab.aat30.project.ui.mainBrowser.system.SignalPathConstraintCategory,com.calveria.ab.aat30.project.ui.mainBrowser.system.ForbiddenSignalPathItem}",
		"{com.calveria.ab.aat30.ui.mainBrowser.system.SystemMappingItem,com.calveria.ab.aat30.ui.mainBrowser.system.MappingConstraintsCategory,com.calveria.ab.aat30.project.ui.mainBrowser.system.SignalPathConstraintCategory,com.calveria.ab.aat30.ui.mainBrowser.system.PermissibleSignalPathItem}",
		"{com.calveria.ab.aat30.ui.mainBrowser.system.SystemMappingItem,com.calveria.ab.aat30.ui.mainBrowser.system.MappingConstraintsCategory,com.calveria.ab.aat30.project.ui.mainBrowser.system.SignalPathConstraintCategory,com.calveria.ab.aat30.ui.mainBrowser.system.SeparateSignalPathItem}"
}, extendedClasses = SwcToSwcOperationArguments.class, priority = 100)
public class SwcToSwcOperationArgumentsItem extends AbstractItem {
	
	public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.system.SwcToSwcOperationArgumentsItem";
	
	@Override
	public String getText(Object element) {
		return "SwC to SwC Operation Arguments";
	}

	public Collection<?> getChildren(Object element) {
		// The cast throws ClassCastException for any other element type. The operations list is
		// returned as the children without filtering or reordering.
		SwcToSwcOperationArguments swcToSwcOperationArguments = (SwcToSwcOperationArguments) element;
		return swcToSwcOperationArguments.getOperations();
	}

	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/SwcToSwcOperationArguments.gif";
	}

}
