/*
 * Groups a calibration parameter component type's provided ports under one "Provided Ports" folder
 * in the main browser tree. getChildren keeps only the PPortPrototype entries of the component's
 * ports, in their original order. The single context action runs
 * createSeveralProvidedPortPrototypes, which creates ports, shows them, and then refreshes each
 * port interface the new ports provide.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.software;

import autosar3x.genericstructure.infrastructure.ARObject;
import autosar3x.swcomponent.components.CalprmComponentType;
import autosar3x.swcomponent.components.PPortPrototype;
import autosar3x.swcomponent.components.PortPrototype;
import autosar3x.swcomponent.portinterface.PortInterface;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.ab.common30.ui.extendedapi.swcomponent.PPortPrototype_ExtendedApi;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.commons.treeviewer.Tree;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

@Tree(parents = "com.calveria.ab.aat30.ui.mainBrowser.software.CalprmComponentTypeCalibrationParameterComponentsItem") //$NON-NLS-1$
public class CalprmComponentTypeProvidedPortsCategory extends AbstractItem {
	
	public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.software.CalprmComponentTypeProvidedPortsCategory"; //$NON-NLS-1$

	/**
	 * The argument is cast without a check, so any object that is not a CalprmComponentType throws
	 * ClassCastException. A new list is built on each call, and required ports are skipped.
	 */
	public Collection<?> getChildren(Object calprmComponentTypeObject) {
		CalprmComponentType calprmComponentType = (CalprmComponentType) calprmComponentTypeObject;
		List<PPortPrototype> result = new ArrayList<PPortPrototype>();
		for (final PortPrototype port : calprmComponentType.getPorts()) {
			if (port instanceof PPortPrototype) {
				result.add((PPortPrototype) port);
			}
		}
		return result;
	}
	
	public List<IAction> getActions(Object calprmComponentTypeObject) {
		// The second argument is the same text as the name of the method below, so the two must be
		// renamed together.
		return Arrays.asList(action("Create Provided Port Prototypes", "createSeveralProvidedPortPrototypes", "pport")); //$NON-NLS-1$ //$NON-NLS-2$
	}
	
	public void createSeveralProvidedPortPrototypes(CalprmComponentType currentCalprmComponentType) throws OperationCanceledException {
		// A set, so an interface provided by several new ports is refreshed only once.
		Set<ARObject> inters = new HashSet<ARObject>(); 
		List<PPortPrototype> newList = PPortPrototype_ExtendedApi.createSeveralPPortPrototypes(currentCalprmComponentType, false, true);
		showObjectsInView(newList);
		// Refresh the port interfaces provided by the new ports
		for(PPortPrototype pp : newList) {
			for(PortInterface pi : ARPackageUtil.getAllElements(pp, PortInterface.class)) {
				if(pp.getProvidedInterface() != null && pp.getProvidedInterface().equals(pi))
					inters.add(pi);
			}
		}
		// Runs after showObjectsInView, once per distinct interface collected above.
		for(ARObject o : inters) {
			refreshContainer(o);
		}
			
	}	
	
	public String getImageName(Object element) {
		return "/icons/full/obj16/Folder.gif"; //$NON-NLS-1$
	}	
	
	public String getText(Object element) {
		return "Provided Ports";
	}	
}
