/*
 * Backs the property form of a module configuration and edits its two references, the module
 * definition and the BSW module description. Each reference is shown by its reference name and set
 * from typed text. The text is stripped of the "(unresolved)" marker and trimmed; empty text
 * clears the reference, and any other text is resolved through getOrCreateObjectByReference.
 * Content assist for both fields proposes objects of the matching type. The short-name and
 * multiplicity getters return an empty string when the referenced object is absent.
 */
package com.calveria.ab.common21.ui.properties.autosar21.ecucdescription;

import autosar21.bswmodule.BswModuleDescription;
import autosar21.ecucdescription.ModuleConfiguration;
import autosar21.ecucparameterdef.ModuleDef;

import com.calveria.ab.common21.utils.IdentifiableUtil21;

import org.eclipse.jface.fieldassist.IContentProposal;

public class ModuleConfigurationController extends EcucElementController {

	public ModuleConfigurationController() {
		super();
	}

	public String getModuleDefReference(ModuleConfiguration currentModuleConfiguration) {
		return IdentifiableUtil21.getRefName(currentModuleConfiguration.getDefinition());
	}

	public int getModuleDefReferenceVisibility(ModuleConfiguration currentModuleConfiguration) {
		return 2;
	}

	/**
	 * A null result from getOrCreateObjectByReference keeps the old definition instead of clearing
	 * it. Example: " MyModuleDef (unresolved) " becomes "MyModuleDef" before the lookup, while
	 * "(unresolved)" alone becomes empty and clears the definition.
	 */
	public void setModuleDefReference(ModuleConfiguration currentModuleConfiguration, String currentString) {
		currentString = currentString.replace("(unresolved)", "").trim();

		if (currentString.isEmpty())
			currentModuleConfiguration.setDefinition(null);
		else {
			ModuleDef value = getOrCreateObjectByReference(currentModuleConfiguration, currentString,
					ModuleDef.class);
			if (value != null)
				currentModuleConfiguration.setDefinition(value);
		}

	}

	/**
	 * Both proposal methods pass the module description as the second argument, and only the
	 * requested type, ModuleDef here, differs between them.
	 */
	public IContentProposal[] getModuleDefReferenceContentAssistProposals(
			ModuleConfiguration currentModuleConfiguration, String input, int position) {

		return getTypeBasedContentProposals(currentModuleConfiguration, currentModuleConfiguration.getModuleDescription(),
				input, position, true, ModuleDef.class);
	}

	public String getBSWModuleDescReference(ModuleConfiguration currentModuleConfiguration) {
		return IdentifiableUtil21.getRefName(currentModuleConfiguration.getModuleDescription());
	}

	public int getBSWModuleDescReferenceVisibility(ModuleConfiguration currentModuleConfiguration) {
		return 2;
	}

	/**
	 * Follows the same text rule as setModuleDefReference, applied to the module description, and
	 * a null lookup result keeps the old description.
	 */
	public void setBSWModuleDescReference(ModuleConfiguration currentModuleConfiguration, String currentString) {
		currentString = currentString.replace("(unresolved)", "").trim();
		if (currentString.isEmpty())
			currentModuleConfiguration.setModuleDescription(null);
		else {
			BswModuleDescription value = getOrCreateObjectByReference(currentModuleConfiguration, currentString,
					BswModuleDescription.class);
			if (value != null)
				currentModuleConfiguration.setModuleDescription(value);
		}

	}

	public IContentProposal[] getBSWModuleDescReferenceContentAssistProposals(
			ModuleConfiguration currentModuleConfiguration, String input, int position) {

		return getTypeBasedContentProposals(currentModuleConfiguration, currentModuleConfiguration.getModuleDescription(),
				input, position, true, BswModuleDescription.class);
	}

	public String getBSWModuleDescShortName(ModuleConfiguration currentModuleConfiguration) {
		return currentModuleConfiguration.getModuleDescription() != null
				? currentModuleConfiguration.getModuleDescription().getShortName() : "";
	}

	public String getModuleDefShortName(ModuleConfiguration currentModuleConfiguration) {
		return currentModuleConfiguration.getDefinition() == null ? "" : currentModuleConfiguration.getDefinition().getShortName();
	}

	/**
	 * Multiplicities come back as the definition's strings and are not parsed, so the form shows
	 * whatever text the definition holds.
	 */
	public String getModuleDefLowerMultiplicity(ModuleConfiguration currentModuleConfiguration) {
		return currentModuleConfiguration.getDefinition() == null ? ""
				: currentModuleConfiguration.getDefinition().getLowerMultiplicity();
	}

	public String getModuleDefUpperMultiplicity(ModuleConfiguration currentModuleConfiguration) {
		return currentModuleConfiguration.getDefinition() == null ? ""
				: currentModuleConfiguration.getDefinition().getUpperMultiplicity();
	}
}
