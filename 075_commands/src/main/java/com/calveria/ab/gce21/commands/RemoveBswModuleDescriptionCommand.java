/*
 * Removes BSW module descriptions together with the recommended configuration, preconfigured
 * configuration and vendor-specific module definition each one links to. When the
 * promptOnBswModuleDeletion preference is set, a confirmation lists which kinds of linked entities
 * will go before anything is removed; otherwise removal proceeds at once. The linked objects are
 * detached first, then the inherited remove takes out the descriptions themselves.
 */
package com.calveria.ab.gce21.commands;

import autosar21.bswmodule.BswModuleDescription;

import java.util.Collection;
import java.util.Collections;

import org.artop.aal.common.Activator;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.jface.dialogs.MessageDialog;

public class RemoveBswModuleDescriptionCommand extends ValidateRemoveCommand {

	public RemoveBswModuleDescriptionCommand(EditingDomain domain, EList<?> list, Collection<?> collection) {
		super(domain, list, collection);
	}

	/**
	 * Wraps a single value in a one-element set so every constructor feeds the same
	 * collection-based removal.
	 */
	public RemoveBswModuleDescriptionCommand(EditingDomain domain, EObject owner, EStructuralFeature feature,
			Object value) {
		super(domain, owner, feature, Collections.singleton(value));
	}

	public RemoveBswModuleDescriptionCommand(EditingDomain domain, EObject owner, EStructuralFeature feature,
			Collection<?> collection) {
		super(domain, owner, feature, collection);
	}

	@Override
	public void doExecute() {

		// Dialog

		if (Activator.getPlugin().getPluginPreferences().getBoolean("promptOnBswModuleDeletion")) {

			boolean msgVendorAppended = false;
			boolean msgRecommendedAppended = false;
			boolean msgPreconfiguredAppended = false;

			StringBuffer msgBuffer = new StringBuffer();
			msgBuffer.append("Deleting the BSW Module Description will also delete the following linked entities:\n");

			// Each kind of linked entity is listed at most once: with two descriptions that both
			// have a recommended configuration, the flags keep the dialog to one 'Recommended
			// configuration' line. Items that are not BswModuleDescription are skipped.
			for (Object object : getCollection()) {
				if (object instanceof BswModuleDescription) {
					BswModuleDescription bswModuleDescription = (BswModuleDescription) object;
					if (msgRecommendedAppended == false && bswModuleDescription.getRecommendedConfiguration() != null) {
						msgBuffer.append("- Recommended configuration\n");
						msgRecommendedAppended = true;
					}
					if (msgPreconfiguredAppended == false
							&& bswModuleDescription.getPreconfiguredConfiguration() != null) {
						msgBuffer.append("- Preconfigured configuration\n");
						msgPreconfiguredAppended = true;
					}
					if (msgVendorAppended == false && bswModuleDescription.getVendorSpecificModuleDef() != null) {
						msgBuffer.append("- Vendor module definition\n");
						msgVendorAppended = true;
					}
				}
			}
			msgBuffer.append(continueQuestion);
			if (MessageDialog.openConfirm(getShell(), confirmDeletion, msgBuffer.toString())) {
				doExecution();
			} else {
				// Cancelling removes nothing and clears the affected objects, so the command
				// reports no change.
				affectedObjects = Collections.EMPTY_LIST;
				return;
			}
		} else {
			doExecution();
		}
	}

	/**
	 * Linked objects are detached via EcoreUtil.remove before super.doExecute, while the
	 * descriptions still reference them and can be used to find them.
	 */
	private void doExecution() {
		// Remove linked objects
		for (Object object : getCollection()) {
			if (object instanceof BswModuleDescription) {
				BswModuleDescription bswModuleDescription = (BswModuleDescription) object;
				if (bswModuleDescription.getRecommendedConfiguration() != null) {
					EcoreUtil.remove(bswModuleDescription.getRecommendedConfiguration());
				}
				if (bswModuleDescription.getPreconfiguredConfiguration() != null) {
					EcoreUtil.remove(bswModuleDescription.getPreconfiguredConfiguration());
				}
				if (bswModuleDescription.getVendorSpecificModuleDef() != null) {
					EcoreUtil.remove(bswModuleDescription.getVendorSpecificModuleDef());
				}
			}
		}
		super.doExecute();

	}

}
