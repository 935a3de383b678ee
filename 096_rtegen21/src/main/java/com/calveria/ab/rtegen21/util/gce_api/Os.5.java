package com.calveria.ab.rtegen21.util.gce_api;
import autosar21.ecucdescription.Container;
import autosar21.ecucdescription.EnumerationValue;
import autosar21.ecucdescription.FloatValue;
import autosar21.ecucdescription.IntegerValue;
import autosar21.ecucdescription.ModuleConfiguration;
import autosar21.ecucdescription.ReferenceValue;
import autosar21.ecucparameterdef.ConfigReference;
import autosar21.genericstructure.infrastructure.identifiable.Identifiable;
import autosar21.util.Autosar21Factory;

import com.calveria.ab.gce21.bswconfigapigen.java.GCE;
import com.calveria.ab.gce21.bswconfigapigen.java.GCEClass;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

/**
 * Wrapper over the Os module configuration; each nested class wraps one container and keeps typed
 * handles to its parameters, references and child containers.
 */
public class Os extends GCEClass {
	/**
	 * One helper instance shared by every wrapper in this file for finding, copying and adding
	 * containers and parameters.
	 */
	static GCE gce = new GCE();
	/**
	 * Wraps one OsIsr container. The parameter and reference fields are handles into the
	 * container, so setters write straight into the model.
	 */
	public static class OsIsr  extends GCEClass {
		private Container cOsIsr;		
		private Os iParent;
				
		private List<OsIsrInterruptLock> iOsIsrInterruptLock;
		private List<OsIsrResourceLock> iOsIsrResourceLock;
		private OsIsrCategoryEnum iOsIsrCategory;
		private IntegerValue iOsIsrCountLimit;
		private FloatValue iOsIsrExecutionBudget;
		private FloatValue iOsIsrTimeLimit;
		private List<ReferenceValue> iOsIsrMessageRef;
		private List<ReferenceValue> iOsIsrResourceRef;
		
		/**
		 * Two wrappers are equal when they wrap the same container, so a freshly built wrapper can
		 * stand in for an existing one in list lookups and removals.
		 */
		public boolean equals(Object o) {
			if (o instanceof OsIsr) {
				return this.cOsIsr.equals(((OsIsr) o).cOsIsr);
			} else {
				return false;
			}
		}
		
		public int hashCode() {
			return cOsIsr.hashCode();
		}		

		/**
		 * Returns a new list of the direct child wrappers, interrupt locks first, then resource
		 * locks; changing it does not change the wrapper.
		 */
		public List<GCEClass> getContainers () {
			List<GCEClass> result = new ArrayList<GCEClass>();
			result.addAll(iOsIsrInterruptLock);
			result.addAll(iOsIsrResourceLock);

			return result;
		}
		
		public Container getContainer () {
			return this.cOsIsr;
		}
		/**
		 * Builds one wrapper per OsIsr container found in the module configuration; the result is
		 * empty when there are none.
		 */
		private static List<OsIsr> createFrom (ModuleConfiguration md, Os parent) {
			List<OsIsr> ilst = new ArrayList<OsIsr>();
			List<Container> lst = gce.findContainers(md, "OsIsr");
			for (Container c : lst) {
				OsIsr obj = new OsIsr();
				obj.initialize(c, parent);
				ilst.add(obj);
			}
			return ilst;
		}
		
		/**
		 * Copies the wrapped container and registers a wrapper for the copy in the parent's OsIsr
		 * list.
		 */
		public OsIsr duplicate () {
			Container newContainer = gce.copyContainer(this.getContainer());
			// The suffix is the number of containers on the same level when the copy is made:
			// top-level ones in the module configuration, otherwise the sub-containers of the
			// enclosing container.
			int nb = 0;
			if (this.getContainer().getContainer() == null) {
				nb = this.getContainer().getModuleConfiguration().getContainers().size();
			} else {
				nb = this.getContainer().getContainer().getSubContainers().size();
				
			}
			
			// For example, a container named "IsrA" with 3 containers on its level yields a copy
			// named "IsrA3".
			newContainer.setShortName(newContainer.getShortName()+nb);

			OsIsr newOsIsr = new OsIsr();
			
			newOsIsr.initialize(newContainer, this.getParent());
			
			this.getParent().getOsIsr().add(newOsIsr);

			return newOsIsr;
		}
		
		/**
		 * Detaches the container from wherever it sits, then drops this wrapper from the parent's
		 * list; the wrapper is returned but no longer part of the model.
		 */
		public OsIsr remove () {
			if (this.getContainer().getContainer() == null) {
				this.getContainer().getModuleConfiguration().getContainers().remove(this.getContainer());
			} else {
				this.getContainer().getContainer().getSubContainers().remove(this.getContainer());
			}
			// Finds this wrapper through equals, which compares wrapped containers, so any wrapper
			// of the same container is removed.
			iParent.getOsIsr().remove(this);

			return this;
		}
		
		/**
		 * Every child list and parameter handle is rebuilt from the given container, so a wrapper
		 * always reflects the container it was last initialized with.
		 */
		private void initialize(Container c,Os parent) {
			cOsIsr = c;
			iParent = parent;
			iOsIsrInterruptLock = OsIsrInterruptLock.createFrom (c, this);
			iOsIsrResourceLock = OsIsrResourceLock.createFrom (c, this);
			iOsIsrCategory = OsIsrCategoryEnum.createFrom (c);
			iOsIsrCountLimit = gce.findIntegerParameter(c, "OsIsrCountLimit");
			iOsIsrExecutionBudget = gce.findFloatParameter(c, "OsIsrExecutionBudget");
			iOsIsrTimeLimit = gce.findFloatParameter(c, "OsIsrTimeLimit");
			iOsIsrMessageRef = gce.findReferenceParameters(c, "OsIsrMessageRef");
			iOsIsrResourceRef = gce.findReferenceParameters(c, "OsIsrResourceRef");
		}

		public Os getParent () {
			return this.iParent;
		}

		
		public List<OsIsrInterruptLock> getOsIsrInterruptLock() {
			return this.iOsIsrInterruptLock;
		}
		public List<OsIsrResourceLock> getOsIsrResourceLock() {
			return this.iOsIsrResourceLock;
		}
		/**
		 * Creates a new OsIsrInterruptLock sub-container, then wraps it and appends the wrapper to
		 * the cached list.
		 */
		public OsIsrInterruptLock addOsIsrInterruptLock () {
			Container cont = gce.addContainer(this.cOsIsr, "OsIsrInterruptLock");
			OsIsrInterruptLock obj = new OsIsrInterruptLock();
			this.iOsIsrInterruptLock.add(obj);
			obj.cOsIsrInterruptLock = cont;
			obj.initialize(cont,this);
			return obj;
		}

		/**
		 * The index is into the cached wrapper list; an index outside it throws before the model
		 * is touched. Both the wrapper and its sub-container are removed.
		 */
		public void removeOsIsrInterruptLock (int index) {
			Container old = this.iOsIsrInterruptLock.remove(index).getContainer();
			this.cOsIsr.getSubContainers().remove(old);
		}

		public OsIsrResourceLock addOsIsrResourceLock () {
			Container cont = gce.addContainer(this.cOsIsr, "OsIsrResourceLock");
			OsIsrResourceLock obj = new OsIsrResourceLock();
			this.iOsIsrResourceLock.add(obj);
			obj.cOsIsrResourceLock = cont;
			obj.initialize(cont,this);
			return obj;
		}

		public void removeOsIsrResourceLock (int index) {
			Container old = this.iOsIsrResourceLock.remove(index).getContainer();
			this.cOsIsr.getSubContainers().remove(old);
		}

		/**
		 * Typed view of the OsIsrCategory enumeration parameter, limited to the two category names
		 * below.
		 */
		public static class OsIsrCategoryEnum extends GCEClass {
			private static String Category_1 = "Category_1";
			private static String Category_2 = "Category_2";


			private String value;
			
			private EnumerationValue iInstance;
			
			/**
			 * The value stays null when the parameter has no value or holds a name other than the
			 * two categories.
			 */
			private static OsIsrCategoryEnum createFrom(Container md) {
				OsIsrCategoryEnum obj = new OsIsrCategoryEnum();
				obj.iInstance = gce.findEnumParameter(md, "OsIsrCategory");
				String val = obj.iInstance.getValue();
				if (val == null ) {
					return obj;
				}
				if (val.equals(Category_1)) {
					obj.value = Category_1;
				}
				if (val.equals(Category_2)) {
					obj.value = Category_2;
				}
				
				return obj;
			}
			
			public static String Category_1() {
				return OsIsrCategoryEnum.Category_1;
			}
			public static String Category_2() {
				return OsIsrCategoryEnum.Category_2;
			}
			/**
			 * Compares the category names read at creation; requires a recognised category on this
			 * side.
			 */
			public boolean equals(Object o) {
				if (o instanceof OsIsrCategoryEnum) {
					return this.value.equals(((OsIsrCategoryEnum) o).value);
				} else {
					return false;
				}
			}
			
			public int hashCode() {
				return value.hashCode();
			}
			public String getValue() {
				return value;
			}
			/**
			 * Only the two category names are written; any other string is ignored, and a null
			 * argument throws.
			 */
			public void setValue(String val) {
				if (val.equals(Category_1)) {
					this.iInstance.setValue(val);
				};
				if (val.equals(Category_2)) {
					this.iInstance.setValue(val);
				};
			}
		}
		public OsIsrCategoryEnum getOsIsrCategory () {
			return this.iOsIsrCategory;
		}
		public void setOsIsrCategory(String v) {
			this.iOsIsrCategory.setValue(v);
		}
		/**
		 * Returns null when the parameter has no value.
		 */
		public Integer getOsIsrCountLimit () {
			if (this.iOsIsrCountLimit.getValue() == null) {
				return null;
			}
			// A value outside the int range keeps only its low 32 bits.
			return this.iOsIsrCountLimit.getValue().intValue();
		}
		public IntegerValue getOsIsrCountLimitParameter () {
			return this.iOsIsrCountLimit;
		}
		public void setOsIsrCountLimit (BigInteger v) {
			this.iOsIsrCountLimit.setValue(v);
		}
		/**
		 * Returns null when the parameter has no value.
		 */
		public Double getOsIsrExecutionBudget () {
			if (this.iOsIsrExecutionBudget.getValue() == null) {
				return null;
			}
			return this.iOsIsrExecutionBudget.getValue().doubleValue();
		}
		public FloatValue getOsIsrExecutionBudgetParameter () {
			return this.iOsIsrExecutionBudget;
		}
		public void setOsIsrExecutionBudget (Double v) {
			this.iOsIsrExecutionBudget.setValue(v);
		}
		public Double getOsIsrTimeLimit () {
			if (this.iOsIsrTimeLimit.getValue() == null) {
				return null;
			}
			return this.iOsIsrTimeLimit.getValue().doubleValue();
		}
		public FloatValue getOsIsrTimeLimitParameter () {
			return this.iOsIsrTimeLimit;
		}
		public void setOsIsrTimeLimit (Double v) {
			this.iOsIsrTimeLimit.setValue(v);
		}
		/**
		 * The index is into the OsIsrMessageRef values held by this wrapper, not into all
		 * reference values of the container.
		 */
		public Identifiable getOsIsrMessageRef (int index) {
			return this.iOsIsrMessageRef.get(index).getValue();
		}
		public ReferenceValue getOsIsrMessageRefReference (int index) {
			return this.iOsIsrMessageRef.get(index);
		}
		public List<ReferenceValue> getOsIsrMessageRefReferences () {
			return this.iOsIsrMessageRef;
		}
		/**
		 * Replaces the target of an existing reference; it does not add one, so the index must
		 * already exist.
		 */
		public void setOsIsrMessageRef (int index, Identifiable v) {
			this.iOsIsrMessageRef.get(index).setValue(v);
		}
		/**
		 * Removes the reference both from the cached list and from the container's reference
		 * values.
		 */
		public void removeOsIsrMessageRef (int index) {
			ReferenceValue old = this.iOsIsrMessageRef.remove(index);
			this.cOsIsr.getReferenceValues().remove(old);
		}
		/**
		 * Same live list as the one returned by the Reference-suffixed getter; adding to it does
		 * not add a reference to the container.
		 */
		public List<ReferenceValue> getOsIsrMessageRef() {
			return this.iOsIsrMessageRef;
		}
		/**
		 * Creates an empty reference bound to the OsIsrMessageRef definition of this container's
		 * definition and adds it to both the container and the cached list; its target is set
		 * afterwards.
		 */
		public ReferenceValue addOsIsrMessageRef () {
			ReferenceValue newConfig = Autosar21Factory.eINSTANCE.createReferenceValue();
			ConfigReference cr = gce.findConfigReference(cOsIsr.getDefinition().getReferences(), "OsIsrMessageRef");
			newConfig.setDefinition(cr);
			this.cOsIsr.getReferenceValues().add(newConfig);
			this.iOsIsrMessageRef.add(newConfig);
			return newConfig;
		}

		public Identifiable getOsIsrResourceRef (int index) {
			return this.iOsIsrResourceRef.get(index).getValue();
		}
		public ReferenceValue getOsIsrResourceRefReference (int index) {
			return this.iOsIsrResourceRef.get(index);
		}
		public List<ReferenceValue> getOsIsrResourceRefReferences () {
			return this.iOsIsrResourceRef;
		}
		public void setOsIsrResourceRef (int index, Identifiable v) {
			this.iOsIsrResourceRef.get(index).setValue(v);
		}
		public void removeOsIsrResourceRef (int index) {
			ReferenceValue old = this.iOsIsrResourceRef.remove(index);
			this.cOsIsr.getReferenceValues().remove(old);
		}
		public List<ReferenceValue> getOsIsrResourceRef() {
			return this.iOsIsrResourceRef;
		}
		/**
		 * Creates an empty reference bound to the OsIsrResourceRef definition of this container's
		 * definition and adds it to both the container and the cached list.
		 */
		public ReferenceValue addOsIsrResourceRef () {
			ReferenceValue newConfig = Autosar21Factory.eINSTANCE.createReferenceValue();
			ConfigReference cr = gce.findConfigReference(cOsIsr.getDefinition().getReferences(), "OsIsrResourceRef");
			newConfig.setDefinition(cr);
			this.cOsIsr.getReferenceValues().add(newConfig);
			this.iOsIsrResourceRef.add(newConfig);
			return newConfig;
		}
		/**
		 * Wraps one OsIsrInterruptLock sub-container holding two float lock-time parameters; it
		 * has no child containers.
		 */
		public static class OsIsrInterruptLock  extends GCEClass {
			private Container cOsIsrInterruptLock;		
			private OsIsr iParent;
					
			private FloatValue iOsIsrAllInterruptLockTime;
			private FloatValue iOsIsrOsInterruptLockTime;
			
			public boolean equals(Object o) {
				if (o instanceof OsIsrInterruptLock) {
					return this.cOsIsrInterruptLock.equals(((OsIsrInterruptLock) o).cOsIsrInterruptLock);
				} else {
					return false;
				}
			}
			
			public int hashCode() {
				return cOsIsrInterruptLock.hashCode();
			}		

			/**
			 * Always empty, since this container has no wrapped children.
			 */
			public List<GCEClass> getContainers () {
				List<GCEClass> result = new ArrayList<GCEClass>();

				return result;
			}
			
			public Container getContainer () {
				return this.cOsIsrInterruptLock;
			}
			private static List<OsIsrInterruptLock> createFrom (Container md, OsIsr parent) {
				List<OsIsrInterruptLock> ilst = new ArrayList<OsIsrInterruptLock>();
				List<Container> lst = gce.findContainers(md, "OsIsrInterruptLock");
				for (Container c : lst) {
					OsIsrInterruptLock obj = new OsIsrInterruptLock();
					obj.initialize(c, parent);
					ilst.add(obj);
				}
				return ilst;
			}
			
			public OsIsrInterruptLock duplicate () {
				Container newContainer = gce.copyContainer(this.getContainer());
				int nb = 0;
				if (this.getContainer().getContainer() == null) {
					nb = this.getContainer().getModuleConfiguration().getContainers().size();
				} else {
					nb = this.getContainer().getContainer().getSubContainers().size();
					
				}
				
				newContainer.setShortName(newContainer.getShortName()+nb);

				OsIsrInterruptLock newOsIsrInterruptLock = new OsIsrInterruptLock();
				
				newOsIsrInterruptLock.initialize(newContainer, this.getParent());
				
				this.getParent().getOsIsrInterruptLock().add(newOsIsrInterruptLock);

				return newOsIsrInterruptLock;
			}
			
			public OsIsrInterruptLock remove () {
				if (this.getContainer().getContainer() == null) {
					this.getContainer().getModuleConfiguration().getContainers().remove(this.getContainer());
				} else {
					this.getContainer().getContainer().getSubContainers().remove(this.getContainer());
				}
				iParent.getOsIsrInterruptLock().remove(this);

				return this;
			}
			
			private void initialize(Container c,OsIsr parent) {
				cOsIsrInterruptLock = c;
				iParent = parent;
				iOsIsrAllInterruptLockTime = gce.findFloatParameter(c, "OsIsrAllInterruptLockTime");
				iOsIsrOsInterruptLockTime = gce.findFloatParameter(c, "OsIsrOsInterruptLockTime");
			}

			public OsIsr getParent () {
				return this.iParent;
			}

			

			public Double getOsIsrAllInterruptLockTime () {
				if (this.iOsIsrAllInterruptLockTime.getValue() == null) {
					return null;
				}
				return this.iOsIsrAllInterruptLockTime.getValue().doubleValue();
			}
			public FloatValue getOsIsrAllInterruptLockTimeParameter () {
				return this.iOsIsrAllInterruptLockTime;
			}
			public void setOsIsrAllInterruptLockTime (Double v) {
				this.iOsIsrAllInterruptLockTime.setValue(v);
			}
			public Double getOsIsrOsInterruptLockTime () {
				if (this.iOsIsrOsInterruptLockTime.getValue() == null) {
					return null;
				}
				return this.iOsIsrOsInterruptLockTime.getValue().doubleValue();
			}
			public FloatValue getOsIsrOsInterruptLockTimeParameter () {
				return this.iOsIsrOsInterruptLockTime;
			}
			public void setOsIsrOsInterruptLockTime (Double v) {
				this.iOsIsrOsInterruptLockTime.setValue(v);
			}
		}
		/**
		 * Wraps one OsIsrResourceLock sub-container holding a lock time and a single resource
		 * reference.
		 */
		public static class OsIsrResourceLock  extends GCEClass {
			private Container cOsIsrResourceLock;		
			private OsIsr iParent;
					
			private FloatValue iOsIsrResourceLockTime;
			/**
			 * A single reference rather than a list, so its getters and setter take no index.
			 */
			private ReferenceValue iOsIsrResourceLockResourceRef;
			
			public boolean equals(Object o) {
				if (o instanceof OsIsrResourceLock) {
					return this.cOsIsrResourceLock.equals(((OsIsrResourceLock) o).cOsIsrResourceLock);
				} else {
					return false;
				}
			}
			
			public int hashCode() {
				return cOsIsrResourceLock.hashCode();
			}		

			public List<GCEClass> getContainers () {
				List<GCEClass> result = new ArrayList<GCEClass>();

				return result;
			}
			
			public Container getContainer () {
				return this.cOsIsrResourceLock;
			}
			private static List<OsIsrResourceLock> createFrom (Container md, OsIsr parent) {
				List<OsIsrResourceLock> ilst = new ArrayList<OsIsrResourceLock>();
				List<Container> lst = gce.findContainers(md, "OsIsrResourceLock");
				for (Container c : lst) {
					OsIsrResourceLock obj = new OsIsrResourceLock();
					obj.initialize(c, parent);
					ilst.add(obj);
				}
				return ilst;
			}
			
			public OsIsrResourceLock duplicate () {
				Container newContainer = gce.copyContainer(this.getContainer());
				int nb = 0;
				if (this.getContainer().getContainer() == null) {
					nb = this.getContainer().getModuleConfiguration().getContainers().size();
				} else {
					nb = this.getContainer().getContainer().getSubContainers().size();
					
				}
				
				newContainer.setShortName(newContainer.getShortName()+nb);

				OsIsrResourceLock newOsIsrResourceLock = new OsIsrResourceLock();
				
				newOsIsrResourceLock.initialize(newContainer, this.getParent());
				
				this.getParent().getOsIsrResourceLock().add(newOsIsrResourceLock);

				return newOsIsrResourceLock;
			}
			
			public OsIsrResourceLock remove () {
				if (this.getContainer().getContainer() == null) {
					this.getContainer().getModuleConfiguration().getContainers().remove(this.getContainer());
				} else {
					this.getContainer().getContainer().getSubContainers().remove(this.getContainer());
				}
				iParent.getOsIsrResourceLock().remove(this);

				return this;
			}
			
			private void initialize(Container c,OsIsr parent) {
				cOsIsrResourceLock = c;
				iParent = parent;
				iOsIsrResourceLockTime = gce.findFloatParameter(c, "OsIsrResourceLockTime");
				iOsIsrResourceLockResourceRef = gce.findReferenceParameter(c, "OsIsrResourceLockResourceRef");
			}

			public OsIsr getParent () {
				return this.iParent;
			}

			

			public Double getOsIsrResourceLockTime () {
				if (this.iOsIsrResourceLockTime.getValue() == null) {
					return null;
				}
				return this.iOsIsrResourceLockTime.getValue().doubleValue();
			}
			public FloatValue getOsIsrResourceLockTimeParameter () {
				return this.iOsIsrResourceLockTime;
			}
			public void setOsIsrResourceLockTime (Double v) {
				this.iOsIsrResourceLockTime.setValue(v);
			}
			/**
			 * Returns the referenced element, or whatever the reference holds when no target is
			 * set.
			 */
			public Identifiable getOsIsrResourceLockResourceRef () {
				return this.iOsIsrResourceLockResourceRef.getValue();
			}
			public ReferenceValue getOsIsrResourceLockResourceRefReference () {
				return this.iOsIsrResourceLockResourceRef;
			}
			public void setOsIsrResourceLockResourceRef (Identifiable v) {
				this.iOsIsrResourceLockResourceRef.setValue(v);
			}

		}
	}
	public static class OsMessage  extends GCEClass {
		private Container cOsMessage;		
		private Os iParent;
				
		private List<OsMsgReceiveQueuedInternal> iOsMsgReceiveQueuedInternal;
		private List<OsMsgReceiveUnqueuedInternal> iOsMsgReceiveUnqueuedInternal;
		private List<OsMsgSendStaticInternal> iOsMsgSendStaticInternal;
		private List<OsMsgActivateTask> iOsMsgActivateTask;
		private List<OsMsgComCallback> iOsMsgComCallback;
		private List<OsMsgFlag> iOsMsgFlag;
		private List<OsMsgSetEvent> iOsMsgSetEvent;
		/**
		 * Static choices shared by all OsMessage wrappers; -1 means no alternative is selected.
		 * Property choices run 0 to 2 and notification choices 0 to 3, in the order of the setters
		 * below.
		 */
		static int choiceOsMessageProperty = -1;
		static int choiceOsMsgNotification = -1;
		public boolean equals(Object o) {
			if (o instanceof OsMessage) {
				return this.cOsMessage.equals(((OsMessage) o).cOsMessage);
			} else {
				return false;
			}
		}
		
		public int hashCode() {
			return cOsMessage.hashCode();
		}		

		public List<GCEClass> getContainers () {
			List<GCEClass> result = new ArrayList<GCEClass>();
			result.addAll(this.iOsMsgReceiveQueuedInternal);
			result.addAll(this.iOsMsgReceiveUnqueuedInternal);
			result.addAll(this.iOsMsgSendStaticInternal);
			result.addAll(iOsMsgActivateTask);
			result.addAll(iOsMsgComCallback);
			result.addAll(iOsMsgFlag);
			result.addAll(iOsMsgSetEvent);

			return result;
		}
		
		public Container getContainer () {
			return this.cOsMessage;
		}
		/**
		 * Builds one wrapper per OsMessage container found in the module configuration; the result
		 * is empty when there are none.
		 */
		private static List<OsMessage> createFrom (ModuleConfiguration md, Os parent) {
			List<OsMessage> ilst = new ArrayList<OsMessage>();
			List<Container> lst = gce.findContainers(md, "OsMessage");
			for (Container c : lst) {
				OsMessage obj = new OsMessage();
				obj.initialize(c, parent);
				ilst.add(obj);
			}
			return ilst;
		}
		
		public OsMessage duplicate () {
			Container newContainer = gce.copyContainer(this.getContainer());
			int nb = 0;
			if (this.getContainer().getContainer() == null) {
				nb = this.getContainer().getModuleConfiguration().getContainers().size();
			} else {
				nb = this.getContainer().getContainer().getSubContainers().size();
				
			}
			
			newContainer.setShortName(newContainer.getShortName()+nb);

			OsMessage newOsMessage = new OsMessage();
			
			newOsMessage.initialize(newContainer, this.getParent());
			
			this.getParent().getOsMessage().add(newOsMessage);

			return newOsMessage;
		}
		
		public OsMessage remove () {
			if (this.getContainer().getContainer() == null) {
				this.getContainer().getModuleConfiguration().getContainers().remove(this.getContainer());
			} else {
				this.getContainer().getContainer().getSubContainers().remove(this.getContainer());
			}
			iParent.getOsMessage().remove(this);

			return this;
		}
		
		/**
		 * Changes the choice for every OsMessage wrapper at once, not just one message.
		 */
		public static void setOsMessagePropertyToOsMsgReceiveQueuedInternal() {
			choiceOsMessageProperty = 0;
		}
		public static void setOsMessagePropertyToOsMsgReceiveUnqueuedInternal() {
			choiceOsMessageProperty = 1;
		}
		public static void setOsMessagePropertyToOsMsgSendStaticInternal() {
			choiceOsMessageProperty = 2;
		}
		/**
		 * Sets the property choice back to -1, meaning no alternative is selected.
		 */
		public static void resetOsMessageProperty() {
			choiceOsMessageProperty = -1;
		}
		public static void setOsMsgNotificationToOsMsgActivateTask() {
			choiceOsMsgNotification = 0;
		}
		public static void setOsMsgNotificationToOsMsgComCallback() {
			choiceOsMsgNotification = 1;
		}
		public static void setOsMsgNotificationToOsMsgFlag() {
			choiceOsMsgNotification = 2;
		}
		public static void setOsMsgNotificationToOsMsgSetEvent() {
			choiceOsMsgNotification = 3;
		}
	}
}
