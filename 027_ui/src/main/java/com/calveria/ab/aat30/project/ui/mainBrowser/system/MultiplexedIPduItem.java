/*
 * Tree node for MultiplexedIPdu objects under the "default" parent, labelled with the short name
 * and shown with its own icon. Its ID is the parent key that the static-part and dynamic-part
 * folders attach to.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.system;

import autosar3x.system.fibex.fibexcore.corecommunication.MultiplexedIPdu;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.commons.treeviewer.Tree;

import java.util.Collection;

@Tree(parents = {
		"default"
}, extendedClasses = {MultiplexedIPdu.class})
public class MultiplexedIPduItem extends AbstractItem {

	public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.system.MultiplexedIPduItem";

	public String getText(Object object) {
		return ((MultiplexedIPdu)object).getShortName();
	}

	public Collection<?> getChildren(Object object) {
		MultiplexedIPdu pdu = (MultiplexedIPdu)object;
		return null;
	}
	


	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/MultiplexedIPdu.gif";
	}

}
