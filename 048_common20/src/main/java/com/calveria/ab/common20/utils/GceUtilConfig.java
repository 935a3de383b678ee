/*
 * Reads and writes the value of AUTOSAR configuration values by dispatching on their runtime type.
 * Each switch class tests the argument against a fixed list of types in order and calls the
 * matching case method, and every case method returns null by default. getValue and setValue
 * override only the cases they handle with anonymous subclasses of InstanceValueSwitch. A type
 * that has no override yields null from getValue and is left unchanged by setValue.
 */
package com.calveria.ab.common20.utils;

import autosar20.ecucdescription.BooleanValue;
import autosar20.ecucdescription.ConfigReferenceValue;
import autosar20.ecucdescription.EnumerationValue;
import autosar20.ecucdescription.FloatValue;
import autosar20.ecucdescription.FunctionNameValue;
import autosar20.ecucdescription.InstanceReferenceValue;
import autosar20.ecucdescription.IntegerValue;
import autosar20.ecucdescription.ParameterValue;
import autosar20.ecucdescription.ReferenceValue;
import autosar20.ecucdescription.StringValue;
import autosar20.ecucdescription.instanceref.InstanceReferenceValueValue;
import autosar20.ecucparameterdef.BooleanParamDef;
import autosar20.ecucparameterdef.ConfigParameter;
import autosar20.ecucparameterdef.EnumerationParamDef;
import autosar20.ecucparameterdef.FloatParamDef;
import autosar20.ecucparameterdef.IntegerParamDef;
import autosar20.ecucparameterdef.StringParamDef;
import autosar20.genericstructure.infrastructure.ARObject;
import autosar20.genericstructure.infrastructure.Identifiable;
import autosar20.util.Autosar20Factory;

import java.math.BigInteger;

public class GceUtilConfig {

	public static class ConfigParameterSwitch<E> {

		/**
		 * A case runs only while the result is still null, so the first case that returns non-null
		 * wins. A null result lets the later type tests run on the same object. If no type
		 * matches, including when o is null, the result is null.
		 */
		public E doSwitch(ConfigParameter o) {
			E res = null;
			if (res == null && o instanceof BooleanParamDef) {
				res = caseBooleanParamDef((BooleanParamDef) o);
			}
			if (res == null && o instanceof EnumerationParamDef) {
				res = caseEnumerationParamDef((EnumerationParamDef) o);
			}
			if (res == null && o instanceof FloatParamDef) {
				res = caseFloatParamDef((FloatParamDef) o);
			}
			if (res == null && o instanceof IntegerParamDef) {
				res = caseIntegerParamDef((IntegerParamDef) o);
			}
			if (res == null && o instanceof StringParamDef) {
				res = caseStringParamDef((StringParamDef) o);
			}
			return res;
		}

		public E caseStringParamDef(StringParamDef o) {
			return null;
		}

		public E caseIntegerParamDef(IntegerParamDef o) {
			return null;
		}

		public E caseFloatParamDef(FloatParamDef o) {
			return null;
		}

		public E caseEnumerationParamDef(EnumerationParamDef o) {
			return null;
		}

		public E caseBooleanParamDef(BooleanParamDef o) {
			return null;
		}
	}

	/**
	 * Takes Object rather than a common base type, so any value can be passed and types that match
	 * no test yield null.
	 */
	public static class InstanceValueSwitch<E> {

		public E doSwitch(Object o) {
			E res = null;
			if (res == null && o instanceof FunctionNameValue) {
				res = caseFunctionNameValue((FunctionNameValue) o);
			}
			if (res == null && o instanceof StringValue) {
				res = caseStringValue((StringValue) o);
			}
			if (res == null && o instanceof IntegerValue) {
				res = caseIntegerValue((IntegerValue) o);
			}
			if (res == null && o instanceof FloatValue) {
				res = caseFloatValue((FloatValue) o);
			}
			if (res == null && o instanceof FloatValue) {
				res = caseFloatValue((FloatValue) o);
			}
			if (res == null && o instanceof EnumerationValue) {
				res = caseEnumerationValue((EnumerationValue) o);
			}
			if (res == null && o instanceof BooleanValue) {
				res = caseBooleanValue((BooleanValue) o);
			}
			// ParameterValue is tested after the concrete value types, so it is reached only when
			// those cases returned null or did not match.
			if (res == null && o instanceof ParameterValue) {
				res = caseParameterValue((ParameterValue) o);
			}
			if (res == null && o instanceof InstanceReferenceValue) {
				res = caseInstanceReferenceValue((InstanceReferenceValue) o);
			}
			if (res == null && o instanceof ReferenceValue) {
				res = caseReferenceValue((ReferenceValue) o);
			}
			if (res == null && o instanceof ConfigReferenceValue) {
				res = caseConfigReferenceValue((ConfigReferenceValue) o);
			}
			return res;
		}

		public E caseConfigReferenceValue(ConfigReferenceValue o) {
			return null;
		}

		public E caseReferenceValue(ReferenceValue o) {
			return null;
		}

		public E caseInstanceReferenceValue(InstanceReferenceValue o) {
			return null;
		}

		public E caseParameterValue(ParameterValue o) {
			return null;
		}

		public E caseBooleanValue(BooleanValue o) {
			return null;
		}

		public E caseEnumerationValue(EnumerationValue o) {
			return null;
		}

		public E caseFloatValue(FloatValue o) {
			return null;
		}

		public E caseIntegerValue(IntegerValue o) {
			return null;
		}

		public E caseStringValue(StringValue o) {
			return null;
		}

		public E caseFunctionNameValue(FunctionNameValue o) {
			return null;
		}
	}

	/**
	 * Returns the value exactly as the model stores it, with no conversion. For example, an
	 * IntegerValue gives its BigInteger and a ReferenceValue gives its referenced Identifiable.
	 * Types without an override, such as FunctionNameValue, ConfigReferenceValue or a plain
	 * ParameterValue, give null.
	 */
	public static Object getValue(ARObject o) {
		return new InstanceValueSwitch<Object>() {

			@Override
			public Object caseBooleanValue(BooleanValue o) {
				return o.getValue();
			}

			@Override
			public Object caseEnumerationValue(EnumerationValue o) {
				return o.getValue();
			}

			@Override
			public Object caseFloatValue(FloatValue o) {
				return o.getValue();
			}

			@Override
			public Object caseStringValue(StringValue o) {
				return o.getValue();
			}

			@Override
			public Object caseIntegerValue(IntegerValue o) {
				return o.getValue();
			}

			@Override
			public Object caseReferenceValue(ReferenceValue o) {
				return o.getValue();
			}

			@Override
			public Object caseInstanceReferenceValue(InstanceReferenceValue o) {
				if (o.getValue() == null)
					return null;
				return o.getValue();
			}
		}.doSwitch(o);
	}

	/**
	 * The type of v must match the target: Boolean, String, Double, BigInteger or Identifiable.
	 * Otherwise the cast throws ClassCastException before anything is set. A null v passes every
	 * cast.
	 */
	public static void setValue(ARObject o, final Object v) {
		new InstanceValueSwitch<Object>() {

			@Override
			public Object caseBooleanValue(BooleanValue o) {
				// Returning the object instead of null stops doSwitch from running any later case
				// on the same object.
				o.setValue((Boolean) v);
				return o;
			}

			@Override
			public Object caseEnumerationValue(EnumerationValue o) {
				o.setValue((String) v);
				return o;
			};

			@Override
			public Object caseFloatValue(FloatValue o) {
				o.setValue((Double) v);
				return o;
			}

			@Override
			public Object caseStringValue(StringValue o) {
				o.setValue((String) v);
				return o;
			}

			@Override
			public Object caseIntegerValue(IntegerValue o) {
				// Only BigInteger is accepted, so an Integer or Long must be converted by the
				// caller first.
				o.setValue((BigInteger) v);
				return o;
			}

			@Override
			public Object caseReferenceValue(ReferenceValue o) {
				o.setValue((Identifiable) v);
				return o;
			}

			@Override
			public Object caseInstanceReferenceValue(InstanceReferenceValue o) {
				// An InstanceReferenceValueValue is set directly. Any other v is wrapped in a new
				// InstanceReferenceValueValue.
				if (v instanceof InstanceReferenceValueValue) {
					o.setValue((InstanceReferenceValueValue) v);
				} else {
					// The new wrapper replaces the previous value before its reference is set.
					// When v is neither null nor an Identifiable, the wrapper is left with no
					// identifiable.
					InstanceReferenceValueValue instanceReferenceValueValue = Autosar20Factory.eINSTANCE.createInstanceReferenceValueValue();
					o.setValue(instanceReferenceValueValue);
					if (v instanceof Identifiable) {
						instanceReferenceValueValue.setIdentifiable((Identifiable) v);
					}
					// Covers the null case, giving a wrapper that holds no identifiable.
					if (v == null) {
						instanceReferenceValueValue.setIdentifiable(null);
					}
				}
				return o;
			}
		}.doSwitch(o);
	}

}
