/*
 * Tree item for a software composition, labeled by short name, whose children are the components
 * of the composition type it references.
 */
package com.calveria.ab.aat30.ui.mainBrowser.system;

import autosar3x.system.SoftwareComposition;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;

import java.util.Collection;
import java.util.Collections;

public class SoftwareCompositionItem extends AbstractItem {

	@Override
	public String getText(Object object) {
		return ((SoftwareComposition)object).getShortName();
	}

	public Collection<?> getChildren(Object object) {
		SoftwareComposition softwareComposition = (SoftwareComposition)object;
		// With no referenced composition type the node has no children; the shared
		// Collections.EMPTY_LIST is immutable.
		if (softwareComposition.getSoftwareComposition() != null) { 
			return softwareComposition.getSoftwareComposition().getComponents();
		}
		
		return Collections.EMPTY_LIST;
		
	}
	
}
