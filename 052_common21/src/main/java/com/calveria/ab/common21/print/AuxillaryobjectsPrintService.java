/*
 * Prints measurement-and-calibration auxiliary objects. Address methods, code syntaxes and record
 * layouts print as their short name. Record layout groups and V entries print a label with their
 * 1-based position in the owning list. The supertype cases (ARElement, NonSplitableElement,
 * PackageableElement, Identifiable, ARObject) are forwarded to the identifiable or infrastructure
 * printers looked up in PrintService.instance. The EMF switch answers from the most specific case,
 * so those run only for types without a case of their own.
 */
package com.calveria.ab.common21.print;

import autosar21.genericstructure.infrastructure.ARObject;
import autosar21.genericstructure.infrastructure.InfrastructurePackage;
import autosar21.genericstructure.infrastructure.NonSplitableElement;
import autosar21.genericstructure.infrastructure.PackageableElement;
import autosar21.genericstructure.infrastructure.identifiable.ARElement;
import autosar21.genericstructure.infrastructure.identifiable.Identifiable;
import autosar21.genericstructure.infrastructure.identifiable.IdentifiablePackage;
import autosar21.swcomponent.measurementandcalibration.auxillaryobjects.SwAddrMethod;
import autosar21.swcomponent.measurementandcalibration.auxillaryobjects.SwCodeSyntax;
import autosar21.swcomponent.measurementandcalibration.auxillaryobjects.SwRecordLayout;
import autosar21.swcomponent.measurementandcalibration.auxillaryobjects.SwRecordLayoutGroup;
import autosar21.swcomponent.measurementandcalibration.auxillaryobjects.SwRecordLayoutV;
import autosar21.swcomponent.measurementandcalibration.auxillaryobjects.util.AuxillaryobjectsSwitch;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;

class AuxillaryobjectsPrintService extends AuxillaryobjectsSwitch<String>
		implements PrintService {

	public String print(Object object) {
		return doSwitch((EObject) object);
	}

	@Override
	public String caseSwAddrMethod(SwAddrMethod object) {
		// The short name is returned unchanged, with no prefix.
		return object.getShortName();
	}
	
	@Override
	public String caseSwCodeSyntax(SwCodeSyntax object) {
		return object.getShortName();
	}
	
	@Override
	public String caseSwRecordLayout(SwRecordLayout object) {
		return object.getShortName();
	}
	
	@Override
	public String caseSwRecordLayoutGroup(SwRecordLayoutGroup srlg) {
		// A group can sit directly under a record layout or inside another group's content, and
		// the two parents are tried in that order. If there is no parent, or the group is not
		// found, index stays -1 and the label ends in 0.
		int index = -1;
		if (srlg.getSwRecordLayout() != null) {
			index = srlg.getSwRecordLayout().getSwRecordLayoutGroups().indexOf(srlg);
		} else if (srlg.getSwRecordLayoutGroupContentForSwRecordLayoutGroups() != null) {
			index = srlg.getSwRecordLayoutGroupContentForSwRecordLayoutGroups().getSwRecordLayoutGroups().indexOf(srlg);
		}
		// indexOf is 0-based, so a group at position 2 prints "SW Record Layout Group 3".
		return "SW Record Layout Group " + (1+index);
	}
	
	@Override
	public String caseSwRecordLayoutV(SwRecordLayoutV srlv) {
		// A V entry is numbered by its 0-based position in its group content's V list plus one, so
		// the first one prints 1.
		return "SW Record Layout V "
			+ (1+srlv.getSwRecordLayoutGroupContent().getSwRecordLayoutVs().indexOf(srlv));
	}
	
	private static String iPrint(final Object o) {
	   return PrintService.instance.print(o);
	}
	
	/**
	 * Joins the printed elements with ", ", giving "" for an empty collection.
	 */
	private static String iPrint(final Collection<?> c) {
	   StringBuffer sb = new StringBuffer();
	   for (Object o : c) {
	      if (sb.length() > 0) sb.append(", ");
	      sb.append(iPrint(o));
	   }
	   return sb.toString();
	}

	@Override
	public String caseARElement(ARElement object) {
		// The ARElement case goes to the identifiable printer, which is registered under
		// IdentifiablePackage.
		IdentifiablePrintService service = (IdentifiablePrintService)((PrintService.Internal)PrintService.instance).
			getService(IdentifiablePackage.eINSTANCE);
		return service.caseARElement(object);
	}

	@Override
	public String caseNonSplitableElement(NonSplitableElement object) {
		// Non-splitable and packageable elements are rendered by the infrastructure printer.
		InfrastructurePrintService service = (InfrastructurePrintService)((PrintService.Internal)PrintService.instance).
			getService(InfrastructurePackage.eINSTANCE);
		return service.caseNonSplitableElement(object);
	}

	@Override
	public String casePackageableElement(PackageableElement object) {
		InfrastructurePrintService service = (InfrastructurePrintService)((PrintService.Internal)PrintService.instance).
			getService(InfrastructurePackage.eINSTANCE);
		return service.casePackageableElement(object);
	}

	@Override
	public String caseIdentifiable(Identifiable object) {
		// Identifiable objects with no more specific case here are printed by the identifiable
		// printer.
		IdentifiablePrintService service = (IdentifiablePrintService)((PrintService.Internal)PrintService.instance).
			getService(IdentifiablePackage.eINSTANCE);
		return service.caseIdentifiable(object);
	}

	@Override
	public String caseARObject(ARObject object) {
		// The last fallback hands any remaining ARObject to the infrastructure printer.
		InfrastructurePrintService service = (InfrastructurePrintService)((PrintService.Internal)PrintService.instance).
			getService(InfrastructurePackage.eINSTANCE);
		return service.caseARObject(object);
	}
}
