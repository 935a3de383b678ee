/*
 * Gives display text for application-attribute annotations by letting the EMF-generated switch
 * pick the case method that matches the object's type. Sender, receiver and IO hardware
 * abstraction server annotations are named by their 1-based position among annotations of the same
 * kind on their port prototype. Extension annotations print as name = value, and plain ARObject
 * handling goes to the infrastructure print service looked up through PrintService.instance.
 */
package com.calveria.ab.common20.print;

import autosar20.genericstructure.infrastructure.ARObject;
import autosar20.genericstructure.infrastructure.InfrastructurePackage;
import autosar20.swcomponent.applicationattributes.ExtAnnotation;
import autosar20.swcomponent.applicationattributes.IoHwAbstractionServerAnnotation;
import autosar20.swcomponent.applicationattributes.PortAnnotation;
import autosar20.swcomponent.applicationattributes.ReceiverAnnotation;
import autosar20.swcomponent.applicationattributes.SenderAnnotation;
import autosar20.swcomponent.applicationattributes.util.ApplicationattributesSwitch;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;

class ApplicationattributesPrintService extends ApplicationattributesSwitch<String> implements PrintService {
	
	@Override
	public String print(Object o) {
		// The argument must be an EObject; anything else fails here with a ClassCastException.
		return doSwitch((EObject) o);
	}
	
	@Override
	public String caseIoHwAbstractionServerAnnotation(IoHwAbstractionServerAnnotation ioHwAbstractionServerAnnotation) {
		// Search the index of the annotation
		int index = -1;
		// cpt grows only for earlier annotations of the same kind, so other kinds of annotation in
		// the port's list do not shift the number.
		int cpt = 1;
		if (ioHwAbstractionServerAnnotation.getPortPrototype() != null) {
			for (PortAnnotation pa : ioHwAbstractionServerAnnotation.getPortPrototype().getAnnotations()) {
				if (pa == ioHwAbstractionServerAnnotation) {
					index = cpt;
					break;
				} else {
					if (pa instanceof IoHwAbstractionServerAnnotation) {
						cpt++;
					}
				}
			}
		}
		// Stays -1 when there is no port prototype or the annotation is not in its annotation
		// list.
		return "IO HW Abstraction Server Annotation "+index;
	}
	
	@Override
	public String caseReceiverAnnotation(ReceiverAnnotation object) {
		// Search the index of the annotation
		int index = -1;
		int cpt = 1;
		if (object.getPortPrototype() != null) {
			for (PortAnnotation pa : object.getPortPrototype().getAnnotations()) {
				if (pa == object) {
					index = cpt;
					break;
				} else {
					if (pa instanceof ReceiverAnnotation) {
						cpt++;
					}
				}
			}
		}
		return "IO Receiver Annotation "+index;
	}
	
	@Override
	public String caseSenderAnnotation(SenderAnnotation object) {
		// Search the index of the annotation
		int index = -1;
		// For the list [Sender A, Receiver B, Sender C], sender C is reached with cpt 2, because
		// only A was counted before it, so it prints "IO Sender Annotation 2".
		int cpt = 1;
		if (object.getPortPrototype() != null) {
			for (PortAnnotation pa : object.getPortPrototype().getAnnotations()) {
				if (pa == object) {
					index = cpt;
					break;
				} else {
					if (pa instanceof SenderAnnotation) {
						cpt++;
					}
				}
			}
		}
		return "IO Sender Annotation "+index;
	}
	
	@Override
	public String caseExtAnnotation(ExtAnnotation object) {
		// Name and value both go back through the top-level print service and are joined with " =
		// ".
		return iPrint(object.getName())+" = "+iPrint(object.getValue());
	}
	
	private static String iPrint(Object o) { return PrintService.instance.print(o); }
	
	private static String iPrint(Collection<?> c) {
		StringBuffer sb = new StringBuffer();
		for (Object o : c) {
			if(sb.length() > 0) sb.append(", "); 
			sb.append(iPrint(o));
		}
		return sb.toString();
	}
	
	@Override
	public String caseARObject(ARObject o) {
		return ((InfrastructurePrintService) ((Internal) PrintService.instance).getService(
				InfrastructurePackage.eINSTANCE)).caseARObject(o);
	}
	
}
