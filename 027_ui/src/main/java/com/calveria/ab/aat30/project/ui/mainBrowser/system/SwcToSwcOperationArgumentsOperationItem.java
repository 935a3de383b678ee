/*
 * Presents one SwcToSwcOperationArgumentsOperation below a SwcToSwcOperationArgumentsItem in each
 * of the four signal path chains. The label is the short name of the referenced operation
 * prototype, and the icon is fixed. The children gather the model elements the operation refers to
 * into one list: the software composition, the component prototypes and the port prototype, in
 * that order.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.system;

import autosar3x.genericstructure.infrastructure.ARObject;
import autosar3x.system.signalpaths.instanceref.SwcToSwcOperationArgumentsOperation;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.commons.treeviewer.Tree;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

@Tree(parents = {
		"{com.calveria.ab.aat30.ui.mainBrowser.system.SystemMappingItem,com.calveria.ab.aat30.ui.mainBrowser.system.MappingConstraintsCategory,com.calveria.ab.aat30.project.ui.mainBrowser.system.SignalPathConstraintCategory,com.calveria.ab.aat30.ui.mainBrowser.system.CommonSignalPathItem,com.calveria.ab.aat30.ui.mainBrowser.system.SwcToSwcOperationArgumentsItem}",
		"{com.calveria.ab.aat30.ui.mainBrowser.system.SystemMappingItem,com.calveria.ab.aat30.ui.mainBrowser.system.MappingConstraintsCategory,com.calveria.ab.aat30.project.ui.mainBrowser.system.SignalPathConstraintCategory,com.calveria.ab.aat30.project.ui.mainBrowser.system.ForbiddenSignalPathItem,com.calveria.ab.aat30.ui.mainBrowser.system.SwcToSwcOperationArgumentsItem}",
		"{com.calveria.ab.aat30.ui.mainBrowser.system.SystemMappingItem,com.calveria.ab.aat30.ui.mainBrowser.system.MappingConstraintsCategory,com.calveria.ab.aat30.project.ui.mainBrowser.system.SignalPathConstraintCategory,com.calveria.ab.aat30.ui.mainBrowser.system.PermissibleSignalPathItem,com.calveria.ab.aat30.ui.mainBrowser.system.SwcToSwcOperationArgumentsItem}",
		"{com.calveria.ab.aat30.ui.mainBrowser.system.SystemMappingItem,com.calveria.ab.aat30.ui.mainBrowser.system.MappingConstraintsCategory,com.calveria.ab.aat30.project.ui.mainBrowser.system.SignalPathConstraintCategory,com.calveria.ab.aat30.ui.mainBrowser.system.SeparateSignalPathItem,com.calveria.ab.aat30.ui.mainBrowser.system.SwcToSwcOperationArgumentsItem}"
}, extendedClasses = SwcToSwcOperationArgumentsOperation.class)
public class SwcToSwcOperationArgumentsOperationItem extends AbstractItem {

	public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.system.SwcToSwcOperationArgumentsOperationItem";

	
	@Override
	public String getText(Object element) {
		// The label reads the operation prototype directly, so the element must reference one. The
		// text is that prototype's short name alone, without a qualified path.
		SwcToSwcOperationArgumentsOperation swcToSwcOperationArgumentsOperation = (SwcToSwcOperationArgumentsOperation) element;
		return swcToSwcOperationArgumentsOperation.getOperationPrototype().getShortName();
	}

	public Collection<?> getChildren(Object element) {
		SwcToSwcOperationArgumentsOperation swcToSwcOperationArgumentsOperation = (SwcToSwcOperationArgumentsOperation) element;
		// The single optional references are added only when set, so a missing composition or port
		// leaves no null entry. With composition C, prototypes P1 and P2 and no port, the children
		// are C, P1, P2.
		List<ARObject> result = new ArrayList<ARObject>();
		if (swcToSwcOperationArgumentsOperation.getSoftwareComposition() != null) {
			result.add(swcToSwcOperationArgumentsOperation.getSoftwareComposition());
		}
		result.addAll(swcToSwcOperationArgumentsOperation.getComponentPrototypes());
		if (swcToSwcOperationArgumentsOperation.getPortPrototype() != null) {
			result.add(swcToSwcOperationArgumentsOperation.getPortPrototype());
		}
		return result;
	}

	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/SwcToSwcOperationArgumentsOperation.gif";
	}

}
