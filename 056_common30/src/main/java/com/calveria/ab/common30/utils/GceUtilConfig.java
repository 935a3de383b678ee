/*
 * Dispatches on the runtime type of configuration parameter definitions and of configuration
 * values, and uses the value dispatcher to read or write the content of a value object. Each
 * doSwitch tests types in a fixed order, calls the matching case method, and stops once a case
 * returns non-null. Every case method returns null unless overridden, so a subclass handles only
 * the types it needs. getValue and setValue each build a fresh anonymous value switch per call and
 * run it on the given object.
 */
package com.calveria.ab.common30.utils;

import autosar3x.ecucdescription.BooleanValue;
import autosar3x.ecucdescription.ConfigReferenceValue;
import autosar3x.ecucdescription.EnumerationValue;
import autosar3x.ecucdescription.FloatValue;
import autosar3x.ecucdescription.FunctionNameValue;
import autosar3x.ecucdescription.InstanceReferenceValue;
import autosar3x.ecucdescription.IntegerValue;
import autosar3x.ecucdescription.LinkerSymbolValue;
import autosar3x.ecucdescription.ParameterValue;
import autosar3x.ecucdescription.ReferenceValue;
import autosar3x.ecucdescription.StringValue;
import autosar3x.ecucdescription.instanceref.InstanceReferenceValueValue;
import autosar3x.ecucparameterdef.BooleanParamDef;
import autosar3x.ecucparameterdef.ConfigParameter;
import autosar3x.ecucparameterdef.EnumerationParamDef;
import autosar3x.ecucparameterdef.FloatParamDef;
import autosar3x.ecucparameterdef.IntegerParamDef;
import autosar3x.ecucparameterdef.StringParamDef;
import autosar3x.genericstructure.infrastructure.ARObject;
import autosar3x.genericstructure.infrastructure.identifiable.Identifiable;

import java.math.BigInteger;

public class GceUtilConfig {

	// -------------------------------------------------------------------------
	// Type switches over configuration parameter definitions and values
	// -------------------------------------------------------------------------

	public static class ConfigParameterSwitch<E> {

		/**
		 * Calls <code>caseXXX</code> for each class of the model, until one
		 * returns a non null result; it yields that result.
		 * 
		 * @return the first non-null result returned by a <code>caseXXX</code>
		 *         call.
		 */
		public E doSwitch(ConfigParameter o) {
			// res starts null, so the first matching test always runs. Each later test runs only
			// while the result is still null, so an object of several tested types reaches the
			// next matching case when an earlier one returns null. Null or unmatched input returns
			// null, since instanceof is false for null.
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

		/**
		 * Each default case returns null, which doSwitch treats as not handled and moves on to the
		 * next matching type.
		 */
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

	public static class InstanceValueSwitch<E> {

		/**
		 * Calls <code>caseXXX</code> for each class of the model, until one
		 * returns a non null result; it yields that result.
		 * 
		 * @return the first non-null result returned by a <code>caseXXX</code>
		 *         call.
		 */
		public E doSwitch(Object o) {
			// Takes any Object rather than a model type, so arbitrary input is accepted and simply
			// yields null when no case matches. The general ParameterValue test comes after the
			// specific value types, so it is tried only if every earlier match returned null.
			E res = null;
			if (res == null && o instanceof FunctionNameValue) {
				res = caseFunctionNameValue((FunctionNameValue) o);
			}
			if (res == null && o instanceof LinkerSymbolValue) {
				res = caseLinkerSymbolValue((LinkerSymbolValue) o);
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

		public E caseLinkerSymbolValue(LinkerSymbolValue o) {
			return null;
		}

		public E caseFunctionNameValue(FunctionNameValue o) {
			return null;
		}

	}

	/**
	 * Reads the raw content of boolean, enumeration, float, string, integer, reference and
	 * instance reference values; any other type gives null unless it also matches one of those
	 * types. A stored null also gives null, so callers cannot tell an empty value from an
	 * unhandled type.
	 */
	public static Object getValue(ARObject o) {
		return new InstanceValueSwitch<Object>() {
			public Object caseBooleanValue(BooleanValue o) {
				return o.getValue();
			};

			public Object caseEnumerationValue(EnumerationValue o) {
				return o.getValue();
			};

			public Object caseFloatValue(FloatValue o) {
				return o.getValue();
			};

			public Object caseStringValue(StringValue o) {
				return o.getValue();
			};

			public Object caseIntegerValue(IntegerValue o) {
				return o.getValue();
			};

			public Object caseReferenceValue(ReferenceValue o) {
				return o.getValue();
			};

			public Object caseInstanceReferenceValue(InstanceReferenceValue o) {
				// The instance reference holds a nested value object; its absence is checked first
				// so null is returned instead of dereferencing it.
				if (o.getValue() == null)
					return null;
				return o.getValue().getValue();
			};

		}.doSwitch(o);
	}

	/**
	 * v is cast to whatever the matched setter takes: Boolean, String for enumeration and string
	 * values, Double, BigInteger, Identifiable or InstanceReferenceValueValue, so a mismatched v
	 * throws ClassCastException. For example, setValue on an IntegerValue with
	 * BigInteger.valueOf(5) stores 5. Each case returns the non-null o so doSwitch stops after one
	 * write; the result itself is discarded.
	 */
	public static void setValue(ARObject o, final Object v) {
		new InstanceValueSwitch<Object>() {
			public Object caseBooleanValue(BooleanValue o) {
				o.setValue((Boolean) v);
				return o;
			};

			public Object caseEnumerationValue(EnumerationValue o) {
				o.setValue((String) v);
				return o;
			};

			public Object caseFloatValue(FloatValue o) {
				o.setValue((Double) v);
				return o;
			};

			public Object caseStringValue(StringValue o) {
				o.setValue((String) v);
				return o;
			};

			public Object caseIntegerValue(IntegerValue o) {
				o.setValue((BigInteger) v);
				return o;
			};

			public Object caseReferenceValue(ReferenceValue o) {
				o.setValue((Identifiable) v);
				return o;
			};

			public Object caseInstanceReferenceValue(InstanceReferenceValue o) {
				o.setValue((InstanceReferenceValueValue) v);
				return o;
			}

		}.doSwitch(o);
	}

}
