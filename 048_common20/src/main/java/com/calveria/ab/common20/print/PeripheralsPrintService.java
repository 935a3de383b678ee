/*
 * Builds display strings for peripheral model objects, such as buffers, communication protocols
 * and timers, for the shared print registry in PrintService. The inherited EMF switch dispatches
 * on the object's class, and most peripheral types print as their short name alone. A buffer or a
 * communication protocol gets a detailed form. Cases for supertypes defined in other model
 * packages are handed to the service registered for that package, so inherited types are formatted
 * by one owner.
 */
package com.calveria.ab.common20.print;

import autosar20.ecuresource.EcuresourcePackage;
import autosar20.ecuresource.HWElement;
import autosar20.ecuresource.HWPort;
import autosar20.ecuresource.peripherals.ADC;
import autosar20.ecuresource.peripherals.Buffer;
import autosar20.ecuresource.peripherals.CCU;
import autosar20.ecuresource.peripherals.CommunicationPeripheral;
import autosar20.ecuresource.peripherals.CommunicationProtocol;
import autosar20.ecuresource.peripherals.DAC;
import autosar20.ecuresource.peripherals.DigitalIO;
import autosar20.ecuresource.peripherals.PWD;
import autosar20.ecuresource.peripherals.PWM;
import autosar20.ecuresource.peripherals.Peripheral;
import autosar20.ecuresource.peripherals.Timer;
import autosar20.ecuresource.peripherals.WatchDog;
import autosar20.ecuresource.peripherals.util.PeripheralsSwitch;
import autosar20.genericstructure.infrastructure.ARElement;
import autosar20.genericstructure.infrastructure.ARObject;
import autosar20.genericstructure.infrastructure.Identifiable;
import autosar20.genericstructure.infrastructure.InfrastructurePackage;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;

class PeripheralsPrintService extends PeripheralsSwitch<String> implements PrintService {
    /**
     * The argument must be an EObject; anything else fails the cast. doSwitch calls the case
     * method for the object's class and, while a case returns null, moves on to the cases of its
     * supertypes.
     */
    public String print(Object o) {
        return doSwitch((EObject) o);
    }
    
    @Override
    public String caseBuffer(Buffer buf) {
        // An unset number prints as "?" and an unset size as "<size> ?". A buffer with neither set
        // yields "Buffer ? (<type literal>) : <size> ?". The type is read without a null check.
        return "Buffer " +
            (buf.getNumber() != null ? buf.getNumber() : "?") +
            " (" + buf.getType().getLiteral() + ") : " + 
            (buf.getSize() != null ? buf.getSize() : "<size> ?")
            ;
    }
    
    @Override
    public String caseCCU(CCU object) {
        return object.getShortName();
    }

    @Override
    public String casePeripheral(Peripheral object) {
        return object.getShortName() ;
    }

    @Override
    public String caseCommunicationPeripheral(CommunicationPeripheral object) {
    	return object.getShortName() ;
    }

    @Override
    public String caseCommunicationProtocol(CommunicationProtocol protocol) {
        // Each version is followed by one space, so short name P with versions "1" and "2" gives
        // "P (1 2 )". With no versions it gives "P ()".
        String str = "";
        for (String s : protocol.getVersions())
            str = str + s + " ";
        return protocol.getShortName() + " (" + str + ")" ;
    }

    @Override
    public String caseTimer(Timer object) {
        return object.getShortName();
    }

    @Override
    public String caseWatchDog(WatchDog object) {
        return object.getShortName();
    }

    @Override
    public String caseADC(ADC object) {
        return object.getShortName();
    }

    @Override
    public String caseDAC(DAC object) {
        return object.getShortName();
    }

    @Override
    public String caseDigitalIO(DigitalIO object) {
        return object.getShortName();
    }

    @Override
    public String casePWD(PWD object) {
        return object.getShortName();
    }

    @Override
    public String casePWM(PWM object) {
        return object.getShortName();
    }
    /**
     * Hands the object to the shared registry, which chooses a service by the object's package.
     * The collection form joins the results with ", " and, unlike the registry's own collection
     * printing, adds no brackets.
     */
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
    public String caseARObject(ARObject o) {
        // Cases for supertypes from other packages are forwarded to the service that
        // PrintService.instance holds for that package. The cast requires that the registered
        // service is an InfrastructurePrintService; if the package were unregistered, the lookup
        // would give null.
        return ((InfrastructurePrintService) ((PrintService.Internal) PrintService.instance).getService(InfrastructurePackage.eINSTANCE)).caseARObject(o);
    }

    @Override
    public String caseHWElement(HWElement o) {
        // Hardware element types are forwarded the same way, relying on the EcuresourcePackage
        // entry being an EcuresourcetemplatePrintService.
        return ((EcuresourcetemplatePrintService) ((PrintService.Internal) PrintService.instance).getService(EcuresourcePackage.eINSTANCE)).caseHWElement(o);
    }

    @Override
    public String caseARElement(ARElement o) {
        return ((InfrastructurePrintService) ((PrintService.Internal) PrintService.instance).getService(InfrastructurePackage.eINSTANCE)).caseARElement(o);
    }

    @Override
    public String caseIdentifiable(Identifiable o) {
        return ((InfrastructurePrintService) ((PrintService.Internal) PrintService.instance).getService(InfrastructurePackage.eINSTANCE)).caseIdentifiable(o);
    }

    @Override
    public String caseHWPort(HWPort o) {
        return ((EcuresourcetemplatePrintService) ((PrintService.Internal) PrintService.instance).getService(EcuresourcePackage.eINSTANCE)).caseHWPort(o);
    }
}
