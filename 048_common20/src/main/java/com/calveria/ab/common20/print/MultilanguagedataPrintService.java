/*
 * Prints multilanguage-data objects without defining any case for this package's own types. The
 * only overridden cases are the six MlDataModel supertypes from the language data model package,
 * and each forwards to the print service registered for that package through
 * PrintService.instance. An object here therefore prints as that service's text for the first
 * MlDataModel supertype that answers, or null.
 */
package com.calveria.ab.common20.print;

import autosar20.genericstructure.commonpatterns.languagedatamodel.LanguagedatamodelPackage;
import autosar20.genericstructure.commonpatterns.languagedatamodel.MlDataModel1;
import autosar20.genericstructure.commonpatterns.languagedatamodel.MlDataModel10;
import autosar20.genericstructure.commonpatterns.languagedatamodel.MlDataModel2;
import autosar20.genericstructure.commonpatterns.languagedatamodel.MlDataModel3;
import autosar20.genericstructure.commonpatterns.languagedatamodel.MlDataModel4;
import autosar20.genericstructure.commonpatterns.languagedatamodel.MlDataModel5;
import autosar20.genericstructure.commonpatterns.multilanguagedata.util.MultilanguagedataSwitch;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;

class MultilanguagedataPrintService extends MultilanguagedataSwitch<String> implements PrintService {

	/**
	 * The cast to EObject comes before dispatch, so any other argument type fails with
	 * ClassCastException.
	 */
	public String print(Object theEObject) {
		return doSwitch((EObject) theEObject);
	}



	static private String iPrint(Object theEObject) {
		return PrintService.instance.print(theEObject);
	}
	
	/**
	 * Same comma join as the other services, with each element printed through
	 * PrintService.instance.
	 */
	static private String iPrint(Collection<?> theEObjects) {
		StringBuffer sb = new StringBuffer();
		for (Object theEObject : theEObjects) {
			if ( sb.length() > 0 ){
				sb.append(", ");
			}
			sb.append(iPrint(theEObject));
		}
		return sb.toString();
	}

	@Override
	public String caseMlDataModel1(MlDataModel1 o) {
		// The lookup and cast repeat on every call. The registry must hand back a
		// LanguagedatamodelPrintService for the language data model package, or the cast throws.
		return ((LanguagedatamodelPrintService)((Internal)PrintService.instance).getService(LanguagedatamodelPackage.eINSTANCE)).caseMlDataModel1(o);
	}

	@Override
	public String caseMlDataModel10(MlDataModel10 o) {
		return ((LanguagedatamodelPrintService)((Internal)PrintService.instance).getService(LanguagedatamodelPackage.eINSTANCE)).caseMlDataModel10(o);
	}

	@Override
	public String caseMlDataModel2(MlDataModel2 o) {
		return ((LanguagedatamodelPrintService)((Internal)PrintService.instance).getService(LanguagedatamodelPackage.eINSTANCE)).caseMlDataModel2(o);
	}

	@Override
	public String caseMlDataModel3(MlDataModel3 o) {
		return ((LanguagedatamodelPrintService)((Internal)PrintService.instance).getService(LanguagedatamodelPackage.eINSTANCE)).caseMlDataModel3(o);
	}

	@Override
	public String caseMlDataModel5(MlDataModel5 o) {
		// Cases 5 and 4 are declared out of numeric order, which has no effect: the switch's own
		// dispatch order decides which case runs.
		return ((LanguagedatamodelPrintService)((Internal)PrintService.instance).getService(LanguagedatamodelPackage.eINSTANCE)).caseMlDataModel5(o);
	}

	@Override
	public String caseMlDataModel4(MlDataModel4 o) {
		return ((LanguagedatamodelPrintService)((Internal)PrintService.instance).getService(LanguagedatamodelPackage.eINSTANCE)).caseMlDataModel4(o);
	}

}
