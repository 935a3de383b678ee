/*
 * Prints internal behaviors and runnable entities of a software component as a short name followed
 * by a detail in parentheses, dispatched from print through the EMF switch. Cases for supertypes,
 * namely ExecutableEntity, the identifiable types and ARObject, are forwarded to the printers
 * registered for their packages, obtained from the shared instance. Elements that reach those
 * cases therefore get the same text as they would anywhere else.
 */
package com.calveria.ab.common30.print;

import autosar3x.commonstructure.internalbehavior.ExecutableEntity;
import autosar3x.commonstructure.internalbehavior.InternalbehaviorPackage;
import autosar3x.genericstructure.infrastructure.ARObject;
import autosar3x.genericstructure.infrastructure.InfrastructurePackage;
import autosar3x.genericstructure.infrastructure.identifiable.ARElement;
import autosar3x.genericstructure.infrastructure.identifiable.Identifiable;
import autosar3x.genericstructure.infrastructure.identifiable.IdentifiablePackage;
import autosar3x.genericstructure.infrastructure.identifiable.PackageableElement;
import autosar3x.swcomponent.swcinternalbehavior.InternalBehavior;
import autosar3x.swcomponent.swcinternalbehavior.RunnableEntity;
import autosar3x.swcomponent.swcinternalbehavior.util.SwcinternalbehaviorSwitch;

import com.calveria.ab.common30.utils.IdentifiableUtil30;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;

class SwcinternalbehaviorPrintService extends SwcinternalbehaviorSwitch<String> implements PrintService {

	@Override
	public String print(Object obj) {
		return doSwitch((EObject)obj);
	}

	@Override
	public String caseInternalBehavior(InternalBehavior object) {
		// The component reference is rendered by IdentifiableUtil30.getRefName. A null short name
		// appears as "null" through string concatenation.
		return object.getShortName()+" ("+IdentifiableUtil30.getRefName(object.getComponent())+")";
	}

	@Override
	public String caseRunnableEntity(RunnableEntity object) {
		// Example: a runnable "Run10ms" with symbol "Ctrl_Run10ms" prints "Run10ms
		// (Ctrl_Run10ms)", and a null symbol shows as "(null)".
		return object.getShortName()+" ("+object.getSymbol()+")";
	}

	private static String iPrint(Object o) {return instance.print(o);}
	/**
	 * Elements are joined with ", ", each printed through the shared instance; an empty collection
	 * yields "".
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

	@Override
	public String caseARObject(ARObject o) {
		return ((InfrastructurePrintService)((PrintService.Internal)instance).getService(InfrastructurePackage.eINSTANCE)).caseARObject(o);
	}

	@Override
	public String caseExecutableEntity(ExecutableEntity o) {
		// ExecutableEntity belongs to the common internal-behavior package, so its text comes from
		// that package's printer. A RunnableEntity never reaches this case, because its own case
		// above never returns null.
		return ((InternalbehaviorPrintService)((PrintService.Internal)instance).getService(InternalbehaviorPackage.eINSTANCE)).caseExecutableEntity(o);
	}
} //switch
