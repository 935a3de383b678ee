/*
 * Fills scripting contexts from the navigator selection, replacing delegate tree items with the
 * model elements they wrap. addScriptContextToMenu stores the raw selection and the unwrapped
 * element list, then takes the first element and the provider's display text. It adds the context
 * to currentActions only when the context has a label and ScriptRunner reports it started and
 * activable; otherwise it prints an error. fillScriptContext sets only the selection and its text.
 */
package com.calveria.ab.treeviewer.actions;

import com.calveria.commons.treeviewer.DelegateItemProvider;
import com.calveria.commons.treeviewer.IDelegateItemProvider;
import com.calveria.ecl.pluglet.scripting.actions.internal.Messages;
import com.calveria.ecl.pluglet.scripting.actions.internal.ScriptingCommonActionProvider;
import com.calveria.ecl.pluglet.scripting.context.ScriptContext;
import com.calveria.ecl.pluglet.scripting.script.Trace;
import com.calveria.ecl.pluglet.scripting.script.impl.ScriptRunner;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.actions.ActionContext;

public class ScriptingActionProvider extends ScriptingCommonActionProvider
{
	/**
	 * One logger shared by all instances.
	 */
	protected static Log log = LogFactory.getLog(ScriptingActionProvider.class);
	
	public ScriptingActionProvider() 
	{
		super();
		
		log.debug("Initialized scripting action provider.");
	}
	
	protected void addScriptContextToMenu(ActionContext actionContext, ScriptContext scriptContext) 
	{
		Object selection = actionContext.getSelection();
		if (selection instanceof IStructuredSelection) 
		{
			// The raw selection keeps the wrappers, while setSelectedElements below receives the
			// unwrapped values.
			scriptContext.setRawSelection((IStructuredSelection)selection);
			
			List<Object> actual = new ArrayList<Object>();
			for (Object value:((IStructuredSelection)selection).toArray()) 
			{
				if (value instanceof IDelegateItemProvider) 
				{
					actual.add(((IDelegateItemProvider)value).getWrapped());
				}
				else actual.add(value);
					
			}
			scriptContext.setSelectedElements(actual.toArray());
			// Only the first element is used from here on; an empty selection gives null and skips
			// the rest.
			selection = ((IStructuredSelection)selection).getFirstElement();
		}
		
		if (selection != null)
		{
			String selectionText = selection.toString();
			if (selection instanceof IDelegateItemProvider) 
			{
				IDelegateItemProvider provider = (IDelegateItemProvider)selection;
				selection = provider.getWrapped();
				// The provider's label replaces toString as the shown text.
				selectionText = provider.getText(selection);
				
				// A project shown as a category node leaves the selection null but keeps its text.
				if (selection instanceof IProject && provider.isCategory()) selection = null;
			}
			 
			
			String label = scriptContext.getLabel();
			if (label != null && label.length() != 0)
			{
				scriptContext.setSelection(selection);
				scriptContext.setSelectionText(selectionText);
				
				// Both checks must pass before the script appears in the menu.
				if (ScriptRunner.getInstance().isStarted(scriptContext) && ScriptRunner.getInstance().isActivable(scriptContext)) 
					currentActions.add(scriptContext);
			}
			else 
				Trace.getInstance().newConsoleErrorPrintStream()
									.println(Messages.getString("MenuContributor.LABEL_MUST_BE_SET") + actionContext);
		}
	}
	
	protected void fillScriptContext(ActionContext actionContext, ScriptContext scriptContext) 
	{
		Object selection = actionContext.getSelection();
		if (selection instanceof IStructuredSelection)
			selection = ((IStructuredSelection)selection).getFirstElement();
		
		if (selection != null) 
		{
			String selectionText = selection.toString();
			// Unlike the menu path, this unwraps only DelegateItemProvider instances; other
			// IDelegateItemProvider types are stored still wrapped.
			if (selection instanceof DelegateItemProvider)
			{
				DelegateItemProvider provider = (DelegateItemProvider)selection;
				selection = provider.getWrapped();
				selectionText = provider.getText(selection);
			}
			scriptContext.setSelection(selection);
			scriptContext.setSelectionText(selectionText);
		}
	}
}
