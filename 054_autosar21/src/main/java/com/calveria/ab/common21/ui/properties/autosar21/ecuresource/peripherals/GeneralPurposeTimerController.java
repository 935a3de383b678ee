/*
 * Property controller for general purpose timers. Plain setters write the resolution and the phase
 * detection flag. A list of integer threshold values is edited through an insert dialog that has a
 * validator and through a multi-select remove dialog.
 */
package com.calveria.ab.common21.ui.properties.autosar21.ecuresource.peripherals;

import autosar21.ecuresource.peripherals.GeneralPurposeTimer;

import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.validators.ValueValidator;

import java.util.List;


public class GeneralPurposeTimerController extends PeripheralController {

	/**************************************************************************
	 * Set Methods
	 ***************************************************************************/
	public void setResolution(GeneralPurposeTimer currentGPT, Integer value) {
		currentGPT.setResolution(value);
	}

	public void setPhaseDetection(GeneralPurposeTimer currentGPT,Boolean value){
		currentGPT.setPhaseDetection(value);
	}

	public void thresholdValueInsertAction(final GeneralPurposeTimer currentGPT) {
		// The validator accepts only text that parses as an int and is not already in the
		// threshold list, so entries added through this dialog are never duplicates. With
		// thresholds [5], the input "5" fails with "Value already exists". The default message is
		// overridden to "Invalid integer".
		ValueValidator<String> valueValidator=new ValueValidator<String>() {
			protected String getDefaultMessage(){
				return "Invalid integer"; 
			} 
			@Override
			public boolean isValid(String value) {
				try{
					// Integer.parseInt throws NumberFormatException for null, empty, non-numeric
					// or out-of-range text such as "3000000000", and the catch turns that into
					// false.
					Integer.parseInt(value);
					if(!currentGPT.getThresholdValues().contains(Integer.valueOf(value)))
						return true;
					this.message="Value already exists";
					return false;	
				}catch (NumberFormatException e){
					return false;
				}
			}
		};
		TextField fint = new TextField("threshold value", "",valueValidator);
		openDialog(INSERT_DLG, "Enter an Integer", fint);	
		// The value is added only when the field yields an integer; a null result leaves the list
		// unchanged.
		if(fint.getIntegerValue() !=null) {
			currentGPT.getThresholdValues().add(fint.getIntegerValue());
		}
	}
	public List<Integer> getThresholdValue(GeneralPurposeTimer currentGPT){
		return currentGPT.getThresholdValues();
	}
	public void thresholdValueRemoveAction(GeneralPurposeTimer currentGPT){
		// removeAll drops every occurrence of each selected value from the model's own list.
		currentGPT.getThresholdValues().removeAll(dialogUtil.inputfrommlist(currentGPT.getThresholdValues(), "Threshold values"));
	}
}
