/*
 * Labels a cluster signal in the tree with its short name; the argument must be a ClusterSignal.
 */
package com.calveria.ab.aat21.ui.mainBrowser.system;

import autosar21.system.systemsignal.ClusterSignal;

import com.calveria.ab.common21.ui.treeitems.AbstractItem;

public class ClusterSignalClusterSignalsItem extends AbstractItem {

	@Override
	public String getText(Object object) {
		return ((ClusterSignal) object).getShortName();
	}
}
