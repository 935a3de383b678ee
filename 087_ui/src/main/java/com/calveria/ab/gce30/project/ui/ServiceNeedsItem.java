/*
 * Labels a ServiceNeeds element with its short name and the ServiceNeeds icon, tied through @Tree
 * to the ServiceNeeds class with the parent "default".
 */
package com.calveria.ab.gce30.project.ui;

import autosar3x.commonstructure.serviceneeds.ServiceNeeds;

import com.calveria.commons.treeviewer.Tree;

@Tree(parents = "default", extendedClasses = ServiceNeeds.class)
public class ServiceNeedsItem extends AbstractItem {
	
	public static final String ID = "com.calveria.ab.gce30.project.ui.ServiceNeedsItem";

	public String getText(Object object) {
		return ((ServiceNeeds)object).getShortName();
	}

	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/ServiceNeeds.gif";
	}

}
