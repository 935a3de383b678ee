/*
 * Shows software compositions in the tree with generic text and offers one Delete action. The
 * action deletes every selected composition at once through the extended API and then refreshes
 * all views.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.system;

import autosar21.system.SoftwareComposition;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.ab.aat21.ui.extendedapi.system.SoftwareComposition_ExtendedApi;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.commons.treeviewer.Tree;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.ui.EMFEditUIPlugin;
import org.eclipse.jface.action.IAction;

/**
 * TreeViewer item for software compositions.
 */
@Tree(parents = "default", extendedClasses = SoftwareComposition.class)
public class SoftwareCompositionItem extends AbstractItem {

	public final static String ID = "com.calveria.ab.aat21.ui.mainBrowser.system.SoftwareCompositionItem"; //$NON-NLS-1$

	@Override
	public String getText(Object o) {
		return UiUtil.getText(o);
	}

	@Override
	public List<IAction> getActions(Object element) {
		// The menu label is the EMF edit plugin's localized delete text. The second argument
		// matches the name of the delete method below.
		return Arrays.asList(action(EMFEditUIPlugin.INSTANCE.getString("_UI_Delete_menu_item"), "delete")); //$NON-NLS-1$
	}

	/**
	 * The element argument is not read. The list is rebuilt from the current selection instead, so
	 * a multi-selection is deleted in a single call.
	 */
	public void delete(SoftwareComposition element) {
		List<SoftwareComposition> elements = new ArrayList<SoftwareComposition>();
		// Selected objects of other types are skipped. If nothing matches, the extended API
		// receives an empty list.
		for (EObject e : getSelectedEObjects()) {
			if (e instanceof SoftwareComposition) {
				elements.add((SoftwareComposition) e);
			}
		}
		SoftwareComposition_ExtendedApi.delete(elements);
		// Refreshes after deletion so that the removed nodes disappear from the views.
		refreshAll();
	}

	public SoftwareCompositionItem() {
		super();
	}

	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/trelement.gif";
	}
	
}
