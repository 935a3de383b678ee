/*
 * Tree item for a DynamicPart model element. It is shown under the default parent with a fixed
 * label and icon, not a name taken from the element.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.system;

import autosar3x.system.fibex.fibexcore.corecommunication.DynamicPart;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.commons.treeviewer.Tree;

import java.util.Collection;

@Tree(parents = { "default" }, extendedClasses = { DynamicPart.class })
public class DynamicPartItem extends AbstractItem
{
    public final static String ID = "com.calveria.ab.aat30.ui.mainBrowser.system.DynamicItem";

    @Override
    public String getText(Object object) {
        return "Dynamic Part";
    }

    // Returns null for every element, so this item supplies no child collection of its own.
    public Collection<?> getChildren(Object object) {
        return null;
    }

    @Override
    public String getImageName(Object element) {
        return "/icons/full/obj16/DynamicPart.gif";
    }

}
