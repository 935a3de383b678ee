package com.calveria.ab.aat30.ui.software.explorer;

import com.calveria.ab.aat30.ui.software.adapterfactory.AAT30TreeEditorEditingDomainHolder;
import com.calveria.ab.common.ui.views.explorer.AbstractTreeAwareExplorerContentProvider;
import com.calveria.ab.compatibility.BasicEditingDomainHolder;

/**
 * This ContentProvider is used to configure the adapter factory to be used
 */
public class AAT30ExplorerContentProvider extends AbstractTreeAwareExplorerContentProvider {

	public AAT30ExplorerContentProvider() {
	}

	/**
	 * Configure the adapter factory to use for this content provider
	 */
	@Override
	protected BasicEditingDomainHolder createEditingDomainHolder() {
		// Returns the shared singleton rather than a new holder, so this and the label provider
		// work on one adapter factory.
		return AAT30TreeEditorEditingDomainHolder.INSTANCE;
	}

}
