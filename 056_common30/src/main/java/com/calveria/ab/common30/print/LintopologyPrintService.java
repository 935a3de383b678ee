/*
 * Prints LIN topology objects through the generated switch after print casts its argument to
 * EObject. Every LIN-specific case returns null, so doSwitch falls through to the supertype cases.
 * Those are all forwarded, by package, to the core-topology, fibex-core, identifiable and
 * infrastructure printers held in the shared PrintService registry. The text of a LIN cluster,
 * master, slave or controller therefore comes from whichever supertype case first returns a
 * non-null value.
 */
package com.calveria.ab.common30.print;

import autosar3x.genericstructure.infrastructure.ARObject;
import autosar3x.genericstructure.infrastructure.InfrastructurePackage;
import autosar3x.genericstructure.infrastructure.identifiable.Identifiable;
import autosar3x.genericstructure.infrastructure.identifiable.IdentifiablePackage;
import autosar3x.genericstructure.infrastructure.identifiable.PackageableElement;
import autosar3x.system.fibex.fibex4lin.lintopology.LinCluster;
import autosar3x.system.fibex.fibex4lin.lintopology.LinCommunicationController;
import autosar3x.system.fibex.fibex4lin.lintopology.LinMaster;
import autosar3x.system.fibex.fibex4lin.lintopology.LinSlave;
import autosar3x.system.fibex.fibex4lin.lintopology.util.LintopologySwitch;
import autosar3x.system.fibex.fibexcore.FibexElement;
import autosar3x.system.fibex.fibexcore.FibexcorePackage;
import autosar3x.system.fibex.fibexcore.coretopology.CommunicationCluster;
import autosar3x.system.fibex.fibexcore.coretopology.CommunicationController;
import autosar3x.system.fibex.fibexcore.coretopology.CoretopologyPackage;

import java.util.Collection;
import java.util.Iterator;

import org.eclipse.emf.ecore.EObject;

class LintopologyPrintService extends LintopologySwitch<String> implements PrintService {


	@Override
	public String print(Object object) {
		return doSwitch((EObject)object);
	}


	@Override
	public String caseLinCluster(LinCluster object) {
		// Null hands the object on to whichever supertype cases the switch tries next.
		return null;
	}

	@Override
	public String caseLinMaster(LinMaster object) {
		return null;
	}

	@Override
	public String caseLinSlave(LinSlave object) {
		return null;
	}

	@Override
	public String caseLinCommunicationController(LinCommunicationController object) {
		return null;
	}


	private static String iPrint(Object object) {
		return PrintService.instance.print(object);
	}

	/**
	 * Comma-joins the registry print of each element; an empty collection gives "".
	 */
	private static String iPrint(Collection<?> collection) {
		final StringBuffer sb = new StringBuffer();
		for (Iterator<?> iterator=collection.iterator(); iterator.hasNext();) {
			if (sb.length() > 0) sb.append(", ");
			sb.append(iPrint(iterator.next()));
		}
		return sb.toString();
	}

	
	
	/**
	 * Looks up the core-topology printer in the registry and calls its cluster case directly. The
	 * casts throw if the registry is not a PrintService.Internal or holds a different class under
	 * that package key.
	 */
	public String caseCommunicationCluster(CommunicationCluster object) {
		return ((CoretopologyPrintService)((PrintService.Internal)PrintService.instance).getService(CoretopologyPackage.eINSTANCE)).caseCommunicationCluster(object);
	}
	
	/**
	 * FibexElement text comes from the fibex-core printer.
	 */
	public String caseFibexElement(FibexElement object) {
		return ((FibexcorePrintService)((PrintService.Internal)PrintService.instance).getService(FibexcorePackage.eINSTANCE)).caseFibexElement(object);
	}
	
	/**
	 * PackageableElement and Identifiable both go to the identifiable printer.
	 */
	public String casePackageableElement(PackageableElement object) {
		return ((IdentifiablePrintService)((PrintService.Internal)PrintService.instance).getService(IdentifiablePackage.eINSTANCE)).casePackageableElement(object);
	}
	
	public String caseIdentifiable(Identifiable object) {
		return ((IdentifiablePrintService)((PrintService.Internal)PrintService.instance).getService(IdentifiablePackage.eINSTANCE)).caseIdentifiable(object);
	}
	
	/**
	 * ARObject goes to the infrastructure printer, as in the other printers of this package.
	 */
	public String caseARObject(ARObject object) {
		return ((InfrastructurePrintService)((PrintService.Internal)PrintService.instance).getService(InfrastructurePackage.eINSTANCE)).caseARObject(object);
	}
	
	/**
	 * Controllers go to the same core-topology printer as clusters.
	 */
	public String caseCommunicationController(CommunicationController object) {
		return ((CoretopologyPrintService)((PrintService.Internal)PrintService.instance).getService(CoretopologyPackage.eINSTANCE)).caseCommunicationController(object);
	}
	
	
}
