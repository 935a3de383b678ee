/*
 * Lists the computation methods held in a package and creates new ones through a dialog. The
 * dialog asks for a short name and, optionally, a unit chosen from the whole model. The method is
 * named, given the unit if one was picked, assigned identifiers, added to the package and shown in
 * the view.
 */
package com.calveria.ab.aat20.ui.mainBrowser.software;

import autosar20.genericstructure.infrastructure.ARPackage;
import autosar20.swcomponent.datatype.computationmethod.CompuMethod;
import autosar20.swcomponent.datatype.computationmethod.ComputationmethodFactory;
import autosar20.swcomponent.datatype.units.Unit;

import com.calveria.ab.common20.ui.treeitems.AbstractItem;
import com.calveria.ab.common20.ui.treeitems.UiUtil;
import com.calveria.ab.common20.utils.ARPackageUtil;
import com.calveria.ab.common20.utils.IdentifiableUtil20;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

public class ARPackageComputationMethodsCategory extends AbstractItem {

	@Override
	public Collection<?> getChildren(Object aRPackageObject) {
		ARPackage aRPackage = (ARPackage) aRPackageObject;
		return ARPackageUtil.getElementsForType(aRPackage, CompuMethod.class);
	}

	@Override
	public List<IAction> getActions(Object aRPackageObject) {
		return Arrays.asList(action("Create Computation Method",
				"createComputationMethod"));
	}

	public void createComputationMethod(final ARPackage currentARPackage)
			throws OperationCanceledException {

		final CompuMethod newCompuMethod = ComputationmethodFactory.eINSTANCE
				.createCompuMethod();

		final TextField fShortName = UiUtil.createShortNameTextField(
				newCompuMethod.getShortName(),
				IdentifiableUtil20.getIdentifiables(currentARPackage));
		// The choices are every Unit in the AUTOSAR model this package belongs to, not only the
		// units in this package, and no unit is preselected.
		ChoiceField<Unit> fUnit = UiUtil.createChoiceField("unit", null,
				ARPackageUtil.getAllElements(currentARPackage.getAUTOSAR(),
						Unit.class));
		// Marking the field optional lets the dialog be accepted with no unit chosen.
		fUnit.setOptional(true);
		openDialog(CREATE_DLG, "Create Computation Method", fShortName,
				fUnit);

		newCompuMethod.setShortName(fShortName.getValue());
		// A unit is set only when one was chosen; with none, setUnit is not called and the compu
		// method keeps whatever unit it had from the factory.
		if (fUnit.getValue() != null)
			newCompuMethod.setUnit(fUnit.getValue());
		IdentifiableUtil20.computeIdentifiers(newCompuMethod);

		currentARPackage.getElements().add(newCompuMethod);

		showObjectsInView(Collections.singleton(newCompuMethod));
	}

}
