/*
 * Lets the user pick container definitions of a chosen module definition in a checkbox tree.
 * getModules collects and sorts the module definitions reachable from the given container into
 * moduleDefs, labelling each by short name and qualified name. getInput later indexes that same
 * list with the combo's selection index, so getModules must run first and its list order must
 * match the combo items. Every tree node is flagged as already checked when its container is in
 * alreadySelected.
 */
package com.calveria.ab.gce30.ui.wizards.dialogs;

import autosar3x.ecucparameterdef.ContainerDef;
import autosar3x.ecucparameterdef.ModuleDef;
import autosar3x.ecucparameterdef.ParamConfContainerDef;

import com.calveria.ab.common.ui.dialogfields.IStringButtonAdapter;
import com.calveria.ab.common.ui.dialogfields.custom.BasicCheckListDialogField;
import com.calveria.ab.common.ui.treeviewer.data.BasicTreeViewerData;
import com.calveria.ab.common.utils.ArObjectUtil;
import com.calveria.ab.common30.api.holders.ApiHolderAUTOSAR30;
import com.calveria.ab.common30.utils.ABCommon30Comparator;
import com.calveria.ab.gce.ui.wizards.dialogs.DestinationChoiceRefDefDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.artop.aal.common.resource.AutosarURIFactory;
import org.eclipse.swt.widgets.Shell;

public class DestinationChoiceRefDefDialog30 extends
		DestinationChoiceRefDefDialog {

	/**
	 * Starting point for the module search and for the parent walk in getParentModuleDef.
	 */
	private ParamConfContainerDef paramConfContainerDef;

	/**
	 * Filled and sorted by getModules; combo index i maps to moduleDefs.get(i).
	 */
	private List<ModuleDef> moduleDefs;

	/**
	 * Containers selected earlier, matched by List.contains, so by equals.
	 */
	private List<ContainerDef> alreadySelected;

	/**
	 * Get current ModuleDef of Container
	 */
	private ModuleDef getParentModuleDef() {
		// A nested container may have no module reference itself, so the loop climbs parent
		// containers until one has it; null if none does.
		ModuleDef moduleDef = paramConfContainerDef.getModuleDef();
		ContainerDef parent = paramConfContainerDef
				.getParamConfContainerDef();

		while (moduleDef == null && parent != null) {
			moduleDef = parent.getModuleDef();
			parent = parent.getParamConfContainerDef();
		}

		return moduleDef;
	}

	/**
	 * Recurses through the whole subtree, so nested containers are flagged too, not only top-level
	 * ones.
	 */
	private void updateChildrenCheckState(GceTreeViewerData30ContainerDef data) {

		List<BasicTreeViewerData> children = data.getChildren();
		for (BasicTreeViewerData d : children) {
			if (!(d instanceof GceTreeViewerData30ContainerDef)) {
				continue;
			}
			GceTreeViewerData30ContainerDef child = (GceTreeViewerData30ContainerDef) d;
			child
					.setAlreadyChecked(alreadySelected.contains(child
							.getArObject()));
			updateChildrenCheckState(child);
		}
	}

	@Override
	protected BasicTreeViewerData getInput() {
		List<GceTreeViewerData30ContainerDef> inputs = new ArrayList<GceTreeViewerData30ContainerDef>();
		// Before the module combo exists the tree gets an empty root.
		if (moduleDefField == null)
			return new BasicTreeViewerData(inputs);
		int selectionIndex = moduleDefField.getSelectionIndex();
		// -1 means no module chosen, which also yields an empty tree.
		if (selectionIndex != -1) {
			ModuleDef selectedModuleDef = moduleDefs.get(selectionIndex);
			List<ContainerDef> containerDefs = selectedModuleDef
					.getContainers();
			for (ContainerDef container : containerDefs) {
				GceTreeViewerData30ContainerDef data = new GceTreeViewerData30ContainerDef(
						container);
				data.setAlreadyChecked(alreadySelected.contains(container));
				updateChildrenCheckState(data);

				inputs.add(data);
			}
		}

		return new BasicTreeViewerData(inputs);
	}

	@Override
	protected BasicCheckListDialogField getCheckListDialogField() {
		return new ContainerDefCheckListDialogField();
	}

	@Override
	protected String[] getModules() {
		moduleDefs = new ArObjectUtil(new ApiHolderAUTOSAR30())
				.getAllInstancesOf_PackageableElement(paramConfContainerDef,
						ModuleDef.class);
		// Sorting here fixes the order that both the combo labels and getInput's index lookup rely
		// on.
		Collections.sort(moduleDefs, new ABCommon30Comparator());
		List<String> items = new ArrayList<String>();
		for (ModuleDef mDef : moduleDefs) {
			StringBuilder builder = new StringBuilder();
			// Label form is short name, two spaces, then the absolute qualified name in brackets,
			// e.g. "Can  [/pkg/Can]".
			builder
					.append(mDef.getShortName())
					.append("  [")
					.append(AutosarURIFactory.getAbsoluteQualifiedName(mDef))
					.append("]");
			items.add(builder.toString());
		}

		return items.toArray(new String[0]);
	}

	public DestinationChoiceRefDefDialog30(Shell parentShell,
			IStringButtonAdapter addButtonAdapter,
			ParamConfContainerDef paramConfContainerDef,
			List<ContainerDef> alreadySelected) {
		super(parentShell, addButtonAdapter);

		this.paramConfContainerDef = paramConfContainerDef;
		this.alreadySelected = alreadySelected;

	}

}
