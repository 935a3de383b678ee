/*
 * Tree node for a required port, labelled with its short name and the reference name of its
 * required interface, and showing that interface as its single child.
 */
package com.calveria.ab.aat20.ui.mainBrowser.software;

import autosar20.genericstructure.infrastructure.ARObject;
import autosar20.swcomponent.components.RPortPrototype;

import com.calveria.ab.common20.ui.treeitems.AbstractItem;
import com.calveria.ab.common20.utils.IdentifiableUtil20;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class RPortPrototypeItem extends AbstractItem {

	@Override
	public String getText(Object object) {
		RPortPrototype rport = (RPortPrototype) object;
		// With no required interface the label reads e.g. In (?) instead of failing on a null
		// reference.
		return rport.getShortName()
				+ " (" + (rport.getRequiredInterface()!=null ? IdentifiableUtil20.getRefName(rport.getRequiredInterface()) : "?") + ")";
	}

	@Override
	public Collection<?> getChildren(Object portObject) {
		List<ARObject> result = new ArrayList<ARObject>();
		RPortPrototype rport = (RPortPrototype) portObject;
		if (rport.getRequiredInterface()!=null)
			result.add(rport.getRequiredInterface());
		return result;
	}
	
}
