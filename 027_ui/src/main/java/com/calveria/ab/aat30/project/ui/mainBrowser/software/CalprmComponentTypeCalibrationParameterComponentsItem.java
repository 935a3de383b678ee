/*
 * Tree item for calibration-parameter component types, labelled by short name and shown with their
 * own icon.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.software;

import autosar3x.swcomponent.components.AtomicSoftwareComponentType;
import autosar3x.swcomponent.components.CalprmComponentType;
import autosar3x.swcomponent.components.ComponentType;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.ab.common30.ui.extendedapi.swcomponent.ComponentType_ExtendedApi;
import com.calveria.commons.treeviewer.Tree;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EObject;

@Tree(parents = "default",extendedClasses = {CalprmComponentType.class})
public class CalprmComponentTypeCalibrationParameterComponentsItem extends AbstractItem{
	public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.software.CalprmComponentTypeCalibrationParameterComponentsItem";


	@Override
	
	public String getText(Object object) {
		return ((CalprmComponentType)object).getShortName();
	}
	
	// Works on the whole selection rather than only the argument. It gathers atomic and
	// calibration-parameter component types and passes them together to
	// ComponentType_ExtendedApi.deleteAtomicCalprm, just like the atomic component item's delete.
	// A mixed selection of both kinds is therefore removed in one call, and any other selected
	// objects are ignored.
	public void delete(CalprmComponentType currentAtomic) {
		List<ComponentType> comps = new ArrayList<ComponentType>();
		for (EObject e : this.getSelectedEObjects()) {
			if (e instanceof AtomicSoftwareComponentType || e instanceof CalprmComponentType) 
				comps.add((ComponentType)e);
		}
		ComponentType_ExtendedApi.deleteAtomicCalprm(comps);
	}

	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/CalprmComponentType.gif";
	}
	
}
