/*
 * Backs the property form of an ECU module definition. Getters read the multiplicities, the
 * refined module reference and the supported configuration variants from ModuleDef. Setters route
 * multiplicity edits through GceUtil30 and then refresh the current form. The plain setters check
 * the text first, while the setters ending in 2 pass it on unchecked. The replace action swaps the
 * whole variant list for a selection made in a dialog.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.ecucparameterdef.ConfigurationVariant;
import autosar3x.ecucparameterdef.ModuleDef;

import com.calveria.ab.common30.ui.properties.DialogUtils;
import com.calveria.ab.common30.ui.properties.Methods;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.ab.gce30.ui.util.GceUtil30;

import java.util.Collection;
import java.util.List;

public class ModuleDefController extends ARElementController {

	public String getLowerMultiplicity2(ModuleDef currentModuleDef) {
		return currentModuleDef.getLowerMultiplicity();
	}

	public void setLowerMultiplicity2(ModuleDef currentModuleDef,String currentString) {
		GceUtil30.changeLowerCard(currentModuleDef, currentString,UI());
		Methods.refreshCurrentForm(currentModuleDef);
	}

	public String getUpperMultiplicity2(ModuleDef currentModuleDef) {
		return currentModuleDef.getUpperMultiplicity();
	}

	public void setUpperMultiplicity2(ModuleDef currentModuleDef,String currentString) {
		GceUtil30.changeUpperCard(currentModuleDef, currentString,UI());
		Methods.refreshCurrentForm(currentModuleDef);
	}

	public Collection<ConfigurationVariant> getImplementationConfigVariant(
			ModuleDef current) {
		return current.getSupportedConfigVariants();
	}

	public int getImplementationConfigVariantVisibility(ModuleDef current) {
		return 2;
	}
	
	public String getRefinedModuleDef(ModuleDef currentModuleDef) {
		return IdentifiableUtil30.getRefName(currentModuleDef.getRefinedModuleDef());
	}
	
	/**
	 * Only text accepted by the validator from getIntegerValidator(0) reaches changeLowerCard. Any
	 * other text skips the change, but the form is refreshed on both paths.
	 */
	public void setLowerMultiplicity(ModuleDef currentModuleDef, String currentString) {
		if (DialogUtils.getIntegerValidator(0).isValid(currentString)) {
			GceUtil30.changeLowerCard(currentModuleDef, currentString, UI());
			Methods.refreshCurrentForm(currentModuleDef);
			return;
		}
		Methods.refreshCurrentForm(currentModuleDef);
	}
	public void lowerMultiplicityReplaceAction(ModuleDef currentModuleDef) {
		currentModuleDef.getLowerMultiplicity();
	}

	/**
	 * Accepts either validator-approved integer text or the literal "*". For example, "*" and "3"
	 * are applied, while "x" leads only to a form refresh.
	 */
	public void setUpperMultiplicity(ModuleDef currentModuleDef, String currentString) {
		if ((DialogUtils.getIntegerValidator(0).isValid(currentString)) || ("*".equals(currentString))) {
			GceUtil30.changeUpperCard(currentModuleDef, currentString, UI());
			Methods.refreshCurrentForm(currentModuleDef);
			return;
		}
		Methods.refreshCurrentForm(currentModuleDef);
	}
	public void upperMultiplicityReplaceAction(ModuleDef currentModuleDef) {
		currentModuleDef.getUpperMultiplicity();
	}

	/**
	 * Clearing before addAll makes the stored variants equal exactly the list returned by the
	 * dialog, so an empty selection leaves no variants.
	 */
	public void implementationConfigVariantReplaceAction(ModuleDef currentModuleDef) {
		List<ConfigurationVariant> inputfrommlist = dialogUtil.inputfrommlist(
				ConfigurationVariant.VALUES, "Replace Variant");
		currentModuleDef.getSupportedConfigVariants().clear();
		currentModuleDef.getSupportedConfigVariants().addAll(inputfrommlist);
	}
}
