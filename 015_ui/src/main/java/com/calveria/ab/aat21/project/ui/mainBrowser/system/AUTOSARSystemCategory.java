/*
 * Defines the "System" grouping node shown under package items, only for the file and project
 * delegating providers named in onlyDelegatings. It holds no model children itself; the system
 * categories name its ID as a parent to appear beneath it.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.system;

import com.calveria.ab.aat21.project.ui.mainBrowser.AutosarCategory;
import com.calveria.commons.treeviewer.Tree;

import java.util.Collection;
import java.util.Collections;

@Tree(parents={"com.calveria.ab.aat21.ui.mainBrowser.software.ARPackagePackagesItem"}
, onlyDelegatings={FileDelegatingItemProvider.class, ProjectDelegatingItemProvider.class}
, priority=800
)
public class AUTOSARSystemCategory extends AutosarCategory {
    public final static String ID = "com.calveria.ab.aat21.ui.mainBrowser.system.AUTOSARSystemCategory";

    @Override
    public String getImageName(final Object element) {
        return "/icons/full/obj16/SystemPart.gif";
    }

    @Override
    public String getText(final Object element) {
        return "System";
    }

    @Override
    public Collection<?> doGetChildren(final Object aRPackageObject) {
        // Always empty: the nodes under this category come from the categories that list ID as
        // their parent, not from this method.
        return Collections.emptyList();
    }
}
