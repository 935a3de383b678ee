/*
 * Prints annotation model objects using the same switch-and-delegate pattern as the other package
 * printers. The three annotation cases return null. In an EMF generated switch, a null result
 * makes doSwitch move on to the cases for the object's supertypes and finally to defaultCase, so
 * output for these objects comes from those later cases. ARObject is passed to the infrastructure
 * printer from the shared registry.
 */
package com.calveria.ab.common30.print;

import autosar3x.genericstructure.commonpatterns.annotation.Annotation;
import autosar3x.genericstructure.commonpatterns.annotation.GeneralAnnotation;
import autosar3x.genericstructure.commonpatterns.annotation.Remark;
import autosar3x.genericstructure.commonpatterns.annotation.util.AnnotationSwitch;
import autosar3x.genericstructure.infrastructure.ARObject;
import autosar3x.genericstructure.infrastructure.InfrastructurePackage;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;

/**
 * Print service implementation for Annotation package
 */
class AnnotationPrintService
	extends AnnotationSwitch<String>
	implements PrintService
{
	/* (non-Javadoc)
	 * @see com.calveria.ab.common30.print.PrintService#print(java.lang.Object)
	 */
	public String print(Object o) {
		// Delegate to AnnotationSwitch
		return doSwitch((EObject)o);
	}
	
	@Override
	public String caseGeneralAnnotation(GeneralAnnotation object) {
		// ApplicationattributesPrintService also receives this null when it delegates its
		// GeneralAnnotation case here.
		return null;
	}
	
	@Override
	public String caseRemark(Remark object) {
		return null;
	}
	
	@Override
	public String caseAnnotation(Annotation object) {
		return null;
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
	public String caseARObject(ARObject object) {
		PrintService.Internal pr = (PrintService.Internal)PrintService.instance;
		InfrastructurePrintService ips = (InfrastructurePrintService)pr.getService(InfrastructurePackage.eINSTANCE);
		return ips.caseARObject(object);
	}

}
