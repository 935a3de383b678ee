package com.calveria.ab.aat21.project.ui.mainBrowser.ecu;

import autosar21.ecuresource.peripherals.Buffer;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.commons.treeviewer.Tree;

/**
 * 
 *         This meta-class represents the ability to express the characteristic
 *         of a buffer supported by an ECU to be used for communication, such as
 *         in a calibration protocol (CCP/xcp) or for measuring.
 * 
 */
@Tree(parents = { "default" }, extendedClasses = { Buffer.class })
public class BufferItem01 extends AbstractItem {

	/**
	 * Tree identification
	 */
	public static final String ID = "com.calveria.ab.aat21.project.ui.mainBrowser.ecu.BufferItem01";

	@Override
	public String getText(Object object) {
		// A null number shows as "?" and a null size as "<size> ?". For example, number 3, size
		// 256 gives "Buffer 3 (<literal>) : 256".
		final Buffer buf = (Buffer) object;
		return "Buffer " + (buf.getNumber() != null ? buf.getNumber() : "?") +
				" (" + buf.getType().getLiteral() + ") : " +
				(buf.getSize() != null ? buf.getSize() : "<size> ?");
	}

	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/trelement.gif";
	}

}
