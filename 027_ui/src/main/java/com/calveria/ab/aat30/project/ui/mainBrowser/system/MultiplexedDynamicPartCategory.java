/*
 * Folder node "Com I-PDU Dynamic Part" beneath MultiplexedIPduItem, linked through that class's ID
 * constant. It lists the dynamic parts of the MultiplexedIPdu it receives.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.system;

import autosar3x.system.fibex.fibexcore.corecommunication.MultiplexedIPdu;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.commons.treeviewer.Tree;

import java.util.Collection;

@Tree(parents = {MultiplexedIPduItem.ID}, priority = 100)
public class MultiplexedDynamicPartCategory extends AbstractItem {

	public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.system.MultiplexedDynamicPartCategory";

	public Collection<?> getChildren(Object object) {
		MultiplexedIPdu multiplexedIPdu = (MultiplexedIPdu) object;
		// The getter's collection is returned as it stands. Unlike the static-part folder, nothing
		// is wrapped or filtered.
		return multiplexedIPdu.getDynamicParts();
	}
	

	@Override
    public String getImageName(Object element) {
        return "/icons/full/obj16/Folder.gif";
    }

	@Override
    public String getText(Object element) {
	    return "Com I-PDU Dynamic Part";
    }

}
