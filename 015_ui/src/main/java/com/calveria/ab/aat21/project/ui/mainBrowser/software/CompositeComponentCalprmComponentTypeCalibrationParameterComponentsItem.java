/*
 * Shows a calibration parameter component type that a component prototype references, as a
 * reference item with a fixed icon. It uses the same definition parent context as the atomic type
 * item, and its delete removes selected atomic and calibration types together.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.software;

import autosar21.swcomponent.components.AtomicSoftwareComponentType;
import autosar21.swcomponent.components.CalprmComponentType;
import autosar21.swcomponent.components.ComponentType;

import com.calveria.ab.aat21.project.ui.AbstractReferenceItem;
import com.calveria.ab.aat21.ui.extendedapi.swcomponent.ComponentType_ExtendedApi;
import com.calveria.commons.treeviewer.Tree;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EObject;

@Tree(
		parents =  { "com.calveria.ab.aat21.ui.mainBrowser.software.ComponentPrototypeComponentPrototypesItem" }, //$NON-NLS-1$
		extendedClasses = CalprmComponentType.class)
public class CompositeComponentCalprmComponentTypeCalibrationParameterComponentsItem extends AbstractReferenceItem {

	/**
	 * ID
	 */
	public static final String ID = "com.calveria.ab.aat21.ui.mainBrowser.software.CompositeComponentCalprmComponentTypeCalibrationParameterComponentsItem"; //$NON-NLS-1$
	
	@Override
	public String getText(Object object) {
		return ((CalprmComponentType)object).getShortName();
	}

	// The parameter is ignored. Every selected AtomicSoftwareComponentType or CalprmComponentType
	// is collected, other selected objects are skipped, and the combined list goes to
	// ComponentType_ExtendedApi.deleteAtomicCalprm in one call.
	public void delete(final CalprmComponentType currentAtomic) {
		List<ComponentType> comps = new ArrayList<ComponentType>();
		for (EObject e : getSelectedEObjects()) {
			if (e instanceof AtomicSoftwareComponentType || e instanceof CalprmComponentType) {
				comps.add((ComponentType) e);
			}
		}
		ComponentType_ExtendedApi.deleteAtomicCalprm(comps);
	}
	
	@Override
	protected List<String> getDefinitionParentContexts() {
		List<String> contexts = new ArrayList<String>();
		// This context string is the same as the one in CompositeComponentAtomicComponentTypeItem,
		// so both kinds of referenced type report the same category path.
		contexts.add("com.calveria.ab.aat21.ui.mainBrowser.software.ProjectSoftwareCategory" //$NON-NLS-1$
				+ File.pathSeparator 
				+ "com.calveria.ab.aat21.ui.mainBrowser.software.ProjectAtomicComponentsCategory"); //$NON-NLS-1$
		return contexts;
	}

	@Override
	public String getImageName(final Object element) {
		return "/icons/full/obj16/CalprmComponentType.gif"; //$NON-NLS-1$
	}

}
