/*
 * Edits a SignalIPdu through three kinds of page. The overview section is built and synced by a
 * SignalIPduController. Two more pages are appended, for timing and for transmission mode, and
 * they read and write the timing specification of the edited PDU. refreshFields routes each page
 * id to the matching refresh. updateModel offers a changed field to the base class, the
 * controller, and then each helper page, stopping at the first that handles it.
 */
package com.calveria.ab.common30.ui.forms.editors.autosar3x.system.fibex.fibexcore.corecommunication;

import autosar3x.system.fibex.fibexcore.corecommunication.IPduTiming;
import autosar3x.system.fibex.fibexcore.corecommunication.ISignalToIPduMapping;
import autosar3x.system.fibex.fibexcore.corecommunication.SignalIPdu;

import com.calveria.ab.common30.ui.controller.system.SignalIPduController;
import com.calveria.ab.common30.ui.forms.editors.autosar30.genericstructure.infrastructure.IdentifiableFormEditor;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.SectionField;
import com.calveria.eclipse.dialogs.forms.editors.FormEditorPage;

import java.util.List;

import org.eclipse.ui.PartInitException;

public class SignalIPduFormEditor extends IdentifiableFormEditor<SignalIPdu> {

	@Override
	protected void addMorePages() throws PartInitException {
		// The timing page works on the PDU's timing specification, so replacing that specification
		// goes through setIPduTimingSpecification on the edited PDU.
		timingPage = new IPduTimingFormEditorTimingPage<SignalIPdu>(this) {
			@Override
			public IPduTiming getPageSubject() {
				return getEditorSubject().getIPduTimingSpecification();
			}
			@Override
			public void setPageSubject(IPduTiming newSubject) {
				getEditorSubject().setIPduTimingSpecification(newSubject);
			}
		};
		addPage(new FormEditorPage(this, "timing", timingPage.createPageFields()));

		// Transmission mode page
		transmissionModePage = new IPduTimingFormEditorTransmissionModePage<SignalIPdu>(this) {
			@Override
			public IPduTiming getPageSubject() {
				return getEditorSubject().getIPduTimingSpecification();
			}
			@Override
			public void setPageSubject(IPduTiming newSubject) {
				getEditorSubject().setIPduTimingSpecification(newSubject);
			}
			// The transmission-mode page also lists the signal mappings of the edited PDU.
			@Override
			protected List<ISignalToIPduMapping> getSignalToPduMappings() {
				return getEditorSubject().getSignalToPduMappings();
			}
		};
		addPage(new FormEditorPage(this, "transmissionMode", transmissionModePage.createPageFields()));
	}
	
	@Override
	protected void refreshFields(FormEditorPage page) {
		super.refreshFields(page);
		if("overviewPage".equals(page.getId()))
			refreshFieldsOverview();
		if("timing".equals(page.getId()))
			timingPage.refreshFields();
		if("transmissionMode".equals(page.getId()))
			transmissionModePage.refreshFields();
		if("advancedPage".equals(page.getId()))
			; // none
	}

	@Override
	protected boolean updateModel(IField field) {
		// The first handler that returns true claims the field, so a field is never written by two
		// handlers.
		if(super.updateModel(field))
			return true;
		if (updateModelOverview(field))
			return true;
		if(timingPage.updateModel(field))
			return true;
		if(transmissionModePage.updateModel(field))
			return true;
		return false;
	}

	// =========================
	// Overview tab fields
	// =========================

	protected SignalIPduController controller;
	IPduTimingFormEditorTimingPage<SignalIPdu> timingPage;
	IPduTimingFormEditorTransmissionModePage<SignalIPdu>transmissionModePage;

	@Override
	protected void addOverviewSections() {
		super.addOverviewSections();
		// The controller is created here but gets its subject only in refreshFieldsOverview, so a
		// refresh must run before it can show or update values.
		controller = new SignalIPduController();
		controller.setActionExecuter(this);	// Force context menu
		controller.setContext(getSubject().getARPackage());	
		SectionField commonSetting = new SectionField("Common Setting", new IField[] { controller.createFields() });
		addOverviewSectionInCol2(commonSetting);
	}
	
	@Override
	protected void refreshFieldsOverview() {
		// The subject is reassigned on every refresh, so the controller always tracks the editor's
		// current subject.
		controller.setSubject(getSubject());
		controller.refreshFields();
	}

	@Override
	protected boolean updateModelOverview(IField rFieldForWhichValueHasBeenSet) {
		if (controller.updateModel(rFieldForWhichValueHasBeenSet))
			return true;
		return false;
	}
}
