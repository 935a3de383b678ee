/*
 * Form editor for a BSW module entry whose overview page shows one "Common Settings" section,
 * built by a controller. The controller's context is the AR package holding the subject.
 * refreshFields forwards refreshes of the "overviewPage" page to the controller, and updateModel
 * gives each field to the base editor before the controller.
 */
package com.calveria.ab.common30.ui.forms.editors.autosar3x.bswmodule.bswinterfaces;

import autosar3x.bswmodule.bswinterfaces.BswModuleEntry;

import com.calveria.ab.common30.ui.forms.editors.autosar30.genericstructure.infrastructure.IdentifiableFormEditor;
import com.calveria.ab.gce30.ui.controller.bswmodule.BswModuleEntryController;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.SectionField;
import com.calveria.eclipse.dialogs.forms.editors.FormEditorPage;

import org.eclipse.ui.PartInitException;

public class BswModuleEntryFormEditor extends IdentifiableFormEditor<BswModuleEntry> {

	protected BswModuleEntryController controller;

	@Override
	protected void refreshFields(FormEditorPage page)
	{
		super.refreshFields(page);
		if ("overviewPage".equals(page.getId()))
			refreshFieldsOverview();
	}

	@Override
	protected boolean updateModel(IField field)
	{
		// A true result from the base editor ends the handling, so the controller sees only fields
		// the base editor did not claim.
		if (super.updateModel(field))
			return true;
		if (updateModelOverview(field))
			return true;
		return false;
	}

	/**
	 * Empty, without calling super, so this editor adds no pages of its own.
	 */
	@Override
	protected void addMorePages() throws PartInitException
	{
	}

	@Override
	protected void addOverviewSections()
	{
	    super.addOverviewSections();
		
	    controller = new BswModuleEntryController();
		controller.setActionExecuter(this);
		// getSubject() must be non-null here, because its package becomes the context before the
		// fields are created.
		controller.setContext(getSubject().getARPackage());

		SectionField commonSetting = new SectionField("Common Settings", new IField[] { controller.createFields() });
		addOverviewSectionInCol2(commonSetting);
	}

	@Override
	protected void refreshFieldsOverview()
	{
		// This relies on addOverviewSections having created the controller, and it sets the
		// current subject before each refresh.
		controller.setSubject(getSubject());
		controller.refreshFields();
	}

	@Override
	protected boolean updateModelOverview(IField field)
	{

		if (controller.updateModel(field))
			return true;

		return false;
	}

}
