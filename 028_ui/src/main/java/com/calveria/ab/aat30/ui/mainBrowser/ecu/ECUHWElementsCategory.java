/*
 * Adds no members; every behaviour comes from AbstractItem.
 */
package com.calveria.ab.aat30.ui.mainBrowser.ecu;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;

public class ECUHWElementsCategory extends AbstractItem {

}
