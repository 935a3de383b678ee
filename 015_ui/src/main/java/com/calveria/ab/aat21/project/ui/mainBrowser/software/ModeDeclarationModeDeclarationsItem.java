/*
 * Shows a ModeDeclaration by its short name and offers a single Delete action whose handler
 * removes all selected mode declarations through ModeDeclaration_ExtendedApi and then calls
 * refreshAll.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.software;

import autosar21.swcomponent.modedeclaration.ModeDeclaration;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.ab.aat21.ui.extendedapi.swcomponent.ModeDeclaration_ExtendedApi;
import com.calveria.commons.treeviewer.Tree;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.ui.EMFEditUIPlugin;
import org.eclipse.jface.action.IAction;

@Tree(
		parents = "default",
		extendedClasses = ModeDeclaration.class 
)
public class ModeDeclarationModeDeclarationsItem extends AbstractItem {
	
	public final static String ID = "com.calveria.ab.aat21.ui.mainBrowser.software.ModeDeclarationModeDeclarationsItem"; //$NON-NLS-1$
	
	@Override
	public String getText(Object object) {
		return ((ModeDeclaration)object).getShortName();
	}
	
	@Override
	public List<IAction> getActions(Object port) {
		// The label is EMF's stock delete menu text, and the second string names the delete method
		// below by its exact spelling.
		return Arrays.asList(action(EMFEditUIPlugin.INSTANCE.getString("_UI_Delete_menu_item"), "delete")); //$NON-NLS-1$ //$NON-NLS-2$
	}
	
	public void delete(ModeDeclaration element){
		// Deletes every selected mode declaration, not only the given element
		List<ModeDeclaration> elements = new ArrayList<ModeDeclaration>();
		for (EObject e : getSelectedEObjects()){
			// Other selected object types are skipped, so a mixed selection deletes only its mode
			// declarations; with none selected, an empty list is passed on.
			if (e instanceof ModeDeclaration)
				elements.add((ModeDeclaration)e);
		}
		ModeDeclaration_ExtendedApi.delete(elements);
		// The refresh comes after the delete so the tree no longer shows the removed nodes.
		refreshAll();
	}
	
	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/ModeDeclaration.gif";
	}

}
