/*
 * Supplies a tree label and icon for a provided port. The label is its short name with its
 * component type in parentheses.
 */
package com.calveria.ab.aat21.ui.mainBrowser.software;

import autosar21.swcomponent.components.PPortPrototype;

import com.calveria.ab.aat21.ui.extendedapi.swcomponent.PortPrototype_ExtendedApi;
import com.calveria.ab.common21.ui.treeitems.AbstractItem;
import com.calveria.ab.common21.utils.IdentifiableUtil21;

public class PPortPrototypeSimpleItem extends AbstractItem {

	public String getText(Object object) {
		PPortPrototype rport = (PPortPrototype)object;
		// A port without a component type shows "?" in the parentheses, e.g. "speed (?)".
		return new StringBuilder().append(rport.getShortName()).append(" (").append(rport.getComponentType()!=null ? IdentifiableUtil21.getRefName(rport.getComponentType()) : "?").append(")").toString();
	}

	@Override
	public String getImageName(Object element) {
		return PortPrototype_ExtendedApi.getImageName((PPortPrototype)element);
	}

}
