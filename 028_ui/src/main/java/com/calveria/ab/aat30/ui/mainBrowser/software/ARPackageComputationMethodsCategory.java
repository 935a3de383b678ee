/*
 * Tree category for an ARPackage that lists its CompuMethods not typed "enum". Two actions create
 * either a computation method or a linearisation through CompuMethod_ExtendedApi. The returned
 * method is added to the package and shown only when it is not null.
 */
package com.calveria.ab.aat30.ui.mainBrowser.software;

import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.swcomponent.datatype.computationmethod.CompuMethod;

import com.calveria.ab.common30.ui.extendedapi.swcomponent.CompuMethod_ExtendedApi;
import com.calveria.ab.common30.ui.treeitems.AbstractItem;
import com.calveria.ab.common30.utils.ARPackageUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

public class ARPackageComputationMethodsCategory extends AbstractItem {

	
	public Collection<?> getChildren(Object aRPackageObject) {
		// The cast is unchecked, so the node's object must be an ARPackage. The filtered result
		// goes into a new list, keeping the package's order.
		ARPackage aRPackage = (ARPackage) aRPackageObject;
		List<CompuMethod> compuMethods = ARPackageUtil.getElementsForType(aRPackage, CompuMethod.class);
		List<CompuMethod> filteredCompuMethods = new ArrayList<CompuMethod>();
		for( CompuMethod oneCompuMethod : compuMethods ){
			// This is the exact complement of ARPackageEnumsCategory, which keeps the methods for
			// which this same test is true. Each CompuMethod in a package is therefore listed in
			// exactly one of the two categories.
			if( !CompuMethod_ExtendedApi.isTyped(oneCompuMethod, "enum") ){
				filteredCompuMethods.add(oneCompuMethod);
			}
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
	
	public void createComputationMethod( ARPackage currentARPackage ) throws OperationCanceledException {
		CompuMethod newCompuMethod = CompuMethod_ExtendedApi.createCompuMethod(currentARPackage);	
		// A null result leaves both the package and the view untouched. Otherwise this method, not
		// the helper, adds the new method to the package.
		if( newCompuMethod != null) {
			currentARPackage.getElements().add(newCompuMethod);
			showObjectsInView(Collections.singleton(newCompuMethod));
		}
	}

	public void createLinearisation( ARPackage currentARPackage ) throws OperationCanceledException {
		CompuMethod compuMethod = CompuMethod_ExtendedApi.createLinearisation(currentARPackage);
		// As with createComputationMethod, a null result means nothing is added or shown.
		if( compuMethod != null ) {
			currentARPackage.getElements().add(compuMethod);
			showObjectsInView(Collections.singleton(compuMethod));
		}
	}

}
