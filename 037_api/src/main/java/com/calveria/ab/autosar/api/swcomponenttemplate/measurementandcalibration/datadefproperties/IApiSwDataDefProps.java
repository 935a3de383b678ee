/*
 * Describes software data definition properties elements. It declares getters for only two
 * features, the computation method and the invalid value, both returned as EObjects and read from
 * the element passed in. The nested names interface lists many more features by string.
 */
package com.calveria.ab.autosar.api.swcomponenttemplate.measurementandcalibration.datadefproperties;

import com.calveria.ab.autosar.api.genericstructure.infrastructure.IApiARObject;

import org.eclipse.emf.ecore.EObject;

public interface IApiSwDataDefProps extends IApiARObject {
	public static final String TYPE_NAME = "SwDataDefProps";
	public void assertInstanceOfSwDataDefProps(EObject current);
	public boolean isInstanceOfSwDataDefProps(Object objectToTest);
	public EObject getCompuMethod(EObject current);
	/**
	 * Returns an EObject, not a primitive, so the invalid value is itself a model element.
	 */
	public EObject getInvalidValue(EObject current);
	/**
	 * Holds 23 feature name strings on top of the inherited ones; only compuMethod and
	 * invalidValue have getters in this interface, and the other features can be referred to by
	 * these names.
	 */
	public interface IFeaturesNames extends IApiARObject.IFeaturesNames {
		public static final String swCalprm = "swCalprm";
		public static final String swVariable = "swVariable";
		public static final String measurable = "measurable";
		public static final String primitiveType = "primitiveType";
		public static final String dataPrototype = "dataPrototype";
		public static final String invalidValue = "invalidValue";
		public static final String swAddrMethod = "swAddrMethod";
		public static final String baseType = "baseType";
		public static final String swBitRepresentation = "swBitRepresentation";
		public static final String swCalibrationAccess = "swCalibrationAccess";
		public static final String swValueBlockSize = "swValueBlockSize";
		public static final String swCalprmAxisSet = "swCalprmAxisSet";
		public static final String swTextProps = "swTextProps";
		public static final String swCodeSyntax = "swCodeSyntax";
		public static final String compuMethod = "compuMethod";
		public static final String dataConstr = "dataConstr";
		public static final String swDataDependency = "swDataDependency";
		public static final String swHostVariable = "swHostVariable";
		public static final String swImplPolicy = "swImplPolicy";
		public static final String swPointer = "swPointer";
		public static final String swRecordLayout = "swRecordLayout";
		public static final String unit = "unit";
		public static final String swVariableAccessImplPolicy = "swVariableAccessImplPolicy";
	}
}
