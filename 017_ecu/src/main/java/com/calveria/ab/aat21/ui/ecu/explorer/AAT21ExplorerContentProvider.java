/*
 * Gives the explorer's content provider the shared AAT21TreeEditorEditingDomainHolder.INSTANCE
 * rather than a new holder, the same one the label provider returns.
 */
package com.calveria.ab.aat21.ui.ecu.explorer;

import com.calveria.ab.aat21.ui.ecu.adapterfactory.AAT21TreeEditorEditingDomainHolder;
import com.calveria.ab.common.ui.views.explorer.AbstractTreeAwareExplorerContentProvider;
import com.calveria.ab.compatibility.BasicEditingDomainHolder;

public class AAT21ExplorerContentProvider extends AbstractTreeAwareExplorerContentProvider {

	protected BasicEditingDomainHolder createEditingDomainHolder() {
		return AAT21TreeEditorEditingDomainHolder.INSTANCE;
	}

}
