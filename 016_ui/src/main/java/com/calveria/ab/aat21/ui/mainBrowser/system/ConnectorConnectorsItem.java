/*
 * Browser tree item for a topology connector, labelled with its short name followed by its
 * communication port's reference name in parentheses.
 */
package com.calveria.ab.aat21.ui.mainBrowser.system;

import autosar21.system.topology.Connector;

import com.calveria.ab.common21.ui.treeitems.AbstractItem;
import com.calveria.ab.common21.utils.IdentifiableUtil21;

public class ConnectorConnectorsItem extends AbstractItem {

	@Override
	public String getText(Object object) {
		Connector con = (Connector) object;
		return con.getShortName()+" ("+IdentifiableUtil21.getRefName(con.getCommPort())+")";
	}

}
