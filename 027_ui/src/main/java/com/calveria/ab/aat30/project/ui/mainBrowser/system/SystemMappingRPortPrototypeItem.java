/*
 * Is the required-port counterpart of the provided-port node. It shows an RPortPrototype inside a
 * component-to-ECU mapping, labelled with its required interface, and lists that interface's data
 * elements when it is sender-receiver. The icon changes when sender-receiver to signal mappings
 * exist for the port. That test reads the mapping component from the tree path, relying on the
 * parent chain in @Tree.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.system;

import autosar3x.swcomponent.components.PortPrototype;
import autosar3x.swcomponent.components.RPortPrototype;
import autosar3x.swcomponent.portinterface.DataElementPrototype;
import autosar3x.swcomponent.portinterface.SenderReceiverInterface;
import autosar3x.system.swmapping.instanceref.SwCompToEcuMappingComponent;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.ab.common30.ui.extendedapi.swcomponent.PortPrototype_ExtendedApi;
import com.calveria.ab.common30.ui.extendedapi.system.DataMapping_ExtendedApi;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.commons.treeviewer.Tree;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

@Tree(parents = {
         "{com.calveria.ab.aat30.ui.mainBrowser.mapping.ARPackagePackagesSystemMappingItem,com.calveria.ab.aat30.ui.mainBrowser.system.SystemItem,com.calveria.ab.aat30.ui.mainBrowser.system.SwCtoECUMappingItem,com.calveria.ab.aat30.ui.mainBrowser.system.SwCompToEcuMappingComponentItem,com.calveria.ab.aat30.ui.mainBrowser.system.MappingRequiredPortCategory}"
         ,"{com.calveria.ab.aat30.project.ui.mainBrowser.mapping.ProjectSystemMappingCategory,com.calveria.ab.aat30.ui.mainBrowser.system.SystemItem,com.calveria.ab.aat30.ui.mainBrowser.system.SwCtoECUMappingItem,com.calveria.ab.aat30.ui.mainBrowser.system.SwCompToEcuMappingComponentItem,com.calveria.ab.aat30.ui.mainBrowser.system.MappingRequiredPortCategory}"
      }
     , extendedClasses = { RPortPrototype.class }
      )
public class SystemMappingRPortPrototypeItem extends AbstractItem {

    public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.system.SystemMappingRPortPrototypeItem";

    /**
     * {@inheritDoc}
     */
    @Override
    public String getText(Object object) {
       final   RPortPrototype rport = (RPortPrototype) object;
       // The label is the short name followed by the interface's ref name in brackets. A port
       // "speedIn" without a required interface shows as "speedIn (?)", so the label never holds
       // "null".
       return rport.getShortName() + " (" + (rport.getRequiredInterface() != null ? IdentifiableUtil30.getRefName(rport.getRequiredInterface()) : "?")+")";
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getImageName(Object element) {
       // The specific icon key is used only when mappings exist. Otherwise the generic port image
       // from PortPrototype_ExtendedApi is shown.
       if (hasSenderReceiverMappings((RPortPrototype)element)) {
          return "RPortPrototypeWithSRSignalMapping";
       } else {
            return PortPrototype_ExtendedApi.getImageName((RPortPrototype)element);
       }
    }


    // Children are the data elements of a sender-receiver required interface. Any other interface,
    // or none, gives an empty list, never null.
    public Collection<?> getChildren(Object portObject) {
        List<DataElementPrototype> result = new ArrayList<DataElementPrototype>();
        RPortPrototype rport = (RPortPrototype) portObject;
        if (rport.getRequiredInterface() != null
                && rport.getRequiredInterface() instanceof SenderReceiverInterface) {
            result.addAll(((SenderReceiverInterface) rport.getRequiredInterface()).getDataElements());
        }
        return result;
    }


   // Takes the general PortPrototype type, but it is called here with a required port. The value
   // two levels up the tree path is cast to SwCompToEcuMappingComponent, matching
   // SwCompToEcuMappingComponentItem above MappingRequiredPortCategory in the @Tree chains.
   public boolean hasSenderReceiverMappings(PortPrototype parentPort) {
      SwCompToEcuMappingComponent mappingComp = (SwCompToEcuMappingComponent) getParentValue(2);
      return DataMapping_ExtendedApi.hasSenderReceiverMappings(parentPort, mappingComp);
   }

}
