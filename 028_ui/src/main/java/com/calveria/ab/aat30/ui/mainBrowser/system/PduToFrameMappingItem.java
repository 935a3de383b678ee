/*
 * Tree node for a PDU-to-frame mapping, labelled by its short name. Its children are the
 * signal-to-I-PDU mappings that point at the same PDU this mapping places in a frame.
 */
package com.calveria.ab.aat30.ui.mainBrowser.system;

import autosar3x.system.fibex.fibexcore.corecommunication.ISignalToIPduMapping;
import autosar3x.system.fibex.fibexcore.corecommunication.PduToFrameMapping;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;
import com.calveria.ab.common30.utils.ARPackageUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class PduToFrameMappingItem extends AbstractItem {

	public String getText(Object object) {
		return ((PduToFrameMapping) object).getShortName();
	}

	public Collection<?> getChildren(Object object) {
		PduToFrameMapping pduToFrameMapping = (PduToFrameMapping) object;
		// PDU To Frame Mapping contains all ISignalToIPduMapping elements
		// that point to the mapped PDU
		List<ISignalToIPduMapping> result = new ArrayList<ISignalToIPduMapping>();
		// The match uses identity (==), so only the exact same PDU instance counts. If this
		// mapping's PDU is null, every signal mapping whose signal I-PDU is also null matches.
		for(ISignalToIPduMapping elt: ARPackageUtil.getAllElements(pduToFrameMapping, ISignalToIPduMapping.class)) {
			if(elt.getSignalIPdu() == pduToFrameMapping.getPdu()) {
				result.add(elt);
			}
		}
		return result;
	}

}
