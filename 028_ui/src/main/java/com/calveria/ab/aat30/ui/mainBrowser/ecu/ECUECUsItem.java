/*
 * Labels an ECU node in the browser tree with the ECU's short name.
 */
package com.calveria.ab.aat30.ui.mainBrowser.ecu;

import autosar3x.ecuresource.ECU;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;

public class ECUECUsItem extends AbstractItem {

	@Override
	public String getText(Object object) {
		
		final ECU eCU = (ECU) object;

		return eCU.getShortName();
	}
}
