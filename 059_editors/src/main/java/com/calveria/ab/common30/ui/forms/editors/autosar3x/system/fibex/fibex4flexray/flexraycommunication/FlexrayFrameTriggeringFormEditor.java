/*
 * Form editor for a FlexRay frame triggering, with an overview page and a second "Sending
 * Behavior" page that a separate page object provides. The overview shows the referenced frame,
 * the physical channel, the frame length, the payload preamble flag and the IPdu triggerings of
 * the channel. refreshFields routes a refresh to the page being shown, and updateModel offers each
 * changed field first to the base class, then to the overview and last to the sending-behavior
 * page. Several fields write through the triggering into objects it references: the length goes to
 * the frame, and the IPdu mapping goes to the physical channel.
 */
package com.calveria.ab.common30.ui.forms.editors.autosar3x.system.fibex.fibex4flexray.flexraycommunication;

import autosar3x.system.fibex.fibex4flexray.flexraycommunication.FlexrayFrameTriggering;
import autosar3x.system.fibex.fibexcore.corecommunication.Frame;
import autosar3x.system.fibex.fibexcore.corecommunication.FrameTriggering;
import autosar3x.system.fibex.fibexcore.corecommunication.IPduTriggering;

import com.calveria.ab.common.ui.dialogs.ABControllerDialog;
import com.calveria.ab.common.ui.dialogs.fields.HyperlinkToEditorLabel;
import com.calveria.ab.common.ui.dialogs.fields.ListFieldStandardActions;
import com.calveria.ab.common30.ui.controller.ABSelectionController;
import com.calveria.ab.common30.ui.forms.editors.autosar30.genericstructure.infrastructure.IdentifiableFormEditor;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.eclipse.dialogs.CheckBoxField;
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

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.window.Window;
import org.eclipse.ui.PartInitException;

public class FlexrayFrameTriggeringFormEditor extends
	IdentifiableFormEditor<FlexrayFrameTriggering> {

    // - Nested Use-Cases -----------------------------------------------------
	protected FlexrayFrameTriggeringSendingBehaviorPage sendingBehaviorPage;
	
	/**
	 * The sending-behavior page object must exist before refreshFields or updateModel run, because
	 * both call it without a null check.
	 */
	protected void addMorePages() throws PartInitException {
		// Create use-case
		sendingBehaviorPage = new FlexrayFrameTriggeringSendingBehaviorPage(this);
		
		// Create page
		addPage(new FormEditorPage(this, "Sending Behavior", sendingBehaviorPage.createPageFields()));
	}
	
	  
	protected void refreshFields(FormEditorPage page) {
	    super.refreshFields(page);
		if ("overviewPage".equals(page.getId())) { //$NON-NLS-1$
			refreshFieldsOverview();
		} 
		// The page is recognised by the same string that addMorePages passes as the page title.
		if ("Sending Behavior".equals(page.getId())) { //$NON-NLS-1$
			sendingBehaviorPage.refreshFields();
		} 		
	}
	
	protected boolean updateModel(IField field) {
		if (super.updateModel(field)) return true;
		if (updateModelOverview(field)) return true;
		if (sendingBehaviorPage.updateModel(field)) return true;		
		return false;
	}	
	
	
	// - Overview Page --------------------------------------------------------
	private ChoiceField<Frame> frame;
	private TextField physicalChannel;	
	
	private CheckBoxField payloadPreambleIndicator;

	HyperlinkToEditorLabel frameLabel;
	HyperlinkToEditorLabel physicalChannelLabel;
	
	private TextWithRadixChooserField length;
	
	// Mapping 
	ListField<IPduTriggering> iPduTriggerings;
	
	/**
	 * Create all 'overview' page sections.
	 */
	protected void addOverviewSections() {
		super.addOverviewSections();
				
        // 'References' section
		FlexrayFrameTriggering subject = getSubject();
		// The frame choices are gathered once, when the section is built, and are sorted by the
		// utility.
		List<Frame> allFrames = ARPackageUtil.getAllIdentifiablesSorted(subject,Frame.class);
		frame = new ChoiceField<Frame>("Frame", null, allFrames) {
			public String getText(Frame element) {
				return element.getShortName();
			}
		};
		frameLabel = addHyperlinkToEditorLabel(frame);
	    installAutosarDocumentation(frame, FrameTriggering.class, "frame");
	    physicalChannel = new TextField("Physical Channel");
	    physicalChannelLabel = addHyperlinkToEditorLabel(physicalChannel);
	    // The channel hyperlink target is set only here, while the frame hyperlink target is
	    // updated on every refresh.
	    if (subject != null) physicalChannelLabel.setTarget(subject.getPhysicalChannel());
	    // The channel is shown by reference name only and cannot be changed from this editor.
	    physicalChannel.setReadOnly(true);
	    installAutosarDocumentation(physicalChannel, FrameTriggering.class, "physicalChannel");
	    SectionField frameReference = new SectionField("References", frame, physicalChannel);
	    addOverviewSectionInCol1(frameReference);

	    // 'Frame Setting' section
	    length = new TextWithRadixChooserField("Length");
	    installAutosarDocumentation(length, Frame.class, "frameLength");
	    SectionField frameSetting = new SectionField("Frame Setting", length);
	    addOverviewSectionInCol2(frameSetting);
	    
	    // 'Frame Triggering Setting' section
	    payloadPreambleIndicator = new CheckBoxField("Payload Preamble Indicator");
	    installAutosarDocumentation(payloadPreambleIndicator, FlexrayFrameTriggering.class, "payloadPreambleIndicator");
	    SectionField commonSetting = new SectionField("Frame Triggering Setting", payloadPreambleIndicator);
	    addOverviewSectionInCol2(commonSetting);		
		

		// 'Mapping' section
		iPduTriggerings = new ListField<IPduTriggering>("") { //$NON-NLS-1$
				public String getText(IPduTriggering element) {
				    // Each entry is labelled with the short name of the IPdu it triggers.
				    return element.getIPdu().getShortName();
				}
		};
		iPduTriggerings.setActionExecuter(this);
		iPduTriggerings.setNumLines(6);
		iPduTriggerings.setMultiple(true);
		List<IPduTriggering> ipdutrigs = new ArrayList<IPduTriggering>();
		// The channel's triggerings are copied into a new list, so later changes to the channel do
		// not alter this starting value.
		for (IPduTriggering ipdu : subject.getPhysicalChannel().getIPduTriggerings()) {ipdutrigs.add(ipdu);};		
		iPduTriggerings.setValue(ipdutrigs);
		new ListFieldStandardActions<IPduTriggering>(iPduTriggerings) {
			public IPduTriggering addElement() {
				IPduTriggering i = super.addElement();
				return i;
			}
			
			// The dialog offers every IPduTriggering the utility finds from the subject, minus
			// those already on the channel. If the dialog is cancelled, an empty list is returned
			// and nothing is added.
			public List<IPduTriggering> addElements() {
				
				ABSelectionController<IPduTriggering> controller = new ABSelectionController<IPduTriggering>() {
					public List<IPduTriggering> getElements() {
						List<IPduTriggering> list = ARPackageUtil
								.getAllIdentifiablesSorted(
										(EObject) FlexrayFrameTriggeringFormEditor.this.getSubject(),
										IPduTriggering.class);
						list.removeAll(FlexrayFrameTriggeringFormEditor.this.getSubject().getPhysicalChannel()
								.getIPduTriggerings());
						return list;
					}
				};
				controller.setActionExecuter(FlexrayFrameTriggeringFormEditor.this);
				ABControllerDialog dialog = new ABControllerDialog("IPduTriggering Mapping",controller);				
				if (dialog.open() != Window.OK) return Collections.emptyList();
				return controller.getSelection();
			}
			// Add is enabled only when at least one triggering exists that is not yet on the
			// channel. For example, with 5 triggerings found and all 5 already mapped, the list
			// becomes empty and Add is disabled.
			public boolean canAdd() {
				FlexrayFrameTriggering subject = FlexrayFrameTriggeringFormEditor.this.getSubject();
				if (subject != null) {
					List<IPduTriggering> ipduTrigList = ARPackageUtil.getAllElements(subject, IPduTriggering.class);
					ipduTrigList.removeAll(subject.getPhysicalChannel().getIPduTriggerings());				
					return !ipduTrigList.isEmpty();
				}
				return false;
			}
			
			// Removal edits the channel's list directly instead of going through the field value.
			public void execRemove() {
			      if (list.isMultiple()) {
				      FlexrayFrameTriggeringFormEditor.this.getSubject().getPhysicalChannel().getIPduTriggerings().removeAll(list.getSelections());

			      } else {
				      FlexrayFrameTriggeringFormEditor.this.getSubject().getPhysicalChannel().getIPduTriggerings()
						      .remove(list.getValue().indexOf(list.getSelection()));

			      }
			      updateActions();
			}
			
		}.addAddButton().addRemoveButton().addDoubleClickAction();
		SectionField mapping = new SectionField("Mapping", iPduTriggerings);
		mapping.setExpanded(true);
		addOverviewSectionInCol2(mapping);
		
	  }
	
	/**
	 * Refresh all overview properties.
	 */
	protected void refreshFieldsOverview() {
		FlexrayFrameTriggering subject = getSubject();

		if (subject != null) {
		    	frame.setValue(subject.getFrame());
		    	frameLabel.setTarget(subject.getFrame());
				physicalChannel.setValue(IdentifiableUtil30.getRefName(subject.getPhysicalChannel()));
				length.setEnabled(subject.getFrame() != null);
				// The length is null when no frame is referenced or the frame has no length. The
				// field is also disabled when there is no frame.
				length.setIntegerValue(((subject.getFrame() != null) && (subject.getFrame().getFrameLength() != null)) ? subject.getFrame().getFrameLength() : null);
				// A null flag in the model is shown as an unchecked box.
				payloadPreambleIndicator.setValue(subject.getPayloadPreambleIndicator() == null ? false : subject.getPayloadPreambleIndicator());
				iPduTriggerings.setValue(subject.getPhysicalChannel().getIPduTriggerings());
		}
	}

	/**
	 * Update the edited model according to the fields refresh method.
	 * 
	 * @param field - the updated field 
	 * @return true if the field is catched
	 */	
	protected boolean updateModelOverview(IField field) {

		FlexrayFrameTriggering subject = getSubject();
		if (subject != null) {
            // Each branch writes one field back and returns true, so the editor's updateModel
            // stops at the first match.
            if (field == frame) { // change the referenced frame
    			subject.setFrame(frame.getValue());
    			return true;
            }
            // The typed length is written to the referenced frame. The field is enabled only
            // when a frame is set.
            if (field == length) { // change the length of the referenced frame
    			subject.getFrame().setFrameLength(length.getIntegerValue());
    			return true;
            }
            
            
            if (field == payloadPreambleIndicator) { // change the value of payloadPreambleIndicator attribute
    			subject.setPayloadPreambleIndicator(payloadPreambleIndicator.getValue());
    			return true;
            }
            		
            // Mapping pages field catcher
            if (field == iPduTriggerings) { // replace the channel's IPdu triggerings
    			// The channel's whole list is replaced with the field's contents, so the order and
    			// membership follow the field exactly.
    			subject.getPhysicalChannel().getIPduTriggerings().clear();
    			subject.getPhysicalChannel().getIPduTriggerings().addAll(iPduTriggerings.getValue());
    			return true;
            }
		}
		return false;
	}
	

	
}
