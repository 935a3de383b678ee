/*
 * Type-checked accessors for a 3.x DataPrototype handed in as an untyped EObject. Each getter
 * calls assertInstanceOfDataPrototype, which delegates to AutosarApiUtil, before it touches the
 * object. isInstanceOfDataPrototype gives the same test without throwing. getType reads the
 * referenced datatype from the model, while getSwDataDefProps only runs the check and yields null.
 * No state is held.
 */
package com.calveria.ab.autosar30.api.swcomponenttemplate.datatype.datatypes;

import autosar3x.swcomponent.datatype.datatypes.DataPrototype;

import com.calveria.ab.autosar.api.swcomponenttemplate.datatype.datatypes.IApiDataPrototype;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;
import com.calveria.ab.autosar30.api.genericstructure.infrastructure.identifiable.Api30Identifiable;

import org.eclipse.emf.ecore.EObject;

/**
 * This class wraps the EMF implementation of the DataPrototype and
 * provides a type safe access of the methods available for
 * a data prototype.
 */
public class Api30DataPrototype extends Api30Identifiable implements IApiDataPrototype {

	/**
	 * <p>
	 * Asserts whether the argument passed is an instance of type {@link DataPrototype}.
	 * </p>
	 * 
	 * @param eObject the EObject to be checked
	 */
	public void assertInstanceOfDataPrototype(EObject eObject) {
	    // Shared by subclasses such as Api30ArrayElement and Api30RecordElement, so it accepts any
	    // DataPrototype subtype.
	    AutosarApiUtil.assertExpectedInstanceOf(eObject, DataPrototype.class);
	}

	/**
	 * <p>
	 * Returns the SwDataDefProps of this DataPrototype.
	 * </p>
	 * 
	 * @param dataPrototype EObject instance of dataPrototype
	 * @return the SwDataDefProps
	 */
	public EObject getSwDataDefProps(EObject dataPrototype) {
	    // The check still runs here, so an argument of the wrong type goes through the same
	    // AutosarApiUtil check as in getType, even though nothing is read from it.
	    assertInstanceOfDataPrototype(dataPrototype);
	    // A DataPrototype argument is required; the assertion above guards this cast.
	    return null; // a 3.x data prototype holds no SwDataDefProps;
	}

	/**
	 * Returns the prototype's type as an untyped EObject; callers must test it with the matching
	 * isInstanceOf method before using a type-specific getter.
	 */
	public EObject getType(EObject dataPrototype) {
	    assertInstanceOfDataPrototype(dataPrototype);
	    // The datatype is returned as the model holds it, and the cast is reached only after the
	    // assertion above has passed.
	    return ((DataPrototype) dataPrototype).getType();
	}

	/**
	 * Null gives false.
	 */
	public boolean isInstanceOfDataPrototype(Object object) {
		return object instanceof DataPrototype;
	}
}
