/*
 * Lists, under an ECU instance node, only those of its communication controllers that are FlexRay
 * controllers, in the order the ECU holds them.
 */
package com.calveria.ab.aat30.ui.mainBrowser.system;

import autosar3x.system.fibex.fibex4flexray.flexraytopology.FlexrayCommunicationController;
import autosar3x.system.fibex.fibexcore.coretopology.CommunicationController;
import autosar3x.system.fibex.fibexcore.coretopology.EcuInstance;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class FlexrayCommunicationControllersCategory extends AbstractItem
{

  public Collection< ? > getChildren( Object object )
  {
    EcuInstance ecui = (EcuInstance) object;
    List< FlexrayCommunicationController > result = new ArrayList< FlexrayCommunicationController >();
    // Filtering is by runtime type, so controllers of other kinds never appear here, and an ECU
    // with no FlexRay controller gives an empty list.
    for ( CommunicationController cc : ecui.getCommControllers() )
    {
      if ( cc instanceof FlexrayCommunicationController )
      {
        FlexrayCommunicationController fcc = (FlexrayCommunicationController)cc;
        result.add(fcc);
      }
    }
    return result;
  }

}
