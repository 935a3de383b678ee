/*
 * Extends the file dependency controller with replace actions for a library dependency's maximum
 * and minimum version, inheriting the rest unchanged.
 */
package com.calveria.ab.common21.ui.properties.autosar21.swcomponent.implementation;

import autosar21.swcomponent.implementation.DependencyOnLibrary;

public class DependencyOnLibraryController extends DependencyOnFileController {

	public void maxVersionReplaceAction(
			DependencyOnLibrary currentDependencyOnLibrary) {
		currentDependencyOnLibrary.getMaxVersion();
	}

	public void minVersionReplaceAction(
			DependencyOnLibrary currentDependencyOnLibrary) {
		currentDependencyOnLibrary.getMinVersion();
	}
}
