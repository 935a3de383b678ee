package com.calveria.ab.rtegen21.util;

import autosar21.swcomponent.components.PortPrototype;
import autosar21.swcomponent.composition.ComponentPrototype;
import autosar21.swcomponent.portinterface.DataElementPrototype;

import java.util.Objects;

/**
 * Instance of a DataElementPrototype
 *
 */
public class DataElementPrototypeInstance 
{
  


  /**
   * DataElement Prototype
   */
  private DataElementPrototype dep;

  /**
   * port prototype (p if provided or r if required)
   */
  private PortPrototype portPrototype;


  /**
   * @return DataElementPrototype
   */
  public DataElementPrototype getDataElementPrototype()
  {
    return dep;
  }

  /**
   * @return portPrototype
   */
  public PortPrototype getPortPrototype()
  {
    return portPrototype;
  }

  
  /**
   * Two instances with the same data element and port but different component prototypes are
   * treated as different instances.
   */
  private ComponentPrototype componentPrototype;
  /**
   * @param dep
   */
  public void setDataElementPrototype(DataElementPrototype dep)
  {
    this.dep=dep;
  }
  /**
   * @param pp
   */
  public void setPortPrototype(PortPrototype pp)
  {
    this.portPrototype=pp;
  }
  public void setComponentPrototype(ComponentPrototype cp)
  {
    this.componentPrototype=cp;
  }
  /**
   * @param dep
   * @param pp
   * @param cp
   */
  public DataElementPrototypeInstance(DataElementPrototype dep, PortPrototype pp, ComponentPrototype cp)
  {
    this.dep=dep;
    this.portPrototype=pp;
    this.componentPrototype=cp;
  }
  
  public ComponentPrototype getComponentPrototype()
  {
    return this.componentPrototype;
  }
  
  /**
   * Equality covers the component prototype, port prototype and data element together, and so
   * does hashCode().
   */
  @Override
  public boolean equals(Object obj)
  {
    if(obj==null ||!DataElementPrototypeInstance.class.isInstance(obj))
    {
    return false;
    }
    else
    {
      DataElementPrototypeInstance depi = (DataElementPrototypeInstance)obj;
      
    // The compared object's three fields must be non-null, or this throws NullPointerException.
    if (depi.getComponentPrototype().equals(this.componentPrototype) &&
          depi.getPortPrototype().equals(this.portPrototype) &&
          depi.getDataElementPrototype().equals(this.dep))
      {
        return true;
      }
      else
      {
        return false;
      }
    }
  }
  
  @Override
  public int hashCode()
  {
    return Objects.hash(this.componentPrototype, this.portPrototype, this.dep);
  }
}
