/*
 * Lists the ECU instances of a system as tree children: getChildren casts its argument to a System
 * and keeps, in their stored order, only those Fibex elements that are EcuInstance objects.
 */
package com.calveria.ab.aat30.ui.mainBrowser.system;

import autosar3x.system.fibex.fibexcore.FibexElement;
import autosar3x.system.fibex.fibexcore.coretopology.EcuInstance;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ECUsInstanceConnectionsCategory extends AbstractItem
{

  public Collection< ? > getChildren( Object object )
  {
    // A non-System argument throws ClassCastException here.
    autosar3x.system.System sys = ( autosar3x.system.System ) object;
    List< FibexElement > result = new ArrayList< FibexElement >();
    for ( FibexElement fe : sys.getFibexElements() )
    {
      if ( fe instanceof EcuInstance )
      {
        result.add( fe );
      }
    }
    return result;
  }
}
