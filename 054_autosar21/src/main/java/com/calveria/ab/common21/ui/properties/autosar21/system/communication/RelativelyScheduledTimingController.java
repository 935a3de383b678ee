/*
 * Edits a relatively scheduled timing. Schedule table name, position in table and delay are stored
 * as given, and its free text conditions are listed as strings, appended directly, or created
 * through a dialog.
 */
package com.calveria.ab.common21.ui.properties.autosar21.system.communication;

import autosar21.system.communication.CommunicationFactory;
import autosar21.system.communication.FreeTextCondition;
import autosar21.system.communication.RelativelyScheduledTiming;

import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.validators.ValueValidator;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;

public class RelativelyScheduledTimingController extends TimingController {

	public RelativelyScheduledTimingController() {
		super();
	}
	
	public void setScheduleTableName(RelativelyScheduledTiming currentRelativelyScheduledTiming,String value){
		currentRelativelyScheduledTiming.setScheduleTableName(value);
	}
	
	public void setPositionInTable(RelativelyScheduledTiming currentRelativelyScheduledTiming,Integer value){
		currentRelativelyScheduledTiming.setPositionInTable(value);
	}
	
	public void setDelay(RelativelyScheduledTiming currentRelativelyScheduledTiming,Integer value){
		currentRelativelyScheduledTiming.setDelay(value);
	}
	
	public List<String> getGetFREETEXTCONDITIONSFREETEXTCONDITION(RelativelyScheduledTiming currentAbsolutelyScheduledTiming){
		// Returns the condition text of each free text condition in list order; an empty list
		// yields an empty result.
		List<String> result = new ArrayList<String>(); 
		for (FreeTextCondition ftc: currentAbsolutelyScheduledTiming.getFreeTextConditions()){
			result.add(ftc.getCondition());
		}
		return result;
	}

	public void setGetFREETEXTCONDITIONSFREETEXTCONDITION(RelativelyScheduledTiming currentRelativelyScheduledTiming,FreeTextCondition currentFreeTextCondition){
		// Appends the condition to the end of the existing list; nothing is replaced.
		currentRelativelyScheduledTiming.getFreeTextConditions().add(currentFreeTextCondition);
	}

	public void getFREETEXTCONDITIONSFREETEXTCONDITIONCreateFreeTextConditionAction(RelativelyScheduledTiming currentRelativelyScheduledTiming ) throws OperationCanceledException {
		// A fresh condition is created first so the text field can start from that condition's
		// initial value.
		FreeTextCondition newFreeTextCondition = CommunicationFactory.eINSTANCE.createFreeTextCondition();
		TextField fCondition = new TextField("condition", newFreeTextCondition.getCondition());
		// Rejects an empty string with the message "Can't be empty".
		fCondition.setValidator(new ValueValidator<String>() {
					@Override
					public boolean isValid(String s) {
						if (s.isEmpty())
							return false;
						return true;
					}
					@Override
					protected String getDefaultMessage(){
						return "Can't be empty";
					}
				});
		fCondition.setOptional(true);
		openDialog(CREATE_DLG, "Create Free Text Condition", fCondition);
		// Whatever text the field holds after the dialog is copied into the new condition, which
		// is then appended as the last entry of the timing's list.
		newFreeTextCondition.setCondition(fCondition.getValue());
		currentRelativelyScheduledTiming.getFreeTextConditions().add(newFreeTextCondition);
	}

	
}
