/*
 * Tree item for SwRecordLayoutGroup elements: it lists a group's nested layout V entries and
 * subgroups as children and offers two create actions. Each create method builds a new model
 * object, opens a dialog of optional fields seeded from that object's defaults and copies the
 * entered values back. It then attaches the object under the group's content container, creating
 * that container if it is absent. That content container is the state the create methods share
 * with getChildren, which reads the same two lists they append to.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.software;

import autosar21.swcomponent.measurementandcalibration.auxillaryobjects.AuxillaryobjectsFactory;
import autosar21.swcomponent.measurementandcalibration.auxillaryobjects.SwRecordLayout;
import autosar21.swcomponent.measurementandcalibration.auxillaryobjects.SwRecordLayoutGroup;
import autosar21.swcomponent.measurementandcalibration.auxillaryobjects.SwRecordLayoutV;
import autosar21.swcomponent.measurementandcalibration.basetypes.SwBaseType;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.commons.treeviewer.Tree;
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

@Tree(parents= { "default" },extendedClasses= {SwRecordLayoutGroup.class})
public class SwRecordLayoutGroupItem extends AbstractItem  {
	
	public static final String ID = "com.calveria.ab.aat21.ui.mainBrowser.software.SwRecordLayoutGroupItem";
	
	@Override
	public String getText(Object o) {
		return UiUtil.getText(o);
	}
	
	@Override
	public Collection<?> getChildren(Object swRecordLayoutGroupObject) {
		SwRecordLayoutGroup swRecordLayoutGroup=(SwRecordLayoutGroup)swRecordLayoutGroupObject;
		if (swRecordLayoutGroup.getSwRecordLayoutGroupContentType()==null)
			return new ArrayList<Object>();
		else{
			List<Object> result=new ArrayList<Object>();
			// Layout V entries are added before subgroups, so all Vs come first whatever order
			// they were created in.
			result.addAll(swRecordLayoutGroup.getSwRecordLayoutGroupContentType().getSwRecordLayoutVs());
			result.addAll(swRecordLayoutGroup.getSwRecordLayoutGroupContentType().getSwRecordLayoutGroups());
			return result;
		}
	}
	
	@Override
	public List<IAction> getActions(Object swRecordLayoutGroupObject) {
		// Each second string matches the name of a create method below, which receives the
		// selected group.
		return Arrays.asList(
				action("Create SW Record Layout Group", "createSWRecordLayoutGroup"),
				action("Create SW Record Layout V", "createSWRecordLayoutV")				
				);
	}
	
	

	// Nothing touches the model until the dialog returns, so if openDialog throws, the new group
	// is dropped without being attached. A null group does nothing at all.
	public void createSWRecordLayoutGroup(SwRecordLayoutGroup currentSwRecordLayoutGroup) throws OperationCanceledException{
		SwRecordLayoutGroup newSwRecordLayoutGroup = AuxillaryobjectsFactory.eINSTANCE.createSwRecordLayoutGroup();
			SwRecordLayoutGroup parent = currentSwRecordLayoutGroup;
			if (parent != null) {
				
				// Each text field starts from the fresh object's own value for that property and
				// may be left blank.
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
					
				// Offers every SwRecordLayout in the AUTOSAR model that holds this group, nested or
				// not, with none preselected.
				ChoiceField<SwRecordLayout> fSWrecordlayout = UiUtil.createChoiceField("SW record layout", null, ARPackageUtil.getAllElements(IdentifiableUtil21.getRootPackage(currentSwRecordLayoutGroup).getAUTOSAR(), SwRecordLayout.class));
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
				
				// All six text values are copied back unconditionally, whatever the user left in
				// them.
				newSwRecordLayoutGroup.setSwRecordLayoutGroupAxis(fSwRecordLayoutGroupAxis.getValue());
				newSwRecordLayoutGroup.setSwRecordLayoutGroupIndex(fSwRecordLayoutGroupIndex.getValue());
				newSwRecordLayoutGroup.setSwRecordLayoutGroupFrom(fSwRecordLayoutGroupFrom.getValue());
				newSwRecordLayoutGroup.setSwRecordLayoutGroupTo(fSwRecordLayoutGroupTo.getValue());
				newSwRecordLayoutGroup.setSwRecordLayoutGroupStep(fSwRecordLayoutGroupStep.getValue());
				newSwRecordLayoutGroup.setSwRecordLayoutComponent(fSwRecordLayoutComponent.getValue());
				// The layout reference is set only when one was picked; with no choice it keeps
				// the new object's default.
				if (fSWrecordlayout.getValue()!=null) 
					newSwRecordLayoutGroup.setSwRecordLayout(fSWrecordlayout.getValue());
				

					
				// The content container is created on first use, which is why getChildren must
				// also handle it being null.
				if (parent.getSwRecordLayoutGroupContentType()==null)
					parent.setSwRecordLayoutGroupContentType(AuxillaryobjectsFactory.eINSTANCE.createSwRecordLayoutGroupContent());
				parent.getSwRecordLayoutGroupContentType().getSwRecordLayoutGroups().add(newSwRecordLayoutGroup);

				// eTouch runs after the group is attached, so the parent it is given already holds
				// the new child.
				eTouch(parent);
				showObjectsInView(Collections.singleton(newSwRecordLayoutGroup));
			}
	
	}
	
	// Same flow as createSWRecordLayoutGroup, but it builds a layout V with two optional
	// references and appends it to the Vs list of the group's content container. The group must be
	// non-null here, because it is dereferenced while the choice lists are built.
	public void createSWRecordLayoutV(SwRecordLayoutGroup currentSwRecordLayoutGroup) throws OperationCanceledException{
		
		SwRecordLayoutV newSwRecordLayoutV = AuxillaryobjectsFactory.eINSTANCE.createSwRecordLayoutV();
		
		// Text fields start from the new V's default values and may all be left blank.
		TextField fSwRecordLayoutVAxis = new TextField("axis", newSwRecordLayoutV.getSwRecordLayoutVAxis());
		fSwRecordLayoutVAxis.setOptional(true);		
		
		
		TextField fSwRecordLayoutVFixValue = new TextField("fix value", newSwRecordLayoutV.getSwRecordLayoutVFixValue());
		fSwRecordLayoutVFixValue.setOptional(true);
		
		
		TextField fSwRecordLayoutVIndex = new TextField("index", newSwRecordLayoutV.getSwRecordLayoutVIndex());
		fSwRecordLayoutVIndex.setOptional(true);
								
		
		TextField fSwRecordLayoutVProp = new TextField("prop", newSwRecordLayoutV.getSwRecordLayoutVProp());
		fSwRecordLayoutVProp.setOptional(true);
		

		
		// Both choice lists come from the AUTOSAR model that holds the group, nested or not.
		ChoiceField<SwRecordLayout> fSWrecordlayout = UiUtil.createChoiceField("SW record layout", null, ARPackageUtil.getAllElements(IdentifiableUtil21.getRootPackage(currentSwRecordLayoutGroup).getAUTOSAR(), SwRecordLayout.class));
		fSWrecordlayout.setOptional(true);
		
		ChoiceField<SwBaseType> fSWbasetype = UiUtil.createChoiceField("SW base type", null, ARPackageUtil.getAllElements(IdentifiableUtil21.getRootPackage(currentSwRecordLayoutGroup).getAUTOSAR(), SwBaseType.class));
		fSWbasetype.setOptional(true);
				
		openDialog(
				CREATE_DLG, 
				"Create SW Record Layout V",
				new IField[] {
						fSwRecordLayoutVAxis,
						fSwRecordLayoutVFixValue,
						fSwRecordLayoutVIndex,
						fSwRecordLayoutVProp,						
						fSWrecordlayout,
						fSWbasetype
				}
	    );
		
		// The four text values are copied back unconditionally; the two references below are set
		// only when a choice was made.
		newSwRecordLayoutV.setSwRecordLayoutVAxis(fSwRecordLayoutVAxis.getValue());
		newSwRecordLayoutV.setSwRecordLayoutVFixValue(fSwRecordLayoutVFixValue.getValue());
		newSwRecordLayoutV.setSwRecordLayoutVIndex(fSwRecordLayoutVIndex.getValue());
		newSwRecordLayoutV.setSwRecordLayoutVProp(fSwRecordLayoutVProp.getValue());		
		
		if (fSWrecordlayout.getValue()!=null) 
			newSwRecordLayoutV.setSwRecordLayout(fSWrecordlayout.getValue());
		if (fSWbasetype.getValue()!=null) 
			newSwRecordLayoutV.setBaseType(fSWbasetype.getValue());
		
		// Creates the content container on demand, as in createSWRecordLayoutGroup.
		if (currentSwRecordLayoutGroup.getSwRecordLayoutGroupContentType()==null)
			currentSwRecordLayoutGroup.setSwRecordLayoutGroupContentType(AuxillaryobjectsFactory.eINSTANCE.createSwRecordLayoutGroupContent());
		currentSwRecordLayoutGroup.getSwRecordLayoutGroupContentType().getSwRecordLayoutVs().add(newSwRecordLayoutV);

		eTouch(currentSwRecordLayoutGroup);
		
		// The new V is revealed only after it has been attached and the parent touched.
		showObjectsInView(Collections.singleton(newSwRecordLayoutV));
	
	}


	// Every group uses the same icon regardless of its content.
	@Override
	public String getImageName(Object element) {
	    return "/icons/full/obj16/SwRecordLayoutGroup.gif";
	}
	
	
}
