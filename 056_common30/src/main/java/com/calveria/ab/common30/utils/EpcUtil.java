/*
 * Tests whether a module configuration is marked as design: it scans the special data groups of
 * its admin data for one whose gid equals DESIGN, and returns false when there is no admin data.
 */
package com.calveria.ab.common30.utils;

import autosar3x.ecucdescription.ModuleConfiguration;
import autosar3x.genericstructure.commonpatterns.specialdata.Sdg;

import java.util.Iterator;

public class EpcUtil {

	public final static String DESIGN = "design";

	public static boolean isDesignModuleConfiguration(ModuleConfiguration moduleConf) {
		if (moduleConf.getAdminData() == null)
			return false;
		Iterator iterator = moduleConf.getAdminData().getSdgs().iterator();
		while (iterator.hasNext()) {
			Sdg sdg = (Sdg) iterator.next();
			if (sdg.getGid().equals(DESIGN))
				return true;
		}
		return false;
	}

}
