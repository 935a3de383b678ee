package com.calveria.ab.common20.ui.properties.autosar20.swcomponent.implementation;

import autosar20.swcomponent.implementation.DependencyOnLibrary;

/**
 * Adds replace actions for the library's maximum and minimum versions on top of the file
 * dependency handling.
 */
public class DependencyOnLibraryController extends DependencyOnFileController {

	// only reads the current version; nothing is replaced
	public  void maxVersionReplaceAction(DependencyOnLibrary currentDependencyOnLibrary)  {
		currentDependencyOnLibrary.getMaxVersion();
	}

	// only reads the current version; nothing is replaced
	public  void minVersionReplaceAction(DependencyOnLibrary currentDependencyOnLibrary)  {
		currentDependencyOnLibrary.getMinVersion();
	}
}
