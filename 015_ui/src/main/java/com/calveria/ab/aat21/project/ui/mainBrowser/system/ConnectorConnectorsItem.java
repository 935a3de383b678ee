/*
 * Shows each Connector under the default parent with the generic element icon and a label
 * combining its short name with the reference name of its communication port.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.system;

import autosar21.system.topology.Connector;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.commons.treeviewer.Tree;

@Tree(parents="default", extendedClasses={Connector.class})
public class ConnectorConnectorsItem extends AbstractItem {
	
	public static final String ID = "com.calveria.ab.aat21.ui.mainBrowser.system.ConnectorConnectorsItem";

	@Override
	public String getText(Object object) {
		Connector con = (Connector) object;
		// For short name C1 and a port whose reference name is P, the label reads C1 (P).
		return con.getShortName() + " (" + IdentifiableUtil21.getRefName(con.getCommPort()) + ")";
	}
	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/trelement.gif";
	}
}
