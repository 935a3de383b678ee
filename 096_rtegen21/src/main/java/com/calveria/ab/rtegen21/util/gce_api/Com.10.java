package com.calveria.ab.rtegen21.util.gce_api;
import autosar21.ecucdescription.Container;
import autosar21.ecucdescription.EnumerationValue;
import autosar21.ecucdescription.IntegerValue;
import autosar21.ecucdescription.ModuleConfiguration;
import autosar21.ecucdescription.ParameterValue;
import autosar21.ecucdescription.ReferenceValue;
import autosar21.ecucdescription.StringValue;
import autosar21.ecucparameterdef.ConfigParameter;
import autosar21.genericstructure.infrastructure.identifiable.Identifiable;
import autosar21.util.Autosar21Factory;

import com.calveria.ab.gce21.bswconfigapigen.java.GCE;
import com.calveria.ab.gce21.bswconfigapigen.java.GCEClass;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

public class Com extends GCEClass {
  /**
   * One helper instance is shared by every wrapper class in this file for all lookups and copies.
   */
  static GCE gce = new GCE();
  
  /**
   * Wraps a ComSignalGroup. The nested classes are its sub-containers, and each one keeps a back
   * reference to its ComSignalGroup parent.
   */
  public static class ComSignalGroup extends GCEClass {
    /**
     * Wraps one ComRxDataTimeoutSub container. Identity, equals and hashCode all follow the
     * wrapped Container, not this object.
     */
    public static class ComRxDataTimeoutSub extends GCEClass {
      @Override
      public boolean equals(final Object o) {
        if (o instanceof Com.ComSignalGroup.ComRxDataTimeoutSub) {
          return cComRxDataTimeoutSub.equals(((Com.ComSignalGroup.ComRxDataTimeoutSub)o).cComRxDataTimeoutSub);
        }
        return false;
      }
      
      @Override
      public int hashCode() {
        return cComRxDataTimeoutSub.hashCode();
      }
      
      private Container cComRxDataTimeoutSub;
      
      private Com.ComSignalGroup iParent;
      
      /**
       * This container wraps no sub-containers, so a new empty list is returned on every call.
       */
      public List<GCEClass> getContainers() {
        List<GCEClass> result = new ArrayList<GCEClass>();
        return result;
      }
      
      @Override
      public Container getContainer() {
        return cComRxDataTimeoutSub;
      }
      
      /**
       * Builds one wrapper per matching container, in the order findContainers returns them. No
       * match gives an empty list.
       */
      private static List<Com.ComSignalGroup.ComRxDataTimeoutSub> createFrom(final Container md, final Com.ComSignalGroup parent) {
        List<Com.ComSignalGroup.ComRxDataTimeoutSub> ilst = new ArrayList<Com.ComSignalGroup.ComRxDataTimeoutSub>();
        List<Container> lst = gce.findContainers(md, "ComRxDataTimeoutSub");
        for (Container c: lst) {
          Com.ComSignalGroup.ComRxDataTimeoutSub obj = new Com.ComSignalGroup.ComRxDataTimeoutSub();
          obj.initialize(c, parent);
          ilst.add(obj);
        }
        return ilst;
      }
      
      /**
       * Copies this container and registers a wrapper for the copy with the same parent, so the
       * parent's getComRxDataTimeoutSub() list includes it without being rebuilt.
       */
      public Com.ComSignalGroup.ComRxDataTimeoutSub duplicate() {
        Container newContainer = gce.copyContainer(this.getContainer());
        // The suffix is the number of siblings at this moment. A top-level container counts the
        // module's containers; a nested one counts its parent container's sub-containers.
        int nb = 0;
        if ((this.getContainer().getContainer()==null)) {
          nb = this.getContainer().getModuleConfiguration().getContainers().size();
        } else {
          nb = this.getContainer().getContainer().getSubContainers().size();
        }
        // The copy keeps the original short name with the count appended. For example, "Timeout"
        // among 3 siblings becomes "Timeout3".
        newContainer.setShortName((newContainer.getShortName() + Integer.valueOf(nb)));
        Com.ComSignalGroup.ComRxDataTimeoutSub newComRxDataTimeoutSub = new Com.ComSignalGroup.ComRxDataTimeoutSub();
        newComRxDataTimeoutSub.initialize(newContainer, this.getParent());
        // The wrapper list is kept in step with the model so callers holding the parent see the
        // copy.
        this.getParent().getComRxDataTimeoutSub().add(newComRxDataTimeoutSub);
        return newComRxDataTimeoutSub;
      }
      
      /**
       * Detaches the container from whichever model list holds it, then drops this wrapper from
       * the parent's list. It returns this wrapper, which still points at the detached container.
       */
      public Com.ComSignalGroup.ComRxDataTimeoutSub remove() {
        // A null enclosing container means the container sits directly under the module
        // configuration.
        if ((this.getContainer().getContainer()==null)) {
          this.getContainer().getModuleConfiguration().getContainers().remove(this.getContainer());
        } else {
          this.getContainer().getContainer().getSubContainers().remove(this.getContainer());
        }
        // List removal goes through equals, which compares wrapped containers, so any wrapper of
        // the same container matches.
        this.iParent.getComRxDataTimeoutSub().remove(this);
        return this;
      }
      
      /**
       * Parameters are looked up once here. The getters and setters below work on these cached
       * model objects.
       */
      private void initialize(final Container c, final Com.ComSignalGroup parent) {
        cComRxDataTimeoutSub = c;
        iParent = parent;
        iComRxDataTimeoutSubAction = ComRxDataTimeoutSubActionEnum.createFrom(c);
        iComRxDataTimeoutSubValue = gce.findIntegerParameter(c, "ComRxDataTimeoutSubValue");
      }
      
      public Com.ComSignalGroup getParent() {
        return iParent;
      }
      
      public static class ComRxDataTimeoutSubActionEnum extends GCEClass {
        private static String None = "None";
        
        private static String Replace = "Replace";
        
        private String value;
        
        private EnumerationValue iInstance;
        
        /**
         * The value stays null when the stored value is null or matches neither literal. The model
         * parameter is still cached, so setValue can write to it.
         */
        private static Com.ComSignalGroup.ComRxDataTimeoutSub.ComRxDataTimeoutSubActionEnum createFrom(final Container md) {
          Com.ComSignalGroup.ComRxDataTimeoutSub.ComRxDataTimeoutSubActionEnum obj = new Com.ComSignalGroup.ComRxDataTimeoutSub.ComRxDataTimeoutSubActionEnum();
          obj.iInstance = gce.findEnumParameter(md, "ComRxDataTimeoutSubAction");
          String val = obj.iInstance.getValue();
          if ((val==null)) {
            return obj;
          }
          // Strings are compared by content, so a value loaded from the model matches even though
          // it is a different String instance.
          if (val.equals(Com.ComSignalGroup.ComRxDataTimeoutSub.ComRxDataTimeoutSubActionEnum.None)) {
            obj.value = Com.ComSignalGroup.ComRxDataTimeoutSub.ComRxDataTimeoutSubActionEnum.None;
          }
          if (val.equals(Com.ComSignalGroup.ComRxDataTimeoutSub.ComRxDataTimeoutSubActionEnum.Replace)) {
            obj.value = Com.ComSignalGroup.ComRxDataTimeoutSub.ComRxDataTimeoutSubActionEnum.Replace;
          }
          return obj;
        }
        
        public static String None() {
          return Com.ComSignalGroup.ComRxDataTimeoutSub.ComRxDataTimeoutSubActionEnum.None;
        }
        
        public static String Replace() {
          return Com.ComSignalGroup.ComRxDataTimeoutSub.ComRxDataTimeoutSubActionEnum.Replace;
        }
        
        @Override
        public boolean equals(final Object o) {
          if (o instanceof Com.ComSignalGroup.ComRxDataTimeoutSub.ComRxDataTimeoutSubActionEnum) {
            return value.equals(((Com.ComSignalGroup.ComRxDataTimeoutSub.ComRxDataTimeoutSubActionEnum)o).value);
          }
          return false;
        }
        
        @Override
        public int hashCode() {
          return value.hashCode();
        }
        
        public String getValue() {
          return value;
        }
        
        /**
         * Only the model parameter is written. The value returned by getValue stays as it was read
         * in createFrom. A string that matches neither literal leaves the parameter unchanged, and
         * a null argument throws before any check.
         */
        public void setValue(final String val) {
          if (val.equals(Com.ComSignalGroup.ComRxDataTimeoutSub.ComRxDataTimeoutSubActionEnum.None)) {
            iInstance.setValue(val);
          }
          if (val.equals(Com.ComSignalGroup.ComRxDataTimeoutSub.ComRxDataTimeoutSubActionEnum.Replace)) {
            iInstance.setValue(val);
          }
        }
      }
      
      private Com.ComSignalGroup.ComRxDataTimeoutSub.ComRxDataTimeoutSubActionEnum iComRxDataTimeoutSubAction;
      
      public Com.ComSignalGroup.ComRxDataTimeoutSub.ComRxDataTimeoutSubActionEnum getComRxDataTimeoutSubAction() {
        return iComRxDataTimeoutSubAction;
      }
      
      public void setComRxDataTimeoutSubAction(final String v) {
        iComRxDataTimeoutSubAction.setValue(v);
      }
      
      private IntegerValue iComRxDataTimeoutSubValue;
      
      /**
       * A missing value gives null rather than being unboxed.
       */
      public Integer getComRxDataTimeoutSubValue() {
        if (iComRxDataTimeoutSubValue.getValue()==null) return null;
        // BigInteger.intValue keeps only the low 32 bits. For example, 4294967301 (2^32 + 5) reads
        // back as 5.
        return iComRxDataTimeoutSubValue.getValue().intValue();
      }
      
      public IntegerValue getComRxDataTimeoutSubValueParameter() {
        return iComRxDataTimeoutSubValue;
      }
      
      public void setComRxDataTimeoutSubValue(final BigInteger v) {
        iComRxDataTimeoutSubValue.setValue(v);
      }
    }
    
    /**
     * Wraps one ComSignalInternalDest container. It has the same copy, remove and equality rules
     * as ComRxDataTimeoutSub.
     */
    public static class ComSignalInternalDest extends GCEClass {
      @Override
      public boolean equals(final Object o) {
        if (o instanceof Com.ComSignalGroup.ComSignalInternalDest) {
          return cComSignalInternalDest.equals(((Com.ComSignalGroup.ComSignalInternalDest)o).cComSignalInternalDest);
        }
        return false;
      }
      
      @Override
      public int hashCode() {
        return cComSignalInternalDest.hashCode();
      }
      
      private Container cComSignalInternalDest;
      
      private Com.ComSignalGroup iParent;
      
      public List<GCEClass> getContainers() {
        List<GCEClass> result = new ArrayList<GCEClass>();
        return result;
      }
      
      @Override
      public Container getContainer() {
        return cComSignalInternalDest;
      }
      
      private static List<Com.ComSignalGroup.ComSignalInternalDest> createFrom(final Container md, final Com.ComSignalGroup parent) {
        List<Com.ComSignalGroup.ComSignalInternalDest> ilst = new ArrayList<Com.ComSignalGroup.ComSignalInternalDest>();
        List<Container> lst = gce.findContainers(md, "ComSignalInternalDest");
        for (Container c: lst) {
          Com.ComSignalGroup.ComSignalInternalDest obj = new Com.ComSignalGroup.ComSignalInternalDest();
          obj.initialize(c, parent);
          ilst.add(obj);
        }
        return ilst;
      }
      
      public Com.ComSignalGroup.ComSignalInternalDest duplicate() {
        Container newContainer = gce.copyContainer(this.getContainer());
        int nb = 0;
        if ((this.getContainer().getContainer()==null)) {
          nb = this.getContainer().getModuleConfiguration().getContainers().size();
        } else {
          nb = this.getContainer().getContainer().getSubContainers().size();
        }
        newContainer.setShortName((newContainer.getShortName() + Integer.valueOf(nb)));
        Com.ComSignalGroup.ComSignalInternalDest newComSignalInternalDest = new Com.ComSignalGroup.ComSignalInternalDest();
        newComSignalInternalDest.initialize(newContainer, this.getParent());
        this.getParent().getComSignalInternalDest().add(newComSignalInternalDest);
        return newComSignalInternalDest;
      }
      
      public Com.ComSignalGroup.ComSignalInternalDest remove() {
        if ((this.getContainer().getContainer()==null)) {
          this.getContainer().getModuleConfiguration().getContainers().remove(this.getContainer());
        } else {
          this.getContainer().getContainer().getSubContainers().remove(this.getContainer());
        }
        this.iParent.getComSignalInternalDest().remove(this);
        return this;
      }
      
      private void initialize(final Container c, final Com.ComSignalGroup parent) {
        cComSignalInternalDest = c;
        iParent = parent;
        iComSignalInternalDestRef = gce.findReferenceParameter(c, "ComSignalInternalDestRef");
      }
      
      public Com.ComSignalGroup getParent() {
        return iParent;
      }
      
      private ReferenceValue iComSignalInternalDestRef;
      
      /**
       * Returns the referenced model element, which is null when the reference is unset.
       */
      public Identifiable getComSignalInternalDestRef() {
        return iComSignalInternalDestRef.getValue();
      }
      
      public ReferenceValue getComSignalInternalDestRefReference() {
        return iComSignalInternalDestRef;
      }
      
      public void setComSignalInternalDestRef(final Identifiable v) {
        iComSignalInternalDestRef.setValue(v);
      }
    }
    
    /**
     * Wraps one ComSignalRouteDest container. It has the same copy, remove and equality rules as
     * ComRxDataTimeoutSub.
     */
    public static class ComSignalRouteDest extends GCEClass {
      @Override
      public boolean equals(final Object o) {
        if (o instanceof Com.ComSignalGroup.ComSignalRouteDest) {
          return cComSignalRouteDest.equals(((Com.ComSignalGroup.ComSignalRouteDest)o).cComSignalRouteDest);
        }
        return false;
      }
      
      @Override
      public int hashCode() {
        return cComSignalRouteDest.hashCode();
      }
      
      private Container cComSignalRouteDest;
      
      private Com.ComSignalGroup iParent;
      
      public List<GCEClass> getContainers() {
        List<GCEClass> result = new ArrayList<GCEClass>();
        return result;
      }
      
      @Override
      public Container getContainer() {
        return cComSignalRouteDest;
      }
      
      private static List<Com.ComSignalGroup.ComSignalRouteDest> createFrom(final Container md, final Com.ComSignalGroup parent) {
        List<Com.ComSignalGroup.ComSignalRouteDest> ilst = new ArrayList<Com.ComSignalGroup.ComSignalRouteDest>();
        List<Container> lst = gce.findContainers(md, "ComSignalRouteDest");
        for (Container c: lst) {
          Com.ComSignalGroup.ComSignalRouteDest obj = new Com.ComSignalGroup.ComSignalRouteDest();
          obj.initialize(c, parent);
          ilst.add(obj);
        }
        return ilst;
      }
      
      public Com.ComSignalGroup.ComSignalRouteDest duplicate() {
        Container newContainer = gce.copyContainer(this.getContainer());
        int nb = 0;
        if ((this.getContainer().getContainer()==null)) {
          nb = this.getContainer().getModuleConfiguration().getContainers().size();
        } else {
          nb = this.getContainer().getContainer().getSubContainers().size();
        }
        newContainer.setShortName((newContainer.getShortName() + Integer.valueOf(nb)));
        Com.ComSignalGroup.ComSignalRouteDest newComSignalRouteDest = new Com.ComSignalGroup.ComSignalRouteDest();
        newComSignalRouteDest.initialize(newContainer, this.getParent());
        this.getParent().getComSignalRouteDest().add(newComSignalRouteDest);
        return newComSignalRouteDest;
      }
      
      public Com.ComSignalGroup.ComSignalRouteDest remove() {
        if ((this.getContainer().getContainer()==null)) {
          this.getContainer().getModuleConfiguration().getContainers().remove(this.getContainer());
        } else {
          this.getContainer().getContainer().getSubContainers().remove(this.getContainer());
        }
        this.iParent.getComSignalRouteDest().remove(this);
        return this;
      }
      
      private void initialize(final Container c, final Com.ComSignalGroup parent) {
        cComSignalRouteDest = c;
        iParent = parent;
        iComSignalRouteDestRef = gce.findReferenceParameter(c, "ComSignalRouteDestRef");
      }
      
      public Com.ComSignalGroup getParent() {
        return iParent;
      }
      
      private ReferenceValue iComSignalRouteDestRef;
      
      public Identifiable getComSignalRouteDestRef() {
        return iComSignalRouteDestRef.getValue();
      }
      
      public ReferenceValue getComSignalRouteDestRefReference() {
        return iComSignalRouteDestRef;
      }
      
      public void setComSignalRouteDestRef(final Identifiable v) {
        iComSignalRouteDestRef.setValue(v);
      }
    }
  }
  
  /**
   * Wraps the single CommonPublishedInformation container of the module. Equality follows the
   * wrapped Container.
   */
  public static class CommonPublishedInformation extends GCEClass {
    @Override
    public boolean equals(final Object o) {
      if (o instanceof Com.CommonPublishedInformation) {
        return cCommonPublishedInformation.equals(((Com.CommonPublishedInformation)o).cCommonPublishedInformation);
      }
      return false;
    }
    
    @Override
    public int hashCode() {
      return cCommonPublishedInformation.hashCode();
    }
    
    private Container cCommonPublishedInformation;
    
    private Com iParent;
    
    public List<GCEClass> getContainers() {
      List<GCEClass> result = new ArrayList<GCEClass>();
      return result;
    }
    
    @Override
    public Container getContainer() {
      return cCommonPublishedInformation;
    }
    
    /**
     * Looks up one container by name instead of a list. There is no duplicate or remove here, so
     * exactly one wrapper exists per module.
     */
    private static Com.CommonPublishedInformation createFrom(final ModuleConfiguration md, final Com parent) {
      Com.CommonPublishedInformation obj = new Com.CommonPublishedInformation();
      Container c = gce.findContainer(md, "CommonPublishedInformation");
      obj.initialize(c, parent);
      return obj;
    }
    
    private void initialize(final Container c, final Com parent) {
      cCommonPublishedInformation = c;
      iParent = parent;
      iArMajorVersion = gce.findIntegerParameter(c, "ArMajorVersion");
      iArMinorVersion = gce.findIntegerParameter(c, "ArMinorVersion");
      iArPatchVersion = gce.findIntegerParameter(c, "ArPatchVersion");
      iModuleId = gce.findIntegerParameter(c, "ModuleId");
      iSwMajorVersion = gce.findIntegerParameter(c, "SwMajorVersion");
      iSwMinorVersion = gce.findIntegerParameter(c, "SwMinorVersion");
      iSwPatchVersion = gce.findIntegerParameter(c, "SwPatchVersion");
      // This parameter may occur several times, so all its values are kept as a list. The order of
      // that list defines the indices used below.
      iVendorApiInfix = gce.findStringParameters(c, "VendorApiInfix");
      iVendorId = gce.findIntegerParameter(c, "VendorId");
    }
    
    public Com getParent() {
      return iParent;
    }
    
    private IntegerValue iArMajorVersion;
    
    public Integer getArMajorVersion() {
      if (iArMajorVersion.getValue()==null) return null;
      return iArMajorVersion.getValue().intValue();
    }
    
    public IntegerValue getArMajorVersionParameter() {
      return iArMajorVersion;
    }
    
    public void setArMajorVersion(final BigInteger v) {
      iArMajorVersion.setValue(v);
    }
    
    private IntegerValue iArMinorVersion;
    
    public Integer getArMinorVersion() {
      if (iArMinorVersion.getValue()==null) return null;
      return iArMinorVersion.getValue().intValue();
    }
    
    public IntegerValue getArMinorVersionParameter() {
      return iArMinorVersion;
    }
    
    public void setArMinorVersion(final BigInteger v) {
      iArMinorVersion.setValue(v);
    }
    
    private IntegerValue iArPatchVersion;
    
    public Integer getArPatchVersion() {
      if (iArPatchVersion.getValue()==null) return null;
      return iArPatchVersion.getValue().intValue();
    }
    
    public IntegerValue getArPatchVersionParameter() {
      return iArPatchVersion;
    }
    
    public void setArPatchVersion(final BigInteger v) {
      iArPatchVersion.setValue(v);
    }
    
    private IntegerValue iModuleId;
    
    public Integer getModuleId() {
      if (iModuleId.getValue()==null) return null;
      return iModuleId.getValue().intValue();
    }
    
    public IntegerValue getModuleIdParameter() {
      return iModuleId;
    }
    
    public void setModuleId(final BigInteger v) {
      iModuleId.setValue(v);
    }
    
    private IntegerValue iSwMajorVersion;
    
    public Integer getSwMajorVersion() {
      if (iSwMajorVersion.getValue()==null) return null;
      return iSwMajorVersion.getValue().intValue();
    }
    
    public IntegerValue getSwMajorVersionParameter() {
      return iSwMajorVersion;
    }
    
    public void setSwMajorVersion(final BigInteger v) {
      iSwMajorVersion.setValue(v);
    }
    
    private IntegerValue iSwMinorVersion;
    
    public Integer getSwMinorVersion() {
      if (iSwMinorVersion.getValue()==null) return null;
      return iSwMinorVersion.getValue().intValue();
    }
    
    public IntegerValue getSwMinorVersionParameter() {
      return iSwMinorVersion;
    }
    
    public void setSwMinorVersion(final BigInteger v) {
      iSwMinorVersion.setValue(v);
    }
    
    private IntegerValue iSwPatchVersion;
    
    public Integer getSwPatchVersion() {
      if (iSwPatchVersion.getValue()==null) return null;
      return iSwPatchVersion.getValue().intValue();
    }
    
    public IntegerValue getSwPatchVersionParameter() {
      return iSwPatchVersion;
    }
    
    public void setSwPatchVersion(final BigInteger v) {
      iSwPatchVersion.setValue(v);
    }
    
    // Multiple parameter.
    private List<StringValue> iVendorApiInfix;
    
    /**
     * The index refers to iVendorApiInfix. An index outside 0..size-1 throws
     * IndexOutOfBoundsException.
     */
    public String getVendorApiInfix(final int index) {
      return iVendorApiInfix.get(index).getValue();
    }
    
    public StringValue getVendorApiInfixParameter(final int index) {
      return iVendorApiInfix.get(index);
    }
    
    public List<StringValue> getVendorApiInfix() {
      return iVendorApiInfix;
    }
    
    public void setVendorApiInfix(final int index, final String v) {
      iVendorApiInfix.get(index).setValue(v);
    }
    
    public void removeVendorApiInfix(final int index) {
      // The wrapper list is updated first to obtain the exact object, which is then removed from
      // the container's parameter values. This keeps both lists in step.
      ParameterValue old = iVendorApiInfix.remove(index);
      cCommonPublishedInformation.getParameterValues().remove(old);
    }
    
    /**
     * Creates an empty string value, ties it to the VendorApiInfix definition, and appends it to
     * both the model container and the wrapper list. Its index is the previous size.
     */
    public StringValue addVendorApiInfix() {
      StringValue newConfig = Autosar21Factory.eINSTANCE.createStringValue();
      // The definition is found by name among the parameters of this container's own definition.
      ConfigParameter cp = gce.findConfigParameter(cCommonPublishedInformation.getDefinition().getParameters(), "VendorApiInfix");
      newConfig.setDefinition(cp);
      cCommonPublishedInformation.getParameterValues().add(newConfig);
      // Added last so that the new value's index equals the old list size. For example, with 2
      // values the new one is at index 2.
      iVendorApiInfix.add(newConfig);
      return newConfig;
    }
    
    private IntegerValue iVendorId;
    
    public Integer getVendorId() {
      if (iVendorId.getValue()==null) return null;
      return iVendorId.getValue().intValue();
    }
    
    public IntegerValue getVendorIdParameter() {
      return iVendorId;
    }
    
    public void setVendorId(final BigInteger v) {
      iVendorId.setValue(v);
    }
  }
}
