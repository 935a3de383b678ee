/*
 * An empty tree item that inherits all behavior from AbstractItem.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.software;

import com.calveria.ab.aat21.project.ui.AbstractItem;

public class AUTOSARSoftwareCategory extends AbstractItem {

}
