package com.calveria.ab.gce21.ui.epd.adapterfactory;

import com.calveria.ab.common21.ui.adapterfactory.TreeAwareEditingDomainHolder;
import com.calveria.ab.gce21.ui.epd.internal.Activator;

import org.osgi.framework.Bundle;

/**
 * Editing domain holder whose tree items come from this plug-in's bundle; the explorer providers
 * all share its single INSTANCE.
 */
public class EpdEditingDomainHolder extends TreeAwareEditingDomainHolder {

    /**
     * The shared instance, bound to this plug-in's bundle.
     */
    public static EpdEditingDomainHolder INSTANCE = new EpdEditingDomainHolder(Activator.getPlugin().getBundle());

    /**
     * @param treeItemBundle the bundle providing the tree items
     */
    public EpdEditingDomainHolder(Bundle treeItemBundle) {
        super(treeItemBundle);
    }

}
