/*
 * Labels a frame transmitter node using the same generic UiUtil.getText label as the receiver
 * item.
 */
package com.calveria.ab.aat21.ui.mainBrowser.system;

import com.calveria.ab.common21.ui.treeitems.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.UiUtil;

public class FrameTransmitterItem extends AbstractItem
{
  @Override
  public String getText(Object o) {
	return UiUtil.getText(o);
  }
}
