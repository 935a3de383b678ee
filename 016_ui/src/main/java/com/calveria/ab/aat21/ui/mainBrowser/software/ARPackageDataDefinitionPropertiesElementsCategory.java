/*
 * An empty category whose children, actions and labels are all inherited from AbstractItem.
 */
package com.calveria.ab.aat21.ui.mainBrowser.software;

import com.calveria.ab.common21.ui.treeitems.AbstractItem;

public class ARPackageDataDefinitionPropertiesElementsCategory extends AbstractItem { 
	
}
