/*
 * Tree item for SwRecordLayout elements: its children are the layout's groups, and its one action
 * creates a new group through a dialog of optional fields. The new group is appended straight to
 * the layout's own group list, the same list getChildren returns.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.software;

import autosar21.swcomponent.measurementandcalibration.auxillaryobjects.AuxillaryobjectsFactory;
import autosar21.swcomponent.measurementandcalibration.auxillaryobjects.SwRecordLayout;
import autosar21.swcomponent.measurementandcalibration.auxillaryobjects.SwRecordLayoutGroup;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.commons.treeviewer.Tree;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

@Tree(parents= { "default" },extendedClasses= {SwRecordLayout.class})
public class SwRecordLayoutItem extends AbstractItem  {
	
	public static final String ID = "com.calveria.ab.aat21.ui.mainBrowser.software.SwRecordLayoutItem";
	
	
	@Override
	public String getText(Object o) {
		return UiUtil.getText(o);
	}
	
	
	@Override
	public Collection<?> getChildren(Object swRecordLayoutObject) {
		// Returns the layout's group list itself; createSWRecordLayoutGroup appends to this same
		// list.
		SwRecordLayout swRecordLayout=(SwRecordLayout)swRecordLayoutObject;
		return swRecordLayout.getSwRecordLayoutGroups();
	}
	
	@Override
	public List<IAction> getActions(Object swRecordLayoutObject) {
		// The second string matches the create method below, which receives the selected layout.
		return Arrays.asList(
				action("Create SW Record Layout Group", "createSWRecordLayoutGroup")
				);
	}
	


	// Unlike the group item's version, this needs no content container, since the layout holds its
	// groups in a direct list. The model changes only after openDialog returns, so if it throws,
	// the new group is never attached.
	public void createSWRecordLayoutGroup(SwRecordLayout currentSwRecordLayout) throws OperationCanceledException{
		SwRecordLayoutGroup newSwRecordLayoutGroup = AuxillaryobjectsFactory.eINSTANCE.createSwRecordLayoutGroup();
			
		// Null, so the layout choice opens with nothing preselected; after the dialog it holds the
		// user's choice.
		SwRecordLayout swrlref=null;
		
		// Each text field is seeded from the new group's own default for that property and is
		// optional.
		TextField fSwRecordLayoutGroupAxis = new TextField("axis", newSwRecordLayoutGroup.getSwRecordLayoutGroupAxis());
		fSwRecordLayoutGroupAxis.setOptional(true);
		
		
		TextField fSwRecordLayoutGroupIndex = new TextField("index", newSwRecordLayoutGroup.getSwRecordLayoutGroupIndex());
		fSwRecordLayoutGroupIndex.setOptional(true);
					
		TextField fSwRecordLayoutGroupFrom= new TextField("from", newSwRecordLayoutGroup.getSwRecordLayoutGroupFrom());
		fSwRecordLayoutGroupFrom.setOptional(true);
						
		TextField fSwRecordLayoutGroupTo= new TextField("to", newSwRecordLayoutGroup.getSwRecordLayoutGroupTo());
		fSwRecordLayoutGroupTo.setOptional(true);
						
		TextField fSwRecordLayoutGroupStep= new TextField("step", newSwRecordLayoutGroup.getSwRecordLayoutGroupStep());
		fSwRecordLayoutGroupStep.setOptional(true);
		
		TextField fSwRecordLayoutComponent= new TextField("component", newSwRecordLayoutGroup.getSwRecordLayoutComponent());
		fSwRecordLayoutComponent.setOptional(true);
			
			
		// Candidates are every SwRecordLayout in the AUTOSAR model reached through this layout's
		// package.
		ChoiceField<SwRecordLayout> fSWrecordlayout = UiUtil.createChoiceField("SW record layout", swrlref, ARPackageUtil.getAllElements(currentSwRecordLayout.getARPackage().getAUTOSAR(), SwRecordLayout.class));
		fSWrecordlayout.setOptional(true);
		
		openDialog(
				CREATE_DLG, 
				"Create SW Record Layout Group",
				new IField[] {
						fSwRecordLayoutGroupAxis,
						fSwRecordLayoutGroupIndex,
						fSwRecordLayoutGroupFrom,
						fSwRecordLayoutGroupTo,
						fSwRecordLayoutGroupStep,
						fSwRecordLayoutComponent,
						fSWrecordlayout
				}
	    );
		
		// The six text values are copied back whatever they hold; only the layout reference is
		// conditional.
		newSwRecordLayoutGroup.setSwRecordLayoutGroupAxis(fSwRecordLayoutGroupAxis.getValue());
		newSwRecordLayoutGroup.setSwRecordLayoutGroupIndex(fSwRecordLayoutGroupIndex.getValue());
		newSwRecordLayoutGroup.setSwRecordLayoutGroupFrom(fSwRecordLayoutGroupFrom.getValue());
		newSwRecordLayoutGroup.setSwRecordLayoutGroupTo(fSwRecordLayoutGroupTo.getValue());
		newSwRecordLayoutGroup.setSwRecordLayoutGroupStep(fSwRecordLayoutGroupStep.getValue());
		newSwRecordLayoutGroup.setSwRecordLayoutComponent(fSwRecordLayoutComponent.getValue());
		swrlref=fSWrecordlayout.getValue();
		if (swrlref!=null)
			newSwRecordLayoutGroup.setSwRecordLayout(swrlref);
			
		// The group is attached only after all its values are set.
		currentSwRecordLayout.getSwRecordLayoutGroups().add(newSwRecordLayoutGroup);

		// Reveals the new group in the view once it is attached.
		showObjectsInView(Collections.singleton(newSwRecordLayoutGroup));
	
	}

	@Override
	public String getImageName(Object element) {
	    return "/icons/full/obj16/SwRecordLayout.gif";
	}
	
}
