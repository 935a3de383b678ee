/*
 * An empty tree category; every behavior comes from AbstractItem.
 */
package com.calveria.ab.aat21.ui.mainBrowser.software;

import com.calveria.ab.common21.ui.treeitems.AbstractItem;

public class ARPackageCommonsCategory extends AbstractItem { 
	
}
