/*
 * Tree category node with no behaviour beyond the AbstractItem defaults.
 */
package com.calveria.ab.aat30.ui.mainBrowser.system;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;

public class MappingCategory extends AbstractItem {

}
