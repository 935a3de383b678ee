/*
 * Groups a calibration parameter component type's required ports under a "Required Ports" folder
 * in the main browser tree. getChildren keeps only the RPortPrototype entries of the component's
 * ports, in order. getActions returns an empty list, so this folder offers no context menu
 * entries. createSeveralRequiredPortPrototypes creates ports through a dialog, shows them, and
 * refreshes each port interface they require.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.software;

import autosar3x.genericstructure.infrastructure.ARObject;
import autosar3x.swcomponent.components.CalprmComponentType;
import autosar3x.swcomponent.components.PortPrototype;
import autosar3x.swcomponent.components.RPortPrototype;
import autosar3x.swcomponent.portinterface.PortInterface;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.ab.common30.ui.extendedapi.swcomponent.RPortPrototype_ExtendedApi;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.commons.treeviewer.Tree;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

@Tree(parents = "com.calveria.ab.aat30.ui.mainBrowser.software.CalprmComponentTypeCalibrationParameterComponentsItem", priority = 100) //$NON-NLS-1$
public class CalprmComponentTypeRequiredPortsCategory extends AbstractItem {

	public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.software.CalprmComponentTypeRequiredPortsCategory"; //$NON-NLS-1$

	/**
	 * Casts without a check, so a non-CalprmComponentType argument throws ClassCastException. Each
	 * call returns a fresh list and leaves out provided ports.
	 */
	public Collection<?> getChildren(Object calprmComponentTypeObject) {
		CalprmComponentType calprmComponentType = (CalprmComponentType)calprmComponentTypeObject;
		List<RPortPrototype> result = new ArrayList<RPortPrototype>();
		for(final PortPrototype port : calprmComponentType.getPorts()) {
			if(port instanceof RPortPrototype) {
				result.add((RPortPrototype)port);
			}
		}
		return result;
	}
	
	public List<IAction> getActions(Object calprmComponentTypeObject) {
		// Typed empty list, so no action is offered for this category.
		return Collections.<IAction>emptyList();
	}
	
	public void createSeveralRequiredPortPrototypes(CalprmComponentType currentCalprmComponentType) throws OperationCanceledException {
		// The set collapses duplicates, so an interface required by several new ports is refreshed
		// once.
		Set<ARObject> inters = new HashSet<ARObject>(); 
		List<RPortPrototype> newRPortPrototypeList = RPortPrototype_ExtendedApi.createSeveralRPortPrototypes(currentCalprmComponentType,getDialogUtil());
		showObjectsInView(newRPortPrototypeList);
		// Refresh the port interfaces required by the new ports
		for(RPortPrototype pp : newRPortPrototypeList) {
			// For each new port, every reachable PortInterface is compared with its required
			// interface. A port with no required interface adds nothing, because the null check
			// comes first.
			for(PortInterface pi : ARPackageUtil.getAllElements(pp, PortInterface.class)) {
				if(pp.getRequiredInterface() != null && pp.getRequiredInterface().equals(pi))
					inters.add(pi);
			}
		}
		for(ARObject o : inters) {
			// Runs only after the new ports are shown, once per distinct interface.
			refreshContainer(o);
		}
			
	}	
	
	public String getImageName(Object element) {
		return "/icons/full/obj16/Folder.gif"; //$NON-NLS-1$
	}	

	public String getText(Object element) {
		return "Required Ports";
	}	
}
