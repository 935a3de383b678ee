package com.calveria.ab.aat20.ui.software.explorer;

import com.calveria.ab.aat20.ui.software.adapterfactory.AAT20TreeEditorEditingDomainHolder;
import com.calveria.ab.common.ui.views.explorer.AbstractTreeAwareExplorerContentProvider;
import com.calveria.ab.compatibility.BasicEditingDomainHolder;

/**
 * A default content provider for {@link AutosarExplorerView}.
 */
public class AAT20ExplorerContentProvider extends AbstractTreeAwareExplorerContentProvider {
	/**
	 * Creates our own editing domain holder. 
	 */
	@Override
	protected BasicEditingDomainHolder createEditingDomainHolder() {
		// Returns the shared instance, not a new one, so the content and label providers work on
		// the same editing domain holder.
		return AAT20TreeEditorEditingDomainHolder.INSTANCE;
	}
}
