/*
 * Tree item for a ModeDeclaration, labeled by short name, with a single delete action that works
 * on the whole current tree selection.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.software;

import autosar3x.swcomponent.modedeclaration.ModeDeclaration;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.ab.common30.ui.extendedapi.swcomponent.ModeDeclaration_ExtendedApi;
import com.calveria.commons.treeviewer.Tree;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.ui.EMFEditUIPlugin;
import org.eclipse.jface.action.IAction;

@Tree(parents = "default", extendedClasses = ModeDeclaration.class)
public class ModeDeclarationModeDeclarationsItem extends AbstractItem {

	/** Tree id */
	public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.software.ModeDeclarationModeDeclarationsItem";

	@Override
	public String getText(Object object) {
		return ((ModeDeclaration) object).getShortName();
	}

	@Override
	public List<IAction> getActions(Object port) {
		// The menu label is EMF's localized Delete text, so it matches the other EMF editors.
		return Arrays.asList(action(EMFEditUIPlugin.INSTANCE.getString("_UI_Delete_menu_item"), "delete"));
	}
	
	/**
	 * The element argument is not read. Every selected EObject that is a ModeDeclaration is
	 * deleted in one call, and other selected objects are skipped.
	 */
	public void delete(ModeDeclaration element) {
		List<ModeDeclaration> elements = new ArrayList<ModeDeclaration>();
		for (EObject e : getSelectedEObjects()) {
			if (e instanceof ModeDeclaration) {
				elements.add((ModeDeclaration) e);
			}
		}
		ModeDeclaration_ExtendedApi.delete(elements);
		// Refreshes the tree after the model change so the deleted nodes are no longer shown.
		refreshAll();
	}

	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/ModeDeclaration.gif";
	}

}
