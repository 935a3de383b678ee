/*
 * Lets a user add integer sizes to a SupportedDataType's size list through a validated text
 * dialog, and remove several at once through a multi-select list dialog. Both actions call add or
 * removeAll on the list that getSupportedDataSizes returns, and the validator checks that same
 * list for duplicates.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.ecuresource.processingunit.SupportedDataType;

import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.validators.ValueValidator;

import java.util.List;

public class SupportedDataTypeController extends IdentifiableController {

	public void supportedDataSizeInsertAction(final SupportedDataType currentSupportedDataType) {	
		final ValueValidator<String> valueValidator = new ValueValidator<String> () {	
			protected String getDefaultMessage() {
				return "Invalid integer";
			}	
			@Override
			public boolean isValid(String value) {
				try {
					Integer.parseInt(value);
					if (currentSupportedDataType.getSupportedDataSizes().contains(Integer.valueOf(value))) {
						message = "Value already exists";
						return false;
					}
					return true;
				} catch(NumberFormatException exception) {
					return false;
				}
			}
		};
		TextField fint = new TextField("data size", "", valueValidator);
		openDialog(INSERT_DLG, "Enter an Integer", fint);
		// Only a non-null integer from the field is added.
		if(fint.getIntegerValue() != null)
			currentSupportedDataType.getSupportedDataSizes().add(fint.getIntegerValue());
	}
	
	public List<Integer> getSupportedDataSize(final SupportedDataType currentSupportedDataType) {
		return currentSupportedDataType.getSupportedDataSizes();
	}
	

	public void supportedDataSizeRemoveAction(final SupportedDataType currentSupportedDataType) {
		// Removes every element equal to any of the sizes picked in the dialog.
		currentSupportedDataType.getSupportedDataSizes().removeAll(
			dialogUtil.inputfrommlist(
				currentSupportedDataType.getSupportedDataSizes(), "Sizes"));
	}
	
	
}
