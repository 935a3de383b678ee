/*
 * Names application-attribute annotations by their 1-based position among annotations of the same
 * kind on their port prototype, producing labels such as IO Sender Annotation 2. Each case walks
 * the owning port prototype's annotation list, counting entries of the relevant kind until it
 * reaches the object by identity. When the object has no port prototype or is not found, the
 * number printed is -1. GeneralAnnotation and ARObject are handed to the annotation and
 * infrastructure printers fetched from PrintService.instance.
 */
package com.calveria.ab.common30.print;

import autosar3x.genericstructure.commonpatterns.annotation.AnnotationPackage;
import autosar3x.genericstructure.commonpatterns.annotation.GeneralAnnotation;
import autosar3x.genericstructure.infrastructure.ARObject;
import autosar3x.genericstructure.infrastructure.InfrastructurePackage;
import autosar3x.swcomponent.applicationattributes.CalibrationPortAnnotation;
import autosar3x.swcomponent.applicationattributes.IoHwAbstractionServerAnnotation;
import autosar3x.swcomponent.applicationattributes.ReceiverAnnotation;
import autosar3x.swcomponent.applicationattributes.SenderAnnotation;
import autosar3x.swcomponent.applicationattributes.SenderReceiverAnnotation;
import autosar3x.swcomponent.applicationattributes.util.ApplicationattributesSwitch;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;

/**
 * Print service implementation for Applicationattributes package
 */
class ApplicationattributesPrintService
	extends ApplicationattributesSwitch<String>
	implements PrintService
{
	/* (non-Javadoc)
	 * @see com.calveria.ab.common30.print.PrintService#print(java.lang.Object)
	 */
	public String print(Object o) {
		// Delegate to ApplicationattributesSwitch
		return doSwitch((EObject)o);
	}
	
	@Override
	public String caseIoHwAbstractionServerAnnotation(IoHwAbstractionServerAnnotation object) {
		// The index stays -1 for not found. cpt counts matching entries seen so far and starts at
		// 1, so the first entry is numbered 1.
		int index = -1;
		int cpt = 1;
		// Search index among port annotations
		if (object.getPortPrototype() != null) {
			for(IoHwAbstractionServerAnnotation pa : object.getPortPrototype().getIoHwAbstractionServerAnnotations()) {
				if (pa == object) {
					index = cpt;
					break;
				}
				// This test holds for every non-null element of this list, so each earlier entry
				// advances the count.
				if (pa instanceof IoHwAbstractionServerAnnotation)
				{
					cpt = cpt +1;
				}
			}
		}		
		return "IO HW Abstraction Server Annotation " + index;
	}
	
	@Override
	public String caseReceiverAnnotation(ReceiverAnnotation object) {
		// Search index among port annotations
		int index = -1;
		int cpt = 1;
		if (object.getPortPrototype() != null) {
			// The sender-receiver list mixes both kinds, and only receivers before this one raise
			// the count. In the list sender, receiver, sender, receiver, the second receiver is
			// numbered 2.
			for(SenderReceiverAnnotation pa : object.getPortPrototype().getSenderReceiverAnnotations()){
				if (pa == object) {
					index = cpt;
					break;
				}
				if (pa instanceof ReceiverAnnotation)
				{
					cpt = cpt +1;
				}
			}
		}
		return "IO Receiver Annotation " + index;
	}
	
	@Override
	public String caseSenderAnnotation(SenderAnnotation object) {
		// Search index among port annotations
		int index = -1;
		int cpt = 1;
		if (object.getPortPrototype() != null) {
			// This is the same walk, but it counts senders only. In the list receiver, sender, the
			// sender is numbered 1.
			for(SenderReceiverAnnotation pa : object.getPortPrototype().getSenderReceiverAnnotations()) {
				if (pa == object) {
					index = cpt;
					break;
				}
				if (pa instanceof SenderAnnotation)
				{
					cpt = cpt +1;
				}
			}
		}
		return "IO Sender Annotation " + index;
	}
	
	@Override
	public String caseCalibrationPortAnnotation(CalibrationPortAnnotation object) {
		// Search index among port annotations
		int index = -1;
		int cpt = 1;
		if (object.getPortPrototype() != null) {
			for(CalibrationPortAnnotation pa : object.getPortPrototype().getCalibrationPortAnnotations()) {
				if (pa == object) {
					index = cpt;
					break;
				}
				if (pa instanceof CalibrationPortAnnotation)
				{
					cpt = cpt +1;
				}
			}
		}
		return "IO Calibration Port Annotation " + index;
	}
	
	/**
	 * helper for consistency of management od null object
	 */
	private static String iPrint(Object o) {
		return PrintService.instance.print(o);
	}

	/**
	 * helper for consistency of management when iterating on collections
	 */
	private static String iPrint(Collection<?> c) {
		StringBuffer sb = new StringBuffer();
		for (Object o : c) {
			if (sb.length() > 0)
				sb.append(", ");
			sb.append(iPrint(o));
		}
		return sb.toString();
	}

	@Override
	public String caseGeneralAnnotation(GeneralAnnotation object) {
		PrintService.Internal pr = (PrintService.Internal)PrintService.instance;
		// The registry must map AnnotationPackage.eINSTANCE to an AnnotationPrintService, or the
		// cast fails. That printer returns null here, so this switch then tries its later cases.
		AnnotationPrintService ips = (AnnotationPrintService)pr.getService(AnnotationPackage.eINSTANCE);
		return ips.caseGeneralAnnotation(object);
	}

	@Override
	public String caseARObject(ARObject object) {
		PrintService.Internal pr = (PrintService.Internal)PrintService.instance;
		// The registry must hold an InfrastructurePrintService under
		// InfrastructurePackage.eINSTANCE; otherwise the cast throws ClassCastException.
		InfrastructurePrintService ips = (InfrastructurePrintService)pr.getService(InfrastructurePackage.eINSTANCE);
		return ips.caseARObject(object);
	}

}
