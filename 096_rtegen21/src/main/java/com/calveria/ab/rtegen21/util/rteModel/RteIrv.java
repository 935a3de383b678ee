/*
 * Holds the Rte it belongs to and takes the shared transformer from it at construction, so rte
 * must not be null.
 */
package com.calveria.ab.rtegen21.util.rteModel;

import com.calveria.ab.rtegen21.generator.printer.RtePrinter;

public class RteIrv extends RteAbstractObject {
	private Rte rte;

	public RteIrv(Rte rte) {
		this.rte = rte;
		transformer = getRte().getTransformer();
	}

	public Rte getRte() {
		return rte;
	}

	@Override
	public void printUsing(RtePrinter visitor) {
		visitor.print(this);
	}
}
