/*
 * Captures the selection of a CommonNavigator as the view id plus, for each selected tree item,
 * its path of labels from the root, and later restores it. activate reopens the view by id and
 * walks each stored path through select, which expands and refreshes items as it descends. It then
 * sets the matched items' data as the viewer selection. Matching uses item text only, so restoring
 * depends on the labels and not on the element objects.
 */
package com.calveria.ab.treeviewer.history;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.navigator.CommonNavigator;
import org.eclipse.ui.navigator.CommonViewer;

public class NavigationLocation
{
	protected String partId = null;
	/**
	 * Path of item texts from the root down to each selected item
	 */
	protected List<List<String>> selectedItemsByText = new ArrayList<List<String>>();

	/**
	 * @param source
	 */
	public NavigationLocation(CommonNavigator source)
	{
		partId = source.getSite().getId();
		// Disposed items are skipped. Each path is built leaf first by climbing parent items and
		// is then reversed, so selecting C under A and B stores [A, B, C].
		TreeItem[] items = source.getCommonViewer().getTree().getSelection();
		for (int i = 0; i < items.length; i++)
		{
			TreeItem treeItem = items[i];
			if (treeItem.isDisposed() == false)
			{
				List<String> texts = new ArrayList<String>();
				texts.add(treeItem.getText());
				TreeItem parent = treeItem.getParentItem();
				while (parent != null && parent.isDisposed() == false)
				{
					texts.add(parent.getText());
					parent = parent.getParentItem();
				}
				Collections.reverse(texts);
				selectedItemsByText.add(texts);
			}
		}
	}

	/**
	 * @return the partId
	 */
	public String getPartId()
	{
		return partId;
	}

	/**
	 * @param partId the partId to set
	 */
	public void setPartId(String partId)
	{
		this.partId = partId;
	}
	
	public void activate()
	{
		IViewPart view = null;
		try
		{
			view = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().showView(getPartId());
		}
		catch (PartInitException exception)
		{
			Display.getDefault().beep();
		}
		if(view != null
				&& view instanceof CommonNavigator)
		{
			CommonViewer commonViewer = ((CommonNavigator)view).getCommonViewer();
			Tree tree = commonViewer.getTree();
			// Redraw stays off while items are expanded and refreshed, and is turned back on after
			// the selection is set.
			tree.setRedraw(false);
			List<TreeItem> selected = new ArrayList<TreeItem>();
			for(List<String> texts : selectedItemsByText)
			{

				// Each path is searched again from the root items; a path that no longer resolves
				// beeps but does not stop the others.
				TreeItem selectedItem = select(commonViewer, tree.getItems(), texts);
				if(selectedItem != null)
				{
					selected.add(selectedItem);
				}
				else
				{
					Display.getDefault().beep();
				}
			}
			if(selected.size()!=0)
			{
				List<Object> s = new ArrayList<Object>();
				for (TreeItem i : selected)
				{
					s.add(i.getData());
				}
				StructuredSelection sel = new StructuredSelection(s);
				commonViewer.setSelection(sel);
			}
			else
			{
				Display.getDefault().beep();
			}
			tree.setRedraw(true);
			view.setFocus();
		}
	}
	
	/**
	 * @param commonViewer
	 * @param treeItems
	 * @param texts
	 */
	protected TreeItem select(CommonViewer commonViewer, TreeItem[] treeItems, List<String> texts)
	{
		TreeItem selected = null;
		for (int i = 0; i < treeItems.length; i++)
		{
			TreeItem treeItem = treeItems[i];
			if(treeItem!=null && treeItem.isDisposed()==false)
			{
				String text = treeItem.getText();
				// Paths are never empty here, since the constructor always adds the item's own
				// text.
				String s = texts.get(0);
				if(text.equals(s))
				{
					if(texts.size() <= 1)
					{
						return treeItem;
					}

					// Expanding and refreshing the matched item fills in its child items before
					// the search descends into them.
					treeItem.setExpanded(true);
					commonViewer.refresh(treeItem.getData());
					List<String> subTexts = new ArrayList<String>();
					subTexts.addAll(texts);
					subTexts.remove(0);
					selected = select(commonViewer, treeItem.getItems(), subTexts);
					// Only the first item with matching text is followed. If its subtree lacks the
					// rest of the path, null is returned even when a later sibling has the same
					// text.
					break;
				}
			}
		}
		return selected;
	}

	/**
	 * @see java.lang.Object#toString()
	 */
	public String toString()
	{
		// One stored path gives "viewId\n/A/B/C".
		StringBuffer buffer = new StringBuffer(partId);
		for(List<String> texts : selectedItemsByText)
		{
			buffer.append("\n"); //$NON-NLS-1$
			for(String text : texts)
			{
				buffer.append("/"); //$NON-NLS-1$
				buffer.append(text);
			}
		}
		return buffer.toString();
	}
	
	
}
