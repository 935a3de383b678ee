/*
 * Shows each SupportedDataType as a node at the default tree level with a fixed icon. Its label
 * joins the type's short name with the list of sizes it supports, all in a single pair of
 * parentheses.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.ecu;

import autosar3x.ecuresource.processingunit.SupportedDataType;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.commons.treeviewer.Tree;

@Tree(parents = { "default" }, extendedClasses = { SupportedDataType.class })
public class SupportedDataTypeSupporteddatatypesItem extends AbstractItem {

    public static final String ID = "com.calveria.ab.aat30.project.ui.mainBrowser.ecu.SupportedDataTypeSupporteddatatypesItem";

    @Override
    public String getText(Object object) {
        SupportedDataType sdt = (SupportedDataType) object;
        // Every size is followed by a space. Sizes 8 and 16 give "name (8 16 )", and an empty list
        // gives "name ()".
        String sizes = "";
        // Sizes are appended in the list's own order, and a size that occurs twice is printed
        // twice.
        for (Integer i : sdt.getSupportedDataSizes()) {
            sizes = sizes + i + " ";
        }
        return sdt.getShortName() + " (" + sizes + ")";
    }

    @Override
    public String getImageName(Object element) {
        return "/icons/full/obj16/SupportedDataType.gif";
    }
}
