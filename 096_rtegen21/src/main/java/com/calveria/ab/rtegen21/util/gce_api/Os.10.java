package com.calveria.ab.rtegen21.util.gce_api;

import autosar21.ecucdescription.Container;
import autosar21.ecucdescription.FloatValue;
import autosar21.ecucdescription.ReferenceValue;
import autosar21.ecucparameterdef.ConfigReference;
import autosar21.genericstructure.infrastructure.identifiable.Identifiable;
import autosar21.util.Autosar21Factory;

import com.calveria.ab.gce21.bswconfigapigen.java.GCE;
import com.calveria.ab.gce21.bswconfigapigen.java.GCEClass;
import java.util.ArrayList;
import java.util.List;

public class Os extends GCEClass
{
	/**
	 * One GCE helper is shared by every wrapper in this file for container, parameter and
	 * definition lookups.
	 */
	static GCE gce = new GCE();
	public static class OsTask extends GCEClass
    {
 		
        private Container cOsTask;
        private List<ReferenceValue>  iOsTaskEventRef;
        private List<ReferenceValue>  iOsTaskMessageRef;
        private List<ReferenceValue>  iOsTaskResourceRef;
 		
		/**
		 * The new reference goes into both the container and the wrapper list, so indexes into
		 * iOsTaskEventRef keep matching what was added here.
		 */
		public ReferenceValue addOsTaskEventRef() 
		{
		    ReferenceValue newConfig = Autosar21Factory.eINSTANCE.createReferenceValue();
		    // The definition is looked up by name among the task definition's references, so the
		    // name must match that definition.
		    ConfigReference cr = gce.findConfigReference(cOsTask.getDefinition().getReferences(),"OsTaskEventRef");
		    newConfig.setDefinition(cr);
		    cOsTask.getReferenceValues().add(newConfig);
		    iOsTaskEventRef.add(newConfig);
		    return newConfig; 
		 }
 		
 		public Identifiable getOsTaskMessageRef(int index) 
 		{ 
 			return iOsTaskMessageRef.get(index).getValue(); 
 		} 
		public ReferenceValue getOsTaskMessageRefReference(int index) 
		{ 
			return iOsTaskMessageRef.get(index); 
		} 
		/**
		 * This returns the wrapper's own list, the same one getOsTaskMessageRef() returns. Adding
		 * to it directly does not touch the container.
		 */
		public List<ReferenceValue> getOsTaskMessageRefReferences() 
		{ 
			return iOsTaskMessageRef;
		} 
	    /**
	     * The index must be within the message reference list, or List.get throws.
	     */
	    public void setOsTaskMessageRef(int index, Identifiable v)  
	    {
	    	iOsTaskMessageRef.get(index).setValue(v); 
	    }
 		
 		/**
 		 * The index counts only message references in the wrapper list, not the container's mixed
 		 * reference values. The removed object is then taken out of the container by that same
 		 * object.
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
		public ReferenceValue addOsTaskMessageRef() 
		{
		    ReferenceValue newConfig = Autosar21Factory.eINSTANCE.createReferenceValue();
		    ConfigReference cr = gce.findConfigReference(cOsTask.getDefinition().getReferences(),"OsTaskMessageRef");
		    newConfig.setDefinition(cr);
		    cOsTask.getReferenceValues().add(newConfig);
		    iOsTaskMessageRef.add(newConfig);
		    return newConfig; 
		 }
 		
 		public Identifiable getOsTaskResourceRef(int index) 
 		{ 
 			return iOsTaskResourceRef.get(index).getValue(); 
 		} 
		public ReferenceValue getOsTaskResourceRefReference(int index) 
		{ 
			return iOsTaskResourceRef.get(index); 
		} 
		public List<ReferenceValue> getOsTaskResourceRefReferences() 
		{ 
			return iOsTaskResourceRef;
		} 
	    public void setOsTaskResourceRef(int index, Identifiable v)  
	    {
	    	iOsTaskResourceRef.get(index).setValue(v); 
	    }
 		
 		public void removeOsTaskResourceRef(int index) 
	    {
	    	ReferenceValue old = iOsTaskResourceRef.remove(index);
	    	cOsTask.getReferenceValues().remove(old);
	    }
	    public List<ReferenceValue> getOsTaskResourceRef() 
		{ 
			return iOsTaskResourceRef;
		} 
		public ReferenceValue addOsTaskResourceRef() 
		{
		    ReferenceValue newConfig = Autosar21Factory.eINSTANCE.createReferenceValue();
		    ConfigReference cr = gce.findConfigReference(cOsTask.getDefinition().getReferences(),"OsTaskResourceRef");
		    newConfig.setDefinition(cr);
		    cOsTask.getReferenceValues().add(newConfig);
		    iOsTaskResourceRef.add(newConfig);
		    return newConfig; 
		 }
		
		public static class OsTaskAutostart extends GCEClass
	    {
	 		
	        private Container cOsTaskAutostart;
	        private OsTask iParent;
	 		
	        private  List<ReferenceValue>  iOsTaskAppModeRef;
	 		
			/**
			 * Two wrappers are equal exactly when they wrap the same container, so list removal
			 * works even with a different wrapper instance.
			 */
			@Override
			public boolean equals(Object o) 
			{
				if (o instanceof OsTaskAutostart)
				    return cOsTaskAutostart.equals(((OsTaskAutostart)o).cOsTaskAutostart);
				return false;
			}
			
			/**
			 * The hash uses the same container as equals, which keeps the two consistent for
			 * hashed collections.
			 */
			@Override
			public int hashCode() 
			{
				return cOsTaskAutostart.hashCode();
			}
	 		
	        /**
	         * The list is always new and empty, since this container has no sub-container
	         * wrappers.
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
	         * Builds one wrapper per OsTaskAutostart container found under md, each bound to the
	         * given parent task. The result is empty when none is found.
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
	 		
			public OsTaskAutostart duplicate() 
			{
	    		Container newContainer = gce.copyContainer(getContainer());
	    		// The count comes from the module configuration's top-level containers when there
	    		// is no owning container, and from the owner's sub-containers otherwise.
	    		int nb = 0;
	    		if (getContainer().getContainer() == null)
	    			nb = getContainer().getModuleConfiguration().getContainers().size();
	    		else
	    			nb = getContainer().getContainer().getSubContainers().size();
	    		// The copy's short name gets the sibling count taken before the copy is attached,
	    		// so duplicating "Start" among 3 siblings gives "Start3".
	    		newContainer.setShortName(newContainer.getShortName() + nb);
				OsTaskAutostart newOsTaskAutostart = new OsTaskAutostart();
	    		newOsTaskAutostart.initialize(newContainer, this.getParent());
	            // The new wrapper is registered in the parent task's OsTaskAutostart list, so
	            // callers see it without rebuilding the wrappers.
	            this.getParent().getOsTaskAutostart().add(newOsTaskAutostart);
	            
	            return newOsTaskAutostart;
	        }	        
	        
	        /**
	         * Detaches the container from whichever owner holds it, then drops this wrapper from
	         * the parent's list. That second removal matches by equals, which compares containers.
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
	 		
	        /**
	         * The reference list is fetched once here, and the accessors below use it rather than
	         * searching the container again.
	         */
	        private void initialize(Container c, OsTask parent) 
	        {
	        	cOsTaskAutostart = c;
		        iParent = parent;
		        iOsTaskAppModeRef = gce.findReferenceParameters(c, "OsTaskAppModeRef");
	        }
	 		
	 		public OsTask getParent() 
	 		{ 
	 			return iParent;
	 		} 		
		    public Identifiable getOsTaskAppModeRef(int index) 
		    {
		        return iOsTaskAppModeRef.get(index).getValue();
		    }
		    public ReferenceValue getOsTaskAppModeRefReference(int index) 
		    {
		        return iOsTaskAppModeRef.get(index);
		    }
		    public List<ReferenceValue> getOsTaskAppModeRefReferences() 
		    {
		        return iOsTaskAppModeRef;
		    }
		    public void setOsTaskAppModeRef(int index, Identifiable v) 
		    {
		        iOsTaskAppModeRef.get(index).setValue(v);
		    }
	 		
	 		public void removeOsTaskAppModeRef(int index) 
		    {
		    	ReferenceValue old = iOsTaskAppModeRef.remove(index);
		    	cOsTaskAutostart.getReferenceValues().remove(old);
		    }
		    public List<ReferenceValue> getOsTaskAppModeRef() 
		    {
		        return iOsTaskAppModeRef;
		    }
			public ReferenceValue addOsTaskAppModeRef() 
			{
			    ReferenceValue newConfig = Autosar21Factory.eINSTANCE.createReferenceValue();
			    ConfigReference cr = gce.findConfigReference(cOsTaskAutostart.getDefinition().getReferences(),"OsTaskAppModeRef");
			    newConfig.setDefinition(cr);
			    cOsTaskAutostart.getReferenceValues().add(newConfig);
			    iOsTaskAppModeRef.add(newConfig);
			    return newConfig; 
			 }
	 		
	    }
	
            
		public static class OsTaskInterruptLock extends GCEClass
	    {
	 		
	        private Container cOsTaskInterruptLock;
	        private OsTask iParent;
	 		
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
	 		
	        public List<GCEClass> getContainers() {
	        List<GCEClass> result = new ArrayList<GCEClass>();
	        return result;
	        }
	        
	        @Override
	        public Container getContainer() {
	        return cOsTaskInterruptLock;
	        }
	        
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
			 * Same naming as the other duplicates: the copy's name is suffixed with the sibling
			 * count at the time of copying.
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
	         * Removes the container from its owner first, then this wrapper from the parent task's
	         * OsTaskInterruptLock list.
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
	         * Both lock times are fetched by parameter name once, when the wrapper is bound.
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
		    public Double getOsTaskAllInterruptLocktime()
		    {
		        // A parameter with no value yields null instead of failing when the number is
		        // converted.
		        if (iOsTaskAllInterruptLocktime.getValue() == null) return null;
		        return iOsTaskAllInterruptLocktime.getValue().doubleValue();
		    }
		    public FloatValue getOsTaskAllInterruptLocktimeParameter()
		    {
		        return iOsTaskAllInterruptLocktime;
		    }
		    /**
		     * The value is passed through unchanged, including null.
		     */
		    public void setOsTaskAllInterruptLocktime(Double v)
		    {
		    	iOsTaskAllInterruptLocktime.setValue(v);
		    }
            
		    public Double getOsTaskInterruptLockTime()
		    {
		        if (iOsTaskInterruptLockTime.getValue() == null) return null;
		        return iOsTaskInterruptLockTime.getValue().doubleValue();
		    }
		    public FloatValue getOsTaskInterruptLockTimeParameter()
		    {
		        return iOsTaskInterruptLockTime;
		    }
		    public void setOsTaskInterruptLockTime(Double v)
		    {
		    	iOsTaskInterruptLockTime.setValue(v);
		    }
            
	    }
	
            
		public static class OsTaskResourceLock extends GCEClass
	    {
	 		
	        private Container cOsTaskResourceLock;
	        private OsTask iParent;
	 		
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
	 		
	        public List<GCEClass> getContainers() {
	        List<GCEClass> result = new ArrayList<GCEClass>();
	        return result;
	        }
	        
	        @Override
	        public Container getContainer() {
	        return cOsTaskResourceLock;
	        }
	        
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
			 * The copy's name is suffixed with the current sibling count, and the new wrapper is
			 * added to the parent's OsTaskResourceLock list.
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
	        
	        public OsTaskResourceLock remove()
	        {
	        	if (getContainer().getContainer() == null)
	        		getContainer().getModuleConfiguration().getContainers().remove(getContainer());
	        	else
	        		getContainer().getContainer().getSubContainers().remove(getContainer());
	        	iParent.getOsTaskResourceLock().remove(this);
	        	return this;
	        }
	 		
	        private void initialize(Container c, OsTask parent) 
	        {
	        	cOsTaskResourceLock = c;
		        iParent = parent;
		        iOsTaskResourceLockTime = gce.findFloatParameter(c, "OsTaskResourceLockTime");
		        // Unlike the task's reference lists, this container holds a single resource
		        // reference, so there is no index.
		        iOsTaskResourceLockResourceRef = gce.findReferenceParameter(c, "OsTaskResourceLockResourceRef");
	        }
	 		
	 		public OsTask getParent() 
	 		{ 
	 			return iParent;
	 		} 		
		    public Double getOsTaskResourceLockTime()
		    {
		        if (iOsTaskResourceLockTime.getValue() == null) return null;
		        return iOsTaskResourceLockTime.getValue().doubleValue();
		    }
		    public FloatValue getOsTaskResourceLockTimeParameter()
		    {
		        return iOsTaskResourceLockTime;
		    }
		    public void setOsTaskResourceLockTime(Double v)
		    {
		    	iOsTaskResourceLockTime.setValue(v);
		    }
            
		    /**
		     * Returns the referenced element, not the ReferenceValue that holds it.
		     */
		    public Identifiable getOsTaskResourceLockResourceRef()
		    {
		        return iOsTaskResourceLockResourceRef.getValue();
		    }
		    public ReferenceValue getOsTaskResourceLockResourceRefReference()
		    {
		        return iOsTaskResourceLockResourceRef;
		    }
		    public void setOsTaskResourceLockResourceRef(Identifiable v)
		    {
		    	iOsTaskResourceLockResourceRef.setValue(v);
		    }
            
	    }
	
            
	}
}
