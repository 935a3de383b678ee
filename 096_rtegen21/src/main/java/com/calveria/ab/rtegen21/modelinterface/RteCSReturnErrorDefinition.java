package com.calveria.ab.rtegen21.modelinterface;

/**
 * This class contains all information which are needed to define an error return value of a
 * Client/Server Operation
 *
 */
public class RteCSReturnErrorDefinition {

	public String csInterfaceName;
	public String errorName;
	/**
	 * Integer rather than int, so an unset error code stays null.
	 */
	public Integer errorCode;
}
