/*
 * Builds the tree label and icon for an R-port prototype, naming the port's owning component type
 * in the label.
 */
package com.calveria.ab.aat30.ui.mainBrowser.software;

import autosar3x.swcomponent.components.RPortPrototype;

import com.calveria.ab.common30.ui.extendedapi.swcomponent.PortPrototype_ExtendedApi;
import com.calveria.ab.common30.ui.treeitems.AbstractItem;
import com.calveria.ab.common30.utils.IdentifiableUtil30;

/**
 * This class describes the display of an RPortPrototype object.
 */
public class RPortPrototypeSimpleItem extends AbstractItem {

	/**
     * {@inheritDoc}
     *
     * @see com.calveria.ab.common30.ui.treeitems.AbstractItem#getText(Object)
	 */
	@Override
	public String getText(Object object) {
		RPortPrototype rport = (RPortPrototype) object;

		// The label is the short name plus the component type's reference name in parentheses; a
		// port with no component type shows "(?)", e.g. "In1 (?)", so the label is still built
		// without dereferencing null.
		return rport.getShortName() +
				" (" +
				((rport.getComponentType() != null) ?
						IdentifiableUtil30.getRefName(rport.getComponentType()) :
							"?") +
				")";
	}

	/**
     * {@inheritDoc}
     *
     * @see com.calveria.ab.common30.ui.treeitems.AbstractItem#getImageName(Object)
	 */
	@Override
	public String getImageName(Object element) {
		// Uses the same icon lookup as RPortPrototypeItem, so both items show the same image for a
		// port.
		return PortPrototype_ExtendedApi.getImageName((RPortPrototype) element);
	}

}
