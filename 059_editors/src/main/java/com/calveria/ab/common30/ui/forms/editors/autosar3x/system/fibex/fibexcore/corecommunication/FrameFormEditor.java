/*
 * Edits a Frame's byte length and its list of PDU-to-frame mappings on the overview page.
 * addOverviewSections creates both fields and their sections. refreshFieldsOverview copies the
 * frame's values into the fields. updateModelOverview writes a changed field back, matching it by
 * identity against the two field instances. updateModel offers each field to the base editor
 * first, so only fields the base editor declines reach the overview handler.
 */
package com.calveria.ab.common30.ui.forms.editors.autosar3x.system.fibex.fibexcore.corecommunication;

import autosar3x.system.fibex.fibexcore.corecommunication.Frame;
import autosar3x.system.fibex.fibexcore.corecommunication.PduToFrameMapping;

import com.calveria.ab.common.ui.dialogs.fields.ListFieldStandardActions;
import com.calveria.ab.common30.ui.extendedapi.system.PduToFrameMapping_ExtendedApi;
import com.calveria.ab.common30.ui.forms.editors.autosar30.genericstructure.infrastructure.IdentifiableFormEditor;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.ListField;
import com.calveria.eclipse.dialogs.SectionField;
import com.calveria.eclipse.dialogs.TextWithRadixChooserField;
import com.calveria.eclipse.dialogs.forms.editors.FormEditorPage;

import java.util.List;

import org.eclipse.ui.PartInitException;

public class FrameFormEditor extends IdentifiableFormEditor<Frame> {

	ListField<PduToFrameMapping> pduToFrameMapping;
	protected TextWithRadixChooserField length;

	/**
	 * This empty override adds no pages and does not call the base implementation.
	 */
	@Override
	protected void addMorePages() throws PartInitException {
	}


	@Override
	protected void refreshFields(FormEditorPage formEditorPage) {
		super.refreshFields(formEditorPage);
		String pageId= formEditorPage.getId();

		if ("overviewPage".equals(pageId)) {
			refreshFieldsOverview();
		}

		if ("advancedPage".equals(pageId)) {
			// the advanced page has no fields of its own to refresh
		}

	}

	@Override
	protected boolean updateModel(IField field) {

		if (super.updateModel(field)) {
			return true;
		}
		else if (updateModelOverview(field)) {
			return true;
		}

		return false;

	}


	@Override
	protected void addOverviewSections() {

		super.addOverviewSections();

			length = new TextWithRadixChooserField("Length (byte)");
			SectionField commonSetting = new SectionField("Common Setting", new IField[] {length});
			installAutosarDocumentation(length , Frame.class , "frameLength");
	    	commonSetting.setExpanded(true);
			addOverviewSectionInCol2(commonSetting);

			// Each mapping is labelled by its PDU's short name; a mapping without a resolved PDU
			// gets an empty label.
			pduToFrameMapping = new ListField<PduToFrameMapping>("") {
			    @Override
                public String getText(PduToFrameMapping element) {
                    String label= element.getPdu() == null ? "" : element.getPdu().getShortName();
			        return label;
			     }
			};

			// Six rows are visible, and several mappings can be selected at once.
			pduToFrameMapping.setNumLines(6);
			pduToFrameMapping.setMultiple(true);
			pduToFrameMapping.setActionExecuter(this);
			ListFieldStandardActions<PduToFrameMapping> listFieldStandardActions = new ListFieldStandardActions<PduToFrameMapping>(pduToFrameMapping) {

                public String getAddActionLabel() {
                    return "New Mapping ...";
                }

                // The add action uses this to create new mappings for this frame in the frame's
                // own package through the extended API. It returns null when the editor has no
                // subject yet.
                public List<PduToFrameMapping> addElements(){
                    Frame frame = FrameFormEditor.this.getSubject();
                    if (frame != null) {
                        return PduToFrameMapping_ExtendedApi.createSeveralPduToFrameMappings(frame, frame.getARPackage(), FrameFormEditor.this.dialogUtil);
                    }
                    return null;
                }
            };
			// The order set with the up/down buttons is kept, because updateModelOverview copies
			// the list into the frame in the same order.
			listFieldStandardActions.addAddButton().addUpDownButtons()
			.addRemoveButton().addDoubleClickAction();


			SectionField pduToFrameMappings = new SectionField("Pdu To Frame Mappings", new IField[] {pduToFrameMapping});
			pduToFrameMappings.setExpanded(true);
			pduToFrameMappings.setDescription(this.getAutosarDocumentation(Frame.class, "pduToFrameMappings"));
			addOverviewSectionInCol2(pduToFrameMappings);


	}

	@Override
	protected void refreshFieldsOverview() {

		Frame frame= getSubject();
		// With no subject the fields keep their previous contents and no null frame is
		// dereferenced.
		if (frame != null) {
			// A frame without a length passes null to the field rather than a number.
			length.setIntegerValue(frame.getFrameLength() == null ? null : frame.getFrameLength());
			pduToFrameMapping.setValue(frame.getPduToFrameMappings());
		}

	}


	@Override
	protected boolean updateModelOverview(IField field) {

		Frame frame= getSubject();

		if (frame != null) {
			// Fields are compared by reference, so only the exact instances built in
			// addOverviewSections are recognised. Any other field falls through to false.
			if (field == length) {
					frame.setFrameLength(length.getIntegerValue());
					return true;
			}

			else if (field == pduToFrameMapping) {
				// This replaces the contents in place, so the frame keeps its own list object. For
				// example, if the field holds [B, A] after a move, the frame's mappings become
				// exactly [B, A].
				frame.getPduToFrameMappings().clear();
				frame.getPduToFrameMappings().addAll(pduToFrameMapping.getValue());
				return true;
			}
		}


		// This is also reached when there is no subject, so an edit made while no frame is loaded
		// is reported as not handled.
		return false;

	}

}
