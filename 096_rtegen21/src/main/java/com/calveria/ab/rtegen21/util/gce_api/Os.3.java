package com.calveria.ab.rtegen21.util.gce_api;

import autosar21.ecucdescription.BooleanValue;
import autosar21.ecucdescription.Container;
import autosar21.ecucdescription.IntegerValue;
import autosar21.ecucdescription.ModuleConfiguration;
import autosar21.ecucdescription.ParameterValue;
import autosar21.ecucdescription.ReferenceValue;
import autosar21.ecucdescription.StringValue;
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
 * Wrappers over an Os module configuration. Each nested class holds one Container plus cached
 * handles to its parameters and references, and its add and remove methods keep the cached lists
 * in step with the container.
 */
public class Os extends GCEClass {
	
	/**
	 * One GCE helper shared by every wrapper in this file for container and parameter lookups.
	 */
	static GCE gce = new GCE();

	public static class OsAppMode extends GCEClass {
		
		private Container cOsAppMode;
		private Os iParent;
		private IntegerValue iOsAppModeId;
		
		@Override
		public boolean equals(Object o) {
			
			// Two wrappers are equal when they wrap the same container, and hashCode follows the
			// same rule. Both throw NullPointerException until initialize has set the container.
			if (o instanceof OsAppMode)
				return cOsAppMode.equals(((OsAppMode)o).cOsAppMode);
			return false;
		}

		@Override
		public int hashCode() {
			return cOsAppMode.hashCode();
		}
		
		/**
		 * Returns a new empty list on each call because this container type wraps no
		 * subcontainers.
		 */
		public List<GCEClass> getContainers() {
			List<GCEClass> result = new ArrayList<GCEClass>();
			return result;
		}

		@Override
		public Container getContainer() {
			return cOsAppMode;
		}
		
		private static List<OsAppMode> createFrom(ModuleConfiguration md, Os parent) {
			List<OsAppMode> ilst = new ArrayList<OsAppMode>();
			// Builds one wrapper per "OsAppMode" container found in the module, all sharing the
			// given parent. The list is empty when there are none.
			List<Container> lst = gce.findContainers(md, "OsAppMode");
			for (Container c : lst) {
				OsAppMode obj = new OsAppMode();
				obj.initialize(c, parent);
				ilst.add(obj);
			}
			return ilst;
		}
		
		/**
		 * Duplicate this OsAppMode. Its name will be: "shortName + nb" where nb is the number of children of the containing module, or subcontainer if any. 
		 * @return the newly created OsAppMode.
		 */
		public OsAppMode duplicate() { // the short name is changed to shortName + nb element of children
			Container newContainer = gce.copyContainer(getContainer());
			// set new shortname of the duplicated OsAppMode element
			int nb = 0;
			// The suffix is the number of siblings under the same owner, counting every container
			// there, not only OsAppMode ones. If the original has no parent container, the
			// module's containers are counted; otherwise the parent's subcontainers are.
			if (getContainer().getContainer()==null) { // child of a module
				nb = getContainer().getModuleConfiguration().getContainers().size();
			} else { // child of a subcontainer
				nb = getContainer().getContainer().getSubContainers().size();
			}
			// Example: copying "Normal" while the module holds 4 containers gives "Normal4". The
			// count is read after copyContainer returns.
			newContainer.setShortName(newContainer.getShortName() + nb);
			// add newly created Container in Os list
			OsAppMode newOsAppMode = new OsAppMode();
			newOsAppMode.initialize(newContainer, getParent());
			// The new wrapper gets the same parent as the original and is added to that parent's
			// OsAppMode list, next to the original.
			getParent().getOsAppMode().add(newOsAppMode);
			return newOsAppMode;
		}
		
		/** 
		 * Remove this OsAppMode.
		 * @return the removed OsAppMode. 
		 */
		public OsAppMode remove() {
			// remove OsAppMode
			if (getContainer().getContainer() == null) { // child of a module
				getContainer().getModuleConfiguration().getContainers().remove(getContainer());
			} else { // child of a subcontainer
				getContainer().getContainer().getSubContainers().remove(getContainer());
			}
			// The wrapper list is pruned through equals, which compares containers, so any wrapper
			// over this container matches, not only this instance. The model is detached first,
			// using the same module-or-subcontainer test that duplicate uses.
			iParent.getOsAppMode().remove(this);
			return this;
		}
		
		private void initialize(Container c, Os parent) {
			cOsAppMode = c;
			iParent = parent;
			// The parameter handle is looked up once here. Getters and setters go through it, so
			// value edits made in the model show up, but a parameter object replaced outside this
			// class is not picked up.
			iOsAppModeId = gce.findIntegerParameter(c, "OsAppModeId");
		}

		public Os getParent() {
			return iParent;
		}

		public Integer getOsAppModeId() {
			// Returns null when the parameter holds no value. intValue keeps only the low 32 bits
			// of a larger BigInteger, so 2^32 + 5 comes back as 5.
			if (iOsAppModeId.getValue() == null)
				return null;
			else
				return iOsAppModeId.getValue().intValue();
		}
		
		public IntegerValue getOsAppModeIdParameter() {
			return iOsAppModeId;
		}
		
		/**
		 * The value goes straight into the model parameter cached by initialize.
		 */
		public void setOsAppModeId(BigInteger v) {
			iOsAppModeId.setValue(v);
		}

	}
	
	public static class OsApplication extends GCEClass {
		
		private Container cOsApplication;
		private Os iParent;
		private OsAppHooks iOsAppHooks;
		private BooleanValue iOsTrusted;
		private List<StringValue> iOsTrustedFunction;
		private List<ReferenceValue> iOsAppAlarmRef;
		private List<ReferenceValue> iOsAppCounterRef;
		private List<ReferenceValue> iOsAppIsrRef;
		private List<ReferenceValue> iOsAppMessageRef;
		private List<ReferenceValue> iOsAppResourceRef;
		private List<ReferenceValue> iOsAppScheduleTableRef;
		private List<ReferenceValue> iOsAppTaskRef;
		private List<ReferenceValue> iOsRestartTask;
		
		@Override
		public boolean equals(Object o) {
			
			if (o instanceof OsApplication)
				return cOsApplication.equals(((OsApplication)o).cOsApplication);
			return false;
		}

		@Override
		public int hashCode() {
			return cOsApplication.hashCode();
		}
		
		public List<GCEClass> getContainers() {
			List<GCEClass> result = new ArrayList<GCEClass>();
			// The hooks wrapper is the only child. OsAppMode and OsAppHooks return empty lists
			// because they wrap no subcontainers.
			result.add(iOsAppHooks);
			return result;
		}

		@Override
		public Container getContainer() {
			return cOsApplication;
		}
		
		private static List<OsApplication> createFrom(ModuleConfiguration md, Os parent) {
			List<OsApplication> ilst = new ArrayList<OsApplication>();
			// Builds one wrapper per "OsApplication" container in the module, each with its own
			// hooks wrapper and cached parameter lists.
			List<Container> lst = gce.findContainers(md, "OsApplication");
			for (Container c : lst) {
				OsApplication obj = new OsApplication();
				obj.initialize(c, parent);
				ilst.add(obj);
			}
			return ilst;
		}
		
		/**
		 * Duplicate this OsApplication. Its name will be: "shortName + nb" where nb is the number of children of the containing module, or subcontainer if any. 
		 * @return the newly created OsApplication.
		 */
		public OsApplication duplicate() { // the short name is changed to shortName + nb element of children
			Container newContainer = gce.copyContainer(getContainer());
			// set new shortname of the duplicated OsApplication element
			int nb = 0;
			// Same naming rule as OsAppMode.duplicate: the suffix is the sibling count of the
			// owner.
			if (getContainer().getContainer()==null) { // child of a module
				nb = getContainer().getModuleConfiguration().getContainers().size();
			} else { // child of a subcontainer
				nb = getContainer().getContainer().getSubContainers().size();
			}
			newContainer.setShortName(newContainer.getShortName() + nb);
			// add newly created Container in Os list
			OsApplication newOsApplication = new OsApplication();
			newOsApplication.initialize(newContainer, getParent());
			getParent().getOsApplication().add(newOsApplication);
			return newOsApplication;
		}
		
		/** 
		 * Remove this OsApplication.
		 * @return the removed OsApplication. 
		 */
		public OsApplication remove() {
			// remove OsApplication
			if (getContainer().getContainer() == null) { // child of a module
				getContainer().getModuleConfiguration().getContainers().remove(getContainer());
			} else { // child of a subcontainer
				getContainer().getContainer().getSubContainers().remove(getContainer());
			}
			// Removal relies on equals comparing containers, as in OsAppMode.remove.
			iParent.getOsApplication().remove(this);
			return this;
		}
		
		private void initialize(Container c, Os parent) {
			cOsApplication = c;
			iParent = parent;
			// Wraps the single OsAppHooks subcontainer. It is the only entry getContainers
			// returns.
			iOsAppHooks = OsAppHooks.createFrom(c, this);
			iOsTrusted = gce.findBooleanParameter(c, "OsTrusted");
			iOsTrustedFunction = gce.findStringParameters(c,"OsTrustedFunction");
			iOsAppAlarmRef = gce.findReferenceParameters(c,"OsAppAlarmRef");
			iOsAppCounterRef = gce.findReferenceParameters(c,"OsAppCounterRef");
			iOsAppIsrRef = gce.findReferenceParameters(c,"OsAppIsrRef");
			iOsAppMessageRef = gce.findReferenceParameters(c,"OsAppMessageRef");
			iOsAppResourceRef = gce.findReferenceParameters(c,"OsAppResourceRef");
			iOsAppScheduleTableRef = gce.findReferenceParameters(c,"OsAppScheduleTableRef");
			iOsAppTaskRef = gce.findReferenceParameters(c,"OsAppTaskRef");
			iOsRestartTask = gce.findReferenceParameters(c,"OsRestartTask");
		}

		public Os getParent() {
			return iParent;
		}

		public OsAppHooks getOsAppHooks() {
			return iOsAppHooks;
		}
		
		public Boolean getOsTrusted() {
			// Returns null when the parameter has no value, otherwise the unwrapped Boolean.
			if (iOsTrusted.getValue() == null)
				return null;
			else
				return iOsTrusted.getValue().booleanValue();
		}
		
		public BooleanValue getOsTrustedParameter() {
			return iOsTrusted;
		}
		
		public void setOsTrusted(Boolean v) {
			iOsTrusted.setValue(v);
		}
		
		/**
		 * Throws IndexOutOfBoundsException when index is outside the cached list.
		 */
		@Deprecated
		public String getOsTrustedFunction(int index) {
			return iOsTrustedFunction.get(index).getValue();
		}
		@Deprecated
		public StringValue getOsTrustedFunctionParameter(int index) {
			return iOsTrustedFunction.get(index);
		}
		/**
		 * Returns the cached list. Only addOsTrustedFunction and removeOsTrustedFunction keep it
		 * in step with the container.
		 */
		public List<StringValue> getOsTrustedFunction() {
			return iOsTrustedFunction;
		}
		public void setOsTrustedFunction(int index, String v) {
			iOsTrustedFunction.get(index).setValue(v);
		}
		public void removeOsTrustedFunction(int index) {
			// The cached list is trimmed first, so an index outside its range throws before the
			// container is touched. The same value object is then taken out of the container's
			// parameter values.
			ParameterValue old = iOsTrustedFunction.remove(index);
			cOsApplication.getParameterValues().remove(old);
		}
		/**
		 * The new value is bound to the OsTrustedFunction definition, found by name on the
		 * container's definition. It is added to both the container and the cached list, so
		 * indices used by the get, set and remove methods stay aligned.
		 */
		public StringValue addOsTrustedFunction() {
			StringValue newConfig = Autosar21Factory.eINSTANCE.createStringValue();
			ConfigParameter cp = gce.findConfigParameter(cOsApplication.getDefinition().getParameters(), "OsTrustedFunction");
			newConfig.setDefinition(cp);
			cOsApplication.getParameterValues().add(newConfig);
			iOsTrustedFunction.add(newConfig);
			return newConfig;
		}

		public Identifiable getOsAppAlarmRef(int index) {
			return iOsAppAlarmRef.get(index).getValue();
		}
		public ReferenceValue getOsAppAlarmRefReference(int index) {
			return iOsAppAlarmRef.get(index);
		}
		/**
		 * This method and getOsAppAlarmRef() return the same cached list. This class does not
		 * mirror changes made through it into the container, so use addOsAppAlarmRef and
		 * removeOsAppAlarmRef.
		 */
		public List<ReferenceValue> getOsAppAlarmRefReferences() {
			return iOsAppAlarmRef;
		}
		public void setOsAppAlarmRef(int index, Identifiable v) {
			iOsAppAlarmRef.get(index).setValue(v);
		}
		/**
		 * Removes from the cached list by index, then removes the same object from the container's
		 * reference values. Keep both steps together or the two collections drift apart.
		 */
		public void removeOsAppAlarmRef(int index) {
			ReferenceValue old = iOsAppAlarmRef.remove(index);
			cOsApplication.getReferenceValues().remove(old);
		}
		public List<ReferenceValue> getOsAppAlarmRef() {
			return iOsAppAlarmRef;
		}
		/**
		 * Every add method below follows this pattern. The new ReferenceValue gets its definition
		 * looked up by name and is added to the container's reference values and to the cached
		 * list. Its target is set afterwards through the matching set method.
		 */
		public ReferenceValue addOsAppAlarmRef() {
			ReferenceValue newConfig = Autosar21Factory.eINSTANCE.createReferenceValue();
			ConfigReference cr = gce.findConfigReference(cOsApplication.getDefinition().getReferences(), "OsAppAlarmRef");
			newConfig.setDefinition(cr);
			cOsApplication.getReferenceValues().add(newConfig);
			iOsAppAlarmRef.add(newConfig);
			return newConfig;
		}

		public Identifiable getOsAppCounterRef(int index) {
			return iOsAppCounterRef.get(index).getValue();
		}
		public ReferenceValue getOsAppCounterRefReference(int index) {
			return iOsAppCounterRef.get(index);
		}
		public List<ReferenceValue> getOsAppCounterRefReferences() {
			return iOsAppCounterRef;
		}
		public void setOsAppCounterRef(int index, Identifiable v) {
			iOsAppCounterRef.get(index).setValue(v);
		}
		public void removeOsAppCounterRef(int index) {
			ReferenceValue old = iOsAppCounterRef.remove(index);
			cOsApplication.getReferenceValues().remove(old);
		}
		public List<ReferenceValue> getOsAppCounterRef() {
			return iOsAppCounterRef;
		}
		public ReferenceValue addOsAppCounterRef() {
			ReferenceValue newConfig = Autosar21Factory.eINSTANCE.createReferenceValue();
			ConfigReference cr = gce.findConfigReference(cOsApplication.getDefinition().getReferences(), "OsAppCounterRef");
			newConfig.setDefinition(cr);
			cOsApplication.getReferenceValues().add(newConfig);
			iOsAppCounterRef.add(newConfig);
			return newConfig;
		}

		public Identifiable getOsAppIsrRef(int index) {
			return iOsAppIsrRef.get(index).getValue();
		}
		public ReferenceValue getOsAppIsrRefReference(int index) {
			return iOsAppIsrRef.get(index);
		}
		public List<ReferenceValue> getOsAppIsrRefReferences() {
			return iOsAppIsrRef;
		}
		public void setOsAppIsrRef(int index, Identifiable v) {
			iOsAppIsrRef.get(index).setValue(v);
		}
		public void removeOsAppIsrRef(int index) {
			ReferenceValue old = iOsAppIsrRef.remove(index);
			cOsApplication.getReferenceValues().remove(old);
		}
		public List<ReferenceValue> getOsAppIsrRef() {
			return iOsAppIsrRef;
		}
		public ReferenceValue addOsAppIsrRef() {
			ReferenceValue newConfig = Autosar21Factory.eINSTANCE.createReferenceValue();
			ConfigReference cr = gce.findConfigReference(cOsApplication.getDefinition().getReferences(), "OsAppIsrRef");
			newConfig.setDefinition(cr);
			cOsApplication.getReferenceValues().add(newConfig);
			iOsAppIsrRef.add(newConfig);
			return newConfig;
		}

		public Identifiable getOsAppMessageRef(int index) {
			return iOsAppMessageRef.get(index).getValue();
		}
		public ReferenceValue getOsAppMessageRefReference(int index) {
			return iOsAppMessageRef.get(index);
		}
		public List<ReferenceValue> getOsAppMessageRefReferences() {
			return iOsAppMessageRef;
		}
		public void setOsAppMessageRef(int index, Identifiable v) {
			iOsAppMessageRef.get(index).setValue(v);
		}
		public void removeOsAppMessageRef(int index) {
			ReferenceValue old = iOsAppMessageRef.remove(index);
			cOsApplication.getReferenceValues().remove(old);
		}
		public List<ReferenceValue> getOsAppMessageRef() {
			return iOsAppMessageRef;
		}
		public ReferenceValue addOsAppMessageRef() {
			ReferenceValue newConfig = Autosar21Factory.eINSTANCE.createReferenceValue();
			ConfigReference cr = gce.findConfigReference(cOsApplication.getDefinition().getReferences(), "OsAppMessageRef");
			newConfig.setDefinition(cr);
			cOsApplication.getReferenceValues().add(newConfig);
			iOsAppMessageRef.add(newConfig);
			return newConfig;
		}

		public Identifiable getOsAppResourceRef(int index) {
			return iOsAppResourceRef.get(index).getValue();
		}
		public ReferenceValue getOsAppResourceRefReference(int index) {
			return iOsAppResourceRef.get(index);
		}
		public List<ReferenceValue> getOsAppResourceRefReferences() {
			return iOsAppResourceRef;
		}
		public void setOsAppResourceRef(int index, Identifiable v) {
			iOsAppResourceRef.get(index).setValue(v);
		}
		public void removeOsAppResourceRef(int index) {
			ReferenceValue old = iOsAppResourceRef.remove(index);
			cOsApplication.getReferenceValues().remove(old);
		}
		public List<ReferenceValue> getOsAppResourceRef() {
			return iOsAppResourceRef;
		}
		public ReferenceValue addOsAppResourceRef() {
			ReferenceValue newConfig = Autosar21Factory.eINSTANCE.createReferenceValue();
			ConfigReference cr = gce.findConfigReference(cOsApplication.getDefinition().getReferences(), "OsAppResourceRef");
			newConfig.setDefinition(cr);
			cOsApplication.getReferenceValues().add(newConfig);
			iOsAppResourceRef.add(newConfig);
			return newConfig;
		}

		public Identifiable getOsAppScheduleTableRef(int index) {
			return iOsAppScheduleTableRef.get(index).getValue();
		}
		public ReferenceValue getOsAppScheduleTableRefReference(int index) {
			return iOsAppScheduleTableRef.get(index);
		}
		public List<ReferenceValue> getOsAppScheduleTableRefReferences() {
			return iOsAppScheduleTableRef;
		}
		public void setOsAppScheduleTableRef(int index, Identifiable v) {
			iOsAppScheduleTableRef.get(index).setValue(v);
		}
		public void removeOsAppScheduleTableRef(int index) {
			ReferenceValue old = iOsAppScheduleTableRef.remove(index);
			cOsApplication.getReferenceValues().remove(old);
		}
		public List<ReferenceValue> getOsAppScheduleTableRef() {
			return iOsAppScheduleTableRef;
		}
		public ReferenceValue addOsAppScheduleTableRef() {
			ReferenceValue newConfig = Autosar21Factory.eINSTANCE.createReferenceValue();
			ConfigReference cr = gce.findConfigReference(cOsApplication.getDefinition().getReferences(), "OsAppScheduleTableRef");
			newConfig.setDefinition(cr);
			cOsApplication.getReferenceValues().add(newConfig);
			iOsAppScheduleTableRef.add(newConfig);
			return newConfig;
		}

		public Identifiable getOsAppTaskRef(int index) {
			return iOsAppTaskRef.get(index).getValue();
		}
		public ReferenceValue getOsAppTaskRefReference(int index) {
			return iOsAppTaskRef.get(index);
		}
		public List<ReferenceValue> getOsAppTaskRefReferences() {
			return iOsAppTaskRef;
		}
		public void setOsAppTaskRef(int index, Identifiable v) {
			iOsAppTaskRef.get(index).setValue(v);
		}
		public void removeOsAppTaskRef(int index) {
			ReferenceValue old = iOsAppTaskRef.remove(index);
			cOsApplication.getReferenceValues().remove(old);
		}
		public List<ReferenceValue> getOsAppTaskRef() {
			return iOsAppTaskRef;
		}
		public ReferenceValue addOsAppTaskRef() {
			ReferenceValue newConfig = Autosar21Factory.eINSTANCE.createReferenceValue();
			ConfigReference cr = gce.findConfigReference(cOsApplication.getDefinition().getReferences(), "OsAppTaskRef");
			newConfig.setDefinition(cr);
			cOsApplication.getReferenceValues().add(newConfig);
			iOsAppTaskRef.add(newConfig);
			return newConfig;
		}

		public Identifiable getOsRestartTask(int index) {
			return iOsRestartTask.get(index).getValue();
		}
		public ReferenceValue getOsRestartTaskReference(int index) {
			return iOsRestartTask.get(index);
		}
		public List<ReferenceValue> getOsRestartTaskReferences() {
			return iOsRestartTask;
		}
		public void setOsRestartTask(int index, Identifiable v) {
			iOsRestartTask.get(index).setValue(v);
		}
		public void removeOsRestartTask(int index) {
			ReferenceValue old = iOsRestartTask.remove(index);
			cOsApplication.getReferenceValues().remove(old);
		}
		public List<ReferenceValue> getOsRestartTask() {
			return iOsRestartTask;
		}
		public ReferenceValue addOsRestartTask() {
			ReferenceValue newConfig = Autosar21Factory.eINSTANCE.createReferenceValue();
			ConfigReference cr = gce.findConfigReference(cOsApplication.getDefinition().getReferences(), "OsRestartTask");
			newConfig.setDefinition(cr);
			cOsApplication.getReferenceValues().add(newConfig);
			iOsRestartTask.add(newConfig);
			return newConfig;
		}

	
		public static class OsAppHooks extends GCEClass {
			
			private Container cOsAppHooks;
			private OsApplication iParent;
			private BooleanValue iOsAppErrorHook;
			private BooleanValue iOsAppShutdownHook;
			private BooleanValue iOsAppStartupHook;
			
			@Override
			public boolean equals(Object o) {
				
				if (o instanceof OsAppHooks)
					return cOsAppHooks.equals(((OsAppHooks)o).cOsAppHooks);
				return false;
			}

			@Override
			public int hashCode() {
				return cOsAppHooks.hashCode();
			}
			
			public List<GCEClass> getContainers() {
				List<GCEClass> result = new ArrayList<GCEClass>();
				return result;
			}

			@Override
			public Container getContainer() {
				return cOsAppHooks;
			}
			
			private static OsAppHooks createFrom(Container md, OsApplication parent) {
				// Looks up the "OsAppHooks" subcontainer of the application container and wraps
				// it, with the application as parent.
				OsAppHooks obj = new OsAppHooks();				Container c = gce.findContainer(md, "OsAppHooks");
				obj.initialize(c, parent);
				return obj;
			}
			
			private void initialize(Container c, OsApplication parent) {
				cOsAppHooks = c;
				iParent = parent;
				iOsAppErrorHook = gce.findBooleanParameter(c, "OsAppErrorHook");
				iOsAppShutdownHook = gce.findBooleanParameter(c, "OsAppShutdownHook");
				iOsAppStartupHook = gce.findBooleanParameter(c, "OsAppStartupHook");
			}

			public OsApplication getParent() {
				return iParent;
			}

			public Boolean getOsAppErrorHook() {
				if (iOsAppErrorHook.getValue() == null)
					return null;
				else
					return iOsAppErrorHook.getValue().booleanValue();
			}
			
			public BooleanValue getOsAppErrorHookParameter() {
				return iOsAppErrorHook;
			}
			
			public void setOsAppErrorHook(Boolean v) {
				iOsAppErrorHook.setValue(v);
			}
			public Boolean getOsAppShutdownHook() {
				if (iOsAppShutdownHook.getValue() == null)
					return null;
				else
					return iOsAppShutdownHook.getValue().booleanValue();
			}
			
			public BooleanValue getOsAppShutdownHookParameter() {
				return iOsAppShutdownHook;
			}
			
			public void setOsAppShutdownHook(Boolean v) {
				iOsAppShutdownHook.setValue(v);
			}
			public Boolean getOsAppStartupHook() {
				if (iOsAppStartupHook.getValue() == null)
					return null;
				else
					return iOsAppStartupHook.getValue().booleanValue();
			}
			
			public BooleanValue getOsAppStartupHookParameter() {
				return iOsAppStartupHook;
			}
			
			public void setOsAppStartupHook(Boolean v) {
				iOsAppStartupHook.setValue(v);
			}
		
		}
	
	}
	
}
