package com.calveria.ab.common21.utils;

import autosar21.ecucdescription.ModuleConfiguration;
import autosar21.genericstructure.commonpatterns.specialdata.Sdg;

import java.util.Iterator;

public class EpcUtil {

	public static final String DESIGN = "design";

/**
 * Test if a ModuleConfiguration is a design module configuration i.e.
 * it has a SDG with the field GID = "design"
 *
 * @param moduleConf ModuleConfiguration to test
 *
 * @return TRUE if a ModuleConfiguration is a design ModuleConfiguration. If not, FALSE is returned.
 */
public static boolean isDesignModuleConfiguration ( ModuleConfiguration moduleConf) {
		// check if admin data are specified for this module configuration
		if( moduleConf.getAdminData()==null ) return false;
		Iterator<?> iterator = moduleConf.getAdminData().getSdgs().iterator();
		while( iterator.hasNext() ) {
			Sdg sdg = (Sdg) iterator.next();
			// The GID must match exactly, including case, and only top-level SDGs are checked. The
			// first match ends the scan, and every element is assumed to be an Sdg.
			if( sdg.getGid().equals(DESIGN)) return true;
		}
		return false;
	}

}
