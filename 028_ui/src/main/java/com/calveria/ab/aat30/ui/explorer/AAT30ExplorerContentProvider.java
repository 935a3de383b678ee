/*
 * Content provider for the explorer that uses the plug-in-wide tree editing-domain holder instead
 * of building its own.
 */
package com.calveria.ab.aat30.ui.explorer;

import com.calveria.ab.aat30.ui.adapterfactory.AAT30TreeEditorEditingDomainHolder;
import com.calveria.ab.common.ui.views.explorer.AbstractTreeAwareExplorerContentProvider;
import com.calveria.ab.compatibility.BasicEditingDomainHolder;

public class AAT30ExplorerContentProvider extends AbstractTreeAwareExplorerContentProvider {

	/**
	 * @return un éditeur de domaine adapté
	 * @see com.calveria.ab.common.ui.views.explorer.AbstractTreeAwareExplorerContentProvider#createEditingDomainHolder()
	 */
	@Override
	protected BasicEditingDomainHolder createEditingDomainHolder() {
		// Returns the same singleton the label provider returns, so content and labels come from
		// one holder.
		return AAT30TreeEditorEditingDomainHolder.INSTANCE;
	}

}
