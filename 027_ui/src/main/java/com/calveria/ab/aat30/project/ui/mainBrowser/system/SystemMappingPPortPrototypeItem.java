/*
 * Shows a provided port inside a component-to-ECU mapping in the browser and lists the data
 * elements of its sender-receiver interface as children. The icon marks ports that already have
 * sender-receiver to signal mappings. That check needs the mapping component above the port in the
 * tree path, which the @Tree parent chain supplies.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.system;

import autosar3x.swcomponent.components.PPortPrototype;
import autosar3x.swcomponent.portinterface.DataElementPrototype;
import autosar3x.swcomponent.portinterface.SenderReceiverInterface;
import autosar3x.system.swmapping.instanceref.SwCompToEcuMappingComponent;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.ab.common30.ui.extendedapi.swcomponent.PortPrototype_ExtendedApi;
import com.calveria.ab.common30.ui.extendedapi.system.DataMapping_ExtendedApi;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.commons.treeviewer.Tree;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

@Tree(parents = {
    "{com.calveria.ab.aat30.ui.mainBrowser.mapping.ARPackagePackagesSystemMappingItem,com.calveria.ab.aat30.ui.mainBrowser.system.SystemItem,com.calveria.ab.aat30.ui.mainBrowser.system.SwCtoECUMappingItem,com.calveria.ab.aat30.ui.mainBrowser.system.SwCompToEcuMappingComponentItem,com.calveria.ab.aat30.ui.mainBrowser.system.MappingProvidedPortCategory}"
     ,"{com.calveria.ab.aat30.project.ui.mainBrowser.mapping.ProjectSystemMappingCategory,com.calveria.ab.aat30.ui.mainBrowser.system.SystemItem,com.calveria.ab.aat30.ui.mainBrowser.system.SwCtoECUMappingItem,com.calveria.ab.aat30.ui.mainBrowser.system.SwCompToEcuMappingComponentItem,com.calveria.ab.aat30.ui.mainBrowser.system.MappingProvidedPortCategory}"
}
, extendedClasses = { PPortPrototype.class }
)
public class SystemMappingPPortPrototypeItem extends AbstractItem {

    public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.system.SystemMappingPPortPrototypeItem";

    /**
     * {@inheritDoc}
     */
    @Override
    public String getText(Object object) {
       // The label comes entirely from the shared UiUtil text helper.
       return UiUtil.getText(object);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getImageName(Object element) {
       // A port that already has sender-receiver mappings gets the dedicated icon key. Every other
       // port falls back to the generic port icon, so the two cases stay visually apart.
       if (hasSenderReceiverMappings((PPortPrototype) element)) {
          return "PPortPrototypeWithSRSignalMapping";
       } else {
            return PortPrototype_ExtendedApi.getImageName((PPortPrototype)element);
       }
    }


    // Only a SenderReceiverInterface contributes children. A port with no provided interface, or
    // with another kind of interface, yields an empty list rather than null, so the tree always
    // gets a collection.
    public Collection<?> getChildren(Object portObject) {
        List<DataElementPrototype> result = new ArrayList<DataElementPrototype>();
        PPortPrototype pport = (PPortPrototype) portObject;
        // The instanceof test is already false for null, so the explicit null check only makes the
        // intent clear.
        if (pport.getProvidedInterface() != null
                && pport.getProvidedInterface() instanceof SenderReceiverInterface) {
            result.addAll(((SenderReceiverInterface) pport.getProvidedInterface()).getDataElements());
        }
        return result;
    }


    // Looks up the mapping component two levels up the tree path. In the @Tree chains,
    // SwCompToEcuMappingComponentItem sits two entries above this item, past
    // MappingProvidedPortCategory. The check is then delegated to DataMapping_ExtendedApi for this
    // port and that component.
    public boolean hasSenderReceiverMappings(PPortPrototype parentPort) {
       SwCompToEcuMappingComponent mappingComp = (SwCompToEcuMappingComponent) getParentValue(2);
       return DataMapping_ExtendedApi.hasSenderReceiverMappings(parentPort, mappingComp);
    }

}
