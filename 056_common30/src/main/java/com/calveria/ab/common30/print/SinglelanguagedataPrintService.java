/*
 * Prints single-language data objects by running them through the generated EMF switch for that
 * package, without adding any cases specific to it. The mixed-content cases the switch reaches
 * through inheritance are each forwarded to the inline-text-model print service. The ARObject case
 * goes to the infrastructure print service. Both services are fetched from the shared instance by
 * package on every call, so the text for these objects comes from those services.
 */
package com.calveria.ab.common30.print;

import autosar3x.genericstructure.commonpatterns.inlinetextmodel.InlinetextmodelPackage;
import autosar3x.genericstructure.commonpatterns.inlinetextmodel.MixedContent1;
import autosar3x.genericstructure.commonpatterns.inlinetextmodel.MixedContent10;
import autosar3x.genericstructure.commonpatterns.inlinetextmodel.MixedContent2;
import autosar3x.genericstructure.commonpatterns.inlinetextmodel.MixedContent3;
import autosar3x.genericstructure.commonpatterns.inlinetextmodel.MixedContent4;
import autosar3x.genericstructure.commonpatterns.inlinetextmodel.MixedContent5;
import autosar3x.genericstructure.commonpatterns.singlelanguagedata.util.SinglelanguagedataSwitch;
import autosar3x.genericstructure.infrastructure.ARObject;
import autosar3x.genericstructure.infrastructure.InfrastructurePackage;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;

class SinglelanguagedataPrintService
	extends
	SinglelanguagedataSwitch<String>
	implements
	PrintService {
	/**
	 * The argument must be an EObject, otherwise the cast throws ClassCastException.
	 */
	public String print(Object object) {
		return doSwitch((EObject)object);
	}

	private static String iPrint(Object object) {
		return instance.print(object);
	}

	/**
	 * Builds a ", "-separated list of the printed elements, checking the buffer length so no
	 * separator leads; an empty collection gives "".
	 */
	private static String iPrint(Collection<?> collection) {
		StringBuffer sb = new StringBuffer();
		for (Object object : collection) {
			if (sb.length() > 0) {
				sb.append(", ");
			}
			sb.append(iPrint(object));
		}
		return sb.toString();
	}

	@Override
	public String caseMixedContent1(MixedContent1 object) {
		// Each MixedContent case fetches the InlinetextmodelPackage service and calls the matching
		// case on it, so a change in how mixed content prints belongs in that service, not here.
		return ((InlinetextmodelPrintService)((PrintService.Internal)instance).getService(InlinetextmodelPackage.eINSTANCE)).caseMixedContent1(object);
	}

	@Override
	public String caseARObject(ARObject object) {
		// The registered infrastructure service must be an InfrastructurePrintService or the cast
		// fails.
		return ((InfrastructurePrintService)((PrintService.Internal)instance).getService(InfrastructurePackage.eINSTANCE)).caseARObject(object);
	}

	@Override
	public String caseMixedContent2(MixedContent2 object) {
		return ((InlinetextmodelPrintService)((PrintService.Internal)instance).getService(InlinetextmodelPackage.eINSTANCE)).caseMixedContent2(object);
	}

	@Override
	public String caseMixedContent3(MixedContent3 object) {
		return ((InlinetextmodelPrintService)((PrintService.Internal)instance).getService(InlinetextmodelPackage.eINSTANCE)).caseMixedContent3(object);
	}

	@Override
	public String caseMixedContent4(MixedContent4 object) {
		return ((InlinetextmodelPrintService)((PrintService.Internal)instance).getService(InlinetextmodelPackage.eINSTANCE)).caseMixedContent4(object);
	}

	@Override
	public String caseMixedContent5(MixedContent5 object) {
		return ((InlinetextmodelPrintService)((PrintService.Internal)instance).getService(InlinetextmodelPackage.eINSTANCE)).caseMixedContent5(object);
	}

	@Override
	public String caseMixedContent10(MixedContent10 object) {
		return ((InlinetextmodelPrintService)((PrintService.Internal)instance).getService(InlinetextmodelPackage.eINSTANCE)).caseMixedContent10(object);
	}
}
