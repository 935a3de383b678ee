/*
 * Shows the atomic component type that a component prototype references, as a reference item
 * beneath ComponentPrototypeComponentPrototypesItem. It picks an icon name from the concrete kind
 * of type and supplies one definition parent context built from two category IDs.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.software;

import autosar21.swcomponent.components.AtomicSoftwareComponentType;
import autosar21.swcomponent.components.CalprmComponentType;
import autosar21.swcomponent.components.SensorActuatorSoftwareComponentType;
import autosar21.swcomponent.components.ServiceComponentType;

import com.calveria.ab.aat21.project.ui.AbstractReferenceItem;
import com.calveria.commons.treeviewer.Tree;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@Tree(
		parents =  { "com.calveria.ab.aat21.ui.mainBrowser.software.ComponentPrototypeComponentPrototypesItem" }, //$NON-NLS-1$
		extendedClasses = AtomicSoftwareComponentType.class)
public class CompositeComponentAtomicComponentTypeItem extends AbstractReferenceItem {

	/**
	 * ID
	 */
	public static final String ID = "com.calveria.ab.aat21.ui.mainBrowser.software.CompositeComponentAtomicComponentTypeItem"; //$NON-NLS-1$
	
	@Override
	public String getText(Object object) {
		return ((AtomicSoftwareComponentType)object).getShortName();
	}
	
	@Override
	protected String getImageName(Object obj) {
		// The specific kinds are tested before the general AtomicSoftwareComponentType branch.
		// That branch therefore catches only atomic types matching none of them and gives them the
		// application icon, and any other object falls back to the superclass.
		if (obj instanceof SensorActuatorSoftwareComponentType) {
			return "SensorActuatorSoftwareComponentType"; //$NON-NLS-1$
		} else if (obj instanceof ServiceComponentType) {
			return "ServiceComponentType"; //$NON-NLS-1$
		} else if (obj instanceof CalprmComponentType) {
			return "CalprmComponentType"; //$NON-NLS-1$
		} else if (obj instanceof AtomicSoftwareComponentType) {
			return "ApplicationSoftwareComponentType"; //$NON-NLS-1$
		}
		return super.getImageName(obj);
	}

	@Override
	protected List<String> getDefinitionParentContexts() {
		List<String> contexts = new ArrayList<String>();
		// The single context joins the software and atomic-components category IDs with
		// File.pathSeparator, whose character differs by platform.
		contexts.add("com.calveria.ab.aat21.ui.mainBrowser.software.ProjectSoftwareCategory" //$NON-NLS-1$
				+ File.pathSeparator 
				+ "com.calveria.ab.aat21.ui.mainBrowser.software.ProjectAtomicComponentsCategory"); //$NON-NLS-1$
		
		return contexts;
	}

}
