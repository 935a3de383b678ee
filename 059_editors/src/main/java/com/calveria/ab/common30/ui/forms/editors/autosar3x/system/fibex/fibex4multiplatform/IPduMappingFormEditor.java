/*
 * Shows an IPdu mapping as two sections, source in the first column and target in the second. Each
 * section has a read-only triggering field whose label links to the referenced triggering, a list
 * of default byte values, and an edit box for the selected byte. addOverviewSections builds all
 * fields once. refreshFieldsOverview fills them from the subject and enables each edit box only
 * while its list has a selection. updateModelOverview writes an edited byte back into the selected
 * element. The triggering references are not typed in; they change only through a '…' action that
 * passes the subject to IPduMapping_ExtendedApi.
 */
package com.calveria.ab.common30.ui.forms.editors.autosar3x.system.fibex.fibex4multiplatform;

import autosar3x.system.fibex.fibex4multiplatform.DefaultValueElement;
import autosar3x.system.fibex.fibex4multiplatform.IPduMapping;
import autosar3x.system.fibex.fibex4multiplatform.SourceIPduRef;
import autosar3x.system.fibex.fibex4multiplatform.TargetIPduRef;

import com.calveria.ab.common.ui.dialogs.fields.HyperlinkToEditorLabel;
import com.calveria.ab.common30.ui.extendedapi.system.IPduMapping_ExtendedApi;
import com.calveria.ab.common30.ui.forms.editors.autosar30.genericstructure.infrastructure.ARObjectFormEditor;
import com.calveria.ab.common30.ui.treeitems.DialogUtils;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.eclipse.dialogs.HLine;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.ListField;
import com.calveria.eclipse.dialogs.SectionField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.TextWithRadixChooserField;
import com.calveria.eclipse.dialogs.forms.editors.FormEditorPage;
import com.calveria.eclipse.dialogs.validators.IValueValidator;
import com.calveria.swt.actions.Action;

/**
 * FormEditor class for IPduMapping.
 */
public class IPduMappingFormEditor extends ARObjectFormEditor<IPduMapping> {

	/**
	 * Fields for 'sourceIPduTriggering'
	 */
	protected TextField fsourceIPduTriggering;
	protected TextField ftargetIPduTriggering;
	/**
	 * Edit boxes for the byte of the entry currently selected in the matching default value list;
	 * they hold no validator until refreshFieldsOverview finds a selection.
	 */
	protected TextWithRadixChooserField fsourceSelectedDefaultValue;
	protected TextWithRadixChooserField ftargetSelectedDefaultValue;
	/**
	 * Hyperlink
	 */
	protected HyperlinkToEditorLabel fsourceIPduTriggeringHref;
	protected HyperlinkToEditorLabel ftargetIPduTriggeringHref;
	
	
	/**
	 * fields for byte values
	 */
	protected ListField<DefaultValueElement> fsourceDefaultValueElements;
	protected ListField<DefaultValueElement> ftargetDefaultValueElements;
	/**
	 * Hline
	 */
	protected HLine hline;
	
	/**
	 * integerValidator used to validate values
	 */
	protected IValueValidator<String> integerValidator;

	@Override
	protected String getHeaderElementText() {
		// Appends the short names of the source and target triggerings, so a base text 'M' with
		// triggerings named A and B becomes 'M - A -> B'; with no subject the base text comes back
		// unchanged.
		String txt = super.getHeaderElementText();
		IPduMapping who = getSubject();
		if (who != null) {
			txt = txt + " - " +
				who.getSourceIPdu().getSourceIPdu().getShortName() +
				" -> " +
				who.getTargetIPdu().getTargetIPdu().getShortName();
		}
		return txt;
	}
	
	@Override
	protected void refreshFields(FormEditorPage page) {
		super.refreshFields(page);
		if ("overviewPage".equals(page.getId())) {
			refreshFieldsOverview();
		}
	}
	
	@Override
	protected boolean updateModel(IField field) {
		// The superclass gets each field first, and a field it reports as handled is not passed on
		// to updateModelOverview.
		if (super.updateModel(field)) return true;
		if (updateModelOverview(field)) return true;
		return false;
	}

	@Override
	protected void addOverviewSections() {
		
		// This single HLine instance is placed in both the source section and the target section.
		hline = new HLine();
		// Byte values are accepted in the range 0 to 255. The validator is attached only while a
		// default value is selected.
		integerValidator = DialogUtils.getIntegerValidator(0,255);
		
		//----------------------------------------------------------------------------------------------------------------------
		// Create source side of the mapping
		
		fsourceIPduTriggering = new TextField("IPdu Triggering");
		fsourceIPduTriggering.setReadOnly(true);
		fsourceIPduTriggeringHref = new HyperlinkToEditorLabel(getEditorSite().getPage());
		fsourceIPduTriggering.setFieldLabel(fsourceIPduTriggeringHref);
		fsourceIPduTriggering.setActionExecuter(this);
		// The '…' action hands the current subject and the editor's dialogUtil to the extended
		// API, and does nothing while no subject is loaded.
		fsourceIPduTriggering.addAction(new Action.Stub("\u2026") {
			public int getVisibility() {
				return 1;
			}
			public void run() {
				IPduMapping who = IPduMappingFormEditor.this.getSubject();
				if (who != null) {
					IPduMapping_ExtendedApi.editSourceIPduTriggering(who, IPduMappingFormEditor.this.dialogUtil);
				}
			}
		});
		installAutosarDocumentation(fsourceIPduTriggering, SourceIPduRef.class,"sourceIPdu");

		
		fsourceDefaultValueElements = new ListField<DefaultValueElement>("Default Values") {
			 // Each entry shows its position and its byte in upper-case hex with no prefix;
			 // position 3 with byte value 171 reads 'pos: 3 - byte value: AB'.
			 public String getText(DefaultValueElement value) {
				 return "pos: "
				 		+ value.getElementPosition()
				 		+ " - byte value: "
				 		+ Integer.toHexString(value.getElementByteValue().intValue()).toUpperCase();
			 }			
		};
		// Shows ten rows of default value entries.
		fsourceDefaultValueElements.setNumLines(10);
		fsourceSelectedDefaultValue = new TextWithRadixChooserField("   edit byte value");
		installAutosarDocumentation(fsourceDefaultValueElements, SourceIPduRef.class,"defaultValue");
		
		
		SectionField sourceSection = new SectionField("Source IPdu Triggering", new IField[] { 
				fsourceIPduTriggering,
				hline,
				fsourceDefaultValueElements,
				fsourceSelectedDefaultValue
		});
		addOverviewSectionInCol1(sourceSection);

		//----------------------------------------------------------------------------------------------------------------------
		// Create target side of the mapping

		ftargetIPduTriggering = new TextField("IPdu Triggering");
		ftargetIPduTriggering.setReadOnly(true);
		ftargetIPduTriggeringHref = new HyperlinkToEditorLabel(getEditorSite().getPage());
		ftargetIPduTriggering.setFieldLabel(ftargetIPduTriggeringHref);
		ftargetIPduTriggering.setActionExecuter(this);
		// Mirrors the source action, but calls the target edit method.
		ftargetIPduTriggering.addAction(new Action.Stub("\u2026") {
			public int getVisibility() {
				return 1;
			}
			public void run() {
				IPduMapping who = IPduMappingFormEditor.this.getSubject();
				if (who != null) {
					IPduMapping_ExtendedApi.editTargetIPduTriggering(who, IPduMappingFormEditor.this.dialogUtil);
				}
			}
		});
		installAutosarDocumentation(ftargetIPduTriggering, TargetIPduRef.class,"targetIPdu");
		
		ftargetDefaultValueElements = new ListField<DefaultValueElement>("Default Values") {
			 public String getText(DefaultValueElement value) {
				 return "pos: "
				 		+ value.getElementPosition()
				 		+ " - byte value: "
				 		+ Integer.toHexString(value.getElementByteValue().intValue()).toUpperCase();
			 }			
		};
		ftargetDefaultValueElements.setNumLines(10);
		ftargetSelectedDefaultValue = new TextWithRadixChooserField("   edit byte value");
		installAutosarDocumentation(ftargetDefaultValueElements, TargetIPduRef.class,"defaultValue");
		
		
		SectionField targetSection = new SectionField("Target IPdu Triggering", new IField[] { 
				ftargetIPduTriggering,
				hline,
				ftargetDefaultValueElements,
				ftargetSelectedDefaultValue 
		});
		addOverviewSectionInCol2(targetSection);		
	}

	protected void refreshFieldsOverview() {
		IPduMapping who = getSubject();
		if (who != null) {
			fsourceIPduTriggering.setValue(IdentifiableUtil30.getNameAndPath(who.getSourceIPdu().getSourceIPdu()));
			fsourceIPduTriggeringHref.setTarget(who.getSourceIPdu().getSourceIPdu());

			// The list is reloaded only when a subject exists, while the enable step below runs
			// either way, based on whatever the list has selected at that moment.
			fsourceDefaultValueElements.setValue(who.getSourceIPdu().getDefaultValue().getDefaultValueElements());
		}
		if (fsourceDefaultValueElements.getSelection()!=null) {
			fsourceSelectedDefaultValue.setEnabled(true);
			// With an entry selected, the edit box shows that entry's byte and checks new input
			// against 0 to 255 through the shared validator.
			fsourceSelectedDefaultValue.setIntegerValue(fsourceDefaultValueElements.getSelection().getElementByteValue());
			fsourceSelectedDefaultValue.setValidator(integerValidator);
		} else {
			// With no selection the edit field is disabled and cleared. Its validator is removed
			// so the empty value is not checked against 0 to 255.
			fsourceSelectedDefaultValue.setEnabled(false);
			fsourceSelectedDefaultValue.setIntegerValue(null);
			fsourceSelectedDefaultValue.setValidator(null);
		}

		
		// The target side follows the same steps as the source side, using the target reference
		// and its own list and edit box.
		if (who != null) {
			ftargetIPduTriggering.setValue(IdentifiableUtil30.getNameAndPath(who.getTargetIPdu().getTargetIPdu()));
			ftargetIPduTriggeringHref.setTarget(who.getTargetIPdu().getTargetIPdu());

			ftargetDefaultValueElements.setValue(who.getTargetIPdu().getDefaultValue().getDefaultValueElements());
		}
		if (ftargetDefaultValueElements.getSelection()!=null) {
			ftargetSelectedDefaultValue.setEnabled(true);
			ftargetSelectedDefaultValue.setIntegerValue(ftargetDefaultValueElements.getSelection().getElementByteValue());
			ftargetSelectedDefaultValue.setValidator(integerValidator);
		} else {
			ftargetSelectedDefaultValue.setEnabled(false);
			ftargetSelectedDefaultValue.setIntegerValue(null);
			ftargetSelectedDefaultValue.setValidator(null);
		}
	}

	protected boolean updateModelOverview(IField field) {
		if (field==fsourceDefaultValueElements) {
			// A new list selection only reloads the fields, so the edit box becomes enabled and
			// shows the chosen byte, and then it takes focus. Returning false reports that the
			// model itself was not changed.
			doRefreshFields();
			fsourceSelectedDefaultValue.setActive();
			return false;
		} else if (field==fsourceSelectedDefaultValue) {
			// The edited value is stored on the list's selected element, the only case in which
			// refresh enables this box. Returning true marks the field as handled.
			fsourceDefaultValueElements.getSelection().setElementByteValue(fsourceSelectedDefaultValue.getIntegerValue());
			return true;
		} else if (field==ftargetDefaultValueElements) {
			// Same handling as the source list, applied to the target list and its edit box.
			doRefreshFields();
			ftargetSelectedDefaultValue.setActive();
			return false;
		} else if (field==ftargetSelectedDefaultValue) {
			ftargetDefaultValueElements.getSelection().setElementByteValue(ftargetSelectedDefaultValue.getIntegerValue());
			return true;
		}

		return false;
	}
}
