/*
 * Explorer label provider backed by the same shared editing domain holder as the content provider.
 */
package com.calveria.ab.aat21.ui.system.explorer;

import com.calveria.ab.aat21.ui.system.adapterfactory.AAT21TreeEditorEditingDomainHolder;
import com.calveria.ab.common.ui.views.explorer.AbstractTreeAwareExplorerLabelProvider;
import com.calveria.ab.compatibility.BasicEditingDomainHolder;

public class AAT21ExplorerLabelProvider extends AbstractTreeAwareExplorerLabelProvider
{
	@Override
	protected BasicEditingDomainHolder createEditingDomainHolder()
	{
		// Each call returns that one static instance.
		return AAT21TreeEditorEditingDomainHolder.INSTANCE;
	}
}
