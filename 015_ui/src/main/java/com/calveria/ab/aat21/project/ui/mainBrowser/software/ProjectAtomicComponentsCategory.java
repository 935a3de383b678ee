/*
 * Shows the atomic-components category under the project's software category, with priority 300,
 * reusing all behavior of its superclass.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.software;

import com.calveria.commons.treeviewer.Tree;

@Tree(parents = "com.calveria.ab.aat21.ui.mainBrowser.software.ProjectSoftwareCategory", priority = 300)
public class ProjectAtomicComponentsCategory extends ARPackageAtomicComponentsCategory {

  public static final String ID = "com.calveria.ab.aat21.ui.mainBrowser.software.ProjectAtomicComponentsCategory";

}
