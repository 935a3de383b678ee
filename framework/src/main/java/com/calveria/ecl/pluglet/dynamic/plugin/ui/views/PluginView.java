/*
 * Eclipse view showing a four-column table of the script contexts that ScriptManager holds.
 * createPartControl builds the table and its columns, then adds a toolbar Refresh action that
 * reloads the input from ScriptManager. The action runs once at creation, so the table shows the
 * registrations as of the last refresh.
 */
package com.calveria.ecl.pluglet.dynamic.plugin.ui.views;

import com.calveria.ecl.pluglet.plugin.dynamic.internal.DynamicPluginManager;
import com.calveria.ecl.pluglet.scripting.context.ScriptContext;
import com.calveria.ecl.pluglet.scripting.script.impl.ScriptManager;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ColumnLabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.part.ViewPart;

/**
 * The Pluglet view: every registered script (actions, rules and quick fixes) with its category, its
 * label and the plug-in, or workspace project, it comes from.
 */
public class PluginView extends ViewPart {

	/**
	 * View id, used to open the view through the workbench.
	 */
	public static final String ID = "com.calveria.ecl.pluglet.dynamic.plugin.ui.views.PluginView";

	private TableViewer viewer;

	@Override
	public void createPartControl(Composite parent) {
		// FULL_SELECTION highlights whole rows, and scroll bars appear when needed.
		viewer = new TableViewer(parent, SWT.FULL_SELECTION | SWT.H_SCROLL | SWT.V_SCROLL);
		viewer.getTable().setHeaderVisible(true);
		viewer.getTable().setLinesVisible(true);
		// The column index decides which value each label provider shows. Widths are in pixels.
		column("Kind", 80, 0);
		column("Category", 200, 1);
		column("Label", 300, 2);
		column("Plug-in", 250, 3);
		// ArrayContentProvider accepts the List that scripts() returns and makes one row per
		// element.
		viewer.setContentProvider(ArrayContentProvider.getInstance());
		Action refresh = new Action("Refresh") {
			@Override
			public void run() {
				viewer.setInput(scripts());
			}
		};
		getViewSite().getActionBars().getToolBarManager().add(refresh);
		// Fills the table at once, so the view is not empty before the first refresh.
		refresh.run();
	}

	private void column(String title, int width, final int index) {
		TableViewerColumn col = new TableViewerColumn(viewer, SWT.NONE);
		col.getColumn().setText(title);
		col.getColumn().setWidth(width);
		col.setLabelProvider(new ColumnLabelProvider() {
			@Override
			public String getText(Object element) {
				// Every row element is a ScriptContext, since scripts() returns only those.
				ScriptContext<?> sc = (ScriptContext<?>) element;
				switch (index) {
				case 0:
					// The kind is the simple class name with "ScriptContext" removed, so a class
					// named RuleScriptContext shows "Rule".
					return sc.getClass().getSimpleName().replace("ScriptContext", "");
				case 1:
					return sc.getCategory();
				case 2:
					return sc.getLabel();
				default:
					// A plug-in installed from a workspace project also shows the project name,
					// for example "a.b (proj)". Any other contributor shows its name only.
					IProject prj = DynamicPluginManager.getInstance().getProject(sc.getContributor());
					return prj == null ? sc.getContributor() : sc.getContributor() + " (" + prj.getName() + ")";
				}
			}
		});
	}

	/**
	 * Actions come first, then rules, then quick fixes, and this is also the table's row order.
	 */
	private static List<ScriptContext<?>> scripts() {
		ScriptManager manager = ScriptManager.getInstance();
		List<ScriptContext<?>> result = new ArrayList<ScriptContext<?>>();
		result.addAll(manager.getActionScriptContexts());
		result.addAll(manager.getRuleScriptContexts());
		result.addAll(manager.getQuickfixScriptContexts());
		return result;
	}

	@Override
	public void setFocus() {
		viewer.getControl().setFocus();
	}
}
