/*
 * Drives the search, replace and compare scripts on a 2.1 model from the physical view's context
 * menu, and prints what each one leaves on screen. Workbench.run builds the project and then calls
 * the five scenarios in a fixed order. Each scenario selects tree items through menu and lets
 * answer fill the dialogs that open, using the lookups field, type, choose, click, shows and rows.
 * The dialogs run their own event loops, so answer plays its steps from display timers while the
 * caller waits. The steps share a counter held in an array, which the timer lambda can advance.
 * Each scenario catches and prints its own failure, so the next one still runs.
 */
package com.calveria.ab.test.probe;

import static com.calveria.ab.test.probe.CommonUiProbes.settle;
import static com.calveria.ab.test.probe.Probes.find;
import static com.calveria.ab.test.probe.Probes.print;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import org.artop.aal.workspace.natures.AutosarNature;
import org.artop.aal.workspace.preferences.AutosarPreferenceUtil;
import org.artop.ecl.emf.workspace.loading.ModelLoadManager;
import org.eclipse.compare.CompareEditorInput;
import org.eclipse.compare.structuremergeviewer.IDiffContainer;
import org.eclipse.compare.structuremergeviewer.IDiffElement;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.forms.widgets.Hyperlink;
import org.eclipse.ui.navigator.CommonNavigator;

import autosar21.util.Autosar21ReleaseDescriptor;

/** The search, replace and compare scripts of 043 and the search-hits decorator, run from the physical view's context menu on a 2.1 model. */
public final class CommonSearchProbes {

	private CommonSearchProbes() {
	}

	/** The control of this type that follows the label of this text in a dialog. */
	static <T extends Control> T field(Composite root, String label, Class<T> type) {
		// Controls are tried in the order find returns them, and the first one whose label matches
		// wins, so two fields behind the same label give the first.
		for (T control : find(root, type)) {
			List<Control> siblings = Arrays.asList(control.getParent().getChildren());
			int i = siblings.indexOf(control);
			// Looks back at most two siblings, so a field still counts when one control sits
			// between it and its label: for siblings Label, Label, Text, the Text at i=2 checks
			// j=1 and then j=0.
			for (int j = i - 1; j >= 0 && j >= i - 2; j--) {
				Control c = siblings.get(j);
				String name = c instanceof Label ? ((Label) c).getText() : c instanceof Hyperlink ? ((Hyperlink) c).getText() : null;
				// Colons, asterisks and surrounding spaces are dropped before comparing, so a
				// label shown as "Search For:*" matches "Search For".
				if (name != null && name.replace(":", "").replace("*", "").trim().equals(label))
					return control;
			}
		}
		// Null when no label matches; type and choose use the result directly.
		return null;
	}

	/** Types a text into the field of this label. */
	static void type(Shell shell, String label, String value) {
		Text text = field(shell, label, Text.class);
		text.setText(value);
		// DefaultSelection, the event SWT sends for Enter in a text, is sent after the text is
		// set, so listeners that act on Enter see the new value.
		text.notifyListeners(SWT.DefaultSelection, new Event());
	}

	/** Chooses the entry of the combo of this label that starts so. */
	static void choose(Shell shell, String label, String prefix) {
		CCombo combo = field(shell, label, CCombo.class);
		// Only the prefix has to match, and when several entries match, the earliest wins.
		for (int i = 0; i < combo.getItemCount(); i++)
			if (combo.getItem(i).startsWith(prefix)) {
				combo.select(i);
				// select fires no event by itself, so Selection is sent for the dialog's listeners
				// to react.
				combo.notifyListeners(SWT.Selection, new Event());
				return;
			}
		// The entries are listed in the message, so the log shows what the combo offered.
		throw new IllegalStateException("no " + prefix + " in " + Arrays.asList(combo.getItems()));
	}

	/** Presses the button of this label. */
	static void click(Shell shell, String label) {
		// Buttons are searched before tool items; mnemonic ampersands are stripped, so "&OK"
		// matches "OK".
		for (Button button : find(shell, Button.class))
			if (button.getText().replace("&", "").equals(label)) {
				button.notifyListeners(SWT.Selection, new Event());
				return;
			}
		for (ToolBar bar : find(shell, ToolBar.class))
			for (ToolItem item : bar.getItems())
				if (item.getText().replace("&", "").equals(label) || label.equals(item.getToolTipText())) {
					item.notifyListeners(SWT.Selection, new Event());
					return;
				}
		throw new IllegalStateException("no button " + label);
	}

	/** The tree item of this label in a view. */
	static TreeItem item(CommonNavigator view, String label) {
		// Breadth-first over the tree items: the queue starts with the top items and each visited
		// item appends its children, so the shallowest item with the label is returned.
		List<TreeItem> items = new ArrayList<>(Arrays.asList(view.getCommonViewer().getTree().getItems()));
		while (!items.isEmpty()) {
			TreeItem item = items.remove(0);
			if (item.getText().equals(label))
				return item;
			items.addAll(Arrays.asList(item.getItems()));
		}
		throw new IllegalStateException("no item " + label);
	}

	/** The item of the context menu (and its sub-menus) with this text, each menu filled as it shows. */
	static MenuItem menuItem(Menu menu, String text) {
		// Show is sent first, so a menu that fills itself when shown has its entries before they
		// are read.
		menu.notifyListeners(SWT.Show, new Event());
		for (MenuItem item : menu.getItems()) {
			// The mnemonic ampersand and anything from a tab onward are cut off, so "Search
			// &Objects\tCtrl+H" compares as "Search Objects".
			if (item.getText().replace("&", "").replaceAll("\t.*", "").equals(text))
				return item;
			// Sub-menus are searched depth-first, each one shown as it is entered; a null result
			// means the entry is in none of them.
			if (item.getMenu() != null && menuItem(item.getMenu(), text) != null)
				return menuItem(item.getMenu(), text);
		}
		return null;
	}

	/** Selects the items of these labels in the view and runs the entry of this text of its context menu. */
	static void menu(CommonNavigator view, String text, String... labels) {
		// The view is activated so it is the active part while its menu is filled and the entry
		// runs.
		view.getSite().getPage().activate(view);
		List<Object> selection = new ArrayList<>();
		for (String label : labels)
			selection.add(item(view, label).getData());
		view.getCommonViewer().setSelection(new StructuredSelection(selection));
		MenuItem item = menuItem(view.getCommonViewer().getTree().getMenu(), text);
		if (item == null)
			throw new IllegalStateException("no menu entry " + text);
		item.notifyListeners(SWT.Selection, new Event());
	}

	/** One dialog answered: the shell it acts on, if it is the one meant (else false). */
	interface Step {
		/**
		 * Returning false leaves the step pending, so it is offered to the next shell and again on
		 * the next poll.
		 */
		boolean answer(Shell shell);
	}

	/** Answers the dialogs that open, one step each, in order, from timers (the dialogs run their own event loops); waits until all are answered. */
	static boolean answer(long millis, Step... steps) {
		// Must run on the UI thread, where Display.getCurrent is not null.
		Display display = Display.getCurrent();
		// The workbench window's own shell is never handed to a step and never closed.
		Shell workbench = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
		// The counter and the self-reference are one-element arrays, so the lambda can change them
		// and reschedule itself.
		int[] next = { 0 };
		long end = System.currentTimeMillis() + millis;
		Runnable[] poll = new Runnable[1];
		poll[0] = () -> {
			// Polling stops once every step is answered, or once a failure has pushed the counter
			// past the end.
			if (next[0] >= steps.length)
				return;
			if (System.currentTimeMillis() > end) {
				// what is left open unanswered is told and closed
				for (Shell shell : display.getShells())
					if (!shell.isDisposed() && shell.isVisible() && shell != workbench) {
						print("unanswered" + next[0], shell.getText() + " " + find(shell, Label.class).stream().map(Label::getText).collect(java.util.stream.Collectors.toList()));
						shell.close();
					}
				return;
			}
			// At most one step is answered per poll, so two dialogs that open together are
			// answered on successive polls 300 ms apart.
			for (Shell shell : display.getShells())
				try {
					if (!shell.isDisposed() && shell.isVisible() && shell != workbench && steps[next[0]].answer(shell)) {
						next[0]++;
						break;
					}
				} catch (RuntimeException e) {
					// a step that fails closes its dialog and ends the answers
					e.printStackTrace();
					print("step" + next[0], "failed " + e);
					// steps.length + 1 stops the polling and makes the result false, since the
					// counter no longer equals steps.length.
					next[0] = steps.length + 1;
					shell.close();
					return;
				}
			display.timerExec(300, poll[0]);
		};
		display.timerExec(300, poll[0]);
		// Waits in rounds of settle(200) until every step is answered or the time is up; with
		// 20000 ms that is about 100 rounds.
		while (next[0] < steps.length && System.currentTimeMillis() < end)
			settle(200);
		return next[0] == steps.length;
	}

	/** Whether a shell shows a label or button of this text. */
	static boolean shows(Shell shell, String text) {
		// Ampersands, colons, asterisks and outer spaces are dropped, as in field and click,
		// before the exact comparison.
		Predicate<String> same = t -> t.replace("&", "").replace(":", "").replace("*", "").trim().equals(text);
		return find(shell, Label.class).stream().anyMatch(l -> same.test(l.getText()))
				|| find(shell, Hyperlink.class).stream().anyMatch(l -> same.test(l.getText()))
				|| find(shell, Button.class).stream().anyMatch(b -> same.test(b.getText()));
	}

	/** The first column of a table's rows. */
	static List<String> rows(Shell shell) {
		// First-column texts of every table in the shell, table by table; empty when the shell has
		// no table.
		List<String> rows = new ArrayList<>();
		for (Table table : find(shell, Table.class))
			for (TableItem row : table.getItems())
				rows.add(row.getText(0));
		return rows;
	}

	/** A 2.1 project: package Ifs with two interfaces, package Swcs with a component whose P-port provides the first; the scripts run from the physical view. */
	public static class Workbench implements Runnable {
		public void run() {
			IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
			IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("search");
			IFile file = project.getFile("search21.arxml");
			CommonNavigator physical;
			try {
				// Any setup failure ends the run after printing, since every scenario needs the
				// loaded model.
				project.create(null);
				project.open(null);
				AutosarNature.addAutosarNature(project, null);
				AutosarPreferenceUtil.setAutosarRelease(project, Autosar21ReleaseDescriptor.INSTANCE);
				file.create(Files.newInputStream(Paths.get("src/test/resources/commonsearch/search21.arxml")), true, null);
				ModelLoadManager.INSTANCE.loadProject(project, false, false, null);
				settle(2000);
				physical = (CommonNavigator) page.showView("com.calveria.ab.treeviewer.physical");
				settle(1000);
				// The tree is printed joined by bars as a baseline for the hits read later.
				print("tree", String.join("|", CommonUiProbes.expandAll(physical)));
			} catch (Exception e) {
				e.printStackTrace();
				print("failed", e);
				return;
			}
			// The replacements change the model, so they come after the searches and the compare,
			// which read it unchanged.
			searchObjects(physical);
			treeSearch(physical);
			compare(page, physical);
			replaceStrings(physical);
			replaceReferences(physical);
			// a dialog left open by a failed step would keep the workbench from closing
			for (Shell shell : Display.getCurrent().getShells())
				if (shell.getParent() != null)
					shell.close();
			try {
				// Saving without prompting writes the replacements; the file is read back with
				// whitespace runs collapsed to single spaces, so it prints on one line.
				page.saveAllEditors(false);
				print("saved", new String(file.getContents(true).readAllBytes()).replaceAll("\\s+", " "));
			} catch (Exception e) {
				print("saved", "failed " + e);
			}
		}
	}

	/** Search Objects in long names, then in attribute values: the dialog driven, its hits listed and marked in the view by the decorator. */
	static void searchObjects(CommonNavigator physical) {
		try {
			menu(physical, "Search Objects", "Demo");
			int[] polls = { 0 };
			// Three steps on the same Search dialog: a search by long name, a check of the
			// decorator, then a search on attribute values.
			boolean done = answer(20000, shell -> {
				if (!shows(shell, "Search For"))
					return false;
				type(shell, "Search For", "interface");
				choose(shell, "Search In", "Longname");
				click(shell, "Search");
				print("found", rows(shell));
				return true;
			}, shell -> {
				// the hits are marked in the view (black background) while the dialog is open
				if (!shows(shell, "Search For"))
					return false;
				TreeItem hit = item(physical, "Ifs");
				// An item counts as marked when the red and green parts of its first-column
				// background are both zero.
				boolean marked = hit.getBackground(0).getRGB().red == 0 && hit.getBackground(0).getRGB().green == 0;
				// Up to 15 polls, about 4.5 s at 300 ms each, are allowed for the mark to appear
				// before the state is printed anyway.
				if (!marked && ++polls[0] < 15)
					return false;
				// Swcs is printed beside Ifs for comparison.
				print("decorated", marked + " " + (item(physical, "Swcs").getBackground(0).getRGB().red == 0));
				return true;
			}, shell -> {
				// a whole-word key=value text on attribute values, case ignored: the key and the value each match their own part
				if (!shows(shell, "Search For"))
					return false;
				type(shell, "Search For", "shortname=IfB");
				choose(shell, "Search Kind", "Whole word");
				choose(shell, "Search In", "Attribute value");
				click(shell, "Search");
				print("attrFound", rows(shell));
				// The dialog is closed only in the last step, so all three steps find it open.
				click(shell, "Close");
				return true;
			});
			print("searched", done);
		} catch (Exception e) {
			e.printStackTrace();
			print("found", "failed " + e);
		}
	}

	/** Search in Tree: a text typed in the field it opens over the view, Enter selects the items whose label holds it. */
	static void treeSearch(CommonNavigator physical) {
		try {
			menu(physical, "Search in Tree", "Demo");
			// The first Text under the tree is taken as the field that Search in Tree opened.
			Text text = find(physical.getCommonViewer().getTree(), Text.class).get(0);
			text.setText("swc");
			Event enter = new Event();
			enter.character = SWT.CR;
			// Enter is simulated as a KeyDown event whose character is CR.
			text.notifyListeners(SWT.KeyDown, enter);
			settle(500);
			List<String> selected = new ArrayList<>();
			for (TreeItem item : physical.getCommonViewer().getTree().getSelection())
				selected.add(item.getText());
			print("treeSearch", selected);
			Event esc = new Event();
			esc.character = SWT.ESC;
			text.notifyListeners(SWT.KeyDown, esc);
		} catch (Exception e) {
			e.printStackTrace();
			print("treeSearch", "failed " + e);
		}
	}

	/** Compare/With Each Other on the two interfaces: the compare editor lists their differences. */
	static void compare(IWorkbenchPage page, CommonNavigator physical) {
		try {
			// Runs the entry with the two items Ifs and Swcs selected together.
			menu(physical, "With Each Other", "Ifs", "Swcs");
			settle(2000);
			IEditorPart editor = page.getActiveEditor();
			CompareEditorInput input = (CompareEditorInput) editor.getEditorInput();
			List<String> diffs = new ArrayList<>();
			// The compare result is walked breadth-first through its containers, and each element
			// is listed as name:kind, the kind being getKind's int.
			List<IDiffElement> todo = new ArrayList<>(Arrays.asList(((IDiffContainer) input.getCompareResult()).getChildren()));
			while (!todo.isEmpty()) {
				IDiffElement diff = todo.remove(0);
				diffs.add(diff.getName() + ":" + diff.getKind());
				if (diff instanceof IDiffContainer)
					todo.addAll(Arrays.asList(((IDiffContainer) diff).getChildren()));
			}
			print("compared", input.getTitle() + " " + diffs);
			// Closed without saving, so the compare leaves no editor behind for later scenarios.
			page.closeEditor(editor, false);
		} catch (Exception e) {
			e.printStackTrace();
			print("compared", "failed " + e);
		}
	}

	/** Replace Strings in the descriptions below the package: "old" becomes "new". */
	static void replaceStrings(CommonNavigator physical) {
		try {
			menu(physical, "Replace Strings", "Demo");
			// Three dialogs in turn: the replace form, the list of matches to check, and the
			// Information report.
			boolean done = answer(20000, shell -> {
				if (!shows(shell, "With"))
					return false;
				type(shell, "Replace", "old");
				type(shell, "With", "new");
				choose(shell, "In", "Description");
				click(shell, "OK");
				return true;
			}, shell -> {
				if (!shows(shell, "Replace Checked Elements"))
					return false;
				print("stringsFound", rows(shell));
				click(shell, "Replace Checked Elements");
				return true;
			}, shell -> {
				// The report is recognised by its title rather than by a label.
				if (!"Information".equals(shell.getText()))
					return false;
				// Prints only the first label starting with "Replaced", or an empty string when
				// there is none.
				print("stringsInfo", find(shell, Label.class).stream().map(Label::getText).filter(t -> t.startsWith("Replaced")).findFirst().orElse(""));
				// Button texts are compared exactly after ampersands are removed, so "Ok" here
				// must match the dialog's own casing.
				click(shell, "Ok");
				return true;
			});
			print("stringsDone", done);
		} catch (Exception e) {
			e.printStackTrace();
			print("stringsFound", "failed " + e);
		}
	}

	/** Replace References of the first interface by the second, in the file: the P-port provides IfB. */
	static void replaceReferences(CommonNavigator physical) {
		try {
			menu(physical, "Replace References", "Ifs");
			boolean done = answer(20000, shell -> {
				if (!shows(shell, "Search and replace resolved references"))
					return false;
				// The prefilled Replace value is printed before it is overwritten.
				print("refsFrom", field(shell, "Replace", Text.class).getText());
				type(shell, "Replace", "/Demo/Ifs/IfA");
				type(shell, "With", "/Demo/Ifs/IfB");
				// The scope is limited to the current resource by choosing the entry that starts
				// with "In resource".
				choose(shell, "Scope", "In resource");
				click(shell, "OK");
				return true;
			}, shell -> {
				if (!shows(shell, "Replace Checked Elements"))
					return false;
				print("refsFound", rows(shell));
				click(shell, "Replace Checked Elements");
				return true;
			}, shell -> {
				if (!"Information".equals(shell.getText()))
					return false;
				click(shell, "Ok");
				return true;
			});
			print("refsDone", done);
		} catch (Exception e) {
			e.printStackTrace();
			print("refsFound", "failed " + e);
		}
	}
}
