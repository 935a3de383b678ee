/*
 * Labels each Register node in the tree with its type literal and count, under a fixed icon.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.ecu;

import autosar21.ecuresource.processingunit.Register;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.commons.treeviewer.Tree;

@Tree(parents = "default", extendedClasses = Register.class)
public class RegisterRegistersItem extends AbstractItem {

	public static final String ID = RegisterRegistersItem.class.getName();
	
	public String getText(Object object) {
		Register reg = (Register) object;
		// For a register whose type literal is T and count is 4, the builder yields the label
		// "Register (T) : 4".
		return new StringBuilder("Register ("). //
			append(reg.getType().getLiteral()).append(") : "). //
				append(reg.getCount()).toString();
	}

	public String getImageName(Object element) {
		return "/icons/full/obj16/trelement.gif";
	}

}
