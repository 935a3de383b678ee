/*
 * Labels tree viewer entries for Identifiable model objects by their short name, and uses the
 * inherited label text when there is no object.
 */
package com.calveria.ab.common21.ui.treeviewer.data;

import autosar21.genericstructure.infrastructure.identifiable.Identifiable;

import com.calveria.ab.common.ui.treeviewer.data.CustomTreeViewerData;

public class CustomTreeViewerData21<T extends Identifiable> extends CustomTreeViewerData<T> {

	public CustomTreeViewerData21(T object) {
		super(object);
	}

	/**
	 * @see com.calveria.ab.common.ui.treeviewer.data.CustomTreeViewerData#getText()
	 */
	@Override
	public String getText() {
		// When arObject is null, the base class text is returned instead of a short name.
		if (arObject != null) {
			return arObject.getShortName();
		}
		return super.getText();
	}
}
