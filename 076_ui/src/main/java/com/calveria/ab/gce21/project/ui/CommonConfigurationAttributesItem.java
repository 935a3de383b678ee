/*
 * Shows a module's CommonConfigurationAttributes in the tree with the shared text helper. Cloned
 * elements get an icon marking them as removable or mandatory. A single Delete action hands the
 * element to the shared delete-and-propagate routine.
 */
package com.calveria.ab.gce21.project.ui;

import autosar21.ecucparameterdef.CommonConfigurationAttributes;

import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.gce21.ui.util.GceBmdUtil;
import com.calveria.ab.gce21.ui.util.GceUtil21;
import com.calveria.commons.treeviewer.Tree;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.edit.ui.EMFEditUIPlugin;
import org.eclipse.jface.action.IAction;

/**
 * Item for displaying the common configuration attributes of modules 
 */
@Tree(
		parents={"default"},
		extendedClasses = CommonConfigurationAttributes.class
)
public class CommonConfigurationAttributesItem extends AbstractItem {
	public static final String ID = "com.calveria.ab.gce21.ui.bundledef.treeitems.CommonConfigurationAttributesItem";

	@Override
	public String getText(Object object) {
		return UiUtil.getText(object);
	}
	
	@Override
	protected String getImageName(Object object) {
		CommonConfigurationAttributes cca = (CommonConfigurationAttributes) object;
		
		// Only cloned elements get the removable or mandatory icon; all others fall back to the
		// inherited icon.
		if (GceUtil21.getClonedFrom(cca) != null) { 
			return GceUtil21.canBeRemoved(cca) ? "trelementRemovable"
					: "trelementMandatory";
		}	
		return super.getImageName(object);
	}
	
	public List<IAction> getActions(Object object) {
		List<IAction> res = new ArrayList<IAction>();
		// The label is read from EMF Edit UI's localized "_UI_Delete_menu_item" string, and
		// "delete" names the method below.
		res.add(action(EMFEditUIPlugin.INSTANCE.getString("_UI_Delete_menu_item"), "delete"));
		return res;
	}

	public void delete(Object object) {
		CommonConfigurationAttributes cca = (CommonConfigurationAttributes) object;
		// Deletion and any propagation are left entirely to the helper; this item does no refresh
		// of its own.
		GceBmdUtil.deleteAndPropagate(cca);
	}
}
