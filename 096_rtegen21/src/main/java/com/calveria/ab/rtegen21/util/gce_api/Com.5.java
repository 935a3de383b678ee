package com.calveria.ab.rtegen21.util.gce_api;

import autosar21.ecucdescription.Container;
import autosar21.ecucdescription.EnumerationValue;
import autosar21.ecucdescription.IntegerValue;
import autosar21.ecucdescription.ParameterValue;
import autosar21.ecucdescription.ReferenceValue;
import autosar21.ecucparameterdef.ConfigParameter;
import autosar21.ecucparameterdef.ConfigReference;
import autosar21.genericstructure.infrastructure.identifiable.Identifiable;
import autosar21.util.Autosar21Factory;

import com.calveria.ab.gce21.bswconfigapigen.java.GCE;
import com.calveria.ab.gce21.bswconfigapigen.java.GCEClass;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

/**
 * All nested wrappers share the single static gce helper for lookups and container creation.
 */
public class Com extends GCEClass {

	/** Shared helper for looking up and creating configuration elements. */
	static GCE gce = new GCE();

	/**
	 * GCE Configuration Class ComSignal - BEGIN
	 * */ 
	//#BEGIN 2876
	/**
	 * Class Definition for ComSignal.
	 * Symbolic name: ComSignal
	 */

	//#BEGIN 3479
	public static class ComSignal extends GCEClass {

		/** The configuration container.	*/ 
		private Container cComSignal;
		/**
		 * Each list mirrors one kind of content in cComSignal; the add and remove methods update
		 * both sides together.
		 */
		private List < ComSignalInternalDest > iComSignalInternalDest;
		private List < ComSignalRouteDest > iComSignalRouteDest;
		private List < ComTxDataInvalid > iComTxDataInvalid;
		private IntegerValue iComSignalHandleId;
		private List < IntegerValue > iComSignalInitValue;
		private IntegerValue iComSignalLength;
		private List < ComSignalProcessingEnum > iComSignalProcessing;
		/**
		 * Single-valued enum parameters are held as one wrapper; multi-valued ones use the lists
		 * above and below.
		 */
		private ComSignalPropertyEnum iComSignalProperty;
		private List < ComSignalTransferPropertyEnum > iComSignalTransferProperty;
		private ComSignalTypeEnum iComSignalType;
		private List < ReferenceValue > iComSignalGroupRef;
		private List < ReferenceValue > iComSignalNetworkSignalRef;

		/**
		 * Manages the ComSignalInternalDest class.
		 * */
		
		//#BEGIN 3251
		public ComSignalInternalDest addComSignalInternalDest() {
			/* Create the container contents */
			Container cont = gce.addContainer(this.cComSignal, "ComSignalInternalDest");
			// The sub-container is created in cComSignal before the wrapper exists, so it is part
			// of the configuration even if initialize later fails.
			ComSignalInternalDest obj = new ComSignalInternalDest();
			/* Add object to the list */
			iComSignalInternalDest.add(obj);
			// The container is assigned before initialize runs, so initialize receives a wrapper
			// that already refers to its container.
			obj.cComSignalInternalDest = cont;
			/* Call initialization for new created object. */
			//#JAVA_BEGIN 3142
			obj.initialize(cont, this);
			//#JAVA_END
			/* Return the new created object */
			return obj;
		}
		//#END 3251
		
		//#BEGIN 3140
		/**
		 * Remove the ComSignalInternalDest class at the specified position.
		 * @param index index of the object to remove
		 */
		public void removeComSignalInternalDest(int index) {
			/* Remove object from the list */
			Container old = iComSignalInternalDest.remove(index).getContainer();
			/* Remove object from the container contents */
			this.cComSignal.getSubContainers().remove(old);
		}
		//#END 3140
		
		/**
		 * Manages the ComSignalRouteDest class.
		 * */
		
		//#BEGIN 3251
		public ComSignalRouteDest addComSignalRouteDest() {
			/* Create the container contents */
			Container cont = gce.addContainer(this.cComSignal, "ComSignalRouteDest");
			// Same order as for the internal destination: container first, then the wrapper, the
			// list entry and initialize.
			ComSignalRouteDest obj = new ComSignalRouteDest();
			/* Add object to the list */
			iComSignalRouteDest.add(obj);
			obj.cComSignalRouteDest = cont;
			/* Call initialization for new created object. */
			//#JAVA_BEGIN 3142
			obj.initialize(cont, this);
			//#JAVA_END
			/* Return the new created object */
			return obj;
		}
		//#END 3251
		
		//#BEGIN 3140
		/**
		 * Remove the ComSignalRouteDest class at the specified position.
		 * @param index index of the object to remove
		 */
		public void removeComSignalRouteDest(int index) {
			/* Remove object from the list */
			Container old = iComSignalRouteDest.remove(index).getContainer();
			/* Remove object from the container contents */
			this.cComSignal.getSubContainers().remove(old);
		}
		//#END 3140
		
		/**
		 * Manages the ComTxDataInvalid class.
		 * */
		
		//#BEGIN 3251
		public ComTxDataInvalid addComTxDataInvalid() {
			/* Create the container contents */
			Container cont = gce.addContainer(this.cComSignal, "ComTxDataInvalid");
			// Same creation order as the other sub-container kinds; this signal is passed as the
			// parent to initialize.
			ComTxDataInvalid obj = new ComTxDataInvalid();
			/* Add object to the list */
			iComTxDataInvalid.add(obj);
			obj.cComTxDataInvalid = cont;
			/* Call initialization for new created object. */
			//#JAVA_BEGIN 3142
			obj.initialize(cont, this);
			//#JAVA_END
			/* Return the new created object */
			return obj;
		}
		//#END 3251
		
		//#BEGIN 3140
		/**
		 * Remove the ComTxDataInvalid class at the specified position.
		 * @param index index of the object to remove
		 */
		public void removeComTxDataInvalid(int index) {
			/* Remove object from the list */
			Container old = iComTxDataInvalid.remove(index).getContainer();
			/* Remove object from the container contents */
			this.cComSignal.getSubContainers().remove(old);
		}
		//#END 3140
		/**
		 * Manages the ComSignalHandleId parameter.
		 * */
		
		//#BEGIN 3260
		public Integer getComSignalHandleId() {
			// Returns null while the parameter has no value. BigInteger.intValue keeps only the
			// low 32 bits, so a stored value of 4294967301 (2^32 + 5) comes back as 5.
			if (iComSignalHandleId.getValue() == null)
				return null;
			return iComSignalHandleId.getValue().intValue();
		}

		public IntegerValue getComSignalHandleIdParameter() {
			return iComSignalHandleId;
		}

		public void setComSignalHandleId(BigInteger v) {
			iComSignalHandleId.setValue(v);
		}

		//#END 3260

		/**
		 * Manages the ComSignalInitValue parameter.
		 * */
		
		//#BEGIN 3263
		public Integer getComSignalInitValue(int index) {
			// Null when the indexed init value is unset; otherwise truncated to int like the
			// handle id. An index outside the list throws IndexOutOfBoundsException.
			if (iComSignalInitValue.get(index).getValue() == null)
				return null;
			return iComSignalInitValue.get(index).getValue().intValue();
		}

		public IntegerValue getComSignalInitValueParameter(int index) {
			return iComSignalInitValue.get(index);
		}

		public List<IntegerValue> getComSignalInitValue() {
			// Returns the live list. Adding or removing through it bypasses cComSignal, so the two
			// collections drift apart.
			return iComSignalInitValue;
		}

		public void setComSignalInitValue(int index, BigInteger v) {
			iComSignalInitValue.get(index).setValue(v);
		}

		//#END 3263

		//#BEGIN 3265
		public void removeComSignalInitValue(int index) {
			// Removes from the wrapper list first, then the same object from the parent's
			// parameter values by identity. Both collections must hold that instance, or the
			// container keeps a stale entry.
			ParameterValue old = iComSignalInitValue.remove(index);
			cComSignal.getParameterValues().remove(old);
		}
		//#END 3265

		//#BEGIN 3267
		public IntegerValue addComSignalInitValue() {		
			/* Create a new configuration parameter instance */
			IntegerValue newConfig = Autosar21Factory.eINSTANCE.createIntegerValue();
			/* Search the child configuration parameter definition */
			ConfigParameter cp = gce.findConfigParameter(cComSignal.getDefinition().getParameters(), "ComSignalInitValue");
			/* Assign the configuration parameter definition to the new created child */
			newConfig.setDefinition(cp);
			/* Add the new created object to the parents list */
			cComSignal.getParameterValues().add(newConfig);
			/* Add the child object to the list */
			iComSignalInitValue.add(newConfig);
			return newConfig;
		}
		//#END 3267
		/**
		 * Manages the ComSignalLength parameter.
		 * */
		
		//#BEGIN 3260
		public Integer getComSignalLength() {
			// Same conversion as the handle id: null when unset, and values outside the int range
			// are truncated to their low 32 bits.
			if (iComSignalLength.getValue() == null)
				return null;
			return iComSignalLength.getValue().intValue();
		}

		public IntegerValue getComSignalLengthParameter() {
			return iComSignalLength;
		}

		public void setComSignalLength(BigInteger v) {
			iComSignalLength.setValue(v);
		}

		//#END 3260

		/**
		 * Manages the ComSignalProcessing parameter.
		 * */
		
		//#BEGIN 3022
		public static class ComSignalProcessingEnum extends GCEClass {
			
			/** Enumeration literal. */
			private static String Deferred = "Deferred";
			private static String Immediate = "Immediate";

			/** Private enumeration value. */
			private String value;
			
			/** Enumeration instance. */
			private EnumerationValue iInstance;

			//#JAVA_BEGIN 3055
			private static List<ComSignalProcessingEnum> createFrom(Container md) {
				List<ComSignalProcessingEnum> result = new ArrayList<ComSignalProcessingEnum>();
			    // One wrapper is built per EnumerationValue found, so a parameter given several
			    // times yields several wrappers, and none yields an empty list.
			    List<EnumerationValue> evs = gce.findEnumParameters(md, "ComSignalProcessing");
			    for (EnumerationValue ev : evs) {
			        ComSignalProcessingEnum obj = new ComSignalProcessingEnum();
			        obj.iInstance = ev;
					// The wrapper's value is set only when the stored literal is exactly
					// "Deferred" or "Immediate". A null or any other literal leaves value null
					// while iInstance is still attached.
					String val = obj.iInstance.getValue();
			     	if (val != null && val.equals(Deferred))
			     		obj.value = Deferred;
			     	if (val != null && val.equals(Immediate))
			     		obj.value = Immediate;
			        result.add(obj);
			    }
			    return result;
			}
			//#JAVA_END

			//#BEGIN 3027
			public static String Deferred(){
				return Deferred;
			}
			//#END 3027
			
			//#BEGIN 3027
			public static String Immediate(){
				return Immediate;
			}
			//#END 3027
			
			//#BEGIN 3031
			/**
			 * Tests whether this object equals to another one. Two objects can be considered equal,
			 * if their values are equal.
			 * @param o The other object to test with.
			 * @return True if the other object has the same value. False otherwise.
			 */
			@Override
			public boolean equals(Object o){
				if ( o instanceof ComSignalProcessingEnum) {
					// Equality compares the decoded literal, not the underlying EnumerationValue,
					// so wrappers of two different parameter instances holding the same literal
					// are equal. This requires value to be set.
					return this.value.equals(((ComSignalProcessingEnum)o).value);
				}
				return false;
			}
			//#END 3031

			//#BEGIN 3033
			/**
			 * Returns the hashcode of this object. 
			 * @return The hashcode of the value field.
			 */
			@Override
			public int hashCode() {
				// Kept consistent with equals by hashing the same value field, which must be
				// non-null here.
				return this.value.hashCode();
			}
			//#END 3033

			//#BEGIN 3035
			/**
			 * @return Returns the value.
			 */
			public String getValue() {
				return value;
			}

			/**
			 * @param val The value to set.
			 */
			public void setValue(String val) {
				// Only the listed literals reach the underlying parameter; any other string is
				// ignored without error. Only iInstance is written, and the cached value field
				// keeps what createFrom decoded.
				if(val.equals(Deferred))
					iInstance.setValue(val);
				if(val.equals(Immediate))
					iInstance.setValue(val);
			}
			//#END 3035
		}
		//#END 3022

		//#BEGIN 3270
		public ComSignalProcessingEnum getComSignalProcessing(int index) {
			return iComSignalProcessing.get(index);
		}

		public List<ComSignalProcessingEnum> getComSignalProcessing() {
			return iComSignalProcessing;
		}

		/**
		 * The index selects the wrapper in list order; an invalid index throws before any value is
		 * written.
		 */
		public void setComSignalProcessing(int index, String v) {
			iComSignalProcessing.get(index).setValue(v);
		}

		//#END 3270

		//#BEGIN 3273
		public void removeComSignalProcessing(int index) {
			// The wrapper is dropped from the list and its EnumerationValue from the parent. The
			// two lists need not share index order, so removal uses the instance, not the index.
			ComSignalProcessingEnum old = iComSignalProcessing.remove(index);
			cComSignal.getParameterValues().remove(old.iInstance);
		}
		//#END 3273

		//#BEGIN 3275
		public ComSignalProcessingEnum addComSignalProcessing() {
			/* Create a new configuration parameter instance */
			EnumerationValue newConfig = Autosar21Factory.eINSTANCE.createEnumerationValue();
			/* Search the child configuration parameter definition */
			ConfigParameter cp = gce.findConfigParameter(cComSignal.getDefinition().getParameters(), "ComSignalProcessing");
			/* Assign the configuration parameter definition to the new created child */
			newConfig.setDefinition(cp);
			/* Add the new created object to the parents list */
			cComSignal.getParameterValues().add(newConfig);
			/* Create the wrapper for the enumeration parameter */
			ComSignalProcessingEnum obj = new ComSignalProcessingEnum();
			// The new wrapper has no decoded value yet, because newConfig holds no literal;
			// getValue returns null until a wrapper is rebuilt from the container.
			obj.iInstance = newConfig;
			/* Add the child object to the list */
			iComSignalProcessing.add(obj);
			return obj;
		}
		//#END 3275
		/**
		 * Manages the ComSignalProperty parameter.
		 * */
		
		//#BEGIN 3022
		public static class ComSignalPropertyEnum extends GCEClass {
			
			/** Enumeration literal. */
			private static String ReceiveUnqueuedExternal = "ReceiveUnqueuedExternal";
			private static String ReceiveUnqueuedInternal = "ReceiveUnqueuedInternal";
			private static String SendStaticExternal = "SendStaticExternal";
			private static String SendStaticInternal = "SendStaticInternal";

			/** Private enumeration value. */
			private String value;
			
			/** Enumeration instance. */
			private EnumerationValue iInstance;

			//#JAVA_BEGIN 3032
			private static ComSignalPropertyEnum createFrom(Container md) {
				ComSignalPropertyEnum obj = new ComSignalPropertyEnum();
			    obj.iInstance = gce.findEnumParameter(md, "ComSignalProperty");
				// A null literal returns early with value unset. An unrecognised literal also
				// falls through every test and leaves value null.
				String val = obj.iInstance.getValue();
				if(val == null) return obj;
			 	if(val.equals(ReceiveUnqueuedExternal))
			 		obj.value = ReceiveUnqueuedExternal;
			 	if(val.equals(ReceiveUnqueuedInternal))
			 		obj.value = ReceiveUnqueuedInternal;
			 	if(val.equals(SendStaticExternal))
			 		obj.value = SendStaticExternal;
			 	if(val.equals(SendStaticInternal))
			 		obj.value = SendStaticInternal;
			    
			    return obj; 
			}
			//#JAVA_END

			//#BEGIN 3027
			public static String ReceiveUnqueuedExternal(){
				return ReceiveUnqueuedExternal;
			}
			//#END 3027
			
			//#BEGIN 3027
			public static String ReceiveUnqueuedInternal(){
				return ReceiveUnqueuedInternal;
			}
			//#END 3027
			
			//#BEGIN 3027
			public static String SendStaticExternal(){
				return SendStaticExternal;
			}
			//#END 3027
			
			//#BEGIN 3027
			public static String SendStaticInternal(){
				return SendStaticInternal;
			}
			//#END 3027
			
			//#BEGIN 3031
			/**
			 * Tests whether this object equals to another one. Two objects can be considered equal,
			 * if their values are equal.
			 * @param o The other object to test with.
			 * @return True if the other object has the same value. False otherwise.
			 */
			@Override
			public boolean equals(Object o){
				if ( o instanceof ComSignalPropertyEnum) {
					return this.value.equals(((ComSignalPropertyEnum)o).value);
				}
				return false;
			}
			//#END 3031

			//#BEGIN 3033
			/**
			 * Returns the hashcode of this object. 
			 * @return The hashcode of the value field.
			 */
			@Override
			public int hashCode() {
				return this.value.hashCode();
			}
			//#END 3033

			//#BEGIN 3035
			/**
			 * @return Returns the value.
			 */
			public String getValue() {
				return value;
			}

			/**
			 * @param val The value to set.
			 */
			public void setValue(String val) {
				if(val.equals(ReceiveUnqueuedExternal))
					iInstance.setValue(val);
				if(val.equals(ReceiveUnqueuedInternal))
					iInstance.setValue(val);
				if(val.equals(SendStaticExternal))
					iInstance.setValue(val);
				if(val.equals(SendStaticInternal))
					iInstance.setValue(val);
			}
			//#END 3035
		}
		//#END 3022

		//#BEGIN 3282
		public ComSignalPropertyEnum getComSignalProperty() {
			return iComSignalProperty;
		}

		public void setComSignalProperty(String v) {
			// Delegates to the wrapper, so unknown literals are ignored and
			// getComSignalProperty().getValue() keeps the decoded literal.
			iComSignalProperty.setValue(v);
		}

		//#END 3282

		/**
		 * Manages the ComSignalTransferProperty parameter.
		 * */
		
		//#BEGIN 3022
		public static class ComSignalTransferPropertyEnum extends GCEClass {
			
			/** Enumeration literal. */
			private static String Pending = "Pending";
			private static String Triggered = "Triggered";

			/** Private enumeration value. */
			private String value;
			
			/** Enumeration instance. */
			private EnumerationValue iInstance;

			//#JAVA_BEGIN 3055
			private static List<ComSignalTransferPropertyEnum> createFrom(Container md) {
				List<ComSignalTransferPropertyEnum> result = new ArrayList<ComSignalTransferPropertyEnum>();
			    // One wrapper per stored transfer property value; an absent parameter gives an
			    // empty list, not null.
			    List<EnumerationValue> evs = gce.findEnumParameters(md, "ComSignalTransferProperty");
			    for (EnumerationValue ev : evs) {
			        ComSignalTransferPropertyEnum obj = new ComSignalTransferPropertyEnum();
			        obj.iInstance = ev;
					String val = obj.iInstance.getValue();
			     	if (val != null && val.equals(Pending))
			     		obj.value = Pending;
			     	if (val != null && val.equals(Triggered))
			     		obj.value = Triggered;
			        result.add(obj);
			    }
			    return result;
			}
			//#JAVA_END

			//#BEGIN 3027
			public static String Pending(){
				return Pending;
			}
			//#END 3027
			
			//#BEGIN 3027
			public static String Triggered(){
				return Triggered;
			}
			//#END 3027
			
			//#BEGIN 3031
			/**
			 * Tests whether this object equals to another one. Two objects can be considered equal,
			 * if their values are equal.
			 * @param o The other object to test with.
			 * @return True if the other object has the same value. False otherwise.
			 */
			@Override
			public boolean equals(Object o){
				if ( o instanceof ComSignalTransferPropertyEnum) {
					return this.value.equals(((ComSignalTransferPropertyEnum)o).value);
				}
				return false;
			}
			//#END 3031

			//#BEGIN 3033
			/**
			 * Returns the hashcode of this object. 
			 * @return The hashcode of the value field.
			 */
			@Override
			public int hashCode() {
				return this.value.hashCode();
			}
			//#END 3033

			//#BEGIN 3035
			/**
			 * @return Returns the value.
			 */
			public String getValue() {
				return value;
			}

			/**
			 * @param val The value to set.
			 */
			public void setValue(String val) {
				if(val.equals(Pending))
					iInstance.setValue(val);
				if(val.equals(Triggered))
					iInstance.setValue(val);
			}
			//#END 3035
		}
		//#END 3022

		//#BEGIN 3270
		public ComSignalTransferPropertyEnum getComSignalTransferProperty(int index) {
			return iComSignalTransferProperty.get(index);
		}

		public List<ComSignalTransferPropertyEnum> getComSignalTransferProperty() {
			return iComSignalTransferProperty;
		}

		public void setComSignalTransferProperty(int index, String v) {
			iComSignalTransferProperty.get(index).setValue(v);
		}

		//#END 3270

		//#BEGIN 3273
		public void removeComSignalTransferProperty(int index) {
			ComSignalTransferPropertyEnum old = iComSignalTransferProperty.remove(index);
			cComSignal.getParameterValues().remove(old.iInstance);
		}
		//#END 3273

		//#BEGIN 3275
		public ComSignalTransferPropertyEnum addComSignalTransferProperty() {
			/* Create a new configuration parameter instance */
			EnumerationValue newConfig = Autosar21Factory.eINSTANCE.createEnumerationValue();
			/* Search the child configuration parameter definition */
			ConfigParameter cp = gce.findConfigParameter(cComSignal.getDefinition().getParameters(), "ComSignalTransferProperty");
			/* Assign the configuration parameter definition to the new created child */
			newConfig.setDefinition(cp);
			/* Add the new created object to the parents list */
			cComSignal.getParameterValues().add(newConfig);
			/* Create the wrapper for the enumeration parameter */
			ComSignalTransferPropertyEnum obj = new ComSignalTransferPropertyEnum();
			// As for signal processing, the new wrapper starts with a null value, and the
			// parameter is already linked into cComSignal.
			obj.iInstance = newConfig;
			/* Add the child object to the list */
			iComSignalTransferProperty.add(obj);
			return obj;
		}
		//#END 3275
		/**
		 * Manages the ComSignalType parameter.
		 * */
		
		//#BEGIN 3022
		public static class ComSignalTypeEnum extends GCEClass {
			
			/** Enumeration literal. */
			private static String Boolean = "Boolean";
			private static String SInt16 = "SInt16";
			private static String SInt32 = "SInt32";
			private static String SInt8 = "SInt8";
			private static String UInt16 = "UInt16";
			private static String UInt32 = "UInt32";
			private static String UInt8 = "UInt8";
			private static String UInt8_n = "UInt8_n";

			/** Private enumeration value. */
			private String value;
			
			/** Enumeration instance. */
			private EnumerationValue iInstance;

			//#JAVA_BEGIN 3032
			private static ComSignalTypeEnum createFrom(Container md) {
				ComSignalTypeEnum obj = new ComSignalTypeEnum();
			    obj.iInstance = gce.findEnumParameter(md, "ComSignalType");
				// As in the property wrapper, value stays null for a null or unrecognised literal;
				// only the eight listed literals are decoded.
				String val = obj.iInstance.getValue();
				if(val == null) return obj;
			 	if(val.equals(Boolean))
			 		obj.value = Boolean;
			 	if(val.equals(SInt16))
			 		obj.value = SInt16;
			 	if(val.equals(SInt32))
			 		obj.value = SInt32;
			 	if(val.equals(SInt8))
			 		obj.value = SInt8;
			 	if(val.equals(UInt16))
			 		obj.value = UInt16;
			 	if(val.equals(UInt32))
			 		obj.value = UInt32;
			 	if(val.equals(UInt8))
			 		obj.value = UInt8;
			 	if(val.equals(UInt8_n))
			 		obj.value = UInt8_n;
			    
			    return obj; 
			}
			//#JAVA_END

			//#BEGIN 3027
			public static String Boolean(){
				return Boolean;
			}
			//#END 3027
			
			//#BEGIN 3027
			public static String SInt16(){
				return SInt16;
			}
			//#END 3027
			
			//#BEGIN 3027
			public static String SInt32(){
				return SInt32;
			}
			//#END 3027
			
			//#BEGIN 3027
			public static String SInt8(){
				return SInt8;
			}
			//#END 3027
			
			//#BEGIN 3027
			public static String UInt16(){
				return UInt16;
			}
			//#END 3027
			
			//#BEGIN 3027
			public static String UInt32(){
				return UInt32;
			}
			//#END 3027
			
			//#BEGIN 3027
			public static String UInt8(){
				return UInt8;
			}
			//#END 3027
			
			//#BEGIN 3027
			public static String UInt8_n(){
				return UInt8_n;
			}
			//#END 3027
			
			//#BEGIN 3031
			/**
			 * Tests whether this object equals to another one. Two objects can be considered equal,
			 * if their values are equal.
			 * @param o The other object to test with.
			 * @return True if the other object has the same value. False otherwise.
			 */
			@Override
			public boolean equals(Object o){
				if ( o instanceof ComSignalTypeEnum) {
					return this.value.equals(((ComSignalTypeEnum)o).value);
				}
				return false;
			}
			//#END 3031

			//#BEGIN 3033
			/**
			 * Returns the hashcode of this object. 
			 * @return The hashcode of the value field.
			 */
			@Override
			public int hashCode() {
				return this.value.hashCode();
			}
			//#END 3033

			//#BEGIN 3035
			/**
			 * @return Returns the value.
			 */
			public String getValue() {
				return value;
			}

			/**
			 * @param val The value to set.
			 */
			public void setValue(String val) {
				if(val.equals(Boolean))
					iInstance.setValue(val);
				if(val.equals(SInt16))
					iInstance.setValue(val);
				if(val.equals(SInt32))
					iInstance.setValue(val);
				if(val.equals(SInt8))
					iInstance.setValue(val);
				if(val.equals(UInt16))
					iInstance.setValue(val);
				if(val.equals(UInt32))
					iInstance.setValue(val);
				if(val.equals(UInt8))
					iInstance.setValue(val);
				if(val.equals(UInt8_n))
					iInstance.setValue(val);
			}
			//#END 3035
		}
		//#END 3022

		//#BEGIN 3282
		public ComSignalTypeEnum getComSignalType() {
			return iComSignalType;
		}

		public void setComSignalType(String v) {
			// Same delegation as for the property: only the eight listed type literals are
			// written.
			iComSignalType.setValue(v);
		}

		//#END 3282

		/**
		 * Manages the ComSignalGroupRef reference.
		 * */
		
		//#BEGIN 3390
		public Identifiable getComSignalGroupRef(int index) {
			// Returns whatever target the reference holds, which is null until
			// setComSignalGroupRef is called on a newly added reference.
			return iComSignalGroupRef.get(index).getValue();
		}

		public ReferenceValue getComSignalGroupRefReference(int index) {
			return iComSignalGroupRef.get(index);
		}
		
		public List<ReferenceValue> getComSignalGroupRefReferences() {
	        return iComSignalGroupRef;
	    }
		
		public void setComSignalGroupRef(int index, Identifiable v) {
			iComSignalGroupRef.get(index).setValue(v);
		}

		//#END 3390

		//#BEGIN 3399
		public void removeComSignalGroupRef(int index) {
			ReferenceValue old = iComSignalGroupRef.remove(index);
			// Removes the exact ReferenceValue instance held in the list; equal-looking references
			// elsewhere in the container stay.
			cComSignal.getReferenceValues().remove(old);
		}
		//#END 3399

		//#BEGIN 3379
		public List<ReferenceValue> getComSignalGroupRef() {
	        // Same live list as getComSignalGroupRefReferences; both expose the internal field,
	        // not a copy.
	        return iComSignalGroupRef;
	    }
		//#END 3379

		//#BEGIN 3401
		public ReferenceValue addComSignalGroupRef() {		
			/* Create a new configuration reference instance */
			ReferenceValue newConfig = Autosar21Factory.eINSTANCE.createReferenceValue();
			/* Search the child configuration reference definition */
			ConfigReference cr = gce.findConfigReference(cComSignal.getDefinition().getReferences(), "ComSignalGroupRef");
			/* Assign the configuration reference definition to the new created child */
			newConfig.setDefinition(cr);
			/* Add the new created object to the parents list */
			cComSignal.getReferenceValues().add(newConfig);
			/* Add the child object to the list */
			iComSignalGroupRef.add(newConfig);
			return newConfig;
		}
		//#END 3401
		/**
		 * Manages the ComSignalNetworkSignalRef reference.
		 * */
		
		//#BEGIN 3390
		public Identifiable getComSignalNetworkSignalRef(int index) {
			return iComSignalNetworkSignalRef.get(index).getValue();
		}

		public ReferenceValue getComSignalNetworkSignalRefReference(int index) {
			return iComSignalNetworkSignalRef.get(index);
		}
		
		public List<ReferenceValue> getComSignalNetworkSignalRefReferences() {
	        return iComSignalNetworkSignalRef;
	    }
		
		public void setComSignalNetworkSignalRef(int index, Identifiable v) {
			iComSignalNetworkSignalRef.get(index).setValue(v);
		}

		//#END 3390

		//#BEGIN 3399
		public void removeComSignalNetworkSignalRef(int index) {
			ReferenceValue old = iComSignalNetworkSignalRef.remove(index);
			cComSignal.getReferenceValues().remove(old);
		}
		//#END 3399

		//#BEGIN 3379
		public List<ReferenceValue> getComSignalNetworkSignalRef() {
	        // Same live list as getComSignalNetworkSignalRefReferences; changes to it are not
	        // mirrored in cComSignal.
	        return iComSignalNetworkSignalRef;
	    }
		//#END 3379

		//#BEGIN 3401
		public ReferenceValue addComSignalNetworkSignalRef() {		
			/* Create a new configuration reference instance */
			ReferenceValue newConfig = Autosar21Factory.eINSTANCE.createReferenceValue();
			/* Search the child configuration reference definition */
			ConfigReference cr = gce.findConfigReference(cComSignal.getDefinition().getReferences(), "ComSignalNetworkSignalRef");
			/* Assign the configuration reference definition to the new created child */
			newConfig.setDefinition(cr);
			/* Add the new created object to the parents list */
			cComSignal.getReferenceValues().add(newConfig);
			/* Add the child object to the list */
			iComSignalNetworkSignalRef.add(newConfig);
			return newConfig;
		}
		//#END 3401
	}
	//#END 3479
	//#END 2876

	/**
	 * GCE Configuration Class ComSignal - END
	 * */
}
