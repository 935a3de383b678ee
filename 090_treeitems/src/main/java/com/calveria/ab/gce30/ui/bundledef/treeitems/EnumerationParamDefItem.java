/*
 * Shows an enumeration parameter definition in the tree with its literals as children, and offers
 * two actions: creating a literal or deleting the definition. Creating a literal takes an empty
 * EnumerationLiteralDef from the factory and asks for its short name in a dialog. That dialog's
 * field is built from the literal's current name and the identifiables under the enumeration. The
 * entered name is set, identifiers are computed, and the literal is appended to the literals and
 * selected. Delete hands the definition to GceBmdUtil.deleteAndPropagate.
 */
package com.calveria.ab.gce30.ui.bundledef.treeitems;

import autosar3x.ecucparameterdef.CommonConfigurationAttributes;
import autosar3x.ecucparameterdef.EcucparameterdefFactory;
import autosar3x.ecucparameterdef.EnumerationLiteralDef;
import autosar3x.ecucparameterdef.EnumerationParamDef;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.ab.gce.ui.messages.GceUIMessages;
import com.calveria.ab.gce30.ui.util.GceBmdUtil;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.edit.ui.EMFEditUIPlugin;
import org.eclipse.jface.action.IAction;

public class EnumerationParamDefItem extends AbstractItem {

	public String getText(Object object) {
		return UiUtil.getText(object);
	}
	
	public Collection<?> getChildren(Object enumerationParamDef) {
		return ((EnumerationParamDef)enumerationParamDef).getLiterals();
	}
	
	public List<IAction> getActions(Object commonConfigurationAttributesObject) {
		return Arrays.asList(
			action(GceUIMessages.createEnumerationLiteralDef, "createEnumerationLiteral"),
			action(EMFEditUIPlugin.INSTANCE.getString("_UI_Delete_menu_item"),"delete")
		);
	}
	
	public void createEnumerationLiteral(EnumerationParamDef enumerationParamDef) {
		EnumerationLiteralDef newEnumerationLiteralDef = EcucparameterdefFactory.eINSTANCE.createEnumerationLiteralDef();
		
		// The field starts from the new literal's current short name and is also given the
		// identifiables already under enumerationParamDef.
		TextField fShortName = UiUtil.createShortNameTextField(newEnumerationLiteralDef.getShortName(), IdentifiableUtil30.getIdentifiables(enumerationParamDef));
		openDialog(CREATE_DLG, GceUIMessages.createEnumerationLiteralDef, new IField[]{fShortName});
		// The literal is named only after openDialog returns; if the dialog ends in an exception,
		// the literal is never added to the enumeration.
		newEnumerationLiteralDef.setShortName(fShortName.getValue());
		// This runs after setShortName, so identifiers are computed from the entered name rather
		// than from the factory's initial one.
		IdentifiableUtil30.computeIdentifiers(newEnumerationLiteralDef);
		
		// Adding comes after naming and identifier computation, so the literal enters the model
		// already complete.
		enumerationParamDef.getLiterals().add(newEnumerationLiteralDef);
		
		showObjectsInView(Collections.singleton(newEnumerationLiteralDef));
	}
	public void delete(Object object) {
		CommonConfigurationAttributes cca=(CommonConfigurationAttributes) object;
		GceBmdUtil.deleteAndPropagate(cca);
	}
}
