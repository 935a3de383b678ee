/*
 * Backs the property view of a communication peripheral: each method takes the peripheral being
 * edited and reads or writes one of its attributes. Acceptance filter, rejection filter and error
 * detection are optional child objects. Their getters return null while a child is absent, and
 * their setters create it from Autosar3xFactory on the first write, so later writes to the same
 * child reuse it. The clock can be set from text, which is resolved or created by reference
 * through the inherited getOrCreateObjectByReference. It can also be picked in a dialog from the
 * clocks found in the owning ECU.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.ecuresource.ECU;
import autosar3x.ecuresource.HWElement;
import autosar3x.ecuresource.ecuelectronics.Clock;
import autosar3x.ecuresource.peripherals.CommunicationArchitectureEnum;
import autosar3x.ecuresource.peripherals.CommunicationPeripheral;
import autosar3x.ecuresource.processingunit.ProcessingUnit;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.common30.utils.IdentifiableUtil30;

import java.util.ArrayList;
import java.util.List;

/**
 * dialogUtil and getOrCreateObjectByReference, used below, are inherited through
 * PeripheralController.
 */
public class CommunicationPeripheralController extends PeripheralController {
	
	/**
	 * Writes the enum straight through with no check, so null is passed on as is.
	 */
	public void setArchitecture(CommunicationPeripheral currentCommunicationPeripheral, CommunicationArchitectureEnum value) {
		currentCommunicationPeripheral.setArchitecture(value);
	}
	
	public String getClock(CommunicationPeripheral currentCommunicationPeripheral) {
		// Renders the referenced clock as its reference name, which is the same text form that
		// setClock parses back.
		return IdentifiableUtil30.getRefName(currentCommunicationPeripheral.getClock());
	}

	public void setClock(CommunicationPeripheral currentCommunicationPeripheral, String currentString) {
		//Le String fourni peut être egal à un texte qui définit la principale origine du problème :l'erreur ne doit pas être prise en compte
		currentString = currentString.replace("(unresolved)", "").trim();
		// Empty text after stripping clears the reference instead of looking up a clock with no
		// name.
		if (currentString.isEmpty()) {
			currentCommunicationPeripheral.setClock(null);
		} else {
			// Looks up or creates the clock by reference through the inherited helper; when it
			// returns null, the current clock stays as it was.
			Clock value = getOrCreateObjectByReference(currentCommunicationPeripheral, currentString, Clock.class);
			if ( value != null) {
				currentCommunicationPeripheral.setClock( value );
			}
		}
	}
	
	/**
	 * Offers a pick list of the other clocks in the same ECU and assigns the one chosen.
	 */
	public void clockInsertAction(CommunicationPeripheral currentCommunicationPeripheral) {
		// Precondition: the peripheral's container is an ECU; any other container type throws
		// ClassCastException.
		ECU ecu = (ECU)currentCommunicationPeripheral.eContainer();
		List<Clock> clocks = new ArrayList<Clock>();
		// Collects the clocks held directly by the ECU plus the clock of each processing unit that
		// has one, e.g. one standalone clock and two clocked units give three entries.
		for (HWElement he : ecu.getContainedElements()){
			if (he instanceof Clock){
				clocks.add((Clock)he);
			}
			if (he instanceof ProcessingUnit){
				ProcessingUnit pu = (ProcessingUnit)he;
				if (pu.getPuClock() != null){
					clocks.add(pu.getPuClock());
				}
			}
		}
		// Drops the clock already set so the dialog lists only alternatives; List.remove takes out
		// only the first equal entry.
		if (currentCommunicationPeripheral.getClock() != null){
			clocks.remove(currentCommunicationPeripheral.getClock());
		}
		Clock clo = dialogUtil.inputfromlist(clocks, "Clocks");
		// A null result from the dialog leaves the current clock untouched.
		if (clo != null) {
			currentCommunicationPeripheral.setClock(clo);
		}
		
	}
	
	/**
	 * @category set
	 */
	public void setMonitor(CommunicationPeripheral currentCommunicationPeripheral, Boolean value) {
		currentCommunicationPeripheral.setMonitor(value);
	}


	/**
	 * Returns null when no acceptance filter exists, so reading the value never creates one.
	 */
	public Integer getGetACCEPTANCEFILTERFilterWidth(CommunicationPeripheral currentCommunicationPeripheral) {
		if (currentCommunicationPeripheral.getAcceptanceFilter() == null) {
			return null;
		}
		return currentCommunicationPeripheral.getAcceptanceFilter().getFilterWidth();
	}
	

	/**
	 * Creates an empty acceptance filter on the first write; even a null width creates it and then
	 * stores null in it.
	 */
	public void setGetACCEPTANCEFILTERFilterWidth(CommunicationPeripheral currentCommunicationPeripheral,Integer currentBigInteger) {
		if (currentCommunicationPeripheral.getAcceptanceFilter() == null) {
			currentCommunicationPeripheral.setAcceptanceFilter(Autosar3xFactory.eINSTANCE.createCommunicationFilter());
		}
		currentCommunicationPeripheral.getAcceptanceFilter().setFilterWidth(currentBigInteger);
	}
	

	public void getACCEPTANCEFILTERFilterWidthInsertAction(CommunicationPeripheral currentCommunicationPeripheral) {
		currentCommunicationPeripheral.getAcceptanceFilter().getFilterWidth();
	}
	

	/**
	 * Returns null while no rejection filter exists, the same way the acceptance getters do.
	 */
	public Integer getGetREJECTIONFILTERFilterWidth(CommunicationPeripheral currentCommunicationPeripheral) {
		if (currentCommunicationPeripheral.getRejectionFilter() == null) {
			return null;
		}
		return currentCommunicationPeripheral.getRejectionFilter().getFilterWidth();
	}
	

	/**
	 * The rejection filter is a separate CommunicationFilter from the acceptance one, so a width
	 * set here never reaches the acceptance filter.
	 */
	public void setGetREJECTIONFILTERFilterWidth(CommunicationPeripheral currentCommunicationPeripheral,Integer currentBigInteger) {
		if (currentCommunicationPeripheral.getRejectionFilter() == null) {
			currentCommunicationPeripheral.setRejectionFilter(Autosar3xFactory.eINSTANCE.createCommunicationFilter());
		}
		currentCommunicationPeripheral.getRejectionFilter().setFilterWidth(currentBigInteger);
	}
	

	public void getREJECTIONFILTERFilterWidthInsertAction(CommunicationPeripheral currentCommunicationPeripheral) {
		currentCommunicationPeripheral.getRejectionFilter().getFilterWidth();
	}
	

	public Integer getGetACCEPTANCEFILTERFilterCount(CommunicationPeripheral currentCommunicationPeripheral) {
		if (currentCommunicationPeripheral.getAcceptanceFilter() == null) {
			return null;
		}
		return currentCommunicationPeripheral.getAcceptanceFilter().getFilterCount();
	}
	

	/**
	 * Uses the same lazy creation as the width setter; setting the count first leaves the width at
	 * whatever a fresh CommunicationFilter holds.
	 */
	public void setGetACCEPTANCEFILTERFilterCount(CommunicationPeripheral currentCommunicationPeripheral,Integer currentBigInteger) {
		if (currentCommunicationPeripheral.getAcceptanceFilter() == null) {
			currentCommunicationPeripheral.setAcceptanceFilter(Autosar3xFactory.eINSTANCE.createCommunicationFilter());
		}
		currentCommunicationPeripheral.getAcceptanceFilter().setFilterCount(currentBigInteger);
	}
	
	public void getACCEPTANCEFILTERFilterCountInsertAction(CommunicationPeripheral currentCommunicationPeripheral) {
		currentCommunicationPeripheral.getAcceptanceFilter().getFilterCount();
	}
	
	public Integer getGetREJECTIONFILTERFilterCount(CommunicationPeripheral currentCommunicationPeripheral) {
		if (currentCommunicationPeripheral.getRejectionFilter() == null) {
			return null;
		}
		return currentCommunicationPeripheral.getRejectionFilter().getFilterCount();
	}
	
	public void setGetREJECTIONFILTERFilterCount(CommunicationPeripheral currentCommunicationPeripheral,Integer currentBigInteger) {
		if (currentCommunicationPeripheral.getRejectionFilter() == null) {
			currentCommunicationPeripheral.setRejectionFilter(Autosar3xFactory.eINSTANCE.createCommunicationFilter());
		}
		currentCommunicationPeripheral.getRejectionFilter().setFilterCount(currentBigInteger);
	}
	
	public void getREJECTIONFILTERFilterCountInsertAction(CommunicationPeripheral currentCommunicationPeripheral) {
		currentCommunicationPeripheral.getRejectionFilter().getFilterCount();
	}

	/**
	 * The return type is Boolean rather than boolean, so an absent filter reads as null instead of
	 * false.
	 */
	public Boolean getGetACCEPTANCEFILTERWildCards(CommunicationPeripheral currentCommunicationPeripheral) {
		if (currentCommunicationPeripheral.getAcceptanceFilter() == null) {
			return null;
		}
		return currentCommunicationPeripheral.getAcceptanceFilter().getWildCards();
	}
	
	public void setGetACCEPTANCEFILTERWildCards(CommunicationPeripheral currentCommunicationPeripheral,Boolean currentBoolean)
	{
		if (currentCommunicationPeripheral.getAcceptanceFilter() == null) {
			currentCommunicationPeripheral.setAcceptanceFilter(Autosar3xFactory.eINSTANCE.createCommunicationFilter());
		}
		currentCommunicationPeripheral.getAcceptanceFilter().setWildCards(currentBoolean);
	}
	
	public void getACCEPTANCEFILTERWildCardsInsertAction(CommunicationPeripheral currentCommunicationPeripheral) {
		currentCommunicationPeripheral.getAcceptanceFilter().getWildCards();
	}
	
	public Boolean getGetREJECTIONFILTERWildCards(CommunicationPeripheral currentCommunicationPeripheral){
		if (currentCommunicationPeripheral.getRejectionFilter() == null) {
			return null;
		}
		return currentCommunicationPeripheral.getRejectionFilter().getWildCards();
	}
	
	/**
	 * Creates the rejection filter if it is missing, so setting wildcards alone is enough to bring
	 * one into existence.
	 */
	public void setGetREJECTIONFILTERWildCards(CommunicationPeripheral currentCommunicationPeripheral,Boolean currentBoolean){
		if (currentCommunicationPeripheral.getRejectionFilter() == null) {
			currentCommunicationPeripheral.setRejectionFilter(Autosar3xFactory.eINSTANCE.createCommunicationFilter());
		}
		currentCommunicationPeripheral.getRejectionFilter().setWildCards(currentBoolean);
	}

	public void getREJECTIONFILTERWildCardsInsertAction(CommunicationPeripheral currentCommunicationPeripheral){
		currentCommunicationPeripheral.getRejectionFilter().getWildCards();

	}
	
	/**
	 * Detected, corrected and extra bits all live on one ErrorDetectionCorrection child, which
	 * stays null until one of their setters runs.
	 */
	public Integer getGetERRORDETECTIONDetectedBits(CommunicationPeripheral currentCommunicationPeripheral) {
		if (currentCommunicationPeripheral.getErrorDetection() == null) {
			return null;
		}
		return currentCommunicationPeripheral.getErrorDetection().getDetectedBits();
	}
	
	/**
	 * Whichever of the three error-detection setters runs first creates the child, and the others
	 * then write into that same object; e.g. setting detected bits and then corrected bits gives
	 * one child holding both.
	 */
	public void setGetERRORDETECTIONDetectedBits(CommunicationPeripheral currentCommunicationPeripheral,Integer currentBigInteger) {
		if (currentCommunicationPeripheral.getErrorDetection() == null) {
			currentCommunicationPeripheral.setErrorDetection(Autosar3xFactory.eINSTANCE.createErrorDetectionCorrection());
		}
		currentCommunicationPeripheral.getErrorDetection().setDetectedBits(currentBigInteger);
	}
	

	public void getERRORDETECTIONDetectedBitsInsertAction(CommunicationPeripheral currentCommunicationPeripheral) {
		currentCommunicationPeripheral.getErrorDetection().getDetectedBits();
	}
	

	public Integer getGetERRORDETECTIONCorrectedBits(CommunicationPeripheral currentCommunicationPeripheral) {
		if (currentCommunicationPeripheral.getErrorDetection() == null) {
			return null;
		}
		return currentCommunicationPeripheral.getErrorDetection().getCorrectedBits();
	}
	

	/**
	 * Reuses the child if detected or extra bits already created it.
	 */
	public void setGetERRORDETECTIONCorrectedBits(CommunicationPeripheral currentCommunicationPeripheral,Integer currentBigInteger) {
		if (currentCommunicationPeripheral.getErrorDetection() == null) {
			currentCommunicationPeripheral.setErrorDetection(Autosar3xFactory.eINSTANCE.createErrorDetectionCorrection());
		}
		currentCommunicationPeripheral.getErrorDetection().setCorrectedBits(currentBigInteger);
	}

	public void getERRORDETECTIONCorrectedBitsInsertAction(CommunicationPeripheral currentCommunicationPeripheral) {
		currentCommunicationPeripheral.getErrorDetection().getCorrectedBits();
	}
	

	public Integer getGetERRORDETECTIONExtraBits(CommunicationPeripheral currentCommunicationPeripheral) {
		if (currentCommunicationPeripheral.getErrorDetection() == null) {
			return null;
		}
		return currentCommunicationPeripheral.getErrorDetection().getExtraBits();
	}
	

	/**
	 * Same lazy creation; extra bits share the child with detected and corrected bits.
	 */
	public void setGetERRORDETECTIONExtraBits(CommunicationPeripheral currentCommunicationPeripheral,Integer currentBigInteger) {
		if (currentCommunicationPeripheral.getErrorDetection() == null) {
			currentCommunicationPeripheral.setErrorDetection(Autosar3xFactory.eINSTANCE.createErrorDetectionCorrection());
		}
		currentCommunicationPeripheral.getErrorDetection().setExtraBits(currentBigInteger);
	}

	public void getERRORDETECTIONExtraBitsInsertAction(CommunicationPeripheral currentCommunicationPeripheral) {
		currentCommunicationPeripheral.getErrorDetection().getExtraBits();
	}

}
