/*
 * Shows a list field as a virtual SWT tree in which every element is identified by its path from a
 * root entry of the field's value. Root items come from the value list and child lists from
 * getChildren; both are filled lazily by the SetData listener, which stores each item's element
 * and child list under ELEMENT_KEY and CHILD_ELEMENTS_KEY. The selection is kept as a list of
 * paths in treeSelection and mirrored into the inherited flat selections list as each path's last
 * element, while updateTreeSelection maps those paths back to tree items. refresh resets the root
 * item count so items are populated again, and drag and drop is wired only when canDragAndDrop is
 * already true at widget creation.
 */
package com.calveria.ab.common.ui.dialogs.fields;

import com.calveria.eclipse.dialogs.AbstractListField;
import com.calveria.eclipse.dialogs.IFactory;
import com.calveria.eclipse.dialogs.validators.IValueValidator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.DragSource;
import org.eclipse.swt.dnd.DragSourceEvent;
import org.eclipse.swt.dnd.DragSourceListener;
import org.eclipse.swt.dnd.DropTarget;
import org.eclipse.swt.dnd.DropTargetAdapter;
import org.eclipse.swt.dnd.DropTargetEvent;
import org.eclipse.swt.dnd.TextTransfer;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeColumn;
import org.eclipse.swt.widgets.TreeItem;

/**
 * Subclasses must supply getText for a path; because getChildren returns null by default, the tree
 * shows only root items until it is overridden.
 */
public abstract class TreeFieldPath<T> extends AbstractListField<T> {

	/**
	 * Stays null until createWidgets runs; refresh and setActive check for this before touching
	 * it.
	 */
	protected Tree	treeWidget;
	/** List of selected elems paths */
	protected List<List<T>> treeSelection = new ArrayList<List<T>>();

	/**
	 * Read only in createWidgets, so it must be set before the widgets are built to have any
	 * effect.
	 */
	protected boolean canDragAndDrop = false;

	/**
	 * Keys for TreeItem data: the element an item shows and the child list it was given, which its
	 * children's SetData events index into.
	 */
	protected static final String ELEMENT_KEY = "ELEMENT";
	protected static final String CHILD_ELEMENTS_KEY = "CHILD_ELEMENTS";

	public TreeFieldPath(String label, List<T> value, IValueValidator<List<T>> validator) {
		super(label, value, validator);
	}

	public TreeFieldPath(String label, List<T> value) {
		super(label, value, null);
	}

	public TreeFieldPath(String label) {
		super(label, null, null);
	}

	/**
	 * Return the element children
	 * 
	 * @param elems the path of the element
	 * 
	 * @return the list of children or null if no children
	 */
	public List<T> getChildren(List<T> elems) {
		// The SetData listener treats null as an empty child list, giving the item no children.
		return null;
	}

	/**
	 * Return the element image
	 * 
	 * @param elems the path of the element
	 * 
	 * @return the image or null if no image
	 */
	public Image getImage(List<T> elems) {
		if (!elems.isEmpty()) {
			// Uses the last element of the path, which is the element itself, with the inherited
			// per-element image lookup.
			return super.getImage(elems.get(elems.size() - 1));
		}
		return null;
	}

	/**
	 * Return the element text
	 * 
	 * @param elems the path of the element
	 * 
	 * @return the text
	 */
	public abstract String getText(List<T> elems);

	/**
	 * Return the parent
	 * 
	 * @param elems the path of the element
	 * 
	 * @return the path of the parent
	 */
	public final List<T> getParent(List<T> elems) {
		// Returns a subList view of the given path, so [a, b, c] gives [a, b]; a one-element or
		// empty path gives an immutable empty list.
		if (elems.size() > 1) {
			return elems.subList(0, elems.size()-1);
		}
		return Collections.emptyList();
	}
	
	public void setCanDragAndDrop(boolean canDragAndDrop) {
		this.canDragAndDrop = canDragAndDrop;
	}

	/**
	 * Return for element if we can drag
	 * 
	 * @param elems the path of the element
	 * 
	 * @return true if we can drag
	 */
	public boolean canDrag(List<T> elems) {
		return true;
	}

	@Override
	public void setValue(List<T> value) {
		// Null becomes an empty list so the contains checks below work and the stored value is an
		// empty ArrayList.
		if (value == null) {
			value = Collections.emptyList();
		}
		
		// drop the selections and checks whose elements are no longer in the value
		List<List<T>> oldSelections = new ArrayList<List<T>>(this.treeSelection);
		Iterator<List<T>> itPath = oldSelections.iterator();
		while (itPath.hasNext()) {
			List<T> tmpSelection = itPath.next();
			// Only the root element of each path is checked against the value, so a path whose
			// deeper elements have gone is kept; empty paths are kept too.
			if (!tmpSelection.isEmpty() && !value.contains(tmpSelection.get(0))) {
				itPath.remove();
			}
		}
		// setSelectionPaths runs only when something was removed, so an unchanged selection fires
		// no "selections" event.
		if (treeSelection.size() != oldSelections.size()) {
			setSelectionPaths(oldSelections);
		}

		if (isCheckable()) {
			// Same pruning for checked elements, with a checkedElements event only when an element
			// was dropped.
			ArrayList<T> oldChecked = new ArrayList<T>(this.checkedElements);
			Iterator<T> it = oldChecked.iterator();
			while (it.hasNext()) {
				T checked = it.next();
				if (!value.contains(checked)) {
					it.remove();
				}
			}
			if (this.checkedElements.size() != oldChecked.size()) {
				setCheckedElements(oldChecked);
			}
		}

		List<T> oldValue = this.value;
		// The field keeps its own copy, and the previous list is passed as the old value of the
		// "value" event.
		this.value = new ArrayList<T>(value);
		propertyChanged("value", oldValue, this.value);
	}

	@Override
	public void createWidgets(Composite parent, IFactory factory) {
		if (label != null) {
			createLabel(parent, factory, label + labelSuffix);
		}

		// VIRTUAL means items start empty and are filled on demand by the SetData listener below.
		int style = SWT.VIRTUAL | SWT.V_SCROLL;
		if (multiple == true) {
			style |= SWT.MULTI;
		}
		if (checkable) {
			style |= SWT.CHECK;
		}

		treeWidget = new Tree(parent, style);

		if (headerVisible) {
			treeWidget.setHeaderVisible(true);
		}

		for (Column col : columns) {
			TreeColumn c = new TreeColumn(treeWidget, SWT.NONE);
			c.setText(col.title);
			c.setWidth(col.width);
		}

		// determine top level alignment
		int span = 1;
		// Without a toolbar the tree spans 2 columns, or 4 when the label is null or empty; with a
		// toolbar it spans 1.
		if (!hasToolBar()) {
			span += 1 + (getLabel() == null || getLabel().length() == 0 ? 2 : 0);
		}

		GridData gd = new GridData(SWT.FILL, SWT.FILL, true, grabVerticalSpace(), span, 1);
		// The height hint asks for room for numLines rows, for example 5 lines of 18-pixel items
		// gives 90.
		gd.heightHint = numLines * treeWidget.getItemHeight();
		treeWidget.setLayoutData(gd);

		updateTreeSelection();

		if (this.canDragAndDrop) {
			setDragDrop();
		}

		treeWidget.addSelectionListener(new SelectionListener() {
			@Override
			public void widgetDefaultSelected(SelectionEvent e) {
				getActionManager().executeDefaultAction();
			}

			@Override
			public void widgetSelected(SelectionEvent e) {
				// Each selected item is turned into its full path by walking its parent items, and
				// the paths replace the stored selection.
				TreeItem[] items = treeWidget.getSelection();
				List<List<T>> newSelection = new ArrayList<List<T>>();
				for (TreeItem item : items) {
					@SuppressWarnings("unchecked")
					T value = (T)item.getData(ELEMENT_KEY);
					List<T> elems = getTreeElement(item, value);
					newSelection.add(elems);
				}
				setSelectionPaths(newSelection);
			}
		});

		treeWidget.addListener(SWT.SetData, new Listener() {
			public void handleEvent(final Event event) {
				// event.index is the item's position among its siblings.
				final TreeItem item = (TreeItem)event.item;
				final TreeItem parentItem = item.getParentItem();

				List<T> elems = new ArrayList<T>();
				T t = null;
				@SuppressWarnings("unchecked")
				List<T> values = (parentItem == null) ? value : (List<T>)parentItem.getData(CHILD_ELEMENTS_KEY);
				TreeItem currentItem = parentItem;
				// Builds the path of ancestor elements, root first, to which this item's element
				// is appended.
				while (currentItem != null) {
					@SuppressWarnings("unchecked")
					T value = (T)currentItem.getData(ELEMENT_KEY);
					elems.add(0, value);
					currentItem = currentItem.getParentItem();
				}

				t = values.get(event.index);
				elems.add(t);
				List<T> children = getChildren(elems);
				if (children == null) {
					children = Collections.emptyList();
				}
				// Setting the child count gives the item its expander and lets the tree fire
				// SetData for each child later.
				item.setItemCount(children.size());
				item.setData(ELEMENT_KEY, t);
				item.setData(CHILD_ELEMENTS_KEY, children);
				// Check state comes from checkedElements by element, so equal elements on
				// different paths share it.
				item.setChecked(checkedElements.contains(t));

				// With no columns defined, the single implicit cell 0 is still filled.
				int nbCols = treeWidget.getColumnCount();
				if (nbCols == 0) {
					nbCols = 1;
				}

				for (int i = 0; i < nbCols; i++) {
					// Column 0 uses the path-based text and image; other columns use the inherited
					// per-element getText and getImage with the column index.
					String text = i == 0 ? getText(elems) : getText(i, t);
					item.setText(i, text);
					Image img = i == 0 ? getImage(elems) : getImage(i, t);
					item.setImage(i, img);
				}
			}
		});

		if (checkable) {
			treeWidget.addListener(SWT.Selection, new Listener() {
				public void handleEvent(Event event) {
					// detail CHECK marks a checkbox toggle, as distinct from an ordinary
					// selection; the copy made first serves as the old value of the event.
					if (event.detail == SWT.CHECK) {
						ArrayList<T> oldCheckedElements = new ArrayList<T>(checkedElements);
						@SuppressWarnings("unchecked")
						T t = (T)event.item.getData(ELEMENT_KEY);
						if (checkedElements.contains(t)) {
							checkedElements.remove(t);
						} else {
							checkedElements.add(t);
						}
						propertyChanged("checkedElements", oldCheckedElements, checkedElements);
					}
				}
			});
		}

		createToolBar(parent, factory);
		createPopUpMenu(treeWidget);
	}

	@Override
	public void refresh(boolean checkValidation) {
		// Refresh label
		refreshLabel();

		if (treeWidget == null) {
			return;
		}

		// clearAll(true) discards the data of every item at every level, so SetData runs again
		// with current values.
		treeWidget.clearAll(true);

		// Only the root count is set here; children get their counts when their parents are
		// populated.
		treeWidget.setItemCount(value != null ? value.size() : 0);
		updateTreeSelection();

		if (treeWidget.isEnabled() != enabled) {
			treeWidget.setEnabled(enabled);
		}
	}

	/**
	 * For each stored path, walks down from the root items matching one element per level with
	 * getItem; only an item reached at the full path length is selected. For [a, b], a is found
	 * among the roots and b among a's children; if either is missing, the path is skipped.
	 */
	protected void updateTreeSelection() {
		treeWidget.deselectAll();
		ArrayList<TreeItem> items = new ArrayList<TreeItem>();
		
		for (List<T> objPath : getSelectionPaths()) {
			TreeItem[] rootItems = treeWidget.getItems();
			int pathSize = objPath.size();
			TreeItem item = null;
			for (int index = 0; index < pathSize; index++) {
				T object = objPath.get(index);
				item = getItem(rootItems, object);
				if (item != null && index != pathSize-1) {
					rootItems = item.getItems();
				} else if (item != null && index == pathSize-1) {
					items.add(item);
				} else {
					break;
				}
			}
		}
		
		TreeItem[] tmpItems = new TreeItem[items.size()];
		tmpItems = items.toArray(tmpItems);
		treeWidget.setSelection(tmpItems);
		treeWidget.showSelection();
	}

	/**
	 * Return the rootItem of the selected element
	 * 
	 * @param rootItems
	 *            the list of rootItems in the tree
	 * @param object
	 *            the object to find
	 * 
	 * @return the item corresponding to the object or null if not found
	 */
	protected TreeItem getItem(TreeItem[] rootItems, T object) {
		if (rootItems != null) {
			for (TreeItem item : rootItems) {
				// getText makes the virtual tree populate the item before its data is read
				item.getText();
				@SuppressWarnings("unchecked")
				T data = (T)item.getData(ELEMENT_KEY);
				// Compares with equals on the item's element, which the getText call above has
				// just populated.
				if (data.equals(object)) {
					return item;
				}
			}
		}
		return null;
	}

	@Override
	public boolean setActive() {
		// Returns true even when the widgets have not been created.
		if (treeWidget != null)
			treeWidget.setFocus();

		return true;
	}

	/**
	 * Kept as a no-op; path selection goes through setSelectionPath.
	 */
	@Deprecated
	public void setSelection(T selection) {
	}

	@Deprecated
	public void setSelections(List<T> selections) {
	}

	/**
	 * Return the selection for single selection field
	 * 
	 * @return the selection object (first one if multiple selection)
	 */
	public List<T> getSelectionPath() {
		// Returns the first path, or a new empty list when nothing is selected.
		if (getSelectionPaths().size() > 0) {
			return getSelectionPaths().get(0);
		}
		return new ArrayList<T>();
	}

	/**
	 * Return the selection for multiple selection field
	 * 
	 * @return the list of selection objects
	 */
	public List<List<T>> getSelectionPaths() {
		// Returns the stored list itself, not a copy.
		return treeSelection;
	}

	public void setSelectionPath(List<T> selectionPath) {
		List<List<T>> oldSelection = treeSelection;
		// The stored list is immutable; setValue copies it before pruning.
		treeSelection = Collections.singletonList(selectionPath);
		List<T> tmpSelections = new ArrayList<T>();
		if (!selectionPath.isEmpty()) {
			tmpSelections.add(selectionPath.get(selectionPath.size() - 1));
		}
		// The inherited flat selection receives the last element of the path, or stays empty for
		// an empty path.
		selections = tmpSelections;
		// Fires "selection", while setSelectionPaths fires "selections".
		propertyChanged("selection", oldSelection, getSelectionPaths());
	}

	public void setSelectionPaths(List<List<T>> selectionPaths) {
		List<List<T>> oldSelection = treeSelection;
		// Stores the caller's list itself, without copying it.
		treeSelection = selectionPaths;
		List<T> tmpSelections = new ArrayList<T>();
		for (List<T> selectionPath : treeSelection) {
			if (!selectionPath.isEmpty()) {
				tmpSelections.add(selectionPath.get(selectionPath.size() - 1));
			}
		}
		selections = tmpSelections;
		propertyChanged("selections", oldSelection, getSelectionPaths());
	}

	protected void setDragDrop() {
		final Tree finalTreeWidget = this.treeWidget;
		Transfer[] types = new Transfer[]{TextTransfer.getInstance()};
		int operations = DND.DROP_MOVE | DND.DROP_COPY | DND.DROP_LINK;

		/**
		 * DRAG support
		 */
		DragSource source = new DragSource(finalTreeWidget, operations);
		source.setTransfer(types);
		source.addDragListener(new DragSourceListener() {
			// Holds the path captured at dragStart until dragFinished clears it.
			List<T> dragSelection = null;

			public void dragStart(DragSourceEvent event) {
				// A drag starts only if something is selected and canDrag accepts the first
				// selected path.
				if (!getSelectionPath().isEmpty() && canDrag(getSelectionPath())) {
					dragSelection = getSelectionPath();
					event.doit = true;
				} else {
					event.doit = false;
				}
			}

			public void dragSetData(DragSourceEvent event) {
				if (dragSelection == null || dragSelection.isEmpty()) {
					return;
				}
				// Provide the data of the requested type.
				if (TextTransfer.getInstance().isSupportedType(event.dataType)) {
					// The default text is the path's toString.
					event.data = getDndText(dragSelection);
				}
			}

			public void dragFinished(DragSourceEvent event) {
				dragSelection = null;
			}
		});

		DropTarget target = new DropTarget(finalTreeWidget, operations);
		target.setTransfer(types);
		target.addDropListener(new DropTargetAdapter() {
			public void dragOver(DropTargetEvent event) {
				// Drop event coordinates are relative to the display, so they are converted to
				// tree coordinates to find the item under the cursor.
				Point pt = finalTreeWidget.toControl(event.x, event.y);

				TreeItem treeItem = finalTreeWidget.getItem(pt);
				if (treeItem != null) {
					@SuppressWarnings("unchecked")
					T elem = (T)treeItem.getData(ELEMENT_KEY);
					if (elem != null) {
						List<T> elems = getTreeElement(treeItem, elem);
						// Hands the path of the item under the cursor to the overridable hook;
						// drops over empty space are ignored.
						TreeFieldPath.this.dragOver(event, elems);
					}
				}
			}

			@Override
			public void drop(DropTargetEvent event) {
				Point pt = finalTreeWidget.toControl(event.x, event.y);
				TreeItem treeItem = finalTreeWidget.getItem(pt);
				if (treeItem != null) {
					@SuppressWarnings("unchecked")
					T elem = (T)treeItem.getData(ELEMENT_KEY);
					if (elem != null) {
						List<T> elems = getTreeElement(treeItem, elem);
						TreeFieldPath.this.drop(event, elems);
					}
				}
			}
		});
	}

	/**
	 * Empty by default; subclasses may set event feedback or detail here.
	 */
	public void dragOver(DropTargetEvent event, List<T> elems) {

	}

	public void drop(DropTargetEvent event, List<T> elems) {

	}

	public String getDndText(List<T> elems) {
		return elems.toString();
	}

	/**
	 * Return the path from the root to the element of the item
	 * 
	 * @param treeItem the item of the element
	 * @param elem the element
	 * 
	 * @return the list of the path
	 */
	private List<T> getTreeElement(TreeItem treeItem, T elem) {
		// Builds the path by prepending each ancestor's element, so the item for c under b under a
		// gives [a, b, c].
		List<T> res = new ArrayList<T>();
		res.add(elem);
		TreeItem currentItem = treeItem.getParentItem();
		while (currentItem != null) {
			@SuppressWarnings("unchecked")
			T value = (T)currentItem.getData(ELEMENT_KEY);
			res.add(0, value);
			currentItem = currentItem.getParentItem();
		}
		return res;
	}
}
