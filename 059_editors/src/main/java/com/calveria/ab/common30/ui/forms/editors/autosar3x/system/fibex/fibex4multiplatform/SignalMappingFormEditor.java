/*
 * Shows a signal mapping as two read-only fields: the source ISignal-to-IPdu mapping in the first
 * column and the target one in the second. Each field's label is a hyperlink to the referenced
 * element. addOverviewSections builds the fields once, and refreshFieldsOverview fills both from
 * the subject's source and target signal. Nothing is written back from these fields, because
 * updateModelOverview accepts no field. A reference changes only through each field's '…' action,
 * which passes the subject to SignalMapping_ExtendedApi.
 */
package com.calveria.ab.common30.ui.forms.editors.autosar3x.system.fibex.fibex4multiplatform;

import autosar3x.system.fibex.fibex4multiplatform.SignalMapping;

import com.calveria.ab.common.ui.dialogs.fields.HyperlinkToEditorLabel;
import com.calveria.ab.common30.ui.extendedapi.system.SignalMapping_ExtendedApi;
import com.calveria.ab.common30.ui.forms.editors.autosar30.genericstructure.infrastructure.ARObjectFormEditor;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.SectionField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.forms.editors.FormEditorPage;
import com.calveria.swt.actions.Action;

/**
 * FormEditor class for SignalMapping.
 */
public class SignalMappingFormEditor extends ARObjectFormEditor<SignalMapping> {
	
	/**
	 * Fields for the source and target ISignal to IPdu mappings
	 */
	protected TextField fsourceISignalToIPduMapping;
	protected TextField ftargetISignalToIPduMapping;

	/**
	 * Hyperlink
	 */
	protected HyperlinkToEditorLabel fsourceISignalToIPduMappingHref;
	protected HyperlinkToEditorLabel ftargetISignalToIPduMappingHref;

	@Override
	protected void refreshFields(FormEditorPage page) {
		super.refreshFields(page);
		if ("overviewPage".equals(page.getId())) {
			refreshFieldsOverview();
		}
	}
	
	@Override
	protected boolean updateModel(IField field) {
		// The superclass gets each field first; only fields it does not handle reach
		// updateModelOverview, which then reports them as not handled too.
		if (super.updateModel(field)) return true;
		if (updateModelOverview(field)) return true;
		return false;
	}

	@Override
	protected void addOverviewSections() {
		//----------------------------------------------------------------------------------------------------------------------
		// Create source side of the mapping
		
		fsourceISignalToIPduMapping = new TextField("ISignal To IPdu Mapping");
		// Read-only because the reference is shown as text, not typed; the label above becomes a
		// link that refresh points at the referenced element.
		fsourceISignalToIPduMapping.setReadOnly(true);
		fsourceISignalToIPduMappingHref = new HyperlinkToEditorLabel(getEditorSite().getPage());
		fsourceISignalToIPduMapping.setFieldLabel(fsourceISignalToIPduMappingHref);
		fsourceISignalToIPduMapping.setActionExecuter(this);
		// The action passes the current subject and the editor's dialogUtil to the extended API's
		// source edit method, and does nothing while no subject is loaded.
		fsourceISignalToIPduMapping.addAction(new Action.Stub("\u2026") {
			public int getVisibility() {
				return 1;
			}
			public void run() {
				SignalMapping who = SignalMappingFormEditor.this.getSubject();
				if (who != null) {
					SignalMapping_ExtendedApi.editSourceISignalToIPduMapping(who, SignalMappingFormEditor.this.dialogUtil);
				}
			}
		});
		// Attaches the AUTOSAR documentation for the sourceSignal attribute of SignalMapping to
		// this field.
		installAutosarDocumentation(fsourceISignalToIPduMapping, SignalMapping.class, "sourceSignal");
		
		SectionField sourceSection = new SectionField("Source ISignal To IPdu Mapping", new IField[] { 
				fsourceISignalToIPduMapping
		});
		addOverviewSectionInCol1(sourceSection);

		//----------------------------------------------------------------------------------------------------------------------
		// Create target side of the mapping

		ftargetISignalToIPduMapping = new TextField("ISignal To IPdu Mapping");
		ftargetISignalToIPduMapping.setReadOnly(true);
		ftargetISignalToIPduMappingHref = new HyperlinkToEditorLabel(getEditorSite().getPage());
		ftargetISignalToIPduMapping.setFieldLabel(ftargetISignalToIPduMappingHref);
		ftargetISignalToIPduMapping.setActionExecuter(this);
		// Same action as on the source side, calling the target edit method instead.
		ftargetISignalToIPduMapping.addAction(new Action.Stub("\u2026") {
			public int getVisibility() {
				return 1;
			}
			public void run() {
				SignalMapping who = SignalMappingFormEditor.this.getSubject();
				if (who != null) {
					SignalMapping_ExtendedApi.editTargetISignalToIPduMapping(who, SignalMappingFormEditor.this.dialogUtil);
				}
			}
		});
		installAutosarDocumentation(ftargetISignalToIPduMapping, SignalMapping.class, "targetSignal");

		SectionField targetSection = new SectionField("Target ISignal To IPdu Mapping", new IField[] { 
				ftargetISignalToIPduMapping 
		});
		addOverviewSectionInCol2(targetSection);		
	}

	protected void refreshFieldsOverview() {
		SignalMapping who = getSubject();
		if (who != null) {
			// The text shows the referenced mapping's name and path, and the hyperlink targets
			// that same element. With no subject, both fields keep their earlier content.
			fsourceISignalToIPduMapping.setValue(IdentifiableUtil30.getNameAndPath(who.getSourceSignal()));
			fsourceISignalToIPduMappingHref.setTarget(who.getSourceSignal());

			ftargetISignalToIPduMapping.setValue(IdentifiableUtil30.getNameAndPath(who.getTargetSignal()));
			ftargetISignalToIPduMappingHref.setTarget(who.getTargetSignal());
		}
	}

	protected boolean updateModelOverview(IField field) {
 		// Always false, because both fields here are read-only and their changes go through the
 		// '…' actions instead.
 		return false;
	}
}
