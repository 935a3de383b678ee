/*
 * Tree category labelled for PDUs, drawn with a folder icon, whose own child list is always empty.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.system;

import com.calveria.ab.aat30.project.ui.mainBrowser.AutosarCategory;
import com.calveria.commons.treeviewer.Tree;

import java.util.Collection;
import java.util.Collections;

/**
 * The parents string names two items under which this category is attached, with priority 100
 * where the sibling categories use 200 and 300.
 */
@Tree(parents = "{com.calveria.ab.aat30.ui.mainBrowser.software.ARPackagePackagesItem,com.calveria.ab.aat30.ui.mainBrowser.system.ARPackageSystemCommunicationCategory}", priority=100)
public class ARPackagePdusCategory extends AutosarCategory {
	
	/**
	 * Unique identifier of this class.
	 */
	public final static String ID = "com.calveria.ab.aat30.ui.mainBrowser.system.ARPackagePdusCategory";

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
		return "PDUs - Interaction & Network Layer";
	}

	/**
	 * Returns an immutable empty list whatever the package, so callers must not add to it.
	 */
	public Collection<?> doGetChildren(Object aRPackageObject) {
		return Collections.emptyList();
	}
	
}
