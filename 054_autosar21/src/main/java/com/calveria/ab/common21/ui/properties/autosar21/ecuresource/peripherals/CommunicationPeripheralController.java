package com.calveria.ab.common21.ui.properties.autosar21.ecuresource.peripherals;

import autosar21.ecuresource.ECU;
import autosar21.ecuresource.ecuelectronics.Clock;
import autosar21.ecuresource.peripherals.CommunicationPeripheral;
import autosar21.ecuresource.peripherals.CommunicationPeripheralArchitectureEnum;
import autosar21.util.Autosar21Factory;

import com.calveria.ab.common21.utils.EcuUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;

import java.util.List;

/**
 * Controller for a communication peripheral. Getters return null when the nested filter or
 * error-detection element is missing, and setters create that element on first write, so reading
 * never changes the model.
 */
public class CommunicationPeripheralController extends PeripheralController{

	/**************************************************************************
	 * Set Methods
	 ***************************************************************************/
	public void setArchitecture(CommunicationPeripheral currentCommunicationPeripheral, CommunicationPeripheralArchitectureEnum value) {
		currentCommunicationPeripheral.setArchitecture(value);
	}
	/**
	 * Returns the display name of the referenced clock through IdentifiableUtil21.getRefName.
	 */
	public String getClock(CommunicationPeripheral currentCommunicationPeripheral){
		return IdentifiableUtil21.getRefName(currentCommunicationPeripheral.getClock());
	}


	public void setClock(CommunicationPeripheral currentCommunicationPeripheral, String currentString) {
		// The "(unresolved)" marker is removed from the displayed text before lookup, so "Clk1
		// (unresolved)" becomes "Clk1". The string must not be null, or replace throws.
		currentString = currentString.replace("(unresolved)","").trim();
		// An empty or whitespace-only entry clears the clock reference instead of looking one up.
		if(currentString.isEmpty()){
			currentCommunicationPeripheral.setClock(null);
		}else{
			Clock value = getOrCreateObjectByReference(currentCommunicationPeripheral,currentString, Clock.class);
			// When no clock is found or created, the current reference stays as it was.
			if(value!=null){
				currentCommunicationPeripheral.setClock(value);
			}
		}
	}

	/**
	 * Offers every clock found under the root ECU except the one already referenced. A null choice
	 * leaves the reference unchanged.
	 */
	public void clockInsertAction(CommunicationPeripheral currentCommunicationPeripheral) {
		// The container must be an ECU, or this cast throws ClassCastException.
		ECU ecu = (ECU) currentCommunicationPeripheral.eContainer();
		// Candidates come from EcuUtil.getRootECU, not only from the direct container.
		List<Clock> clocks =EcuUtil.getElementsInECU(EcuUtil.getRootECU(currentCommunicationPeripheral), Clock.class);
		// The current clock is dropped from the candidates so the dialog offers only a change.
		clocks.remove(currentCommunicationPeripheral.getClock());
		Clock clo= dialogUtil.inputfromlist(clocks, "Clocks");
		if(clo!=null){
			currentCommunicationPeripheral.setClock(clo);
		}
	}
	public void setMonitor(CommunicationPeripheral currentCommunicationPeripheral, Boolean value) {
		currentCommunicationPeripheral.setMonitor(value);
	}




	/**************************************************************************
	 * Set Methods With Model Traversal
	 ***************************************************************************/
	//AcceptanceFilter
	/**
	 * AcceptanceFilter element getter
	 * @param currentCommunicationPeripheral
	 * @return the acceptance filter width or null if the filter does not exist
	 */
	public java.lang.Integer getGetACCEPTANCEFILTERFilterWidth(CommunicationPeripheral currentCommunicationPeripheral){
		// Null means no acceptance filter exists. None is created just to answer a read.
		if(!(currentCommunicationPeripheral.getAcceptanceFilter()==null)){
			return currentCommunicationPeripheral.getAcceptanceFilter().getFilterWidth();
		}else{ return null; }
	}


	public void setGetACCEPTANCEFILTERFilterWidth(CommunicationPeripheral currentCommunicationPeripheral, java.lang.Integer currentBigInteger) {
		//If we want to set the filter width property but that the corresponding filter 
		//does not exist, we need to create it and to link it to the communication peripheral
		if(currentCommunicationPeripheral.getAcceptanceFilter()==null){
			// The filter is created only when a value is written, and is linked to this peripheral
			// before use.
			currentCommunicationPeripheral.setAcceptanceFilter(Autosar21Factory.eINSTANCE.createCommunicationFilter());
		}
		// The filter stays attached even if the width written is null.
		currentCommunicationPeripheral.getAcceptanceFilter().setFilterWidth(currentBigInteger);
	}

	//RejectionFilter
	public java.lang.Integer getGetREJECTIONFILTERFilterWidth(CommunicationPeripheral currentCommunicationPeripheral) {
		// Null means no rejection filter exists.
		if(!(currentCommunicationPeripheral.getRejectionFilter()==null))
			return  currentCommunicationPeripheral.getRejectionFilter().getFilterWidth();
		else return null;
	}

	public void setGetREJECTIONFILTERFilterWidth(CommunicationPeripheral currentCommunicationPeripheral, java.lang.Integer currentBigInteger) {
		//If we want to set the filter width property but that the corresponding filter 
		//does not exist, we need to create it and to link it to the communication peripheral
		if(currentCommunicationPeripheral.getRejectionFilter()==null){
			// The rejection filter is a separate instance from the acceptance filter. Each setter
			// creates only the one it writes to.
			currentCommunicationPeripheral.setRejectionFilter(Autosar21Factory.eINSTANCE.createCommunicationFilter());
		}
		currentCommunicationPeripheral.getRejectionFilter().setFilterWidth(currentBigInteger);
	}

	//AcceptanceFilter
	public java.lang.Integer getGetACCEPTANCEFILTERFilterCount(CommunicationPeripheral currentCommunicationPeripheral) {
		// Reads the count from the same acceptance filter that holds the width.
		if(!(currentCommunicationPeripheral.getAcceptanceFilter()==null))
			return  currentCommunicationPeripheral.getAcceptanceFilter().getFilterCount();
		else return null;
	}

	public void setGetACCEPTANCEFILTERFilterCount(CommunicationPeripheral currentCommunicationPeripheral, java.lang.Integer currentBigInteger) {
		//If we want to set the filter count property but that the corresponding 
		//filter does not exist, we need to create it and to link it to the
		//communication peripheral
		if(currentCommunicationPeripheral.getAcceptanceFilter()==null){
			// If the width setter already created the acceptance filter, it is reused here rather
			// than replaced.
			currentCommunicationPeripheral.setAcceptanceFilter(Autosar21Factory.eINSTANCE.createCommunicationFilter());
		}
		currentCommunicationPeripheral.getAcceptanceFilter().setFilterCount(currentBigInteger);
	}

	//RejectionFilter
	public java.lang.Integer getGetREJECTIONFILTERFilterCount(CommunicationPeripheral currentCommunicationPeripheral) {
		if(!(currentCommunicationPeripheral.getRejectionFilter()==null))
			return  currentCommunicationPeripheral.getRejectionFilter().getFilterCount();
		else return null;
	}

	public void setGetREJECTIONFILTERFilterCount(CommunicationPeripheral currentCommunicationPeripheral, java.lang.Integer currentBigInteger) {
		//If we want to set the filter count property but that the corresponding 
		//filter does not exist, we need to create it and to link it to the 
		//communication peripheral
		if(currentCommunicationPeripheral.getRejectionFilter()==null){
			// The rejection filter is reused here if it already exists.
			currentCommunicationPeripheral.setRejectionFilter(Autosar21Factory.eINSTANCE.createCommunicationFilter());
		}
		currentCommunicationPeripheral.getRejectionFilter().setFilterCount(currentBigInteger);
	}

	//AcceptanceFilter
	public java.lang.Boolean getGetACCEPTANCEFILTERWildCards(CommunicationPeripheral currentCommunicationPeripheral) {
		if(!(currentCommunicationPeripheral.getAcceptanceFilter()==null))
			return  currentCommunicationPeripheral.getAcceptanceFilter().getWildCards();
		else return null;
	}

	public void setGetACCEPTANCEFILTERWildCards(CommunicationPeripheral currentCommunicationPeripheral, java.lang.Boolean currentBoolean) {
		//If we want to set the wild cards property but that the corresponding
		//filter does not exist, we need to create it and to link it to the 
		//communication peripheral
		if(currentCommunicationPeripheral.getAcceptanceFilter()==null){
			// Wild cards go on the same acceptance filter as width and count.
			currentCommunicationPeripheral.setAcceptanceFilter(Autosar21Factory.eINSTANCE.createCommunicationFilter());
		}
		currentCommunicationPeripheral.getAcceptanceFilter().setWildCards(currentBoolean);
	}

	//RejectionFilter
	public java.lang.Boolean getGetREJECTIONFILTERWildCards(CommunicationPeripheral currentCommunicationPeripheral) {
		if(!(currentCommunicationPeripheral.getRejectionFilter()==null))
			return  currentCommunicationPeripheral.getRejectionFilter().getWildCards();
		else return null;
	}

	public void setGetREJECTIONFILTERWildCards(CommunicationPeripheral currentCommunicationPeripheral, java.lang.Boolean currentBoolean) {
		//If we want to set the wild cards property but that the corresponding
		//filter does not exist, we need to create it and to link it to the 
		//communication peripheral
		if(currentCommunicationPeripheral.getRejectionFilter()==null){
			currentCommunicationPeripheral.setRejectionFilter(Autosar21Factory.eINSTANCE.createCommunicationFilter());
		}
		currentCommunicationPeripheral.getRejectionFilter().setWildCards(currentBoolean);
	}

	//ErrorDetection
	public java.lang.Integer getGetERRORDETECTIONDetectedBits(CommunicationPeripheral currentCommunicationPeripheral) {
		// Null means no error-detection element exists.
		if(!(currentCommunicationPeripheral.getErrorDetection()==null))
			return  currentCommunicationPeripheral.getErrorDetection().getDetectedBits();
		else return null;
	}

	public void setGetERRORDETECTIONDetectedBits(CommunicationPeripheral currentCommunicationPeripheral, java.lang.Integer currentBigInteger) {
		//If we want to set the detected bits property but that the corresponding 
		//error detection does not exist, we need to create it and to link it to the 
		//communication peripheral
		if(currentCommunicationPeripheral.getErrorDetection()==null){
			// One ErrorDetectionCorrection holds the detected, corrected and extra bits. The first
			// of the three setters to run creates it, and the others reuse it.
			currentCommunicationPeripheral.setErrorDetection(Autosar21Factory.eINSTANCE.createErrorDetectionCorrection());
		}
		currentCommunicationPeripheral.getErrorDetection().setDetectedBits(currentBigInteger);
	}

	//ErrorDetection
	public java.lang.Integer getGetERRORDETECTIONCorrectedBits(CommunicationPeripheral currentCommunicationPeripheral) {
		if(!(currentCommunicationPeripheral.getErrorDetection()==null))
			return  currentCommunicationPeripheral.getErrorDetection().getCorrectedBits();
		else return null;
	}

	public void setGetERRORDETECTIONCorrectedBits(CommunicationPeripheral currentCommunicationPeripheral, java.lang.Integer currentBigInteger) {
		//If we want to set the corrected bits property but that the corresponding 
		//error detection does not exist, we need to create it and to link it to the 
		//communication peripheral
		if(currentCommunicationPeripheral.getErrorDetection()==null){
			// The existing error-detection element is kept, so values set earlier are not lost.
			currentCommunicationPeripheral.setErrorDetection(Autosar21Factory.eINSTANCE.createErrorDetectionCorrection());
		}
		currentCommunicationPeripheral.getErrorDetection().setCorrectedBits(currentBigInteger);
	}

	//ErrorDetection
	public java.lang.Integer getGetERRORDETECTIONExtraBits(CommunicationPeripheral currentCommunicationPeripheral) {
		if(!(currentCommunicationPeripheral.getErrorDetection()==null))
			return  currentCommunicationPeripheral.getErrorDetection().getExtraBits();
		else return null;
	}

	public void setGetERRORDETECTIONExtraBits(CommunicationPeripheral currentCommunicationPeripheral, java.lang.Integer currentBigInteger) {
		//If we want to set the extra bits property but that the corresponding 
		//error detection does not exist, we need to create it and to link it to the 
		//communication peripheral
		if(currentCommunicationPeripheral.getErrorDetection()==null){
			// The existing error-detection element is kept here as well.
			currentCommunicationPeripheral.setErrorDetection(Autosar21Factory.eINSTANCE.createErrorDetectionCorrection());
		}
		currentCommunicationPeripheral.getErrorDetection().setExtraBits(currentBigInteger);
	}



}
