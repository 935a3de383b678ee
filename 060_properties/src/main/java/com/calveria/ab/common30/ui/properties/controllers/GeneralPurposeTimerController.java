/*
 * Property controller for general-purpose timers. It sets the resolution and phase detection and
 * keeps a list of integer threshold values. Values are added one at a time through a validated
 * text dialog and removed by multiple selection.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.ecuresource.peripherals.GeneralPurposeTimer;

import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.validators.ValueValidator;

import java.util.List;

public class GeneralPurposeTimerController extends PeripheralController {	
	

	public void setResolution(GeneralPurposeTimer currentGPT,Integer value) {
		currentGPT.setResolution(value);
	}
	
	public void setPhaseDetection(GeneralPurposeTimer currentGPT,Boolean value) {
		currentGPT.setPhaseDetection(value);
	}
	
	public void thresholdValueInsertAction(final GeneralPurposeTimer currentGPT) {
		ValueValidator<String> valueValidator = new ValueValidator<String>() {
				protected String getDefaultMessage() {
					return "Invalid integer";
				}
				@Override
				public boolean isValid(String value) {
					try {
						// Non-integers throw here, so input such as "abc" or "" ends in the catch
						// and returns false.
						Integer.parseInt(value);
						// Duplicates are refused: with thresholds [10, 20], entering "20" fails
						// with "Value already exists".
						if (!currentGPT.getThresholdValues().contains(Integer.valueOf(value))) {
							return true;
						}
						message = "Value already exists";
						return false;
						}
						catch(NumberFormatException e){
							return false;
						} 
					}
		};		
		TextField fint= new TextField("threshold value","", valueValidator);
		openDialog(INSERT_DLG,"Enter an Integer",fint);
		// Only an integer value read from the field is added to the list.
		if(fint.getIntegerValue()!=null){
			currentGPT.getThresholdValues().add(fint.getIntegerValue());
		}		
	}
	
	public List<Integer> getThresholdValue(GeneralPurposeTimer currentGPT){
		return currentGPT.getThresholdValues();	
	}
	
	public void thresholdValueRemoveAction(GeneralPurposeTimer currentGPT) {
		// Removes every value the user selects from the threshold list.
		currentGPT.getThresholdValues().removeAll(dialogUtil.inputfrommlist(currentGPT.getThresholdValues(),"Threshold values"));
	}	

}
