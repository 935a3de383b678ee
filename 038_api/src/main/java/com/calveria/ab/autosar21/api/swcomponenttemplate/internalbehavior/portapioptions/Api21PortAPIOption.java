/*
 * Wraps an AUTOSAR 2.1 PortAPIOption for IApiPortAPIOption, giving its indirect-API flag, its port
 * and its port argument values. Every getter asserts that the argument is a PortAPIOption, then
 * casts it and reads one feature.
 */
package com.calveria.ab.autosar21.api.swcomponenttemplate.internalbehavior.portapioptions;

import autosar21.swcomponent.internalbehavior.portapioptions.PortAPIOption;

import com.calveria.ab.autosar.api.swcomponenttemplate.internalbehavior.portapioptions.IApiPortAPIOption;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;
import com.calveria.ab.autosar21.api.genericstructure.infrastructure.Api21ARObject;

import org.eclipse.emf.ecore.EObject;

public class Api21PortAPIOption extends Api21ARObject implements IApiPortAPIOption {

	@Override
	public boolean getIndirectAPI(EObject portAPIOpt) {
		assertInstanceOfPortAPIOption(portAPIOpt);
		// A null (unset) boxed flag maps to false, and any other value is unboxed on return. An
		// unset option therefore reports false instead of throwing.
		Boolean ret;
		if (((PortAPIOption) portAPIOpt).getIndirectAPI() == null) {
			ret = false;
		}else {
			ret = ((PortAPIOption) portAPIOpt).getIndirectAPI();
		}
		return ret;
	}

	@Override
	public EObject getPort(EObject portAPIOpt) {
		assertInstanceOfPortAPIOption(portAPIOpt);
		return ((PortAPIOption) portAPIOpt).getPort();
	}

	@Override
	public EObject[] getPortArgValues(EObject portAPIOpt) {
		assertInstanceOfPortAPIOption(portAPIOpt);
		// toArray returns a new array sized to the list. An empty list gives a zero-length array,
		// never null.
		return ((PortAPIOption) portAPIOpt).getPortArgValues().toArray(new EObject[0]);
	}
 
    public void assertInstanceOfPortAPIOption(EObject object) {
        AutosarApiUtil.assertExpectedInstanceOf(object, PortAPIOption.class);
    }

    public boolean isInstanceOfPortAPIOption(Object object) {
        return object instanceof PortAPIOption;
    }

}
