/*
 * Prints internal behavior elements. A behavior shows as its short name followed by its
 * component's reference name, and a runnable entity as its short name followed by its symbol.
 * print dispatches through the generated EMF switch. Base types from the identifiable and
 * infrastructure packages go to the services registered for those packages on the shared
 * PrintService instance.
 */
package com.calveria.ab.common21.print;

import autosar21.genericstructure.infrastructure.ARObject;
import autosar21.genericstructure.infrastructure.InfrastructurePackage;
import autosar21.genericstructure.infrastructure.NonSplitableElement;
import autosar21.genericstructure.infrastructure.PackageableElement;
import autosar21.genericstructure.infrastructure.identifiable.ARElement;
import autosar21.genericstructure.infrastructure.identifiable.Identifiable;
import autosar21.genericstructure.infrastructure.identifiable.IdentifiablePackage;
import autosar21.swcomponent.internalbehavior.InternalBehavior;
import autosar21.swcomponent.internalbehavior.RunnableEntity;
import autosar21.swcomponent.internalbehavior.util.InternalbehaviorSwitch;

import com.calveria.ab.common21.utils.IdentifiableUtil21;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;

class InternalbehaviorPrintService extends InternalbehaviorSwitch<String> implements PrintService {

	@Override
	public String print(Object obj) {
		return doSwitch((EObject)obj);
	}
	
	@Override
	public String caseInternalBehavior(InternalBehavior ib) {
		// A behavior "B" whose component reference name is "C" prints "B (C)"; the name comes from
		// IdentifiableUtil21.getRefName.
		return new StringBuilder()
				.append(ib.getShortName())
				.append(" (").append(IdentifiableUtil21.getRefName(ib.getComponent())).append(")")
				.toString();
	}
	
	@Override
	public String caseRunnableEntity(RunnableEntity object) {
		// StringBuilder writes a null symbol as the text "null", so a runnable "R" with no symbol
		// prints "R (null)".
		return new StringBuilder()
				.append(object.getShortName())
				.append(" (").append(object.getSymbol()).append(")")
				.toString();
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

	/**
	 * Each case below calls the same-named case method on the service registered for that base
	 * type's package; the cast throws if another class is registered there.
	 */
	@Override
	public String caseARElement(ARElement o) {
		return ((IdentifiablePrintService) ((PrintService.Internal) PrintService.instance)
				.getService(IdentifiablePackage.eINSTANCE)).caseARElement(o);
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
	public String caseIdentifiable(Identifiable o) {
		return ((IdentifiablePrintService) ((PrintService.Internal) PrintService.instance)
				.getService(IdentifiablePackage.eINSTANCE)).caseIdentifiable(o);
	}

	@Override
	public String caseARObject(ARObject o) {
		return ((InfrastructurePrintService) ((PrintService.Internal) PrintService.instance)
				.getService(InfrastructurePackage.eINSTANCE)).caseARObject(o);
	}
}
