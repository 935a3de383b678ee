/*
 * Provides the label and delete action for a BswModuleDescription node. The label is its short
 * name. Deletion asks for confirmation, then removes the recommended and preconfigured
 * configurations the description points to before removing the description itself.
 */
package com.calveria.ab.gce21.ui.bmd.treeitems.bswmoduledescription;

import autosar21.bswmodule.BswModuleDescription;

import com.calveria.ab.common21.ui.treeitems.AbstractItem;

import org.eclipse.emf.ecore.util.EcoreUtil;

public class BswModuleDescriptionBSWModuleDescriptionsItem extends AbstractItem {

	@Override
	public String getText(final Object bswModuleDescriptionObject) {
		BswModuleDescription bswModuleDescription = (BswModuleDescription) bswModuleDescriptionObject;
		return bswModuleDescription.getShortName();
	}

	public void delete(final BswModuleDescription currentBswModuleDescription) {
		if (dialogUtil
				.confirm("Deleting the BSW Module Description will also delete the following linked entities:\n"
						+ "- preconfigured configuration,\n"
						+ "- recommended configuration.\n"
						+ "Do you confirm ?")) {
			// Each linked configuration is removed only when it is set, and declining the dialog
			// leaves the model unchanged.
			if (currentBswModuleDescription.getRecommendedConfiguration() != null) {
				EcoreUtil.remove(currentBswModuleDescription.getRecommendedConfiguration());
			}
			if (currentBswModuleDescription.getPreconfiguredConfiguration() != null) {
				EcoreUtil.remove(currentBswModuleDescription.getPreconfiguredConfiguration());
			}
			EcoreUtil.remove(currentBswModuleDescription);
		}
	}

}
