/*
 * Collects objects that refer to one mode declaration: mode switch events for Direct, mode
 * disabling dependencies for Indirect. Matching is by reference identity into an insertion-ordered
 * set, and other type values return it empty.
 */
package com.calveria.ab.common30.ui.neighborhood;

import autosar3x.genericstructure.infrastructure.ARObject;
import autosar3x.swcomponent.modedeclaration.ModeDeclaration;
import autosar3x.swcomponent.modedeclaration.instanceref.ModeDisablingDependencyDependentOnMode;
import autosar3x.swcomponent.swcinternalbehavior.rteevents.ModeSwitchEvent;

import com.calveria.ab.common30.neighborhood.NeighborhoodSelector;
import com.calveria.ab.common30.utils.ARPackageUtil;

import java.util.LinkedHashSet;
import java.util.Set;

public class ModeDeclarationNeighborhood implements NeighborhoodSelector<ModeDeclaration> {

	@Override
	public Set<ARObject> getObjectList(ModeDeclaration root,
			NeighborhoodEnum type, ActionTypeEnum actionType) {
		Set<ARObject> result = new LinkedHashSet<ARObject>();
		if (type == NeighborhoodEnum.Direct) {
			//modeSwitchEvent.mode.modeDeclaration->RootObj
			for (ModeSwitchEvent elt : ARPackageUtil.getAllElements(root, ModeSwitchEvent.class)) {
				// The event's mode wrapper can be null, so it is checked before its declaration is
				// read.
				if (elt.getMode()!= null) {
					if ((elt.getMode().getModeDeclaration() == root)) {
						result.add(elt);
					}
				}
			}
		} else if (type == NeighborhoodEnum.Indirect) {
			//modeDependentOn.modeDeclaration->RootObj
			for (ModeDisablingDependencyDependentOnMode elt : ARPackageUtil.getAllElements(root, ModeDisablingDependencyDependentOnMode.class)) {
				// The dependency holds the declaration directly, so a null reference just fails
				// the match.
				if ((elt.getModeDeclaration() == root)) {
					result.add(elt);
				}
			} 

		}
		return result;
	}
}
