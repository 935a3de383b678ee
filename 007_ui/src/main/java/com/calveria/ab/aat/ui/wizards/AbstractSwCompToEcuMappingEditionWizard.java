/*
 * Abstract one-page wizard for editing an existing software-component-to-ECU mapping. The
 * constructor keeps the mapping and takes the window title from getWindowTitleString, and addPages
 * registers the single edition page built by the subclass.
 */
package com.calveria.ab.aat.ui.wizards;

import com.calveria.ab.aat.ui.messages.AatUIMessages;
import com.calveria.ab.aat.ui.wizards.pages.AbstractSwCompToEcuMappingEditionPage;
import com.calveria.ab.common.ui.wizards.AbstractWizard;

@SuppressWarnings("restriction")
public abstract class AbstractSwCompToEcuMappingEditionWizard<ECU_INSTANCE, SYSTEM_MAPPING, SW_COMP_TO_ECU_MAPPING, SOFTWARE_COMPOSITION, COMPONENT_PROTOTYPE> extends AbstractWizard {

	protected AbstractSwCompToEcuMappingEditionPage<ECU_INSTANCE, SYSTEM_MAPPING, SW_COMP_TO_ECU_MAPPING, SOFTWARE_COMPOSITION, COMPONENT_PROTOTYPE> editionPage;
	protected SW_COMP_TO_ECU_MAPPING arSwCompToEcuMapping;
	protected boolean finish = true;
	
	public AbstractSwCompToEcuMappingEditionWizard(SW_COMP_TO_ECU_MAPPING arSwCompToEcuMapping) {
		super();
		this.arSwCompToEcuMapping = arSwCompToEcuMapping;
		// getWindowTitleString runs inside the constructor, so an override runs before the
		// subclass's own fields are initialized and must not depend on them.
		setWindowTitle(getWindowTitleString());
	}

	protected String getWindowTitleString() {
		return AatUIMessages.wiz_SwCompToEcuMappingEdition;
	}

	@Override
	public void addPages() {
		// Because this wizard adds no creation page, the edition page's attempt to link to a
		// creation page returns early, and its fields keep their initial values.
		editionPage = getSwCompToEcuMappingEditionPage();
		addPage(editionPage);
	}

	protected abstract AbstractSwCompToEcuMappingEditionPage<ECU_INSTANCE, SYSTEM_MAPPING, SW_COMP_TO_ECU_MAPPING, SOFTWARE_COMPOSITION, COMPONENT_PROTOTYPE> getSwCompToEcuMappingEditionPage();

}
