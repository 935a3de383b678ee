/*
 * Renders port interface elements (operations, data elements, arguments and mode group prototypes)
 * as one-line strings for the shared print registry. An operation prints like a signature, with
 * input types in parentheses and output types after a colon. Data elements and arguments show
 * their type name, and "?" stands in when a type is unset. Cases for supertypes from the
 * infrastructure and datatypes packages are forwarded to the services registered for those
 * packages.
 */
package com.calveria.ab.common20.print;

import autosar20.genericstructure.infrastructure.ARElement;
import autosar20.genericstructure.infrastructure.ARObject;
import autosar20.genericstructure.infrastructure.Identifiable;
import autosar20.genericstructure.infrastructure.InfrastructurePackage;
import autosar20.swcomponent.datatype.datatypes.DataPrototype;
import autosar20.swcomponent.datatype.datatypes.DatatypesPackage;
import autosar20.swcomponent.portinterface.ArgumentPrototype;
import autosar20.swcomponent.portinterface.DataElementPrototype;
import autosar20.swcomponent.portinterface.DirectionKind;
import autosar20.swcomponent.portinterface.ModeDeclarationGroupPrototype;
import autosar20.swcomponent.portinterface.OperationPrototype;
import autosar20.swcomponent.portinterface.util.PortinterfaceSwitch;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.emf.ecore.EObject;

class PortinterfacePrintService extends PortinterfaceSwitch<String> implements PrintService {
    public String print(Object o) {
        return doSwitch((EObject) o);
    }
    @Override
    public String caseOperationPrototype(OperationPrototype op) {
        // Every argument that is not OUT counts as an input, and every argument that is not IN
        // counts as an output. An argument whose direction is neither of those two lands in both
        // lists. The direction is dereferenced without a null check.
        List<ArgumentPrototype> inArgs = new ArrayList<>();
        List<ArgumentPrototype> outArgs = new ArrayList<>();
        for (ArgumentPrototype ap : op.getArguments()) {
            if (! ap.getDirection().equals(DirectionKind.OUT))
                // build argument list
                inArgs.add(ap);            
            if (! ap.getDirection().equals(DirectionKind.IN))
                // build return list
                outArgs.add(ap);            
        }
        // Trace: operation Get with argument a (IN, type T1) and b (OUT, type T2) gives "Get (T1)
        // : T2". With no outputs it is just "Get (T1)", and an argument without a type shows "?".
        // Types are separated by "," with no space.
        String str = op.getShortName() + " (";
        for (int i=0; i<inArgs.size(); i++) {
            if (i!= 0) 
                str = str + ",";
            String inTypeName = "?";
            if (inArgs.get(i).getType()!= null)
                inTypeName = inArgs.get(i).getType().getShortName();
            str = str + inTypeName;
        }
        str = str + ")";
        // The colon is written only when there is at least one output, so an operation without
        // outputs has no trailing " : ".
        if (!outArgs.isEmpty())
            str = str + " : ";
        for (int i=0; i<outArgs.size(); i++) {
            if (i!= 0) 
                str = str + ",";
            String typeName = "?";
            if (outArgs.get(i).getType()!= null)
                typeName = outArgs.get(i).getType().getShortName();
            str = str + typeName;
        }
        return str ;
    }
    @Override
    public String caseDataElementPrototype(DataElementPrototype dep) {
        // A null isQueued adds nothing, so a data element D of type T prints "D (queued) : T", "D
        // (unqueued) : T" or "D : T", and "D : ?" when the type is unset.
        return dep.getShortName() +
            (dep.getIsQueued() == null ? "" : dep.getIsQueued().booleanValue() ? " (queued)" : " (unqueued)")
            + " : " 
            + (dep.getType() == null ? "?" : dep.getType().getShortName())
            ;
    }
    @Override
    public String caseArgumentPrototype(ArgumentPrototype arg) {
        // An argument x with direction literal L and type T prints "x (L) : T". A missing type or
        // a type without a short name both give "?".
        return arg.getShortName() +
            " (" + arg.getDirection().getLiteral() + ") : " 
            + (arg.getType() == null || arg.getType().getShortName() == null ? "?" : arg.getType().getShortName())
        ;
    }
    @Override
    public String caseModeDeclarationGroupPrototype(ModeDeclarationGroupPrototype object) {
        return object.getShortName();
    }
    private static String iPrint(Object o) {
        return PrintService.instance.print(o);
    }
    private static String iPrint(Collection<?> c) {
        StringBuffer sb = new StringBuffer();
        for (Object o : c) {
            if (sb.length() > 0) sb.append(", ");
            sb.append(iPrint(o));
        }
        return sb.toString();
    }
    @Override
    public String caseIdentifiable(Identifiable o) {
        // Delegates to the infrastructure service registered in PrintService.instance. The cast
        // assumes that entry is an InfrastructurePrintService.
        return ((InfrastructurePrintService) ((PrintService.Internal) PrintService.instance).getService(InfrastructurePackage.eINSTANCE)).caseIdentifiable(o);
    }
    @Override
    public String caseARObject(ARObject o) {
        return ((InfrastructurePrintService) ((PrintService.Internal) PrintService.instance).getService(InfrastructurePackage.eINSTANCE)).caseARObject(o);
    }
    @Override
    public String caseARElement(ARElement o) {
        return ((InfrastructurePrintService) ((PrintService.Internal) PrintService.instance).getService(InfrastructurePackage.eINSTANCE)).caseARElement(o);
    }
    @Override
    public String caseDataPrototype(DataPrototype o) {
        // DataPrototype belongs to the datatypes package, so its formatting comes from the service
        // registered for DatatypesPackage.
        return ((DatatypesPrintService) ((PrintService.Internal) PrintService.instance).getService(DatatypesPackage.eINSTANCE)).caseDataPrototype(o);
    }
}
