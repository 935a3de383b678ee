/*
 * Checkbox tree viewer that tracks parent check and gray states for BasicTreeViewerData trees. A
 * click on a checkbox raises a BasicCheckStateChangedEvent that carries the TreeItem.
 * initCheckSelection checks every node flagged as already checked and pushes the result up its
 * ancestors through updateItemAncestors. checkedSelectionUpdated gathers the checked data elements
 * and passes them to each registered IBasicTreeViewerListener. The listener list is created on the
 * first add.
 */
package com.calveria.ab.common.ui.treeviewer;

import com.calveria.ab.common.ui.treeviewer.data.BasicTreeViewerData;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.viewers.CheckboxTreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Item;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.swt.widgets.Widget;

public class BasicCheckboxTreeViewer extends CheckboxTreeViewer {
	
	/**
	 * Stays null until addTreeViewerListener runs, so firing and removing first check for null and
	 * return early.
	 */
	private List<IBasicTreeViewerListener> fListeners;

	private void fireCheckedSelectionUpdated(List<BasicTreeViewerData> elements) {
		if (fListeners == null) {
			return;
		}
		for (IBasicTreeViewerListener listener : fListeners) {
			listener.checkStateChanged(elements);
		}
	}

	/**
	 * Walks the data tree depth first. The instanceof test skips nodes that have no TreeItem yet,
	 * and their ancestors are then not updated.
	 */
	private void initCheckState(BasicTreeViewerData d) {
		if(d.isAlreadyChecked()) {
			setChecked(d, true);
			Widget item = findItem(d);
			if (item instanceof TreeItem) {
				updateItemAncestors((TreeItem) item, true);
			}
		}
		for (BasicTreeViewerData child : d.getChildren()) {
			initCheckState(child);
		}
	}

	private void setAllGrayed(boolean grayed, TreeItem[] items) {
		for (int i = 0; i < items.length; i++) {
			items[i].setGrayed(grayed);
			TreeItem[] children = items[i].getItems();
			setAllGrayed(grayed, children);
		}
	}

	/**
	 * createChildren builds any lazily created children before they are read. Items with no data,
	 * such as placeholders, are skipped, and so are their subtrees.
	 */
	private void setGrayedChildren(Item item, boolean state) {
		createChildren(item);
		Item[] items = getChildren(item);
		if (items != null) {
			for (int i = 0; i < items.length; i++ ) {
				Item it = items[i];
				if (it.getData() != null && it instanceof TreeItem) {
					TreeItem treeItem = (TreeItem) it; 
					treeItem.setGrayed(state);
					setGrayedChildren(treeItem, state);
				}
			}
		}
	}

	@Override
	protected void handleSelect(SelectionEvent event) {
		super.handleSelect(event);
		// Only clicks on a checkbox (detail SWT.CHECK) produce the extra event; other selections
		// go through super only.
		if (event.detail != SWT.CHECK) return;

		TreeItem item = (TreeItem) event.item;
		Object data = item.getData();
		if (data == null) return;

		fireCheckStateChanged(new BasicCheckStateChangedEvent(this, data, item.getChecked(), item));
	}
	/**
	 * Needs at least one child, because it reads the first one. It returns true only if all
	 * children share the first child's checked value and none is grayed. A grayed first child sets
	 * nxor_Grayed to false at the start, so two grayed children give false.
	 */
	protected final boolean itemHasChildrenInTheSameState(TreeItem item) {
		boolean nxor_Checked = true;//a boolean not xor
		boolean nxor_Grayed = !item.getItems()[0].getGrayed();//a boolean not xor

		boolean a_Checked = item.getItems()[0].getChecked();
		boolean a_Grayed = item.getItems()[0].getGrayed();

		for (TreeItem tItem : item.getItems()) {
			nxor_Checked = nxor_Checked & !(a_Checked ^ tItem.getChecked());
			nxor_Grayed = nxor_Grayed & !(a_Grayed ^ tItem.getGrayed());
		}
		
		if(nxor_Checked && nxor_Grayed) return true;//only if checkState and grayState of all children are identical
		return false;
	}
	protected final boolean itemHasParent(TreeItem item){
		if(item.getParentItem()!=null){
			return true;
		}
		return false;
	}

	public BasicCheckboxTreeViewer(Composite parent, int style) {
		// SWT.CHECK is always added, so the tree has checkboxes whatever style is passed in.
		super(new Tree(parent, SWT.CHECK | style));
	}

	/**
	 * Elements that are not BasicTreeViewerData are dropped before listeners are called.
	 */
	public void checkedSelectionUpdated() {
		Object[] elements = this.getCheckedElements();
		List<BasicTreeViewerData> checkedElements = new ArrayList<BasicTreeViewerData>();
		for (Object element : elements) {
			if (element instanceof BasicTreeViewerData){
				checkedElements.add((BasicTreeViewerData) element);
			}
		}

		fireCheckedSelectionUpdated(checkedElements);
	}

	public void initCheckSelection() {
		Object input = this.getInput();
	    // Any other input type leaves the check states unchanged.
	    if(!(input instanceof BasicTreeViewerData)) return;

	    BasicTreeViewerData d = (BasicTreeViewerData) input;
	    initCheckState(d);
	}
	public void setAllGrayed(boolean grayed) {
		setAllGrayed(grayed, this.getTree().getItems());
	}
	/**
	 * Ungrays the item itself only when it is a TreeItem, then ungrays all its data-bearing
	 * descendants.
	 */
	public void setUngrayedChildren(Item item) {
		if (item instanceof TreeItem) {
			((TreeItem) item).setGrayed(false);
		}

		setGrayedChildren(item, false);
	}

	/**
	 * Makes the protected doUpdateItem callable from outside.
	 */
	public void updateItem(Item item, Object element) {
		doUpdateItem(item, element);
	}
	/**
	 * At each level the parent is grayed when its children differ, and checked when they differ or
	 * newState is true. With children checked and unchecked and newState false, the parent becomes
	 * grayed and checked. With both children unchecked, it becomes plain and unchecked. The same
	 * newState is used all the way up.
	 */
	public void updateItemAncestors(TreeItem treeItem, boolean newState){//uses the recursion and cancels if parent item is null
		if(!itemHasParent(treeItem)) return;

		TreeItem parentItem = treeItem.getParentItem();
		boolean sameStates = itemHasChildrenInTheSameState(parentItem);
		parentItem.setGrayed(!sameStates);
		parentItem.setChecked((!sameStates) | newState);
		updateItemAncestors(parentItem, newState);
	}

	public void addTreeViewerListener(IBasicTreeViewerListener listener) {
		if (fListeners == null) {
			fListeners = new ArrayList<IBasicTreeViewerListener>();
		}
		fListeners.add(listener);
	}

	public void removeTreeViewerListener(IBasicTreeViewerListener listener) {
		if (fListeners == null) {
			return;
		}
		fListeners.remove(listener);
	}

}
