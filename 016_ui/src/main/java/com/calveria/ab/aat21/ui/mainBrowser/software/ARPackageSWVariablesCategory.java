/*
 * Tree node for an AUTOSAR package that shows its SwVariable elements and a single "Create SW
 * Variable" action whose second argument names createSWVariable below. Creation builds the
 * variable from the factory and takes its short name from a one-field dialog. It then computes the
 * identifiers while the variable is still detached, and only after that assigns it to the package
 * and reveals it in the view.
 */
package com.calveria.ab.aat21.ui.mainBrowser.software;

import autosar21.genericstructure.infrastructure.autosar.ARPackage;
import autosar21.swcomponent.measurementandcalibration.variable.SwVariable;
import autosar21.swcomponent.measurementandcalibration.variable.VariableFactory;

import com.calveria.ab.common21.ui.treeitems.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

public class ARPackageSWVariablesCategory extends AbstractItem {

	@Override
	public Collection<?> getChildren(Object aRPackageObject) {
		ARPackage aRPackage = (ARPackage)aRPackageObject;
		return ARPackageUtil.getElementsForType(aRPackage, SwVariable.class);
	}

	@Override
	public List<IAction> getActions(Object aRPackageObject) {
		return Arrays.asList(action("Create SW Variable", "createSWVariable"));
	}
	
    public void createSWVariable(ARPackage currentARPackage) throws OperationCanceledException
    {
        SwVariable newSwVariable = VariableFactory.eINSTANCE.createSwVariable();

        // The short-name field is built from the target package itself, unlike the units category,
        // which passes the package's identifiables instead.
        TextField fShortName = UiUtil.createShortNameTextField(currentARPackage);

        openDialog (1, "Create SW Variable", new IField[]{fShortName});

		newSwVariable.setShortName(fShortName.getValue());
		
		IdentifiableUtil21.computeIdentifiers(newSwVariable);
		
		newSwVariable.setARPackage(currentARPackage);
        
        showObjectsInView(Collections.singleton(newSwVariable));
    }

}
