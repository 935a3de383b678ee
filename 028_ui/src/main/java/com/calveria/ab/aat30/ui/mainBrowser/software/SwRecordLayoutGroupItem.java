/*
 * Tree item for a software record layout group, which keeps its V entries and nested groups in a
 * content object that is made only when first needed. getChildren reads both lists from that
 * content. Each of the two create actions opens a dialog of mostly optional fields, copies the
 * entries onto a new object, creates the content if it is missing, appends the object and shows
 * it. Numeric entries are parsed with Integer.valueOf only when non-empty, and optional references
 * are set only when one was chosen.
 */
package com.calveria.ab.aat30.ui.mainBrowser.software;

import autosar3x.commonstructure.auxillaryobjects.AuxillaryobjectsFactory;
import autosar3x.commonstructure.auxillaryobjects.SwRecordLayout;
import autosar3x.commonstructure.auxillaryobjects.SwRecordLayoutGroup;
import autosar3x.commonstructure.auxillaryobjects.SwRecordLayoutV;
import autosar3x.commonstructure.basetypes.SwBaseType;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

public class SwRecordLayoutGroupItem extends AbstractItem {

	@Override
	public String getText(Object o) {
		return UiUtil.getText(o);
	}

	public Collection<?> getChildren(Object swRecordLayoutGroupObject) {
		final SwRecordLayoutGroup swRecordLayoutGroup = (SwRecordLayoutGroup) swRecordLayoutGroupObject;
		// A group that has never had a child has no content object, so it shows no children.
		if (swRecordLayoutGroup.getSwRecordLayoutGroupContentType() == null) {
			return new ArrayList<Object>();
		} else {
			List<Object> result = new ArrayList<Object>();
			// V entries come first, then nested groups, so the tree order is all Vs followed by
			// all groups.
			result.addAll(swRecordLayoutGroup.getSwRecordLayoutGroupContentType().getSwRecordLayoutVs());
			result.addAll(swRecordLayoutGroup.getSwRecordLayoutGroupContentType().getSwRecordLayoutGroups());
			return result;
		}
	}

	@Override
	public List<IAction> getActions(Object swRecordLayoutGroupObject) {
		// Both strings name the create methods below; the first adds a nested group, the second a
		// V entry.
		return Arrays.asList(new IAction[] { action("Create SW Record Layout Group", "createSWRecordLayoutGroup"), action("Create SW Record Layout V", "createSWRecordLayoutV") });
	}

	public void createSWRecordLayoutGroup(SwRecordLayoutGroup currentSwRecordLayoutGroup) throws OperationCanceledException {
		// Made before the null check, so for a null parent this group is dropped and no dialog
		// opens.
		final SwRecordLayoutGroup newSwRecordLayoutGroup = AuxillaryobjectsFactory.eINSTANCE.createSwRecordLayoutGroup();
		final SwRecordLayoutGroup parent = currentSwRecordLayoutGroup;
		if (parent != null) {
			// Axis and index start from the new group's own defaults; from, to, step and component
			// start empty.
			final TextField fSwRecordLayoutGroupAxis = new TextField("axis", newSwRecordLayoutGroup.getSwRecordLayoutGroupAxis());
			fSwRecordLayoutGroupAxis.setOptional(true);
			final TextField fSwRecordLayoutGroupIndex = new TextField("index", newSwRecordLayoutGroup.getSwRecordLayoutGroupIndex());
			fSwRecordLayoutGroupIndex.setOptional(true);
			final TextField fSwRecordLayoutGroupFrom = new TextField("from", "");
			fSwRecordLayoutGroupFrom.setOptional(true);
			final TextField fSwRecordLayoutGroupTo = new TextField("to", "");
			fSwRecordLayoutGroupTo.setOptional(true);
			final TextField fSwRecordLayoutGroupStep = new TextField("step", "");
			fSwRecordLayoutGroupStep.setOptional(true);
			final TextField fSwRecordLayoutComponent = new TextField("component", "");
			fSwRecordLayoutComponent.setOptional(true);
			// The choices are every SwRecordLayout under the AUTOSAR root that holds the parent
			// group, nested or not.
			final ChoiceField<SwRecordLayout> fSWrecordlayout = UiUtil.createChoiceField("SW record layout", null, ARPackageUtil.getAllElements(IdentifiableUtil30
					.getRootPackage(currentSwRecordLayoutGroup).getAUTOSAR(), SwRecordLayout.class));
			fSWrecordlayout.setOptional(true);
			openDialog(CREATE_DLG, "Create SW Record Layout Group", new IField[] { fSwRecordLayoutGroupAxis, fSwRecordLayoutGroupIndex, fSwRecordLayoutGroupFrom, fSwRecordLayoutGroupTo,
					fSwRecordLayoutGroupStep, fSwRecordLayoutComponent, fSWrecordlayout });
			// Axis and index are stored exactly as the fields return them, empty or not.
			newSwRecordLayoutGroup.setSwRecordLayoutGroupAxis(fSwRecordLayoutGroupAxis.getValue());
			newSwRecordLayoutGroup.setSwRecordLayoutGroupIndex(fSwRecordLayoutGroupIndex.getValue());
			// optional numeric fields are only set when filled in
			final String from = fSwRecordLayoutGroupFrom.getValue();
			// Example: from "0" and to "" store from as 0 and leave to unset. Text that is not a
			// decimal int, such as "1.5", makes Integer.valueOf throw NumberFormatException before
			// the group reaches the parent.
			if (from != null && from.length() > 0) {
				newSwRecordLayoutGroup.setSwRecordLayoutGroupFrom(Integer.valueOf(from));
			}
			final String to = fSwRecordLayoutGroupTo.getValue();
			if (to != null && to.length() > 0) {
				newSwRecordLayoutGroup.setSwRecordLayoutGroupTo(Integer.valueOf(to));
			}
			final String step = fSwRecordLayoutGroupStep.getValue();
			if (step != null && step.length() > 0) {
				newSwRecordLayoutGroup.setSwRecordLayoutGroupStep(Integer.valueOf(step));
			}
			newSwRecordLayoutGroup.setSwRecordLayoutComponent(fSwRecordLayoutComponent.getValue());
			if (fSWrecordlayout.getValue() != null) {
				newSwRecordLayoutGroup.setSwRecordLayout(fSWrecordlayout.getValue());
			}
			// The content object is made for the first child, so getChildren can treat a missing
			// content as no children.
			if (parent.getSwRecordLayoutGroupContentType() == null) {
				parent.setSwRecordLayoutGroupContentType(AuxillaryobjectsFactory.eINSTANCE.createSwRecordLayoutGroupContent());
			}
			// Appended, so the new group shows after every existing V entry and nested group.
			parent.getSwRecordLayoutGroupContentType().getSwRecordLayoutGroups().add(newSwRecordLayoutGroup);
			eTouch(parent);
			showObjectsInView(Collections.singleton(newSwRecordLayoutGroup));
		}
	}

	/**
	 * Adds a V entry to the given group. The group must be non-null, because both choice lists
	 * are built from its AUTOSAR root.
	 */
	public void createSWRecordLayoutV(SwRecordLayoutGroup currentSwRecordLayoutGroup) throws OperationCanceledException {
		final SwRecordLayoutV newSwRecordLayoutV = AuxillaryobjectsFactory.eINSTANCE.createSwRecordLayoutV();
		// Only axis starts from the new entry's default; fix value, index and prop start empty.
		final TextField fSwRecordLayoutVAxis = new TextField("axis", newSwRecordLayoutV.getSwRecordLayoutVAxis());
		fSwRecordLayoutVAxis.setOptional(true);
		final TextField fSwRecordLayoutVFixValue = new TextField("fix value", "");
		fSwRecordLayoutVFixValue.setOptional(true);
		final TextField fSwRecordLayoutVIndex = new TextField("index", "");
		fSwRecordLayoutVIndex.setOptional(true);
		final TextField fSwRecordLayoutVProp = new TextField("prop", "");
		fSwRecordLayoutVProp.setOptional(true);
		// Both choice lists come from the same AUTOSAR root, which is looked up once for each
		// list; no item is preselected.
		final ChoiceField<SwRecordLayout> fSWrecordlayout = UiUtil.createChoiceField("SW record layout", null,
				ARPackageUtil.getAllElements(IdentifiableUtil30.getRootPackage(currentSwRecordLayoutGroup).getAUTOSAR(), SwRecordLayout.class));
		fSWrecordlayout.setOptional(true);
		final ChoiceField<SwBaseType> fSWbasetype = UiUtil.createChoiceField("SW base type", null,
				ARPackageUtil.getAllElements(IdentifiableUtil30.getRootPackage(currentSwRecordLayoutGroup).getAUTOSAR(), SwBaseType.class));
		fSWbasetype.setOptional(true);
		openDialog(CREATE_DLG, "Create SW Record Layout V", new IField[] { fSwRecordLayoutVAxis, fSwRecordLayoutVFixValue, fSwRecordLayoutVIndex, fSwRecordLayoutVProp, fSWrecordlayout,
				fSWbasetype });
		newSwRecordLayoutV.setSwRecordLayoutVAxis(fSwRecordLayoutVAxis.getValue());
		// optional numeric field is only set when filled in
		final String fixValue = fSwRecordLayoutVFixValue.getValue();
		// Example: "16" stores 16, "" leaves the fix value unset, and "x" throws
		// NumberFormatException before the entry is added.
		if (fixValue != null && fixValue.length() > 0) {
			newSwRecordLayoutV.setSwRecordLayoutVFixValue(Integer.valueOf(fixValue));
		}
		// Index and prop are passed on as text with no parsing, unlike the fix value.
		newSwRecordLayoutV.setSwRecordLayoutVIndex(fSwRecordLayoutVIndex.getValue());
		newSwRecordLayoutV.setSwRecordLayoutVProp(fSwRecordLayoutVProp.getValue());
		if (fSWrecordlayout.getValue() != null) {
			newSwRecordLayoutV.setSwRecordLayout(fSWrecordlayout.getValue());
		}
		if (fSWbasetype.getValue() != null) {
			newSwRecordLayoutV.setBaseType(fSWbasetype.getValue());
		}
		// This is the same lazy creation as for nested groups, so the first V of a group also
		// brings its content object.
		if (currentSwRecordLayoutGroup.getSwRecordLayoutGroupContentType() == null) {
			currentSwRecordLayoutGroup.setSwRecordLayoutGroupContentType(AuxillaryobjectsFactory.eINSTANCE.createSwRecordLayoutGroupContent());
		}
		// Appended to the V list, so in getChildren it follows the existing Vs and comes before
		// all nested groups.
		currentSwRecordLayoutGroup.getSwRecordLayoutGroupContentType().getSwRecordLayoutVs().add(newSwRecordLayoutV);
		eTouch(currentSwRecordLayoutGroup);
		showObjectsInView(Collections.singleton(newSwRecordLayoutV));
	}
}
