/*
 * Tree category with no members of its own; all behaviour comes from AbstractItem.
 */
package com.calveria.ab.aat20.ui.mainBrowser.software;

import com.calveria.ab.common20.ui.treeitems.AbstractItem;

public class ARPackageDataDefinitionPropertiesElementsCategory extends
		AbstractItem {

}
