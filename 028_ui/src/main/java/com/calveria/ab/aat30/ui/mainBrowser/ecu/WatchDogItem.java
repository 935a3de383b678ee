/*
 * Tree item for a watchdog whose label text comes from UiUtil.getText.
 */
package com.calveria.ab.aat30.ui.mainBrowser.ecu;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.UiUtil;

public class WatchDogItem extends AbstractItem
{
  @Override
  public String getText(Object WatchDogObject)
  {
    return UiUtil.getText(WatchDogObject);
  }
}
