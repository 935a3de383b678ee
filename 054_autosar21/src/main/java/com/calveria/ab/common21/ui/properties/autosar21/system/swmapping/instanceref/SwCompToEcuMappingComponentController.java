/*
 * Turns the references held by a software-component-to-ECU mapping element into display names for
 * a properties form. Each getter reads one reference from the passed element and passes it through
 * IdentifiableUtil21.getRefName, so the form shows names rather than model objects.
 */
package com.calveria.ab.common21.ui.properties.autosar21.system.swmapping.instanceref;

import autosar21.swcomponent.composition.ComponentPrototype;
import autosar21.system.swmapping.instanceref.SwCompToEcuMappingComponent;

import com.calveria.ab.common21.ui.properties.autosar21.genericstructure.infrastructure.ARObjectController;
import com.calveria.ab.common21.utils.IdentifiableUtil21;

import java.util.ArrayList;
import java.util.List;

/**
 * Custom controller class for {@link SwCompToEcuMappingComponent}
 */
public class SwCompToEcuMappingComponentController extends ARObjectController {

	//===================== Children Getter and Setter ================================//

	public String getSoftwareComposition(SwCompToEcuMappingComponent current){
		return IdentifiableUtil21.getRefName(current.getSoftwareComposition());
	}

	/**
	 * Builds a new list on each call with one name per component prototype, in model order; an
	 * empty prototype list gives an empty result.
	 */
	public List<String> getComponentPrototypes(SwCompToEcuMappingComponent current){
		List<String> result = new ArrayList<String>();
		for(ComponentPrototype prototype : current.getComponentPrototypes()){
			result.add(IdentifiableUtil21.getRefName(prototype));
		}
		
		return result;
	}

	public String getTargetComponentPrototype(SwCompToEcuMappingComponent current){
		return IdentifiableUtil21.getRefName(current.getTargetComponentPrototype());
	}
}
