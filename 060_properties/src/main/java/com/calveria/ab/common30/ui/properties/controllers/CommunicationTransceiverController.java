/*
 * Reads and writes, for a properties view, a communication transceiver's architecture and the
 * fields of its three optional sub-objects: the acceptance filter, the rejection filter and the
 * bus termination. Each getter returns null when its sub-object is absent, so the boxed Integer or
 * Boolean result can show an empty field. Each setter for a sub-object field first creates that
 * sub-object through the model factory if it is missing, then writes the value. So the first edit
 * of any field makes the whole sub-object exist. The controller keeps no state of its own, and
 * every call works directly on the transceiver passed in.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.ecuresource.ecuelectronics.CommunicationTransceiver;
import autosar3x.ecuresource.peripherals.CommunicationArchitectureEnum;
import autosar3x.util.Autosar3xFactory;

/**
 * Methods take the edited transceiver as a parameter rather than reading it from a field, so one
 * instance can serve any transceiver.
 */
public class CommunicationTransceiverController extends ECUElectronicsController
{
   //Properties related to 'Architecture'
   
   public void setArchitecture(CommunicationTransceiver communicationTransceiver, CommunicationArchitectureEnum value)
   {
      // The enum goes straight to the model, with no null check or conversion.
      communicationTransceiver.setArchitecture(value);
   }
   //Properties related to 'AcceptanceFilter'
   
   public Integer getAcceptanceFilterFilterCount(CommunicationTransceiver communicationTransceiver)
   {
      // Checking the filter first avoids a NullPointerException on a transceiver without an
      // acceptance filter. A null result means there is no filter, not a count of zero.
      if (communicationTransceiver.getAcceptanceFilter() == null) return null;
      return communicationTransceiver.getAcceptanceFilter().getFilterCount();
   }
   
   public void setAcceptanceFilterFilterCount(CommunicationTransceiver communicationTransceiver, Integer value)
   {
      // The filter is created even when value is null, so setting null on a transceiver without a
      // filter still leaves an empty filter attached.
      if (communicationTransceiver.getAcceptanceFilter() == null) 
      {
         communicationTransceiver.setAcceptanceFilter(Autosar3xFactory.eINSTANCE.createCommunicationFilter());
      }
      // Worked case: on a transceiver without an acceptance filter, the count getter returns null.
      // After this setter runs with 8, a new filter holds count 8, and
      // getAcceptanceFilterFilterWidth now returns that new filter's width instead of null.
      communicationTransceiver.getAcceptanceFilter().setFilterCount(value);
   }
   public Integer getAcceptanceFilterFilterWidth(CommunicationTransceiver communicationTransceiver)
   {
      if (communicationTransceiver.getAcceptanceFilter() == null) return null;
      return communicationTransceiver.getAcceptanceFilter().getFilterWidth();
   }
   
   public void setAcceptanceFilterFilterWidth(CommunicationTransceiver communicationTransceiver, Integer value)
   {
      if (communicationTransceiver.getAcceptanceFilter() == null) 
      {
         communicationTransceiver.setAcceptanceFilter(Autosar3xFactory.eINSTANCE.createCommunicationFilter());
      }
      communicationTransceiver.getAcceptanceFilter().setFilterWidth(value);
   }
   public Boolean getAcceptanceFilterWildCards(CommunicationTransceiver communicationTransceiver)
   {
      if (communicationTransceiver.getAcceptanceFilter() == null) return null;
      return communicationTransceiver.getAcceptanceFilter().getWildCards();
   }
   
   public void setAcceptanceFilterWildCards(CommunicationTransceiver communicationTransceiver, Boolean value)
   {
      if (communicationTransceiver.getAcceptanceFilter() == null) 
      {
         communicationTransceiver.setAcceptanceFilter(Autosar3xFactory.eINSTANCE.createCommunicationFilter());
      }
      communicationTransceiver.getAcceptanceFilter().setWildCards(value);
   }
   //Properties related to 'RejectionFilter'
   
   public Integer getRejectionFilterFilterCount(CommunicationTransceiver communicationTransceiver)
   {
      // Mirrors the acceptance filter getter but reads the rejection filter slot, which holds a
      // separate object.
      if (communicationTransceiver.getRejectionFilter() == null) return null;
      return communicationTransceiver.getRejectionFilter().getFilterCount();
   }
   
   public void setRejectionFilterFilterCount(CommunicationTransceiver communicationTransceiver, Integer value)
   {
      if (communicationTransceiver.getRejectionFilter() == null) 
      {
         // Rejection filters come from the same factory method as acceptance filters. Only the
         // transceiver slot differs, so the two filters are distinct objects with the same fields.
         communicationTransceiver.setRejectionFilter(Autosar3xFactory.eINSTANCE.createCommunicationFilter());
      }
      communicationTransceiver.getRejectionFilter().setFilterCount(value);
   }
   public Integer getRejectionFilterFilterWidth(CommunicationTransceiver communicationTransceiver)
   {
      if (communicationTransceiver.getRejectionFilter() == null) return null;
      return communicationTransceiver.getRejectionFilter().getFilterWidth();
   }
   
   public void setRejectionFilterFilterWidth(CommunicationTransceiver communicationTransceiver, Integer value)
   {
      if (communicationTransceiver.getRejectionFilter() == null) 
      {
         communicationTransceiver.setRejectionFilter(Autosar3xFactory.eINSTANCE.createCommunicationFilter());
      }
      communicationTransceiver.getRejectionFilter().setFilterWidth(value);
   }
   public Boolean getRejectionFilterWildCards(CommunicationTransceiver communicationTransceiver)
   {
      if (communicationTransceiver.getRejectionFilter() == null) return null;
      return communicationTransceiver.getRejectionFilter().getWildCards();
   }
   
   public void setRejectionFilterWildCards(CommunicationTransceiver communicationTransceiver, Boolean value)
   {
      if (communicationTransceiver.getRejectionFilter() == null) 
      {
         communicationTransceiver.setRejectionFilter(Autosar3xFactory.eINSTANCE.createCommunicationFilter());
      }
      communicationTransceiver.getRejectionFilter().setWildCards(value);
   }
   //Properties related to 'Termination'
   
   public Boolean getTerminationActiveSwitchable(CommunicationTransceiver communicationTransceiver)
   {
      // Termination flags are boxed Booleans, so a missing termination reads as null rather than
      // false.
      if (communicationTransceiver.getTermination() == null) return null;
      return communicationTransceiver.getTermination().getActiveSwitchable();
   }
   
   public void setTerminationActiveSwitchable(CommunicationTransceiver communicationTransceiver, Boolean value)
   {
      if (communicationTransceiver.getTermination() == null) 
      {
         // A new termination is attached before the flag is written. Setting any of the five
         // termination fields creates it for all of them, so the other termination getters stop
         // returning null.
         communicationTransceiver.setTermination(Autosar3xFactory.eINSTANCE.createBusTermination());
      }
      communicationTransceiver.getTermination().setActiveSwitchable(value);
   }
   public Boolean getTerminationChoke(CommunicationTransceiver communicationTransceiver)
   {
      if (communicationTransceiver.getTermination() == null) return null;
      return communicationTransceiver.getTermination().getChoke();
   }
   
   public void setTerminationChoke(CommunicationTransceiver communicationTransceiver, Boolean value)
   {
      if (communicationTransceiver.getTermination() == null) 
      {
         communicationTransceiver.setTermination(Autosar3xFactory.eINSTANCE.createBusTermination());
      }
      communicationTransceiver.getTermination().setChoke(value);
   }
   public Boolean getTerminationEmcFilter(CommunicationTransceiver communicationTransceiver)
   {
      if (communicationTransceiver.getTermination() == null) return null;
      return communicationTransceiver.getTermination().getEmcFilter();
   }
   
   public void setTerminationEmcFilter(CommunicationTransceiver communicationTransceiver, Boolean value)
   {
      if (communicationTransceiver.getTermination() == null) 
      {
         communicationTransceiver.setTermination(Autosar3xFactory.eINSTANCE.createBusTermination());
      }
      communicationTransceiver.getTermination().setEmcFilter(value);
   }
   public Boolean getTerminationSplit(CommunicationTransceiver communicationTransceiver)
   {
      if (communicationTransceiver.getTermination() == null) return null;
      return communicationTransceiver.getTermination().getSplit();
   }
   
   public void setTerminationSplit(CommunicationTransceiver communicationTransceiver, Boolean value)
   {
      if (communicationTransceiver.getTermination() == null) 
      {
         communicationTransceiver.setTermination(Autosar3xFactory.eINSTANCE.createBusTermination());
      }
      communicationTransceiver.getTermination().setSplit(value);
   }
   /**
    * Value is the only numeric termination field, and it follows the same null-when-absent rule as
    * the flags.
    */
   public Integer getTerminationValue(CommunicationTransceiver communicationTransceiver)
   {
      if (communicationTransceiver.getTermination() == null) return null;
      return communicationTransceiver.getTermination().getValue();
   }
   
   public void setTerminationValue(CommunicationTransceiver communicationTransceiver, Integer value)
   {
      if (communicationTransceiver.getTermination() == null) 
      {
         communicationTransceiver.setTermination(Autosar3xFactory.eINSTANCE.createBusTermination());
      }
      // Writes into whichever termination now exists, the old one or the one just created, so
      // earlier termination settings are kept.
      communicationTransceiver.getTermination().setValue(value);
   }
}
