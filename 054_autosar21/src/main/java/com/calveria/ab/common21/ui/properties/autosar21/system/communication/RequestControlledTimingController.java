/*
 * Edits the properties of a request-controlled timing: its response time, its requesting frame,
 * the system state triggers under its active condition, and its free text conditions. The
 * requesting frame can be set in three ways: typed as a name and resolved through
 * getOrCreateObjectByReference, completed through type-based content assist, or picked from a list
 * of frames. Create actions first run a dialog through openDialog, then build the new element from
 * the entered text and append it. The active condition is made only when the first trigger needs
 * it. Removal of free text conditions is inherited from TimingController.
 */
package com.calveria.ab.common21.ui.properties.autosar21.system.communication;

import autosar21.system.communication.ActiveCondition;
import autosar21.system.communication.CommunicationFactory;
import autosar21.system.communication.CommunicationMatrixType;
import autosar21.system.communication.Frame;
import autosar21.system.communication.FreeTextCondition;
import autosar21.system.communication.RequestControlledTiming;
import autosar21.system.communication.SystemStateTrigger;
import autosar21.util.Autosar21Factory;

import com.calveria.ab.common21.ui.properties.Methods;
import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.validators.ValueValidator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.fieldassist.IContentProposal;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.LabelProvider;

public class RequestControlledTimingController extends TimingController{
	
	public void setResponseTime(RequestControlledTiming currentRequestControlledTiming, Double value)
	{
		currentRequestControlledTiming.setResponseTime(value);
	}
	
	
	/**
	 * Shows the frame as its reference name, as produced by IdentifiableUtil21.getRefName.
	 */
	public String getRequestingFrame(RequestControlledTiming currentRequestControlledTiming)
	{
		return IdentifiableUtil21.getRefName(currentRequestControlledTiming.getRequestingFrame());
	}
	
	public void setRequestingFrame(RequestControlledTiming currentRequestControlledTiming, String currentString)
	{
		// Strips any "(unresolved)" marker and the surrounding blanks so that only the name is
		// looked up; for example "F1 (unresolved)" becomes "F1".
		currentString=currentString.replace("(unresolved)","").trim();
		// Text that is empty after stripping clears the reference instead of looking anything up.
		if (currentString.isEmpty()){
			currentRequestControlledTiming.setRequestingFrame(null);
		} else {
			Frame value = getOrCreateObjectByReference(currentRequestControlledTiming, currentString, Frame.class);
			// When no frame is returned for the name, the existing reference is kept unchanged.
			if(value==null)return;
			currentRequestControlledTiming.setRequestingFrame(value);
		}
	}
	
	public IContentProposal[] getRequestingFrameContentAssistProposals(
			RequestControlledTiming currentRequestControlledTiming, String input, int position)
	{
		return getTypeBasedContentProposals(currentRequestControlledTiming,currentRequestControlledTiming.getRequestingFrame(), input, position, true, Frame.class);
	}
	
	public void requestingFrameInsertAction(RequestControlledTiming currentRequestControlledTiming)
	{
		// Candidates are the frames of every communication matrix type that ARPackageUtil finds
		// from this timing. The frame already referenced is skipped, so the list offers only a
		// change.
		List<CommunicationMatrixType> cmts = ARPackageUtil.getAllElements(
				currentRequestControlledTiming,CommunicationMatrixType.class);
		List<Frame> frames = new ArrayList<Frame>();
		for (CommunicationMatrixType cmt : cmts) {
			for (Frame fr : cmt.getFrames()) {
				if(!fr.equals(currentRequestControlledTiming.getRequestingFrame()))frames.add(fr);
			}
		}
		Frame fr = dialogUtil.inputfromlist(frames,"Frame Instances");
		// A null choice leaves the current frame in place.
		if(fr!=null)currentRequestControlledTiming.setRequestingFrame(fr);
	}
	
	public List<String> getGetACTIVECONDITIONGetSYSTEMSTATESSYSTEMSTATETRIGGER(
			RequestControlledTiming currentRequestControlledTiming)
	{
		// With no active condition there are no triggers, so an empty list is returned.
		if(currentRequestControlledTiming.getActiveCondition()==null){
			return Collections.EMPTY_LIST;
		}
		List<String> result = new ArrayList<String>();
		// Flattens the triggers' condition strings in order; triggers holding ["A"] and ["B","C"]
		// give ["A","B","C"].
		for (SystemStateTrigger sst : currentRequestControlledTiming.getActiveCondition().getSystemStates()) {
			result.addAll(sst.getSystemStateConditions());
		}
		return result;
	}
	
	public void setGetACTIVECONDITIONGetSYSTEMSTATESSYSTEMSTATETRIGGER(
			RequestControlledTiming currentRequestControlledTiming, SystemStateTrigger currentSystemStateTrigger)
	{
		// Appends to the existing active condition's system states; an active condition must
		// already be set.
		currentRequestControlledTiming.getActiveCondition().getSystemStates().add(
				currentSystemStateTrigger);
	}
	
	public void getACTIVECONDITIONGetSYSTEMSTATESSYSTEMSTATETRIGGERCreateSystemStateTriggerAction(
			RequestControlledTiming currentRequestControlledTiming)
		throws OperationCanceledException
	{
		SystemStateTrigger newSystemStateTrigger = CommunicationFactory.eINSTANCE.createSystemStateTrigger();
		TextField fSystemStateCondition = new TextField("system state condition","");
		// The validator rejects an empty entry with the error "Field is mandatory".
		fSystemStateCondition.setValidator(new ValueValidator<String>("Field is mandatory", IMessageProvider.ERROR) {
			@Override
			public boolean isValid(String value) {
				if(value.isEmpty()) return false;
				return true;
			}
			
		});
		fSystemStateCondition.setOptional(true);
		openDialog(CREATE_DLG,"Create System State Trigger",fSystemStateCondition);
		// The entered text becomes the only condition of the new trigger. It is read only after
		// openDialog returns.
		newSystemStateTrigger.getSystemStateConditions().add(fSystemStateCondition.getValue());
		
		// The container is created on demand so that the first trigger has an active condition to
		// go into.
		if(currentRequestControlledTiming.getActiveCondition()==null){
			ActiveCondition ac = Autosar21Factory.eINSTANCE.createActiveCondition();
			currentRequestControlledTiming.setActiveCondition(ac);
		}
		currentRequestControlledTiming.getActiveCondition().getSystemStates().add(newSystemStateTrigger);
		// Refreshes the form so that the added trigger is shown.
		Methods.refreshCurrentForm(currentRequestControlledTiming);
	}
	
	public void activeConditionStateTriggerRemoveAction(RequestControlledTiming timing)
	{
		// Collects the candidates into a separate list. With no active condition the list stays
		// empty.
		List<SystemStateTrigger> conds = new ArrayList<SystemStateTrigger>();
		if(timing.getActiveCondition()!=null)conds.addAll( timing.getActiveCondition().getSystemStates());
		// Labels a trigger by its conditions, each followed by a space: ["A","B"] shows as "A B ".
		// Any other object shows as "".
		ILabelProvider label = new LabelProvider() {
			public String getText(Object obj) {
				String str="";
				if(obj instanceof  SystemStateTrigger){
					for (String s : ((SystemStateTrigger)obj).getSystemStateConditions()) {
						str+=s+" ";
					}
					return str;
				}
				return str;
			}
		};
		// Each trigger picked in the multi-selection dialog is removed from the active condition.
		for (SystemStateTrigger fr : dialogUtil.inputfrommlistp(conds,"Active Conditions",label)) {
			timing.getActiveCondition().getSystemStates().remove(fr);
		}
	}
	
	public List<String> getGetFREETEXTCONDITIONSFREETEXTCONDITION(
			RequestControlledTiming currentRequestControlledTiming)
	{
		// Produces one string per free text condition, in list order.
		List<String> result = new ArrayList<String>();
		for (FreeTextCondition ftc : currentRequestControlledTiming.getFreeTextConditions()) {
			result.add(ftc.getCondition());
		}
		return result;
	}
	
	public void setGetFREETEXTCONDITIONSFREETEXTCONDITION(
			RequestControlledTiming currentRequestControlledTiming,
			FreeTextCondition currentFreeTextCondition)
	{
		currentRequestControlledTiming.getFreeTextConditions().add(currentFreeTextCondition);
	}
	
	public void getFREETEXTCONDITIONSFREETEXTCONDITIONCreateFreeTextConditionAction(
			RequestControlledTiming currentRequestControlledTiming)
		throws OperationCanceledException
	{
		FreeTextCondition newFreeTextCondition = CommunicationFactory.eINSTANCE.createFreeTextCondition();
		// The field starts with the new condition's own condition value. Its validator rejects
		// empty text with the default message "Can't be empty".
		TextField fCondition = new TextField("condition",newFreeTextCondition.getCondition());
		fCondition.setValidator(new ValueValidator<String>() {
			@Override
			public boolean isValid(String value) {
				if(value.isEmpty()) return false;
				return true;
			}
			protected String getDefaultMessage() {
				return "Can't be empty";
			}
		});
		fCondition.setOptional(true);
		
		openDialog(CREATE_DLG, "Create Free Text Condition",fCondition);
		// The entered text is stored first, and only then is the condition appended to the timing.
		newFreeTextCondition.setCondition(fCondition.getValue());
		currentRequestControlledTiming.getFreeTextConditions().add(newFreeTextCondition);
	}
}
