/*
 * Common base for the 3.x primitive datatypes. It supplies the SwDataDefProps getter and the
 * PrimitiveType checks, and Api30BooleanType, Api30CharType, Api30IntegerType, Api30OpaqueType,
 * Api30RealType and Api30StringType add their own type-specific accessors on top. The getter
 * asserts through AutosarApiUtil before it casts, and the boolean check is its non-throwing
 * counterpart. No state is held.
 */
package com.calveria.ab.autosar30.api.swcomponenttemplate.datatype.datatypes;

import autosar3x.swcomponent.datatype.datatypes.PrimitiveType;

import com.calveria.ab.autosar.api.swcomponenttemplate.datatype.datatypes.IApiPrimitiveType;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;

import org.eclipse.emf.ecore.EObject;

/**
 * <p>
 * Defines basic data types of the AUTOSAR software component.
 * </p>
 */
public class Api30PrimitiveType extends Api30DataType implements IApiPrimitiveType {
	/**
	 * <p>
	 * Provides additional sw-data-def-properties information on the
	 * result of an EObject of type {@link PrimitiveType}.
	 * </p>
	 * 
	 * @param eObject EObject instance of {@link PrimitiveType}
	 * @return the SwDataDefProps of the object passed
	 */
	public EObject getSwDataDefProps(EObject eObject) {
	    // Inherited by the concrete primitive types, so the assertion accepts every PrimitiveType
	    // subclass, not only PrimitiveType itself.
	    assertInstanceOfPrimitiveType(eObject);
		// The properties object is returned just as the model holds it; nothing in it is
		// interpreted here.
		return ((PrimitiveType) eObject).getSwDataDefProps();
	}

	/**
	 * <p>
	 * Asserts whether the EOBject passed belongs to a {@link PrimitiveType}
	 * </p>
	 * 
	 * @param object to be tested whether it belongs to {@link PrimitiveType}
	 */
	public void assertInstanceOfPrimitiveType(EObject object) {
	    // Any subtype passes, which is why the subclasses can reuse getSwDataDefProps.
	    AutosarApiUtil.assertExpectedInstanceOf(object, PrimitiveType.class);
	}

	@Override
	public boolean isInstanceOfPrimitiveType(Object object) {
		// Null gives false.
		return object instanceof PrimitiveType;
	}

}
