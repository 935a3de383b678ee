/*
 * Tree item that puts a Delete action ahead of the inherited actions and labels each node with
 * PrintService's printed form.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.software;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.ab.common21.print.PrintService;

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

	/**
	 * Removes the element from its containing EMF structure; objects that are not EObjects are
	 * silently ignored.
	 */
	public void delete(Object element) {
		if (element instanceof EObject) {
			EcoreUtil.remove((EObject) element);
		}
	}

	@Override
	public String getText(Object object) {
		return PrintService.instance.print(object);
	}
}
