/*
 * Registers the inherited PDU category beneath the project communication category with priority
 * 200, adding nothing but its identifier.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.system;

import com.calveria.commons.treeviewer.Tree;

@Tree(parents = "com.calveria.ab.aat30.ui.mainBrowser.system.ProjectSystemCategory/com.calveria.ab.aat30.ui.mainBrowser.system.ProjectSystemCommunicationCategory", priority = 200)
public class ProjectPdusCategory extends ARPackagePdusCategory {

    public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.system.ProjectPdusCategory";
}
