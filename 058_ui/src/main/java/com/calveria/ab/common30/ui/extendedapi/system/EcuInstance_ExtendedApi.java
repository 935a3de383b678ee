package com.calveria.ab.common30.ui.extendedapi.system;

import autosar3x.ecuresource.ECU;
import autosar3x.system.ecuresourcemapping.CommunicationControllerMapping;
import autosar3x.system.ecuresourcemapping.ECUMapping;
import autosar3x.system.ecuresourcemapping.HWPortMapping;
import autosar3x.system.fibex.fibex4can.cantopology.CanCommunicationController;
import autosar3x.system.fibex.fibexcore.corecommunication.FramePort;
import autosar3x.system.fibex.fibexcore.corecommunication.FrameTriggering;
import autosar3x.system.fibex.fibexcore.corecommunication.IPduPort;
import autosar3x.system.fibex.fibexcore.corecommunication.IPduTiming;
import autosar3x.system.fibex.fibexcore.corecommunication.IPduTriggering;
import autosar3x.system.fibex.fibexcore.corecommunication.ISignalTriggering;
import autosar3x.system.fibex.fibexcore.corecommunication.SignalIPdu;
import autosar3x.system.fibex.fibexcore.corecommunication.SignalPort;
import autosar3x.system.fibex.fibexcore.corecommunication.timing.TransmissionModeFalseTiming;
import autosar3x.system.fibex.fibexcore.coretopology.CommunicationConnector;
import autosar3x.system.fibex.fibexcore.coretopology.EcuInstance;
import autosar3x.system.fibex.fibexcore.coretopology.PhysicalChannel;
import autosar3x.system.swmapping.SwcToEcuMapping;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.common.ui.dialogs.DialogToolkit;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.util.EcoreUtil;

public class EcuInstance_ExtendedApi {

  /**
   * Shared toolkit used only for the confirmation question in changeECUinECUMapping.
   */
  private static DialogToolkit dialogUtil = new DialogToolkit() {
  };

  /**
   * Creates the system mapping, named after the system, if it is absent. Returns the first
   * existing mapping whose EcuInstance is this exact object (identity, not equality). Otherwise it
   * adds one named after the EcuInstance.
   */
  public static SwcToEcuMapping getOrCreateSwcToEcuMappingFor(final EcuInstance ecuinst, final autosar3x.system.System sys) {
    if (sys.getMapping() == null) {
      sys.setMapping(Autosar3xFactory.eINSTANCE.createSystemMapping());
      sys.getMapping().setShortName(sys.getShortName());
    }

    for (final SwcToEcuMapping stem : sys.getMapping().getSwMappings()) {
      if (stem.getEcuInstance() == ecuinst) {
        return stem;
      }
    }

    final SwcToEcuMapping newStem = Autosar3xFactory.eINSTANCE.createSwcToEcuMapping();
    sys.getMapping().getSwMappings().add(newStem);
    newStem.setEcuInstance(ecuinst);
    newStem.setShortName(ecuinst.getShortName());

    return newStem;
  }

  /**
   * Read-only lookup: returns null when the system has no mapping or no ECUMapping refers to this
   * instance.
   */
  public static ECU getECU(final EcuInstance ecuinst, final autosar3x.system.System sys) {
    if (sys.getMapping() == null) {
      return null;
    }

    for (final ECUMapping ecumap : sys.getMapping().getEcuResourceMappings()) {
      if (ecumap.getEcuInstance() == ecuinst) {
        return ecumap.getEcu();
      }
    }

    return null;
  }

  /**
   * Get all physical channels on which a connector of this ECU is connected
   * 
   * @param ecuinst current {@link EcuInstance}
   * @return the {@link List} of {@link PhysicalChannel} on which this EcuInstance is connected.
   */
  public static List<PhysicalChannel> getPhysicalChannelsOn(final EcuInstance ecuinst) {

    // Keeps connector order and lists each channel once; connectors without a channel are ignored.
    final List<PhysicalChannel> pcs = new ArrayList<PhysicalChannel>();

    for (final CommunicationConnector connector : ecuinst.getConnectors()) {
      if (connector.getChannel() != null) {
        if (!pcs.contains(connector.getChannel())) {
          pcs.add(connector.getChannel());
        }
      }
    }

    return pcs;
  }

  /**
   * Get the {@link ECUMapping} of current EcuInstance.
   * 
   * @param ecuinst current {@link EcuInstance}
   * @param sys current {@link autosar3x.system.System}
   * @return the {@link ECUMapping} of current EcuInstance if exists, otherwise <code>null</code>
   */
  public static ECUMapping getECUMappingFor(final EcuInstance ecuinst, final autosar3x.system.System sys) {
    if (sys.getMapping() == null) {
      return null;
    }

    for (final ECUMapping ecumap : sys.getMapping().getEcuResourceMappings()) {
      if (ecumap.getEcuInstance() == ecuinst) {
        return ecumap;
      }
    }

    return null;
  }
  /**
   * A new mapping is named with a suffix, e.g. EcuInstance "Ecu1" gives "Ecu1_ecumapping".
   */
  public static ECUMapping getOrCreateECUMappingFor(final EcuInstance ecuinst, final autosar3x.system.System sys) {
    if (sys.getMapping() == null) {
      sys.setMapping(Autosar3xFactory.eINSTANCE.createSystemMapping());
      sys.getMapping().setShortName(sys.getShortName());
    }

    for (final ECUMapping ecumap : sys.getMapping().getEcuResourceMappings()) {
      if (ecumap.getEcuInstance() == ecuinst) {
        return ecumap;
      }
    }

    final ECUMapping newEcumap = Autosar3xFactory.eINSTANCE.createECUMapping();
    sys.getMapping().getEcuResourceMappings().add(newEcumap);
    newEcumap.setEcuInstance(ecuinst);
    newEcumap.setShortName(ecuinst.getShortName() + "_ecumapping");

    return newEcumap;
  }

  /**
   * Change the ECU in one existing {@link ECUMapping}
   * 
   * @param ecuMapping ECUMapping to change
   * @param ecu {@link ECU} to use in ECU Mapping
   * @param confirmForChanges flag to ask for confirmation if existing mapping of FibexElement and HW Node are to be lost
   * @return <code>true</code> if the ECUMapping has been changed, <code>false</code> if the change has been canceled
   *         by the user (only possible if confirmForChanges set at <code>true</code>).
   */
  public static boolean changeECUinECUMapping(final ECUMapping ecuMapping, final ECU ecu, final boolean confirmForChanges) {
    // Affected mappings are collected first and changed only after confirmation, so a refusal
    // leaves every mapping untouched.
    final List<HWPortMapping> modifiedPortMappings = new ArrayList<HWPortMapping>();
    final List<CommunicationControllerMapping> modifiedControllerMappings = new ArrayList<CommunicationControllerMapping>();
    
    // With no ECU, every port or controller mapping that has a target loses it.
    if (ecu == null) {
      // delete all mappings of the ECUMapping
      for (final HWPortMapping portMap : ecuMapping.getPortMappings()) {
        if (portMap.getEcuCommunicationPort() != null) {
          modifiedPortMappings.add(portMap);
        }
      }
      for (final CommunicationControllerMapping controlMap : ecuMapping.getCommControllerMappings()) {
        if (controlMap.getCommunicationPeripheral() != null) {
          modifiedControllerMappings.add(controlMap);
        }
      }
    } else {
      // search mappings of FibexElements not contained by new ECU
      for (final HWPortMapping portMap : ecuMapping.getPortMappings()) {
        // Only targets belonging to hardware other than the new ECU are cleared; mappings that are
        // already empty are skipped.
        if (portMap.getEcuCommunicationPort() != null && portMap.getEcuCommunicationPort().getHWElement() != ecu) {
          modifiedPortMappings.add(portMap);
        }
      }
      for (final CommunicationControllerMapping controlMap : ecuMapping.getCommControllerMappings()) {
        if (controlMap.getCommunicationPeripheral() != null && controlMap.getCommunicationPeripheral().getHWElementContainer() != ecu) {
          modifiedControllerMappings.add(controlMap);
        }
      }
    }

    // ask for confirmation
    boolean doIt = true;
    // The question is asked only when something would be lost. Without confirmForChanges the
    // method always returns true.
    if (confirmForChanges && (!modifiedPortMappings.isEmpty() || !modifiedControllerMappings.isEmpty())) {
      doIt = dialogUtil.confirm("Some connector/controller mappings are going to be lost:\ndo you confirm ?");
    }

    // suppress the modified mappings
    if (doIt) {
      for (final HWPortMapping portMap : modifiedPortMappings) {
        portMap.setEcuCommunicationPort(null);
      }
      for (final CommunicationControllerMapping controlMap : modifiedControllerMappings) {
        controlMap.setCommunicationPeripheral(null);
      }
    }

    return doIt;
  }

  /**
   * compute and set the putative communication processing period of an EcuInstance according to the concerned cyclic and event
   * controlled timings parameters.<br>
   * Time values are collected in milliSeconds from the IPdus transmitted on the CAN channels of the EcuInstance, and
   * their pgcd is used as period.
   * 
   * @param ecuinst the {@link EcuInstance} for which the putative communication processing period must be calculated
   */
  public static void computeComProcessingPeriod(final EcuInstance ecuinst) {
    // Periods are collected as whole milliseconds so that an integer gcd can be taken.
    final List<Integer> timeValues = new ArrayList<Integer>();

    // retrieves CAN cycle times from CAN connectors connected to the ECU instance
    for (final CommunicationConnector connector : ecuinst.getConnectors()) {
      // Only connectors with a CAN controller and an attached channel contribute.
      if (connector.getCommController() instanceof CanCommunicationController && connector.getChannel() != null) {
        final PhysicalChannel pc = connector.getChannel();
        for (final IPduTriggering ipdutrig : connector.getChannel().getIPduTriggerings()) {
          
          // 0. get time values from Cyclic and event controlled timings
          getTimeValuesFromCyclicAndEventControlledTimings(pc, timeValues, ipdutrig);
          
          // 1. get time values from minimum transmission delay and request controlled timing
          getTimeValuesFromMinimumTransmissionDelayAndRequestControlledTiming(pc, timeValues, ipdutrig);
        }
      }
    }

    // With no values the gcd is 0 and the period becomes 0.0. Example: 10, 25 and 100 ms give 5
    // ms, stored as 0.005 s.
    final int finalPGCD = pgcd(timeValues);
    // converting the result computed in milliSeconds into seconds
    ecuinst.setComProcessingPeriod(finalPGCD / 1000.0);
  }

  /**
   * Adds minimum delays and request response times from both IPdu-level timings, but only if some
   * IPduPort transmits this IPdu on the given channel.
   */
  private static void getTimeValuesFromMinimumTransmissionDelayAndRequestControlledTiming(final PhysicalChannel pc,
    final List<Integer> timeValues, final IPduTriggering ipdutrig) {

    // search if there's at least one IPduPort transmitter of this IPdu on the current PhysicalChannel
    boolean foundTransmitterOnPhysicalChannel = false;
    for (final IPduPort port : IPduTriggering_ExtendedApi.getIPduPortTransmitters(ipdutrig)) {
      if(port.getCommunicationConnector().getChannel() == pc) {
        foundTransmitterOnPhysicalChannel = true;
        break;
      }
    }
    if(foundTransmitterOnPhysicalChannel) {

      final List<IPduTiming> ipduTimings = new ArrayList<IPduTiming>();
      // Timings from Signal IPduTiming
      if (ipdutrig.getIPdu() instanceof SignalIPdu) {
        final SignalIPdu sigipdu = (SignalIPdu) ipdutrig.getIPdu();
        if (sigipdu.getIPduTimingSpecification() != null) {
          ipduTimings.add(sigipdu.getIPduTimingSpecification());
        }
      }
      // Timings from IPduTriggerings IPduTiming
      if (ipdutrig.getTimingRequirement() != null) {
        ipduTimings.add(ipdutrig.getTimingRequirement());
      }

      for (final IPduTiming timingRequirement : ipduTimings) {
        if( timingRequirement.getMinimumDelay() != null) {
          // Seconds become truncated milliseconds, e.g. 0.0105 s gives 10. Anything under 1 ms
          // truncates to 0 and is dropped, so it cannot force the gcd down to 0.
          final Double value = timingRequirement.getMinimumDelay() * 1000;
          final int valueInt = value.intValue();
          if( valueInt != 0 ) {
            timeValues.add(valueInt);
          }
        }
        if( timingRequirement.getRequestControlledTiming() != null && timingRequirement.getRequestControlledTiming().getResponseTime() != null && 
            timingRequirement.getRequestControlledTiming().getResponseTime().getValue() != null) {
          final Double value = timingRequirement.getRequestControlledTiming().getResponseTime().getValue() * 1000;
          final int valueInt = value.intValue();
          if( valueInt != 0 ) {
            timeValues.add(valueInt);
          }
        }
      }
    }
  }

  /**
   * Signal-level cyclic and debounce periods are used first. IPdu-level timings are read only when
   * some transmitting signal lacks its own value. If no signal transmits on this channel, all
   * counts stay 0 and nothing is added.
   */
  private static void getTimeValuesFromCyclicAndEventControlledTimings(final PhysicalChannel pc, final List<Integer> timeValues,
    final IPduTriggering ipdutrig) {

    int transmitterCount = 0;
    int cyclicTimingCount = 0;
    int debounceTimingCount = 0;
    
    // 1. get time values from Cyclic and debounce timings
    for (final ISignalTriggering isigtrig : IPduTriggering_ExtendedApi.getISignalTriggering(ipdutrig)) {
      // search if there's at least one SignalPort transmitter of this Signal on the current PhysicalChannel
      boolean foundTransmitterOnPhysicalChannel = false;
      for (final SignalPort port : ISignalTriggering_ExtendedApi.getISignalPortTransmitters(isigtrig)) {
        if(port.getCommunicationConnector().getChannel() == pc) {
          foundTransmitterOnPhysicalChannel = true;
          break;
        }
      }
      if(foundTransmitterOnPhysicalChannel) {
        
        // get the time values of this signal triggering:
        transmitterCount++;
        if( isigtrig.getCyclicTiming() != null && isigtrig.getCyclicTiming().getRepeatingTime() != null && 
            isigtrig.getCyclicTiming().getRepeatingTime().getValue() != null) {
          final Double value = isigtrig.getCyclicTiming().getRepeatingTime().getValue() * 1000;
          final int valueInt = value.intValue();
          if( valueInt != 0 ) {
            timeValues.add(valueInt);
            // Counted only when a non-zero value was actually added; a 0 ms period counts as
            // missing.
            cyclicTimingCount++;
          }
        }
        if( isigtrig.getEventControlledTiming() != null && isigtrig.getEventControlledTiming().getDebounceTime() != null && 
            isigtrig.getEventControlledTiming().getDebounceTime().getValue() != null) {
          final Double value = isigtrig.getEventControlledTiming().getDebounceTime().getValue() * 1000;
          final int valueInt = value.intValue();
          if( valueInt != 0 ) {
            timeValues.add(valueInt);
            debounceTimingCount++;
          }
        }
      }
    }
                
    // 2. retrieve the IPdu timings (including TransmissionModeFalseTiming) if not all periods are set
    if( cyclicTimingCount != transmitterCount || debounceTimingCount != transmitterCount ) {
      // search if there's at least one IPduPort transmitter of this IPdu on the current PhysicalChannel
      boolean foundTransmitterOnPhysicalChannel = false;
      for (final IPduPort port : IPduTriggering_ExtendedApi.getIPduPortTransmitters(ipdutrig)) {
        if(port.getCommunicationConnector().getChannel() == pc) {
          foundTransmitterOnPhysicalChannel = true;
          break;
        }
      }
      if(foundTransmitterOnPhysicalChannel) {
        
        // collect all Timings objects:
        final List<IPduTiming> ipduTimings = new ArrayList<IPduTiming>();
        // Timings from Signal IPduTiming
        if (ipdutrig.getIPdu() instanceof SignalIPdu) {
          final SignalIPdu sigipdu = (SignalIPdu) ipdutrig.getIPdu();
          if (sigipdu.getIPduTimingSpecification() != null) {
            ipduTimings.add(sigipdu.getIPduTimingSpecification());
          }
        }
        // Timings from IPduTriggerings IPduTiming
        if (ipdutrig.getTimingRequirement() != null) {
          ipduTimings.add(ipdutrig.getTimingRequirement());
        }
        
        for (final IPduTiming timingRequirement : ipduTimings) {
          // The transmission-mode-false timing, when present, supplies a second cyclic and
          // debounce candidate for the same IPdu timing.
          TransmissionModeFalseTiming transmissionModeFalseTiming = null;
          if( timingRequirement != null && timingRequirement.getTransmissionModeDeclaration() != null && 
              timingRequirement.getTransmissionModeDeclaration().getTransmissionModeFalseTiming() != null) {
            transmissionModeFalseTiming = timingRequirement.getTransmissionModeDeclaration().getTransmissionModeFalseTiming();
          }
          
          if( cyclicTimingCount != transmitterCount ) {
            // get cyclic timing
            if( timingRequirement != null && timingRequirement.getCyclicTiming() != null && timingRequirement.getCyclicTiming().getRepeatingTime() != null && 
                timingRequirement.getCyclicTiming().getRepeatingTime().getValue() != null) {
              final Double value = timingRequirement.getCyclicTiming().getRepeatingTime().getValue() * 1000;
              final int valueInt = value.intValue();
              if( valueInt != 0 ) {
                timeValues.add(valueInt);
              }
            }
            if( transmissionModeFalseTiming != null && transmissionModeFalseTiming.getCyclicTiming() != null && 
                transmissionModeFalseTiming.getCyclicTiming().getRepeatingTime() != null && 
                transmissionModeFalseTiming.getCyclicTiming().getRepeatingTime().getValue() != null) {
              final Double value = transmissionModeFalseTiming.getCyclicTiming().getRepeatingTime().getValue() * 1000;
              final int valueInt = value.intValue();
              if( valueInt != 0 ) {
                timeValues.add(valueInt);
              }
            }
          }
                          
          if( debounceTimingCount != transmitterCount) {
            // get event controlled timings
            if( timingRequirement != null && timingRequirement.getEventControlledTiming() != null && timingRequirement.getEventControlledTiming().getDebounceTime() != null && 
                timingRequirement.getEventControlledTiming().getDebounceTime().getValue() != null) {
              final Double value = timingRequirement.getEventControlledTiming().getDebounceTime().getValue() * 1000;
              final int valueInt = value.intValue();
              if( valueInt != 0 ) {
                timeValues.add(valueInt);
              }
            }
            if( transmissionModeFalseTiming != null && transmissionModeFalseTiming.getEventControlledTiming() != null && 
                transmissionModeFalseTiming.getEventControlledTiming().getDebounceTime() != null && 
                transmissionModeFalseTiming.getEventControlledTiming().getDebounceTime().getValue() != null) {
              final Double value = transmissionModeFalseTiming.getEventControlledTiming().getDebounceTime().getValue() * 1000;
              final int valueInt = value.intValue();
              if( valueInt != 0 ) {
                timeValues.add(valueInt);
              }
            }
          }
        }                
      }
    }
  }

  /**
   * Get the PGCD of 2 integer values by using the recursive "Euclid algorithm"
   * 
   * @param a first value
   * @param b second value
   * @return the pgcd of the 2 values
   */
  public static int pgcd(final int a, final int b) {
    // Euclid's algorithm, e.g. pgcd(20, 50) steps through (50, 20), (20, 10) and (10, 0), giving
    // 10. A zero argument returns the other value.
    if (b == 0) {
      return a;
    }
    return pgcd(b, a % b);
  }

  /**
   * Get the PGCD of a set of integer values by using the recursive "Euclid algorithm"
   * 
   * @param values set of integer values
   * @return the pgcd of the set of values, 0 if the set is empty
   */
  public static int pgcd(final List<Integer> values) {
    // Each pass folds the first two values into their gcd, so the list shrinks by one per
    // recursion, e.g. [20, 50, 30] gives [10, 30], then 10.
    if (values.size() == 1) {
      return values.get(0);
    } else if (values.size() == 2) {
      return pgcd(values.get(0), values.get(1));
    } else if (values.size() > 2) {

      // Knowing that a PGCD(V1 , V2, V3, ...) =  PGCD(PGCD(V1 , V2), V3, ...) 
      final int pgcd = pgcd(values.get(0), values.get(1));
      final List<Integer> values2 = new ArrayList<Integer>();
      values2.add(pgcd);
      for(int i = 2; i < values.size(); i++) {
        values2.add(values.get(i));
      }
      
      return pgcd(values2);
    } else {
      return 0;
    }
  }

  /**
   * Disconnect the EcuInstance of the specified PhysicalChannel by:
   * <ul>
   * <li>removing all {@link FramePort} of the EcuIntance on {@link FrameTriggering}s of the PhysicalChannel.</li>
   * <li>removing all {@link CommunicationConnector} of current EcuInstance on the PhysicalChannel</li>
   * </ul>
   * 
   * @param ecuinst {@link EcuInstance} to disconnect
   * @param pc {@link PhysicalChannel} from which the EcuInstance must be disconnected
   */
  public static void disconnectFromPhysicalChannel(final EcuInstance ecuinst, final PhysicalChannel pc) {
    // remove all framePorts of current EcuInstance on frame triggerings of the physical channel
    for (final FrameTriggering ft : pc.getFrameTriggerings()) {
      // Frame ports are removed through the iterator so the list can change while it is traversed.
      // This runs before the connectors are deleted, while each port can still be matched to this
      // EcuInstance through its connector.
      for (final Iterator<FramePort> it = ft.getFramePorts().iterator(); it.hasNext();) {
        final FramePort fp = it.next();
        if (fp.getCommunicationConnector().getEcuInstance() == ecuinst) {
          // must be deleted :
          it.remove();
        }
      }
    }

    // remove all communication connectors of current EcuInstance connected on current physical channel
    final List<CommunicationConnector> toDelete = new ArrayList<CommunicationConnector>();
    for (final CommunicationConnector cc : ecuinst.getConnectors()) {
      if (cc.getChannel() == pc) {
        toDelete.add(cc);
      }
    }
    for (final CommunicationConnector cc : toDelete) {
      EcoreUtil.delete(cc);
    }
  }

}
