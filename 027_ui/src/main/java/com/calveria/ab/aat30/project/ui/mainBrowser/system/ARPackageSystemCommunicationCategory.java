/*
 * Communication folder node attached under the packages item; it contributes no children itself
 * and only supplies a label and a folder icon.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.system;

import com.calveria.ab.aat30.project.ui.mainBrowser.AutosarCategory;
import com.calveria.commons.treeviewer.Tree;

import java.util.Collection;
import java.util.Collections;

/**
 * Unlike its siblings it names a single parent and limits itself to FileDelegatingItemProvider via
 * onlyDelegatings; that class is not imported, so it resolves from this same package.
 */
@Tree(parents = "com.calveria.ab.aat30.ui.mainBrowser.software.ARPackagePackagesItem", priority = 200, onlyDelegatings = FileDelegatingItemProvider.class)
public class ARPackageSystemCommunicationCategory extends AutosarCategory {

    /**
     * Unique identifier of this class.
     */
    public final static String ID = "com.calveria.ab.aat30.ui.mainBrowser.system.ARPackageSystemCommunicationCategory";
    
    /**
     * {@inheritDoc}
     */
    public String getImageName(Object element) {
        return "/icons/full/obj16/Folder.gif";
    }

    /**
     * {@inheritDoc}
     */
    public String getText(Object element) {
        return "Communication";
    }

	/**
	 * The empty list is immutable, so callers must not try to add to it.
	 */
	@Override
	public Collection<?> doGetChildren(Object aRPackageObject) {
		return Collections.emptyList();
	}

}
