/*
 * Backs the property editor for a FlexRay cluster and builds on CommunicationClusterController.
 * Each method takes the cluster and a value from the editor and writes that value into the
 * matching model field. The communication speed setter is the only one that checks its input.
 * Every other setter passes its Integer, Double or String through unchanged, null included, so any
 * range rules are left to the model or the editor. Only the action point offset has a getter here.
 */
package com.calveria.ab.common21.ui.properties.autosar21.system.topology;

import autosar21.system.topology.FlexrayCluster;

public class FlexrayClusterController extends CommunicationClusterController {

     
     /** COMMUNICATIONSPEEDBUS - Communication Speed on Bus; null or non-positive values are stored as 0 */
     public void setCommunicationSpeedBus(FlexrayCluster currentFlexrayCluster, Integer value)
     {
          // Both a null value and any value at or below zero go to the else branch. For example,
          // -5 or null stores 0, while 500000 is stored as it is.
          if (null != value && (value.intValue() > 0)) {
               currentFlexrayCluster.setCommunicationSpeedBus(value);
          }
          else {
               currentFlexrayCluster.setCommunicationSpeedBus(0);
          }
     }

     /** PROTOCOLNAME */
   public void setProtocolName( FlexrayCluster currentFlexrayCluster ,String value) {
          // The protocol name is stored as the raw string, with no trimming or empty check.
          currentFlexrayCluster.setProtocolName (value);
          }
    
     /** PROTOCOLVERSION */
   public void setProtocolVersion( FlexrayCluster currentFlexrayCluster ,String value) {
          // The protocol version is likewise stored verbatim.
          currentFlexrayCluster.setProtocolVersion (value);
          }
     
     
     /** ACTIONPOINTOFFSET */
     public Integer getActionPointOffset( FlexrayCluster currentFlexrayCluster) {
    	 // The boxed value is returned as the model gives it, without any default applied.
    	 return currentFlexrayCluster.getActionPointOffset();
     }
     public void setActionPointOffset( FlexrayCluster currentFlexrayCluster,Integer value) {
    	 // The value is written with no positivity check, unlike the communication speed.
    	 currentFlexrayCluster.setActionPointOffset(value);
     }

public void setBusGuardianEnablePart(FlexrayCluster currentFlexrayCluster,Integer value) { 
	currentFlexrayCluster.setBusGuardianEnablePart(value);
}
public void setCasRxLowMax(FlexrayCluster currentFlexrayCluster,Integer value) { 
	currentFlexrayCluster.setCasRxLowMax(value);
}
public void setCasRxLowMin(FlexrayCluster currentFlexrayCluster,Integer value) { 
	currentFlexrayCluster.setCasRxLowMin(value);
}
public void setColdStartAttempts(FlexrayCluster currentFlexrayCluster,Integer value) { 
	currentFlexrayCluster.setColdStartAttempts(value);
}
public void setCycle(FlexrayCluster currentFlexrayCluster,Double value) { 
	// The cycle is typed as Double, like the macrotick duration, the maximum initialisation error
	// and the sample clock period. All other numeric setters take Integer.
	currentFlexrayCluster.setCycle(value);
}
public void setDynamicSlotIdlePhase(FlexrayCluster currentFlexrayCluster,Integer value) { 
	currentFlexrayCluster.setDynamicSlotIdlePhase(value);
}
public void setListenNoise(FlexrayCluster currentFlexrayCluster,Integer value) { 
	currentFlexrayCluster.setListenNoise(value);
}
public void setMacroInitialOffset(FlexrayCluster currentFlexrayCluster,Integer value) { 
	currentFlexrayCluster.setMacroInitialOffset(value);
}
public void setMacroPerCycle(FlexrayCluster currentFlexrayCluster,Integer value) { 
	// The macro and slot counts are each written independently, and no check ties them to one
	// another, such as against the number of static slots.
	currentFlexrayCluster.setMacroPerCycle(value);
}
public void setMacrotickDuration(FlexrayCluster currentFlexrayCluster,Double value) { 
	currentFlexrayCluster.setMacrotickDuration(value);
}
public void setMaxInitialisationError(FlexrayCluster currentFlexrayCluster,Double value) { 
	currentFlexrayCluster.setMaxInitialisationError(value);
}
public void setMaxWithoutClockCorrectionFatal(FlexrayCluster currentFlexrayCluster,Integer value) { 
	currentFlexrayCluster.setMaxWithoutClockCorrectionFatal(value);
}
public void setMaxWithoutClockCorrectionPassive(FlexrayCluster currentFlexrayCluster,Integer value) { 
	currentFlexrayCluster.setMaxWithoutClockCorrectionPassive(value);
}
public void setMinislotActionPointOffset(FlexrayCluster currentFlexrayCluster,Integer value) { 
	currentFlexrayCluster.setMinislotActionPointOffset(value);
}
public void setMinislotDuration(FlexrayCluster currentFlexrayCluster,Integer value) { 
	currentFlexrayCluster.setMinislotDuration(value);
}
public void setNetworkIdleTime(FlexrayCluster currentFlexrayCluster,Integer value) { 
	currentFlexrayCluster.setNetworkIdleTime(value);
}
public void setNetworkManagementVectorLength(FlexrayCluster currentFlexrayCluster,Integer value) { 
	currentFlexrayCluster.setNetworkManagementVectorLength(value);
}
public void setNumberOfMinislots(FlexrayCluster currentFlexrayCluster,Integer value) { 
	// The number of minislots is not checked against the minislot duration or the offsets.
	currentFlexrayCluster.setNumberOfMinislots(value);
}
public void setNumberOfStaticSlots(FlexrayCluster currentFlexrayCluster,Integer value) { 
	currentFlexrayCluster.setNumberOfStaticSlots(value);
}
public void setOffsetCorrectionStart(FlexrayCluster currentFlexrayCluster,Integer value) { 
	currentFlexrayCluster.setOffsetCorrectionStart(value);
}
public void setPayloadLengthStatic(FlexrayCluster currentFlexrayCluster,Integer value) { 
	currentFlexrayCluster.setPayloadLengthStatic(value);
}
public void setSampleClockPeriod(FlexrayCluster currentFlexrayCluster,Double value) { 
	currentFlexrayCluster.setSampleClockPeriod(value);
}
public void setStaticSlotDuration(FlexrayCluster currentFlexrayCluster,Integer value) { 
	currentFlexrayCluster.setStaticSlotDuration(value);
}
public void setSymbolWindow(FlexrayCluster currentFlexrayCluster,Integer value) { 
	// The symbol window is stored without validation, like the other timing values.
	currentFlexrayCluster.setSymbolWindow(value);
}
public void setSyncNodeMax(FlexrayCluster currentFlexrayCluster,Integer value) { 
	// The sync node maximum is stored as given, so zero, a negative value or null reaches the
	// model.
	currentFlexrayCluster.setSyncNodeMax(value);
}
public void setTransmissionStartSequenceDuration(FlexrayCluster currentFlexrayCluster,Integer value) { 
	currentFlexrayCluster.setTransmissionStartSequenceDuration(value);
}
public void setWakeUpSymbolRxIdle(FlexrayCluster currentFlexrayCluster,Integer value) { 
	// The wake-up symbol receive timings (idle, low and window) are set separately, with no
	// ordering enforced among them.
	currentFlexrayCluster.setWakeUpSymbolRxIdle(value);
}
public void setWakeUpSymbolRxLow(FlexrayCluster currentFlexrayCluster,Integer value) { 
	currentFlexrayCluster.setWakeUpSymbolRxLow(value);
}
public void setWakeUpSymbolRxWindow(FlexrayCluster currentFlexrayCluster,Integer value) { 
	currentFlexrayCluster.setWakeUpSymbolRxWindow(value);
}
public void setWakeUpSymbolTxIdle(FlexrayCluster currentFlexrayCluster,Integer value) { 
	// The wake-up symbol transmit idle and low values are stored without any range check.
	currentFlexrayCluster.setWakeUpSymbolTxIdle(value);
}
public void setWakeUpSymbolTxLow(FlexrayCluster currentFlexrayCluster,Integer value) { 
	// This is the last setter, and it passes its value straight through like the others.
	currentFlexrayCluster.setWakeUpSymbolTxLow(value);
}}
