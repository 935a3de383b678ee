/*
 * Places the inherited network management PDU category under the project PDU category with
 * priority 500, the highest value among those siblings.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.system;

import com.calveria.commons.treeviewer.Tree;

@Tree(parents = "com.calveria.ab.aat30.ui.mainBrowser.system.ProjectSystemCategory/com.calveria.ab.aat30.ui.mainBrowser.system.ProjectSystemCommunicationCategory/com.calveria.ab.aat30.ui.mainBrowser.system.ProjectPdusCategory", priority = 500)
public class ProjectPdusNetworkManagementCategory extends PdusNetworkManagementCategory {

    public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.system.ProjectPdusNetworkManagementCategory";
}
