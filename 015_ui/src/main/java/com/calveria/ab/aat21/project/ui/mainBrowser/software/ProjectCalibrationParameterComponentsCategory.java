/*
 * Registers a category node directly under the project software category at priority 550 and
 * inherits all of its content and behavior from the ARPackage superclass.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.software;

import com.calveria.commons.treeviewer.Tree;

@Tree(parents = ProjectSoftwareCategory.ID, priority = 550)
public class ProjectCalibrationParameterComponentsCategory extends ARPackageCalibrationParameterComponentsCategory {

	public static final String ID = "com.calveria.ab.aat21.ui.mainBrowser.software.ProjectCalibrationParameterComponentsCategory";

}
