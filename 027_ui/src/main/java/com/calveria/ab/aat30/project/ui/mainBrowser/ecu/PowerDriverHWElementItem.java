/*
 * Gives PowerDriverHWElement nodes their label and the trelement icon, and declares no children or
 * actions of its own.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.ecu;

import autosar3x.ecuresource.ecuelectronics.PowerDriverHWElement;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.commons.treeviewer.Tree;

@Tree(
      parents = "default",
      extendedClasses = { PowerDriverHWElement.class } 
  )
public class PowerDriverHWElementItem extends AbstractItem
{
    public static final String ID = "com.calveria.ab.aat30.project.ui.mainBrowser.ecu.PowerDriverHWElementItem";


    // The label comes entirely from the shared UiUtil.getText, so it follows whatever rule that
    // helper applies to any element.
    public String getText(Object o){
        return UiUtil.getText(o);
    }

    public String getImageName(Object element) {
        return "/icons/full/obj16/trelement.gif";
    }
}
