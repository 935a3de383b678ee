/*
 * Stateless model object whose only behaviour is handing itself to the printer's matching
 * overload.
 */
package com.calveria.ab.rtegen21.util.rteModel;

import com.calveria.ab.rtegen21.generator.printer.RtePrinter;

/**
 * Empty model object.
 */
public class MemoryMapping extends RteAbstractObject {

	@Override
	public void printUsing(RtePrinter visitor) {
		visitor.print(this);
	}
}
