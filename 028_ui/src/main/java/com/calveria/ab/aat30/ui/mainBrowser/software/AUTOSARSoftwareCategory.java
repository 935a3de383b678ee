package com.calveria.ab.aat30.ui.mainBrowser.software;

import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.genericstructure.infrastructure.autosar.AUTOSAR;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.UiUtil;

import java.util.Collections;

import org.eclipse.core.runtime.OperationCanceledException;

/** This class is responsible for displaying and managing AUTOSAR software packages
 *
 */

public class AUTOSARSoftwareCategory extends AbstractItem {

	/*---------------------------------------------------------------------------------------------*/

	public void showHiddenPackages(AUTOSAR currentAUTOSAR) {
	}
	/*---------------------------------------------------------------------------------------------*/
	/** Create a root package in the AUTOSAR model
	@param currentAbstractResource AUTOSAR model
	/*---------------------------------------------------------------------------------------------*/

	public void createRootPackage(AUTOSAR currentAbstractResource) throws OperationCanceledException {
		// Creation is left to UiUtil, which is given this item. If it throws
		// OperationCanceledException, nothing is shown in the view.
		ARPackage newRootPackage = UiUtil.createRootPackage(this, currentAbstractResource);
		// show view
		showObjectsInView(Collections.singleton(newRootPackage));
	}
}
