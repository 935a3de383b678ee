/*
 * Edits the mode disabling dependencies of an RTE event as an ordered, multi-select list with add,
 * remove, up/down and double-click actions. refreshFields copies the event's dependent-on-modes
 * list into the field, and updateModel replaces that list's contents with the field's. New
 * dependencies are created for the event returned by getCurrentRTEEvent, which setCurrentRTEEvent
 * sets separately from the subject.
 */
package com.calveria.ab.common30.ui.controller.swcomponent;

import autosar3x.swcomponent.modedeclaration.instanceref.ModeDisablingDependencyDependentOnMode;
import autosar3x.swcomponent.swcinternalbehavior.rteevents.RTEEvent;

import com.calveria.ab.common.ui.dialogs.fields.ListFieldStandardActions;
import com.calveria.ab.common30.ui.controller.ABController;
import com.calveria.ab.common30.ui.extendedapi.swcomponent.InternalBehavior_ExtendedApi;
import com.calveria.eclipse.dialogs.CompositeField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.ListField;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;

public class RTEEventController extends ABController<RTEEvent>
{
	protected ListField<ModeDisablingDependencyDependentOnMode> exclusingModes;
	protected RTEEvent currentRteEvent;
	
	
	
	@Override
	public CompositeField createFields() 
	{
	    this.exclusingModes = new ListField<ModeDisablingDependencyDependentOnMode>("Mode Disabling Dependency") 
	    {
	      @Override
	      public String getText(final ModeDisablingDependencyDependentOnMode element) 
	      {
	        // Each entry is labelled with the short name of its mode declaration.
	        return element.getModeDeclaration().getShortName();
	      }
	    };
	    // Add features standards
	    new ListFieldStandardActions<ModeDisablingDependencyDependentOnMode>(exclusingModes)
	    {
	    	public List<ModeDisablingDependencyDependentOnMode> addElements()
	    	{
	    		try {
	    			List<ModeDisablingDependencyDependentOnMode> modeList = new ArrayList<ModeDisablingDependencyDependentOnMode>();
	    			// One dependency is created per add. Cancelling returns an empty list, so
	    			// nothing is added.
	    			modeList.add(InternalBehavior_ExtendedApi.createModeDisablingDependency(getCurrentRTEEvent()));
	    			return modeList;
	    		}
	    		catch(OperationCanceledException ocex)
	    		{
	    			return Collections.emptyList();
	    		}
	    	}

	    	public boolean canAdd() {return true;}; // A mode disabling dependency can always be added

	    }.addAddButton()
	    .addRemoveButton()
	    .addUpDownButtons()
	    .addDoubleClickAction();

	    this.exclusingModes.setNumLines(6);
	    this.exclusingModes.setMultiple(true);
	    // The list's actions run through this controller's action executer.
	    this.exclusingModes.setActionExecuter(this.getActionExecuter());
	    // Add Autosar documentation.
	    installAutosarDocumentation(exclusingModes,RTEEvent.class,"modeDependency");
	    
		return new CompositeField("Common Setting", new IField[] {this.exclusingModes});
	}



	@Override
	public void refreshFields() 
	{
		// An event without a mode dependency shows an empty list.
		if(getSubject().getModeDependency()==null)
		{
			exclusingModes.setValue(new ArrayList<ModeDisablingDependencyDependentOnMode>());
		} else {
			exclusingModes.setValue(getSubject().getModeDependency().getDependentOnModes());
		}
		
		super.refreshFields();
	}



	@Override
	public boolean updateModel(IField field) 
	{

		// The base class gets the field first. This class handles it only if the base returns
		// false.
		if(super.updateModel(field))
		{
			return true;
		} else if ( field == this.exclusingModes ) {
			// The existing model list is cleared and refilled rather than replaced, which keeps
			// the same list object and takes the order from the field.
			getSubject().getModeDependency().getDependentOnModes().clear();
			getSubject().getModeDependency().getDependentOnModes().addAll(exclusingModes.getValue());
			return true;
		}
		return false;
	}

	
	public RTEEvent getCurrentRTEEvent() {
		return currentRteEvent;
	}

	
	public void setCurrentRTEEvent(RTEEvent currentRTEEvent) {
		this.currentRteEvent = currentRTEEvent;
	}
	
}
