/*
 * Stateless adapter that exposes a Vt model object through IApiVt. A check-then-cast guards
 * getMixed, and isInstanceOfVt gives a test that does not assert.
 */
package com.calveria.ab.autosar21.api.swcomponenttemplate.datatype.valuemodel;

import autosar21.swcomponent.datatype.valuemodel.Vt;

import com.calveria.ab.autosar.api.swcomponenttemplate.datatype.valuemodel.IApiVt;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;
import com.calveria.ab.autosar21.api.genericstructure.infrastructure.Api21ARObject;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.FeatureMap;

/**
 * This element specifies a concrete value respectively its symbolic or 
 * textual representation.
 *
 */
public class Api21Vt extends Api21ARObject 
					implements IApiVt {
	/**
	 * Returns the Vt's mixed-content feature map after the type check.
	 */
	@Override
	public FeatureMap getMixed(EObject vt) {
		assertInstanceOfVt(vt);
		return ((Vt)vt).getMixed();
	}

	@Override
	public void assertInstanceOfVt(EObject vt) {
		AutosarApiUtil.assertExpectedInstanceOf(vt, Vt.class);		
	}

	/**
	 * Accepts any Object; null gives false.
	 */
	@Override
	public boolean isInstanceOfVt(Object vt) {
		return (vt instanceof Vt);		
	}
}
