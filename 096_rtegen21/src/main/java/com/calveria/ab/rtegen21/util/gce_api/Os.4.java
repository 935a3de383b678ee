package com.calveria.ab.rtegen21.util.gce_api;

import autosar21.ecucdescription.BooleanValue;
import autosar21.ecucdescription.Container;
import autosar21.ecucdescription.EnumerationValue;
import autosar21.ecucdescription.IntegerValue;
import autosar21.ecucdescription.ModuleConfiguration;
import autosar21.ecucdescription.ParameterValue;
import autosar21.ecucdescription.StringValue;
import autosar21.ecucparameterdef.ConfigParameter;
import autosar21.util.Autosar21Factory;

import com.calveria.ab.gce21.bswconfigapigen.java.GCE;
import com.calveria.ab.gce21.bswconfigapigen.java.GCEClass;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

/**
 * Typed view over an Os module configuration; each nested class wraps one container and caches its
 * parameter values by definition name.
 */
public class Os extends GCEClass
{
	/**
	 * One lookup helper shared by every wrapper in this file.
	 */
	static GCE gce = new GCE();

	public static class OsCom extends GCEClass
	{
		private Container cOsCom;
		private Os iParent;

		private List<StringValue> iComAppMode;
		private BooleanValue iComErrorHook;
		private BooleanValue iComStartComExtension;
		private BooleanValue iComUseGetServiceId;
		private BooleanValue iComUseParameterAccess;
		private OsComStatusEnum iOsComStatus;

		/**
		 * Two wrappers are equal when they wrap the same container, whatever their cached state.
		 */
		public boolean equals(Object o)
		{
			if (o instanceof OsCom)
				return cOsCom.equals(((OsCom) o).cOsCom);
			return false;
		}

		public int hashCode() {return cOsCom.hashCode();}

		/**
		 * This container has no modelled sub-containers, so a new empty list is returned on every
		 * call.
		 */
		public List<GCEClass> getContainers()
		{
			List<GCEClass> result = new ArrayList<GCEClass>();
			return result;
		}

		public Container getContainer() {return cOsCom;}

		/**
		 * Os has a single OsCom container, so one wrapper is built, not a list.
		 */
		private static OsCom createFrom(ModuleConfiguration md, Os parent)
		{
			OsCom obj = new OsCom();
			Container c = gce.findContainer(md, "OsCom");
			obj.initialize(c, parent);
			return obj;
		}

		/**
		 * The parameter references are captured once here; later edits to the container's values
		 * made outside this wrapper are not seen.
		 */
		private void initialize(Container c, Os parent)
		{
			cOsCom = c;
			iParent = parent;
			iComAppMode = gce.findStringParameters(c, "ComAppMode");
			iComErrorHook = gce.findBooleanParameter(c, "ComErrorHook");
			iComStartComExtension = gce.findBooleanParameter(c, "ComStartComExtension");
			iComUseGetServiceId = gce.findBooleanParameter(c, "ComUseGetServiceId");
			iComUseParameterAccess = gce.findBooleanParameter(c, "ComUseParameterAccess");
			iOsComStatus = OsComStatusEnum.createFrom(c);
		}

		public Os getParent() {return iParent;}

		/**
		 * The index is into the cached list, which keeps the order found at initialization and any
		 * later adds.
		 */
		public String getComAppMode(int index) {return iComAppMode.get(index).getValue();}

		public StringValue getComAppModeParameter(int index) {return iComAppMode.get(index);}

		public List<StringValue> getComAppMode() {return iComAppMode;}

		public void setComAppMode(int index, String v) {iComAppMode.get(index).setValue(v);}

		/**
		 * Removes from the cached list and from the container, so the two stay in step; an index
		 * out of range throws before the container is touched.
		 */
		public void removeComAppMode(int index)
		{
			ParameterValue old = iComAppMode.remove(index);
			cOsCom.getParameterValues().remove(old);
		}

		/**
		 * The new value takes the ComAppMode definition from this container's definition and is
		 * appended to both the container and the cached list.
		 */
		public StringValue addComAppMode()
		{
			StringValue newConfig = Autosar21Factory.eINSTANCE.createStringValue();

			ConfigParameter cp = gce.findConfigParameter(cOsCom.getDefinition().getParameters(), "ComAppMode");
			newConfig.setDefinition(cp);
			cOsCom.getParameterValues().add(newConfig);

			iComAppMode.add(newConfig);
			return newConfig;
		}

		/**
		 * Null means the parameter exists but holds no value, so callers get three states rather
		 * than a default of false.
		 */
		public Boolean getComErrorHook()
		{
			if (iComErrorHook.getValue() == null)
			{
				return null;
			}
			else
				return iComErrorHook.getValue().booleanValue();
		}

		public BooleanValue getComErrorHookParameter() {return iComErrorHook;}

		public void setComErrorHook(Boolean v) {iComErrorHook.setValue(v);}

		public Boolean getComStartComExtension()
		{
			if (iComStartComExtension.getValue() == null)
			{
				return null;
			}
			else
				return iComStartComExtension.getValue().booleanValue();
		}

		public BooleanValue getComStartComExtensionParameter() {return iComStartComExtension;}

		public void setComStartComExtension(Boolean v) {iComStartComExtension.setValue(v);}

		public Boolean getComUseGetServiceId()
		{
			if (iComUseGetServiceId.getValue() == null)
			{
				return null;
			}
			else
				return iComUseGetServiceId.getValue().booleanValue();
		}

		public BooleanValue getComUseGetServiceIdParameter() {return iComUseGetServiceId;}

		public void setComUseGetServiceId(Boolean v) {iComUseGetServiceId.setValue(v);}

		public Boolean getComUseParameterAccess()
		{
			if (iComUseParameterAccess.getValue() == null)
			{
				return null;
			}
			else
				return iComUseParameterAccess.getValue().booleanValue();
		}

		public BooleanValue getComUseParameterAccessParameter() {return iComUseParameterAccess;}

		public void setComUseParameterAccess(Boolean v) {iComUseParameterAccess.setValue(v);}

		/**
		 * Mirrors the OsComStatus enumeration parameter, accepting only the two names below.
		 */
		public static class OsComStatusEnum extends GCEClass
		{
			private static String COMEXTENDED = "COMEXTENDED";
			private static String COMSTANDARD = "COMSTANDARD";

			private String value;

			private EnumerationValue iInstance;

			/**
			 * The value stays null when the stored value is unset or matches neither name.
			 */
			private static OsComStatusEnum createFrom(Container md)
			{
				OsComStatusEnum obj = new OsComStatusEnum();
				obj.iInstance = gce.findEnumParameter(md, "OsComStatus");
				String val = obj.iInstance.getValue();
				if (val == null)
					return obj;

				if (val.equals(COMEXTENDED))
				{
					obj.value =  COMEXTENDED;
				}
				if (val.equals(COMSTANDARD))
				{
					obj.value =  COMSTANDARD;
				}
				return obj;
			}

			public static String COMEXTENDED() {return COMEXTENDED;}
			public static String COMSTANDARD() {return COMSTANDARD;}

			public boolean equals(Object o)
			{
				if (o instanceof OsComStatusEnum)
					return value.equals(((OsComStatusEnum) o).value);
				return false;
			}

			public int hashCode() {return value.hashCode();}

			public String getValue() {return value;}

			/**
			 * Any string other than the two names is ignored and the model is left unchanged; a
			 * null argument throws.
			 */
			public void setValue(String val)
			{
				if (val.equals(COMEXTENDED))
				{
					iInstance.setValue(val);
				}
				if (val.equals(COMSTANDARD))
				{
					iInstance.setValue(val);
				}
			}
		}

		public OsComStatusEnum getOsComStatus() {return iOsComStatus;}

		public void setOsComStatus(String v) {iOsComStatus.setValue(v);}
	}

	public static class OsCounter extends GCEClass
	{
		private Container cOsCounter;
		private Os iParent;

		private IntegerValue iOsCounterMaxAllowedValue;
		private IntegerValue iOsCounterMinCycle;
		private IntegerValue iOsCounterTicksPerBase;
		private OsCounterTypeEnum iOsCounterType;
		private OsCounterUnitEnum iOsCounterUnit;

		public boolean equals(Object o)
		{
			if (o instanceof OsCounter)
				return cOsCounter.equals(((OsCounter) o).cOsCounter);
			return false;
		}

		public int hashCode() {return cOsCounter.hashCode();}

		public List<GCEClass> getContainers()
		{
			List<GCEClass> result = new ArrayList<GCEClass>();
			return result;
		}

		public Container getContainer() {return cOsCounter;}

		/**
		 * One wrapper per OsCounter container, in the order the lookup returns them.
		 */
		private static List<OsCounter> createFrom(ModuleConfiguration md, Os parent)
		{
			List<OsCounter> ilst = new ArrayList<OsCounter>();
			List<Container> lst = gce.findContainers(md, "OsCounter");
			for (Container c : lst)
			{
				OsCounter obj = new OsCounter();
				obj.initialize(c, parent);
				ilst.add(obj);
			}
			return ilst;
		}

		/**
		 * The copy's short name gets the number of containers beside the original appended, e.g.
		 * "Counter1" with 4 siblings becomes "Counter14".
		 */
		public OsCounter duplicate()
		{
			Container newContainer = gce.copyContainer(getContainer());
			int nb = 0;
			// A container with no parent container sits directly under the module configuration,
			// so its siblings are counted there.
			if (getContainer().getContainer() == null)
			{
				nb = getContainer().getModuleConfiguration().getContainers().size();
			}
			else
			{
				nb = getContainer().getContainer().getSubContainers().size();
			}
			newContainer.setShortName(newContainer.getShortName() + nb);
			OsCounter newOsCounter = new OsCounter();
			newOsCounter.initialize(newContainer, getParent());
			// The new wrapper is registered with the same parent as this one.
			getParent().getOsCounter().add(newOsCounter);
			return newOsCounter;
		}

		/**
		 * Detaches the container from whichever owner holds it, then drops this wrapper from the
		 * parent's list; that removal matches on the wrapped container through equals.
		 */
		public OsCounter remove()
		{
			if (getContainer().getContainer() == null)
			{
				getContainer().getModuleConfiguration().getContainers().remove(getContainer());
			}
			else
			{
				getContainer().getContainer().getSubContainers().remove(getContainer());
			}
			iParent.getOsCounter().remove(this);
			return this;
		}

		private void initialize(Container c, Os parent)
		{
			cOsCounter = c;
			iParent = parent;
			iOsCounterMaxAllowedValue = gce.findIntegerParameter(c, "OsCounterMaxAllowedValue");
			iOsCounterMinCycle = gce.findIntegerParameter(c, "OsCounterMinCycle");
			iOsCounterTicksPerBase = gce.findIntegerParameter(c, "OsCounterTicksPerBase");
			iOsCounterType = OsCounterTypeEnum.createFrom(c);
			iOsCounterUnit = OsCounterUnitEnum.createFrom(c);
		}

		public Os getParent() {return iParent;}

		/**
		 * intValue() keeps only the low 32 bits, so values outside the int range come back
		 * altered; the setter takes a BigInteger and stores it whole.
		 */
		public Integer getOsCounterMaxAllowedValue()
		{
			if (iOsCounterMaxAllowedValue.getValue() == null)
			{
				return null;
			}
			else
				return iOsCounterMaxAllowedValue.getValue().intValue();
		}

		public IntegerValue getOsCounterMaxAllowedValueParameter() {return iOsCounterMaxAllowedValue;}

		/**
		 * The value is stored as given; no range check against the definition is done here.
		 */
		public void setOsCounterMaxAllowedValue(BigInteger v) {iOsCounterMaxAllowedValue.setValue(v);}

		public Integer getOsCounterMinCycle()
		{
			if (iOsCounterMinCycle.getValue() == null)
			{
				return null;
			}
			else
				return iOsCounterMinCycle.getValue().intValue();
		}

		public IntegerValue getOsCounterMinCycleParameter() {return iOsCounterMinCycle;}

		public void setOsCounterMinCycle(BigInteger v) {iOsCounterMinCycle.setValue(v);}

		public Integer getOsCounterTicksPerBase()
		{
			if (iOsCounterTicksPerBase.getValue() == null)
			{
				return null;
			}
			else
				return iOsCounterTicksPerBase.getValue().intValue();
		}

		public IntegerValue getOsCounterTicksPerBaseParameter() {return iOsCounterTicksPerBase;}

		public void setOsCounterTicksPerBase(BigInteger v) {iOsCounterTicksPerBase.setValue(v);}

		public static class OsCounterTypeEnum extends GCEClass
		{
			private static String HARDWARE = "HARDWARE";
			private static String SOFTWARE = "SOFTWARE";

			private String value;

			private EnumerationValue iInstance;

			/**
			 * Value stays null unless the stored string is exactly one of the two names; matching
			 * is case-sensitive.
			 */
			private static OsCounterTypeEnum createFrom(Container md)
			{
				OsCounterTypeEnum obj = new OsCounterTypeEnum();
				obj.iInstance = gce.findEnumParameter(md, "OsCounterType");
				String val = obj.iInstance.getValue();
				if (val == null)
					return obj;

				if (val.equals(HARDWARE))
				{
					obj.value =  HARDWARE;
				}
				if (val.equals(SOFTWARE))
				{
					obj.value =  SOFTWARE;
				}
				return obj;
			}

			public static String HARDWARE() {return HARDWARE;}
			public static String SOFTWARE() {return SOFTWARE;}

			public boolean equals(Object o)
			{
				if (o instanceof OsCounterTypeEnum)
					return value.equals(((OsCounterTypeEnum) o).value);
				return false;
			}

			public int hashCode() {return value.hashCode();}

			public String getValue() {return value;}

			public void setValue(String val)
			{
				if (val.equals(HARDWARE))
				{
					iInstance.setValue(val);
				}
				if (val.equals(SOFTWARE))
				{
					iInstance.setValue(val);
				}
			}
		}

		public OsCounterTypeEnum getOsCounterType() {return iOsCounterType;}

		public void setOsCounterType(String v) {iOsCounterType.setValue(v);}

		public static class OsCounterUnitEnum extends GCEClass
		{
			private static String SECONDS = "SECONDS";
			private static String TICKS = "TICKS";

			private String value;

			private EnumerationValue iInstance;

			/**
			 * Same rule: an unset or unknown stored value leaves the value null.
			 */
			private static OsCounterUnitEnum createFrom(Container md)
			{
				OsCounterUnitEnum obj = new OsCounterUnitEnum();
				obj.iInstance = gce.findEnumParameter(md, "OsCounterUnit");
				String val = obj.iInstance.getValue();
				if (val == null)
					return obj;

				if (val.equals(SECONDS))
				{
					obj.value =  SECONDS;
				}
				if (val.equals(TICKS))
				{
					obj.value =  TICKS;
				}
				return obj;
			}

			public static String SECONDS() {return SECONDS;}
			public static String TICKS() {return TICKS;}

			public boolean equals(Object o)
			{
				if (o instanceof OsCounterUnitEnum)
					return value.equals(((OsCounterUnitEnum) o).value);
				return false;
			}

			public int hashCode() {return value.hashCode();}

			public String getValue() {return value;}

			public void setValue(String val)
			{
				if (val.equals(SECONDS))
				{
					iInstance.setValue(val);
				}
				if (val.equals(TICKS))
				{
					iInstance.setValue(val);
				}
			}
		}

		public OsCounterUnitEnum getOsCounterUnit() {return iOsCounterUnit;}

		public void setOsCounterUnit(String v) {iOsCounterUnit.setValue(v);}
	}

	public static class OsEvent extends GCEClass
	{
		private Container cOsEvent;
		private Os iParent;

		private List<IntegerValue> iOsEventMask;

		public boolean equals(Object o)
		{
			if (o instanceof OsEvent)
				return cOsEvent.equals(((OsEvent) o).cOsEvent);
			return false;
		}

		public int hashCode() {return cOsEvent.hashCode();}

		public List<GCEClass> getContainers()
		{
			List<GCEClass> result = new ArrayList<GCEClass>();
			return result;
		}

		public Container getContainer() {return cOsEvent;}

		private static List<OsEvent> createFrom(ModuleConfiguration md, Os parent)
		{
			List<OsEvent> ilst = new ArrayList<OsEvent>();
			List<Container> lst = gce.findContainers(md, "OsEvent");
			for (Container c : lst)
			{
				OsEvent obj = new OsEvent();
				obj.initialize(c, parent);
				ilst.add(obj);
			}
			return ilst;
		}

		/**
		 * Same naming rule as for counters: the short name gets the sibling count appended.
		 */
		public OsEvent duplicate()
		{
			Container newContainer = gce.copyContainer(getContainer());
			int nb = 0;
			if (getContainer().getContainer() == null)
			{
				nb = getContainer().getModuleConfiguration().getContainers().size();
			}
			else
			{
				nb = getContainer().getContainer().getSubContainers().size();
			}
			newContainer.setShortName(newContainer.getShortName() + nb);
			OsEvent newOsEvent = new OsEvent();
			newOsEvent.initialize(newContainer, getParent());
			getParent().getOsEvent().add(newOsEvent);
			return newOsEvent;
		}

		public OsEvent remove()
		{
			if (getContainer().getContainer() == null)
			{
				getContainer().getModuleConfiguration().getContainers().remove(getContainer());
			}
			else
			{
				getContainer().getContainer().getSubContainers().remove(getContainer());
			}
			iParent.getOsEvent().remove(this);
			return this;
		}

		private void initialize(Container c, Os parent)
		{
			cOsEvent = c;
			iParent = parent;
			// An event may hold several mask values, so all of them are collected in order.
			iOsEventMask = gce.findIntegerParameters(c, "OsEventMask");
		}

		public Os getParent() {return iParent;}

		/**
		 * Null means the mask at this index holds no value; an index out of range throws.
		 */
		public Integer getOsEventMask(int index)
		{
			if (iOsEventMask.get(index).getValue() == null)
			{
				return null;
			}
			else
				return iOsEventMask.get(index).getValue().intValue();
		}

		public IntegerValue getOsEventMaskParameter(int index) {return iOsEventMask.get(index);}

		public List<IntegerValue> getOsEventMask() {return iOsEventMask;}

		public void setOsEventMask(int index, BigInteger v) {iOsEventMask.get(index).setValue(v);}
		/**
		 * Keeps the cached list and the container's parameter values in step.
		 */
		public void removeOsEventMask(int index)
		{
			ParameterValue old = iOsEventMask.remove(index);
			cOsEvent.getParameterValues().remove(old);
		}

		/**
		 * The new mask takes its definition from this container's definition and is appended to
		 * both the container and the cached list.
		 */
		public IntegerValue addOsEventMask()
		{
			IntegerValue newConfig = Autosar21Factory.eINSTANCE.createIntegerValue();

			ConfigParameter cp = gce.findConfigParameter(cOsEvent.getDefinition().getParameters(), "OsEventMask");
			newConfig.setDefinition(cp);
			cOsEvent.getParameterValues().add(newConfig);

			iOsEventMask.add(newConfig);
			return newConfig;
		}
	}
}
