/*
 * Edits a mapping that places a PDU in a frame, and also edits the mapped PDU itself. The overview
 * page has three kinds of section. The first lets the user pick the PDU, limited to PDUs not yet
 * mapped in the same frame, and shows the frame as read-only. The second holds fields that write
 * straight into the PDU. The third holds the placement attributes of the mapping. When the PDU is
 * a SignalIPdu, timing and transmission-mode pages are inserted, and they read and write that
 * PDU's timing specification. refreshFields and updateModel dispatch by page id to the overview
 * code and to those helper pages, and a flag tracks whether the extra pages are currently present.
 */
package com.calveria.ab.common30.ui.forms.editors.autosar3x.system.fibex.fibexcore.corecommunication;

import autosar3x.genericstructure.commonpatterns.enumerations.ByteOrderEnum;
import autosar3x.system.fibex.fibexcore.corecommunication.IPdu;
import autosar3x.system.fibex.fibexcore.corecommunication.IPduTiming;
import autosar3x.system.fibex.fibexcore.corecommunication.ISignalToIPduMapping;
import autosar3x.system.fibex.fibexcore.corecommunication.Pdu;
import autosar3x.system.fibex.fibexcore.corecommunication.PduToFrameMapping;
import autosar3x.system.fibex.fibexcore.corecommunication.SignalIPdu;
import autosar3x.util.Autosar3xPackage;

import com.calveria.ab.common.ui.dialogs.fields.HyperlinkToEditorLabel;
import com.calveria.ab.common.ui.dialogs.fields.ListFieldStandardActions;
import com.calveria.ab.common.ui.docview.HelpManager;
import com.calveria.ab.common30.ui.extendedapi.system.ISignalToIPduMapping_ExtendedApi;
import com.calveria.ab.common30.ui.forms.editors.autosar30.genericstructure.infrastructure.IdentifiableFormEditor;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.ListField;
import com.calveria.eclipse.dialogs.SectionField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.TextWithRadixChooserField;
import com.calveria.eclipse.dialogs.forms.editors.FormEditorPage;

import java.util.List;

import org.eclipse.ui.PartInitException;

public class PduToFrameMappingFormEditor extends IdentifiableFormEditor<PduToFrameMapping> {

	/**
	 * Helper that builds and syncs the timing page fields; it is null until
	 * createSignalIPduTimingAndTransmissionModePages runs, so callers guard with an instanceof
	 * SignalIPdu check first.
	 */
	protected IPduTimingFormEditorTimingPage<PduToFrameMapping> timingPage;
	protected IPduTimingFormEditorTransmissionModePage<PduToFrameMapping> transmissionModePage;
	
    /**
     * PduToFrameMappings don't have a short name, its Pdu has
     */
	public Pdu getPdu() {
    	PduToFrameMapping pduToFrmMapping = getSubject();
    	// Returns null when the editor has no subject yet, so callers must handle a null PDU.
    	return pduToFrmMapping!=null ? pduToFrmMapping.getPdu() : null;
	}
	
	/**
	 * Includes the short name of the PDU
	 */
	@Override
	protected String getHeaderElementText() {
		if(getPdu()==null) return ""; // getPdu() may return null
		// Example: a mapping whose PDU is named MyPdu gets the base header text followed by " on
		// MyPdu".
		return super.getHeaderElementText() + " on " + getPdu().getShortName();
	}

	
	/**
	 * The page wrappers are kept so their current indices can be looked up when the pages are
	 * removed again.
	 */
	protected FormEditorPage timingFormEditorPage = null;
	protected FormEditorPage transmissionModeFormEditorPage = null;
	/**
	 * True while the timing and transmission-mode pages are in the editor; it stops
	 * addOrRemovePages from adding them twice or removing pages that were never added.
	 */
	protected boolean hasSignalIPduTimingAndTransmissionModePages = false;

	/**
	 * If the {@link PduToFrameMapping#getPdu()} is a {@link SignalIPdu}, add
	 * editors for the superclass, IPdu
	 */
	@Override
	protected void addMorePages() throws PartInitException {
		// This runs only while pages are first built; a later change of PDU type is handled by
		// addOrRemovePages.
		if (getPdu() instanceof SignalIPdu)
			addSignalIPduTimingAndTransmissionModePages();
	}

	private void createSignalIPduTimingAndTransmissionModePages() {
		// The page subject is the timing specification of the mapped SignalIPdu, not the mapping
		// itself; the cast holds only while the current PDU is a SignalIPdu.
		timingPage = new IPduTimingFormEditorTimingPage<PduToFrameMapping>(this) {
			@Override
			public IPduTiming getPageSubject() {
				return ((SignalIPdu) PduToFrameMappingFormEditor.this.getPdu()).getIPduTimingSpecification();
			}

			@Override
			public void setPageSubject(IPduTiming newSubject) {
				((SignalIPdu) PduToFrameMappingFormEditor.this.getPdu()).setIPduTimingSpecification(newSubject);
			}
		};
		// The id "timing" is the key refreshFields matches to route refreshes to timingPage.
		timingFormEditorPage = new FormEditorPage(this, "timing",
				timingPage.createPageFields());

		// Transmission mode page
		transmissionModePage = new IPduTimingFormEditorTransmissionModePage<PduToFrameMapping>(
				this) {
			@Override
			public IPduTiming getPageSubject() {
				return ((SignalIPdu) PduToFrameMappingFormEditor.this.getPdu()).getIPduTimingSpecification();
			}

			@Override
			public void setPageSubject(IPduTiming newSubject) {
				((SignalIPdu) PduToFrameMappingFormEditor.this.getPdu()).setIPduTimingSpecification(newSubject);
			}

			// The transmission-mode page also needs the signal mappings of the same PDU.
			@Override
			protected List<ISignalToIPduMapping> getSignalToPduMappings() {
				return ((SignalIPdu) PduToFrameMappingFormEditor.this.getPdu()).getSignalToPduMappings();
			}
		};
		transmissionModeFormEditorPage = new FormEditorPage(this,
				"transmissionMode", transmissionModePage.createPageFields());
	}

	private void removeSignalIPduTimingAndTransmissionModePages() {
		// Each index is read just before its own removal, so the second lookup sees the page list
		// as it is after the first removal.
		removePage(timingFormEditorPage.getIndex());
		removePage(transmissionModeFormEditorPage.getIndex());
		hasSignalIPduTimingAndTransmissionModePages = false;
	}

	private void addSignalIPduTimingAndTransmissionModePages()
			throws PartInitException {
		createSignalIPduTimingAndTransmissionModePages();
		// The two pages go directly after the page at index 0, in the order timing, then
		// transmission mode.
		addPage(1, timingFormEditorPage);
		addPage(2, transmissionModeFormEditorPage);
		hasSignalIPduTimingAndTransmissionModePages = true;
	}

	/**
	 * Adds or removes the timing and transmission mode pages depending on
	 * the current pdu
	 */
	protected void addOrRemovePages() {
		if (getPdu() instanceof SignalIPdu) {
			if (!hasSignalIPduTimingAndTransmissionModePages) {
				try {
					addSignalIPduTimingAndTransmissionModePages();
				} catch (PartInitException e) {
					// ignore here
				}
			}
		} else {
			if (hasSignalIPduTimingAndTransmissionModePages) {
				removeSignalIPduTimingAndTransmissionModePages();
			}
		}
	}

	@Override
	protected void refreshFields(FormEditorPage page) {
		super.refreshFields(page);
		if ("overviewPage".equals(page.getId()))
			refreshFieldsOverview();
		// The helper pages are refreshed only for a SignalIPdu, because their subject getters cast
		// the PDU to SignalIPdu and the helpers are null if they were never created.
		if (getPdu() instanceof SignalIPdu) {
			if ("timing".equals(page.getId()))
				timingPage.refreshFields();
			if ("transmissionMode".equals(page.getId()))
				transmissionModePage.refreshFields();
		}
		if ("advancedPage".equals(page.getId()))
			; // none
	}

	@Override
	protected boolean updateModel(IField field) {
		// Handlers are tried in order: base class, overview, timing page, transmission-mode page.
		// The first one that claims the field stops the chain, and false means none did.
		if(super.updateModel(field))
			return true;
		if (updateModelOverview(field))
			return true;
		if (getPdu() instanceof SignalIPdu) {
			if(timingPage.updateModel(field))
				return true;
			if(transmissionModePage.updateModel(field))
				return true;
		}
		return false;
	}

	@Override
	protected void addOverviewSections() {
		super.addOverviewSections();
		// ======================
		// References to other elements
		// ----------------------
		PduToFrameMapping modelElt = getSubject();
		if (modelElt != null) {
			// Collects every Pdu sorted, then drops those already mapped in this frame, including
			// the current one. The current one is appended again so it stays selectable. Example:
			// the model has A, B and C, the frame maps A and B, and this mapping holds B, so the
			// list becomes C, B.
			List<Pdu> allFrames = ARPackageUtil.getAllIdentifiablesSorted(modelElt,
					Pdu.class);
			for (PduToFrameMapping pduToFrameMapping : modelElt.getFrame()
					.getPduToFrameMappings())
				allFrames.remove(pduToFrameMapping.getPdu());
			if (getPdu() != null)
				allFrames.add(getPdu());
			ipdus = new ChoiceField<Pdu>("Pdu", null, allFrames) {

				@Override
				public String getText(Pdu element) {
					return element.getShortName();
				}
			};
		}

		// The label links to the editor of the selected PDU; refreshFieldsOverview retargets it
		// each time.
		iPdusLabel = addHyperlinkToEditorLabel(ipdus);
		installAutosarDocumentation(ipdus, PduToFrameMapping.class, "pdu");

		frame = new TextField("Frame");
		frameLabel = addHyperlinkToEditorLabel(frame);
		// The frame link target is set once here and is not updated on refresh.
		if (modelElt != null)
			frameLabel.setTarget(modelElt.getFrame());
		frame.setReadOnly(true);

		SectionField iPduReference = new SectionField("References", new IField[] {
				ipdus, frame });
		addOverviewSectionInCol1(iPduReference);
		// ----------------------
		// Common Setting
		// ======================
		unusedBitPattern = new TextWithRadixChooserField("Unused Bit Pattern");
		installAutosarDocumentation(unusedBitPattern, IPdu.class, "unusedBitPattern");
		length = new TextWithRadixChooserField("Length");
		installAutosarDocumentation(length, IPdu.class, "length");
		
		SectionField commonSetting = new SectionField("Common Setting",
				new IField[] { unusedBitPattern, length });
		commonSetting.setExpanded(true);
		addOverviewSectionInCol2(commonSetting);

		// ======================
		// Mapping
		// ======================
		signalsToIPduMapping = new ListField<ISignalToIPduMapping>("") {

			@Override
			public String getText(ISignalToIPduMapping element) {
				// Shows "?" when the mapping has no signal or the signal has no system signal, so
				// the short-name lookup below never dereferences null.
				if (element.getSignal() == null || element.getSignal().getSystemSignal() == null) return "?";
				return element.getSignal().getSystemSignal().getShortName();
			}
		};
		signalsToIPduMapping.setNumLines(6);
		signalsToIPduMapping.setActionExecuter(this); // Make it manage contextual menu
		new ListFieldStandardActions<ISignalToIPduMapping>(
				signalsToIPduMapping) {
			@Override
			public ISignalToIPduMapping newElement() { return ISignalToIPduMapping_ExtendedApi.createISignalToIPduMapping((SignalIPdu) PduToFrameMappingFormEditor.this.getPdu(), PduToFrameMappingFormEditor.this.dialogUtil); }
		}.addNewButton().addUpDownButtons().addRemoveButton().addDoubleClickAction();

		SectionField mapping = new SectionField("Mapping",
				new IField[] { signalsToIPduMapping });
		mapping.setExpanded(true);
		mapping.setDescription(HelpManager.getClassHelp(Autosar3xPackage.eINSTANCE.getEClass(ISignalToIPduMapping.class)));
		addOverviewSectionInCol2(mapping);

		// ======================
		// Pdu To Frame Setting
		// ======================
		packingByteOrder = new ChoiceField("Packing Byte Order");
		installAutosarDocumentation(packingByteOrder, PduToFrameMapping.class, "packingByteOrder");
		startPosition = new TextWithRadixChooserField("Start Position");
		installAutosarDocumentation(startPosition, PduToFrameMapping.class, "startPosition");
		updateIndicationBitPosition = new TextWithRadixChooserField("Update Indication Bit Position");
		// Marked optional so the field may be left empty, which writes a null position into the
		// mapping.
		updateIndicationBitPosition.setOptional(true);
		installAutosarDocumentation(updateIndicationBitPosition, PduToFrameMapping.class, "updateIndicationBitPosition");

		SectionField pduToFrameSetting = new SectionField("Pdu To Frame Setting",
				new IField[] { packingByteOrder, startPosition,
						updateIndicationBitPosition });
		addOverviewSectionInCol2(pduToFrameSetting);
	}

	protected ChoiceField<Pdu> ipdus;
	HyperlinkToEditorLabel iPdusLabel;
	protected TextField frame;
	protected TextWithRadixChooserField unusedBitPattern, length, startPosition,
			updateIndicationBitPosition;
	protected HyperlinkToEditorLabel frameLabel;
	protected ListField<ISignalToIPduMapping> signalsToIPduMapping;
	protected ChoiceField<ByteOrderEnum> packingByteOrder;

	@Override
	protected void refreshFieldsOverview() {
		ipdus.setValue(getPdu());
		iPdusLabel.setTarget(getPdu());
		PduToFrameMapping pduToFrmMap = getSubject();
		if (pduToFrmMap != null)
			frame.setValue(IdentifiableUtil30.getRefName(pduToFrmMap.getFrame()));

		// For a non-IPdu the fields are cleared and disabled, so values from a previously selected
		// PDU do not stay on screen or stay editable.
		if (getPdu() instanceof IPdu) {
			IPdu iPdu = (IPdu) getPdu();
			unusedBitPattern.setEnabled(true);
			unusedBitPattern.setIntegerValue(iPdu.getUnusedBitPattern());
			length.setEnabled(true);
			length.setIntegerValue(iPdu.getLength());
		} else {
			unusedBitPattern.setIntegerValue(null);
			unusedBitPattern.setEnabled(false);
			length.setIntegerValue(null);
			length.setEnabled(false);
		}
		if (getPdu() instanceof SignalIPdu) {
			signalsToIPduMapping.setEnabled(true);
			signalsToIPduMapping.setValue(((SignalIPdu) getPdu()).getSignalToPduMappings());
		} else {
			signalsToIPduMapping.setValue(null);
			signalsToIPduMapping.setEnabled(false);
		}
		packingByteOrder.setValue(pduToFrmMap.getPackingByteOrder());
		startPosition.setIntegerValue(pduToFrmMap.getStartPosition());
		updateIndicationBitPosition.setIntegerValue(pduToFrmMap
				.getUpdateIndicationBitPosition());
	}

	@Override
	protected boolean updateModelOverview(IField rFieldForWhichValueHasBeenSet) {
		PduToFrameMapping pduToFrmMap = getSubject();
		// Picking a PDU only changes the reference; the set of pages is not adjusted here.
		if (pduToFrmMap != null && rFieldForWhichValueHasBeenSet == ipdus) {
			pduToFrmMap.setPdu(ipdus.getValue());
			return true;
		}
		if (rFieldForWhichValueHasBeenSet == unusedBitPattern) {
			((IPdu) getPdu()).setUnusedBitPattern(unusedBitPattern.getIntegerValue());
			return true;
		}
		if (rFieldForWhichValueHasBeenSet == length) {
			((IPdu) getPdu()).setLength(length.getIntegerValue());
			return true;
		}
		// The PDU's list is replaced as a whole with the field's contents, so the order from the
		// up and down buttons is carried into the model.
		if (rFieldForWhichValueHasBeenSet == signalsToIPduMapping) {
			((SignalIPdu) getPdu()).getSignalToPduMappings().clear();
			((SignalIPdu) getPdu()).getSignalToPduMappings().addAll(signalsToIPduMapping.getValue());
			return true;
		}
		if (rFieldForWhichValueHasBeenSet == packingByteOrder) {
			pduToFrmMap.setPackingByteOrder(packingByteOrder.getValue());
			return true;
		}
		if (rFieldForWhichValueHasBeenSet == startPosition) {
			pduToFrmMap.setStartPosition(startPosition.getIntegerValue());
			return true;
		}
		if (rFieldForWhichValueHasBeenSet == updateIndicationBitPosition) {
			pduToFrmMap.setUpdateIndicationBitPosition(updateIndicationBitPosition.getIntegerValue());
			return true;
		}
		// False lets updateModel hand the field on to the timing and transmission-mode pages.
		return false;
	}

}
