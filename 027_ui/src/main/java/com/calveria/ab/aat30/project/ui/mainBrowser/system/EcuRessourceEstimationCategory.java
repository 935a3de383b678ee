/*
 * Folder node under the system mapping category that groups a SystemMapping's resource estimations
 * under the fixed label "Ecu Ressource Estimations". It declares no extendedClasses. Its ID
 * appears in the parent paths of the estimation items and of ECUInstanceSimpleItem.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.system;

import autosar3x.genericstructure.infrastructure.ARObject;
import autosar3x.system.SystemMapping;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.commons.treeviewer.Tree;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

@Tree(parents =
{ "{com.calveria.ab.aat30.ui.mainBrowser.system.SystemMappingItem,com.calveria.ab.aat30.ui.mainBrowser.system.MappingCategory}"}, priority = 100)
public class EcuRessourceEstimationCategory extends AbstractItem
{

    public final static String ID =
        "com.calveria.ab.aat30.ui.mainBrowser.system.EcuRessourceEstimationCategory";

    public Collection<?> getChildren(
        Object object)
    {

        // The object must be a SystemMapping. Its estimations are copied in model order into a new
        // list, so changing the result does not touch the mapping.
        SystemMapping systemMapping = (SystemMapping) object;

        List<ARObject> result = new ArrayList<ARObject>();
        result.addAll(systemMapping.getResourceEstimations());
        return result;
    }

    public String getImageName(
        Object element)
    {
        return "/icons/full/obj16/Folder.gif";
    }

    public String getText(
        Object element)
    {
        return "Ecu Ressource Estimations";
    }


}
