/*
 * Creates a parameter value in a container from a definition picked in a dialog, but only while
 * the upper multiplicity allows. After creating it, the same creation is passed on through
 * propagateCreationToRecomPreconf; otherwise the user gets an info message.
 */
package com.calveria.ab.gce30.ui.epc.design.treeitems.bundleconfiguration;

import autosar3x.ecucdescription.Container;
import autosar3x.ecucdescription.ParameterValue;
import autosar3x.ecucparameterdef.ConfigParameter;

import com.calveria.ab.gce30.ui.util.GceEpcDesignUtil;
import com.calveria.ab.gce30.ui.util.GceUtil30;

import org.eclipse.core.runtime.OperationCanceledException;

public class ContainerParametersCategory extends com.calveria.ab.gce30.ui.bundleconfiguration.treeitems.ContainerParametersCategory {

    @Override
    public void createParameter(Container currentContainer) throws OperationCanceledException {
        // A null result leads to the second info message at the end.
        ConfigParameter def = createParameterDialog(currentContainer);
        if (def != null) {
            // Counts the container's existing values with this definition; each value must have a
            // non-null definition or equals throws.
            int nb = 0;
            for (ParameterValue pv : currentContainer.getParameterValues()) {
                if (pv.getDefinition().equals(def))
                    nb++;
            }
            // Creates only while the count is strictly below the upper bound: with an upper bound
            // of 2, counts 0 and 1 create, and 2 reports the limit.
            if (GceUtil30.cmpCard(nb, GceUtil30.getUpperCard(def)) < 0) {
                ParameterValue value = (ParameterValue) GceUtil30.instanciateModuleConfiguration(def,
                        currentContainer, UI()).get(0);
                // Runs after instantiation, so the propagation sees the new value already in the
                // container.
                GceEpcDesignUtil.propagateCreationToRecomPreconf(def, currentContainer, UI());

            } else
                dialogUtil.info("Cannot create: upper multiplicity already reached");
        } else
            dialogUtil.info("Cannot create: no valid omitted reference definition");

    }
}
