/*
 * Gives the explorer label provider the same shared editing domain holder that the content
 * provider uses.
 */
package com.calveria.ab.aat30.ui.ecu.explorer;

import com.calveria.ab.aat30.ui.ecu.adapterfactory.AAT30TreeEditorEditingDomainHolder;
import com.calveria.ab.common.ui.views.explorer.AbstractTreeAwareExplorerLabelProvider;
import com.calveria.ab.compatibility.BasicEditingDomainHolder;

public class AAT30ExplorerLabelProvider extends
		AbstractTreeAwareExplorerLabelProvider {

	/**
	 * @see com.calveria.ab.common.ui.views.explorer.AbstractTreeAwareExplorerLabelProvider#createEditingDomainHolder()
	 */
	protected BasicEditingDomainHolder createEditingDomainHolder() {
		// Nothing is created here; every call hands back the static INSTANCE.
		return AAT30TreeEditorEditingDomainHolder.INSTANCE;
	}

}
