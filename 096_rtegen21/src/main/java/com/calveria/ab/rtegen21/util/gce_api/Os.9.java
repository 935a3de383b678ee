package com.calveria.ab.rtegen21.util.gce_api;
import autosar21.ecucdescription.Container;
import autosar21.ecucdescription.EnumerationValue;
import autosar21.ecucdescription.FloatValue;
import autosar21.ecucdescription.IntegerValue;
import autosar21.ecucdescription.ModuleConfiguration;
import autosar21.ecucdescription.ParameterValue;
import autosar21.ecucdescription.ReferenceValue;
import autosar21.ecucparameterdef.ConfigParameter;
import autosar21.genericstructure.infrastructure.identifiable.Identifiable;
import autosar21.util.Autosar21Factory;

import com.calveria.ab.gce21.bswconfigapigen.java.GCE;
import com.calveria.ab.gce21.bswconfigapigen.java.GCEClass;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

public class Os extends GCEClass {
	static GCE gce = new GCE();

	public static class OsScheduleTable extends GCEClass {
	
		// implemented containers in OsScheduleTable
		public static class OsScheduleTblTimeSync extends GCEClass {
			/**
			 * The wrapped model container; equals, hashCode, duplicate and remove all act through
			 * it.
			 */
			private Container cOsScheduleTblTimeSync;
			private OsScheduleTable iParent;
	
			private FloatValue iOsScheduleTableSyncMaxDec;
			private FloatValue iOsScheduleTableSyncMaxDecAsync;
			private FloatValue iOsScheduleTableSyncMaxInc;
			private FloatValue iOsScheduleTableSyncMaxIncAsync;
			private FloatValue iOsScheduleTableSyncPrecision;
			private OsScheduleTblSyncStrategyEnum iOsScheduleTblSyncStrategy;
	
			/**
			 * Equality follows the wrapped container, so two wrappers built over the same
			 * container are equal. The parent list's remove(this) relies on this.
			 */
			public boolean equals(Object o) {
				if (o instanceof OsScheduleTblTimeSync)
					return cOsScheduleTblTimeSync
							.equals(((OsScheduleTblTimeSync) o).cOsScheduleTblTimeSync);
				return false;
			}
	
			/**
			 * Kept in line with equals: wrappers over the same container hash alike.
			 */
			public int hashCode() {
				return cOsScheduleTblTimeSync.hashCode();
			}
	
			/**
			 * This container holds no sub-containers, so the list is always empty.
			 */
			public List<GCEClass> getContainers() {
				List<GCEClass> result = new ArrayList<GCEClass>();
				return result;
			}
	
			public Container getContainer() {
				return cOsScheduleTblTimeSync;
			}
	
			/**
			 * Builds one wrapper per matching container, in the order findContainers returns them.
			 * The list is empty when none match.
			 */
			private static List<OsScheduleTblTimeSync> createFrom(Container md,
					OsScheduleTable parent) {
				List<OsScheduleTblTimeSync> ilst = new ArrayList<OsScheduleTblTimeSync>();
				List<Container> lst = gce.findContainers(md, "OsScheduleTblTimeSync");
				for (Container c : lst) {
					OsScheduleTblTimeSync obj = new OsScheduleTblTimeSync();
					obj.initialize(c, parent);
					ilst.add(obj);
				}
				return ilst;
			}
	
			/**
			 * Copies the container and suffixes its short name with the sibling count taken at
			 * this moment. For example, "OsScheduleTblTimeSync" with 3 siblings becomes
			 * "OsScheduleTblTimeSync3".
			 */
			public OsScheduleTblTimeSync duplicate() {
				Container newContainer = gce.copyContainer(getContainer());
				int nb = 0;
				// A container with no parent container sits directly in the module configuration,
				// so its siblings are counted there. Otherwise they are counted among the parent
				// container's sub-containers.
				if (getContainer().getContainer() == null)
					nb = getContainer().getModuleConfiguration().getContainers()
							.size();
				else
					nb = getContainer().getContainer().getSubContainers().size();
				newContainer.setShortName(newContainer.getShortName() + nb);
				OsScheduleTblTimeSync newOsScheduleTblTimeSync = new OsScheduleTblTimeSync();
				newOsScheduleTblTimeSync.initialize(newContainer, getParent());
				// The new wrapper gets the same parent and is appended to the parent's list, so
				// the parent's view includes the copy.
				getParent().getOsScheduleTblTimeSync().add(newOsScheduleTblTimeSync);
				return newOsScheduleTblTimeSync;
			}
	
			/**
			 * Detaches the container from wherever it sits, then drops this wrapper from the
			 * parent's list. It returns the same, now detached, wrapper.
			 */
			public OsScheduleTblTimeSync remove() {
				// Same top-level versus nested distinction as in duplicate.
				if (getContainer().getContainer() == null)
					getContainer().getModuleConfiguration().getContainers()
							.remove(getContainer());
				else
					getContainer().getContainer().getSubContainers()
							.remove(getContainer());
				iParent.getOsScheduleTblTimeSync().remove(this);
	
				return this;
			}
	
			/**
			 * Binds this wrapper to its container and parent, then caches each parameter object by
			 * name. Setters write through these cached objects into the model.
			 */
			private void initialize(Container c, OsScheduleTable parent) {
				cOsScheduleTblTimeSync = c;
				iParent = parent;
	
				iOsScheduleTableSyncMaxDec = gce.findFloatParameter(c,
						"OsScheduleTableSyncMaxDec");
	
				iOsScheduleTableSyncMaxDecAsync = gce.findFloatParameter(c,
						"OsScheduleTableSyncMaxDecAsync");
	
				iOsScheduleTableSyncMaxInc = gce.findFloatParameter(c,
						"OsScheduleTableSyncMaxInc");
	
				iOsScheduleTableSyncMaxIncAsync = gce.findFloatParameter(c,
						"OsScheduleTableSyncMaxIncAsync");
	
				iOsScheduleTableSyncPrecision = gce.findFloatParameter(c,
						"OsScheduleTableSyncPrecision");
	
				iOsScheduleTblSyncStrategy = OsScheduleTblSyncStrategyEnum
						.createFrom(c);
	
			}
	
			public OsScheduleTable getParent() {
				return iParent;
			}
	
			/**
			 * Get the parameter value of OsScheduleTableSyncMaxDec
			 */
			public Double getOsScheduleTableSyncMaxDec() {
				// A parameter with no value yields null rather than a number.
				if (iOsScheduleTableSyncMaxDec.getValue() == null)
					return null;
				return iOsScheduleTableSyncMaxDec.getValue().doubleValue();
			}
	
			/**
			 * Get the parameter object of OsScheduleTableSyncMaxDec
			 */
			public FloatValue getOsScheduleTableSyncMaxDecParameter() {
				return iOsScheduleTableSyncMaxDec;
			}
	
			public void setOsScheduleTableSyncMaxDec(Double v) {
				iOsScheduleTableSyncMaxDec.setValue(v);
			}
	
			/**
			 * Get the parameter value of OsScheduleTableSyncMaxDecAsync
			 */
			public Double getOsScheduleTableSyncMaxDecAsync() {
				if (iOsScheduleTableSyncMaxDecAsync.getValue() == null)
					return null;
				return iOsScheduleTableSyncMaxDecAsync.getValue().doubleValue();
			}
	
			/**
			 * Get the parameter object of OsScheduleTableSyncMaxDecAsync
			 */
			public FloatValue getOsScheduleTableSyncMaxDecAsyncParameter() {
				return iOsScheduleTableSyncMaxDecAsync;
			}
	
			public void setOsScheduleTableSyncMaxDecAsync(Double v) {
				iOsScheduleTableSyncMaxDecAsync.setValue(v);
			}
	
			/**
			 * Get the parameter value of OsScheduleTableSyncMaxInc
			 */
			public Double getOsScheduleTableSyncMaxInc() {
				if (iOsScheduleTableSyncMaxInc.getValue() == null)
					return null;
				return iOsScheduleTableSyncMaxInc.getValue().doubleValue();
			}
	
			/**
			 * Get the parameter object of OsScheduleTableSyncMaxInc
			 */
			public FloatValue getOsScheduleTableSyncMaxIncParameter() {
				return iOsScheduleTableSyncMaxInc;
			}
	
			public void setOsScheduleTableSyncMaxInc(Double v) {
				iOsScheduleTableSyncMaxInc.setValue(v);
			}
	
			/**
			 * Get the parameter value of OsScheduleTableSyncMaxIncAsync
			 */
			public Double getOsScheduleTableSyncMaxIncAsync() {
				if (iOsScheduleTableSyncMaxIncAsync.getValue() == null)
					return null;
				return iOsScheduleTableSyncMaxIncAsync.getValue().doubleValue();
			}
	
			/**
			 * Get the parameter object of OsScheduleTableSyncMaxIncAsync
			 */
			public FloatValue getOsScheduleTableSyncMaxIncAsyncParameter() {
				return iOsScheduleTableSyncMaxIncAsync;
			}
	
			public void setOsScheduleTableSyncMaxIncAsync(Double v) {
				iOsScheduleTableSyncMaxIncAsync.setValue(v);
			}
	
			/**
			 * Get the parameter value of OsScheduleTableSyncPrecision
			 */
			public Double getOsScheduleTableSyncPrecision() {
				if (iOsScheduleTableSyncPrecision.getValue() == null)
					return null;
				return iOsScheduleTableSyncPrecision.getValue().doubleValue();
			}
	
			/**
			 * Get the parameter object of OsScheduleTableSyncPrecision
			 */
			public FloatValue getOsScheduleTableSyncPrecisionParameter() {
				return iOsScheduleTableSyncPrecision;
			}
	
			public void setOsScheduleTableSyncPrecision(Double v) {
				iOsScheduleTableSyncPrecision.setValue(v);
			}
	
			/**
			 * Mirrors the enumeration parameter OsScheduleTblSyncStrategy and recognises only the
			 * literals HARD and SMOOTH.
			 */
			public static class OsScheduleTblSyncStrategyEnum extends GCEClass {
	
				private static String HARD = "HARD";
				private static String SMOOTH = "SMOOTH";
	
				private String value;
				private EnumerationValue iInstance;
	
				/**
				 * value stays null when the model holds no literal or one other than HARD or
				 * SMOOTH; iInstance is still bound in both cases.
				 */
				private static OsScheduleTblSyncStrategyEnum createFrom(Container md) {
					OsScheduleTblSyncStrategyEnum obj = new OsScheduleTblSyncStrategyEnum();
					obj.iInstance = gce.findEnumParameter(md, "OsScheduleTblSyncStrategy");
					String val = obj.iInstance.getValue();
					if (val == null)
						return obj;
					if (val.equals(HARD))
						obj.value = HARD;
					if (val.equals(SMOOTH))
						obj.value = SMOOTH;
					return obj;
				}
	
				public static String HARD() {
					return HARD;
				}
	
				public static String SMOOTH() {
					return SMOOTH;
				}
	
				public boolean equals(Object o) {
					if (o instanceof OsScheduleTblSyncStrategyEnum)
						return value.equals(((OsScheduleTblSyncStrategyEnum) o).value);
					return false;
				}
	
				public int hashCode() {
					return value.hashCode();
				}
	
				public String getValue() {
					return value;
				}
	
				/**
				 * Only HARD or SMOOTH reach the model; any other string leaves it unchanged. The
				 * cached value field is not touched here.
				 */
				public void setValue(String val) {
					if (val.equals(HARD))
						iInstance.setValue(val);
					if (val.equals(SMOOTH))
						iInstance.setValue(val);
				}
			}
	
			/**
			 * Get the parameter value of OsScheduleTblSyncStrategy
			 */
			public OsScheduleTblSyncStrategyEnum getOsScheduleTblSyncStrategy() {
				return iOsScheduleTblSyncStrategy;
			}
	
			public void setOsScheduleTblSyncStrategy(String v) {
				iOsScheduleTblSyncStrategy.setValue(v);
			}
	
		}
	
	}

	/**
	 * Wraps one OsTask container and caches its sub-container wrappers and parameter objects.
	 * Parameters that may occur several times are held as lists in model order.
	 */
	public static class OsTask extends GCEClass {
	
		private Container cOsTask;
		private Os iParent;
	
		private List<OsTaskAutostart> iOsTaskAutostart;
		private List<OsTaskInterruptLock> iOsTaskInterruptLock;
		private List<OsTaskResourceLock> iOsTaskResourceLock;
	
		private IntegerValue iOsTaskActivation;
	
		private List<FloatValue> iOsTaskExecutionBudget;
	
		private IntegerValue iOsTaskPriority;
		private OsTaskScheduleEnum iOsTaskSchedule;
	
		private List<FloatValue> iOsTaskTimeFrame;
	
		private List<FloatValue> iOsTaskTimeLimit;
	
		private List<ReferenceValue> iOsTaskEventRef;
	
		private List<ReferenceValue> iOsTaskMessageRef;
	
		private List<ReferenceValue> iOsTaskResourceRef;
	
		/**
		 * Equality follows the wrapped container, as the parent's remove(this) in remove() needs.
		 */
		public boolean equals(Object o) {
			if (o instanceof OsTask)
				return cOsTask.equals(((OsTask) o).cOsTask);
			return false;
		}
	
		public int hashCode() {
			return cOsTask.hashCode();
		}
	
		/**
		 * Collects child wrappers in a fixed order: autostart, then interrupt locks, then resource
		 * locks.
		 */
		public List<GCEClass> getContainers() {
			List<GCEClass> result = new ArrayList<GCEClass>();
			result.addAll(iOsTaskAutostart);
			result.addAll(iOsTaskInterruptLock);
			result.addAll(iOsTaskResourceLock);
			return result;
		}
	
		public Container getContainer() {
			return cOsTask;
		}
	
		/**
		 * One OsTask wrapper per OsTask container in the module configuration, each with the given
		 * Os as parent.
		 */
		private static List<OsTask> createFrom(ModuleConfiguration md, Os parent) {
			List<OsTask> ilst = new ArrayList<OsTask>();
			List<Container> lst = gce.findContainers(md, "OsTask");
			for (Container c : lst) {
				OsTask obj = new OsTask();
				obj.initialize(c, parent);
				ilst.add(obj);
			}
			return ilst;
		}
	
		/**
		 * The copy's short name is suffixed with the current sibling count; for example, "OsTask"
		 * among 5 siblings becomes "OsTask5". The new wrapper is added to the parent Os's list.
		 */
		public OsTask duplicate() {
			Container newContainer = gce.copyContainer(getContainer());
			int nb = 0;
			// Top-level containers count their siblings in the module configuration; nested ones
			// count them in their parent container.
			if (getContainer().getContainer() == null)
				nb = getContainer().getModuleConfiguration().getContainers().size();
			else
				nb = getContainer().getContainer().getSubContainers().size();
			newContainer.setShortName(newContainer.getShortName() + nb);
			OsTask newOsTask = new OsTask();
			newOsTask.initialize(newContainer, getParent());
			getParent().getOsTask().add(newOsTask);
			return newOsTask;
		}
	
		/**
		 * Removes the container from the model first, then this wrapper from the parent's list.
		 */
		public OsTask remove() {
			if (getContainer().getContainer() == null)
				getContainer().getModuleConfiguration().getContainers()
						.remove(getContainer());
			else
				getContainer().getContainer().getSubContainers()
						.remove(getContainer());
			iParent.getOsTask().remove(this);
			return this;
		}
	
		/**
		 * Child wrappers are created here with this task as their parent, so they can reach back
		 * to it.
		 */
		private void initialize(Container c, Os parent) {
			cOsTask = c;
			iParent = parent;
			iOsTaskAutostart = OsTaskAutostart.createFrom(c, this);
			iOsTaskInterruptLock = OsTaskInterruptLock.createFrom(c, this);
			iOsTaskResourceLock = OsTaskResourceLock.createFrom(c, this);
	
			iOsTaskActivation = gce.findIntegerParameter(c, "OsTaskActivation");
	
			// Multi-valued parameters come back as lists, one entry per occurrence in the
			// container.
			iOsTaskExecutionBudget = gce.findFloatParameters(c,"OsTaskExecutionBudget");
	
			iOsTaskPriority = gce.findIntegerParameter(c, "OsTaskPriority");
			iOsTaskSchedule = OsTaskScheduleEnum.createFrom(c);
	
			iOsTaskTimeFrame = gce.findFloatParameters(c,"OsTaskTimeFrame");
	
			iOsTaskTimeLimit = gce.findFloatParameters(c,"OsTaskTimeLimit");
	
			iOsTaskEventRef = gce.findReferenceParameters(c,"OsTaskEventRef");
	
			iOsTaskMessageRef = gce.findReferenceParameters(c,"OsTaskMessageRef");
	
			iOsTaskResourceRef = gce.findReferenceParameters(c,"OsTaskResourceRef");
	
		}
	
		public Os getParent() {
			return iParent;
		}
	
		/**
		 * The returned list is the live cached list. Adding to it directly does not create a
		 * container in the model; use addOsTaskAutostart for that.
		 */
		public List<OsTaskAutostart> getOsTaskAutostart() {
			return iOsTaskAutostart;
		}
	
		public List<OsTaskInterruptLock> getOsTaskInterruptLock() {
			return iOsTaskInterruptLock;
		}
	
		public List<OsTaskResourceLock> getOsTaskResourceLock() {
			return iOsTaskResourceLock;
		}
	
		/**
		 * Adds a new instance of the OsTaskAutostart class to the configuration model
		 * @return an instance of the OsTaskAutostart class
		 */
		public OsTaskAutostart addOsTaskAutostart() {
			// The container is created in the model before its wrapper is built and listed, so
			// initialize sees it in place.
			Container cont = gce.addContainer(cOsTask, "OsTaskAutostart");
			OsTaskAutostart obj = new OsTaskAutostart();
			iOsTaskAutostart.add(obj);
			obj.cOsTaskAutostart = cont;
			obj.initialize(cont, this);
			return obj;
		}
	
		/**
		 * Removes the instance of the OsTaskAutostart class at the given index from the configuration model
		 */
		public void removeOsTaskAutostart(int index) {
			// The wrapper is taken from the list first, so an index out of range throws before the
			// model is touched.
			Container old = iOsTaskAutostart.remove(index).getContainer();
			cOsTask.getSubContainers().remove(old);
		}
	
		/**
		 * Adds a new instance of the OsTaskInterruptLock class to the configuration model
		 * @return an instance of the OsTaskInterruptLock class
		 */
		public OsTaskInterruptLock addOsTaskInterruptLock() {
			Container cont = gce.addContainer(cOsTask, "OsTaskInterruptLock");
			OsTaskInterruptLock obj = new OsTaskInterruptLock();
			iOsTaskInterruptLock.add(obj);
			obj.cOsTaskInterruptLock = cont;
			obj.initialize(cont, this);
			return obj;
		}
	
		/**
		 * Removes the instance of the OsTaskInterruptLock class at the given index from the configuration model
		 */
		public void removeOsTaskInterruptLock(int index) {
			Container old = iOsTaskInterruptLock.remove(index).getContainer();
			cOsTask.getSubContainers().remove(old);
		}
	
		/**
		 * Adds a new instance of the OsTaskResourceLock class to the configuration model
		 * @return an instance of the OsTaskResourceLock class
		 */
		public OsTaskResourceLock addOsTaskResourceLock() {
			Container cont = gce.addContainer(cOsTask, "OsTaskResourceLock");
			OsTaskResourceLock obj = new OsTaskResourceLock();
			iOsTaskResourceLock.add(obj);
			obj.cOsTaskResourceLock = cont;
			obj.initialize(cont, this);
			return obj;
		}
	
		/**
		 * Removes the instance of the OsTaskResourceLock class at the given index from the configuration model
		 */
		public void removeOsTaskResourceLock(int index) {
			Container old = iOsTaskResourceLock.remove(index).getContainer();
			cOsTask.getSubContainers().remove(old);
		}
	
		/**
		 * Get the parameter value of OsTaskActivation
		 */
		public Integer getOsTaskActivation() {
			if (iOsTaskActivation.getValue() == null)
				return null;
			return iOsTaskActivation.getValue().intValue();
		}
	
		/**
		 * Get the parameter object of OsTaskActivation
		 */
		public IntegerValue getOsTaskActivationParameter() {
			return iOsTaskActivation;
		}
	
		public void setOsTaskActivation(BigInteger v) {
			iOsTaskActivation.setValue(v);
		}
	
		/**
		 * Get one of the parameter values of OsTaskExecutionBudget
		 */
		public Double getOsTaskExecutionBudget(int index) {
			// Index must lie within the cached list. An entry with no value yields null.
			if (iOsTaskExecutionBudget.get(index).getValue() == null)
				return null;
			return iOsTaskExecutionBudget.get(index).getValue().doubleValue();
		}
	
		/**
		 * Get one of the parameter objects of OsTaskExecutionBudget
		 */
		public FloatValue getOsTaskExecutionBudgetParameter(int index) {
			return iOsTaskExecutionBudget.get(index);
		}
	
		/**
		 * Live cached list. Adding or removing here does not change the model's parameter values;
		 * the add and remove methods keep both in step.
		 */
		public List<FloatValue> getOsTaskExecutionBudget() {
			return iOsTaskExecutionBudget;
		}
	
		public void setOsTaskExecutionBudget(int index, Double v) {
			iOsTaskExecutionBudget.get(index).setValue(v);
		}
	
		/**
		 * Remove an element of OsTaskExecutionBudget
		 * @param index the element of the list of parameter values to be removed
		 */
		public void removeOsTaskExecutionBudget(int index) {
			// Removes the same object from the cached list and from the container's parameter
			// values, keeping the two aligned.
			ParameterValue old = iOsTaskExecutionBudget.remove(index);
			cOsTask.getParameterValues().remove(old);
		}
	
		/**
		 * Adds an element of OsTaskExecutionBudget
		 * @return the added floating point parameter
		 */
		public FloatValue addOsTaskExecutionBudget() {
			// The new value is bound to the OsTaskExecutionBudget definition found in this task's
			// container definition. It is then added to the model and the cache, in that order.
			FloatValue newConfig = Autosar21Factory.eINSTANCE.createFloatValue();
			// The lookup is by name among the parameters of the task container's definition.
			ConfigParameter cp = gce.findConfigParameter(cOsTask.getDefinition().getParameters(), "OsTaskExecutionBudget");
			newConfig.setDefinition(cp);
			cOsTask.getParameterValues().add(newConfig);
			iOsTaskExecutionBudget.add(newConfig);
			return newConfig;
		}
	
		/**
		 * Get the parameter value of OsTaskPriority
		 */
		public Integer getOsTaskPriority() {
			if (iOsTaskPriority.getValue() == null)
				return null;
			return iOsTaskPriority.getValue().intValue();
		}
	
		/**
		 * Get the parameter object of OsTaskPriority
		 */
		public IntegerValue getOsTaskPriorityParameter() {
			return iOsTaskPriority;
		}
	
		public void setOsTaskPriority(BigInteger v) {
			iOsTaskPriority.setValue(v);
		}
	
		public static class OsTaskScheduleEnum extends GCEClass {
	
			private static String FULL = "FULL";
			private static String NON = "NON";
	
			private String value;
			private EnumerationValue iInstance;
	
			/**
			 * value stays null when the model holds no literal or one other than FULL or NON.
			 */
			private static OsTaskScheduleEnum createFrom(Container md) {
				OsTaskScheduleEnum obj = new OsTaskScheduleEnum();
				obj.iInstance = gce.findEnumParameter(md, "OsTaskSchedule");
				String val = obj.iInstance.getValue();
				if (val == null)
					return obj;
				if (val.equals(FULL))
					obj.value = FULL;
				if (val.equals(NON))
					obj.value = NON;
				return obj;
			}
	
			public static String FULL() {
				return FULL;
			}
	
			public static String NON() {
				return NON;
			}
	
			public boolean equals(Object o) {
				if (o instanceof OsTaskScheduleEnum)
					return value.equals(((OsTaskScheduleEnum) o).value);
				return false;
			}
	
			public int hashCode() {
				return value.hashCode();
			}
	
			public String getValue() {
				return value;
			}
	
			/**
			 * Only FULL or NON reach the model; other strings are ignored. The cached value field
			 * is left as it was.
			 */
			public void setValue(String val) {
				if (val.equals(FULL))
					iInstance.setValue(val);
				if (val.equals(NON))
					iInstance.setValue(val);
			}
		}
	
		/**
		 * Get the parameter value of OsTaskSchedule
		 */
		public OsTaskScheduleEnum getOsTaskSchedule() {
			return iOsTaskSchedule;
		}
	
		public void setOsTaskSchedule(String v) {
			iOsTaskSchedule.setValue(v);
		}
	
		/**
		 * Get one of the parameter values of OsTaskTimeFrame
		 */
		public Double getOsTaskTimeFrame(int index) {
			if (iOsTaskTimeFrame.get(index).getValue() == null)
				return null;
			return iOsTaskTimeFrame.get(index).getValue().doubleValue();
		}
	
		/**
		 * Get one of the parameter objects of OsTaskTimeFrame
		 */
		public FloatValue getOsTaskTimeFrameParameter(int index) {
			return iOsTaskTimeFrame.get(index);
		}
	
		public List<FloatValue> getOsTaskTimeFrame() {
			return iOsTaskTimeFrame;
		}
	
		public void setOsTaskTimeFrame(int index, Double v) {
			iOsTaskTimeFrame.get(index).setValue(v);
		}
	
		/**
		 * Remove an element of OsTaskTimeFrame
		 * @param index the element of the list of parameter values to be removed
		 */
		public void removeOsTaskTimeFrame(int index) {
			ParameterValue old = iOsTaskTimeFrame.remove(index);
			cOsTask.getParameterValues().remove(old);
		}
	
		/**
		 * Adds an element of OsTaskTimeFrame
		 * @return the added floating point parameter
		 */
		public FloatValue addOsTaskTimeFrame() {
			FloatValue newConfig = Autosar21Factory.eINSTANCE.createFloatValue();
			ConfigParameter cp = gce.findConfigParameter(cOsTask.getDefinition().getParameters(), "OsTaskTimeFrame");
			newConfig.setDefinition(cp);
			cOsTask.getParameterValues().add(newConfig);
			iOsTaskTimeFrame.add(newConfig);
			return newConfig;
		}
	
		/**
		 * Get one of the parameter values of OsTaskTimeLimit
		 */
		public Double getOsTaskTimeLimit(int index) {
			if (iOsTaskTimeLimit.get(index).getValue() == null)
				return null;
			return iOsTaskTimeLimit.get(index).getValue().doubleValue();
		}
	
		/**
		 * Get one of the parameter objects of OsTaskTimeLimit
		 */
		public FloatValue getOsTaskTimeLimitParameter(int index) {
			return iOsTaskTimeLimit.get(index);
		}
	
		public List<FloatValue> getOsTaskTimeLimit() {
			return iOsTaskTimeLimit;
		}
	
		public void setOsTaskTimeLimit(int index, Double v) {
			iOsTaskTimeLimit.get(index).setValue(v);
		}
	
		/**
		 * Remove an element of OsTaskTimeLimit
		 * @param index the element of the list of parameter values to be removed
		 */
		public void removeOsTaskTimeLimit(int index) {
			ParameterValue old = iOsTaskTimeLimit.remove(index);
			cOsTask.getParameterValues().remove(old);
		}
	
		/**
		 * Adds an element of OsTaskTimeLimit
		 * @return the added floating point parameter
		 */
		public FloatValue addOsTaskTimeLimit() {
			FloatValue newConfig = Autosar21Factory.eINSTANCE.createFloatValue();
			ConfigParameter cp = gce.findConfigParameter(cOsTask.getDefinition().getParameters(), "OsTaskTimeLimit");
			newConfig.setDefinition(cp);
			cOsTask.getParameterValues().add(newConfig);
			iOsTaskTimeLimit.add(newConfig);
			return newConfig;
		}
	
		/**
		 * Get one of the reference values of OsTaskEventRef
		 * @param index the index of the reference
		 * @return the reference
		 */
		public Identifiable getOsTaskEventRef(int index) {
			// Returns the referenced element held by the reference at this index, not the
			// reference object itself.
			return iOsTaskEventRef.get(index).getValue();
		}
	
		/**
		 * Get one of the reference objects of OsTaskEventRef
		 * @param index the index of the reference
		 * @return the reference
		 */
		public ReferenceValue getOsTaskEventRefReference(int index) {
			return iOsTaskEventRef.get(index);
		}
	
	
		/**
		 * Get all the reference objects of OsTaskEventRef
		 * @return the references
		 */
		public List<ReferenceValue> getOsTaskEventRefReferences() {
			return iOsTaskEventRef;
		}
	
		/**
		 * Set one of the reference values of OsTaskEventRef
		 * @param index the index of the reference
		 * @param v the reference
		 */
		public void setOsTaskEventRef(int index, Identifiable v) {
			iOsTaskEventRef.get(index).setValue(v);
		}
	
		/**
		 * Remove an element of OsTaskEventRef
		 * @param index the element of the list of reference values to be removed
		 */
		public void removeOsTaskEventRef(int index) {
			// Drops the reference from both the cached list and the container's reference values.
			ReferenceValue old = iOsTaskEventRef.remove(index);
			cOsTask.getReferenceValues().remove(old);
		}
	
		/**
		 * Same live list as getOsTaskEventRefReferences.
		 */
		public List<ReferenceValue> getOsTaskEventRef() {
			return iOsTaskEventRef;
		}
	}
}
