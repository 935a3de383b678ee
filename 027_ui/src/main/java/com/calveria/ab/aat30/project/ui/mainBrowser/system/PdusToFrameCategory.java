/*
 * Supplies the children of a frame node: the frame's own PDU-to-frame mappings, in the order the
 * frame holds them.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.system;

import autosar3x.system.fibex.fibexcore.corecommunication.Frame;

import com.calveria.ab.aat30.project.ui.AbstractItem;

import java.util.Collection;

public class PdusToFrameCategory extends AbstractItem {

  public Collection<?> getChildren(Object object) {
    Frame frame = (Frame) object;
    return frame.getPduToFrameMappings();
  }

}
