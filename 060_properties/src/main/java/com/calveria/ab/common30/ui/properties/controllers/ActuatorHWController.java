package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.ecuresource.sensoractuator.ActuatorHW;
import autosar3x.ecuresource.sensoractuator.ActuatorHwDefaultPositioinTypeEnum;
import autosar3x.ecuresource.sensoractuator.ActuatorHwElectricalTypeEnum;
import autosar3x.ecuresource.sensoractuator.ActuatorHwMovementEnum;

/**
 * Plain fields go straight to the model; the cycle time values go through getCreateCycleTime.
 */
public class ActuatorHWController extends SensorActuatorHWController {
  
  /**
   * 
   * Set the value of accuracy of the object.
   * 
   * @param currentActuatorHW - the current edited object
   * @param value - the new value of accuracy of the current object
   */   
  public void setAccuracy(ActuatorHW currentActuatorHW, Double value) {
    // Passed unchanged to the model, null included.
    currentActuatorHW.setAccuracy(value);
  }

  /**
   * 
   * Set the value of resolution of the object.
   * 
   * @param currentActuatorHW - the current edited object
   * @param value - the new value of resolution of the current object
   */   
  public void setResolution(ActuatorHW currentActuatorHW, Double value) {
    currentActuatorHW.setResolution(value);
  }

  /**
   * 
   * Set the value of type of the object.
   * 
   * @param currentActuatorHW - the current edited object
   * @param value - the new value of type of the current object
   */   
  public void setType(ActuatorHW currentActuatorHW, String value) {
    currentActuatorHW.setType(value);
  }

  /**
   * 
   * Set the value of movement of the object.
   * 
   * @param currentActuatorHW - the current edited object
   * @param value - the new value of movement of the current object
   */   
  public void setMovement(ActuatorHW currentActuatorHW, ActuatorHwMovementEnum value) {
    currentActuatorHW.setMovement(value);
  }

  /**
   * 
   * Set the value of endurance of the object.
   * 
   * @param currentActuatorHW - the current edited object
   * @param value - the new value of endurance of the current object
   */   
  public void setEndurance(ActuatorHW currentActuatorHW, Integer value) {
    currentActuatorHW.setEndurance(value);
  }

  /**
   * 
   * Set the value of electrical type of the object.
   * 
   * @param currentActuatorHW - the current edited object
   * @param value - the new value of electrical type of the current object
   */   
  public void setElectricalType(ActuatorHW currentActuatorHW, ActuatorHwElectricalTypeEnum value) {
    currentActuatorHW.setElectricalType(value);
  }

  /**
   * 
   * Set the value of default position value of the object.
   * 
   * @param currentActuatorHW - the current edited object
   * @param value - the new value of default position value of the current object
   */   
  public void setDefaultPositionValue(ActuatorHW currentActuatorHW, String value) {
    currentActuatorHW.setDefaultPositionValue(value);
  }

  /**
   * 
   * Set the value of default position type of the object.
   * 
   * @param currentActuatorHW - the current edited object
   * @param value - the new value of default position type of the current object
   */   
  public void setDefaultPositionType(ActuatorHW currentActuatorHW, ActuatorHwDefaultPositioinTypeEnum value) {
    currentActuatorHW.setDefaultPositionType(value);
  }

  /**
   * 
   * Get the value of cycle time typical of the object.
   * 
   * @param currentActuatorHW -  the current edited object
   * @return Double - the value of cycle time typical of the object
   */   
	public Double getGetCYCLETIMETypical(ActuatorHW currentActuatorHW) {
		// Reads go through getCreateCycleTime as the setter does, so both use the same cycle time
		// object.
		return getCreateCycleTime(currentActuatorHW).getTypical();
	}
    
  /**
   * 
   * Set the value of cycle time typical of the object.
   * 
   * @param currentActuatorHW - the current edited object
   * @param currentDouble - the new value of cycle time typical of the current object
   */    
	public void setGetCYCLETIMETypical(ActuatorHW currentActuatorHW, Double currentDouble) {
		// The value is passed unchanged, null included.
		getCreateCycleTime(currentActuatorHW).setTypical(currentDouble);
	}
    
  /**
   * 
   * A listener method. Called when the insert button of cycle time typical is pressed for this property.
   * 
   * @param currentActuatorHW - the current edited object
   */   
	public void getCYCLETIMETypicalInsertAction(ActuatorHW currentActuatorHW) {
            // Only the call matters; the returned value is dropped.
            getCreateCycleTime(currentActuatorHW).getTypical();
	}


  /**
   * 
   * Get the value of cycle time min of the object.
   * 
   * @param currentActuatorHW -  the current edited object
   * @return Double - the value of cycle time min of the object
   */   
	public Double getGetCYCLETIMEMin(ActuatorHW currentActuatorHW) {
		// Same access path as the typical value.
		return getCreateCycleTime(currentActuatorHW).getMin();
	}
    
  /**
   * 
   * Set the value of cycle time min of the object.
   * 
   * @param currentActuatorHW - the current edited object
   * @param currentDouble - the new value of cycle time min of the current object
   */    
	public void setGetCYCLETIMEMin(ActuatorHW currentActuatorHW, Double currentDouble) {
		// The value is passed unchanged, null included.
		getCreateCycleTime(currentActuatorHW).setMin(currentDouble);
	}
    
  /**
   * 
   * A listener method. Called when the insert button of cycle time min is pressed for this property.
   * 
   * @param currentActuatorHW - the current edited object
   */   
	public void getCYCLETIMEMinInsertAction(ActuatorHW currentActuatorHW) {
            // Only the call matters; the returned value is dropped.
            getCreateCycleTime(currentActuatorHW).getMin();
	}


  /**
   * 
   * Get the value of cycle time max of the object.
   * 
   * @param currentActuatorHW -  the current edited object
   * @return Double - the value of cycle time max of the object
   */   
	public Double getGetCYCLETIMEMax(ActuatorHW currentActuatorHW) {
		// Same access path as the typical value.
		return getCreateCycleTime(currentActuatorHW).getMax();
	}
    
  /**
   * 
   * Set the value of cycle time max of the object.
   * 
   * @param currentActuatorHW - the current edited object
   * @param currentDouble - the new value of cycle time max of the current object
   */    
	public void setGetCYCLETIMEMax(ActuatorHW currentActuatorHW, Double currentDouble) {
		// The value is passed unchanged, null included.
		getCreateCycleTime(currentActuatorHW).setMax(currentDouble);
	}
    
  /**
   * 
   * A listener method. Called when the insert button of cycle time max is pressed for this property.
   * 
   * @param currentActuatorHW - the current edited object
   */   
	public void getCYCLETIMEMaxInsertAction(ActuatorHW currentActuatorHW) {
            // Only the call matters; the returned value is dropped.
            getCreateCycleTime(currentActuatorHW).getMax();
	}

}
