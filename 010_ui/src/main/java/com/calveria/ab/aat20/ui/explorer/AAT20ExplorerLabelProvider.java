/*
 * Gives the explorer view its element labels through the shared editing domain holder, so labels
 * and tree content come from one holder.
 */
package com.calveria.ab.aat20.ui.explorer;

import com.calveria.ab.aat20.ui.adapterfactory.AAT20TreeEditorEditingDomainHolder;
import com.calveria.ab.common.ui.views.explorer.AbstractTreeAwareExplorerLabelProvider;
import com.calveria.ab.compatibility.BasicEditingDomainHolder;

/**
 * Provides labels of Elements inside Explorer view
 *
 */
public class AAT20ExplorerLabelProvider extends AbstractTreeAwareExplorerLabelProvider {

	@Override
	protected BasicEditingDomainHolder createEditingDomainHolder() {
		return AAT20TreeEditorEditingDomainHolder.INSTANCE;
	}
}
