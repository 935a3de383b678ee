package com.calveria.ab.common20.utils;

import autosar20.ecucdescription.ModuleConfiguration;

public class EpcUtil {

	/** Module Configuration Description : design **/
	public static final String DESIGN = "design";

	public static boolean isDesignModuleConfiguration(ModuleConfiguration moduleConf) {

		// TODO EPC API
		return false;
	}
}
