/*
 * Tree category for an ARPackage that lists the CompuMethods typed "enum". Its one action creates
 * an enumeration through CompuMethod_ExtendedApi, passing the shared dialogUtil, and shows the
 * result in the view.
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

public class ARPackageEnumsCategory extends AbstractItem {

	
	public Collection<?> getChildren(Object aRPackageObject) {
		ARPackage aRPackage = (ARPackage) aRPackageObject;
		List<CompuMethod> compuMethods = ARPackageUtil.getElementsForType(aRPackage, CompuMethod.class);
		List<CompuMethod> enums = new ArrayList<CompuMethod>();
		for( CompuMethod oneCompuMethod : compuMethods ){
			// This keeps exactly the methods that ARPackageComputationMethodsCategory filters out,
			// so the two categories split a package's CompuMethods between them.
			if( CompuMethod_ExtendedApi.isTyped(oneCompuMethod, "enum") ){
				enums.add(oneCompuMethod);
			}
		}
		return enums;
	}

	@Override
	public List<IAction> getActions(Object aRPackageObject) {
		return Arrays.asList(
			action("Create Enum", "createEnumeration")
		);
	}
	
	public void createEnumeration( ARPackage currentARPackage ) throws OperationCanceledException {
		CompuMethod compuMethod = CompuMethod_ExtendedApi.createEnumaration( currentARPackage, dialogUtil);
		// Unlike the computation method category, this method neither null-checks the result nor
		// adds it to the package. showObjectsInView receives whatever createEnumaration returned.
		showObjectsInView(Collections.singleton(compuMethod));
	}

}
