/*
 * Property-sheet controller for an SwcToEcuMapping. It builds a label for the mapped ECU instance
 * together with its ECU, and lists, adds and removes mapped components. The label depends on the
 * owning system mapping to find the system used for the ECU lookup. Adding components is delegated
 * to SwcToEcuMapping_ExtendedApi, and labels for the components come from PrintService.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.ecuresource.ECU;
import autosar3x.system.swmapping.SwcToEcuMapping;
import autosar3x.system.swmapping.instanceref.SwCompToEcuMappingComponent;

import com.calveria.ab.common30.print.PrintService;
import com.calveria.ab.common30.ui.extendedapi.system.EcuInstance_ExtendedApi;
import com.calveria.ab.common30.ui.extendedapi.system.SwcToEcuMapping_ExtendedApi;
import com.calveria.ab.common30.utils.IdentifiableUtil30;

import java.util.List;

public class SwcToEcuMappingController extends IdentifiableController {

	/*
	SwCompToECUMapping
	*/

	public String getECUInstance(SwcToEcuMapping currentSwCompToEcuMapping) {
		// The ECU lookup needs the system, so a missing ECU instance or system mapping yields the
		// label "?".
		if (currentSwCompToEcuMapping.getEcuInstance() == null || currentSwCompToEcuMapping.getSystemMapping() == null)
			return "?";

		autosar3x.system.System sys = currentSwCompToEcuMapping.getSystemMapping().getSystem();

		ECU ecu = EcuInstance_ExtendedApi.getECU(currentSwCompToEcuMapping.getEcuInstance(), sys);

		// The label is the instance name followed by the ECU name in brackets, for example "Inst1
		// (Ecu1)", or "Inst1 (?)" when no ECU is found.
		return IdentifiableUtil30.getRefName(currentSwCompToEcuMapping.getEcuInstance()) + (ecu == null ? " (?)" : " (" + IdentifiableUtil30.getRefName(ecu) + ")");
	}

		// Getter
		public List<SwCompToEcuMappingComponent> getSwCompToEcuMappingComponent(SwcToEcuMapping currentSwCompToEcuMapping) {
		 		return currentSwCompToEcuMapping.getComponents();
		}

		// Labeling
		public String getSwCompToEcuMappingComponentText(SwCompToEcuMappingComponent swctem) {
			return PrintService.instance.print(swctem);
		}

		// Insert
		public void swCompToEcuMappingComponentInsertAction(SwcToEcuMapping currentSwCompToEcuMapping) {
			SwcToEcuMapping_ExtendedApi.editSwCompToEcuMapping(currentSwCompToEcuMapping);
		}

		// Remove
		public void swCompToEcuMappingComponentRemoveAction(SwcToEcuMapping currentSwCompToEcuMapping, List<SwCompToEcuMappingComponent> selection) {
			// Every component in the selection is removed from the mapping.
			currentSwCompToEcuMapping.getComponents().removeAll(selection);
		}


}
