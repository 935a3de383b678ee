/*
 * Gives a compact label and icon for a required port: its short name plus the reference name of
 * its owning component type, or "?" when it has none. The icon comes from the same helper that the
 * full port node uses.
 */
package com.calveria.ab.aat21.ui.mainBrowser.software;

import autosar21.swcomponent.components.RPortPrototype;

import com.calveria.ab.aat21.ui.extendedapi.swcomponent.PortPrototype_ExtendedApi;
import com.calveria.ab.common21.ui.treeitems.AbstractItem;
import com.calveria.ab.common21.utils.IdentifiableUtil21;

public class RPortPrototypeSimpleItem extends AbstractItem
{
	@Override
	public String getText(Object object)
	{
		RPortPrototype rport = (RPortPrototype) object;
		return rport.getShortName() + " (" + (rport.getComponentType() != null ? IdentifiableUtil21.getRefName(rport.getComponentType()) : "?") + ")";
	}

	@Override
	public String getImageName(Object element)
	{
		return PortPrototype_ExtendedApi.getImageName((RPortPrototype) element);
	}

}
