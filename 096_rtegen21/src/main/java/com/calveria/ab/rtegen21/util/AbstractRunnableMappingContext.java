package com.calveria.ab.rtegen21.util;

import autosar21.ecucdescription.Container;
import autosar21.swcomponent.composition.ComponentPrototype;

/**
 * Runnable Mapping context
 *
 */
public class AbstractRunnableMappingContext 
{
  /**
   * Runnable Mapping Container
   */
  private Container runnableMappingContainer;
  
  /**
   * Runnable associated component prototype
   */
  private ComponentPrototype compProto;

  /**
   * @param cont - initalision
   */
  public void setRunnableMapping(Container cont)
  {
    // Replaces the container passed to the constructor.
    this.runnableMappingContainer = cont;
  }

  /**
   * @return - RunnableMappingContainer
   */
  public Container getRunnableMapping()
  {
    return this.runnableMappingContainer;
  }
  
  /**
   * @param cp - initialisation
   */
  public void setComponentPrototype(ComponentPrototype cp)
  {
   this.compProto = cp; 
  }

  /**
   * @return - ComponentPrototype
   */
  public ComponentPrototype getComponentPrototype()
  {
   return this.compProto; 
  }
  /**
   * constructor : Initialisation
   * @param runMap - RunnableMapping
   * @param cp - Component Prototype
   */
  public AbstractRunnableMappingContext(Container runMap,ComponentPrototype cp)
  {
    // Neither argument is checked; either may be null and is stored as given.
    this.runnableMappingContainer = runMap;
    this.compProto = cp;
  }
  

}
