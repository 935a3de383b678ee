/*
 * Form accessors for multiplicity, origin and implementation configuration class, inherited by the
 * parameter and reference definition controllers. Multiplicity setters take one of two paths by
 * the subject's runtime type: a ParamConfMultiplicity is changed through GceUtil21's cardinality
 * helpers with the current UI and the form is then refreshed, while any other subject has the raw
 * string written by its own setter.
 */
package com.calveria.ab.common21.ui.properties.autosar21.ecucparameterdef;

import autosar21.ecucparameterdef.CommonConfigurationAttributes;
import autosar21.ecucparameterdef.ConfigurationClass;
import autosar21.ecucparameterdef.ParamConfMultiplicity;

import com.calveria.ab.common21.ui.properties.Methods;
import com.calveria.ab.common21.ui.properties.autosar21.genericstructure.infrastructure.identifiable.IdentifiableController;
import com.calveria.ab.gce21.ui.util.GceUtil21;

public class CommonConfigurationAttributesController extends IdentifiableController {


	public String getLowerMultiplicity(CommonConfigurationAttributes subject) {
		return subject.getLowerMultiplicity();
	}

	public void setLowerMultiplicity(CommonConfigurationAttributes subject,
			String value) {
		if (subject instanceof ParamConfMultiplicity) {
			ParamConfMultiplicity pcm = (ParamConfMultiplicity) subject;
			GceUtil21.changeLowerCard(pcm, value, UI());
			Methods.refreshCurrentForm(subject);
		} else {
			// No helper call or form refresh happens on this path; the string is stored exactly as
			// given.
			subject.setLowerMultiplicity(value);
		}
	}
	public String getUpperMultiplicity(CommonConfigurationAttributes subject) {
		return subject.getUpperMultiplicity();
	}

	public void setUpperMultiplicity(CommonConfigurationAttributes subject,
			String value) {
		if (subject instanceof ParamConfMultiplicity) {
			ParamConfMultiplicity pcm = (ParamConfMultiplicity) subject;
			GceUtil21.changeUpperCard(pcm, value, UI());
			Methods.refreshCurrentForm(subject);
		} else {
			subject.setUpperMultiplicity(value);
		}
	}

	public void setOrigin(CommonConfigurationAttributes param, String value) {
		// Origin and configuration class are plain pass-throughs to the model with no refresh.
		param.setOrigin(value);		
	}
	public String getOrigin(CommonConfigurationAttributes param) {
		return param.getOrigin();		
	}	

	public void setImplementationConfigClass(CommonConfigurationAttributes param, ConfigurationClass value) {
		param.setImplementationConfigClass(value);
	}
	public ConfigurationClass getImplementationConfigClass(CommonConfigurationAttributes param) {
		return param.getImplementationConfigClass();
	}


}
