/*
 * Gives the explorer content provider the one shared editing domain holder rather than a new
 * holder per provider.
 */
package com.calveria.ab.aat30.ui.ecu.explorer;

import com.calveria.ab.aat30.ui.ecu.adapterfactory.AAT30TreeEditorEditingDomainHolder;
import com.calveria.ab.common.ui.views.explorer.AbstractTreeAwareExplorerContentProvider;
import com.calveria.ab.compatibility.BasicEditingDomainHolder;

/**
 * Defines the basic content provider to use with the explorers
 */
public class AAT30ExplorerContentProvider extends
		AbstractTreeAwareExplorerContentProvider {

	/**
	 * @see com.calveria.ab.common.ui.views.explorer.AbstractTreeAwareExplorerContentProvider#createEditingDomainHolder()
	 */
	protected BasicEditingDomainHolder createEditingDomainHolder() {
		// The label provider returns this same INSTANCE, so both share one holder, built when its
		// class first loads from the activator's plug-in bundle.
		return AAT30TreeEditorEditingDomainHolder.INSTANCE;
	}

}
