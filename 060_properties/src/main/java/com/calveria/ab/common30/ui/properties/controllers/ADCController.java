package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.ecuresource.peripherals.ADC;
import autosar3x.ecuresource.peripherals.AdcBehaviourAtLimitEnum;
import autosar3x.ecuresource.peripherals.AnalogueIoModeEnum;
import autosar3x.util.Autosar3xFactory;

/**
 * Property controller for an ADC. Plain fields are written straight to the model. The six external
 * reference voltage values live in an ElectricalRange that the ADC may not have yet.
 */
public class ADCController  extends AnalogueIOController {
  
  /**
   * 
   * Set the value of resolution of the object.
   * 
   * @param currentADC - the current edited object
   * @param value - the new value of resolution of the current object
   */   
  public void setResolution(ADC currentADC, Integer value) {
    // Values are handed to the model unchanged, null included; none of these setters checks
    // ranges.
    currentADC.setResolution(value);
  }

  /**
   * 
   * Set the value of accuracy of the object.
   * 
   * @param currentADC - the current edited object
   * @param value - the new value of accuracy of the current object
   */   
  public void setAccuracy(ADC currentADC, Double value) {
    currentADC.setAccuracy(value);
  }

  /**
   * 
   * Set the value of behaviour at limit of the object.
   * 
   * @param currentADC - the current edited object
   * @param value - the new value of behaviour at limit of the current object
   */   
  public void setBehaviourAtLimit(ADC currentADC, AdcBehaviourAtLimitEnum value) {
    currentADC.setBehaviourAtLimit(value);
  }

  /**
   * 
   * Set the value of conversion time of the object.
   * 
   * @param currentADC - the current edited object
   * @param value - the new value of conversion time of the current object
   */   
  public void setConversionTime(ADC currentADC, Double value) {
    currentADC.setConversionTime(value);
  }

  /**
   * 
   * Set the value of mode of the object.
   * 
   * @param currentADC - the current edited object
   * @param value - the new value of mode of the current object
   */   
  public void setMode(ADC currentADC, AnalogueIoModeEnum value) {
    currentADC.setMode(value);
  }

  /**
   * 
   * Set the value of multiplexed m of the object.
   * 
   * @param currentADC - the current edited object
   * @param value - the new value of multiplexed m of the current object
   */   
  public void setMultiplexedM(ADC currentADC, Integer value) {
    currentADC.setMultiplexedM(value);
  }

  /**
   * 
   * Set the value of multiplexed n of the object.
   * 
   * @param currentADC - the current edited object
   * @param value - the new value of multiplexed n of the current object
   */   
  public void setMultiplexedN(ADC currentADC, Integer value) {
    currentADC.setMultiplexedN(value);
  }

  /**
   * 
   * Set the value of width of the object.
   * 
   * @param currentADC - the current edited object
   * @param value - the new value of width of the current object
   */   
  public void setWidth(ADC currentADC, Integer value) {
    currentADC.setWidth(value);
  }

  /**
   * 
   * Get the value of external reference voltage max current of the object.
   * 
   * @param currentADC -  the current edited object
   * @return Double - the value of external reference voltage max current of the object
   */   
	public Double getExternalReferenceVoltageMaxCurrent(ADC currentADC) {
		// With no range the answer is null, and reading never creates one. The UI can show an
		// empty field without changing the model.
		if (currentADC.getExternalReferenceVoltage() == null)
			return null;
		else
			return currentADC.getExternalReferenceVoltage().getMaxCurrent();
	}
    
  /**
   * 
   * Set the value of external reference voltage max current of the object.
   * 
   * @param currentADC - the current edited object
   * @param currentDouble - the new value of external reference voltage max current of the current object
   */    
	public void setExternalReferenceVoltageMaxCurrent(ADC currentADC, Double currentDouble) {
		// The first write of any range value creates the ElectricalRange, even when the value is
		// null. The check must come before the set, or the next line dereferences null.
		if (currentADC.getExternalReferenceVoltage() == null)
			currentADC.setExternalReferenceVoltage(Autosar3xFactory.eINSTANCE.createElectricalRange());
		// Only max current is written; the other five values of a new range are left as the
		// factory made them.
		currentADC.getExternalReferenceVoltage().setMaxCurrent(currentDouble);
	}

  /**
   * 
   * Get the value of external reference voltage max voltage of the object.
   * 
   * @param currentADC -  the current edited object
   * @return Double - the value of external reference voltage max voltage of the object
   */   
	public Double getExternalReferenceVoltageMaxVoltage(ADC currentADC) {
		// Same rule as max current: null while no range exists.
		if (currentADC.getExternalReferenceVoltage() == null)
			return null;
		else
			return currentADC.getExternalReferenceVoltage().getMaxVoltage();
	}
    
  /**
   * 
   * Set the value of external reference voltage max voltage of the object.
   * 
   * @param currentADC - the current edited object
   * @param currentDouble - the new value of external reference voltage max voltage of the current object
   */    
	public void setExternalReferenceVoltageMaxVoltage(ADC currentADC, Double currentDouble) {
		// Creates the range if absent, as every range setter here does.
		if (currentADC.getExternalReferenceVoltage() == null)
			currentADC.setExternalReferenceVoltage(Autosar3xFactory.eINSTANCE.createElectricalRange());
		currentADC.getExternalReferenceVoltage().setMaxVoltage(currentDouble);
	}

  /**
   * 
   * Get the value of external reference voltage min current of the object.
   * 
   * @param currentADC -  the current edited object
   * @return Double - the value of external reference voltage min current of the object
   */   
	public Double getExternalReferenceVoltageMinCurrent(ADC currentADC) {
		// Null while no range exists.
		if (currentADC.getExternalReferenceVoltage() == null)
			return null;
		else
			return currentADC.getExternalReferenceVoltage().getMinCurrent();
	}
    
  /**
   * 
   * Set the value of external reference voltage min current of the object.
   * 
   * @param currentADC - the current edited object
   * @param currentDouble - the new value of external reference voltage min current of the current object
   */    
	public void setExternalReferenceVoltageMinCurrent(ADC currentADC, Double currentDouble) {
		// Creates the range if absent.
		if (currentADC.getExternalReferenceVoltage() == null)
			currentADC.setExternalReferenceVoltage(Autosar3xFactory.eINSTANCE.createElectricalRange());
		currentADC.getExternalReferenceVoltage().setMinCurrent(currentDouble);
	}

  /**
   * 
   * Get the value of external reference voltage min voltage of the object.
   * 
   * @param currentADC -  the current edited object
   * @return Double - the value of external reference voltage min voltage of the object
   */   
	public Double getExternalReferenceVoltageMinVoltage(ADC currentADC) {
		// Null while no range exists.
		if (currentADC.getExternalReferenceVoltage() == null)
			return null;
		else
			return currentADC.getExternalReferenceVoltage().getMinVoltage();
	}
    
  /**
   * 
   * Set the value of external reference voltage min voltage of the object.
   * 
   * @param currentADC - the current edited object
   * @param currentDouble - the new value of external reference voltage min voltage of the current object
   */    
	public void setExternalReferenceVoltageMinVoltage(ADC currentADC, Double currentDouble) {
		// Creates the range if absent.
		if (currentADC.getExternalReferenceVoltage() == null)
			currentADC.setExternalReferenceVoltage(Autosar3xFactory.eINSTANCE.createElectricalRange());
		currentADC.getExternalReferenceVoltage().setMinVoltage(currentDouble);
	}

  /**
   * 
   * Get the value of external reference voltage typical current of the object.
   * 
   * @param currentADC -  the current edited object
   * @return Double - the value of external reference voltage typical current of the object
   */   
	public Double getExternalReferenceVoltageTypicalCurrent(ADC currentADC) {
		// Null while no range exists.
		if (currentADC.getExternalReferenceVoltage() == null)
			return null;
		else
			return currentADC.getExternalReferenceVoltage().getTypicalCurrent();
	}
    
  /**
   * 
   * Set the value of external reference voltage typical current of the object.
   * 
   * @param currentADC - the current edited object
   * @param currentDouble - the new value of external reference voltage typical current of the current object
   */    
	public void setExternalReferenceVoltageTypicalCurrent(ADC currentADC, Double currentDouble) {
		// Creates the range if absent.
		if (currentADC.getExternalReferenceVoltage() == null)
			currentADC.setExternalReferenceVoltage(Autosar3xFactory.eINSTANCE.createElectricalRange());
		currentADC.getExternalReferenceVoltage().setTypicalCurrent(currentDouble);
	}

  /**
   * 
   * Get the value of external reference voltage typical voltage of the object.
   * 
   * @param currentADC -  the current edited object
   * @return Double - the value of external reference voltage typical voltage of the object
   */   
	public Double getExternalReferenceVoltageTypicalVoltage(ADC currentADC) {
		// Null while no range exists.
		if (currentADC.getExternalReferenceVoltage() == null)
			return null;
		else
			return currentADC.getExternalReferenceVoltage().getTypicalVoltage();
	}
    
  /**
   * 
   * Set the value of external reference voltage typical voltage of the object.
   * 
   * @param currentADC - the current edited object
   * @param currentDouble - the new value of external reference voltage typical voltage of the current object
   */    
	public void setExternalReferenceVoltageTypicalVoltage(ADC currentADC, Double currentDouble) {
		// Creates the range if absent.
		if (currentADC.getExternalReferenceVoltage() == null)
			currentADC.setExternalReferenceVoltage(Autosar3xFactory.eINSTANCE.createElectricalRange());
		currentADC.getExternalReferenceVoltage().setTypicalVoltage(currentDouble);
	}

}
