/*
 * Rewrites the short name, long names or descriptions of identifiable model objects whose text
 * equals, contains or matches a search string. A run asks for its settings in a dialog, whose
 * answers are kept in fields as defaults for the next run, and then walks the chosen scope. For
 * each object it builds a Replacement that works out its changed values in advance, and the sorted
 * candidates can be shown in a checkable table so the user picks which to apply. The chosen ones
 * are applied by an EMF operation run through the workbench operation history. Cancelling is
 * marked on the progress monitor and raised as an OperationCanceledException, which the operation
 * turns into a cancel status.
 */
package com.calveria.ab.common.ui.search_replace;

import com.calveria.ab.common.PlatformLogUtil;
import com.calveria.ab.common.ui.dialogs.DialogToolkit;
import com.calveria.ab.common.ui.dialogs.TableSelectionDialog;
import com.calveria.ab.common.ui.dialogs.fields.DynamicChoiceField;
import com.calveria.ab.common.ui.internal.Activator;
import com.calveria.ab.common.ui.search_replace.util.AbstractSearchReplaceScript;
import com.calveria.ab.common.ui.search_replace.util.Util;
import com.calveria.ab.compatibility.BasicComposedAdapterFactory;
import com.calveria.ecl.pluglet.scripting.context.ActionScriptContext;
import com.calveria.eclipse.dialogs.CheckBoxField;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.TextField;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.artop.ecl.emf.util.WorkspaceTransactionUtil;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.operations.IOperationHistory;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.ui.provider.TransactionalAdapterFactoryLabelProvider;
import org.eclipse.emf.workspace.AbstractEMFOperation;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.PlatformUI;

public class ReplaceStrings extends AbstractSearchReplaceScript {

	/**
	 * Display labels; toString gives the text shown in the "In" choice and in the second column
	 * header.
	 */
	enum Feature {
		SHORTNAME("Shortname"), LONGNAME("Longname"), DESCRIPTION("Description");

		private String name;

		Feature(String name) {
			this.name = name;
		}

		public String toString() {
			return name;
		}
	}

	/**
	 * Match modes; toString gives the text shown in the "Kind" choice.
	 */
	enum Kind {
		EQUALS("Equals to"), CONTAINED("Contained in"), REGEX("Regular expression matches");

		private String name;

		Kind(String name) {
			this.name = name;
		}

		public String toString() {
			return name;
		}
	}

	/**
	 * One candidate edit of one feature of one object. It holds the settings it was built with,
	 * and its computed before and after maps once isApplicable has run. Ordering and equality use
	 * the object name, the feature, the source text and the destination text, but not kind or
	 * ignoreCase.
	 */
	static class Replacement implements Comparable<Replacement> {
		EObject inObject;
		private Feature inFeature;
		private Kind kind;
		private boolean ignoreCase;
		private String from;
		private String to;
		private boolean replaced = false;
		/**
		 * Feature values keyed as Util returns them; SHORTNAME uses a single null key.
		 */
		Map<String, String> originalMap;
		Map<String, String> replacedMap;
		/**
		 * Stays null until isApplicable first runs, and is then the list of keys whose value was
		 * changed. The table columns read it.
		 */
		List<String> changedKey;

		public Replacement(EObject inObject, Feature inFeature, Kind kind, boolean ignoreCase, String from, String to) {
			this.inObject = inObject;
			this.inFeature = inFeature;
			this.kind = kind;
			this.ignoreCase = ignoreCase;
			this.from = from;
			this.to = to;
		}

		/**
		 * Computes once and caches. Later calls only test changedKey, so the result cannot change
		 * after the first call.
		 */
		public boolean isApplicable() {
			if (changedKey != null)
				return !changedKey.isEmpty();
			// Assigned before the identifiable check, so a non-identifiable object also caches an
			// empty list and keeps answering false.
			changedKey = new ArrayList<String>();
			if (!Util.isIdentifiable(inObject))
				return false;

			originalMap = new HashMap<String, String>(1);
			switch (inFeature) {
			case SHORTNAME:
				// Stored under the null key, which replace() reads back with get(null).
				originalMap.put(null, Util.getShortName(inObject));
				break;
			case LONGNAME:
				originalMap.putAll(Util.getLongNames(inObject));
				break;
			case DESCRIPTION:
				originalMap.putAll(Util.getDescriptions(inObject));
				break;
			}

			// Copied so that originalMap keeps the old text for the "Replace" column while
			// replacedMap gets the edits. setValue on an entry is not a structural change, so it
			// is allowed while iterating.
			replacedMap = new HashMap<String, String>(originalMap);
			for (Map.Entry<String, String> me : replacedMap.entrySet()) {
				String s = me.getValue();
				String t = replace(s);
				if (t != null) {
					me.setValue(t);
					changedKey.add(me.getKey());
				}
			}

			return !changedKey.isEmpty();
		}

		/**
		 * Returns the new text, or null when the kind finds no match. The null return is what
		 * keeps a key out of changedKey.
		 */
		private String replace(String s) {
			switch (kind) {
			case EQUALS:
				if (ignoreCase) {
					if (s.equalsIgnoreCase(from)) {
						return to;
					}
				} else {
					if (s.equals(from)) {
						return to;
					}
				}
				break;
			case CONTAINED:
				if (ignoreCase) {
					// Searches in lowercased copies but copies the unmatched slices from the
					// original s, so their case is kept. Example: s "FooBar", from "bar", to "X":
					// i=3, append "Foo" then "X", j=6 reaches the length, so the loop stops with
					// no tail, giving "FooX".
					String s1 = s.toLowerCase();
					String s2 = from.toLowerCase();

					int j = 0;
					int i = s1.indexOf(s2, j);
					if (i >= 0) {
						StringBuffer sb = new StringBuffer(s.length() + to.length());
						do {
							sb.append(s.subSequence(j, i));
							sb.append(to);
							j = i + s2.length();
						} while (j < s1.length() && (i = s1.indexOf(s2, j)) >= 0);

						// Appends the text after the last match, if any is left.
						if (j < s1.length())
							sb.append(s.substring(j));

						return sb.toString();
					}

				} else {
					// trivial case: substring replace
					if (s.contains(from))
						return s.replace(from, to);
				}
				break;
			case REGEX:
				// The pattern is compiled on each call. Because replaceAll is used, `to` is a
				// regex replacement string, so "$1" inserts a group and a backslash escapes.
				Pattern pattern = Pattern.compile(from, ignoreCase ? Pattern.CASE_INSENSITIVE : 0);
				Matcher matcher = pattern.matcher(s);
				if (matcher.find()) {
					return matcher.replaceAll(to);
				}
				break;
			}
			return null;
		}

		/**
		 * Gives the order used by Collections.sort in getReplacements: object name first, then
		 * feature label, from, and to.
		 */
		public int compareTo(Replacement o) {
			// sort by EObject's pseudo fully qualified name
			int cmp = Util.getPseudoFullyQualifiedName(inObject).compareTo(Util.getPseudoFullyQualifiedName(o.inObject));
			if (cmp != 0)
				return cmp;

			// then, by feature
			cmp = inFeature.toString().compareTo(o.inFeature.toString());
			if (cmp != 0)
				return cmp;

			// then, by source
			cmp = from.compareTo(o.from);
			if (cmp != 0)
				return cmp;

			// finally, by destination
			cmp = to.compareTo(o.to);
			if (cmp != 0)
				return cmp;

			return 0;
		}

		@Override
		public boolean equals(Object obj) {
			return (obj instanceof Replacement && compareTo((Replacement) obj) == 0);
		}

		@Override
		public String toString() {
			String s = Util.getPseudoFullyQualifiedName(inObject);
			s += ":" + inFeature;
			s += (ignoreCase ? ":ignoreCase" : "");
			s += ":" + from;
			s += ":" + to;
			s += (replaced ? ":replaced" : ":not replaced");

			return s;
		}

		/**
		 * Writes replacedMap back to the object. The replaced flag makes a second call do nothing.
		 * For LONGNAME and DESCRIPTION the whole map is passed, unchanged entries included.
		 */
		public void replace() {
			if (replaced)
				return;
			switch (inFeature) {
			case SHORTNAME:
				Util.setShortName(inObject, replacedMap.get(null));
				break;
			case LONGNAME:
				Util.setLongNames(inObject, replacedMap);
				break;
			case DESCRIPTION:
				Util.setDescriptions(inObject, replacedMap);
				break;
			}
			replaced = true;
		}
	}

	//
	// members
	//

	final Object IN_CURRENT_PROJECT = "**current**prj**";
	/**
	 * Scope markers. scopeString and getScopeIterator compare them with ==, so only these exact
	 * instances select project or resource scope.
	 */
	final Object IN_CURRENT_RESOURCE = "**current**rsc**";

	// persistent variables.
	String lastSrc = null;
	/**
	 * The settings below start as script defaults. Each dialog overwrites them, and they are
	 * reused as the next dialog's initial values. lastSrc starts null, so the first dialog tries
	 * the clipboard.
	 */
	String lastDst = "";
	Feature lastFeat = Feature.SHORTNAME;
	Kind lastKind = Kind.CONTAINED;
	boolean lastIgnoreCase = true;
	boolean lastInteractiveReplacement = true;
	Object lastScope = IN_CURRENT_PROJECT;

	@Override
	public void initialize(ActionScriptContext sc) {
		sc.setCategory(Util.CATEGORY);
		sc.setLabel(Util.SEARCH_REPLACE_LABEL + "Replace Strings");
	}

	@Override
	protected Context createContext(final ActionScriptContext sc) {

		return new AbstractSearchReplaceScript.Context(sc) {

			@Override
			public void doRun() {
				final List<Replacement> replacements = doUI();

				AbstractEMFOperation operation = new AbstractEMFOperation(getEditingDomain(), getScriptContext().getLabel(),
						WorkspaceTransactionUtil.getDefaultTransactionOptions()) {
					@Override
					protected IStatus doExecute(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
						try {
							doWork(replacements);
						} catch (OperationCanceledException e) {
							return Status.CANCEL_STATUS;
						} catch (Exception ex) {
							PlatformLogUtil.logAsWarning(Activator.getDefault(), ex);
							ui.error(ex.toString());
							return Status.CANCEL_STATUS;
						}
						return Status.OK_STATUS;
					}
				};

				IOperationHistory operationHistory = PlatformUI.getWorkbench().getOperationSupport().getOperationHistory();
				try {
					// The history runs the operation with the script's monitor. An
					// ExecutionException is only logged.
					operationHistory.execute(operation, getMonitor(), null);
				} catch (ExecutionException e) {
					PlatformLogUtil.logAsError(Activator.getDefault(), e);
				}
			}

			private List<Replacement> doUI() {
				// no need to be in UI thread.
				doUI_part1();
				return doUI_part2();
			}

			// Builds the fields, fills them from the last* settings, opens the dialog, and copies
			// the answers back into the last* fields for this run and the next.
			private void doUI_part1() {
				TextField src = new TextField("Replace");
				src.setMultiLine(true);
				src.setNumLines(1);
				src.setOptional(false);

				TextField dst = new TextField("With");
				dst.setMultiLine(true);
				dst.setNumLines(1);
				dst.setOptional(false);

				ChoiceField<Feature> feat = new ChoiceField<Feature>("In", null, Arrays.asList(Feature.values()));
				ChoiceField<Kind> kind = new ChoiceField<Kind>("Kind", null, Arrays.asList(Kind.values()));
				DynamicChoiceField<Object> scope = new DynamicChoiceField<Object>("Scope") {
					@Override
					public String getText(Object element) {
						return ucFirst(scopeString(element));
					}

					@Override
					protected List<Object> getDynamicValueRange() {
						List<Object> ret = new ArrayList<Object>();
						for (EObject sel = getCurrentSelection(); sel != null; sel = sel.eContainer()) {
							if (Util.isIdentifiable(sel))
								ret.add(sel);
						}
						if (getCurrentResource() != null)
							ret.add(IN_CURRENT_RESOURCE);
						if (getCurrentResource() == null || getAllResources().size() > 1)
							ret.add(IN_CURRENT_PROJECT);
						return ret;
					}
				};
				scope.refreshDynamicValueRange();

				CheckBoxField ignCase = new CheckBoxField("Ignore upper/lowercase");
				CheckBoxField askUser = new CheckBoxField("Ask user to choose correct replacements");

				// With no earlier search text, clipboard text is used. Text containing "/" moves
				// the default feature from SHORTNAME to DESCRIPTION. Any clipboard failure is
				// ignored.
				if (lastSrc == null || lastSrc.length() == 0) {
					try {
						Clipboard cb = Toolkit.getDefaultToolkit().getSystemClipboard();
						Object data = cb.getData(DataFlavor.stringFlavor);
						if (data instanceof String) {
							lastSrc = (String) data;
							if (lastSrc.contains("/") && lastFeat == Feature.SHORTNAME) {
								// pasted full fqn. probably want to change 'in'.
								lastFeat = Feature.DESCRIPTION;
							}
						}
					} catch (Exception ex) {
						// ignore.
					}
				}
				// Keeps SHORTNAME only for a letter followed by at most 31 letters, digits or
				// underscores. Example: "Engine Speed" has a space, so LONGNAME is preselected.
				if (lastFeat == Feature.SHORTNAME && lastSrc != null && !lastSrc.matches("[a-zA-Z][a-zA-Z0-9_]{0,31}")) {
					lastFeat = Feature.LONGNAME;
				}

				src.setValue(lastSrc);
				dst.setValue(lastDst);
				feat.setValue(lastFeat);
				kind.setValue(lastKind);

				// If the remembered scope is no longer offered, for example after the selection
				// changed, the first offered scope is used.
				if (scope.getValueRange().contains(lastScope)) {
					scope.setValue(lastScope);
				} else {
					scope.setValue(scope.getValueRange().iterator().next());
				}

				ignCase.setValue(lastIgnoreCase);
				askUser.setValue(lastInteractiveReplacement);

				getMonitor().setTaskName("Waiting user input");
				ui.openDialog(DialogToolkit.DO_DLG, "Replace text", src, dst, kind, feat, scope, ignCase, askUser);

				// Read after the dialog closes; they become the settings every later step uses.
				lastSrc = src.getValue();
				lastDst = dst.getValue();
				lastFeat = feat.getValue();
				lastKind = kind.getValue();
				lastScope = scope.getValue();
				lastIgnoreCase = ignCase.getValue();
				lastInteractiveReplacement = askUser.getValue();
			}

			// Builds the scope text for the dialog, the table title and the log. Anything that is
			// not a marker or an identifiable object gives "???".
			final String scopeString(Object scope) {
				if (scope == IN_CURRENT_PROJECT)
					return "in project " + getCurrentProject().getName();
				if (scope == IN_CURRENT_RESOURCE)
					return "in resource " + getCurrentResource().getURI().toPlatformString(true);
				if (Util.isIdentifiable(scope))
					return "in element " + Util.getFullyQualifiedName((EObject) scope);
				return "???";
			}

			// Collects the candidates and lets the user confirm them. Both cancel checks throw
			// through doCancel, so doRun never reaches the operation after a cancel.
			private List<Replacement> doUI_part2() {
				TransactionalEditingDomain editingDomain = getEditingDomain();
				TransactionalAdapterFactoryLabelProvider labelProvider = new TransactionalAdapterFactoryLabelProvider(
						editingDomain, BasicComposedAdapterFactory.INSTANCE);
				List<Replacement> replacements = getReplacements(editingDomain, labelProvider);

				if (getMonitor().isCanceled())
					doCancel();

				if (replacements.isEmpty()) {
					// No match shows a message, then sets the monitor as cancelled so that the
					// check below throws.
					runInUIThread(noMatchRunnable(), true);

					// stop in an elegant way...
					getMonitor().setCanceled(true);

				} else {
					// With interactive choice off, manyMatchRunnable builds no table, so the list
					// is left as found.
					runInUIThread(manyMatchRunnable(replacements, labelProvider), true);
				}
				if (getMonitor().isCanceled()) {
					doCancel();
				}

				return replacements;
			}

			// Applies the candidates in list order and counts them. Once the monitor is cancelled
			// the rest are skipped but still looped over. Newlines are stripped from the returned
			// log, since the multi-line fields can put them into lastSrc or lastDst.
			final String doWork(List<Replacement> replacements) {
				int done = 0;
				for (Replacement r : replacements) {
					if (!getMonitor().isCanceled()) {
						r.replace();
						done++;
					}
				}

				String log = "Replaced \"" + lastSrc + "\" with \"" + lastDst + "\" " + scopeString(lastScope) + ": "
						+ plural(done, " object", " objects") + " changed.";
				getMonitor().setTaskName(log);
				ui.info(log);

				return log.replace("\n", "");
			}

			private Runnable noMatchRunnable() {
				return new Runnable() {
					public void run() {
						new MessageDialog(null, "Not found", null, "Could not find any matching object.",
								MessageDialog.ERROR, new String[] { "Ok" }, 0).open();
					}
				};
			}

			private Runnable manyMatchRunnable(final List<Replacement> replacements,
					final TransactionalAdapterFactoryLabelProvider labelProvider) {
				// Returns null when the user chose not to review candidates.
				if (!lastInteractiveReplacement) {
					return null;
				}

				return new Runnable() {
					public void run() {
						ITableLabelProvider tableLabelProvider = new ITableLabelProvider() {
							public Image getColumnImage(Object element, int columnIndex) {
								Replacement r = (Replacement) element;
								switch (columnIndex) {
								case 0:
									return labelProvider.getImage(r.inObject);
								default:
									return null;
								}
							}

							// With exactly one changed key it shows just that value, such as a
							// short name under the null key. Otherwise it shows the form
							// "{en=Speed, de=Tempo}".
							private String txt(List<String> keys, Map<String, String> map) {
								StringBuffer sb = new StringBuffer();
								if (keys.size() != 1) {
									boolean first = true;
									sb.append("{");

									for (String k : keys) {
										if (first)
											first = false;
										else
											sb.append(", ");
										sb.append(k).append("=").append(map.get(k));
									}
									sb.append("}");
								} else {
									sb.append(map.get(keys.get(0)));
								}
								return sb.toString();
							}

							public String getColumnText(Object element, int columnIndex) {
								Replacement r = (Replacement) element;
								switch (columnIndex) {
								case 0:
									return Util.getFullyQualifiedName(r.inObject);
								case 1:
									return txt(r.changedKey, r.originalMap);
								case 2:
									return txt(r.changedKey, r.replacedMap);
								default:
									return null;
								}
							}

							public void addListener(ILabelProviderListener listener) {
							}

							public void dispose() {
							}

							public boolean isLabelProperty(Object element, String property) {
								return false;
							}

							public void removeListener(ILabelProviderListener listener) {
							}
						};

						TableSelectionDialog tableSelectionDialog = new TableSelectionDialog(ui.getShell(), replacements,
								new ArrayContentProvider(), tableLabelProvider, "Replace \"" + lastSrc + "\" with \""
										+ lastDst + "\" " + scopeString(lastScope) + ": "
										+ plural(replacements.size(), " object", " objects") + " found") {
							@Override
							protected void setShellStyle(int newShellStyle) {
								// Clears the application-modal bit from whatever style is
								// requested.
								super.setShellStyle((newShellStyle & ~SWT.APPLICATION_MODAL));
							}

							@Override
							protected int getCheckListStyle() {
								return super.getCheckListStyle() | SWT.MULTI;
							}

							@Override
							protected int getSizingSelectionWidgetWidth() {
								return 800;
							}

							@Override
							protected Button createButton(Composite parent, int id, String label, boolean defaultButton) {
								// Id 0 is the JFace OK button, relabelled to say that only the
								// checked rows are applied.
								return super.createButton(parent, id, id == 0 ? "Replace Checked Elements" : label,
										defaultButton);
							}

							@Override
							protected Control createDialogArea(Composite parent) {
								Control c = super.createDialogArea(parent);

								// Double-clicking rows selects their model objects in the active
								// view; rows that are not Replacements are skipped.
								listViewer.addDoubleClickListener(new IDoubleClickListener() {
									public void doubleClick(DoubleClickEvent event) {
										List<EObject> sel = new ArrayList<EObject>();
										if (event.getSelection() instanceof IStructuredSelection) {
											for (Iterator<?> i = ((IStructuredSelection) event.getSelection())
													.iterator(); i.hasNext();) {
												Object o = i.next();
												if (o instanceof Replacement) {
													sel.add(((Replacement) o).inObject);
												}
											}
										}
										if (sel.size() > 0) {
											selectInActiveView(sel);
										}
									}
								});

								// Applies one check toggle to the whole multi-selection. Example:
								// with rows A and B selected, checking A adds both A and B to the
								// checked rows, and unchecking A removes both. If the toggled row
								// is not selected, only that row changes.
								listViewer.addCheckStateListener(new ICheckStateListener() {
									public void checkStateChanged(CheckStateChangedEvent event) {
										Set<Object> selectedObjects = new HashSet<Object>();

										if (listViewer.getSelection() instanceof IStructuredSelection) {
											for (Iterator<?> i = ((IStructuredSelection) listViewer.getSelection())
													.iterator(); i.hasNext();) {
												selectedObjects.add(i.next());
											}
										}

										if (selectedObjects.contains(event.getElement())) {
											if (event.getChecked()) {
												selectedObjects.addAll(Arrays.asList(listViewer.getCheckedElements()));
											} else {
												Set<Object> t = new HashSet<Object>(
														Arrays.asList(listViewer.getCheckedElements()));
												t.removeAll(selectedObjects);
												selectedObjects = t;
											}
											listViewer.setCheckedElements(selectedObjects.toArray(new Object[selectedObjects.size()]));
										}
									}
								});
								return c;
							}
						};
						tableSelectionDialog.setColumnHeaders("In Object", "Replace " + lastFeat, "By");
						tableSelectionDialog.setColumnWeights(computeColumnWeights(3, replacements, tableLabelProvider));

						// Cancel or no result marks the monitor, which makes doUI_part2 throw.
						// Otherwise the shared list is cleared and refilled in place with the
						// checked rows, and doUI_part2 returns that same list.
						if (tableSelectionDialog.open() == Window.CANCEL || tableSelectionDialog.getResult() == null) {
							getMonitor().setCanceled(true);
						} else {
							replacements.clear();
							for (Object o : tableSelectionDialog.getResult()) {
								replacements.add((Replacement) o);
							}
						}
					}
				};
			}

			// One weight per column, taken from the text lengths the table label provider gives.
			final int[] computeColumnWeights(int cols, List<Replacement> all, ITableLabelProvider labelProvider) {
				int[] tab = new int[cols];
				for (int i = 0; i < cols; i++) {
					tab[i] = computeColumnWeight(i, all, labelProvider);
				}

				return tab;
			}

			// Uses the longest text in the column scaled by 4/5, with a floor of 40. Example: 120
			// characters gives 96, and 30 characters gives 24, raised to 40.
			private int computeColumnWeight(int no, List<Replacement> all, ITableLabelProvider labelProvider) {
				// compute max characters
				int max = 0;
				for (Replacement r : all) {
					String s = labelProvider.getColumnText(r, no);
					if (s.length() > max)
						max = s.length();
				}

				max = max * 4 / 5;
				if (max < 40)
					max = 40;

				return max;
			}

			//
			// utilities
			//

			private void doCancel() {
				// Unwinds the current step; callers depend on this throw rather than a return
				// value.
				throw new OperationCanceledException("User press cancel");
			}

			// Only numbers above one take the plural. Example: 1 gives "1 object", 3 gives "3
			// objects", and 0 gives "0 object".
			final String plural(int num, String s, String p) {
				return num > 1 ? num + p : num + s;
			}

			private List<Replacement> getReplacements(TransactionalEditingDomain editingDomain,
					TransactionalAdapterFactoryLabelProvider labelProvider) {
				IProgressMonitor pm = getMonitor();

				// first collect all EObjects in interesting scope

				List<EObject> tmp = new ArrayList<EObject>();
				// The scope is collected into a list first so that the progress task knows its
				// total count.
				for (Iterator<EObject> i = getScopeIterator(); i.hasNext();) {
					tmp.add(i.next());
				}

				// build a list of all potential replacements.

				List<Replacement> ret = new ArrayList<Replacement>();

				try {
					pm.beginTask("", tmp.size());
					for (EObject o : tmp) {
						addReplacement(o, ret, editingDomain, labelProvider);

						pm.setTaskName(
								"Building replacement list (" + plural(ret.size(), " object", " objects") + " found)");
						pm.worked(1);
						if (pm.isCanceled())
							doCancel();
					}
					pm.setTaskName("Found " + ret.size() + " possible remplacements");
				} finally {
					// Ends the progress task even when doCancel throws inside the loop.
					pm.done();
				}

				// sort them,please
				Collections.sort(ret);

				return ret;
			}

			private void addReplacement(EObject obj, List<Replacement> repl,
					TransactionalEditingDomain editingDomain,
					TransactionalAdapterFactoryLabelProvider labelProvider) {
				// Each candidate uses the settings just read from the dialog.
				Replacement replacement = new Replacement(obj, lastFeat, lastKind, lastIgnoreCase, lastSrc, lastDst);
				if (replacement.isApplicable()) {
					repl.add(replacement);
				}
			}

			// Project scope chains getAllContents of every resource lazily, and hasNext moves past
			// resources with no contents. eAllContents leaves out the scope element itself, so an
			// element scope only covers its descendants. An unknown scope gives an empty iterator.
			private Iterator<EObject> getScopeIterator() {
				if (lastScope == IN_CURRENT_PROJECT) {
					return new Iterator<EObject>() {
						Iterator<Resource> resItr = getAllResources().iterator();
						Iterator<EObject> objItr = null;

						public boolean hasNext() {
							while (objItr == null || !objItr.hasNext()) {
								if (!resItr.hasNext())
									return false;
								objItr = resItr.next().getAllContents();
							}
							return objItr.hasNext();
						}

						public EObject next() {
							// objItr is null until hasNext has run, so next needs a hasNext call
							// first, as the loop in getReplacements makes.
							return objItr.next();
						}

						public void remove() {
							objItr.remove();
						}
					};
				} else if (lastScope == IN_CURRENT_RESOURCE) {
					return getCurrentResource().getAllContents();
				} else if (lastScope instanceof EObject) {
					return ((EObject) lastScope).eAllContents();
				} else {
					List<EObject> emptyList = Collections.emptyList();
					return emptyList.iterator();
				}
			}
		};
	}

	/**
	 * Empty text is returned as is. Example: "in project Demo" becomes "In project Demo".
	 */
	final String ucFirst(String s) {
		if (s.isEmpty())
			return s;
		else
			return Character.toUpperCase(s.charAt(0)) + s.substring(1);
	}

}
