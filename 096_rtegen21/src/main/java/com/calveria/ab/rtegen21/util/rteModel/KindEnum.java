/*
 * Tags each calibration parameter as external, per-instance local or shared local.
 */
package com.calveria.ab.rtegen21.util.rteModel;

public enum KindEnum{
	LocalShared,
	LocalPerInstance,
	External
}
