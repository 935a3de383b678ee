/*
 * Shared base for access element items: it puts a Delete action before the inherited actions.
 */
package com.calveria.ab.aat20.ui.mainBrowser.software;

import com.calveria.ab.common20.ui.treeitems.AbstractItem;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.jface.action.IAction;

/**
 * This class factorize the code to all items corresponding to Access classes.
 */
public class AbstractAccessItem extends AbstractItem {
	
	@Override
	public List<IAction> getActions(Object object) {
		List<IAction> actions = new ArrayList<>();
		actions.add(action("Delete", "delete"));
		actions.addAll(super.getActions(object));
		return actions;
	}
	
	public void delete(Object element) {
		if (element instanceof EObject) {
			EObject eo = (EObject)element;
			// EcoreUtil.remove detaches the object from its container, or from its resource if it
			// is a root. Any non-EObject argument is ignored.
			EcoreUtil.remove(eo);
		}
	}
}
