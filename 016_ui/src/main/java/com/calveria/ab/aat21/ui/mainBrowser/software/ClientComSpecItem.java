/*
 * Labels a client com-spec node with whatever PrintService.instance renders for the object,
 * instead of the inherited text.
 */
package com.calveria.ab.aat21.ui.mainBrowser.software;

import com.calveria.ab.common21.print.PrintService;
import com.calveria.ab.common21.ui.treeitems.AbstractItem;

public class ClientComSpecItem extends AbstractItem {

    @Override
    public String getText(Object object) {
          return PrintService.instance.print(object);
    }
    
}
