/*
 * Form editor for a BSW module dependency whose overview page has one "Common Setting" section,
 * driven by a controller. addOverviewSections creates the controller. refreshFields forwards
 * refreshes of the page with id "overviewPage" to it, and updateModel offers each changed field
 * first to the base editor and then to the controller.
 */
package com.calveria.ab.common30.ui.forms.editors.autosar3x.bswmodule.bswinterfaces;

import autosar3x.bswmodule.bswinterfaces.BswModuleDependency;

import com.calveria.ab.common30.ui.forms.editors.autosar30.genericstructure.infrastructure.IdentifiableFormEditor;
import com.calveria.ab.gce30.ui.controller.bswmodule.BswModuleDependencyController;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.SectionField;
import com.calveria.eclipse.dialogs.forms.editors.FormEditorPage;

import org.eclipse.ui.PartInitException;

public class BswModuleDependencyFormEditor extends IdentifiableFormEditor<BswModuleDependency> {

	protected BswModuleDependencyController controller;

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
		// The base editor sees the field first; a field it handles returns true and never reaches
		// the controller.
		if (super.updateModel(field))
			return true;
		if (updateModelOverview(field))
			return true;
		return false;
	}

	/**
	 * The base implementation is not called, so this editor adds no further pages.
	 */
	@Override
	protected void addMorePages() throws PartInitException
	{
	}

	@Override
	protected void addOverviewSections()
	{
	    super.addOverviewSections();
				
		controller = new BswModuleDependencyController();
		controller.setActionExecuter(this);
		
		SectionField commonSetting = new SectionField("Common Setting", new IField[] { controller.createFields() });
		addOverviewSectionInCol2(commonSetting);
	}

	@Override
	protected void refreshFieldsOverview()
	{
		// The controller is created in addOverviewSections; if this runs before that, it throws
		// NullPointerException. The subject is passed again on every refresh.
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
