/*
 * Calling initializationWizardforDataElements shows an informational message through dialogUtil;
 * no children or actions are defined here.
 */
package com.calveria.ab.aat30.ui.mainBrowser.software;

import autosar3x.genericstructure.infrastructure.autosar.ARPackage;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;

public class ARPackagePortInterfacesCategory extends AbstractItem {

	public void initializationWizardforDataElements(final ARPackage currentARPackage) {
		
		dialogUtil.info("Wizard to do");
		
		}

}
