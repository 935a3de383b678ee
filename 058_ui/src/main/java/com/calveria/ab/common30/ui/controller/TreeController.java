/*
 * Builds a dialog section showing ARObject elements as a tree, which is either checkable or
 * single-selection, with an optional text filter and check-all and uncheck-all buttons chosen by
 * style bits. Subclasses supply the data through getElements, getTreeList, getChildren, getParent
 * and equals. createFields wraps those callbacks in a TreeField and adds listeners that push a
 * single check or uncheck down to the direct children of the toggled node. createFields must run
 * before getSelection or refreshFields, since it creates the fields they read, and the shared
 * ABResources it takes is released in dispose.
 */
package com.calveria.ab.common30.ui.controller;

import autosar3x.genericstructure.infrastructure.ARObject;

import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.compatibility.BasicComposedAdapterFactory;
import com.calveria.eclipse.dialogs.CompositeField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.SectionField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.TreeField;
import com.calveria.eclipse.dialogs.validators.ValueValidator;
import com.calveria.swt.SwtResources;
import com.calveria.swt.actions.Action;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.ui.provider.TransactionalAdapterFactoryLabelProvider;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.swt.graphics.Image;

/**
 * Tree controller super class
 *
 */
public abstract class TreeController<T extends ARObject> extends ABController<T> {

	/**
	 * Created only in createFields and only when the FILTER style is set; it stays null otherwise.
	 */
	private TextField filterField;
	/**
	 * Created in createFields; getSelection and refreshFields dereference it, so they need
	 * createFields to have run first.
	 */
	private TreeField<Object> treeField;
	public List<Object> treeList = new ArrayList<Object>();
	/**
	 * Used as the title of the SectionField returned by createFields.
	 */
	private String sectionTitle;

	public TreeController(String sectionTitle) {
		this(sectionTitle, ABStyles.DEFAULT);
	}

	/**
	 * The style bits are tested with hasStyle throughout createFields to choose filter, icons,
	 * buttons and selection mode.
	 */
	public TreeController(String sectionTitle, int style) {
		this.sectionTitle = sectionTitle;
		this.style = style;
	}

	/**
	 * Associates the tree's element with their icons
	 * @param element the element;
	 * @return the element's image;
	 */
	public Image getImage(T element) {
		// Icons come from the EMF label provider only when DEFAULT_ICONS is set; otherwise null is
		// returned and the tree field falls back to its own image.
		if (hasStyle(ABStyles.DEFAULT_ICONS)) {
			TransactionalEditingDomain domain = TransactionUtil.getEditingDomain(element);
			// The provider is built for the editing domain of this element and disposed before
			// returning, so no provider outlives a single call.
			TransactionalAdapterFactoryLabelProvider imageProvider = new TransactionalAdapterFactoryLabelProvider(
					domain, BasicComposedAdapterFactory.INSTANCE);
			Image image = imageProvider.getImage(element);
			imageProvider.dispose();
			return image;
		} else {
            return null;
        }
	}

	/**
	 * The tree's element's text
	 * @param element the element;
	 * @return the element's text;
	 */
	public String getText(T element) {
		// Returning null from an override makes the tree field use its default text instead.
		return element.toString();
	}

	/**
	 * Text for tree nodes that are not ARObjects; as with getText, null falls back to the tree
	 * field's default.
	 */
	public String getClassifierText(Object element) {
		return element.toString();
	}

	/**
	 * Tells whether the checkBox of the element is checked at start
	 * @param element the element
	 * @return true if the element starts as checked
	 */
	public boolean startAsChecked(T element) {
		// Read once, in createFields, to set the initial checks; the default leaves everything
		// unchecked.
		return false;
	}

	/**
	 * Returns the list of all the Elements in the model of Tree type
	 * @return list of element
	 */
	public abstract List<T> getElements();

	/**
	 * Returns the tree list
	 * @return the tree list
	 */
	public abstract List<Object> getTreeList();

	/**
	 * Returns the children of an element
	 * @param element the element who own the children
	 * @return the children of an element
	 */
	public abstract List<T> getChildren(Object element);

	/**
	 * Returns the parent object of a tree element
	 * @param element the element who own the parent
	 * @return the parent of the element
	 */
	public abstract Object getParent(ARObject element);

	/**
	 * Compare two objects;
	 * @param parent An object
	 * @param other another object
	 * @return true if the 2 objets are equals else false
	 */
	public abstract boolean equals(Object parent, Object other);

	/**
	 * Filters the elements with the text of the filter field
	 */
	private List<T> getFilteredElements() {
		// A null or empty filter returns every element; otherwise matches() requires the pattern
		// to cover the whole text of the element, not just a part of it.
		if ((filterField.getValue() == null) || "".equals(filterField.getValue()))
			return getElements();
		else {
			Pattern pattern = UiUtil
					.createSimpleMatcherPattern(filterField.getValue());
			List<T> filteredList = new ArrayList<T>();
			for (T oneElement : getElements()) {
				if (pattern.matcher(getText(oneElement)).matches())
					filteredList.add(oneElement);
			}
			return filteredList;
		}
	}

    /**
     * Returns all the selected checkBox in the treeElement
     *
     * @return All the elements referenced into the tree leaf
     */
    @SuppressWarnings("unchecked")
    public List<T> getSelection() {
        // Merges the highlighted node (simple selection mode only) with all checked nodes. Nodes
        // that are not ARObjects are dropped, e.g. checked [groupNode, a1, a2] gives [a1, a2].
        List<T> result = new ArrayList<T>();
        // Current simple selection
        Object curSelection = treeField.getSelection();
        if ( hasStyle(ABStyles.SIMPLE_SELECTION) && curSelection != null && curSelection instanceof ARObject) {
            result.add((T)curSelection);
        }
        // Current checked selection(s)
        for (Object obj : treeField.getCheckedElements()) {
            if (obj instanceof ARObject) {
                result.add((T)obj);
            }
        }
        return result;
    }

    @Override
	public CompositeField createFields() {
		// Paired with releaseSharedInstance in dispose; the images for the buttons come from this
		// instance.
		ABResources resources = SwtResources.getSharedInstance(ABResources.class);
		// Filter on the treeField
		if (hasStyle(ABStyles.FILTER)) {
			filterField = new TextField("Filter");
			// Any Throwable while building the pattern marks the filter text invalid with a
			// warning rather than an error.
			filterField.setValidator(new ValueValidator<String>(
					"Filter isn't valid", IMessageProvider.WARNING) {
				@Override
				public boolean isValid(String value) {
					try {
						UiUtil.createSimpleMatcherPattern(value);
					} catch (Throwable e) {
						return false;
					}
					return true;
				}
			});
			if (hasStyle(ABStyles.BUTTONS_ICONS)) {
				filterField.addAction(new Action.Stub("", resources.getImage("clear.png")) {
							public String getToolTip() {
								return "Clear filter";
							}

							@Override
							public void run() {
								// A null value counts as "no filter" in getFilteredElements.
								filterField.setValue(null);
							}
						});
			} else {
				filterField.addAction(new Action.Stub("Clear") {
							public String getToolTip() {
								return "Clear filter";
							}

							@Override
							public void run() {
								filterField.setValue(null);
							}
						});
			}
		}
		/**
		 * Access to the "tree" element
		 */
		treeField = new TreeField<Object>("Elements", getTreeList()) {
			public List<Object> getChildren(Object element) {
				List<Object> result = new ArrayList<Object>();
				// Copies into a List<Object> because the controller returns List<T>.
				result.addAll(TreeController.this.getChildren(element));
				return result;
			}

			public Object getParent(Object element) {
				// Nodes that are not ARObjects report no parent.
				if (element instanceof ARObject)
					return TreeController.this.getParent((ARObject) element);
				else {
                    return null;
                }
			}

			@Override
			public String getText(Object element) {
				if (element instanceof ARObject) {
					// A null text from the controller falls back to the TreeField's own text.
					if (TreeController.this.getText((T) element) == null) {
						return super.getText(element);
					} else {
						return TreeController.this.getText((T) element);
					}
				} else {
					if (TreeController.this.getClassifierText(element) == null) {
						return super.getText(element);
					} else {
						return TreeController.this.getClassifierText(element);
					}
				}
			}

			@Override
			public Image getImage(Object element) {
				if (element instanceof ARObject) {
					// getImage is called twice when it returns non-null, so a new label provider
					// is built each time.
					if (TreeController.this.getImage((T) element) == null) {
						return super.getImage(element);
					} else {
						return TreeController.this.getImage((T) element);
					}
				} else {
                    return null;
                }
			}

		};
		treeField.setNumLines(12);
		// In simple selection mode there are no check boxes, and getSelection relies on the
		// highlighted node instead.
		if (hasStyle(ABStyles.SIMPLE_SELECTION)) {
	        treeField.setCheckable(false);
		} else {
	        treeField.setCheckable(true);
		}
        treeField.setMultiple(false);
        treeField.setActionExecuter(actionExecuter);
        // The check-all and uncheck-all actions exist only when the tree is checkable.
        if ( !hasStyle(ABStyles.SIMPLE_SELECTION) ) {
            if (hasStyle(ABStyles.BUTTONS_ICONS)) {
                treeField.addAction(new Action.Stub("", resources.getImage("checkall.png")) {
                    public String getToolTip() {
                    	return "Select all elements in the tree";
                    }
    
                    @Override
                    public void run() {
						// Rebuilds the checked list from the top-level tree values plus every
						// element from getElements, so both root nodes and the elements are
						// checked.
						List<Object> newChecked = treeField.getCheckedElements();
						newChecked.clear();
						newChecked.addAll(treeField.getValue());
						newChecked.addAll(getElements());
						treeField.setCheckedElements(newChecked);
                    }
                });
            } else {
                treeField.addAction(new Action.Stub("Select all") {
                    public String getToolTip() {
                    	return "Select all elements in the tree";
                    }
    
                    @Override
                    public void run() {
						List<Object> newChecked = treeField.getCheckedElements();
						newChecked.clear();
						newChecked.addAll(treeField.getValue());
						newChecked.addAll(getElements());
						treeField.setCheckedElements(newChecked);
                    }
                });
            }
            if (hasStyle(ABStyles.BUTTONS_ICONS)) {
                treeField.addAction(new Action.Stub("", resources.getImage("uncheckall.png")) {
                    public String getToolTip() {
                    	return "Deselect all elements in the tree";
                    }
    
                    @Override
                    public void run() {
						// Clears the checked list and hands the empty list back to the field.
						List<Object> newChecked = treeField.getCheckedElements();
						newChecked.clear();
						treeField.setCheckedElements(newChecked);
                    }
                });
            } else {
                treeField.addAction(new Action.Stub("Deselect all") {
                    public String getToolTip() {
                    	return "Deselect all elements in the tree";
                    }
    
                    @Override
                    public void run() {
						List<Object> newChecked = treeField.getCheckedElements();
						newChecked.clear();
						treeField.setCheckedElements(newChecked);
                    }
                });
            }
        }

		/**
		 * Propagate the selection on all present tree level
		 */
		treeField.addPropertyChangeListener(new PropertyChangeListener() {
			@Override
			@SuppressWarnings("unchecked")
			public void propertyChange(PropertyChangeEvent evt) {
				// Cascades a user's single check or uncheck to the direct children of that node.
				// Example: old [A], new [A, B] leaves [B] after removeAll, and every element whose
				// parent equals B is then checked as well.
				if ("checkedElements".equals(evt.getPropertyName())) {
					List<Object> newChecked = new ArrayList<Object>((List<Object>)evt.getNewValue());
					List<Object> oldChecked = new ArrayList<Object>((List<Object>)evt.getOldValue());
					// Only a change of exactly one element triggers cascading; bulk changes such
					// as check-all skip it.
					if (newChecked.size() - oldChecked.size() == 1) {
						newChecked.removeAll(oldChecked);
						Object checkedElt = newChecked.get(0);
						List<Object> toBeChecked = new ArrayList<Object>();
						for (T elt : getElements()) {
							// Parents are compared with the subclass's equals(parent, other), not
							// Object.equals.
							if (TreeController.this.equals(getParent(elt), checkedElt)) {
								toBeChecked.add(elt);
							}
						}
						List<Object> currentChecked = treeField.getCheckedElements();
						currentChecked.addAll(toBeChecked);
						treeField.setCheckedElements(currentChecked);
					} else if (newChecked.size() - oldChecked.size() == -1) {
						oldChecked.removeAll(newChecked);
						Object uncheckedElt = oldChecked.get(0);
						List<Object> toBeUnchecked = new ArrayList<Object>();
						for (T elt : getElements()) {
							if (TreeController.this.equals(getParent(elt), uncheckedElt)) {
								toBeUnchecked.add(elt);
							}
						}
						List<Object> currentChecked = treeField.getCheckedElements();
						currentChecked.removeAll(toBeUnchecked);
						treeField.setCheckedElements(currentChecked);
					}
				}
			}
		});

		// Sets the initial checks: each child for which startAsChecked is true is checked, and so
		// is its top-level node.
		for (Object oneElement : treeField.getValue()) {
			List<T> children = getChildren(oneElement);
			boolean found = false;
			for (T child : children) {
				if (startAsChecked(child)) {
					treeField.getCheckedElements().add(child);
					found = true;
				}
			}
			// A top-level node is checked when at least one of its children starts checked.
			if (found) {
                treeField.getCheckedElements().add(oneElement);
            }
		}

		/**
		 *  Re-initialization of the tree when the filter change
		 */
		if (hasStyle(ABStyles.FILTER)) {
			// Any change to the filter text reloads the tree content from getTreeList.
			filterField.addPropertyChangeListener(new PropertyChangeListener() {
				@Override
				public void propertyChange(PropertyChangeEvent evt) {
					if ("value".equals(evt.getPropertyName()))
						treeField.setValue(getTreeList());
				}
			});
			filterField.setActionExecuter(actionExecuter);
		}

        return new SectionField(sectionTitle, treeField);
	}

	@Override
	public void refreshFields() {
		super.refreshFields();
		// Reloads the tree content from getTreeList after the base refresh.
		treeField.setValue(getTreeList());
	}

	@Override
	public boolean updateModel(IField field) {
		// Only the base controller handles fields here; the tree and filter fields are never
		// written to the model.
		if (super.updateModel(field))
			return true;
		return false;
	}

	@Override
	public void dispose() {
		// Releases the shared instance taken in createFields before the base disposal.
		SwtResources.releaseSharedInstance(ABResources.class);
		super.dispose();
	}

	public boolean listIsEmpty() {
		// Calls getElements each time, so the answer reflects the current model.
		if (getElements().size() <= 0) {
			return true;
		} else {
			return false;
		}
	}
}
