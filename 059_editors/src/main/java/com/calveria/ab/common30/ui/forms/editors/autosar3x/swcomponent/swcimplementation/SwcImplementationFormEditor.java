/*
 * Edits an SWC implementation in a form editor whose overview page has two columns: common
 * settings built by a controller, and a read-only references section. addOverviewSections must run
 * before any refresh or update, because it creates the controller and the reference fields those
 * methods use. Each overview refresh passes the current subject to the controller and rewrites
 * both reference texts and their hyperlink targets. Edited fields go to the superclass first and
 * then to the controller.
 */
package com.calveria.ab.common30.ui.forms.editors.autosar3x.swcomponent.swcimplementation;

import autosar3x.swcomponent.swcimplementation.SwcImplementation;

import com.calveria.ab.common.ui.dialogs.fields.HyperlinkToEditorLabel;
import com.calveria.ab.common30.ui.controller.swcomponent.SwcImplementationController;
import com.calveria.ab.common30.ui.forms.editors.autosar30.genericstructure.infrastructure.IdentifiableFormEditor;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.SectionField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.forms.editors.FormEditorPage;

import org.eclipse.ui.PartInitException;

public class SwcImplementationFormEditor extends IdentifiableFormEditor<SwcImplementation> {

	/**
	 * Created only in addOverviewSections, so it is null before then, and refreshFieldsOverview or
	 * updateModelOverview called earlier would throw NullPointerException.
	 */
	protected SwcImplementationController controller;

	// Fields that are displayed on Overview page
	protected SectionField referencesField;
	protected HyperlinkToEditorLabel internalBehaviorLinkField;
	protected TextField internalBehaviorField;
	protected HyperlinkToEditorLabel aRPackageLinkField;
	protected TextField aRPackageField;

	@Override
	protected void refreshFields(FormEditorPage formEditorPage) {
		//Refresh the fields inherited from the super class
		super.refreshFields(formEditorPage);

		//Refresh the fields according to the id of the page
		String id = formEditorPage.getId();
		// For any other page id, only the inherited fields are refreshed.
		if("overviewPage".equals(id)) {
			refreshFieldsOverview();
		}	}

	@Override
	protected boolean updateModel(IField field) {
		// The superclass gets the first chance at the field, and the controller sees only fields
		// it did not take. A false result means neither handled the field.
		if(super.updateModel(field)) {
			return true;
		}
		if(updateModelOverview(field)) {
			return true;
		}
		return false;
	}

	@Override
	protected void addMorePages() throws PartInitException {
		// No additional pages
	}

	@Override
	protected void addOverviewSections() {
		super.addOverviewSections();
		controller = new SwcImplementationController();
		controller.setActionExecuter(this);
		// The subject must be non-null here. The context is set once at creation, and later
		// refreshes do not change it.
		controller.setContext(getSubject().getARPackage());
		SectionField commonSetting = new SectionField("Common Setting",new IField[]{controller.createFields()});
		addOverviewSectionInCol2(commonSetting);

		// Create references section of the overview page
		internalBehaviorLinkField = new HyperlinkToEditorLabel(getSite().getPage());
		internalBehaviorField = new TextField("Internal Behavior");
		// The value only shows the reference and cannot be typed into. The hyperlink label carries
		// the link, and its target is filled in on each overview refresh.
		internalBehaviorField.setReadOnly(true);
		internalBehaviorField.setFieldLabel(internalBehaviorLinkField);

		aRPackageLinkField = new HyperlinkToEditorLabel(getSite().getPage());
		aRPackageField = new TextField("ARPackage");
		aRPackageField.setReadOnly(true);
		aRPackageField.setFieldLabel(aRPackageLinkField);

		referencesField = new SectionField("References", new IField[]{internalBehaviorField,aRPackageField});

		addOverviewSectionInCol1(referencesField);
	}

	@Override
	protected void refreshFieldsOverview() {
		controller.setSubject(getSubject());
		controller.refreshFields();
		// Text and link target are both read from the subject on every refresh, so they follow
		// changes to the behavior reference.
		internalBehaviorField.setValue(IdentifiableUtil30.getNameAndPath(getSubject().getBehavior()));
		internalBehaviorLinkField.setTarget(getSubject().getBehavior());
		aRPackageField.setValue(IdentifiableUtil30.getNameAndPath(getSubject().getARPackage()));
		aRPackageLinkField.setTarget(getSubject().getARPackage());
	}

	@Override
	protected boolean updateModelOverview(IField field) {
		if(controller.updateModel(field)) {
			return true;
		}
		return false;
	}


}
