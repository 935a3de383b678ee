/*
 * Presents a frame mapping under a fixed label, with its source and target frame triggerings as
 * exactly two children, source first.
 */
package com.calveria.ab.aat30.ui.mainBrowser.system;

import autosar3x.system.fibex.fibex4multiplatform.FrameMapping;
import autosar3x.system.fibex.fibexcore.corecommunication.FrameTriggering;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;

import java.util.Arrays;
import java.util.Collection;

/**
 * Represents a Frame Mapping
 * 
 */
public class FrameMappingItem extends AbstractItem
{

  @Override
  public String getText( Object object )
  {
    return "Frame Mapping";
  }

  public Collection< ? > getChildren( Object object )
  {
    FrameMapping frameMapping = ( FrameMapping ) object;
    // Arrays.asList gives a fixed-size list, so adding or removing children from it throws
    // UnsupportedOperationException.
    return Arrays.asList( new FrameTriggering[] { frameMapping.getSourceFrame(),frameMapping.getTargetFrame() } );
  }
}
