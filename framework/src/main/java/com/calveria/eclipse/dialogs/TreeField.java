/*
 * Shows the root list as top-level tree items and loads deeper levels lazily: a collapsed node
 * with children gets a single placeholder item marked PENDING, which shows an expand control, and
 * on expansion fillChildren replaces it with real items from getChildren. refresh keeps items row
 * by row through updateItem and keeps an expanded subtree only while its item still holds the same
 * element object. Subclasses supply getChildren and getParent; as written every element is a leaf.
 */
package com.calveria.eclipse.dialogs;

import com.calveria.eclipse.dialogs.validators.IValueValidator;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.TreeAdapter;
import org.eclipse.swt.events.TreeEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;

/**
 * A tree of elements: the value holds the roots, {@link #getChildren(Object)} the deeper levels,
 * which are read when a node is expanded. Elements may be selected and checked.
 * 
 * @param <T> type of the elements
 */
public class TreeField<T> extends AbstractListField<T> {

	/** Data key of a node whose children are not read yet. */
	private static final String PENDING = "pending";

	protected Tree treeWidget;

	public TreeField(String label, List<T> roots) {
		this(label, roots, null);
	}

	public TreeField(String label, List<T> roots, IValueValidator<List<T>> validator) {
		super(label, roots, validator);
	}

	/** The children of an element, or null for a leaf. */
	public List<T> getChildren(T element) {
		return null;
	}

	/** The parent of an element, or null for a root. */
	public T getParent(T element) {
		return null;
	}

	/** Keeps the selected and checked elements: they may lie below the roots. */
	@Override
	protected void dropMissing(List<T> newValue) {
	}

	@Override
	public boolean grabVerticalSpace() {
		return true;
	}

	@Override
	public void createWidgets(Composite composite, IFactory factory) {
		createLabel(composite, factory, label + labelSuffix);
		int style = SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL | (multiple ? SWT.MULTI : SWT.SINGLE);
		if (checkable) {
			style |= SWT.CHECK;
		}
		treeWidget = new Tree(composite, style);
		GridData gridData = new GridData(SWT.FILL, SWT.FILL, true, grabVerticalSpace(), hasToolBar() ? 1 : 2, 1);
		// Height is numLines items, e.g. 8 lines of 18 pixels ask for 144 pixels.
		gridData.heightHint = numLines * treeWidget.getItemHeight();
		treeWidget.setLayoutData(gridData);
		treeWidget.addTreeListener(new TreeAdapter() {
			@Override
			public void treeExpanded(TreeEvent e) {
				fillChildren((TreeItem) e.item);
			}
		});
		treeWidget.addSelectionListener(selectionListener(treeWidget::getSelection));
		refresh(true);
		createToolBar(composite, factory);
		createPopUpMenu(treeWidget);
	}

	@Override
	public void refresh(boolean checkValidation) {
		super.refresh(checkValidation);
		if (!hasWidget(treeWidget)) {
			return;
		}
		List<T> roots = value == null ? new ArrayList<T>() : value;
		List<TreeItem> selected = new ArrayList<TreeItem>();
		treeWidget.setRedraw(false);
		try {
			// Keeps existing root items and adds or removes items to match the root count; a null
			// value clears the tree.
			treeWidget.setItemCount(roots.size());
			TreeItem[] items = treeWidget.getItems();
			for (int i = 0; i < roots.size(); i++) {
				updateItem(items[i], roots.get(i), selected);
			}
			treeWidget.setSelection(selected.toArray(new TreeItem[selected.size()]));
		} finally {
			treeWidget.setRedraw(true);
		}
		treeWidget.setEnabled(enabled);
	}

	/** Shows the element in the item, and the children of expanded items again. */
	private void updateItem(TreeItem item, T element, List<TreeItem> selected) {
		Object old = item.getData();
		item.setData(element);
		String text = getText(element);
		item.setText(text == null ? "" : text);
		item.setImage(getImage(element));
		if (checkable) {
			item.setChecked(checkedElements.contains(element));
		}
		if (selections.contains(element)) {
			selected.add(item);
		}
		// The identity test keeps an expanded subtree only when the row still shows the same
		// object; an equal but distinct element collapses it.
		if (item.getExpanded() && old == element) {
			List<T> children = getChildren(element);
			int count = children == null ? 0 : children.size();
			item.setItemCount(count);
			TreeItem[] childItems = item.getItems();
			for (int i = 0; i < count; i++) {
				updateItem(childItems[i], children.get(i), selected);
			}
		} else {
			// children are read when the node is expanded
			item.removeAll();
			item.setExpanded(false);
			// getChildren is called here only to learn whether the placeholder is needed.
			List<T> children = getChildren(element);
			if (children != null && !children.isEmpty()) {
				// Example: a node with two children gets one placeholder, not two items, until it
				// is expanded.
				new TreeItem(item, SWT.NONE).setData(PENDING, Boolean.TRUE);
			}
		}
	}

	private void fillChildren(TreeItem item) {
		// Only a node holding exactly the placeholder is filled; a loaded node or a leaf is left
		// as it is.
		if (item.getItemCount() != 1 || item.getItem(0).getData(PENDING) == null) {
			return;
		}
		item.removeAll();
		@SuppressWarnings("unchecked")
		T element = (T) item.getData();
		List<T> children = getChildren(element);
		if (children == null) {
			return;
		}
		List<TreeItem> selected = new ArrayList<TreeItem>();
		for (T child : children) {
			updateItem(new TreeItem(item, SWT.NONE), child, selected);
		}
	}

	@Override
	public boolean setActive() {
		return hasWidget(treeWidget) && treeWidget.setFocus();
	}
}
