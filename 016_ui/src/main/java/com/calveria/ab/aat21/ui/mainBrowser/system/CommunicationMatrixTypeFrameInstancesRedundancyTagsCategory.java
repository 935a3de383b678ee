/*
 * Empty browser category whose behaviour all comes from AbstractItem.
 */
package com.calveria.ab.aat21.ui.mainBrowser.system;

import com.calveria.ab.common21.ui.treeitems.AbstractItem;

public class CommunicationMatrixTypeFrameInstancesRedundancyTagsCategory extends AbstractItem{

}
