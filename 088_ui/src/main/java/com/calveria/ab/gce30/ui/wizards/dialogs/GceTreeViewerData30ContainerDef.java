/*
 * Builds, in the constructor, the complete node hierarchy for a container definition.
 * Sub-containers of a parameter-configuration container and choices of a choice container become
 * child nodes, recursively, each linked to its parent. Other container kinds get no children.
 */
package com.calveria.ab.gce30.ui.wizards.dialogs;

import autosar3x.ecucparameterdef.ChoiceContainerDef;
import autosar3x.ecucparameterdef.ContainerDef;
import autosar3x.ecucparameterdef.ParamConfContainerDef;

import org.eclipse.emf.common.util.EList;

public class GceTreeViewerData30ContainerDef extends
		GceTreeViewerData30<ContainerDef> {

	/**
	 * Always the inverse of the already-checked flag once setAlreadyChecked has run; true for a
	 * fresh node.
	 */
	private boolean changeableCheckState = true;

	public GceTreeViewerData30ContainerDef(ContainerDef containerDef) {
		super();

		arObject = containerDef;

		if (containerDef instanceof ParamConfContainerDef) {
			ParamConfContainerDef paramConfContainerDef = (ParamConfContainerDef) containerDef;

			EList<ContainerDef> subcontainers = paramConfContainerDef
					.getSubContainers();
			// The whole subtree is built eagerly here, as deep as the model nests.
			for (ContainerDef cDef : subcontainers) {
				GceTreeViewerData30ContainerDef child = new GceTreeViewerData30ContainerDef(
						cDef);
				child.parent = this;
				children.add(child);
			}
		} else if (containerDef instanceof ChoiceContainerDef) {
			ChoiceContainerDef paramConfContainerDef = (ChoiceContainerDef) containerDef;

			EList<? extends ContainerDef> choices = paramConfContainerDef.getChoices();
			for (ContainerDef cDef : choices) {
				GceTreeViewerData30ContainerDef child = new GceTreeViewerData30ContainerDef(
						cDef);
				child.parent = this;
				children.add(child);
			}
		}
	}

	@Override
	void setAlreadyChecked(boolean checked) {
		super.setAlreadyChecked(checked);
		changeableCheckState = !checked;
	}

	@Deprecated
	public boolean isCheckStateChangeable() { // FIXME delete
		return changeableCheckState;
	}

}
