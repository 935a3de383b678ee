package com.calveria.ab.common.ui.wizards;

import com.calveria.ab.common.ui.messages.AatUIMessages;
import com.calveria.ab.common.ui.wizards.pages.AbstractSwCompToEcuMappingCreationPage;
import com.calveria.ab.common.ui.wizards.pages.AbstractSwCompToEcuMappingEditionPage;

/**
 * Specialization of {@link AbstractWizard} for software component to ECU mapping objects creation.
 */
public abstract class AbstractSwCompToEcuMappingCreationWizard<ECU_INSTANCE, SYSTEM_MAPPING, SW_COMP_TO_ECU_MAPPING, SOFTWARE_COMPOSITION, COMPONENT_PROTOTYPE> extends AbstractWizard {
	/**
	 * Parent system mapping given at construction and kept for subclasses and their pages.
	 */
	protected SYSTEM_MAPPING arSystemMapping;
	
	protected AbstractSwCompToEcuMappingCreationPage<ECU_INSTANCE, SYSTEM_MAPPING> creationPage;
	protected AbstractSwCompToEcuMappingEditionPage<ECU_INSTANCE, SYSTEM_MAPPING, SW_COMP_TO_ECU_MAPPING, SOFTWARE_COMPOSITION, COMPONENT_PROTOTYPE> editionPage;

	/**
	 * Constructor
	 * @param arSystemMapping Parent system mapping object for which a software component to ECU mapping object must be created.
	 */
	public AbstractSwCompToEcuMappingCreationWizard(SYSTEM_MAPPING arSystemMapping) {
		super();
		this.arSystemMapping = arSystemMapping;
		// The title is fixed here. Unlike the edition wizard, there is no overridable title
		// method.
		this.setWindowTitle(AatUIMessages.wiz_SwCompToEcuMappingCreation);
	}

	/**
	 * @see AbstractWizard#addPages()
	 */
	@Override
	public void addPages() {
		// Both pages come from subclass factories when the wizard's pages are added. The creation
		// page is added first, so it is the first page shown.
		creationPage = getSwCompToEcuMappingCreationPage();
		editionPage = getSwCompToEcuMappingEditionPage();
		this.addPage(creationPage);
		this.addPage(editionPage);
	}
	
	/**
	 * @return {@link AbstractSwCompToEcuMappingCreationPage} instance used to initialize the ECU Instance data and the software composition data that will be used to create the SwCompToEcuMapping object
	 */
	protected abstract AbstractSwCompToEcuMappingCreationPage<ECU_INSTANCE, SYSTEM_MAPPING> getSwCompToEcuMappingCreationPage();

	/**
	 * @return {@link AbstractSwCompToEcuMappingEditionPage} instance used to complete the mapping data.
	 */
	protected abstract AbstractSwCompToEcuMappingEditionPage<ECU_INSTANCE, SYSTEM_MAPPING, SW_COMP_TO_ECU_MAPPING, SOFTWARE_COMPOSITION, COMPONENT_PROTOTYPE> getSwCompToEcuMappingEditionPage();

}
