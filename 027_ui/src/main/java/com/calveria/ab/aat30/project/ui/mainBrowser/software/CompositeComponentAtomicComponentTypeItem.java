/*
 * Shows an atomic software component type when it appears as the child of a component prototype,
 * which is the prototype's type. The item applies only under the file and project delegating
 * providers listed in onlyDelegatings. The label is the short name, and the icon name is chosen by
 * testing the object's subtype. getDefinitionParentContexts returns one context string joining two
 * category IDs.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.software;

import autosar3x.swcomponent.components.ApplicationSoftwareComponentType;
import autosar3x.swcomponent.components.AtomicSoftwareComponentType;
import autosar3x.swcomponent.components.ComplexDeviceDriverComponentType;
import autosar3x.swcomponent.components.EcuAbstractionComponentType;
import autosar3x.swcomponent.components.SensorActuatorSoftwareComponentType;
import autosar3x.swcomponent.components.ServiceComponentType;

import com.calveria.ab.aat30.project.ui.AbstractReferenceItem;
import com.calveria.commons.treeviewer.Tree;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 
 * The Class CompositeComponentAtomicComponentTypeItem.
 */
@Tree(parents = "com.calveria.ab.aat30.ui.mainBrowser.software.ComponentPrototypeComponentPrototypesItem", extendedClasses = AtomicSoftwareComponentType.class, onlyDelegatings = { FileDelegatingItemProvider.class,
		ProjectDelegatingItemProvider.class } )
public class CompositeComponentAtomicComponentTypeItem extends AbstractReferenceItem {
	
	/**
	 * 
	 * CompositeComponentAtomicComponentType ID .
	 */
	public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.software.CompositeComponentAtomicComponentTypeItem";

	/* (non-Javadoc)
	 * @see com.calveria.ab.aat30.project.ui.AbstractItem#getText(java.lang.Object)
	 */
	@Override
	public String getText(Object object) {
		return ((AtomicSoftwareComponentType)object).getShortName();
	}

	/**
	 * Gets the image name.
	 * 
	 * @param obj
	 *            obj
	 * @return the image name
	 */
	@Override
	protected String getImageName(Object obj) {
		// The branches are tested from top to bottom and the first match wins. Any
		// AtomicSoftwareComponentType that matches none of the listed subtypes falls into the last
		// branch and gets the same "ApplicationSoftwareComponentType" name as a real application
		// component.
		if (obj instanceof SensorActuatorSoftwareComponentType)
			return "SensorActuatorSoftwareComponentType";
		else if (obj instanceof ServiceComponentType)
			return "ServiceComponentType";
		else if (obj instanceof EcuAbstractionComponentType)
			return "EcuAbstractionComponentType";
		else if (obj instanceof ComplexDeviceDriverComponentType)
			return "ComplexDeviceDriverComponentType";
		else if (obj instanceof ApplicationSoftwareComponentType)
			return "ApplicationSoftwareComponentType";
		else if (obj instanceof AtomicSoftwareComponentType)
			return "ApplicationSoftwareComponentType";
		// Reached only when the object is none of the types tested above, so the base class
		// decides the image.
		return super.getImageName(obj);
	}

	/* (non-Javadoc)
	 * @see com.calveria.ab.aat30.project.ui.AbstractReferenceItem#getDefinitionParentContexts()
	 */
	@Override
	protected List<String> getDefinitionParentContexts() {
		List<String> contexts = new ArrayList<String>();
		// The two category IDs are joined with File.pathSeparator, which is ':' on Unix-like
		// systems and ';' on Windows, so the exact string depends on the platform.
		contexts.add("com.calveria.ab.aat30.ui.mainBrowser.software.ProjectSoftwareCategory" + File.pathSeparator
				+ "com.calveria.ab.aat30.ui.mainBrowser.software.ProjectAtomicComponentsCategory");
		return contexts;
	}
}
