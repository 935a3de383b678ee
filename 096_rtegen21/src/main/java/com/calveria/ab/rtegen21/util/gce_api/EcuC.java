package com.calveria.ab.rtegen21.util.gce_api;

import autosar21.ecucdescription.Container;
import autosar21.ecucdescription.InstanceReferenceValue;
import autosar21.ecucdescription.IntegerValue;
import autosar21.ecucdescription.ModuleConfiguration;
import autosar21.ecucdescription.ParameterValue;
import autosar21.ecucparameterdef.ConfigParameter;
import autosar21.genericstructure.infrastructure.autosar.ARPackage;
import autosar21.genericstructure.infrastructure.identifiable.Identifiable;
import autosar21.util.Autosar21Factory;

import com.calveria.ab.gce21.bswconfigapigen.java.GCE;
import com.calveria.ab.gce21.bswconfigapigen.java.GCEClass;

import java.lang.ref.WeakReference;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

/**
 * This class is used to avoid beginner mistakes when accessing the simple GCE API of EcuC.
 * It proposes easy read and create methods for all Containers, SubContainers, and Parameters or ReferenceParameters.
 */
public class EcuC extends com.calveria.ab.gce21.bswconfigapigen.java.GCEClass
{

	/**
	 * One shared GCE instance serves every wrapper in this file.
	 */
	static GCE gce=new GCE();
	private ModuleConfiguration cEcuC;
	/**
	 * Wrappers of the module's PduCollection containers, filled by initialize.
	 */
	private java.util.List<PduCollection> iPduCollection;

	/**
	 * Returns a new list, so changing it does not change the PduCollection list.
	 */
	public java.util.List<?extends GCEClass>  getContainers()
	{
		java.util.List<GCEClass> result=new java.util.ArrayList<GCEClass>();
		result.addAll(iPduCollection);
		return result;
	}

	/**
	 * Returns the cached wrapper for mc while it is still reachable; otherwise builds and caches a
	 * new one.
	 */
	public static EcuC from(ModuleConfiguration mc)
	{
		WeakReference<EcuC> w=apiMap.get(mc);
		if (w!=null)
		{
			EcuC	obj=w.get();
			if (obj!=null)
				return obj;
		}
		EcuC obj=new EcuC();
		obj.cEcuC=mc;
		obj.initialize();
		apiMap.put(mc,new WeakReference<EcuC> (obj));
		return obj;
	}

	/**
	 * Weak keys and weak values: the cache keeps neither the model element nor the wrapper alive.
	 */
	private static WeakHashMap<ModuleConfiguration, WeakReference<EcuC>> apiMap=new WeakHashMap<ModuleConfiguration, WeakReference<EcuC>>();

	/**
	 * Not cached: each call builds a fresh wrapper over the module found in arp, though equals
	 * still matches wrappers of the same module.
	 */
	public static EcuC from(ARPackage arp)
	{
		EcuC obj=new EcuC();
		obj.cEcuC=gce.findModule(arp, "EcuC");		
		obj.initialize();
		return obj;
	}

	private EcuC()
	{
		// The empty constructor only exists to enforce correct use of static construct "from" method
	}

	/**
	 * constructor to create a EcuC into arp
	 */
	public EcuC(ARPackage arp)
	{
		// Creates a new module in arp, unlike from, which wraps an existing one.
		ModuleConfiguration mc=gce.addModule(arp,getClass());
		cEcuC=mc;
		initialize();
	}

	public ModuleConfiguration getModuleConfiguration()
	{
		return cEcuC;
	}

	/**
	* This class overrides the equals method, so that two objects poiting to the same underlying ModuleConfiguration
	* can be tested as equal, and can be used to find the element using java Collections.
	*/
	@Override 
	public boolean equals(Object o)
	{
		if (o instanceof EcuC)
			return cEcuC.equals(((EcuC)o).cEcuC);
		return false;
	}

	/**
	* This class overrides the hashCode method, so that two objects poiting to the same underlying ModuleConfiguration
	* can be tested as equal, and can be used to find the element using java Collections.
	*/
	@Override
	public int hashCode()
	{
		// cEcuC must be set before the wrapper is hashed or compared.
		return cEcuC.hashCode();
	}

	private void initialize()
	{
		this.iPduCollection=PduCollection.createFrom(cEcuC,this);
	}

	public java.util.List<PduCollection> getPduCollection()
	{
		return iPduCollection;
	}

	/**
	 * Adds the container to the model and its wrapper to the list, keeping both in step.
	 */
	public PduCollection addPduCollection()
	{
		Container cont=gce.addContainer(cEcuC, "PduCollection");
		PduCollection obj=new PduCollection();
		this.iPduCollection.add(obj);
		obj.cPduCollection=cont;
		obj.initialize(cont,this);
		return obj;
	}

	public void removePduCollection(int index)
	{
		// A bad index throws from the list before the model is touched.
		Container old=this.iPduCollection.remove(index).getContainer();
		this.cEcuC.getContainers().remove(old);
	}

	/**
	 * Wraps one PduCollection container and the Pdu wrappers built from its sub-containers.
	 */
	public static class PduCollection extends com.calveria.ab.gce21.bswconfigapigen.java.GCEClass
	{

		private Container cPduCollection;
		private EcuC iParent;
		private java.util.List<Pdu> iPdu;

		/**
		* This class overrides the equals method, so that two objects poiting to the same underlying Container
		* can be tested as equal, and can be used to find the element using java Collections.
		*/
		@Override 
		public boolean equals(Object o)
		{
		if (o instanceof PduCollection)
			return this.cPduCollection.equals(((PduCollection)o).cPduCollection);
		return false;
		}

		/**
		* This class overrides the hashCode method, so that two objects poiting to the same underlying Container
		* can be tested as equal, and can be used to find the element using java Collections.
		*/
		@Override
		public int hashCode()
		{
			return this.cPduCollection.hashCode();
		}

		public java.util.List<GCEClass>  getContainers()
		{
			java.util.List<GCEClass> result=new java.util.ArrayList<GCEClass>();
			result.addAll(iPdu);
			return result;
		}

		public Container getContainer()
		{
			return this.cPduCollection;
		}

		/**
		 * Builds one wrapper per PduCollection container found in md; the list is empty when there
		 * are none.
		 */
		private  static java.util.List<PduCollection> createFrom(ModuleConfiguration md,EcuC parent)
		{
			java.util.List<PduCollection> ilst=new ArrayList<PduCollection>();
			java.util.List<Container> lst=gce.findContainers(md,"PduCollection");
			for (Container c:lst)
			{
			PduCollection obj=new PduCollection();
			obj.initialize(c,parent);
			ilst.add(obj);
			}
			return ilst;
		}

		/**
		 * Copies the container and renames the copy by appending the sibling count; for example,
		 * with 3 siblings a copy of "P" becomes "P3".
		 */
		public PduCollection duplicate()
		{
			Container newContainer;
			int nb=0;
			newContainer=EcuC.gce.copyContainer(this.getContainer());
			// A container with no parent container is top-level, so its siblings are the module's
			// containers.
			if (this.getContainer().getContainer()==null)
			{
				nb=this.getContainer().getModuleConfiguration().getContainers().size();
			}
			else
			{
				nb=this.getContainer().getContainer().getSubContainers().size();
			}
			newContainer.setShortName(newContainer.getShortName()+nb);
			PduCollection newPduCollection=new PduCollection();
			newPduCollection.initialize(newContainer, this.getParent());
			// Only the wrapper list is updated here; nothing in this method adds the copy to the
			// model.
			this.getParent().getPduCollection().add(newPduCollection);
			return newPduCollection;
		}

		/**
		 * Detaches the container from its owner in the model, then drops this wrapper from the
		 * parent's list. Equality on the container lets List.remove find it.
		 */
		public PduCollection remove()
		{
			if (this.getContainer().getContainer()==null)
			{
				this.getContainer().getModuleConfiguration().getContainers().remove(this.getContainer());
			}
			else
			{
				this.getContainer().getContainer().getSubContainers().remove(this.getContainer());
			}
			this.iParent.getPduCollection().remove(this);
			return this;
		}

		private void initialize(Container c, EcuC parent)
		{
			this.cPduCollection=c;
			this.iParent=parent;
			iPdu=Pdu.createFrom(c,this);
		}

		public EcuC getParent()
		{
			return iParent;
		}

		public java.util.List<Pdu> getPdu()
		{
			return iPdu;
		}

		/**
		 * Same pattern as addPduCollection, one level down.
		 */
		public Pdu addPdu()
		{
			Container cont=EcuC.gce.addContainer(this.cPduCollection, "Pdu");
			Pdu obj=new Pdu();
			this.iPdu.add(obj);
			obj.cPdu=cont;
			obj.initialize(cont,this);
			return obj;
		}

		public void removePdu(int index)
		{
			// A bad index throws before the model is touched.
			Container old=this.iPdu.remove(index).getContainer();
			this.cPduCollection.getSubContainers().remove(old);
		}

		/**
		 * Wraps one Pdu container and its SystemTemplateRelation sub-containers.
		 */
		public static class Pdu extends com.calveria.ab.gce21.bswconfigapigen.java.GCEClass
		{

			private Container cPdu;
			private PduCollection iParent;
			private java.util.List<SystemTemplateRelation> iSystemTemplateRelation;

			/**
			* This class overrides the equals method, so that two objects poiting to the same underlying Container
			* can be tested as equal, and can be used to find the element using java Collections.
			*/
			@Override 
			public boolean equals(Object o)
			{
			if (o instanceof Pdu)
				return this.cPdu.equals(((Pdu)o).cPdu);
			return false;
			}

			/**
			* This class overrides the hashCode method, so that two objects poiting to the same underlying Container
			* can be tested as equal, and can be used to find the element using java Collections.
			*/
			@Override
			public int hashCode()
			{
				return this.cPdu.hashCode();
			}

			public java.util.List<GCEClass>  getContainers()
			{
				java.util.List<GCEClass> result=new java.util.ArrayList<GCEClass>();
				result.addAll(iSystemTemplateRelation);
				return result;
			}

			public Container getContainer()
			{
				return this.cPdu;
			}

			private  static java.util.List<Pdu> createFrom(Container md,PduCollection parent)
			{
				java.util.List<Pdu> ilst=new ArrayList<Pdu>();
				java.util.List<Container> lst=gce.findContainers(md,"Pdu");
				for (Container c:lst)
				{
				Pdu obj=new Pdu();
				obj.initialize(c,parent);
				ilst.add(obj);
				}
				return ilst;
			}

			/**
			 * Same naming rule as PduCollection.duplicate: the sibling count is appended to the
			 * copy's short name.
			 */
			public Pdu duplicate()
			{
				Container newContainer;
				int nb=0;
				newContainer=EcuC.gce.copyContainer(this.getContainer());
				if (this.getContainer().getContainer()==null)
				{
					nb=this.getContainer().getModuleConfiguration().getContainers().size();
				}
				else
				{
					nb=this.getContainer().getContainer().getSubContainers().size();
				}
				newContainer.setShortName(newContainer.getShortName()+nb);
				Pdu newPdu=new Pdu();
				newPdu.initialize(newContainer, this.getParent());
				this.getParent().getPdu().add(newPdu);
				return newPdu;
			}

			/**
			 * Same removal order as PduCollection.remove: the model first, then the parent's
			 * wrapper list.
			 */
			public Pdu remove()
			{
				if (this.getContainer().getContainer()==null)
				{
					this.getContainer().getModuleConfiguration().getContainers().remove(this.getContainer());
				}
				else
				{
					this.getContainer().getContainer().getSubContainers().remove(this.getContainer());
				}
				this.iParent.getPdu().remove(this);
				return this;
			}

			private void initialize(Container c, PduCollection parent)
			{
				this.cPdu=c;
				this.iParent=parent;
				iSystemTemplateRelation=SystemTemplateRelation.createFrom(c,this);
			}

			public PduCollection getParent()
			{
				return iParent;
			}

			public java.util.List<SystemTemplateRelation> getSystemTemplateRelation()
			{
				return iSystemTemplateRelation;
			}

			public SystemTemplateRelation addSystemTemplateRelation()
			{
				Container cont=EcuC.gce.addContainer(this.cPdu, "SystemTemplateRelation");
				SystemTemplateRelation obj=new SystemTemplateRelation();
				this.iSystemTemplateRelation.add(obj);
				obj.cSystemTemplateRelation=cont;
				obj.initialize(cont,this);
				return obj;
			}

			public void removeSystemTemplateRelation(int index)
			{
				Container old=this.iSystemTemplateRelation.remove(index).getContainer();
				this.cPdu.getSubContainers().remove(old);
			}

			/**
			 * Leaf wrapper holding the FrameOffset values and the FrameInstanceRef parameter; it
			 * has no sub-containers.
			 */
			public static class SystemTemplateRelation extends com.calveria.ab.gce21.bswconfigapigen.java.GCEClass
			{

				private Container cSystemTemplateRelation;
				private Pdu iParent;
				private java.util.List<IntegerValue> iFrameOffset;
				private InstanceReferenceValue iFrameInstanceRef;

				/**
				* This class overrides the equals method, so that two objects poiting to the same underlying Container
				* can be tested as equal, and can be used to find the element using java Collections.
				*/
				@Override 
				public boolean equals(Object o)
				{
				if (o instanceof SystemTemplateRelation)
					return this.cSystemTemplateRelation.equals(((SystemTemplateRelation)o).cSystemTemplateRelation);
				return false;
				}

				/**
				* This class overrides the hashCode method, so that two objects poiting to the same underlying Container
				* can be tested as equal, and can be used to find the element using java Collections.
				*/
				@Override
				public int hashCode()
				{
					return this.cSystemTemplateRelation.hashCode();
				}

				public java.util.List<GCEClass>  getContainers()
				{
					java.util.List<GCEClass> result=new java.util.ArrayList<GCEClass>();
					// Always empty, since this level has no sub-containers.
					return result;
				}

				public Container getContainer()
				{
					return this.cSystemTemplateRelation;
				}

				private  static java.util.List<SystemTemplateRelation> createFrom(Container md,Pdu parent)
				{
					java.util.List<SystemTemplateRelation> ilst=new ArrayList<SystemTemplateRelation>();
					java.util.List<Container> lst=gce.findContainers(md,"SystemTemplateRelation");
					for (Container c:lst)
					{
					SystemTemplateRelation obj=new SystemTemplateRelation();
					obj.initialize(c,parent);
					ilst.add(obj);
					}
					return ilst;
				}

				public SystemTemplateRelation duplicate()
				{
					Container newContainer;
					int nb=0;
					newContainer=EcuC.gce.copyContainer(this.getContainer());
					if (this.getContainer().getContainer()==null)
					{
						nb=this.getContainer().getModuleConfiguration().getContainers().size();
					}
					else
					{
						nb=this.getContainer().getContainer().getSubContainers().size();
					}
					newContainer.setShortName(newContainer.getShortName()+nb);
					SystemTemplateRelation newSystemTemplateRelation=new SystemTemplateRelation();
					newSystemTemplateRelation.initialize(newContainer, this.getParent());
					this.getParent().getSystemTemplateRelation().add(newSystemTemplateRelation);
					return newSystemTemplateRelation;
				}

				public SystemTemplateRelation remove()
				{
					if (this.getContainer().getContainer()==null)
					{
						this.getContainer().getModuleConfiguration().getContainers().remove(this.getContainer());
					}
					else
					{
						this.getContainer().getContainer().getSubContainers().remove(this.getContainer());
					}
					this.iParent.getSystemTemplateRelation().remove(this);
					return this;
				}

				private void initialize(Container c, Pdu parent)
				{
					this.cSystemTemplateRelation=c;
					this.iParent=parent;
					// Parameters are read once here; later changes must go through the add and
					// remove methods below to stay in step with the model.
					this.iFrameOffset=EcuC.gce.findIntegerParameters(c,"FrameOffset");
					this.iFrameInstanceRef=EcuC.gce.findInstanceReferenceParameter(c,"FrameInstanceRef");
				}

				public Pdu getParent()
				{
					return iParent;
				}

				@Deprecated
				public Integer getFrameOffset(int index)
				{
					// Returns null for an unset value; intValue keeps only the low 32 bits of a
					// larger BigInteger.
					if (this.iFrameOffset.get(index).getValue()==null)
						return null;
					return this.iFrameOffset.get(index).getValue().intValue();
				}

				@Deprecated
				public IntegerValue getFrameOffsetParameter(int index)
				{
					return this.iFrameOffset.get(index);
				}

				public java.util.List<IntegerValue> getFrameOffset()
				{
					return this.iFrameOffset;
				}

				public void setFrameOffset(int index,BigInteger  v)
				{
					this.iFrameOffset.get(index).setValue(v);
				}

				public void removeFrameOffset(int index)
				{
					// Removes from the cached list first, then the same object from the
					// container's parameter values.
					ParameterValue old=this.iFrameOffset.remove(index);
					this.cSystemTemplateRelation.getParameterValues().remove(old);
				}

				public IntegerValue addFrameOffset()
				{
					// The new value takes its definition from the container's definition but has
					// no value, so getFrameOffset(index) returns null until it is set.
					IntegerValue newConfig=Autosar21Factory.eINSTANCE.createIntegerValue();
					ConfigParameter cp=EcuC.gce.findConfigParameter(this.cSystemTemplateRelation.getDefinition().getParameters(),"FrameOffset");
					newConfig.setDefinition(cp);
					this.cSystemTemplateRelation.getParameterValues().add(newConfig);
					this.iFrameOffset.add(newConfig);
					return newConfig;
				}

				public Identifiable getFrameInstanceRef()
				{
					// Null when the parameter holds no value object yet.
					if (this.iFrameInstanceRef.getValue()==null)
						return null;
					return this.iFrameInstanceRef.getValue().getValue();
				}

				public InstanceReferenceValue getFrameInstanceRefReference()
				{
					return this.iFrameInstanceRef;
				}

				public void setFrameInstanceRef(Identifiable  v)
				{
					// Creates the value object on the first set; later sets reuse it.
					if (this.iFrameInstanceRef.getValue()==null)
					{
						this.iFrameInstanceRef.setValue(Autosar21Factory.eINSTANCE.createInstanceReferenceValueValue());
					}
					this.iFrameInstanceRef.getValue().setValue(v);
				}
			}
		}
	}
}
