/*
 * Prints system-template objects, such as communication matrix instances, system mappings and
 * software compositions, for the shared print framework. print runs the generated EMF switch,
 * which tries the most specific case first and falls back to supertype cases while they return
 * null. Cases for identifiable and infrastructure base types are forwarded to the services
 * registered for those packages.
 */
package com.calveria.ab.common21.print;

import autosar21.genericstructure.infrastructure.ARObject;
import autosar21.genericstructure.infrastructure.InfrastructurePackage;
import autosar21.genericstructure.infrastructure.NonSplitableElement;
import autosar21.genericstructure.infrastructure.PackageableElement;
import autosar21.genericstructure.infrastructure.identifiable.ARElement;
import autosar21.genericstructure.infrastructure.identifiable.Identifiable;
import autosar21.genericstructure.infrastructure.identifiable.IdentifiablePackage;
import autosar21.system.CommunicationMatrixInstance;
import autosar21.system.SoftwareComposition;
import autosar21.system.SystemMapping;
import autosar21.system.util.SystemSwitch;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;

class SystemtemplatePrintService extends SystemSwitch<String> implements PrintService {

	@Override
	public String print(Object o) {
		return doSwitch((EObject)o);
	}
	
	@Override
	public String caseCommunicationMatrixInstance(CommunicationMatrixInstance object) {
		// Short name followed by the matrix type's short name in parentheses, e.g. "CMI1
		// (Matrix)". When no type is referenced it prints "CMI1 (?)", and the null check keeps
		// getShortName from being called on a missing type.
		return new StringBuilder().append(object.getShortName()).append(" (")
		.append(object.getCommunicationMatrixType()==null?"?":object.getCommunicationMatrixType().getShortName())
		.append(")").toString();
	}

	@Override
	public String caseSystemMapping(SystemMapping object) {
		// If the short name is null, the switch treats that as no result and tries the supertype
		// cases.
		return object.getShortName();
	}

	@Override
	public String caseSoftwareComposition(SoftwareComposition sc) {
		// Same pattern for the referenced composition: "SC1 (Top)", or "SC1 (?)" when none is
		// referenced.
		return new StringBuilder().append(sc.getShortName()).append(" (")
		.append(sc.getSoftwareComposition()==null?"?":sc.getSoftwareComposition().getShortName())
		.append(")").toString();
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
		// The switch for this package returns null for Identifiable by default, so the registered
		// IdentifiablePrintService decides the text.
		return ((IdentifiablePrintService)((Internal)instance).getService(IdentifiablePackage.eINSTANCE)).caseIdentifiable(o);
	}

	@Override
	public String caseARObject(ARObject o) {
		// Forwarded to the InfrastructurePrintService registered under InfrastructurePackage.
		return ((InfrastructurePrintService)((Internal)instance).getService(InfrastructurePackage.eINSTANCE)).caseARObject(o);
	}

	@Override
	public String caseARElement(ARElement o) {
		// ARElement printing is also owned by the identifiable service.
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
