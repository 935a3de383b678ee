/*
 * Type-dispatch helpers let callers read or write the value held by a configuration parameter or
 * reference value without testing its concrete type. Each switch class tests its argument against
 * a fixed list of instanceof checks and calls the case method that matches. The base case methods
 * return null, and a null result lets the next matching check run. getValue and setValue each
 * build an anonymous InstanceValueSwitch that overrides only the cases they handle, so any other
 * value object gives null or is left unchanged.
 */
package com.calveria.ab.common21.utils;

import autosar21.ecucdescription.BooleanValue;
import autosar21.ecucdescription.ConfigReferenceValue;
import autosar21.ecucdescription.EnumerationValue;
import autosar21.ecucdescription.FloatValue;
import autosar21.ecucdescription.FunctionNameValue;
import autosar21.ecucdescription.InstanceReferenceValue;
import autosar21.ecucdescription.IntegerValue;
import autosar21.ecucdescription.LinkerSymbolValue;
import autosar21.ecucdescription.ParameterValue;
import autosar21.ecucdescription.ReferenceValue;
import autosar21.ecucdescription.StringValue;
import autosar21.ecucdescription.instanceref.InstanceReferenceValueValue;
import autosar21.ecucparameterdef.BooleanParamDef;
import autosar21.ecucparameterdef.ConfigParameter;
import autosar21.ecucparameterdef.EnumerationParamDef;
import autosar21.ecucparameterdef.FloatParamDef;
import autosar21.ecucparameterdef.IntegerParamDef;
import autosar21.ecucparameterdef.StringParamDef;
import autosar21.genericstructure.infrastructure.ARObject;
import autosar21.genericstructure.infrastructure.identifiable.Identifiable;
import autosar21.util.Autosar21Factory;

import java.math.BigInteger;

public class GceUtilConfig {

	/**
	 * Subclasses override only the cases they need; an unhandled definition type or a null
	 * argument makes doSwitch return null.
	 */
	public static class ConfigParameterSwitch<E> {

		public E doSwitch(ConfigParameter o){
			E res = null;
			// Checks run from top to bottom and stop only once a case returns non-null, so an
			// object matching several types reaches a later case only when the earlier ones
			// returned null.
			if( res==null && o instanceof BooleanParamDef ){
				res = caseBooleanParamDef((BooleanParamDef)o);
			}
			if( res==null && o instanceof EnumerationParamDef ){
				res = caseEnumerationParamDef((EnumerationParamDef)o);
			}
			if( res==null && o instanceof FloatParamDef ){
				res = caseFloatParamDef((FloatParamDef)o);
			}
			if( res==null && o instanceof IntegerParamDef ){
				res = caseIntegerParamDef((IntegerParamDef)o);
			}
			if( res==null && o instanceof StringParamDef ){
				res = caseStringParamDef((StringParamDef)o);
			}
			return res;
		}

		public E caseStringParamDef(StringParamDef o){ return null; }
		public E caseIntegerParamDef(IntegerParamDef o){ return null; }
		public E caseFloatParamDef(FloatParamDef o){ return null; }
		public E caseEnumerationParamDef(EnumerationParamDef o){ return null; }
		public E caseBooleanParamDef(BooleanParamDef o){ return null; }

	}

	public static class InstanceValueSwitch<E> {

		/**
		 * Accepts any Object; a null or unrelated argument fails every instanceof test and gives
		 * null.
		 */
		public E doSwitch(Object o){
			E res = null;
			if( res==null && o instanceof FunctionNameValue ){
				res = caseFunctionNameValue((FunctionNameValue)o);
			}
			if( res==null && o instanceof LinkerSymbolValue ){
				res = caseLinkerSymbolValue((LinkerSymbolValue)o);
			}
			if( res==null && o instanceof StringValue ){
				res = caseStringValue((StringValue)o);
			}
			if( res==null && o instanceof IntegerValue ){
				res = caseIntegerValue((IntegerValue)o);
			}
			if( res==null && o instanceof FloatValue ){
				res = caseFloatValue((FloatValue)o);
			}
			if( res==null && o instanceof FloatValue ){
				res = caseFloatValue((FloatValue)o);
			}
			if( res==null && o instanceof EnumerationValue ){
				res = caseEnumerationValue((EnumerationValue)o);
			}
			if( res==null && o instanceof BooleanValue ){
				res = caseBooleanValue((BooleanValue)o);
			}
			// ParameterValue and the reference types come after the specific value types, so they
			// see an object only if no earlier case produced a result.
			if( res==null && o instanceof ParameterValue ){
				res = caseParameterValue((ParameterValue)o);
			}
			if( res==null && o instanceof InstanceReferenceValue ){
				res = caseInstanceReferenceValue((InstanceReferenceValue)o);
			}
			if( res==null && o instanceof ReferenceValue ){
				res = caseReferenceValue((ReferenceValue)o);
			}
			if( res==null && o instanceof ConfigReferenceValue ){
				res = caseConfigReferenceValue((ConfigReferenceValue)o);
			}
			return res;
		}

		public E caseConfigReferenceValue(ConfigReferenceValue o){ return null; }
		public E caseReferenceValue(ReferenceValue o){ return null; }
		public E caseInstanceReferenceValue(InstanceReferenceValue o){ return null; }
		public E caseParameterValue(ParameterValue o){ return null; }
		public E caseBooleanValue(BooleanValue o){ return null; }
		public E caseEnumerationValue(EnumerationValue o){ return null; }
		public E caseFloatValue(FloatValue o){ return null; }
		public E caseIntegerValue(IntegerValue o){ return null; }
		public E caseStringValue(StringValue o){ return null; }
		public E caseLinkerSymbolValue(LinkerSymbolValue o){ return null; }
		public E caseFunctionNameValue(FunctionNameValue o){ return null; }

	}

	/**
	 * Inside each case the parameter o is shadowed by the narrowed value object. A null result can
	 * mean an unset value as well as an unsupported type.
	 */
	public static Object getValue(final ARObject o){
		return new InstanceValueSwitch<Object>(){

			@Override public Object caseBooleanValue(BooleanValue o){ return o.getValue(); }
			@Override public Object caseEnumerationValue(EnumerationValue o){ return o.getValue(); }
			@Override public Object caseFloatValue(FloatValue o){ return o.getValue(); }
			@Override public Object caseStringValue(StringValue o){ return o.getValue(); }
			@Override public Object caseIntegerValue(IntegerValue o){ return o.getValue(); }
			@Override public Object caseReferenceValue(ReferenceValue o){ return o.getValue(); }
			// A missing wrapper gives null, which also lets the remaining reference checks in
			// doSwitch run.
			@Override public Object caseInstanceReferenceValue(InstanceReferenceValue o){
				if(o.getValue()==null) return null;
				return o.getValue().getValue();
			}

		}.doSwitch(o);
	}

	/**
	 * A non-null v must already have the Java type the setter expects (Boolean, String, Double,
	 * BigInteger or Identifiable); any other type throws ClassCastException.
	 */
	public static void setValue(final ARObject o,final Object v){
		new InstanceValueSwitch<Object>(){

			// Returning o rather than null stops doSwitch, so no later matching case writes v a
			// second time.
			@Override public Object caseBooleanValue(BooleanValue o){ o.setValue((Boolean)v);return o; }
			@Override public Object caseEnumerationValue(EnumerationValue o){ o.setValue((String)v);return o; }
			@Override public Object caseFloatValue(FloatValue o){ o.setValue((Double)v);return o; }
			@Override public Object caseStringValue(StringValue o){ o.setValue((String)v);return o; }
			@Override public Object caseIntegerValue(IntegerValue o){ o.setValue((BigInteger)v);return o; }
			@Override public Object caseReferenceValue(ReferenceValue o){ o.setValue((Identifiable)v);return o; }
			@Override public Object caseInstanceReferenceValue(InstanceReferenceValue o){
				// A ready wrapper is installed as it is; any other v gets a fresh wrapper from the
				// factory, installed before its content is set.
				if( v instanceof InstanceReferenceValueValue ){
					o.setValue((InstanceReferenceValueValue) v);
				}
				else{
					InstanceReferenceValueValue instanceReferenceValueValue = Autosar21Factory.eINSTANCE.createInstanceReferenceValueValue();
					o.setValue(instanceReferenceValueValue);
					// An Identifiable v becomes the wrapper's target and a null v clears it. Any
					// other type leaves a new, empty wrapper, so setValue(ref, "x") drops the old
					// target.
					if( v instanceof Identifiable ){
						instanceReferenceValueValue.setValue( (Identifiable) v);
					}
					if( v==null ){
						instanceReferenceValueValue.setValue( null);
					}
				}
				return o;
			}

		}.doSwitch(o);
	}

}
