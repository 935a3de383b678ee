/*
 * Adds a "Commons" folder under the package-packages item that never has children. It is limited
 * to the file and project delegating providers, at priority 100.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.software;

import com.calveria.ab.aat30.project.ui.mainBrowser.AutosarCategory;
import com.calveria.commons.treeviewer.Tree;

import java.util.Collection;
import java.util.Collections;

/**
 * Empty "Commons" category of a package.
 */
@Tree(	parents = "com.calveria.ab.aat30.ui.mainBrowser.software.ARPackagePackagesItem"
      , priority = 100
      , onlyDelegatings = {FileDelegatingItemProvider.class, ProjectDelegatingItemProvider.class})
public class ARPackageCommonsCategory
		   extends	AutosarCategory {
	// Identifier for this category in the same qualified-name form as other items.
	public	static final String	ID	= "com.calveria.ab.aat30.ui.mainBrowser.software.ARPackageCommonsCategory";

	// Folder icon shared with the other categories.
	@Override
	public 	String	getImageName(Object element) {
        return "/icons/full/obj16/Folder.gif";
    }
    
	@Override
	public 	String	getText(Object element) {
        return "Commons";
    }
    
    ////////////////////////////////////////////////////////////////////////////////
	@Override
	public 	Collection<?>      	doGetChildren(
					Object 		        	aRPackageObject) {
	    
	    // Always returns an empty list, whatever object is passed, so the folder has nothing to
	    // expand.
	    return Collections.emptyList();
	}
}
