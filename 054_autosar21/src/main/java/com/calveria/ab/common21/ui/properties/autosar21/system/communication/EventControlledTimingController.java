/*
 * Backs the property form of an event-controlled timing. The setters pass edited values straight
 * to the model. The getters turn the active condition's system-state triggers, the send
 * condition's signal triggers and the free-text conditions into display strings. The create and
 * remove actions open dialogs and then edit those lists. The active and send conditions are
 * created only by the first create action that needs them, so the getters must handle them being
 * null.
 */
package com.calveria.ab.common21.ui.properties.autosar21.system.communication;

import autosar21.system.communication.ActiveCondition;
import autosar21.system.communication.CommunicationFactory;
import autosar21.system.communication.EventControlledTiming;
import autosar21.system.communication.FreeTextCondition;
import autosar21.system.communication.SendCondition;
import autosar21.system.communication.SignalTrigger;
import autosar21.system.communication.SignalTriggerDataEventConditionEnum;
import autosar21.system.communication.SystemStateTrigger;
import autosar21.system.systemsignal.ClusterSignal;
import autosar21.util.Autosar21Factory;

import com.calveria.ab.common21.ui.properties.Methods;
import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.validators.IValueValidator;
import com.calveria.eclipse.dialogs.validators.NotNullValidator;
import com.calveria.eclipse.dialogs.validators.ValueValidator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.LabelProvider;

public class EventControlledTimingController extends TimingController
{
	public void setDebounceTime(
			EventControlledTiming currentEventControlledTiming,
			Double value) {
		currentEventControlledTiming.setDebounceTime(value);
	}
	
	public void setNumberOfRepeats (
			EventControlledTiming currentEventControlledTiming,
			Integer value)
	{
		currentEventControlledTiming.setNumberOfRepeats(value);
	}
	
	public void setRepeatCycleTime (
			EventControlledTiming currentEventControlledTiming,
			Double value)
	{
		currentEventControlledTiming.setRepeatCycleTime(value);
	}
	
	public List<String> getGetACTIVECONDITIONGetSYSTEMSTATESSYSTEMSTATETRIGGER (
			EventControlledTiming autosarObject)
	{
		// With no active condition there are no triggers, so an empty immutable list is returned
		// rather than failing on the null container.
		if (autosarObject.getActiveCondition() == null)
			return Collections.<String>emptyList();
		List<String> result = new ArrayList<String>();
		for (SystemStateTrigger sst : autosarObject.getActiveCondition().getSystemStates()) {
			// Flattens every condition of every trigger into one list, so triggers with one and
			// two conditions give three strings and the rows no longer map one-to-one to triggers.
			result.addAll(sst.getSystemStateConditions());
		}
		return result;
	}
	
	public void setGetACTIVECONDITIONGetSYSTEMSTATESSYSTEMSTATETRIGGER (
			EventControlledTiming autosarObject,
			SystemStateTrigger currentSystemStateTrigger)
	{
		autosarObject.getActiveCondition().getSystemStates().add(currentSystemStateTrigger);
	}
	
	public void getACTIVECONDITIONGetSYSTEMSTATESSYSTEMSTATETRIGGERCreateSystemStateTriggerAction (
			EventControlledTiming autosarObject)
		throws OperationCanceledException
	{
		SystemStateTrigger newSystemStateTrigger = CommunicationFactory.eINSTANCE.createSystemStateTrigger();
		
		TextField fSystemStateCondition = new TextField("system state condition", "");
			fSystemStateCondition.setOptional(false);
			fSystemStateCondition.setValidator(new com.calveria.eclipse.dialogs.validators.ValueValidator<String>(
					"Field is mandatory",3)
					{
							@Override
							public boolean isValid(String value) 
							{
								if (value.isEmpty()) return false;
								return true;
							}
					}
			);
	
		// Every model change comes after this call, so an OperationCanceledException raised from
		// the dialog leaves the timing untouched.
		openDialog(CREATE_DLG,"Create System State Trigger",fSystemStateCondition);
		
		// The new trigger always holds exactly one condition, the text typed in the dialog.
		newSystemStateTrigger.getSystemStateConditions().add(fSystemStateCondition.getValue());
		
		// Creates the active condition on first use, so the first trigger can be added to a timing
		// that had none.
		if (autosarObject.getActiveCondition() == null)
		{
			ActiveCondition ac = Autosar21Factory.eINSTANCE.createActiveCondition();
			autosarObject.setActiveCondition(ac);
		}
		
		autosarObject.getActiveCondition().getSystemStates().add(newSystemStateTrigger);
		// Re-reads the form so the flattened condition list shows the new trigger.
		Methods.refreshCurrentForm(autosarObject);
	}
	
	public void activeConditionStateTriggerRemoveAction (
			EventControlledTiming timing)
	{
		// Copies the triggers so the dialog gets its own list; with no active condition the dialog
		// is offered an empty list.
		List<SystemStateTrigger> conds = new ArrayList<SystemStateTrigger>();
		if (timing.getActiveCondition() != null)
			conds.addAll(timing.getActiveCondition().getSystemStates());

		ILabelProvider label = new LabelProvider() 
		{
			public String getText(Object obj) 
			{
				String str = "";
				if (obj instanceof SystemStateTrigger)
				{
					for ( String s : ((SystemStateTrigger)obj).getSystemStateConditions() )
					{
						// Each condition is followed by a space, so conditions "A" and "B" are
						// shown as "A B ".
						str += s + " ";
					}
					return str;
				}
				return str;
			}		
		};
		for (SystemStateTrigger fr : dialogUtil.inputfrommlistp(conds,"Active Conditions",label)) 
		{
			timing.getActiveCondition().getSystemStates().remove(fr);
		}
	}
	
	public List<String> getGetSENDCONDITIONGetSIGNALSTATESSIGNALTRIGGER (
			EventControlledTiming autosarObject)
	{
		// A missing send condition means no signal triggers, so the empty immutable list is
		// returned.
		if (autosarObject.getSendCondition() == null)
			return Collections.<String>emptyList();
		
		List<String> result = new ArrayList<String>();
		for (SignalTrigger st : autosarObject.getSendCondition().getSignalStates()) {
			// Shows the event condition literal, two spaces, then the compared signal's fully
			// qualified name in parentheses, the same text the removal dialog's label builds.
			result.add( st.getDataEventCondition().getLiteral() + "  (" + IdentifiableUtil21.getFullyQualifiedName(st.getComparedSignal()) + ")");
		}
		return result;
	}
	
	public void setGetSENDCONDITIONGetSIGNALSTATESSIGNALTRIGGER (
			EventControlledTiming autosarObject,
			SignalTrigger currentSignalTrigger)
	{
		autosarObject.getSendCondition().getSignalStates().add(currentSignalTrigger);
	}
	
	public void getSENDCONDITIONGetSIGNALSTATESSIGNALTRIGGERCreateSignalTriggerAction (
			EventControlledTiming autosarObject)
		throws OperationCanceledException
	{
		SignalTrigger newSignalTrigger = CommunicationFactory.eINSTANCE.createSignalTrigger();
		ClusterSignal temp = null;
	
		ChoiceField<SignalTriggerDataEventConditionEnum> fDataEventCondition =
			new ChoiceField<SignalTriggerDataEventConditionEnum>(
					"data  event condition",
					newSignalTrigger.getDataEventCondition(), 
					SignalTriggerDataEventConditionEnum.VALUES) {
			@Override
			public String getText(SignalTriggerDataEventConditionEnum s) {
				return s.toString();
			}

		};
			
		fDataEventCondition.setOptional(false);
	
		ChoiceField<ClusterSignal> fSystemsignal = new ChoiceField<ClusterSignal>("cluster signal",
				temp, ARPackageUtil.getAllElements(autosarObject,ClusterSignal.class)
		)
		{
			@Override
			public String getText(ClusterSignal s) {
				return dialogUtil.print(s);
			}
		};
			
		fSystemsignal.setValidator(
				(IValueValidator) new NotNullValidator(
						"Cluster signal is mandatory",IMessageProvider.ERROR)
		);
		
		// Both dialog fields are read only after this returns, and a cancel leaves before the
		// model is touched.
		openDialog(CREATE_DLG,"Create Signal Trigger",fDataEventCondition,fSystemsignal);
		
		newSignalTrigger.setDataEventCondition(fDataEventCondition.getValue());
		temp = fSystemsignal.getValue();
		newSignalTrigger.setComparedSignal(temp);
		// Each new trigger also overwrites the timing's system signal with the one behind the
		// chosen cluster signal's position, so the last created trigger decides it.
		autosarObject.setSystemSignal(temp.getSignalPosition().getSystemSignal());
		// Creates the send condition on first use, as for the active condition.
		if (autosarObject.getSendCondition() == null)
		{
			SendCondition sc = Autosar21Factory.eINSTANCE.createSendCondition();
			autosarObject.setSendCondition(sc);
		}
		autosarObject.getSendCondition().getSignalStates().add(newSignalTrigger);
		
		Methods.refreshCurrentForm(autosarObject);
	}
	
	public void sendConditionSignalTriggerRemoveAction (
			EventControlledTiming timing)
	{
		// A snapshot of the signal triggers, empty when there is no send condition, is what the
		// user chooses from.
		List<SignalTrigger> conds = new ArrayList<SignalTrigger>();
		if (timing.getSendCondition() != null)
			conds.addAll(timing.getSendCondition().getSignalStates());

		ILabelProvider label = new LabelProvider() 
		{
			public String getText(Object obj) 
			{
				String str = "";
				if (obj instanceof SignalTrigger)
				{
					SignalTrigger st = ((SignalTrigger)obj);
					// Same format as the getter's row text, so the dialog entries match what the
					// form shows.
					str = st.getDataEventCondition().getLiteral() + "  (" + IdentifiableUtil21.getFullyQualifiedName(st.getComparedSignal()) + ")";
				}
				return str;
			}		
		};
		for (SignalTrigger fr : dialogUtil.inputfrommlistp(conds,"Send Condition",label)) 
		{
			timing.getSendCondition().getSignalStates().remove(fr);
		}
	}
	
	public List<String> getGetFREETEXTCONDITIONSFREETEXTCONDITION (
			EventControlledTiming currentAbsolutelyScheduledTiming)
	{
		List<String> result = new ArrayList<String>();
		for (FreeTextCondition ftc : currentAbsolutelyScheduledTiming.getFreeTextConditions()) {
			result.add(ftc.getCondition());
		}
		return result;
	}
	
	public void setGetFREETEXTCONDITIONSFREETEXTCONDITION (
			EventControlledTiming autosarObject,
			FreeTextCondition currentFreeTextCondition)
	{
		autosarObject.getFreeTextConditions().add(currentFreeTextCondition);
	}
	
	public void getFREETEXTCONDITIONSFREETEXTCONDITIONCreateFreeTextConditionAction (
			EventControlledTiming autosarObject)
		throws OperationCanceledException
	{
		FreeTextCondition newFreeTextCondition = CommunicationFactory.eINSTANCE.createFreeTextCondition();
		
		// The field starts from the condition's value just after creation, before anything is
		// typed.
		TextField fCondition = new TextField("condition", newFreeTextCondition.getCondition());
		fCondition.setValidator(new ValueValidator<String>()
		{
			@Override
			public boolean isValid(String value) 
			{
				// Empty text is rejected, and the overridden default message explains why.
				if (value.isEmpty()) return false;
				return true;
			}
			@Override
			protected String getDefaultMessage() 
			{
				return "Can't be empty";
			}
		}
		);
		fCondition.setOptional(true);
		
		openDialog(CREATE_DLG,"Create Free Text Condition",fCondition);
		newFreeTextCondition.setCondition(fCondition.getValue());
		autosarObject.getFreeTextConditions().add(newFreeTextCondition);
	}
}
