/*
 * Shows an SwRecordLayout in the browser tree, with its groups as children, and offers one action
 * that adds a new group. The create method opens a six-field dialog, copies the values into a
 * fresh SwRecordLayoutGroup, appends it directly to the layout's group list and asks the view to
 * show it.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.software;

import autosar3x.commonstructure.auxillaryobjects.AuxillaryobjectsFactory;
import autosar3x.commonstructure.auxillaryobjects.SwRecordLayout;
import autosar3x.commonstructure.auxillaryobjects.SwRecordLayoutGroup;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.DialogUtils;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.commons.treeviewer.Tree;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

@Tree(parents={"default"}, extendedClasses={ SwRecordLayout.class })
public class SwRecordLayoutItem extends AbstractItem
{
	public final static String ID = "com.calveria.ab.aat30.ui.mainBrowser.software.SwRecordLayoutItem";

	@Override
	public String getText(Object swRecordLayoutObject)
	{
		return UiUtil.getText(swRecordLayoutObject);
	}

	@SuppressWarnings("unchecked")
	public Collection<?> getChildren (Object swRecordLayoutObject)
	{
		SwRecordLayout swRecordLayout = (SwRecordLayout) swRecordLayoutObject;
		
		// Returns the layout's group list as the model gives it, with no copy or null check here.
		return swRecordLayout.getSwRecordLayoutGroups();
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public List<IAction> getActions (Object swRecordLayoutObject)
	{
		// The second argument names the create method below.
		return Arrays.asList(action("Create SW Record Layout Group", "createSWRecordLayoutGroup"));
	}
	
	// Builds a group directly under the layout from axis, index, from, to, step and component
	// fields.
	public void createSWRecordLayoutGroup(SwRecordLayout currentSwRecordLayout) throws OperationCanceledException
	{
		SwRecordLayoutGroup newSwRecordLayoutGroup = AuxillaryobjectsFactory.eINSTANCE.createSwRecordLayoutGroup();

		TextField fSwRecordLayoutGroupAxis = new TextField("axis", newSwRecordLayoutGroup.getSwRecordLayoutGroupAxis());
		TextField fSwRecordLayoutGroupIndex = new TextField("index", newSwRecordLayoutGroup.getSwRecordLayoutGroupIndex());
		TextField fSwRecordLayoutGroupFrom = new TextField("from", "", DialogUtils.getIntegerValidator());
		TextField fSwRecordLayoutGroupTo = new TextField("to", "", DialogUtils.getIntegerValidator());
		TextField fSwRecordLayoutGroupStep = new TextField("step", "", DialogUtils.getIntegerValidator());
		// Axis, index and component defaults come from the new object's getters, while from, to
		// and step start empty.
		TextField fSwRecordLayoutComponent = new TextField("component", newSwRecordLayoutGroup.getSwRecordLayoutComponent());
		
		// If openDialog throws, the group is never added to the layout.
		openDialog(CREATE_DLG, "Create SW Record Layout Group", new IField[]{fSwRecordLayoutGroupAxis, fSwRecordLayoutGroupIndex, fSwRecordLayoutGroupFrom, fSwRecordLayoutGroupTo, fSwRecordLayoutGroupStep, fSwRecordLayoutComponent});
		
		newSwRecordLayoutGroup.setSwRecordLayoutGroupAxis(fSwRecordLayoutGroupAxis.getValue());
		newSwRecordLayoutGroup.setSwRecordLayoutGroupIndex(fSwRecordLayoutGroupIndex.getValue());
		// From, to and step go through Integer.valueOf, so an empty or non-integer value throws
		// NumberFormatException and nothing is added.
		newSwRecordLayoutGroup.setSwRecordLayoutGroupFrom(Integer.valueOf(fSwRecordLayoutGroupFrom.getValue()));
		newSwRecordLayoutGroup.setSwRecordLayoutGroupTo(Integer.valueOf(fSwRecordLayoutGroupTo.getValue()));
		newSwRecordLayoutGroup.setSwRecordLayoutGroupStep(Integer.valueOf(fSwRecordLayoutGroupStep.getValue()));
		newSwRecordLayoutGroup.setSwRecordLayoutComponent(fSwRecordLayoutComponent.getValue());
		
		// Groups sit straight in the layout's list, with no content container between, so no
		// container needs creating first.
		currentSwRecordLayout.getSwRecordLayoutGroups().add(newSwRecordLayoutGroup);
		
		showObjectsInView(Collections.singleton(newSwRecordLayoutGroup));
	}
	
	@Override
	public String getImageName (Object element)
	{
		return "/icons/full/obj16/SwRecordLayout.gif";
	}
}
