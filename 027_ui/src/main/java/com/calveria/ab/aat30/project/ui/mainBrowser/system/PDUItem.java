/*
 * Tree node for any Pdu object under the "default" parent, labelled with its short name and shown
 * with the Pdu icon.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.system;

import autosar3x.system.fibex.fibexcore.corecommunication.Pdu;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.commons.treeviewer.Tree;

import java.util.Collection;

@Tree(parents = {
		"default"
}, extendedClasses = {Pdu.class})
public class PDUItem extends AbstractItem {

	public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.system.PDUItem";

	public String getText(Object object) {
		// The cast is unchecked, so only Pdu instances may reach this method.
		return ((Pdu)object).getShortName();
	}

	public Collection<?> getChildren(Object object) {
		Pdu pdu = (Pdu)object;
		return null;
	}
	


	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/Pdu.gif";
	}

}
