/*
 * Supplies the "Mapping Constraints" node, defining only its label and icon.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.system;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.commons.treeviewer.Tree;

/**
 * Registers two parent chains: one starts at the package system-mapping item and one at the
 * project system-mapping category, and both continue through a system item and a software
 * composition item.
 */
@Tree(parents={"{com.calveria.ab.aat30.ui.mainBrowser.mapping.ARPackagePackagesSystemMappingItem," +
        "com.calveria.ab.aat30.ui.mainBrowser.system.SystemItem," +
        "com.calveria.ab.aat30.ui.mainBrowser.system.SoftwareCompositionItem}",
        "{com.calveria.ab.aat30.project.ui.mainBrowser.mapping.ProjectSystemMappingCategory," +
        "com.calveria.ab.aat30.ui.mainBrowser.system.SystemItem," +
        "com.calveria.ab.aat30.ui.mainBrowser.system.SoftwareCompositionItem}"})
public class AUTOSARSystemMappingConstraintsCategory extends AbstractItem {
    public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.system.AUTOSARSystemMappingConstraintsCategory";

    @Override
    public String getImageName(Object element) {
        return "/icons/full/obj16/SystemPart.gif";
    }

    @Override
    public String getText(Object element) {
        return "Mapping Constraints";
    }
}
