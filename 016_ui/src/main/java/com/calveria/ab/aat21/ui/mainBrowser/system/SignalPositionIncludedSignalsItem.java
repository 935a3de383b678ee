/*
 * Labels a signal position as "name (signal) start pos: N, byte order : L", putting "?" in place
 * of the signal name when IdentifiableUtil21.isValidRef rejects the signal reference.
 */
package com.calveria.ab.aat21.ui.mainBrowser.system;

import autosar21.system.pdustructure.SignalPosition;

import com.calveria.ab.common21.ui.treeitems.AbstractItem;
import com.calveria.ab.common21.utils.IdentifiableUtil21;

public class SignalPositionIncludedSignalsItem extends AbstractItem {

	@Override
	public String getText(Object object) {
		final SignalPosition sp = (SignalPosition) object;
		return sp.getShortName()
				+ " ("
				+ (IdentifiableUtil21.isValidRef(sp.getSystemSignal()) ? sp
						.getSystemSignal().getShortName() : "?")
				+ ") start pos: " + sp.getStartPosition() + ", byte order : "
				+ sp.getPackingByteOrder().getLiteral();
	}
}
