/*
 * Tree item for a client com spec, labelled through PrintService, with a single Delete action
 * whose label comes from the EMF edit UI string table.
 */
package com.calveria.ab.aat30.ui.mainBrowser.software;

import autosar3x.swcomponent.communication.ClientComSpec;

import com.calveria.ab.common30.print.PrintService;
import com.calveria.ab.common30.ui.treeitems.AbstractItem;

import java.util.Arrays;
import java.util.List;

import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.edit.ui.EMFEditUIPlugin;
import org.eclipse.jface.action.IAction;

public class ClientComSpecItem extends AbstractItem {

	@Override
	public String getText(Object object) {
		return PrintService.instance.print(object);
	}
	
	@Override
	public List<IAction> getActions(Object clientComSpecObject) {
		return Arrays.asList(
				action(EMFEditUIPlugin.INSTANCE.getString("_UI_Delete_menu_item"),	"delete")
		);
	}

	
	/**
	 * Button "Delete" - Delete the selected client com spec.
	 */
	public void delete(ClientComSpec currentClientComSpec) {
		// EcoreUtil.remove detaches the com spec from its containing feature. Only the object
		// passed in is affected.
		EcoreUtil.remove(currentClientComSpec);
	}
 
}
