package com.calveria.ab.gce21.ui.epc.treeitems.ecuconfigurations;

import com.calveria.ab.common21.ui.treeitems.AbstractItem;

public class REFStringIncludedBundlesItem extends AbstractItem {

	/**
	 * This method returns the text which is displayed into the TreeViewer
	 * for the parameter
	 *
	 */
	public String getText(Object aModuleDef) {		
		// Every item shows this fixed label; the argument is not read.
		return "MyBundle";
	}

}
