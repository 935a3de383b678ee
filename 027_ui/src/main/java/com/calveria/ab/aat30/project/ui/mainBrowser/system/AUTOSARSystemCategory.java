/*
 * Supplies the "System" node of the main browser with a fixed label and icon.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.system;

import com.calveria.ab.aat30.project.ui.mainBrowser.AutosarCategory;

import java.util.Collection;
import java.util.Collections;

public class AUTOSARSystemCategory extends AutosarCategory {
    public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.system.AUTOSARSystemCategory";

    @Override
    public String getImageName(Object element) {
        return "/icons/full/obj16/SystemPart.gif";
    }

    @Override
    public String getText(Object element) {
        return "System";
    }

    @Override
    public Collection<?> doGetChildren(Object aRPackageObject) {
        // Returns an empty list for any argument, so this method never supplies children.
        return Collections.emptyList();
    }

}
