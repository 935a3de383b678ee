/*
 * Turns system-signal model objects into display strings for the shared print framework. print
 * passes the object to the generated EMF switch. The switch calls the case method for the object's
 * class and moves on to supertype cases while each returns null. Only ClusterSignalTransmitter
 * gets its own text here. The infrastructure and identifiable supertype cases are handed to the
 * services registered for those packages, so shared base types print the same way whatever package
 * the object belongs to.
 */
package com.calveria.ab.common21.print;

import autosar21.genericstructure.infrastructure.ARObject;
import autosar21.genericstructure.infrastructure.InfrastructurePackage;
import autosar21.genericstructure.infrastructure.NonSplitableElement;
import autosar21.genericstructure.infrastructure.PackageableElement;
import autosar21.genericstructure.infrastructure.identifiable.ARElement;
import autosar21.genericstructure.infrastructure.identifiable.Identifiable;
import autosar21.genericstructure.infrastructure.identifiable.IdentifiablePackage;
import autosar21.system.systemsignal.ClusterSignalTransmitter;
import autosar21.system.systemsignal.util.SystemsignalSwitch;

import com.calveria.ab.common21.utils.IdentifiableUtil21;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;

class SystemsignalPrintService extends SystemsignalSwitch<String> implements PrintService {

	@Override
	public String print(Object o) {
		// The cast throws ClassCastException for anything that is not an EObject, and a null
		// result means no case, delegated ones included, produced text.
		return doSwitch((EObject)o);
	}

	/**
	 * Prints only the communication port's reference name, as IdentifiableUtil21.getRefName
	 * renders it, not the transmitter's own name.
	 */
	@Override
	public String caseClusterSignalTransmitter(
			ClusterSignalTransmitter object) {
		return IdentifiableUtil21.getRefName(object.getCommunicationPort());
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
	public String caseIdentifiable(Identifiable o) {
		// The generated switch returns null here by default, so this forwards to the service
		// registered under IdentifiablePackage, which must be an IdentifiablePrintService for the
		// cast to succeed.
		return ((IdentifiablePrintService)((Internal)instance).getService(IdentifiablePackage.eINSTANCE)).caseIdentifiable(o);
	}

	@Override
	public String caseARObject(ARObject o) {
		// Same forwarding, to the service registered under InfrastructurePackage.
		return ((InfrastructurePrintService)((Internal)instance).getService(InfrastructurePackage.eINSTANCE)).caseARObject(o);
	}

	@Override
	public String caseARElement(ARElement o) {
		return ((IdentifiablePrintService)((Internal)instance).getService(IdentifiablePackage.eINSTANCE)).caseARElement(o);
	}

	@Override
	public String caseNonSplitableElement(NonSplitableElement o) {
		return ((InfrastructurePrintService)((Internal)instance).getService(InfrastructurePackage.eINSTANCE)).caseNonSplitableElement(o);
	}

	@Override
	public String casePackageableElement(PackageableElement o) {
		return ((InfrastructurePrintService)((Internal)instance).getService(InfrastructurePackage.eINSTANCE)).casePackageableElement(o);
	}

}
