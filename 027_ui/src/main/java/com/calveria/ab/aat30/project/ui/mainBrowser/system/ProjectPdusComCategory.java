/*
 * Places the inherited COM PDU category under the project PDU category with priority 100 and
 * overrides only the flag that sorts its children alphabetically.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.system;

import com.calveria.commons.treeviewer.Tree;

@Tree(parents = "com.calveria.ab.aat30.ui.mainBrowser.system.ProjectSystemCategory/com.calveria.ab.aat30.ui.mainBrowser.system.ProjectSystemCommunicationCategory/com.calveria.ab.aat30.ui.mainBrowser.system.ProjectPdusCategory", priority = 100)
public class ProjectPdusComCategory extends PdusComCategory {

    public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.system.ProjectPdusComCategory";

    @Override
    public boolean isSortedAlphabetically() {
        return true;
    }
}
