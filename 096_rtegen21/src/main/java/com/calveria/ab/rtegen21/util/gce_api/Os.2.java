package com.calveria.ab.rtegen21.util.gce_api;

import autosar21.ecucdescription.Container;
import autosar21.ecucdescription.FloatValue;
import autosar21.ecucdescription.ReferenceValue;
import autosar21.ecucdescription.StringValue;
import autosar21.ecucparameterdef.ConfigReference;
import autosar21.genericstructure.infrastructure.identifiable.Identifiable;
import autosar21.util.Autosar21Factory;

import com.calveria.ab.gce21.bswconfigapigen.java.GCE;
import com.calveria.ab.gce21.bswconfigapigen.java.GCEClass;
import java.util.ArrayList;
import java.util.List;

public class Os extends GCEClass
{
	static GCE gce = new GCE();
	
	public static class OsAlarm extends GCEClass
	{
		private Container cOsAlarm;
		private List<OsAlarmActivateTask> 		iOsAlarmActivateTask;
		private List<OsAlarmCallback> 			iOsAlarmCallback;
		private List<OsAlarmIncrementCounter> 	iOsAlarmIncrementCounter;
		private List<OsAlarmSetEvent> 			iOsAlarmSetEvent;
		private List<OsAlarmAutostart> 	iOsAlarmAutostart;
		private ReferenceValue iOsAlarmCounterRef;
		
		public List<OsAlarmAutostart> getOsAlarmAutostart() { return iOsAlarmAutostart; } 
		
		/**
		 * Creates the model sub-container under this alarm and the wrapper that tracks it. The
		 * wrapper is added to this alarm's list, so later removal by index reaches the same
		 * container.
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
		 * The index is a position in the wrapper list, not in the container's sub-containers. An
		 * out-of-range index throws from List.remove before the model is touched. The model
		 * container found through the wrapper is then removed, so both stay in step.
		 */
		public void removeOsAlarmActivateTask(int index)
		{
			Container old = iOsAlarmActivateTask.remove(index).getContainer();
			cOsAlarm.getSubContainers().remove(old);
		}
		
		public OsAlarmCallback addOsAlarmCallback()
		{
			Container cont = gce.addContainer(cOsAlarm,"OsAlarmCallback");
			OsAlarmCallback obj = new OsAlarmCallback();
			iOsAlarmCallback.add(obj);
			obj.cOsAlarmCallback = cont;
			obj.initialize(cont,this);
			return obj;
		}
		
		public void removeOsAlarmCallback(int index)
		{
			Container old = iOsAlarmCallback.remove(index).getContainer();
			cOsAlarm.getSubContainers().remove(old);
		}
		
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
		
		public OsAlarmAutostart addOsAlarmAutostart()
		{
			Container cont = gce.addContainer(cOsAlarm,"OsAlarmAutostart");
			OsAlarmAutostart obj = new OsAlarmAutostart();
			iOsAlarmAutostart.add(obj);
			obj.cOsAlarmAutostart = cont;
			obj.initialize(cont,this);
			return obj;
		}
		
		public void removeOsAlarmAutostart(int index)
		{
			Container old = iOsAlarmAutostart.remove(index).getContainer();
			cOsAlarm.getSubContainers().remove(old);
		}
		
		/**
		 * Returns whatever the reference value currently points at. This follows the model, so
		 * changes made through getOsAlarmCounterRefReference() show here.
		 */
		public Identifiable getOsAlarmCounterRef()	
		{ 
			return iOsAlarmCounterRef.getValue();
		}
		public ReferenceValue getOsAlarmCounterRefReference()	
		{ 
			return iOsAlarmCounterRef;
		}
		public void setOsAlarmCounterRef(Identifiable v)	
		{ 
			iOsAlarmCounterRef.setValue(v);
		}


		
		public static class OsAlarmActivateTask extends GCEClass
		{
			private Container cOsAlarmActivateTask;
			private OsAlarm iParent;
			private ReferenceValue iOsAlarmActivateTaskRef;
			
			/**
			 * Two wrappers are equal exactly when they wrap the same container. remove() relies on
			 * this to find this entry in the parent's list even if the list holds a different
			 * wrapper object.
			 */
			public boolean equals(Object o)
			{
				if (o instanceof OsAlarmActivateTask)
				{
					return cOsAlarmActivateTask.equals(((OsAlarmActivateTask)o).cOsAlarmActivateTask);
				}
				return false;
			}
			
			/**
			 * Kept consistent with equals by hashing only the backing container.
			 */
			public int hashCode()
			{
				return cOsAlarmActivateTask.hashCode();
			}
			
			/**
			 * Leaf type with no sub-container wrappers, so this is always a new empty list.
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
			 * Builds one wrapper per OsAlarmActivateTask container found under md, in the order
			 * gce.findContainers returns them. No match gives an empty list.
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
			 * The copy's short name gets the original's sibling count as a suffix, taken from the
			 * original's parent container, or from the module configuration's top-level containers
			 * when there is no parent. For example, a short name "A" with 3 siblings becomes "A3".
			 * The new wrapper is appended to the parent's OsAlarmActivateTask list.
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
				newOsAlarmActivateTask.initialize(newContainer, this.getParent() );
				this.getParent().getOsAlarmActivateTask().add(newOsAlarmActivateTask); 				
				return newOsAlarmActivateTask;
			}
			
			/**
			 * Detaches the container from whichever owner holds it: the module configuration when
			 * there is no parent container, otherwise the parent's sub-containers. The wrapper is
			 * then dropped from the parent's list, which matches by equals, so by backing
			 * container. This is returned so the caller keeps the detached container.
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
			 * The reference is looked up by its definition name. The accessors below dereference
			 * it without a check, so they depend on this lookup having found it.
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
			 * Same naming rule as OsAlarmActivateTask.duplicate(): the original's short name plus
			 * its sibling count.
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
			 * Detaches from the module configuration or the parent container, then drops the
			 * wrapper by backing-container equality.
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

					
			
			public String getOsAlarmCallbackName()	
			{ 
				return iOsAlarmCallbackName.getValue();
			}
			public StringValue getOsAlarmCallbackNameParameter()	
			{ 
				return iOsAlarmCallbackName;
			}
			public void setOsAlarmCallbackName(String v)	
			{ 
				iOsAlarmCallbackName.setValue(v);
			}
		}
			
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
			 * Same naming rule as OsAlarmActivateTask.duplicate(): the original's short name plus
			 * its sibling count.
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
			 * Detaches from the module configuration or the parent container, then drops the
			 * wrapper by backing-container equality.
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

					
			
			public Identifiable getOsAlarmIncrementCounterRef()	
			{ 
				return iOsAlarmIncrementCounterRef.getValue();
			}
			public ReferenceValue getOsAlarmIncrementCounterRefReference()	
			{ 
				return iOsAlarmIncrementCounterRef;
			}
			public void setOsAlarmIncrementCounterRef(Identifiable v)	
			{ 
				iOsAlarmIncrementCounterRef.setValue(v);
			}
		}
			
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
			 * Same naming rule as OsAlarmActivateTask.duplicate(): the original's short name plus
			 * its sibling count.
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
			 * Detaches from the module configuration or the parent container, then drops the
			 * wrapper by backing-container equality.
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
			 * Both references are looked up by definition name. Each has its own getter and setter
			 * pair below.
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
			 * Same naming rule as OsAlarmActivateTask.duplicate(): the original's short name plus
			 * its sibling count.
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
			 * Detaches from the module configuration or the parent container, then drops the
			 * wrapper by backing-container equality.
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
			 * The two times are single float parameters. The application-mode reference is
			 * multi-valued, so every matching reference value is collected into a list.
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

					
			
			public Double getOsAlarmAlarmTime()	
			{ 
				// An unset value is returned as null rather than unboxed. Unboxing it would throw
				// a NullPointerException.
				if (iOsAlarmAlarmTime.getValue() == null)
					return null;
				return iOsAlarmAlarmTime.getValue().doubleValue();
			}
			public FloatValue getOsAlarmAlarmTimeParameter()	
			{ 
				return iOsAlarmAlarmTime;
			}
			public void setOsAlarmAlarmTime(Double v)	
			{ 
				iOsAlarmAlarmTime.setValue(v);
			}
			public Double getOsAlarmCycleTime()	
			{ 
				// Same null handling as getOsAlarmAlarmTime().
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
			 * The index is a list position; a value outside it throws IndexOutOfBoundsException.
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
			 * Returns the same live list as getOsAlarmAppModeRef().
			 */
			public List<ReferenceValue> getOsAlarmAppModeRefReferences()	
			{ 
				return iOsAlarmAppModeRef;
			}
			public void setOsAlarmAppModeRef(int index, Identifiable v)	
			{ 
				iOsAlarmAppModeRef.get(index).setValue(v);
			}
			/**
			 * Removes by position in the wrapper list, then removes that same ReferenceValue from
			 * the container, so the list and the model stay aligned.
			 */
			public void removeOsAlarmAppModeRef(int index)
			{
				ReferenceValue old = iOsAlarmAppModeRef.remove(index);
				cOsAlarmAutostart.getReferenceValues().remove(old);
			}
			/**
			 * Returns the live list, not a copy. Adding to or removing from it directly skips the
			 * container and breaks the alignment kept by add and remove.
			 */
			public List<ReferenceValue> getOsAlarmAppModeRef()	
			{ 
				return iOsAlarmAppModeRef;
			}
			/**
			 * The new value's definition is taken from the container definition's
			 * "OsAlarmAppModeRef" reference. It is added to the container first and then to the
			 * list, so indices match. It points at nothing until setOsAlarmAppModeRef is called.
			 */
			public ReferenceValue addOsAlarmAppModeRef()
			{ 
				ReferenceValue newConfig = 	Autosar21Factory.eINSTANCE.createReferenceValue();
				ConfigReference cr = gce.findConfigReference(cOsAlarmAutostart.getDefinition().getReferences(),"OsAlarmAppModeRef");
				newConfig.setDefinition(cr);
				cOsAlarmAutostart.getReferenceValues().add(newConfig);
				iOsAlarmAppModeRef.add(newConfig);
				return newConfig;
			}
		}
	}

	
}
