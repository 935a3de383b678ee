/*
 * Labels multiplatform gateway mapping objects through the EMF switch for that package. Only
 * signal mappings build a label here. Every other case returns null, so dispatch falls through to
 * the supertype cases. Those cases send FibexElement, PackageableElement, Identifiable and
 * ARObject to the print services of their own packages, fetched from PrintService.instance.
 */
package com.calveria.ab.common30.print;

import autosar3x.genericstructure.infrastructure.ARObject;
import autosar3x.genericstructure.infrastructure.InfrastructurePackage;
import autosar3x.genericstructure.infrastructure.identifiable.Identifiable;
import autosar3x.genericstructure.infrastructure.identifiable.IdentifiablePackage;
import autosar3x.genericstructure.infrastructure.identifiable.PackageableElement;
import autosar3x.system.fibex.fibex4multiplatform.DefaultValueElement;
import autosar3x.system.fibex.fibex4multiplatform.FrameMapping;
import autosar3x.system.fibex.fibex4multiplatform.Gateway;
import autosar3x.system.fibex.fibex4multiplatform.IPduMapping;
import autosar3x.system.fibex.fibex4multiplatform.PduMappingDefaultValue;
import autosar3x.system.fibex.fibex4multiplatform.SignalMapping;
import autosar3x.system.fibex.fibex4multiplatform.SourceIPduRef;
import autosar3x.system.fibex.fibex4multiplatform.TargetIPduRef;
import autosar3x.system.fibex.fibex4multiplatform.util.Fibex4multiplatformSwitch;
import autosar3x.system.fibex.fibexcore.FibexElement;
import autosar3x.system.fibex.fibexcore.FibexcorePackage;

import java.util.Collection;
import java.util.Iterator;

import org.eclipse.emf.ecore.EObject;

class Fibex4multiplatformPrintService extends Fibex4multiplatformSwitch<String> implements PrintService {

	public String print(Object o) {
		return doSwitch((EObject)o);
	}
	
	/**
	 * The null results from the cases in this class let doSwitch try supertype cases, such as
	 * caseFibexElement or caseIdentifiable, where these types inherit them.
	 */
	@Override
	public String caseDefaultValueElement(DefaultValueElement object) {
		return null;
	}

	@Override
	public String caseFrameMapping(FrameMapping object) {
		return null;
	}

	@Override
	public String caseGateway(Gateway object) {
		return null;
	}

	/**
	 * Source and target are each shown by short name, or "?" when the signal or its name is
	 * missing. Source S1 with no target gives "SignalMapping src: S1 - tgt: ?". The result is
	 * never null, so signal mappings never reach the supertype cases.
	 */
	@Override
	public String caseSignalMapping(SignalMapping object) {
		return "SignalMapping" 
				+ " src: " + (object.getSourceSignal() != null
						&& object.getSourceSignal().getShortName() != null ? object
						.getSourceSignal().getShortName() : "?")
				+ " - tgt: "
				+ (object.getTargetSignal() != null
						&& object.getTargetSignal().getShortName() != null ? object
						.getTargetSignal().getShortName() : "?");
	}

	@Override
	public String caseIPduMapping(IPduMapping object) {
		return null;
	}

	@Override
	public String caseSourceIPduRef(SourceIPduRef object) {
		return null;
	}

	@Override
	public String casePduMappingDefaultValue(PduMappingDefaultValue object) {
		return null;
	}

	@Override
	public String caseTargetIPduRef(TargetIPduRef object) {
		return null;
	}

	private static String iPrint(Object o) {
		return PrintService.instance.print(o);
	}
	/**
	 * Joins the element labels with ", ". The separator is added only after the buffer holds some
	 * text.
	 */
	private static String iPrint(Collection<?> c) {
		StringBuffer sb = new StringBuffer();
		for (Iterator<?> it=c.iterator();it.hasNext();) {
			Object o = it.next();
			if (sb.length()>0) sb.append(", ");
			sb.append(iPrint(o));
		}
		return sb.toString();
	}
	
	/**
	 * The infrastructure package's service formats ARObject.
	 */
	@Override
	public String caseARObject(ARObject o) {
		return ((InfrastructurePrintService) ((PrintService.Internal) PrintService.instance).getService(
				InfrastructurePackage.eINSTANCE)).caseARObject(o);
	}
	/**
	 * FibexElement comes from the core package, so the core service registered for it supplies the
	 * label.
	 */
	@Override
	public String caseFibexElement(FibexElement o) {
		return ((FibexcorePrintService) ((PrintService.Internal) PrintService.instance).getService(
				FibexcorePackage.eINSTANCE)).caseFibexElement(o);
	}
	/**
	 * PackageableElement and Identifiable are both answered by the identifiable package's service.
	 */
	@Override
	public String casePackageableElement(PackageableElement o) {
		return ((IdentifiablePrintService) ((PrintService.Internal) PrintService.instance).getService(
				IdentifiablePackage.eINSTANCE)).casePackageableElement(o);
	}
	@Override
	public String caseIdentifiable(Identifiable o) {
		return ((IdentifiablePrintService) ((PrintService.Internal) PrintService.instance).getService(
				IdentifiablePackage.eINSTANCE)).caseIdentifiable(o);
	}
}
