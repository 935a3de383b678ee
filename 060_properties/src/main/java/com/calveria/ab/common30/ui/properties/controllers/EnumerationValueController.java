/*
 * Property-view controller for an enumeration parameter value in an ECU configuration. The value2
 * editor shows preconfigured data from the GceUtil30 extension when that data is present. It is
 * locked for editing while the extension marks the value preconfigured. The plain value actions
 * set the string from recommended or default lists held in the same extension. Choice lists are
 * built from the short names of the literals of the value's enumeration definition.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.ecucdescription.EnumerationValue;
import autosar3x.ecucparameterdef.EnumerationLiteralDef;
import autosar3x.ecucparameterdef.EnumerationParamDef;

import com.calveria.ab.common30.ui.properties.Methods;
import com.calveria.ab.gce30.ui.util.GceEpcDesignUtil;
import com.calveria.ab.gce30.ui.util.GceUtil30;

import java.util.ArrayList;
import java.util.List;

public class EnumerationValueController extends ParameterValueController {

	public String getParameter2(EnumerationValue currentEnumerationValue) {
		return Methods.printFormDynLabel(currentEnumerationValue);
	}

	public int getValue2Visibility(EnumerationValue subject) {
		// Visibility follows value2IsEnabled: 1 for an editable value, 3 for a preconfigured one.
		return value2IsEnabled( subject ) ? 1 : 3 ;
	}
	public String getValue2(EnumerationValue currentEnumerationValue) {
		// With preconfigured data present, the shown value is the entry of the extension's
		// preconfiguredValue selected by GceEpcDesignUtil.getRangeOfInstanceValue, not the value
		// stored in the element.
		if ( GceUtil30.isPreconfiguredNotNull( currentEnumerationValue ) )
			return (String) GceUtil30.getExtension( currentEnumerationValue ).preconfiguredValue.get( GceEpcDesignUtil.getRangeOfInstanceValue(currentEnumerationValue) );
		else return currentEnumerationValue.getValue();
	}
	public void setValue2(EnumerationValue currentEnumerationValue, String value) {
		currentEnumerationValue.setValue(value);
	}
	public boolean value2IsEnabled(final EnumerationValue currentEnumerationValue){
		return !( GceUtil30.getExtension( currentEnumerationValue ).isPreconfigured );
	}
	public List<String> getValue2Range(final EnumerationValue currentEnumerationValue) {
		List<String> result =new ArrayList<String> ();
		// With no definition the range is empty; otherwise the definition is cast to
		// EnumerationParamDef, e.g. literals ON and OFF give the list ON, OFF.
		if (currentEnumerationValue.getDefinition() == null )
			return result;
		for (EnumerationLiteralDef eld : ((EnumerationParamDef)currentEnumerationValue.getDefinition()).getLiterals())
		{
			result.add(eld.getShortName());
		}
		return result;
	}
	public void value2SetDefaultValueAction (final EnumerationValue currentEnumerationValue) {
		// The user picks one of the extension's default values; a null result leaves the value
		// unchanged.
		String val = (String)dialogUtil.inputfromlist(GceUtil30.getExtension( currentEnumerationValue ).defaultValue, "Default Value(s)");
		if(val!=null)
			currentEnumerationValue.setValue(val);
	}
	public void value2RemoveAction(final EnumerationValue currentEnumerationValue) {
		// Clears only an editable value, whereas valueRemoveAction clears regardless of the
		// preconfigured flag.
		if(value2IsEnabled(currentEnumerationValue))
			currentEnumerationValue.setValue(null);
	}
	
	public String getComesFromImage(EnumerationValue subject) {
		return GceUtil30.getComesFromImage(subject);
	}
	
	public int getComesFromImageVisibility(final EnumerationValue subject) {
		return 2;
	}
	
	public String getParameter(final EnumerationValue currentEnumerationValue) {
		return Methods.printFormDynLabel(currentEnumerationValue);
	}
	
	public void valueRemoveAction(final EnumerationValue currentEnumerationValue){
		currentEnumerationValue.setValue(null);
	}
	
	public void valueSetRecommendedValueAction(final EnumerationValue currentEnumerationValue) {
		// Same pattern as the default-value action, fed from the extension's recommended values
		// instead.
		String val = (String)dialogUtil.inputfromlist(GceUtil30.getExtension( currentEnumerationValue ).recommendedValue, "Recommended Value(s)");
		if(val!=null)
			currentEnumerationValue.setValue(val);
	}
	
	public void valueSetDefaultValueAction (final EnumerationValue currentEnumerationValue) {
		String val = (String)dialogUtil.inputfromlist(GceUtil30.getExtension( currentEnumerationValue ).defaultValue, "Default Value(s)");
		if(val!=null)
			currentEnumerationValue.setValue(val);
	}
	
	//Pour affichage du widget de configuration
	public List<String> getDesignValueRange(final EnumerationValue currentEnumerationValue) {
		List<String> result =new ArrayList<String> ();
		// Builds the same literal-name list as getValue2Range, here for the configuration widget.
		if (currentEnumerationValue.getDefinition() == null )
			return result;
		for (EnumerationLiteralDef eld : ((EnumerationParamDef)currentEnumerationValue.getDefinition()).getLiterals())
		{
			result.add(eld.getShortName());
		}
		return result;
	}
}
