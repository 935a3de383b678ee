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

public class Os extends GCEClass {

	/*
	 * Container ModuleConfiguration: Os
	 */
	private ModuleConfiguration cOs;

	/**
	 * The order is fixed. Single sub-containers are added as returned by createFrom, and
	 * list-valued ones are flattened in place.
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
	 * Both key and value are weak. An Os holds its ModuleConfiguration strongly through cOs, so a
	 * strong value would keep its own key reachable and the entry would never be dropped.
	 */
	private static WeakHashMap<ModuleConfiguration, WeakReference<Os>> apiMap = 
			new WeakHashMap<ModuleConfiguration, WeakReference<Os>>();
	/**
	 * For the same configuration this returns the cached wrapper while it is still reachable. If
	 * the entry is missing or its WeakReference has been cleared, a new wrapper is built and
	 * replaces the entry.
	 */
	public static Os from(ModuleConfiguration mc) {
		WeakReference<Os> w = apiMap.get(mc);
		if (w!=null) {
			Os obj = w.get();
			if(obj!=null) {
				return obj;
			}
		}
		Os obj = new Os();
		obj.cOs = mc;
		obj.initialize();
		apiMap.put(mc, new WeakReference<Os>(obj));
		return obj;
	}
	static GCE gce = new GCE();
	/**
	 * Not cached: each call builds a fresh wrapper over the module named "Os" found in the
	 * package. Wrappers over the same module still compare equal, because equals uses cOs.
	 */
	public static Os from(ARPackage arp) {
		Os obj = new Os();
		obj.cOs = gce.findModule(arp,"Os");
		obj.initialize();
		return obj;
	}
	private Os() {
	}
	/**
	 * Adds a new Os module to the package rather than looking an existing one up.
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
	 * Identity follows the wrapped configuration. cOs must be non-null, or hashCode throws.
	 */
	@Override
	public boolean equals(Object o) {
		if (o instanceof Os) {
			return cOs.equals(((Os)o).cOs);
		}
		return false;
	}
	
	@Override
	public int hashCode() {
		return cOs.hashCode();
	}

	/*
	 * SubContainers are fields.
	 * SubContainers List are iList
	 */
	private CommonPublishedInformation iCommonPublishedInformation;
	private List<OsAlarm> iOsAlarm;
	private List<OsAppMode> iOsAppMode;
	private List<OsApplication> iOsApplication;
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
	 * Every child wrapper gets this Os as its parent, which the add, remove and duplicate paths
	 * rely on. Alarms are filtered here by the current OsAlarmAction choice.
	 */
	private void initialize() {

		iCommonPublishedInformation = CommonPublishedInformation.createFrom(cOs, this);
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
	 * Returns the live list. Adding to or removing from it directly does not change the model;
	 * addOsAlarm and removeOsAlarm change both.
	 */
	public List<OsAlarm> getOsAlarm() {
		return iOsAlarm;
	}
	/**
	 * The container is created in the model before the wrapper is initialized. The new alarm is
	 * also filtered by the current static OsAlarmAction choice.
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
	 * The index refers to the wrapper list. An out-of-range index throws before the model is
	 * changed. The container is then removed from the module's top-level containers, so the list
	 * and the model stay in step.
	 */
	public void removeOsAlarm(int index) {
		Container old = iOsAlarm.remove(index).getContainer();
		cOs.getContainers().remove(old);
	}
	public List<OsAppMode> getOsAppMode() {
		return iOsAppMode;
	}
	public OsAppMode addOsAppMode() {
		Container cont = gce.addContainer(cOs,"OsAppMode");
		OsAppMode obj = new OsAppMode();
		iOsAppMode.add(obj);
		obj.cOsAppMode = cont;
		obj.initialize(cont, this);
		return obj;
	}
	public void removeOsAppMode(int index) {
		Container old = iOsAppMode.remove(index).getContainer();
		cOs.getContainers().remove(old);
	}
	public List<OsApplication> getOsApplication() {
		return iOsApplication;
	}
	public OsApplication addOsApplication() {
		Container cont = gce.addContainer(cOs,"OsApplication");
		OsApplication obj = new OsApplication();
		iOsApplication.add(obj);
		obj.cOsApplication = cont;
		obj.initialize(cont, this);
		return obj;
	}
	public void removeOsApplication(int index) {
		Container old = iOsApplication.remove(index).getContainer();
		cOs.getContainers().remove(old);
	}
	public OsCom getOsCom() {
		return iOsCom;
	}
	public List<OsCounter> getOsCounter() {
		return iOsCounter;
	}
	public OsCounter addOsCounter() {
		Container cont = gce.addContainer(cOs,"OsCounter");
		OsCounter obj = new OsCounter();
		iOsCounter.add(obj);
		obj.cOsCounter = cont;
		obj.initialize(cont, this);
		return obj;
	}
	public void removeOsCounter(int index) {
		Container old = iOsCounter.remove(index).getContainer();
		cOs.getContainers().remove(old);
	}
	public List<OsEvent> getOsEvent() {
		return iOsEvent;
	}
	public OsEvent addOsEvent() {
		Container cont = gce.addContainer(cOs,"OsEvent");
		OsEvent obj = new OsEvent();
		iOsEvent.add(obj);
		obj.cOsEvent = cont;
		obj.initialize(cont, this);
		return obj;
	}
	public void removeOsEvent(int index) {
		Container old = iOsEvent.remove(index).getContainer();
		cOs.getContainers().remove(old);
	}
	public List<OsIsr> getOsIsr() {
		return iOsIsr;
	}
	public OsIsr addOsIsr() {
		Container cont = gce.addContainer(cOs,"OsIsr");
		OsIsr obj = new OsIsr();
		iOsIsr.add(obj);
		obj.cOsIsr = cont;
		obj.initialize(cont, this);
		return obj;
	}
	public void removeOsIsr(int index) {
		Container old = iOsIsr.remove(index).getContainer();
		cOs.getContainers().remove(old);
	}
	public List<OsMessage> getOsMessage() {
		return iOsMessage;
	}
	public OsMessage addOsMessage() {
		Container cont = gce.addContainer(cOs,"OsMessage");
		OsMessage obj = new OsMessage();
		iOsMessage.add(obj);
		obj.cOsMessage = cont;
		obj.initialize(cont, this);
		return obj;
	}
	public void removeOsMessage(int index) {
		Container old = iOsMessage.remove(index).getContainer();
		cOs.getContainers().remove(old);
	}
	public OsNm getOsNm() {
		return iOsNm;
	}
	public OsOS getOsOS() {
		return iOsOS;
	}
	public List<OsResource> getOsResource() {
		return iOsResource;
	}
	public OsResource addOsResource() {
		Container cont = gce.addContainer(cOs,"OsResource");
		OsResource obj = new OsResource();
		iOsResource.add(obj);
		obj.cOsResource = cont;
		obj.initialize(cont, this);
		return obj;
	}
	public void removeOsResource(int index) {
		Container old = iOsResource.remove(index).getContainer();
		cOs.getContainers().remove(old);
	}
	public List<OsScheduleTable> getOsScheduleTable() {
		return iOsScheduleTable;
	}
	public OsScheduleTable addOsScheduleTable() {
		Container cont = gce.addContainer(cOs,"OsScheduleTable");
		OsScheduleTable obj = new OsScheduleTable();
		iOsScheduleTable.add(obj);
		obj.cOsScheduleTable = cont;
		obj.initialize(cont, this);
		return obj;
	}
	public void removeOsScheduleTable(int index) {
		Container old = iOsScheduleTable.remove(index).getContainer();
		cOs.getContainers().remove(old);
	}
	public List<OsTask> getOsTask() {
		return iOsTask;
	}
	public OsTask addOsTask() {
		Container cont = gce.addContainer(cOs,"OsTask");
		OsTask obj = new OsTask();
		iOsTask.add(obj);
		obj.cOsTask = cont;
		obj.initialize(cont, this);
		return obj;
	}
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
		 * Always a new empty list, since this container has no sub-containers here.
		 */
		public List<GCEClass> getContainers() {
			List<GCEClass> result = new ArrayList<GCEClass>();
			return result;
		}

		@Override
		public Container getContainer() {
			return cCommonPublishedInformation;
		}

		private static CommonPublishedInformation createFrom(ModuleConfiguration md, Os parent) {
			CommonPublishedInformation obj = new CommonPublishedInformation();
			Container c = gce.findContainer(md,"CommonPublishedInformation");
			obj.initialize(c, parent);
			return obj;
		}
		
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
		 * Returns null when no value is set. intValue keeps only the low 32 bits, so 4294967297
		 * (2^32 + 1) reads as 1.
		 */
		public Integer getArMajorVersion() {
			if (iArMajorVersion.getValue()==null) return null;
			return iArMajorVersion.getValue().intValue();
		}
		public IntegerValue getArMajorVersionParameter() {
			return iArMajorVersion;
		}
		public void setArMajorVersion(BigInteger v) {
			iArMajorVersion.setValue(v);
		}

		/*
		 * Minor version number of AUTOSAR specification on which the appropriate
		 * implementation is based on.
		 */
		private IntegerValue iArMinorVersion;
		public Integer getArMinorVersion() {
			if (iArMinorVersion.getValue()==null) return null;
			return iArMinorVersion.getValue().intValue();
		}
		public IntegerValue getArMinorVersionParameter() {
			return iArMinorVersion;
		}
		public void setArMinorVersion(BigInteger v) {
			iArMinorVersion.setValue(v);
		}

		/*
		 * Patch level version number of AUTOSAR specification on which the appropriate
		 * implementation is based on.
		 */
		private IntegerValue iArPatchVersion;
		public Integer getArPatchVersion() {
			if (iArPatchVersion.getValue()==null) return null;
			return iArPatchVersion.getValue().intValue();
		}
		public IntegerValue getArPatchVersionParameter() {
			return iArPatchVersion;
		}
		public void setArPatchVersion(BigInteger v) {
			iArPatchVersion.setValue(v);
		}

		/*
		 * ModuleID of this module from Module List - Main.
		 */
		private IntegerValue iModuleId;
		public Integer getModuleId() {
			if (iModuleId.getValue()==null) return null;
			return iModuleId.getValue().intValue();
		}
		public IntegerValue getModuleIdParameter() {
			return iModuleId;
		}
		public void setModuleId(BigInteger v) {
			iModuleId.setValue(v);
		}

		/*
		 * Major software version number of the module implementation.
		 */
		private IntegerValue iSwMajorVersion;
		public Integer getSwMajorVersion() {
			if (iSwMajorVersion.getValue()==null) return null;
			return iSwMajorVersion.getValue().intValue();
		}
		public IntegerValue getSwMajorVersionParameter() {
			return iSwMajorVersion;
		}
		public void setSwMajorVersion(BigInteger v) {
			iSwMajorVersion.setValue(v);
		}

		/*
		 * Minor software version number of the module implementation.
		 */
		private IntegerValue iSwMinorVersion;
		public Integer getSwMinorVersion() {
			if (iSwMinorVersion.getValue()==null) return null;
			return iSwMinorVersion.getValue().intValue();
		}
		public IntegerValue getSwMinorVersionParameter() {
			return iSwMinorVersion;
		}
		public void setSwMinorVersion(BigInteger v) {
			iSwMinorVersion.setValue(v);
		}

		/*
		 * Patch level software version number of the module implementation.
		 */
		private IntegerValue iSwPatchVersion;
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

		/**
		 * Multi-valued parameter. Indices refer to this list, not to the container's parameter
		 * values, which also hold the other parameters.
		 */
		private List<StringValue> iVendorApiInfix;
		public List<StringValue> getVendorApiInfix() {
			return iVendorApiInfix;
		}
		@Deprecated
		public String getVendorApiInfix(int index) {
			return iVendorApiInfix.get(index).getValue();
		}
		@Deprecated
		public StringValue getVendorApiInfixParameter(int index) {
			return iVendorApiInfix.get(index);
		}
		public void setVendorApiInfix(int index, String v) {
			iVendorApiInfix.get(index).setValue(v);
		}
		/**
		 * Removes by index from this list, then removes that same object from the container's
		 * parameter values.
		 */
		public void removeVendorApiInfix(int index) {
			ParameterValue old = iVendorApiInfix.remove(index);
			cCommonPublishedInformation.getParameterValues().remove(old);
		}
		/**
		 * The value gets its definition from the container's definition. It is then appended to
		 * the model and to this list together, so that indices keep matching.
		 */
		public StringValue addVendorApiInfix() {
			StringValue newConfig = Autosar21Factory.eINSTANCE.createStringValue();
			ConfigParameter cp = gce.findConfigParameter(cCommonPublishedInformation.getDefinition().getParameters(), "VendorApiInfix");
			newConfig.setDefinition(cp);
			cCommonPublishedInformation.getParameterValues().add(newConfig);
			iVendorApiInfix.add(newConfig);
			return newConfig;
		}

		/*
		 * AUTOSAR vendorId
		 */
		private IntegerValue iVendorId;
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
	public static class OsAlarm extends GCEClass {

		/*
		 * Container OsAlarm
		 */
		private Container cOsAlarm;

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
		 * The order is fixed: the four action lists, then the autostart list.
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
		 * The copy is wrapped, filtered by the current OsAlarmAction choice in initialize, and
		 * appended to the parent's live alarm list.
		 */
		public OsAlarm duplicate(){
			Container newContainer = gce.copyContainer(getContainer());
			// The suffix is the number of sibling containers at the moment of copying. Siblings
			// are the module's top-level containers when the alarm has no parent container,
			// otherwise the parent's sub-containers. For example, a copy of "Alarm" with 3
			// siblings is named "Alarm3".
			int nb = 0;
			if (getContainer().getContainer()==null)
				nb = getContainer().getModuleConfiguration().getContainers().size();
			else nb = getContainer().getContainer().getSubContainers().size();
			newContainer.setShortName(newContainer.getShortName()+nb);

			OsAlarm newOsAlarm = new OsAlarm();
			newOsAlarm.initialize(newContainer,getParent());
			getParent().getOsAlarm().add(newOsAlarm);
			return newOsAlarm;
		}
		/**
		 * Detaches the container from wherever it sits, then drops this wrapper from the parent's
		 * list. That removal matches by equals, that is by container. The returned wrapper still
		 * holds the detached container.
		 */
		public OsAlarm remove() {
			if (getContainer().getContainer()==null)
				getContainer().getModuleConfiguration().getContainers().remove(getContainer());
			else getContainer().getContainer().getSubContainers().remove(getContainer());
			iParent.getOsAlarm().remove(this);
			return this;
		}


		/*
		 * Choice OsAlarmAction
		 */
		static int choiceOsAlarmAction = -1;
		public static void setOsAlarmActionToOsAlarmActivateTask()
		{
			choiceOsAlarmAction = 0;
		}
		public static void setOsAlarmActionToOsAlarmCallback()
		{
			choiceOsAlarmAction = 1;
		}
		public static void setOsAlarmActionToOsAlarmIncrementCounter()
		{
			choiceOsAlarmAction = 2;
		}
		public static void setOsAlarmActionToOsAlarmSetEvent()
		{
			choiceOsAlarmAction = 3;
		}
		public static void resetOsAlarmAction()
		{
			choiceOsAlarmAction = -1;
		}

		private void initialize(Container c, Os parent) {

			cOsAlarm = c;
			iParent = parent;

			iOsAlarmActivateTask = OsAlarmActivateTask.createFrom(c, this);
			// The choice is static, so it applies to every OsAlarm initialized after it is set, in
			// any Os. For any value other than -1, the sub-containers of the actions not chosen
			// are stripped here by calling the matching remove method at index 0 until the list is
			// empty. The loop ends only because each call shrinks the list. With -1, all four
			// action lists are kept as found.
			if (choiceOsAlarmAction!=0 && choiceOsAlarmAction!=-1) {
				while (iOsAlarmActivateTask.size()>0) {
					removeOsAlarmActivateTask(0);
				}
			}
			iOsAlarmCallback = OsAlarmCallback.createFrom(c, this);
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
			iOsAlarmAutostart = OsAlarmAutostart.createFrom(c, this);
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

	}

	public static class OsNm extends GCEClass {

		/*
		 * Container OsNm
		 */
		private Container cOsNm;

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
		
		public List<GCEClass> getContainers() {
			List<GCEClass> result = new ArrayList<GCEClass>();
			return result;
		}

		@Override
		public Container getContainer() {
			return cOsNm;
		}

		private static OsNm createFrom(ModuleConfiguration md, Os parent) {
			OsNm obj = new OsNm();
			Container c = gce.findContainer(md,"OsNm");
			obj.initialize(c, parent);
			return obj;
		}
		
		/**
		 * OsNm keeps only its container and parent; it exposes no parameters or sub-containers.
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
}
