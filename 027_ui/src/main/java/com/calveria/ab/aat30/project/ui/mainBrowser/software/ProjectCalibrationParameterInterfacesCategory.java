/*
 * Declares the calibration parameter interfaces category at priority 300. Its parents value is the
 * software and port interfaces IDs joined by a slash into one path string, and all behavior comes
 * from ARPackageCalibrationParameterInterfacesCategory.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.software;

import com.calveria.commons.treeviewer.Tree;

@Tree(parents = ProjectSoftwareCategory.ID + "/" + ProjectPortInterfacesCategory.ID, priority = 300)
public class ProjectCalibrationParameterInterfacesCategory extends ARPackageCalibrationParameterInterfacesCategory {

	/** identifier. */
	public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.software.ProjectCalibrationParameterInterfacesCategory"; //$NON-NLS-1$
}
