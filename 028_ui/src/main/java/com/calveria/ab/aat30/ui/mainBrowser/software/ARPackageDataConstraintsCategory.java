/*
 * Tree category for an ARPackage that lists its DataConstr elements and offers one action to
 * create one. Creation builds a DataConstr from the factory and asks for its short name in a
 * dialog. It then sets the name, computes identifiers, adds the constraint to the package and
 * shows it.
 */
package com.calveria.ab.aat30.ui.mainBrowser.software;

import autosar3x.commonstructure.globalconstraints.DataConstr;
import autosar3x.commonstructure.globalconstraints.GlobalconstraintsFactory;
import autosar3x.genericstructure.infrastructure.autosar.ARPackage;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

public class ARPackageDataConstraintsCategory extends AbstractItem {

	
	public Collection<?> getChildren(Object aRPackageObject) {
		// The cast is unchecked, so the node's object must be an ARPackage. The list from
		// ARPackageUtil is returned as it is.
		ARPackage aRPackage = (ARPackage) aRPackageObject;
		return ARPackageUtil.getElementsForType(aRPackage, DataConstr.class);
	}

	@Override
	public List<IAction> getActions(Object aRPackageObject) {
		return Arrays.asList(
			action("Create Data Constr", "createDataConstr")	
		);
	}

	public void createDataConstr( ARPackage currentARPackage ) throws OperationCanceledException {
		DataConstr newDataConstr = GlobalconstraintsFactory.eINSTANCE.createDataConstr();
		// The field starts from the new object's own short name and is given the identifiables
		// already in the package.
		TextField fShortName = UiUtil.createShortNameTextField(newDataConstr.getShortName(), IdentifiableUtil30.getIdentifiables(currentARPackage));
		// If openDialog throws OperationCanceledException, nothing has been added yet, so the
		// package is left as it was.
		openDialog(CREATE_DLG, "Create Data Constr", new IField[]{fShortName});
		newDataConstr.setShortName(fShortName.getValue());
		// Identifiers are computed after the short name is set and before the constraint joins the
		// package.
		IdentifiableUtil30.computeIdentifiers(newDataConstr);
		currentARPackage.getElements().add(newDataConstr);
		showObjectsInView(Collections.singleton(newDataConstr));
	}
}
