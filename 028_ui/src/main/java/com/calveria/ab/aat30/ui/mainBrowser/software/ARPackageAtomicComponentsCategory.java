/*
 * Backs a tree category for an ARPackage. getChildren lists the package's atomic and
 * calibration-parameter component types, and getActions offers six create commands. Each action
 * pairs a message label with a string matching the name of one create method below. Each create
 * method hands the package and the inherited dialogUtil to AtomicSoftwareComponentType_ExtendedApi
 * and returns the list it creates. An OperationCanceledException from those calls passes straight
 * up to the caller.
 */
package com.calveria.ab.aat30.ui.mainBrowser.software;

import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.swcomponent.components.ApplicationSoftwareComponentType;
import autosar3x.swcomponent.components.AtomicSoftwareComponentType;
import autosar3x.swcomponent.components.CalprmComponentType;
import autosar3x.swcomponent.components.ComplexDeviceDriverComponentType;
import autosar3x.swcomponent.components.ComponentType;
import autosar3x.swcomponent.components.EcuAbstractionComponentType;
import autosar3x.swcomponent.components.SensorActuatorSoftwareComponentType;
import autosar3x.swcomponent.components.ServiceComponentType;

import com.calveria.ab.common.ui.messages.AatUIMessages;
import com.calveria.ab.common30.ui.extendedapi.swcomponent.AtomicSoftwareComponentType_ExtendedApi;
import com.calveria.ab.common30.ui.treeitems.AbstractItem;
import com.calveria.ab.common30.utils.ARPackageUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

public class ARPackageAtomicComponentsCategory extends AbstractItem {

		/**
		 * The cast is unchecked, so the node's object must be an ARPackage or a ClassCastException
		 * is thrown. Both lookups go into one new list, with atomic types first and calprm types
		 * after them.
		 */
		public Collection<?> getChildren(Object aRPackageObject) {
			ARPackage aRPackage = (ARPackage) aRPackageObject;
			List<ComponentType> result = new ArrayList<ComponentType>();
			result.addAll(ARPackageUtil.getElementsForType(aRPackage, AtomicSoftwareComponentType.class));
			result.addAll(ARPackageUtil.getElementsForType(aRPackage, CalprmComponentType.class));
			return result;
		}

		@Override
		public List<IAction> getActions(Object aRPackageObject) {
			return Arrays.asList(
				action(AatUIMessages.createComponentType_AtomicSoftware, "createAtomicSoftwareComponentType"),
				action(AatUIMessages.createComponentType_SensorActuatorSoftware, "createSensorActuatorSoftwareComponentType"),
				action(AatUIMessages.createComponentType_Service, "createServiceComponentType"),
				action(AatUIMessages.createComponentType_ComplexDeviceDriver, "createComplexDeviceDriverComponentType"),
				action(AatUIMessages.createComponentType_Calprm, "createCalprmComponentType"),
				action(AatUIMessages.createComponentType_EcuAbstraction, "createEcuAbstractionComponentType")
			);
		}


		/**
		 * Despite its name, this calls the method that creates ApplicationSoftwareComponentType
		 * objects, so the first action yields application component types.
		 */
		public List<ApplicationSoftwareComponentType> createAtomicSoftwareComponentType(ARPackage arPackage)
				throws OperationCanceledException {
			return AtomicSoftwareComponentType_ExtendedApi.createSeveralApplicationSoftwareComponentTypes(arPackage, dialogUtil);
		}
		
		/**
		 * Creates sensor-actuator component types in the package, using the shared dialogUtil for
		 * any prompts.
		 */
		public List<SensorActuatorSoftwareComponentType> createSensorActuatorSoftwareComponentType(ARPackage arPackage)
				throws OperationCanceledException {
			return AtomicSoftwareComponentType_ExtendedApi.createSeveralSensorActuatorSoftwareComponentTypes(arPackage, dialogUtil);
		}

		
		/**
		 * Creates service component types in the package and returns them.
		 */
		public List<ServiceComponentType> createServiceComponentType(ARPackage arPackage)
				throws OperationCanceledException {
			return AtomicSoftwareComponentType_ExtendedApi.createSeveralServiceComponentTypes(arPackage, dialogUtil);
		}
		
		/**
		 * Creates calprm component types; the results are also among the items getChildren lists.
		 */
		public List<CalprmComponentType> createCalprmComponentType(ARPackage arPackage) 
				throws OperationCanceledException {
			return AtomicSoftwareComponentType_ExtendedApi.createSeveralCalprmComponentTypes(arPackage, dialogUtil);
		}

		/**
		 * Creates complex device driver component types in the given package.
		 */
		public List<ComplexDeviceDriverComponentType> createComplexDeviceDriverComponentType(ARPackage arPackage)
			throws OperationCanceledException {
		   return AtomicSoftwareComponentType_ExtendedApi.createSeveralComplexDeviceDriverComponentTypes(arPackage, dialogUtil);
		} 

		/**
		 * Creates ECU abstraction component types in the given package.
		 */
		public List<EcuAbstractionComponentType> createEcuAbstractionComponentType(ARPackage arPackage) 
					throws OperationCanceledException {
				return AtomicSoftwareComponentType_ExtendedApi.createSeveralEcuAbstractionComponentTypes(arPackage, dialogUtil);
		}

}
