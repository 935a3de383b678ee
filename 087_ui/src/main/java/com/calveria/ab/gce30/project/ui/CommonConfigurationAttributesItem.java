/*
 * Tree item for common configuration attributes, such as parameter definitions: the label comes
 * from the shared text helper, the icon reflects removability or parameter type, and the only menu
 * action deletes the element. Deletion goes through GceBmdUtil.deleteAndPropagate rather than a
 * plain removal from the model.
 */
package com.calveria.ab.gce30.project.ui;

import autosar3x.ecucparameterdef.BooleanParamDef;
import autosar3x.ecucparameterdef.CommonConfigurationAttributes;
import autosar3x.ecucparameterdef.EnumerationParamDef;
import autosar3x.ecucparameterdef.FloatParamDef;
import autosar3x.ecucparameterdef.IntegerParamDef;
import autosar3x.ecucparameterdef.StringParamDef;

import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.gce30.ui.util.GceBmdUtil;
import com.calveria.ab.gce30.ui.util.GceUtil30;
import com.calveria.commons.treeviewer.Tree;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.edit.ui.EMFEditUIPlugin;
import org.eclipse.jface.action.IAction;

@Tree(parents = "default", extendedClasses = CommonConfigurationAttributes.class)
public class CommonConfigurationAttributesItem extends AbstractItem
{
	public static final String ID = "com.calveria.ab.gce30.project.ui.CommonConfigurationAttributesItem";

	public String getText(Object object)
	{
		return UiUtil.getText(object);
	}

	@Override
	protected String getImageName(Object object)
	{
		CommonConfigurationAttributes cca = (CommonConfigurationAttributes)object;
		// Elements with a clone source get a removable or mandatory icon whatever their type; the
		// type icons below apply only when there is no clone source.
		if (GceUtil30.getClonedFrom(cca) != null)
		{
			return GceUtil30.canBeRemoved(cca) ? "trelementRemovable" : "trelementMandatory";
		}
		if (object instanceof BooleanParamDef)
		{
			return "BooleanParamDef";
		}
		else if(object instanceof EnumerationParamDef)
		{
			return "EnumerationParamDef";
		}
		else if(object instanceof FloatParamDef)
		{
			return "FloatParamDef";
		}
		else if(object instanceof IntegerParamDef)
		{
			return "IntegerParamDef";
		}
		else if(object instanceof StringParamDef)
		{
			return "StringParamDef";
		}

		// Any other attribute kind falls back to the base item's icon.
		return super.getImageName(object);
	}

	@Override
	public List<IAction> getActions(Object object)
	{
		List<IAction> res = new ArrayList<IAction>();
		// The menu label is taken from the EMF edit UI plugin's resources, and "delete" matches
		// the method name below.
		res.add(action(EMFEditUIPlugin.INSTANCE.getString("_UI_Delete_menu_item"), "delete"));
		return res;
	}

	public void delete(Object object)
	{
		CommonConfigurationAttributes cca = (CommonConfigurationAttributes)object;
		GceBmdUtil.deleteAndPropagate(cca);
	}
}
