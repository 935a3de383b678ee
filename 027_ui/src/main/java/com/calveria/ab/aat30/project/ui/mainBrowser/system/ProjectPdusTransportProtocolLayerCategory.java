/*
 * Places the inherited transport protocol PDU category under the project PDU category with
 * priority 400, between multiplexer at 300 and network management at 500.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.system;

import com.calveria.commons.treeviewer.Tree;

@Tree(parents = "com.calveria.ab.aat30.ui.mainBrowser.system.ProjectSystemCategory/com.calveria.ab.aat30.ui.mainBrowser.system.ProjectSystemCommunicationCategory/com.calveria.ab.aat30.ui.mainBrowser.system.ProjectPdusCategory", priority = 400)
public class ProjectPdusTransportProtocolLayerCategory extends PdusTransportProtocolLayerCategory {

    public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.system.ProjectPdusTransportProtocolLayerCategory";
}
