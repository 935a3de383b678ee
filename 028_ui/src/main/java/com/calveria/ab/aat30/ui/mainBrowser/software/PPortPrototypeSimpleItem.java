/*
 * Short label and icon for a provided port: the label is the short name followed by the ref name
 * of the port's component type in parentheses, for example "Out (X)", or "Out (?)" when the port
 * has no component type.
 */
package com.calveria.ab.aat30.ui.mainBrowser.software;

import autosar3x.swcomponent.components.PPortPrototype;

import com.calveria.ab.common30.ui.extendedapi.swcomponent.PortPrototype_ExtendedApi;
import com.calveria.ab.common30.ui.treeitems.AbstractItem;
import com.calveria.ab.common30.utils.IdentifiableUtil30;

public class PPortPrototypeSimpleItem extends AbstractItem {

	@Override
	public String getText(Object object) {
		PPortPrototype rport = (PPortPrototype) object;
		return rport.getShortName() + " (" + (( rport.getComponentType() != null ) ? IdentifiableUtil30.getRefName( rport.getComponentType() ) : "?") +")";
	}

	@Override
	public String getImageName(Object element) {
		return PortPrototype_ExtendedApi.getImageName((PPortPrototype)element);
	}


}
