/*
 * Provides an empty folder node titled Data Definition Properties Elements under the packages and
 * commons items, with priority 600. It lists no children of its own, while
 * ARPackageDataConstraintsCategory names it as one of its parents.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.software;

import com.calveria.ab.aat30.project.ui.mainBrowser.AutosarCategory;
import com.calveria.commons.treeviewer.Tree;

import java.util.Collection;
import java.util.Collections;

@Tree(parents = "{com.calveria.ab.aat30.ui.mainBrowser.software.ARPackagePackagesItem,com.calveria.ab.aat30.ui.mainBrowser.software.ARPackageCommonsCategory}", priority = 600)
public class ARPackageDataDefinitionPropertiesElementsCategory extends AutosarCategory {
    public final static String ID = "com.calveria.ab.aat30.project.ui.mainBrowser.software.ARPackageDataDefinitionPropertiesElementsCategory";

    @Override
    public Collection<?> doGetChildren(Object aRPackageObject) {

        // Always empty, whatever object is passed.
        return Collections.emptyList();
    }

    @Override
    public String getImageName(Object element) {
        return "/icons/full/obj16/Folder.gif";
    }

    @Override
    public String getText(Object element) {
        return "Data Definition Properties Elements";
    }
}
