/*
 * Shows an SwRecordLayoutGroup in the browser tree and builds new content under it. getChildren
 * lists the group's SwRecordLayoutV entries and then its nested groups, both held in a content
 * container that may be absent. Each create method opens a dialog and copies the field values into
 * a fresh model object. It then creates the content container if needed, appends the object to it,
 * calls eTouch on the group and asks the view to show the new object.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.software;

import autosar3x.commonstructure.auxillaryobjects.AuxillaryobjectsFactory;
import autosar3x.commonstructure.auxillaryobjects.SwRecordLayoutGroup;
import autosar3x.commonstructure.auxillaryobjects.SwRecordLayoutV;
import autosar3x.commonstructure.basetypes.SwBaseType;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.DialogUtils;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.commons.treeviewer.Tree;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.validators.IValueValidator;
import com.calveria.eclipse.dialogs.validators.NotNullValidator;
import com.calveria.eclipse.dialogs.validators.ValueValidator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.IMessageProvider;

@Tree(parents={"default"}, extendedClasses={ SwRecordLayoutGroup.class })
public class SwRecordLayoutGroupItem extends AbstractItem
{
	public final static String ID = "com.calveria.ab.aat30.ui.mainBrowser.software.SwRecordLayoutGroupItem";

	@Override
	public String getText(Object swRecordLayoutGroupObject)
	{
		return UiUtil.getText(swRecordLayoutGroupObject);
	}

	@SuppressWarnings("unchecked")
	public Collection<?> getChildren (Object swRecordLayoutGroupObject)
	{
		SwRecordLayoutGroup swRecordLayoutGroup = (SwRecordLayoutGroup) swRecordLayoutGroupObject;
		
		// A group with no content container has no children, so a fresh empty list is returned
		// instead of reading through null.
		if(swRecordLayoutGroup.getSwRecordLayoutGroupContentType() == null) 
		{			
			return (new ArrayList<Object>());
		}
		
		List<Object> result = new ArrayList<Object>();
		
		// V entries are added before nested groups, so in the tree all V children appear ahead of
		// the sub-groups, each kind in the model's own order.
		result.addAll(swRecordLayoutGroup.getSwRecordLayoutGroupContentType().getSwRecordLayoutVs());
		result.addAll(swRecordLayoutGroup.getSwRecordLayoutGroupContentType().getSwRecordLayoutGroups());
		
		return result;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public List<IAction> getActions (Object swRecordLayoutGroupObject)
	{
		// The second argument of each action is the name of one of the create methods below, and
		// each label names what that method builds.
		return Arrays.asList(action("Create SW Record Layout Group", "createSWRecordLayoutGroup"), action("Create SW Record Layout V", "createSWRecordLayoutV"));
	}
	
	// Builds a nested group under the selected group from a six-field dialog.
	public void createSWRecordLayoutGroup(SwRecordLayoutGroup currentSwRecordLayoutGroup) throws OperationCanceledException
	{
		SwRecordLayoutGroup newSwRecordLayoutGroup = AuxillaryobjectsFactory.eINSTANCE.createSwRecordLayoutGroup();
		SwRecordLayoutGroup parent = currentSwRecordLayoutGroup;
		
		// A null parent ends the method before any dialog opens, so nothing is created or shown.
		if(parent == null) return;

		// Axis and index start from whatever the new object's getters return; from, to and step
		// start empty and carry the integer validator.
		TextField fSwRecordLayoutGroupAxis = new TextField("axis", newSwRecordLayoutGroup.getSwRecordLayoutGroupAxis());
		TextField fSwRecordLayoutGroupIndex = new TextField("index", newSwRecordLayoutGroup.getSwRecordLayoutGroupIndex());
		TextField fSwRecordLayoutGroupFrom = new TextField("from", "", DialogUtils.getIntegerValidator());
		TextField fSwRecordLayoutGroupTo = new TextField("to", "", DialogUtils.getIntegerValidator());
		TextField fSwRecordLayoutGroupStep = new TextField("step", "", DialogUtils.getIntegerValidator());
		TextField fSwRecordLayoutComponent = new TextField("component", "");
		
		// If openDialog throws, none of the steps below run and the new group is never attached to
		// the parent.
		openDialog(CREATE_DLG, "Create SW Record Layout Group", new IField[]{fSwRecordLayoutGroupAxis, fSwRecordLayoutGroupIndex, fSwRecordLayoutGroupFrom, fSwRecordLayoutGroupTo, fSwRecordLayoutGroupStep, fSwRecordLayoutComponent});
		
		newSwRecordLayoutGroup.setSwRecordLayoutGroupAxis(fSwRecordLayoutGroupAxis.getValue());
		newSwRecordLayoutGroup.setSwRecordLayoutGroupIndex(fSwRecordLayoutGroupIndex.getValue());
		// From, to and step are parsed with Integer.valueOf, so each must hold integer text; an
		// empty value would throw NumberFormatException before the group is attached.
		newSwRecordLayoutGroup.setSwRecordLayoutGroupFrom(Integer.valueOf(fSwRecordLayoutGroupFrom.getValue()));
		newSwRecordLayoutGroup.setSwRecordLayoutGroupTo(Integer.valueOf(fSwRecordLayoutGroupTo.getValue()));
		newSwRecordLayoutGroup.setSwRecordLayoutGroupStep(Integer.valueOf(fSwRecordLayoutGroupStep.getValue()));
		newSwRecordLayoutGroup.setSwRecordLayoutComponent(fSwRecordLayoutComponent.getValue());
		
		// The content container is created on first use, so the first child added to an empty
		// group also creates it.
		if(parent.getSwRecordLayoutGroupContentType() == null) 
		{
			parent.setSwRecordLayoutGroupContentType(AuxillaryobjectsFactory.eINSTANCE.createSwRecordLayoutGroupContent());
		}
		parent.getSwRecordLayoutGroupContentType().getSwRecordLayoutGroups().add(newSwRecordLayoutGroup);
		
		// eTouch runs on the parent, whose content changed, and only after that is the new group
		// shown in the view.
		eTouch(parent);
		showObjectsInView(Collections.singleton(newSwRecordLayoutGroup));
	}
	
	// Builds an SwRecordLayoutV under the selected group from a dialog whose fields are all marked
	// optional.
	public void createSWRecordLayoutV(SwRecordLayoutGroup currentSwRecordLayoutGroup) throws OperationCanceledException
	{
		SwRecordLayoutV newSwRecordLayoutV = AuxillaryobjectsFactory.eINSTANCE.createSwRecordLayoutV();

		TextField fSwRecordLayoutVAxis = new TextField("axis", newSwRecordLayoutV.getSwRecordLayoutVAxis());
		fSwRecordLayoutVAxis.setOptional(true);
		// Each of the four text fields gets its own validator that defers to the shared integer
		// validator and reports "Invalid integer" when it rejects a value.
		fSwRecordLayoutVAxis.setValidator(new ValueValidator<String>()
		{
			@Override
			public boolean isValid(String value)
			{
				if (!DialogUtils.getIntegerValidator().isValid(value))
				{
					setMessage("Invalid integer");
					return false;
				}
	
				return true;
			}
		});
		
		TextField fSwRecordLayoutVFixValue = new TextField("fix value", "");
		fSwRecordLayoutVFixValue.setOptional(true);
		fSwRecordLayoutVFixValue.setValidator(new ValueValidator<String>()
		{
			@Override
			public boolean isValid(String value)
			{
				if (!DialogUtils.getIntegerValidator().isValid(value))
				{
					setMessage("Invalid integer");
					return false;
				}
	
				return true;
			}
		});
		
		TextField fSwRecordLayoutVIndex = new TextField("index", "");
		fSwRecordLayoutVIndex.setOptional(true);
		fSwRecordLayoutVIndex.setValidator(new ValueValidator<String>()
		{
			@Override
			public boolean isValid(String value)
			{
				if (!DialogUtils.getIntegerValidator().isValid(value))
				{
					setMessage("Invalid integer");
					return false;
				}
	
				return true;
			}
		});
		
		TextField fSwRecordLayoutVProp = new TextField("prop", "");
		fSwRecordLayoutVProp.setOptional(true);
		fSwRecordLayoutVProp.setValidator(new ValueValidator<String>()
		{
			@Override
			public boolean isValid(String value)
			{
				if (!DialogUtils.getIntegerValidator().isValid(value))
				{
					setMessage("Invalid integer");
					return false;
				}
	
				return true;
			}
		});
		
		// The choices are every SwBaseType under the AUTOSAR root reached from the current group's
		// root package, so currentSwRecordLayoutGroup must be non-null before the dialog opens.
		ChoiceField<SwBaseType> fSWbasetype = UiUtil.createChoiceField("SW base type", null, ARPackageUtil.getAllElements(IdentifiableUtil30.getRootPackage(currentSwRecordLayoutGroup).getAUTOSAR(), SwBaseType.class));
		fSWbasetype.setOptional(true);
		// Alongside the optional flag, a NotNullValidator reports "field is mandatory" as an error
		// when no base type is chosen.
		fSWbasetype.setValidator((IValueValidator) new NotNullValidator("field is mandatory", IMessageProvider.ERROR));
		
		
		openDialog(CREATE_DLG, "Create SW Record Layout V", new IField[]{fSwRecordLayoutVAxis, fSwRecordLayoutVFixValue, fSwRecordLayoutVIndex, fSwRecordLayoutVProp, fSWbasetype});
		
		newSwRecordLayoutV.setSwRecordLayoutVAxis(fSwRecordLayoutVAxis.getValue());
		String fixValue = fSwRecordLayoutVFixValue.getValue();
		// Fix value is parsed only when it has text, so a blank field leaves the model's fix value
		// unset; the text 42 becomes Integer 42.
		if (fixValue != null && fixValue.length() > 0) newSwRecordLayoutV.setSwRecordLayoutVFixValue(Integer.valueOf(fixValue));
		// Like axis, index and prop are checked as integers but passed to the model as the field's
		// text.
		newSwRecordLayoutV.setSwRecordLayoutVIndex(fSwRecordLayoutVIndex.getValue());
		newSwRecordLayoutV.setSwRecordLayoutVProp(fSwRecordLayoutVProp.getValue());
		// The base type is set only when one was chosen, leaving the model's default otherwise.
		if (fSWbasetype.getValue() != null) newSwRecordLayoutV.setBaseType(fSWbasetype.getValue());
		
		if(currentSwRecordLayoutGroup.getSwRecordLayoutGroupContentType() == null) 
		{
			currentSwRecordLayoutGroup.setSwRecordLayoutGroupContentType(AuxillaryobjectsFactory.eINSTANCE.createSwRecordLayoutGroupContent());
		}
		currentSwRecordLayoutGroup.getSwRecordLayoutGroupContentType().getSwRecordLayoutVs().add(newSwRecordLayoutV);
		
		eTouch(currentSwRecordLayoutGroup);
		showObjectsInView(Collections.singleton(newSwRecordLayoutV));
	}

	@Override
	public String getImageName (Object element)
	{
		return "/icons/full/obj16/SwRecordLayoutGroup.gif";
	}
}
