/*
 * Copies one ECU and its hardware resources from a source AUTOSAR model into a new one, and
 * records each source-to-copy pair in the shared dictionary so that later lookups reuse the
 * copies. ecuExtractECU places the ECU copy in a mirror package and then registers its contained
 * elements and ports by short-name matching. ecuExtractECUMapping copies the mapping and repoints
 * its references through the dictionary, so the ECU, EcuInstance, connectors, ports, controllers
 * and peripherals must already have been registered. The ecuExtract overloads copy sensor/actuator
 * hardware and its chain of enclosing containers.
 */
package com.calveria.ab.eex30;

import autosar3x.ecuresource.ECU;
import autosar3x.ecuresource.HWElement;
import autosar3x.ecuresource.HWElementContainer;
import autosar3x.ecuresource.HWPort;
import autosar3x.ecuresource.peripherals.CommunicationPeripheral;
import autosar3x.ecuresource.peripherals.ECUCommunicationPort;
import autosar3x.ecuresource.sensoractuator.SensorActuatorHW;
import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.genericstructure.infrastructure.autosar.AUTOSAR;
import autosar3x.system.SystemMapping;
import autosar3x.system.ecuresourcemapping.CommunicationControllerMapping;
import autosar3x.system.ecuresourcemapping.ECUMapping;
import autosar3x.system.ecuresourcemapping.HWPortMapping;
import autosar3x.system.fibex.fibexcore.coretopology.CommunicationConnector;
import autosar3x.system.fibex.fibexcore.coretopology.CommunicationController;
import autosar3x.system.fibex.fibexcore.coretopology.EcuInstance;

import java.util.List;

import org.eclipse.emf.ecore.util.EcoreUtil;

public class EcuExtract_ECU extends EcuExtract_Common {

	ECUMapping sourceEcuMapping;
	AUTOSAR newAutosar;


	public EcuExtract_ECU(ECUMapping sourceEcuMapping,
			EcuExtractDictionary dictionary, AUTOSAR newAutosar) {
		super(dictionary);
		this.newAutosar = newAutosar;
		this.sourceEcuMapping = sourceEcuMapping;
	}


	public ECU ecuExtractECU ()
	{
		ECU sourceECU = sourceEcuMapping.getEcu();

		// A hit means this ECU was already extracted, so repeated calls return the same copy
		// instead of duplicating it.
		Object dicObj = dictionary.get(sourceECU);
		if (dicObj != null) {
			return (ECU) dicObj;
		}

		// The deep copy already holds copies of the contained elements and ports, so the steps
		// below only pair them with their sources rather than copying them again.
		ECU newEcu = EcoreUtil.copy(sourceECU); 

		ARPackage newEcuPack = getMirrorPackageIn(newAutosar, sourceECU);
		newEcuPack.getElements().add(newEcu);

		dictionary.put(sourceECU, newEcu);

		// contained elements
		fillDictionaryWithContainedElements(sourceECU.getContainedElements(), newEcu.getContainedElements());
		// ports of ECU
		fillDictionaryWithPorts(sourceECU, newEcu);

		return newEcu;
	}


	private void fillDictionaryWithContainedElements(
			List<HWElement> sourceContainedElts,
			List<HWElement> targetContainedElts) {

		// for each contained hw element
		elementSearch:
		for (HWElement sourceElt : sourceContainedElts)
		{
			// find in new autosar the other element (of same name)
			for (HWElement targetElt : targetContainedElts)
			{
				// Pairing is by short name. If two targets share a name, the first one wins, and a
				// source with no match gets no dictionary entry.
				if (targetElt.getShortName().equals(sourceElt.getShortName())) {
					// ok, we found it ! put it in dictionary
					dictionary.put(sourceElt, targetElt);
					// Only direct children are handled, because the method does not recurse into
					// their own contained elements.
					fillDictionaryWithPorts(sourceElt, targetElt);
					continue elementSearch;
				}
			}
		}
		// (it does not matter if some elements are absent)

	}



	private void fillDictionaryWithPorts(HWElement sourceHWElement,
			HWElement targetHWElement) {

		// map each port to the first target port of same name
		portSearch:
		for (HWPort port : sourceHWElement.getPorts())
		{
			for (HWPort port2 : targetHWElement.getPorts())
			{
				// Pairing uses the first target port with an equal short name, so ports of the
				// same name map to a single target.
				if (port.getShortName().equals(port2.getShortName())) {
					dictionary.put(port, port2);
					continue portSearch;
				}
			}
		}
	}


	public ECUMapping ecuExtractECUMapping(SystemMapping systemMapping) {

		// The copy still points at source-model objects for its non-contained references, which
		// the lines below replace with their dictionary counterparts.
		ECUMapping newEcuMapping = EcoreUtil.copy(sourceEcuMapping); 
		systemMapping.getEcuResourceMappings().add(newEcuMapping);

		newEcuMapping.setEcu((ECU) dictionary.get(sourceEcuMapping.getEcu()));
		newEcuMapping.setEcuInstance((EcuInstance) dictionary.get(sourceEcuMapping.getEcuInstance()));

		for (HWPortMapping portMap : newEcuMapping.getPortMappings()) {
			portMap.setCommunicationConnector((CommunicationConnector) dictionary.get(portMap.getCommunicationConnector()) );
			portMap.setEcuCommunicationPort((ECUCommunicationPort) dictionary.get(portMap.getEcuCommunicationPort()) );
		}
		for (CommunicationControllerMapping controlMap : newEcuMapping.getCommControllerMappings()) {
			controlMap.setCommunicationController((CommunicationController) dictionary.get(controlMap.getCommunicationController()) );
			controlMap.setCommunicationPeripheral((CommunicationPeripheral) dictionary.get(controlMap.getCommunicationPeripheral()) );
		}

		return newEcuMapping;
	}

	public SensorActuatorHW ecuExtract (SensorActuatorHW obj)
	{
		Object dicObj = dictionary.get(obj);
		if (dicObj != null) {
			return (SensorActuatorHW) dicObj;
		}

		// This makes a full deep copy, whereas containers are copied with attributes only.
		SensorActuatorHW newObj = EcoreUtil.copy(obj);
		ecuExtractIdentifiableRoles(obj, newObj);
		// The container chain is extracted bottom-up. For example, with a sensor in container A
		// and A in container B, B goes into the mirror package, A is set under B's copy, and the
		// sensor is set under A's copy.
		if (obj.getHWElementContainer() != null) {
			newObj.setHWElementContainer(ecuExtract(obj.getHWElementContainer()));
		}
		else {
			ARPackage targetPackage = getMirrorPackageIn(newAutosar, obj);
			targetPackage.getElements().add(newObj);
		}
		dictionary.put(obj, newObj);

		return newObj;
	}
	
	public HWElementContainer ecuExtract (HWElementContainer obj)
	{
		Object dicObj = dictionary.get(obj);
		if (dicObj != null) {
			return (HWElementContainer) dicObj;
		}

		// Only attributes are copied, so the container starts empty. Its children are attached
		// later, when each one is extracted and sets this copy as its container.
		HWElementContainer newObj = (HWElementContainer) copier.copyWithAttributesOnly(obj);
		ecuExtractIdentifiableRoles(obj, newObj);
		if (obj.getHWElementContainer() != null) {
			newObj.setHWElementContainer(ecuExtract(obj.getHWElementContainer()));
		}
		else {
			ARPackage targetPackage = getMirrorPackageIn(newAutosar, obj);
			targetPackage.getElements().add(newObj);
		}
		dictionary.put(obj, newObj);

		return newObj;
	}

}
