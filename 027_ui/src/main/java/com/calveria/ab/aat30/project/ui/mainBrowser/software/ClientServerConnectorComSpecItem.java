/*
 * Tree item for a ClientComSpec under the default parent, with a single delete action that removes
 * the spec through EcoreUtil.remove. It registers for the same class and parent as
 * ClientComSpecItem, but defines no getText of its own.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.software;

import autosar3x.swcomponent.communication.ClientComSpec;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.commons.treeviewer.Tree;

import java.util.Arrays;
import java.util.List;

import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.edit.ui.EMFEditUIPlugin;
import org.eclipse.jface.action.IAction;

@Tree(parents = "default", extendedClasses = ClientComSpec.class)
public class ClientServerConnectorComSpecItem extends AbstractItem {

	public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.software.ClientServerConnectorComSpecItem"; //$NON-NLS-1$

	public List<IAction> getActions(Object clientServerConnectorComSpecObject) {
		// The label is the EMF edit UI plugin's delete menu string, and "delete" is the same text
		// as the method below.
		return Arrays.asList( 
				action(EMFEditUIPlugin.INSTANCE.getString("_UI_Delete_menu_item"),"delete") //$NON-NLS-1$ //$NON-NLS-2$
		);
	}
	public void delete(ClientComSpec currentClientServerConnectorComSpec) {
		// EcoreUtil.remove takes the spec out of its containing object in the model.
		EcoreUtil.remove(currentClientServerConnectorComSpec);
	}
	

	public String getImageName(Object element) {
		return "/icons/full/obj16/ClientComSpec.gif"; //$NON-NLS-1$
	}
}
