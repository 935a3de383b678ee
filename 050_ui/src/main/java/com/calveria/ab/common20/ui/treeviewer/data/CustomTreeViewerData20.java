/*
 * Wraps an Identifiable as tree viewer data and uses the object's short name as its label.
 */
package com.calveria.ab.common20.ui.treeviewer.data;

import autosar20.genericstructure.infrastructure.Identifiable;

import com.calveria.ab.common.ui.treeviewer.data.CustomTreeViewerData;

public class CustomTreeViewerData20<T extends Identifiable> extends CustomTreeViewerData<T> {

	public CustomTreeViewerData20(T object) {
		super(object);
	}

	@Override
	public String getText() {
		// When arObject is null, the label falls back to the superclass getText.
		if( arObject != null )
		{
			return arObject.getShortName();
		}
		return super.getText();
	}
}
