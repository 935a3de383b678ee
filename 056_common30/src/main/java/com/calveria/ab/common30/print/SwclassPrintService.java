/*
 * Provides the printer for the software-class package, and every case of its own returns null.
 * Under the EMF switch rule, a null result moves dispatch on to the supertype cases, so none of
 * these types gets text here. An element that is also an ARObject, Identifiable, ARElement or
 * PackageableElement is printed by the infrastructure or identifiable printer obtained from the
 * shared instance. An element matching none of those types ends at the switch's default case.
 */
package com.calveria.ab.common30.print;

import autosar3x.commonstructure.swclass.SwCalprmImpl;
import autosar3x.commonstructure.swclass.SwCalprmPrototype;
import autosar3x.commonstructure.swclass.SwClassAttr;
import autosar3x.commonstructure.swclass.SwClassAttrImpl;
import autosar3x.commonstructure.swclass.SwClassAttrInstanceImpl;
import autosar3x.commonstructure.swclass.SwClassImpl;
import autosar3x.commonstructure.swclass.SwClassInstance;
import autosar3x.commonstructure.swclass.SwClassPrototype;
import autosar3x.commonstructure.swclass.SwServicePrototype;
import autosar3x.commonstructure.swclass.SwVariableImpl;
import autosar3x.commonstructure.swclass.SwVariablePrototype;
import autosar3x.commonstructure.swclass.util.SwclassSwitch;
import autosar3x.genericstructure.infrastructure.ARObject;
import autosar3x.genericstructure.infrastructure.InfrastructurePackage;
import autosar3x.genericstructure.infrastructure.identifiable.ARElement;
import autosar3x.genericstructure.infrastructure.identifiable.Identifiable;
import autosar3x.genericstructure.infrastructure.identifiable.IdentifiablePackage;
import autosar3x.genericstructure.infrastructure.identifiable.PackageableElement;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;

class SwclassPrintService extends SwclassSwitch<String> implements PrintService {

	@Override
	public String print(Object obj) {
		// Callers must pass an EObject; anything else throws a ClassCastException at the cast.
		return doSwitch((EObject)obj);
	}

	@Override
	public String caseSwCalprmImpl(SwCalprmImpl object) {
		// None of the null returns in this class stops dispatch. Each one lets the switch try the
		// cases of the element's supertypes, in the order the generated switch lists them.
		return null;
	}

	@Override
	public String caseSwCalprmPrototype(SwCalprmPrototype object) {
		return null;
	}

	@Override
	public String caseSwClassAttr(SwClassAttr object) {
		return null;
	}

	@Override
	public String caseSwVariablePrototype(SwVariablePrototype object) {
		return null;
	}

	@Override
	public String caseSwClassAttrInstanceImpl(SwClassAttrInstanceImpl object) {
		return null;
	}

	@Override
	public String caseSwVariableImpl(SwVariableImpl object) {
		return null;
	}

	@Override
	public String caseSwClassImpl(SwClassImpl object) {
		return null;
	}

	@Override
	public String caseSwClassPrototype(SwClassPrototype object) {
		return null;
	}

	@Override
	public String caseSwClassInstance(SwClassInstance object) {
		return null;
	}

	@Override
	public String caseSwServicePrototype(SwServicePrototype object) {
		return null;
	}

	@Override
	public String caseSwClassAttrImpl(SwClassAttrImpl object) {
		return null;
	}

	private static String iPrint(Object o) {return instance.print(o);}
	/**
	 * The separator goes before every element except the first. A list of a and b prints "a, b",
	 * and an empty collection prints "".
	 */
	private static String iPrint(Collection< ? > l) {
		StringBuffer res=new StringBuffer();
		for(Object o:l) {
			if (res.length()>0)
				res.append(", ");
			res.append(iPrint(o));
		}
		return res.toString();
	}

	// inherited cases are delegated to the print service of their own package
	@Override
	public String caseARObject(ARObject o) {
		// The printer is fetched from the registry by package on each call, and the cast requires
		// that entry to be an InfrastructurePrintService.
		return ((InfrastructurePrintService)((PrintService.Internal)instance).getService(InfrastructurePackage.eINSTANCE)).caseARObject(o);
	}

	@Override
	public String caseIdentifiable(Identifiable o) {
		// Identifiable, ARElement and PackageableElement all go to the same identifiable printer.
		// Which text an element gets depends on which of these supertype cases the switch reaches
		// first with a non-null result.
		return ((IdentifiablePrintService)((PrintService.Internal)instance).getService(IdentifiablePackage.eINSTANCE)).caseIdentifiable(o);
	}

	@Override
	public String caseARElement(ARElement o) {
		return ((IdentifiablePrintService)((PrintService.Internal)instance).getService(IdentifiablePackage.eINSTANCE)).caseARElement(o);
	}

	@Override
	public String casePackageableElement(PackageableElement o) {
		return ((IdentifiablePrintService)((PrintService.Internal)instance).getService(IdentifiablePackage.eINSTANCE)).casePackageableElement(o);
	}
} //switch
