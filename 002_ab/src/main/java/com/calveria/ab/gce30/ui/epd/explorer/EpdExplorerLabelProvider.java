/*
 * Labels the explorer tree through the tree-aware base label provider, handing it the shared
 * EpdEditingDomainHolder.INSTANCE so it uses the same holder as the content provider.
 */
package com.calveria.ab.gce30.ui.epd.explorer;

import com.calveria.ab.common.ui.views.explorer.AbstractTreeAwareExplorerLabelProvider;
import com.calveria.ab.compatibility.BasicEditingDomainHolder;
import com.calveria.ab.gce30.ui.epd.adapterfactory.EpdEditingDomainHolder;

public class EpdExplorerLabelProvider extends
		AbstractTreeAwareExplorerLabelProvider {

	@Override
	protected BasicEditingDomainHolder createEditingDomainHolder() {
		return EpdEditingDomainHolder.INSTANCE;
	}
}
