/*
 * Shows a CAN TP connection channel in the tree, labelled with its TP SDU's short name when one is
 * set, and with a fixed icon. Its children are the channel's referenced elements in the fixed
 * order TP SDU, target, source, data PDU, flow control PDU, each added only when non-null.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.system;

import autosar3x.genericstructure.infrastructure.ARObject;
import autosar3x.system.transportprotocols.CanTpConnectionChannel;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.commons.treeviewer.Tree;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

@Tree(parents = "default", extendedClasses = { CanTpConnectionChannel.class })
public class CanTpConnectionChannelItem extends AbstractItem {
  public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.system.CanTpConnectionChannelItem";

  @Override
  public String getText(Object object) {
    // The TP SDU may be unset, as in getChildren, so its name is only appended when it is present.
    CanTpConnectionChannel canTpConnectionChannel = (CanTpConnectionChannel) object;
    if (canTpConnectionChannel.getTpSdu() == null) {
      return "Can Tp Connection Channel";
    }
    return "Can Tp Connection Channel - " + canTpConnectionChannel.getTpSdu().getShortName();
  }

  public Collection<?> getChildren(Object object) {
    CanTpConnectionChannel canTpConnectionChannel = (CanTpConnectionChannel) object;

    // A null reference adds nothing, so an incomplete channel shows fewer children rather than
    // null entries, and a channel with nothing set yields an empty list.
    List<ARObject> result = new ArrayList<ARObject>();
    if (canTpConnectionChannel.getTpSdu() != null) {
      result.add(canTpConnectionChannel.getTpSdu());
    }
    if (canTpConnectionChannel.getTarget() != null) {
      result.add(canTpConnectionChannel.getTarget());
    }
    if (canTpConnectionChannel.getSource() != null) {
      result.add(canTpConnectionChannel.getSource());
    }

    if (canTpConnectionChannel.getDataPdu() != null) {
      result.add(canTpConnectionChannel.getDataPdu());
    }
    if (canTpConnectionChannel.getFlowControlPdu() != null) {
      result.add(canTpConnectionChannel.getFlowControlPdu());
    }

    return result;
  }

  @Override
  public String getImageName(Object element) {
    // The same icon path is returned for every channel, whatever element is passed in.
    return "/icons/full/obj16/CanTpConnectionChannel.gif";
  }
}
