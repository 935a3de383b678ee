/*
 * Finds elements that refer to one mode declaration. Direct scope yields each ModeSwitchEvent
 * whose mode reference resolves to it, and Indirect scope yields each mode disabling dependency
 * reference that names it; actionType is ignored.
 */
package com.calveria.ab.common21.neighborhood;

import autosar21.genericstructure.infrastructure.ARObject;
import autosar21.swcomponent.internalbehavior.rteevents.ModeSwitchEvent;
import autosar21.swcomponent.modedeclaration.ModeDeclaration;
import autosar21.swcomponent.modedeclaration.instanceref.ModeDisablingDependencyDependentOnMode;

import com.calveria.ab.common21.utils.ARPackageUtil;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class ModeDeclarationNeighborhood implements NeighborhoodSelector<ModeDeclaration> {

	@Override
	public Set<ARObject> getObjectList(ModeDeclaration root, NeighborhoodEnum type,
			ActionTypeEnum actionType) {
		Set<ARObject> result = new LinkedHashSet<ARObject>();
		if (type== NeighborhoodEnum.Direct) {
			List<ModeSwitchEvent> modeSwitchEvents = ARPackageUtil.getAllElements(root, ModeSwitchEvent.class);
			for (ModeSwitchEvent elt:modeSwitchEvents) {
				// The null guard skips events with no mode reference, and matching is by identity,
				// so only root itself counts.
				if (elt.getMode()!=null && elt.getMode().getModeDeclaration()==root) {
					result.add(elt);
				}
			}
		} else if (type==NeighborhoodEnum.Indirect) {
			List<ModeDisablingDependencyDependentOnMode> modeDisablingDependencyDependentOnModes = ARPackageUtil.getAllElements(root, ModeDisablingDependencyDependentOnMode.class);
			for (ModeDisablingDependencyDependentOnMode elt:modeDisablingDependencyDependentOnModes) {
				// This reference holds the declaration directly, so no wrapper needs a null check.
				if (elt.getModeDeclaration()==root) {
					result.add(elt);
				}
			}
		}
		
		return result;
	}

}
