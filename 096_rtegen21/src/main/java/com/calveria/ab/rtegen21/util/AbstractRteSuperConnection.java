package com.calveria.ab.rtegen21.util;

import autosar21.swcomponent.portinterface.DataElementPrototype;
import autosar21.swcomponent.portinterface.PortInterface;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A gather pattern (for use during API generation) containing all port prototypes
 * that are (supposed) to be in one SuperConnection.
 * 
 */
public class AbstractRteSuperConnection 
{

  /**
   * AbstractPortPrototypeContext
   */
  private List<AbstractPortPrototypeContext> rPortContexts;
  /**
   * AbstractPortPrototypeContext
   */
  private List<AbstractPortPrototypeContext> pPortContexts;
  /**
   * portInterface
   */
  private PortInterface portInterface;
  /**
   * interfInstanceNumber - the instance number
   */
  private Integer interfInstNumber;
  /**
   * ApiDefined - list of provided API
   */
  private List<DataElementPrototype> provideApiDefined; 
  /**
   * ApiDefined - list of required API
   */
  private List<DataElementPrototype> requireApiDefined;
  
  /**
   * @param dep
   * @return
   */
public boolean containProvideApiDefined( DataElementPrototype dep)
  {
    boolean ret=false;
    
    // The API lists are created only on first add, so null means nothing was recorded and the
    // answer is false.
    if (this.provideApiDefined != null)
    {
      ret = this.provideApiDefined.contains(dep);
    }
    return ret;
  }
  /**
 * @param dep
 * @return
 */
public boolean containRequireApiDefined( DataElementPrototype dep)
  {
    boolean ret=false;
    
    if (this.requireApiDefined != null)
    {
      ret = this.requireApiDefined.contains(dep);
    }
    return ret;
  }
  
  /**
   * @return Returns the portContexts.
   */
  public List<AbstractPortPrototypeContext> getRPortContexts() 
  {
    return rPortContexts;
  }
  /**
   * @return Returns the portContexts.
   */
  public List<AbstractPortPrototypeContext> getPPortContexts() 
  {
    return pPortContexts;
  }
  /**
   * @return Returns the portInterface.
   */
  public PortInterface getPortInterface() 
  {
    return portInterface;
  }
  /**
   * @return interface instance number
   */
  public Integer getInterfInstanceNumber() 
  {
    return interfInstNumber;
  }
  
  /**
   * @param dep - add to ProvidedApiDefinedList
   */
  public void setProvideApiDefined(DataElementPrototype dep) 
  {
    // Despite the name, this appends to the list and never replaces it; duplicates are kept.
    if(this.provideApiDefined == null)
    {
      provideApiDefined = new ArrayList<DataElementPrototype>();
    }
    this.provideApiDefined.add(dep);
  }
  /**
   * @param dep - add to RequireApiDefinedList
   */
  public void setRequireApiDefined(DataElementPrototype dep) 
  {
    if(this.requireApiDefined == null)
    {
      requireApiDefined = new ArrayList<DataElementPrototype>();
    }
    this.requireApiDefined.add(dep);
  }
  /**
   * @param portContexts The portContexts to set.
   */
  public void setRPortContexts(List<AbstractPortPrototypeContext> portContexts) 
  {
    // The list reference is stored as given, and containsRPortContext() iterates over it.
    this.rPortContexts = portContexts;
  }
  /**
   * @param portContexts The portContexts to set.
   */
  public void setPPortContexts(List<AbstractPortPrototypeContext> portContexts) 
  {
    this.pPortContexts = portContexts;
  }
  /**
   * @param portInterface The portInterface to set.
   */
  public void setPortInterface(PortInterface portInterface) 
  {
    this.portInterface = portInterface;
  }
  /**
   * @param interfInstanceNumber
   **/
  public void setInterfInstNumber(Integer interfInstanceNumber)
  {
    this.interfInstNumber = interfInstanceNumber;
  }
  
  /**
   * @param rppc
   * @return true if value is present in Contexts list
   */
  public boolean containsRPortContext(AbstractPortPrototypeContext rppc) 
  {
    boolean contains = false;
    // setRPortContexts() must have been called first, otherwise this throws NullPointerException.
    // Matching uses AbstractPortPrototypeContext.equals(), meaning same port and component
    // prototype rather than same object, and the loop stops at the first match.
    Iterator<AbstractPortPrototypeContext> it = rPortContexts.iterator();
    
    while (it.hasNext() && !contains) 
    {
      AbstractPortPrototypeContext rRppc = it.next();
      
      if (rRppc.equals(rppc)) 
      {
        contains = true;
      }
    }
    return contains;
  }
  /**
   * @param pppc
   * @return true if value is present in Contexts list
   */
  public boolean containsPPortContext(AbstractPortPrototypeContext pppc) 
  {
    boolean contains = false;
    // setPPortContexts() must have been called first, otherwise this throws NullPointerException.
    // Matching is by port and component prototype, stopping at the first match.
    Iterator<AbstractPortPrototypeContext> it = pPortContexts.iterator();
    
    while (it.hasNext() && !contains) 
    {
      AbstractPortPrototypeContext rpppc = it.next();
      
      if (rpppc.equals(pppc)) 
      {
        contains = true;
      }
    }
    return contains;
  }
  
}
