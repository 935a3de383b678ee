/*
 * Lists a package's calibration parameter component types as tree children and offers one create
 * action. Creating one builds a new component from the factory and asks for a short name in a
 * dialog. It then computes identifiers, adds the component to the package, reveals it in the view
 * and returns it.
 */
package com.calveria.ab.aat21.ui.mainBrowser.software;

import autosar21.genericstructure.infrastructure.autosar.ARPackage;
import autosar21.swcomponent.components.CalprmComponentType;
import autosar21.swcomponent.components.ComponentsFactory;

import com.calveria.ab.common.ui.messages.AatUIMessages;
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

public class ARPackageCalibrationParameterComponentsCategory extends AbstractItem {

	@Override
	public Collection<?> getChildren(Object aRPackageObject) {
		ARPackage aRPackage = (ARPackage) aRPackageObject;
		// The tree is expected to pass the ARPackage as the node object; the cast fails for
		// anything else.
		return (ARPackageUtil.getElementsForType(aRPackage, CalprmComponentType.class));
	}

	@Override
	public List<IAction> getActions(Object aRPackageObject) {
		// The method-name string must stay equal to createCalibrationParameterComponentType for
		// the menu entry to reach it.
		return Arrays.asList(
				action(AatUIMessages.createComponentType_Calprm, "createCalibrationParameterComponentType"));
	}

	public CalprmComponentType createCalibrationParameterComponentType(ARPackage currentARPackage) throws OperationCanceledException {
		CalprmComponentType sensorActuator = ComponentsFactory.eINSTANCE.createCalprmComponentType();
		
		// The field starts from the new object's initial short name and receives the identifiables
		// already in the package, which it can check the entered name against.
		TextField fShortName = UiUtil.createShortNameTextField(sensorActuator.getShortName(), IdentifiableUtil21.getIdentifiables(currentARPackage));

		// The method declares OperationCanceledException; if the dialog ends that way, every step
		// below is skipped and the package is left unchanged.
		openDialog(CREATE_DLG, AatUIMessages.createComponentType_Calprm, new IField[]{fShortName});
		sensorActuator.setShortName(fShortName.getValue());

		// Runs after setShortName, so identifiers are computed from the name the user entered
		// rather than the initial one.
		IdentifiableUtil21.computeIdentifiers(sensorActuator);
		currentARPackage.getElements().add(sensorActuator);
		showObjectsInView(Collections.singleton(sensorActuator));
		return sensorActuator;
	}
}
