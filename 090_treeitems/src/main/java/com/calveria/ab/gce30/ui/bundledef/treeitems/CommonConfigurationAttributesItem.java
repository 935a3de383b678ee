/*
 * Gives the tree label, icon and a single delete action for a parameter definition handled as
 * CommonConfigurationAttributes. The icon is chosen first by clone state and then by the concrete
 * parameter type. Deletion casts the element and passes it to GceBmdUtil.deleteAndPropagate rather
 * than removing it from its parent here.
 */
package com.calveria.ab.gce30.ui.bundledef.treeitems;

import autosar3x.ecucparameterdef.BooleanParamDef;
import autosar3x.ecucparameterdef.CommonConfigurationAttributes;
import autosar3x.ecucparameterdef.EnumerationParamDef;
import autosar3x.ecucparameterdef.FloatParamDef;
import autosar3x.ecucparameterdef.IntegerParamDef;
import autosar3x.ecucparameterdef.StringParamDef;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.gce30.ui.util.GceBmdUtil;
import com.calveria.ab.gce30.ui.util.GceUtil30;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.edit.ui.EMFEditUIPlugin;
import org.eclipse.jface.action.IAction;

public class CommonConfigurationAttributesItem extends AbstractItem {

	public String getText(Object object) {
		return UiUtil.getText(object);
	}

	@Override
	protected String getImageName(Object object) {
		CommonConfigurationAttributes cca=(CommonConfigurationAttributes) object;	
		// Clone state wins over type: a cloned BooleanParamDef shows "trelementRemovable" or
		// "trelementMandatory", never "BooleanParamDef". Only uncloned objects reach the type
		// checks, and a type not listed falls back to the superclass image.
		if(GceUtil30.getClonedFrom(cca)!=null)
		{	
			return GceUtil30.canBeRemoved(cca)?"trelementRemovable":"trelementMandatory";
		}	
		else if (object instanceof BooleanParamDef) {
			return "BooleanParamDef";
		} else if (object instanceof EnumerationParamDef) {
			return "EnumerationParamDef";
		} else if (object instanceof FloatParamDef) {
			return "FloatParamDef";
		} else if (object instanceof IntegerParamDef) {
			return "IntegerParamDef";
		} else if (object instanceof StringParamDef) {
			return "StringParamDef";
		}
		return super.getImageName(object);
	}	

	public List<IAction> getActions(Object object) {
		List<IAction> res = new ArrayList<IAction>();
		// The label is EMF edit UI's localized delete menu text, and "delete" pairs it with the
		// delete method below.
		res.add(action(EMFEditUIPlugin.INSTANCE.getString("_UI_Delete_menu_item"),"delete"));

		return res;
	}
	
	public void delete(Object object) {
		CommonConfigurationAttributes cca=(CommonConfigurationAttributes) object;
		GceBmdUtil.deleteAndPropagate(cca);
	}
}
