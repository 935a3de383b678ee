package com.calveria.ab.rtegen21.util.gce_api;
import autosar21.ecucdescription.Container;
import autosar21.ecucdescription.EnumerationValue;
import autosar21.ecucdescription.IntegerValue;
import autosar21.ecucdescription.ParameterValue;
import autosar21.ecucparameterdef.ConfigParameter;
import autosar21.util.Autosar21Factory;

import com.calveria.ab.gce21.bswconfigapigen.java.GCE;
import com.calveria.ab.gce21.bswconfigapigen.java.GCEClass;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

/**
 * Nested classes follow the container nesting: a ComFilter wrapper sits inside a ComSignal and
 * keeps a reference back to it.
 */
public class Com extends GCEClass
{
	/**
	 * One GCE helper is shared by every wrapper here, and all container and parameter lookups by
	 * name go through it.
	 */
	static GCE gce = new GCE();
	public static class ComSignal extends GCEClass
	{
		/**
		 * Wraps one filter container and caches the algorithm and one list per integer parameter.
		 * The add and remove methods keep each cached list and the container's parameter values in
		 * step, so an index passed to a getter or setter follows the cached list, not the
		 * container's overall parameter order.
		 */
		public static class ComFilter extends GCEClass
		{
			private Container cComFilter;
			private ComSignal iParent;
			private ComFilterAlgorithmEnum iComFilterAlgorithm;
			private List<IntegerValue> iComFilterMask;
			private List<IntegerValue> iComFilterMax;
			private List<IntegerValue> iComFilterMin;
			private List<IntegerValue> iComFilterOffset;
			private List<IntegerValue> iComFilterPeriodFactor;
			private List<IntegerValue> iComFilterX;
			/**
			 * Two filters are equal when they wrap the same container
			 */
			public boolean equals(Object o)
			{
				if (o instanceof ComFilter)
				{
					// Only the container decides equality, so two wrappers of the same container
					// are equal even if their parents differ.
					return cComFilter.equals(((ComFilter) o).cComFilter);
				}
				return false;
			}
			/**
			 * Hash of the wrapped container
			 */
			public int hashCode()
			{
				return cComFilter.hashCode();
			}
			/**
			 * A filter has no child containers, so a fresh empty list is returned on every call.
			 */
			public List<GCEClass> getContainers()
			{
				List<GCEClass> result = new ArrayList<GCEClass>();
				return result;
			}
			@Override
			public Container getContainer()
			{
				return cComFilter;
			}
			/**
			 * Builds the wrapper for the ComFilter container found under the given container
			 */
			@SuppressWarnings("unused")
			private static ComFilter createFrom(Container md, ComSignal parent)
			{
				ComFilter obj = new ComFilter();
				// The filter is looked up as a child named ComFilter of md, not taken as md
				// itself.
				Container c =  gce.findContainer(md, "ComFilter");
				obj.initialize(c, parent);
				return obj;
			}
			/**
			 * The algorithm wrapper and the six parameter lists are filled once here and kept for
			 * the life of the wrapper. The add and remove methods then update them together with
			 * the container.
			 */
			private void initialize(Container c, ComSignal parent)
			{
				this.cComFilter = c;
				this.iParent = parent;
				iComFilterAlgorithm = ComFilterAlgorithmEnum.createFrom(c);
				iComFilterMask = gce.findIntegerParameters(c, "ComFilterMask");
				iComFilterMax = gce.findIntegerParameters(c, "ComFilterMax");
				iComFilterMin = gce.findIntegerParameters(c, "ComFilterMin");
				iComFilterOffset = gce.findIntegerParameters(c, "ComFilterOffset");
				iComFilterPeriodFactor = gce.findIntegerParameters(c, "ComFilterPeriodFactor");
				iComFilterX = gce.findIntegerParameters(c, "ComFilterX");
			}
			
			public ComSignal getParent()
			{
				return iParent;
			}
			
			/**
			 * Holds the algorithm as a plain string checked against fifteen known literals. It
			 * also keeps the enumeration parameter it was read from, which setValue writes to.
			 */
			public static class ComFilterAlgorithmEnum extends GCEClass
			{
				private static String Always ="Always";
				private static String MaskedNewDiffersMaskedOld ="MaskedNewDiffersMaskedOld";
				private static String MaskedNewDiffersX ="MaskedNewDiffersX";
				private static String MaskedNewEqualsMaskedOld ="MaskedNewEqualsMaskedOld";
				private static String MaskedNewEqualsX ="MaskedNewEqualsX";
				private static String Never ="Never";
				private static String NewIsDifferent ="NewIsDifferent";
				private static String NewIsEqual ="NewIsEqual";
				private static String NewIsGreater ="NewIsGreater";
				private static String NewIsGreaterOrEqual ="NewIsGreaterOrEqual";
				private static String NewIsLess ="NewIsLess";
				private static String NewIsLessOrEqual ="NewIsLessOrEqual";
				private static String NewIsOutside ="NewIsOutside";
				private static String NewIsWithin ="NewIsWithin";
				private static String OneEveryN ="OneEveryN";
				private String value;
				private EnumerationValue iInstance;
				/**
				 * Reads the ComFilterAlgorithm parameter of the given container;
				 * the value stays null when it is unset or not a known literal
				 */
				@SuppressWarnings("unused")
				private static ComFilterAlgorithmEnum createFrom(Container md)
				{
					ComFilterAlgorithmEnum obj = new ComFilterAlgorithmEnum();
					obj.iInstance = gce.findEnumParameter(md, "ComFilterAlgorithm");
					String val = obj.iInstance.getValue();
					// An unset parameter leaves value null, so getValue returns null.
					if(val == null) return obj;
					// Matching is exact and case-sensitive, and a literal not in this list also
					// leaves value null. The literals are distinct, so at most one assignment
					// runs.
					if(val.equals(Always)) obj.value = Always;
					if(val.equals(MaskedNewDiffersMaskedOld)) obj.value = MaskedNewDiffersMaskedOld;
					if(val.equals(MaskedNewDiffersX)) obj.value = MaskedNewDiffersX;
					if(val.equals(MaskedNewEqualsMaskedOld)) obj.value = MaskedNewEqualsMaskedOld;
					if(val.equals(MaskedNewEqualsX)) obj.value = MaskedNewEqualsX;
					if(val.equals(Never)) obj.value = Never;
					if(val.equals(NewIsDifferent)) obj.value = NewIsDifferent;
					if(val.equals(NewIsEqual)) obj.value = NewIsEqual;
					if(val.equals(NewIsGreater)) obj.value = NewIsGreater;
					if(val.equals(NewIsGreaterOrEqual)) obj.value = NewIsGreaterOrEqual;
					if(val.equals(NewIsLess)) obj.value = NewIsLess;
					if(val.equals(NewIsLessOrEqual)) obj.value = NewIsLessOrEqual;
					if(val.equals(NewIsOutside)) obj.value = NewIsOutside;
					if(val.equals(NewIsWithin)) obj.value = NewIsWithin;
					if(val.equals(OneEveryN)) obj.value = OneEveryN;
					return obj;
				}
				public  static String Always()
				{
					return Always;
				}
				public  static String MaskedNewDiffersMaskedOld()
				{
					return MaskedNewDiffersMaskedOld;
				}
				public  static String MaskedNewDiffersX()
				{
					return MaskedNewDiffersX;
				}
				public  static String MaskedNewEqualsMaskedOld()
				{
					return MaskedNewEqualsMaskedOld;
				}
				public  static String MaskedNewEqualsX()
				{
					return MaskedNewEqualsX;
				}
				public  static String Never()
				{
					return Never;
				}
				public  static String NewIsDifferent()
				{
					return NewIsDifferent;
				}
				public  static String NewIsEqual()
				{
					return NewIsEqual;
				}
				public  static String NewIsGreater()
				{
					return NewIsGreater;
				}
				public  static String NewIsGreaterOrEqual()
				{
					return NewIsGreaterOrEqual;
				}
				public  static String NewIsLess()
				{
					return NewIsLess;
				}
				public  static String NewIsLessOrEqual()
				{
					return NewIsLessOrEqual;
				}
				public  static String NewIsOutside()
				{
					return NewIsOutside;
				}
				public  static String NewIsWithin()
				{
					return NewIsWithin;
				}
				public  static String OneEveryN()
				{
					return OneEveryN;
				}

				/**
				 * Two enumerations are equal when they hold the same value
				 */
				public boolean equals(Object o)
				{
					if (o instanceof ComFilterAlgorithmEnum)
					{
						return value.equals(((ComFilterAlgorithmEnum) o).value);
					}
					return false;
				}

				/**
				 * Hash of the enumeration value
				 */
				public int hashCode()
				{
					return value.hashCode();
				}
				/**
				 * Get the value of the enumeration
				 */
				public String getValue()
				{
					// Reports the literal read in createFrom. setValue writes the underlying
					// parameter but does not change this field.
					return value;
				}

				/**
				 * Set the value of the underlying parameter; unknown literals are ignored
				 */
				public void setValue(String val)
				{
					// val must not be null. Only an exact match of a known literal reaches the
					// parameter; anything else, such as "always" in lower case, is dropped without
					// error.
					if(val.equals(Always)) iInstance.setValue(val);
					if(val.equals(MaskedNewDiffersMaskedOld)) iInstance.setValue(val);
					if(val.equals(MaskedNewDiffersX)) iInstance.setValue(val);
					if(val.equals(MaskedNewEqualsMaskedOld)) iInstance.setValue(val);
					if(val.equals(MaskedNewEqualsX)) iInstance.setValue(val);
					if(val.equals(Never)) iInstance.setValue(val);
					if(val.equals(NewIsDifferent)) iInstance.setValue(val);
					if(val.equals(NewIsEqual)) iInstance.setValue(val);
					if(val.equals(NewIsGreater)) iInstance.setValue(val);
					if(val.equals(NewIsGreaterOrEqual)) iInstance.setValue(val);
					if(val.equals(NewIsLess)) iInstance.setValue(val);
					if(val.equals(NewIsLessOrEqual)) iInstance.setValue(val);
					if(val.equals(NewIsOutside)) iInstance.setValue(val);
					if(val.equals(NewIsWithin)) iInstance.setValue(val);
					if(val.equals(OneEveryN)) iInstance.setValue(val);
				}
			}
			/**
			 * Select the algorithm used for the filtering of signal I-PDU group.
			 */
			public ComFilterAlgorithmEnum getComFilterAlgorithm(){
				return iComFilterAlgorithm;
			}
			
			/**
			 * Select the algorithm used for the filtering of signal I-PDU group.
			 */
			public void setComFilterAlgorithm(String v){
				// Same rules as ComFilterAlgorithmEnum.setValue: v must be non-null and an exact
				// known literal, or nothing changes.
				iComFilterAlgorithm.setValue(v);
			}
			
			/**
			 * Mask value applied to ComFilterX and the received value when
			 * performing the {MASKED} filtering
			 */
			public Integer getComFilterMask(int index){
				// A parameter without a value gives null rather than an exception. An index
				// outside the list throws IndexOutOfBoundsException.
				if (iComFilterMask.get(index).getValue() == null) return null;
				// intValue keeps only the low 32 bits, so a stored 4294967301 (2^32 + 5) comes
				// back as 5. Use getComFilterMaskParameter to read the full BigInteger.
				return iComFilterMask.get(index).getValue().intValue();
			}
			/**
			 * Mask value applied to ComFilterX and the received value when
			 * performing the {MASKED} filtering
			 */
			public IntegerValue getComFilterMaskParameter(int index){
				return iComFilterMask.get(index);
			}
			
			/**
			 * Mask value applied to ComFilterX and the received value when
			 * performing the {MASKED} filtering
			 */
			public List<IntegerValue> getComFilterMask(){
				// This is the cached list itself. Use addComFilterMask and removeComFilterMask to
				// change it so the container stays in step.
				return iComFilterMask;
			}
			/**
			 * Mask value applied to ComFilterX and the received value when
			 * performing the {MASKED} filtering
			 */
			public void setComFilterMask(int index, BigInteger v){
				// Writes through to the parameter object and leaves the list length unchanged, so
				// the index must already exist.
				iComFilterMask.get(index).setValue(v);
			}
            /**
			 * Deletes the parameter ComFilterMask
			 */
			public void removeComFilterMask(int index){
				// The object is taken from the cached list first, then that same object is removed
				// from the container. Removing by index in the container would hit the wrong
				// entry, because the container holds every parameter kind.
				ParameterValue old = iComFilterMask.remove(index);
				cComFilter.getParameterValues().remove(old);
			}
			/**
			 * Adds a new parameter ComFilterMask created with the current tool
			 *
			 */
			public IntegerValue addComFilterMask(){
				IntegerValue newConfig = Autosar21Factory.eINSTANCE.createIntegerValue();
				// The definition is found by name among the filter definition's parameters and set
				// before the value is attached.
				ConfigParameter cp = gce.findConfigParameter(cComFilter.getDefinition().getParameters(), "ComFilterMask");
				newConfig.setDefinition(cp);
				// Appended to both the container and the cached list, so the new value takes the
				// last index.
				cComFilter.getParameterValues().add(newConfig);
				iComFilterMask.add(newConfig);
				return newConfig;
			}
			
			
			/**
			 * Maximum range value used for 'inside' and 'outside' interval
			 * filtering
			 */
			public Integer getComFilterMax(int index){
				if (iComFilterMax.get(index).getValue() == null) return null;
				// Same 32-bit narrowing as getComFilterMask; use getComFilterMaxParameter for the
				// full value.
				return iComFilterMax.get(index).getValue().intValue();
			}
			/**
			 * Maximum range value used for 'inside' and 'outside' interval
			 * filtering
			 */
			public IntegerValue getComFilterMaxParameter(int index){
				return iComFilterMax.get(index);
			}
			
			/**
			 * Maximum range value used for 'inside' and 'outside' interval
			 * filtering
			 */
			public List<IntegerValue> getComFilterMax(){
				// Cached list itself; change it only through addComFilterMax and
				// removeComFilterMax.
				return iComFilterMax;
			}
			/**
			 * Maximum range value used for 'inside' and 'outside' interval
			 * filtering
			 */
			public void setComFilterMax(int index, BigInteger v){
				iComFilterMax.get(index).setValue(v);
			}
            /**
			 * Deletes the parameter ComFilterMax
			 */
			public void removeComFilterMax(int index){
				// Same order as removeComFilterMask: cached list first, then the same object from
				// the container.
				ParameterValue old = iComFilterMax.remove(index);
				cComFilter.getParameterValues().remove(old);
			}
			/**
			 * Adds a new parameter ComFilterMax created with the current tool
			 *
			 */
			public IntegerValue addComFilterMax(){
				IntegerValue newConfig = Autosar21Factory.eINSTANCE.createIntegerValue();
				ConfigParameter cp = gce.findConfigParameter(cComFilter.getDefinition().getParameters(), "ComFilterMax");
				newConfig.setDefinition(cp);
				// Appended to both lists, so the new value takes the last index.
				cComFilter.getParameterValues().add(newConfig);
				iComFilterMax.add(newConfig);
				return newConfig;
			}
			
			
			/**
			 * Minimal range value used for 'inside' and 'outside' interval
			 * filtering
			 */
			public Integer getComFilterMin(int index){
				if (iComFilterMin.get(index).getValue() == null) return null;
				// Same 32-bit narrowing as getComFilterMask; use getComFilterMinParameter for the
				// full value.
				return iComFilterMin.get(index).getValue().intValue();
			}
			/**
			 * Minimal range value used for 'inside' and 'outside' interval
			 * filtering
			 */
			public IntegerValue getComFilterMinParameter(int index){
				return iComFilterMin.get(index);
			}
			
			/**
			 * Minimal range value used for 'inside' and 'outside' interval
			 * filtering
			 */
			public List<IntegerValue> getComFilterMin(){
				// Cached list itself; change it only through addComFilterMin and
				// removeComFilterMin.
				return iComFilterMin;
			}
			/**
			 * Minimal range value used for 'inside' and 'outside' interval
			 * filtering
			 */
			public void setComFilterMin(int index, BigInteger v){
				iComFilterMin.get(index).setValue(v);
			}
            /**
			 * Deletes the parameter ComFilterMin
			 */
			public void removeComFilterMin(int index){
				// Same order as removeComFilterMask: cached list first, then the same object from
				// the container.
				ParameterValue old = iComFilterMin.remove(index);
				cComFilter.getParameterValues().remove(old);
			}
			/**
			 * Adds a new parameter ComFilterMin created with the current tool
			 *
			 */
			public IntegerValue addComFilterMin(){
				IntegerValue newConfig = Autosar21Factory.eINSTANCE.createIntegerValue();
				ConfigParameter cp = gce.findConfigParameter(cComFilter.getDefinition().getParameters(), "ComFilterMin");
				newConfig.setDefinition(cp);
				// Appended to both lists, so the new value takes the last index.
				cComFilter.getParameterValues().add(newConfig);
				iComFilterMin.add(newConfig);
				return newConfig;
			}
			
			
			/**
			 * Offset value used by ONE_EVERY_N'
			 */
			public Integer getComFilterOffset(int index){
				if (iComFilterOffset.get(index).getValue() == null) return null;
				// Same 32-bit narrowing as getComFilterMask; use getComFilterOffsetParameter for
				// the full value.
				return iComFilterOffset.get(index).getValue().intValue();
			}
			/**
			 * Offset value used by ONE_EVERY_N'
			 */
			public IntegerValue getComFilterOffsetParameter(int index){
				return iComFilterOffset.get(index);
			}
			
			/**
			 * Offset value used by ONE_EVERY_N'
			 */
			public List<IntegerValue> getComFilterOffset(){
				// Cached list itself; change it only through addComFilterOffset and
				// removeComFilterOffset.
				return iComFilterOffset;
			}
			/**
			 * Offset value used by ONE_EVERY_N'
			 */
			public void setComFilterOffset(int index, BigInteger v){
				iComFilterOffset.get(index).setValue(v);
			}
            /**
			 * Deletes the parameter ComFilterOffset
			 */
			public void removeComFilterOffset(int index){
				// Same order as removeComFilterMask: cached list first, then the same object from
				// the container.
				ParameterValue old = iComFilterOffset.remove(index);
				cComFilter.getParameterValues().remove(old);
			}
			/**
			 * Adds a new parameter ComFilterOffset created with the current tool
			 *
			 */
			public IntegerValue addComFilterOffset(){
				IntegerValue newConfig = Autosar21Factory.eINSTANCE.createIntegerValue();
				ConfigParameter cp = gce.findConfigParameter(cComFilter.getDefinition().getParameters(), "ComFilterOffset");
				newConfig.setDefinition(cp);
				// Appended to both lists, so the new value takes the last index.
				cComFilter.getParameterValues().add(newConfig);
				iComFilterOffset.add(newConfig);
				return newConfig;
			}
			
			
			/**
			 * Determines how many times the ECU should receive the signal value
			 * before the value is forwarded to the receiving upper layer
			 * (application or IF).                    Example:
			 * ComFilterAlgorithm = ALWAYS:            Filter passes always, N
			 * has no influence.
			 * ComFilterAlgorithmn = Never:            Filter always blocks, N
			 * has no influence
			 * ComFilterAlgorithm = ONE_EVERY_N and N = 1: Signal value is
			 * forwarded the ECU software on each receipt.
			 * ComFilterAlgorithm = ONE_EVERY_N and N = 2 : Signal value is
			 * forwarded to the ECU software on every second receipt (e.g. 2nd,
			 * 4th, 6th, 8th, ...).
			 * ComFilterAlgorithm = ONE_EVERY_N and N = 3 : Signal value is
			 * forwarded to the ECU software on every third receipt  (e.g. 3rd,
			 * 6th, 9th, ...).
			 */
			public Integer getComFilterPeriodFactor(int index){
				if (iComFilterPeriodFactor.get(index).getValue() == null) return null;
				// Same 32-bit narrowing as getComFilterMask; use getComFilterPeriodFactorParameter
				// for the full value.
				return iComFilterPeriodFactor.get(index).getValue().intValue();
			}
			/**
			 * Determines how many times the ECU should receive the signal value
			 * before the value is forwarded to the receiving upper layer
			 * (application or IF).                    Example:
			 * ComFilterAlgorithm = ALWAYS:            Filter passes always, N
			 * has no influence.
			 * ComFilterAlgorithmn = Never:            Filter always blocks, N
			 * has no influence
			 * ComFilterAlgorithm = ONE_EVERY_N and N = 1: Signal value is
			 * forwarded the ECU software on each receipt.
			 * ComFilterAlgorithm = ONE_EVERY_N and N = 2 : Signal value is
			 * forwarded to the ECU software on every second receipt (e.g. 2nd,
			 * 4th, 6th, 8th, ...).
			 * ComFilterAlgorithm = ONE_EVERY_N and N = 3 : Signal value is
			 * forwarded to the ECU software on every third receipt  (e.g. 3rd,
			 * 6th, 9th, ...).
			 */
			public IntegerValue getComFilterPeriodFactorParameter(int index){
				return iComFilterPeriodFactor.get(index);
			}
			
			/**
			 * Determines how many times the ECU should receive the signal value
			 * before the value is forwarded to the receiving upper layer
			 * (application or IF).                    Example:
			 * ComFilterAlgorithm = ALWAYS:            Filter passes always, N
			 * has no influence.
			 * ComFilterAlgorithmn = Never:            Filter always blocks, N
			 * has no influence
			 * ComFilterAlgorithm = ONE_EVERY_N and N = 1: Signal value is
			 * forwarded the ECU software on each receipt.
			 * ComFilterAlgorithm = ONE_EVERY_N and N = 2 : Signal value is
			 * forwarded to the ECU software on every second receipt (e.g. 2nd,
			 * 4th, 6th, 8th, ...).
			 * ComFilterAlgorithm = ONE_EVERY_N and N = 3 : Signal value is
			 * forwarded to the ECU software on every third receipt  (e.g. 3rd,
			 * 6th, 9th, ...).
			 */
			public List<IntegerValue> getComFilterPeriodFactor(){
				// Cached list itself; change it only through addComFilterPeriodFactor and
				// removeComFilterPeriodFactor.
				return iComFilterPeriodFactor;
			}
			/**
			 * Determines how many times the ECU should receive the signal value
			 * before the value is forwarded to the receiving upper layer
			 * (application or IF).                    Example:
			 * ComFilterAlgorithm = ALWAYS:            Filter passes always, N
			 * has no influence.
			 * ComFilterAlgorithmn = Never:            Filter always blocks, N
			 * has no influence
			 * ComFilterAlgorithm = ONE_EVERY_N and N = 1: Signal value is
			 * forwarded the ECU software on each receipt.
			 * ComFilterAlgorithm = ONE_EVERY_N and N = 2 : Signal value is
			 * forwarded to the ECU software on every second receipt (e.g. 2nd,
			 * 4th, 6th, 8th, ...).
			 * ComFilterAlgorithm = ONE_EVERY_N and N = 3 : Signal value is
			 * forwarded to the ECU software on every third receipt  (e.g. 3rd,
			 * 6th, 9th, ...).
			 */
			public void setComFilterPeriodFactor(int index, BigInteger v){
				iComFilterPeriodFactor.get(index).setValue(v);
			}
            /**
			 * Deletes the parameter ComFilterPeriodFactor
			 */
			public void removeComFilterPeriodFactor(int index){
				// Same order as removeComFilterMask: cached list first, then the same object from
				// the container.
				ParameterValue old = iComFilterPeriodFactor.remove(index);
				cComFilter.getParameterValues().remove(old);
			}
			/**
			 * Adds a new parameter ComFilterPeriodFactor created with the
			 * current tool
			 *
			 */
			public IntegerValue addComFilterPeriodFactor(){
				IntegerValue newConfig = Autosar21Factory.eINSTANCE.createIntegerValue();
				ConfigParameter cp = gce.findConfigParameter(cComFilter.getDefinition().getParameters(), "ComFilterPeriodFactor");
				newConfig.setDefinition(cp);
				// Appended to both lists, so the new value takes the last index.
				cComFilter.getParameterValues().add(newConfig);
				iComFilterPeriodFactor.add(newConfig);
				return newConfig;
			}
			
			
			/**
			 * X-value used for filter algorithms specified in ComFilterAlgorithm
			 * if applicable'
			 */
			public Integer getComFilterX(int index){
				if (iComFilterX.get(index).getValue() == null) return null;
				// Same 32-bit narrowing as getComFilterMask; use getComFilterXParameter for the
				// full value.
				return iComFilterX.get(index).getValue().intValue();
			}
			/**
			 * X-value used for filter algorithms specified in ComFilterAlgorithm
			 * if applicable'
			 */
			public IntegerValue getComFilterXParameter(int index){
				return iComFilterX.get(index);
			}
			
			/**
			 * X-value used for filter algorithms specified in ComFilterAlgorithm
			 * if applicable'
			 */
			public List<IntegerValue> getComFilterX(){
				// Cached list itself; change it only through addComFilterX and removeComFilterX.
				return iComFilterX;
			}
			/**
			 * X-value used for filter algorithms specified in ComFilterAlgorithm
			 * if applicable'
			 */
			public void setComFilterX(int index, BigInteger v){
				iComFilterX.get(index).setValue(v);
			}
            /**
			 * Deletes the parameter ComFilterX
			 */
			public void removeComFilterX(int index){
				// Same order as removeComFilterMask: cached list first, then the same object from
				// the container.
				ParameterValue old = iComFilterX.remove(index);
				cComFilter.getParameterValues().remove(old);
			}
			/**
			 * Adds a new parameter ComFilterX created with the current tool
			 *
			 */
			public IntegerValue addComFilterX(){
				IntegerValue newConfig = Autosar21Factory.eINSTANCE.createIntegerValue();
				ConfigParameter cp = gce.findConfigParameter(cComFilter.getDefinition().getParameters(), "ComFilterX");
				newConfig.setDefinition(cp);
				// Appended to both lists, so the new value takes the last index.
				cComFilter.getParameterValues().add(newConfig);
				iComFilterX.add(newConfig);
				return newConfig;
			}
			
		}
		
	}
	
}
