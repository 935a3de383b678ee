/*
 * Short label for a provided port: its short name, then the reference name of its owning component
 * type in parentheses, or "?" when it has none, e.g. Out (Ctrl).
 */
package com.calveria.ab.aat20.ui.mainBrowser.software;

import autosar20.swcomponent.components.PPortPrototype;

import com.calveria.ab.common20.ui.treeitems.AbstractItem;
import com.calveria.ab.common20.utils.IdentifiableUtil20;

public class PPortPrototypeSimpleItem extends AbstractItem  {

	@Override
	public String getText(Object object) {
		PPortPrototype rport = (PPortPrototype) object;
		return rport.getShortName()
				+ " (" + (rport.getComponentType()!=null ? IdentifiableUtil20.getRefName(rport.getComponentType()) : "?") + ")";
	}
}
