/*
 * Runs a modeless "Find Objects" dialog: initialize registers the script with Ctrl+F, and each run
 * builds form fields bound to a SearchEngine and opens the dialog on the display thread. Field
 * validators call notifyEngineModified, which copies field values into the engine and, on a real
 * change, shows the pending query and empties the result table. The Search action runs the engine
 * under a busy cursor, pushes it into History (newest first, capped) and shows the newest entry's
 * results. Those results are also highlighted in navigator trees through the static Decorator's
 * weak set. Result positions are cached in objPos, so every replacement of the result list must be
 * followed by getPosition(null) to drop the cache.
 */
package com.calveria.ab.common.ui.search_replace;

import com.calveria.ab.common.ui.dialogs.ValidatingDialog;
import com.calveria.ab.common.ui.dialogs.fields.DynamicChoiceField;
import com.calveria.ab.common.ui.internal.Activator;
import com.calveria.ab.common.ui.search_replace.SearchEngine.FEATURE;
import com.calveria.ab.common.ui.search_replace.SearchEngine.KIND;
import com.calveria.ab.common.ui.search_replace.util.AbstractSearchReplaceScript;
import com.calveria.ab.common.ui.search_replace.util.Util;
import com.calveria.ab.common.ui.views.explorer.TreeAwareCommonNavigator;
import com.calveria.ab.compatibility.BasicComposedAdapterFactory;
import com.calveria.commons.treeviewer.DelegateItemProvider;
import com.calveria.ecl.pluglet.scripting.context.ActionScriptContext;
import com.calveria.eclipse.dialogs.CheckBoxField;
import com.calveria.eclipse.dialogs.ListField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.validators.ValueValidator;
import com.calveria.emf.extras.treeviewer.ContextItemProvider;
import com.calveria.swt.actions.Action;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.artop.ecl.platform.util.PlatformLogUtil;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.draw2d.ColorConstants;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.ui.provider.TransactionalAdapterFactoryLabelProvider;
import org.eclipse.emf.workspace.util.WorkspaceSynchronizer;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.IDecoration;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ILightweightLabelDecorator;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IViewReference;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.progress.IProgressService;

/**
 * The history lives on the script object rather than on each Context built by createContext, so
 * stored searches outlive a single opening of the dialog.
 */
public class SearchObject extends AbstractSearchReplaceScript {

	@Override
	public void initialize(ActionScriptContext sc) {
		sc.setCategory(Util.CATEGORY);
		sc.setLabel(Util.SEARCH_REPLACE_LABEL + "Search Objects");
		// The Ctrl modifier mask and the character code are OR-ed into one accelerator value.
		sc.setAccelerator(SWT.CONTROL | 'f');
		sc.setImageDescriptor(Activator.getImageDescriptor("icons/search.png"));
	}

	/**
	 * Entries are ordered newest first, so last() returns index 0, the most recent search, not the
	 * tail of the list.
	 */
	protected static class History extends ArrayList<SearchEngine> {
		private static final long serialVersionUID = 1L;
		/**
		 * Limit enforced by push: with 20 entries and a new distinct query, the list briefly holds
		 * 21 and the entry at index 20, the oldest, is removed.
		 */
		protected int HISTORY_SIZE = 20;
		public SearchEngine last(){
			return isEmpty() ? null : get(0);
		}
		/**
		 * Stores se as the newest entry; if its uiString equals the newest entry's, se takes that
		 * entry's place. Always returns a new engine for the next search, with inputs copied
		 * from the newest entry. With a null argument the list is left unchanged.
		 */
		protected SearchEngine push(SearchEngine se)
		{
			if (se != null) {
				int size = size();
				if (size>0) {
					SearchEngine last = last();
					// The displaced head has its result cleared, so among entries pushed here only
					// the newest keeps its found objects; an identical query simply overwrites the
					// head.
					if (!last.uiString().equals(se.uiString())) {
						last.clearResult();
						add(0,se);
						size++;
					} else
						set(0,se);
				} else {
					add(se);
					size++;
				}
				// size only grows when an entry was inserted; a replacement through set leaves it
				// unchanged, so nothing is trimmed then.
				if (size>HISTORY_SIZE)
					remove(size-1);
			}
			// A fresh engine is handed back so the stored entry is not the object the dialog goes
			// on editing.
			SearchEngine se2 = new SearchEngine();
			if (! isEmpty())
				se2.copyInputFrom(last());
			return se2;
		}
	}

	protected History history = new History();

	@Override
	protected Context createContext(final ActionScriptContext sc) {
		return new Context(sc) {
			
			// push(null) leaves the history untouched and yields a new engine pre-filled from the
			// newest entry, or a default one when the history is empty.
			SearchEngine se = history.push(null);
			// True while the fields differ from the newest history entry; updateUI then shows the
			// pending query instead of old results.
			boolean		 se_modified = true;
			protected ValidatingDialog dlg;
			protected TextField f_text;
			protected DynamicChoiceField<KIND> f_kind;
			protected DynamicChoiceField<FEATURE> f_feat;
			protected DynamicChoiceField<Object> f_scope;
			protected CheckBoxField f_case;
			protected TextField f_notify;
			protected ListField2<EObject> f_result;
			// Lazily built map from result object to its index in the table; null means it must be
			// rebuilt.
			protected Map<EObject,Integer> objPos;
			protected Action search;
			// Bit n is set after filtering on column n, which disables the filter action for that
			// column until updateUI resets the mask to 0.
			protected int	filtered_columns = 0;
			// Re-entry guard: setting field values inside updateUI fires validators that call
			// notifyEngineModified, which returns early while this flag is set.
			protected boolean updatingUI = false;
			
			@Override
			public void doRun() {
				// The text is cleared before the fields are built because createTextField reads
				// se.getText(), so Search For starts empty on every opening.
				se.setStartPoint(sc.getSelection());
				se.setText(null);
				createFields();
				// SWT widgets must be created on the display thread; syncExec runs openDlg there
				// and waits for it.
				Display.getDefault().syncExec(new Runnable() {
					@Override
					public void run() {
						openDlg();
					}
				});
			}
			// Each setter reports whether its value changed; using |= rather than || makes all
			// five setters run even after one reports a change.
			protected boolean updateEngine()
			{
				boolean changed = false;
				changed |= se.setText(f_text.getValue());
				changed |= se.setKind(f_kind.getValue());
				changed |= se.setFeature(f_feat.getValue());
				changed |= se.setScope(f_scope.getValue());
				changed |= se.setIgnoreCase(f_case.getValue());
				return changed;
			}
			protected void updateUI() {
				if (updatingUI)
					return;
				updatingUI = true;
				SearchEngine last = history.last();
				// After a search se_modified is false and the history head holds the results; sz 3
				// gives "3 objects found", while 0 or 1 gets no plural "s".
				if (!se_modified && last!= null) {
					f_notify.setValue(last.uiString());
					f_result.setValue(last.getResult());
					Decorator.mark(last.getResult());
					filtered_columns = 0;
					int sz = last.getResult().size();
					dlg.setTitle("" + sz + " object" + (sz>1 ? "s" : "") + " found");
				} else {
					f_notify.setValue(se.uiString());
					f_result.setValue(null);
					Decorator.mark(null);
					filtered_columns = 0;
					dlg.setTitle("Find objects...");
				}
				// The result list was just replaced, so the cached index is discarded.
				getPosition(null);
				updatingUI = false;
			}
			protected void notifyEngineModified() {
				if (updatingUI)
					return;
				// Only a real change marks the engine modified, so re-validating unchanged values
				// keeps the displayed results.
				if (updateEngine()){
					se_modified = true;
					updateUI();
				}
			}
			protected void openDlg() {
				dlg = new ValidatingDialog(ui.getShell(), "Autosar Builder", "Find Objects...", "", f_text, f_kind, f_feat, f_scope, f_case, f_notify, f_result) {
					@Override
					protected int getShellStyle() {
						// The modal bit is removed and MODELESS plus SHELL_TRIM added, so other
						// windows, including the highlighted navigators, stay usable while the
						// dialog is open and resizable.
						return (super.getShellStyle() & ~SWT.APPLICATION_MODAL) | SWT.MODELESS | SWT.SHELL_TRIM;
					}
					@Override
					public void create() {
						super.create();
						// Search is an action on the notify field, not a dialog button, so it is
						// found by its label in the widget tree and made the default button so
						// Enter triggers it.
						Button bt = searchButton("Search", getShell());
						if (bt != null)
							getShell().setDefaultButton(bt);
					}
				};
				dlg.setButtonLabels(new String[] {"Close"});
				dlg.open();
				// Highlighting in the navigators is removed once open returns.
				Decorator.mark(null);
			}
			// Depth-first walk returning the first Button whose text equals label, or null when
			// none exists in the subtree.
			protected Button searchButton(String label, Control elt) {
				if (elt instanceof Button) {
					Button bt = (Button) elt;
					if (label.equals(bt.getText()))
						return bt;
				}
				if (elt instanceof Composite) {
					for (Control c: ((Composite)elt).getChildren()) {
						Button bt = searchButton(label, c);
						if (bt != null)
							return bt;
					}
					return null;
				}
				return null;
			}
			protected void createFields() {
				createTextField();
				createKindField(se);
				createFeatureField();
				createScopeField();
				createIgnoreCaseField();		
				createNotifyAndSearchField();
				createResultField();
			}

			// Returns obj's index in the current result list or -1; a null obj or null list
			// discards the map. Example: for [A,B,C], getPosition(B) builds {A:0,B:1,C:2} and
			// returns 1; with duplicates the later index wins.
			protected int getPosition(EObject obj) {
				List<EObject> value = f_result.getValue();
				if (value != null && obj != null) {
					if (objPos == null) {
						objPos = new HashMap<EObject,Integer>();
						int i=0;
						for (EObject o: value)
							objPos.put(o, i++);
					}
				} else
					objPos = null;
				Integer integer = objPos == null ? null : objPos.get(obj);
				return integer == null ? -1 : integer;
			}
			protected void createResultField() {
				f_result = new ListField2<EObject>("Result") {
					final TransactionalAdapterFactoryLabelProvider labelProvider = new TransactionalAdapterFactoryLabelProvider(se.getEditingDomain(), BasicComposedAdapterFactory.INSTANCE);
					// Sort direction per column, starting at -1 so the first press flips it to 1,
					// ascending.
					int[] order = {-1,-1,-1,-1};
					@Override
					protected int getStyle() {
						return SWT.FULL_SELECTION;
					}
					@Override
					public String getText(int colIndex, EObject element) {
						// Column 3 is the URI path before the file name: path "/p/dir/a.x" with
						// last segment "a.x" gives "/p/dir/".
						URI uri = element.eResource().getURI();
						switch (colIndex) {
						case 0:
							return Util.getPseudoFullyQualifiedName(element);
						case 1:
							return element.eClass().getName();
						case 2:
							return uri.lastSegment();
						case 3: {
								String s = uri.path();
								int i = s.lastIndexOf(uri.lastSegment());
								return s.substring(0, i);
							}
						default:
							return super.getText(colIndex, element);
						}
					}
					@Override
					public Image getImage(int colIndex, EObject element) {
						switch (colIndex) {
						case 0:
							return labelProvider.getImage(element);
						default:
							return super.getImage(colIndex, element);
						}
					}
					@Override
					public int sortDirection(int colNo) {
						return order[colNo];
					}
					@Override
					public void columnPressed(final int colNo) {
						List<EObject> values = getValue();
						if (values== null || values.isEmpty())
							return;
						EObject sel = getSelection();
						// Flipping the sign toggles direction on each press; the comparator
						// returns r unchanged when the value is positive and -r otherwise.
						order[colNo] = - order[colNo];
						List<EObject> vals = new ArrayList<EObject>(values);
						Collections.sort(vals, new Comparator<EObject>() {
							@Override
							public int compare(EObject o1, EObject o2) {
								String s1 = getText(colNo, o1);
								String s2 = getText(colNo, o2);
								// Null column texts compare as empty strings, so they sort first
								// in ascending order.
								if (s1==null) s1= "";
								if (s2==null) s2= "";
								int r = s1.compareTo(s2);
								return order[colNo] >= 0 ? r : -r;
							}
						});
						f_result.setValue(null);	// invalidates index
						getPosition(null);
						f_result.setValue(vals);	// invalidates index
						getPosition(null);
						// The previously selected object is reselected at its new index after the
						// reorder.
						setSelection(sel);
					};
				};
				f_result.addColumn("Object", 300);
				f_result.addColumn("Type", 100);
				f_result.addColumn("File", 100);
				f_result.addColumn("Folder", 100);
				f_result.setHeaderVisible(true);
				f_result.setNumLines(10);
				// The validator serves as a status line: with a selection it returns false so its
				// message is shown, e.g. "Object 1 : ..." for the first row, using a 1-based
				// position.
				f_result.setValidator(new ValueValidator<List<EObject>>(null, IMessageProvider.NONE) {
					@Override
					public boolean isValid(List<EObject> value) {
						EObject current = f_result.getSelection();
						if (current == null)
							return true;
						// Objects without a resource are reported as "(proxy)" instead of a
						// workspace path.
						String res = "(proxy)";
						if (current.eResource() != null)
							res = WorkspaceSynchronizer.getFile(current.eResource()).getFullPath().toString();
						String msg = "Object " + (getPosition(current)+1) + " : " + current.eClass().getName()+" "+ Util.getFullyQualifiedName(current) + "\nFile : " + res;
						setMessage(msg);
						return false;
					}
				});
				f_result.addAction(new Action.Stub("Prev", null, Action.STYLE_BUTTON) {
					@Override
					public int getVisibility() {
						// Prev is disabled when there is no selection or the selection is at index
						// 0.
						return getPosition(f_result.getSelection()) < 1 ? Action.DISABLED : Action.VISIBLE;
					}
					@Override
					public void run() {
						int p = getPosition(f_result.getSelection());
						List<EObject> result = f_result.getValue();
						// getVisibility enables Prev only when p is at least 1, so p-1 is a valid
						// index.
						f_result.setSelection(result.get(p-1));
					}
				});
				f_result.addAction(new Action.Stub("Next", null, Action.STYLE_BUTTON) {
					@Override
					public int getVisibility() {
						List<EObject> result = f_result.getValue();
						int position = getPosition(f_result.getSelection());
						// Next is disabled when there is no selection or the selection is the last
						// element.
						return (position<0 || position>= result.size() -1) ? Action.DISABLED : Action.VISIBLE;
					}
					@Override
					public void run() {
						int p = getPosition(f_result.getSelection());
						List<EObject> result = f_result.getValue();
						// getVisibility enables Next only when p+1 is below the list size.
						f_result.setSelection(result.get(p+1));
					}
				});
				f_result.addAction(new Action.Stub("Show", null, 15) {
					@Override
					public int getVisibility() {
						return f_result.getSelection()==null ? Action.DISABLED : Action.VISIBLE;
					}
					@Override
					public void run() {
						selectInActiveView(Collections.singleton(f_result.getSelection()));
					}
					public String getToolTip() {
						return "Show selected object in selected browser";
					}
				});
				f_result.addAction(new Action.Stub("Search Ref.") {
					@Override
					public int getVisibility() {
						return f_result.getSelection()==null ? Action.DISABLED : Action.VISIBLE;
					}
					public String getToolTip() {
						return "Search objects referencing the selected object";
					}
					@Override
					public void run() {
						// Reuses the main fields: the selected object's qualified name as text,
						// REFERENCES as feature and EQUALS as kind, then runs the normal Search so
						// history and results update as for any search.
						f_text.setValue(Util.getFullyQualifiedName(f_result.getSelection()));
						f_feat.setValue(FEATURE.REFERENCES);
						f_kind.setValue(KIND.EQUALS);
						search.run();
					}
				});
				f_result.addAction(new Action.Stub("Filter on column value", null, Action.STYLE_TOOLBAR) {
					@Override
					public int getVisibility() {
						int colNo = f_result.getLastSelectedColumn();
						// Tests the column's bit in the mask; column 2 checks bit value 4.
						if (colNo>=0 && (filtered_columns & (1<<colNo))!=0)
							return Action.DISABLED;
						return f_result.getSelection()==null ? Action.DISABLED : Action.VISIBLE;
					}
					@Override
					public String getLabel() {
						int colNo = f_result.getLastSelectedColumn();
						EObject sel = f_result.getSelection();
						if (colNo>=0 && sel!=null) {
							String s = f_result.getText(colNo, sel);
							s = "Filter on " + f_result.getColumnTilte(colNo) +"=" + s;
							// Labels over 60 characters keep the first 28 and last 29 characters
							// around "...", giving exactly 60.
							return s.length()>60 ? s.substring(0, 28) + "..." + s.substring(s.length()-29) : s;
						} else
							return super.getLabel();
					}
					@Override
					public void run() {
						int colNo = f_result.getLastSelectedColumn();
						if (colNo<0)
							return;
						EObject sel = f_result.getSelection();
						// Keeps only rows whose text in the chosen column equals the selected
						// row's text.
						String s = f_result.getText(colNo, sel);
						List<EObject> vals = new ArrayList<EObject>();
						for (EObject o: f_result.getValue()) {
							String t= f_result.getText(colNo, o);
							if (s.equals(t))
								vals.add(o);
						}
						f_result.setValue(null);			// invalidates index
						getPosition(null);
						f_result.setValue(vals);			// invalidates index
						getPosition(null);
						f_result.setSelection(sel);	
						Decorator.mark(vals);
						String filterStr = " " + f_result.getColumnTilte(colNo) +"=" + s;
						String t = f_notify.getValue();
						int sz= vals.size();
						// The first filter appends "\nReduced to 5 after filtering on Type=X"; a
						// later filter on File=Y cuts that line off and rebuilds it as "\nReduced
						// to 3 after filtering on Type=X & File=Y".
						int idx = t.indexOf("\nReduced to ");
						if (idx<0)
							idx = t.length();
						int idx2 = t.indexOf(" after filtering on", idx);
						String f;
						if (idx2>=0){
							f = t.substring(idx2);
							t = t.substring(0, idx);
						} else
							f = " after filtering on";
						// A filter text already present leaves the summary unchanged; only the
						// title count is refreshed.
						if (!f.contains(filterStr)) {
							if (! f.endsWith(" on"))
								f = f + " &";
							f_notify.setValue(t+"\nReduced to "+sz+f+filterStr);
						}
						dlg.setTitle("" + sz + " object" + (sz>1 ? "s" : "") + " found");
						// Marks this column as filtered so its filter action becomes disabled.
						filtered_columns |= 1<<colNo;
					}
				});
			}
			protected void createNotifyAndSearchField() {
				// Assigns the value and refreshes both the field and its toolbar, so action
				// enablement is recomputed whenever the summary text changes.
				f_notify = new TextField("", "") {
					@Override
					public void setValue(String newValue) {
						value = newValue;
						refresh(false);
						refreshToolBar();
					}
					public boolean grabVerticalSpace() {
						return false;
					}
				};
				f_notify.setMultiLine(true);
				f_notify.setReadOnly(true);
				f_notify.setNumLines(2);
				f_notify.addAction(search = new Action.Stub("Search") {
					@Override
					public void run() {
						try {
							IWorkbench wb = PlatformUI.getWorkbench();
							IProgressService ps= wb.getProgressService();
							IRunnableWithProgress runnable = new IRunnableWithProgress() {				
								@Override
								public void run(IProgressMonitor monitor) throws InvocationTargetException,
										InterruptedException {
									// The search runs through the progress service with a busy
									// cursor; any exception is logged and the engine is still
									// pushed into the history.
									se.search(monitor);				
								}
							};
							ps.busyCursorWhile(runnable);
						} catch(Exception ex) {
							PlatformLogUtil.logAsError(Activator.getDefault(), ex);
						}
						// The searched engine is stored and se becomes a fresh copy, so later
						// field edits do not alter the stored entry; se_modified false makes
						// updateUI show the head's results.
						se = history.push(se);
						se_modified = false;
						updateUI();
					}
				});
				f_notify.addAction(new Action.Stub("History...") {
					public String getToolTip() {
						return "Retrieve a previous search";
					}
					@Override
					public int getVisibility() {
						return history.isEmpty() ? Action.DISABLED : Action.VISIBLE;
					}
					@Override
					public void run() {
						// Lists every stored engine; the Found column stays blank when fewer than
						// one object was found.
						ListField<SearchEngine> list = new ListField2<SearchEngine>(null, history) {
							@Override
							public String getText(int colIndex, SearchEngine element) {
								switch (colIndex) {
								case 0:
									return element.getText();
								case 1:
									return element.getKind().toString();
								case 2:
									return element.getFeature().toString();
								case 3:
									return element.getScopeString(element.getScope());
								case 4:
									return element.isIgnoreCase() ? "Ignored" : "";
								case 5:
									return element.getNumFound() >= 1 ? Integer.toString(element.getNumFound()) : "";
								default:
									return null;
								}
							}
						};
						list.addColumn("Look for", 150);
						list.addColumn("Kind", 100);
						list.addColumn("Where", 100);
						list.addColumn("Scope", 100);
						list.addColumn("Case", 50);
						list.addColumn("Found", 50);
						list.setHeaderVisible(true);
						list.setNumLines(10);
						// Always returns false: a selection shows its query summary as
						// information, otherwise an error asks for a selection.
						list.setValidator(new ValueValidator<List<SearchEngine>>() {
							@Override
							public boolean isValid(List<SearchEngine> value) {
								SearchEngine selection = list.getSelection();
								if (selection != null) {
									setMessageType(IMessageProvider.INFORMATION);
									setMessage(selection.uiString());
								} else {
									setMessageType(IMessageProvider.ERROR);
									setMessage("Please select a previous search");
								}
								return false;
							}
						});
						ValidatingDialog dlg2 = new ValidatingDialog(dlg.getShell(), "Autosar Builder", "Search History", null, list);
						dlg2.setButtonLabels(new String[] {"Search", "Cancel"});
						dlg2.open();
						// Return code OK is the first button, "Search". The fields are reset to the
						// chosen entry and the search runs again.
						if (dlg2.getReturnCode() == Window.OK) {
							SearchEngine eng = list.getSelection();
							f_text.setValue(eng.getText());
							f_feat.setValue(eng.getFeature());
							f_kind.setValue(eng.getKind());
							((DynamicChoiceField)f_scope).setValue(eng.getScope());
							f_case.setValue(eng.isIgnoreCase());
							search.run();
						}
					}
				});
				// The summary starts with the engine's current query description.
				f_notify.setValue(se.uiString());
			}
			protected void createIgnoreCaseField() {
				f_case = new CheckBoxField("Ignore case");
				f_case.setValue(se.isIgnoreCase());
				f_case.addPropertyChangeListener(new PropertyChangeListener() {
					@Override
					public void propertyChange(PropertyChangeEvent evt) {
						notifyEngineModified();
					}
				});
			}
			protected void createScopeField() {
				f_scope = new DynamicChoiceField<Object>("Search Scope") {
					@Override
					public String getText(Object element) {
						// Both the scope choices and their labels come from the engine; ucFirst
						// capitalises the label.
						return ucFirst(se.getScopeString(element));
					}
					@Override
					protected List<Object> getDynamicValueRange() {
						return se.getScopeValues();
					}
				};
				f_scope.refreshDynamicValueRange();
				((DynamicChoiceField)f_scope).setValue(se.getScope());
				// Scope changes are pushed to the engine on each validation; any scope is
				// accepted.
				f_scope.setValidator(new ValueValidator<Object>() {
					@Override
					public boolean isValid(Object value) {
						notifyEngineModified();
						return true;
					}
				});
			}
			protected void createFeatureField() {
				f_feat = new DynamicChoiceField<FEATURE>("Search In") {
					@Override
					protected List<FEATURE> getDynamicValueRange() {
						return Arrays.asList(FEATURE.values());
					}
					@Override
					public String getText(FEATURE element) {
						return ucFirst(element.toString());
					}
				};
				f_feat.refreshDynamicValueRange();
				f_feat.setValue(se.getFeature());
				// For EXTENSIONS and ATTRIBUTE it returns false so the syntax hint is shown as an
				// information message; other features show nothing.
				f_feat.setValidator(new ValueValidator<FEATURE>(null, IMessageProvider.INFORMATION) {
					@Override
					public boolean isValid(FEATURE value) {
						if (value == null)
							return true;
						String txt = null;
						switch (value) {
						case EXTENSIONS:
							txt= "Use <extension-key>=value";
							break;
						case ATTRIBUTE:
							txt= "Use <attributeName>=value";
							break;
						default:
							break;
						}
						setMessage(txt);
						notifyEngineModified();
						if (txt==null)
							return true;
						else
							return false;
					}
				});
			}
			// The value range is read from the engine passed in, which stays bound to this field
			// even after the context's se is later replaced by history.push.
			protected void createKindField(final SearchEngine se) {
				f_kind = new DynamicChoiceField<KIND>("Search Kind") {
					@Override
					protected List<KIND> getDynamicValueRange() {
						return se.getKindValues();
					}
				};
				f_kind.setValidator(new ValueValidator<KIND>(null, IMessageProvider.INFORMATION) {
					@Override
					public boolean isValid(KIND value) {
						if (value == null)
							return true;
						String txt = null;
						switch (value) {
						// Kinds with syntax rules return false so their hint is shown as
						// information; other kinds return true with no message.
						case WHOLEWORD:
							txt = "This is equivalent to regexp: \\b<yourtext>\\b";
							break;
						case REGEXP:
							txt = "Use regular expression: A character matches itself.";
							txt += " A dot (.) matches any character. Use A|B to match A or B.\n\\d matches a digit, \\s a space.";
							txt += " Use a star (*) to indicate a repetition (e.g. .* matches any sequence of character).\n\n";
							txt += "TIP: use .* at both ends of your regular expression if you want to match a piece of text.";
							break;
						default:
							break;
						}
						setMessage(txt);
						notifyEngineModified();
						if (txt==null)
							return true;
						else
							return false;
					}
				});
				f_kind.refreshDynamicValueRange();
				f_kind.setValue(se.getKind());
			}
			protected void createTextField() {
				f_text = new TextField("Search For");
				f_text.setOptional(false);
				f_text.setValidator(new ValueValidator<String>() {
					protected String getDefaultMessage() {
						return "Text is required";
					}				
					@Override
					public boolean isValid(String value) {
						// Runs on every edit; empty or null text fails and shows "Text is
						// required".
						notifyEngineModified();
						if (value != null && value.length() > 0)
							return true;
						return false;
					}
				});
				f_text.setValue(se.getText());
			}
		};
	}

	/**
	 * Upper-cases only the first character: "hello" becomes "Hello"; an empty string is returned
	 * unchanged.
	 */
	final String ucFirst(String s) {
		if (s.isEmpty())
			return s;
		return Character.toUpperCase(s.charAt(0)) + s.substring(1);
	}
	
	/**
	 * Lightweight decorator that recolours any tree element found in the static toHilite map,
	 * which mark fills from the dialog and decorate reads.
	 */
	public static class Decorator implements ILightweightLabelDecorator {

		/**
		 * Used as a set with null values; weak keys keep marked model objects from being held in
		 * memory by the highlighting alone.
		 */
		protected static Map<Object, Object> toHilite = new WeakHashMap<Object, Object>();
		protected static String ID = Decorator.class.getSimpleName();
		
		/**
		 * A non-null collection replaces the marked set and always refreshes, even when empty;
		 * null clears it and refreshes only if something was marked.
		 */
		public static void mark(Collection<? extends Object> objs) {
			boolean changed = false;
			if (objs != null) {
				changed = true;
				toHilite.clear();
				for (Object o: objs)
					toHilite.put(o, null);
			} else {
				changed = toHilite.size()>0;
				toHilite.clear();
			}
			if (changed)
				refresh();
		}

		/**
		 * Refreshes the viewer of each TreeAwareCommonNavigator view in all windows and pages;
		 * getPart(false) skips views that have not been created.
		 */
		public static void refresh() {
			for (IWorkbenchWindow window: PlatformUI.getWorkbench().getWorkbenchWindows()){
				for (IWorkbenchPage page: window.getPages()) {
					for (IViewReference ref: page.getViewReferences()) {
						IWorkbenchPart part = ref.getPart(false);
						if (part instanceof TreeAwareCommonNavigator) {
							((TreeAwareCommonNavigator) part).getViewer().refresh();
						}
					}
				}
			}
		}
		
		@Override
		public void addListener(ILabelProviderListener listener) {}
		@Override
		public void dispose() {
			toHilite.clear();
		}
		@Override
		public boolean isLabelProperty(Object element, String property) {
			// Returning true makes any property change trigger re-decoration.
			return true;
		}
		@Override
		public void removeListener(ILabelProviderListener listener) {}
		@Override
		public void decorate(Object element, IDecoration decoration) {
			final Object orig = element;
			// Unwrap common navigator decoration
			if (element instanceof ContextItemProvider) {
				ContextItemProvider cip = (ContextItemProvider) element;
				// The wrapper is replaced by its value when it has no item or its item extends
				// another.
				if (cip.getItem()==null || cip .getItem() .getExtends() != null)
					element = cip.getValue();
				}
			// Unwrap extension element
			if (element instanceof DelegateItemProvider) {
				DelegateItemProvider ctxt = (DelegateItemProvider) element;
				// Category definitions stay wrapped, so a category node is never matched by its
				// wrapped object.
				if (ctxt.getDefinition()==null || ! ctxt.getDefinition().isCategory())
					element = ctxt.getWrapped();
			}
			// Test against element OR its original value, to take reference, copy and delegated item provider into account
			if (toHilite.containsKey(element) || toHilite.containsKey(orig)) {
				// Matched elements are drawn light gray on black.
				decoration.setBackgroundColor(ColorConstants.black);
				decoration.setForegroundColor(ColorConstants.lightGray);
			}
		}
	}


}
