/*
 * Device-bound resource holder that passes its device straight to SwtResources and adds nothing of
 * its own.
 */
package com.calveria.ab.aat21.ui.controller;

import com.calveria.swt.SwtResources;

import org.eclipse.swt.graphics.Device;

/**
 * Per-device resource holder, obtained through SwtResources.getSharedInstance by controllers.
 */
public class ABResources extends SwtResources {

  public ABResources(Device device) {
    super(device);
  }
}
