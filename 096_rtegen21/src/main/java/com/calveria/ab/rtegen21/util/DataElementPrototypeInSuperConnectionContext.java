package com.calveria.ab.rtegen21.util;

import autosar21.swcomponent.components.PortPrototype;
import autosar21.swcomponent.portinterface.DataElementPrototype;

import java.util.Objects;

/**
 * this class links a port prototype and a dataelementprototype
 * to the super connection they belong to
 *
 */
public class DataElementPrototypeInSuperConnectionContext 
{
  /**
   * DataElement Prototype
   */
  private DataElementPrototype dep;

  /**
   * port prototype
   */
  private PortPrototype portPrototype;
  
  /**
   * super connection
   */
  private AbstractRteSuperConnection sc;
  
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
   * @return AbstractRteSuperConnection sc
   */
  public AbstractRteSuperConnection getSuperConnection()
  {
    return sc;
  }
    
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
  /**
   * @param superConnection
   */
  public void setSuperConnection(AbstractRteSuperConnection superConnection)
  {
    this.sc=superConnection;
  }
  
  /**
   * @param dep
   * @param pp
   * @param superConnection
   */
  public DataElementPrototypeInSuperConnectionContext(DataElementPrototype dep, PortPrototype pp, AbstractRteSuperConnection superConnection)
  {
    this.dep=dep;
    this.portPrototype=pp;
    this.sc=superConnection;
  }
  
  /**
   * Equal only when the super connection, port prototype and data element all match, each compared
   * with its own equals(). hashCode() is computed from the same three.
   */
  @Override
  public boolean equals(Object obj)
  {
    // isInstance() also accepts subclasses.
    if(obj==null ||!DataElementPrototypeInSuperConnectionContext.class.isInstance(obj))
    {
    return false;
    }
    else
    {
      DataElementPrototypeInSuperConnectionContext depi = 
        (DataElementPrototypeInSuperConnectionContext)obj;
      
      // The compared object's three fields must be non-null, or this throws NullPointerException.
      if (depi.getSuperConnection().equals(sc) && 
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
    return Objects.hash(dep, portPrototype, sc);
  }
}
