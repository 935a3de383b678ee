/*
 * Labels each tree object with the text from the shared PrintService instance, and inherits all
 * other behaviour.
 */
package com.calveria.ab.aat20.ui.mainBrowser.software;

import com.calveria.ab.common20.print.PrintService;
import com.calveria.ab.common20.ui.treeitems.AbstractItem;

public class ClientComSpecItem extends AbstractItem {
  @Override
  public String getText(Object object) {
    return PrintService.instance.print(object);
  }
}
