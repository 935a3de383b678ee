/*
 * Gives print dispatch for the multilanguage-data package without formatting anything itself. The
 * EMF switch picks a case from the object's class. All six MlDataModel cases, for models 1 to 5
 * and 10, are forwarded to the language-data-model print service, and ARObject goes to the
 * infrastructure service. Both services are looked up by package through the shared
 * PrintService.instance registry, so the text is the same as when those services are reached
 * directly.
 */
package com.calveria.ab.common30.print;

import autosar3x.genericstructure.commonpatterns.languagedatamodel.LanguagedatamodelPackage;
import autosar3x.genericstructure.commonpatterns.languagedatamodel.MlDataModel1;
import autosar3x.genericstructure.commonpatterns.languagedatamodel.MlDataModel10;
import autosar3x.genericstructure.commonpatterns.languagedatamodel.MlDataModel2;
import autosar3x.genericstructure.commonpatterns.languagedatamodel.MlDataModel3;
import autosar3x.genericstructure.commonpatterns.languagedatamodel.MlDataModel4;
import autosar3x.genericstructure.commonpatterns.languagedatamodel.MlDataModel5;
import autosar3x.genericstructure.commonpatterns.multilanguagedata.util.MultilanguagedataSwitch;
import autosar3x.genericstructure.infrastructure.ARObject;
import autosar3x.genericstructure.infrastructure.InfrastructurePackage;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;

class MultilanguagedataPrintService extends MultilanguagedataSwitch<String> implements PrintService {


	@Override
	public String print(Object model) {
		// The cast throws ClassCastException for any argument that is not an EObject.
		return doSwitch((EObject)model);
	}

	/**
	*   Generic print service (internal sub-service call, or for recurse)
	*/
	private static String iPrint(Object model){
		// Sends nested values back through the shared dispatcher, which chooses the service by
		// package.
		return PrintService.instance.print(model);
	}

	/**
	*   Generic print service for collections (internal sub-service call, or for recurse)
	*/
	private static String iPrint(Collection<?> collection){
		// Puts ", " between items, for example "a, b". An empty collection gives "", and a
		// separator is added only after the buffer holds some text.
		StringBuffer sb=new StringBuffer();
		for (Object o : collection) {
			if (sb.length()>0) sb.append(", ");
			sb.append(iPrint(o));
		}
		return sb.toString();
	}

	@Override
	public String caseMlDataModel1(MlDataModel1 object) {
		// Casts the shared instance to Internal, fetches the service for the language-data-model
		// package and casts it to LanguagedatamodelPrintService. The MlDataModel cases below use
		// the same lookup and throw ClassCastException if another type is registered.
		return ((LanguagedatamodelPrintService)((Internal)PrintService.instance).getService(LanguagedatamodelPackage.eINSTANCE)).caseMlDataModel1(object);
	}

	@Override
	public String caseARObject(ARObject object) {
		// Generic objects are printed by the infrastructure package's service rather than here.
		return ((InfrastructurePrintService)((Internal)PrintService.instance).getService(InfrastructurePackage.eINSTANCE)).caseARObject(object);
	}

	@Override
	public String caseMlDataModel10(MlDataModel10 object) {
		return ((LanguagedatamodelPrintService)((Internal)PrintService.instance).getService(LanguagedatamodelPackage.eINSTANCE)).caseMlDataModel10(object);
	}

	@Override
	public String caseMlDataModel2(MlDataModel2 object) {
		return ((LanguagedatamodelPrintService)((Internal)PrintService.instance).getService(LanguagedatamodelPackage.eINSTANCE)).caseMlDataModel2(object);
	}

	@Override
	public String caseMlDataModel3(MlDataModel3 object) {
		return ((LanguagedatamodelPrintService)((Internal)PrintService.instance).getService(LanguagedatamodelPackage.eINSTANCE)).caseMlDataModel3(object);
	}

	@Override
	public String caseMlDataModel4(MlDataModel4 object) {
		return ((LanguagedatamodelPrintService)((Internal)PrintService.instance).getService(LanguagedatamodelPackage.eINSTANCE)).caseMlDataModel4(object);
	}

	@Override
	public String caseMlDataModel5(MlDataModel5 object) {
		return ((LanguagedatamodelPrintService)((Internal)PrintService.instance).getService(LanguagedatamodelPackage.eINSTANCE)).caseMlDataModel5(object);
	}

}
