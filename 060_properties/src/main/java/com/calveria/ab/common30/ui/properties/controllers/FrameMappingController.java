/*
 * Property controller for frame mappings that shows the source and target frame triggerings by
 * reference name and lets the user pick a new one for each. Both pick actions follow the same
 * path. They build a choice field labelled by short name and fill it with the triggerings on the
 * current value's physical channel. Then they require a selection, open a create dialog and write
 * the field's value back.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.system.fibex.fibex4multiplatform.FrameMapping;
import autosar3x.system.fibex.fibexcore.corecommunication.FrameTriggering;

import com.calveria.ab.common.ui.dialogs.DialogToolkit;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.validators.NotNullValidator;

import java.util.ArrayList;

import org.eclipse.jface.dialogs.IMessageProvider;

public class FrameMappingController extends ARObjectController {	

	
	/**
	 * Null when no source frame is set; otherwise the reference name that IdentifiableUtil30
	 * produces for it.
	 */
	public String getSourceFrame(FrameMapping current) {
		if (current.getSourceFrame() != null) return IdentifiableUtil30.getRefName(current.getSourceFrame());
		return null;	
	}
	
	/**
	 * Returns 2 whatever the mapping holds.
	 */
	public int getSourceFrameVisibility(FrameMapping current) {
		return 2;
	}	
	
	/**
	 * The choices are limited to the triggerings on the physical channel of the current source
	 * frame. With no frame or no channel, the list is empty. The validator makes a value mandatory, and the
	 * dialog's value is written back as the new source frame.
	 */
	public void sourceFrameInsertAction(FrameMapping current) {
		ChoiceField<FrameTriggering> fsourceFrameTriggering = new ChoiceField<FrameTriggering>("Source Frame Triggering filter") {
			public String getText(FrameTriggering element) {
				// A null element gets no label instead of failing on getShortName.
				if (element == null) return null;
				return element.getShortName();
			}		
		};
		fsourceFrameTriggering.setValueRange((current.getSourceFrame() != null && current.getSourceFrame().getPhysicalChannel() != null) ? current.getSourceFrame().getPhysicalChannel().getFrameTriggerings() : new ArrayList<FrameTriggering>());
		fsourceFrameTriggering.setValidator(new NotNullValidator("Field is mandatory", IMessageProvider.ERROR));
		dialogUtil.openDialog(DialogToolkit.CREATE_DLG, "Source Frame Triggering", fsourceFrameTriggering);
		current.setSourceFrame(fsourceFrameTriggering.getValue()); 
	}	
	
	public String getTargetFrame(FrameMapping current) {
		if (current.getTargetFrame() != null) return IdentifiableUtil30.getRefName(current.getTargetFrame());
		return null;	
	}
	
	public int getTargetFrameVisibility(FrameMapping current) {
		return 2;
	}	
	
	/**
	 * Same flow as the source action, but the candidates come from the physical channel of the
	 * current target frame, so with no target frame the list is empty.
	 */
	public void targetFrameInsertAction(FrameMapping current) {
		ChoiceField<FrameTriggering> ftargetFrameTriggering = new ChoiceField<FrameTriggering>("Target Frame Triggering filter") {
			public String getText(FrameTriggering element) {
				if (element == null) return null;
				return element.getShortName();
			}		
		};
		ftargetFrameTriggering.setValueRange((current.getTargetFrame() != null && current.getTargetFrame().getPhysicalChannel() != null) ? current.getTargetFrame().getPhysicalChannel().getFrameTriggerings() : new ArrayList<FrameTriggering>());
		ftargetFrameTriggering.setValidator(new NotNullValidator("Field is mandatory", IMessageProvider.ERROR));
		dialogUtil.openDialog(DialogToolkit.CREATE_DLG, "Target Frame Triggering", ftargetFrameTriggering);
		// Replaces the target frame with the selected triggering.
		current.setTargetFrame(ftargetFrameTriggering.getValue()); 
	}	

}
