/*
 * Presents one SwcToEcuMapping as a tree node. The label names the mapped ECU instance and the
 * children come from IPduMapping_ExtendedApi. The context menu offers editing component prototypes
 * and updating implementations, both handed to SwcToEcuMapping_ExtendedApi.
 * SwCompToEcuMappingComponentItem names this item as the last link of its parent chains.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.system;

import autosar3x.system.swmapping.SwcToEcuMapping;
import autosar3x.system.swmapping.instanceref.SwCompToEcuMappingComponent;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.ab.common30.ui.extendedapi.system.IPduMapping_ExtendedApi;
import com.calveria.ab.common30.ui.extendedapi.system.SwcToEcuMapping_ExtendedApi;
import com.calveria.commons.treeviewer.Tree;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

@Tree(parents = {
		"{com.calveria.ab.aat30.ui.mainBrowser.mapping.ARPackagePackagesSystemMappingItem,com.calveria.ab.aat30.ui.mainBrowser.system.SystemItem}",
		"{com.calveria.ab.aat30.project.ui.mainBrowser.mapping.ProjectSystemMappingCategory,com.calveria.ab.aat30.ui.mainBrowser.system.SystemItem}"
}, extendedClasses = SwcToEcuMapping.class, priority = 100)
public class SwCtoECUMappingItem extends AbstractItem {
	
	public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.system.SwCtoECUMappingItem";
	
	public boolean isSortedAlphabetically() {
		return true;
	}


	@Override
	public String getText(final Object element) {
		// The ECU instance's short name is read first and is replaced by the mapping's own short
		// name when the instance is an unresolved EMF proxy.
		SwcToEcuMapping swcToEcuMapping = (SwcToEcuMapping) element;
		String str = swcToEcuMapping.getEcuInstance().getShortName();
		boolean preciseComponents = false;
		
		if (swcToEcuMapping.getEcuInstance().eIsProxy()) {
			str = swcToEcuMapping.getShortName();
		}
		
		// Component names are appended only when another mapping in the same system mapping points
		// at the identical ECU instance, which lets the labels of mappings sharing one ECU differ.
		for (SwcToEcuMapping map : swcToEcuMapping.getSystemMapping().getSwMappings()) {
			if (map != swcToEcuMapping && map.getEcuInstance() == swcToEcuMapping.getEcuInstance()) {
				preciseComponents = true;
				break;
			}
		}
		
		if (preciseComponents) {
			String strComps = "";
			int index = 0;
			// Up to four target prototype names are joined, since the loop stops once index passes
			// 3. With prototypes A to E on ECU E1 the label becomes "E1 (A, B, C, D ...)".
			for (SwCompToEcuMappingComponent mapComp : swcToEcuMapping.getComponents()) {
				if (mapComp.getTargetComponentPrototype() == null) {
					continue;
				}
				if (index > 3) {
					break;
				}
				if (index > 0) { 
					strComps += ", ";
				}
				// Components without a target prototype were skipped above.
				strComps += mapComp.getTargetComponentPrototype().getShortName();
				index++;
			}
			str += " (" + strComps + " ...)";
		}
		
		return str;
	}
	
	public Collection<?> getChildren(Object element) {
		SwcToEcuMapping swcToEcuMapping = (SwcToEcuMapping) element;
		return IPduMapping_ExtendedApi.getChildren(swcToEcuMapping);
	}
	
	@Override
	public List<IAction> getActions(final Object element) {
		List<IAction> actions = new ArrayList<IAction>();
		// The second argument of each entry matches the name of a public method below that takes
		// the SwcToEcuMapping.
		actions.add(action("Insert - Edit Component Prototypes", "editSwCompToEcuMapping"));
		actions.add(action("Update Implementations", "updateImplementations"));
		return actions;
	}

	public void editSwCompToEcuMapping(final SwcToEcuMapping swCompToEcuMapping) throws OperationCanceledException {
		SwcToEcuMapping_ExtendedApi.editSwCompToEcuMapping(swCompToEcuMapping);
	}
	
	public void updateImplementations(final SwcToEcuMapping swCompToEcuMapping) throws OperationCanceledException {
		SwcToEcuMapping_ExtendedApi.updateImplementations(swCompToEcuMapping);
	}
	
	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/SwcToEcuMapping.gif";
	}
	

}
