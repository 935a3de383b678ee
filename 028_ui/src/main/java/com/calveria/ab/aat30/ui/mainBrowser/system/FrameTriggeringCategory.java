/*
 * Lists the frame triggerings that point at a frame, found by scanning every FrameTriggering
 * element in the frame's package and keeping those whose frame equals it.
 */
package com.calveria.ab.aat30.ui.mainBrowser.system;

import autosar3x.system.fibex.fibexcore.corecommunication.Frame;
import autosar3x.system.fibex.fibexcore.corecommunication.FrameTriggering;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;
import com.calveria.ab.common30.utils.ARPackageUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class FrameTriggeringCategory extends AbstractItem
{

  public Collection< ? > getChildren( Object object )
  {
    Frame frame = (Frame) object;
    List< FrameTriggering > result = new ArrayList< FrameTriggering >();
    //Go into the package of the frame to collect the frame triggerings that reference it
    for ( FrameTriggering ft : ARPackageUtil.getAllElementsIn( frame.getARPackage(), FrameTriggering.class ) )
    {
      // Calling equals on the frame means a triggering with no frame is simply skipped.
      if ( frame.equals( ft.getFrame() ) )
      {
        result.add( ft );
      }
    }
    return result;
  }
}
