/*
 * Wraps an AUTOSAR 2.1 Os module configuration in a tree of typed objects. Os holds the
 * ModuleConfiguration, and each nested static class holds one Container, its parent wrapper, and
 * the parameter and reference values it found in that container by name through the shared GCE
 * helper. Construction runs top-down: Os.initialize calls each child's createFrom, which finds the
 * matching containers and initializes one wrapper per container, and each wrapper builds its own
 * children the same way. The add, remove and duplicate methods change the model containers and the
 * wrapper lists together, so both stay in the same order. Static choice fields on OsAlarm,
 * OsMessage and OsScheduleTable decide, for every wrapper initialized afterwards, which
 * alternative subcontainers are kept and which are deleted from the model.
 */
package com.calveria.ab.rtegen21.util.gce_api;

import autosar21.ecucdescription.Container;
import autosar21.ecucdescription.IntegerValue;
import autosar21.ecucdescription.ModuleConfiguration;
import autosar21.ecucdescription.ParameterValue;
import autosar21.ecucdescription.ReferenceValue;
import autosar21.ecucdescription.StringValue;
import autosar21.ecucparameterdef.ConfigParameter;
import autosar21.genericstructure.infrastructure.autosar.ARPackage;
import autosar21.util.Autosar21Factory;

import com.calveria.ab.gce21.bswconfigapigen.java.GCE;
import com.calveria.ab.gce21.bswconfigapigen.java.GCEClass;

import java.lang.ref.WeakReference;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;
import autosar21.ecucdescription.FloatValue;
import autosar21.ecucparameterdef.ConfigReference;
import autosar21.genericstructure.infrastructure.identifiable.Identifiable;
import autosar21.ecucdescription.BooleanValue;
import autosar21.ecucdescription.EnumerationValue;

/**
 * Root of the wrapper tree for one Os module configuration. Instances come from
 * from(ModuleConfiguration), which reuses a cached wrapper, from(ARPackage), which looks up an
 * existing module, or the public constructor, which creates a new module; all three end by calling
 * initialize.
 */
public class Os extends GCEClass {

	/*
	 * Container ModuleConfiguration: Os
	 */
	private ModuleConfiguration cOs;

	/**
	 * Flattens the direct children into one list in a fixed order, CommonPublishedInformation
	 * first and then each child field in declaration order. The single-valued children
	 * (CommonPublishedInformation, OsCom, OsNm, OsOS) are always added, because their createFrom
	 * always returns an object; each list child adds zero or more entries. A new ArrayList is
	 * built on every call, so callers may change the result without affecting this wrapper.
	 */
	public List<? extends GCEClass> getContainers() {
		List<GCEClass> result = new ArrayList<GCEClass>();
		result.add(iCommonPublishedInformation);
		result.addAll(iOsAlarm);
		result.addAll(iOsAppMode);
		result.addAll(iOsApplication);
		result.add(iOsCom);
		result.addAll(iOsCounter);
		result.addAll(iOsEvent);
		result.addAll(iOsIsr);
		result.addAll(iOsMessage);
		result.add(iOsNm);
		result.add(iOsOS);
		result.addAll(iOsResource);
		result.addAll(iOsScheduleTable);
		result.addAll(iOsTask);
		return result;
	}

	/**
	 * Cache from module to wrapper. Keys are held weakly, so an entry disappears once the module
	 * is no longer reachable. The value is a WeakReference because the wrapper holds its module
	 * strongly in cOs; a strong value would keep the key reachable for as long as the map exists,
	 * and the weak key would then never be released.
	 */
	private static WeakHashMap<ModuleConfiguration, WeakReference<Os>> apiMap = 
			new WeakHashMap<ModuleConfiguration, WeakReference<Os>>();
	/**
	 * Returns the cached wrapper for this module while it is still reachable; otherwise builds
	 * one, initializes the whole subtree from the module and caches it. Two calls with the same
	 * module therefore return the same object and the same child lists, so additions made through
	 * one caller are seen by the next. The lookup uses the module's own equals and hashCode.
	 */
	public static Os from(ModuleConfiguration mc) {
		WeakReference<Os> w = apiMap.get(mc);
		if (w!=null) {
			Os obj = w.get();
			// The map entry can outlive its wrapper, because only the wrapper's WeakReference is
			// stored; a cleared referent falls through to building a new wrapper.
			if(obj!=null) {
				return obj;
			}
		}
		// Reached on a cache miss or when the cached wrapper was collected.
		Os obj = new Os();
		obj.cOs = mc;
		// cOs must be set before initialize, because every child createFrom reads its containers
		// from it.
		obj.initialize();
		// Overwrites any stale entry whose wrapper was collected, so the map holds at most one
		// reference per module.
		apiMap.put(mc, new WeakReference<Os>(obj));
		return obj;
	}
	/**
	 * One helper shared by Os and all nested classes for finding, adding and copying containers
	 * and parameters; nested classes reach it as the outer class's static field.
	 */
	static GCE gce = new GCE();
	/**
	 * Looks up the module named Os in the package and wraps it without reading or filling apiMap,
	 * so every call yields a distinct wrapper with its own child lists. equals still treats two
	 * such wrappers over the same module as equal.
	 */
	public static Os from(ARPackage arp) {
		Os obj = new Os();
		obj.cOs = gce.findModule(arp,"Os");
		obj.initialize();
		return obj;
	}
	/**
	 * Used only by the factory methods, which set cOs and then call initialize.
	 */
	private Os() {
	}
	/**
	 * Creates a new module in the package through addModule, passing this wrapper's class, and
	 * builds the child wrappers from it. The resulting wrapper is not put in apiMap, so
	 * from(ModuleConfiguration) on the new module builds a second wrapper.
	 */
	public Os(ARPackage arp) {

		ModuleConfiguration mc = gce.addModule(arp,getClass());
		cOs = mc;
		initialize();
	}

	public ModuleConfiguration getModuleConfiguration() {
		return cOs;
	}

	/**
	 * Two Os wrappers are equal when they wrap equal modules, so wrappers obtained through
	 * different factories over the same module compare equal. cOs must be non-null for equals and
	 * hashCode.
	 */
	@Override
	public boolean equals(Object o) {
		if (o instanceof Os) {
			return cOs.equals(((Os)o).cOs);
		}
		return false;
	}
	
	/**
	 * Agrees with equals: wrappers over equal modules give equal hash codes and act as one key in
	 * hash-based collections.
	 */
	@Override
	public int hashCode() {
		return cOs.hashCode();
	}

	/*
	 * SubContainers are fields.
	 * SubContainers List are iList
	 */
	private CommonPublishedInformation iCommonPublishedInformation;
	/**
	 * Each list field is an ArrayList built by the child's createFrom, in the order the helper
	 * returned the containers. The add, remove and duplicate methods keep each list aligned with
	 * the module's containers of that name.
	 */
	private List<OsAlarm> iOsAlarm;
	private List<OsAppMode> iOsAppMode;
	private List<OsApplication> iOsApplication;
	/**
	 * Single child wrapping the container that findContainer returns for its name; it is assigned
	 * only in initialize.
	 */
	private OsCom iOsCom;
	private List<OsCounter> iOsCounter;
	private List<OsEvent> iOsEvent;
	private List<OsIsr> iOsIsr;
	private List<OsMessage> iOsMessage;
	private OsNm iOsNm;
	private OsOS iOsOS;
	private List<OsResource> iOsResource;
	private List<OsScheduleTable> iOsScheduleTable;
	private List<OsTask> iOsTask;
	

	/**
	 * Builds every child wrapper from cOs. Runs once per wrapper, from a factory or the
	 * constructor; running it again would replace all child lists with fresh wrappers. OsAlarm,
	 * OsMessage and OsScheduleTable children apply their current static choice while being built
	 * here, so a choice set before the Os wrapper is created also deletes non-chosen subcontainers
	 * from the model.
	 */
	private void initialize() {

		// Each createFrom depends only on cOs, this wrapper and the static choice fields, not on
		// the children built before it.
		iCommonPublishedInformation = CommonPublishedInformation.createFrom(cOs, this);
		// Each child receives this wrapper as parent; its duplicate and remove methods later reach
		// this wrapper's lists through getParent.
		iOsAlarm = OsAlarm.createFrom(cOs, this);
		iOsAppMode = OsAppMode.createFrom(cOs, this);
		iOsApplication = OsApplication.createFrom(cOs, this);
		iOsCom = OsCom.createFrom(cOs, this);
		iOsCounter = OsCounter.createFrom(cOs, this);
		iOsEvent = OsEvent.createFrom(cOs, this);
		iOsIsr = OsIsr.createFrom(cOs, this);
		iOsMessage = OsMessage.createFrom(cOs, this);
		iOsNm = OsNm.createFrom(cOs, this);
		iOsOS = OsOS.createFrom(cOs, this);
		iOsResource = OsResource.createFrom(cOs, this);
		iOsScheduleTable = OsScheduleTable.createFrom(cOs, this);
		iOsTask = OsTask.createFrom(cOs, this);
	}
	
	public CommonPublishedInformation getCommonPublishedInformation() {
		return iCommonPublishedInformation;
	}
	/**
	 * Returns the live list, not a copy: OsAlarm.duplicate and OsAlarm.remove edit it directly,
	 * while changing it by hand does not change the module.
	 */
	public List<OsAlarm> getOsAlarm() {
		return iOsAlarm;
	}
	/**
	 * Creates a new OsAlarm container under the module, appends a wrapper for it to iOsAlarm and
	 * initializes it. The wrapper is appended before its container is set; ArrayList.add calls
	 * neither equals nor hashCode, so the still-null field is not read. The new alarm's initialize
	 * applies the current static action choice as well.
	 */
	public OsAlarm addOsAlarm() {
		Container cont = gce.addContainer(cOs,"OsAlarm");
		OsAlarm obj = new OsAlarm();
		iOsAlarm.add(obj);
		obj.cOsAlarm = cont;
		obj.initialize(cont, this);
		return obj;
	}
	/**
	 * Removes the wrapper at index from iOsAlarm, then its container from the module. An index
	 * outside 0..size-1 throws IndexOutOfBoundsException from ArrayList.remove before the module
	 * is touched. Example: with three alarms, removeOsAlarm(1) keeps the first and third, and the
	 * former index 2 becomes index 1.
	 */
	public void removeOsAlarm(int index) {
		Container old = iOsAlarm.remove(index).getContainer();
		cOs.getContainers().remove(old);
	}
	/**
	 * Same live list that OsAppMode.duplicate and OsAppMode.remove edit.
	 */
	public List<OsAppMode> getOsAppMode() {
		return iOsAppMode;
	}
	/**
	 * Same steps as addOsAlarm with the OsAppMode definition name. OsAppMode has no choice field,
	 * so its initialize prunes nothing and only looks up OsAppModeId.
	 */
	public OsAppMode addOsAppMode() {
		Container cont = gce.addContainer(cOs,"OsAppMode");
		OsAppMode obj = new OsAppMode();
		iOsAppMode.add(obj);
		obj.cOsAppMode = cont;
		obj.initialize(cont, this);
		return obj;
	}
	/**
	 * The index refers to the current order of getOsAppMode(); after removing index 0 of two
	 * entries, the remaining one is at index 0.
	 */
	public void removeOsAppMode(int index) {
		Container old = iOsAppMode.remove(index).getContainer();
		cOs.getContainers().remove(old);
	}
	public List<OsApplication> getOsApplication() {
		return iOsApplication;
	}
	/**
	 * The new wrapper's initialize also builds its single OsAppHooks child from the fresh
	 * container and collects its reference lists from whatever addContainer placed in it.
	 */
	public OsApplication addOsApplication() {
		Container cont = gce.addContainer(cOs,"OsApplication");
		OsApplication obj = new OsApplication();
		iOsApplication.add(obj);
		obj.cOsApplication = cont;
		obj.initialize(cont, this);
		return obj;
	}
	/**
	 * Deletes the whole application container from the module, which takes with it everything
	 * contained in that container, including its OsAppHooks subcontainer and its reference values.
	 */
	public void removeOsApplication(int index) {
		Container old = iOsApplication.remove(index).getContainer();
		cOs.getContainers().remove(old);
	}
	/**
	 * Returns the single OsCom child built in initialize; it is replaced only when initialize runs
	 * again.
	 */
	public OsCom getOsCom() {
		return iOsCom;
	}
	public List<OsCounter> getOsCounter() {
		return iOsCounter;
	}
	/**
	 * The new counter's initialize also builds its two enum wrappers; their cached value stays
	 * null while the new container's enum parameters hold no literal.
	 */
	public OsCounter addOsCounter() {
		Container cont = gce.addContainer(cOs,"OsCounter");
		OsCounter obj = new OsCounter();
		iOsCounter.add(obj);
		obj.cOsCounter = cont;
		obj.initialize(cont, this);
		return obj;
	}
	/**
	 * Only the module and iOsCounter change; references elsewhere in the model that point at the
	 * removed counter, such as an alarm's OsAlarmCounterRef, are left as they are.
	 */
	public void removeOsCounter(int index) {
		Container old = iOsCounter.remove(index).getContainer();
		cOs.getContainers().remove(old);
	}
	public List<OsEvent> getOsEvent() {
		return iOsEvent;
	}
	/**
	 * The new event's OsEventMask list comes from findIntegerParameters on the fresh container;
	 * mask values are added afterwards through OsEvent.addOsEventMask.
	 */
	public OsEvent addOsEvent() {
		Container cont = gce.addContainer(cOs,"OsEvent");
		OsEvent obj = new OsEvent();
		iOsEvent.add(obj);
		obj.cOsEvent = cont;
		obj.initialize(cont, this);
		return obj;
	}
	/**
	 * Example: events [e0, e1, e2]; removeOsEvent(2) drops e2 and leaves the indices of e0 and e1
	 * unchanged.
	 */
	public void removeOsEvent(int index) {
		Container old = iOsEvent.remove(index).getContainer();
		cOs.getContainers().remove(old);
	}
	public List<OsIsr> getOsIsr() {
		return iOsIsr;
	}
	/**
	 * The new ISR's initialize builds its interrupt-lock and resource-lock lists and its category
	 * enum wrapper from the fresh container.
	 */
	public OsIsr addOsIsr() {
		Container cont = gce.addContainer(cOs,"OsIsr");
		OsIsr obj = new OsIsr();
		iOsIsr.add(obj);
		obj.cOsIsr = cont;
		obj.initialize(cont, this);
		return obj;
	}
	/**
	 * Index-based; OsIsr.remove() performs the same two steps starting from the wrapper object
	 * instead of its index.
	 */
	public void removeOsIsr(int index) {
		Container old = iOsIsr.remove(index).getContainer();
		cOs.getContainers().remove(old);
	}
	public List<OsMessage> getOsMessage() {
		return iOsMessage;
	}
	/**
	 * The new message's initialize applies both static choices of OsMessage, so when either is
	 * set, subcontainers of non-chosen kinds in the new container are deleted.
	 */
	public OsMessage addOsMessage() {
		Container cont = gce.addContainer(cOs,"OsMessage");
		OsMessage obj = new OsMessage();
		iOsMessage.add(obj);
		obj.cOsMessage = cont;
		obj.initialize(cont, this);
		return obj;
	}
	/**
	 * Removing a message deletes its whole container, including whichever property and
	 * notification subcontainers survived pruning.
	 */
	public void removeOsMessage(int index) {
		Container old = iOsMessage.remove(index).getContainer();
		cOs.getContainers().remove(old);
	}
	/**
	 * Single OsNm child; its wrapper keeps only the container and this parent.
	 */
	public OsNm getOsNm() {
		return iOsNm;
	}
	public OsOS getOsOS() {
		return iOsOS;
	}
	/**
	 * Live list of resource wrappers; change it through addOsResource and removeOsResource so the
	 * module changes with it.
	 */
	public List<OsResource> getOsResource() {
		return iOsResource;
	}
	/**
	 * OsResource reads no parameters, so this creates the container and a wrapper that holds only
	 * the container and this parent.
	 */
	public OsResource addOsResource() {
		Container cont = gce.addContainer(cOs,"OsResource");
		OsResource obj = new OsResource();
		iOsResource.add(obj);
		obj.cOsResource = cont;
		obj.initialize(cont, this);
		return obj;
	}
	/**
	 * Removes the resource at index: its container leaves the module and its wrapper leaves
	 * iOsResource.
	 */
	public void removeOsResource(int index) {
		Container old = iOsResource.remove(index).getContainer();
		cOs.getContainers().remove(old);
	}
	public List<OsScheduleTable> getOsScheduleTable() {
		return iOsScheduleTable;
	}
	/**
	 * The new table's initialize applies choiceOsScheduleTableAction and builds its four sublists
	 * from the fresh container.
	 */
	public OsScheduleTable addOsScheduleTable() {
		Container cont = gce.addContainer(cOs,"OsScheduleTable");
		OsScheduleTable obj = new OsScheduleTable();
		iOsScheduleTable.add(obj);
		obj.cOsScheduleTable = cont;
		obj.initialize(cont, this);
		return obj;
	}
	/**
	 * Index counts only schedule-table wrappers in getOsScheduleTable(), not the module's other
	 * containers.
	 */
	public void removeOsScheduleTable(int index) {
		Container old = iOsScheduleTable.remove(index).getContainer();
		cOs.getContainers().remove(old);
	}
	public List<OsTask> getOsTask() {
		return iOsTask;
	}
	/**
	 * The new task's initialize collects three subcontainer lists and several multi-valued
	 * parameter and reference lists from the fresh container.
	 */
	public OsTask addOsTask() {
		Container cont = gce.addContainer(cOs,"OsTask");
		OsTask obj = new OsTask();
		iOsTask.add(obj);
		obj.cOsTask = cont;
		obj.initialize(cont, this);
		return obj;
	}
	/**
	 * Deletes the task container from the module together with its autostart and lock
	 * subcontainers and its parameter and reference values.
	 */
	public void removeOsTask(int index) {
		Container old = iOsTask.remove(index).getContainer();
		cOs.getContainers().remove(old);
	}

	/*
	 * Types definitions
	 */

	/*
	 * Container published information of the module
	 */
	public static class CommonPublishedInformation extends GCEClass {

		/*
		 * Container CommonPublishedInformation
		 */
		private Container cCommonPublishedInformation;

		/**
		 * Equality and hashCode use the wrapped container, so two wrappers built over the same
		 * container, for example by separate from(ARPackage) calls, compare equal.
		 */
		@Override
		public boolean equals(Object o) {
			if (o instanceof CommonPublishedInformation ) {
				return cCommonPublishedInformation.equals(((CommonPublishedInformation)o).cCommonPublishedInformation);
			}
			return false;
		}

		@Override
		public int hashCode() {
			return cCommonPublishedInformation.hashCode();
		}
		
		/**
		 * No subcontainers are modeled for this container, so the result is always a new empty
		 * list.
		 */
		public List<GCEClass> getContainers() {
			List<GCEClass> result = new ArrayList<GCEClass>();
			return result;
		}

		@Override
		public Container getContainer() {
			return cCommonPublishedInformation;
		}

		/**
		 * Wraps the container findContainer returns for this name; unlike the list children,
		 * exactly one wrapper is built however many such containers exist.
		 */
		private static CommonPublishedInformation createFrom(ModuleConfiguration md, Os parent) {
			CommonPublishedInformation obj = new CommonPublishedInformation();
			Container c = gce.findContainer(md,"CommonPublishedInformation");
			obj.initialize(c, parent);
			return obj;
		}
		
		/**
		 * Looks up each parameter by definition name once; the getters and setters below then read
		 * and write these cached value objects, so a value object added to the container later by
		 * other means is not seen until the wrapper is rebuilt.
		 */
		private void initialize(Container c, Os parent) {

			cCommonPublishedInformation = c;
			iParent = parent;

			iArMajorVersion = gce.findIntegerParameter(c,"ArMajorVersion");
			iArMinorVersion = gce.findIntegerParameter(c,"ArMinorVersion");
			iArPatchVersion = gce.findIntegerParameter(c,"ArPatchVersion");
			iModuleId = gce.findIntegerParameter(c,"ModuleId");
			iSwMajorVersion = gce.findIntegerParameter(c,"SwMajorVersion");
			iSwMinorVersion = gce.findIntegerParameter(c,"SwMinorVersion");
			iSwPatchVersion = gce.findIntegerParameter(c,"SwPatchVersion");
			// VendorApiInfix is the only multi-valued parameter here, so it is collected with
			// findStringParameters into a list while the others are single lookups.
			iVendorApiInfix = gce.findStringParameters(c,"VendorApiInfix");
			iVendorId = gce.findIntegerParameter(c,"VendorId");
		}
		
		public Os getParent() {
			return iParent;
		}
		private Os iParent;
		
		/*
		 * Major version number of AUTOSAR specification on which the appropriate
		 * implementation is based on.
		 */
		private IntegerValue iArMajorVersion;
		/**
		 * Returns null when the IntegerValue holds no number, otherwise the number narrowed by
		 * intValue(); callers must test for null before unboxing. Requires that initialize found
		 * the ArMajorVersion parameter, because iArMajorVersion is dereferenced directly.
		 */
		public Integer getArMajorVersion() {
			if (iArMajorVersion.getValue()==null) return null;
			return iArMajorVersion.getValue().intValue();
		}
		public IntegerValue getArMajorVersionParameter() {
			return iArMajorVersion;
		}
		/**
		 * Writes the BigInteger into the model value as given; nothing here limits its range, and
		 * getArMajorVersion later narrows it with intValue().
		 */
		public void setArMajorVersion(BigInteger v) {
			iArMajorVersion.setValue(v);
		}

		/*
		 * Minor version number of AUTOSAR specification on which the appropriate
		 * implementation is based on.
		 */
		private IntegerValue iArMinorVersion;
		/**
		 * Same null-or-int pattern as getArMajorVersion: a stored 1 yields Integer 1, an unset
		 * value yields null rather than 0.
		 */
		public Integer getArMinorVersion() {
			if (iArMinorVersion.getValue()==null) return null;
			return iArMinorVersion.getValue().intValue();
		}
		public IntegerValue getArMinorVersionParameter() {
			return iArMinorVersion;
		}
		/**
		 * Takes BigInteger while the getter returns Integer, so a round trip goes through
		 * BigInteger.valueOf: setArMinorVersion(BigInteger.valueOf(2)) then getArMinorVersion()
		 * gives 2.
		 */
		public void setArMinorVersion(BigInteger v) {
			iArMinorVersion.setValue(v);
		}

		/*
		 * Patch level version number of AUTOSAR specification on which the appropriate
		 * implementation is based on.
		 */
		private IntegerValue iArPatchVersion;
		/**
		 * Reads the value twice, once for the null test and once to convert; both reads go to the
		 * same IntegerValue object.
		 */
		public Integer getArPatchVersion() {
			if (iArPatchVersion.getValue()==null) return null;
			return iArPatchVersion.getValue().intValue();
		}
		public IntegerValue getArPatchVersionParameter() {
			return iArPatchVersion;
		}
		/**
		 * Example: setArPatchVersion(BigInteger.ZERO) followed by getArPatchVersion() returns 0,
		 * which differs from the null an unset value gives.
		 */
		public void setArPatchVersion(BigInteger v) {
			iArPatchVersion.setValue(v);
		}

		/*
		 * ModuleID of this module from Module List - Main.
		 */
		private IntegerValue iModuleId;
		/**
		 * For a stored number wider than int, intValue() keeps only its low-order 32 bits, so
		 * 4294967297 comes back as 1; ordinary ids within the int range return unchanged.
		 */
		public Integer getModuleId() {
			if (iModuleId.getValue()==null) return null;
			return iModuleId.getValue().intValue();
		}
		public IntegerValue getModuleIdParameter() {
			return iModuleId;
		}
		/**
		 * The id is stored as given; no uniqueness or range rule is applied here.
		 */
		public void setModuleId(BigInteger v) {
			iModuleId.setValue(v);
		}

		/*
		 * Major software version number of the module implementation.
		 */
		private IntegerValue iSwMajorVersion;
		/**
		 * Returns null for an unset value, so callers comparing versions must handle null before
		 * comparing numbers.
		 */
		public Integer getSwMajorVersion() {
			if (iSwMajorVersion.getValue()==null) return null;
			return iSwMajorVersion.getValue().intValue();
		}
		public IntegerValue getSwMajorVersionParameter() {
			return iSwMajorVersion;
		}
		/**
		 * Example: BigInteger.valueOf(4) is stored as 4 and read back as Integer 4 by
		 * getSwMajorVersion.
		 */
		public void setSwMajorVersion(BigInteger v) {
			iSwMajorVersion.setValue(v);
		}

		/*
		 * Minor software version number of the module implementation.
		 */
		private IntegerValue iSwMinorVersion;
		/**
		 * Goes through getValue() and intValue() like the other version getters, so values beyond
		 * the int range do not round-trip.
		 */
		public Integer getSwMinorVersion() {
			if (iSwMinorVersion.getValue()==null) return null;
			return iSwMinorVersion.getValue().intValue();
		}
		public IntegerValue getSwMinorVersionParameter() {
			return iSwMinorVersion;
		}
		/**
		 * Changes only this value object; the other version parameters are separate objects and
		 * stay as they are.
		 */
		public void setSwMinorVersion(BigInteger v) {
			iSwMinorVersion.setValue(v);
		}

		/*
		 * Patch level software version number of the module implementation.
		 */
		private IntegerValue iSwPatchVersion;
		/**
		 * Patch-level getter; null means the parameter holds no number.
		 */
		public Integer getSwPatchVersion() {
			if (iSwPatchVersion.getValue()==null) return null;
			return iSwPatchVersion.getValue().intValue();
		}
		public IntegerValue getSwPatchVersionParameter() {
			return iSwPatchVersion;
		}
		public void setSwPatchVersion(BigInteger v) {
			iSwPatchVersion.setValue(v);
		}

		private List<StringValue> iVendorApiInfix;
		/**
		 * Returns the wrapper's list of VendorApiInfix values; addVendorApiInfix and
		 * removeVendorApiInfix change it together with the container's parameter values.
		 */
		public List<StringValue> getVendorApiInfix() {
			return iVendorApiInfix;
		}
		/**
		 * Throws IndexOutOfBoundsException for a bad index; otherwise returns whatever string the
		 * value object holds, which may be null.
		 */
		@Deprecated
		public String getVendorApiInfix(int index) {
			return iVendorApiInfix.get(index).getValue();
		}
		/**
		 * Returns the StringValue at index itself; writing to it writes to the model directly.
		 */
		@Deprecated
		public StringValue getVendorApiInfixParameter(int index) {
			return iVendorApiInfix.get(index);
		}
		/**
		 * Changes an existing entry only, so the index must already exist; a new entry is created
		 * with addVendorApiInfix first.
		 */
		public void setVendorApiInfix(int index, String v) {
			iVendorApiInfix.get(index).setValue(v);
		}
		/**
		 * Removes from the list by index, then removes that same object from the container's
		 * parameter values, so both stay in step; entries after index shift down by one.
		 */
		public void removeVendorApiInfix(int index) {
			ParameterValue old = iVendorApiInfix.remove(index);
			cCommonPublishedInformation.getParameterValues().remove(old);
		}
		/**
		 * Builds a StringValue with the EMF factory, links it to the VendorApiInfix definition and
		 * appends it to both the container and the list. No string is set here; the caller sets
		 * one on the returned object or through setVendorApiInfix(size - 1, v).
		 */
		public StringValue addVendorApiInfix() {
			StringValue newConfig = Autosar21Factory.eINSTANCE.createStringValue();
			// The definition is searched by name in the container definition's parameter list on
			// every call, so the container must have a definition; the found ConfigParameter is
			// what ties the new value to VendorApiInfix.
			ConfigParameter cp = gce.findConfigParameter(cCommonPublishedInformation.getDefinition().getParameters(), "VendorApiInfix");
			newConfig.setDefinition(cp);
			// Added to the container first and then to the list, so the new value becomes the last
			// entry of both and getVendorApiInfix().size() - 1 is its index.
			cCommonPublishedInformation.getParameterValues().add(newConfig);
			iVendorApiInfix.add(newConfig);
			return newConfig;
		}

		/*
		 * AUTOSAR vendorId
		 */
		private IntegerValue iVendorId;
		/**
		 * Returns null when unset, otherwise the vendor id narrowed to int.
		 */
		public Integer getVendorId() {
			if (iVendorId.getValue()==null) return null;
			return iVendorId.getValue().intValue();
		}
		public IntegerValue getVendorIdParameter() {
			return iVendorId;
		}
		public void setVendorId(BigInteger v) {
			iVendorId.setValue(v);
		}
	}
	/**
	 * Wraps one OsAlarm container of the module. Its four action kinds are alternatives governed
	 * by the static choiceOsAlarmAction, while autostarts and the counter reference are always
	 * kept.
	 */
	public static class OsAlarm extends GCEClass {

		/*
		 * Container OsAlarm
		 */
		private Container cOsAlarm;

		/**
		 * Equal when the wrapped alarm containers are equal; List.remove relies on this equality
		 * in remove() and when the parent's list is edited by object.
		 */
		@Override
		public boolean equals(Object o) {
			if (o instanceof OsAlarm ) {
				return cOsAlarm.equals(((OsAlarm)o).cOsAlarm);
			}
			return false;
		}

		@Override
		public int hashCode() {
			return cOsAlarm.hashCode();
		}
		
		/**
		 * Lists all five subcontainer kinds in a fixed order. When a choice is set, pruning has
		 * emptied the three non-chosen action lists, so only the chosen kind and the autostarts
		 * contribute entries.
		 */
		public List<GCEClass> getContainers() {
			List<GCEClass> result = new ArrayList<GCEClass>();
			result.addAll(iOsAlarmActivateTask);
			result.addAll(iOsAlarmCallback);
			result.addAll(iOsAlarmIncrementCounter);
			result.addAll(iOsAlarmSetEvent);
			result.addAll(iOsAlarmAutostart);
			return result;
		}

		@Override
		public Container getContainer() {
			return cOsAlarm;
		}

		/**
		 * Builds one wrapper per OsAlarm container in the module, in the helper's order; each
		 * wrapper's initialize applies the current choice before the next wrapper is built.
		 */
		private static List<OsAlarm> createFrom(ModuleConfiguration md, Os parent) {
			List<OsAlarm> ilst = new ArrayList<OsAlarm>();
			List<Container> lst = gce.findContainers(md,"OsAlarm");
			for (Container c : lst) {
				OsAlarm obj = new OsAlarm();
				obj.initialize(c, parent);
				ilst.add(obj);			
			}
			return ilst;
		}
		/**
		 * Copies this alarm's container, renames the copy by appending the number of containers at
		 * its level, wraps it and appends the wrapper to the parent's iOsAlarm. The count is taken
		 * after copyContainer returns: a module holding 7 containers at that point turns Alarm1
		 * into Alarm17. The copy is initialized like any other alarm, so the current choice also
		 * prunes it.
		 */
		public OsAlarm duplicate(){
			Container newContainer = gce.copyContainer(getContainer());
			int nb = 0;
			// A container owned directly by the module has no owning container, so the module's
			// container list is counted instead of a parent container's subcontainers.
			if (getContainer().getContainer()==null)
				nb = getContainer().getModuleConfiguration().getContainers().size();
			else nb = getContainer().getContainer().getSubContainers().size();
			// The count covers every container at that level, not only alarms: a module holding 3
			// alarms and 4 other containers gives the suffix 7.
			newContainer.setShortName(newContainer.getShortName()+nb);

			// The wrapper is initialized from the copy, so it and its subwrappers point at the
			// copied containers rather than at this alarm's.
			OsAlarm newOsAlarm = new OsAlarm();
			newOsAlarm.initialize(newContainer,getParent());
			// Appended at the end of the parent's iOsAlarm, so the parent's index-based methods
			// see it at index size - 1.
			getParent().getOsAlarm().add(newOsAlarm);
			return newOsAlarm;
		}
		/**
		 * Detaches this alarm's container from its owner, the parent container if there is one and
		 * otherwise the module, then drops this wrapper from the parent's list. Returns this so
		 * the caller still holds the detached wrapper.
		 */
		public OsAlarm remove() {
			if (getContainer().getContainer()==null)
				getContainer().getModuleConfiguration().getContainers().remove(getContainer());
			else getContainer().getContainer().getSubContainers().remove(getContainer());
			// List.remove uses equals, so the first entry whose container equals this one is
			// removed.
			iParent.getOsAlarm().remove(this);
			return this;
		}


		/*
		 * Choice OsAlarmAction
		 */
		static int choiceOsAlarmAction = -1;
		/**
		 * choiceOsAlarmAction above is static, so one value governs every OsAlarm, even under
		 * different Os wrappers: -1 keeps all action kinds, 0 ActivateTask, 1 Callback, 2
		 * IncrementCounter, 3 SetEvent. It affects only wrappers initialized after it is set and
		 * stays set until resetOsAlarmAction. This setter selects 0.
		 */
		public static void setOsAlarmActionToOsAlarmActivateTask()
		{
			choiceOsAlarmAction = 0;
		}
		/**
		 * Selects 1: alarms initialized afterwards keep only OsAlarmCallback among the four action
		 * kinds; existing wrappers are not pruned again until they are rebuilt, as by
		 * from(ARPackage) or duplicate().
		 */
		public static void setOsAlarmActionToOsAlarmCallback()
		{
			choiceOsAlarmAction = 1;
		}
		/**
		 * Selects 2: alarms initialized afterwards keep OsAlarmIncrementCounter and lose the other
		 * three action kinds.
		 */
		public static void setOsAlarmActionToOsAlarmIncrementCounter()
		{
			choiceOsAlarmAction = 2;
		}
		/**
		 * Selects 3: only OsAlarmSetEvent survives among the action kinds in later
		 * initializations.
		 */
		public static void setOsAlarmActionToOsAlarmSetEvent()
		{
			choiceOsAlarmAction = 3;
		}
		/**
		 * Back to -1, under which initialize deletes nothing.
		 */
		public static void resetOsAlarmAction()
		{
			choiceOsAlarmAction = -1;
		}

		/**
		 * Assigns the container and parent, then builds each action list and prunes it against the
		 * choice. Example: choice 2 on a container with one ActivateTask, one Callback and two
		 * IncrementCounter subcontainers deletes the ActivateTask and the Callback from the model
		 * and keeps both IncrementCounters; the SetEvent list is empty anyway.
		 */
		private void initialize(Container c, Os parent) {

			cOsAlarm = c;
			iParent = parent;

			iOsAlarmActivateTask = OsAlarmActivateTask.createFrom(c, this);
			// Each kind is built first and then, if a choice other than this kind is set, emptied
			// through removeOsAlarmActivateTask(0), which deletes the subcontainer from the model
			// and not only the wrapper. Removing at 0 repeatedly works because the list shifts
			// down after each removal.
			if (choiceOsAlarmAction!=0 && choiceOsAlarmAction!=-1) {
				while (iOsAlarmActivateTask.size()>0) {
					removeOsAlarmActivateTask(0);
				}
			}
			iOsAlarmCallback = OsAlarmCallback.createFrom(c, this);
			// The callback kind is kept for choice 1 or -1; for 0, 2 or 3 every callback
			// subcontainer of this alarm is deleted.
			if (choiceOsAlarmAction!=1 && choiceOsAlarmAction!=-1) {
				while (iOsAlarmCallback.size()>0) {
					removeOsAlarmCallback(0);
				}
			}
			iOsAlarmIncrementCounter = OsAlarmIncrementCounter.createFrom(c, this);
			if (choiceOsAlarmAction!=2 && choiceOsAlarmAction!=-1) {
				while (iOsAlarmIncrementCounter.size()>0) {
					removeOsAlarmIncrementCounter(0);
				}
			}
			iOsAlarmSetEvent = OsAlarmSetEvent.createFrom(c, this);
			if (choiceOsAlarmAction!=3 && choiceOsAlarmAction!=-1) {
				while (iOsAlarmSetEvent.size()>0) {
					removeOsAlarmSetEvent(0);
				}
			}
			// Autostarts and the counter reference are never pruned, whatever the choice.
			iOsAlarmAutostart = OsAlarmAutostart.createFrom(c, this);
			// Single reference found by name; getOsAlarmCounterRef and setOsAlarmCounterRef go
			// through this object.
			iOsAlarmCounterRef = gce.findReferenceParameter(c,"OsAlarmCounterRef");
		}
		
		public Os getParent() {
			return iParent;
		}
		private Os iParent;

		/*
		 * SubContainers are fields.
		 * SubContainers List are iList
		 */
		private List<OsAlarmActivateTask> iOsAlarmActivateTask;
		private List<OsAlarmCallback> iOsAlarmCallback;
		private List<OsAlarmIncrementCounter> iOsAlarmIncrementCounter;
		private List<OsAlarmSetEvent> iOsAlarmSetEvent;
		private List<OsAlarmAutostart> iOsAlarmAutostart;
		private ReferenceValue iOsAlarmCounterRef;
		/**
		 * Live list; after pruning it is empty unless the choice is -1 or 0.
		 */
		public List<OsAlarmActivateTask> getOsAlarmActivateTask() {
			return iOsAlarmActivateTask;
		}
		public List<OsAlarmCallback> getOsAlarmCallback() {
			return iOsAlarmCallback;
		}
		public List<OsAlarmIncrementCounter> getOsAlarmIncrementCounter() {
			return iOsAlarmIncrementCounter;
		}
		public List<OsAlarmSetEvent> getOsAlarmSetEvent() {
			return iOsAlarmSetEvent;
		}


/**
 * The autostart list is never pruned by the choice.
 */
public List<OsAlarmAutostart> getOsAlarmAutostart() { return iOsAlarmAutostart; }
		/**
		 * Creates the subcontainer under this alarm's container, not under the module, then
		 * appends and initializes a wrapper. No choice check happens here, so adding a non-chosen
		 * kind succeeds and is pruned only when a wrapper for this alarm is built again.
		 */
		public OsAlarmActivateTask addOsAlarmActivateTask()
		{
			Container cont = gce.addContainer(cOsAlarm,"OsAlarmActivateTask");
			OsAlarmActivateTask obj = new OsAlarmActivateTask();
			iOsAlarmActivateTask.add(obj);
			obj.cOsAlarmActivateTask = cont;
			obj.initialize(cont,this);
			return obj;
		}
		/**
		 * Removes the wrapper at index and its subcontainer from this alarm's container;
		 * initialize calls it with index 0 until the list is empty.
		 */
		public void removeOsAlarmActivateTask(int index)
		{
			Container old = iOsAlarmActivateTask.remove(index).getContainer();
			cOsAlarm.getSubContainers().remove(old);
		}
/**
 * Same steps as addOsAlarmActivateTask for the callback kind; the new wrapper reads its
 * OsAlarmCallbackName parameter from the fresh subcontainer.
 */
public OsAlarmCallback addOsAlarmCallback()
		{
			Container cont = gce.addContainer(cOsAlarm,"OsAlarmCallback");
			OsAlarmCallback obj = new OsAlarmCallback();
			iOsAlarmCallback.add(obj);
			obj.cOsAlarmCallback = cont;
			obj.initialize(cont,this);
			return obj;
		}
/**
 * The index counts only callback wrappers, not the alarm's other subcontainers.
 */
public void removeOsAlarmCallback(int index)
		{
			Container old = iOsAlarmCallback.remove(index).getContainer();
			cOsAlarm.getSubContainers().remove(old);
		}
/**
 * Adds an increment-counter action; like the other add methods it does not consult
 * choiceOsAlarmAction.
 */
public OsAlarmIncrementCounter addOsAlarmIncrementCounter()
		{
			Container cont = gce.addContainer(cOsAlarm,"OsAlarmIncrementCounter");
			OsAlarmIncrementCounter obj = new OsAlarmIncrementCounter();
			iOsAlarmIncrementCounter.add(obj);
			obj.cOsAlarmIncrementCounter = cont;
			obj.initialize(cont,this);
			return obj;
		}
public void removeOsAlarmIncrementCounter(int index)
		{
			Container old = iOsAlarmIncrementCounter.remove(index).getContainer();
			cOsAlarm.getSubContainers().remove(old);
		}
/**
 * Adds a set-event action whose two references are looked up in the fresh subcontainer.
 */
public OsAlarmSetEvent addOsAlarmSetEvent()
		{
			Container cont = gce.addContainer(cOsAlarm,"OsAlarmSetEvent");
			OsAlarmSetEvent obj = new OsAlarmSetEvent();
			iOsAlarmSetEvent.add(obj);
			obj.cOsAlarmSetEvent = cont;
			obj.initialize(cont,this);
			return obj;
		}
public void removeOsAlarmSetEvent(int index)
		{
			Container old = iOsAlarmSetEvent.remove(index).getContainer();
			cOsAlarm.getSubContainers().remove(old);
		}
/**
 * Adds an autostart subcontainer; autostarts are unaffected by the action choice in both add and
 * initialize.
 */
public OsAlarmAutostart addOsAlarmAutostart()
		{
			Container cont = gce.addContainer(cOsAlarm,"OsAlarmAutostart");
			OsAlarmAutostart obj = new OsAlarmAutostart();
			iOsAlarmAutostart.add(obj);
			obj.cOsAlarmAutostart = cont;
			obj.initialize(cont,this);
			return obj;
		}
/**
 * Removes the autostart at index from the list and from this alarm's subcontainers.
 */
public void removeOsAlarmAutostart(int index)
		{
			Container old = iOsAlarmAutostart.remove(index).getContainer();
			cOsAlarm.getSubContainers().remove(old);
		}
		/**
		 * Returns the element the single counter reference currently points to, as held by the
		 * ReferenceValue.
		 */
		public Identifiable getOsAlarmCounterRef()	
		{ 
			return iOsAlarmCounterRef.getValue();
		}
/**
 * Gives the ReferenceValue itself, for example to read its definition.
 */
public ReferenceValue getOsAlarmCounterRefReference()	
		{ 
			return iOsAlarmCounterRef;
		}
/**
 * Replaces the target of the single counter reference; the type of the element is not checked
 * here.
 */
public void setOsAlarmCounterRef(Identifiable v)	
		{ 
			iOsAlarmCounterRef.setValue(v);
		}
/**
 * Wraps one OsAlarmActivateTask subcontainer of an alarm and its single reference.
 */
public static class OsAlarmActivateTask extends GCEClass
		{
			private Container cOsAlarmActivateTask;
			private OsAlarm iParent;
			private ReferenceValue iOsAlarmActivateTaskRef;
			
			/**
			 * Overrides Object.equals even without the annotation, since the signature matches;
			 * equality is container equality as in the outer classes.
			 */
			public boolean equals(Object o)
			{
				if (o instanceof OsAlarmActivateTask)
				{
					return cOsAlarmActivateTask.equals(((OsAlarmActivateTask)o).cOsAlarmActivateTask);
				}
				return false;
			}
			
			public int hashCode()
			{
				return cOsAlarmActivateTask.hashCode();
			}
			
			/**
			 * Holds no subcontainers, so a new empty list every time.
			 */
			public List<GCEClass> getContainers() {
				List<GCEClass> result = new ArrayList<GCEClass>();
				return result;
			}

			public Container getContainer()
			{
				return cOsAlarmActivateTask;
			}

			/**
			 * md is the alarm's container here, not the module, so findContainers searches that
			 * alarm's subcontainers for this name.
			 */
			private static List<OsAlarmActivateTask> createFrom(Container md, OsAlarm parent)
			{
				List<OsAlarmActivateTask> ilst = new ArrayList<OsAlarmActivateTask>();
				List<Container> lst = gce.findContainers(md, "OsAlarmActivateTask");
				for (Container c : lst)
				{				
					OsAlarmActivateTask obj = new OsAlarmActivateTask();
					obj.initialize(c, parent);
					ilst.add(obj);
				}
				return ilst;
			}
			
			/**
			 * The copy is renamed with the count of the owning alarm's subcontainers of every
			 * kind, taken after copyContainer returns: one ActivateTask plus two Autostarts gives
			 * the suffix 3. The new wrapper is appended to the same alarm's list.
			 */
			public OsAlarmActivateTask duplicate()
			{
				Container newContainer = gce.copyContainer(getContainer());
				int nb = 0;
				if(getContainer().getContainer() == null )
				{
					nb = getContainer().getModuleConfiguration().getContainers().size();
				}
				else
				{
					nb = getContainer().getContainer().getSubContainers().size();
				}
				newContainer.setShortName(newContainer.getShortName()+nb);

				OsAlarmActivateTask newOsAlarmActivateTask = new OsAlarmActivateTask();
				// getParent() is the owning OsAlarm, so the copy is listed under the same alarm.
				newOsAlarmActivateTask.initialize(newContainer, this.getParent() );
				this.getParent().getOsAlarmActivateTask().add(newOsAlarmActivateTask); 				
				return newOsAlarmActivateTask;
			}
			
			/**
			 * For a subcontainer of an alarm the owning container is non-null, so the second
			 * branch removes it from that alarm's subcontainers.
			 */
			public OsAlarmActivateTask remove()
			{
				if(getContainer().getContainer() == null )
				{
					getContainer().getModuleConfiguration().getContainers().remove(getContainer());
				}
				else
				{
					getContainer().getContainer().getSubContainers().remove(getContainer());
				}			
				iParent.getOsAlarmActivateTask().remove(this);
				return this;	
			}
			
			/**
			 * Reads the single reference by name; there are no other parameters.
			 */
			private void initialize(Container c, OsAlarm parent)
			{
				cOsAlarmActivateTask = c;
				iParent = parent;
				iOsAlarmActivateTaskRef = gce.findReferenceParameter(c,"OsAlarmActivateTaskRef");
			}

			public OsAlarm getParent()
			{
				return iParent;
			}

					
			
			/**
			 * Returns the element the reference points to, as held by the ReferenceValue.
			 */
			public Identifiable getOsAlarmActivateTaskRef()	
			{ 
				return iOsAlarmActivateTaskRef.getValue();
			}
			public ReferenceValue getOsAlarmActivateTaskRefReference()	
			{ 
				return iOsAlarmActivateTaskRef;
			}
			public void setOsAlarmActivateTaskRef(Identifiable v)	
			{ 
				iOsAlarmActivateTaskRef.setValue(v);
			}
		}
/**
 * Wraps one OsAlarmCallback subcontainer; its only value is the callback name string.
 */
public static class OsAlarmCallback extends GCEClass
		{
			private Container cOsAlarmCallback;
			private OsAlarm iParent;
			private StringValue iOsAlarmCallbackName;
			
			public boolean equals(Object o)
			{
				if (o instanceof OsAlarmCallback)
				{
					return cOsAlarmCallback.equals(((OsAlarmCallback)o).cOsAlarmCallback);
				}
				return false;
			}
			
			public int hashCode()
			{
				return cOsAlarmCallback.hashCode();
			}
			
			public List<GCEClass> getContainers() {
				List<GCEClass> result = new ArrayList<GCEClass>();
				return result;
			}

			public Container getContainer()
			{
				return cOsAlarmCallback;
			}

			/**
			 * Collects the callback subcontainers of the alarm container md in the helper's order.
			 */
			private static List<OsAlarmCallback> createFrom(Container md, OsAlarm parent)
			{
				List<OsAlarmCallback> ilst = new ArrayList<OsAlarmCallback>();
				List<Container> lst = gce.findContainers(md, "OsAlarmCallback");
				for (Container c : lst)
				{				
					OsAlarmCallback obj = new OsAlarmCallback();
					obj.initialize(c, parent);
					ilst.add(obj);
				}
				return ilst;
			}
			
			/**
			 * Example: a callback named Cb under an alarm that has 2 subcontainers once the copy
			 * exists becomes Cb2.
			 */
			public OsAlarmCallback duplicate()
			{
				Container newContainer = gce.copyContainer(getContainer());
				int nb = 0;
				if(getContainer().getContainer() == null )
				{
					nb = getContainer().getModuleConfiguration().getContainers().size();
				}
				else
				{
					nb = getContainer().getContainer().getSubContainers().size();
				}
				newContainer.setShortName(newContainer.getShortName()+nb);

				OsAlarmCallback newOsAlarmCallback = new OsAlarmCallback();
				newOsAlarmCallback.initialize(newContainer, this.getParent() );
				this.getParent().getOsAlarmCallback().add(newOsAlarmCallback); 				
				return newOsAlarmCallback;
			}
			
			/**
			 * Detaches the container first, then removes the wrapper from the alarm's callback
			 * list by equality.
			 */
			public OsAlarmCallback remove()
			{
				if(getContainer().getContainer() == null )
				{
					getContainer().getModuleConfiguration().getContainers().remove(getContainer());
				}
				else
				{
					getContainer().getContainer().getSubContainers().remove(getContainer());
				}			
				iParent.getOsAlarmCallback().remove(this);
				return this;	
			}
			
			/**
			 * Looks up the single string parameter OsAlarmCallbackName.
			 */
			private void initialize(Container c, OsAlarm parent)
			{
				cOsAlarmCallback = c;
				iParent = parent;
				iOsAlarmCallbackName = gce.findStringParameter(c,"OsAlarmCallbackName");
			}

			public OsAlarm getParent()
			{
				return iParent;
			}

					
			
			/**
			 * Returns the stored string as it is; nothing here checks it against any function.
			 */
			public String getOsAlarmCallbackName()	
			{ 
				return iOsAlarmCallbackName.getValue();
			}
			public StringValue getOsAlarmCallbackNameParameter()	
			{ 
				return iOsAlarmCallbackName;
			}
			/**
			 * Writes the name into the model value object.
			 */
			public void setOsAlarmCallbackName(String v)	
			{ 
				iOsAlarmCallbackName.setValue(v);
			}
		}
/**
 * Wraps one OsAlarmIncrementCounter subcontainer and its single reference.
 */
public static class OsAlarmIncrementCounter extends GCEClass
		{
			private Container cOsAlarmIncrementCounter;
			private OsAlarm iParent;
			private ReferenceValue iOsAlarmIncrementCounterRef;
			
			public boolean equals(Object o)
			{
				if (o instanceof OsAlarmIncrementCounter)
				{
					return cOsAlarmIncrementCounter.equals(((OsAlarmIncrementCounter)o).cOsAlarmIncrementCounter);
				}
				return false;
			}
			
			public int hashCode()
			{
				return cOsAlarmIncrementCounter.hashCode();
			}
			
			public List<GCEClass> getContainers() {
				List<GCEClass> result = new ArrayList<GCEClass>();
				return result;
			}

			public Container getContainer()
			{
				return cOsAlarmIncrementCounter;
			}

			/**
			 * Searches the alarm container md for subcontainers of this name.
			 */
			private static List<OsAlarmIncrementCounter> createFrom(Container md, OsAlarm parent)
			{
				List<OsAlarmIncrementCounter> ilst = new ArrayList<OsAlarmIncrementCounter>();
				List<Container> lst = gce.findContainers(md, "OsAlarmIncrementCounter");
				for (Container c : lst)
				{				
					OsAlarmIncrementCounter obj = new OsAlarmIncrementCounter();
					obj.initialize(c, parent);
					ilst.add(obj);
				}
				return ilst;
			}
			
			/**
			 * Renames the copy with the owning alarm's subcontainer count, e.g. Inc with 4
			 * subcontainers becomes Inc4.
			 */
			public OsAlarmIncrementCounter duplicate()
			{
				Container newContainer = gce.copyContainer(getContainer());
				int nb = 0;
				if(getContainer().getContainer() == null )
				{
					nb = getContainer().getModuleConfiguration().getContainers().size();
				}
				else
				{
					nb = getContainer().getContainer().getSubContainers().size();
				}
				newContainer.setShortName(newContainer.getShortName()+nb);

				OsAlarmIncrementCounter newOsAlarmIncrementCounter = new OsAlarmIncrementCounter();
				newOsAlarmIncrementCounter.initialize(newContainer, this.getParent() );
				this.getParent().getOsAlarmIncrementCounter().add(newOsAlarmIncrementCounter); 				
				return newOsAlarmIncrementCounter;
			}
			
			/**
			 * Removes the container from its owner and the wrapper from the alarm's list, in that
			 * order.
			 */
			public OsAlarmIncrementCounter remove()
			{
				if(getContainer().getContainer() == null )
				{
					getContainer().getModuleConfiguration().getContainers().remove(getContainer());
				}
				else
				{
					getContainer().getContainer().getSubContainers().remove(getContainer());
				}			
				iParent.getOsAlarmIncrementCounter().remove(this);
				return this;	
			}
			
			/**
			 * Looks up the single reference OsAlarmIncrementCounterRef.
			 */
			private void initialize(Container c, OsAlarm parent)
			{
				cOsAlarmIncrementCounter = c;
				iParent = parent;
				iOsAlarmIncrementCounterRef = gce.findReferenceParameter(c,"OsAlarmIncrementCounterRef");
			}

			public OsAlarm getParent()
			{
				return iParent;
			}

					
			
			/**
			 * Returns the referenced element as held by the ReferenceValue.
			 */
			public Identifiable getOsAlarmIncrementCounterRef()	
			{ 
				return iOsAlarmIncrementCounterRef.getValue();
			}
			public ReferenceValue getOsAlarmIncrementCounterRefReference()	
			{ 
				return iOsAlarmIncrementCounterRef;
			}
			/**
			 * Replaces the target of the reference; no type check is done here.
			 */
			public void setOsAlarmIncrementCounterRef(Identifiable v)	
			{ 
				iOsAlarmIncrementCounterRef.setValue(v);
			}
		}
/**
 * Wraps one OsAlarmSetEvent subcontainer with two independent references.
 */
public static class OsAlarmSetEvent extends GCEClass
		{
			private Container cOsAlarmSetEvent;
			private OsAlarm iParent;
			private ReferenceValue iOsAlarmSetEventRef;
			private ReferenceValue iOsAlarmSetEventTaskRef;
			
			public boolean equals(Object o)
			{
				if (o instanceof OsAlarmSetEvent)
				{
					return cOsAlarmSetEvent.equals(((OsAlarmSetEvent)o).cOsAlarmSetEvent);
				}
				return false;
			}
			
			public int hashCode()
			{
				return cOsAlarmSetEvent.hashCode();
			}
			
			public List<GCEClass> getContainers() {
				List<GCEClass> result = new ArrayList<GCEClass>();
				return result;
			}

			public Container getContainer()
			{
				return cOsAlarmSetEvent;
			}

			/**
			 * One wrapper per matching subcontainer of the alarm container md.
			 */
			private static List<OsAlarmSetEvent> createFrom(Container md, OsAlarm parent)
			{
				List<OsAlarmSetEvent> ilst = new ArrayList<OsAlarmSetEvent>();
				List<Container> lst = gce.findContainers(md, "OsAlarmSetEvent");
				for (Container c : lst)
				{				
					OsAlarmSetEvent obj = new OsAlarmSetEvent();
					obj.initialize(c, parent);
					ilst.add(obj);
				}
				return ilst;
			}
			
			/**
			 * Same renaming rule: the suffix is the number of the owning alarm's subcontainers
			 * after the copy.
			 */
			public OsAlarmSetEvent duplicate()
			{
				Container newContainer = gce.copyContainer(getContainer());
				int nb = 0;
				if(getContainer().getContainer() == null )
				{
					nb = getContainer().getModuleConfiguration().getContainers().size();
				}
				else
				{
					nb = getContainer().getContainer().getSubContainers().size();
				}
				newContainer.setShortName(newContainer.getShortName()+nb);

				OsAlarmSetEvent newOsAlarmSetEvent = new OsAlarmSetEvent();
				newOsAlarmSetEvent.initialize(newContainer, this.getParent() );
				this.getParent().getOsAlarmSetEvent().add(newOsAlarmSetEvent); 				
				return newOsAlarmSetEvent;
			}
			
			/**
			 * Detaches the container and drops this wrapper from the parent alarm's set-event
			 * list.
			 */
			public OsAlarmSetEvent remove()
			{
				if(getContainer().getContainer() == null )
				{
					getContainer().getModuleConfiguration().getContainers().remove(getContainer());
				}
				else
				{
					getContainer().getContainer().getSubContainers().remove(getContainer());
				}			
				iParent.getOsAlarmSetEvent().remove(this);
				return this;	
			}
			
			/**
			 * Both references are looked up by name in the same subcontainer.
			 */
			private void initialize(Container c, OsAlarm parent)
			{
				cOsAlarmSetEvent = c;
				iParent = parent;
				iOsAlarmSetEventRef = gce.findReferenceParameter(c,"OsAlarmSetEventRef");
				iOsAlarmSetEventTaskRef = gce.findReferenceParameter(c,"OsAlarmSetEventTaskRef");
			}

			public OsAlarm getParent()
			{
				return iParent;
			}

					
			
			/**
			 * Target of the event reference, as held by its ReferenceValue.
			 */
			public Identifiable getOsAlarmSetEventRef()	
			{ 
				return iOsAlarmSetEventRef.getValue();
			}
			public ReferenceValue getOsAlarmSetEventRefReference()	
			{ 
				return iOsAlarmSetEventRef;
			}
			public void setOsAlarmSetEventRef(Identifiable v)	
			{ 
				iOsAlarmSetEventRef.setValue(v);
			}
			/**
			 * Target of the task reference; it is read independently of the event reference.
			 */
			public Identifiable getOsAlarmSetEventTaskRef()	
			{ 
				return iOsAlarmSetEventTaskRef.getValue();
			}
			public ReferenceValue getOsAlarmSetEventTaskRefReference()	
			{ 
				return iOsAlarmSetEventTaskRef;
			}
			public void setOsAlarmSetEventTaskRef(Identifiable v)	
			{ 
				iOsAlarmSetEventTaskRef.setValue(v);
			}
		}
/**
 * Wraps one OsAlarmAutostart subcontainer: two float times and a list of app-mode references.
 */
public static class OsAlarmAutostart extends GCEClass
		{
			private Container cOsAlarmAutostart;
			private OsAlarm iParent;
			private FloatValue iOsAlarmAlarmTime;
			private FloatValue iOsAlarmCycleTime;
			private List<ReferenceValue> iOsAlarmAppModeRef;
			
			public boolean equals(Object o)
			{
				if (o instanceof OsAlarmAutostart)
				{
					return cOsAlarmAutostart.equals(((OsAlarmAutostart)o).cOsAlarmAutostart);
				}
				return false;
			}
			
			public int hashCode()
			{
				return cOsAlarmAutostart.hashCode();
			}
			
			public List<GCEClass> getContainers() {
				List<GCEClass> result = new ArrayList<GCEClass>();
				return result;
			}

			public Container getContainer()
			{
				return cOsAlarmAutostart;
			}

			/**
			 * Builds wrappers for every autostart subcontainer of the alarm container md.
			 */
			private static List<OsAlarmAutostart> createFrom(Container md, OsAlarm parent)
			{
				List<OsAlarmAutostart> ilst = new ArrayList<OsAlarmAutostart>();
				List<Container> lst = gce.findContainers(md, "OsAlarmAutostart");
				for (Container c : lst)
				{				
					OsAlarmAutostart obj = new OsAlarmAutostart();
					obj.initialize(c, parent);
					ilst.add(obj);
				}
				return ilst;
			}
			
			/**
			 * Example: Auto under an alarm with 3 subcontainers after the copy becomes Auto3.
			 */
			public OsAlarmAutostart duplicate()
			{
				Container newContainer = gce.copyContainer(getContainer());
				int nb = 0;
				if(getContainer().getContainer() == null )
				{
					nb = getContainer().getModuleConfiguration().getContainers().size();
				}
				else
				{
					nb = getContainer().getContainer().getSubContainers().size();
				}
				newContainer.setShortName(newContainer.getShortName()+nb);

				OsAlarmAutostart newOsAlarmAutostart = new OsAlarmAutostart();
				newOsAlarmAutostart.initialize(newContainer, this.getParent() );
				this.getParent().getOsAlarmAutostart().add(newOsAlarmAutostart); 				
				return newOsAlarmAutostart;
			}
			
			/**
			 * Detaches the container and removes the wrapper from the alarm's autostart list.
			 */
			public OsAlarmAutostart remove()
			{
				if(getContainer().getContainer() == null )
				{
					getContainer().getModuleConfiguration().getContainers().remove(getContainer());
				}
				else
				{
					getContainer().getContainer().getSubContainers().remove(getContainer());
				}			
				iParent.getOsAlarmAutostart().remove(this);
				return this;	
			}
			
			/**
			 * Two single float lookups and one multi-valued reference lookup.
			 */
			private void initialize(Container c, OsAlarm parent)
			{
				cOsAlarmAutostart = c;
				iParent = parent;
				iOsAlarmAlarmTime = gce.findFloatParameter(c,"OsAlarmAlarmTime");
				iOsAlarmCycleTime = gce.findFloatParameter(c,"OsAlarmCycleTime");
				iOsAlarmAppModeRef = gce.findReferenceParameters(c,"OsAlarmAppModeRef");
			}

			public OsAlarm getParent()
			{
				return iParent;
			}

					
			
			/**
			 * Returns null when unset, otherwise the value as a double; a stored 0.5 returns 0.5.
			 */
			public Double getOsAlarmAlarmTime()	
			{ 
				if (iOsAlarmAlarmTime.getValue() == null)
					return null;
				return iOsAlarmAlarmTime.getValue().doubleValue();
			}
			public FloatValue getOsAlarmAlarmTimeParameter()	
			{ 
				return iOsAlarmAlarmTime;
			}
			/**
			 * Stores the Double in the model value object.
			 */
			public void setOsAlarmAlarmTime(Double v)	
			{ 
				iOsAlarmAlarmTime.setValue(v);
			}
			/**
			 * Same null-or-double pattern as getOsAlarmAlarmTime.
			 */
			public Double getOsAlarmCycleTime()	
			{ 
				if (iOsAlarmCycleTime.getValue() == null)
					return null;
				return iOsAlarmCycleTime.getValue().doubleValue();
			}
			public FloatValue getOsAlarmCycleTimeParameter()	
			{ 
				return iOsAlarmCycleTime;
			}
			public void setOsAlarmCycleTime(Double v)	
			{ 
				iOsAlarmCycleTime.setValue(v);
			}
			/**
			 * Returns the target of the reference at index; IndexOutOfBoundsException for a bad
			 * index.
			 */
			public Identifiable getOsAlarmAppModeRef(int index)	
			{ 
				return iOsAlarmAppModeRef.get(index).getValue();
			}
			public ReferenceValue getOsAlarmAppModeRefReference(int index)	
			{ 
				return iOsAlarmAppModeRef.get(index);
			}
			/**
			 * Returns the same list object as getOsAlarmAppModeRef().
			 */
			public List<ReferenceValue> getOsAlarmAppModeRefReferences()	
			{ 
				return iOsAlarmAppModeRef;
			}
			/**
			 * Changes the target of an existing entry; the index must already exist.
			 */
			public void setOsAlarmAppModeRef(int index, Identifiable v)	
			{ 
				iOsAlarmAppModeRef.get(index).setValue(v);
			}
			/**
			 * Removes the reference at index from the list and the same object from the
			 * container's reference values. The index counts only OsAlarmAppModeRef entries, not
			 * the container's other references.
			 */
			public void removeOsAlarmAppModeRef(int index)
			{
				ReferenceValue old = iOsAlarmAppModeRef.remove(index);
				cOsAlarmAutostart.getReferenceValues().remove(old);
			}
			/**
			 * Same list as getOsAlarmAppModeRefReferences(), under a second name.
			 */
			public List<ReferenceValue> getOsAlarmAppModeRef()	
			{ 
				return iOsAlarmAppModeRef;
			}
			/**
			 * Creates a ReferenceValue with the EMF factory, links it to the OsAlarmAppModeRef
			 * definition and appends it to both the container and the list; no target is set here.
			 */
			public ReferenceValue addOsAlarmAppModeRef()
			{ 
				ReferenceValue newConfig = 	Autosar21Factory.eINSTANCE.createReferenceValue();
				// The definition is found by name among the references of the container's
				// definition, on every call.
				ConfigReference cr = gce.findConfigReference(cOsAlarmAutostart.getDefinition().getReferences(),"OsAlarmAppModeRef");
				newConfig.setDefinition(cr);
				// Appended to the container before the list, so it ends both and its index in the
				// list is size - 1.
				cOsAlarmAutostart.getReferenceValues().add(newConfig);
				iOsAlarmAppModeRef.add(newConfig);
				return newConfig;
			}
		}
	}

	/**
	 * Wraps the single OsNm container of the module; no parameters are read from it.
	 */
	public static class OsNm extends GCEClass {

		/*
		 * Container OsNm
		 */
		private Container cOsNm;

		/**
		 * Equality by wrapped container, as in the other wrappers.
		 */
		@Override
		public boolean equals(Object o) {
			if (o instanceof OsNm ) {
				return cOsNm.equals(((OsNm)o).cOsNm);
			}
			return false;
		}

		@Override
		public int hashCode() {
			return cOsNm.hashCode();
		}
		
		/**
		 * No subcontainers are modeled, so always a new empty list.
		 */
		public List<GCEClass> getContainers() {
			List<GCEClass> result = new ArrayList<GCEClass>();
			return result;
		}

		@Override
		public Container getContainer() {
			return cOsNm;
		}

		/**
		 * Builds exactly one wrapper from the container findContainer returns.
		 */
		private static OsNm createFrom(ModuleConfiguration md, Os parent) {
			OsNm obj = new OsNm();
			Container c = gce.findContainer(md,"OsNm");
			obj.initialize(c, parent);
			return obj;
		}
		
		/**
		 * Stores the container and parent; nothing else is looked up.
		 */
		private void initialize(Container c, Os parent) {

			cOsNm = c;
			iParent = parent;
		}
		
		public Os getParent() {
			return iParent;
		}
		private Os iParent;
	}

	/**
	 * Wraps the single "OsOS" container of the module configuration; like OsNm it keeps only its
	 * container and parent.
	 */
	public static class OsOS extends GCEClass {

		private Container cOsOS;
		private Os iParent;

		/**
		 * Equality by wrapped container; cOsOS must be non-null.
		 */
		@Override
		public boolean equals(Object o) {
			if (o instanceof OsOS) {
				return cOsOS.equals(((OsOS) o).cOsOS);
			}
			return false;
		}

		@Override
		public int hashCode() {
			return cOsOS.hashCode();
		}

		/**
		 * Always a new empty list.
		 */
		public List<GCEClass> getContainers() {
			return new ArrayList<GCEClass>();
		}

		@Override
		public Container getContainer() {
			return cOsOS;
		}

		/**
		 * Passes findContainer's result straight to initialize.
		 */
		private static OsOS createFrom(ModuleConfiguration md, Os parent) {
			OsOS obj = new OsOS();
			obj.initialize(gce.findContainer(md, "OsOS"), parent);
			return obj;
		}

		private void initialize(Container c, Os parent) {
			cOsOS = c;
			iParent = parent;
		}

		public Os getParent() {
			return iParent;
		}
	}

	/**
	 * Wraps one "OsResource" container; one wrapper per container, in the order the lookup
	 * returns them.
	 */
	public static class OsResource extends GCEClass {

		private Container cOsResource;
		private Os iParent;

		/**
		 * Equality by wrapped container.
		 */
		@Override
		public boolean equals(Object o) {
			if (o instanceof OsResource) {
				return cOsResource.equals(((OsResource) o).cOsResource);
			}
			return false;
		}

		@Override
		public int hashCode() {
			return cOsResource.hashCode();
		}

		/**
		 * Always a new empty list; no subcontainers are modeled.
		 */
		public List<GCEClass> getContainers() {
			return new ArrayList<GCEClass>();
		}

		@Override
		public Container getContainer() {
			return cOsResource;
		}

		private static List<OsResource> createFrom(ModuleConfiguration md, Os parent) {
			List<OsResource> ilst = new ArrayList<OsResource>();
			for (Container c : gce.findContainers(md, "OsResource")) {
				OsResource obj = new OsResource();
				obj.initialize(c, parent);
				ilst.add(obj);
			}
			return ilst;
		}

		/**
		 * Stores the container and parent; there are no parameters to look up.
		 */
		private void initialize(Container c, Os parent) {
			cOsResource = c;
			iParent = parent;
		}

		public Os getParent() {
			return iParent;
		}
	}

/**
 * Wraps one OsAppMode container with its single integer id.
 */
public static class OsAppMode extends GCEClass {
		
		private Container cOsAppMode;
		private Os iParent;
		private IntegerValue iOsAppModeId;
		
		/**
		 * Equal when the wrapped containers are equal; remove() relies on this to find itself in
		 * the parent's list.
		 */
		@Override
		public boolean equals(Object o) {
			
			if (o instanceof OsAppMode)
				return cOsAppMode.equals(((OsAppMode)o).cOsAppMode);
			return false;
		}

		@Override
		public int hashCode() {
			return cOsAppMode.hashCode();
		}
		
		/**
		 * No subcontainers, so a new empty list.
		 */
		public List<GCEClass> getContainers() {
			List<GCEClass> result = new ArrayList<GCEClass>();
			return result;
		}

		@Override
		public Container getContainer() {
			return cOsAppMode;
		}
		
		/**
		 * One wrapper per OsAppMode container, in the helper's order.
		 */
		private static List<OsAppMode> createFrom(ModuleConfiguration md, Os parent) {
			List<OsAppMode> ilst = new ArrayList<OsAppMode>();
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
			if (getContainer().getContainer()==null) { // child of a module
				nb = getContainer().getModuleConfiguration().getContainers().size();
			} else { // child of a subcontainer
				nb = getContainer().getContainer().getSubContainers().size();
			}
			// Example: a module-level OsAppMode named Mode, in a module holding 4 containers once
			// the copy exists, becomes Mode4.
			newContainer.setShortName(newContainer.getShortName() + nb);
			// add newly created Container in Os list
			OsAppMode newOsAppMode = new OsAppMode();
			newOsAppMode.initialize(newContainer, getParent());
			// getParent() is the Os wrapper, so this is the same list Os.removeOsAppMode indexes;
			// the copy sits at its end.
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
			// Removes the first entry of the parent's list whose container equals this one.
			iParent.getOsAppMode().remove(this);
			return this;
		}
		
		private void initialize(Container c, Os parent) {
			cOsAppMode = c;
			iParent = parent;
			// Single integer lookup by name.
			iOsAppModeId = gce.findIntegerParameter(c, "OsAppModeId");
		}

		public Os getParent() {
			return iParent;
		}

		/**
		 * Returns null when unset, otherwise the id narrowed by intValue().
		 */
		public Integer getOsAppModeId() {
			if (iOsAppModeId.getValue() == null)
				return null;
			else
				return iOsAppModeId.getValue().intValue();
		}
		
		public IntegerValue getOsAppModeIdParameter() {
			return iOsAppModeId;
		}
		
		/**
		 * Stores the BigInteger as given; uniqueness among app modes is not enforced here.
		 */
		public void setOsAppModeId(BigInteger v) {
			iOsAppModeId.setValue(v);
		}

	}
/**
 * Wraps one OsApplication container: one hooks child, a trust flag, a list of trusted-function
 * names and eight reference lists.
 */
public static class OsApplication extends GCEClass {
		
		private Container cOsApplication;
		private Os iParent;
		/**
		 * Single hooks child, built in initialize from the OsAppHooks subcontainer.
		 */
		private OsAppHooks iOsAppHooks;
		private BooleanValue iOsTrusted;
		/**
		 * Multi-valued string parameter; each StringValue is one trusted-function entry.
		 */
		private List<StringValue> iOsTrustedFunction;
		/**
		 * Each reference list holds the ReferenceValues with that definition name found in the
		 * application container; the add and remove methods below keep each list and the
		 * container's reference values in step.
		 */
		private List<ReferenceValue> iOsAppAlarmRef;
		private List<ReferenceValue> iOsAppCounterRef;
		private List<ReferenceValue> iOsAppIsrRef;
		private List<ReferenceValue> iOsAppMessageRef;
		private List<ReferenceValue> iOsAppResourceRef;
		private List<ReferenceValue> iOsAppScheduleTableRef;
		private List<ReferenceValue> iOsAppTaskRef;
		private List<ReferenceValue> iOsRestartTask;
		
		/**
		 * Equality by wrapped container.
		 */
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
		
		/**
		 * Only the hooks child counts as a subcontainer; the reference lists are values, not
		 * containers.
		 */
		public List<GCEClass> getContainers() {
			List<GCEClass> result = new ArrayList<GCEClass>();
			result.add(iOsAppHooks);
			return result;
		}

		@Override
		public Container getContainer() {
			return cOsApplication;
		}
		
		/**
		 * One wrapper per OsApplication container, each initialized with its hooks child.
		 */
		private static List<OsApplication> createFrom(ModuleConfiguration md, Os parent) {
			List<OsApplication> ilst = new ArrayList<OsApplication>();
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
			if (getContainer().getContainer()==null) { // child of a module
				nb = getContainer().getModuleConfiguration().getContainers().size();
			} else { // child of a subcontainer
				nb = getContainer().getContainer().getSubContainers().size();
			}
			// Example: App under a module holding 6 containers after the copy becomes App6.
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
			// Removes the first list entry whose container equals this one.
			iParent.getOsApplication().remove(this);
			return this;
		}
		
		/**
		 * Every lookup reads only c, so the order of these calls does not change the result.
		 */
		private void initialize(Container c, Os parent) {
			cOsApplication = c;
			iParent = parent;
			// Builds the single hooks wrapper with this application as its parent.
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

		/**
		 * Returns the hooks wrapper built in initialize.
		 */
		public OsAppHooks getOsAppHooks() {
			return iOsAppHooks;
		}
		
		/**
		 * Returns null when unset, so callers must tell unset from false: an unset flag yields
		 * null, not Boolean.FALSE.
		 */
		public Boolean getOsTrusted() {
			if (iOsTrusted.getValue() == null)
				return null;
			else
				return iOsTrusted.getValue().booleanValue();
		}
		
		public BooleanValue getOsTrustedParameter() {
			return iOsTrusted;
		}
		
		/**
		 * Stores the Boolean in the model value object.
		 */
		public void setOsTrusted(Boolean v) {
			iOsTrusted.setValue(v);
		}
		
		/**
		 * Index-based read; IndexOutOfBoundsException for a bad index.
		 */
		@Deprecated
		public String getOsTrustedFunction(int index) {
			return iOsTrustedFunction.get(index).getValue();
		}
		/**
		 * Returns the StringValue at index; writing to it writes to the model.
		 */
		@Deprecated
		public StringValue getOsTrustedFunctionParameter(int index) {
			return iOsTrustedFunction.get(index);
		}
		/**
		 * The list of all trusted-function values; change it through the add and remove methods.
		 */
		public List<StringValue> getOsTrustedFunction() {
			return iOsTrustedFunction;
		}
		/**
		 * Changes an existing entry; create a new one with addOsTrustedFunction first.
		 */
		public void setOsTrustedFunction(int index, String v) {
			iOsTrustedFunction.get(index).setValue(v);
		}
		/**
		 * Removes by index from the list, then the same object from the container's parameter
		 * values; later entries shift down by one.
		 */
		public void removeOsTrustedFunction(int index) {
			ParameterValue old = iOsTrustedFunction.remove(index);
			cOsApplication.getParameterValues().remove(old);
		}
		/**
		 * Creates a StringValue, links it to the OsTrustedFunction definition found by name, and
		 * appends it to the container and the list; no string is set here.
		 */
		public StringValue addOsTrustedFunction() {
			StringValue newConfig = Autosar21Factory.eINSTANCE.createStringValue();
			ConfigParameter cp = gce.findConfigParameter(cOsApplication.getDefinition().getParameters(), "OsTrustedFunction");
			newConfig.setDefinition(cp);
			cOsApplication.getParameterValues().add(newConfig);
			iOsTrustedFunction.add(newConfig);
			return newConfig;
		}

		/**
		 * Target of the alarm reference at index; IndexOutOfBoundsException for a bad index.
		 */
		public Identifiable getOsAppAlarmRef(int index) {
			return iOsAppAlarmRef.get(index).getValue();
		}
		public ReferenceValue getOsAppAlarmRefReference(int index) {
			return iOsAppAlarmRef.get(index);
		}
		/**
		 * Same list as getOsAppAlarmRef(); both names return it.
		 */
		public List<ReferenceValue> getOsAppAlarmRefReferences() {
			return iOsAppAlarmRef;
		}
		/**
		 * Changes the target of an existing entry only.
		 */
		public void setOsAppAlarmRef(int index, Identifiable v) {
			iOsAppAlarmRef.get(index).setValue(v);
		}
		/**
		 * The index counts only OsAppAlarmRef entries; the removed object is then taken out of the
		 * container's reference values.
		 */
		public void removeOsAppAlarmRef(int index) {
			ReferenceValue old = iOsAppAlarmRef.remove(index);
			cOsApplication.getReferenceValues().remove(old);
		}
		public List<ReferenceValue> getOsAppAlarmRef() {
			return iOsAppAlarmRef;
		}
		/**
		 * Creates a ReferenceValue linked to the OsAppAlarmRef definition and appends it to the
		 * container and the list; it has no target until set.
		 */
		public ReferenceValue addOsAppAlarmRef() {
			ReferenceValue newConfig = Autosar21Factory.eINSTANCE.createReferenceValue();
			ConfigReference cr = gce.findConfigReference(cOsApplication.getDefinition().getReferences(), "OsAppAlarmRef");
			newConfig.setDefinition(cr);
			cOsApplication.getReferenceValues().add(newConfig);
			iOsAppAlarmRef.add(newConfig);
			return newConfig;
		}

		/**
		 * Target of the counter reference at index.
		 */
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
		/**
		 * Removes by index from the list, then the same object from the container's reference
		 * values.
		 */
		public void removeOsAppCounterRef(int index) {
			ReferenceValue old = iOsAppCounterRef.remove(index);
			cOsApplication.getReferenceValues().remove(old);
		}
		public List<ReferenceValue> getOsAppCounterRef() {
			return iOsAppCounterRef;
		}
		/**
		 * Same steps as addOsAppAlarmRef with the OsAppCounterRef definition.
		 */
		public ReferenceValue addOsAppCounterRef() {
			ReferenceValue newConfig = Autosar21Factory.eINSTANCE.createReferenceValue();
			ConfigReference cr = gce.findConfigReference(cOsApplication.getDefinition().getReferences(), "OsAppCounterRef");
			newConfig.setDefinition(cr);
			cOsApplication.getReferenceValues().add(newConfig);
			iOsAppCounterRef.add(newConfig);
			return newConfig;
		}

		/**
		 * Target of the ISR reference at index.
		 */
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
		/**
		 * Index counts only OsAppIsrRef entries.
		 */
		public void removeOsAppIsrRef(int index) {
			ReferenceValue old = iOsAppIsrRef.remove(index);
			cOsApplication.getReferenceValues().remove(old);
		}
		public List<ReferenceValue> getOsAppIsrRef() {
			return iOsAppIsrRef;
		}
		/**
		 * Appends a new OsAppIsrRef value to the container and the list; the definition is looked
		 * up by name on each call.
		 */
		public ReferenceValue addOsAppIsrRef() {
			ReferenceValue newConfig = Autosar21Factory.eINSTANCE.createReferenceValue();
			ConfigReference cr = gce.findConfigReference(cOsApplication.getDefinition().getReferences(), "OsAppIsrRef");
			newConfig.setDefinition(cr);
			cOsApplication.getReferenceValues().add(newConfig);
			iOsAppIsrRef.add(newConfig);
			return newConfig;
		}

		/**
		 * Target of the message reference at index.
		 */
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
		/**
		 * Removes the message reference at index from both the list and the container.
		 */
		public void removeOsAppMessageRef(int index) {
			ReferenceValue old = iOsAppMessageRef.remove(index);
			cOsApplication.getReferenceValues().remove(old);
		}
		public List<ReferenceValue> getOsAppMessageRef() {
			return iOsAppMessageRef;
		}
		/**
		 * Creates and appends a new OsAppMessageRef value with no target.
		 */
		public ReferenceValue addOsAppMessageRef() {
			ReferenceValue newConfig = Autosar21Factory.eINSTANCE.createReferenceValue();
			ConfigReference cr = gce.findConfigReference(cOsApplication.getDefinition().getReferences(), "OsAppMessageRef");
			newConfig.setDefinition(cr);
			cOsApplication.getReferenceValues().add(newConfig);
			iOsAppMessageRef.add(newConfig);
			return newConfig;
		}

		/**
		 * Target of the resource reference at index.
		 */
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
		/**
		 * Removes the resource reference at index from both the list and the container.
		 */
		public void removeOsAppResourceRef(int index) {
			ReferenceValue old = iOsAppResourceRef.remove(index);
			cOsApplication.getReferenceValues().remove(old);
		}
		public List<ReferenceValue> getOsAppResourceRef() {
			return iOsAppResourceRef;
		}
		/**
		 * Creates and appends a new OsAppResourceRef value; set its target afterwards.
		 */
		public ReferenceValue addOsAppResourceRef() {
			ReferenceValue newConfig = Autosar21Factory.eINSTANCE.createReferenceValue();
			ConfigReference cr = gce.findConfigReference(cOsApplication.getDefinition().getReferences(), "OsAppResourceRef");
			newConfig.setDefinition(cr);
			cOsApplication.getReferenceValues().add(newConfig);
			iOsAppResourceRef.add(newConfig);
			return newConfig;
		}

		/**
		 * Target of the schedule-table reference at index.
		 */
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
		/**
		 * Removes the schedule-table reference at index from both the list and the container.
		 */
		public void removeOsAppScheduleTableRef(int index) {
			ReferenceValue old = iOsAppScheduleTableRef.remove(index);
			cOsApplication.getReferenceValues().remove(old);
		}
		public List<ReferenceValue> getOsAppScheduleTableRef() {
			return iOsAppScheduleTableRef;
		}
		/**
		 * Creates and appends a new OsAppScheduleTableRef value.
		 */
		public ReferenceValue addOsAppScheduleTableRef() {
			ReferenceValue newConfig = Autosar21Factory.eINSTANCE.createReferenceValue();
			ConfigReference cr = gce.findConfigReference(cOsApplication.getDefinition().getReferences(), "OsAppScheduleTableRef");
			newConfig.setDefinition(cr);
			cOsApplication.getReferenceValues().add(newConfig);
			iOsAppScheduleTableRef.add(newConfig);
			return newConfig;
		}

		/**
		 * Target of the task reference at index.
		 */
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
		/**
		 * Removes the task reference at index from both the list and the container.
		 */
		public void removeOsAppTaskRef(int index) {
			ReferenceValue old = iOsAppTaskRef.remove(index);
			cOsApplication.getReferenceValues().remove(old);
		}
		public List<ReferenceValue> getOsAppTaskRef() {
			return iOsAppTaskRef;
		}
		/**
		 * Creates and appends a new OsAppTaskRef value; it ends both the container's reference
		 * values and the list.
		 */
		public ReferenceValue addOsAppTaskRef() {
			ReferenceValue newConfig = Autosar21Factory.eINSTANCE.createReferenceValue();
			ConfigReference cr = gce.findConfigReference(cOsApplication.getDefinition().getReferences(), "OsAppTaskRef");
			newConfig.setDefinition(cr);
			cOsApplication.getReferenceValues().add(newConfig);
			iOsAppTaskRef.add(newConfig);
			return newConfig;
		}

		/**
		 * Target of the OsRestartTask reference at index; this list is read like the other
		 * reference lists.
		 */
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
		/**
		 * Removes the OsRestartTask reference at index from both the list and the container.
		 */
		public void removeOsRestartTask(int index) {
			ReferenceValue old = iOsRestartTask.remove(index);
			cOsApplication.getReferenceValues().remove(old);
		}
		public List<ReferenceValue> getOsRestartTask() {
			return iOsRestartTask;
		}
		/**
		 * Creates and appends a new OsRestartTask reference value linked to its definition.
		 */
		public ReferenceValue addOsRestartTask() {
			ReferenceValue newConfig = Autosar21Factory.eINSTANCE.createReferenceValue();
			ConfigReference cr = gce.findConfigReference(cOsApplication.getDefinition().getReferences(), "OsRestartTask");
			newConfig.setDefinition(cr);
			cOsApplication.getReferenceValues().add(newConfig);
			iOsRestartTask.add(newConfig);
			return newConfig;
		}

	
		/**
		 * Wraps the single OsAppHooks subcontainer of an application and its three boolean flags.
		 */
		public static class OsAppHooks extends GCEClass {
			
			private Container cOsAppHooks;
			private OsApplication iParent;
			private BooleanValue iOsAppErrorHook;
			private BooleanValue iOsAppShutdownHook;
			private BooleanValue iOsAppStartupHook;
			
			/**
			 * Equality by wrapped container.
			 */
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
			
			/**
			 * No subcontainers, so a new empty list.
			 */
			public List<GCEClass> getContainers() {
				List<GCEClass> result = new ArrayList<GCEClass>();
				return result;
			}

			@Override
			public Container getContainer() {
				return cOsAppHooks;
			}
			
			/**
			 * md is the application container; findContainer picks its OsAppHooks subcontainer and
			 * exactly one wrapper is built.
			 */
			private static OsAppHooks createFrom(Container md, OsApplication parent) {
				OsAppHooks obj = new OsAppHooks();				Container c = gce.findContainer(md, "OsAppHooks");
				obj.initialize(c, parent);
				return obj;
			}
			
			/**
			 * Three single boolean lookups by name.
			 */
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

			/**
			 * Returns null when unset, else the flag value.
			 */
			public Boolean getOsAppErrorHook() {
				if (iOsAppErrorHook.getValue() == null)
					return null;
				else
					return iOsAppErrorHook.getValue().booleanValue();
			}
			
			public BooleanValue getOsAppErrorHookParameter() {
				return iOsAppErrorHook;
			}
			
			/**
			 * Stores the Boolean in the model value object.
			 */
			public void setOsAppErrorHook(Boolean v) {
				iOsAppErrorHook.setValue(v);
			}
			/**
			 * Same null-or-boolean pattern as getOsAppErrorHook.
			 */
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
			/**
			 * Returns null when unset; an explicit false comes back as false.
			 */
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

/**
 * Wraps the single OsCom container: a list of app-mode strings, four boolean flags and the
 * OsComStatus enumeration.
 */
public static class OsCom extends GCEClass
	{
		private Container cOsCom;
		private Os iParent;

		/**
		 * Multi-valued string parameter; each StringValue is one ComAppMode entry.
		 */
		private List<StringValue> iComAppMode;
		private BooleanValue iComErrorHook;
		private BooleanValue iComStartComExtension;
		private BooleanValue iComUseGetServiceId;
		private BooleanValue iComUseParameterAccess;
		/**
		 * Enum wrapper built by OsComStatusEnum.createFrom during initialize.
		 */
		private OsComStatusEnum iOsComStatus;

		/**
		 * Equality by wrapped container.
		 */
		public boolean equals(Object o)
		{
			if (o instanceof OsCom)
				return cOsCom.equals(((OsCom) o).cOsCom);
			return false;
		}

		public int hashCode() {return cOsCom.hashCode();}

		public List<GCEClass> getContainers()
		{
			List<GCEClass> result = new ArrayList<GCEClass>();
			return result;
		}

		public Container getContainer() {return cOsCom;}

		/**
		 * Builds exactly one wrapper from the container findContainer returns.
		 */
		private static OsCom createFrom(ModuleConfiguration md, Os parent)
		{
			OsCom obj = new OsCom();
			Container c = gce.findContainer(md, "OsCom");
			obj.initialize(c, parent);
			return obj;
		}

		/**
		 * Each lookup reads only c, so the order of the calls does not matter.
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
			// The enum wrapper reads the current literal once here and caches it.
			iOsComStatus = OsComStatusEnum.createFrom(c);
		}

		public Os getParent() {return iParent;}

		/**
		 * Index-based read of one app-mode string; IndexOutOfBoundsException for a bad index.
		 */
		public String getComAppMode(int index) {return iComAppMode.get(index).getValue();}

		public StringValue getComAppModeParameter(int index) {return iComAppMode.get(index);}

		/**
		 * The list of all ComAppMode values; change it through addComAppMode and removeComAppMode.
		 */
		public List<StringValue> getComAppMode() {return iComAppMode;}

		/**
		 * Changes an existing entry only.
		 */
		public void setComAppMode(int index, String v) {iComAppMode.get(index).setValue(v);}

		/**
		 * Removes by index from the list, then the same object from the container's parameter
		 * values.
		 */
		public void removeComAppMode(int index)
		{
			ParameterValue old = iComAppMode.remove(index);
			cOsCom.getParameterValues().remove(old);
		}

		/**
		 * Creates a StringValue, links it to the ComAppMode definition and appends it to the
		 * container and the list; no string is set here.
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
		 * Returns null when unset, otherwise the flag.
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

		/**
		 * Stores the Boolean in the model value object.
		 */
		public void setComErrorHook(Boolean v) {iComErrorHook.setValue(v);}

		/**
		 * Same null-or-boolean pattern as getComErrorHook.
		 */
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

		/**
		 * Null means unset, not false.
		 */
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

		/**
		 * Null means unset, not false.
		 */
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
		 * Two-literal view of the OsComStatus enumeration parameter: value caches the literal read
		 * at creation, and iInstance is the model value that setValue writes.
		 */
		public static class OsComStatusEnum extends GCEClass
		{
			/**
			 * Literal names, also returned by the static COMEXTENDED() and COMSTANDARD() methods
			 * for passing to setValue.
			 */
			private static String COMEXTENDED = "COMEXTENDED";
			private static String COMSTANDARD = "COMSTANDARD";

			/**
			 * Stays null when the parameter holds no literal or a literal other than the two
			 * names.
			 */
			private String value;

			private EnumerationValue iInstance;

			/**
			 * Reads the literal once. value is set only when it exactly matches one of the two
			 * names, case-sensitively; 'COMSTANDARD' sets it, 'comstandard' leaves it null.
			 */
			private static OsComStatusEnum createFrom(Container md)
			{
				OsComStatusEnum obj = new OsComStatusEnum();
				obj.iInstance = gce.findEnumParameter(md, "OsComStatus");
				String val = obj.iInstance.getValue();
				// An unset enumeration returns early with value still null.
				if (val == null)
					return obj;

				// Both tests run, but at most one can match, since the two names differ.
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

			/**
			 * Compares cached literals, not model objects; value must be non-null because equals
			 * is called on it, so both wrappers need a literal matched in createFrom.
			 */
			public boolean equals(Object o)
			{
				if (o instanceof OsComStatusEnum)
					return value.equals(((OsComStatusEnum) o).value);
				return false;
			}

			/**
			 * Hash of the cached literal, consistent with equals; it also requires a non-null
			 * value.
			 */
			public int hashCode() {return value.hashCode();}

			/**
			 * Returns the literal cached at creation, not a fresh read of iInstance.
			 */
			public String getValue() {return value;}

			/**
			 * Writes val to the model only if it equals one of the two literals; any other string
			 * is ignored without error, and null throws NullPointerException from val.equals. The
			 * cached value is not updated, so getValue keeps returning the literal read at
			 * creation until the wrapper is rebuilt.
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

		/**
		 * Returns the enum wrapper; call getValue() on it for the cached literal.
		 */
		public OsComStatusEnum getOsComStatus() {return iOsComStatus;}

		/**
		 * Delegates to the enum wrapper; pass COMEXTENDED() or COMSTANDARD().
		 */
		public void setOsComStatus(String v) {iOsComStatus.setValue(v);}
	}
/**
 * Wraps one OsCounter container: three integer parameters and two two-literal enumerations.
 */
public static class OsCounter extends GCEClass
	{
		private Container cOsCounter;
		private Os iParent;

		/**
		 * Single integer parameters looked up by name in initialize.
		 */
		private IntegerValue iOsCounterMaxAllowedValue;
		private IntegerValue iOsCounterMinCycle;
		private IntegerValue iOsCounterTicksPerBase;
		/**
		 * Enum wrappers that cache the literal read at initialization.
		 */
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
		 * Copies the counter container and renames the copy with the number of containers at its
		 * level after the copy, e.g. Ctr in a module of 9 becomes Ctr9; the wrapper is appended to
		 * the parent's counter list.
		 */
		public OsCounter duplicate()
		{
			Container newContainer = gce.copyContainer(getContainer());
			int nb = 0;
			// No owning container means a module-level container, so the module's list is counted.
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
			getParent().getOsCounter().add(newOsCounter);
			return newOsCounter;
		}

		/**
		 * Detaches the container, then removes the first equal wrapper from the parent's counter
		 * list.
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

		/**
		 * Three integer lookups, then two enum wrappers built from the same container.
		 */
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
		 * Returns null when unset, else intValue(); a stored 4294967295 would come back as -1,
		 * because intValue keeps the low 32 bits.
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
		 * Stores the BigInteger as given.
		 */
		public void setOsCounterMaxAllowedValue(BigInteger v) {iOsCounterMaxAllowedValue.setValue(v);}

		/**
		 * Same null-or-int pattern as getOsCounterMaxAllowedValue.
		 */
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

		/**
		 * Stores the BigInteger as given; no relation to the maximum allowed value is checked
		 * here.
		 */
		public void setOsCounterMinCycle(BigInteger v) {iOsCounterMinCycle.setValue(v);}

		/**
		 * Returns null when unset, else the value narrowed to int.
		 */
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

		/**
		 * Stores the BigInteger as given.
		 */
		public void setOsCounterTicksPerBase(BigInteger v) {iOsCounterTicksPerBase.setValue(v);}

		/**
		 * Two-literal view of OsCounterType with a cached literal and the model value object.
		 */
		public static class OsCounterTypeEnum extends GCEClass
		{
			private static String HARDWARE = "HARDWARE";
			private static String SOFTWARE = "SOFTWARE";

			private String value;

			private EnumerationValue iInstance;

			/**
			 * value is set only on an exact, case-sensitive match: 'HARDWARE' sets it, 'hardware'
			 * leaves it null.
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

			/**
			 * Static accessors for the literals, meant to be passed to setValue.
			 */
			public static String HARDWARE() {return HARDWARE;}
			public static String SOFTWARE() {return SOFTWARE;}

			/**
			 * Compares cached literals; requires a non-null value.
			 */
			public boolean equals(Object o)
			{
				if (o instanceof OsCounterTypeEnum)
					return value.equals(((OsCounterTypeEnum) o).value);
				return false;
			}

			public int hashCode() {return value.hashCode();}

			public String getValue() {return value;}

			/**
			 * Writes val to the model only when it is HARDWARE or SOFTWARE; other strings are
			 * ignored, and the cached value is left unchanged.
			 */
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

		/**
		 * Returns the enum wrapper, whose getValue() gives the literal cached at initialization.
		 */
		public OsCounterTypeEnum getOsCounterType() {return iOsCounterType;}

		/**
		 * Delegates to the enum wrapper; only the two literals are written.
		 */
		public void setOsCounterType(String v) {iOsCounterType.setValue(v);}

		/**
		 * Two-literal view of OsCounterUnit, built the same way as OsCounterTypeEnum.
		 */
		public static class OsCounterUnitEnum extends GCEClass
		{
			private static String SECONDS = "SECONDS";
			private static String TICKS = "TICKS";

			private String value;

			private EnumerationValue iInstance;

			/**
			 * Reads the literal once; value stays null if it is unset or neither SECONDS nor
			 * TICKS.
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

			/**
			 * Compares cached literals; requires a non-null value.
			 */
			public boolean equals(Object o)
			{
				if (o instanceof OsCounterUnitEnum)
					return value.equals(((OsCounterUnitEnum) o).value);
				return false;
			}

			public int hashCode() {return value.hashCode();}

			public String getValue() {return value;}

			/**
			 * Writes only SECONDS or TICKS to the model; the cached value is not refreshed.
			 */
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

		/**
		 * Returns the enum wrapper built in initialize.
		 */
		public OsCounterUnitEnum getOsCounterUnit() {return iOsCounterUnit;}

		/**
		 * Delegates to the enum wrapper; pass SECONDS() or TICKS().
		 */
		public void setOsCounterUnit(String v) {iOsCounterUnit.setValue(v);}
	}
/**
 * Wraps one OsEvent container and its list of OsEventMask integer values.
 */
public static class OsEvent extends GCEClass
	{
		private Container cOsEvent;
		private Os iParent;

		/**
		 * Multi-valued integer parameter; each IntegerValue is one mask entry of this event.
		 */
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

		/**
		 * One wrapper per OsEvent container, in the helper's order.
		 */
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
		 * Example: Ev in a module of 12 containers once the copy exists becomes Ev12; the wrapper
		 * is appended to the parent's event list.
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

		/**
		 * Detaches the container, then removes the first equal wrapper from the parent's list.
		 */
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

		/**
		 * Collects all OsEventMask values of the container into the list.
		 */
		private void initialize(Container c, Os parent)
		{
			cOsEvent = c;
			iParent = parent;
			iOsEventMask = gce.findIntegerParameters(c, "OsEventMask");
		}

		public Os getParent() {return iParent;}

		/**
		 * Returns null when the entry at index holds no number, else intValue();
		 * IndexOutOfBoundsException for a bad index.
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

		/**
		 * Returns the IntegerValue at index itself.
		 */
		public IntegerValue getOsEventMaskParameter(int index) {return iOsEventMask.get(index);}

		/**
		 * The live list of mask values; change it through addOsEventMask and removeOsEventMask.
		 */
		public List<IntegerValue> getOsEventMask() {return iOsEventMask;}

		/**
		 * Changes an existing entry only.
		 */
		public void setOsEventMask(int index, BigInteger v) {iOsEventMask.get(index).setValue(v);}
		/**
		 * Removes by index from the list, then the same object from the container's parameter
		 * values; later entries shift down by one.
		 */
		public void removeOsEventMask(int index)
		{
			ParameterValue old = iOsEventMask.remove(index);
			cOsEvent.getParameterValues().remove(old);
		}

		/**
		 * Creates an IntegerValue with the EMF factory, links it to the OsEventMask definition and
		 * appends it to the container and the list. No number is set here; set it with
		 * setOsEventMask(size - 1, v).
		 */
		public IntegerValue addOsEventMask()
		{
			IntegerValue newConfig = Autosar21Factory.eINSTANCE.createIntegerValue();

			// Looks up the definition by name in the container definition's parameters on every
			// call.
			ConfigParameter cp = gce.findConfigParameter(cOsEvent.getDefinition().getParameters(), "OsEventMask");
			newConfig.setDefinition(cp);
			// Added to the container first, then to the list, so it is last in both.
			cOsEvent.getParameterValues().add(newConfig);

			iOsEventMask.add(newConfig);
			return newConfig;
		}
	}

	/**
	 * Wraps one OsIsr container: two lists of lock subcontainers, a category enumeration, three
	 * scalar parameters and two reference lists.
	 */
	public static class OsIsr  extends GCEClass {
		private Container cOsIsr;		
		private Os iParent;
				
		/**
		 * Subcontainer lists built in initialize; the add and remove methods below keep them in
		 * step with the ISR container.
		 */
		private List<OsIsrInterruptLock> iOsIsrInterruptLock;
		private List<OsIsrResourceLock> iOsIsrResourceLock;
		/**
		 * Enum wrapper caching the category literal read at initialization.
		 */
		private OsIsrCategoryEnum iOsIsrCategory;
		private IntegerValue iOsIsrCountLimit;
		private FloatValue iOsIsrExecutionBudget;
		private FloatValue iOsIsrTimeLimit;
		/**
		 * Reference lists collected by name; each ReferenceValue is one entry.
		 */
		private List<ReferenceValue> iOsIsrMessageRef;
		private List<ReferenceValue> iOsIsrResourceRef;
		
		/**
		 * Equality by wrapped container.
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
		 * Interrupt locks first, then resource locks; the category, parameters and references are
		 * not containers.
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
		 * One wrapper per OsIsr container in the module.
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
		 * Example: Isr1 in a module of 5 containers after the copy becomes Isr15; the wrapper is
		 * appended to the parent's ISR list.
		 */
		public OsIsr duplicate () {
			Container newContainer = gce.copyContainer(this.getContainer());
			int nb = 0;
			if (this.getContainer().getContainer() == null) {
				nb = this.getContainer().getModuleConfiguration().getContainers().size();
			} else {
				nb = this.getContainer().getContainer().getSubContainers().size();
				
			}
			
			newContainer.setShortName(newContainer.getShortName()+nb);

			OsIsr newOsIsr = new OsIsr();
			
			newOsIsr.initialize(newContainer, this.getParent());
			
			this.getParent().getOsIsr().add(newOsIsr);

			return newOsIsr;
		}
		
		/**
		 * Detaches the container from its owner, then removes the first equal wrapper from the
		 * parent's list.
		 */
		public OsIsr remove () {
			if (this.getContainer().getContainer() == null) {
				this.getContainer().getModuleConfiguration().getContainers().remove(this.getContainer());
			} else {
				this.getContainer().getContainer().getSubContainers().remove(this.getContainer());
			}
			iParent.getOsIsr().remove(this);

			return this;
		}
		
		/**
		 * Builds both lock lists before reading the scalars; each lookup reads only c.
		 */
		private void initialize(Container c,Os parent) {
			cOsIsr = c;
			iParent = parent;
			// Lock wrappers get this ISR as parent, which their duplicate and remove use.
			iOsIsrInterruptLock = OsIsrInterruptLock.createFrom (c, this);
			iOsIsrResourceLock = OsIsrResourceLock.createFrom (c, this);
			// The category literal is read once here.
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
		 * Creates an OsIsrInterruptLock subcontainer under this ISR, appends a wrapper and
		 * initializes it with its two float parameters.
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
		 * Removes the lock wrapper at index and its subcontainer from this ISR's container.
		 */
		public void removeOsIsrInterruptLock (int index) {
			Container old = this.iOsIsrInterruptLock.remove(index).getContainer();
			this.cOsIsr.getSubContainers().remove(old);
		}

		/**
		 * Creates an OsIsrResourceLock subcontainer and wrapper under this ISR.
		 */
		public OsIsrResourceLock addOsIsrResourceLock () {
			Container cont = gce.addContainer(this.cOsIsr, "OsIsrResourceLock");
			OsIsrResourceLock obj = new OsIsrResourceLock();
			this.iOsIsrResourceLock.add(obj);
			obj.cOsIsrResourceLock = cont;
			obj.initialize(cont,this);
			return obj;
		}

		/**
		 * Removes the resource-lock wrapper at index and its subcontainer.
		 */
		public void removeOsIsrResourceLock (int index) {
			Container old = this.iOsIsrResourceLock.remove(index).getContainer();
			this.cOsIsr.getSubContainers().remove(old);
		}

		/**
		 * Two-literal view of OsIsrCategory; the literals are Category_1 and Category_2.
		 */
		public static class OsIsrCategoryEnum extends GCEClass {
			/**
			 * Literal names, also returned by the static Category_1() and Category_2() methods.
			 */
			private static String Category_1 = "Category_1";
			private static String Category_2 = "Category_2";


			private String value;
			
			private EnumerationValue iInstance;
			
			/**
			 * Reads the category literal once; value stays null if it is unset or not exactly one
			 * of the two names.
			 */
			private static OsIsrCategoryEnum createFrom(Container md) {
				OsIsrCategoryEnum obj = new OsIsrCategoryEnum();
				obj.iInstance = gce.findEnumParameter(md, "OsIsrCategory");
				String val = obj.iInstance.getValue();
				// Early return leaves value null for an unset category.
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
			
			/**
			 * Static accessor for setOsIsrCategory callers.
			 */
			public static String Category_1() {
				return OsIsrCategoryEnum.Category_1;
			}
			public static String Category_2() {
				return OsIsrCategoryEnum.Category_2;
			}
			/**
			 * Compares cached literals; value must be non-null.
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
			 * Writes val only when it is one of the two literals; other values are ignored and
			 * null throws NullPointerException. The cached value is not updated.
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
		/**
		 * Returns the enum wrapper built in initialize.
		 */
		public OsIsrCategoryEnum getOsIsrCategory () {
			return this.iOsIsrCategory;
		}
		/**
		 * Delegates to the enum wrapper; pass Category_1() or Category_2().
		 */
		public void setOsIsrCategory(String v) {
			this.iOsIsrCategory.setValue(v);
		}
		/**
		 * Returns null when unset, else the count narrowed to int.
		 */
		public Integer getOsIsrCountLimit () {
			if (this.iOsIsrCountLimit.getValue() == null) {
				return null;
			}
			return this.iOsIsrCountLimit.getValue().intValue();
		}
		public IntegerValue getOsIsrCountLimitParameter () {
			return this.iOsIsrCountLimit;
		}
		/**
		 * Stores the BigInteger as given.
		 */
		public void setOsIsrCountLimit (BigInteger v) {
			this.iOsIsrCountLimit.setValue(v);
		}
		/**
		 * Returns null when unset, else the budget as a double.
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
		/**
		 * Stores the Double in the model value object.
		 */
		public void setOsIsrExecutionBudget (Double v) {
			this.iOsIsrExecutionBudget.setValue(v);
		}
		/**
		 * Same null-or-double pattern as getOsIsrExecutionBudget.
		 */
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
		 * Target of the message reference at index; IndexOutOfBoundsException for a bad index.
		 */
		public Identifiable getOsIsrMessageRef (int index) {
			return this.iOsIsrMessageRef.get(index).getValue();
		}
		public ReferenceValue getOsIsrMessageRefReference (int index) {
			return this.iOsIsrMessageRef.get(index);
		}
		/**
		 * The live list of message references; getOsIsrMessageRef() returns the same list.
		 */
		public List<ReferenceValue> getOsIsrMessageRefReferences () {
			return this.iOsIsrMessageRef;
		}
		public void setOsIsrMessageRef (int index, Identifiable v) {
			this.iOsIsrMessageRef.get(index).setValue(v);
		}
		/**
		 * Removes the message reference at index from the list and the same object from the ISR
		 * container's reference values.
		 */
		public void removeOsIsrMessageRef (int index) {
			ReferenceValue old = this.iOsIsrMessageRef.remove(index);
			this.cOsIsr.getReferenceValues().remove(old);
		}
		public List<ReferenceValue> getOsIsrMessageRef() {
			return this.iOsIsrMessageRef;
		}
		/**
		 * Creates a ReferenceValue linked to the OsIsrMessageRef definition and appends it to the
		 * container and the list; it has no target until set.
		 */
		public ReferenceValue addOsIsrMessageRef () {
			ReferenceValue newConfig = Autosar21Factory.eINSTANCE.createReferenceValue();
			ConfigReference cr = gce.findConfigReference(cOsIsr.getDefinition().getReferences(), "OsIsrMessageRef");
			newConfig.setDefinition(cr);
			this.cOsIsr.getReferenceValues().add(newConfig);
			this.iOsIsrMessageRef.add(newConfig);
			return newConfig;
		}

		/**
		 * Target of the resource reference at index.
		 */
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
		/**
		 * Removes the resource reference at index from both the list and the container.
		 */
		public void removeOsIsrResourceRef (int index) {
			ReferenceValue old = this.iOsIsrResourceRef.remove(index);
			this.cOsIsr.getReferenceValues().remove(old);
		}
		public List<ReferenceValue> getOsIsrResourceRef() {
			return this.iOsIsrResourceRef;
		}
		/**
		 * Creates and appends a new OsIsrResourceRef value.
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
		 * Wraps one OsIsrInterruptLock subcontainer and its two float lock times.
		 */
		public static class OsIsrInterruptLock  extends GCEClass {
			private Container cOsIsrInterruptLock;		
			private OsIsr iParent;
					
			/**
			 * Single float parameters looked up by name.
			 */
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

			public List<GCEClass> getContainers () {
				List<GCEClass> result = new ArrayList<GCEClass>();

				return result;
			}
			
			public Container getContainer () {
				return this.cOsIsrInterruptLock;
			}
			/**
			 * md is the ISR container; one wrapper per matching subcontainer.
			 */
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
			
			/**
			 * Copies the lock container and renames it with the count of the owning ISR's
			 * subcontainers after the copy, e.g. Lock with 2 subcontainers becomes Lock2.
			 */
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
			
			/**
			 * Detaches the lock container and removes the wrapper from the ISR's interrupt-lock
			 * list.
			 */
			public OsIsrInterruptLock remove () {
				if (this.getContainer().getContainer() == null) {
					this.getContainer().getModuleConfiguration().getContainers().remove(this.getContainer());
				} else {
					this.getContainer().getContainer().getSubContainers().remove(this.getContainer());
				}
				iParent.getOsIsrInterruptLock().remove(this);

				return this;
			}
			
			/**
			 * Two float lookups by name.
			 */
			private void initialize(Container c,OsIsr parent) {
				cOsIsrInterruptLock = c;
				iParent = parent;
				iOsIsrAllInterruptLockTime = gce.findFloatParameter(c, "OsIsrAllInterruptLockTime");
				iOsIsrOsInterruptLockTime = gce.findFloatParameter(c, "OsIsrOsInterruptLockTime");
			}

			public OsIsr getParent () {
				return this.iParent;
			}

			

			/**
			 * Returns null when unset, else the time as a double.
			 */
			public Double getOsIsrAllInterruptLockTime () {
				if (this.iOsIsrAllInterruptLockTime.getValue() == null) {
					return null;
				}
				return this.iOsIsrAllInterruptLockTime.getValue().doubleValue();
			}
			public FloatValue getOsIsrAllInterruptLockTimeParameter () {
				return this.iOsIsrAllInterruptLockTime;
			}
			/**
			 * Stores the Double in the model value object.
			 */
			public void setOsIsrAllInterruptLockTime (Double v) {
				this.iOsIsrAllInterruptLockTime.setValue(v);
			}
			/**
			 * Same null-or-double pattern as the all-interrupt lock time.
			 */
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
		 * Wraps one OsIsrResourceLock subcontainer: a float lock time and a single resource
		 * reference.
		 */
		public static class OsIsrResourceLock  extends GCEClass {
			private Container cOsIsrResourceLock;		
			private OsIsr iParent;
					
			/**
			 * Single float parameter and single reference, both looked up in initialize.
			 */
			private FloatValue iOsIsrResourceLockTime;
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
			/**
			 * md is the ISR container; one wrapper per matching subcontainer.
			 */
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
			
			/**
			 * Renames the copy with the owning ISR's subcontainer count after the copy and appends
			 * it to the ISR's resource-lock list.
			 */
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
			
			/**
			 * Detaches the container and removes the wrapper from the ISR's resource-lock list.
			 */
			public OsIsrResourceLock remove () {
				if (this.getContainer().getContainer() == null) {
					this.getContainer().getModuleConfiguration().getContainers().remove(this.getContainer());
				} else {
					this.getContainer().getContainer().getSubContainers().remove(this.getContainer());
				}
				iParent.getOsIsrResourceLock().remove(this);

				return this;
			}
			
			/**
			 * One float and one reference lookup by name.
			 */
			private void initialize(Container c,OsIsr parent) {
				cOsIsrResourceLock = c;
				iParent = parent;
				iOsIsrResourceLockTime = gce.findFloatParameter(c, "OsIsrResourceLockTime");
				iOsIsrResourceLockResourceRef = gce.findReferenceParameter(c, "OsIsrResourceLockResourceRef");
			}

			public OsIsr getParent () {
				return this.iParent;
			}

			

			/**
			 * Returns null when unset, else the lock time as a double.
			 */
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
			 * Returns the element the resource reference points to.
			 */
			public Identifiable getOsIsrResourceLockResourceRef () {
				return this.iOsIsrResourceLockResourceRef.getValue();
			}
			public ReferenceValue getOsIsrResourceLockResourceRefReference () {
				return this.iOsIsrResourceLockResourceRef;
			}
			/**
			 * Replaces the target of the resource reference.
			 */
			public void setOsIsrResourceLockResourceRef (Identifiable v) {
				this.iOsIsrResourceLockResourceRef.setValue(v);
			}

		}
	}
/**
 * Wraps one OsMessage container. Its subcontainers fall into two groups of alternatives, property
 * kinds and notification kinds, each pruned during initialize by its own static choice.
 */
public static class OsMessage  extends GCEClass {
		private Container cOsMessage;		
		private Os iParent;
				
		/**
		 * Subcontainer lists of the three property kinds and four notification kinds, built and
		 * pruned in initialize.
		 */
		private List<OsMsgReceiveQueuedInternal> iOsMsgReceiveQueuedInternal;
		private List<OsMsgReceiveUnqueuedInternal> iOsMsgReceiveUnqueuedInternal;
		private List<OsMsgSendStaticInternal> iOsMsgSendStaticInternal;
		private List<OsMsgActivateTask> iOsMsgActivateTask;
		private List<OsMsgComCallback> iOsMsgComCallback;
		private List<OsMsgFlag> iOsMsgFlag;
		private List<OsMsgSetEvent> iOsMsgSetEvent;
		/**
		 * Two independent static choices shared by all OsMessage wrappers. choiceOsMessageProperty
		 * keeps one property kind: 0 queued receive, 1 unqueued receive, 2 static send.
		 * choiceOsMsgNotification keeps one notification kind: 0 activate task, 1 callback, 2
		 * flag, 3 set event. -1 keeps every kind.
		 */
		static int choiceOsMessageProperty = -1;
		static int choiceOsMsgNotification = -1;
		/**
		 * Equality by wrapped container.
		 */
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

		/**
		 * Property kinds first, then notification kinds; after pruning with both choices set, at
		 * most two lists contribute entries.
		 */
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
		 * One wrapper per OsMessage container; each applies both choices as it is initialized.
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
		
		/**
		 * Example: Msg in a module of 8 containers after the copy becomes Msg8. The copy is
		 * initialized like any other message, so the current choices prune its subcontainers too.
		 */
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
		
		/**
		 * Detaches the container from its owner, then removes the first equal wrapper from the
		 * parent's list.
		 */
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
		 * Selects property kind 0 for messages initialized afterwards; existing wrappers are not
		 * pruned again.
		 */
		public static void setOsMessagePropertyToOsMsgReceiveQueuedInternal() {
			choiceOsMessageProperty = 0;
		}
		/**
		 * Selects property kind 1, the unqueued receive.
		 */
		public static void setOsMessagePropertyToOsMsgReceiveUnqueuedInternal() {
			choiceOsMessageProperty = 1;
		}
		/**
		 * Selects property kind 2, the static send.
		 */
		public static void setOsMessagePropertyToOsMsgSendStaticInternal() {
			choiceOsMessageProperty = 2;
		}
		/**
		 * Back to -1, under which no property kind is deleted.
		 */
		public static void resetOsMessageProperty() {
			choiceOsMessageProperty = -1;
		}
		/**
		 * Selects notification kind 0, activate task.
		 */
		public static void setOsMsgNotificationToOsMsgActivateTask() {
			choiceOsMsgNotification = 0;
		}
		/**
		 * Selects notification kind 1, the callback.
		 */
		public static void setOsMsgNotificationToOsMsgComCallback() {
			choiceOsMsgNotification = 1;
		}
		/**
		 * Selects notification kind 2, the flag.
		 */
		public static void setOsMsgNotificationToOsMsgFlag() {
			choiceOsMsgNotification = 2;
		}
		/**
		 * Selects notification kind 3, set event.
		 */
		public static void setOsMsgNotificationToOsMsgSetEvent() {
			choiceOsMsgNotification = 3;
		}

		/**
		 * Back to -1, under which no notification kind is deleted.
		 */
		public static void resetOsMsgNotification(){choiceOsMsgNotification = -1;}
// The initialization method
		/**
		 * @param c the container defining this object
		 * @param parent the parent object of this object
		 */
		private void initialize(Container c, Os parent) {
			cOsMessage = c;
			iParent = parent;
			// Each kind is built, then emptied through its remove method, which deletes the
			// subcontainers from the model, if a choice other than this kind is set. Example:
			// property 1 and notification 3 on a message holding one queued receive, one unqueued
			// receive, one flag and one set-event subcontainer deletes the queued receive and the
			// flag and keeps the other two.
			iOsMsgReceiveQueuedInternal = OsMsgReceiveQueuedInternal.createFrom(c, this);
			// this.choiceOsMessageProperty reads the static field through the instance; the value
			// is the same for every OsMessage.
			if ((this.choiceOsMessageProperty != 0) && (this.choiceOsMessageProperty != -1))
				while (iOsMsgReceiveQueuedInternal.size() > 0) this.removeOsMsgReceiveQueuedInternal(0);
			iOsMsgReceiveUnqueuedInternal = OsMsgReceiveUnqueuedInternal.createFrom(c, this);
			if ((this.choiceOsMessageProperty != 1) && (this.choiceOsMessageProperty != -1))
				while (iOsMsgReceiveUnqueuedInternal.size() > 0) this.removeOsMsgReceiveUnqueuedInternal(0);
			iOsMsgSendStaticInternal = OsMsgSendStaticInternal.createFrom(c, this);
			if ((this.choiceOsMessageProperty != 2) && (this.choiceOsMessageProperty != -1))
				while (iOsMsgSendStaticInternal.size() > 0) this.removeOsMsgSendStaticInternal(0);
			// The notification kinds are pruned by the second choice, independently of the
			// property choice.
			iOsMsgActivateTask = OsMsgActivateTask.createFrom(c, this);
			if ((this.choiceOsMsgNotification != 0) && (this.choiceOsMsgNotification != -1))
				while (iOsMsgActivateTask.size() > 0) this.removeOsMsgActivateTask(0);
			iOsMsgComCallback = OsMsgComCallback.createFrom(c, this);
			if ((this.choiceOsMsgNotification != 1) && (this.choiceOsMsgNotification != -1))
				while (iOsMsgComCallback.size() > 0) this.removeOsMsgComCallback(0);
			iOsMsgFlag = OsMsgFlag.createFrom(c, this);
			if ((this.choiceOsMsgNotification != 2) && (this.choiceOsMsgNotification != -1))
				while (iOsMsgFlag.size() > 0) this.removeOsMsgFlag(0);
			// Last kind; after this line every list field has been assigned.
			iOsMsgSetEvent = OsMsgSetEvent.createFrom(c, this);
			if ((this.choiceOsMsgNotification != 3) && (this.choiceOsMsgNotification != -1))
				while (iOsMsgSetEvent.size() > 0) this.removeOsMsgSetEvent(0);
		}
// Accessors on the properties of this object
		/**
		 * @return the parent object of this object
		 */
		public Os getParent() {
			return iParent;
		}
/**
		 * @return all instances of owned object
		 */
		public List<OsMsgReceiveQueuedInternal> getOsMsgReceiveQueuedInternal() {
			return iOsMsgReceiveQueuedInternal;
		}
/**
		 * @return all instances of owned object
		 */
		public List<OsMsgReceiveUnqueuedInternal> getOsMsgReceiveUnqueuedInternal() {
			return iOsMsgReceiveUnqueuedInternal;
		}
/**
		 * @return all instances of owned object
		 */
		public List<OsMsgSendStaticInternal> getOsMsgSendStaticInternal() {
			return iOsMsgSendStaticInternal;
		}
/**
		 * @return all instances of owned object
		 */
		public List<OsMsgActivateTask> getOsMsgActivateTask() {
			return iOsMsgActivateTask;
		}
/**
		 * @return all instances of owned object
		 */
		public List<OsMsgComCallback> getOsMsgComCallback() {
			return iOsMsgComCallback;
		}
/**
		 * @return all instances of owned object
		 */
		public List<OsMsgFlag> getOsMsgFlag() {
			return iOsMsgFlag;
		}
/**
		 * @return all instances of owned object
		 */
		public List<OsMsgSetEvent> getOsMsgSetEvent() {
			return iOsMsgSetEvent;
		}
// Additional accessors for each owned object kind
		/**
		 * @return the added object
		 */
		public OsMsgReceiveQueuedInternal addOsMsgReceiveQueuedInternal() {
			// Creates the subcontainer under this message's container and appends its wrapper; no
			// choice check is made here.
			Container cont = gce.addContainer(cOsMessage,"OsMsgReceiveQueuedInternal");
			OsMsgReceiveQueuedInternal obj = new OsMsgReceiveQueuedInternal();
			iOsMsgReceiveQueuedInternal.add(obj);
			obj.cOsMsgReceiveQueuedInternal = cont;
			obj.initialize(cont,this);
			return obj;
		}
/**
		 * Remove the object at the specified position
		 * @param index
		 */
		public void removeOsMsgReceiveQueuedInternal(int index) {
			// Removes the wrapper at index and its subcontainer from this message's container;
			// initialize calls it with index 0 while pruning.
			Container old = iOsMsgReceiveQueuedInternal.remove(index).getContainer();
			this.cOsMessage.getSubContainers().remove(old);
		}
/**
		 * @return the added object
		 */
		public OsMsgReceiveUnqueuedInternal addOsMsgReceiveUnqueuedInternal() {
			// Adds an unqueued-receive subcontainer; its wrapper reads InitialValue and
			// SendingMessage from it.
			Container cont = gce.addContainer(cOsMessage,"OsMsgReceiveUnqueuedInternal");
			OsMsgReceiveUnqueuedInternal obj = new OsMsgReceiveUnqueuedInternal();
			iOsMsgReceiveUnqueuedInternal.add(obj);
			obj.cOsMsgReceiveUnqueuedInternal = cont;
			obj.initialize(cont,this);
			return obj;
		}
/**
		 * Remove the object at the specified position
		 * @param index
		 */
		public void removeOsMsgReceiveUnqueuedInternal(int index) {
			Container old = iOsMsgReceiveUnqueuedInternal.remove(index).getContainer();
			this.cOsMessage.getSubContainers().remove(old);
		}
/**
		 * @return the added object
		 */
		public OsMsgSendStaticInternal addOsMsgSendStaticInternal() {
			// Adds a static-send subcontainer; its wrapper reads CDataType from it.
			Container cont = gce.addContainer(cOsMessage,"OsMsgSendStaticInternal");
			OsMsgSendStaticInternal obj = new OsMsgSendStaticInternal();
			iOsMsgSendStaticInternal.add(obj);
			obj.cOsMsgSendStaticInternal = cont;
			obj.initialize(cont,this);
			return obj;
		}
/**
		 * Remove the object at the specified position
		 * @param index
		 */
		public void removeOsMsgSendStaticInternal(int index) {
			Container old = iOsMsgSendStaticInternal.remove(index).getContainer();
			this.cOsMessage.getSubContainers().remove(old);
		}
/**
		 * @return the added object
		 */
		public OsMsgActivateTask addOsMsgActivateTask() {
			// Adds an activate-task notification subcontainer with a single TaskRef.
			Container cont = gce.addContainer(cOsMessage,"OsMsgActivateTask");
			OsMsgActivateTask obj = new OsMsgActivateTask();
			iOsMsgActivateTask.add(obj);
			obj.cOsMsgActivateTask = cont;
			obj.initialize(cont,this);
			return obj;
		}
/**
		 * Remove the object at the specified position
		 * @param index
		 */
		public void removeOsMsgActivateTask(int index) {
			Container old = iOsMsgActivateTask.remove(index).getContainer();
			this.cOsMessage.getSubContainers().remove(old);
		}
/**
		 * @return the added object
		 */
		public OsMsgComCallback addOsMsgComCallback() {
			// Adds a callback notification subcontainer with a name and a list of message
			// references.
			Container cont = gce.addContainer(cOsMessage,"OsMsgComCallback");
			OsMsgComCallback obj = new OsMsgComCallback();
			iOsMsgComCallback.add(obj);
			obj.cOsMsgComCallback = cont;
			obj.initialize(cont,this);
			return obj;
		}
/**
		 * Remove the object at the specified position
		 * @param index
		 */
		public void removeOsMsgComCallback(int index) {
			Container old = iOsMsgComCallback.remove(index).getContainer();
			this.cOsMessage.getSubContainers().remove(old);
		}
/**
		 * @return the added object
		 */
		public OsMsgFlag addOsMsgFlag() {
			// Adds a flag notification subcontainer with a single FlagName.
			Container cont = gce.addContainer(cOsMessage,"OsMsgFlag");
			OsMsgFlag obj = new OsMsgFlag();
			iOsMsgFlag.add(obj);
			obj.cOsMsgFlag = cont;
			obj.initialize(cont,this);
			return obj;
		}
/**
		 * Remove the object at the specified position
		 * @param index
		 */
		public void removeOsMsgFlag(int index) {
			Container old = iOsMsgFlag.remove(index).getContainer();
			this.cOsMessage.getSubContainers().remove(old);
		}
/**
		 * @return the added object
		 */
		public OsMsgSetEvent addOsMsgSetEvent() {
			// Adds a set-event notification subcontainer with an event and a task reference.
			Container cont = gce.addContainer(cOsMessage,"OsMsgSetEvent");
			OsMsgSetEvent obj = new OsMsgSetEvent();
			iOsMsgSetEvent.add(obj);
			obj.cOsMsgSetEvent = cont;
			obj.initialize(cont,this);
			return obj;
		}
/**
		 * Remove the object at the specified position
		 * @param index
		 */
		public void removeOsMsgSetEvent(int index) {
			Container old = iOsMsgSetEvent.remove(index).getContainer();
			this.cOsMessage.getSubContainers().remove(old);
		}
		/**
		 * Wraps one OsMsgReceiveQueuedInternal subcontainer of a message: a queue size and the
		 * sending-message reference.
		 */
		public static class OsMsgReceiveQueuedInternal extends GCEClass {

			// All the attributes of this object
			private Container cOsMsgReceiveQueuedInternal;
			private OsMessage iParent;
			/**
			 * Single-valued parameter and reference, looked up by name in initialize.
			 */
			private IntegerValue iQueueSize;
			private ReferenceValue iSendingMessage;
			
			// The initialization method
			/**
			 * @param c the container defining this object
			 * @param parent the parent object of this object
			 */
			private void initialize(Container c, OsMessage parent) {
				cOsMsgReceiveQueuedInternal = c;
				iParent = parent;
				iQueueSize = gce.findIntegerParameter(c,"QueueSize");
				iSendingMessage = gce.findReferenceParameter(c,"SendingMessage");
			}
			/**
			 * Equality by wrapped container.
			 */
			@Override
			public boolean equals(Object o) {
				if (o instanceof OsMsgReceiveQueuedInternal) return this.cOsMsgReceiveQueuedInternal.equals(((OsMsgReceiveQueuedInternal)o).cOsMsgReceiveQueuedInternal);
				return false;
			}
			@Override
			public int hashCode() {
				return this.cOsMsgReceiveQueuedInternal.hashCode();
			}

			/**
			 * @return no owned containers
			 */
			public List<GCEClass> getContainers() {
				List<GCEClass> result = new ArrayList<GCEClass>();
				return result;
			}

			/**
			 * @return the underlying container
			 */
			@Override
			public Container getContainer() {
				return cOsMsgReceiveQueuedInternal;
			}
			// Creates one object for each matching sub-container
			private static List<OsMsgReceiveQueuedInternal> createFrom(Container md, OsMessage parent) {
				// md is the message container; one wrapper per matching subcontainer.
				List<OsMsgReceiveQueuedInternal> ilst = new ArrayList<OsMsgReceiveQueuedInternal>();
				List<Container> lst = gce.findContainers(md, "OsMsgReceiveQueuedInternal");
				for (Container c : lst) {
					OsMsgReceiveQueuedInternal obj = new OsMsgReceiveQueuedInternal();
					obj.initialize(c,parent);
					ilst.add(obj);
				}
				return ilst;
			}
			/**
			 * @return this duplicated object.
			 */
			public OsMsgReceiveQueuedInternal duplicate() {
				// Os.gce is the same shared helper the other classes reach as gce.
				Container newContainer = Os.gce.copyContainer(this.getContainer());
				int nb = 0;
				// The suffix is the count of the owning message's subcontainers after the copy,
				// e.g. Rq with 2 subcontainers becomes Rq2.
				if (this.getContainer().getContainer() == null) nb = this.getContainer().getModuleConfiguration().getContainers().size();
				else nb = this.getContainer().getContainer().getSubContainers().size();
				newContainer.setShortName(newContainer.getShortName()+nb);
				OsMsgReceiveQueuedInternal newOsMsgReceiveQueuedInternal = new OsMsgReceiveQueuedInternal();
				newOsMsgReceiveQueuedInternal.initialize(newContainer, this.getParent());
				this.getParent().getOsMsgReceiveQueuedInternal().add(newOsMsgReceiveQueuedInternal);
				return newOsMsgReceiveQueuedInternal;
			}
			/**
			 * @return this removed object.
			 */
			public OsMsgReceiveQueuedInternal remove() {
				// Detaches the container, then removes the first equal wrapper from the message's
				// list.
				if (this.getContainer().getContainer() == null) this.getContainer().getModuleConfiguration().getContainers().remove(this.getContainer());
				else this.getContainer().getContainer().getSubContainers().remove(this.getContainer());
				this.iParent.getOsMsgReceiveQueuedInternal().remove(this);
				return this;
			}
			// Accessors on the parameters of this object
			/**
			 * @return the parent object of this object
			 */
			public OsMessage getParent() {
				return iParent;
			}
			/**
			 * @alias QueueSize
			 * @return the value of the parameter or null when not defined
			 */
			public Integer getQueueSize() {
				// Returns null when unset, else the queue size narrowed to int.
				if (iQueueSize.getValue() == null) return null;
				return iQueueSize.getValue().intValue();
			}
			/**
			 * @return the parameter
			 */
			public IntegerValue getQueueSizeParameter() {
				return iQueueSize;
			}
			/**
			 * @param v the value to set for the parameter
			 */
			public void setQueueSize(BigInteger v) {
				// Stores the BigInteger as given.
				this.iQueueSize.setValue(v);
			}
			/**
			 * @alias SendingMessage
			 * @return the value of the parameter
			 */
			public Identifiable getSendingMessage() {
				// Returns the element the SendingMessage reference points to.
				return iSendingMessage.getValue();
			}
			/**
			 * @return the reference parameter
			 */
			public ReferenceValue getSendingMessageReference() {
				return iSendingMessage;
			}
			/**
			 * @param v the value to set for the parameter
			 */
			public void setSendingMessage(Identifiable v) {
				// Replaces the target of the SendingMessage reference.
				this.iSendingMessage.setValue(v);
			}
		}
		/**
		 * Wraps one OsMsgReceiveUnqueuedInternal subcontainer: an initial value and the
		 * sending-message reference.
		 */
		public static class OsMsgReceiveUnqueuedInternal extends GCEClass {

			// All the attributes of this object
			private Container cOsMsgReceiveUnqueuedInternal;
			private OsMessage iParent;
			private IntegerValue iInitialValue;
			private ReferenceValue iSendingMessage;
			
			// The initialization method
			/**
			 * @param c the container defining this object
			 * @param parent the parent object of this object
			 */
			private void initialize(Container c, OsMessage parent) {
				cOsMsgReceiveUnqueuedInternal = c;
				iParent = parent;
				// Both lookups read only c.
				iInitialValue = gce.findIntegerParameter(c,"InitialValue");
				iSendingMessage = gce.findReferenceParameter(c,"SendingMessage");
			}
			@Override
			public boolean equals(Object o) {
				// Equality by wrapped container.
				if (o instanceof OsMsgReceiveUnqueuedInternal) return this.cOsMsgReceiveUnqueuedInternal.equals(((OsMsgReceiveUnqueuedInternal)o).cOsMsgReceiveUnqueuedInternal);
				return false;
			}
			@Override
			public int hashCode() {
				return this.cOsMsgReceiveUnqueuedInternal.hashCode();
			}

			/**
			 * @return no owned containers
			 */
			public List<GCEClass> getContainers() {
				List<GCEClass> result = new ArrayList<GCEClass>();
				return result;
			}

			/**
			 * @return the underlying container
			 */
			@Override
			public Container getContainer() {
				return cOsMsgReceiveUnqueuedInternal;
			}
			// Creates one object for each matching sub-container
			private static List<OsMsgReceiveUnqueuedInternal> createFrom(Container md, OsMessage parent) {
				List<OsMsgReceiveUnqueuedInternal> ilst = new ArrayList<OsMsgReceiveUnqueuedInternal>();
				List<Container> lst = gce.findContainers(md, "OsMsgReceiveUnqueuedInternal");
				for (Container c : lst) {
					OsMsgReceiveUnqueuedInternal obj = new OsMsgReceiveUnqueuedInternal();
					obj.initialize(c,parent);
					ilst.add(obj);
				}
				return ilst;
			}
			/**
			 * @return this duplicated object.
			 */
			public OsMsgReceiveUnqueuedInternal duplicate() {
				// Same renaming rule as the queued variant: the owning message's subcontainer
				// count after the copy.
				Container newContainer = Os.gce.copyContainer(this.getContainer());
				int nb = 0;
				if (this.getContainer().getContainer() == null) nb = this.getContainer().getModuleConfiguration().getContainers().size();
				else nb = this.getContainer().getContainer().getSubContainers().size();
				newContainer.setShortName(newContainer.getShortName()+nb);
				OsMsgReceiveUnqueuedInternal newOsMsgReceiveUnqueuedInternal = new OsMsgReceiveUnqueuedInternal();
				newOsMsgReceiveUnqueuedInternal.initialize(newContainer, this.getParent());
				this.getParent().getOsMsgReceiveUnqueuedInternal().add(newOsMsgReceiveUnqueuedInternal);
				return newOsMsgReceiveUnqueuedInternal;
			}
			/**
			 * @return this removed object.
			 */
			public OsMsgReceiveUnqueuedInternal remove() {
				if (this.getContainer().getContainer() == null) this.getContainer().getModuleConfiguration().getContainers().remove(this.getContainer());
				else this.getContainer().getContainer().getSubContainers().remove(this.getContainer());
				this.iParent.getOsMsgReceiveUnqueuedInternal().remove(this);
				return this;
			}
			// Accessors on the parameters of this object
			/**
			 * @return the parent object of this object
			 */
			public OsMessage getParent() {
				return iParent;
			}
			/**
			 * @alias InitialValue
			 * @return the value of the parameter or null when not defined
			 */
			public Integer getInitialValue() {
				// Returns null when unset, else the initial value narrowed to int.
				if (iInitialValue.getValue() == null) return null;
				return iInitialValue.getValue().intValue();
			}
			/**
			 * @return the parameter
			 */
			public IntegerValue getInitialValueParameter() {
				return iInitialValue;
			}
			/**
			 * @param v the value to set for the parameter
			 */
			public void setInitialValue(BigInteger v) {
				// Stores the BigInteger as given.
				this.iInitialValue.setValue(v);
			}
			/**
			 * @alias SendingMessage
			 * @return the value of the parameter
			 */
			public Identifiable getSendingMessage() {
				// Returns the element the SendingMessage reference points to.
				return iSendingMessage.getValue();
			}
			/**
			 * @return the reference parameter
			 */
			public ReferenceValue getSendingMessageReference() {
				return iSendingMessage;
			}
			/**
			 * @param v the value to set for the parameter
			 */
			public void setSendingMessage(Identifiable v) {
				this.iSendingMessage.setValue(v);
			}
		}
		/**
		 * Wraps one OsMsgSendStaticInternal subcontainer and its CDataType string.
		 */
		public static class OsMsgSendStaticInternal extends GCEClass {

			// All the attributes of this object
			private Container cOsMsgSendStaticInternal;
			private OsMessage iParent;
			private StringValue iCDataType;
			
			// The initialization method
			/**
			 * @param c the container defining this object
			 * @param parent the parent object of this object
			 */
			private void initialize(Container c, OsMessage parent) {
				cOsMsgSendStaticInternal = c;
				iParent = parent;
				// Single string lookup by name.
				iCDataType = gce.findStringParameter(c,"CDataType");
			}
			@Override
			public boolean equals(Object o) {
				if (o instanceof OsMsgSendStaticInternal) return this.cOsMsgSendStaticInternal.equals(((OsMsgSendStaticInternal)o).cOsMsgSendStaticInternal);
				return false;
			}
			@Override
			public int hashCode() {
				return this.cOsMsgSendStaticInternal.hashCode();
			}

			/**
			 * @return no owned containers
			 */
			public List<GCEClass> getContainers() {
				List<GCEClass> result = new ArrayList<GCEClass>();
				return result;
			}

			/**
			 * @return the underlying container
			 */
			@Override
			public Container getContainer() {
				return cOsMsgSendStaticInternal;
			}
			// Creates one object for each matching sub-container
			private static List<OsMsgSendStaticInternal> createFrom(Container md, OsMessage parent) {
				List<OsMsgSendStaticInternal> ilst = new ArrayList<OsMsgSendStaticInternal>();
				List<Container> lst = gce.findContainers(md, "OsMsgSendStaticInternal");
				for (Container c : lst) {
					OsMsgSendStaticInternal obj = new OsMsgSendStaticInternal();
					obj.initialize(c,parent);
					ilst.add(obj);
				}
				return ilst;
			}
			/**
			 * @return this duplicated object.
			 */
			public OsMsgSendStaticInternal duplicate() {
				// Renames the copy with the owning message's subcontainer count after the copy and
				// appends it to the message's list.
				Container newContainer = Os.gce.copyContainer(this.getContainer());
				int nb = 0;
				if (this.getContainer().getContainer() == null) nb = this.getContainer().getModuleConfiguration().getContainers().size();
				else nb = this.getContainer().getContainer().getSubContainers().size();
				newContainer.setShortName(newContainer.getShortName()+nb);
				OsMsgSendStaticInternal newOsMsgSendStaticInternal = new OsMsgSendStaticInternal();
				newOsMsgSendStaticInternal.initialize(newContainer, this.getParent());
				this.getParent().getOsMsgSendStaticInternal().add(newOsMsgSendStaticInternal);
				return newOsMsgSendStaticInternal;
			}
			/**
			 * @return this removed object.
			 */
			public OsMsgSendStaticInternal remove() {
				if (this.getContainer().getContainer() == null) this.getContainer().getModuleConfiguration().getContainers().remove(this.getContainer());
				else this.getContainer().getContainer().getSubContainers().remove(this.getContainer());
				this.iParent.getOsMsgSendStaticInternal().remove(this);
				return this;
			}
			// Accessors on the parameters of this object
			/**
			 * @return the parent object of this object
			 */
			public OsMessage getParent() {
				return iParent;
			}
			/**
			 * @alias CDataType
			 * @return the value of the parameter
			 */
			public String getCDataType() {
				// Returns the stored type string as it is.
				return iCDataType.getValue();
			}
			/**
			 * @return the parameter
			 */
			public StringValue getCDataTypeParameter() {
				return iCDataType;
			}
			/**
			 * @param v the value to set for the parameter
			 */
			public void setCDataType(String v) {
				// Writes the string into the model value object.
				this.iCDataType.setValue(v);
			}
		}
		/**
		 * Wraps one OsMsgActivateTask subcontainer and its single TaskRef.
		 */
		public static class OsMsgActivateTask extends GCEClass {

			// All the attributes of this object
			private Container cOsMsgActivateTask;
			private OsMessage iParent;
			private ReferenceValue iTaskRef;
			
			// The initialization method
			/**
			 * @param c the container defining this object
			 * @param parent the parent object of this object
			 */
			private void initialize(Container c, OsMessage parent) {
				cOsMsgActivateTask = c;
				iParent = parent;
				// Single reference lookup by name.
				iTaskRef = gce.findReferenceParameter(c,"TaskRef");
			}
			@Override
			public boolean equals(Object o) {
				if (o instanceof OsMsgActivateTask) return this.cOsMsgActivateTask.equals(((OsMsgActivateTask)o).cOsMsgActivateTask);
				return false;
			}
			@Override
			public int hashCode() {
				return this.cOsMsgActivateTask.hashCode();
			}

			/**
			 * @return no owned containers
			 */
			public List<GCEClass> getContainers() {
				List<GCEClass> result = new ArrayList<GCEClass>();
				return result;
			}

			/**
			 * @return the underlying container
			 */
			@Override
			public Container getContainer() {
				return cOsMsgActivateTask;
			}
			// Creates one object for each matching sub-container
			private static List<OsMsgActivateTask> createFrom(Container md, OsMessage parent) {
				List<OsMsgActivateTask> ilst = new ArrayList<OsMsgActivateTask>();
				List<Container> lst = gce.findContainers(md, "OsMsgActivateTask");
				for (Container c : lst) {
					OsMsgActivateTask obj = new OsMsgActivateTask();
					obj.initialize(c,parent);
					ilst.add(obj);
				}
				return ilst;
			}
			/**
			 * @return this duplicated object.
			 */
			public OsMsgActivateTask duplicate() {
				// Renames the copy with the owning message's subcontainer count after the copy.
				Container newContainer = Os.gce.copyContainer(this.getContainer());
				int nb = 0;
				if (this.getContainer().getContainer() == null) nb = this.getContainer().getModuleConfiguration().getContainers().size();
				else nb = this.getContainer().getContainer().getSubContainers().size();
				newContainer.setShortName(newContainer.getShortName()+nb);
				OsMsgActivateTask newOsMsgActivateTask = new OsMsgActivateTask();
				newOsMsgActivateTask.initialize(newContainer, this.getParent());
				this.getParent().getOsMsgActivateTask().add(newOsMsgActivateTask);
				return newOsMsgActivateTask;
			}
			/**
			 * @return this removed object.
			 */
			public OsMsgActivateTask remove() {
				if (this.getContainer().getContainer() == null) this.getContainer().getModuleConfiguration().getContainers().remove(this.getContainer());
				else this.getContainer().getContainer().getSubContainers().remove(this.getContainer());
				this.iParent.getOsMsgActivateTask().remove(this);
				return this;
			}
			// Accessors on the parameters of this object
			/**
			 * @return the parent object of this object
			 */
			public OsMessage getParent() {
				return iParent;
			}
			/**
			 * @alias TaskRef
			 * @return the value of the parameter
			 */
			public Identifiable getTaskRef() {
				// Returns the element TaskRef points to.
				return iTaskRef.getValue();
			}
			/**
			 * @return the reference parameter
			 */
			public ReferenceValue getTaskRefReference() {
				return iTaskRef;
			}
			/**
			 * @param v the value to set for the parameter
			 */
			public void setTaskRef(Identifiable v) {
				// Replaces the target of TaskRef.
				this.iTaskRef.setValue(v);
			}
		}

/**
 * Wraps one OsMsgComCallback subcontainer: a routine name and a list of message references.
 */
public static class OsMsgComCallback extends GCEClass {

			private Container cOsMsgComCallback;
			private OsMessage iParent;
			private StringValue iCallbackRoutineName;
			/**
			 * Multi-valued reference; each ReferenceValue is one MessageRef entry.
			 */
			private List<ReferenceValue> iMessageRef;

			@Override
			public boolean equals( Object o ) {
				if( o instanceof OsMsgComCallback )
					return cOsMsgComCallback.equals( ((OsMsgComCallback) o).cOsMsgComCallback );
				return false;
			}

			@Override
			public int hashCode() {
				return cOsMsgComCallback.hashCode();
			}

			public List<GCEClass> getContainers(){
				List<GCEClass> result = new ArrayList<GCEClass>();


				return result;
			}

			@Override
			public Container getContainer() {
				return cOsMsgComCallback;
			}

			/**
			 * md is the message container; one wrapper per matching subcontainer.
			 */
			private static List<OsMsgComCallback> createFrom( Container md, OsMessage parent ) {
				List<OsMsgComCallback> ilst = new ArrayList<OsMsgComCallback>();
				List<Container> lst = gce.findContainers( md, "OsMsgComCallback");
				for( Container c : lst ) { 
					OsMsgComCallback obj = new OsMsgComCallback();
					obj.initialize( c, parent );
					ilst.add( obj );
				}
				return ilst;
			}

			/**
			 * Example: Cb under a message with 3 subcontainers after the copy becomes Cb3; the
			 * wrapper joins the message's callback list.
			 */
			public OsMsgComCallback duplicate(){
				Container newContainer = gce.copyContainer(getContainer());
				int nb = 0;
				if (getContainer().getContainer() == null){
					nb = getContainer().getModuleConfiguration().getContainers().size();
				}else{
					nb = getContainer().getContainer().getSubContainers().size();
				}
				newContainer.setShortName(newContainer.getShortName() + nb);
				OsMsgComCallback newOsMsgComCallback = new OsMsgComCallback();
				newOsMsgComCallback.initialize(newContainer, getParent());
				getParent().getOsMsgComCallback().add( newOsMsgComCallback );
				return newOsMsgComCallback;
			}

			/**
			 * Detaches the container and removes the wrapper from the message's callback list.
			 */
			public OsMsgComCallback remove(){
				if( getContainer().getContainer() == null ){
					getContainer().getModuleConfiguration().getContainers().remove(getContainer());
				}else{
					getContainer().getContainer().getSubContainers().remove(getContainer());
				}
				iParent.getOsMsgComCallback().remove(this);
				return this;
			}


			/**
			 * One string lookup and one multi-valued reference lookup.
			 */
			private void initialize( Container c, OsMessage parent ) {
				cOsMsgComCallback = c;
				iParent = parent;
				iCallbackRoutineName = gce.findStringParameter( c, "CallbackRoutineName" );
				iMessageRef = gce.findReferenceParameters( c, "MessageRef" );

			}

			public OsMessage getParent() {
				return iParent;
			}

			/**
			 * Returns the stored routine name as it is.
			 */
			public String getCallbackRoutineName(){
				return iCallbackRoutineName.getValue();
			}

			public StringValue getCallbackRoutineNameParameter(){
				return iCallbackRoutineName;
			}

			public void setCallbackRoutineName( String v ){
				iCallbackRoutineName.setValue( v );
			}

			/**
			 * Target of the MessageRef at index; IndexOutOfBoundsException for a bad index.
			 */
			public Identifiable getMessageRef( int index ){
				return iMessageRef.get( index ).getValue();
			}

			public ReferenceValue getMessageRefReference( int index ){
				return iMessageRef.get( index );
			}

			/**
			 * Same list as getMessageRef().
			 */
			public List<ReferenceValue> getMessageRefReferences() {
				return iMessageRef;
			}

			/**
			 * Changes the target of an existing entry only.
			 */
			public void setMessageRef( int index, Identifiable v ){
				iMessageRef.get( index ).setValue( v );
			}

			/**
			 * Removes by index from the list, then the same object from the container's reference
			 * values.
			 */
			public void removeMessageRef( int index ){
				ReferenceValue old = iMessageRef.remove( index );
				cOsMsgComCallback.getReferenceValues().remove( old );
			}

			public List<ReferenceValue> getMessageRef(){
				return iMessageRef;
			}

			/**
			 * Creates a ReferenceValue linked to the MessageRef definition and appends it to the
			 * container and the list; no target is set here.
			 */
			public ReferenceValue addMessageRef(){
				ReferenceValue newConfig = Autosar21Factory.eINSTANCE.createReferenceValue();
				// The definition is looked up by name in the container definition's references on
				// each call.
				ConfigReference cr = gce.findConfigReference( cOsMsgComCallback.getDefinition().getReferences(), "MessageRef" );
				newConfig.setDefinition( cr );
				cOsMsgComCallback.getReferenceValues().add( newConfig );
				iMessageRef.add( newConfig );
				return newConfig;
			}

		}
// OsMsgComCallback


		public static class OsMsgFlag extends GCEClass {

			/**
			 * Wraps one OsMsgFlag subcontainer and its FlagName string.
			 */
			private Container cOsMsgFlag;
			private OsMessage iParent;
			private StringValue iFlagName;

			@Override
			public boolean equals( Object o ) {
				if( o instanceof OsMsgFlag )
					return cOsMsgFlag.equals( ((OsMsgFlag) o).cOsMsgFlag );
				return false;
			}

			@Override
			public int hashCode() {
				return cOsMsgFlag.hashCode();
			}

			public List<GCEClass> getContainers(){
				List<GCEClass> result = new ArrayList<GCEClass>();


				return result;
			}

			@Override
			public Container getContainer() {
				return cOsMsgFlag;
			}

			/**
			 * md is the message container; one wrapper per matching subcontainer.
			 */
			private static List<OsMsgFlag> createFrom( Container md, OsMessage parent ) {
				List<OsMsgFlag> ilst = new ArrayList<OsMsgFlag>();
				List<Container> lst = gce.findContainers( md, "OsMsgFlag");
				for( Container c : lst ) { 
					OsMsgFlag obj = new OsMsgFlag();
					obj.initialize( c, parent );
					ilst.add( obj );
				}
				return ilst;
			}

			/**
			 * Renames the copy with the owning message's subcontainer count after the copy and
			 * appends it to the flag list.
			 */
			public OsMsgFlag duplicate(){
				Container newContainer = gce.copyContainer(getContainer());
				int nb = 0;
				if (getContainer().getContainer() == null){
					nb = getContainer().getModuleConfiguration().getContainers().size();
				}else{
					nb = getContainer().getContainer().getSubContainers().size();
				}
				newContainer.setShortName(newContainer.getShortName() + nb);
				OsMsgFlag newOsMsgFlag = new OsMsgFlag();
				newOsMsgFlag.initialize(newContainer, getParent());
				getParent().getOsMsgFlag().add( newOsMsgFlag );
				return newOsMsgFlag;
			}

			/**
			 * Detaches the container and removes the wrapper from the message's flag list.
			 */
			public OsMsgFlag remove(){
				if( getContainer().getContainer() == null ){
					getContainer().getModuleConfiguration().getContainers().remove(getContainer());
				}else{
					getContainer().getContainer().getSubContainers().remove(getContainer());
				}
				iParent.getOsMsgFlag().remove(this);
				return this;
			}


			/**
			 * Single string lookup by name.
			 */
			private void initialize( Container c, OsMessage parent ) {
				cOsMsgFlag = c;
				iParent = parent;
				iFlagName = gce.findStringParameter( c, "FlagName" );

			}

			public OsMessage getParent() {
				return iParent;
			}

			/**
			 * Returns the stored flag name as it is.
			 */
			public String getFlagName(){
				return iFlagName.getValue();
			}

			public StringValue getFlagNameParameter(){
				return iFlagName;
			}

			/**
			 * Writes the flag name into the model value object.
			 */
			public void setFlagName( String v ){
				iFlagName.setValue( v );
			}

		}
// OsMsgFlag


		public static class OsMsgSetEvent extends GCEClass {

			/**
			 * Wraps one OsMsgSetEvent subcontainer with an event reference and a task reference.
			 */
			private Container cOsMsgSetEvent;
			private OsMessage iParent;
			private ReferenceValue iEventRef;
			private ReferenceValue iTaskRef;

			@Override
			public boolean equals( Object o ) {
				if( o instanceof OsMsgSetEvent )
					return cOsMsgSetEvent.equals( ((OsMsgSetEvent) o).cOsMsgSetEvent );
				return false;
			}

			@Override
			public int hashCode() {
				return cOsMsgSetEvent.hashCode();
			}

			public List<GCEClass> getContainers(){
				List<GCEClass> result = new ArrayList<GCEClass>();


				return result;
			}

			@Override
			public Container getContainer() {
				return cOsMsgSetEvent;
			}

			/**
			 * md is the message container; one wrapper per matching subcontainer.
			 */
			private static List<OsMsgSetEvent> createFrom( Container md, OsMessage parent ) {
				List<OsMsgSetEvent> ilst = new ArrayList<OsMsgSetEvent>();
				List<Container> lst = gce.findContainers( md, "OsMsgSetEvent");
				for( Container c : lst ) { 
					OsMsgSetEvent obj = new OsMsgSetEvent();
					obj.initialize( c, parent );
					ilst.add( obj );
				}
				return ilst;
			}

			/**
			 * Renames the copy with the owning message's subcontainer count after the copy and
			 * appends it to the set-event list.
			 */
			public OsMsgSetEvent duplicate(){
				Container newContainer = gce.copyContainer(getContainer());
				int nb = 0;
				if (getContainer().getContainer() == null){
					nb = getContainer().getModuleConfiguration().getContainers().size();
				}else{
					nb = getContainer().getContainer().getSubContainers().size();
				}
				newContainer.setShortName(newContainer.getShortName() + nb);
				OsMsgSetEvent newOsMsgSetEvent = new OsMsgSetEvent();
				newOsMsgSetEvent.initialize(newContainer, getParent());
				getParent().getOsMsgSetEvent().add( newOsMsgSetEvent );
				return newOsMsgSetEvent;
			}

			/**
			 * Detaches the container and removes the wrapper from the message's set-event list.
			 */
			public OsMsgSetEvent remove(){
				if( getContainer().getContainer() == null ){
					getContainer().getModuleConfiguration().getContainers().remove(getContainer());
				}else{
					getContainer().getContainer().getSubContainers().remove(getContainer());
				}
				iParent.getOsMsgSetEvent().remove(this);
				return this;
			}


			/**
			 * Both references are looked up by name in the same subcontainer.
			 */
			private void initialize( Container c, OsMessage parent ) {
				cOsMsgSetEvent = c;
				iParent = parent;
				iEventRef = gce.findReferenceParameter( c, "EventRef" );
				iTaskRef = gce.findReferenceParameter( c, "TaskRef" );

			}

			public OsMessage getParent() {
				return iParent;
			}

			/**
			 * Target of EventRef.
			 */
			public Identifiable getEventRef(){
				return iEventRef.getValue();
			}

			public ReferenceValue getEventRefReference(){
				return iEventRef;
			}

			public void setEventRef( Identifiable v ){
				iEventRef.setValue( v );
			}

			/**
			 * Target of TaskRef, read independently of EventRef.
			 */
			public Identifiable getTaskRef(){
				return iTaskRef.getValue();
			}

			public ReferenceValue getTaskRefReference(){
				return iTaskRef;
			}

			/**
			 * Replaces the target of TaskRef.
			 */
			public void setTaskRef( Identifiable v ){
				iTaskRef.setValue( v );
			}

		}
	}

/**
	 * "OsScheduleTable" container
	 */
	static public class OsScheduleTable extends GCEClass {
		// Container
		private Container cOsScheduleTable ;
		
		// Selected choice of the schedule table action (-1: none selected)
		static int choiceOsScheduleTableAction = -1 ;
		
		// Parent Os
		private Os iParent ;

		/**
		 * The schedule-table container this wrapper was initialized with.
		 */
		@Override
		public Container getContainer() {
			return cOsScheduleTable ;
		}

		/**
		 * One wrapper per "OsScheduleTable" container of the module, in the order the lookup
		 * returns them.
		 */
		private static List<OsScheduleTable> createFrom( ModuleConfiguration md, Os parent ) {
			// The order of the wrappers follows the helper's result, so Os.removeOsScheduleTable
			// indexes match it.
			List<OsScheduleTable> ilst = new ArrayList<OsScheduleTable>() ;
			for ( Container c : gce.findContainers(md, "OsScheduleTable") ) {
				OsScheduleTable obj = new OsScheduleTable() ;
				obj.initialize(c, parent) ;
				ilst.add(obj) ;
			}
			return ilst ;
		}

		/**
		 * "OsScheduleTableActivateTask" sub container
		 */
		static public class OsScheduleTableActivateTask extends GCEClass {
			// Container
			private Container cOsScheduleTableActivateTask ;
			// OsScheduleTable
			private OsScheduleTable iParent ;

			/**
			 * Equality by wrapped container.
			 */
			@Override
			public boolean equals(Object o) { 
				if( o instanceof OsScheduleTableActivateTask) {
					return cOsScheduleTableActivateTask.equals(((OsScheduleTableActivateTask)o).cOsScheduleTableActivateTask) ;
				}
				return false ; 
			}
			@Override
		    public int hashCode() { 
		    	return cOsScheduleTableActivateTask.hashCode() ; 
		    }
			/**
			 * No subcontainers, so a new empty list.
			 */
			public List<GCEClass> getContainers() {
				List<GCEClass> result = new ArrayList<GCEClass>() ;
				return result ;
			}
			@Override
			public Container getContainer() {
				return cOsScheduleTableActivateTask ;
			}

			/**
			 * Creates instances of Os.OsScheduleTable.OsScheduleTableActivateTask from cOsScheduleTable
			 * @param md container to get sub elements
			 * @param parent OsScheduleTable parent
			 * @return list of Os.OsScheduleTable.OsScheduleTableActivateTask
			 */
			private static List<OsScheduleTableActivateTask> createFrom( Container md, OsScheduleTable parent ) {
				List<OsScheduleTableActivateTask> ilst = new ArrayList<OsScheduleTableActivateTask>() ;
				List<Container> lst = gce.findContainers( md, "OsScheduleTableActivateTask") ;
				for( Container c : lst ) {
					OsScheduleTableActivateTask obj = new OsScheduleTableActivateTask() ;
					obj.initialize(c, parent) ;
					ilst.add(obj) ;
				}
				return ilst ;
			}

			/**
			 * Retrieve Os.OsScheduleTable.OsScheduleTableActivateTask data from container
			 * @param c container to get sub elements
			 * @param parent OsScheduleTable parent
			 */
			private void initialize(Container c, OsScheduleTable parent ) {
				// Stores container and parent before the lookups so getParent works for the
				// caller.
				cOsScheduleTableActivateTask = c ;
				iParent = parent ;
				iOsScheduleTblActionOffset = gce.findFloatParameter( c, "OsScheduleTblActionOffset") ;
				iOsScheduleTableActivateTaskRef = gce.findReferenceParameter( c, "OsScheduleTableActivateTaskRef") ;
			}


			/**
			 * Duplicates and adds the newly created element in the list
			 * @return The duplicated child
			 */
			public OsScheduleTableActivateTask duplicate()  {
				// Copies this action's container; the copy is renamed and wrapped below.
				Container newContainer = gce.copyContainer( getContainer() );
				
				int nb = 0 ;
				// An action subcontainer normally has its table as owning container, so the
				// table's subcontainer count supplies the suffix.
				if( getContainer().getContainer() == null ) {
					nb = getContainer().getModuleConfiguration().getContainers().size() ;
				} else {
					nb = getContainer().getContainer().getSubContainers().size() ;
				}
				
				// Example: Act under a table with 4 subcontainers after the copy becomes Act4.
				newContainer.setShortName( newContainer.getShortName() + nb);
				
				OsScheduleTableActivateTask newOsScheduleTableActivateTask = new OsScheduleTableActivateTask();
				newOsScheduleTableActivateTask.initialize( newContainer, getParent() );
				
				// Appended to the owning table's activate-task list.
				getParent().getOsScheduleTableActivateTask().add( newOsScheduleTableActivateTask );
				return newOsScheduleTableActivateTask;
			}

			/**
			 * Removes the object
			 * @return The removed object
			 */
			public OsScheduleTableActivateTask remove() {
				// Removes the container from its owner, then the wrapper from the table's list by
				// equality.
				if( getContainer().getContainer() == null ) {
					getContainer().getModuleConfiguration().getContainers().remove( getContainer() );
				} else {
					getContainer().getContainer().getSubContainers().remove( getContainer() );
				}
				
				iParent.getOsScheduleTableActivateTask().remove( this );
				return this;
			}


			/**
			 * "OsScheduleTblActionOffset" parameter
			 */
			private FloatValue iOsScheduleTblActionOffset ;

			/**
			 * "OsScheduleTableActivateTaskRef" reference
			 */
			private ReferenceValue iOsScheduleTableActivateTaskRef ;

			/**
			 * Returns the parent
			 * @return The parent
			 */
			public OsScheduleTable getParent() {
				return iParent ;
			}

			/**
			 * Returns the "OsScheduleTblActionOffset" parameter Double value
			 * @return Double value or null if not found
			 */
			public Double getOsScheduleTblActionOffset() {
				// Returns null when unset, else the offset as a double.
				if( iOsScheduleTblActionOffset.getValue() == null ) return null ;
				return iOsScheduleTblActionOffset.getValue().doubleValue() ;
			}
			
			/**
			 * Returns the "OsScheduleTblActionOffset" parameter FloatValue object
			 * @return FloatValue object or null if not found
			 */
			public FloatValue getOsScheduleTblActionOffsetParameter() {
				return iOsScheduleTblActionOffset ;
			}
			
			/**
			 * Set the "OsScheduleTblActionOffset" parameter Double value
			*/
			public void setOsScheduleTblActionOffset(Double v)  {
				// Stores the Double in the model value object.
				iOsScheduleTblActionOffset.setValue( v );
			}

			/**
			 * Returns the "OsScheduleTableActivateTaskRef" parameter Identifiable value
			 * @return Identifiable value or null if not found
			 */
			public Identifiable getOsScheduleTableActivateTaskRef() {
				// Returns the element the activate-task reference points to.
				return iOsScheduleTableActivateTaskRef.getValue() ;
			}
			
			/**
			 * Returns the "OsScheduleTableActivateTaskRef" parameter ReferenceValue object
			 * @return ReferenceValue object or null if not found
			 */
			public ReferenceValue getOsScheduleTableActivateTaskRefReference() {
				return iOsScheduleTableActivateTaskRef ;
			}
			
			/**
			 * Set the "OsScheduleTableActivateTaskRef" parameter Identifiable value
			*/
			public void setOsScheduleTableActivateTaskRef(Identifiable v)  {
				// Replaces the target of the activate-task reference.
				iOsScheduleTableActivateTaskRef.setValue( v );
			}

		}

		/**
		 * "OsScheduleTableSetEvent" sub container
		 */
		static public class OsScheduleTableSetEvent extends GCEClass {
			// Container
			private Container cOsScheduleTableSetEvent ;
			// OsScheduleTable
			private OsScheduleTable iParent ;

			/**
			 * Equality by wrapped container.
			 */
			@Override
			public boolean equals(Object o) { 
				if( o instanceof OsScheduleTableSetEvent) {
					return cOsScheduleTableSetEvent.equals(((OsScheduleTableSetEvent)o).cOsScheduleTableSetEvent) ;
				}
				return false ; 
			}
			@Override
		    public int hashCode() { 
		    	return cOsScheduleTableSetEvent.hashCode() ; 
		    }
			public List<GCEClass> getContainers() {
				List<GCEClass> result = new ArrayList<GCEClass>() ;
				return result ;
			}
			@Override
			public Container getContainer() {
				return cOsScheduleTableSetEvent ;
			}

			/**
			 * Creates instances of Os.OsScheduleTable.OsScheduleTableSetEvent from cOsScheduleTable
			 * @param md container to get sub elements
			 * @param parent OsScheduleTable parent
			 * @return list of Os.OsScheduleTable.OsScheduleTableSetEvent
			 */
			private static List<OsScheduleTableSetEvent> createFrom( Container md, OsScheduleTable parent ) {
				List<OsScheduleTableSetEvent> ilst = new ArrayList<OsScheduleTableSetEvent>() ;
				List<Container> lst = gce.findContainers( md, "OsScheduleTableSetEvent") ;
				for( Container c : lst ) {
					OsScheduleTableSetEvent obj = new OsScheduleTableSetEvent() ;
					obj.initialize(c, parent) ;
					ilst.add(obj) ;
				}
				return ilst ;
			}

			/**
			 * Retrieve Os.OsScheduleTable.OsScheduleTableSetEvent data from container
			 * @param c container to get sub elements
			 * @param parent OsScheduleTable parent
			 */
			private void initialize(Container c, OsScheduleTable parent ) {
				cOsScheduleTableSetEvent = c ;
				iParent = parent ;
				// Besides its own event reference, this subcontainer is also read for
				// OsScheduleTableActivateTaskRef, looked up by that exact name.
				iOsScheduleTblActionOffset = gce.findFloatParameter( c, "OsScheduleTblActionOffset") ;
				iOsScheduleTableActivateTaskRef = gce.findReferenceParameter( c, "OsScheduleTableActivateTaskRef") ;
				// The event reference is looked up last; each lookup reads only c.
				iOsScheduleTableSetEventRef = gce.findReferenceParameter( c, "OsScheduleTableSetEventRef") ;
			}


			/**
			 * Duplicates and adds the newly created element in the list
			 * @return The duplicated child
			 */
			public OsScheduleTableSetEvent duplicate()  {
				// Copies this set-event container before renaming it.
				Container newContainer = gce.copyContainer( getContainer() );
				
				int nb = 0 ;
				if( getContainer().getContainer() == null ) {
					nb = getContainer().getModuleConfiguration().getContainers().size() ;
				} else {
					nb = getContainer().getContainer().getSubContainers().size() ;
				}
				
				// Example: Evt under a table with 5 subcontainers after the copy becomes Evt5.
				newContainer.setShortName( newContainer.getShortName() + nb);
				
				OsScheduleTableSetEvent newOsScheduleTableSetEvent = new OsScheduleTableSetEvent();
				newOsScheduleTableSetEvent.initialize( newContainer, getParent() );
				
				// Appended to the owning table's set-event list.
				getParent().getOsScheduleTableSetEvent().add( newOsScheduleTableSetEvent );
				return newOsScheduleTableSetEvent;
			}

			/**
			 * Removes the object
			 * @return The removed object
			 */
			public OsScheduleTableSetEvent remove() {
				// Detaches the container, then removes the first equal wrapper from the table's
				// set-event list.
				if( getContainer().getContainer() == null ) {
					getContainer().getModuleConfiguration().getContainers().remove( getContainer() );
				} else {
					getContainer().getContainer().getSubContainers().remove( getContainer() );
				}
				
				iParent.getOsScheduleTableSetEvent().remove( this );
				return this;
			}


			/**
			 * "OsScheduleTblActionOffset" parameter
			 */
			private FloatValue iOsScheduleTblActionOffset ;

			/**
			 * "OsScheduleTableActivateTaskRef" reference
			 */
			private ReferenceValue iOsScheduleTableActivateTaskRef ;

			/**
			 * "OsScheduleTableSetEventRef" reference
			 */
			private ReferenceValue iOsScheduleTableSetEventRef ;

			/**
			 * Returns the parent
			 * @return The parent
			 */
			public OsScheduleTable getParent() {
				return iParent ;
			}

			/**
			 * Returns the "OsScheduleTblActionOffset" parameter Double value
			 * @return Double value or null if not found
			 */
			public Double getOsScheduleTblActionOffset() {
				// Returns null when unset, else the offset as a double.
				if( iOsScheduleTblActionOffset.getValue() == null ) return null ;
				return iOsScheduleTblActionOffset.getValue().doubleValue() ;
			}
			
			/**
			 * Returns the "OsScheduleTblActionOffset" parameter FloatValue object
			 * @return FloatValue object or null if not found
			 */
			public FloatValue getOsScheduleTblActionOffsetParameter() {
				return iOsScheduleTblActionOffset ;
			}
			
			/**
			 * Set the "OsScheduleTblActionOffset" parameter Double value
			*/
			public void setOsScheduleTblActionOffset(Double v)  {
				// Stores the Double in the model value object.
				iOsScheduleTblActionOffset.setValue( v );
			}

			/**
			 * Returns the "OsScheduleTableActivateTaskRef" parameter Identifiable value
			 * @return Identifiable value or null if not found
			 */
			public Identifiable getOsScheduleTableActivateTaskRef() {
				// Returns the element the activate-task reference of this set-event action points
				// to.
				return iOsScheduleTableActivateTaskRef.getValue() ;
			}
			
			/**
			 * Returns the "OsScheduleTableActivateTaskRef" parameter ReferenceValue object
			 * @return ReferenceValue object or null if not found
			 */
			public ReferenceValue getOsScheduleTableActivateTaskRefReference() {
				return iOsScheduleTableActivateTaskRef ;
			}
			
			/**
			 * Set the "OsScheduleTableActivateTaskRef" parameter Identifiable value
			*/
			public void setOsScheduleTableActivateTaskRef(Identifiable v)  {
				iOsScheduleTableActivateTaskRef.setValue( v );
			}

			/**
			 * Returns the "OsScheduleTableSetEventRef" parameter Identifiable value
			 * @return Identifiable value or null if not found
			 */
			public Identifiable getOsScheduleTableSetEventRef() {
				// Returns the element the set-event reference points to.
				return iOsScheduleTableSetEventRef.getValue() ;
			}
			
			/**
			 * Returns the "OsScheduleTableSetEventRef" parameter ReferenceValue object
			 * @return ReferenceValue object or null if not found
			 */
			public ReferenceValue getOsScheduleTableSetEventRefReference() {
				return iOsScheduleTableSetEventRef ;
			}
			
			/**
			 * Set the "OsScheduleTableSetEventRef" parameter Identifiable value
			*/
			public void setOsScheduleTableSetEventRef(Identifiable v)  {
				// Replaces the target of the set-event reference.
				iOsScheduleTableSetEventRef.setValue( v );
			}

		}

		/**
		 * "OsScheduleTableAutostart" sub container
		 */
		static public class OsScheduleTableAutostart extends GCEClass {
			// Container
			private Container cOsScheduleTableAutostart ;
			// OsScheduleTable
			private OsScheduleTable iParent ;

			/**
			 * Equality by wrapped container.
			 */
			@Override
			public boolean equals(Object o) { 
				if( o instanceof OsScheduleTableAutostart) {
					return cOsScheduleTableAutostart.equals(((OsScheduleTableAutostart)o).cOsScheduleTableAutostart) ;
				}
				return false ; 
			}
			@Override
		    public int hashCode() { 
		    	return cOsScheduleTableAutostart.hashCode() ; 
		    }
			public List<GCEClass> getContainers() {
				List<GCEClass> result = new ArrayList<GCEClass>() ;
				return result ;
			}
			@Override
			public Container getContainer() {
				return cOsScheduleTableAutostart ;
			}

			/**
			 * Creates instances of Os.OsScheduleTable.OsScheduleTableAutostart from cOsScheduleTable
			 * @param md container to get sub elements
			 * @param parent OsScheduleTable parent
			 * @return list of Os.OsScheduleTable.OsScheduleTableAutostart
			 */
			private static List<OsScheduleTableAutostart> createFrom( Container md, OsScheduleTable parent ) {
				List<OsScheduleTableAutostart> ilst = new ArrayList<OsScheduleTableAutostart>() ;
				List<Container> lst = gce.findContainers( md, "OsScheduleTableAutostart") ;
				for( Container c : lst ) {
					OsScheduleTableAutostart obj = new OsScheduleTableAutostart() ;
					obj.initialize(c, parent) ;
					ilst.add(obj) ;
				}
				return ilst ;
			}

			/**
			 * Retrieve Os.OsScheduleTable.OsScheduleTableAutostart data from container
			 * @param c container to get sub elements
			 * @param parent OsScheduleTable parent
			 */
			private void initialize(Container c, OsScheduleTable parent ) {
				// Stores container and parent before the lookups.
				cOsScheduleTableAutostart = c ;
				iParent = parent ;
				// The offset here is an integer, unlike the float offsets of the action
				// subcontainers.
				iOsScheduleTableOffset = gce.findIntegerParameter( c, "OsScheduleTableOffset") ;
				// A single app-mode reference, in contrast to the list OsAlarmAutostart keeps.
				iOsScheduleTableAppModeRef = gce.findReferenceParameter( c, "OsScheduleTableAppModeRef") ;
			}


			/**
			 * Duplicates and adds the newly created element in the list
			 * @return The duplicated child
			 */
			public OsScheduleTableAutostart duplicate()  {
				// Copies this autostart container before renaming it.
				Container newContainer = gce.copyContainer( getContainer() );
				
				int nb = 0 ;
				if( getContainer().getContainer() == null ) {
					nb = getContainer().getModuleConfiguration().getContainers().size() ;
				} else {
					nb = getContainer().getContainer().getSubContainers().size() ;
				}
				
				// Example: Start under a table with 2 subcontainers after the copy becomes Start2.
				newContainer.setShortName( newContainer.getShortName() + nb);
				
				OsScheduleTableAutostart newOsScheduleTableAutostart = new OsScheduleTableAutostart();
				newOsScheduleTableAutostart.initialize( newContainer, getParent() );
				
				getParent().getOsScheduleTableAutostart().add( newOsScheduleTableAutostart );
				return newOsScheduleTableAutostart;
			}

			/**
			 * Removes the object
			 * @return The removed object
			 */
			public OsScheduleTableAutostart remove() {
				// Detaches the container, then removes the first equal wrapper from the table's
				// autostart list.
				if( getContainer().getContainer() == null ) {
					getContainer().getModuleConfiguration().getContainers().remove( getContainer() );
				} else {
					getContainer().getContainer().getSubContainers().remove( getContainer() );
				}
				
				iParent.getOsScheduleTableAutostart().remove( this );
				return this;
			}


			/**
			 * "OsScheduleTableOffset" parameter
			 */
			private IntegerValue iOsScheduleTableOffset ;

			/**
			 * "OsScheduleTableAppModeRef" reference
			 */
			private ReferenceValue iOsScheduleTableAppModeRef ;

			/**
			 * Returns the parent
			 * @return The parent
			 */
			public OsScheduleTable getParent() {
				return iParent ;
			}

			/**
			 * Returns the "OsScheduleTableOffset" parameter Integer value
			 * @return Integer value or null if not found
			 */
			public Integer getOsScheduleTableOffset() {
				// Returns null when unset, else the offset narrowed to int.
				if( iOsScheduleTableOffset.getValue() == null ) return null ;
				return iOsScheduleTableOffset.getValue().intValue() ;
			}
			
			/**
			 * Returns the "OsScheduleTableOffset" parameter IntegerValue object
			 * @return IntegerValue object or null if not found
			 */
			public IntegerValue getOsScheduleTableOffsetParameter() {
				return iOsScheduleTableOffset ;
			}
			
			/**
			 * Set the "OsScheduleTableOffset" parameter BigInteger value
			*/
			public void setOsScheduleTableOffset(BigInteger v)  {
				// Stores the BigInteger as given.
				iOsScheduleTableOffset.setValue( v );
			}

			/**
			 * Returns the "OsScheduleTableAppModeRef" parameter Identifiable value
			 * @return Identifiable value or null if not found
			 */
			public Identifiable getOsScheduleTableAppModeRef() {
				// Returns the element the app-mode reference points to.
				return iOsScheduleTableAppModeRef.getValue() ;
			}
			
			/**
			 * Returns the "OsScheduleTableAppModeRef" parameter ReferenceValue object
			 * @return ReferenceValue object or null if not found
			 */
			public ReferenceValue getOsScheduleTableAppModeRefReference() {
				return iOsScheduleTableAppModeRef ;
			}
			
			/**
			 * Set the "OsScheduleTableAppModeRef" parameter Identifiable value
			*/
			public void setOsScheduleTableAppModeRef(Identifiable v)  {
				// Replaces the target of the app-mode reference.
				iOsScheduleTableAppModeRef.setValue( v );
			}

		}

		/**
		 * "OsScheduleTableLength" parameter
		 */
		private FloatValue iOsScheduleTableLength ;

		/**
		 * "OsScheduleTablePeriodic" parameter
		 */
		private BooleanValue iOsScheduleTablePeriodic ;

		/**
		 * "OsScheduleTableCounterRef" reference
		 */
		private ReferenceValue iOsScheduleTableCounterRef ;

		/**
		 * List of OsScheduleTable.OsScheduleTableActivateTask (Submodule)
		 */
		private List< OsScheduleTableActivateTask > iOsScheduleTableActivateTask ;

		/**
		 * Get list of OsScheduleTable.OsScheduleTableActivateTask (Submodule)
		 * @return List of OsScheduleTable.OsScheduleTableActivateTask
		 */
		public List< OsScheduleTableActivateTask > getOsScheduleTableActivateTask() {
			// Live list; after pruning it is empty unless the choice is 0 or -1.
			return  iOsScheduleTableActivateTask ;
		}
		/**
		 * List of OsScheduleTable.OsScheduleTableSetEvent (Submodule)
		 */
		private List< OsScheduleTableSetEvent > iOsScheduleTableSetEvent ;

		/**
		 * Get list of OsScheduleTable.OsScheduleTableSetEvent (Submodule)
		 * @return List of OsScheduleTable.OsScheduleTableSetEvent
		 */
		public List< OsScheduleTableSetEvent > getOsScheduleTableSetEvent() {
			// Live list; after pruning it is empty unless the choice is 1 or -1.
			return  iOsScheduleTableSetEvent ;
		}
		/**
		 * List of OsScheduleTable.OsScheduleTableAutostart (Submodule)
		 */
		private List< OsScheduleTableAutostart > iOsScheduleTableAutostart ;

		/**
		 * Get list of OsScheduleTable.OsScheduleTableAutostart (Submodule)
		 * @return List of OsScheduleTable.OsScheduleTableAutostart
		 */
		public List< OsScheduleTableAutostart > getOsScheduleTableAutostart() {
			// Live list; never pruned by the choice.
			return  iOsScheduleTableAutostart ;
		}
		/**
		 * List of OsScheduleTable.OsScheduleTblTimeSync (Submodule)
		 */
		private List< OsScheduleTblTimeSync > iOsScheduleTblTimeSync ;

		/**
		 * Get list of OsScheduleTable.OsScheduleTblTimeSync (Submodule)
		 * @return List of OsScheduleTable.OsScheduleTblTimeSync
		 */
		public List< OsScheduleTblTimeSync > getOsScheduleTblTimeSync() {
			// Live list of time-sync wrappers; never pruned by the choice.
			return  iOsScheduleTblTimeSync ;
		}

		/**
		 * Retrieve Os.OsScheduleTable data from container
		 * @param c container to get sub elements
		 * @param parent Os parent
		 */
		private void initialize( Container c, Os parent ) {
			cOsScheduleTable = c ;
			iParent = parent ;

			// Adds sub containers; when a choice is selected, only the chosen action kind is kept
			iOsScheduleTableActivateTask = OsScheduleTableActivateTask.createFrom( c, this );
			// choiceOsScheduleTableAction 0 keeps only activate-task actions, 1 keeps only
			// set-event actions, -1 keeps both; any other value, such as 2, deletes both kinds.
			// Deletion goes through removeOsScheduleTableActivateTask(0), which removes the
			// subcontainer from the model as well.
			if( choiceOsScheduleTableAction != 0 && choiceOsScheduleTableAction != -1 ) {
				while(iOsScheduleTableActivateTask.size() > 0 ) {
					removeOsScheduleTableActivateTask( 0 );
				}
			}
			// Built after the activate-task list, but the two prunings do not depend on each
			// other.
			iOsScheduleTableSetEvent = OsScheduleTableSetEvent.createFrom( c, this );
			// Example: choice 0 and a table with two set-event subcontainers: both are deleted
			// from the table container here.
			if( choiceOsScheduleTableAction != 1 && choiceOsScheduleTableAction != -1 ) {
				while(iOsScheduleTableSetEvent.size() > 0 ) {
					removeOsScheduleTableSetEvent( 0 );
				}
			}
			// Autostart and time-sync lists are kept whatever the choice.
			iOsScheduleTableAutostart = OsScheduleTableAutostart.createFrom( c, this );
			iOsScheduleTblTimeSync = OsScheduleTblTimeSync.createFrom( c, this );

			// Scalar parameters and the counter reference are looked up after the subcontainers;
			// each lookup reads only c.
			iOsScheduleTableLength = gce.findFloatParameter( c, "OsScheduleTableLength") ;
			iOsScheduleTablePeriodic = gce.findBooleanParameter( c, "OsScheduleTablePeriodic") ;
			iOsScheduleTableCounterRef = gce.findReferenceParameter( c, "OsScheduleTableCounterRef") ;
		}


		/**
		 * Returns the parent
		 * @return The parent
		 */
		public Os getParent() {
			// The owning Os wrapper, whose schedule-table list holds this wrapper.
			return iParent ;
		}


		/**
		 * Add a new OsScheduleTableActivateTask element in the list
		 * @return The added list element
		 */
		public OsScheduleTableActivateTask addOsScheduleTableActivateTask() {
			// Creates the subcontainer under this table's container; no choice check is made, so a
			// non-chosen kind can be added and is pruned only when a wrapper for this table is
			// built again.
			Container cont = gce.addContainer(cOsScheduleTable, "OsScheduleTableActivateTask");
			OsScheduleTableActivateTask obj = new OsScheduleTableActivateTask() ;
			iOsScheduleTableActivateTask.add( obj ) ;
	        obj.cOsScheduleTableActivateTask = cont ;
			obj.initialize( cont, this );
			return obj ;
		}

		/**
		 * Remove a OsScheduleTableActivateTask element from the list
		 * @param index element of the list
		 */
		public void removeOsScheduleTableActivateTask( int index ) {
			// Index counts only activate-task wrappers; the subcontainer is then removed from this
			// table's container.
			Container old = iOsScheduleTableActivateTask.remove( index ).getContainer();
			cOsScheduleTable.getSubContainers().remove(old);
		}

		/**
		 * Add a new OsScheduleTableSetEvent element in the list
		 * @return The added list element
		 */
		public OsScheduleTableSetEvent addOsScheduleTableSetEvent() {
			// Creates a set-event subcontainer and wrapper under this table.
			Container cont = gce.addContainer(cOsScheduleTable, "OsScheduleTableSetEvent");
			OsScheduleTableSetEvent obj = new OsScheduleTableSetEvent() ;
			iOsScheduleTableSetEvent.add( obj ) ;
	        obj.cOsScheduleTableSetEvent = cont ;
			obj.initialize( cont, this );
			return obj ;
		}

		/**
		 * Remove a OsScheduleTableSetEvent element from the list
		 * @param index element of the list
		 */
		public void removeOsScheduleTableSetEvent( int index ) {
			// Index counts only set-event wrappers.
			Container old = iOsScheduleTableSetEvent.remove( index ).getContainer();
			cOsScheduleTable.getSubContainers().remove(old);
		}

		/**
		 * Add a new OsScheduleTableAutostart element in the list
		 * @return The added list element
		 */
		public OsScheduleTableAutostart addOsScheduleTableAutostart() {
			// Creates an autostart subcontainer and wrapper under this table.
			Container cont = gce.addContainer(cOsScheduleTable, "OsScheduleTableAutostart");
			OsScheduleTableAutostart obj = new OsScheduleTableAutostart() ;
			iOsScheduleTableAutostart.add( obj ) ;
	        obj.cOsScheduleTableAutostart = cont ;
			obj.initialize( cont, this );
			return obj ;
		}

		/**
		 * Remove a OsScheduleTableAutostart element from the list
		 * @param index element of the list
		 */
		public void removeOsScheduleTableAutostart( int index ) {
			// Removes the autostart at index from the list and from this table's subcontainers.
			Container old = iOsScheduleTableAutostart.remove( index ).getContainer();
			cOsScheduleTable.getSubContainers().remove(old);
		}

		/**
		 * Add a new OsScheduleTblTimeSync element in the list
		 * @return The added list element
		 */
		public OsScheduleTblTimeSync addOsScheduleTblTimeSync() {
			// Creates a time-sync subcontainer; its wrapper reads five floats and the strategy
			// enumeration from it.
			Container cont = gce.addContainer(cOsScheduleTable, "OsScheduleTblTimeSync");
			OsScheduleTblTimeSync obj = new OsScheduleTblTimeSync() ;
			iOsScheduleTblTimeSync.add( obj ) ;
	        obj.cOsScheduleTblTimeSync = cont ;
			obj.initialize( cont, this );
			return obj ;
		}

		/**
		 * Remove a OsScheduleTblTimeSync element from the list
		 * @param index element of the list
		 */
		public void removeOsScheduleTblTimeSync( int index ) {
			// Removes the time-sync entry at index from the list and from this table's
			// subcontainers.
			Container old = iOsScheduleTblTimeSync.remove( index ).getContainer();
			cOsScheduleTable.getSubContainers().remove(old);
		}


		/**
		 * Returns the "OsScheduleTableLength" parameter Double value
		 * @return Double value or null if not found
		 */
		public Double getOsScheduleTableLength() {
			// Returns null when unset, else the length as a double.
			if( iOsScheduleTableLength.getValue() == null ) return null ;
			return iOsScheduleTableLength.getValue().doubleValue() ;
		}
		
		/**
		 * Returns the "OsScheduleTableLength" parameter FloatValue object
		 * @return FloatValue object or null if not found
		 */
		public FloatValue getOsScheduleTableLengthParameter() {
			return iOsScheduleTableLength ;
		}
		
		/**
		 * Set the "OsScheduleTableLength" parameter Double value
		*/
		public void setOsScheduleTableLength(Double v)  {
			// Stores the Double in the model value object.
			iOsScheduleTableLength.setValue( v );
		}

		/**
		 * Returns the "OsScheduleTablePeriodic" parameter Boolean value
		 * @return Boolean value or null if not found
		 */
		public Boolean getOsScheduleTablePeriodic() {
			// Returns null when unset, so unset and false differ.
			if( iOsScheduleTablePeriodic.getValue() == null ) return null ;
			return iOsScheduleTablePeriodic.getValue().booleanValue() ;
		}
		
		/**
		 * Returns the "OsScheduleTablePeriodic" parameter BooleanValue object
		 * @return BooleanValue object or null if not found
		 */
		public BooleanValue getOsScheduleTablePeriodicParameter() {
			return iOsScheduleTablePeriodic ;
		}
		
		/**
		 * Set the "OsScheduleTablePeriodic" parameter Boolean value
		*/
		public void setOsScheduleTablePeriodic(Boolean v)  {
			// Stores the Boolean in the model value object.
			iOsScheduleTablePeriodic.setValue( v );
		}

		/**
		 * Returns the "OsScheduleTableCounterRef" parameter Identifiable value
		 * @return Identifiable value or null if not found
		 */
		public Identifiable getOsScheduleTableCounterRef() {
			// Returns the element the counter reference points to.
			return iOsScheduleTableCounterRef.getValue() ;
		}
		
		/**
		 * Returns the "OsScheduleTableCounterRef" parameter ReferenceValue object
		 * @return ReferenceValue object or null if not found
		 */
		public ReferenceValue getOsScheduleTableCounterRefReference() {
			return iOsScheduleTableCounterRef ;
		}
		
		/**
		 * Set the "OsScheduleTableCounterRef" parameter Identifiable value
		*/
		public void setOsScheduleTableCounterRef(Identifiable v)  {
			// Replaces the target of the counter reference.
			iOsScheduleTableCounterRef.setValue( v );
		}


// implemented containers in OsScheduleTable
		public static class OsScheduleTblTimeSync extends GCEClass {
			/**
			 * The time-sync subcontainer this wrapper reads five floats and one enumeration from.
			 */
			private Container cOsScheduleTblTimeSync;
			private OsScheduleTable iParent;
	
			/**
			 * Single float parameters looked up by name in initialize.
			 */
			private FloatValue iOsScheduleTableSyncMaxDec;
			private FloatValue iOsScheduleTableSyncMaxDecAsync;
			private FloatValue iOsScheduleTableSyncMaxInc;
			private FloatValue iOsScheduleTableSyncMaxIncAsync;
			private FloatValue iOsScheduleTableSyncPrecision;
			/**
			 * Enum wrapper caching the strategy literal read at initialization.
			 */
			private OsScheduleTblSyncStrategyEnum iOsScheduleTblSyncStrategy;
	
			/**
			 * Equality by wrapped container.
			 */
			public boolean equals(Object o) {
				if (o instanceof OsScheduleTblTimeSync)
					return cOsScheduleTblTimeSync
							.equals(((OsScheduleTblTimeSync) o).cOsScheduleTblTimeSync);
				return false;
			}
	
			public int hashCode() {
				return cOsScheduleTblTimeSync.hashCode();
			}
	
			/**
			 * No subcontainers, so a new empty list.
			 */
			public List<GCEClass> getContainers() {
				List<GCEClass> result = new ArrayList<GCEClass>();
				return result;
			}
	
			public Container getContainer() {
				return cOsScheduleTblTimeSync;
			}
	
			/**
			 * md is the table container; one wrapper per matching subcontainer.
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
			 * Copies the time-sync container before renaming it.
			 */
			public OsScheduleTblTimeSync duplicate() {
				Container newContainer = gce.copyContainer(getContainer());
				int nb = 0;
				// Module-level containers are counted in the module; subcontainers in their owning
				// table.
				if (getContainer().getContainer() == null)
					nb = getContainer().getModuleConfiguration().getContainers()
							.size();
				else
					nb = getContainer().getContainer().getSubContainers().size();
				// Example: Sync under a table with 6 subcontainers after the copy becomes Sync6.
				newContainer.setShortName(newContainer.getShortName() + nb);
				OsScheduleTblTimeSync newOsScheduleTblTimeSync = new OsScheduleTblTimeSync();
				newOsScheduleTblTimeSync.initialize(newContainer, getParent());
				getParent().getOsScheduleTblTimeSync().add(newOsScheduleTblTimeSync);
				return newOsScheduleTblTimeSync;
			}
	
			/**
			 * Detaches the container, then removes the first equal wrapper from the table's
			 * time-sync list.
			 */
			public OsScheduleTblTimeSync remove() {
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
			 * Five float lookups, then the enum wrapper; each reads only c.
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
	
				// The strategy literal is read once here.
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
				// Returns null when unset, else the value as a double.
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
	
			/**
			 * Stores the Double in the model value object.
			 */
			public void setOsScheduleTableSyncMaxDec(Double v) {
				iOsScheduleTableSyncMaxDec.setValue(v);
			}
	
			/**
			 * Get the parameter value of OsScheduleTableSyncMaxDecAsync
			 */
			public Double getOsScheduleTableSyncMaxDecAsync() {
				// Same null-or-double pattern as the synchronous maximum decrement.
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
	
			/**
			 * Stores the Double in the model value object.
			 */
			public void setOsScheduleTableSyncMaxDecAsync(Double v) {
				iOsScheduleTableSyncMaxDecAsync.setValue(v);
			}
	
			/**
			 * Get the parameter value of OsScheduleTableSyncMaxInc
			 */
			public Double getOsScheduleTableSyncMaxInc() {
				// Returns null when unset, else the value as a double.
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
	
			/**
			 * Stores the Double in the model value object.
			 */
			public void setOsScheduleTableSyncMaxInc(Double v) {
				iOsScheduleTableSyncMaxInc.setValue(v);
			}
	
			/**
			 * Get the parameter value of OsScheduleTableSyncMaxIncAsync
			 */
			public Double getOsScheduleTableSyncMaxIncAsync() {
				// Same null-or-double pattern as the other sync limits.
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
				// Returns null when unset, else the precision as a double.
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
	
			/**
			 * Stores the Double in the model value object.
			 */
			public void setOsScheduleTableSyncPrecision(Double v) {
				iOsScheduleTableSyncPrecision.setValue(v);
			}
	
			/**
			 * Two-literal view of OsScheduleTblSyncStrategy with a cached literal and the model
			 * value object.
			 */
			public static class OsScheduleTblSyncStrategyEnum extends GCEClass {
	
				/**
				 * Literal names, also returned by the static HARD() and SMOOTH() methods.
				 */
				private static String HARD = "HARD";
				private static String SMOOTH = "SMOOTH";
	
				private String value;
				private EnumerationValue iInstance;
	
				/**
				 * Reads the literal once; value stays null if it is unset or neither HARD nor
				 * SMOOTH.
				 */
				private static OsScheduleTblSyncStrategyEnum createFrom(Container md) {
					OsScheduleTblSyncStrategyEnum obj = new OsScheduleTblSyncStrategyEnum();
					obj.iInstance = gce.findEnumParameter(md, "OsScheduleTblSyncStrategy");
					String val = obj.iInstance.getValue();
					// Early return leaves value null for an unset strategy.
					if (val == null)
						return obj;
					// Exact, case-sensitive match: 'SMOOTH' sets value, 'Smooth' does not.
					if (val.equals(HARD))
						obj.value = HARD;
					if (val.equals(SMOOTH))
						obj.value = SMOOTH;
					return obj;
				}
	
				/**
				 * Static accessor for setOsScheduleTblSyncStrategy callers.
				 */
				public static String HARD() {
					return HARD;
				}
	
				public static String SMOOTH() {
					return SMOOTH;
				}
	
				/**
				 * Compares cached literals; requires a non-null value.
				 */
				public boolean equals(Object o) {
					if (o instanceof OsScheduleTblSyncStrategyEnum)
						return value.equals(((OsScheduleTblSyncStrategyEnum) o).value);
					return false;
				}
	
				/**
				 * Hash of the cached literal, consistent with equals.
				 */
				public int hashCode() {
					return value.hashCode();
				}
	
				/**
				 * Returns the literal cached at creation, not a fresh read of the model.
				 */
				public String getValue() {
					return value;
				}
	
				/**
				 * Writes val only when it is HARD or SMOOTH; other strings are ignored, null
				 * throws NullPointerException, and the cached value is not updated.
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
				// Returns the enum wrapper built in initialize.
				return iOsScheduleTblSyncStrategy;
			}
	
			/**
			 * Delegates to the enum wrapper; pass HARD() or SMOOTH().
			 */
			public void setOsScheduleTblSyncStrategy(String v) {
				iOsScheduleTblSyncStrategy.setValue(v);
			}
	
		}
	}

	/**
	 * Wraps one OsTask container: three lock and autostart subcontainer lists, scalar integer
	 * parameters, the schedule enumeration, three multi-valued float parameters and three
	 * reference lists.
	 */
	public static class OsTask extends GCEClass {
	
		private Container cOsTask;
		private Os iParent;
	
		/**
		 * Subcontainer lists built in initialize and kept in step with the task container by the
		 * add and remove methods.
		 */
		private List<OsTaskAutostart> iOsTaskAutostart;
		private List<OsTaskInterruptLock> iOsTaskInterruptLock;
		private List<OsTaskResourceLock> iOsTaskResourceLock;
	
		/**
		 * Single integer parameter looked up by name.
		 */
		private IntegerValue iOsTaskActivation;
	
		/**
		 * Multi-valued float parameter; each FloatValue is one budget entry.
		 */
		private List<FloatValue> iOsTaskExecutionBudget;
	
		private IntegerValue iOsTaskPriority;
		/**
		 * Enum wrapper caching the schedule literal read at initialization.
		 */
		private OsTaskScheduleEnum iOsTaskSchedule;
	
		/**
		 * Multi-valued float parameters, handled like the execution-budget list.
		 */
		private List<FloatValue> iOsTaskTimeFrame;
	
		private List<FloatValue> iOsTaskTimeLimit;
	
		/**
		 * Reference lists collected by name; each ReferenceValue is one entry.
		 */
		private List<ReferenceValue> iOsTaskEventRef;
	
		private List<ReferenceValue> iOsTaskMessageRef;
	
		private List<ReferenceValue> iOsTaskResourceRef;
	
		/**
		 * Equality by wrapped container.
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
		 * Autostarts, then interrupt locks, then resource locks; parameter and reference lists are
		 * not containers.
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
		 * One wrapper per OsTask container in the module.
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
		 * Copies the task container, renames the copy with the count of containers at its level
		 * after the copy, wraps it and appends it to the parent's task list.
		 */
		public OsTask duplicate() {
			Container newContainer = gce.copyContainer(getContainer());
			int nb = 0;
			// Example: Task1 in a module of 10 containers after the copy becomes Task110.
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
		 * Detaches the container from its owner, then removes the first equal wrapper from the
		 * parent's list.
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
		 * Builds the three subcontainer lists first, then the parameters and references; each
		 * lookup reads only c.
		 */
		private void initialize(Container c, Os parent) {
			cOsTask = c;
			iParent = parent;
			// Subcontainer wrappers get this task as parent for their duplicate and remove.
			iOsTaskAutostart = OsTaskAutostart.createFrom(c, this);
			iOsTaskInterruptLock = OsTaskInterruptLock.createFrom(c, this);
			iOsTaskResourceLock = OsTaskResourceLock.createFrom(c, this);
	
			iOsTaskActivation = gce.findIntegerParameter(c, "OsTaskActivation");
	
			// Multi-valued lookup, so a task with no such values gets an empty list.
			iOsTaskExecutionBudget = gce.findFloatParameters(c,"OsTaskExecutionBudget");
	
			iOsTaskPriority = gce.findIntegerParameter(c, "OsTaskPriority");
			// The schedule literal is read once here.
			iOsTaskSchedule = OsTaskScheduleEnum.createFrom(c);
	
			iOsTaskTimeFrame = gce.findFloatParameters(c,"OsTaskTimeFrame");
	
			iOsTaskTimeLimit = gce.findFloatParameters(c,"OsTaskTimeLimit");
	
			// Reference lists are read after the parameters; order does not affect the result.
			iOsTaskEventRef = gce.findReferenceParameters(c,"OsTaskEventRef");
	
			iOsTaskMessageRef = gce.findReferenceParameters(c,"OsTaskMessageRef");
	
			iOsTaskResourceRef = gce.findReferenceParameters(c,"OsTaskResourceRef");
	
		}
	
		public Os getParent() {
			return iParent;
		}
	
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
			// No choice governs task subcontainers, so the new wrapper keeps whatever its
			// initialize finds.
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
			// Removes the wrapper at index and its subcontainer from this task's container.
			Container old = iOsTaskAutostart.remove(index).getContainer();
			cOsTask.getSubContainers().remove(old);
		}
	
		/**
		 * Adds a new instance of the OsTaskInterruptLock class to the configuration model
		 * @return an instance of the OsTaskInterruptLock class
		 */
		public OsTaskInterruptLock addOsTaskInterruptLock() {
			// Creates an interrupt-lock subcontainer whose wrapper reads two float lock times.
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
			// Index counts only interrupt-lock wrappers.
			Container old = iOsTaskInterruptLock.remove(index).getContainer();
			cOsTask.getSubContainers().remove(old);
		}
	
		/**
		 * Adds a new instance of the OsTaskResourceLock class to the configuration model
		 * @return an instance of the OsTaskResourceLock class
		 */
		public OsTaskResourceLock addOsTaskResourceLock() {
			// Creates a resource-lock subcontainer whose wrapper reads a lock time and a resource
			// reference.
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
			// Index counts only resource-lock wrappers.
			Container old = iOsTaskResourceLock.remove(index).getContainer();
			cOsTask.getSubContainers().remove(old);
		}
	
		/**
		 * Get the parameter value of OsTaskActivation
		 */
		public Integer getOsTaskActivation() {
			// Returns null when unset, else the activation count narrowed to int.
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
	
		/**
		 * Stores the BigInteger as given.
		 */
		public void setOsTaskActivation(BigInteger v) {
			iOsTaskActivation.setValue(v);
		}
	
		/**
		 * Get one of the parameter values of OsTaskExecutionBudget
		 */
		public Double getOsTaskExecutionBudget(int index) {
			// Returns null when the entry at index is unset, else its value as a double;
			// IndexOutOfBoundsException for a bad index.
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
	
		public List<FloatValue> getOsTaskExecutionBudget() {
			return iOsTaskExecutionBudget;
		}
	
		/**
		 * Changes an existing entry only.
		 */
		public void setOsTaskExecutionBudget(int index, Double v) {
			iOsTaskExecutionBudget.get(index).setValue(v);
		}
	
		/**
		 * Remove an element of OsTaskExecutionBudget
		 * @param index the element of the list of parameter values to be removed
		 */
		public void removeOsTaskExecutionBudget(int index) {
			// Removes by index from the list, then the same object from the task container's
			// parameter values.
			ParameterValue old = iOsTaskExecutionBudget.remove(index);
			cOsTask.getParameterValues().remove(old);
		}
	
		/**
		 * Adds an element of OsTaskExecutionBudget
		 * @return the added floating point parameter
		 */
		public FloatValue addOsTaskExecutionBudget() {
			FloatValue newConfig = Autosar21Factory.eINSTANCE.createFloatValue();
			// The definition is looked up by name among the container definition's parameters on
			// every call; the new value has no number until one is set.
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
			// Returns null when unset, else the priority narrowed to int.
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
	
		/**
		 * Stores the BigInteger as given; no ordering among tasks is checked here.
		 */
		public void setOsTaskPriority(BigInteger v) {
			iOsTaskPriority.setValue(v);
		}
	
		/**
		 * Two-literal view of OsTaskSchedule with a cached literal and the model value object.
		 */
		public static class OsTaskScheduleEnum extends GCEClass {
	
			private static String FULL = "FULL";
			private static String NON = "NON";
	
			private String value;
			private EnumerationValue iInstance;
	
			/**
			 * Reads the literal once; value stays null if it is unset or neither FULL nor NON.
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
	
			/**
			 * Static accessor for setOsTaskSchedule callers.
			 */
			public static String FULL() {
				return FULL;
			}
	
			public static String NON() {
				return NON;
			}
	
			/**
			 * Compares cached literals; requires a non-null value.
			 */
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
			 * Writes val only when it is FULL or NON; other strings are ignored, null throws
			 * NullPointerException, and the cached value is not updated.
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
	
		/**
		 * Delegates to the enum wrapper; pass FULL() or NON().
		 */
		public void setOsTaskSchedule(String v) {
			iOsTaskSchedule.setValue(v);
		}
	
		/**
		 * Get one of the parameter values of OsTaskTimeFrame
		 */
		public Double getOsTaskTimeFrame(int index) {
			// Returns null when the entry at index is unset, else its value as a double.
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
	
		/**
		 * Changes an existing entry only.
		 */
		public void setOsTaskTimeFrame(int index, Double v) {
			iOsTaskTimeFrame.get(index).setValue(v);
		}
	
		/**
		 * Remove an element of OsTaskTimeFrame
		 * @param index the element of the list of parameter values to be removed
		 */
		public void removeOsTaskTimeFrame(int index) {
			// Removes the time-frame entry at index from both the list and the container's
			// parameter values.
			ParameterValue old = iOsTaskTimeFrame.remove(index);
			cOsTask.getParameterValues().remove(old);
		}
	
		/**
		 * Adds an element of OsTaskTimeFrame
		 * @return the added floating point parameter
		 */
		public FloatValue addOsTaskTimeFrame() {
			// Creates a FloatValue linked to the OsTaskTimeFrame definition and appends it to the
			// container and the list; no number is set here.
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
			// Returns null when the entry at index is unset, else its value as a double.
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
	
		/**
		 * Changes an existing entry only.
		 */
		public void setOsTaskTimeLimit(int index, Double v) {
			iOsTaskTimeLimit.get(index).setValue(v);
		}
	
		/**
		 * Remove an element of OsTaskTimeLimit
		 * @param index the element of the list of parameter values to be removed
		 */
		public void removeOsTaskTimeLimit(int index) {
			// Removes the time-limit entry at index from both the list and the container's
			// parameter values.
			ParameterValue old = iOsTaskTimeLimit.remove(index);
			cOsTask.getParameterValues().remove(old);
		}
	
		/**
		 * Adds an element of OsTaskTimeLimit
		 * @return the added floating point parameter
		 */
		public FloatValue addOsTaskTimeLimit() {
			// Creates a FloatValue linked to the OsTaskTimeLimit definition and appends it to the
			// container and the list.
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
			// IndexOutOfBoundsException for an index outside the list.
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
			// The index counts only OsTaskEventRef entries; the removed object is then taken out
			// of the container's reference values.
			ReferenceValue old = iOsTaskEventRef.remove(index);
			cOsTask.getReferenceValues().remove(old);
		}
	
		/**
		 * Same list as getOsTaskEventRefReferences().
		 */
		public List<ReferenceValue> getOsTaskEventRef() {
			return iOsTaskEventRef;
		}

		/**
		 * Creates a ReferenceValue linked to the OsTaskEventRef definition and appends it to the
		 * container and the list; it has no target until set.
		 */
		public ReferenceValue addOsTaskEventRef() 
		{
		    ReferenceValue newConfig = Autosar21Factory.eINSTANCE.createReferenceValue();
		    ConfigReference cr = gce.findConfigReference(cOsTask.getDefinition().getReferences(),"OsTaskEventRef");
		    newConfig.setDefinition(cr);
		    cOsTask.getReferenceValues().add(newConfig);
		    iOsTaskEventRef.add(newConfig);
		    return newConfig; 
		 }
/**
 * Target of the message reference at index.
 */
public Identifiable getOsTaskMessageRef(int index) 
 		{ 
 			return iOsTaskMessageRef.get(index).getValue(); 
 		}
public ReferenceValue getOsTaskMessageRefReference(int index) 
		{ 
			return iOsTaskMessageRef.get(index); 
		}
		/**
		 * Live list of message references; getOsTaskMessageRef() returns the same list.
		 */
		public List<ReferenceValue> getOsTaskMessageRefReferences() 
		{ 
			return iOsTaskMessageRef;
		}
	    /**
	     * Changes the target of an existing entry only.
	     */
	    public void setOsTaskMessageRef(int index, Identifiable v)  
	    {
	    	iOsTaskMessageRef.get(index).setValue(v); 
	    }
 		/**
 		 * Removes the message reference at index from both the list and the container.
 		 */
 		public void removeOsTaskMessageRef(int index) 
	    {
	    	ReferenceValue old = iOsTaskMessageRef.remove(index);
	    	cOsTask.getReferenceValues().remove(old);
	    }
public List<ReferenceValue> getOsTaskMessageRef() 
		{ 
			return iOsTaskMessageRef;
		}
/**
 * Creates and appends a new OsTaskMessageRef value; the definition is looked up by name on each
 * call.
 */
public ReferenceValue addOsTaskMessageRef() 
		{
		    ReferenceValue newConfig = Autosar21Factory.eINSTANCE.createReferenceValue();
		    ConfigReference cr = gce.findConfigReference(cOsTask.getDefinition().getReferences(),"OsTaskMessageRef");
		    newConfig.setDefinition(cr);
		    cOsTask.getReferenceValues().add(newConfig);
		    iOsTaskMessageRef.add(newConfig);
		    return newConfig; 
		 }
/**
 * Target of the resource reference at index.
 */
public Identifiable getOsTaskResourceRef(int index) 
 		{ 
 			return iOsTaskResourceRef.get(index).getValue(); 
 		}
public ReferenceValue getOsTaskResourceRefReference(int index) 
		{ 
			return iOsTaskResourceRef.get(index); 
		}
/**
 * Same list as getOsTaskResourceRef().
 */
public List<ReferenceValue> getOsTaskResourceRefReferences() 
		{ 
			return iOsTaskResourceRef;
		}
/**
 * Changes the target of an existing entry only.
 */
public void setOsTaskResourceRef(int index, Identifiable v)  
	    {
	    	iOsTaskResourceRef.get(index).setValue(v); 
	    }
/**
 * Removes the resource reference at index from both the list and the container.
 */
public void removeOsTaskResourceRef(int index) 
	    {
	    	ReferenceValue old = iOsTaskResourceRef.remove(index);
	    	cOsTask.getReferenceValues().remove(old);
	    }
public List<ReferenceValue> getOsTaskResourceRef() 
		{ 
			return iOsTaskResourceRef;
		}
/**
 * Creates and appends a new OsTaskResourceRef value with no target.
 */
public ReferenceValue addOsTaskResourceRef() 
		{
		    ReferenceValue newConfig = Autosar21Factory.eINSTANCE.createReferenceValue();
		    ConfigReference cr = gce.findConfigReference(cOsTask.getDefinition().getReferences(),"OsTaskResourceRef");
		    newConfig.setDefinition(cr);
		    cOsTask.getReferenceValues().add(newConfig);
		    iOsTaskResourceRef.add(newConfig);
		    return newConfig; 
		 }
/**
 * Wraps one OsTaskAutostart subcontainer of a task and its list of app-mode references.
 */
public static class OsTaskAutostart extends GCEClass
	    {
	 		
	        private Container cOsTaskAutostart;
	        private OsTask iParent;
	 		
	        /**
	         * Multi-valued reference; each entry is one app-mode reference.
	         */
	        private  List<ReferenceValue>  iOsTaskAppModeRef;
	 		
			/**
			 * Equality by wrapped container.
			 */
			@Override
			public boolean equals(Object o) 
			{
				if (o instanceof OsTaskAutostart)
				    return cOsTaskAutostart.equals(((OsTaskAutostart)o).cOsTaskAutostart);
				return false;
			}
			
			@Override
			public int hashCode() 
			{
				return cOsTaskAutostart.hashCode();
			}
	 		
	        /**
	         * No subcontainers, so a new empty list.
	         */
	        public List<GCEClass> getContainers() {
	        List<GCEClass> result = new ArrayList<GCEClass>();
	        return result;
	        }
	        
	        @Override
	        public Container getContainer() {
	        return cOsTaskAutostart;
	        }
	        
	        /**
	         * md is the task container; one wrapper per matching subcontainer.
	         */
	        private static List<OsTaskAutostart> createFrom(Container md, OsTask parent)
	        {
	        	List<OsTaskAutostart> ilst = new ArrayList<OsTaskAutostart>();
	    		List<Container> lst = gce.findContainers(md, "OsTaskAutostart");
	    		for(Container c : lst)
	    		{
	    			OsTaskAutostart obj = new OsTaskAutostart();
	    			obj.initialize(c,parent);
	    			ilst.add(obj);
	    		}
	    		return ilst;
	            }
	 		
			/**
			 * Copies the autostart container, renames it and appends its wrapper to the owning
			 * task's autostart list.
			 */
			public OsTaskAutostart duplicate() 
			{
	    		Container newContainer = gce.copyContainer(getContainer());
	    		int nb = 0;
	    		// Subcontainers of a task are counted in their owning task container.
	    		if (getContainer().getContainer() == null)
	    			nb = getContainer().getModuleConfiguration().getContainers().size();
	    		else
	    			nb = getContainer().getContainer().getSubContainers().size();
	    		// Example: Start under a task with 3 subcontainers after the copy becomes Start3.
	    		newContainer.setShortName(newContainer.getShortName() + nb);
				OsTaskAutostart newOsTaskAutostart = new OsTaskAutostart();
	    		newOsTaskAutostart.initialize(newContainer, this.getParent());
	            this.getParent().getOsTaskAutostart().add(newOsTaskAutostart);
	            
	            return newOsTaskAutostart;
	        }	        
	        
	        /**
	         * Detaches the container, then removes the first equal wrapper from the task's
	         * autostart list.
	         */
	        public OsTaskAutostart remove()
	        {
	        	if (getContainer().getContainer() == null)
	        		getContainer().getModuleConfiguration().getContainers().remove(getContainer());
	        	else
	        		getContainer().getContainer().getSubContainers().remove(getContainer());
	        	iParent.getOsTaskAutostart().remove(this);
	        	return this;
	        }
	 		
	        private void initialize(Container c, OsTask parent) 
	        {
	        	cOsTaskAutostart = c;
		        iParent = parent;
		        // Collects every OsTaskAppModeRef of the subcontainer; an autostart with none gets
		        // an empty list.
		        iOsTaskAppModeRef = gce.findReferenceParameters(c, "OsTaskAppModeRef");
	        }
	 		
	 		public OsTask getParent() 
	 		{ 
	 			return iParent;
	 		} 		
		    /**
		     * Target of the app-mode reference at index.
		     */
		    public Identifiable getOsTaskAppModeRef(int index) 
		    {
		        return iOsTaskAppModeRef.get(index).getValue();
		    }
		    public ReferenceValue getOsTaskAppModeRefReference(int index) 
		    {
		        return iOsTaskAppModeRef.get(index);
		    }
		    /**
		     * Same list as getOsTaskAppModeRef().
		     */
		    public List<ReferenceValue> getOsTaskAppModeRefReferences() 
		    {
		        return iOsTaskAppModeRef;
		    }
		    /**
		     * Changes the target of an existing entry only.
		     */
		    public void setOsTaskAppModeRef(int index, Identifiable v) 
		    {
		        iOsTaskAppModeRef.get(index).setValue(v);
		    }
	 		
	 		/**
	 		 * Removes by index from the list, then the same object from the autostart container's
	 		 * reference values.
	 		 */
	 		public void removeOsTaskAppModeRef(int index) 
		    {
		    	ReferenceValue old = iOsTaskAppModeRef.remove(index);
		    	cOsTaskAutostart.getReferenceValues().remove(old);
		    }
		    public List<ReferenceValue> getOsTaskAppModeRef() 
		    {
		        return iOsTaskAppModeRef;
		    }
			/**
			 * Creates a ReferenceValue linked to the OsTaskAppModeRef definition and appends it to
			 * the container and the list.
			 */
			public ReferenceValue addOsTaskAppModeRef() 
			{
			    ReferenceValue newConfig = Autosar21Factory.eINSTANCE.createReferenceValue();
			    // The definition is looked up by name among the references of this autostart
			    // container's definition.
			    ConfigReference cr = gce.findConfigReference(cOsTaskAutostart.getDefinition().getReferences(),"OsTaskAppModeRef");
			    newConfig.setDefinition(cr);
			    cOsTaskAutostart.getReferenceValues().add(newConfig);
			    iOsTaskAppModeRef.add(newConfig);
			    return newConfig; 
			 }
	 		
	    }
/**
 * Wraps one OsTaskInterruptLock subcontainer and its two float lock times.
 */
public static class OsTaskInterruptLock extends GCEClass
	    {
	 		
	        private Container cOsTaskInterruptLock;
	        private OsTask iParent;
	 		
	        /**
	         * Single float parameters looked up by exact name in initialize.
	         */
	        private FloatValue iOsTaskAllInterruptLocktime;
	        private FloatValue iOsTaskInterruptLockTime;
	 		
			@Override
			public boolean equals(Object o) 
			{
				if (o instanceof OsTaskInterruptLock)
				    return cOsTaskInterruptLock.equals(((OsTaskInterruptLock)o).cOsTaskInterruptLock);
				return false;
			}
			
			@Override
			public int hashCode() 
			{
				return cOsTaskInterruptLock.hashCode();
			}
	 		
	        /**
	         * No subcontainers, so a new empty list.
	         */
	        public List<GCEClass> getContainers() {
	        List<GCEClass> result = new ArrayList<GCEClass>();
	        return result;
	        }
	        
	        @Override
	        public Container getContainer() {
	        return cOsTaskInterruptLock;
	        }
	        
	        /**
	         * md is the task container; one wrapper per matching subcontainer.
	         */
	        private static List<OsTaskInterruptLock> createFrom(Container md, OsTask parent)
	        {
	        	List<OsTaskInterruptLock> ilst = new ArrayList<OsTaskInterruptLock>();
	    		List<Container> lst = gce.findContainers(md, "OsTaskInterruptLock");
	    		for(Container c : lst)
	    		{
	    			OsTaskInterruptLock obj = new OsTaskInterruptLock();
	    			obj.initialize(c,parent);
	    			ilst.add(obj);
	    		}
	    		return ilst;
	            }
	 		
			/**
			 * Renames the copy with the owning task's subcontainer count after the copy and
			 * appends it to the task's interrupt-lock list.
			 */
			public OsTaskInterruptLock duplicate() 
			{
	    		Container newContainer = gce.copyContainer(getContainer());
	    		int nb = 0;
	    		if (getContainer().getContainer() == null)
	    			nb = getContainer().getModuleConfiguration().getContainers().size();
	    		else
	    			nb = getContainer().getContainer().getSubContainers().size();
	    		newContainer.setShortName(newContainer.getShortName() + nb);
				OsTaskInterruptLock newOsTaskInterruptLock = new OsTaskInterruptLock();
	    		newOsTaskInterruptLock.initialize(newContainer, this.getParent());
	            this.getParent().getOsTaskInterruptLock().add(newOsTaskInterruptLock);
	            
	            return newOsTaskInterruptLock;
	        }	        
	        
	        /**
	         * Detaches the container, then removes the first equal wrapper from the task's list.
	         */
	        public OsTaskInterruptLock remove()
	        {
	        	if (getContainer().getContainer() == null)
	        		getContainer().getModuleConfiguration().getContainers().remove(getContainer());
	        	else
	        		getContainer().getContainer().getSubContainers().remove(getContainer());
	        	iParent.getOsTaskInterruptLock().remove(this);
	        	return this;
	        }
	 		
	        /**
	         * Two float lookups by name.
	         */
	        private void initialize(Container c, OsTask parent) 
	        {
	        	cOsTaskInterruptLock = c;
		        iParent = parent;
		        iOsTaskAllInterruptLocktime = gce.findFloatParameter(c, "OsTaskAllInterruptLocktime");
		        iOsTaskInterruptLockTime = gce.findFloatParameter(c, "OsTaskInterruptLockTime");
	        }
	 		
	 		public OsTask getParent() 
	 		{ 
	 			return iParent;
	 		} 		
		    /**
		     * Returns null when unset, else the time as a double.
		     */
		    public Double getOsTaskAllInterruptLocktime()
		    {
		        if (iOsTaskAllInterruptLocktime.getValue() == null) return null;
		        return iOsTaskAllInterruptLocktime.getValue().doubleValue();
		    }
		    public FloatValue getOsTaskAllInterruptLocktimeParameter()
		    {
		        return iOsTaskAllInterruptLocktime;
		    }
		    /**
		     * Stores the Double in the model value object.
		     */
		    public void setOsTaskAllInterruptLocktime(Double v)
		    {
		    	iOsTaskAllInterruptLocktime.setValue(v);
		    }
            
		    /**
		     * Same null-or-double pattern as getOsTaskAllInterruptLocktime.
		     */
		    public Double getOsTaskInterruptLockTime()
		    {
		        if (iOsTaskInterruptLockTime.getValue() == null) return null;
		        return iOsTaskInterruptLockTime.getValue().doubleValue();
		    }
		    public FloatValue getOsTaskInterruptLockTimeParameter()
		    {
		        return iOsTaskInterruptLockTime;
		    }
		    /**
		     * Stores the Double in the model value object.
		     */
		    public void setOsTaskInterruptLockTime(Double v)
		    {
		    	iOsTaskInterruptLockTime.setValue(v);
		    }
            
	    }
/**
 * Wraps one OsTaskResourceLock subcontainer: a float lock time and a single resource reference.
 */
public static class OsTaskResourceLock extends GCEClass
	    {
	 		
	        private Container cOsTaskResourceLock;
	        private OsTask iParent;
	 		
	        /**
	         * Single float parameter and single reference, looked up by name in initialize.
	         */
	        private FloatValue iOsTaskResourceLockTime;
	        private ReferenceValue iOsTaskResourceLockResourceRef;
	 		
			@Override
			public boolean equals(Object o) 
			{
				if (o instanceof OsTaskResourceLock)
				    return cOsTaskResourceLock.equals(((OsTaskResourceLock)o).cOsTaskResourceLock);
				return false;
			}
			
			@Override
			public int hashCode() 
			{
				return cOsTaskResourceLock.hashCode();
			}
	 		
	        /**
	         * No subcontainers, so a new empty list.
	         */
	        public List<GCEClass> getContainers() {
	        List<GCEClass> result = new ArrayList<GCEClass>();
	        return result;
	        }
	        
	        @Override
	        public Container getContainer() {
	        return cOsTaskResourceLock;
	        }
	        
	        /**
	         * md is the task container; one wrapper per matching subcontainer.
	         */
	        private static List<OsTaskResourceLock> createFrom(Container md, OsTask parent)
	        {
	        	List<OsTaskResourceLock> ilst = new ArrayList<OsTaskResourceLock>();
	    		List<Container> lst = gce.findContainers(md, "OsTaskResourceLock");
	    		for(Container c : lst)
	    		{
	    			OsTaskResourceLock obj = new OsTaskResourceLock();
	    			obj.initialize(c,parent);
	    			ilst.add(obj);
	    		}
	    		return ilst;
	            }
	 		
			/**
			 * Renames the copy with the owning task's subcontainer count after the copy and
			 * appends it to the task's resource-lock list.
			 */
			public OsTaskResourceLock duplicate() 
			{
	    		Container newContainer = gce.copyContainer(getContainer());
	    		int nb = 0;
	    		if (getContainer().getContainer() == null)
	    			nb = getContainer().getModuleConfiguration().getContainers().size();
	    		else
	    			nb = getContainer().getContainer().getSubContainers().size();
	    		newContainer.setShortName(newContainer.getShortName() + nb);
				OsTaskResourceLock newOsTaskResourceLock = new OsTaskResourceLock();
	    		newOsTaskResourceLock.initialize(newContainer, this.getParent());
	            this.getParent().getOsTaskResourceLock().add(newOsTaskResourceLock);
	            
	            return newOsTaskResourceLock;
	        }	        
	        
	        /**
	         * Detaches the container, then removes the first equal wrapper from the task's
	         * resource-lock list.
	         */
	        public OsTaskResourceLock remove()
	        {
	        	if (getContainer().getContainer() == null)
	        		getContainer().getModuleConfiguration().getContainers().remove(getContainer());
	        	else
	        		getContainer().getContainer().getSubContainers().remove(getContainer());
	        	iParent.getOsTaskResourceLock().remove(this);
	        	return this;
	        }
	 		
	        /**
	         * One float and one reference lookup by name.
	         */
	        private void initialize(Container c, OsTask parent) 
	        {
	        	cOsTaskResourceLock = c;
		        iParent = parent;
		        iOsTaskResourceLockTime = gce.findFloatParameter(c, "OsTaskResourceLockTime");
		        iOsTaskResourceLockResourceRef = gce.findReferenceParameter(c, "OsTaskResourceLockResourceRef");
	        }
	 		
	 		public OsTask getParent() 
	 		{ 
	 			return iParent;
	 		} 		
		    /**
		     * Returns null when unset, else the lock time as a double.
		     */
		    public Double getOsTaskResourceLockTime()
		    {
		        if (iOsTaskResourceLockTime.getValue() == null) return null;
		        return iOsTaskResourceLockTime.getValue().doubleValue();
		    }
		    public FloatValue getOsTaskResourceLockTimeParameter()
		    {
		        return iOsTaskResourceLockTime;
		    }
		    /**
		     * Stores the Double in the model value object.
		     */
		    public void setOsTaskResourceLockTime(Double v)
		    {
		    	iOsTaskResourceLockTime.setValue(v);
		    }
            
		    /**
		     * Returns the element the resource reference points to.
		     */
		    public Identifiable getOsTaskResourceLockResourceRef()
		    {
		        return iOsTaskResourceLockResourceRef.getValue();
		    }
		    public ReferenceValue getOsTaskResourceLockResourceRefReference()
		    {
		        return iOsTaskResourceLockResourceRef;
		    }
		    /**
		     * Replaces the target of the resource reference.
		     */
		    public void setOsTaskResourceLockResourceRef(Identifiable v)
		    {
		    	iOsTaskResourceLockResourceRef.setValue(v);
		    }
            
	    }
	}
}
