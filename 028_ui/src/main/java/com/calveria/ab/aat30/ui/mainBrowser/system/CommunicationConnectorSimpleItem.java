/*
 * Shows a CommunicationConnector by its short name only; getText is the one method it overrides,
 * so it lists no port instances.
 */
package com.calveria.ab.aat30.ui.mainBrowser.system;

import autosar3x.system.fibex.fibexcore.coretopology.CommunicationConnector;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;

/**
 * Tree node representing a CommunicationConnector
 *
 */

public class CommunicationConnectorSimpleItem extends AbstractItem {
	@Override
	public String getText(Object object) {
		return ((CommunicationConnector) object).getShortName();		
	}
}
