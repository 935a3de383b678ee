/*
 * Lists only the package's compu methods typed "enum" and creates enumerations through the
 * extended API, which also receives the dialog utility. Its filter is the exact complement of the
 * computation methods category's.
 */
package com.calveria.ab.aat21.ui.mainBrowser.software;

import autosar21.genericstructure.infrastructure.autosar.ARPackage;
import autosar21.swcomponent.datatype.computationmethod.CompuMethod;

import com.calveria.ab.aat21.ui.extendedapi.swcomponent.CompuMethod_ExtendedApi;
import com.calveria.ab.common21.ui.treeitems.AbstractItem;
import com.calveria.ab.common21.utils.ARPackageUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

public class ARPackageEnumsCategory extends AbstractItem { 

	@Override
	public Collection<?> getChildren(Object aRPackageObject) {
		ARPackage aRPackage = (ARPackage) aRPackageObject;
		List<CompuMethod> compuMethods = ARPackageUtil.getElementsForType(aRPackage, CompuMethod.class);
		List<CompuMethod> enums = new ArrayList<CompuMethod>();
		for (CompuMethod oneCompuMethod : compuMethods) {
			// The inverse of the computation methods filter, so each compu method in a package
			// appears in exactly one of the two categories.
			if (CompuMethod_ExtendedApi.isTyped(oneCompuMethod, "enum"))
				enums.add(oneCompuMethod);
			}
		return (enums); 
	} 
	
	@Override
	public List<IAction> getActions(Object aRPackageObject) {
		// The string must equal createEnumeration for the menu entry to reach it.
		return Arrays.asList( action("Create Enum", "createEnumeration"));
	}
	public void createEnumeration(ARPackage currentARPackage) throws OperationCanceledException {
		// The result goes straight to the view; this method itself adds nothing to the package.
		CompuMethod compuMethod = CompuMethod_ExtendedApi.createEnumaration(currentARPackage, dialogUtil);
		showObjectsInView(Collections.singleton(compuMethod));
	}
}
