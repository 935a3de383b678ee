package com.calveria.ab.gce30.ui.epd.treeitems.ecuparameterdefinitions;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;
import com.calveria.ab.common30.utils.IdentifiableUtil30;

/**
 * <p>This item contributes to model explorer features for
 * included module definitions, labelled by their reference name.</p>
 */
public class REFStringIncludedBundlesItem extends AbstractItem {

	@Override
	public String getText(Object aModuleDef) {
		// Labels by reference name, the same key the included categories sort their children by.
		return IdentifiableUtil30.getRefName(aModuleDef);
	}

}
