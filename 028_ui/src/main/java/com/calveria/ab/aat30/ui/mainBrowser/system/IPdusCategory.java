/*
 * Adds nothing to AbstractItem; the label, children and actions all come from the base class.
 */
package com.calveria.ab.aat30.ui.mainBrowser.system;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;

public class IPdusCategory extends AbstractItem {

}
