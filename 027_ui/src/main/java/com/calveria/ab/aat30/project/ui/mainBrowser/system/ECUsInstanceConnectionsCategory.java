/*
 * Category node whose children are the EcuInstance elements among a System's fibex elements, kept
 * in the system's order; other fibex element kinds are left out.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.system;

import autosar3x.system.fibex.fibexcore.FibexElement;
import autosar3x.system.fibex.fibexcore.coretopology.EcuInstance;

import com.calveria.ab.aat30.project.ui.AbstractItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ECUsInstanceConnectionsCategory extends AbstractItem
{

    /**
     * The object must be an autosar3x System or the cast fails. An empty element list gives an
     * empty result.
     */
    public Collection<?> getChildren(
        Object object)
    {
        autosar3x.system.System sys = ((autosar3x.system.System) object);

        List<FibexElement> result = new ArrayList<FibexElement>();
        for (FibexElement fe : sys.getFibexElements())
        {
            if (fe instanceof EcuInstance)
            {
                result.add(fe);
            }
        }
        return result;
    }

}
