/*
 * Tree item for calibration port annotations that takes its label from the shared UI helper.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.software;

import autosar21.swcomponent.applicationattributes.CalibrationPortAnnotation;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.commons.treeviewer.Tree;

@Tree(parents = {"default"},
        extendedClasses = {CalibrationPortAnnotation.class})
public class CalibrationPortAnnotationItem extends AbstractItem {
    public final static String ID = "com.calveria.ab.aat21.project.ui.mainBrowser.software.CalibrationPortAnnotationItem";

    @Override
    public String getText(Object object) {

        // Passes the raw object to UiUtil, so the helper decides the label.
        return UiUtil.getText(object);
    }
}
