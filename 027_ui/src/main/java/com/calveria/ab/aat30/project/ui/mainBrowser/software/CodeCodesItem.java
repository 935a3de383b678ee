/*
 * Gives each code object in the tree a label made of its short name and its type literal, plus a
 * fixed icon.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.software;

import autosar3x.commonstructure.implementation.Code;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.commons.treeviewer.Tree;

/**
 * 
 * The Class CodeCodesItem.
 */
@Tree(parents = "default", extendedClasses = Code.class)
public class CodeCodesItem extends AbstractItem {

	/**
	 * 
	 * CodeCodes ID .
	 */
	public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.software.CodeCodesItem";

	/* (non-Javadoc)
	 * @see com.calveria.ab.aat30.project.ui.AbstractItem#getText(java.lang.Object)
	 */
	public String getText(Object object) {
		Code code = (Code) object;
		// The type literal is put in parentheses after the name, so a code whose short name is "X"
		// shows as "X (literal)".
		return code.getShortName() + " ("
				+ code.getType().getLiteral() + ")";
	}

	/* (non-Javadoc)
	 * @see com.calveria.ab.aat30.project.ui.AbstractItem#getImageName(java.lang.Object)
	 */
	public String getImageName(Object element) {
		return "/icons/full/obj16/Code.gif";
	}
}
