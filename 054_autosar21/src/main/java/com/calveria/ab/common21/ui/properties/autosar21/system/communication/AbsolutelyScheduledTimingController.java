/*
 * Shows and edits an AbsolutelyScheduledTiming in a properties UI. baseCycle, cycleRepetition and
 * slotID are passed straight through to the model object. Free-text conditions are read back as
 * their condition strings. New conditions are added either by appending a given object or by
 * building one through a dialog opened with the inherited openDialog and CREATE_DLG.
 */
package com.calveria.ab.common21.ui.properties.autosar21.system.communication;

import autosar21.system.communication.AbsolutelyScheduledTiming;
import autosar21.system.communication.AbsolutelyScheduledTimingCycleRepetitionEnum;
import autosar21.system.communication.CommunicationFactory;
import autosar21.system.communication.FreeTextCondition;

import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.validators.ValueValidator;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;

public class AbsolutelyScheduledTimingController extends TimingController {
	/** Generic getter for field 'AbsolutelyScheduledTiming.baseCycle'.*/
	public Integer getBaseCycle(AbsolutelyScheduledTiming currentAbsolutelyScheduledTiming) {
			return currentAbsolutelyScheduledTiming.getBaseCycle();
	}
	/** Generic setter for field 'AbsolutelyScheduledTiming.baseCycle'.*/
	public void setBaseCycle(AbsolutelyScheduledTiming currentAbsolutelyScheduledTiming,Integer value) {
			currentAbsolutelyScheduledTiming.setBaseCycle(value);
	}
	/** Generic getter for field 'AbsolutelyScheduledTiming.cycleRepetition'.*/
	public AbsolutelyScheduledTimingCycleRepetitionEnum getCycleRepetition(AbsolutelyScheduledTiming currentAbsolutelyScheduledTiming) {
			return currentAbsolutelyScheduledTiming.getCycleRepetition();
	}
	/** Generic setter for field 'AbsolutelyScheduledTiming.cycleRepetition'.*/
	public void setCycleRepetition(AbsolutelyScheduledTiming currentAbsolutelyScheduledTiming,AbsolutelyScheduledTimingCycleRepetitionEnum value) {
			currentAbsolutelyScheduledTiming.setCycleRepetition(value);
	}
	/** Generic getter for field 'AbsolutelyScheduledTiming.slotID'.*/
	public Integer getSlotID(AbsolutelyScheduledTiming currentAbsolutelyScheduledTiming) {
			return currentAbsolutelyScheduledTiming.getSlotID();
	}
	/** Generic setter for field 'AbsolutelyScheduledTiming.slotID'.*/
	public void setSlotID(AbsolutelyScheduledTiming currentAbsolutelyScheduledTiming,Integer value) {
			currentAbsolutelyScheduledTiming.setSlotID(value);
	}
	/** Generic getter for field 'AbsolutelyScheduledTiming.getFreeTextCondition'.*/
	public List<String> getGetFreeTextCondition(AbsolutelyScheduledTiming currentAbsolutelyScheduledTiming) {
			// A new list is built on each call, so changes to the returned strings list do not
			// reach the model. Its order follows getFreeTextConditions(), and one string is added
			// per condition object.
			final List<String> result = new ArrayList<String>();
			for(FreeTextCondition ftc : currentAbsolutelyScheduledTiming.getFreeTextConditions()) {
				result.add(ftc.getCondition());
			}
			return result;
	}
	/** Generic setter for field 'AbsolutelyScheduledTiming.getFreeTextCondition'.*/
	public void setGetFreeTextCondition(AbsolutelyScheduledTiming currentAbsolutelyScheduledTiming,FreeTextCondition currentFreeTextCondition) {
			// The condition object is appended as given, with no check for an existing equal or
			// identical entry.
			currentAbsolutelyScheduledTiming.getFreeTextConditions().add(currentFreeTextCondition);
	}
	/** Generic addition action for field 'AbsolutelyScheduledTiming.getFreeTextCondition'.*/
	public void getFreeTextConditionCreateFreeTextConditionAction(AbsolutelyScheduledTiming currentAbsolutelyScheduledTiming) throws OperationCanceledException {
			FreeTextCondition newFreeTextCondition = CommunicationFactory.eINSTANCE.createFreeTextCondition();
			// The dialog field starts from whatever condition value the factory gives a freshly
			// created FreeTextCondition.
			TextField fCondition = new TextField("condition", newFreeTextCondition.getCondition());
			fCondition.setValidator(new ValueValidator<String>() {
				@Override
				protected String getDefaultMessage() {
					return "Can't be empty";
				}
				@Override
				public boolean isValid(String value) {
					// Only the empty string is rejected; a string of spaces still passes.
					if (value.isEmpty()) {
						return false;
					}
					return true;
				}
			});
			fCondition.setOptional(true);
			// If this call throws OperationCanceledException, the steps below do not run, so the
			// timing keeps its conditions and the new object is discarded.
			openDialog(CREATE_DLG, "Create Free Text Condition", fCondition);
			// The condition text is set before the object is added, so it never appears in the
			// list without its entered value.
			newFreeTextCondition.setCondition(fCondition.getValue());
			currentAbsolutelyScheduledTiming.getFreeTextConditions().add(newFreeTextCondition);
	}
}
