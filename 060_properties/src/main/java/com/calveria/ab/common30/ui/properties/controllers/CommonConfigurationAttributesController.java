package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.ecucparameterdef.CommonConfigurationAttributes;
import autosar3x.ecucparameterdef.ImplementationConfigClass;
import autosar3x.ecucparameterdef.ParamConfMultiplicity;

import com.calveria.ab.common30.ui.properties.Methods;
import com.calveria.ab.gce30.ui.util.GceUtil30;

import java.util.List;

/**
 * <!-- begin-user-doc -->Controller for common configuration attributes.<!-- end-user-doc -->
 * @generated
 */
public class CommonConfigurationAttributesController extends IdentifiableController {

	/**
	 * @generated NOT
	 */
	public String getLowerMultiplicity(CommonConfigurationAttributes subject) {
		return subject.getLowerMultiplicity();
	}

	/**
	 * @generated NOT
	 */
	public void setLowerMultiplicity(CommonConfigurationAttributes subject, String value) {
		if (subject instanceof ParamConfMultiplicity) {
			ParamConfMultiplicity pcm = (ParamConfMultiplicity) subject;
			GceUtil30.changeLowerCard(pcm, value, UI());
			Methods.refreshCurrentForm(subject);
		} else {
			subject.setLowerMultiplicity(value);
		}
	}

	/**
	 * @generated NOT
	 */
	public String getUpperMultiplicity(CommonConfigurationAttributes subject) {
		return subject.getUpperMultiplicity();
	}

	/**
	 * @generated NOT
	 */
	public void setUpperMultiplicity(CommonConfigurationAttributes subject, String value) {
		if (subject instanceof ParamConfMultiplicity) {
			ParamConfMultiplicity pcm = (ParamConfMultiplicity) subject;
			GceUtil30.changeUpperCard(pcm, value, UI());
			Methods.refreshCurrentForm(subject);
		} else {
			subject.setUpperMultiplicity(value);
		}
	}

	/**
	 * @generated NOT
	 */
	public void setOrigin(CommonConfigurationAttributes param, String value) {
		param.setOrigin(value);
	}

	/**
	 * @generated NOT
	 */
	public String getOrigin(CommonConfigurationAttributes param) {
		return param.getOrigin();
	}

	/**
	 * @generated NOT
	 */
	public void setImplementationConfigClass(CommonConfigurationAttributes param, ImplementationConfigClass value) {
		param.getImplementationConfigClass().add(value);
	}

	/**
	 * @generated NOT
	 */
	public List<ImplementationConfigClass> getImplementationConfigClass(CommonConfigurationAttributes param) {
		return param.getImplementationConfigClass();
	}

}
