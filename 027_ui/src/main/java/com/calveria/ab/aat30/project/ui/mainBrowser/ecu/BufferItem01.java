/*
 * Tree item for peripheral Buffer objects whose label is built from the buffer's number, type
 * literal and size, with "?" placeholders for a missing number or size.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.ecu;

import autosar3x.ecuresource.peripherals.Buffer;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.commons.treeviewer.Tree;

@Tree(parents="default", extendedClasses=Buffer.class)
public class BufferItem01 extends AbstractItem {
	public static final String ID = "com.calveria.ab.aat30.project.ui.mainBrowser.ecu.BufferItem01";

	@Override
	public String getText(Object object) {
		// With number 2 and size 16 the label reads "Buffer 2 (<type literal>) : 16"; with both
		// null it reads "Buffer ? (<type literal>) : <size> ?".
		Buffer buf = (Buffer) object;
		return new StringBuilder()
			.append("Buffer ").append(buf.getNumber() != null ? buf.getNumber() : "?")
			.append(" (").append(buf.getType().getLiteral()).append(") : ")
			.append(buf.getSize() != null ? buf.getSize() : "<size> ?")
			.toString();
	}
	
	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/trelement.gif";
	}
}
