/*
 * Prints any identifiable element as its fully qualified name. The other print services here pass
 * their Identifiable and ARElement cases to this class. print dispatches through the generated EMF
 * switch, and the infrastructure base types are passed on to the infrastructure package's service
 * taken from the shared PrintService instance.
 */
package com.calveria.ab.common21.print;

import autosar21.genericstructure.infrastructure.ARObject;
import autosar21.genericstructure.infrastructure.InfrastructurePackage;
import autosar21.genericstructure.infrastructure.NonSplitableElement;
import autosar21.genericstructure.infrastructure.PackageableElement;
import autosar21.genericstructure.infrastructure.identifiable.Identifiable;
import autosar21.genericstructure.infrastructure.identifiable.util.IdentifiableSwitch;

import com.calveria.ab.common21.utils.IdentifiableUtil21;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;

/**
 * The other services cast the registered identifiable service to this class, so that service must
 * be of this type.
 */
public class IdentifiablePrintService extends IdentifiableSwitch<String> implements PrintService {
	
	
	@Override
	public String print(Object obj) {
		return doSwitch((EObject)obj);
	}

	@Override
	public String caseIdentifiable(Identifiable object) {
		// The delegating caseIdentifiable methods of the other services all return this name.
		return IdentifiableUtil21.getFullyQualifiedName(object);
	}

	private static String iPrint(Object o) {
		return PrintService.instance.print(o);
	}

	/**
	 * Joins each element's printed text with ", ", and an empty collection gives "".
	 */
	private static String iPrint(Collection<?> c) {
		StringBuffer sb = new StringBuffer();
		for (Object o : c) {
			if (sb.length() > 0) {
				sb.append(", ");
			}
			sb.append(iPrint(o));
		}
		return sb.toString();
	}

	@Override
	public String caseNonSplitableElement(NonSplitableElement o) {
		return ((InfrastructurePrintService) ((PrintService.Internal) PrintService.instance)
				.getService(InfrastructurePackage.eINSTANCE)).caseNonSplitableElement(o);
	}

	@Override
	public String casePackageableElement(PackageableElement o) {
		return ((InfrastructurePrintService) ((PrintService.Internal) PrintService.instance)
				.getService(InfrastructurePackage.eINSTANCE)).casePackageableElement(o);
	}

	@Override
	public String caseARObject(ARObject o) {
		return ((InfrastructurePrintService) ((PrintService.Internal) PrintService.instance)
				.getService(InfrastructurePackage.eINSTANCE)).caseARObject(o);
	}
}
