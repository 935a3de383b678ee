/*
 * Tree item for a calibration parameter component type, labelled by its short name. Its delete
 * gathers every selected atomic or calprm type, not just the clicked one, and passes them to
 * ComponentType_ExtendedApi.deleteAtomicCalprm in one call. The filter is the same as in the
 * atomic item, so a mixed selection is deleted alike from either node.
 */
package com.calveria.ab.aat30.ui.mainBrowser.software;

import autosar3x.swcomponent.components.AtomicSoftwareComponentType;
import autosar3x.swcomponent.components.CalprmComponentType;
import autosar3x.swcomponent.components.ComponentType;

import com.calveria.ab.common30.ui.extendedapi.swcomponent.ComponentType_ExtendedApi;
import com.calveria.ab.common30.ui.treeitems.AbstractItem;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EObject;

/**
 * Item for calprm component type 
 *
 */
public class CalprmComponentTypeCalibrationParameterComponentsItem extends
		AbstractItem {

	@Override
	public String getText(final Object object) {
		return ((CalprmComponentType) object).getShortName();
	}

	/**
	 * deletes the atomic or the calprm component type
	 * 
	 * @param currentAtomic
	 *            current calprm component type
	 */
	public void delete(final CalprmComponentType currentAtomic) {
		
		final List<ComponentType> comps = new ArrayList<ComponentType>();
		for (final EObject e : getSelectedObjects()) {
			// Selected objects of any other type are ignored.
			if ((e instanceof AtomicSoftwareComponentType) || (e instanceof CalprmComponentType)) {
				comps.add((ComponentType) e);
			}
		}
		ComponentType_ExtendedApi.deleteAtomicCalprm(comps);
	}
}
