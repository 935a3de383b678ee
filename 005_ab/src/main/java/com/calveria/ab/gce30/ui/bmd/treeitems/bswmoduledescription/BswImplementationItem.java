/*
 * Labels a BSW implementation by its short name and gives it up to two children: its
 * vendor-specific module definition and its resource consumption.
 */
package com.calveria.ab.gce30.ui.bmd.treeitems.bswmoduledescription;

import autosar3x.bswmodule.bswimplementation.BswImplementation;
import autosar3x.commonstructure.resourceconsumption.ResourceConsumption;
import autosar3x.ecucparameterdef.ModuleDef;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class BswImplementationItem extends AbstractItem {

  @Override
  public String getText(Object object) {
    BswImplementation e = (BswImplementation) object;
    return e.getShortName();
  }
  
  @Override
  public Collection<?> getChildren(Object object) {
	List<Object> children = new ArrayList<Object>();
    BswImplementation bswImplementation = (BswImplementation) object;
    ModuleDef vendorSpecificModuleDef = bswImplementation
        .getVendorSpecificModuleDef();
    // Each child is added only when set, so the list has zero, one or two entries, with the module
    // definition first when both exist.
    if (vendorSpecificModuleDef != null) {
      children.add(vendorSpecificModuleDef);
    }
    ResourceConsumption resourceConsumption = bswImplementation.getResourceConsumption();
    if(resourceConsumption!=null){
      children.add(resourceConsumption);
    }
    return children;
  }

}
