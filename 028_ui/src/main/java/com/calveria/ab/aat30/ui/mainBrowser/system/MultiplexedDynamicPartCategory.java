/*
 * Category node that shows the dynamic parts of a multiplexed I-PDU, passing the collection from
 * getDynamicParts through without filtering or copying.
 */
package com.calveria.ab.aat30.ui.mainBrowser.system;

import autosar3x.system.fibex.fibexcore.corecommunication.MultiplexedIPdu;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;

import java.util.Collection;

public class MultiplexedDynamicPartCategory extends AbstractItem {

	public Collection<?> getChildren(Object object) {
		MultiplexedIPdu multiplexedIPdu = (MultiplexedIPdu) object;
		return multiplexedIPdu.getDynamicParts();
	}
}
