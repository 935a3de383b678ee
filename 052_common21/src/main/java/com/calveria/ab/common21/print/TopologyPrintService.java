/*
 * Prints topology objects, meaning ECUs, buses, clusters, physical channels and ECU port
 * instances, for the shared print framework. The generated EMF switch dispatches to the most
 * specific case. Port instances show their own name and their port. Buses, clusters, ECUs and
 * channels show only their short name. A null short name makes the switch go on to supertype
 * cases. Identifiable and infrastructure base cases are forwarded to the services registered for
 * those packages.
 */
package com.calveria.ab.common21.print;

import autosar21.genericstructure.infrastructure.ARObject;
import autosar21.genericstructure.infrastructure.InfrastructurePackage;
import autosar21.genericstructure.infrastructure.NonSplitableElement;
import autosar21.genericstructure.infrastructure.PackageableElement;
import autosar21.genericstructure.infrastructure.identifiable.ARElement;
import autosar21.genericstructure.infrastructure.identifiable.Identifiable;
import autosar21.genericstructure.infrastructure.identifiable.IdentifiablePackage;
import autosar21.system.topology.CANBus;
import autosar21.system.topology.CANCommunicationPortInstance;
import autosar21.system.topology.CommunicationCluster;
import autosar21.system.topology.ECUCommunicationPortInstance;
import autosar21.system.topology.ECUInstance;
import autosar21.system.topology.FlexrayCluster;
import autosar21.system.topology.LINSubBus;
import autosar21.system.topology.PhysicalChannel;
import autosar21.system.topology.util.TopologySwitch;

import com.calveria.ab.common21.utils.IdentifiableUtil21;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;

class TopologyPrintService extends TopologySwitch<String> implements PrintService {

	@Override
	public String print(Object o) {
		// Non-EObject arguments fail on the cast.
		return doSwitch((EObject)o);
	}
	
	@Override
	public String caseECUCommunicationPortInstance(ECUCommunicationPortInstance ecuipi) {
		// Short name plus the port's reference name from IdentifiableUtil21.getRefName, e.g.
		// "ECU1_P (PortA)".
		return new StringBuilder().append(ecuipi.getShortName()).append(" (").append(IdentifiableUtil21.getRefName(ecuipi.getPort())).append(")").toString();
	}

	@Override
	public String caseCANCommunicationPortInstance(CANCommunicationPortInstance object) {
		// A CAN port instance has its own case, so without it the text could come from a supertype
		// case instead. It uses the same "<name> (<port ref>)" format.
		return new StringBuilder().append(object.getShortName()).append(" (").append(IdentifiableUtil21.getRefName(object.getPort())).append(")").toString();
	}


	private static String iPrint(Object o) {
		return PrintService.instance.print(o);
	}

	private static String iPrint(Collection<?> c) {
		StringBuffer sb = new StringBuffer();
		for( Object o : c ) {
			if(sb.length()>0) {
				sb.append(", ");
			}
			sb.append(iPrint(o));
		}
		return sb.toString();
	}

	@Override
	public String caseCANBus(CANBus object) {
		// Buses, clusters, ECUs and channels all print as their bare short name.
		return object.getShortName();
	}

	@Override
	public String caseCommunicationCluster(CommunicationCluster object) {
		return object.getShortName();
	}

	@Override
	public String caseECUInstance(ECUInstance object) {
		return object.getShortName();
	}

	@Override
	public String caseFlexrayCluster(FlexrayCluster object) {
		return object.getShortName();
	}

	@Override
	public String caseLINSubBus(LINSubBus object) {
		return object.getShortName();
	}

	@Override
	public String casePhysicalChannel(PhysicalChannel object) {
		return object.getShortName();
	}

	@Override
	public String caseIdentifiable(Identifiable o) {
		// Forwarded to the registered IdentifiablePrintService, since the switch returns null for
		// Identifiable by default.
		return ((IdentifiablePrintService)((Internal)instance).getService(IdentifiablePackage.eINSTANCE)).caseIdentifiable(o);
	}

	@Override
	public String caseARObject(ARObject o) {
		// Forwarded to the infrastructure package's service, which formats ARObject.
		return ((InfrastructurePrintService)((Internal)instance).getService(InfrastructurePackage.eINSTANCE)).caseARObject(o);
	}

	@Override
	public String caseARElement(ARElement o) {
		// ARElement text comes from the identifiable service.
		return ((IdentifiablePrintService)((Internal)instance).getService(IdentifiablePackage.eINSTANCE)).caseARElement(o);
	}

	@Override
	public String caseNonSplitableElement(NonSplitableElement o) {
		// The remaining infrastructure base types go to the InfrastructurePrintService.
		return ((InfrastructurePrintService)((Internal)instance).getService(InfrastructurePackage.eINSTANCE)).caseNonSplitableElement(o);
	}

	@Override
	public String casePackageableElement(PackageableElement o) {
		return ((InfrastructurePrintService)((Internal)instance).getService(InfrastructurePackage.eINSTANCE)).casePackageableElement(o);
	}

}
