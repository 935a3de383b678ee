/*
 * Renders elements of the software-component implementation model as short strings through the EMF
 * switch: print hands the object to doSwitch, which calls the case for its most specific type and,
 * while a case returns null, goes on to the cases of its supertypes. Types with no text of their
 * own here fall through to the ARObject, Implementation and identifiable cases. Those cases are
 * forwarded to the printers registered for their packages, looked up through the shared instance.
 */
package com.calveria.ab.common30.print;

import autosar3x.commonstructure.implementation.Implementation;
import autosar3x.commonstructure.implementation.ImplementationPackage;
import autosar3x.genericstructure.infrastructure.ARObject;
import autosar3x.genericstructure.infrastructure.InfrastructurePackage;
import autosar3x.genericstructure.infrastructure.identifiable.ARElement;
import autosar3x.genericstructure.infrastructure.identifiable.Identifiable;
import autosar3x.genericstructure.infrastructure.identifiable.IdentifiablePackage;
import autosar3x.genericstructure.infrastructure.identifiable.PackageableElement;
import autosar3x.swcomponent.swcimplementation.PerInstanceMemorySize;
import autosar3x.swcomponent.swcimplementation.SwcImplementation;
import autosar3x.swcomponent.swcimplementation.util.SwcimplementationSwitch;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;

class SwcimplementationPrintService extends SwcimplementationSwitch<String> implements PrintService {

	@Override
	public String print(Object obj) {
		// The argument must be an EObject; any other object fails at this cast with a
		// ClassCastException.
		return doSwitch((EObject)obj);
	}

	@Override
	public String casePerInstanceMemorySize(PerInstanceMemorySize object) {
		// Example: alignment 4 and size 16 give "alignment: 4  size: 16", with two spaces before
		// size.
		return "alignment: "+object.getAlignment()+"  size: "+object.getSize()+"";
	}

	@Override
	public String caseSwcImplementation(SwcImplementation object) {
		// Null does not end dispatch: the switch tries the supertype cases below, so an
		// implementation gets its text from the Implementation or identifiable printer.
		return null;
	}

	private static String iPrint(Object o) {return instance.print(o);}
	/**
	 * Each element after the first is preceded by ", ", and an empty collection yields "".
	 * Elements go through the shared instance rather than this switch, so they may belong to any
	 * package.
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
		// The printer is looked up on every call. The cast requires the registry entry for this
		// package to be an InfrastructurePrintService.
		return ((InfrastructurePrintService)((PrintService.Internal)instance).getService(InfrastructurePackage.eINSTANCE)).caseARObject(o);
	}

	@Override
	public String caseImplementation(Implementation o) {
		return ((ImplementationPrintService)((PrintService.Internal)instance).getService(ImplementationPackage.eINSTANCE)).caseImplementation(o);
	}

	@Override
	public String caseARElement(ARElement o) {
		return ((IdentifiablePrintService)((PrintService.Internal)instance).getService(IdentifiablePackage.eINSTANCE)).caseARElement(o);
	}

	@Override
	public String casePackageableElement(PackageableElement o) {
		return ((IdentifiablePrintService)((PrintService.Internal)instance).getService(IdentifiablePackage.eINSTANCE)).casePackageableElement(o);
	}

	@Override
	public String caseIdentifiable(Identifiable o) {
		return ((IdentifiablePrintService)((PrintService.Internal)instance).getService(IdentifiablePackage.eINSTANCE)).caseIdentifiable(o);
	}
} //switch
