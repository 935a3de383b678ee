/*
 * Supplies the "Computation Methods" folder for ARPackages, listing the package's CompuMethod
 * elements except those CompuMethod_ExtendedApi.isTyped reports as "enum". Two offered actions,
 * creating a computation method or a linearisation, resolve the package from an ARPackage or
 * IProject and hand creation to CompuMethod_ExtendedApi. A non-null result is placed in
 * currentARPackage only if it has no package yet, and is then shown. A deprecated variant builds
 * the dialog itself, with a short name field and an optional unit choice.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.software;

import autosar21.genericstructure.infrastructure.autosar.ARPackage;
import autosar21.swcomponent.datatype.computationmethod.CompuMethod;
import autosar21.swcomponent.datatype.computationmethod.ComputationmethodFactory;
import autosar21.swcomponent.datatype.units.Unit;

import com.calveria.ab.aat21.project.ui.mainBrowser.AutosarCategory;
import com.calveria.ab.aat21.ui.extendedapi.swcomponent.CompuMethod_ExtendedApi;
import com.calveria.ab.common21.ui.treeitems.ShortNameCompositeField;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.commons.treeviewer.Tree;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

/**
 * The parents value is a single string naming both the package item and the Commons category
 * inside braces.
 */
@Tree(parents={"{com.calveria.ab.aat21.ui.mainBrowser.software.ARPackagePackagesItem,com.calveria.ab.aat21.ui.mainBrowser.software.ARPackageCommonsCategory}"}, priority=200)
public class ARPackageComputationMethodsCategory extends AutosarCategory {

	public final static String ID = "com.calveria.ab.aat21.ui.mainBrowser.software.ARPackageComputationMethodsCategory";

	@Override
	public Collection<?> doGetChildren(Object aRPackageObject) {
		ARPackage aRPackage = (ARPackage) aRPackageObject;
		List<CompuMethod> compuMethods = ARPackageUtil.getElementsForType(aRPackage, CompuMethod.class);
		List<CompuMethod> filteredCompuMethods = new ArrayList<CompuMethod>();
		// Keeps the original order; for example, from three methods of which one is typed "enum",
		// the other two are returned.
		for (CompuMethod oneCompuMethod : compuMethods) {
			if (!CompuMethod_ExtendedApi.isTyped(oneCompuMethod, "enum"))
				filteredCompuMethods.add(oneCompuMethod);
		}
		return filteredCompuMethods;
	}
	
	@Override
	public List<IAction> getActions(Object aRPackageObject) {
		return Arrays.asList(
				action("Create Computation Method", "createComputationMethod"),
				action("Create Linearisation", "createLinearisation")
				);
	}
	
	public void doCreateComputationMethod(ARPackage currentARPackage) throws OperationCanceledException {
		CompuMethod newCompuMethod = CompuMethod_ExtendedApi.createCompuMethod(currentARPackage);
		// A null result from the extended API ends the method with nothing added or shown.
		if (newCompuMethod != null) {
			// A method the extended API already placed in a package stays there; only an unplaced
			// one goes into currentARPackage.
			if(newCompuMethod.getARPackage() == null) {
				currentARPackage.getElements().add(newCompuMethod);
			}
			showObjectsInView(Collections.singleton((Object)newCompuMethod));
		}
	}
	// Same flow as doCreateComputationMethod, with createLinearisation as the source of the new
	// method.
	public void doCreateLinearisation(ARPackage currentARPackage) throws OperationCanceledException {
		CompuMethod compuMethod = CompuMethod_ExtendedApi.createLinearisation(currentARPackage);
		if (compuMethod != null) {
			if(compuMethod.getARPackage() == null) {
				currentARPackage.getElements().add(compuMethod);
			}
			showObjectsInView(Collections.singleton((Object)compuMethod));
		}
	}
	// Not among the actions getActions offers; in this class only createComputationMethodOLD calls
	// it.
	@Deprecated
	public void doCreateComputationMethodOLD(ARPackage currentARPackage) throws OperationCanceledException {
		CompuMethod newCompuMethod = ComputationmethodFactory.eINSTANCE.createCompuMethod();
		TextField fShortName = UiUtil.createShortNameTextField(
				newCompuMethod.getShortName(), 
				IdentifiableUtil21.getIdentifiables(currentARPackage));
		ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newCompuMethod, currentARPackage, fShortName, this);
		ChoiceField<Unit> fUnit;
		// Offers every Unit found under the AUTOSAR root of currentARPackage, not just those in
		// the package itself; with no preset value and setOptional(true), the user may leave it
		// empty.
		fUnit = UiUtil.createChoiceField("unit", null, ARPackageUtil.getAllElements(currentARPackage.getAUTOSAR(), Unit.class));
		fUnit.setOptional(true);		
		openDialog(CREATE_DLG, "Create Computation Method", new IField[]{shortNameAndPackageFields, fUnit});
		newCompuMethod.setShortName(shortNameAndPackageFields.getValue());
		// An empty unit choice leaves the new method's unit untouched.
		if (fUnit.getValue() != null)
			newCompuMethod.setUnit(fUnit.getValue());
		IdentifiableUtil21.computeIdentifiers(newCompuMethod);
		// As in the other create methods, currentARPackage takes it only when no package was chosen.
		if(newCompuMethod.getARPackage() == null) {
			currentARPackage.getElements().add(newCompuMethod);
		}
		showObjectsInView(Collections.singleton((Object)newCompuMethod));
	}
	

	@Override
	public String getImageName(Object element) {return "/icons/full/obj16/Folder.gif";}
	@Override
	public String getText(Object element) {
		return "Computation Methods";
	}
	
	// Action methods
	
	public void createComputationMethod(Object object) throws OperationCanceledException {
		if (object instanceof ARPackage)
			doCreateComputationMethod((ARPackage) object);
		else if (object instanceof IProject)
			doCreateComputationMethod(getPackageFromProject());
	}
	public void createLinearisation(Object object) throws OperationCanceledException {
		if (object instanceof ARPackage)
			doCreateLinearisation((ARPackage) object);
		else if (object instanceof IProject)
			doCreateLinearisation(getPackageFromProject());
	}
	public void createComputationMethodOLD(Object object) throws OperationCanceledException {
		if (object instanceof ARPackage)
			doCreateComputationMethodOLD((ARPackage) object);
		else if (object instanceof IProject)
			doCreateComputationMethodOLD(getPackageFromProject());
	}
	
}
