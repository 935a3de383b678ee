/*
 * Tree node for a provided port: the label comes from the shared UiUtil text, and the only child
 * shown is the port's provided interface.
 */
package com.calveria.ab.aat20.ui.mainBrowser.software;

import autosar20.genericstructure.infrastructure.ARObject;
import autosar20.swcomponent.components.PPortPrototype;

import com.calveria.ab.common20.ui.treeitems.AbstractItem;
import com.calveria.ab.common20.ui.treeitems.UiUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class PPortPrototypeItem extends AbstractItem  {

	@Override
	public String getText(Object object) {
		return UiUtil.getText(object);
	}

	@Override
	public Collection<?> getChildren(Object portObject) {
		List<ARObject> result = new ArrayList<ARObject>();
		PPortPrototype pport = (PPortPrototype) portObject;
		// Without a provided interface the node has no children, rather than holding a null entry.
		if (pport.getProvidedInterface()!=null)
			result.add(pport.getProvidedInterface());
		return result;
	}
	
}
