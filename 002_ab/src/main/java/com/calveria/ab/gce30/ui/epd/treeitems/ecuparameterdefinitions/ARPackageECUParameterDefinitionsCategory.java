/*
 * Presents, under an ARPackage, a category listing its EcuParameterDefinition elements and offers
 * an action to create one. getChildren casts its argument to ARPackage and returns the package
 * elements of that type. createECUParameterDefinition creates the definition, asks for its short
 * name, computes identifiers, adds it to the package elements and shows it in the view.
 */
package com.calveria.ab.gce30.ui.epd.treeitems.ecuparameterdefinitions;

import autosar3x.ecucparameterdef.EcuParameterDefinition;
import autosar3x.ecucparameterdef.EcucparameterdefFactory;
import autosar3x.genericstructure.infrastructure.autosar.ARPackage;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.ab.gce.ui.messages.GceUIMessages;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.action.IAction;

/**
 * <p>This item contributes to a category of the model explorer for
 * {@link ARPackage} object, containing this kind of object.</p>
 */
public class ARPackageECUParameterDefinitionsCategory extends AbstractItem {

	@Override
	public Collection<?> getChildren(final Object aRPackageObject) {
        // Objects whose resource is read-only return directly from this branch with the
        // EcuParameterDefinition elements.
        if (aRPackageObject instanceof EObject) {
            EObject eObject = (EObject) aRPackageObject;
            if (isReadOnlyResource(eObject.eResource())) {
                return ARPackageUtil.getElementsForType(
                		(ARPackage) aRPackageObject, EcuParameterDefinition.class);
            }
        }

		// A non-EObject argument skips the check above and reaches this cast, so the argument must
		// still be an ARPackage.
		final List<EcuParameterDefinition> ecuParameterDefinitions =
				ARPackageUtil.getElementsForType((ARPackage) aRPackageObject,
						EcuParameterDefinition.class);
		return ecuParameterDefinitions;
	}

	@Override
	public List<IAction> getActions(Object aRPackageObject) {
		// The second argument matches the name of the createECUParameterDefinition method below.
		return Arrays.asList(action(GceUIMessages.createEcuParamDef, "createECUParameterDefinition"));
	}

	public void createECUParameterDefinition(final ARPackage currentARPackage) {
		final EcuParameterDefinition newEcuParameterDefinition =
				EcucparameterdefFactory.eINSTANCE.createEcuParameterDefinition();

		// The current package's identifiables are passed with the new definition's default short
		// name.
		final TextField fShortName = UiUtil.createShortNameTextField(newEcuParameterDefinition.getShortName(),
    			IdentifiableUtil30.getIdentifiables(currentARPackage));

		openDialog(CREATE_DLG,
				GceUIMessages.createEcuParamDef, new IField[] { fShortName });

		newEcuParameterDefinition.setShortName(fShortName.getValue());
		// Identifiers are computed after the name is set and before the definition is added to the
		// package.
		IdentifiableUtil30.computeIdentifiers(newEcuParameterDefinition);

		// Add the new ECU parameter definition
		currentARPackage.getElements().add(newEcuParameterDefinition);

		showObjectsInView(Collections.singleton(newEcuParameterDefinition));
	}
}
