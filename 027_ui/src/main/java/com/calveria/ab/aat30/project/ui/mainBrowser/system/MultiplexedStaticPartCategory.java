/*
 * Folder node "Com I-PDU Static Part" beneath MultiplexedIPduItem, showing the one static part of
 * the MultiplexedIPdu it receives.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.system;

import autosar3x.system.fibex.fibexcore.corecommunication.MultiplexedIPdu;
import autosar3x.system.fibex.fibexcore.corecommunication.StaticPart;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.commons.treeviewer.Tree;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

@Tree(parents = {MultiplexedIPduItem.ID})
public class MultiplexedStaticPartCategory extends AbstractItem {

	public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.system.MultiplexedStaticPartCategory";

	public Collection<?> getChildren(Object object) {
		MultiplexedIPdu multiplexedIPdu = (MultiplexedIPdu) object;
		// The optional static part is wrapped in a fresh list. An absent part gives an empty list,
		// and a present one gives a list of exactly one element.
		List<StaticPart> result = new ArrayList<StaticPart>();
		if (multiplexedIPdu.getStaticPart() != null) {
			result.add(multiplexedIPdu.getStaticPart());
		}
		return result;
	}
	

	@Override
    public String getImageName(Object element) {
        return "/icons/full/obj16/Folder.gif";
    }

	@Override
    public String getText(Object element) {
	    return "Com I-PDU Static Part ";
    }

}
