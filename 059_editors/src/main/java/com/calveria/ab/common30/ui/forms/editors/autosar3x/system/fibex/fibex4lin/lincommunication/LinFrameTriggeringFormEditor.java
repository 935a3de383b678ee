/*
 * Form editor for a LIN frame triggering: its overview page shows the triggered frame and its
 * physical channel, the frame length, the checksum type and identifier, the IPdu triggerings, and
 * the receiver and transmitter frame ports. addOverviewSections builds each field once.
 * refreshFieldsOverview copies the subject's values into the fields, and updateModelOverview
 * writes an edited field back, returning true only for fields it owns so that updateModel can
 * chain after the base class. Receivers and transmitters are kept together in the subject's single
 * frame port list, and updatePorts rebuilds that list from both fields after a reorder.
 */
package com.calveria.ab.common30.ui.forms.editors.autosar3x.system.fibex.fibex4lin.lincommunication;

import autosar3x.system.fibex.fibex4lin.lincommunication.LinChecksumType;
import autosar3x.system.fibex.fibex4lin.lincommunication.LinFrameTriggering;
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

public class LinFrameTriggeringFormEditor  extends IdentifiableFormEditor<LinFrameTriggering> {
	
	/**
	 * The choices are all frames found from the subject, sorted, and the chosen frame becomes the
	 * subject's frame.
	 */
	private ChoiceField<Frame> frame;
	HyperlinkToEditorLabel frameLabel;
	HyperlinkToEditorLabel physicalChannelLabel;
	private TextField physicalChannel;
	/**
	 * Edits the length stored on the referenced frame, not on the triggering, so it is disabled
	 * while no frame is set.
	 */
	private TextWithRadixChooserField length;
	private ChoiceField<LinChecksumType> checksumType;
	private TextWithRadixChooserField identifier;
	ListField<IPduTriggering> iPduTriggerings;
	/**
	 * Receivers (IN) and transmitters (OUT) are shown in separate lists but are stored together in
	 * the subject's frame ports.
	 */
	ListField<FramePort> fFramePortsIn;
	ListField<FramePort> fFramePortsOut;
	
	
	@Override
	protected void refreshFields(FormEditorPage page) {
		super.refreshFields(page);
		if ("overviewPage".equals(page.getId()) ) {
			refreshFieldsOverview();
		}
	}

    @Override
	protected boolean updateModel(IField field) {
		if (super.updateModel(field)) {
			return true;
		}
		if (updateModelOverview(field)) {
			return true;
		}
		return false;
	}
	
	
	@Override
	protected void addOverviewSections() {
		super.addOverviewSections();
		final LinFrameTriggering subject = getSubject();
        //on recupere tous les Frame du system
		List<Frame> allFrames = ARPackageUtil.getAllIdentifiablesSorted(subject, Frame.class);
		
		frame = new ChoiceField<Frame>("Frame", null, allFrames) {
			@Override
			public String getText(Frame element) {
				return element.getShortName(); 
			}
		};
		frameLabel = addHyperlinkToEditorLabel(frame);
        installAutosarDocumentation(frame, FrameTriggering.class,"frame");
		physicalChannel = new TextField("Physical Channel");
		physicalChannelLabel = addHyperlinkToEditorLabel(physicalChannel);
		if (subject != null) {
			physicalChannelLabel.setTarget(subject.getFrame());
		} 
		// The channel is shown only as its reference name, and updateModelOverview has no branch
		// for this field.
		physicalChannel.setReadOnly(true);
        installAutosarDocumentation(physicalChannel, FrameTriggering.class, "physicalChannel");
		SectionField frameReference = new SectionField("References", frame, physicalChannel);
		addOverviewSectionInCol1(frameReference);
		
		length  = new TextWithRadixChooserField("Length");
		installAutosarDocumentation(length, Frame.class,"frameLength");
		SectionField frameSetting = new SectionField("Frame Setting", length);
		addOverviewSectionInCol2(frameSetting);

		checksumType  = new ChoiceField<LinChecksumType>("Checksum Type", null, LinChecksumType.VALUES);
		installAutosarDocumentation(checksumType, LinFrameTriggering.class,"checksumType");

		identifier  = new TextWithRadixChooserField("Identifier");
		installAutosarDocumentation(identifier, LinFrameTriggering.class,"identifier");
		SectionField commonSetting = new SectionField("Frame Triggering Setting", checksumType, identifier);
		addOverviewSectionInCol2(commonSetting);


		// Each entry is labelled with the short name of the IPdu its triggering carries.
		iPduTriggerings = new ListField<IPduTriggering>("") {
			@Override
			public String getText(IPduTriggering element) {
				return element.getIPdu().getShortName();
			}
		};
		iPduTriggerings.setActionExecuter(this);
		iPduTriggerings.setNumLines(6);

		// IPdus mapped into the triggered frame, offered when creating a new IPdu triggering
		List<IPdu> ipdus = new ArrayList<IPdu>();
		// Filled once, when the sections are built, from the frame set at that time; mappings
		// whose PDU is not an IPdu are skipped.
		if (subject != null && subject.getFrame() != null) {
			for (PduToFrameMapping pdutofrm : subject.getFrame().getPduToFrameMappings()) {
				if (pdutofrm.getPdu() instanceof IPdu) {
					ipdus.add((IPdu) pdutofrm.getPdu());
				}
			}
		}

		new ListFieldStandardActions<IPduTriggering>(iPduTriggerings) {
			@Override
			public IPduTriggering newElement() {
				// The subject is read when New is pressed, and without a subject nothing is
				// created; the new triggering uses the subject's channel, the IPdus collected
				// above and the default IPdu ports for this triggering.
				LinFrameTriggering subject = getSubject();
				if (subject != null) {
					return IPduTriggering_ExtendedApi.createIPduTriggering(subject.getPhysicalChannel(),  ipdus, FrameTriggering_ExtendedApi.getDefaultIPduPorts(getSubject()), dialogUtil);
				}
				return null;
			}
		}.addNewButton().addRemoveButton().addDoubleClickAction();
		SectionField mapping = new SectionField("Mapping", iPduTriggerings);
		addOverviewSectionInCol2(mapping);

		fFramePortsIn = new ListField<FramePort>("Receivers") {
			@Override
			public String getText(FramePort element) {
				return PrintService.instance.print(element);
			}
		};
		fFramePortsIn.setActionExecuter(this);
		fFramePortsIn.setNumLines(6);
		fFramePortsIn.setMultiple(true);
		new ListFieldStandardActions<FramePort>(fFramePortsIn) {
			// Candidates are the IN ports on the subject's channel minus those already listed. The
			// user's picks are added to the subject and propagated for IN before the tree is
			// refreshed. Example: with candidates A, B, C where A is already listed, the dialog
			// offers only B and C.
			public List<FramePort> addElements() {
				LinFrameTriggering subject = getSubject();
				if (subject != null) {
					List<FramePort> framePorts  = FrameTriggering_ExtendedApi.getCandidateFramePorts(subject.getPhysicalChannel(), communicationDirectionType.IN);
					framePorts.removeAll(fFramePortsIn.getValue());
					List<FramePort> result = dialogUtil.inputfrommlist(framePorts, "Insert Frame Ports receivers");
					getSubject().getFramePorts().addAll(result);
					FrameTriggering_ExtendedApi.propagatePortAdd(subject, result, communicationDirectionType.IN);
					refreshTree();
					return result;
				}
				return Collections.emptyList();
			}
			// Add is enabled only while at least one IN candidate on the channel is not yet a
			// receiver of the subject.
			public boolean canAdd() {
				LinFrameTriggering subject = getSubject();
				if (subject != null) {
					List<FramePort> framePorts  = FrameTriggering_ExtendedApi.getCandidateFramePorts(subject.getPhysicalChannel(), communicationDirectionType.IN);
					framePorts.removeAll(FrameTriggering_ExtendedApi.getFramePortReceivers(subject));
					return !framePorts.isEmpty();
				}
				return false;
			}
			public void execRemove() {
				// Removes the selected ports from the subject and propagates the removal for IN
				// before the tree is refreshed.
				getSubject().getFramePorts().removeAll(list.getSelections()); 
				FrameTriggering_ExtendedApi.propagatePortRemove(getSubject(), list.getSelections(), communicationDirectionType.IN);
				refreshTree();
			}
			@Override
			public void execMove(int direction) {
				// The move only reorders the field, so the subject's port list is rebuilt
				// afterwards to follow the new order.
				super.execMove(direction);
				updatePorts(list);
			}
		}.addAddButton().addRemoveButton().addUpDownButtons().addDoubleClickAction();

		fFramePortsOut = new ListField<FramePort>("Transmitters") {
			@Override
			public String getText(FramePort element) {
				return PrintService.instance.print(element);
			}
		};
		fFramePortsOut.setActionExecuter(this);
		fFramePortsOut.setNumLines(6);
		fFramePortsOut.setMultiple(true);
		new ListFieldStandardActions<FramePort>(fFramePortsOut) {
			// Works like the receivers list, but uses OUT candidates and the subject's
			// transmitters.
			public List<FramePort> addElements() {
				LinFrameTriggering subject = getSubject();
				if (subject != null) {
					List<FramePort> framePorts  = FrameTriggering_ExtendedApi.getCandidateFramePorts(subject.getPhysicalChannel(), communicationDirectionType.OUT);
					framePorts.removeAll(fFramePortsOut.getValue());
					List<FramePort> result = dialogUtil.inputfrommlist(framePorts, "Insert Frame Ports Transmitters");
					getSubject().getFramePorts().addAll(result);
					FrameTriggering_ExtendedApi.propagatePortAdd(subject, result, communicationDirectionType.OUT);
					refreshTree();
					return result;
				}
				return Collections.emptyList();
			}
			public boolean canAdd() {
				LinFrameTriggering subject = getSubject();
				if (subject != null) {
					List<FramePort> framePorts  = FrameTriggering_ExtendedApi.getCandidateFramePorts(subject.getPhysicalChannel(), communicationDirectionType.OUT);
					framePorts.removeAll(FrameTriggering_ExtendedApi.getFramePortTransmitters(subject));
					return !framePorts.isEmpty();
				}
				return false;
			}
			public void execRemove() {
				getSubject().getFramePorts().removeAll(list.getSelections()); 
				FrameTriggering_ExtendedApi.propagatePortRemove(getSubject(), list.getSelections(), communicationDirectionType.OUT);
				refreshTree();
			}
			@Override
			public void execMove(int direction) {
				super.execMove(direction);
				updatePorts(list);
			}
		}.addAddButton().addRemoveButton().addUpDownButtons().addDoubleClickAction();

		SectionField portsSection = new SectionField("Frame Ports", fFramePortsIn, fFramePortsOut);
		addOverviewSectionInCol2(portsSection);

	}
	
	@Override
	protected void refreshFieldsOverview() {
		LinFrameTriggering subject = getSubject();
		// With no subject nothing is refreshed, so the fields keep their previous values.
		if (subject != null) {
			frame.setValue(subject.getFrame());
			frameLabel.setTarget(subject.getFrame());
			physicalChannel.setValue(IdentifiableUtil30.getRefName(subject.getPhysicalChannel())) ;
			length.setEnabled(subject.getFrame() != null);
			// Shows an empty value when there is no frame or the frame has no length.
			length.setIntegerValue((subject.getFrame() != null && subject.getFrame().getFrameLength() != null) ? subject.getFrame().getFrameLength() : null);
			checksumType.setValue((subject.getChecksumType() == null)    ? null : subject.getChecksumType());
			identifier.setIntegerValue((subject.getIdentifier() == null) ? null :  subject.getIdentifier());
			// The three lists are reloaded from the model on each refresh, so they follow the
			// model rather than earlier edits in the fields.
			iPduTriggerings.setValue(FrameTriggering_ExtendedApi.getIPduTriggerings(subject));
			fFramePortsIn.setValue(FrameTriggering_ExtendedApi.getFramePortReceivers(subject));
			fFramePortsOut.setValue(FrameTriggering_ExtendedApi.getFramePortTransmitters(subject));
		}
	}

	@Override
	protected boolean updateModelOverview(IField field) {
	   // Each branch returns true once the field matches, even when there is no subject to apply
	   // the change to, so updateModel stops there.
	   if (field == frame) {
		   LinFrameTriggering subject = getSubject();
			if (subject != null) {
				subject.setFrame(frame.getValue());
			} 
			return true;
		}
	   
		if (field == length) {
			LinFrameTriggering subject = getSubject();
			if (subject != null && subject.getFrame() != null) {
				// The length is written to the referenced frame object, so any other triggering
				// that points at the same frame sees the new value.
				subject.getFrame().setFrameLength(length.getIntegerValue());
			} 
			return true;
		}
		
	   if (field == checksumType) {
		   LinFrameTriggering subject = getSubject();
			if (subject != null ) {
				subject.setChecksumType(checksumType.getValue());
			}
			return true;
		}
	   
		if (field == identifier) {
			LinFrameTriggering subject = getSubject();
			if (subject != null ) {
				subject.setIdentifier(identifier.getIntegerValue());
			}
			return true;
		}
		
		// After a removal the field holds only the triggerings that are kept. Each triggering of
		// the subject that is no longer in it is deleted with EcoreUtil.delete, which also removes
		// references to it. Example: the model has T1 and T2 and the field keeps T1, so T2 is
		// deleted.
		if (field == iPduTriggerings) {
			LinFrameTriggering subject = getSubject();
			if (subject != null ) {
				for (IPduTriggering ipt : FrameTriggering_ExtendedApi.getIPduTriggerings(subject)) {
					if(!iPduTriggerings.getValue().contains(ipt)) {
						EcoreUtil.delete(ipt);
					}
				}
			}
			return true;
		}
		
		// Fields that this page does not own are left to the caller.
		return false;
	}
	
	/**
	 * Clears the subject's port list and refills it with the receivers first and then the
	 * transmitters, each in the order its field displays.
	 */
	protected void updatePorts(ListField<FramePort> field) {
		getSubject().getFramePorts().clear();
		getSubject().getFramePorts().addAll(fFramePortsIn.getValue());
		getSubject().getFramePorts().addAll(fFramePortsOut.getValue());
	}
}
