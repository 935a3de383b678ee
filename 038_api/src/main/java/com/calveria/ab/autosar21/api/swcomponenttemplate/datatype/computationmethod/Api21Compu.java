/*
 * Exposes the autosar21 Compu model type through IApiCompu on plain EObject handles: the getter
 * checks the argument with assertInstanceOfCompu, casts it and reads one feature.
 */
package com.calveria.ab.autosar21.api.swcomponenttemplate.datatype.computationmethod;

import autosar21.swcomponent.datatype.computationmethod.Compu;

import com.calveria.ab.autosar.api.swcomponenttemplate.datatype.computationmethod.IApiCompu;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;
import com.calveria.ab.autosar21.api.genericstructure.infrastructure.Api21ARObject;

import org.eclipse.emf.ecore.EObject;

public class Api21Compu extends Api21ARObject implements IApiCompu {

	/**
	 * The type check runs before the cast, and the content-type child comes straight from the
	 * model getter.
	 */
	public EObject getCompuContentType(EObject compu) {
		assertInstanceOfCompu(compu);
		Compu compObj = (Compu) compu;
		return compObj.getCompuContentType();
	}


	public void assertInstanceOfCompu(EObject compu) {
		AutosarApiUtil.assertExpectedInstanceOf(compu, Compu.class);
	}


	/**
	 * Takes any Object, and a null argument gives false.
	 */
	public boolean isInstanceOfCompu(Object compu) {
		return compu instanceof Compu;
	}

}
