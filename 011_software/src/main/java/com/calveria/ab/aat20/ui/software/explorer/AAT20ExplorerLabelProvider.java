package com.calveria.ab.aat20.ui.software.explorer;

import com.calveria.ab.aat20.ui.software.adapterfactory.AAT20TreeEditorEditingDomainHolder;
import com.calveria.ab.common.ui.views.explorer.AbstractTreeAwareExplorerLabelProvider;
import com.calveria.ab.compatibility.BasicEditingDomainHolder;

/**
 * A default label provider for {@link AutosarExplorerView}.
 */
public class AAT20ExplorerLabelProvider extends AbstractTreeAwareExplorerLabelProvider {
	/**
	 * Creates the AAT20 editing domain holder.
	 */
	@Override
	protected BasicEditingDomainHolder createEditingDomainHolder() {
		// Same shared instance as the content provider, so labels and tree content come from one
		// editing domain holder.
		return AAT20TreeEditorEditingDomainHolder.INSTANCE;
	}
}
