/*
 * Puts each WatchDog into the tree at the default level, labelled through the shared UiUtil helper
 * and drawn with the trelement icon. All other behaviour comes from AbstractItem.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.ecu;

import autosar3x.ecuresource.peripherals.WatchDog;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.commons.treeviewer.Tree;

/**
 * Tree item for every WatchDog, labelled through UiUtil.getText. It overrides only its label and
 * icon, and shares its icon with the sensor items.
 */
@Tree(parents = { "default" }, extendedClasses = { WatchDog.class })
public class WatchDogItem extends AbstractItem {

    public static final String ID = "com.calveria.ab.aat30.project.ui.mainBrowser.ecu.WatchDogItem";

    @Override
    public String getText(Object o) {
        return UiUtil.getText(o);
    }

    @Override
    public String getImageName(Object element) {
        return "/icons/full/obj16/trelement.gif";
    }
}
