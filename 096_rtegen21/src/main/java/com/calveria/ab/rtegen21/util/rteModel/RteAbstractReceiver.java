package com.calveria.ab.rtegen21.util.rteModel;

/**
 * Abstract class for a Receipter operation for variable RTE variable operations (ex: read)
 */
public abstract class RteAbstractReceiver extends RteAbstractObject {
	/**
	 * Package-private buffer with no accessor, so only this package sets it.
	 */
	RteBuffer rteBuffer;
}
