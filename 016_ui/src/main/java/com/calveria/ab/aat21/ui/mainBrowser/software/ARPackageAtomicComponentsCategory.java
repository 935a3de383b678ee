/*
 * Represents a package's atomic-component category in the browser tree. Its children are the
 * package's atomic software component types. Its context menu offers three create actions, each
 * naming one of the public create methods below by string. Each create method hands the package to
 * the extended API and returns whatever that API builds.
 */
package com.calveria.ab.aat21.ui.mainBrowser.software;

import autosar21.genericstructure.infrastructure.autosar.ARPackage;
import autosar21.swcomponent.components.AtomicSoftwareComponentType;
import autosar21.swcomponent.components.SensorActuatorSoftwareComponentType;
import autosar21.swcomponent.components.ServiceComponentType;

import com.calveria.ab.aat21.ui.extendedapi.swcomponent.AtomicSoftwareComponentType_ExtendedApi;
import com.calveria.ab.common.ui.messages.AatUIMessages;
import com.calveria.ab.common21.ui.treeitems.AbstractItem;
import com.calveria.ab.common21.utils.ARPackageUtil;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

public class ARPackageAtomicComponentsCategory extends AbstractItem { 

	@Override
	public Collection<?> getChildren(Object aRPackageObject) {
		ARPackage aRPackage = (ARPackage) aRPackageObject;
		// The cast assumes the node object is the ARPackage itself; any other object raises
		// ClassCastException.
		return (ARPackageUtil.getElementsForType(aRPackage, AtomicSoftwareComponentType.class)); 
	} 
	
	@Override
	public List<IAction> getActions(Object aRPackageObject) {
		// Each second argument equals the name of a create method in this class and is what ties
		// the menu entry to it, so renaming a method means updating its string here.
		return Arrays.asList( 
				action(AatUIMessages.createComponentType_AtomicSoftware, "createAtomicSoftwareComponentType") ,
				action(AatUIMessages.createComponentType_SensorActuatorSoftware, "createSensorActuatorSoftwareComponentType"),
				action(AatUIMessages.createComponentType_Service, "createServiceComponentType")
				);
	}

	/**
	 * This method neither adds the component to the package nor shows it in the view; the extended
	 * API's result is returned unchanged.
	 */
	public AtomicSoftwareComponentType createAtomicSoftwareComponentType(ARPackage arPackage) throws OperationCanceledException {
		return  AtomicSoftwareComponentType_ExtendedApi.createAtomicSoftwareComponentType(arPackage);
	}

	public SensorActuatorSoftwareComponentType createSensorActuatorSoftwareComponentType(ARPackage arPackage) throws OperationCanceledException {
		return  AtomicSoftwareComponentType_ExtendedApi.createSensorActuatorSoftwareComponentType(arPackage);
	}
	public ServiceComponentType createServiceComponentType(ARPackage arPackage) throws OperationCanceledException {
		return  AtomicSoftwareComponentType_ExtendedApi.createServiceComponentType(arPackage);
	}
}
