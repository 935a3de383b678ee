package com.calveria.ab.gce30.ui.epc.design.adapterfactory;

import com.calveria.ab.common30.ui.adapterfactory.TreeAwareEditingDomainHolder;
import com.calveria.ab.gce30.ui.epc.design.internal.Activator;

import org.osgi.framework.Bundle;

/**
 * Editing domain holder resolving the tree items from the EpcDesign plug-in bundle.
 */
public class EpcDesignEditingDomainHolder extends TreeAwareEditingDomainHolder {

    /**
     * Created when this class is first loaded, so the plug-in activator must already hold its
     * plug-in by then.
     */
    public static EpcDesignEditingDomainHolder INSTANCE = new EpcDesignEditingDomainHolder(Activator.getPlugin().getBundle());

    public EpcDesignEditingDomainHolder(Bundle treeItemBundle) {
        super(treeItemBundle);
    }
}
