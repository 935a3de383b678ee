/*
 * Wraps one RTE module configuration of an AUTOSAR ECU description in a tree of typed Java
 * objects, so callers can browse its containers and read or write their parameter, reference and
 * enumeration values by accessor instead of by name. Rte holds the ModuleConfiguration and, in
 * initialize, builds one wrapper per container it finds, and each container wrapper in turn builds
 * wrappers for its own sub-containers and caches the model value objects it looks up by definition
 * name. Every read and write goes straight through to those cached model objects, so changes land
 * in the model at once. Add, remove and duplicate methods change the model and the cached wrapper
 * lists together. All lookups and creation of modules, containers and parameters go through the
 * one shared GCE helper held in a static field.
 */
package com.calveria.ab.rtegen21.util.gce_api;

import autosar21.ecucdescription.BooleanValue;
import autosar21.ecucdescription.Container;
import autosar21.ecucdescription.EnumerationValue;
import autosar21.ecucdescription.FloatValue;
import autosar21.ecucdescription.InstanceReferenceValue;
import autosar21.ecucdescription.IntegerValue;
import autosar21.ecucdescription.ModuleConfiguration;
import autosar21.ecucdescription.ParameterValue;
import autosar21.ecucdescription.ReferenceValue;
import autosar21.ecucdescription.StringValue;
import autosar21.ecucparameterdef.ConfigParameter;
import autosar21.ecucparameterdef.ConfigReference;
import autosar21.genericstructure.infrastructure.autosar.ARPackage;
import autosar21.genericstructure.infrastructure.identifiable.Identifiable;
import autosar21.util.Autosar21Factory;

import com.calveria.ab.gce21.bswconfigapigen.java.GCE;
import com.calveria.ab.gce21.bswconfigapigen.java.GCEClass;

import java.lang.ref.WeakReference;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.WeakHashMap;

/**
**
** Module Rte
**
**
** This class allows to:
**  - browse the GCE API hierarchy
**  - get/set the parameter values
*/

@SuppressWarnings({"unused", "null"})
public class Rte extends GCEClass
{

    // Builds a fresh flat list of all top-level wrappers on each call, in a fixed order: every
    // CalprmComponentInstance, then the single CommonPublishedInformation and RteGeneration, then
    // every SwComponentInstance and every SynchronousClientServerInstance. Changing the returned
    // list does not change the cached lists.
    public List<? extends GCEClass> getContainers(){
        List<GCEClass> result = new ArrayList<GCEClass>();
        
        result.addAll(iCalprmComponentInstance);
result.add(iCommonPublishedInformation);
result.add(iRteGeneration);
result.addAll(iSwComponentInstance);
result.addAll(iSynchronousClientServerInstance);
        
        return result;
    }
    
    
    // Access rte API from the ModuleConfiguration object
    public static Rte from(ModuleConfiguration mc){
        
        // Looks for a wrapper already built for this exact ModuleConfiguration, so repeated calls
        // with the same model object hand back the same Rte and the same child wrapper lists.
        WeakReference<Rte> w = apiMap.get(mc);
        if ( w != null){
            // The weak reference may already have been cleared once no caller holds the Rte any
            // longer; in that case lookup falls through and a new wrapper is built.
            Rte obj = w.get();
            if (obj != null){
                return obj;
            }
        }

        // The private constructor leaves cRte unset, so cRte must be assigned before initialize
        // runs, because initialize reads cRte to find every child container.
        Rte obj = new Rte();
        obj.cRte = mc;
        obj.initialize();
        // Putting the new entry replaces any entry whose weak reference was cleared, so the map
        // keeps at most one live wrapper per ModuleConfiguration.
        apiMap.put(mc,new WeakReference<Rte>(obj));
        return obj;
        
    }
    // Cache of wrappers keyed by the model object. WeakHashMap holds its keys weakly, and the
    // value is wrapped in a WeakReference because each Rte holds its ModuleConfiguration in cRte;
    // a plain strong value would keep the key reachable and the entry could never be dropped.
    private static WeakHashMap<ModuleConfiguration,WeakReference<Rte>> apiMap = new WeakHashMap<ModuleConfiguration,WeakReference<Rte>>();
    
    

	// Search the rte module in ARPackage
    public static Rte from(ARPackage arp){

        // Unlike from(ModuleConfiguration), this path neither reads nor fills apiMap, so each call
        // returns a new Rte with freshly built child wrappers, even for a module already wrapped.
        Rte obj = new Rte();        
        // The module is looked up inside the package by the name "Rte"; the wrapper is then
        // initialized from whatever findModule returns.
        obj.cRte = gce.findModule(arp,"Rte");
        obj.initialize();
        
        return obj;
    }
	
    // One GCE instance serves every wrapper class in this file for finding modules, containers and
    // parameters and for adding and copying containers.
    static GCE gce = new GCE();
    
    // Private so that outside code gets an Rte only through the from methods or the ARPackage
    // constructor, each of which sets cRte and calls initialize.
    private Rte(){
    }
    
    public Rte(ARPackage arp){


        // Creates a new module in the package through GCE, passing the runtime class of this
        // object, then builds the child wrappers from that module. The new wrapper is not entered
        // in apiMap, so a later from(mc) on the same module builds a separate Rte.
        ModuleConfiguration mc = gce.addModule(arp,Rte.this.getClass());
        this.cRte = mc;
        this.initialize();
        
    }
    
    // Returns the same model object that equals, hashCode and the apiMap cache are keyed on.
    public ModuleConfiguration getModuleConfiguration(){
        return cRte;
    }
        
    @Override
    public boolean equals(Object o){
        // Two Rte wrappers are equal when they wrap the same ModuleConfiguration by its own
        // equals, whichever way each wrapper was obtained.
        if ( o instanceof Rte){
           return cRte.equals(((Rte)o).cRte);
        }
        return false;
    }
    
    @Override
    public int hashCode(){
       // Delegates to the wrapped model so that equal wrappers give equal hash codes, matching
       // equals.
       return cRte.hashCode();
    }
    
    // The wrapped module; every add and remove at this level creates or removes its top-level
    // containers.
    private ModuleConfiguration cRte;
        
    private void initialize(){
        
        // Each createFrom searches cRte for containers by definition name. The two list-valued
        // children get one wrapper per container found, possibly none; the two single children
        // each get one wrapper for whatever findContainer returns.
        iCalprmComponentInstance = CalprmComponentInstance.createFrom(cRte,this);
        iCommonPublishedInformation = CommonPublishedInformation.createFrom(cRte,this);
        iRteGeneration = RteGeneration.createFrom(cRte,this);
        iSwComponentInstance = SwComponentInstance.createFrom(cRte,this);
        iSynchronousClientServerInstance = SynchronousClientServerInstance.createFrom(cRte,this);
        
    }
   
	
    // Cached wrappers for the CalprmComponentInstance containers, filled by initialize and kept in
    // step by the add, remove and duplicate methods.
    private List<CalprmComponentInstance> iCalprmComponentInstance;
   
    // Returns the live cached list, not a copy, so adding to or removing from it changes which
    // wrappers this Rte reports, without touching the model.
    public List<CalprmComponentInstance> getCalprmComponentInstance(){	
        return iCalprmComponentInstance;
    }
    
        public CalprmComponentInstance addCalprmComponentInstance(){
        
        // GCE creates the container under the module; the wrapper is then appended to the cached
        // list so the new container is visible through getCalprmComponentInstance at once.
        Container cont = gce.addContainer(cRte,"CalprmComponentInstance");
        CalprmComponentInstance obj = new CalprmComponentInstance();
        iCalprmComponentInstance.add(obj);
        obj.cCalprmComponentInstance = cont;
        // initialize reads the parameter values of the new container, so the returned wrapper's
        // getters work straight away on whatever values GCE placed in it.
        obj.initialize(cont,this);
        
        return obj;
        
    }
    
    public void removeCalprmComponentInstance(int index){
        // The wrapper is taken out of the cached list first; an index out of range throws
        // IndexOutOfBoundsException there, before the model is touched, so both stay unchanged.
        Container old = iCalprmComponentInstance.remove(index).getContainer();
        // Then the container is taken out of the module's top-level container list, so the model
        // and the cached list lose the same entry.
        cRte.getContainers().remove(old);
    }
        
    
    // Wraps one CalprmComponentInstance container with one boolean parameter and one instance
    // reference; it has no sub-containers, so getContainers is always empty.
    static public class CalprmComponentInstance extends GCEClass{
        
        @Override
        public boolean equals(Object o){
            // Equality is by the wrapped container, so a wrapper from the cached list and one
            // built separately for the same container compare equal; remove relies on this to drop
            // the right list entry.
            if ( o instanceof CalprmComponentInstance){
               return cCalprmComponentInstance.equals(((CalprmComponentInstance)o).cCalprmComponentInstance);
            }
            return false;
        }
        
        @Override
        public int hashCode(){
           return cCalprmComponentInstance.hashCode();
        }
        
        
        
        /**
         * Builds one wrapper per container found under the module with this definition name; with
         * none found the list is empty, never null.
         */
        private static List<CalprmComponentInstance> createFrom(ModuleConfiguration md,Rte parent){
        
        List<CalprmComponentInstance> ilst = new ArrayList<CalprmComponentInstance>();
        List<Container> lst = gce.findContainers(md,"CalprmComponentInstance");
        for ( Container c : lst){
            CalprmComponentInstance obj = new CalprmComponentInstance();
            obj.initialize(c,parent);
            ilst.add(obj);
        }
        
        return ilst;
        
        }

        
        /**
         * Builds and returns a new empty list each call, since this container type has no
         * sub-container wrappers.
         */
        public List<GCEClass> getContainers(){
            List<GCEClass> result = new ArrayList<GCEClass>();
        
            
            return result;
        }
        

        public Container getContainer(){
            return cCalprmComponentInstance;
        }
        
        
        /**
         * Set by initialize, and also by Rte.addCalprmComponentInstance before it calls
         * initialize.
         */
        private Container cCalprmComponentInstance;
        
        // Make a duplicate of this object and add it to the parent, on list calprmcomponentinstance, uses the subcontainers service to rename the copied container
        public CalprmComponentInstance duplicate(){

            // The copy comes from GCE; its name is then given a numeric suffix so it does not
            // carry the same short name as the original.
            Container newContainer = gce.copyContainer(getContainer());
            int nb = 0;
            // A null owning container means the original sits directly under the module, so the
            // suffix counts all the module's top-level containers of every kind; otherwise it
            // counts the siblings under the owning container.
            if ( getContainer().getContainer() == null ){
                nb = getContainer().getModuleConfiguration().getContainers().size();
            }else{
                nb = getContainer().getContainer().getSubContainers().size();
            }
            // The count is appended as text. For example, if the original is named "Calprm" and
            // the module holds five top-level containers when counted, the copy is named
            // "Calprm5".
            newContainer.setShortName(newContainer.getShortName() + nb);
            CalprmComponentInstance newCalprmComponentInstance = new CalprmComponentInstance();
            // The copy shares the original's parent Rte, and its parameter values are read from
            // the copied container, not from the original.
            newCalprmComponentInstance.initialize(newContainer,getParent());
            // Appending to the parent's live list makes the copy visible through
            // getCalprmComponentInstance and through the top-level getContainers.
            getParent().getCalprmComponentInstance().add(newCalprmComponentInstance);

            return newCalprmComponentInstance;
        }
        
        // Remove this object from his parent list and from arxml
        public CalprmComponentInstance remove(){
            // Detaches the container from whichever owner holds it: the module's top-level list
            // when there is no owning container, otherwise the owner's sub-container list.
            if ( getContainer().getContainer() == null ){
                getContainer().getModuleConfiguration().getContainers().remove(getContainer());
            }else{
                getContainer().getContainer().getSubContainers().remove(getContainer());
            }
            // List.remove(Object) uses equals, which compares wrapped containers, so the matching
            // entry is dropped even if this is a different wrapper for the same container. The
            // wrapper itself is returned, still holding its detached container.
            iParent.getCalprmComponentInstance().remove(this);
            return this;
        }

        private void initialize(Container c,Rte parent){
            
            cCalprmComponentInstance = c;
            iParent = parent;
            // Each parameter object is looked up once here by definition name and cached; getters
            // and setters below act on these cached objects, not on fresh lookups.
            iCalibrationSupportEnabled = gce.findBooleanParameter(c,"CalibrationSupportEnabled");
iCalprmComponentInstanceRef = gce.findInstanceReferenceParameter(c,"CalprmComponentInstanceRef");
            
        }
        
        private Rte iParent;
        
        public Rte getParent(){
            return iParent;
        }

        /**
         * Cached model value for the CalibrationSupportEnabled parameter of this container.
         */
        private BooleanValue iCalibrationSupportEnabled;

        public Boolean getCalibrationSupportEnabled(){
            // A parameter whose value is unset gives null rather than false, so callers can tell
            // an unset flag from a false one.
            if ( iCalibrationSupportEnabled.getValue() == null){
                return null;
            }else{
                return iCalibrationSupportEnabled.getValue().booleanValue();
            }
        }
        /**
         * Gives the model object itself, for callers that need more than the plain value, such as
         * its definition.
         */
        public BooleanValue getCalibrationSupportEnabledParameter(){
            return iCalibrationSupportEnabled;
        }
        public void setCalibrationSupportEnabled(Boolean v){
            // Writes straight into the cached model object, so the change is in the model
            // immediately.
            iCalibrationSupportEnabled.setValue(v);
        }

        /**
         * The value of this instance reference is itself a holder object whose own value is the
         * referenced element, so reading takes two steps.
         */
        private InstanceReferenceValue iCalprmComponentInstanceRef;

        public Identifiable getCalprmComponentInstanceRef(){
                    // An instance reference with no holder yet reads as null instead of failing on
                    // the second getValue.
                    if ( iCalprmComponentInstanceRef.getValue() == null){
                        return null;
                    }
                    return iCalprmComponentInstanceRef.getValue().getValue();
        }
        public InstanceReferenceValue getCalprmComponentInstanceRefReference(){
            return iCalprmComponentInstanceRef;
        }
        public void setCalprmComponentInstanceRef(Identifiable v){
            // The holder is created through the factory only on first write and reused after that,
            // so later writes replace only the target, not the holder.
            if (iCalprmComponentInstanceRef.getValue() == null){
                iCalprmComponentInstanceRef.setValue(Autosar21Factory.eINSTANCE.createInstanceReferenceValueValue());
            }
            iCalprmComponentInstanceRef.getValue().setValue(v);
        }
    }
    // The single CommonPublishedInformation wrapper built by initialize; there are no add or
    // remove methods for it at this level.
    private CommonPublishedInformation iCommonPublishedInformation;
   
    public CommonPublishedInformation getCommonPublishedInformation(){	
        return iCommonPublishedInformation;
    }
    
    
        
    
    // Wraps the CommonPublishedInformation container: eight single integer parameters and one
    // multi-valued string parameter, with no sub-containers.
    static public class CommonPublishedInformation extends GCEClass{
        
        @Override
        public boolean equals(Object o){
            if ( o instanceof CommonPublishedInformation){
               return cCommonPublishedInformation.equals(((CommonPublishedInformation)o).cCommonPublishedInformation);
            }
            return false;
        }
        
        @Override
        public int hashCode(){
           return cCommonPublishedInformation.hashCode();
        }
        
        
        
        /**
         * Unlike the list-valued children, this takes one container by name through findContainer
         * and wraps whatever it returns.
         */
        private static CommonPublishedInformation createFrom(ModuleConfiguration md,Rte parent){
        
        CommonPublishedInformation obj = new CommonPublishedInformation();
        Container c = gce.findContainer(md,"CommonPublishedInformation");
        obj.initialize(c,parent);

        return obj;
        
        }

        
        /**
         * Always empty, since this container type has no sub-container wrappers.
         */
        public List<GCEClass> getContainers(){
            List<GCEClass> result = new ArrayList<GCEClass>();
        
            
            return result;
        }
        

        public Container getContainer(){
            return cCommonPublishedInformation;
        }
        
        
        private Container cCommonPublishedInformation;
        
        

        private void initialize(Container c,Rte parent){
            
            cCommonPublishedInformation = c;
            iParent = parent;
            // Integer parameters are each looked up as a single value, while VendorApiInfix is
            // looked up as a list because it can occur more than once.
            iArMajorVersion = gce.findIntegerParameter(c,"ArMajorVersion");
iArMinorVersion = gce.findIntegerParameter(c,"ArMinorVersion");
iArPatchVersion = gce.findIntegerParameter(c,"ArPatchVersion");
iModuleId = gce.findIntegerParameter(c,"ModuleId");
iSwMajorVersion = gce.findIntegerParameter(c,"SwMajorVersion");
iSwMinorVersion = gce.findIntegerParameter(c,"SwMinorVersion");
iSwPatchVersion = gce.findIntegerParameter(c,"SwPatchVersion");
// findStringParameters yields every StringValue of this definition in the container, in list form;
// the index-based accessors below address entries of this list.
iVendorApiInfix = gce.findStringParameters(c,"VendorApiInfix");
iVendorId = gce.findIntegerParameter(c,"VendorId");
            
        }
        
        private Rte iParent;
        
        public Rte getParent(){
            return iParent;
        }

        /**
         * Cached model value for ArMajorVersion; the other integer fields below follow the same
         * pattern with their own definition names.
         */
        private IntegerValue iArMajorVersion;

        public Integer getArMajorVersion(){
            if ( iArMajorVersion.getValue() == null){
                return null;
            }else{
                // The stored value is converted with intValue, which keeps only the low 32 bits: a
                // stored 4294967301 (2^32 + 5) reads back as 5. An unset value reads as null.
                return iArMajorVersion.getValue().intValue();
            }
        }
        public IntegerValue getArMajorVersionParameter(){
            return iArMajorVersion;
        }
        /**
         * The setter takes a BigInteger while the getter returns Integer, so values outside the
         * int range can be written but will not read back unchanged.
         */
        public void setArMajorVersion(BigInteger v){
            iArMajorVersion.setValue(v);
        }

        private IntegerValue iArMinorVersion;

        public Integer getArMinorVersion(){
            if ( iArMinorVersion.getValue() == null){
                return null;
            }else{
                // Same conversion as getArMajorVersion: null when unset, otherwise the low 32 bits
                // of the stored value.
                return iArMinorVersion.getValue().intValue();
            }
        }
        public IntegerValue getArMinorVersionParameter(){
            return iArMinorVersion;
        }
        public void setArMinorVersion(BigInteger v){
            iArMinorVersion.setValue(v);
        }

        private IntegerValue iArPatchVersion;

        public Integer getArPatchVersion(){
            if ( iArPatchVersion.getValue() == null){
                return null;
            }else{
                return iArPatchVersion.getValue().intValue();
            }
        }
        public IntegerValue getArPatchVersionParameter(){
            return iArPatchVersion;
        }
        public void setArPatchVersion(BigInteger v){
            iArPatchVersion.setValue(v);
        }

        private IntegerValue iModuleId;

        public Integer getModuleId(){
            // Read the same way as the version fields: null for an unset value, otherwise
            // truncated to int.
            if ( iModuleId.getValue() == null){
                return null;
            }else{
                return iModuleId.getValue().intValue();
            }
        }
        public IntegerValue getModuleIdParameter(){
            return iModuleId;
        }
        public void setModuleId(BigInteger v){
            iModuleId.setValue(v);
        }

        private IntegerValue iSwMajorVersion;

        public Integer getSwMajorVersion(){
            if ( iSwMajorVersion.getValue() == null){
                return null;
            }else{
                return iSwMajorVersion.getValue().intValue();
            }
        }
        public IntegerValue getSwMajorVersionParameter(){
            return iSwMajorVersion;
        }
        public void setSwMajorVersion(BigInteger v){
            iSwMajorVersion.setValue(v);
        }

        private IntegerValue iSwMinorVersion;

        public Integer getSwMinorVersion(){
            if ( iSwMinorVersion.getValue() == null){
                return null;
            }else{
                return iSwMinorVersion.getValue().intValue();
            }
        }
        public IntegerValue getSwMinorVersionParameter(){
            return iSwMinorVersion;
        }
        public void setSwMinorVersion(BigInteger v){
            iSwMinorVersion.setValue(v);
        }

        private IntegerValue iSwPatchVersion;

        public Integer getSwPatchVersion(){
            if ( iSwPatchVersion.getValue() == null){
                return null;
            }else{
                return iSwPatchVersion.getValue().intValue();
            }
        }
        public IntegerValue getSwPatchVersionParameter(){
            return iSwPatchVersion;
        }
        public void setSwPatchVersion(BigInteger v){
            iSwPatchVersion.setValue(v);
        }

        private List<StringValue> iVendorApiInfix;

        // Return value of parameter VendorApiInfix
        public String getVendorApiInfix(int index){
            // The index addresses the cached list, so it is valid from 0 to size minus one, and an
            // index out of range throws IndexOutOfBoundsException.
            return iVendorApiInfix.get(index).getValue();
        }
        
        // Return instance of parameter VendorApiInfix
        public StringValue getVendorApiInfixParameter(int index){
            return iVendorApiInfix.get(index);
        }
        
        // return list of parameters
        public List<StringValue> getVendorApiInfix(){
            // Returns the live cached list; adding to it directly does not add a value to the
            // container, whereas addVendorApiInfix does both.
            return iVendorApiInfix;
        }
        
        // Set new value to paramater VendorApiInfix
        public void setVendorApiInfix(int index,String v){
            // Changes the value of an existing entry only; it does not create an entry, so the
            // index must already exist.
            iVendorApiInfix.get(index).setValue(v);
        }
        
        // Remove value of parameter VendorApiInfix
        public void removeVendorApiInfix(int index){
            // Removing from the cached list first means a bad index throws before the container's
            // parameter list is changed.
            ParameterValue old = iVendorApiInfix.remove(index);
            // The same StringValue object is then removed from the container's parameter values,
            // keeping the model and the cached list matched.
            cCommonPublishedInformation.getParameterValues().remove(old);
        }
        
        // Add a new multiple parameter value
        public StringValue addVendorApiInfix(){
            
            // A fresh StringValue is created through the factory; it carries no value until set,
            // so getVendorApiInfix on its index returns whatever an unset StringValue gives.
            StringValue newConfig = Autosar21Factory.eINSTANCE.createStringValue();

            // The definition is looked up by name among the parameters of this container's own
            // definition, so the new value is tied to the right parameter definition.
            ConfigParameter cp = gce.findConfigParameter(cCommonPublishedInformation.getDefinition().getParameters(),"VendorApiInfix");
            newConfig.setDefinition(cp);
            // The new value is added to the container and to the cached list, so its index in the
            // cached list is the old list size, for example 2 when two values already existed.
            cCommonPublishedInformation.getParameterValues().add(newConfig);
            iVendorApiInfix.add(newConfig);
            return newConfig;

        }

        private IntegerValue iVendorId;

        /**
         * Read like the other integer fields: null when unset, otherwise the value truncated to
         * int.
         */
        public Integer getVendorId(){
            if ( iVendorId.getValue() == null){
                return null;
            }else{
                return iVendorId.getValue().intValue();
            }
        }
        public IntegerValue getVendorIdParameter(){
            return iVendorId;
        }
        public void setVendorId(BigInteger v){
            iVendorId.setValue(v);
        }
    }
    // The single RteGeneration wrapper built by initialize.
    private RteGeneration iRteGeneration;
   
    public RteGeneration getRteGeneration(){	
        return iRteGeneration;
    }
    
    
        
    
    // Wraps the RteGeneration container: three enumeration parameters, each wrapped in its own
    // enum class below, plus a boolean, an integer and a multi-valued string parameter.
    static public class RteGeneration extends GCEClass{
        
        @Override
        public boolean equals(Object o){
            if ( o instanceof RteGeneration){
               return cRteGeneration.equals(((RteGeneration)o).cRteGeneration);
            }
            return false;
        }
        
        @Override
        public int hashCode(){
           return cRteGeneration.hashCode();
        }
        
        
        
        /**
         * Wraps whatever findContainer returns for the name "RteGeneration", as
         * CommonPublishedInformation does.
         */
        private static RteGeneration createFrom(ModuleConfiguration md,Rte parent){
        
        RteGeneration obj = new RteGeneration();
        Container c = gce.findContainer(md,"RteGeneration");
        obj.initialize(c,parent);

        return obj;
        
        }

        
        public List<GCEClass> getContainers(){
            List<GCEClass> result = new ArrayList<GCEClass>();
        
            
            return result;
        }
        

        public Container getContainer(){
            return cRteGeneration;
        }
        
        
        private Container cRteGeneration;
        
        

        private void initialize(Container c,Rte parent){
            
            cRteGeneration = c;
            iParent = parent;
            // Enumeration parameters are wrapped by their own classes, which find the model value
            // and also hold the matched literal; the other parameters are cached as plain model
            // objects.
            iRteCalibrationSupport = RteCalibrationSupportEnum.createFrom(c);
iRteGenerationMode = RteGenerationModeEnum.createFrom(c);
iRteMeasurementSupport = gce.findBooleanParameter(c,"RteMeasurementSupport");
iRteOptimizationMode = RteOptimizationModeEnum.createFrom(c);
iRteVfbTrace = gce.findIntegerParameter(c,"RteVfbTrace");
// RteVfbTraceFunction may occur several times, so it is kept as a list, like VendorApiInfix.
iRteVfbTraceFunction = gce.findStringParameters(c,"RteVfbTraceFunction");
            
        }
        
        private Rte iParent;
        
        public Rte getParent(){
            return iParent;
        }

        /**
         * Holds one enumeration parameter together with the literal it currently matches. The
         * allowed literals are fixed in this class; value is null when the parameter is unset or
         * holds a string outside them.
         */
        static public class RteCalibrationSupportEnum extends GCEClass{
            
        
            /**
             * Private literals for the allowed values; the static methods of the same names expose
             * them so callers can pass them to setValue without typing the strings.
             */
            private static String doublePointered = "doublePointered";
            private static String initializedRam = "initializedRam";
            private static String none = "none";
            private static String singlePointered = "singlePointered";
            
        /**
         * Finds the enumeration value in the given container by the name "RteCalibrationSupport"
         * and matches its string against the allowed literals.
         */
        private static RteCalibrationSupportEnum createFrom(Container md){
            RteCalibrationSupportEnum obj = new RteCalibrationSupportEnum();
            
            obj.iInstance = gce.findEnumParameter(md,"RteCalibrationSupport");

            String val = obj.iInstance.getValue();
            // An unset enumeration leaves value null and the wrapper is still returned, so
            // getValue reports null for it.
            if ( val == null){
                return obj;
            }

            
        // The literals differ from each other, so at most one of these checks matches; a stored
        // string matching none, such as a misspelled one, leaves value null.
        if ( val.equals(doublePointered)){
            obj.value = doublePointered;
        }
        if ( val.equals(initializedRam)){
            obj.value = initializedRam;
        }
        if ( val.equals(none)){
            obj.value = none;
        }
        if ( val.equals(singlePointered)){
            obj.value = singlePointered;
        }
        
            return obj;
        }
            

        public static String doublePointered(){ return doublePointered; }
        public static String initializedRam(){ return initializedRam; }
        public static String none(){ return none; }
        public static String singlePointered(){ return singlePointered; }
        
            /**
             * Lists the allowed literals in a fixed order. Arrays.asList gives a fixed-size list,
             * so add or remove on it throws UnsupportedOperationException; a new list is built on
             * each call.
             */
            public List<String> getEnums(){
                return Arrays.asList(
                    doublePointered,
                    initializedRam,
                    none,
                    singlePointered
                );
            }
            
            /**
             * The model enumeration value this wrapper reads and writes; setValue updates it
             * together with value.
             */
            private EnumerationValue iInstance;
            
            @Override
            public boolean equals(Object o){
                if ( o instanceof RteCalibrationSupportEnum){
                   // Equality is by the matched literal, not by the wrapped parameter, so wrappers
                   // from two different containers holding the same literal compare equal.
                   return this.value.equals(((RteCalibrationSupportEnum)o).value);
                }
                return false;
            }
        
            @Override
            public int hashCode(){
               return this.value.hashCode();
            }
        
            private String value;
            
            /**
             * Returns the literal matched when read or last set, not a fresh read of the model, so
             * a change made directly on the model object is not seen here.
             */
            public String getValue(){
                return value;
            }
            
            public void setValue(String val){
                
        // Only the allowed literals are accepted: a matching string is stored both in value and in
        // the model; any other string leaves both unchanged with no error, and a null argument
        // throws NullPointerException from the equals call.
        if ( val.equals(doublePointered)){
            value = val;
            iInstance.setValue(val);
        }
        if ( val.equals(initializedRam)){
            value = val;
            iInstance.setValue(val);
        }
        if ( val.equals(none)){
            value = val;
            iInstance.setValue(val);
        }
        if ( val.equals(singlePointered)){
            value = val;
            iInstance.setValue(val);
        }
    
            }
        }

        private RteCalibrationSupportEnum iRteCalibrationSupport;

        public RteCalibrationSupportEnum getRteCalibrationSupport(){
            return iRteCalibrationSupport;
        }
        
        /**
         * Delegates to the enum wrapper, so only the literals listed in RteCalibrationSupportEnum
         * take effect.
         */
        public void setRteCalibrationSupport(String v){
                iRteCalibrationSupport.setValue(v);
        }

        /**
         * Same pattern as RteCalibrationSupportEnum, with two allowed literals for
         * RteGenerationMode.
         */
        static public class RteGenerationModeEnum extends GCEClass{
            
        
            private static String CompatibilityMode = "CompatibilityMode";
            private static String VendorMode = "VendorMode";
            
        private static RteGenerationModeEnum createFrom(Container md){
            RteGenerationModeEnum obj = new RteGenerationModeEnum();
            
            // Looks up the enumeration named "RteGenerationMode" in the given container.
            obj.iInstance = gce.findEnumParameter(md,"RteGenerationMode");

            String val = obj.iInstance.getValue();
            if ( val == null){
                return obj;
            }

            
        // Exact, case-sensitive match; for example a stored "vendormode" matches neither literal
        // and leaves value null.
        if ( val.equals(CompatibilityMode)){
            obj.value = CompatibilityMode;
        }
        if ( val.equals(VendorMode)){
            obj.value = VendorMode;
        }
        
            return obj;
        }
            

        public static String CompatibilityMode(){ return CompatibilityMode; }
        public static String VendorMode(){ return VendorMode; }
        
            /**
             * Fixed-size list of the two literals, rebuilt on each call.
             */
            public List<String> getEnums(){
                return Arrays.asList(
                    CompatibilityMode,
                    VendorMode
                );
            }
            
            private EnumerationValue iInstance;
            
            @Override
            public boolean equals(Object o){
                // Compares matched literals, as the other enum wrappers do.
                if ( o instanceof RteGenerationModeEnum){
                   return this.value.equals(((RteGenerationModeEnum)o).value);
                }
                return false;
            }
        
            @Override
            public int hashCode(){
               return this.value.hashCode();
            }
        
            private String value;
            
            public String getValue(){
                return value;
            }
            
            public void setValue(String val){
                
        // Strings other than the two literals are ignored, leaving both value and the model
        // unchanged.
        if ( val.equals(CompatibilityMode)){
            value = val;
            iInstance.setValue(val);
        }
        if ( val.equals(VendorMode)){
            value = val;
            iInstance.setValue(val);
        }
    
            }
        }

        private RteGenerationModeEnum iRteGenerationMode;

        public RteGenerationModeEnum getRteGenerationMode(){
            return iRteGenerationMode;
        }
        
        /**
         * Passes the string to the enum wrapper, where only CompatibilityMode and VendorMode are
         * applied.
         */
        public void setRteGenerationMode(String v){
                iRteGenerationMode.setValue(v);
        }

        /**
         * Cached model value for RteMeasurementSupport.
         */
        private BooleanValue iRteMeasurementSupport;

        public Boolean getRteMeasurementSupport(){
            // An unset flag reads as null, not false.
            if ( iRteMeasurementSupport.getValue() == null){
                return null;
            }else{
                return iRteMeasurementSupport.getValue().booleanValue();
            }
        }
        public BooleanValue getRteMeasurementSupportParameter(){
            return iRteMeasurementSupport;
        }
        public void setRteMeasurementSupport(Boolean v){
            iRteMeasurementSupport.setValue(v);
        }

        /**
         * Same pattern as the other enum wrappers, with the literals Memory and Runtime.
         */
        static public class RteOptimizationModeEnum extends GCEClass{
            
        
            private static String Memory = "Memory";
            private static String Runtime = "Runtime";
            
        private static RteOptimizationModeEnum createFrom(Container md){
            RteOptimizationModeEnum obj = new RteOptimizationModeEnum();
            
            // Looks up the enumeration named "RteOptimizationMode" in the given container.
            obj.iInstance = gce.findEnumParameter(md,"RteOptimizationMode");

            String val = obj.iInstance.getValue();
            if ( val == null){
                return obj;
            }

            
        // At most one of the two checks can match, since the literals differ.
        if ( val.equals(Memory)){
            obj.value = Memory;
        }
        if ( val.equals(Runtime)){
            obj.value = Runtime;
        }
        
            return obj;
        }
            

        public static String Memory(){ return Memory; }
        public static String Runtime(){ return Runtime; }
        
            public List<String> getEnums(){
                return Arrays.asList(
                    Memory,
                    Runtime
                );
            }
            
            private EnumerationValue iInstance;
            
            @Override
            public boolean equals(Object o){
                if ( o instanceof RteOptimizationModeEnum){
                   // Equal when both wrappers matched the same literal.
                   return this.value.equals(((RteOptimizationModeEnum)o).value);
                }
                return false;
            }
        
            @Override
            public int hashCode(){
               return this.value.hashCode();
            }
        
            private String value;
            
            public String getValue(){
                return value;
            }
            
            public void setValue(String val){
                
        // Only Memory and Runtime are written; any other string is dropped with no effect.
        if ( val.equals(Memory)){
            value = val;
            iInstance.setValue(val);
        }
        if ( val.equals(Runtime)){
            value = val;
            iInstance.setValue(val);
        }
    
            }
        }

        private RteOptimizationModeEnum iRteOptimizationMode;

        public RteOptimizationModeEnum getRteOptimizationMode(){
            return iRteOptimizationMode;
        }
        
        /**
         * Only the literals of RteOptimizationModeEnum take effect through this setter.
         */
        public void setRteOptimizationMode(String v){
                iRteOptimizationMode.setValue(v);
        }

        /**
         * Cached model value for RteVfbTrace, read and written like the integer fields of
         * CommonPublishedInformation.
         */
        private IntegerValue iRteVfbTrace;

        public Integer getRteVfbTrace(){
            if ( iRteVfbTrace.getValue() == null){
                return null;
            }else{
                // The stored BigInteger is cut to its low 32 bits by intValue; unset gives null.
                return iRteVfbTrace.getValue().intValue();
            }
        }
        public IntegerValue getRteVfbTraceParameter(){
            return iRteVfbTrace;
        }
        /**
         * Accepts any BigInteger; values beyond the int range will not read back unchanged through
         * getRteVfbTrace.
         */
        public void setRteVfbTrace(BigInteger v){
            iRteVfbTrace.setValue(v);
        }

        private List<StringValue> iRteVfbTraceFunction;

        // Return value of parameter RteVfbTraceFunction
        public String getRteVfbTraceFunction(int index){
            // Index ranges over the cached list; out-of-range indexes throw
            // IndexOutOfBoundsException.
            return iRteVfbTraceFunction.get(index).getValue();
        }
        
        // Return instance of parameter RteVfbTraceFunction
        public StringValue getRteVfbTraceFunctionParameter(int index){
            return iRteVfbTraceFunction.get(index);
        }
        
        // return list of parameters
        public List<StringValue> getRteVfbTraceFunction(){
            // Live cached list; adding to it directly does not add a parameter to the container.
            return iRteVfbTraceFunction;
        }
        
        // Set new value to paramater RteVfbTraceFunction
        public void setRteVfbTraceFunction(int index,String v){
            // Sets the value of an existing entry; it creates none.
            iRteVfbTraceFunction.get(index).setValue(v);
        }
        
        // Remove value of parameter RteVfbTraceFunction
        public void removeRteVfbTraceFunction(int index){
            // The cached entry goes first, so a bad index throws before the container changes.
            ParameterValue old = iRteVfbTraceFunction.remove(index);
            // The same StringValue is then taken out of the RteGeneration container's parameter
            // values.
            cRteGeneration.getParameterValues().remove(old);
        }
        
        // Add a new multiple parameter value
        public StringValue addRteVfbTraceFunction(){
            
            // New string value created through the factory, not yet set.
            StringValue newConfig = Autosar21Factory.eINSTANCE.createStringValue();

            // The definition is found by name among the parameters of this container's definition
            // and attached to the new value.
            ConfigParameter cp = gce.findConfigParameter(cRteGeneration.getDefinition().getParameters(),"RteVfbTraceFunction");
            newConfig.setDefinition(cp);
            // Appended to both the container and the cached list, so the new index equals the
            // previous list size.
            cRteGeneration.getParameterValues().add(newConfig);
            iRteVfbTraceFunction.add(newConfig);
            return newConfig;

        }
    }
    // Cached wrappers for the SwComponentInstance containers, one per container found, kept in
    // step by the add, remove and duplicate methods.
    private List<SwComponentInstance> iSwComponentInstance;
   
    // Returns the live list, not a copy.
    public List<SwComponentInstance> getSwComponentInstance(){	
        return iSwComponentInstance;
    }
    
        public SwComponentInstance addSwComponentInstance(){
        
        // GCE creates the container directly under the module.
        Container cont = gce.addContainer(cRte,"SwComponentInstance");
        SwComponentInstance obj = new SwComponentInstance();
        // The wrapper joins the list before initialize; initialize then builds its own sub-wrapper
        // lists from the new container.
        iSwComponentInstance.add(obj);
        obj.cSwComponentInstance = cont;
        obj.initialize(cont,this);
        
        return obj;
        
    }
    
    // Same order as removeCalprmComponentInstance: cached list first, so a bad index leaves the
    // model unchanged.
    public void removeSwComponentInstance(int index){
        Container old = iSwComponentInstance.remove(index).getContainer();
        // Removes the container from the module's top-level containers.
        cRte.getContainers().remove(old);
    }
        
    
    // Wraps one SwComponentInstance container: three lists of sub-container wrappers plus a plain
    // reference and an instance reference. Its sub-wrappers point back to it as their parent.
    static public class SwComponentInstance extends GCEClass{
        
        @Override
        public boolean equals(Object o){
            if ( o instanceof SwComponentInstance){
               return cSwComponentInstance.equals(((SwComponentInstance)o).cSwComponentInstance);
            }
            return false;
        }
        
        @Override
        public int hashCode(){
           return cSwComponentInstance.hashCode();
        }
        
        
        
        /**
         * One wrapper per SwComponentInstance container under the module; an empty list when none
         * exist.
         */
        private static List<SwComponentInstance> createFrom(ModuleConfiguration md,Rte parent){
        
        List<SwComponentInstance> ilst = new ArrayList<SwComponentInstance>();
        List<Container> lst = gce.findContainers(md,"SwComponentInstance");
        for ( Container c : lst){
            SwComponentInstance obj = new SwComponentInstance();
            obj.initialize(c,parent);
            ilst.add(obj);
        }
        
        return ilst;
        
        }

        
        /**
         * Unlike the leaf classes, this returns the sub-wrappers in a fixed order: every
         * ExclusiveAreaImplementation, then every NVRamAllocation, then every
         * RunnableEntityMapping.
         */
        public List<GCEClass> getContainers(){
            List<GCEClass> result = new ArrayList<GCEClass>();
        
            result.addAll(iExclusiveAreaImplementation);
result.addAll(iNVRamAllocation);
result.addAll(iRunnableEntityMapping);
            
            return result;
        }
        

        public Container getContainer(){
            return cSwComponentInstance;
        }
        
        
        private Container cSwComponentInstance;
        
        // Make a duplicate of this object and add it to the parent, on list swcomponentinstance, uses the subcontainers service to rename the copied container
        public SwComponentInstance duplicate(){

            // Copy made through GCE, then renamed with a numeric suffix as in the other duplicate
            // methods.
            Container newContainer = gce.copyContainer(getContainer());
            int nb = 0;
            // Suffix is the count of top-level module containers, or of siblings under the owning
            // container when there is one.
            if ( getContainer().getContainer() == null ){
                nb = getContainer().getModuleConfiguration().getContainers().size();
            }else{
                nb = getContainer().getContainer().getSubContainers().size();
            }
            // For example, an original named "Swc" counted with 7 siblings gives a copy named
            // "Swc7".
            newContainer.setShortName(newContainer.getShortName() + nb);
            SwComponentInstance newSwComponentInstance = new SwComponentInstance();
            // initialize on the copy builds new sub-wrapper lists from the copied container, so
            // the copy's sub-wrappers are separate from the original's.
            newSwComponentInstance.initialize(newContainer,getParent());
            getParent().getSwComponentInstance().add(newSwComponentInstance);

            return newSwComponentInstance;
        }
        
        // Remove this object from his parent list and from arxml
        public SwComponentInstance remove(){
            // Detaches from the module when there is no owning container, otherwise from the
            // owner's sub-containers.
            if ( getContainer().getContainer() == null ){
                getContainer().getModuleConfiguration().getContainers().remove(getContainer());
            }else{
                getContainer().getContainer().getSubContainers().remove(getContainer());
            }
            // The list entry is found by equals on the wrapped container.
            iParent.getSwComponentInstance().remove(this);
            return this;
        }

        private void initialize(Container c,Rte parent){
            
            cSwComponentInstance = c;
            iParent = parent;
            // Sub-wrapper lists are built from the container's sub-containers, each holding this
            // wrapper as parent so their add, remove and duplicate methods change this wrapper's
            // lists.
            iExclusiveAreaImplementation = ExclusiveAreaImplementation.createFrom(c,this);
iNVRamAllocation = NVRamAllocation.createFrom(c,this);
iRunnableEntityMapping = RunnableEntityMapping.createFrom(c,this);
// ImplementationRef is a plain reference, found with findReferenceParameter;
// SoftwareComponentInstanceRef is an instance reference and has a two-step value.
iImplementationRef = gce.findReferenceParameter(c,"ImplementationRef");
iSoftwareComponentInstanceRef = gce.findInstanceReferenceParameter(c,"SoftwareComponentInstanceRef");
            
        }
        
        private Rte iParent;
        
        public Rte getParent(){
            return iParent;
        }

        /**
         * Cached ExclusiveAreaImplementation wrappers of this container.
         */
        private List<ExclusiveAreaImplementation> iExclusiveAreaImplementation;
        
        /**
         * Live list shared with the sub-wrappers' duplicate and remove methods.
         */
        public List<ExclusiveAreaImplementation> getExclusiveAreaImplementation(){        
            return iExclusiveAreaImplementation;
        }
        
            public ExclusiveAreaImplementation addExclusiveAreaImplementation(){
            
            // The new container is created as a sub-container of this SwComponentInstance, not
            // under the module.
            Container cont = gce.addContainer(cSwComponentInstance,"ExclusiveAreaImplementation");
            ExclusiveAreaImplementation obj = new ExclusiveAreaImplementation();
            // Added to the list before initialize, which reads the container's parameters.
            iExclusiveAreaImplementation.add(obj);
            obj.cExclusiveAreaImplementation = cont;
            obj.initialize(cont,this);
            
            return obj;
            
        }
        
        public void removeExclusiveAreaImplementation(int index){
            // A bad index throws on the list removal, before the container's sub-containers are
            // changed.
            Container old = iExclusiveAreaImplementation.remove(index).getContainer();
            // Removes from this container's sub-containers, which is where
            // addExclusiveAreaImplementation placed it.
            cSwComponentInstance.getSubContainers().remove(old);
        }
         
        private List<NVRamAllocation> iNVRamAllocation;
        
        public List<NVRamAllocation> getNVRamAllocation(){        
            return iNVRamAllocation;
        }
        
            public NVRamAllocation addNVRamAllocation(){
            
            // Created as a sub-container of this SwComponentInstance.
            Container cont = gce.addContainer(cSwComponentInstance,"NVRamAllocation");
            NVRamAllocation obj = new NVRamAllocation();
            iNVRamAllocation.add(obj);
            obj.cNVRamAllocation = cont;
            obj.initialize(cont,this);
            
            return obj;
            
        }
        
        public void removeNVRamAllocation(int index){
            // Cached list first, then the container's sub-containers, keeping both matched.
            Container old = iNVRamAllocation.remove(index).getContainer();
            cSwComponentInstance.getSubContainers().remove(old);
        }
         
        private List<RunnableEntityMapping> iRunnableEntityMapping;
        
        public List<RunnableEntityMapping> getRunnableEntityMapping(){        
            return iRunnableEntityMapping;
        }
        
            public RunnableEntityMapping addRunnableEntityMapping(){
            
            // Created as a sub-container of this SwComponentInstance and wrapped like the other
            // added children.
            Container cont = gce.addContainer(cSwComponentInstance,"RunnableEntityMapping");
            RunnableEntityMapping obj = new RunnableEntityMapping();
            iRunnableEntityMapping.add(obj);
            obj.cRunnableEntityMapping = cont;
            obj.initialize(cont,this);
            
            return obj;
            
        }
        
        public void removeRunnableEntityMapping(int index){
            // Same two-step removal as the other sub-wrapper lists.
            Container old = iRunnableEntityMapping.remove(index).getContainer();
            cSwComponentInstance.getSubContainers().remove(old);
        }
         
        /**
         * Plain reference: the model value is the referenced element itself, so one getValue
         * suffices.
         */
        private ReferenceValue iImplementationRef;
        
        public Identifiable getImplementationRef(){
                    // Returns whatever the reference holds, null included, with no holder to
                    // check.
                    return iImplementationRef.getValue();
        }
        public ReferenceValue getImplementationRefReference(){
            return iImplementationRef;
        }
        public void setImplementationRef(Identifiable v){
            // Sets the target directly; no holder object is needed, unlike the instance reference
            // below.
            iImplementationRef.setValue(v);
        }

        private InstanceReferenceValue iSoftwareComponentInstanceRef;

        public Identifiable getSoftwareComponentInstanceRef(){
                    // No holder yet means no target, so null is returned before the second
                    // getValue.
                    if ( iSoftwareComponentInstanceRef.getValue() == null){
                        return null;
                    }
                    return iSoftwareComponentInstanceRef.getValue().getValue();
        }
        public InstanceReferenceValue getSoftwareComponentInstanceRefReference(){
            return iSoftwareComponentInstanceRef;
        }
        public void setSoftwareComponentInstanceRef(Identifiable v){
            // The holder is created through the factory on first write only; later writes reuse
            // it.
            if (iSoftwareComponentInstanceRef.getValue() == null){
                iSoftwareComponentInstanceRef.setValue(Autosar21Factory.eINSTANCE.createInstanceReferenceValueValue());
            }
            iSoftwareComponentInstanceRef.getValue().setValue(v);
        }

        /**
         * Wraps one ExclusiveAreaImplementation sub-container: an enumeration for the mechanism
         * and a plain reference to the exclusive area.
         */
        static public class ExclusiveAreaImplementation extends GCEClass{
            
            @Override
            public boolean equals(Object o){
                if ( o instanceof ExclusiveAreaImplementation){
                   // Equal when both wrap the same container.
                   return cExclusiveAreaImplementation.equals(((ExclusiveAreaImplementation)o).cExclusiveAreaImplementation);
                }
                return false;
            }
            
            @Override
            public int hashCode(){
               return cExclusiveAreaImplementation.hashCode();
            }
            
            
            
            /**
             * Searches the given SwComponentInstance container, not the module, for sub-containers
             * with this definition name.
             */
            private static List<ExclusiveAreaImplementation> createFrom(Container md,SwComponentInstance parent){
                
                List<ExclusiveAreaImplementation> ilst = new ArrayList<ExclusiveAreaImplementation>();
                List<Container> lst = gce.findContainers(md,"ExclusiveAreaImplementation");
                for ( Container c : lst){
                    ExclusiveAreaImplementation obj = new ExclusiveAreaImplementation();
                    obj.initialize(c,parent);
                    ilst.add(obj);
                }
                
                return ilst;
                
            }
            
            
            /**
             * Always empty: no sub-container wrappers at this level.
             */
            public List<GCEClass> getContainers(){
                List<GCEClass> result = new ArrayList<GCEClass>();
                
                
                return result;
            }
            
            
            public Container getContainer(){
                return cExclusiveAreaImplementation;
            }
            
            
            private Container cExclusiveAreaImplementation;
            
            // Make a duplicate of this object and add it to the parent, on list exclusiveareaimplementation, uses the subcontainers service to rename the copied container
            public ExclusiveAreaImplementation duplicate(){
                
                // Renaming follows the same counting rule as the other duplicate methods; since
                // this container sits under a SwComponentInstance, the count normally comes from
                // the owner's sub-containers.
                Container newContainer = gce.copyContainer(getContainer());
                int nb = 0;
                if ( getContainer().getContainer() == null ){
                    nb = getContainer().getModuleConfiguration().getContainers().size();
                }else{
                    nb = getContainer().getContainer().getSubContainers().size();
                }
                newContainer.setShortName(newContainer.getShortName() + nb);
                ExclusiveAreaImplementation newExclusiveAreaImplementation = new ExclusiveAreaImplementation();
                // The copy keeps the same SwComponentInstance parent and is appended to that
                // parent's live list.
                newExclusiveAreaImplementation.initialize(newContainer,getParent());
                getParent().getExclusiveAreaImplementation().add(newExclusiveAreaImplementation);
                
                return newExclusiveAreaImplementation;
            }
            
            // Remove this object from his parent list and from arxml
            public ExclusiveAreaImplementation remove(){
                // Detaches from the module or the owning container, whichever holds it.
                if ( getContainer().getContainer() == null ){
                    getContainer().getModuleConfiguration().getContainers().remove(getContainer());
                }else{
                    getContainer().getContainer().getSubContainers().remove(getContainer());
                }
                // Drops the matching wrapper from the parent SwComponentInstance's list.
                iParent.getExclusiveAreaImplementation().remove(this);
                return this;
            }
            
            private void initialize(Container c,SwComponentInstance parent){
                
                cExclusiveAreaImplementation = c;
                iParent = parent;
                // The enum wrapper finds its own model value; the reference is cached as a plain
                // model object.
                iExclusiveAreaImplMechanism = ExclusiveAreaImplMechanismEnum.createFrom(c);
iExclusiveAreaRef = gce.findReferenceParameter(c,"ExclusiveAreaRef");
                
            }
            
            private SwComponentInstance iParent;
            
            public SwComponentInstance getParent(){
                return iParent;
            }

            /**
             * Holds the ExclusiveAreaImplMechanism enumeration and the literal it currently
             * matches, with four allowed literals.
             */
            static public class ExclusiveAreaImplMechanismEnum extends GCEClass{
                
                
                    private static String CooperativeRunnablePlacement = "CooperativeRunnablePlacement";
                    private static String InterruptBlocking = "InterruptBlocking";
                    private static String NonPreemptiveTasks = "NonPreemptiveTasks";
                    private static String OsResource = "OsResource";
                    
                private static ExclusiveAreaImplMechanismEnum createFrom(Container md){
                    ExclusiveAreaImplMechanismEnum obj = new ExclusiveAreaImplMechanismEnum();
                    
                    // Looks up the enumeration named "ExclusiveAreaImplMechanism" in this
                    // sub-container.
                    obj.iInstance = gce.findEnumParameter(md,"ExclusiveAreaImplMechanism");
                    
                    String val = obj.iInstance.getValue();
                    // Unset leaves value null; the wrapper is still returned.
                    if ( val == null){
                        return obj;
                    }
                    
                    
                    // At most one literal matches; unrecognised strings leave value null.
                    if ( val.equals(CooperativeRunnablePlacement)){
                        obj.value = CooperativeRunnablePlacement;
                    }
                    if ( val.equals(InterruptBlocking)){
                        obj.value = InterruptBlocking;
                    }
                    if ( val.equals(NonPreemptiveTasks)){
                        obj.value = NonPreemptiveTasks;
                    }
                    if ( val.equals(OsResource)){
                        obj.value = OsResource;
                    }
                    
                    return obj;
                }
                
                
                public static String CooperativeRunnablePlacement(){ return CooperativeRunnablePlacement; }
                public static String InterruptBlocking(){ return InterruptBlocking; }
                public static String NonPreemptiveTasks(){ return NonPreemptiveTasks; }
                public static String OsResource(){ return OsResource; }
                
                /**
                 * Fixed-size list of the four literals in declaration order, built anew on each
                 * call.
                 */
                public List<String> getEnums(){
                    return Arrays.asList(
                    CooperativeRunnablePlacement,
                    InterruptBlocking,
                    NonPreemptiveTasks,
                    OsResource
                    );
                }
                
                private EnumerationValue iInstance;
                
                @Override
                public boolean equals(Object o){
                    if ( o instanceof ExclusiveAreaImplMechanismEnum){
                        // Equal when both hold the same literal, whatever containers they wrap.
                        return this.value.equals(((ExclusiveAreaImplMechanismEnum)o).value);
                    }
                    return false;
                }
                
                @Override
                public int hashCode(){
                    return this.value.hashCode();
                }
                
                private String value;
                
                public String getValue(){
                    return value;
                }
                
                public void setValue(String val){
                    
                    // Only the four literals are applied to both value and the model; any other
                    // string changes nothing, and null throws NullPointerException.
                    if ( val.equals(CooperativeRunnablePlacement)){
                        value = val;
                        iInstance.setValue(val);
                    }
                    if ( val.equals(InterruptBlocking)){
                        value = val;
                        iInstance.setValue(val);
                    }
                    if ( val.equals(NonPreemptiveTasks)){
                        value = val;
                        iInstance.setValue(val);
                    }
                    if ( val.equals(OsResource)){
                        value = val;
                        iInstance.setValue(val);
                    }
                    
                }
            }

            private ExclusiveAreaImplMechanismEnum iExclusiveAreaImplMechanism;
            
            public ExclusiveAreaImplMechanismEnum getExclusiveAreaImplMechanism(){
                return iExclusiveAreaImplMechanism;
            }
            
            /**
             * Only literals listed in ExclusiveAreaImplMechanismEnum take effect.
             */
            public void setExclusiveAreaImplMechanism(String v){
                iExclusiveAreaImplMechanism.setValue(v);
            }

            private ReferenceValue iExclusiveAreaRef;
            
            public Identifiable getExclusiveAreaRef(){
                        // Plain reference, read in one step; null when unset.
                        return iExclusiveAreaRef.getValue();
            }
            public ReferenceValue getExclusiveAreaRefReference(){
                return iExclusiveAreaRef;
            }
            public void setExclusiveAreaRef(Identifiable v){
                iExclusiveAreaRef.setValue(v);
            }
        }
        /**
         * Wraps one NVRamAllocation sub-container: two multi-valued string parameters, an instance
         * reference and a plain reference.
         */
        static public class NVRamAllocation extends GCEClass{
            
            @Override
            public boolean equals(Object o){
                if ( o instanceof NVRamAllocation){
                   // Equality by wrapped container.
                   return cNVRamAllocation.equals(((NVRamAllocation)o).cNVRamAllocation);
                }
                return false;
            }
            
            @Override
            public int hashCode(){
               return cNVRamAllocation.hashCode();
            }
            
            
            
            /**
             * Searches the given SwComponentInstance container for NVRamAllocation sub-containers.
             */
            private static List<NVRamAllocation> createFrom(Container md,SwComponentInstance parent){
                
                List<NVRamAllocation> ilst = new ArrayList<NVRamAllocation>();
                List<Container> lst = gce.findContainers(md,"NVRamAllocation");
                for ( Container c : lst){
                    NVRamAllocation obj = new NVRamAllocation();
                    obj.initialize(c,parent);
                    ilst.add(obj);
                }
                
                return ilst;
                
            }
            
            
            /**
             * Always empty: no sub-container wrappers at this level.
             */
            public List<GCEClass> getContainers(){
                List<GCEClass> result = new ArrayList<GCEClass>();
                
                
                return result;
            }
            
            
            public Container getContainer(){
                return cNVRamAllocation;
            }
            
            
            private Container cNVRamAllocation;
            
            // Make a duplicate of this object and add it to the parent, on list nvramallocation, uses the subcontainers service to rename the copied container
            public NVRamAllocation duplicate(){
                
                // Same copy-and-suffix rule as the other duplicate methods.
                Container newContainer = gce.copyContainer(getContainer());
                int nb = 0;
                if ( getContainer().getContainer() == null ){
                    nb = getContainer().getModuleConfiguration().getContainers().size();
                }else{
                    nb = getContainer().getContainer().getSubContainers().size();
                }
                newContainer.setShortName(newContainer.getShortName() + nb);
                NVRamAllocation newNVRamAllocation = new NVRamAllocation();
                // The copy's string lists and references are read from the copied container.
                newNVRamAllocation.initialize(newContainer,getParent());
                getParent().getNVRamAllocation().add(newNVRamAllocation);
                
                return newNVRamAllocation;
            }
            
            // Remove this object from his parent list and from arxml
            public NVRamAllocation remove(){
                // Detaches the container from its owner before dropping the wrapper from the
                // parent list.
                if ( getContainer().getContainer() == null ){
                    getContainer().getModuleConfiguration().getContainers().remove(getContainer());
                }else{
                    getContainer().getContainer().getSubContainers().remove(getContainer());
                }
                iParent.getNVRamAllocation().remove(this);
                return this;
            }
            
            private void initialize(Container c,SwComponentInstance parent){
                
                cNVRamAllocation = c;
                iParent = parent;
                // Both location symbols may occur several times, so each is cached as a list; the
                // two references are single.
                iRamBlockLocationSymbol = gce.findStringParameters(c,"RamBlockLocationSymbol");
iRomBlockLocationSymbol = gce.findStringParameters(c,"RomBlockLocationSymbol");
iSwNvRamMappingReference = gce.findInstanceReferenceParameter(c,"SwNvRamMappingReference");
iNvmBlockRef = gce.findReferenceParameter(c,"NvmBlockRef");
                
            }
            
            private SwComponentInstance iParent;
            
            public SwComponentInstance getParent(){
                return iParent;
            }

            private List<StringValue> iRamBlockLocationSymbol;
            
            // Return value of parameter RamBlockLocationSymbol
            public String getRamBlockLocationSymbol(int index){
                // Index over the cached list; out of range throws IndexOutOfBoundsException.
                return iRamBlockLocationSymbol.get(index).getValue();
            }
            
            // Return instance of parameter RamBlockLocationSymbol
            public StringValue getRamBlockLocationSymbolParameter(int index){
                return iRamBlockLocationSymbol.get(index);
            }
    
            // return list of parameters
            public List<StringValue> getRamBlockLocationSymbol(){
                // Live cached list; direct changes to it bypass the container.
                return iRamBlockLocationSymbol;
            }
            
            
            // Set new value to paramater RamBlockLocationSymbol
            public void setRamBlockLocationSymbol(int index,String v){
                // Sets an existing entry's value only.
                iRamBlockLocationSymbol.get(index).setValue(v);
            }
            
            // Remove value of parameter RamBlockLocationSymbol
            public void removeRamBlockLocationSymbol(int index){
                // List first, so a bad index throws before the container's parameter values
                // change.
                ParameterValue old = iRamBlockLocationSymbol.remove(index);
                // Removes the same object from the NVRamAllocation container's parameter values.
                cNVRamAllocation.getParameterValues().remove(old);
            }
            
            // Add a new multiple parameter value
            public StringValue addRamBlockLocationSymbol(){
                 // Fresh StringValue from the factory, unset until a value is given.
                 StringValue newConfig = Autosar21Factory.eINSTANCE.createStringValue();
                 
                 // Definition found by name among this container's definition parameters.
                 ConfigParameter cp = gce.findConfigParameter(cNVRamAllocation.getDefinition().getParameters(),"RamBlockLocationSymbol");
                 newConfig.setDefinition(cp);
                 // Appended to both the container and the cached list, so its index is the
                 // previous list size.
                 cNVRamAllocation.getParameterValues().add(newConfig);
                 iRamBlockLocationSymbol.add(newConfig);
                 return newConfig;
            
            }
    
            private List<StringValue> iRomBlockLocationSymbol;
            
            // Return value of parameter RomBlockLocationSymbol
            public String getRomBlockLocationSymbol(int index){
                // Index over the cached RomBlockLocationSymbol list.
                return iRomBlockLocationSymbol.get(index).getValue();
            }
            
            // Return instance of parameter RomBlockLocationSymbol
            public StringValue getRomBlockLocationSymbolParameter(int index){
                return iRomBlockLocationSymbol.get(index);
            }
    
            // return list of parameters
            public List<StringValue> getRomBlockLocationSymbol(){
                return iRomBlockLocationSymbol;
            }
            
            
            // Set new value to paramater RomBlockLocationSymbol
            public void setRomBlockLocationSymbol(int index,String v){
                // Changes only an existing entry.
                iRomBlockLocationSymbol.get(index).setValue(v);
            }
            
            // Remove value of parameter RomBlockLocationSymbol
            public void removeRomBlockLocationSymbol(int index){
                // Same order as removeRamBlockLocationSymbol: list first, then the container.
                ParameterValue old = iRomBlockLocationSymbol.remove(index);
                cNVRamAllocation.getParameterValues().remove(old);
            }
            
            // Add a new multiple parameter value
            public StringValue addRomBlockLocationSymbol(){
                 StringValue newConfig = Autosar21Factory.eINSTANCE.createStringValue();
                 
                 // Definition found by name among the container definition's parameters and
                 // attached before the value is added.
                 ConfigParameter cp = gce.findConfigParameter(cNVRamAllocation.getDefinition().getParameters(),"RomBlockLocationSymbol");
                 newConfig.setDefinition(cp);
                 cNVRamAllocation.getParameterValues().add(newConfig);
                 iRomBlockLocationSymbol.add(newConfig);
                 return newConfig;
            
            }
    
            private InstanceReferenceValue iSwNvRamMappingReference;
            
            public Identifiable getSwNvRamMappingReference(){
                        // No holder means no target, so null is returned.
                        if ( iSwNvRamMappingReference.getValue() == null){
                            return null;
                        }
                        return iSwNvRamMappingReference.getValue().getValue();
            }
            public InstanceReferenceValue getSwNvRamMappingReferenceReference(){
                return iSwNvRamMappingReference;
            }
            public void setSwNvRamMappingReference(Identifiable v){
                // Holder created on first write only, then reused.
                if (iSwNvRamMappingReference.getValue() == null){
                    iSwNvRamMappingReference.setValue(Autosar21Factory.eINSTANCE.createInstanceReferenceValueValue());
                }
                iSwNvRamMappingReference.getValue().setValue(v);
            }

            private ReferenceValue iNvmBlockRef;
            
            public Identifiable getNvmBlockRef(){
                        // Plain reference, read directly; null when unset.
                        return iNvmBlockRef.getValue();
            }
            public ReferenceValue getNvmBlockRefReference(){
                return iNvmBlockRef;
            }
            public void setNvmBlockRef(Identifiable v){
                iNvmBlockRef.setValue(v);
            }
        }
        /**
         * Wraps one RunnableEntityMapping sub-container: lists of float and integer parameters,
         * one single reference and two multi-valued references.
         */
        static public class RunnableEntityMapping extends GCEClass{
            
            @Override
            public boolean equals(Object o){
                if ( o instanceof RunnableEntityMapping){
                   // Equality by wrapped container.
                   return cRunnableEntityMapping.equals(((RunnableEntityMapping)o).cRunnableEntityMapping);
                }
                return false;
            }
            
            @Override
            public int hashCode(){
               return cRunnableEntityMapping.hashCode();
            }
            
            
            
            /**
             * Searches the given SwComponentInstance container for RunnableEntityMapping
             * sub-containers.
             */
            private static List<RunnableEntityMapping> createFrom(Container md,SwComponentInstance parent){
                
                List<RunnableEntityMapping> ilst = new ArrayList<RunnableEntityMapping>();
                List<Container> lst = gce.findContainers(md,"RunnableEntityMapping");
                for ( Container c : lst){
                    RunnableEntityMapping obj = new RunnableEntityMapping();
                    obj.initialize(c,parent);
                    ilst.add(obj);
                }
                
                return ilst;
                
            }
            
            
            /**
             * Always empty: no sub-container wrappers at this level.
             */
            public List<GCEClass> getContainers(){
                List<GCEClass> result = new ArrayList<GCEClass>();
                
                
                return result;
            }
            
            
            public Container getContainer(){
                return cRunnableEntityMapping;
            }
            
            
            private Container cRunnableEntityMapping;
            
            // Make a duplicate of this object and add it to the parent, on list runnableentitymapping, uses the subcontainers service to rename the copied container
            public RunnableEntityMapping duplicate(){
                
                // Same copy-and-suffix rule as the other duplicate methods.
                Container newContainer = gce.copyContainer(getContainer());
                int nb = 0;
                if ( getContainer().getContainer() == null ){
                    nb = getContainer().getModuleConfiguration().getContainers().size();
                }else{
                    nb = getContainer().getContainer().getSubContainers().size();
                }
                newContainer.setShortName(newContainer.getShortName() + nb);
                RunnableEntityMapping newRunnableEntityMapping = new RunnableEntityMapping();
                // Parameter and reference lists of the copy are read from the copied container.
                newRunnableEntityMapping.initialize(newContainer,getParent());
                getParent().getRunnableEntityMapping().add(newRunnableEntityMapping);
                
                return newRunnableEntityMapping;
            }
            
            // Remove this object from his parent list and from arxml
            public RunnableEntityMapping remove(){
                // Detaches from the module or the owning container.
                if ( getContainer().getContainer() == null ){
                    getContainer().getModuleConfiguration().getContainers().remove(getContainer());
                }else{
                    getContainer().getContainer().getSubContainers().remove(getContainer());
                }
                iParent.getRunnableEntityMapping().remove(this);
                return this;
            }
            
            private void initialize(Container c,SwComponentInstance parent){
                
                cRunnableEntityMapping = c;
                iParent = parent;
                // Float and integer parameters here are multi-valued lists; RTEEventRef is a
                // single reference, while the two task and event references are lists, found with
                // findReferenceParameters.
                iActivationOffset = gce.findFloatParameters(c,"ActivationOffset");
iPositionInTask = gce.findIntegerParameters(c,"PositionInTask");
iRTEEventRef = gce.findReferenceParameter(c,"RTEEventRef");
iMappedToTaskRef = gce.findReferenceParameters(c,"MappedToTaskRef");
iUsedOsEventRef = gce.findReferenceParameters(c,"UsedOsEventRef");
                
            }
            
            private SwComponentInstance iParent;
            
            public SwComponentInstance getParent(){
                return iParent;
            }

            private List<FloatValue> iActivationOffset;
            
            // Return value of parameter ActivationOffset
            public Double getActivationOffset(int index){
                // Checks the entry at index for an unset value; a bad index throws
                // IndexOutOfBoundsException here.
                if ( iActivationOffset.get(index).getValue() == null){
                    return null;
                }else{
                    // The stored number is converted with doubleValue and returned boxed.
                    return iActivationOffset.get(index).getValue().doubleValue();
                }
            }
            
            // Return instance of parameter ActivationOffset
            public FloatValue getActivationOffsetParameter(int index){
                return iActivationOffset.get(index);
            }
    
            // return list of parameters
            public List<FloatValue> getActivationOffset(){
                // Live cached list of float values.
                return iActivationOffset;
            }
            
            
            // Set new value to paramater ActivationOffset
            public void setActivationOffset(int index,Double v){
                // Sets an existing entry only; it creates none.
                iActivationOffset.get(index).setValue(v);
            }
            
            // Remove value of parameter ActivationOffset
            public void removeActivationOffset(int index){
                // List first, then the same FloatValue out of the container's parameter values.
                ParameterValue old = iActivationOffset.remove(index);
                cRunnableEntityMapping.getParameterValues().remove(old);
            }
            
            // Add a new multiple parameter value
            public FloatValue addActivationOffset(){
                 // Fresh FloatValue from the factory; reading it before setting gives null through
                 // getActivationOffset.
                 FloatValue newConfig = Autosar21Factory.eINSTANCE.createFloatValue();
                 
                 // Definition looked up by name among the container definition's parameters.
                 ConfigParameter cp = gce.findConfigParameter(cRunnableEntityMapping.getDefinition().getParameters(),"ActivationOffset");
                 newConfig.setDefinition(cp);
                 cRunnableEntityMapping.getParameterValues().add(newConfig);
                 // Its index in the cached list equals the list size before the call.
                 iActivationOffset.add(newConfig);
                 return newConfig;
            
            }
    
            private List<IntegerValue> iPositionInTask;
            
            // Return value of parameter PositionInTask
            public Integer getPositionInTask(int index){
                // Unset entry gives null.
                if ( iPositionInTask.get(index).getValue() == null){
                    return null;
                }else{
                    // Truncated to int by intValue: a stored 4294967298 (2^32 + 2) reads back as
                    // 2.
                    return iPositionInTask.get(index).getValue().intValue();
                }
            }
            
            // Return instance of parameter PositionInTask
            public IntegerValue getPositionInTaskParameter(int index){
                return iPositionInTask.get(index);
            }
    
            // return list of parameters
            public List<IntegerValue> getPositionInTask(){
                return iPositionInTask;
            }
            
            
            // Set new value to paramater PositionInTask
            public void setPositionInTask(int index,BigInteger v){
                // Accepts any BigInteger; out-of-int-range values will not read back unchanged.
                iPositionInTask.get(index).setValue(v);
            }
            
            // Remove value of parameter PositionInTask
            public void removePositionInTask(int index){
                // List first, then the container's parameter values.
                ParameterValue old = iPositionInTask.remove(index);
                cRunnableEntityMapping.getParameterValues().remove(old);
            }
            
            // Add a new multiple parameter value
            public IntegerValue addPositionInTask(){
                 // Fresh IntegerValue from the factory, added with its definition to both the
                 // container and the cached list.
                 IntegerValue newConfig = Autosar21Factory.eINSTANCE.createIntegerValue();
                 
                 ConfigParameter cp = gce.findConfigParameter(cRunnableEntityMapping.getDefinition().getParameters(),"PositionInTask");
                 newConfig.setDefinition(cp);
                 cRunnableEntityMapping.getParameterValues().add(newConfig);
                 iPositionInTask.add(newConfig);
                 return newConfig;
            
            }
    
            private ReferenceValue iRTEEventRef;
            
            public Identifiable getRTEEventRef(){
                        // Plain single reference read directly; null when unset.
                        return iRTEEventRef.getValue();
            }
            public ReferenceValue getRTEEventRefReference(){
                return iRTEEventRef;
            }
            public void setRTEEventRef(Identifiable v){
                iRTEEventRef.setValue(v);
            }

            /**
             * Multi-valued reference; entries live in the container's reference values, not its
             * parameter values.
             */
            private List<ReferenceValue> iMappedToTaskRef;
            
            // Return value of parameter MappedToTaskRef
            public Identifiable getMappedToTaskRef(int index){
                // Index over the cached reference list; a bad index throws
                // IndexOutOfBoundsException.
                return iMappedToTaskRef.get(index).getValue();
            }
            
            // Return instance of parameter MappedToTaskRef
            public ReferenceValue getMappedToTaskRefReference(int index){
                return iMappedToTaskRef.get(index);
            }
            
            // return list of parameters
            public List<ReferenceValue> getMappedToTaskRefReferences(){
                // Returns the same live list as getMappedToTaskRef(); the two methods are
                // interchangeable.
                return iMappedToTaskRef;
            }
            
            // Set new value to paramater MappedToTaskRef
            public void setMappedToTaskRef(int index,Identifiable v){
                // Retargets an existing entry; it creates none.
                iMappedToTaskRef.get(index).setValue(v);
            }
            
            // Remove value of parameter MappedToTaskRef
            public void removeMappedToTaskRef(int index){
                // List first, so a bad index leaves the container unchanged.
                ReferenceValue old = iMappedToTaskRef.remove(index);
                // References are removed from the container's reference values, which is where
                // addMappedToTaskRef placed them.
                cRunnableEntityMapping.getReferenceValues().remove(old);
            }
            
            // return list of parameters
            public List<ReferenceValue> getMappedToTaskRef(){
                return iMappedToTaskRef;
            }
            
            // Add a new multiple parameter value
            public ReferenceValue addMappedToTaskRef(){
                 // Fresh ReferenceValue from the factory, with no target until setMappedToTaskRef
                 // is called.
                 ReferenceValue newConfig = Autosar21Factory.eINSTANCE.createReferenceValue();
                 
                 // Definition found by name among the container definition's references rather
                 // than its parameters.
                 ConfigReference cr = gce.findConfigReference(cRunnableEntityMapping.getDefinition().getReferences(),"MappedToTaskRef");
                 newConfig.setDefinition(cr);
                 // Added to both the container's reference values and the cached list, so its
                 // index is the list size before the call.
                 cRunnableEntityMapping.getReferenceValues().add(newConfig);
                 iMappedToTaskRef.add(newConfig);
                 return newConfig;
            
            }
    
            /**
             * Same structure as MappedToTaskRef, for UsedOsEventRef.
             */
            private List<ReferenceValue> iUsedOsEventRef;
            
            // Return value of parameter UsedOsEventRef
            public Identifiable getUsedOsEventRef(int index){
                // Index over the cached UsedOsEventRef list.
                return iUsedOsEventRef.get(index).getValue();
            }
            
            // Return instance of parameter UsedOsEventRef
            public ReferenceValue getUsedOsEventRefReference(int index){
                return iUsedOsEventRef.get(index);
            }
            
            // return list of parameters
            public List<ReferenceValue> getUsedOsEventRefReferences(){
                // Same live list as getUsedOsEventRef().
                return iUsedOsEventRef;
            }
            
            // Set new value to paramater UsedOsEventRef
            public void setUsedOsEventRef(int index,Identifiable v){
                iUsedOsEventRef.get(index).setValue(v);
            }
            
            // Remove value of parameter UsedOsEventRef
            public void removeUsedOsEventRef(int index){
                // List first, then the container's reference values.
                ReferenceValue old = iUsedOsEventRef.remove(index);
                cRunnableEntityMapping.getReferenceValues().remove(old);
            }
            
            // return list of parameters
            public List<ReferenceValue> getUsedOsEventRef(){
                return iUsedOsEventRef;
            }
            
            // Add a new multiple parameter value
            public ReferenceValue addUsedOsEventRef(){
                 // Created, tied to its definition found among the container definition's
                 // references, and added to both the container and the list.
                 ReferenceValue newConfig = Autosar21Factory.eINSTANCE.createReferenceValue();
                 
                 ConfigReference cr = gce.findConfigReference(cRunnableEntityMapping.getDefinition().getReferences(),"UsedOsEventRef");
                 newConfig.setDefinition(cr);
                 cRunnableEntityMapping.getReferenceValues().add(newConfig);
                 iUsedOsEventRef.add(newConfig);
                 return newConfig;
            
            }
    
        }

    }
    // Cached wrappers for the SynchronousClientServerInstance containers under the module.
    private List<SynchronousClientServerInstance> iSynchronousClientServerInstance;
   
    // Live list, not a copy.
    public List<SynchronousClientServerInstance> getSynchronousClientServerInstance(){	
        return iSynchronousClientServerInstance;
    }
    
        public SynchronousClientServerInstance addSynchronousClientServerInstance(){
        
        // GCE creates the container directly under the module.
        Container cont = gce.addContainer(cRte,"SynchronousClientServerInstance");
        SynchronousClientServerInstance obj = new SynchronousClientServerInstance();
        // Added to the list before initialize reads its references.
        iSynchronousClientServerInstance.add(obj);
        obj.cSynchronousClientServerInstance = cont;
        obj.initialize(cont,this);
        
        return obj;
        
    }
    
    public void removeSynchronousClientServerInstance(int index){
        // Cached list first, so a bad index leaves the module unchanged; then the module's
        // top-level containers.
        Container old = iSynchronousClientServerInstance.remove(index).getContainer();
        cRte.getContainers().remove(old);
    }
        
    
    // Wraps one SynchronousClientServerInstance container: an instance reference and two
    // multi-valued references, with no sub-containers.
    static public class SynchronousClientServerInstance extends GCEClass{
        
        @Override
        public boolean equals(Object o){
            if ( o instanceof SynchronousClientServerInstance){
               // Equality by wrapped container.
               return cSynchronousClientServerInstance.equals(((SynchronousClientServerInstance)o).cSynchronousClientServerInstance);
            }
            return false;
        }
        
        @Override
        public int hashCode(){
           return cSynchronousClientServerInstance.hashCode();
        }
        
        
        
        /**
         * One wrapper per matching container under the module; empty when none exist.
         */
        private static List<SynchronousClientServerInstance> createFrom(ModuleConfiguration md,Rte parent){
        
        List<SynchronousClientServerInstance> ilst = new ArrayList<SynchronousClientServerInstance>();
        List<Container> lst = gce.findContainers(md,"SynchronousClientServerInstance");
        for ( Container c : lst){
            SynchronousClientServerInstance obj = new SynchronousClientServerInstance();
            obj.initialize(c,parent);
            ilst.add(obj);
        }
        
        return ilst;
        
        }

        
        /**
         * Always empty: no sub-container wrappers at this level.
         */
        public List<GCEClass> getContainers(){
            List<GCEClass> result = new ArrayList<GCEClass>();
        
            
            return result;
        }
        

        public Container getContainer(){
            return cSynchronousClientServerInstance;
        }
        
        
        private Container cSynchronousClientServerInstance;
        
        // Make a duplicate of this object and add it to the parent, on list synchronousclientserverinstance, uses the subcontainers service to rename the copied container
        public SynchronousClientServerInstance duplicate(){

            // Copy made through GCE and renamed with the sibling count as suffix, like the other
            // duplicate methods.
            Container newContainer = gce.copyContainer(getContainer());
            int nb = 0;
            // Top-level containers are counted across the whole module, so the suffix reflects
            // containers of every kind, not only this one.
            if ( getContainer().getContainer() == null ){
                nb = getContainer().getModuleConfiguration().getContainers().size();
            }else{
                nb = getContainer().getContainer().getSubContainers().size();
            }
            newContainer.setShortName(newContainer.getShortName() + nb);
            SynchronousClientServerInstance newSynchronousClientServerInstance = new SynchronousClientServerInstance();
            newSynchronousClientServerInstance.initialize(newContainer,getParent());
            // Appended to the parent Rte's live list, so it shows in
            // getSynchronousClientServerInstance.
            getParent().getSynchronousClientServerInstance().add(newSynchronousClientServerInstance);

            return newSynchronousClientServerInstance;
        }
        
        // Remove this object from his parent list and from arxml
        public SynchronousClientServerInstance remove(){
            // Detaches from the module or the owning container, then drops the matching wrapper
            // from the parent list.
            if ( getContainer().getContainer() == null ){
                getContainer().getModuleConfiguration().getContainers().remove(getContainer());
            }else{
                getContainer().getContainer().getSubContainers().remove(getContainer());
            }
            iParent.getSynchronousClientServerInstance().remove(this);
            return this;
        }

        private void initialize(Container c,Rte parent){
            
            cSynchronousClientServerInstance = c;
            iParent = parent;
            // The call point is a single instance reference; the alarm and event references are
            // lists.
            iSynchronousServerCallPointRef = gce.findInstanceReferenceParameter(c,"SynchronousServerCallPointRef");
iOsAlarmRef = gce.findReferenceParameters(c,"OsAlarmRef");
iOsEventRef = gce.findReferenceParameters(c,"OsEventRef");
            
        }
        
        private Rte iParent;
        
        public Rte getParent(){
            return iParent;
        }

        private InstanceReferenceValue iSynchronousServerCallPointRef;

        public Identifiable getSynchronousServerCallPointRef(){
                    // No holder yet means no target; null is returned.
                    if ( iSynchronousServerCallPointRef.getValue() == null){
                        return null;
                    }
                    return iSynchronousServerCallPointRef.getValue().getValue();
        }
        public InstanceReferenceValue getSynchronousServerCallPointRefReference(){
            return iSynchronousServerCallPointRef;
        }
        public void setSynchronousServerCallPointRef(Identifiable v){
            // Holder created on first write only, then reused.
            if (iSynchronousServerCallPointRef.getValue() == null){
                iSynchronousServerCallPointRef.setValue(Autosar21Factory.eINSTANCE.createInstanceReferenceValueValue());
            }
            iSynchronousServerCallPointRef.getValue().setValue(v);
        }

        private List<ReferenceValue> iOsAlarmRef;

        // Return value of parameter OsAlarmRef
        public Identifiable getOsAlarmRef(int index){
            // Index over the cached OsAlarmRef list; out of range throws
            // IndexOutOfBoundsException.
            return iOsAlarmRef.get(index).getValue();
        }
        
        // Return instance of parameter OsAlarmRef
        public ReferenceValue getOsAlarmRefReference(int index){
            return iOsAlarmRef.get(index);
        }
        
        // return list of parameters
        public List<ReferenceValue> getOsAlarmRefReferences(){
            // Same live list as getOsAlarmRef().
            return iOsAlarmRef;
        }
        
        // Set new value to paramater OsAlarmRef
        public void setOsAlarmRef(int index,Identifiable v){
            // Retargets an existing entry only.
            iOsAlarmRef.get(index).setValue(v);
        }
        
        // Remove value of parameter OsAlarmRef
        public void removeOsAlarmRef(int index){
            // List first, so a bad index throws before the container changes.
            ReferenceValue old = iOsAlarmRef.remove(index);
            // Removed from the container's reference values.
            cSynchronousClientServerInstance.getReferenceValues().remove(old);
        }
        
        // return list of parameters
        public List<ReferenceValue> getOsAlarmRef(){
            return iOsAlarmRef;
        }
        
        // Add a new multiple parameter value
        public ReferenceValue addOsAlarmRef(){
             // Fresh ReferenceValue with no target until set.
             ReferenceValue newConfig = Autosar21Factory.eINSTANCE.createReferenceValue();
             
             // Definition found by name among the container definition's references and attached
             // before adding.
             ConfigReference cr = gce.findConfigReference(cSynchronousClientServerInstance.getDefinition().getReferences(),"OsAlarmRef");
             newConfig.setDefinition(cr);
             cSynchronousClientServerInstance.getReferenceValues().add(newConfig);
             // Index of the new entry equals the list size before the call.
             iOsAlarmRef.add(newConfig);
             return newConfig;
        
        }

        private List<ReferenceValue> iOsEventRef;

        // Return value of parameter OsEventRef
        public Identifiable getOsEventRef(int index){
            // Index over the cached OsEventRef list.
            return iOsEventRef.get(index).getValue();
        }
        
        // Return instance of parameter OsEventRef
        public ReferenceValue getOsEventRefReference(int index){
            return iOsEventRef.get(index);
        }
        
        // return list of parameters
        public List<ReferenceValue> getOsEventRefReferences(){
            // Same live list as getOsEventRef().
            return iOsEventRef;
        }
        
        // Set new value to paramater OsEventRef
        public void setOsEventRef(int index,Identifiable v){
            iOsEventRef.get(index).setValue(v);
        }
        
        // Remove value of parameter OsEventRef
        public void removeOsEventRef(int index){
            // List first, then the same object out of the container's reference values.
            ReferenceValue old = iOsEventRef.remove(index);
            cSynchronousClientServerInstance.getReferenceValues().remove(old);
        }
        
        // return list of parameters
        public List<ReferenceValue> getOsEventRef(){
            return iOsEventRef;
        }
        
        // Add a new multiple parameter value
        public ReferenceValue addOsEventRef(){
             // Created, tied to the OsEventRef definition, and added to both the container and the
             // cached list.
             ReferenceValue newConfig = Autosar21Factory.eINSTANCE.createReferenceValue();
             
             ConfigReference cr = gce.findConfigReference(cSynchronousClientServerInstance.getDefinition().getReferences(),"OsEventRef");
             newConfig.setDefinition(cr);
             cSynchronousClientServerInstance.getReferenceValues().add(newConfig);
             iOsEventRef.add(newConfig);
             return newConfig;
        
        }
    }

}
