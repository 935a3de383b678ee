/*
 * Tree item for enumeration parameter definitions. It shows the definition's literals as children
 * and offers two actions, whose second arguments name the createEnumerationLiteral and delete
 * methods below. Creating a literal makes a new EMF object and asks for its short name in a
 * dialog. It then names the literal and computes its identifiers, and only after that attaches it
 * to the definition and reveals it in the view.
 */
package com.calveria.ab.gce30.project.ui;

import autosar3x.ecucparameterdef.CommonConfigurationAttributes;
import autosar3x.ecucparameterdef.EcucparameterdefFactory;
import autosar3x.ecucparameterdef.EnumerationLiteralDef;
import autosar3x.ecucparameterdef.EnumerationParamDef;

import com.calveria.ab.common30.ui.treeitems.ShortNameCompositeField;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.ab.gce.ui.messages.GceUIMessages;
import com.calveria.ab.gce30.ui.util.GceBmdUtil;
import com.calveria.commons.treeviewer.Tree;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.edit.ui.EMFEditUIPlugin;
import org.eclipse.jface.action.IAction;

@Tree(parents = "default", extendedClasses = {EnumerationParamDef.class})
public class EnumerationParamDefItem extends AbstractItem {
	
	public static final String ID = "com.calveria.ab.gce30.project.ui.EnumerationParamDefItem";

	public String getText(Object object) {
		return UiUtil.getText(object);
	}
	
	// The argument is cast to EnumerationParamDef, so any other object throws ClassCastException;
	// the returned collection is the definition's literal list.
	public Collection<?> getChildren(Object enumerationParamDef) {
		return ((EnumerationParamDef)enumerationParamDef).getLiterals();
	}
	
	@Override
	public List<IAction> getActions(Object commonConfigurationAttributesObject) {
		// The argument is not used, so every object gets the same two actions.
		return Arrays.asList(
				action(GceUIMessages.createEnumerationLiteralDef, "createEnumerationLiteral"),
				action(EMFEditUIPlugin.INSTANCE.getString("_UI_Delete_menu_item"), "delete"));
	}

	/**
	 * Creates an enumeration literal.
	 * @param enumerationParamDef the enumeration parameter
	 */
	public void createEnumerationLiteral(EnumerationParamDef enumerationParamDef) {
		EnumerationLiteralDef newEnumerationLiteralDef = EcucparameterdefFactory.eINSTANCE.createEnumerationLiteralDef();
		// The field starts from the fresh literal's short name and also receives the identifiables
		// already under the definition.
		TextField fShortName = UiUtil.createShortNameTextField(newEnumerationLiteralDef.getShortName(), IdentifiableUtil30.getIdentifiables(enumerationParamDef));
		ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newEnumerationLiteralDef, enumerationParamDef, fShortName, this );
		openDialog(CREATE_DLG, GceUIMessages.createEnumerationLiteralDef, new IField[] { shortNameAndPackageFields });
		// Naming and computing identifiers come before the add, so the literal already carries its
		// final name and identifiers when it enters the definition. If the dialog ends by
		// throwing, the add below is never reached and the definition is unchanged.
		newEnumerationLiteralDef.setShortName(shortNameAndPackageFields.getValue());
		IdentifiableUtil30.computeIdentifiers(newEnumerationLiteralDef);
		enumerationParamDef.getLiterals().add(newEnumerationLiteralDef);
		showObjectsInView(Collections.singleton(newEnumerationLiteralDef));
		
	}
	
	/**
	 * Deletes the selected object.
	 * @param commonConfigurationAttributesObject the object to delete
	 */
	public void delete(Object commonConfigurationAttributesObject) {
		// A selection that is not CommonConfigurationAttributes throws ClassCastException; the
		// deletion itself is left to GceBmdUtil.deleteAndPropagate.
		CommonConfigurationAttributes cca = (CommonConfigurationAttributes)commonConfigurationAttributesObject;
		GceBmdUtil.deleteAndPropagate(cca);
	}

	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/EnumerationParamDef.gif";
	}

}
