/*
 * Tree category node for delegation connector prototypes whose label is always an empty string.
 */
package com.calveria.ab.aat20.ui.mainBrowser.software;

import com.calveria.ab.common20.ui.treeitems.AbstractItem;

public class DelegationConnectorPrototypeCategory1 extends AbstractItem {
 public String getText( Object delegationConnectorPrototypeObject ) {
    return "";
  }

}
