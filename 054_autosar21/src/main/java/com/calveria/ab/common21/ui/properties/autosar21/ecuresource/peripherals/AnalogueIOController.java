/*
 * Writes the analogue I/O settings edited in the properties UI onto an AnalogueIO. It also
 * flattens the external reference voltage, an ElectricalRange, into six get/set pairs for minimum,
 * typical and maximum voltage and current. Simple setters forward the value as is. The range
 * getters return null while no range exists and never create one. The range setters create it
 * through Autosar21Factory on first write, so all six pairs share one range object per AnalogueIO.
 */
package com.calveria.ab.common21.ui.properties.autosar21.ecuresource.peripherals;

import autosar21.ecuresource.peripherals.AnalogueIO;
import autosar21.ecuresource.peripherals.AnalogueIOModeEnum;
import autosar21.util.Autosar21Factory;

public class AnalogueIOController extends PeripheralController {

	public void setResolution(AnalogueIO currentAnalogueIO, Integer value) { 
		currentAnalogueIO.setResolution(value);
	}

	public void setAccuracy(AnalogueIO currentAnalogueIO, Double value) { 
		currentAnalogueIO.setAccuracy(value);
	}

	public void setConversionTime(AnalogueIO currentAnalogueIO, Double value) { 
		currentAnalogueIO.setConversionTime(value);
	}

	public void setMode(AnalogueIO currentAnalogueIO, AnalogueIOModeEnum value) { 
		currentAnalogueIO.setMode(value);
	}

	public void setMultiplexedM(AnalogueIO currentAnalogueIO, Integer value) { 
		currentAnalogueIO.setMultiplexedM(value);
	}

	public void setMultiplexedN(AnalogueIO currentAnalogueIO, Integer value) { 
		currentAnalogueIO.setMultiplexedN(value);
	}

	public void setWidth(AnalogueIO currentAnalogueIO, Integer value) { 
		currentAnalogueIO.setWidth(value);
	}


	public Double getExternalReferenceVoltageMaxCurrent(AnalogueIO currentAnalogueIO) {
		if (currentAnalogueIO.getExternalReferenceVoltage() == null) {
			return null;
		}
		else {
			return currentAnalogueIO.getExternalReferenceVoltage().getMaxCurrent();
		}
	}
		
	
	/**
	 * First write path: with no range, setting max current to 0.5 creates an ElectricalRange,
	 * attaches it, then stores 0.5. The other five getters now read the fresh range's values
	 * rather than null. A null argument still creates the range.
	 */
	public void setExternalReferenceVoltageMaxCurrent(AnalogueIO currentAnalogueIO, Double currentDouble) {
		if (currentAnalogueIO.getExternalReferenceVoltage() == null) {
			currentAnalogueIO.setExternalReferenceVoltage(Autosar21Factory.eINSTANCE.createElectricalRange());
		}
		currentAnalogueIO.getExternalReferenceVoltage().setMaxCurrent(currentDouble);
	}
		

	public Double getExternalReferenceVoltageMaxVoltage(AnalogueIO currentAnalogueIO) {
		if (currentAnalogueIO.getExternalReferenceVoltage() == null) {
			return null;
		}
		else {
			return currentAnalogueIO.getExternalReferenceVoltage().getMaxVoltage();
		}
	}
		
	
	/**
	 * A new range is attached only when none exists. Otherwise the current one is reused, so
	 * values written earlier through the other setters are kept.
	 */
	public void setExternalReferenceVoltageMaxVoltage(AnalogueIO currentAnalogueIO, Double currentDouble) {
		if (currentAnalogueIO.getExternalReferenceVoltage() == null) {
			currentAnalogueIO.setExternalReferenceVoltage(Autosar21Factory.eINSTANCE.createElectricalRange());
		}
		currentAnalogueIO.getExternalReferenceVoltage().setMaxVoltage(currentDouble);
	}
		

	/**
	 * The range is checked before it is dereferenced, so an AnalogueIO with no range gives null
	 * rather than an exception.
	 */
	public Double getExternalReferenceVoltageMinCurrent(AnalogueIO currentAnalogueIO) {
		if (currentAnalogueIO.getExternalReferenceVoltage() == null) {
			return null;
		}
		else {
			return currentAnalogueIO.getExternalReferenceVoltage().getMinCurrent();
		}
	}
		
	
	public void setExternalReferenceVoltageMinCurrent(AnalogueIO currentAnalogueIO, Double currentDouble) {
		if (currentAnalogueIO.getExternalReferenceVoltage() == null) {
			currentAnalogueIO.setExternalReferenceVoltage(Autosar21Factory.eINSTANCE.createElectricalRange());
		}
		currentAnalogueIO.getExternalReferenceVoltage().setMinCurrent(currentDouble);
	}
		

	public Double getExternalReferenceVoltageMinVoltage(AnalogueIO currentAnalogueIO) {
		if (currentAnalogueIO.getExternalReferenceVoltage() == null) {
			return null;
		}
		else {
			return currentAnalogueIO.getExternalReferenceVoltage().getMinVoltage();
		}
	}
		
	
	public void setExternalReferenceVoltageMinVoltage(AnalogueIO currentAnalogueIO, Double currentDouble) {
		if (currentAnalogueIO.getExternalReferenceVoltage() == null) {
			currentAnalogueIO.setExternalReferenceVoltage(Autosar21Factory.eINSTANCE.createElectricalRange());
		}
		currentAnalogueIO.getExternalReferenceVoltage().setMinVoltage(currentDouble);
	}
		

	public Double getExternalReferenceVoltageTypicalCurrent(AnalogueIO currentAnalogueIO) {
		if (currentAnalogueIO.getExternalReferenceVoltage() == null) {
			return null;
		}
		else {
			return currentAnalogueIO.getExternalReferenceVoltage().getTypicalCurrent();
		}
	}
		
	
	public void setExternalReferenceVoltageTypicalCurrent(AnalogueIO currentAnalogueIO, Double currentDouble) {
		if (currentAnalogueIO.getExternalReferenceVoltage() == null) {
			currentAnalogueIO.setExternalReferenceVoltage(Autosar21Factory.eINSTANCE.createElectricalRange());
		}
		currentAnalogueIO.getExternalReferenceVoltage().setTypicalCurrent(currentDouble);
	}
		

	/**
	 * Reading the typical voltage never attaches a range, so a property view can query all six
	 * values without modifying the AnalogueIO.
	 */
	public Double getExternalReferenceVoltageTypicalVoltage(AnalogueIO currentAnalogueIO) {
		if (currentAnalogueIO.getExternalReferenceVoltage() == null) {
			return null;
		}
		else {
			return currentAnalogueIO.getExternalReferenceVoltage().getTypicalVoltage();
		}
	}
		
	
	/**
	 * The null check and creation must come before the write, because getExternalReferenceVoltage
	 * is called again to reach the range just attached.
	 */
	public void setExternalReferenceVoltageTypicalVoltage(AnalogueIO currentAnalogueIO, Double currentDouble) {
		if (currentAnalogueIO.getExternalReferenceVoltage() == null) {
			currentAnalogueIO.setExternalReferenceVoltage(Autosar21Factory.eINSTANCE.createElectricalRange());
		}
		currentAnalogueIO.getExternalReferenceVoltage().setTypicalVoltage(currentDouble);
	}
		

	
}
