/*
 * Groups provided and required port prototypes by their port interface, in two independent hash
 * maps. Callers fill the maps through addProvidedInterface and addRequiredInterface, then query
 * counts, membership or the port lists for each interface. The getters and setters hand out and
 * take in the map objects themselves, so any change made through them is shared with this object.
 */
package com.calveria.ab.rtegen21.util;

import autosar21.swcomponent.components.PPortPrototype;
import autosar21.swcomponent.components.RPortPrototype;
import autosar21.swcomponent.portinterface.PortInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

  /**
   * RTE port data structure
   *
   */
public class AbstractRtePortDataStructure 
{
  /**
   * provided ports by port interface
   */
  private HashMap <PortInterface, List<PPortPrototype>> providedInterfaces = new HashMap<PortInterface,List<PPortPrototype>>();
  /**
   * required ports by port interface
   */
  private HashMap <PortInterface, List<RPortPrototype>> requiredInterfaces = new HashMap<PortInterface,List<RPortPrototype>>();

  /**
   * @return
   */
  public HashMap<PortInterface, List<PPortPrototype>> getProvidedInterfaces() 
  {
    // Returns the live map, not a copy; a caller that changes it changes this structure.
    return providedInterfaces;
  }

  /**
   * @return
   */
  public HashMap<PortInterface, List<RPortPrototype>> getRequiredInterfaces() 
  {
    return requiredInterfaces;
  }

  /**
   * @param map
   */
  public void setProvidedInterfaces(HashMap<PortInterface, List<PPortPrototype>> map) 
  {
    // Stores the caller's map as given, so later adds go into that map. A null map makes the add,
    // count, contains and lookup methods throw NullPointerException.
    providedInterfaces = map;
  }

  /**
   * @param map
   */
  public void setRequiredInterfaces(HashMap<PortInterface, List<RPortPrototype>> map) 
  {
    requiredInterfaces = map;
  }


  /**
   * @param portInterface
   * @param pPortPrototype
   */
  public void addProvidedInterface(PortInterface portInterface, PPortPrototype pPortPrototype) 
  {
    // Reuses the interface's list when present, otherwise starts a new one. The put at the end is
    // what stores a new list; for an existing list it only re-puts the same list. Duplicates are
    // not filtered, so adding one port twice lists it twice and makes its count 2.
    List<PPortPrototype> list = null;
    
    if (this.providedInterfaces.containsKey(portInterface)) 
    {
      list = providedInterfaces.get(portInterface);
    } 
    else 
    {
      list = new ArrayList<PPortPrototype>();
    }
   
    list.add(pPortPrototype);
    providedInterfaces.put(portInterface, list);
  }

  /**
   * @param portInterface
   * @param rPortPrototype
   */
  public void addRequiredInterface(PortInterface portInterface, RPortPrototype rPortPrototype) 
  {
    List<RPortPrototype> list = null;
    
    if (this.requiredInterfaces.containsKey(portInterface)) 
    {
      list = requiredInterfaces.get(portInterface);
    } 
    else 
    {
      list = new ArrayList<RPortPrototype>();
    }
    
    list.add(rPortPrototype);
    requiredInterfaces.put(portInterface, list);
  }
  
  /**
   * @param portInterface
   * @return
   */
  public Integer getProvidedInterfaceCount(PortInterface portInterface) 
  {
    // Yields 0 for an interface never added instead of failing on a missing key; otherwise it
    // yields the list size, which counts duplicate entries.
    Integer ret = 0;
    
    if (this.providedInterfaces.containsKey(portInterface)) 
    {
      ret = providedInterfaces.get(portInterface).size();
    }
    return ret;
  }
  
  /**
   * @param portInterface
   * @return
   */
  public Integer getRequiredInterfaceCount(PortInterface portInterface) 
  {
    Integer ret = 0;
    
    if (this.requiredInterfaces.containsKey(portInterface)) 
    {
      ret = requiredInterfaces.get(portInterface).size();
    }
    return ret;
  }
  
  
  /**
   * @param portInterface
   * @return
   */
  public boolean providedInterfacesContainsInterface(PortInterface portInterface) 
  {
    return providedInterfaces.containsKey(portInterface);
  }

  /**
   * @param portInterface
   * @return
   */
  public boolean requiredInterfacesContainsInterface(PortInterface portInterface) 
  {
    return requiredInterfaces.containsKey(portInterface);
  }
  
  /**
   * @param portInterface
   * @return
   */
  public List<RPortPrototype> getRequiredPorts(PortInterface portInterface) 
  {
    // For a known interface the map's own list is returned, so adding to it changes this
    // structure. For an unknown interface the fresh empty list is not stored, and adding to it has
    // no effect here.
    List<RPortPrototype> list = new ArrayList<RPortPrototype>();
    
    if (this.requiredInterfaces.containsKey(portInterface)) 
    {
      list = requiredInterfaces.get(portInterface);
    }
    return list;
  }
  /**
   * @param portInterface
   * @return
   */
  public List<PPortPrototype> getProvidedPorts(PortInterface portInterface) 
  {
    List<PPortPrototype> list = new ArrayList<PPortPrototype>();
    
    if (this.providedInterfaces.containsKey(portInterface)) 
    {
      list = providedInterfaces.get(portInterface);
    }
    return list;
  }
  
}
