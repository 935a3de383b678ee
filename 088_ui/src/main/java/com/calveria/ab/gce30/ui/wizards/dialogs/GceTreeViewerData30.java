/*
 * Tree node for AUTOSAR 3.x identifiables that shows the object's short name, falling back to the
 * inherited text when no object is set.
 */
package com.calveria.ab.gce30.ui.wizards.dialogs;

import autosar3x.genericstructure.infrastructure.identifiable.Identifiable;

import com.calveria.ab.gce.ui.wizards.dialogs.GceTreeViewerData;

public class GceTreeViewerData30<T extends Identifiable> extends
		GceTreeViewerData<T> {

	void setAlreadyChecked(boolean checked) {
		alreadyChecked = checked;
	}

	@Override
	public String getText() {
		if (arObject != null) {
			return arObject.getShortName();
		}
		return super.getText();
	}

}
