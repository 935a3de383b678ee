/*
 * Provides a tree category under an AUTOSAR package node that lists the package's ECU parameter
 * definitions and offers one create action. createECUParameterDefinition finds the target package
 * from either a package or a project and passes it to doCreateECUParameterDefinition. That method
 * asks for a short name in a dialog, then names the new element, attaches it and shows it in the
 * view.
 */
package com.calveria.ab.gce30.project.ui.epd;

import autosar3x.ecucparameterdef.EcuParameterDefinition;
import autosar3x.ecucparameterdef.EcucparameterdefFactory;
import autosar3x.genericstructure.infrastructure.autosar.ARPackage;

import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.ab.gce.ui.messages.GceUIMessages;
import com.calveria.ab.gce30.project.ui.AutosarCategory;
import com.calveria.commons.treeviewer.Tree;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.action.IAction;

@Tree(parents=ARPackagePaquetagesItem.ID, priority=100)
public class ARPackageECUParameterDefinitionsCategory extends AutosarCategory
{
	public static final String ID = "com.calveria.ab.gce30.project.ui.ARPackageECUParameterDefinitionsCategory";

	@Override
	public Collection<?> doGetChildren(Object arPackageObject)
	{
		// The argument is cast to ARPackage on either path, so callers must pass a package. The
		// result holds only its elements of type EcuParameterDefinition.
		if (arPackageObject instanceof EObject && isReadOnlyResource(((EObject) arPackageObject).eResource())) {
			return ARPackageUtil.getElementsForType((ARPackage) arPackageObject, EcuParameterDefinition.class);
		}
		return ARPackageUtil.getElementsForType((ARPackage) arPackageObject, EcuParameterDefinition.class);
	}
	
	@Override
	
	public List<IAction> getActions(Object arPackageObject)	{
		// The second argument matches the name of createECUParameterDefinition below and must
		// change with any rename of that method.
		return Arrays.asList(new IAction[] { action(GceUIMessages.createEcuParamDef, "createECUParameterDefinition")}); //$NON-NLS-1$
	}

	public void doCreateECUParameterDefinition(ARPackage currentARPackage) {
		EcuParameterDefinition newEcuParameterDefinition = EcucparameterdefFactory.eINSTANCE
				.createEcuParameterDefinition();
		
		TextField fShortName = UiUtil.createShortNameTextField(newEcuParameterDefinition.getShortName(), IdentifiableUtil30.getIdentifiables(currentARPackage));
		// The dialog runs before any model change, so if it ends by throwing, the new definition
		// is never named or added to the package.
		openDialog(CREATE_DLG, GceUIMessages.createEcuParamDef, new IField[] { fShortName });
		newEcuParameterDefinition.setShortName(fShortName.getValue());
		// Runs after the short name is set, so it sees the name the user entered.
		IdentifiableUtil30.computeIdentifiers(newEcuParameterDefinition);
		currentARPackage.getElements().add(newEcuParameterDefinition);
		showObjectsInView(Collections.singleton(newEcuParameterDefinition));
	}

	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/Folder.gif";
	}

	@Override
	public String getText(Object element) {
		return "ECU Parameter Definitions";
	}
	
	public void createECUParameterDefinition(Object object) throws OperationCanceledException {
		if (object instanceof ARPackage) {
			doCreateECUParameterDefinition((ARPackage) object);
		} else if (object instanceof IProject) {
			// For a project, the package comes from getPackageFromProject; when that is null
			// nothing is created. Arguments of any other type are ignored.
			ARPackage projectPackage = getPackageFromProject();
			if (projectPackage != null) {
				doCreateECUParameterDefinition(projectPackage);
			}
		}
	}

}
