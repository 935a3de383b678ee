/*
 * Gives Code elements in the tree a label and an icon; it defines no children or actions of its
 * own.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.software;

import autosar21.swcomponent.implementation.Code;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.commons.treeviewer.Tree;

@Tree(
		parents = { "default" }, //$NON-NLS-1$
		extendedClasses = Code.class)
public class CodeCodesItem extends AbstractItem {

	/**
	 * ID
	 */
	public static final String ID = "com.calveria.ab.aat21.ui.mainBrowser.software.CodeCodesItem";
	
	@Override
	public String getText(Object object) {
		Code code = (Code)object;
		// A Code named Main whose type literal is X is shown as Main (X).
		return code.getShortName() + " (" + code.getType().getLiteral() + ")"; //$NON-NLS-1$ //$NON-NLS-2$
	}

	@Override
	public String getImageName(final Object element) {
		return "/icons/full/obj16/Code.gif"; //$NON-NLS-1$
	}

}
