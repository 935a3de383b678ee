/*
 * Supplies the main browser's label and children for a SwC-to-SwC signal data element reference.
 * The label is the short name of the referenced data element prototype. The children follow the
 * reference from the outside in: software composition, component prototypes, then port prototype.
 */
package com.calveria.ab.aat30.ui.mainBrowser.system;

import autosar3x.genericstructure.infrastructure.ARObject;
import autosar3x.system.signalpaths.instanceref.SwcToSwcSignalDataElement;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * ItemProvider for SwC to SwC signal data element
 * 
 */
public class SwcToSwcSignalDataElementItem extends AbstractItem {
   
	@Override
	public String getText(Object object) {
		SwcToSwcSignalDataElement swcToSwcSignalDataElement = (SwcToSwcSignalDataElement) object;
		
		return swcToSwcSignalDataElement.getDataElementPrototype().getShortName();
	}
	
	public Collection<?> getChildren(Object object) {
		SwcToSwcSignalDataElement swcToSwcSignalDataElement = (SwcToSwcSignalDataElement) object;
		List<ARObject> result = new ArrayList<ARObject>();
		// Composition and port prototype appear only when set; the component prototypes list is
		// appended even when it is empty.
		if (swcToSwcSignalDataElement.getSoftwareComposition()!=null) {
			result.add(swcToSwcSignalDataElement.getSoftwareComposition());
		}
		
		result.addAll(swcToSwcSignalDataElement.getComponentPrototypes());

		if (swcToSwcSignalDataElement.getPortPrototype()!=null) {
			result.add(swcToSwcSignalDataElement.getPortPrototype());
		}
		return result;
	}
}
