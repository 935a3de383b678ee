/*
 * Fills a navigator context menu with script actions each time it opens. currentActions is
 * cleared, then filled by the subclass hook from two sources: the registered action scripts, and
 * those computed for a query context carrying the current selection. The list is sorted, and each
 * entry is turned into an action, given a refresher bound to this provider's viewer, and placed
 * through MenuDepthManager.
 */
package com.calveria.ecl.pluglet.scripting.actions.internal;

import com.calveria.ecl.pluglet.scripting.actions.MenuDepthManager;
import com.calveria.ecl.pluglet.scripting.context.ActionScriptContext;
import com.calveria.ecl.pluglet.scripting.context.ScriptContext;
import com.calveria.ecl.pluglet.scripting.script.IScriptActionFactory;
import com.calveria.ecl.pluglet.scripting.script.impl.ScriptManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.ui.actions.ActionContext;
import org.eclipse.ui.navigator.CommonActionProvider;
import org.eclipse.ui.navigator.ICommonMenuConstants;

/**
 * Adds the action scripts to the context menu of a common navigator: each script offered for the
 * selection (see {@link #addScriptContextToMenu}) goes under the sub-menus of its category and label,
 * ordered by sort order then label. Running one refreshes the navigator when the script asks for it.
 */
public abstract class ScriptingCommonActionProvider extends CommonActionProvider {

	/** Set while a diagram is being opened from a navigator, so that item providers can tell. */
	public static boolean aDiagramIsAboutToBeShown = false;

	/** The scripts offered for the menu being filled. */
	protected List<ScriptContext<?>> currentActions = new ArrayList<ScriptContext<?>>();

	/**
	 * Sets the selection of the context from the action context and adds the context to
	 * {@link #currentActions} if its script is offered for it.
	 */
	protected abstract void addScriptContextToMenu(ActionContext actionContext, ScriptContext<?> scriptContext);

	/**
	 * Sets the selection of the context from the action context.
	 */
	protected abstract void fillScriptContext(ActionContext actionContext, ScriptContext<?> scriptContext);

	@Override
	public void fillContextMenu(IMenuManager menu) {
		// Without an action context there is no selection to test, so the menu is left untouched.
		ActionContext actionContext = getContext();
		if (actionContext == null)
			return;
		// Cleared first because the same provider fills the menu on every opening; otherwise
		// entries from the last opening would repeat.
		currentActions.clear();
		ScriptManager manager = ScriptManager.getInstance();
		for (ActionScriptContext sc : manager.getActionScriptContexts())
			addScriptContextToMenu(actionContext, sc);
		// A throw-away context with no script and no contributor, used only to carry the selection
		// to the providers.
		ActionScriptContext query = new ActionScriptContext(null, null);
		fillScriptContext(actionContext, query);
		for (ActionScriptContext sc : manager.getProvidedActionScriptContexts(query))
			addScriptContextToMenu(actionContext, sc);

		Collections.sort(currentActions, new Comparator<ScriptContext<?>>() {
			public int compare(ScriptContext<?> a, ScriptContext<?> b) {
				int c = Integer.compare(sortOrder(a), sortOrder(b));
				// Labels go through String.valueOf, so a null label compares as the text "null"
				// instead of throwing; two scripts of order 0 labelled "B" and "A" come out A,
				// then B.
				return c != 0 ? c : String.valueOf(a.getLabel()).compareTo(String.valueOf(b.getLabel()));
			}
		});
		// Top sub-menus go before the navigator's additions group when that group exists, else at
		// the end.
		MenuDepthManager menus = new MenuDepthManager(menu, ICommonMenuConstants.GROUP_ADDITIONS, true);
		IScriptActionFactory factory = ScriptActionFactory.getInstance();
		for (ScriptContext<?> sc : currentActions) {
			Action action = factory.createScriptAction(sc);
			if (action == null)
				continue;
			// Set again on every fill, replacing any refresher the same context had before.
			if (sc instanceof ActionScriptContext)
				((ActionScriptContext) sc).setRefresher(new Runnable() {
					public void run() {
						StructuredViewer viewer = getActionSite().getStructuredViewer();
						// Checked when the action runs, which may be after the view was closed and
						// its control disposed.
						if (viewer != null && viewer.getControl() != null && !viewer.getControl().isDisposed())
							viewer.refresh();
					}
				});
			menus.insertMenu(sc.getMenuPath(), action);
		}
	}

	private static int sortOrder(ScriptContext<?> sc) {
		// Contexts that are not action contexts sort as order 0.
		return sc instanceof ActionScriptContext ? ((ActionScriptContext) sc).getSortOrder() : 0;
	}
}
