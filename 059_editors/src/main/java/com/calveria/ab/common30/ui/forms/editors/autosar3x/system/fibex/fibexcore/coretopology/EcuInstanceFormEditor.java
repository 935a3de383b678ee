/*
 * Edits an EcuInstance through an overview page and two extra pages, "controllers" and
 * "connectors", whose fields and logic live in helper page objects. The overview shows the
 * associated IPdu groups as an editable list, plus a hardware specification section and an
 * identifier section. refreshFields copies model values into the widgets of the page being
 * refreshed, chosen by page id. updateModel offers a changed field to the superclass, the
 * overview, the controllers page and the connectors page in that order, and stops at the first one
 * that claims it. The helper pages are built in addMorePages and the overview fields in
 * addOverviewSections, and refresh and update use them afterwards.
 */
package com.calveria.ab.common30.ui.forms.editors.autosar3x.system.fibex.fibexcore.coretopology;

import autosar3x.genericstructure.infrastructure.identifiable.Identifiable;
import autosar3x.system.fibex.fibexcore.corecommunication.IPduGroup;
import autosar3x.system.fibex.fibexcore.coretopology.EcuInstance;

import com.calveria.ab.common.ui.dialogs.ABControllerDialog;
import com.calveria.ab.common.ui.dialogs.fields.ListFieldStandardActions;
import com.calveria.ab.common30.ui.controller.ABController;
import com.calveria.ab.common30.ui.controller.ABSelectionController;
import com.calveria.ab.common30.ui.controller.ABStyles;
import com.calveria.ab.common30.ui.controller.system.IPduGroupController;
import com.calveria.ab.common30.ui.forms.editors.autosar30.genericstructure.infrastructure.IdentifiableFormEditor;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.eclipse.dialogs.CheckBoxField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.ListField;
import com.calveria.eclipse.dialogs.SectionField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.TextWithRadixChooserField;
import com.calveria.eclipse.dialogs.forms.editors.FormEditorPage;

import java.util.Collections;
import java.util.List;

import org.eclipse.jface.window.Window;
import org.eclipse.ui.PartInitException;

public class EcuInstanceFormEditor extends IdentifiableFormEditor<EcuInstance> {

	protected EcuInstanceFormEditorControllersPage controllersPage;
	protected EcuInstanceFormEditorConnectorsPage connectorsPage;

	@Override
	protected void addMorePages() throws PartInitException {
		// The helper pages must exist before addPage is called, because their createPageFields
		// output becomes the content of each page; the ids given here are the ones refreshFields
		// matches.
		controllersPage = new EcuInstanceFormEditorControllersPage(this);
		connectorsPage = new EcuInstanceFormEditorConnectorsPage(this);
		
        addPage(new FormEditorPage(this, "controllers", controllersPage.createPageFields()));
        addPage(new FormEditorPage(this, "connectors", connectorsPage.createPageFields()));
	}

	@Override
	protected void refreshFields(FormEditorPage page) {
		super.refreshFields(page);

		if ( "overviewPage".equals(page.getId()) ) {
			refreshFieldsOverview();
		}
		if ( "controllers".equals(page.getId()) ) {
			controllersPage.refreshFields();
		}
		if ( "connectors".equals(page.getId()) ) {
			connectorsPage.refreshFields();
		}
		if ( "advancedPage".equals(page.getId()) ) {
		}
	}

	@Override
	protected boolean updateModel(IField field) {
		// Handlers compare the field by identity, so only the handler that owns the field returns
		// true.
		if ( super.updateModel(field) ) {
			return true;
		}
		if ( updateModelOverview(field) ) {
			return true;
		}
		if ( controllersPage.updateModel(field) ) {
			return true;
		}
		if ( connectorsPage.updateModel(field) ) {
			return true;
		}
		return false;
	}

	ListField<IPduGroup> iPduGroups;
	protected TextField comProcessingPeriod;
	protected TextField comConfigurationId;
	protected TextField pduRConfigurationId;
	protected TextField diagnosticAddress;
	CheckBoxField sleepModeSupported;
	CheckBoxField wakeUpOverBusSupported;

	@Override
	protected void addOverviewSections() {
		super.addOverviewSections();

		// The list has an empty label and shows each group by its short name.
		iPduGroups = new ListField<IPduGroup>("") {

			@Override
			public String getText(IPduGroup element) {
				return element.getShortName();
			}
		};
		iPduGroups.setNumLines(6);
		iPduGroups.setMultiple(true);
		iPduGroups.setActionExecuter(this);

	    new ListFieldStandardActions<IPduGroup>(iPduGroups) {

			@Override
			public List<IPduGroup> addElements() {
				// The dialog's selection controller uses a read-only IPduGroupController and lists
				// the IPdu groups of the subject's package that are not yet associated with it.
				ABSelectionController<IPduGroup> controller = new ABSelectionController<IPduGroup>((Identifiable) EcuInstanceFormEditor.this.getSubject(), (ABController) new IPduGroupController(ABStyles.READ_ONLY)) {
					@Override
					public List<IPduGroup> getElements() {
						List<IPduGroup> list = ARPackageUtil.getAllElements(EcuInstanceFormEditor.this.getSubject().getARPackage(), IPduGroup.class);
						list.removeAll(EcuInstanceFormEditor.this.getSubject().getAssociatedIPduGroups());
						return list;
					}
				};
				controller.setActionExecuter(EcuInstanceFormEditor.this);
				ABControllerDialog dialog = new ABControllerDialog("Add IPduGroup(s) to ECU Instance", controller);
				// Cancelling the dialog returns an empty list, so nothing is added.
				if ( dialog.open() != Window.OK ) {
					return Collections.emptyList();
				}
				return controller.getSelection();
			}

			@Override
			public boolean canAdd() {
				EcuInstance subject = EcuInstanceFormEditor.this.getSubject();
				if ( subject != null ) {
					// Add stays enabled only while at least one IPduGroup found from the subject
					// is not yet associated. For example, 3 found with all 3 associated leaves an
					// empty list and disables the button.
					List<IPduGroup> elts = ARPackageUtil.getAllElements(subject, IPduGroup.class);
					elts.removeAll(subject.getAssociatedIPduGroups());
					return !elts.isEmpty();
				}
				// With no subject there is nothing to add to.
				return false;
			}

		}
			.addAddButton()
		    .addUpDownButtons()
			.addRemoveButton()
		    .addDoubleClickAction();

        SectionField associatedIPduGroups = new SectionField("Associated IPdu Groups", new IField[] {
        	iPduGroups
        });
        associatedIPduGroups.setExpanded(true);
        // The section description comes from the AUTOSAR documentation of the associatedIPduGroups
        // attribute.
        associatedIPduGroups.setDescription(getAutosarDocumentation(EcuInstance.class, "associatedIPduGroups"));
        addOverviewSectionInCol1(associatedIPduGroups);

        comProcessingPeriod = new TextField("Com Processing Period");
        installAutosarDocumentation(comProcessingPeriod, EcuInstance.class, "comProcessingPeriod");
        sleepModeSupported = new CheckBoxField("Sleep Mode Supported");
        installAutosarDocumentation(sleepModeSupported, EcuInstance.class, "sleepModeSupported");
        wakeUpOverBusSupported = new CheckBoxField("Wake Up Over Bus Supported");
        installAutosarDocumentation(wakeUpOverBusSupported, EcuInstance.class, "wakeUpOverBusSupported");
        SectionField hardwareSpecification = new SectionField("Hardware Specification", new IField[] {
        	comProcessingPeriod
        	, sleepModeSupported
        	, wakeUpOverBusSupported
        });
        addOverviewSectionInCol2(hardwareSpecification);

        comConfigurationId = new TextWithRadixChooserField("Com Configuration Id");
        installAutosarDocumentation(comConfigurationId, EcuInstance.class, "comConfigurationId");
        pduRConfigurationId = new TextWithRadixChooserField("Pdu R Configuration Id");
        installAutosarDocumentation(pduRConfigurationId, EcuInstance.class, "pduRConfigurationId" );
        // The field is labelled "Response Address" but is bound to the diagnosticAddress
        // attribute, both here and in refresh and update.
        diagnosticAddress = new TextWithRadixChooserField("Response Address");
        installAutosarDocumentation(diagnosticAddress, EcuInstance.class, "diagnosticAddress");
        SectionField identifierSection = new SectionField("Identifier", new IField[] {
        	comConfigurationId
        	, pduRConfigurationId
        	, diagnosticAddress
        });
        addOverviewSectionInCol2(identifierSection);
	}

	protected void refreshFieldsOverview() {
		EcuInstance subject = getSubject();
		// Without a subject the widgets keep whatever they showed before.
		if ( subject != null ) {
			
			iPduGroups.setValue(subject.getAssociatedIPduGroups());

			// A missing period stays null, so the field shows empty instead of 0.
			comProcessingPeriod.setDoubleValue(subject.getComProcessingPeriod() == null ? null : Double.valueOf(subject.getComProcessingPeriod().doubleValue()));
			// Null flags are shown unchecked.
			sleepModeSupported.setValue( subject.getSleepModeSupported() == null ? false : subject.getSleepModeSupported());
			wakeUpOverBusSupported.setValue( subject.getWakeUpOverBusSupported() == null ? false : subject.getWakeUpOverBusSupported());

			comConfigurationId.setIntegerValue(subject.getComConfigurationId());
			pduRConfigurationId.setIntegerValue(subject.getPduRConfigurationId());
			diagnosticAddress.setIntegerValue(subject.getDiagnosticAddress());

		}
	}

	protected boolean updateModelOverview(IField field) {
		EcuInstance subject = getSubject();
		if ( subject != null ) {

			if ( field == iPduGroups ) {
				// The model list is cleared and refilled from the widget so that it takes on the
				// widget's full contents and its order, which the up and down buttons can change.
				subject.getAssociatedIPduGroups().clear();
				subject.getAssociatedIPduGroups().addAll(iPduGroups.getValue());
				return true;
			}

			if ( field == comProcessingPeriod ) {
				// An empty field writes null back, which mirrors the refresh conversion.
				subject.setComProcessingPeriod(comProcessingPeriod.getDoubleValue() == null ? null : Double.valueOf(comProcessingPeriod.getDoubleValue().doubleValue()));
				return true;
			}
			if ( field == sleepModeSupported ) {
				subject.setSleepModeSupported(sleepModeSupported.getValue());
				return true;
			}
			if ( field == wakeUpOverBusSupported ) {
				subject.setWakeUpOverBusSupported(wakeUpOverBusSupported.getValue());
				return true;
			}

			if ( field == comConfigurationId ) {
				subject.setComConfigurationId(comConfigurationId.getIntegerValue());
				return true;
			}
			if ( field == pduRConfigurationId ) {
				subject.setPduRConfigurationId(pduRConfigurationId.getIntegerValue());
				return true;
			}
			if ( field == diagnosticAddress ) {
				subject.setDiagnosticAddress(diagnosticAddress.getIntegerValue());
				return true;
			}

		}

		// This is reached when there is no subject or the field is not one of the overview fields,
		// which lets the caller try the remaining pages.
		return false;
	}

}
