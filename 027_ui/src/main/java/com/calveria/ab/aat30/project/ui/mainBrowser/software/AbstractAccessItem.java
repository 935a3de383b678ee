/*
 * Base tree item that adds a Delete action and labels each element with PrintService's printed
 * form of the object.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.software;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.ab.common30.print.PrintService;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.jface.action.IAction;

public class AbstractAccessItem extends AbstractItem
{

	@Override
	public List<IAction> getActions(Object object)
	{
		List<IAction> actions = new ArrayList<IAction>();
		actions.add(action("Delete", "delete"));
		// Delete comes first, followed by whatever actions the superclass supplies.
		actions.addAll(super.getActions(object));
		return actions;
	}
	
	public void delete(Object element)
	{
		if (element instanceof EObject)
		{
			// Only EObjects are removed, through EcoreUtil.remove; any other object is left as it
			// is.
			EcoreUtil.remove((EObject)element);
		}
	}

	@Override
	public String getText(Object object)
	{
		return PrintService.instance.print(object);
	}
	
}
