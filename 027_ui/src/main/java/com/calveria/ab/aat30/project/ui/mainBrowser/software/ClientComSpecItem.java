/*
 * Tree item for a ClientComSpec under the default parent. It is labelled by PrintService and has a
 * single delete action that removes the spec from the model through EcoreUtil.remove.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.software;

import autosar3x.swcomponent.communication.ClientComSpec;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.ab.common30.print.PrintService;
import com.calveria.commons.treeviewer.Tree;

import java.util.Arrays;
import java.util.List;

import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.edit.ui.EMFEditUIPlugin;
import org.eclipse.jface.action.IAction;

@Tree(parents = "default", extendedClasses = ClientComSpec.class)
public class ClientComSpecItem extends AbstractItem{

	public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.software.ClientComSpecItem"; //$NON-NLS-1$

	public String getText (Object object) {
		return PrintService.instance.print(object);

	}
	
	public List<IAction> getActions(Object clientComSpecObject) {
		// The label comes from the EMF edit UI plugin's delete menu string, and "delete" is the
		// same text as the method below.
		return Arrays.asList( 
				action(EMFEditUIPlugin.INSTANCE.getString("_UI_Delete_menu_item"),"delete") //$NON-NLS-1$ //$NON-NLS-2$
		);
	}
	public void delete(ClientComSpec currentClientComSpec) {
		// EcoreUtil.remove detaches the spec from whatever contains it in the model.
		EcoreUtil.remove(currentClientComSpec);
	}
	

	public String getImageName(Object element) {
		return "/icons/full/obj16/ClientComSpec.gif"; //$NON-NLS-1$
	}
	
}
