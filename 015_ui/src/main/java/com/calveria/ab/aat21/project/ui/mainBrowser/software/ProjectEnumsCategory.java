/*
 * Nests this category below the commons category through the slash-joined software/commons path,
 * at priority 200.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.software;

import com.calveria.commons.treeviewer.Tree;

@Tree(parents = ProjectSoftwareCategory.ID + '/' + ProjectCommonsCategory.ID, priority = 200)
public class ProjectEnumsCategory extends ARPackageEnumsCategory {
    public static final String ID = "com.calveria.ab.aat21.ui.mainBrowser.software.ProjectEnumsCategory";
}
