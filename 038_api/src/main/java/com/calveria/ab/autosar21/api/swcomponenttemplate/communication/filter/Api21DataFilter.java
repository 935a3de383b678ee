/*
 * Answers type questions about data filter elements of the api21 model. One method hands an
 * element to the shared assertion helper with DataFilter as the expected class. The others test
 * the element's runtime class against DataFilter or against one filter kind, and subclasses of
 * that kind also count. No fields are kept, so the methods can be called in any order on one
 * instance. The masked, range and periodic filter classes extend this class and add their own
 * checks and getters.
 */
package com.calveria.ab.autosar21.api.swcomponenttemplate.communication.filter;

import autosar21.swcomponent.communication.filter.Always;
import autosar21.swcomponent.communication.filter.DataFilter;
import autosar21.swcomponent.communication.filter.Never;
import autosar21.swcomponent.communication.filter.NewIsDifferent;
import autosar21.swcomponent.communication.filter.NewIsEqual;
import autosar21.swcomponent.communication.filter.NewIsGreater;
import autosar21.swcomponent.communication.filter.NewIsGreaterOrEqual;
import autosar21.swcomponent.communication.filter.NewIsLess;
import autosar21.swcomponent.communication.filter.NewIsLessOrEqual;

import com.calveria.ab.autosar.api.swcomponenttemplate.communication.filter.IApiDataFilter;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;

import org.eclipse.emf.ecore.EObject;

/**
 * The api21 implementation class for DataFilter related entities,
 * implements the {@link IApiDataFilter} interface.
 */
public class Api21DataFilter implements IApiDataFilter {

	@Override
	public void assertInstanceOfDataFilter(EObject element) {
		// Passes the element and the expected class on to AutosarApiUtil; this method does no
		// check of its own.
		AutosarApiUtil.assertExpectedInstanceOf(element, DataFilter.class);
	}

	@Override
	public boolean isAlwaysFilter(EObject element) {
		// Class.isInstance returns false for null, so a null element gives false rather than an
		// exception; each is...Filter test below behaves the same way.
		return Always.class.isInstance(element);
	}

	@Override
	public boolean isInstanceOfDataFilter(Object element) {
		return DataFilter.class.isInstance(element);
	}

	@Override
	public boolean isNeverFilter(EObject element) {
		return Never.class.isInstance(element);
	}

	@Override
	public boolean isNewIsDifferentFilter(EObject element) {
		return NewIsDifferent.class.isInstance(element);
	}

	@Override
	public boolean isNewIsEqualFilter(EObject element) {
		return NewIsEqual.class.isInstance(element);
	}

	@Override
	public boolean isNewIsGreaterFilter(EObject element) {
		return NewIsGreater.class.isInstance(element);
	}

	@Override
	public boolean isNewIsGreaterOrEqualFilter(EObject element) {
		return NewIsGreaterOrEqual.class.isInstance(element);
	}

	@Override
	public boolean isNewIsLessFilter(EObject element) {
		return NewIsLess.class.isInstance(element);
	}

	@Override
	public boolean isNewIsLessOrEqualFilter(EObject element) {
		return NewIsLessOrEqual.class.isInstance(element);
	}

}
