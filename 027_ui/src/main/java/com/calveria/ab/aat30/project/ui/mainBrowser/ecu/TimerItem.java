/*
 * Makes each Timer a node at the default tree level, with a fixed image and a label from the
 * shared helper, so the ports category has a parent node to attach to.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.ecu;

import autosar3x.ecuresource.peripherals.Timer;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.commons.treeviewer.Tree;

/**
 * Tree item for every Timer, labelled through UiUtil.getText. TimerPortsCategory hangs below it
 * through this ID.
 */
@Tree(parents = { "default" }, extendedClasses = { Timer.class })
public class TimerItem extends AbstractItem {

    public static final String ID = "com.calveria.ab.aat30.project.ui.mainBrowser.ecu.TimerItem";

    @Override
    public String getText(Object o) {
        return UiUtil.getText(o);
    }

    @Override
    public String getImageName(Object element) {
        return "/icons/full/obj16/ExecutionTime.gif";
    }
}
