package com.calveria.ab.rtegen21.util.rteModel;

/**
 * Abstract class for a Sender operation for variable RTE variable operations (ex: write, send, init ...)
 */
public abstract class RteAbstractSender extends RteAbstractObject {
	/**
	 * Package-private buffer with no accessor, so only this package sets it.
	 */
	RteBuffer rteBuffer;
}
