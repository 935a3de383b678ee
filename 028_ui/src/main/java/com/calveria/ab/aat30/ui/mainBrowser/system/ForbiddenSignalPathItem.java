/*
 * Presents a forbidden signal path under a fixed label, with its physical channels, signals and
 * operations as children, in that order.
 */
package com.calveria.ab.aat30.ui.mainBrowser.system;

import autosar3x.genericstructure.infrastructure.ARObject;
import autosar3x.system.signalpaths.ForbiddenSignalPath;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ForbiddenSignalPathItem extends AbstractItem
{

  @Override
  public String getText( Object object )
  {
    return "Forbidden Signal Path";
  }

  public Collection< ? > getChildren( Object object )
  {
    // Empty lists add nothing, so a path with none of the three set shows as a leaf.
    ForbiddenSignalPath forbiddenSignalPath = ( ForbiddenSignalPath ) object;
    List< ARObject > result = new ArrayList< ARObject >();

    // Add Physical Channels
    result.addAll( forbiddenSignalPath.getPhysicalChannels() );
    
    // Add Signals
    result.addAll( forbiddenSignalPath.getSignals() );
    
    // Add Operations
    result.addAll( forbiddenSignalPath.getOperations() );
    
    return result;
  }
}
