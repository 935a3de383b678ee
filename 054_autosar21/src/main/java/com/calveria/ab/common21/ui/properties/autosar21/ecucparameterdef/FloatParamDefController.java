/*
 * Edits the range and default value of a float parameter definition and refuses inconsistent input
 * instead of storing it. Each setter compares the new value with the opposite bound, or with both
 * bounds for the default. On a conflict it reports an error and refreshes the form from the
 * unchanged model. A null on either side skips the check.
 */
package com.calveria.ab.common21.ui.properties.autosar21.ecucparameterdef;

import autosar21.ecucparameterdef.FloatParamDef;

import com.calveria.ab.common21.ui.properties.Methods;
import com.calveria.ab.gce21.ui.util.GceUtil21;

public class FloatParamDefController extends ConfigParameterController {

	public Double getMin(FloatParamDef o) {
		return o.getMin();
	}

	public void setMin(FloatParamDef o, Double v) {
		Double v2 = getMax(o);
		// With max 10.0, a new min of 12.5 is rejected, while a min equal to 10.0 is accepted
		// because compareTo returns 0.
		if (v2 != null && v != null && v.compareTo(v2) > 0) {
			UI().ERROR("Min value is greater than max value");
			Methods.refreshCurrentForm(o);
		} else o.setMin(v);
	}

	public Double getMax(FloatParamDef o) {
		return o.getMax();
	}

	public void setMax(FloatParamDef o, Double v) {
		Double v2 = getMin(o);
		if (v2 != null && v != null && v.compareTo(v2) < 0) {
			UI().ERROR("Max value is lower than min value");
			Methods.refreshCurrentForm(o);
		} else o.setMax(v);
	}

	/**
	 * Only the default is checked against the bounds here. setMin and setMax never recheck an
	 * existing default, so a later bound change can leave the default outside the range.
	 */
	public void setDefaultValue(FloatParamDef currentFloatParamDef, Double value) {
		Double max = getMax(currentFloatParamDef);
		if (value != null && max != null && value.compareTo(max) > 0) {
			UI().ERROR("Default value is greater than max value");
			Methods.refreshCurrentForm(currentFloatParamDef);
			return;
		}
		Double min = getMin(currentFloatParamDef);
		if (value != null && min != null && value.compareTo(min) < 0) {
			UI().ERROR("Default value is lower than min value");
			Methods.refreshCurrentForm(currentFloatParamDef);
			return;
		} else currentFloatParamDef.setDefaultValue(value);
	}

	public Double getDefaultValue(FloatParamDef subject) {
		return subject.getDefaultValue();
	}

	public void defaultInsertAction(FloatParamDef currentFloatParamDef) {
		// The cloned-from default is written directly to the model, bypassing the range checks in
		// setDefaultValue.
		Double bool = GceUtil21.getClonedFrom(currentFloatParamDef).getDefaultValue();
		if (dialogUtil.confirm("Set to " + (bool == null ? "<empty value>" : bool) + " ?")) {
			currentFloatParamDef.setDefaultValue(bool);
		}
	}

}
