/*
 * Backs the properties view for a module configuration's two references, its module definition and
 * its BSW module description, along with read-only details taken from the definition. Each
 * reference has a getter that renders the reference name, a setter that parses typed text, and a
 * content assist method. The short-name and multiplicity getters fall back to an empty string when
 * the referenced element is absent.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.bswmodule.bswimplementation.BswImplementation;
import autosar3x.bswmodule.bswoverview.BswModuleDescription;
import autosar3x.ecucdescription.ModuleConfiguration;
import autosar3x.ecucparameterdef.ModuleDef;

import com.calveria.ab.common30.utils.IdentifiableUtil30;

import org.eclipse.jface.fieldassist.IContentProposal;

/**
 * Controller for class ModuleConfiguration
 */
public class ModuleConfigurationController extends EcucElementController {

    public String getModuleDefReference(ModuleConfiguration currentModuleConfiguration) {
        return IdentifiableUtil30.getRefName(currentModuleConfiguration.getDefinition());
    }

    public int getModuleDefReferenceVisibility(ModuleConfiguration ignored) {
        return 2;
    }

    public void setModuleDefReference(ModuleConfiguration currentModuleConfiguration, String currentString) {
        // Any "(unresolved)" marker is removed before trimming, so "/Pkg/Mod (unresolved)" becomes
        // "/Pkg/Mod", and text that ends up empty, such as "  " or "(unresolved)", clears the
        // definition.
        currentString = currentString.replace("(unresolved)", "").trim();
        if (currentString.isEmpty()) {
            currentModuleConfiguration.setDefinition(null);
        } else {
            ModuleDef value = getOrCreateObjectByReference(currentModuleConfiguration, currentString, ModuleDef.class);
            // A lookup that yields null keeps the previous definition instead of clearing it.
            if (value != null) {
                currentModuleConfiguration.setDefinition(value);
            }
        }
    }

    public IContentProposal[] getModuleDefReferenceContentAssistProposals(ModuleConfiguration currentModuleConfiguration, String input, int position) {
        return getTypeBasedContentProposals(currentModuleConfiguration, currentModuleConfiguration.getModuleDescription(),
                input, position, true, ModuleDef.class);
    }

    public String getBSWModuleDescReference(ModuleConfiguration currentModuleConfiguration) {
        return IdentifiableUtil30.getRefName(currentModuleConfiguration.getModuleDescription());
    }

    public int getBSWModuleDescReferenceVisibility(ModuleConfiguration ignored) {
        return 2;
    }

    public void setBSWModuleDescReference(ModuleConfiguration currentModuleConfiguration, String currentString) {
        // Uses the same stripping and clearing rule as the definition setter, but resolves the
        // text as a BswImplementation.
        currentString = currentString.replace("(unresolved)", "").trim();
        if (currentString.isEmpty()) {
            currentModuleConfiguration.setModuleDescription(null);
        } else {
            BswImplementation value = getOrCreateObjectByReference(currentModuleConfiguration, currentString, BswImplementation.class);
            if (value != null) {
                currentModuleConfiguration.setModuleDescription(value);
            }
        }
    }

    public IContentProposal[] getBSWModuleDescReferenceContentAssistProposals(ModuleConfiguration currentModuleConfiguration, String input, int position) {
        return getTypeBasedContentProposals(currentModuleConfiguration, currentModuleConfiguration.getModuleDescription(),
                input, position, true, BswModuleDescription.class);
    }

    public String getBSWModuleDescShortName(ModuleConfiguration currentModuleConfiguration) {
        // Returns an empty string instead of null when no module description is set.
        return currentModuleConfiguration.getModuleDescription() != null ? currentModuleConfiguration.getModuleDescription().getShortName() : "";
    }

    public String getModuleDefShortName(ModuleConfiguration currentModuleConfiguration) {
        return currentModuleConfiguration.getDefinition() == null ? "" : currentModuleConfiguration.getDefinition().getShortName();
    }

    /**
     * Multiplicities are passed through as the definition's own strings, and only a missing
     * definition is mapped to an empty string.
     */
    public String getModuleDefLowerMultiplicity(ModuleConfiguration currentModuleConfiguration) {
        return currentModuleConfiguration.getDefinition() == null ? "" : currentModuleConfiguration.getDefinition().getLowerMultiplicity();
    }

    public String getModuleDefUpperMultiplicity(ModuleConfiguration currentModuleConfiguration) {
        return currentModuleConfiguration.getDefinition() == null ? "" : currentModuleConfiguration.getDefinition().getUpperMultiplicity();
    }
}
