/*
 * Feeds the explorer tree through the tree-aware base content provider, handing it the shared
 * EpdEditingDomainHolder.INSTANCE instead of a new holder on each call.
 */
package com.calveria.ab.gce30.ui.epd.explorer;

import com.calveria.ab.common.ui.views.explorer.AbstractTreeAwareExplorerContentProvider;
import com.calveria.ab.compatibility.BasicEditingDomainHolder;
import com.calveria.ab.gce30.ui.epd.adapterfactory.EpdEditingDomainHolder;

public class EpdExplorerContentProvider extends
		AbstractTreeAwareExplorerContentProvider {

	@Override
	protected BasicEditingDomainHolder createEditingDomainHolder() {
		return EpdEditingDomainHolder.INSTANCE;
	}

}
