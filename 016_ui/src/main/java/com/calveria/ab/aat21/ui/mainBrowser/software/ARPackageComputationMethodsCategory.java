/*
 * Shows a package's computation methods except those typed "enum", which the enums category lists
 * instead. It offers two create actions. Both live create methods delegate construction to the
 * extended API and add and show the result only when it is non-null. A deprecated method keeps an
 * older in-place dialog with a short name and an optional unit, and no menu action names it.
 */
package com.calveria.ab.aat21.ui.mainBrowser.software;

import autosar21.genericstructure.infrastructure.autosar.ARPackage;
import autosar21.swcomponent.datatype.computationmethod.CompuMethod;
import autosar21.swcomponent.datatype.computationmethod.ComputationmethodFactory;
import autosar21.swcomponent.datatype.units.Unit;

import com.calveria.ab.aat21.ui.extendedapi.swcomponent.CompuMethod_ExtendedApi;
import com.calveria.ab.common21.ui.treeitems.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.ArrayList;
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
		List<CompuMethod> compuMethods = ARPackageUtil.getElementsForType(aRPackage, CompuMethod.class);
		List<CompuMethod> filteredCompuMethods = new ArrayList<CompuMethod>();
		// Keeps the original order and drops enum-typed entries. For example, three compu methods
		// with the second typed "enum" yield the first and third.
		for (CompuMethod oneCompuMethod : compuMethods) {
			if (!CompuMethod_ExtendedApi.isTyped(oneCompuMethod, "enum"))
				filteredCompuMethods.add(oneCompuMethod);
			}
		return (filteredCompuMethods); 
	} 
	
	@Override
	public List<IAction> getActions(Object aRPackageObject) {
		return Arrays.asList( 
				action("Create Computation Method", "createComputationMethod"),
				action("Create Linearisation", "createLinearisation")
				);
	}

	public void createComputationMethod(ARPackage currentARPackage) throws OperationCanceledException {
		CompuMethod newCompuMethod = CompuMethod_ExtendedApi.createCompuMethod(currentARPackage);
		// A null result means nothing was created: the package stays unchanged and nothing is
		// shown.
		if (newCompuMethod!=null) {
			currentARPackage.getElements().add(newCompuMethod);
			showObjectsInView(Collections.singleton(newCompuMethod));
		}
	}
	public void createLinearisation(ARPackage currentARPackage) throws OperationCanceledException {
		CompuMethod compuMethod = CompuMethod_ExtendedApi.createLinearisation(currentARPackage);
		// Same null guard as createComputationMethod, so a null linearisation changes nothing.
		if (compuMethod!=null) {
			currentARPackage.getElements().add(compuMethod);
			showObjectsInView(Collections.singleton(compuMethod));
		}
	}
	@Deprecated
	public void createComputationMethodOLD(ARPackage currentARPackage) throws OperationCanceledException {
		CompuMethod newCompuMethod = ComputationmethodFactory.eINSTANCE.createCompuMethod();
		
		TextField fShortName = UiUtil.createShortNameTextField(newCompuMethod.getShortName(), IdentifiableUtil21.getIdentifiables(currentARPackage));
		
		// Offers every unit in the package's whole AUTOSAR model, not only those in this package,
		// with no initial selection.
		ChoiceField<Unit> fUnit = UiUtil.createChoiceField("unit", null, ARPackageUtil.getAllElements(currentARPackage.getAUTOSAR(),
				Unit.class));
		
		// Optional, so the dialog can be confirmed without picking a unit.
		fUnit.setOptional(true);

		openDialog(CREATE_DLG, "Create Computation Method", new IField[]{fShortName, fUnit});
		newCompuMethod.setShortName(fShortName.getValue());
		
		// The unit is set only when one was chosen, so an empty choice leaves the compu method's
		// unit untouched instead of writing null.
		if (fUnit.getValue() != null) {
			newCompuMethod.setUnit(fUnit.getValue());
		}
		
		// Computed after the name is set and before the element joins the package.
		IdentifiableUtil21.computeIdentifiers(newCompuMethod);

		currentARPackage.getElements().add(newCompuMethod);
		showObjectsInView(Collections.singleton(newCompuMethod));
	}

}
