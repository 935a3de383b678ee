/*
 * Presents an ECU resource estimation in the tree, labelled after its ECU instance, with the
 * instance, its software-component-to-ECU mappings and any BSW and RTE estimations as children.
 */
package com.calveria.ab.aat30.ui.mainBrowser.system;

import autosar3x.genericstructure.infrastructure.ARObject;
import autosar3x.system.swmapping.EcuResourceEstimation;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class EcuRessourceEstimationItem extends AbstractItem
{
  @Override
  public String getText( Object object )
  {
    EcuResourceEstimation EcuResourceEstimation = (EcuResourceEstimation) object;
    // The estimation must reference an ECU instance, since its short name is read directly; an
    // instance named Ecu1 gives "Ecu1 Ressource Estimation".
    return EcuResourceEstimation.getEcuInstance().getShortName() + " Ressource Estimation";
  }

  public Collection< ? > getChildren( Object object )
  {
    EcuResourceEstimation ecuResourceEstimation = ( EcuResourceEstimation ) object;
    List< ARObject > result = new ArrayList< ARObject >();
    // The ECU instance always comes first, followed by the mappings; only the two sub-estimations
    // below are optional.
    result.add(ecuResourceEstimation.getEcuInstance());
    result.addAll(ecuResourceEstimation.getSwCompToEcuMappings());
    if(ecuResourceEstimation.getBswResourceEstimation()!=null)
    {
      result.add(ecuResourceEstimation.getBswResourceEstimation());
    }
    if(ecuResourceEstimation.getRteResourceEstimation()!=null)
    {
      result.add(ecuResourceEstimation.getRteResourceEstimation());
    }

    return result;
  }

}
