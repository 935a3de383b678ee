/*
 * Places the inherited PDU group category under the project COM PDU category, given as one
 * slash-separated parent path, and adds only its own identifier.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.system;

import com.calveria.commons.treeviewer.Tree;

@Tree(parents = "com.calveria.ab.aat30.ui.mainBrowser.system.ProjectSystemCategory/com.calveria.ab.aat30.ui.mainBrowser.system.ProjectSystemCommunicationCategory/com.calveria.ab.aat30.ui.mainBrowser.system.ProjectPdusCategory/com.calveria.ab.aat30.ui.mainBrowser.system.ProjectPdusComCategory")
public class ProjectPduGroupsComCategory extends PduGroupsComCategory {

    public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.system.ProjectPduGroupsComCategory";
}
