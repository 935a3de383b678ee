/*
 * Tree item for a software record layout: its children are the layout's record layout groups, and
 * one action creates a new top-level group. Creation opens a dialog for axis, index, from, to,
 * step, component and an optional layout reference. It then parses the three numbers and adds the
 * group straight to the layout's group list, with no content object in between.
 */
package com.calveria.ab.aat30.ui.mainBrowser.software;

import autosar3x.commonstructure.auxillaryobjects.AuxillaryobjectsFactory;
import autosar3x.commonstructure.auxillaryobjects.SwRecordLayout;
import autosar3x.commonstructure.auxillaryobjects.SwRecordLayoutGroup;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.DialogUtils;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

public class SwRecordLayoutItem extends AbstractItem {

	@Override
	public String getText(Object o) {
		return UiUtil.getText(o);
	}

	@SuppressWarnings("unchecked")
	public Collection<?> getChildren(Object swRecordLayoutObject) {
		final SwRecordLayout swRecordLayout = (SwRecordLayout) swRecordLayoutObject;
		return swRecordLayout.getSwRecordLayoutGroups();
	}

	@Override
	public List<IAction> getActions(Object swRecordLayoutObject) {
		return Arrays.asList(new IAction[] { action("Create SW Record Layout Group", "createSWRecordLayoutGroup") });
	}

	public void createSWRecordLayoutGroup(SwRecordLayout currentSwRecordLayout) throws OperationCanceledException {
		final SwRecordLayoutGroup newSwRecordLayoutGroup = AuxillaryobjectsFactory.eINSTANCE.createSwRecordLayoutGroup();
		// Always null, so the layout choice opens with nothing preselected.
		final SwRecordLayout swrlref = null;
		final TextField fSwRecordLayoutGroupAxis = new TextField("axis", newSwRecordLayoutGroup.getSwRecordLayoutGroupAxis());
		final TextField fSwRecordLayoutGroupIndex = new TextField("index", newSwRecordLayoutGroup.getSwRecordLayoutGroupIndex());
		// From, to and step carry DialogUtils.getIntegerValidator and start empty; only the layout
		// choice below is marked optional.
		final TextField fSwRecordLayoutGroupFrom = new TextField("from", "", DialogUtils.getIntegerValidator());
		final TextField fSwRecordLayoutGroupTo = new TextField("to", "", DialogUtils.getIntegerValidator());
		final TextField fSwRecordLayoutGroupStep = new TextField("step", "", DialogUtils.getIntegerValidator());
		final TextField fSwRecordLayoutComponent = new TextField("component", newSwRecordLayoutGroup.getSwRecordLayoutComponent());
		// The choices come from the AUTOSAR root of this layout's own package, so getARPackage
		// must not return null.
		final ChoiceField<SwRecordLayout> fSWrecordlayout = UiUtil.createChoiceField("SW record layout", swrlref,
				ARPackageUtil.getAllElements(currentSwRecordLayout.getARPackage().getAUTOSAR(), SwRecordLayout.class));
		fSWrecordlayout.setOptional(true);
		openDialog(CREATE_DLG, "Create SW Record Layout Group", new IField[] { fSwRecordLayoutGroupAxis, fSwRecordLayoutGroupIndex, fSwRecordLayoutGroupFrom, fSwRecordLayoutGroupTo,
				fSwRecordLayoutGroupStep, fSwRecordLayoutComponent, fSWrecordlayout });
		newSwRecordLayoutGroup.setSwRecordLayoutGroupAxis(fSwRecordLayoutGroupAxis.getValue());
		newSwRecordLayoutGroup.setSwRecordLayoutGroupIndex(fSwRecordLayoutGroupIndex.getValue());
		// Parsed with no empty check: "8" stores 8, while an empty or null value makes
		// Integer.valueOf throw NumberFormatException, and the group is never added.
		newSwRecordLayoutGroup.setSwRecordLayoutGroupFrom(Integer.valueOf(fSwRecordLayoutGroupFrom.getValue()));
		newSwRecordLayoutGroup.setSwRecordLayoutGroupTo(Integer.valueOf(fSwRecordLayoutGroupTo.getValue()));
		newSwRecordLayoutGroup.setSwRecordLayoutGroupStep(Integer.valueOf(fSwRecordLayoutGroupStep.getValue()));
		newSwRecordLayoutGroup.setSwRecordLayoutComponent(fSwRecordLayoutComponent.getValue());
		// The reference is set only when one was chosen; with none, the new group keeps its
		// default.
		final SwRecordLayout val = fSWrecordlayout.getValue();
		if (val != null) {
			newSwRecordLayoutGroup.setSwRecordLayout(val);
		}
		// Added straight to the layout's group list, the same list getChildren reads, so it shows
		// as a new last child.
		currentSwRecordLayout.getSwRecordLayoutGroups().add(newSwRecordLayoutGroup);
		showObjectsInView(Collections.singleton(newSwRecordLayoutGroup));
	}
}
