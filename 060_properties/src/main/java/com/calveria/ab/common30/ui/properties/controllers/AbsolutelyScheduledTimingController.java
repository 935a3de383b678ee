package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.system.fibex.fibex4flexray.CycleCounter;
import autosar3x.system.fibex.fibex4flexray.CycleRepetition;
import autosar3x.system.fibex.fibex4flexray.CycleRepetitionType;
import autosar3x.system.fibex.fibex4flexray.flexraycommunication.AbsolutelyScheduledTiming;
import autosar3x.util.Autosar3xFactory;

import java.util.Arrays;
import java.util.List;

/**
 * Presents the communication cycle as a type choice plus the fields of whichever type is set.
 */
public class AbsolutelyScheduledTimingController extends ARObjectController {
  
  /**
   * Each choice maps to a cycle class: Counter to CycleCounter, Repetition to CycleRepetition.
   */
  enum CommunicationCycleEnum {
    Counter,
    Repetition;
  }
  
  /**
   * Get the ID of the slot of the object.
   * 
   * @param currentAbsolutelyScheduledTiming -  the current edited object.
   * @return Integer - the ID of the slot of the object.
   */   
  public Integer getSlotID(AbsolutelyScheduledTiming currentAbsolutelyScheduledTiming) {
    return currentAbsolutelyScheduledTiming.getSlotID();
  }
    
  /**
   * Set the ID of the slot of the object.
   * 
   * @param currentAbsolutelyScheduledTiming -  the current edited object.
   * @param value - the new ID of the slot of the object.
   */   
  public void setSlotID(AbsolutelyScheduledTiming currentAbsolutelyScheduledTiming, Integer value) {
    currentAbsolutelyScheduledTiming.setSlotID(value);
  }

       /**
   * Get the possible cycle types of the object.
   * 
   * @param currentAbsolutelyScheduledTiming -  the current edited object.
   * @return List - the list of range of the cycle type of the object.
   */  
  public List<CommunicationCycleEnum> getCycleTypeRange(AbsolutelyScheduledTiming currentAbsolutelyScheduledTiming) {
      // Both choices are offered whatever cycle is currently set.
      return Arrays.asList(CommunicationCycleEnum.values());
  }
  
  /**
   * Get the cycle type of the object.
   * 
   * @param currentAbsolutelyScheduledTiming -  the current edited object.
   * @return CommunicationCycleEnum - the CycleCounter or CycleRepetition.
   */   
  public CommunicationCycleEnum getCycleType(AbsolutelyScheduledTiming currentAbsolutelyScheduledTiming) {
    // Anything that is not a CycleCounter, including no cycle at all, reads as Repetition.
    if(currentAbsolutelyScheduledTiming.getCommunicationCycle() instanceof CycleCounter)
      return CommunicationCycleEnum.Counter;
    return CommunicationCycleEnum.Repetition;
  }
    
  /**
   * Set the cycle type of the object.
   * 
   * @param currentAbsolutelyScheduledTiming -  the current edited object.
   * @param value - CycleCounter or CycleRepetition.
   */   
  public void setCycleType(AbsolutelyScheduledTiming currentAbsolutelyScheduledTiming, CommunicationCycleEnum value) {
    // Always installs a new cycle object, so values on the old one are dropped, even when the same
    // type is chosen again. A null value creates a CycleRepetition.
    if(value == CommunicationCycleEnum.Counter)
      currentAbsolutelyScheduledTiming.setCommunicationCycle(Autosar3xFactory.eINSTANCE.createCycleCounter());
    else
      currentAbsolutelyScheduledTiming.setCommunicationCycle(Autosar3xFactory.eINSTANCE.createCycleRepetition());
  }

  /**
   * Get the visibility of cycle counter of the object.
   * 
   * @param currentAbsolutelyScheduledTiming -  the current edited object.
   * @return Integer - the visibility of the cycle counter's value.
   */  
  public Integer getCycleCounterVisibility(AbsolutelyScheduledTiming currentAbsolutelyScheduledTiming) {
      // Counter fields get 4 while a CycleRepetition is set. Base cycle and repetition mirror this
      // against CycleCounter, so only one group gets 1.
      if (currentAbsolutelyScheduledTiming.getCommunicationCycle() instanceof CycleRepetition)
        return 4;
      return 1;
  }
  
  /**
   * Get the value of cycle counter of the object.
   * 
   * @param currentAbsolutelyScheduledTiming -  the current edited object.
   * @return Integer - the value of cycle counter of the object.
   */   
  public Integer getCycleCounter(AbsolutelyScheduledTiming currentAbsolutelyScheduledTiming) {
      // Anything but a CycleCounter, including no cycle at all, yields null.
      if(!(currentAbsolutelyScheduledTiming.getCommunicationCycle() instanceof CycleCounter))
          return null;
      return ((CycleCounter)currentAbsolutelyScheduledTiming.getCommunicationCycle()).getCycleCounter();
  }
    
  /**
   * Set the value of cycle counter of the object.
   * 
   * @param currentAbsolutelyScheduledTiming -  the current edited object.
   * @param value - the new value of cycle counter of the object.
   */   
  public void setCycleCounter(AbsolutelyScheduledTiming currentAbsolutelyScheduledTiming, Integer value) {
      ((CycleCounter)currentAbsolutelyScheduledTiming.getCommunicationCycle()).setCycleCounter(value);
  }


    
  /**
   * Get the visibility of base cycle of the object.
   * 
   * @param currentAbsolutelyScheduledTiming -  the current edited object.
   * @return Integer - the visibility of the base cycle's value.
   */   
  public Integer getBaseCycleVisibility(AbsolutelyScheduledTiming currentAbsolutelyScheduledTiming) {
    // Inverse of the counter visibility: 4 while a CycleCounter is set.
    if (currentAbsolutelyScheduledTiming.getCommunicationCycle() instanceof CycleCounter)
                return 4;
    return 1;
   
  }
  
  /**
   * Get the value of base cycle of the object.
   * 
   * @param currentAbsolutelyScheduledTiming -  the current edited object.
   * @return Integer - the value of base cycle of the object.
   */   
  public Integer getBaseCycle(AbsolutelyScheduledTiming currentAbsolutelyScheduledTiming) {
    // Anything but a CycleRepetition, including no cycle at all, yields null.
    if(!(currentAbsolutelyScheduledTiming.getCommunicationCycle() instanceof CycleRepetition))
      return null;
    return ((CycleRepetition)currentAbsolutelyScheduledTiming.getCommunicationCycle()).getBaseCycle();
  }
    
  /**
   * Set the value of base cycle of the object.
   * 
   * @param currentAbsolutelyScheduledTiming -  the current edited object.
   * @param value - the new value of base cycle of the object.
   */    
  public void setBaseCycle(AbsolutelyScheduledTiming currentAbsolutelyScheduledTiming, Integer value) {
      ((CycleRepetition)currentAbsolutelyScheduledTiming.getCommunicationCycle()).setBaseCycle(value);
  }
    
  
  /**
   * Get the visibility of cycle repetition of the object.
   * 
   * @param currentAbsolutelyScheduledTiming -  the current edited object.
   * @return Integer - the visibility of the cycle repetition's value.
   */   
  public Integer getCycleRepetitionVisibility(AbsolutelyScheduledTiming currentAbsolutelyScheduledTiming) {
      // Same test as base cycle visibility, since both belong to CycleRepetition.
      if (currentAbsolutelyScheduledTiming.getCommunicationCycle() instanceof CycleCounter)
                return 4;
      return 1;
  }
  
  /**
   * Get the possible cycle repetitions of the object.
   * 
   * @param currentAbsolutelyScheduledTiming -  the current edited object.
   * @return List - the list of range of the cycle repetition of the object.
   */   
  public List<CycleRepetitionType> getCycleRepetitionRange(AbsolutelyScheduledTiming currentAbsolutelyScheduledTiming) {
        // The full value list of the model enumeration.
        return CycleRepetitionType.VALUES;
  }
  
  /**
   * Get the cycle repetition of the object.
   * 
   * @param currentAbsolutelyScheduledTiming -  the current edited object.
   * @return CycleRepetitionType - the cycle repetition of the object.
   */   
  public CycleRepetitionType getCycleRepetition(AbsolutelyScheduledTiming currentAbsolutelyScheduledTiming) {
    // A counter, or no cycle at all, yields null rather than failing below.
    if(!(currentAbsolutelyScheduledTiming.getCommunicationCycle() instanceof CycleRepetition))
      return null;
    return ((CycleRepetition)currentAbsolutelyScheduledTiming.getCommunicationCycle()).getCycleRepetition();
  }
    
  /**
   * Set the cycle repetition of the object.
   * 
   * @param currentAbsolutelyScheduledTiming -  the current edited object.
   * @param value - the new cycle repetition of the object.
   */   
  public void setCycleRepetition(AbsolutelyScheduledTiming currentAbsolutelyScheduledTiming, CycleRepetitionType value) {
      // Writing a repetition onto a CycleCounter is ignored; only setCycleType changes the cycle
      // type.
      if (currentAbsolutelyScheduledTiming.getCommunicationCycle() instanceof CycleCounter)
          return;
      ((CycleRepetition)currentAbsolutelyScheduledTiming.getCommunicationCycle()).setCycleRepetition(value);
  }
}
