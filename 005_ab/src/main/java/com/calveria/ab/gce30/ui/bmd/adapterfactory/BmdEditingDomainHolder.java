/*
 * Provides one shared tree-aware editing domain holder, built on this plug-in's bundle, which the
 * explorer content and label providers both return.
 */
package com.calveria.ab.gce30.ui.bmd.adapterfactory;

import com.calveria.ab.common30.ui.adapterfactory.TreeAwareEditingDomainHolder;
import com.calveria.ab.gce30.ui.bmd.internal.Activator;

import org.osgi.framework.Bundle;

@SuppressWarnings("restriction")
public class BmdEditingDomainHolder extends TreeAwareEditingDomainHolder {

    /**
     * Created when the class loads, so Activator.getPlugin() must already return the plug-in at
     * that moment, or class initialization fails.
     */
    public static BmdEditingDomainHolder INSTANCE = new BmdEditingDomainHolder( Activator.getPlugin().getBundle());

    public BmdEditingDomainHolder(Bundle treeItemBundle) {
        super(treeItemBundle);
    }
    

}
