package com.calveria.ab.common21.ui.properties.autosar21.ecucdescription;

import autosar21.ecucdescription.StringValue;

import com.calveria.ab.common21.ui.properties.Methods;
import com.calveria.ab.gce21.ui.util.GceEpcDesignUtil;
import com.calveria.ab.gce21.ui.util.GceUtil21;

public class StringValueController extends ParameterValueController {

	public String getParameter2(final StringValue currentStringValue) {
		return Methods.printFormDynLabel(currentStringValue);
	}

	public String getValue2(final StringValue currentStringValue) {
		// When the extension marks the value preconfigured and holds a preconfigured entry at its
		// range, the form shows the entry selected by getRangeOfInstanceValue instead of the model
		// value.
		if (GceUtil21.isPreconfiguredNotNull(currentStringValue))
			return (String) (GceUtil21.getExtension(currentStringValue)).preconfiguredValue
					.get(GceEpcDesignUtil.getRangeOfInstanceValue(currentStringValue));
		// Also reached when the value is preconfigured but its preconfigured list has no entry at
		// its range.
		return currentStringValue.getValue();
	}

	public void setValue2(final StringValue currentStringValue, final String currentString) {
		final Boolean val =  GceUtil21.getExtension(currentStringValue).isPreconfigured;
		// Writes are dropped without notice while the value is preconfigured, matching
		// value2IsEnabled.
		if (!val)
			currentStringValue.setValue(currentString);
	}

	public boolean value2IsEnabled(final StringValue currentStringValue) {
		return !GceUtil21.getExtension(currentStringValue).isPreconfigured;
	}

	/**
	 * Visible unless the value is preconfigured.
	 * 
	 * @param currentStringValue current instance
	 * @return <code>1</code> if visible, <code>2</code> otherwise
	 */
	public int getValue2Visibility(final StringValue currentStringValue) {
		return value2IsEnabled(currentStringValue) ? 1 : 2;
	}

	public void value2SetDefaultValueAction(final StringValue currentStringValue) {
		// Only a non-null choice from the dialog overwrites the value; otherwise it is left as it
		// was.
		final String val = (String) dialogUtil.inputfromlist(GceUtil21.getExtension(currentStringValue).defaultValue, "Default Value(s)");
		if (val != null) currentStringValue.setValue(val);
	}

	public String getComesFromImage(final StringValue subject) {
		return GceUtil21.getComesFromImage(subject);
	}

	public int getComesFromImageVisibility(final StringValue ignored) {
		// Always 2, the code getValue2Visibility uses for hidden, so this image field never shows.
		return 2;
	}

	public String getParameter(final StringValue currentStringValue) {
		return Methods.printFormDynLabel(currentStringValue);
	}

	public void valueSetRecommendedValueAction(final StringValue currentStringValue) {
		final String val = (String) dialogUtil.inputfromlist(GceUtil21.getExtension(currentStringValue).recommendedValue,
				"Recommended Value(s)");
		if (val != null) currentStringValue.setValue(val);
	}

	public int valueSetRecommendedValueActionVisibility(final StringValue currentStringValue) {
		GceUtil21.InstanceValueExtension extension = GceUtil21.getExtension(currentStringValue);
		// The action is shown (1) only when an extension exists, the value is neither
		// preconfigured nor marked not editable, and at least one recommended value exists;
		// otherwise 3.
		if (extension != null && !extension.isPreconfigured && !extension.notEditable
				&& extension.recommendedValue.size() > 0) return 1;
		return 3;
	}

	public void valueSetDefaultValueAction(final StringValue currentStringValue) {
		final String val = (String) dialogUtil.inputfromlist(
				GceUtil21.getExtension(currentStringValue).defaultValue, "Default Value(s)");
		if (val != null) currentStringValue.setValue(val);
	}

	/**
	 * Reading the value changes nothing, so this action has no effect.
	 */
	public void valueReplaceAction(final StringValue currentStringValue) {
		// empty dummy
		currentStringValue.getValue();
	}
}
