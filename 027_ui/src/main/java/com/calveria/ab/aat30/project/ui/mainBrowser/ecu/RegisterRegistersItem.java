/*
 * Tree item shown for each Register under the default parent, labelled with the register's type
 * literal and count and drawn with a fixed icon.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.ecu;

import autosar3x.ecuresource.processingunit.Register;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.commons.treeviewer.Tree;

/**
 * Tree item for a Register
 * 
 */
@Tree(parents = "default", extendedClasses=Register.class)
public class RegisterRegistersItem extends AbstractItem {
	public static final String ID = "com.calveria.ab.aat30.project.ui.mainBrowser.ecu.RegisterRegistersItem";

	@Override
	public String getText(Object object) {
		Register reg = (Register) object;
		String text = "Register (";
		// For example, a register whose type literal is "X" with count 4 is shown as "Register (X)
		// : 4".
		text+=(reg.getType().getLiteral() + ") : " + reg.getCount());

		return text;
	}

	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/trelement.gif";
	}
}
