/*
 * Supplies the label and icon for a composition type shown as a reference under component
 * prototypes, and gives the one parent-context path where its definition is listed.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.software;

import autosar3x.swcomponent.composition.CompositionType;

import com.calveria.ab.aat30.project.ui.AbstractReferenceItem;
import com.calveria.commons.treeviewer.Tree;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/* Tree Declaration : references
 */
@Tree(
	parents={"com.calveria.ab.aat30.ui.mainBrowser.software.ComponentPrototypeComponentPrototypesItem"},
	extendedClasses = { CompositionType.class }
	)
public class CompositionTypeReferenceItem extends AbstractReferenceItem {
	public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.software.CompositionTypeReferenceItem";
	
	/**
	 * find the parent contexts
	 * @return the context
	 */
	@Override
	protected List<String> getDefinitionParentContexts() {
		List<String> contexts = new ArrayList<String>();
		// The two category IDs are joined into one path with File.pathSeparator, so the separator
		// is ";" on Windows and ":" elsewhere.
		contexts.add("com.calveria.ab.aat30.ui.mainBrowser.software.ProjectSoftwareCategory" + File.pathSeparator + "com.calveria.ab.aat30.ui.mainBrowser.software.ProjectCompositeComponentsCategory");
		return contexts;
	}
	
	@Override
	public String getText(Object object) {
		// Any object that is not a CompositionType fails this cast with a ClassCastException.
		CompositionType ct = (CompositionType)object;
		return ct.getShortName();
	}
	
	/**
	 * The image name of the file representing a composition type.
	 */
	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/CompositionType.gif";
	}
}
