/*
 * Labels a calprm component type node with its short name and deletes the component types selected
 * in the browser as one group through ComponentType_ExtendedApi.
 */
package com.calveria.ab.aat21.ui.mainBrowser.software;

import autosar21.swcomponent.components.AtomicSoftwareComponentType;
import autosar21.swcomponent.components.CalprmComponentType;
import autosar21.swcomponent.components.ComponentType;

import com.calveria.ab.aat21.ui.extendedapi.swcomponent.ComponentType_ExtendedApi;
import com.calveria.ab.common21.ui.treeitems.AbstractItem;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EObject;

public class CalprmComponentTypeCalibrationParameterComponentsItem extends AbstractItem {

   	@Override
	public String getText(Object object) {
		return ((CalprmComponentType)object).getShortName(); 
	}

   	public void delete(CalprmComponentType currentAtomic) {

		List<ComponentType> comps = new ArrayList<ComponentType>();
		for (EObject e : getSelectedObjects()) {
			// Only atomic and calprm component types are kept, so other selected objects are
			// ignored and a multi-selection is deleted in one call.
			if ((e instanceof AtomicSoftwareComponentType) || (e instanceof CalprmComponentType)) {
				comps.add((ComponentType) e);
			}
		}
		ComponentType_ExtendedApi.deleteAtomicCalprm(comps);
	}
}
