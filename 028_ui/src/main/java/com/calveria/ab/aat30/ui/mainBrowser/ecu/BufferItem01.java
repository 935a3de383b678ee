/*
 * Labels a buffer tree node with its number, type literal and size, using question marks for a
 * missing number or size, for example "Buffer ? (<literal>) : <size> ?".
 */
package com.calveria.ab.aat30.ui.mainBrowser.ecu;

import autosar3x.ecuresource.peripherals.Buffer;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;

public class BufferItem01 extends AbstractItem {

	@Override
	public String getText(Object object) {
		Buffer buf = (Buffer) object;

		return "Buffer "
				+ (buf.getNumber() != null ? buf.getNumber() : "?") + " ("
				+ buf.getType().getLiteral() + ") : "
				+ (buf.getSize() != null ? buf.getSize() : "<size> ?");
	}

}
