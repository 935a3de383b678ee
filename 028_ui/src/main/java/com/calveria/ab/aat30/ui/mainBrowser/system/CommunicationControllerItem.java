/*
 * Shows a CommunicationController in the tree by its short name; getText is the one method it
 * overrides.
 */
package com.calveria.ab.aat30.ui.mainBrowser.system;

import autosar3x.system.fibex.fibexcore.coretopology.CommunicationController;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;

/**
 * Tree node representing a CommunicationController
 *
 */

public class CommunicationControllerItem extends AbstractItem{
	@Override
	public String getText(Object object) {
		return ((CommunicationController) object).getShortName();		
	}

}
