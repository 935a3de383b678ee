/*
 * Presents ServerComSpec objects as tree nodes labelled through UiUtil.getText, with a fixed icon
 * and one delete action.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.software;

import autosar3x.swcomponent.communication.ServerComSpec;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.commons.treeviewer.Tree;

import java.util.Arrays;
import java.util.List;

import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.edit.ui.EMFEditUIPlugin;
import org.eclipse.jface.action.IAction;

@Tree(parents="default", extendedClasses = ServerComSpec.class)
public class ServerComSpecItem extends AbstractItem {

    public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.software.ServerComSpecItem";

    
    @Override
    public String getText(Object object) {
        return UiUtil.getText(object);
    }
    
	@Override
	public List<IAction> getActions(Object serverComSpecObject) {
		// The delete label is taken from the EMF edit UI plugin's "_UI_Delete_menu_item" resource,
		// and the action's second argument names the delete method below.
		return Arrays.asList(
				action(EMFEditUIPlugin.INSTANCE.getString("_UI_Delete_menu_item"), "delete"));
	}
	
    public void delete(ServerComSpec currentServerComSpec) {
    	// EcoreUtil.remove detaches the com spec from its container or resource; nothing else is
    	// cleaned up here.
    	EcoreUtil.remove(currentServerComSpec);
    }
    
    @Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/ServerComSpec.gif";
	}
}
