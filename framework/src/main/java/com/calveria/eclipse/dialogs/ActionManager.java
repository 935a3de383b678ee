/*
 * Holds the actions of one field in the order they were added and turns them into widgets: push
 * buttons and flat tool items in a row beside the field, and a pop-up menu rebuilt each time it
 * opens. Every widget calls execute, which runs the action only when the field is enabled and the
 * action is fully visible, either through the executer or directly, and then refreshes the
 * enablement. The style bits of an action choose where it shows; the separator bit turns it into a
 * spacer. The tool item and button lists are the state that refresh walks, so createToolBar must
 * run before refresh has anything to update.
 */
package com.calveria.eclipse.dialogs;

import com.calveria.swt.actions.Action;
import com.calveria.swt.actions.ActionExecuter;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MenuAdapter;
import org.eclipse.swt.events.MenuEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;

/**
 * The actions of one field: its tool bar (tool items and push buttons), its pop-up menu and its
 * default action, each run through the field's {@link ActionExecuter}.
 */
public class ActionManager {

	private final Field field;

	/**
	 * Order of addition is the order of buttons, tool items and menu entries, and decides which
	 * default action wins.
	 */
	private final List<Action> actions = new ArrayList<Action>();

	/**
	 * When null, execute calls the action's run method itself.
	 */
	private ActionExecuter actionExecuter;

	/**
	 * Made on the first tool bar action and made again if it was disposed.
	 */
	private ToolBar toolBar;

	private final List<ToolItem> toolItems = new ArrayList<ToolItem>();

	private final List<Button> buttons = new ArrayList<Button>();

	public ActionManager(Field field) {
		this.field = field;
	}

	public void addAction(Action action) {
		actions.add(action);
	}

	public void setActionExecuter(ActionExecuter actionExecuter) {
		this.actionExecuter = actionExecuter;
	}

	public ActionExecuter getActionExecuter() {
		return actionExecuter;
	}

	/** True if some action shows in the tool bar column (tool item or button). */
	public boolean hasToolBar() {
		for (Action action : actions) {
			// Separators alone do not need a tool bar column; e.g. a style of toolbar plus
			// separator gives false.
			if ((action.getStyle() & Action.STYLE_SEPARATOR) == 0 && (action.getStyle() & (Action.STYLE_TOOLBAR | Action.STYLE_BUTTON)) != 0) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Runs the action through the executer (directly when there is none) if it is visible and the
	 * field is enabled, then refreshes the tool bar.
	 */
	public void execute(Action action) {
		// Hidden or merely disabled actions, or a disabled field, make this a no-op.
		if (!field.isEnabled() || action.getVisibility() != Action.VISIBLE) {
			return;
		}
		if (actionExecuter != null) {
			actionExecuter.executeAction(action);
		} else {
			action.run();
		}
		// Refreshes unless a tool bar exists and has been disposed, since refresh would then
		// update items of gone widgets.
		if (toolBar == null || !toolBar.isDisposed()) {
			refresh();
		}
	}

	/** Runs the first action with the default style. */
	public void executeDefaultAction() {
		// Only the first default action runs, even when several have the style.
		for (Action action : actions) {
			if ((action.getStyle() & Action.STYLE_DEFAULT) != 0) {
				execute(action);
				return;
			}
		}
	}

	public void createToolBar(Composite parent) {
		if (!hasToolBar()) {
			return;
		}
		Composite bar = new Composite(parent, SWT.NONE);
		bar.setBackground(parent.getBackground());
		RowLayout layout = new RowLayout(SWT.HORIZONTAL);
		// No margins and no wrapping keep the buttons in one tight row beside the field.
		layout.marginTop = layout.marginBottom = layout.marginLeft = layout.marginRight = 0;
		layout.wrap = false;
		layout.center = true;
		bar.setLayout(layout);
		bar.setLayoutData(new GridData(SWT.LEFT, SWT.TOP, false, false));
		// Cleared so a second call does not keep widgets of an earlier tool bar.
		toolItems.clear();
		buttons.clear();
		for (final Action action : actions) {
			if ((action.getStyle() & Action.STYLE_SEPARATOR) != 0) {
				// A separator with button style becomes an empty 8-pixel label; a tool bar
				// separator is added only when the tool bar already exists, so one before the
				// first tool item is dropped.
				if ((action.getStyle() & Action.STYLE_BUTTON) != 0) {
					new org.eclipse.swt.widgets.Label(bar, SWT.NONE).setLayoutData(new org.eclipse.swt.layout.RowData(8, SWT.DEFAULT));
				} else if ((action.getStyle() & Action.STYLE_TOOLBAR) != 0 && toolBar != null && !toolBar.isDisposed()) {
					new ToolItem(toolBar, SWT.SEPARATOR);
				}
			} else if ((action.getStyle() & Action.STYLE_BUTTON) != 0) {
				Button button = new Button(bar, SWT.PUSH);
				if (action.getImage() != null) {
					button.setImage(action.getImage());
				} else {
					button.setText(textOf(action));
				}
				button.setToolTipText(action.getToolTip());
				button.setData(action);
				button.addSelectionListener(new SelectionAdapter() {
					@Override
					public void widgetSelected(SelectionEvent e) {
						execute(action);
					}
				});
				buttons.add(button);
			} else if ((action.getStyle() & Action.STYLE_TOOLBAR) != 0) {
				// The tool bar sits inside the row composite, after any buttons that came before
				// the first tool item.
				if (toolBar == null || toolBar.isDisposed()) {
					toolBar = new ToolBar(bar, SWT.FLAT);
					toolBar.setBackground(parent.getBackground());
				}
				ToolItem item = new ToolItem(toolBar, SWT.PUSH);
				if (action.getImage() != null) {
					item.setImage(action.getImage());
				} else {
					item.setText(textOf(action));
				}
				item.setToolTipText(action.getToolTip());
				item.setData(action);
				item.addSelectionListener(new SelectionAdapter() {
					@Override
					public void widgetSelected(SelectionEvent e) {
						execute(action);
					}
				});
				toolItems.add(item);
			}
		}
		// Sets the initial visibility and enablement of the new widgets.
		refresh();
	}

	/** The text of an action without image: its label, or its tool tip when it has no label. */
	private static String textOf(Action action) {
		String label = action.getLabel();
		// An empty label counts as missing, so the tool tip is shown; with neither, the text is
		// empty.
		if (label == null || label.length() == 0) {
			label = action.getToolTip();
		}
		return label == null ? "" : label;
	}

	/**
	 * A pop-up menu on the control, built at each opening from the menu actions that are not
	 * hidden.
	 */
	public void createPopUpMenu(Control control) {
		boolean hasMenu = false;
		for (Action action : actions) {
			// Separators count too, so a field with only menu separators still gets an empty menu.
			hasMenu |= (action.getStyle() & Action.STYLE_MENU) != 0;
		}
		if (!hasMenu) {
			return;
		}
		final Menu menu = new Menu(control);
		menu.addMenuListener(new MenuAdapter() {
			@Override
			public void menuShown(MenuEvent e) {
				// The entries are rebuilt at each opening so they follow the current visibility
				// and field state.
				for (MenuItem item : menu.getItems()) {
					item.dispose();
				}
				for (final Action action : actions) {
					// Hidden actions are left out; disabled ones are shown but greyed.
					if ((action.getStyle() & Action.STYLE_MENU) == 0 || action.getVisibility() == Action.HIDDEN) {
						continue;
					}
					if ((action.getStyle() & Action.STYLE_SEPARATOR) != 0) {
						new MenuItem(menu, SWT.SEPARATOR);
						continue;
					}
					MenuItem item = new MenuItem(menu, SWT.PUSH);
					item.setText(textOf(action));
					item.setEnabled(field.isEnabled() && action.getVisibility() == Action.VISIBLE);
					item.addSelectionListener(new SelectionAdapter() {
						@Override
						public void widgetSelected(SelectionEvent e) {
							execute(action);
						}
					});
				}
			}
		});
		control.setMenu(menu);
	}

	/** Shows, hides, enables and disables the tool bar items after the actions' visibility. */
	public void refresh() {
		// Tool items are only enabled or disabled, while buttons are also hidden when their action
		// is hidden.
		for (ToolItem item : toolItems) {
			if (!item.isDisposed()) {
				Action action = (Action) item.getData();
				item.setEnabled(field.isEnabled() && action.getVisibility() == Action.VISIBLE);
			}
		}
		for (Button button : buttons) {
			if (!button.isDisposed()) {
				Action action = (Action) button.getData();
				button.setVisible(action.getVisibility() != Action.HIDDEN);
				button.setEnabled(field.isEnabled() && action.getVisibility() == Action.VISIBLE);
			}
		}
	}
}
