/*
 * Base tree item that puts a Delete action ahead of the inherited actions and labels every object
 * through PrintService.
 */
package com.calveria.ab.aat21.ui.mainBrowser.software;

import com.calveria.ab.common21.print.PrintService;
import com.calveria.ab.common21.ui.treeitems.AbstractItem;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.jface.action.IAction;

public class AbstractAccessItem extends AbstractItem {

	@Override
	public List<IAction> getActions(Object object) {
		List<IAction> actions = new ArrayList<IAction>();
		actions.add(action("Delete", "delete"));
		
		actions.addAll(super.getActions(object));
		
		return actions;
	}
	
	public void delete(Object element) {
		// Anything that is not an EObject is silently ignored; EcoreUtil.remove detaches an
		// EObject from its container or resource.
		if (element instanceof EObject) {
			EcoreUtil.remove((EObject)element);
		}
	}

	@Override
	public String getText(Object object) {
		return PrintService.instance.print(object);
	}
}
