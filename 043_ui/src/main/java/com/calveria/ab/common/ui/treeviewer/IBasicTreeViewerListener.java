/*
 * Receives the checked data elements each time checkedSelectionUpdated runs on the viewer.
 */
package com.calveria.ab.common.ui.treeviewer;

import com.calveria.ab.common.ui.treeviewer.data.BasicTreeViewerData;

import java.util.List;

public interface IBasicTreeViewerListener {
	
	public void checkStateChanged(List<BasicTreeViewerData> elements);

}
