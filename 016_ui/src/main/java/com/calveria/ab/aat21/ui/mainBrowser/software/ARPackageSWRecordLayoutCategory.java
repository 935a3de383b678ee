/*
 * Tree node for an AUTOSAR package that lists the package's SwRecordLayout elements as children
 * and offers one action to create a new one. The action's second argument matches the name of
 * createSWRecordLayout. That method asks for a short name in a dialog, computes identifiers on the
 * new element, attaches it to the package and then shows it in the view.
 */
package com.calveria.ab.aat21.ui.mainBrowser.software;

import autosar21.genericstructure.infrastructure.autosar.ARPackage;
import autosar21.swcomponent.measurementandcalibration.auxillaryobjects.AuxillaryobjectsFactory;
import autosar21.swcomponent.measurementandcalibration.auxillaryobjects.SwRecordLayout;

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

public class ARPackageSWRecordLayoutCategory extends AbstractItem {

	@Override
	public Collection<?> getChildren(Object aRPackageObject) {
		// The cast assumes this node is only handed an ARPackage; any other non-null object fails
		// with ClassCastException.
		ARPackage aRPackage = (ARPackage)aRPackageObject;
		return ARPackageUtil.getElementsForType(aRPackage, SwRecordLayout.class);
	}

	@Override
	public List<IAction> getActions(Object aRPackageObject) {
		return Arrays.asList(action("Create SW Record Layout", "createSWRecordLayout"));
	}
	
    public void createSWRecordLayout(ARPackage currentARPackage) throws OperationCanceledException
    {
        SwRecordLayout newSwRecordLayout = AuxillaryobjectsFactory.eINSTANCE.createSwRecordLayout();
        
        TextField fShortName = UiUtil.createShortNameTextField(currentARPackage);

        // The short name is read only after the dialog call returns, so it is the value entered
        // there.
        openDialog (1, "Create SW Record Layout", new IField[]{fShortName});

		newSwRecordLayout.setShortName(fShortName.getValue());
		
		IdentifiableUtil21.computeIdentifiers(newSwRecordLayout);
		
		newSwRecordLayout.setARPackage(currentARPackage);
        
        showObjectsInView(Collections.singleton(newSwRecordLayout));
    }

}
