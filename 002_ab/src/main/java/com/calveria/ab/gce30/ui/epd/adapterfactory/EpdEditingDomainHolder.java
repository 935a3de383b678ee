/*
 * Supplies one shared editing-domain holder, built from this plug-in's bundle. The explorer
 * content provider and label provider both return this holder.
 */
package com.calveria.ab.gce30.ui.epd.adapterfactory;

import com.calveria.ab.common30.ui.adapterfactory.TreeAwareEditingDomainHolder;
import com.calveria.ab.gce30.ui.epd.internal.Activator;

import org.osgi.framework.Bundle;

public class EpdEditingDomainHolder extends TreeAwareEditingDomainHolder {

	/**
	 * Created once when the class is initialised, so Activator.getPlugin() must already return the
	 * plug-in at that moment.
	 */
	public static EpdEditingDomainHolder INSTANCE = new EpdEditingDomainHolder(
			Activator.getPlugin().getBundle());

	public EpdEditingDomainHolder(Bundle treeItemBundle) {
		super(treeItemBundle);
	}

}
