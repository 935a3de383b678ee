/*
 * Category node with no behaviour of its own; everything it does comes from AbstractItem.
 */
package com.calveria.ab.aat30.ui.mainBrowser.software;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;

public class ARPackageDataDefinitionPropertiesElementsCategory extends AbstractItem {
	
}
