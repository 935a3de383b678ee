/*
 * Shows a calibration parameter component type when it is the child of a component prototype,
 * under the same file and project delegating providers as the atomic item. The label is the short
 * name, the icon is fixed, and the definition context is the same single string the atomic item
 * returns. The delete method ignores its argument and works on the current selection. It gathers
 * atomic and calibration types together and passes them to
 * ComponentType_ExtendedApi.deleteAtomicCalprm in one call.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.software;

import autosar3x.swcomponent.components.AtomicSoftwareComponentType;
import autosar3x.swcomponent.components.CalprmComponentType;
import autosar3x.swcomponent.components.ComponentType;

import com.calveria.ab.aat30.project.ui.AbstractReferenceItem;
import com.calveria.ab.common30.ui.extendedapi.swcomponent.ComponentType_ExtendedApi;
import com.calveria.commons.treeviewer.Tree;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EObject;

/**
 * 
 * The Class CompositeComponentCalprmComponentTypeCalibrationParameterComponentsItem.
 */
@Tree(parents = "com.calveria.ab.aat30.ui.mainBrowser.software.ComponentPrototypeComponentPrototypesItem", extendedClasses = CalprmComponentType.class, onlyDelegatings = {
	FileDelegatingItemProvider.class, ProjectDelegatingItemProvider.class } )
public class CompositeComponentCalprmComponentTypeCalibrationParameterComponentsItem extends AbstractReferenceItem {
	
	/**
	 * 
	 * CompositeComponentCalprmComponentType ID .
	 */
	public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.software.CompositeComponentCalprmComponentTypeCalibrationParameterComponentsItem";

	/* (non-Javadoc)
	 * @see com.calveria.ab.aat30.project.ui.AbstractItem#getText(java.lang.Object)
	 */
	@Override
	public String getText(Object object) {
		return ((CalprmComponentType)object).getShortName();
	}


	/**
	 * Delete.
	 * 
	 * @param currentAtomic
	 *            currentAtomic
	 */
	public void delete(CalprmComponentType currentAtomic) {
		// Atomic and calibration types are collected into one list, so a mixed selection is
		// deleted in a single call.
		List<ComponentType> comps = new ArrayList<ComponentType>();
		for (EObject e : getSelectedEObjects()){
			// For example, selecting one atomic type, one calibration type and one prototype
			// passes two objects; the prototype is skipped.
			if (e instanceof AtomicSoftwareComponentType || e instanceof CalprmComponentType)
				comps.add((ComponentType)e);
		}
		ComponentType_ExtendedApi.deleteAtomicCalprm(comps);
	}


	/* (non-Javadoc)
	 * @see com.calveria.ab.aat30.project.ui.AbstractReferenceItem#getDefinitionParentContexts()
	 */
	@Override
	protected List<String> getDefinitionParentContexts() {
		List<String> contexts = new ArrayList<String>();
		// This is the same context string the atomic item builds, including the platform-dependent
		// File.pathSeparator, so both kinds of type share one definition parent path.
		contexts.add("com.calveria.ab.aat30.ui.mainBrowser.software.ProjectSoftwareCategory" + File.pathSeparator
				+ "com.calveria.ab.aat30.ui.mainBrowser.software.ProjectAtomicComponentsCategory");
		return contexts;
	}

	/* (non-Javadoc)
	 * @see com.calveria.ab.aat30.project.ui.AbstractItem#getImageName(java.lang.Object)
	 */
	public String getImageName(Object element) {
		return "/icons/full/obj16/CalprmComponentType.gif";
	}
}
