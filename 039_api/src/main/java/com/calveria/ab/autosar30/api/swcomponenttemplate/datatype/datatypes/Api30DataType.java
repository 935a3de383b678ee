package com.calveria.ab.autosar30.api.swcomponenttemplate.datatype.datatypes;

import autosar3x.swcomponent.datatype.datatypes.Datatype;
import autosar3x.swcomponent.datatype.datatypes.DatatypesPackage;

import com.calveria.ab.autosar.api.swcomponenttemplate.datatype.datatypes.IApiDataType;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;
import com.calveria.ab.autosar30.api.genericstructure.infrastructure.identifiable.Api30ARElement;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * <p>
 * DataType is an abstract element of the SwComponentType module of schema.
 * </p>
 */
public class Api30DataType extends Api30ARElement implements IApiDataType {
	/**
	 * Asserts that {@link EObject} argument is of type {@link Datatype}.
	 *
	 * @param object to assert as {@link Datatype}
	 */
	public void assertInstanceOfDataType(EObject object) {
        // Accepts any subtype of Datatype, which includes the primitive and composite types of
        // this package.
        AutosarApiUtil.assertExpectedInstanceOf(object, Datatype.class);
	}

	/**
	 * <p>
	 * Checks whether the argument passed is an instance of type {@link Datatype}.
	 * </p>
	 * 
	 * @param object
	 * 			object to be tested as being a datatype
	 * @return
	 * 			true if the object specified is
	 *          {@link Datatype}, false otherwise
	 */
	public boolean isInstanceOfDataType(Object object) {
		// Null gives false, matching the other isInstanceOf checks.
		return object instanceof Datatype;
	}

	/**
	 * @return {@link EClass} of {@link Datatype}
	 */
	public EClass getEclass_DataType() {
		// Taken from the package singleton, so the same EClass is returned on every call.
		return DatatypesPackage.eINSTANCE.getDatatype();
	}

}
