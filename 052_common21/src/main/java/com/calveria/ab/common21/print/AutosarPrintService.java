/*
 * Printer for the AUTOSAR root package, built on AutosarSwitch. Identifiable objects go to the
 * identifiable printer, and anything else that is an ARObject goes to the infrastructure printer.
 * Both printers are fetched from the shared PrintService.instance.
 */
package com.calveria.ab.common21.print;

import autosar21.genericstructure.infrastructure.ARObject;
import autosar21.genericstructure.infrastructure.InfrastructurePackage;
import autosar21.genericstructure.infrastructure.autosar.util.AutosarSwitch;
import autosar21.genericstructure.infrastructure.identifiable.Identifiable;
import autosar21.genericstructure.infrastructure.identifiable.IdentifiablePackage;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;

class AutosarPrintService extends AutosarSwitch<String> implements
		PrintService {

	public String print(Object object) {
		return doSwitch((EObject) object);
	}

	private static String iPrint(final Object o) {
		return PrintService.instance.print(o);
	}
	
	private static String iPrint(final Collection<?> c) {
		StringBuffer sb = new StringBuffer();
		for (Object o : c) {
			if (sb.length() > 0) sb.append(", ");
			sb.append(iPrint(o));
		}
		return sb.toString();
	}

   /**
    * The EMF switch tries the more specific supertype first, so an Identifiable is printed here
    * and never reaches the ARObject fallback.
    */
   @Override
   public String caseIdentifiable(Identifiable object) {
      IdentifiablePrintService service = (IdentifiablePrintService)((PrintService.Internal)PrintService.instance).
         getService(IdentifiablePackage.eINSTANCE);
      return service.caseIdentifiable(object);
   }

	@Override
	public String caseARObject(ARObject object) {
		InfrastructurePrintService service = (InfrastructurePrintService)((PrintService.Internal)PrintService.instance).
			getService(InfrastructurePackage.eINSTANCE);
		return service.caseARObject(object);
	}

}
