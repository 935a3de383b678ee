/*
 * Lists the internal behaviors held in a package and creates new ones bound to an atomic software
 * component type. The dialog asks for a short name and a component type chosen from the whole
 * model, and the component is required. The behavior object is built only after the dialog
 * returns. It is then named, given identifiers and the chosen component, and linked to the package
 * through setARPackage before being shown in the view.
 */
package com.calveria.ab.aat20.ui.mainBrowser.software;

import autosar20.genericstructure.infrastructure.ARPackage;
import autosar20.swcomponent.components.AtomicSoftwareComponentType;
import autosar20.swcomponent.internalbehavior.InternalBehavior;
import autosar20.swcomponent.internalbehavior.InternalbehaviorFactory;

import com.calveria.ab.common20.ui.treeitems.AbstractItem;
import com.calveria.ab.common20.ui.treeitems.UiUtil;
import com.calveria.ab.common20.utils.ARPackageUtil;
import com.calveria.ab.common20.utils.IdentifiableUtil20;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.validators.NotNullValidator;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.IMessageProvider;

public class ARPackageInternalBehaviorsCategory extends AbstractItem {

	@Override
	public Collection<?> getChildren(Object aRPackageObject) {
		ARPackage aRPackage = (ARPackage) aRPackageObject;
		return ARPackageUtil.getElementsForType(aRPackage,
				InternalBehavior.class);
	}

	@Override
	public List<IAction> getActions(Object aRPackageObject) {
		return Arrays.asList(action("Create Internal Behavior",
				"createInternalBehavior"));
	}

	public void createInternalBehavior(final ARPackage currentARPackage)
			throws OperationCanceledException {

		// fields
		TextField fShortName = UiUtil.createShortNameTextField(currentARPackage);

		// The choices are every atomic software component type in the AUTOSAR model of the root
		// package, with none preselected.
		ChoiceField<AtomicSoftwareComponentType> fAtomiccomponent = UiUtil
				.createChoiceField(
						"atomic component",
						null,
						ARPackageUtil.getAllElements(IdentifiableUtil20
								.getRootPackage(currentARPackage).getAUTOSAR(),
								AtomicSoftwareComponentType.class));
		// An empty component choice is flagged as an error.
		fAtomiccomponent
				.setValidator(new NotNullValidator("Type is mandatory",
						IMessageProvider.ERROR));

		openDialog(CREATE_DLG, "Create Internal Behavior",
				fShortName, fAtomiccomponent);

		// Created only after openDialog returns, so a cancelled dialog leaves no new object
		// behind.
		InternalBehavior newInternalBehavior = InternalbehaviorFactory.eINSTANCE
				.createInternalBehavior();
		// The name is set through IdentifiableUtil20 before computeIdentifiers, so the identifiers
		// are computed with the entered name.
		IdentifiableUtil20.setShortName(newInternalBehavior, fShortName.getValue());
		IdentifiableUtil20.computeIdentifiers(newInternalBehavior);
		// The validator on the component field ensures a non-null component reaches setComponent
		// when the dialog is accepted.
		newInternalBehavior.setComponent(fAtomiccomponent.getValue());

		newInternalBehavior.setShortName(fShortName.getValue());
		
		// set our parent attribute
		
		newInternalBehavior.setARPackage(currentARPackage);

		// ensure result object is visible in explorer
		showObjectsInView(Collections.singleton(newInternalBehavior));
	}

}
