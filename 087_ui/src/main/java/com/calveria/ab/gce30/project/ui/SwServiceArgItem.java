/*
 * Labels a SwServiceArg with its short name and picks one of two icons, depending on whether the
 * argument is its enclosing entry's return value.
 */
package com.calveria.ab.gce30.project.ui;

import autosar3x.bswmodule.bswinterfaces.BswModuleEntry;
import autosar3x.commonstructure.serviceprocesstask.SwServiceArg;

import com.calveria.commons.treeviewer.Tree;

import org.eclipse.emf.ecore.EObject;

@Tree(parents = "com.calveria.ab.gce30.project.ui.bmd.database.ServiceArgsBswModuleEntriesCategory", extendedClasses = SwServiceArg.class)
public class SwServiceArgItem extends AbstractItem {
	
	public static final String ID = "com.calveria.ab.gce30.project.ui.SwServiceArgItem";

	public String getText(Object object) {
		SwServiceArg e = (SwServiceArg) object;
		return e.getShortName();
	}

	@Override
	public String getImageName(Object element) {
		SwServiceArg e = (SwServiceArg) element;
		if (((EObject) e).eContainer() instanceof BswModuleEntry) {
			BswModuleEntry bme = (BswModuleEntry) ((EObject) e).eContainer();
			// This is an identity comparison. The return icon is used only when this very object
			// is the containing BswModuleEntry's service return; an argument held elsewhere gets
			// the plain icon.
			if (bme.getSwServiceReturn() == e) {
				return "/icons/full/obj16/SwServiceArgReturn.gif";
			}
		}
		return "/icons/full/obj16/SwServiceArg.gif";
	}

}
