package com.calveria.ab.common.ui.wizards;

import com.calveria.ab.common.ui.messages.AatUIMessages;
import com.calveria.ab.common.ui.wizards.pages.AbstractSwCompToEcuMappingEditionPage;

/**
 * Specialization of {@link AbstractWizard} for software component to ECU mapping objects edition.
 */
public abstract class AbstractSwCompToEcuMappingEditionWizard<ECU_INSTANCE, SYSTEM_MAPPING, SW_COMP_TO_ECU_MAPPING, SOFTWARE_COMPOSITION, COMPONENT_PROTOTYPE> extends AbstractWizard {
	protected SW_COMP_TO_ECU_MAPPING arSwCompToEcuMapping;
	
	protected AbstractSwCompToEcuMappingEditionPage<ECU_INSTANCE, SYSTEM_MAPPING, SW_COMP_TO_ECU_MAPPING, SOFTWARE_COMPOSITION, COMPONENT_PROTOTYPE> editionPage;
	protected boolean finish = true;
	
	/**
	 * Constructor
	 * @param arSwCompToEcuMapping SW_COMP_TO_ECU_MAPPING object which data should be completed.
	 */
	public AbstractSwCompToEcuMappingEditionWizard(SW_COMP_TO_ECU_MAPPING arSwCompToEcuMapping) {
		super();
		this.arSwCompToEcuMapping = arSwCompToEcuMapping;
		// getWindowTitleString is overridable and runs during construction, before a subclass's
		// own fields are initialised. An override must not depend on them.
		this.setWindowTitle(getWindowTitleString());
	}

	/**
	 * @return Title of the wizard window.
	 */
	protected String getWindowTitleString() {
		return AatUIMessages.wiz_SwCompToEcuMappingEdition;
	}
	
	/**
	 * @see AbstractWizard#addPages()
	 */
	@Override
	public void addPages() {
		// Single-page wizard: only the edition page is added.
		editionPage = getSwCompToEcuMappingEditionPage();
		this.addPage(editionPage);
	}
	
	/**
	 * @return {@link AbstractSwCompToEcuMappingEditionPage} instance used to complete the mapping data.
	 */
	protected abstract AbstractSwCompToEcuMappingEditionPage<ECU_INSTANCE, SYSTEM_MAPPING, SW_COMP_TO_ECU_MAPPING, SOFTWARE_COMPOSITION, COMPONENT_PROTOTYPE> getSwCompToEcuMappingEditionPage();
}
