/*
 * Shows a StringValue's label and text on a properties form, and blocks edits to the stored text
 * while the value's extension marks it preconfigured. The getter reads the preconfigured list when
 * one is present and falls back to the stored text otherwise. The setter and the enabled check
 * both read the extension's isPreconfigured flag, and the visibility result is derived from the
 * enabled check. Default and recommended values are offered through a list dialog and are written
 * back only when a non-null entry is picked.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.ecucdescription.StringValue;

import com.calveria.ab.common30.ui.properties.Methods;
import com.calveria.ab.gce30.ui.util.GceEpcDesignUtil;
import com.calveria.ab.gce30.ui.util.GceUtil30;

public class StringValueController extends ParameterValueController {

	public String getParameter2(final StringValue currentStringValue) {
		return Methods.printFormDynLabel(currentStringValue);
	}
	
	public String getValue2(final StringValue currentStringValue) {
		// The preconfigured list is read only when it holds an entry at this range. Otherwise the
		// stored value is shown. getRangeOfInstanceValue supplies the index into the list.
		if(GceUtil30.isPreconfiguredNotNull(currentStringValue))
			return (String) GceUtil30.getExtension(currentStringValue).preconfiguredValue.get(GceEpcDesignUtil.getRangeOfInstanceValue(currentStringValue));
		else
			return currentStringValue.getValue();
	}
	
	/**
	 * The Boolean flag is unboxed in the test below, so it must not be null; when it is true the
	 * given text is dropped without any message.
	 */
	public void setValue2(final StringValue currentStringValue, String currentString) {
		Boolean val = GceUtil30.getExtension(currentStringValue).isPreconfigured;
		
		if(!val)
			currentStringValue.setValue(currentString);
	}
	
	public boolean value2IsEnabled(final StringValue currentStringValue) {
		return !GceUtil30.getExtension(currentStringValue).isPreconfigured;
	}
	
	public int getValue2Visibility(final StringValue currentStringValue) {		
		// A value that is not preconfigured gives 1 and a preconfigured one gives 2.
		return value2IsEnabled(currentStringValue) ? 1 : 2;
	}
	
	public void value2SetDefaultValueAction(final StringValue currentStringValue) {
		// This action does not check isPreconfigured, unlike setValue2.
		String val = (String) dialogUtil.inputfromlist(GceUtil30.getExtension(currentStringValue).defaultValue, "Default Value(s)");
		
		// A null pick leaves the stored text unchanged.
		if(val != null)
			currentStringValue.setValue(val);
	}
	
	public String getComesFromImage(final StringValue subject) {
		return GceUtil30.getComesFromImage(subject);
	}
	
	public int getComesFromImageVisibility(final StringValue ignored) {
		return 2;
	}
	
	public String getParameter(final StringValue currentStringValue) {
		return Methods.printFormDynLabel(currentStringValue);
	}
	
	public void valueSetRecommendedValueAction(final StringValue currentStringValue) {
		// The list comes from the extension's recommendedValue, which the visibility method below
		// also inspects.
		String val = (String) dialogUtil.inputfromlist(GceUtil30.getExtension(currentStringValue).recommendedValue, "Recommended Value(s)");
		
		if(val != null)
			currentStringValue.setValue(val);
	}
	public int valueSetRecommendedValueActionVisibility(final StringValue currentStringValue) {
		GceUtil30.InstanceValueExtension extension = GceUtil30.getExtension(currentStringValue);
		// Gives 1 only when the value is neither preconfigured nor marked not editable and has at
		// least one recommended value; an editable value with an empty recommended list gives 3.
		return (!extension.isPreconfigured && !extension.notEditable && extension.recommendedValue.size() > 0) ? 1 : 3;
	}
	
	public void valueSetDefaultValueAction(final StringValue currentStringValue) {
		// Same steps as value2SetDefaultValueAction: a null pick leaves the text as it is.
		String val = (String) dialogUtil.inputfromlist(GceUtil30.getExtension(currentStringValue).defaultValue, "Default Value(s)");
		
		if(val != null)
			currentStringValue.setValue(val);
	}
	
	public void valueReplaceAction(final StringValue currentStringValue) {
		 currentStringValue.getValue();
	}
	
}
