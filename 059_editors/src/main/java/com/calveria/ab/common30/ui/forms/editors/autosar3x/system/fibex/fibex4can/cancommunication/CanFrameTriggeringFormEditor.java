/*
 * Builds the overview page of a form editor for a CAN frame triggering and keeps its fields in
 * step with the model object from getSubject(). addOverviewSections creates the fields and
 * sections once. refreshFieldsOverview copies model values into them. updateModelOverview writes
 * an edited field back and is reached through updateModel after the superclass declines it. The
 * receiver and transmitter lists both write into the subject's single getFramePorts() list, and
 * updatePorts rebuilds that list from both fields after a reorder. The length field edits the
 * referenced Frame rather than the triggering itself.
 */
package com.calveria.ab.common30.ui.forms.editors.autosar3x.system.fibex.fibex4can.cancommunication;

import autosar3x.system.fibex.fibex4can.cancommunication.CanAdressingModeType;
import autosar3x.system.fibex.fibex4can.cancommunication.CanFrameTriggering;
import autosar3x.system.fibex.fibexcore.corecommunication.Frame;
import autosar3x.system.fibex.fibexcore.corecommunication.FramePort;
import autosar3x.system.fibex.fibexcore.corecommunication.FrameTriggering;
import autosar3x.system.fibex.fibexcore.corecommunication.IPdu;
import autosar3x.system.fibex.fibexcore.corecommunication.IPduTriggering;
import autosar3x.system.fibex.fibexcore.corecommunication.PduToFrameMapping;
import autosar3x.system.fibex.fibexcore.corecommunication.communicationDirectionType;

import com.calveria.ab.common.ui.dialogs.fields.HyperlinkToEditorLabel;
import com.calveria.ab.common.ui.dialogs.fields.ListFieldStandardActions;
import com.calveria.ab.common30.print.PrintService;
import com.calveria.ab.common30.ui.extendedapi.system.FrameTriggering_ExtendedApi;
import com.calveria.ab.common30.ui.extendedapi.system.IPduTriggering_ExtendedApi;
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * Editor whose widget fields stay null until addOverviewSections builds them, so refresh and
 * update must run after that.
 */
public class CanFrameTriggeringFormEditor extends IdentifiableFormEditor<CanFrameTriggering>{
	
	/**
	 * Choice of the Frame this triggering refers to; its label links to the chosen frame's editor.
	 */
	private ChoiceField<Frame> frame;
	HyperlinkToEditorLabel frameLabel;
	HyperlinkToEditorLabel physicalChannelLabel;
	/**
	 * Shows the physical channel's reference name and cannot be edited; updateModelOverview has no
	 * branch for it.
	 */
	private TextField physicalChannel;

	/**
	 * Edits frameLength on the referenced Frame, so the value is shared by every triggering of
	 * that frame.
	 */
	private TextWithRadixChooserField length;
	
	private ChoiceField<CanAdressingModeType> canAddressingMode;
	
	private TextWithRadixChooserField identifier;

	ListField<IPduTriggering> iPduTriggerings;
	
	/**
	 * Receiver (IN) and transmitter (OUT) views over the one framePorts list of the subject.
	 */
	ListField<FramePort> fFramePortsIn;
	ListField<FramePort> fFramePortsOut;
	
	
	/**
	 * Only the page with id "overviewPage" gets its fields refilled here; other pages get only the
	 * superclass refresh.
	 */
	@Override
	protected void refreshFields(FormEditorPage page) {
		super.refreshFields(page);
		if ("overviewPage".equals(page.getId())) {
			refreshFieldsOverview();
		}
	}
	
	
	/**
	 * Returns true once some handler has consumed the field, trying the superclass first and the
	 * overview handler second.
	 */
	protected boolean updateModel(IField field) {
		if (super.updateModel(field))
			return true;
		if (updateModelOverview(field))
			return true;
		return false;
	}

	@Override
	protected void addOverviewSections() {
		super.addOverviewSections();
		CanFrameTriggering subject = getSubject();
		// Frame choices are collected once, at build time, and refreshFieldsOverview does not
		// reload them.
		List<Frame> allFrames = ARPackageUtil.getAllIdentifiablesSorted(subject, Frame.class);
		frame = new ChoiceField<Frame>("Frame",null ,allFrames) {
			public String getText(Frame element) {
				return element.getShortName();
			}
		};
		frameLabel = addHyperlinkToEditorLabel(frame);
		installAutosarDocumentation(frame, FrameTriggering.class ,"frame");
		
		physicalChannel = new TextField("Physical Channel");
		physicalChannelLabel = addHyperlinkToEditorLabel(physicalChannel);
		// The link target is set only here, so it keeps the channel the subject had when the page
		// was built.
		if (subject!=null) {
			physicalChannelLabel.setTarget(subject.getPhysicalChannel());
		}
		physicalChannel.setReadOnly(true);
		installAutosarDocumentation(physicalChannel, FrameTriggering.class ,"physicalChannel");

		SectionField frameReference = new SectionField("References", new IField[] {frame, physicalChannel});
		
		addOverviewSectionInCol1(frameReference);
		length = new TextWithRadixChooserField("Length");
		installAutosarDocumentation(length, Frame.class,"frameLength");
		SectionField frameSetting = new SectionField("Frame Setting", new IField[] {length});
		addOverviewSectionInCol2(frameSetting);
		
		canAddressingMode = new ChoiceField<CanAdressingModeType>("Can Addressing Mode",null,CanAdressingModeType.VALUES);
		installAutosarDocumentation(canAddressingMode, CanFrameTriggering.class,"canAddressingMode");
		identifier = new TextWithRadixChooserField("Identifier");
		installAutosarDocumentation(identifier, CanFrameTriggering.class,"identifier");
		SectionField commonSetting = new SectionField("Frame Triggering Setting", new IField[] {canAddressingMode, identifier});
		addOverviewSectionInCol2(commonSetting);

		
		// Each row shows the short name of the IPdu that the triggering carries.
		iPduTriggerings = new ListField<IPduTriggering>("") {
			public String getText(IPduTriggering element) {
				return element.getIPdu().getShortName();
			}
		};
		iPduTriggerings.setActionExecuter(this);
		iPduTriggerings.setNumLines(6);
		// IPdus mapped into the triggered frame, offered when creating a new IPdu triggering
		final List<IPdu> ipdus = new ArrayList<IPdu>();
		// Filled once from the current frame's PduToFrameMappings, skipping PDUs that are not
		// IPdus. newElement below captures this list, so a frame change made afterwards does not
		// alter it.
		if (subject!=null && subject.getFrame()!=null) {
			for (PduToFrameMapping pdutofrm : subject.getFrame().getPduToFrameMappings()) {
				if (pdutofrm.getPdu() instanceof IPdu) {
					ipdus.add((IPdu)pdutofrm.getPdu());
				}
			}
		}
		new ListFieldStandardActions<IPduTriggering>(iPduTriggerings){
			// Creates the triggering on the subject's physical channel, offering the collected
			// IPdus and the frame triggering's default IPdu ports, and returns null with no
			// subject.
			public IPduTriggering newElement() {
				CanFrameTriggering subject = getSubject();
				if (subject!=null) {
					return IPduTriggering_ExtendedApi.createIPduTriggering(subject.getPhysicalChannel(), ipdus,FrameTriggering_ExtendedApi.getDefaultIPduPorts((FrameTriggering)getSubject()),dialogUtil);
				}
				return null;
			}
		}.addNewButton().addRemoveButton().addDoubleClickAction();
		SectionField mapping = new SectionField("Mapping", new IField[] {iPduTriggerings});
		addOverviewSectionInCol2(mapping);
		
		fFramePortsIn = new ListField<FramePort>("Receivers"){
			public String getText(FramePort element) {
				return PrintService.instance.print(element);
			}
		};
		fFramePortsIn.setActionExecuter(this);
		fFramePortsIn.setNumLines(6);
		fFramePortsIn.setMultiple(true);
		new ListFieldStandardActions<FramePort>(fFramePortsIn){

			@Override
			public List<FramePort> addElements() {
				CanFrameTriggering subject = getSubject();
				if (subject!=null) {
					List<FramePort> framePorts = FrameTriggering_ExtendedApi.getCandidateFramePorts(subject.getPhysicalChannel(), communicationDirectionType.IN);
					framePorts.removeAll(list.getValue());
					List<FramePort> result = dialogUtil.inputfrommlist(framePorts, "Insert Frame Ports receivers");
					getSubject().getFramePorts().addAll(result);
					FrameTriggering_ExtendedApi.propagatePortAdd(subject, result, communicationDirectionType.IN);
					refreshTree();
					return result;
				}
				return Collections.emptyList();
			}

			@Override
			public boolean canAdd() {
				CanFrameTriggering subject = getSubject();
				if (subject!=null) {
					List<FramePort> framePorts = FrameTriggering_ExtendedApi.getCandidateFramePorts(subject.getPhysicalChannel(), communicationDirectionType.IN);
					framePorts.removeAll(FrameTriggering_ExtendedApi.getFramePortReceivers(subject));
					return !framePorts.isEmpty();
				}
				return false;
			}

			@Override
			public void execRemove() {
				getSubject().getFramePorts().removeAll(list.getSelections());
				FrameTriggering_ExtendedApi.propagatePortRemove((FrameTriggering)getSubject(),list.getSelections(), communicationDirectionType.IN);
				refreshTree();
			}
			
			@Override
			public void execMove(int direction) {
				super.execMove(direction);
				updatePorts(list);
			}
			
		}.addAddButton().addRemoveButton().addUpDownButtons().addDoubleClickAction();
		
		fFramePortsOut = new ListField<FramePort>("Transmitters"){
			public String getText(FramePort element) {
				return PrintService.instance.print(element);
			}
		};
		fFramePortsOut.setActionExecuter(this);
		fFramePortsOut.setNumLines(6);
		fFramePortsOut.setMultiple(true);
		new ListFieldStandardActions<FramePort>(fFramePortsOut){

			@Override
			public List<FramePort> addElements() {
				CanFrameTriggering subject = getSubject();
				if (subject!=null) {
					List<FramePort> framePorts = FrameTriggering_ExtendedApi.getCandidateFramePorts(subject.getPhysicalChannel(), communicationDirectionType.OUT);
					framePorts.removeAll(list.getValue());
					List<FramePort> result = dialogUtil.inputfrommlist(framePorts, "Insert Frame Ports Transmitters");
					getSubject().getFramePorts().addAll(result);
					FrameTriggering_ExtendedApi.propagatePortAdd(subject, result, communicationDirectionType.OUT);
					refreshTree();
					return result;
				}
				return Collections.emptyList();
			}

			@Override
			public boolean canAdd() {
				CanFrameTriggering subject = getSubject();
				if (subject!=null) {
					List<FramePort> framePorts = FrameTriggering_ExtendedApi.getCandidateFramePorts(subject.getPhysicalChannel(), communicationDirectionType.OUT);
					framePorts.removeAll(FrameTriggering_ExtendedApi.getFramePortTransmitters(subject));
					return !framePorts.isEmpty();
				}
				return false;
			}

			@Override
			public void execRemove() {
				getSubject().getFramePorts().removeAll(list.getSelections());
				FrameTriggering_ExtendedApi.propagatePortRemove((FrameTriggering)getSubject(),list.getSelections(), communicationDirectionType.OUT);
				refreshTree();
			}
			
			@Override
			public void execMove(int direction) {
				super.execMove(direction);
				updatePorts(list);
			}
			
		}.addAddButton().addRemoveButton().addUpDownButtons().addDoubleClickAction();
		
		SectionField portsSection = new SectionField("Frame Ports", new IField[] {fFramePortsIn, fFramePortsOut});
		addOverviewSectionInCol2(portsSection);
	}


	@Override
	protected void refreshFieldsOverview() {
		CanFrameTriggering subject = getSubject();
		if (subject!=null) {
			frame.setValue(subject.getFrame());
			frameLabel.setTarget(subject.getFrame());
			physicalChannel.setValue(IdentifiableUtil30.getRefName(subject.getPhysicalChannel()));
			// Length is disabled when there is no frame, because its value lives on the frame.
			length.setEnabled(subject.getFrame()!=null);
			// A missing frame or a missing frameLength both clear the field to null.
			length.setIntegerValue(subject.getFrame()!=null && subject.getFrame().getFrameLength()!=null ? subject.getFrame().getFrameLength() : null);
			canAddressingMode.setValue(subject.getCanAddressingMode()==null ? null : subject.getCanAddressingMode());
			identifier.setIntegerValue(subject.getIdentifier()==null ? null : subject.getIdentifier());
			// The list is reloaded from the model, so a triggering made by New appears after the
			// next refresh.
			iPduTriggerings.setValue(FrameTriggering_ExtendedApi.getIPduTriggerings(subject));
			
			fFramePortsIn.setValue(FrameTriggering_ExtendedApi.getFramePortReceivers(subject));
			fFramePortsOut.setValue(FrameTriggering_ExtendedApi.getFramePortTransmitters(subject));
		}
	}

	@Override
	protected boolean updateModelOverview(IField field) {
		if (field==frame) {
			CanFrameTriggering subject = getSubject();
			if (subject!=null) {
				subject.setFrame(frame.getValue());
			}
			return true;
		}
		if (field==length) {
			CanFrameTriggering subject = getSubject();
			// An edited length is dropped when no frame is referenced, and the disabled field
			// normally prevents it.
			if (subject!=null && subject.getFrame()!=null) {
				subject.getFrame().setFrameLength(length.getIntegerValue());
			}
			return true;
		}
		if (field==canAddressingMode) {
			CanFrameTriggering subject = getSubject();
			if (subject!=null) {
				subject.setCanAddressingMode(canAddressingMode.getValue());
			}
			return true;
		}
		if (field==identifier) {
			CanFrameTriggering subject = getSubject();
			if (subject!=null) {
				subject.setIdentifier(identifier.getIntegerValue());
			}
			return true;
		}
		// The model is changed here only by deletion. Example: the model has A, B and C, and the
		// field holds A and C, so B is deleted.
		if (field==iPduTriggerings) {
			CanFrameTriggering subject = getSubject();
			if (subject!=null) {
				for (IPduTriggering ipt : FrameTriggering_ExtendedApi.getIPduTriggerings(subject)) {
					if (!iPduTriggerings.getValue().contains(ipt)) {
						// EcoreUtil.delete removes the triggering from its container and drops
						// references to it.
						EcoreUtil.delete(ipt);
					}
				}
				return true;
			}
			return true;
		}
		
		return false;
	}
	
	/**
	 * Clears framePorts and refills it with receivers, then transmitters. Example: receivers [R1,
	 * R2] and transmitters [T1] give [R1, R2, T1]. A port listed in neither field is lost.
	 */
	protected void updatePorts(ListField<FramePort> fports) {
		getSubject().getFramePorts().clear();
		getSubject().getFramePorts().addAll(fFramePortsIn.getValue());
		getSubject().getFramePorts().addAll(fFramePortsOut.getValue());
	}
}
