/*
 * Supplies the "Atomic Components" folder under an ARPackage in the main browser tree and the four
 * create actions offered on it. doGetChildren lists the package's AtomicSoftwareComponentType
 * elements followed by its CalprmComponentType elements. Each action name in getActions matches
 * one of the public create methods at the end. Those methods pick the target package and pass it
 * to the matching doCreate method, which delegates to AtomicSoftwareComponentType_ExtendedApi
 * together with the dialog utility.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.software;

import autosar21.genericstructure.infrastructure.autosar.ARPackage;
import autosar21.swcomponent.components.AtomicSoftwareComponentType;
import autosar21.swcomponent.components.CalprmComponentType;
import autosar21.swcomponent.components.ComponentType;
import autosar21.swcomponent.components.SensorActuatorSoftwareComponentType;
import autosar21.swcomponent.components.ServiceComponentType;

import com.calveria.ab.aat21.project.ui.mainBrowser.AutosarCategory;
import com.calveria.ab.aat21.ui.extendedapi.swcomponent.AtomicSoftwareComponentType_ExtendedApi;
import com.calveria.ab.common.ui.messages.AatUIMessages;
import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.commons.treeviewer.Tree;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

/**
 * Attaches the folder beneath package items with priority 200, while the calibration parameter and
 * composite categories use 500 and 600.
 */
@Tree(parents={"com.calveria.ab.aat21.ui.mainBrowser.software.ARPackagePackagesItem"}, priority=200)
public class ARPackageAtomicComponentsCategory extends AutosarCategory {

	public final static String ID = "com.calveria.ab.aat21.ui.mainBrowser.software.ARPackageAtomicComponentsCategory";

	@Override
	public Collection<?> doGetChildren(Object aRPackageObject) {
		// The cast throws a ClassCastException if the tree hands in anything other than an
		// ARPackage.
		ARPackage aRPackage = (ARPackage) aRPackageObject;
		// Atomic types come first, then calibration parameter types, each group in the order
		// ARPackageUtil returns it.
		List<ComponentType> result = new ArrayList<ComponentType>();
        result.addAll(ARPackageUtil.getElementsForType(aRPackage, AtomicSoftwareComponentType.class));
        result.addAll(ARPackageUtil.getElementsForType(aRPackage, CalprmComponentType.class));
        return result;
	}
	@Override
	public List<IAction> getActions(Object aRPackageObject) {
		// Each second argument is the name of one of the action methods declared at the end of
		// this class, while the labels come from AatUIMessages.
		return Arrays.asList(
				action(AatUIMessages.createComponentType_AtomicSoftware, "createAtomicSoftwareComponentType"),
				action(AatUIMessages.createComponentType_SensorActuatorSoftware, "createSensorActuatorSoftwareComponentType"),
				action(AatUIMessages.createComponentType_Service, "createServiceComponentType"),
				action(AatUIMessages.createComponentType_Calprm, "createCalprmComponentType")
				);
	}
	
    // Creation, and any dialog it needs, is left to the extended API; the returned list holds the
    // created types, but the action methods below discard it.
    public List<AtomicSoftwareComponentType> doCreateAtomicSoftwareComponentType(ARPackage arPackage) throws OperationCanceledException {
    	return AtomicSoftwareComponentType_ExtendedApi.createSeveralAtomicSoftwareComponentTypes(arPackage, getDialogUtil());
    }
    
    public List<SensorActuatorSoftwareComponentType> doCreateSensorActuatorSoftwareComponentType(ARPackage arPackage) throws OperationCanceledException {
    	return AtomicSoftwareComponentType_ExtendedApi.createSeveralSensorActuatorSoftwareComponentTypes(arPackage, getDialogUtil());
    }

    public List<ServiceComponentType> doCreateServiceComponentType(ARPackage arPackage) throws OperationCanceledException {
    	return AtomicSoftwareComponentType_ExtendedApi.createSeveralServiceComponentTypes(arPackage, getDialogUtil());
    }

    public List<CalprmComponentType> doCreateCalprmComponentType(ARPackage arPackage) throws OperationCanceledException {
    	return AtomicSoftwareComponentType_ExtendedApi.createSeveralCalprmComponentTypes(arPackage, getDialogUtil());
    }
    
	@Override
	public String getImageName(Object element) {return "/icons/full/obj16/Folder.gif";}
	@Override
	public String getText(Object element) {
		return "Atomic Components";
	}

	// Action methods

	public void createAtomicSoftwareComponentType(Object object) throws OperationCanceledException {
		// An ARPackage is used as given, an IProject is replaced by getPackageFromProject(), and
		// any other object is ignored without creating anything; an OperationCanceledException
		// from the doCreate call passes through unchanged.
		if (object instanceof ARPackage)
			doCreateAtomicSoftwareComponentType((ARPackage) object);
		else if (object instanceof IProject)
			doCreateAtomicSoftwareComponentType(getPackageFromProject());
	}

	public void createSensorActuatorSoftwareComponentType(Object object) throws OperationCanceledException {
		if (object instanceof ARPackage)
			doCreateSensorActuatorSoftwareComponentType((ARPackage) object);
		else if (object instanceof IProject)
			doCreateSensorActuatorSoftwareComponentType(getPackageFromProject());
	}

	public void createServiceComponentType(Object object) throws OperationCanceledException {
		if (object instanceof ARPackage)
			doCreateServiceComponentType((ARPackage) object);
		else if (object instanceof IProject)
			doCreateServiceComponentType(getPackageFromProject());
	}

	public void createCalprmComponentType(Object object) throws OperationCanceledException {
		if (object instanceof ARPackage)
			doCreateCalprmComponentType((ARPackage) object);
		else if (object instanceof IProject)
			doCreateCalprmComponentType(getPackageFromProject());
	}

}
