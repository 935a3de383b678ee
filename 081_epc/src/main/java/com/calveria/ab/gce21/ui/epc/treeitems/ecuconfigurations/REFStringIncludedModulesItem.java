package com.calveria.ab.gce21.ui.epc.treeitems.ecuconfigurations;

import com.calveria.ab.common21.ui.treeitems.AbstractItem;
import com.calveria.ab.common21.utils.IdentifiableUtil21;

public class REFStringIncludedModulesItem extends AbstractItem {

	/**
	 * This method returns the text which is displayed into the TreeViewer
	 * for the parameter
	 *
	 */
	public String getText(Object aModuleDef) 
	{		
		// The label is the reference name of the referenced object.
		return IdentifiableUtil21.getRefName(aModuleDef);
	}
}
