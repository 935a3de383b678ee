/*
 * Supplies an empty "Commons" folder under an ARPackage; it has no children of its own, and other
 * categories, such as computation methods, name its ID as a parent in their @Tree annotation.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.software;

import com.calveria.ab.aat21.project.ui.mainBrowser.AutosarCategory;
import com.calveria.commons.treeviewer.Tree;

import java.util.Collection;
import java.util.Collections;

@Tree(parents={"com.calveria.ab.aat21.ui.mainBrowser.software.ARPackagePackagesItem"})
public class ARPackageCommonsCategory extends AutosarCategory {

	public final static String ID = "com.calveria.ab.aat21.ui.mainBrowser.software.ARPackageCommonsCategory";

	@Override
	public String getImageName(Object element) {return "/icons/full/obj16/Folder.gif";}
	@Override
	public String getText(Object element) {return "Commons";}

	@Override
	public Collection<?> doGetChildren(Object aRPackageObject) {
		return Collections.emptyList();
	}
	
}
