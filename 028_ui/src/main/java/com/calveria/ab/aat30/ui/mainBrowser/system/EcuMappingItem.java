/*
 * Presents an ECU mapping in the tree, labelled by its short name, with its ECU instance, its ECU
 * and then all its port mappings as children.
 */
package com.calveria.ab.aat30.ui.mainBrowser.system;

import autosar3x.genericstructure.infrastructure.ARObject;
import autosar3x.system.ecuresourcemapping.ECUMapping;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class EcuMappingItem extends AbstractItem
{

  @Override
  public String getText( Object object )
  {
    ECUMapping ecuMapping = ( ECUMapping ) object;
    return ecuMapping.getShortName();
  }

  public Collection< ? > getChildren( Object object )
  {
    ECUMapping ecuMapping = ( ECUMapping ) object;
    List< ARObject > result = new ArrayList< ARObject >();

    // Unset references are skipped so no null node reaches the tree, while the port mappings are
    // added as a whole, so an empty list just gives fewer children.
    if ( ecuMapping.getEcuInstance() != null )
    {
      result.add( ecuMapping.getEcuInstance() );
    }
    if ( ecuMapping.getEcu() != null )
    {
      result.add( ecuMapping.getEcu() );
    }
    result.addAll( ecuMapping.getPortMappings() );
    return result;
  }

}
