/*
 * Form editor for NV block needs whose overview page shows one "Common Setting" section filled by
 * a controller. addOverviewSections creates the controller and sets this editor as its action
 * executer. refreshFields forwards refreshes of the page with id "overviewPage" to the controller,
 * and updateModel asks the base editor before the controller.
 */
package com.calveria.ab.common30.ui.forms.editors.autosar3x.commonstructure.serviceneeds;

import autosar3x.commonstructure.serviceneeds.NvBlockNeeds;

import com.calveria.ab.common30.ui.controller.commonstructure.NvBlockNeedsController;
import com.calveria.ab.common30.ui.forms.editors.autosar30.genericstructure.infrastructure.IdentifiableFormEditor;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.SectionField;
import com.calveria.eclipse.dialogs.forms.editors.FormEditorPage;

import org.eclipse.ui.PartInitException;

public class NvBlockNeedsFormEditor extends IdentifiableFormEditor<NvBlockNeeds> {

	protected NvBlockNeedsController controller;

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
		// Handled by the base editor means done; the controller is consulted only for the rest.
		if (super.updateModel(field))
			return true;
		if (updateModelOverview(field))
			return true;
		return false;
	}

	/**
	 * With an empty body and no super call, no further pages are added.
	 */
	@Override
	protected void addMorePages() throws PartInitException
	{
	}

	@Override
	protected void addOverviewSections()
	{
	    super.addOverviewSections();
				
		controller = new NvBlockNeedsController();
		controller.setActionExecuter(this);

		SectionField commonSetting = new SectionField("Common Setting", new IField[] { controller.createFields() });
		addOverviewSectionInCol2(commonSetting);
	}

	@Override
	protected void refreshFieldsOverview()
	{
		// This relies on addOverviewSections having created the controller first; a null
		// controller throws NullPointerException. The subject is reset on each refresh.
		controller.setSubject(getSubject());
		controller.refreshFields();
	}

	@Override
	protected boolean updateModelOverview(IField field)
	{

		// Returns true only when the controller handled the field.
		if (controller.updateModel(field))
			return true;

		return false;
	}
}
