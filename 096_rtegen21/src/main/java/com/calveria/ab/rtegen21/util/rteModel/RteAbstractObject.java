package com.calveria.ab.rtegen21.util.rteModel;

import com.calveria.ab.rtegen21.generator.printer.RtePrinter;
import com.calveria.ab.rtegen21.generator.transformer.Transformer;

/**
 * Abstract class for a RTE variable
 */
public abstract class RteAbstractObject {
	/**
	 * Package-private, so classes in this package, such as Rte's constructor, assign it directly.
	 */
	Transformer transformer;
	
	/**
	 * @return the transformer
	 */
	public Transformer getTransformer() {
		return transformer;
	}

	/**
	 * @param transformer the transformer to set
	 */
	public void setTransformer(Transformer transformer) {
		this.transformer = transformer;
	}

	/**
	 * Package-private abstract, so a concrete subclass must be in this package.
	 */
	abstract void printUsing(RtePrinter visitor);
}
