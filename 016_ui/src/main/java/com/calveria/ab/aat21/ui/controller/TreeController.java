/*
 * Base for a dialog section that shows model elements of type T as a tree, which is checkable or
 * single-selection depending on the style flags. Subclasses supply the top-level nodes
 * (getTreeList), the selectable elements (getElements) and the parent and child links.
 * createFields builds the tree field around those callbacks and must run before refreshFields or
 * getSelection, which use the field it creates. Checking or unchecking a single node cascades to
 * the elements whose parent matches that node, and getSelection returns the chosen ARObject
 * elements.
 */
package com.calveria.ab.aat21.ui.controller;

import autosar21.genericstructure.infrastructure.ARObject;

import com.calveria.ab.common21.ui.treeitems.UiUtil;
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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.ui.provider.TransactionalAdapterFactoryLabelProvider;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.swt.graphics.Image;

public abstract class TreeController<T extends ARObject> extends ABController<T> {

	private String sectionTitle;

	private TextField filterField;
	private TreeField<Object> treeField;
	public List<Object> treeList = new ArrayList<Object>();

	public TreeController(String sectionTitle) {
		this(sectionTitle, ABStyles.DEFAULT);
	}

	/**
	 * The style is a set of ABStyles flags tested with hasStyle; the one-argument constructor
	 * passes ABStyles.DEFAULT.
	 */
	public TreeController(String sectionTitle, int style) {
		this.sectionTitle = sectionTitle;
		this.style = style;
	}

	/**
	 * Builds a label provider over the element's editing domain for each call and disposes it
	 * right after reading the image. Without the DEFAULT_ICONS flag it returns null, so the tree
	 * field falls back to its own default image.
	 */
	@SuppressWarnings("unchecked")
	public Image getImage(final T element) {
		if (hasStyle(ABStyles.DEFAULT_ICONS)) {
			TransactionalEditingDomain domain = TransactionUtil.getEditingDomain(element);
			@SuppressWarnings("rawtypes")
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
	 * Label for ARObject nodes; returning null makes the tree field use its default text instead.
	 */
	public String getText(final T element) {
		return element.toString();
	}

	/**
	 * Label for tree nodes that are not ARObjects, such as grouping nodes from getTreeList; null
	 * also falls back to the tree field's default text.
	 */
	public String getClassifierText(final Object element) {
		return element.toString();
	}

	/** Subclass can override this method to initialize the table with checked elements */
	@SuppressWarnings("unused")
	public boolean startAsChecked(final T element) {
		return false;
	}

	abstract public List<T> getElements();

	abstract public List<Object> getTreeList();

	/**
	 * Called for any tree node, including non-ARObject grouping nodes, both to expand the tree and
	 * to find the children that start as checked.
	 */
	abstract public List<T> getChildren(Object element);

	abstract public Object getParent(ARObject element);

	/**
	 * Used by the check cascade to test whether an element's parent is the node the user just
	 * checked or unchecked.
	 */
	abstract public boolean equals(final Object parent, final Object element);

	@SuppressWarnings("unchecked")
	private List<T> getFilteredElements() {
		if (filterField.getValue() == null || filterField.getValue() == "") { return getElements(); }
		final Pattern pattern = UiUtil.createSimpleMatcherPattern(filterField.getValue());
		List<T> filteredList = new ArrayList<T>();
		for (T oneElement : getElements()) {
			Matcher match = pattern.matcher(getText(oneElement));
			if (match.matches()) {
				filteredList.add(oneElement);
			}
		}
		return filteredList;
	}

	/**
	 * In SIMPLE_SELECTION mode the highlighted node is included if it is an ARObject, and checked
	 * ARObjects are added after it. Checked grouping nodes that are not ARObjects are never
	 * returned.
	 */
	public List<T> getSelection() {
		List<T> result = new ArrayList<T>();
		if (hasStyle(ABStyles.SIMPLE_SELECTION) && (treeField.getSelection() != null)
				&& (treeField.getSelection() instanceof ARObject)) {
			result.add((T) treeField.getSelection());
		}
		for (Object obj : treeField.getCheckedElements()) {
			if (obj instanceof ARObject) {
				result.add((T) obj);
			}
		}
		return result;
	}

	@SuppressWarnings("unchecked")
	public CompositeField createFields() {
		// The shared resource instance obtained here is released again in dispose.
		ABResources resources = SwtResources.getSharedInstance(ABResources.class);
		if (hasStyle(ABStyles.FILTER)) {
			filterField = new TextField("Filter");
			// The filter text is only a warning, not an error, when UiUtil cannot turn it into a
			// pattern; any exception or error counts as invalid.
			filterField.setValidator(new ValueValidator<String>("Filter isn't valid", IMessageProvider.WARNING) {
				public boolean isValid(final String value) {
					try {
						UiUtil.createSimpleMatcherPattern(value);
						return true;
					}
					catch (Throwable exp) {
						return false;
					}
				}
			});
			if (hasStyle(ABStyles.BUTTONS_ICONS)) {
				filterField.addAction(new Action.Stub("", resources.getImage("clear.png")) {
					@Override
					public String getToolTip() {
						return "Clear filter";
					}

					@Override
					public void run() {
						// Setting the value to null fires the filter's value listener, which
						// reloads the tree.
						filterField.setValue(null);
					}
				});
			}
			else {
				filterField.addAction(new Action.Stub("Clear") {
					@Override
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
		// Each callback delegates to the controller's methods. getChildren copies the typed child
		// list into a fresh Object list, so the tree field never holds the subclass's list.
		treeField = new TreeField<Object>("Elements", getTreeList()) {
			@SuppressWarnings("synthetic-access")
			@Override
			public List<Object> getChildren(Object element) {
				List<Object> result = new ArrayList<Object>();
				result.addAll(TreeController.this.getChildren(element));
				return result;
			}

			@Override
			public Object getParent(Object element) {
				if (element instanceof ARObject) {
					return TreeController.this.getParent((ARObject) element);
				} else {
					return null;
				}
			}
			
			// getText is called twice per ARObject, once for the null check and once for the
			// result, so subclass overrides should be cheap and have no side effects.
			@SuppressWarnings("synthetic-access")
			@Override
			public String getText(Object element) {
				if (element instanceof ARObject) {
					if (TreeController.this.getText((T)((ARObject)element)) == null) {
						return super.getText(element);
					} else {
						return TreeController.this.getText((T)((ARObject)element));
					}
                }
				else {
					if (TreeController.this.getClassifierText(element) == null) {
						return super.getText(element);
					} else {
						return TreeController.this.getClassifierText(element);
					}
				}
			}

			// Non-ARObject nodes always get no image, even when the tree field would have a
			// default one.
			@SuppressWarnings("synthetic-access")
			@Override
			public Image getImage(Object element) {
				if (element instanceof ARObject) {
					if (TreeController.this.getImage((T)((ARObject)element)) == null) {
						return super.getImage(element);
					} else {
						return TreeController.this.getImage((T)((ARObject)element));
					}	
				}
				else {
					return null;
				}
				}
		};
		treeField.setNumLines(15);
		// SIMPLE_SELECTION replaces checkboxes with plain selection, and in that mode the
		// select-all and deselect-all actions below are not added.
		if (hasStyle(ABStyles.SIMPLE_SELECTION)) {
			treeField.setCheckable(false);
		}
		else {
			treeField.setCheckable(true);
		}
		// Only one node can be highlighted at a time; checking is how several elements are chosen.
		treeField.setMultiple(false);
		treeField.setActionExecuter(actionExecuter);
		if (!hasStyle(ABStyles.SIMPLE_SELECTION)) {
		if (hasStyle(ABStyles.BUTTONS_ICONS)) {
			treeField.addAction(new Action.Stub("", resources.getImage("checkall.png")) {
				@Override
				public String getToolTip() {
					return "Select all visible elements in the list";
				}

				@SuppressWarnings("unchecked")
				@Override
				public void run() {
					// The checked list is cleared and refilled in place, then set back. It gets
					// both the top-level nodes and every element from getElements, so the parents
					// are checked along with the children.
					final List<Object> newChecked = treeField.getCheckedElements();
					newChecked.clear();
					newChecked.addAll(treeField.getValue());
                    newChecked.addAll(getElements());
					treeField.setCheckedElements(newChecked);
				}
			});
		}
		else {
			treeField.addAction(new Action.Stub("Select all") {
				@Override
				public String getToolTip() {
					return "Select all visible elements in the list";
				}

				@SuppressWarnings("unchecked")
				@Override
				public void run() {
					final List<Object> newChecked = treeField.getCheckedElements();
					newChecked.clear();
					newChecked.addAll(treeField.getValue());
                    newChecked.addAll(getElements());
					treeField.setCheckedElements(newChecked);
				}
			});
		}
		if (hasStyle(ABStyles.BUTTONS_ICONS)) {
			treeField.addAction(new Action.Stub("", resources.getImage("uncheckall.png")) {
				@Override
				public String getToolTip() {
					return "Deselect all visible elements in the list";
				}

				@SuppressWarnings("unchecked")
				@Override
				public void run() {
					// Clears every checked node, the top-level ones included.
					final List<Object> newChecked = treeField.getCheckedElements();
					newChecked.clear();
					treeField.setCheckedElements(newChecked);
				}
			});
		}
		else {
			treeField.addAction(new Action.Stub("Deselect all") {
				@Override
				public String getToolTip() {
					return "Deselect all visible elements in the list";
				}

				@SuppressWarnings("unchecked")
				@Override
				public void run() {
					final List<Object> newChecked = treeField.getCheckedElements();
					newChecked.clear();
					treeField.setCheckedElements(newChecked);
				}
			});
		}
		}

		// Cascades a single check or uncheck from a node to its children. The old and new lists
		// are copied so that the removeAll calls below do not change the event's lists.
		treeField.addPropertyChangeListener(new PropertyChangeListener() {
			@SuppressWarnings("unchecked")
			public void propertyChange(final PropertyChangeEvent evt) {
				if ("checkedElements".equals(evt.getPropertyName())) {
					List<Object> newChecked = new ArrayList<Object>((List<Object>)evt.getNewValue());
					List<Object> oldChecked = new ArrayList<Object>((List<Object>)evt.getOldValue());
					// The cascade only fires when the count changes by exactly one. For example,
					// going from [A] to [A, P] leaves P, and every element whose parent equals P
					// is checked. Bulk changes such as select all or deselect all, which change
					// the count by more than one, do not cascade.
					if (newChecked.size() - oldChecked.size() == 1) { // Check element.
						newChecked.removeAll(oldChecked);
						Object checkedElt = newChecked.get(0);
						List<Object> toBeChecked = new ArrayList<Object>(); 						 						
						// getElements returns T, which is an ARObject, so the loop can pass each
						// element to getParent(ARObject).
						for (ARObject elt : getElements()) {							
							if (TreeController.this.equals(getParent(elt), checkedElt)) {
								toBeChecked.add(elt);
							}	
						}
						// The current checked list is extended in place and then set again, which
						// is what pushes the new state back into the tree widget.
						List<Object> currentChecked = treeField.getCheckedElements();
						currentChecked.addAll(toBeChecked);
						treeField.setCheckedElements(currentChecked);						
					} else if (newChecked.size() - oldChecked.size() == -1) { 
						oldChecked.removeAll(newChecked);
						Object uncheckedElt = oldChecked.get(0);
						List<Object> toBeUnchecked = new ArrayList<Object>(); 						 						
						for (ARObject elt : getElements()) {							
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
	
		// Check the children that start as checked, and their parent if any child is checked
		for (Object oneElement : treeField.getValue()) {
			List<T> children = getChildren(oneElement);
			boolean found = false;
			for (T child : children) {
				if (startAsChecked(child)) {
					treeField.getCheckedElements().add(child);
					found = true;
				}
			}
			if (found) {
				treeField.getCheckedElements().add(oneElement);
			}
		}

		if (hasStyle(ABStyles.FILTER)) {
			filterField.addPropertyChangeListener(new PropertyChangeListener() {
				public void propertyChange(final PropertyChangeEvent evt) {
					if (("value".equals(evt.getPropertyName()))) {
						// Any change to the filter text reloads the tree with the full result of
						// getTreeList.
						treeField.setValue(getTreeList());
					}
				}
			});
			filterField.setActionExecuter(actionExecuter);
		}
		// The tree is returned wrapped in a section titled with the constructor's section title.
		return new SectionField(sectionTitle, new IField[] { treeField });
	}

	/**
	 * This replaces the tree's contents with a fresh getTreeList result, so it depends on
	 * createFields having created the tree field.
	 */
	public void refreshFields() {
		super.refreshFields();
		treeField.setValue(getTreeList());
	}

	/**
	 * This class adds no fields that write to the model, so the result is whatever ABController
	 * returns.
	 */
	public boolean updateModel(IField field) {
		if (super.updateModel(field)) { return true; }
		return false;
	}

	/**
	 * Balances the getSharedInstance call in createFields before the base class disposes its own
	 * state.
	 */
	public void dispose() {
		SwtResources.releaseSharedInstance(ABResources.class);
		super.dispose();
	}

	/**
	 * Tests the selectable elements from getElements, not the tree nodes, so a tree with only
	 * grouping nodes still counts as empty.
	 */
	public boolean listIsEmpty() {
		if (getElements().size() <= 0) { return true; }
		return false;
	}

}
