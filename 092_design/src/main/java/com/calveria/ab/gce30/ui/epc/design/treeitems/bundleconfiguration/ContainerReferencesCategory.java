/*
 * Creates a reference value in a container from a definition chosen in a dialog, but only while
 * the upper multiplicity allows. The creation is then passed on through
 * propagateCreationToRecomPreconf; otherwise Ops.INFO reports the reason.
 */
package com.calveria.ab.gce30.ui.epc.design.treeitems.bundleconfiguration;

import autosar3x.ecucdescription.ConfigReferenceValue;
import autosar3x.ecucdescription.Container;
import autosar3x.ecucparameterdef.ConfigReference;

import com.calveria.ab.common30.ui.treeitems.Ops;
import com.calveria.ab.gce30.ui.util.GceEpcDesignUtil;
import com.calveria.ab.gce30.ui.util.GceUtil30;

import org.eclipse.core.runtime.OperationCanceledException;

public class ContainerReferencesCategory extends com.calveria.ab.gce30.ui.bundleconfiguration.treeitems.ContainerReferencesCategory {

    @Override
    public void createReference(Container currentContainer) throws OperationCanceledException {

        // A null definition leads to the final info message.
        ConfigReference def = createReferenceDialog(currentContainer);
        if (def != null) {
            // Counts the container's reference values whose definition equals the chosen one; a
            // value with a null definition would throw here.
            int nb = 0;
            for (ConfigReferenceValue crv : currentContainer.getReferenceValues()) {
                if (crv.getDefinition().equals(def))
                    nb++;
            }
            // Creates only while the count is below the upper bound: with an upper bound of 1, an
            // empty container creates, and one existing value reports the limit.
            if (GceUtil30.cmpCard(nb, GceUtil30.getUpperCard(def)) < 0) {
                ConfigReferenceValue value = (ConfigReferenceValue) GceUtil30.instanciateModuleConfiguration(def,
                        currentContainer, UI()).get(0);
                // Called after instantiation, so the new reference is already part of the
                // container when propagation runs.
                GceEpcDesignUtil.propagateCreationToRecomPreconf(def, currentContainer, UI());

            } else
                Ops.INFO("Cannot create: upper multiplicity already reached");
        } else
            Ops.INFO("Cannot create: no valid omitted reference definition");
    }

}
