/*
 * Labels a communication cluster under a system by its short name. Its icon path is built by
 * appending, to full/obj16/, the simple name of the first interface implemented by the object's
 * runtime class.
 */
package com.calveria.ab.aat30.ui.mainBrowser.system;

import autosar3x.system.fibex.fibexcore.coretopology.CommunicationCluster;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;

/**
 * ItemProvider for CommunicationCluster in system role
 * 
 */
public class SystemCommunicationClusterItem extends AbstractItem {

	@Override
	public String getText(Object object) {
		CommunicationCluster current = (CommunicationCluster)object;
		return  current.getShortName();
	}
	
	@Override
	protected String getImageName(Object object) {
		return "full/obj16/"+object.getClass().getInterfaces()[0].getSimpleName();
	}
}
