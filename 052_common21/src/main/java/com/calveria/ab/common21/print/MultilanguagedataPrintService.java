/*
 * Prints multi-language data objects by dispatching them through an EMF switch, but renders none
 * of them itself. Each language data model case forwards to the printer registered for the
 * language data model package. The generic ARObject case forwards to the infrastructure printer.
 * Both printers are fetched from the shared PrintService instance at call time. The forwarding
 * casts assume those registrations hold printers of the expected classes; any other class there
 * raises ClassCastException.
 */
package com.calveria.ab.common21.print;

import autosar21.genericstructure.commonpatterns.languagedatamodel.LanguagedatamodelPackage;
import autosar21.genericstructure.commonpatterns.languagedatamodel.MlDataModel1;
import autosar21.genericstructure.commonpatterns.languagedatamodel.MlDataModel10;
import autosar21.genericstructure.commonpatterns.languagedatamodel.MlDataModel2;
import autosar21.genericstructure.commonpatterns.languagedatamodel.MlDataModel3;
import autosar21.genericstructure.commonpatterns.languagedatamodel.MlDataModel4;
import autosar21.genericstructure.commonpatterns.languagedatamodel.MlDataModel5;
import autosar21.genericstructure.commonpatterns.multilanguagedata.util.MultilanguagedataSwitch;
import autosar21.genericstructure.infrastructure.ARObject;
import autosar21.genericstructure.infrastructure.InfrastructurePackage;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;

class MultilanguagedataPrintService extends MultilanguagedataSwitch<String> implements PrintService {

	
	/**
	 * The argument must be an EMF object, since the switch dispatches on its EClass; anything else
	 * fails the cast with ClassCastException before dispatch.
	 */
	@Override
	public String print(Object o) {
		return doSwitch((EObject)o);
	}
	
	private static String iPrint(Object o) {
		return PrintService.instance.print(o);
	}
	
	/**
	 * Joins the printed form of each element with ", ", so a two-element list gives "a, b" and an
	 * empty collection gives an empty string. Each element goes back through the shared printer,
	 * not through this switch.
	 */
	private static String iPrint(Collection<?> c) {
		StringBuffer sb = new StringBuffer();
		for ( Object o : c) {
			if ( sb.length()>0 )
				sb.append(", ");
			sb.append(iPrint(o));
		}
		return sb.toString();
	}

	/**
	 * The registry is consulted on every call rather than held in a field, so this class keeps no
	 * state of its own.
	 */
	@Override
	public String caseMlDataModel1(MlDataModel1 o) {
		return ((LanguagedatamodelPrintService)((PrintService.Internal)PrintService.instance).getService(LanguagedatamodelPackage.eINSTANCE)).caseMlDataModel1(o);
	}

	@Override
	public String caseARObject(ARObject o) {
		return ((InfrastructurePrintService)((PrintService.Internal)PrintService.instance).getService(InfrastructurePackage.eINSTANCE)).caseARObject(o);
	}

	@Override
	public String caseMlDataModel10(MlDataModel10 o) {
		return ((LanguagedatamodelPrintService)((PrintService.Internal)PrintService.instance).getService(LanguagedatamodelPackage.eINSTANCE)).caseMlDataModel10(o);
	}

	@Override
	public String caseMlDataModel2(MlDataModel2 o) {
		return ((LanguagedatamodelPrintService)((PrintService.Internal)PrintService.instance).getService(LanguagedatamodelPackage.eINSTANCE)).caseMlDataModel2(o);
	}

	@Override
	public String caseMlDataModel3(MlDataModel3 o) {
		return ((LanguagedatamodelPrintService)((PrintService.Internal)PrintService.instance).getService(LanguagedatamodelPackage.eINSTANCE)).caseMlDataModel3(o);
	}

	@Override
	public String caseMlDataModel4(MlDataModel4 o) {
		return ((LanguagedatamodelPrintService)((PrintService.Internal)PrintService.instance).getService(LanguagedatamodelPackage.eINSTANCE)).caseMlDataModel4(o);
	}

	@Override
	public String caseMlDataModel5(MlDataModel5 o) {
		return ((LanguagedatamodelPrintService)((PrintService.Internal)PrintService.instance).getService(LanguagedatamodelPackage.eINSTANCE)).caseMlDataModel5(o);
	}

}
