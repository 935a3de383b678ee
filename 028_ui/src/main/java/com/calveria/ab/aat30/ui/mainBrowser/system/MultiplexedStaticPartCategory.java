/*
 * Category node that shows the single optional static part of a multiplexed I-PDU as a child list.
 */
package com.calveria.ab.aat30.ui.mainBrowser.system;

import autosar3x.system.fibex.fibexcore.corecommunication.MultiplexedIPdu;
import autosar3x.system.fibex.fibexcore.corecommunication.StaticPart;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class MultiplexedStaticPartCategory extends AbstractItem {

	public Collection<?> getChildren(Object object) {
		MultiplexedIPdu multiplexedIPdu = (MultiplexedIPdu) object;
		List<StaticPart> result = new ArrayList<StaticPart>();
		// Turns the optional reference into a list of zero or one elements, so the tree always
		// receives a collection, even when no static part is set.
		if(multiplexedIPdu.getStaticPart()!=null) {
			result.add(multiplexedIPdu.getStaticPart());
		}
		return result;
	}
}
