/*
 * Shows an enumeration parameter definition in the tree, with its literals as children. It offers
 * two actions: create a literal and delete. Creating builds a new literal and asks for its short
 * name through a ShortNameCompositeField. That field wraps a text field built from the literal's
 * current name and the identifiables of the parameter definition. The literal gets its name and
 * computed identifiers before it is appended and revealed. Deletion goes through
 * GceBmdUtil.deleteAndPropagate.
 */
package com.calveria.ab.gce21.project.ui;

import autosar21.ecucparameterdef.CommonConfigurationAttributes;
import autosar21.ecucparameterdef.EcucparameterdefFactory;
import autosar21.ecucparameterdef.EnumerationLiteralDef;
import autosar21.ecucparameterdef.EnumerationParamDef;

import com.calveria.ab.common21.ui.treeitems.ShortNameCompositeField;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.ab.gce.ui.messages.GceUIMessages;
import com.calveria.ab.gce21.ui.util.GceBmdUtil;
import com.calveria.commons.treeviewer.Tree;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.edit.ui.EMFEditUIPlugin;
import org.eclipse.jface.action.IAction;

@Tree(parents = "default", extendedClasses = EnumerationParamDef.class)
public class EnumerationParamDefItem extends AbstractItem {
	public static final String ID = "com.calveria.ab.gce21.ui.bundledef.treeitems.EnumerationParamDefItem";

	@Override
	public String getText(Object object) {
		return UiUtil.getText(object);
	}

	public Collection<?> getChildren(Object commonEnumerationParamDef) {
		return ((EnumerationParamDef) commonEnumerationParamDef).getLiterals();
	}
	/**
	 * The delete action's label comes from the EMF edit UI plugin's "_UI_Delete_menu_item" string.
	 */
	public List<IAction> getActions(Object commonConfigurationAttributesObject) {
		return Arrays.asList(
				action(GceUIMessages.createEnumerationLiteralDef,
						"createEnumerationLiteral"),
				action(EMFEditUIPlugin.INSTANCE
						.getString("_UI_Delete_menu_item"), "delete"));
	}

	public void createEnumerationLiteral(
			EnumerationParamDef currentEnumerationParamDef) {
		EnumerationLiteralDef newEnumerationLiteralDef = EcucparameterdefFactory.eINSTANCE.createEnumerationLiteralDef();
		TextField fShortName = UiUtil.createShortNameTextField(
				newEnumerationLiteralDef.getShortName(),
					IdentifiableUtil21.getIdentifiables(currentEnumerationParamDef));
		ShortNameCompositeField shortNameAndPackageFields;
		shortNameAndPackageFields = new ShortNameCompositeField
				(newEnumerationLiteralDef, currentEnumerationParamDef, fShortName, this);
		openDialog(CREATE_DLG, GceUIMessages.createEnumerationLiteralDef, new IField[]{shortNameAndPackageFields});

		// The name is set and identifiers computed before the literal is added to the parent's
		// literal list.
		newEnumerationLiteralDef.setShortName(shortNameAndPackageFields.getValue());
		IdentifiableUtil21.computeIdentifiers(newEnumerationLiteralDef);
		currentEnumerationParamDef.getLiterals().add(newEnumerationLiteralDef);
		showObjectsInView(Collections.singleton(newEnumerationLiteralDef));
	}

	/**
	 * Handler bound by name to the "delete" action. It casts the object to
	 * CommonConfigurationAttributes, so it expects a definition of that kind, and hands it to
	 * GceBmdUtil.deleteAndPropagate.
	 */
	public void delete(Object object) {
		CommonConfigurationAttributes cca = (CommonConfigurationAttributes) object;
		GceBmdUtil.deleteAndPropagate(cca);
	}

	@Override
	public String getImageName(Object element) {
		return "full/obj16/transparent";
	}

}
