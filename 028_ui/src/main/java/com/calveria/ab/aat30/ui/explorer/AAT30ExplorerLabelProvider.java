package com.calveria.ab.aat30.ui.explorer;

import com.calveria.ab.aat30.ui.adapterfactory.AAT30TreeEditorEditingDomainHolder;
import com.calveria.ab.common.ui.views.explorer.AbstractTreeAwareExplorerLabelProvider;
import com.calveria.ab.compatibility.BasicEditingDomainHolder;

public class AAT30ExplorerLabelProvider extends AbstractTreeAwareExplorerLabelProvider {

	/** Les labels sont calculés avec le même Bundle que celui des modèle. */
	@Override
	protected BasicEditingDomainHolder createEditingDomainHolder() {
		// The same shared holder as the content provider, so labels and tree contents come from
		// the same item providers.
		return AAT30TreeEditorEditingDomainHolder.INSTANCE;
	}
}
