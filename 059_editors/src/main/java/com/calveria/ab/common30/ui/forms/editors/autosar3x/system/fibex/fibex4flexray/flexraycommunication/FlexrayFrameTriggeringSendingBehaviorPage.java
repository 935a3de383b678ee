/*
 * Builds and runs the "Sending Behavior" page of the FlexRay frame triggering editor, where the
 * user edits the triggering's list of absolutely scheduled timings. Each timing has a slot ID and
 * a communication cycle, which is either a cycle counter or a cycle repetition. The list sits next
 * to a detail area whose counter or repetition sub-page follows the chosen cycle type.
 * createPageFields must run before refreshFields or updateModel, because those methods use the
 * fields it creates. Edits to the detail fields are written into the timing that is selected in
 * the list.
 */
package com.calveria.ab.common30.ui.forms.editors.autosar3x.system.fibex.fibex4flexray.flexraycommunication;

import autosar3x.system.fibex.fibex4flexray.CommunicationCycle;
import autosar3x.system.fibex.fibex4flexray.CycleCounter;
import autosar3x.system.fibex.fibex4flexray.CycleRepetition;
import autosar3x.system.fibex.fibex4flexray.CycleRepetitionType;
import autosar3x.system.fibex.fibex4flexray.flexraycommunication.AbsolutelyScheduledTiming;
import autosar3x.system.fibex.fibex4flexray.flexraycommunication.FlexrayFrameTriggering;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.common.ui.dialogs.fields.ListFieldStandardActions;
import com.calveria.ab.common30.ui.forms.editors.autosar30.genericstructure.infrastructure.ARObjectFormEditorPage;
import com.calveria.ab.common30.ui.forms.editors.autosar30.genericstructure.infrastructure.IdentifiableFormEditor;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.CompositeField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.ListField;
import com.calveria.eclipse.dialogs.MultiPageCompositeField;
import com.calveria.eclipse.dialogs.SectionField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.validators.RegexValidator;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.dialogs.IMessageProvider;

public class FlexrayFrameTriggeringSendingBehaviorPage
    extends
    ARObjectFormEditorPage<FlexrayFrameTriggering, FlexrayFrameTriggering> {
    /**
     * These strings serve both as the choices in the Cycle Type field and as the suffix of each
     * list label, and updateModel compares them by reference.
     */
    private static String CHOICE_COUNTER = "Counter";
    private static String CHOICE_REPETITION = "Repetition";
    
    protected CompositeField col;
	private ListField<AbsolutelyScheduledTiming> absolutelySheduleTimingList;
	protected ListFieldStandardActions<AbsolutelyScheduledTiming> absolutelySheduleTimingListActions;
	/**
	 * Holds the single detail page pageCycle. Selecting or clearing that page shows or hides all
	 * the details of a timing.
	 */
	protected MultiPageCompositeField cycle;
	protected CompositeField pageCycle;
	protected TextField slotID;
	protected ChoiceField<String> cycleType;
	/**
	 * Switches between the counter sub-page and the repetition sub-page according to the selected
	 * cycle type.
	 */
	protected MultiPageCompositeField cycleProperties;
	protected CompositeField cycleRepetition;
	protected TextField baseCycle;
	protected ChoiceField<CycleRepetitionType> cycleRepetitionType;
	protected CompositeField cycleCounter;
	protected TextField cycleTiming;
	
    /**
     * Constructor.
     * 
     * @param _editor
     *            the editor
     */
    public FlexrayFrameTriggeringSendingBehaviorPage(FlexrayFrameTriggeringFormEditor _editor) {
        super(_editor);
    }
	
	/**
     * Create all use-case page fields.
     * 
     * @return a composite field containing all page's compoenents
     */
	protected CompositeField createPageFields() {
		// This first col is empty, and later it is wrapped together with the timings section into
		// a new col.
		col = new CompositeField("col"); //$NON-NLS-1$
        
	      // Absolutely Scheduled Timings list.
	      absolutelySheduleTimingList = new ListField<AbsolutelyScheduledTiming>("Timings") { //$NON-NLS-1$
	          // The label is the slot ID followed by the cycle kind. For example, a timing with
	          // slot 5 and a CycleCounter shows "5 - Counter", and one with no known cycle type
	          // shows only "5 - ".
	          public String getText(AbsolutelyScheduledTiming element) {
	        	  StringBuilder _name = new StringBuilder();
	        	  _name.append(element.getSlotID());
	        	  _name.append(" - ");
	        	  if(element.getCommunicationCycle() instanceof CycleCounter){
	        		  _name.append(CHOICE_COUNTER);
	        	  }else if (element.getCommunicationCycle() instanceof CycleRepetition){
	        		  _name.append(CHOICE_REPETITION); 
	        	  }
	        	  return _name.toString();
	          }
	      };
	      absolutelySheduleTimingList.setNumLines(10);
	      absolutelySheduleTimingList.setActionExecuter(getEditor());
	      getEditor().installAutosarDocumentation(absolutelySheduleTimingList, FlexrayFrameTriggering.class, "absolutelyScheduledTimings");
	      List<AbsolutelyScheduledTiming> astlist = new ArrayList<AbsolutelyScheduledTiming>();
	      for (AbsolutelyScheduledTiming ast : getEditor().getSubject().getAbsolutelyScheduledTimings()) {
	    	  astlist.add(ast);
	      };		
	      absolutelySheduleTimingListActions = new ListFieldStandardActions<AbsolutelyScheduledTiming>  (absolutelySheduleTimingList)	{

			public String getNewActionLabel() {
				return "New";
			}
			
			/**
			 * Create a new timing with slot ID 0 and an empty cycle counter.
			 * 
			 * @return the new timing
			 */
			public AbsolutelyScheduledTiming newElement() {          
				// A new timing starts with slot ID 0 and a counter cycle whose value is unset,
				// which matches the counter sub-page that is selected at start.
				AbsolutelyScheduledTiming ast = Autosar3xFactory.eINSTANCE.createAbsolutelyScheduledTiming();
		          ast.setSlotID(0);
		          CycleCounter cc = Autosar3xFactory.eINSTANCE.createCycleCounter();
		          cc.setCycleCounter(null);
		          ast.setCommunicationCycle(cc);
		          return ast;
			}
			
			/**
			 * Execute the 'New' action.
			 */
			public void execNew() {
				AbsolutelyScheduledTiming element = newElement();
				 if (element == null) return;
				 // The timing is inserted into the model list at the position the standard actions
				 // choose, and then it is selected in the field.
				 FlexrayFrameTriggeringSendingBehaviorPage.this.getSubject().getAbsolutelyScheduledTimings().add(newInsertionIndex(), element);
				    list.setSelection(element);
			}
			
			/**
			 * Execute the 'Remove' action.
			 */
			public void execRemove() {
				if(list.isMultiple()){
					FlexrayFrameTriggeringSendingBehaviorPage.this.getSubject().getAbsolutelyScheduledTimings().removeAll(list.getSelections());
				} else {
					// The single-selection index comes from the field's displayed list, which
					// refreshFields sets from the model list.
					FlexrayFrameTriggeringSendingBehaviorPage.this.getSubject().getAbsolutelyScheduledTimings().remove(list.getValue().indexOf(list.getSelection()));
				}
				
				/*Update some components*/
				cycleProperties.setSelection(null);
				cycle.setSelection(null);
				
				updateActions();			
			}
		};
		absolutelySheduleTimingListActions.addNewButton().addRemoveButton();
  
	      List<String> allct = new ArrayList<String>();
	      allct.add(CHOICE_COUNTER);
	      allct.add(CHOICE_REPETITION);
	      cycleType = new ChoiceField<String>("Cycle Type", null, allct);
	      slotID = new TextField("Slot ID");
	      getEditor().installAutosarDocumentation(slotID, AbsolutelyScheduledTiming.class, "slotID");
	      // Accepts one or more digits that may have leading minus signs. For example, "42" and
	      // "-3" pass, while "4a" and "1.5" raise an error message.
	      slotID.setValidator(new RegexValidator("^(-)*[0-9]+$",
				"slotID must be an integer", IMessageProvider.ERROR));
	      cycleTiming = new TextField("Cycle Counter");
	      getEditor().installAutosarDocumentation(cycleTiming, CycleCounter.class, "CycleCounter");
	      cycleTiming.setValidator(new RegexValidator("^(-)*[0-9]+$",
					"cycleCounter must be an integer", IMessageProvider.ERROR));
	      baseCycle = new TextField("Base Cycle");
	      baseCycle.setValidator(new RegexValidator("^(-)*[0-9]+$",
					"baseCycle must be an integer", IMessageProvider.ERROR));
	      cycleRepetitionType = new ChoiceField<CycleRepetitionType>("Cycle Repetition", null, CycleRepetitionType.VALUES);
	      getEditor().installAutosarDocumentation(cycleRepetitionType, CycleRepetition.class, "CycleRepetition");
	      cycleRepetition = new CompositeField("Cycle Repetition",//$NON-NLS-1$
	    		  new SectionField("Cycle Repetition", new IField[]{baseCycle, cycleRepetitionType}));//$NON-NLS-1$
	      cycleCounter = new CompositeField("Cycle Counter",//$NON-NLS-1$
	    		  new SectionField("Cycle Counter", new IField[]{cycleTiming}));//$NON-NLS-1$
	      cycleProperties = new MultiPageCompositeField("Cycle Properties", new IField[]{cycleCounter, cycleRepetition});
		  // The counter sub-page is shown at start, which matches the default cycle that
		  // newElement creates.
		  cycleProperties.setSelection(cycleCounter);
	    		  
	      pageCycle = new CompositeField("Cycle Type", //$NON-NLS-1$
		        new IField[] { slotID, cycleType, cycleProperties });
	      cycle = new MultiPageCompositeField("Cycle Type", //$NON-NLS-1$
		        new IField[] { pageCycle });	      
	      
	      SectionField sf = new SectionField("Absolutely Sheduled Timings",new IField[] { absolutelySheduleTimingList, cycle });
	      col = new CompositeField("col", new IField[] { col, sf }); //$NON-NLS-1$
	      
	      CompositeField col2 = new CompositeField("col2"); //$NON-NLS-1$
	      ((IdentifiableFormEditor) editor).basicSectionsUtility.addAutosarDocumentationSection(col2); 
					
		return new CompositeField("Sending Behavior", new IField[]{col, col2});
	}
	
	protected void refreshFields() {
		// The detail fields are reloaded only when a timing is selected. Otherwise they keep their
		// last values.
		absolutelySheduleTimingList.setValue(getSubject().getAbsolutelyScheduledTimings());
		if (absolutelySheduleTimingList.getSelection() != null) {

			/*Update common elements - field catcher only updates store element*/
			AbsolutelyScheduledTiming current = absolutelySheduleTimingList.getSelection();
			slotID.setIntegerValue(current.getSlotID());
			
			/*Choice according to object type*/
			CommunicationCycle cc = current.getCommunicationCycle();
			if(cc instanceof CycleCounter)
			{
				cycleType.setValue(CHOICE_COUNTER);
				cycleTiming.setIntegerValue(((CycleCounter)cc).getCycleCounter());
			} else if (cc instanceof CycleRepetition) {
				cycleType.setValue(CHOICE_REPETITION);
				if (((CycleRepetition)cc).getBaseCycle() != null) {
					baseCycle.setIntegerValue(((CycleRepetition)cc).getBaseCycle());
				} else {
					// An unset base cycle is shown as -1 here, while updateModel passes the model
					// value to the field unchanged.
					baseCycle.setIntegerValue(-1);
				}

				if (((CycleRepetition)cc).getCycleRepetition() != null) {
					// When the repetition type is unset, the choice keeps whatever value it showed
					// before.
					cycleRepetitionType.setValue(((CycleRepetition)cc).getCycleRepetition());
				}
			} else {
				cycleType.setValue(""); //$NON-NLS-1$
			}
		}
	}
	
	

	/**
	 * Update the model from changes done in a field.
	 * @param field is the catching field
	 * @return true if the field is catched
	 */
	protected boolean updateModel(IField field) {
		if (field == absolutelySheduleTimingList) {
			if (absolutelySheduleTimingList
					.getSelection() != null) {
				// Selecting a timing makes the detail page visible and copies its values into the
				// fields.
				cycle.setSelection(pageCycle);
				
				/*Update common elements - field catcher only updates store element*/
				slotID.setIntegerValue(absolutelySheduleTimingList
						.getSelection().getSlotID());
				
				/*Update the cycle choice field according to the type of cycle object*/
				CommunicationCycle cc = absolutelySheduleTimingList
						.getSelection().getCommunicationCycle();
				if(cc instanceof CycleCounter)
				{
					cycleType.setValue(CHOICE_COUNTER);
					cycleTiming.setIntegerValue(((CycleCounter)cc).getCycleCounter());
				} else if (cc instanceof CycleRepetition) {
					cycleType.setValue(CHOICE_REPETITION);
					baseCycle.setIntegerValue(((CycleRepetition)cc).getBaseCycle());
					cycleRepetitionType.setValue(((CycleRepetition)cc).getCycleRepetition());
				} else {
					cycleType.setValue("(None)"); //$NON-NLS-1$
				}
			
				return true;
			} else {
	            cycle.setSelection(null);
	            return true;
			}
		} else if (field == slotID) {
			if (absolutelySheduleTimingList
					.getSelection() != null) {
				AbsolutelyScheduledTiming current = absolutelySheduleTimingList
						.getSelection();
				current.setSlotID(slotID.getIntegerValue());
			return true;
			}
			return false;
		} else if(field == cycleType){
			// Changing the cycle type only switches the visible sub-page. The model changes only
			// when a counter, base cycle or repetition field is then edited.
			if(cycleType.getValue() == CHOICE_COUNTER){
				cycleProperties.setSelection(cycleCounter);
			}else if(cycleType.getValue() == CHOICE_REPETITION){
				cycleProperties.setSelection(cycleRepetition);
			}else{
				cycleProperties.setSelection(null);
			}
			return true;
		} else if(field == cycleTiming){
			if (absolutelySheduleTimingList
					.getSelection() != null) {
				AbsolutelyScheduledTiming current = absolutelySheduleTimingList
						.getSelection();
				// Each counter edit replaces the timing's cycle with a new CycleCounter. For
				// example, a timing that had a repetition of base 2 loses it as soon as a counter
				// value is typed.
				CycleCounter cc = Autosar3xFactory.eINSTANCE.createCycleCounter();
				cc.setCycleCounter(cycleTiming.getIntegerValue());
				current.setCommunicationCycle(cc);
			}
			return true;
		} else if((field == baseCycle)||(field == cycleRepetitionType)){
			if (absolutelySheduleTimingList
					.getSelection() != null) {
				AbsolutelyScheduledTiming current = absolutelySheduleTimingList
						.getSelection();
				// The base cycle and the repetition type are written together into a new
				// CycleRepetition, whichever of the two changed, so both fields must hold the
				// intended values.
				CycleRepetition cr = Autosar3xFactory.eINSTANCE.createCycleRepetition();
				cr.setCycleRepetition(cycleRepetitionType.getValue());
				cr.setBaseCycle(baseCycle.getIntegerValue());
				current.setCommunicationCycle(cr);
			}
			return true;
		} 
        // Any field not matched above also returns true, which ends the editor's chain of
        // updateModel calls.
        return true;
	}

	public FlexrayFrameTriggering getPageSubject() {
		return getSubject();
	}

	/**
	 * The argument is ignored, and the page keeps working on whatever getSubject returns.
	 */
	public void setPageSubject(FlexrayFrameTriggering newSubject) {
	}
	 
}
