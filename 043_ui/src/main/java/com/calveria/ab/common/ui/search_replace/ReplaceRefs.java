/*
 * Registers a model script that rewrites cross references in an EMF model from one element path to
 * another. A dialog gathers the source path, target path, scope and flags, and stores them in the
 * `last*` fields so the next run starts from them. `doUI_part2` then scans the scope for
 * non-containment references whose target path starts with the source path. It resolves the
 * rewritten path into a substitute object and collects one `Replacement` per reference slot,
 * sorted, optionally letting the user pick rows in a check table. `doWork` then applies the chosen
 * records inside an `AbstractEMFOperation` run through the workbench operation history, so `doUI`
 * must run before `doWork`, which reads the same `last*` fields.
 */
package com.calveria.ab.common.ui.search_replace;

import com.calveria.ab.common.PlatformLogUtil;
import com.calveria.ab.common.ui.dialogs.DialogToolkit;
import com.calveria.ab.common.ui.dialogs.TableSelectionDialog;
import com.calveria.ab.common.ui.dialogs.fields.DynamicChoiceField;
import com.calveria.ab.common.ui.dialogs.fields.DynamicTextField;
import com.calveria.ab.common.ui.dialogs.fields.DynamicTextFieldWidthContentAssist;
import com.calveria.ab.common.ui.dialogs.fields.DynamicTextFieldWidthContentAssist.Proposal;
import com.calveria.ab.common.ui.internal.Activator;
import com.calveria.ab.common.ui.search_replace.util.AbstractSearchReplaceScript;
import com.calveria.ab.common.ui.search_replace.util.Util;
import com.calveria.ab.compatibility.BasicComposedAdapterFactory;
import com.calveria.ecl.pluglet.scripting.context.ActionScriptContext;
import com.calveria.eclipse.dialogs.CheckBoxField;
import com.calveria.eclipse.dialogs.validators.ValueValidator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.artop.aal.common.resource.impl.AutosarResourceSetImpl;
import org.artop.ecl.emf.util.WorkspaceTransactionUtil;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.operations.IOperationHistory;
import org.eclipse.core.resources.WorkspaceJob;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.ui.provider.TransactionalAdapterFactoryLabelProvider;
import org.eclipse.emf.workspace.AbstractEMFOperation;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.PlatformUI;

public class ReplaceRefs extends AbstractSearchReplaceScript {
	/**
	 * Scope sentinels are compared by identity (`==`) in `scopeString` and `getScopeIterator`, so
	 * only these exact instances select project or resource scope; their text never matters.
	 */
	final Object IN_CURRENT_PROJECT = "**current**prj**";
	final Object IN_CURRENT_RESOURCE = "**current**rsc**";

	@Override
	public void initialize(ActionScriptContext sc) {
		sc.setCategory(Util.CATEGORY);
		sc.setLabel(Util.SEARCH_REPLACE_LABEL + "Replace References");
	}

	/**
	 * Dialog answers kept on the script instance between runs; `lastSrc` starts null so the first
	 * dialog can seed it from the current selection.
	 */
	String lastSrc = null;
	String lastDst = "";
	boolean lastReplResolved = true;
	boolean lastReplUnresolved = true;
	boolean lastAllowUnresolved = false;
	boolean lastInteractiveReplacement = true;
	Object lastScope = IN_CURRENT_PROJECT;

	/**
	 * One reference slot to rewrite: the holding object, the reference, the list index and the new
	 * target; setters return `this` so records are built in one chained expression.
	 */
	static class Replacement implements Comparable<Replacement> {
		private EObject inObject;
		private EStructuralFeature inFeature;
		/**
		 * Stays -1 for single-valued references, which `toString` and the table show without a
		 * bracketed index.
		 */
		private int atIndex = -1;
		private EObject toObject;
		/**
		 * Guards `replace` so a record applied twice does not change the model a second time.
		 */
		private boolean replaced = false;

		public Replacement inObject(EObject object) {
			this.inObject = object;
			return this;
		}

		public EObject getInObject() {
			return this.inObject;
		}

		public Replacement inFeature(EStructuralFeature feat) {
			this.inFeature = feat;
			return this;
		}

		public EStructuralFeature getInFeature() {
			return this.inFeature;
		}

		public Replacement atIndex(int index) {
			this.atIndex = index;
			return this;
		}

		public int getAtIndex() {
			return this.atIndex;
		}

		public Replacement toObject(EObject object) {
			this.toObject = object;
			return this;
		}

		public EObject getToObject() {
			return this.toObject;
		}

		@Override
		public int compareTo(Replacement o) {
			int cmp;
			cmp = Util.getPseudoFullyQualifiedName(inObject).compareTo(Util.getPseudoFullyQualifiedName(o.inObject));
			if (cmp != 0)
				return cmp;
			cmp = this.inFeature.getName().compareTo(o.inFeature.getName());
			if (cmp != 0)
				return cmp;
			cmp = this.atIndex - o.atIndex;
			if (cmp != 0)
				return -cmp;
			return 0;
		}

		@Override
		public boolean equals(Object obj) {
			if (obj instanceof Replacement && compareTo((Replacement) obj) == 0)
				return true;
			return false;
		}

		@Override
		public String toString() {
			String s;
			s = Util.getPseudoFullyQualifiedName(getInObject());
			s += "." + getInFeature().getName();
			s += (getAtIndex() >= 0 ? "[" + getAtIndex() + "]" : "");
			// The "from" part is read live through `getFromObject`, so after replacing it shows
			// what the slot holds now rather than the old target.
			s += " : " + (replaced?"Replaced ":"Replace ") + Util.getPseudoFullyQualifiedName(getFromObject()) + " by " + Util.getPseudoFullyQualifiedName(getToObject());
			return s;
		}

		/**
		 * Reads the current value of the slot rather than a stored copy; a non-EObject value gives
		 * null.
		 */
		public EObject getFromObject() {
			Object val = this.inObject.eGet(this.inFeature);
			if (val instanceof List)
				val = ((List) val).get(this.atIndex);
			if (val instanceof EObject)
				return (EObject) val;
			else
				return null;
		}

		@SuppressWarnings("unchecked")
		public void replace() {
			if (!replaced) {
				Object val = this.inObject.eGet(this.inFeature);
				if (val instanceof List) {
					List<Object> l = (List<Object>) val;
					if (l.contains(toObject) && this.inFeature.isUnique()) {
						l.remove(this.atIndex);
					} else {
						l.set(this.atIndex, this.toObject);
					}
				} else {
					this.inObject.eSet(this.inFeature, this.toObject);
				}
				replaced = true;
			}
		}
	}

	@Override
	protected Context createContext(ActionScriptContext sc) {
		// `doRun` stays empty because the work happens in the job built by `createJob`.
		return new Context(sc) {

			@Override
			public void doRun() {
			}

			@Override
			protected /* overriden */Job createJob(String label) {
				// The user interaction and the search run in the job first, outside any
				// transaction. Only the model edits run in the EMF operation, which the operation
				// history executes as one transactional change on the editing domain.
				return new WorkspaceJob(label) {
					@Override
					public IStatus runInWorkspace(IProgressMonitor monitor) throws CoreException {
						List<Replacement> replacements;
						try {
							// Cancellation from the dialogs or the monitor arrives as
							// `OperationCanceledException` and becomes `CANCEL_STATUS`; any other
							// failure is logged, shown to the user and also ends as cancel.
							replacements = doUI();
						} catch (OperationCanceledException e) {
							return Status.CANCEL_STATUS;
						} catch (Exception ex) {
							PlatformLogUtil.logAsWarning(Activator.getDefault(), ex);
							ui.error(ex.toString());
							return Status.CANCEL_STATUS;
						}

						AbstractEMFOperation operation = new AbstractEMFOperation(getEditingDomain(), sc.getLabel(),
								WorkspaceTransactionUtil.getDefaultTransactionOptions()) {
							@Override
							protected IStatus doExecute(IProgressMonitor monitor, IAdaptable info)
									throws ExecutionException {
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

						IOperationHistory operationHistory = PlatformUI.getWorkbench().getOperationSupport()
								.getOperationHistory();
						try {
							// Returns the status produced by `doExecute`, so a cancel inside
							// `doWork` is reported from here.
							return operationHistory.execute(operation, monitor, null);
						} catch (ExecutionException e) {
							e.printStackTrace();
						}

						return Status.CANCEL_STATUS;
					}
				};
			}

			final String scopeString(Object scope) {
				// Sentinels are matched by identity first; an identifiable element scope is
				// labelled by its fully qualified name, and anything else gets a placeholder.
				if (scope == IN_CURRENT_PROJECT) {
					return "in project " + getCurrentProject().getName();
				} else if (scope == IN_CURRENT_RESOURCE) {
					return "in resource " + getCurrentResource().getURI().toPlatformString(true);
				} else if (Util.isIdentifiable(scope)) {
					return "in element " + Util.getFullyQualifiedName((EObject) scope);
				} else
					return "???";
			}

			final List<Replacement> doUI() {
				// Part 1 writes the `last*` fields from the dialog and part 2 reads them to
				// search, so this order is required.
				doUI_part1();
				return doUI_part2();
			}

			private void doUI_part1() {
				final IProgressMonitor pm = getMonitor();

				// A one-slot holder lets the validators below reach the checkbox that is created
				// later; their null check covers any validation before it is assigned.
				final CheckBoxField[] p_allowUnresolved = new CheckBoxField[1];

				pm.setTaskName("Building proposal list");
				// Proposals are unique by fully qualified name (see `getAllPropals`), so
				// `string2proposal` maps typed text back to exactly one proposal and its object.
				final Map<Proposal, EObject> proposal2eobject = getAllPropals();
				if (pm.isCanceled())
					return;

				final Map<String, DynamicTextFieldWidthContentAssist.Proposal> string2proposal = new HashMap<String, Proposal>();
				for (Proposal p : proposal2eobject.keySet()) {
					string2proposal.put(p.getContent(), p);
				}

				final DynamicTextFieldWidthContentAssist src = new DynamicTextFieldWidthContentAssist("Replace") {
					@Override
					protected String getDynamicValue() {
						return getValue();
					}
				}.setProposals(proposal2eobject.keySet());
				// Source text is accepted when unresolved results are allowed, otherwise only if
				// it names a known element.
				src.setValidator(new ValueValidator<String>() {
					@Override
					public boolean isValid(String value) {
						if (p_allowUnresolved[0] != null && p_allowUnresolved[0].getValue() == true
								|| string2proposal.containsKey(value))
							return true;
						else
							return false;
					}

					@Override
					public String getDefaultMessage() {
						return "A path to an identifiable element is expected";
					}
				});
				src.setOptional(false);
				src.refreshDynamicValue();

				final DynamicTextField dst = new DynamicTextFieldWidthContentAssist("With") {
					@Override
					protected String getDynamicValue() {
						// When the source names a known object, target proposals shrink to objects
						// whose Java class is the source's class or a subclass; for an unresolved
						// source every proposal is offered.
						Proposal srcp = string2proposal.get(src.getValue());
						if (srcp != null) // if srcp == null it means it is
											// unresolved
						{
							EObject srco = proposal2eobject.get(srcp);
							// specific class instance or derived
							Class<? extends EObject> cls = srco.getClass();

							List<Proposal> retained = new ArrayList<Proposal>();
							for (Map.Entry<Proposal, EObject> me : proposal2eobject.entrySet()) {
								EObject dsto = me.getValue();
								if (cls.isAssignableFrom(dsto.getClass()))
									retained.add(me.getKey());
							}
							setProposals(retained);
						} else
							setProposals(proposal2eobject.keySet());
						return getValue();
					}
				}.refreshFor(src);
				dst.setValidator(new ValueValidator<String>() {
					@Override
					public boolean isValid(String value) {
						if (p_allowUnresolved[0] != null && p_allowUnresolved[0].getValue() == true)
							return true;

						Proposal srcp = string2proposal.get(src.getValue());
						if (srcp == null)
							return true;

						Proposal dstp = string2proposal.get(value);
						if (dstp == null) {
							setMessage("A path to an identifiable element is expected");
							return false;
						}

						EObject srco = proposal2eobject.get(srcp);
						EObject dsto = proposal2eobject.get(dstp);

						if (srco.getClass().isAssignableFrom(dsto.getClass()))
							return true;
						else {
							setMessage("An element compatible with type " + srco.eClass().getName() + " is expected");
							return false;
						}
					}
				});
				dst.setOptional(false);
				dst.refreshDynamicValue();

				final DynamicChoiceField<Object> scope = new DynamicChoiceField<Object>("Scope") {
					@Override
					public String getText(Object element) {
						return ucFirst(scopeString(element));
					}

					@Override
					protected List<Object> getDynamicValueRange() {
						List<Object> ret = new ArrayList<Object>();
						EObject sel = getCurrentSelection();
						while (sel != null) {
							if (Util.isIdentifiable(sel))
								ret.add(sel);
							sel = sel.eContainer();
						}
						if (getCurrentResource() != null)
							ret.add(IN_CURRENT_RESOURCE);
						if (getCurrentResource() == null || getAllResources().size() > 1)
							ret.add(IN_CURRENT_PROJECT);
						return ret;
					}
				};
				scope.refreshDynamicValueRange();

				final CheckBoxField replResolved = new CheckBoxField("Search and replace resolved references");
				final CheckBoxField replUnresolved = new CheckBoxField("Search and replace unresolved references");
				final CheckBoxField allowUnresolved = new CheckBoxField(
						"Search and replace even if resulting in unresolved references");
				final CheckBoxField askUser = new CheckBoxField("Ask user to choose correct replacements");

				p_allowUnresolved[0] = allowUnresolved;

				// Only on the first run, and only for an identifiable selection, is the source
				// seeded from the selection's name.
				if (lastSrc == null && getCurrentSelection() != null && Util.isIdentifiable(getCurrentSelection()))
					lastSrc = Util.getFullyQualifiedName(getCurrentSelection());

				src.setValue(lastSrc);
				dst.setValue(lastDst);
				// A remembered scope is restored only if it is still offered; otherwise the first
				// entry is used, which is the innermost identifiable selection when there is one.
				if (scope.getValueRange().contains(lastScope))
					scope.setValue(lastScope);
				else
					scope.setValue(scope.getValueRange().iterator().next());
				replResolved.setValue(lastReplResolved);
				replUnresolved.setValue(lastReplUnresolved);
				allowUnresolved.setValue(lastAllowUnresolved);
				askUser.setValue(lastInteractiveReplacement);

				pm.setTaskName("Waiting user input");
				ui.openDialog(DialogToolkit.DO_DLG, "Replace references", src, dst, scope, replResolved, replUnresolved, allowUnresolved,
						askUser);
				// Dialog values are copied back so that part 2, `doWork` and the next run all see
				// them.
				lastSrc = src.getValue();
				lastDst = dst.getValue();
				lastScope = scope.getValue();
				lastReplResolved = replResolved.getValue();
				lastReplUnresolved = replUnresolved.getValue();
				lastAllowUnresolved = allowUnresolved.getValue();
				lastInteractiveReplacement = askUser.getValue();
			}

			private List<Replacement> doUI_part2() {
				IProgressMonitor pm = getMonitor();

				TransactionalEditingDomain editingDomain = getEditingDomain();
				TransactionalAdapterFactoryLabelProvider labelProvider = new TransactionalAdapterFactoryLabelProvider(
						editingDomain, BasicComposedAdapterFactory.INSTANCE);

				// The list built here is the same object later narrowed in place by the table
				// dialog and returned to `doWork`.
				final List<Replacement> replacements = getReplacements(labelProvider);
				if (pm.isCanceled())
					doCancel();

				// No matches shows a message and cancels the monitor, and the check below then
				// turns that into `OperationCanceledException`.
				if (replacements.isEmpty()) {
					runInUIThread(noMatchRunnable(), true);
					pm.setCanceled(true);
				} else {
					runInUIThread(manyMatchRunnable(replacements, labelProvider), true);
				}

				// Also catches a cancel from the table dialog, which cancels the monitor instead
				// of throwing.
				if (pm.isCanceled())
					doCancel();

				return replacements;
			}

			final String doWork(List<Replacement> replacements) {
				// Applies records in sorted order, so higher indices go first within a list. After
				// a cancel it skips the rest but still reports how many were done; the returned
				// text has newlines removed.
				int done = 0;
				for (Replacement r : replacements) {
					if (!getMonitor().isCanceled()) {
						r.replace();
						done++;
					}
				}

				String log = "Replaced " + lastSrc + " with " + lastDst + " " + scopeString(lastScope) + ": "
						+ plural(done, " object", " objects") + " substituted.";
				getMonitor().setTaskName(log);
				ui.info(log);
				return log.replace("\n", "");
			}

			private Runnable noMatchRunnable() {
				return new Runnable() {
					@Override
					public void run() {
						new MessageDialog(null, "Not found", null, "Could not find any matching object.",
								MessageDialog.ERROR, new String[] { "Ok" }, 0).open();
					}
				};
			}

			private Runnable manyMatchRunnable(final List<Replacement> replacements,
					final TransactionalAdapterFactoryLabelProvider labelProvider) {
				if (!lastInteractiveReplacement)
					return null;

				return new Runnable() {
					@Override
					public void run() {
						// Columns are holder path, reference name with index, current target and
						// new target; only the second has no image.
						ITableLabelProvider tableLabelProvider = new ITableLabelProvider() {
							@Override
							public Image getColumnImage(Object element, int columnIndex) {
								Replacement r = (Replacement) element;
								switch (columnIndex) {
								case 0:
									return labelProvider.getImage(r.getInObject());
								case 2:
									return labelProvider.getImage(r.getFromObject());
								case 3:
									return labelProvider.getImage(r.getToObject());
								default:
									return null;
								}
							}

							@Override
							public String getColumnText(Object element, int columnIndex) {
								Replacement r = (Replacement) element;
								switch (columnIndex) {
								case 0:
									return Util.getPseudoFullyQualifiedName(r.getInObject());
								case 1:
									return r.getInFeature().getName() + (r.getAtIndex() >= 0 ? "[" + r.getAtIndex() + "]" : "");
								case 2:
									return Util.getPseudoFullyQualifiedName(r.getFromObject());
								case 3:
									return Util.getPseudoFullyQualifiedName(r.getToObject());
								default:
									return null;
								}
							}

							@Override
							public void dispose() {
							}

							@Override
							public boolean isLabelProperty(Object element, String property) {
								return false;
							}

							@Override
							public void addListener(ILabelProviderListener listener) {
							}

							@Override
							public void removeListener(ILabelProviderListener listener) {
							}
						};

						TableSelectionDialog tableSelectionDialog = new TableSelectionDialog(ui.getShell(),
								replacements, new ArrayContentProvider(), tableLabelProvider,
								"Replace " + lastSrc + " with " + lastDst + " " + scopeString(lastScope) + ": "
										+ plural(replacements.size(), " object", " objects") + " found") {
							@Override
							protected void setShellStyle(int newShellStyle) {
								// Clears application-modal style so the workbench stays usable
								// while the table is open, for example for the double-click
								// selection below.
								super.setShellStyle(newShellStyle & ~SWT.APPLICATION_MODAL);
							}

							@Override
							protected int getCheckListStyle() {
								// Multi-row selection is what lets the check listener below apply
								// one toggle to several rows.
								return super.getCheckListStyle() | SWT.MULTI;
							}

							@Override
							protected int getSizingSelectionWidgetWidth() {
								return 800;
							}

							@Override
							protected Button createButton(Composite parent, int id, String label,
									boolean defaultButton) {
								return super.createButton(parent, id,
										id == IDialogConstants.OK_ID ? "Replace Checked Elements" : label,
										defaultButton);
							}

							@Override
							protected Control createDialogArea(Composite parent) {
								Control c = super.createDialogArea(parent);

								listViewer.addDoubleClickListener(new IDoubleClickListener() {
									// Double-clicking rows selects their holding objects in the
									// active view.
									@Override
									public void doubleClick(DoubleClickEvent event) {
										List<EObject> sel = new ArrayList<EObject>();
										if (event.getSelection() instanceof IStructuredSelection) {
											Iterator<?> i = ((IStructuredSelection) event.getSelection()).iterator();
											while (i.hasNext()) {
												Object o = i.next();
												if (o instanceof Replacement) {
													sel.add(((Replacement) o).getInObject());
												}
											}
										}
										if (sel.size() > 0)
											selectInActiveView(sel);
									}
								});

								listViewer.addCheckStateListener(new ICheckStateListener() {
									// When the toggled row is part of the current selection, the
									// toggle spreads to all selected rows. Example: with A, B, C
									// selected and D checked, checking A leaves A, B, C, D
									// checked, and unchecking A then leaves only D. Toggling an
									// unselected row changes only that row.
									@Override
									public void checkStateChanged(CheckStateChangedEvent event) {
										Set<Object> selectedObjects = new HashSet<Object>();

										if (listViewer.getSelection() instanceof IStructuredSelection) {
											Iterator<?> i = ((IStructuredSelection) listViewer.getSelection())
													.iterator();
											while (i.hasNext()) {
												Object o = i.next();
												selectedObjects.add(o);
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
											listViewer.setCheckedElements(
													selectedObjects.toArray(new Object[selectedObjects.size()]));
										}

									}
								});

								return c;
							}

						};
						tableSelectionDialog.setColumnHeaders("In Object", "For Feature", "Replace", "By");
						tableSelectionDialog.setColumnWeights(computeColumnWeights(4, replacements, tableLabelProvider));
						// On confirm, the shared list is refilled with just the checked records;
						// otherwise the monitor is canceled and `doUI_part2` turns that into an
						// exception.
						if (tableSelectionDialog.open() != IDialogConstants.CANCEL_ID
								&& tableSelectionDialog.getResult() != null) {
							replacements.clear();
							for (Object o : tableSelectionDialog.getResult()) {
								replacements.add((Replacement) o);
							}
						} else
							getMonitor().setCanceled(true);
					}
				};
			}

			// Builds one weight per column from the widest label text in that column.
			final int[] computeColumnWeights(int cols, List<Replacement> all, ITableLabelProvider labelProvider) {
				int tab[] = new int[cols];
				for (int i = 0; i < cols; i++)
					tab[i] = computeColumnWeight(i, all, labelProvider);
				return tab;
			}

			private int computeColumnWeight(int no, List<Replacement> all, ITableLabelProvider labelProvider) {
				int max = 0;
				for (Replacement r : all) {
					String s = labelProvider.getColumnText(r, no);
					if (s.length() > max)
						max = s.length();
				}
				// Scales the longest label to four fifths with a floor of 40: 100 characters gives
				// 80, while 30 characters gives 24 and is raised to 40.
				max = max * 4 / 5;
				if (max < 40)
					max = 40;
				return max;
			}

			private void doCancel() {
				throw new OperationCanceledException("User press cancel");
			}

			final String plural(int num, String s, String p) {
				// Only counts above one take the plural suffix, so 0 gives "0 object" and 3 gives
				// "3 objects".
				return (num > 1) ? Integer.toString(num) + p : "" + Integer.toString(num) + s;
			}

			private List<Replacement> getReplacements(
					final TransactionalAdapterFactoryLabelProvider labelProvider) {
				IProgressMonitor pm = getMonitor();
				TransactionalEditingDomain editingDomain = getEditingDomain();

				// Collects the scope contents first so the total is known for `beginTask` and each
				// object can count as one unit of work.
				List<EObject> tmp = new ArrayList<EObject>();
				for (Iterator<EObject> i = getScopeIterator(); i.hasNext();) {
					tmp.add(i.next());
				}

				List<Replacement> ret = new ArrayList<Replacement>();

				try {
					pm.beginTask("", tmp.size());

					for (EObject o : tmp) {
						addReplacement(o, ret, editingDomain, labelProvider);
						pm.setTaskName("Building replacement list (" + plural(ret.size(), " object", " objects")
								+ " found)");
						pm.worked(1);
						if (pm.isCanceled())
							doCancel();
					}

					pm.setTaskName("Found " + ret.size() + " possible remplacements");
				} finally {
					pm.done();
				}

				// Sorting produces the descending index order within each list that `replace`
				// relies on when it removes elements.
				Collections.sort(ret);

				return ret;
			}

			private void addReplacement(EObject obj, List<Replacement> repl, TransactionalEditingDomain editingDomain,
					TransactionalAdapterFactoryLabelProvider labelProvider) {

				for (EReference ref : obj.eClass().getEAllReferences()) {
					// Skips containment and container references and references that cannot be
					// set, so only settable cross references are rewritten.
					if (ref.isContainment() || ref.isContainer() || !ref.isChangeable())
						continue;
					Object val = obj.eGet(ref);
					if (val instanceof List<?>) {
						@SuppressWarnings("unchecked")
						List<Object> l = (List<Object>) val;
						int m = l.size();
						for (int i = 0; i < m; i++) {
							Object o1 = l.get(i);
							// Each list element gets its own record with its index; only elements
							// with a substitute produce one.
							Object o2 = replacementFor(o1, editingDomain, obj);
							if (o2 instanceof EObject) {
								repl.add(new Replacement().inObject(obj).inFeature(ref).atIndex(i).toObject((EObject) o2));
							}
						}
					} else {
						Object o2 = replacementFor(val, editingDomain, obj);
						if (o2 instanceof EObject) {
							repl.add(new Replacement().inObject(obj).inFeature(ref).toObject((EObject) o2));
						}
					}
				}
			}

			private EObject replacementFor(Object o, TransactionalEditingDomain editingDomain, EObject context) {
				if (o instanceof EObject) {
					EObject eo = (EObject) o;
					// The proxy state picks which flag applies. The path must start with `lastSrc`
					// at a segment boundary: with source "/A/B", "/A/B/C" gives rest "/C" but
					// "/A/BC" is rejected.
					boolean replCondition = (lastReplResolved && !eo.eIsProxy())
							|| (lastReplUnresolved && eo.eIsProxy());
					if (replCondition && Util.isIdentifiable(o)) {
						String name = Util.getFullyQualifiedName((EObject) o);
						if (name.startsWith(lastSrc)) {
							String rest = name.substring(lastSrc.length());
							if (rest.isEmpty() || rest.startsWith("/")) {
								// The target's leading slash is dropped and the rest is appended.
								// For target "/X" and rest "/C", `newpath` is "X/C`, giving
								// segments "X" and "C" with a query naming the reference's simple
								// instance class.
								String newpath = (lastDst.startsWith("/") ? lastDst.substring(1) : lastDst) + rest;
								URI uri = URI.createHierarchicalURI("ar", null, null, newpath.split("/"),
										"type=" + eo.eClass().getInstanceClass().getSimpleName(), null);
								EObject subst = ((AutosarResourceSetImpl) editingDomain.getResourceSet()).getEObject(uri,
										false, context);
								// If lookup fails and unresolved results are allowed, a fresh
								// instance of the same EClass is made into a proxy pointing at the
								// computed URI.
								if (subst == null && lastAllowUnresolved) {
									EClass cls = eo.eClass();
									subst = cls.getEPackage().getEFactoryInstance().create(cls);
									((InternalEObject) subst).eSetProxyURI(uri);
								}
								// A proxy substitute, whether found or created, is refused unless
								// unresolved results are allowed.
								if (subst != null && subst.eIsProxy() && !lastAllowUnresolved) {
									return null;
								} else
									return subst;
							}
						}
					}
				}
				return null;
			}

			private Iterator<EObject> getScopeIterator() {
				// Project scope chains `getAllContents` of every resource and skips empty ones
				// inside `hasNext`. `next` relies on a preceding `hasNext` having set `objItr`.
				if (lastScope == IN_CURRENT_PROJECT) {
					return new Iterator<EObject>() {
						Iterator<Resource> resItr = getAllResources().iterator();
						Iterator<EObject> objItr = null;

						@Override
						public boolean hasNext() {
							while (objItr == null || !objItr.hasNext()) {
								if (!resItr.hasNext())
									return false;
								objItr = resItr.next().getAllContents();
							}
							return objItr.hasNext();
						}

						@Override
						public EObject next() {
							return objItr.next();
						}

						@Override
						public void remove() {
							objItr.remove();
						}
					};
				} else if (lastScope == IN_CURRENT_RESOURCE) {
					return getCurrentResource().getAllContents();
				} else if (lastScope instanceof EObject) {
					// `eAllContents` covers only descendants, so references held by the scope
					// element itself are not searched.
					return ((EObject) lastScope).eAllContents();
				} else {
					return Collections.<EObject>emptyList().iterator();
				}
			}

			protected Map<Proposal, EObject> getAllPropals() {
				// Builds one content-assist proposal per distinct fully qualified name, mapped to
				// the first object met with that name; later duplicates are skipped, with a
				// warning unless their class name starts with "ARPackage".
				getMonitor().setTaskName("Building proposal list");

				TransactionalAdapterFactoryLabelProvider labelProvider = new TransactionalAdapterFactoryLabelProvider(
						getEditingDomain(), BasicComposedAdapterFactory.INSTANCE);
				Set<String> done = new HashSet<String>();

				Map<Proposal, EObject> ret = new HashMap<Proposal, EObject>();

				for (final EObject id : getAllIdentifiables()) {
					final String fullyQualifiedName = Util.getFullyQualifiedName(id);
					if (!done.add(fullyQualifiedName)) {
						if (!id.eClass().getName().startsWith("ARPackage")) {
							PlatformLogUtil.logAsWarning(Activator.getDefault(),
									"Object " + fullyQualifiedName + " is defined twice");
						}
						continue;
					}
					Proposal p = new DynamicTextFieldWidthContentAssist.Proposal(fullyQualifiedName) {
						// Description and image are computed lazily, under a lock, on the first
						// call to `getImage` or `getDescription`, so building the list does not
						// pay for every label.
						private boolean initialized = false;

						private synchronized void chkInit() {
							if (!initialized) {
								initialized = true;

								// The description text is the EClass name, then the class
								// documentation if any, then the first non-blank object
								// description.
								StringBuffer description = new StringBuffer("This is a " + id.eClass().getName() + ".");
								String hlp = Util.getClassDocumentation(id.eClass());
								if (!hlp.isEmpty())
									description.append(" " + hlp);
								for (Map.Entry<String, String> me : Util.getDescriptions(id).entrySet()) {
									String desc = me.getValue();
									if (desc == null)
										continue;
									desc = desc.trim();
									if (desc.isEmpty())
										continue;
									if (description.length() > 0)
										description.append("\n\n");
									description.append("Object description: " + desc);
									// Stops after the first usable description so at most one is
									// appended.
									break;
								}
								if (description.length() > 0)
									setDescription(description.toString());

								Image img = labelProvider.getImage(id);
								setImage(img);
							}
						}

						@Override
						public Image getImage() {
							chkInit();
							return super.getImage();
						}

						@Override
						public String getDescription() {
							chkInit();
							return super.getDescription();
						}
					};
					ret.put(p, id);
				}
				return ret;
			}

		};
	}

	final String ucFirst(String s) {
		// An empty string is returned unchanged; otherwise only the first character is
		// upper-cased, as in the scope labels.
		if (s.isEmpty())
			return s;
		return Character.toUpperCase(s.charAt(0)) + s.substring(1);
	}

}
