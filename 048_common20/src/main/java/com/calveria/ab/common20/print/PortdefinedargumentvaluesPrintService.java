/*
 * Formats port-defined argument value objects for the shared print registry and forwards ARObject
 * formatting to the infrastructure service.
 */
package com.calveria.ab.common20.print;

import autosar20.genericstructure.infrastructure.ARObject;
import autosar20.genericstructure.infrastructure.InfrastructurePackage;
import autosar20.swcomponent.internalbehavior.portdefinedargumentvalues.PortArgumentList;
import autosar20.swcomponent.internalbehavior.portdefinedargumentvalues.util.PortdefinedargumentvaluesSwitch;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;

class PortdefinedargumentvaluesPrintService extends PortdefinedargumentvaluesSwitch<String> implements PrintService {
    public String print(Object o) {
        return doSwitch((EObject) o);
    }
    @Override
    public String casePortArgumentList(PortArgumentList object) {
        // Returning null makes the switch try the supertype cases and then defaultCase. If the
        // whole switch yields null, PrintService.Internal falls back to String.valueOf.
        return null;
    }

    private static String iPrint(Object o) {
        return PrintService.instance.print(o);
    }
    /**
     * Joins the printed elements with ", " and adds no surrounding brackets.
     */
    private static String iPrint(Collection<?> c) {
        StringBuffer sb = new StringBuffer();
        for (Object o : c) {
            if (sb.length() > 0) sb.append(", ");
            sb.append(iPrint(o));
        }
        return sb.toString();
    }
    @Override
    public String caseARObject(ARObject o) {
        return ((InfrastructurePrintService) ((PrintService.Internal) PrintService.instance).getService(InfrastructurePackage.eINSTANCE)).caseARObject(o);
    }
}
