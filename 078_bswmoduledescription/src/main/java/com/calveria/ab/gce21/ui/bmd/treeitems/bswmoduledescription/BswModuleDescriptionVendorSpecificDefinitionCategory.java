/*
 * Shows, under a BswModuleDescription node, the vendor-specific module definition it references as
 * a single child, or no children when none is set.
 */
package com.calveria.ab.gce21.ui.bmd.treeitems.bswmoduledescription;

import autosar21.bswmodule.BswModuleDescription;
import autosar21.ecucparameterdef.ModuleDef;

import com.calveria.ab.common21.ui.treeitems.AbstractItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class BswModuleDescriptionVendorSpecificDefinitionCategory extends
		AbstractItem {

	public Collection<?> getChildren(final Object bswModuleDescriptionObject) {
		BswModuleDescription bswModuleDescription = (BswModuleDescription) bswModuleDescriptionObject;
		// A new list is built on every call and holds either zero or one ModuleDef.
		final List<ModuleDef> result = new ArrayList<ModuleDef>();
		ModuleDef vendorSpecificModuleDef = bswModuleDescription
				.getVendorSpecificModuleDef();
		if (vendorSpecificModuleDef != null) {
			result.add(vendorSpecificModuleDef);
		}
		return result;
	}

}
