package com.calveria.ab.aat30.ui.software.explorer;

import com.calveria.ab.aat30.ui.software.adapterfactory.AAT30TreeEditorEditingDomainHolder;
import com.calveria.ab.common.ui.views.explorer.AbstractTreeAwareExplorerLabelProvider;
import com.calveria.ab.compatibility.BasicEditingDomainHolder;

/**
 * This LabelProvider is only used to configure the adapter factory to be used.
 */
public class AAT30ExplorerLabelProvider extends AbstractTreeAwareExplorerLabelProvider {

	public AAT30ExplorerLabelProvider() {
	}

	/**
	 * Configure the adapter factory to use for this label provider
	 */
	@Override
	protected BasicEditingDomainHolder createEditingDomainHolder() {
		// Same shared singleton as the content provider, so labels and tree content come from one
		// adapter factory.
		return AAT30TreeEditorEditingDomainHolder.INSTANCE;
	}

}
