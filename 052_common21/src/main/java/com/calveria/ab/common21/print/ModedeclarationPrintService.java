/*
 * Prints mode declaration elements. A mode declaration is shown by its bare short name. The
 * identifiable, element and packageable fallbacks forward to the identifiable and infrastructure
 * services, which are fetched from the global print instance by package. A null from the specific
 * case lets the EMF switch try those broader cases.
 */
package com.calveria.ab.common21.print;

import autosar21.genericstructure.infrastructure.ARObject;
import autosar21.genericstructure.infrastructure.InfrastructurePackage;
import autosar21.genericstructure.infrastructure.NonSplitableElement;
import autosar21.genericstructure.infrastructure.PackageableElement;
import autosar21.genericstructure.infrastructure.identifiable.ARElement;
import autosar21.genericstructure.infrastructure.identifiable.Identifiable;
import autosar21.genericstructure.infrastructure.identifiable.IdentifiablePackage;
import autosar21.swcomponent.modedeclaration.ModeDeclaration;
import autosar21.swcomponent.modedeclaration.util.ModedeclarationSwitch;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;

class ModedeclarationPrintService extends ModedeclarationSwitch<String> implements PrintService {
	
	public String print(Object object) {
		// Dispatches on the runtime EMF type; non-EObject input fails on the cast.
		return doSwitch((EObject)object);
	}
	@Override
	public String caseModeDeclaration(ModeDeclaration object) {
		// A null short name returns null, which makes the switch fall through to the cases for the
		// declaration's supertypes.
		return object.getShortName() ;
	}
	private static String iPrint(Object object) {
		return PrintService.instance.print(object);
	}
	private static String iPrint(Collection<?> objects) {
		// Only gaps between elements get ", ", so one element prints bare and an empty collection
		// prints "".
		StringBuffer stringValue = new StringBuffer();
		for (Object object : objects) {
			if (stringValue.length() > 0) stringValue.append(", ");
			stringValue.append(iPrint(object));
		}
		return stringValue.toString();
	}
	@Override
	public String caseIdentifiable(Identifiable object) {
		// Delegates so identifiables print the same however they are reached; the casts require
		// that package to map to this class.
		return (((IdentifiablePrintService)((PrintService.Internal)PrintService.instance).getService(IdentifiablePackage.eINSTANCE)).caseIdentifiable(object));
	}
	@Override
	public String caseARObject(ARObject object) {
		return (((InfrastructurePrintService)((PrintService.Internal)PrintService.instance).getService(InfrastructurePackage.eINSTANCE)).caseARObject(object));
	}
	@Override
	public String caseARElement(ARElement object) {
		// Element cases use the identifiable service's format rather than the short name shown for
		// declarations.
		return (((IdentifiablePrintService)((PrintService.Internal)PrintService.instance).getService(IdentifiablePackage.eINSTANCE)).caseARElement(object));
	}
	@Override
	public String caseNonSplitableElement(NonSplitableElement object) {
		return (((InfrastructurePrintService)((PrintService.Internal)PrintService.instance).getService(InfrastructurePackage.eINSTANCE)).caseNonSplitableElement(object));
	}
	@Override
	public String casePackageableElement(PackageableElement object) {
		// Packageable elements take the infrastructure service's form.
		return (((InfrastructurePrintService)((PrintService.Internal)PrintService.instance).getService(InfrastructurePackage.eINSTANCE)).casePackageableElement(object));
	}



} //ModedeclarationPrintService
