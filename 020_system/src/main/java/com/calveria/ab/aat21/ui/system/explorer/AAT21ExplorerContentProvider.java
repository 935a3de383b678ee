/*
 * Explorer content provider that takes its editing domain holder from the shared
 * AAT21TreeEditorEditingDomainHolder.INSTANCE.
 */
package com.calveria.ab.aat21.ui.system.explorer;

import com.calveria.ab.aat21.ui.system.adapterfactory.AAT21TreeEditorEditingDomainHolder;
import com.calveria.ab.common.ui.views.explorer.AbstractTreeAwareExplorerContentProvider;
import com.calveria.ab.compatibility.BasicEditingDomainHolder;

public class AAT21ExplorerContentProvider extends AbstractTreeAwareExplorerContentProvider
{
	@Override
	protected BasicEditingDomainHolder createEditingDomainHolder()
	{
		// Returns the shared singleton rather than a new holder, so every call yields the same
		// instance.
		return AAT21TreeEditorEditingDomainHolder.INSTANCE;
	}

}
