/*
 * Gives the explorer view its tree content through the shared editing domain holder, the same
 * instance the label provider uses.
 */
package com.calveria.ab.aat20.ui.explorer;

import com.calveria.ab.aat20.ui.adapterfactory.AAT20TreeEditorEditingDomainHolder;
import com.calveria.ab.common.ui.views.explorer.AbstractTreeAwareExplorerContentProvider;
import com.calveria.ab.compatibility.BasicEditingDomainHolder;

/**
 * ContentProvider for Explorer view
 *
 */
public class AAT20ExplorerContentProvider extends AbstractTreeAwareExplorerContentProvider {

	@Override
	protected BasicEditingDomainHolder createEditingDomainHolder() {
		return AAT20TreeEditorEditingDomainHolder.INSTANCE;
	}
}
