/*
 * Presents a frame by its short name, with its PDU-to-frame mappings as children, and offers one
 * Create Pdu To Frame Mapping action. That action names the createPduToFrameMapping method, which
 * hands creation to the extended API and then shows the new mappings in the view.
 */
package com.calveria.ab.aat30.ui.mainBrowser.system;

import autosar3x.system.fibex.fibexcore.corecommunication.Frame;
import autosar3x.system.fibex.fibexcore.corecommunication.PduToFrameMapping;

import com.calveria.ab.common30.ui.extendedapi.system.PduToFrameMapping_ExtendedApi;
import com.calveria.ab.common30.ui.treeitems.AbstractItem;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.eclipse.jface.action.IAction;

public class FrameItem extends AbstractItem
{

  @Override
  public String getText( Object object )
  {
    Frame frame = (Frame) object;
    return frame.getShortName();
  }

  public Collection< ? > getChildren( Object pack )
  {
    Frame currentFrame = ( Frame ) pack;
    return currentFrame.getPduToFrameMappings();
  }

  @Override
  public List< IAction > getActions( Object currentSystem )
  {
    // The second argument is the name of the method below that the action runs on the selected
    // frame.
    return Arrays.asList( new IAction[] { action( "Create Pdu To Frame Mapping",
        "createPduToFrameMapping" ) } );
  }

  /**
   * Create some new Pdu To Frame Mapping
   * 
   * @param current
   *          The current Frame
   */
  public void createPduToFrameMapping( Frame current )
  {
    // The new mappings are created in the frame's own package, and the returned list is passed on
    // to showObjectsInView.
    List<PduToFrameMapping> newPduToFrameMappings = PduToFrameMapping_ExtendedApi.createSeveralPduToFrameMappings(current, current.getARPackage(), dialogUtil );
    showObjectsInView( newPduToFrameMappings );
  }
}
