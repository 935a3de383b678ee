package com.calveria.ab.aat30.ui.mainBrowser.software;

import com.calveria.ab.common30.print.PrintService;
import com.calveria.ab.common30.ui.treeitems.AbstractItem;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.jface.action.IAction;

/**
 * This class manages the mechanisms to display an abstract access and to perform operations on this abstract access
 *
 */

public class AbstractAccessItem extends AbstractItem {

	/*---------------------------------------------------------------------------------------------*/
	/** Get the actions that are available for the declaration of an abstract access
	@param object an abstract access
	/*---------------------------------------------------------------------------------------------*/
	
	@Override
	public List<IAction> getActions(Object object) {

		List<IAction> actions = new ArrayList<IAction>();
		// Delete is listed first, ahead of the inherited actions.
		actions.add(action("Delete", "delete"));
		actions.addAll(super.getActions(object));
		return actions;
	}

	/*---------------------------------------------------------------------------------------------*/
	/**Deletes an abstract access
	@param element an abstract access
	/*---------------------------------------------------------------------------------------------*/
	
	public void delete(Object element) {
		// Objects that are not EObjects are ignored without notice. An EObject is detached by
		// EcoreUtil.remove from its container, or from its resource when it is a root.
		if (element instanceof EObject)
			EcoreUtil.remove((EObject) element);
	}
	
	/*---------------------------------------------------------------------------------------------*/
	/**Get the text that will be written in the respective view
	@param object an abstract access
	/*---------------------------------------------------------------------------------------------*/
	
	@Override
	public String getText(Object object) {
		// The label comes from PrintService, not from a short name.
		return PrintService.instance.print(object);
	}

}
