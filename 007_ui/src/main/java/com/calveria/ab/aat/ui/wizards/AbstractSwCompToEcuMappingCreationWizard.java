/*
 * Abstract two-page wizard for creating a software-component-to-ECU mapping inside a given system
 * mapping. The constructor keeps the system mapping and sets the window title. addPages gets both
 * pages from the subclass factory methods and registers the creation page before the edition page,
 * so the creation page is shown first. The edition page later finds the creation page in this
 * wizard by its page name, so that its read-only fields can follow what the user enters there.
 */
package com.calveria.ab.aat.ui.wizards;

import com.calveria.ab.aat.ui.messages.AatUIMessages;
import com.calveria.ab.aat.ui.wizards.pages.AbstractSwCompToEcuMappingCreationPage;
import com.calveria.ab.aat.ui.wizards.pages.AbstractSwCompToEcuMappingEditionPage;
import com.calveria.ab.common.ui.wizards.AbstractWizard;

@SuppressWarnings("restriction")
public abstract class AbstractSwCompToEcuMappingCreationWizard<ECU_INSTANCE, SYSTEM_MAPPING, SW_COMP_TO_ECU_MAPPING, SOFTWARE_COMPOSITION, COMPONENT_PROTOTYPE> extends AbstractWizard {

	protected AbstractSwCompToEcuMappingCreationPage<ECU_INSTANCE, SYSTEM_MAPPING> creationPage;
	protected AbstractSwCompToEcuMappingEditionPage<ECU_INSTANCE, SYSTEM_MAPPING, SW_COMP_TO_ECU_MAPPING, SOFTWARE_COMPOSITION, COMPONENT_PROTOTYPE> editionPage;
	
	protected SYSTEM_MAPPING arSystemMapping;
	
	public AbstractSwCompToEcuMappingCreationWizard(SYSTEM_MAPPING arSystemMapping) {
		super();
		this.arSystemMapping = arSystemMapping;
		setWindowTitle(AatUIMessages.wiz_SwCompToEcuMappingCreation);
	}

	@Override
	public void addPages() {
		// Both pages are built before either is registered, and both are kept in the protected
		// fields so that subclasses can reach them later.
		creationPage = getSwCompToEcuMappingCreationPage();
		editionPage = getSwCompToEcuMappingEditionPage();
		// Order matters: the creation page must be registered when the edition page builds its
		// controls, or the link between the two pages is skipped.
		addPage(creationPage);
		addPage(editionPage);
	}

	/**
	 * Each call should return a new page; it is called once per addPages.
	 */
	protected abstract AbstractSwCompToEcuMappingCreationPage<ECU_INSTANCE, SYSTEM_MAPPING> getSwCompToEcuMappingCreationPage();

	protected abstract AbstractSwCompToEcuMappingEditionPage<ECU_INSTANCE, SYSTEM_MAPPING, SW_COMP_TO_ECU_MAPPING, SOFTWARE_COMPOSITION, COMPONENT_PROTOTYPE> getSwCompToEcuMappingEditionPage();

}
