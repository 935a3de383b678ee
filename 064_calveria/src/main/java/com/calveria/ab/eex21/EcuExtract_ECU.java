package com.calveria.ab.eex21;

import autosar21.ecuresource.ECU;
import autosar21.ecuresource.HWElement;
import autosar21.ecuresource.HWElementContainer;
import autosar21.ecuresource.sensoractuator.SensorActuatorHW;
import autosar21.genericstructure.infrastructure.autosar.ARPackage;
import autosar21.genericstructure.infrastructure.autosar.AUTOSAR;
import autosar21.system.topology.ECUInstance;

import java.util.List;

import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * Class to manage specific EcuExtraction of ECU and ECUInstance element.
 *
 */
public class EcuExtract_ECU extends EcuExtract_Common {
	/**
	 * The extraction's source {@link ECUInstance}
	 */
	ECUInstance sourceEcuInstance;
	/**
	 * The extraction target model.
	 */
	AUTOSAR newAutosar;

	/**
	 * Constructor
	 * @param sourceEcuInstance
	 * @param dictionary
	 * @param newAutosar
	 */
	public EcuExtract_ECU(ECUInstance sourceEcuInstance, EcuExtractDictionary dictionary, AUTOSAR newAutosar) {
		super(dictionary);
		this.newAutosar = newAutosar;
		this.sourceEcuInstance = sourceEcuInstance;
	}

	/**
	 * Extraction method : extract ECU element from Extraction source ECU model.
	 * {@link EcoreUtil} copy method is used to copy ECU component. Then all extracted
	 * ECU's ContainedElement are put in dictionary : in order to put all resources referenced.
	 *
	 * @return the newly created {@link ECU}.
	 */
	public ECU ecuExtractECU() {
		ECU sourceECU   =  sourceEcuInstance.getEcu();
		Object dicObj;
		// A source ECU already in the dictionary returns its earlier copy, so the ECU is copied
		// and added to a package at most once.
		dicObj = dictionary.get(sourceECU);
		if(dicObj != null) return (ECU) dicObj;

		// use of EcoreUtil to copy the ECUInstance's ECU. So all attributes will be copied.
		ECU newEcu = EcoreUtil.copy(sourceECU);

		// retrieve the corresponding ARPackage for the ECU.
		ARPackage newEcuPack = getMirrorPackageIn(newAutosar, sourceECU);
		newEcuPack.getElements().add(newEcu);

		// The ECU is registered before its contained elements, so the ECU and all of its contained
		// elements count as extracted.
		dictionary.put(sourceECU, newEcu);

		// register containedElements in dictionary.
		fillDictionaryWithContainedElements(sourceECU.getContainedElements(), newEcu.getContainedElements());
		return newEcu;
	}

	/**
	 * Registers each source ContainedElement in the dictionary with the first target
	 * ContainedElement having the same short name.<br>
	 * The purpose is to make them identifiable as extracted without the necessity to
	 * process them through ecuExtract call.
	 *
	 * @param sourceContainedElts the source ContainedElements list.
	 * @param targetContainedElts the target ContainedElements list.
	 */
	private void fillDictionaryWithContainedElements(List<HWElement> sourceContainedElts,
			List<HWElement> targetContainedElts) {
	   // Each source element takes the first target with an equal short name. A source with no
	   // match stays unregistered, and any later target with the same name is never used.
	   for (HWElement sourceElt : sourceContainedElts) {
	      for (HWElement targetElt : targetContainedElts) {
	         if (targetElt.getShortName().equals(sourceElt.getShortName())) {
	            dictionary.put(sourceElt, targetElt);
	            break;
	         }
	      }
	   }
	}
	/**
	 * Extraction method : HWElement extraction method.
	 * Not meant for the {@link ECU}: there's a specific extraction function to extract
	 * the {@link ECU} : {@link #ecuExtractECU()}.
	 *
	 * @param obj the source SensorActuatorHW object to extract
	 * @return the newly generated {@link SensorActuatorHW} object.
	 */
	public SensorActuatorHW ecuExtract(SensorActuatorHW obj) {
		Object dicObj;
		dicObj = dictionary.get(obj);
		// A second call for the same source returns the first copy instead of creating another.
		if(dicObj != null) return (SensorActuatorHW) dicObj;

		SensorActuatorHW newObj = EcoreUtil.copy(obj);

		ecuExtractIdentifiableRoles(obj, newObj);

		// A contained element is attached to its extracted container rather than placed in a
		// package. Only the top of the container chain goes into a mirror package.
		if (obj.getHWElementContainer() != null) {
			newObj.setHWElementContainer(ecuExtract(obj.getHWElementContainer()));
		} else {
			ARPackage targetPackage = getMirrorPackageIn(newAutosar, obj);
			targetPackage.getElements().add(newObj);
		}

		dictionary.put(obj, newObj);

		return newObj;
	}

	/**
	 * Extraction method : HWElementContainer extraction method.
	 * Only the attributes of the container are copied.
	 *
	 * @param obj the source HWElementContainer object to extract
	 * @return the newly generated {@link HWElementContainer} object.
	 */
	public HWElementContainer ecuExtract(HWElementContainer obj) {
		Object dicObj;
		dicObj = dictionary.get(obj);
		if(dicObj != null) return (HWElementContainer) dicObj;

		// Only attributes are copied. Child elements join this container when they are extracted
		// themselves and set it as their container.
		HWElementContainer newObj = (HWElementContainer) copier.copyWithAttributesOnly(obj);

		ecuExtractIdentifiableRoles(obj, newObj);

		if (obj.getHWElementContainer() != null) {
			newObj.setHWElementContainer(ecuExtract(obj.getHWElementContainer()));
		} else {
			ARPackage targetPackage = getMirrorPackageIn(newAutosar, obj);
			targetPackage.getElements().add(newObj);
		}

		dictionary.put(obj, newObj);

		return newObj;
	}
}
