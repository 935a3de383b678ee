package com.calveria.ab.rtegen21.util;

import autosar21.swcomponent.components.PortPrototype;
import autosar21.swcomponent.composition.ComponentPrototype;

/**
 * Links a PortPrototype to the Component Prototype it belongs to, so that a port
 * of a SW-C with several instances can be resolved to the concerned component instance.
 *
 */
public class AbstractPortPrototypeContext 
{
  protected PortPrototype portPrototype;
  protected ComponentPrototype componentPrototype;
  /**
   * @param portPrototype
   * @param componentPrototype
   */
public AbstractPortPrototypeContext(PortPrototype portPrototype,
      ComponentPrototype componentPrototype) 
  {
    this.portPrototype = portPrototype;
    this.componentPrototype = componentPrototype;
  }
/**
 * @return Returns the portPrototype.
 */
public PortPrototype getPortPrototype() 
  {
    return portPrototype;
  }
/**
 * @return Returns the portContext.
 */
public ComponentPrototype getPortContext() 
  {
    return componentPrototype;
  }
/**
 * @param portContext The portContext to set.
 */
public void setPortContext(ComponentPrototype portContext) 
  {
    // Changing the context changes equals() and hashCode(), so do not call this while the object
    // is a key or element of a hash-based collection.
    this.componentPrototype = portContext;
  }

/**
 * @param obj - Object
 * @return boolean value
 */
@Override
public boolean equals(Object obj) 
{
  // Any AbstractPortPrototypeContext, subclasses included, compares equal when the port and
  // component prototypes match.
  if (obj instanceof AbstractPortPrototypeContext) 
    {
      AbstractPortPrototypeContext port = (AbstractPortPrototypeContext) obj;
      return matches(port.getPortPrototype(),port.getPortContext());
    } 
  else 
    {
      return false;
    }
}
/**
 * @param portPrototype - PortPrototype
 * @param context - ComponentPrototype
 * @return - boolean
 */
public boolean matches(PortPrototype portPrototype, ComponentPrototype context) 
{
  // A null argument never matches, so an object with a null field is not equal even to itself.
  if (portPrototype != null && context != null) 
  {
    if (portPrototype.equals(this.portPrototype) && context.equals(this.componentPrototype)) 
    {
      return true;
    } else 
    {
      return false;
    }
  }
  return false;
}
  /* (non-Javadoc)
   * @see java.lang.Object#hashCode()
   */
  @Override
  public int hashCode() 
  {
    // With both fields set the result is 31*portHash + componentHash, for example 31*2 + 5 = 67; a
    // null field contributes nothing.
    int hash=0;
    
    if (portPrototype != null) 
    {
      hash = hash * 31 + portPrototype.hashCode();
    }
    if (componentPrototype != null) 
    {
      hash = hash * 31 + componentPrototype.hashCode();
    }
    return hash;
  }
  
}
