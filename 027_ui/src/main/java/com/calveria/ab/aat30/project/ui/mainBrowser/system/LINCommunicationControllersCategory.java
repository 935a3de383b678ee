/*
 * Lists the LIN communication controllers of an ECU instance by filtering its controller list down
 * to LinCommunicationController instances.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.system;

import autosar3x.system.fibex.fibex4lin.lintopology.LinCommunicationController;
import autosar3x.system.fibex.fibexcore.coretopology.CommunicationController;
import autosar3x.system.fibex.fibexcore.coretopology.EcuInstance;

import com.calveria.ab.aat30.project.ui.AbstractItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class LINCommunicationControllersCategory extends AbstractItem {
    
    public Collection<?> getChildren(final Object object) {
    
        final EcuInstance ecui = (EcuInstance) object;
        final List<LinCommunicationController> result = new ArrayList<LinCommunicationController>();
        
        // The filter runs on the controller list itself, whereas the connectors category tests
        // each connector's controller. The order follows the ECU's list, and an ECU with no LIN
        // controller gives an empty result.
        for (CommunicationController cc : ecui.getCommControllers()) {
            if (cc instanceof LinCommunicationController) {
                final LinCommunicationController lcc = (LinCommunicationController) cc;
                result.add(lcc);
            }
        }
        return result;
    }
}
