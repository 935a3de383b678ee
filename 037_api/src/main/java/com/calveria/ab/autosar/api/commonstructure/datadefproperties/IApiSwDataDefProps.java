/*
 * Declares the type name and the full set of feature-name strings for SwDataDefProps elements,
 * with no accessor methods. Code that reads or writes these properties looks features up by these
 * names. The constants are compile-time constants, so Java copies their values into each class
 * that uses them. Changing a string here therefore takes effect elsewhere only after those callers
 * are recompiled.
 */
package com.calveria.ab.autosar.api.commonstructure.datadefproperties;

import com.calveria.ab.autosar.api.genericstructure.infrastructure.identifiable.IApiARElement;

public interface IApiSwDataDefProps extends IApiARElement {

	String TYPE_NAME = "SwDataDefProps";

	/**
	 * 33 constants; each value equals its constant's name, so a feature can be located by spelling
	 * the constant name as a string.
	 */
	interface IFeaturesNames extends IApiARElement.IFeaturesNames {
		static final String primitiveType = "primitiveType";
		static final String dataPrototype = "dataPrototype";
		static final String swCalprm = "swCalprm";
		static final String swVariable = "swVariable";
		static final String swCalprmImpl = "swCalprmImpl";
		static final String swCalprmPrototype = "swCalprmPrototype";
		static final String swVariablePrototype = "swVariablePrototype";
		static final String swClassImpl = "swClassImpl";
		static final String swVariableImpl = "swVariableImpl";
		static final String swClassInstance = "swClassInstance";
		static final String swServiceArg = "swServiceArg";
		static final String annotations = "annotations";
		static final String swAddrMethod = "swAddrMethod";
		static final String baseType = "baseType";
		static final String swBitRepresentation = "swBitRepresentation";
		static final String swCalibrationAccess = "swCalibrationAccess";
		static final String swValueBlockSize = "swValueBlockSize";
		static final String swCalprmAxisSet = "swCalprmAxisSet";
		static final String swTextProps = "swTextProps";
		static final String swClassAttrImpl = "swClassAttrImpl";
		static final String swClass = "swClass";
		static final String swCodeSyntax = "swCodeSyntax";
		static final String compuMethod = "compuMethod";
		static final String dataConstr = "dataConstr";
		static final String swDataDependency = "swDataDependency";
		static final String displayFormat = "displayFormat";
		static final String invalidValue = "invalidValue";
		static final String swHostVariable = "swHostVariable";
		static final String swImplPolicy = "swImplPolicy";
		static final String swPointer = "swPointer";
		static final String swRecordLayout = "swRecordLayout";
		static final String unit = "unit";
		static final String swVariableAccessImplPolicy = "swVariableAccessImplPolicy";
	} // IFeaturesNames


}
