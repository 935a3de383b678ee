/*
 * Supplies the "Calibration Parameter Components" folder under an ARPackage, listing the package's
 * CalprmComponentType elements and offering one create action. The action method resolves the
 * target package from an ARPackage or IProject and calls
 * doCreateCalibrationParameterComponentType. That method builds a new element, asks for its short
 * name and package in a dialog, then adds it to the model and reveals it in the view.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.software;

import autosar21.genericstructure.infrastructure.autosar.ARPackage;
import autosar21.swcomponent.components.CalprmComponentType;
import autosar21.swcomponent.components.ComponentsFactory;

import com.calveria.ab.aat21.project.ui.mainBrowser.AutosarCategory;
import com.calveria.ab.common.ui.messages.AatUIMessages;
import com.calveria.ab.common21.ui.treeitems.ShortNameCompositeField;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.commons.treeviewer.Tree;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

@Tree(parents={"com.calveria.ab.aat21.ui.mainBrowser.software.ARPackagePackagesItem"}, priority=500)
public class ARPackageCalibrationParameterComponentsCategory extends AutosarCategory {

	public final static String ID = "com.calveria.ab.aat21.ui.mainBrowser.software.ARPackageCalibrationParameterComponentsCategory";

	@Override
	public Collection<?> doGetChildren(Object aRPackageObject) {
		ARPackage aRPackage = (ARPackage) aRPackageObject;
		return ARPackageUtil.getElementsForType(aRPackage, CalprmComponentType.class);
	}
	@Override
	public List<IAction> getActions(Object aRPackageObject) {
		return Arrays.asList(new IAction[]{action(AatUIMessages.createComponentType_Calprm, "createCalibrationParameterComponentType")});
	}
	// The steps run in a fixed order: name set, identifiers computed, element added, view updated;
	// if openDialog throws OperationCanceledException, none of the later steps run and the new
	// element is never added to any package.
	public CalprmComponentType doCreateCalibrationParameterComponentType(ARPackage currentARPackage) throws OperationCanceledException {
		CalprmComponentType sensorActuator = ComponentsFactory.eINSTANCE.createCalprmComponentType();
		// The field starts from the new element's default short name and is given every
		// identifiable already in currentARPackage.
		TextField fShortName = UiUtil.createShortNameTextField(
				sensorActuator.getShortName(), 
				IdentifiableUtil21.getIdentifiables(currentARPackage));
		ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(sensorActuator, currentARPackage, fShortName, this);
		openDialog(CREATE_DLG, AatUIMessages.createComponentType_Calprm, new IField[]{shortNameAndPackageFields});
		sensorActuator.setShortName(shortNameAndPackageFields.getValue());
		
		// Runs after setShortName so it works on the name entered in the dialog.
		IdentifiableUtil21.computeIdentifiers(sensorActuator);
		// The element is added to whatever package getARPackage() returns at this point, not
		// directly to currentARPackage.
		sensorActuator.getARPackage().getElements().add(sensorActuator);
		showObjectsInView(Collections.singleton((Object)sensorActuator));
		
		return sensorActuator;
	}
	

	@Override
	public String getImageName(Object element) {return "/icons/full/obj16/Folder.gif";}
	@Override
	public String getText(Object element) {
		return "Calibration Parameter Components";
	}
	
	// Action methods

	public void createCalibrationParameterComponentType(Object object) throws OperationCanceledException {
		// Any object other than an ARPackage or IProject is ignored.
		if (object instanceof ARPackage)
			doCreateCalibrationParameterComponentType((ARPackage) object);
		else if (object instanceof IProject)
			doCreateCalibrationParameterComponentType(getPackageFromProject());
	}
	
}
