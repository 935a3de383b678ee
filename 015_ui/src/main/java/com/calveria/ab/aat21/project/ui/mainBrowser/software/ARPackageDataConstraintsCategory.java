/*
 * Lists an ARPackage's DataConstr elements and offers one create action that asks for a short
 * name, computes identifiers, and adds the new constraint straight to the given package before
 * showing it. Unlike the categories beside it, it extends AbstractItem directly, carries no @Tree
 * annotation and overrides getChildren rather than doGetChildren.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.software;

import autosar21.genericstructure.infrastructure.autosar.ARPackage;
import autosar21.swcomponent.measurementandcalibration.globalconstraints.DataConstr;
import autosar21.swcomponent.measurementandcalibration.globalconstraints.GlobalconstraintsFactory;

import com.calveria.ab.aat21.project.ui.AbstractItem;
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

public class ARPackageDataConstraintsCategory extends AbstractItem {

	@Override
	public Collection<?> getChildren(Object aRPackageObject) {
		ARPackage aRPackage = (ARPackage) aRPackageObject;
		return ARPackageUtil.getElementsForType(aRPackage, DataConstr.class);
	}
	
	@Override
	public List<IAction> getActions(Object aRPackageObject) {
		return Arrays.asList(new IAction[]{
				action("Create Data Constr", "createDataConstr")
				});
	}
	/**
	 * Takes an ARPackage parameter and has no IProject branch; the dialog holds only the short
	 * name field, so the constraint goes into currentARPackage, and an OperationCanceledException
	 * from openDialog stops it before it is added.
	 */
	public void createDataConstr(ARPackage currentARPackage) throws OperationCanceledException {
		DataConstr newDataConstr = GlobalconstraintsFactory.eINSTANCE.createDataConstr();
		TextField fShortName = UiUtil.createShortNameTextField(
				newDataConstr.getShortName(), 
				IdentifiableUtil21.getIdentifiables(currentARPackage));
		openDialog(CREATE_DLG, "Create Data Constr", new IField[]{fShortName});
		
		newDataConstr.setShortName(fShortName.getValue());
		
		IdentifiableUtil21.computeIdentifiers(newDataConstr);
		currentARPackage.getElements().add(newDataConstr);
		showObjectsInView(Collections.singleton((Object)newDataConstr));
	}
	
}
