/*
 * Registers SensorHW model objects as nodes at the default tree level, each labelled with its own
 * short name and drawn with a fixed icon. Its public ID string is what a child category names as
 * its parent to hang below these nodes.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.ecu;

import autosar3x.ecuresource.sensoractuator.SensorHW;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.commons.treeviewer.Tree;

/**
 * Tree item for every SensorHW at the default level, labelled with its short name.
 */
@Tree(parents = { "default" }, extendedClasses = { SensorHW.class })
public class SensorHWSensorItem extends AbstractItem {

    // SensorHWPortsCategory uses this as its parent, so it must stay in step with that annotation.
    public static final String ID = "com.calveria.ab.aat30.project.ui.mainBrowser.ecu.SensorHWSensorItem";

    @Override
    public String getText(Object object) {
        return ((SensorHW) object).getShortName();
    }

    @Override
    public String getImageName(Object element) {
        return "/icons/full/obj16/trelement.gif";
    }
}
