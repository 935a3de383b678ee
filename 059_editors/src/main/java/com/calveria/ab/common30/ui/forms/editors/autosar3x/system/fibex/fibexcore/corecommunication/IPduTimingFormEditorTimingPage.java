/*
 * Edits the timing of an IPduTiming model object through a form page, with text, checkbox and
 * choice fields grouped into sections for global minimum delay, request controlled, cyclic and
 * event controlled timing. createPageFields builds the layout, refreshFields copies the model into
 * the fields, and updateModel writes one changed field back into the model. The getCreate helpers
 * lazily create the IPduTiming page subject and the timing child it needs, so editing a field can
 * create model objects that did not exist before. The forISignalTriggering flag, given only
 * through the constructor, drops the minimum delay and request controlled parts, and their field
 * references then stay null.
 */
package com.calveria.ab.common30.ui.forms.editors.autosar3x.system.fibex.fibexcore.corecommunication;

import autosar3x.genericstructure.infrastructure.ARObject;
import autosar3x.system.fibex.fibexcore.corecommunication.IPduTiming;
import autosar3x.system.fibex.fibexcore.corecommunication.timing.AbsoluteTolerance;
import autosar3x.system.fibex.fibexcore.corecommunication.timing.CyclicTiming;
import autosar3x.system.fibex.fibexcore.corecommunication.timing.EventControlledTiming;
import autosar3x.system.fibex.fibexcore.corecommunication.timing.RelativeTolerance;
import autosar3x.system.fibex.fibexcore.corecommunication.timing.RequestControlledTiming;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.common30.ui.forms.editors.autosar30.genericstructure.infrastructure.ARObjectFormEditor;
import com.calveria.ab.common30.ui.forms.editors.autosar30.genericstructure.infrastructure.ARObjectFormEditorPage;
import com.calveria.ab.common30.ui.forms.editors.autosar30.genericstructure.infrastructure.IdentifiableFormEditor;
import com.calveria.ab.common30.ui.properties.controllers.CyclicTimingController;
import com.calveria.ab.common30.ui.properties.controllers.EventControlledTimingController;
import com.calveria.ab.common30.ui.properties.controllers.RequestControlledTimingController;
import com.calveria.ab.common30.ui.properties.controllers.ToleranceType;
import com.calveria.eclipse.dialogs.CheckBoxField;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.CompositeField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.SectionField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.forms.StaticRichText;

/**
 * Form page for an IPduTiming.
 * The content is edited in this page.
 * The fields which are edited are created in this class.
 * 
 * AUTOSAR model properties are updated in this page.
 */
public abstract class IPduTimingFormEditorTimingPage<EditorType extends ARObject> extends ARObjectFormEditorPage<IPduTiming, EditorType> {

	/**	
	 * true : only the cyclic and event controlled timing properties.
	 * 
	 * false : all properties
	 */
	
	private boolean forISignalTriggering = false;

	/**
	 * Each of them represents an attribute.
	 */
	protected TextField minimumDelay;
	/**
	 * The request controlled fields from here to toleranceRequest, like minimumDelay and
	 * activationRequest, are only built when forISignalTriggering is false; in the other mode they
	 * stay null and every use of them is guarded by that flag.
	 */
	protected TextField finalRepetitionRequest;
	protected TextField timeRequest;
	protected TextField toleranceRequest;
	/**
	 * The cyclic and event controlled fields below are built in both modes, so refreshFields and
	 * updateModel use them without a flag check.
	 */
	protected TextField finalRepetitionCyclic;
	protected TextField repeatingTimeCyclic;
	protected TextField startingTimeCyclic;
	protected TextField numberOfRepeatEvent;
	protected TextField timeEvent;
	protected TextField toleranceEvent;
	/**
	 * Checking an activation box creates the matching timing child in the model, and unchecking it
	 * sets that child to null and clears its fields.
	 */
	protected CheckBoxField activationRequest;
	protected CheckBoxField activationCyclic;
	protected CheckBoxField activationEvent;	
	
	/**
	 * Actor to manage the timing.
	 */
    protected RequestControlledTimingController requestControlledTimingController = new RequestControlledTimingController();
    /**
     * In this class the cyclic controller only writes the repeating and starting time;
     * refreshFields reads those values straight from the model.
     */
    protected CyclicTimingController cyclicTimingController = new CyclicTimingController();
    /**
     * The event controller reads and writes the debounce time, the tolerance type and the
     * tolerance of an EventControlledTiming.
     */
    protected EventControlledTimingController eventControlledTimingController = new EventControlledTimingController();    
    
    /**
     * Representation of an attribute of the property argument.
     * Depending on the selection of this field, it is necessary to activate the tolerance field.
     */
    protected ChoiceField<ToleranceType> toleranceTypeRequest;
    /**
     * Same role as toleranceTypeRequest, but for the event controlled timing; its value decides
     * whether toleranceEvent is enabled.
     */
    protected ChoiceField<ToleranceType> toleranceTypeEvent;
    
    /**
     * Static label shown above the tolerance fields.
     */
	private StaticRichText toleranceStatic = new StaticRichText("<p><br/></p><li bindent='15'>Tolerance</li>");
	
	/**
	 * Creation of the list for the page
	 * 
	 * @return the composite holding every field of the page
	 */
	protected CompositeField createPageFields()
	{		
	    //Attributes declaration.
	    CompositeField col1 = null;
	    // Both columns start null; which sections go into each depends on forISignalTriggering,
	    // and in both branches each one is assigned before use.
	    CompositeField col2 = null;
			
		// The comments, minimum delay and request controlled sections only exist for a plain
		// IPduTiming; the signal triggering mode skips the whole block.
		if (!forISignalTriggering)
		{
			//Display comments about the purpose of transmission mode "true".
			SectionField comments = new SectionField("Comments", new IField[] {});
			// The comments section holds no fields and only shows this description text.
			comments.setDescription("Default timing definition corresponding to the Transmission Mode \"True\"");
			
			//Display view to have a stub on Autosar 3 doc and to control 
			//of value for Minimum Delay attribute.			
			minimumDelay = new TextField("Minimum Delay(s)");
			// Binds the field to the model documentation of the minimumDelay attribute of
			// IPduTiming.
			getEditor().installAutosarDocumentation(minimumDelay, IPduTiming.class, "minimumDelay");
			
			// The minimum delay sits in its own section so it shows apart from the three timing
			// kinds.
			SectionField minTransmissionDelay = new SectionField("Global Minimum Transmission Delay",new IField[] {minimumDelay});
			
			//Display view to have a stub on Autosar 3 doc and to control 
			//of value for RequestControlledTiming's attributes.
			activationRequest = new CheckBoxField("Activation");
			
			finalRepetitionRequest = new TextField("Final Repetition");
			getEditor().installAutosarDocumentation(finalRepetitionRequest, RequestControlledTiming.class, "finalRepetitions");
			
			// A rich text heading only, with no value; the time, tolerance type and tolerance
			// fields listed after it belong under it.
			StaticRichText responseTimeStatic = new StaticRichText("<p><br/><b>Response Time</b></p>");
			
			timeRequest = new TextField("   Time");
			getEditor().installAutosarDocumentation(timeRequest, RequestControlledTiming.class, "responseTime");
			
			
			// The choices come from ToleranceType.getValues(); refreshFields and updateModel treat
			// ToleranceType.None as "no tolerance" and then disable the tolerance field.
			toleranceTypeRequest = new ChoiceField<ToleranceType>("      Type", null,
					ToleranceType.getValues());
			
			toleranceRequest = new TextField("      Tolerance");
			// One tolerance field edits either a relative or an absolute tolerance, depending on
			// the chosen type, so its help text joins the documentation of both attributes.
			String toleranceDoc = new StringBuilder()
																			.append("If 'Relative': ")
																			.append(getEditor().getAutosarDocumentation(RelativeTolerance.class, "relative"))
																			.append("\nIf 'Absolute': ")
																			.append(getEditor().getAutosarDocumentation(AbsoluteTolerance.class, "absolute"))
																			.toString();
			getEditor().installAutosarDocumentation(toleranceRequest, toleranceDoc);
			
			// The order of fields in this array is the order they show in the section.
			SectionField requestControlledTiming = new SectionField("Request Controlled Timing (Request Sending)",
					new IField[] {activationRequest, 
																finalRepetitionRequest, 
																responseTimeStatic,
																timeRequest,
																toleranceStatic,
																toleranceTypeRequest,
																toleranceRequest});
			
			//Composite which allows to display one of the first column partial.
			col1 = new CompositeField("col1", new IField[] {comments,
															minTransmissionDelay,
															requestControlledTiming});
		}			
		
		//Display view to have a stub on Autosar 3 doc and to control of values for the CyclicTiming's attributes.
		activationCyclic = new CheckBoxField("Activation");
		
		// Cyclic fields follow the same pattern: each text field is bound to the documentation of
		// one CyclicTiming attribute.
		finalRepetitionCyclic = new TextField("Final Repetition");
		getEditor().installAutosarDocumentation(finalRepetitionCyclic, CyclicTiming.class, "finalRepetitions");
		
		repeatingTimeCyclic = new TextField("Repeating Time");
		getEditor().installAutosarDocumentation(repeatingTimeCyclic, CyclicTiming.class, "repeatingTime");
		
		startingTimeCyclic = new TextField("Starting Time");
		getEditor().installAutosarDocumentation(startingTimeCyclic, CyclicTiming.class, "startingTime");
		
		// The cyclic section has no tolerance part, unlike the request and event controlled
		// sections.
		SectionField cyclicTiming = new SectionField("Cyclic Timing (Periodic Sending)",
				new IField[] {activationCyclic, 
															finalRepetitionCyclic,
															repeatingTimeCyclic,
															startingTimeCyclic});
		
		//Display view to have a stub on Autosar 3 doc and to control of values for the EventControlledTiming's attributes.
		activationEvent = new CheckBoxField("Activation");
		
		// numberOfRepeatEvent holds an integer; updateModel reads it through getIntegerValue.
		numberOfRepeatEvent = new TextField("Number of Repeat");
		getEditor().installAutosarDocumentation(numberOfRepeatEvent, EventControlledTiming.class, "numberOfRepeats");
		
		StaticRichText debounceTimeStatic = new StaticRichText("<p><br/><b>Debounce Time</b></p>");
		
		timeEvent = new TextField("   Time");
		getEditor().installAutosarDocumentation(timeEvent, EventControlledTiming.class, "debounceTime");
				
		toleranceTypeEvent = new ChoiceField<ToleranceType>("      Type", null,
				ToleranceType.getValues());
				
		toleranceEvent = new TextField("      Tolerance");
		// Built the same way as the request tolerance help text; the earlier variable lived only
		// inside the if block, so the name is free here.
		String toleranceDoc = new StringBuilder()
																		.append("If 'Relative': ")
																		.append(getEditor().getAutosarDocumentation(RelativeTolerance.class, "relative"))
																		.append("\nIf 'Absolute': ")
																		.append(getEditor().getAutosarDocumentation(AbsoluteTolerance.class, "absolute"))
																		.toString();
		getEditor().installAutosarDocumentation(toleranceEvent, toleranceDoc);
		
		// The toleranceStatic label object is shared; when the request section exists, the same
		// instance is listed in both sections.
		SectionField eventControlledTiming = new SectionField("Event Controlled Timing (Event Sending)",
				new IField[] {activationEvent, 
															numberOfRepeatEvent,
															debounceTimeStatic,
															timeEvent,
															toleranceStatic,
															toleranceTypeEvent,
															toleranceEvent});
		
		//Build the columns of the page.
		if (!forISignalTriggering)
		{
			// Normal mode: col1 holds comments, minimum delay and request timing, col2 holds
			// cyclic and event controlled timing.
			col2 = new CompositeField("col2", new IField[] {cyclicTiming, eventControlledTiming});
		}
		else
		{
			// Signal triggering mode: col1 was never assigned above, so both columns are built
			// here, with event timing left and cyclic timing right.
			col1 =  new CompositeField("col1", new IField[] {eventControlledTiming});
			col2 =  new CompositeField("col2", new IField[] {cyclicTiming});
		}
		
		
		
		/**
		 * Set the section to be either AUTOSAR documentation or internal tagged value.
		 */		
		if (getEditor() instanceof IdentifiableFormEditor)
		{			
			((IdentifiableFormEditor)getEditor()).basicSectionsUtility.addInternalSection(col1);

			((IdentifiableFormEditor)getEditor()).basicSectionsUtility.addAutosarDocumentationSection(col2);			
		}
		
		//Return the composite filled with every field.
		return new CompositeField("Timing", new IField[] {col1 , col2});
	}
	
	/**
	 * Refresh the fields depending on the edited content.
	 */
	protected void refreshFields()
	{					
		/**
		 * The field is enabled if a Minimum Delay has been created.
		 * The model is updated with the updateModel() function which can indicate some modification.
		 */
		if (!forISignalTriggering)
		{
			// Fields show the model: a set minimum delay enables the field with its value, a
			// missing subject or delay disables and clears it.
			if (getPageSubject() != null &&  getPageSubject().getMinimumDelay() != null)
			{
				minimumDelay.setEnabled(true);
				// The page subject is checked for null first, since it may not exist until a field
				// edit creates it.
				minimumDelay.setDoubleValue(getPageSubject().getMinimumDelay());
			}
			else
			{
				minimumDelay.setEnabled(false);
				minimumDelay.setDoubleValue(null);
			}			
			
			/**
			 * The checkbox field is checked if a Request Controlled Timing has been created.
			 * The field is enabled if a Request Controlled Timing has been created.
			 * The model is updated with the updateModel() function which can indicate some modification.
			 */
			if (getPageSubject() != null && getPageSubject().getRequestControlledTiming() != null)
			{
				// The checkbox follows the presence of the request controlled child, not a stored
				// flag.
				activationRequest.setValue(true);
				
				finalRepetitionRequest.setEnabled(true);
				
				// The child exists here, so getCreateRequestControlledTiming only returns it and
				// creates nothing.
				finalRepetitionRequest.setIntegerValue(getCreateRequestControlledTiming().getFinalRepetitions());
				
				// With no response time in the model, the time, type and tolerance fields are not
				// touched and keep their earlier enabled state and value.
				if (getCreateRequestControlledTiming().getResponseTime() != null)
				{
					Double rpVal = getCreateRequestControlledTiming().getResponseTime().getValue();
					
					timeRequest.setEnabled(true);
					// The null check keeps the double cast from unboxing a null Double; a null
					// value clears the field.
					timeRequest.setDoubleValue(rpVal == null ? null : (double)rpVal);					
					
					toleranceTypeRequest.setEnabled(true);
					// The type choice must be set before the tolerance refresh, because
					// refreshFieldToleranceRequest reads the choice to decide if the tolerance
					// field is enabled.
					toleranceTypeRequest.setValue(requestControlledTimingController.getToleranceType(getCreateRequestControlledTiming()));					
					refreshFieldToleranceRequest();
				}					
			}
			else
			{
				activationRequest.setValue(false);
				
				finalRepetitionRequest.setIntegerValue(null);
				finalRepetitionRequest.setEnabled(false);
				
				timeRequest.setDoubleValue(null);
				timeRequest.setEnabled(false);
				
				// Resetting the type to None first makes the following refresh disable and clear
				// the tolerance field.
				toleranceTypeRequest.setValue(ToleranceType.None);
				toleranceTypeRequest.setEnabled(false);
				
				refreshFieldToleranceRequest();
			}
		}			
		
		/**
		 * The checkbox field is checked if a Cyclic Timing has been created.
		 * The field is enabled if a Cyclic Timing has been created.
		 * The model is updated with the updateModel() function which can indicate some modification.
		 */
		if (getPageSubject() != null && getPageSubject().getCyclicTiming() != null)
		{
			// Same scheme as the request part: the cyclic checkbox follows whether the
			// CyclicTiming child exists.
			activationCyclic.setValue(true);					
			
			finalRepetitionCyclic.setEnabled(true);
			
			finalRepetitionCyclic.setIntegerValue(getCreateCyclicTiming().getFinalRepetitions());
			
			// Repeating and starting time are each refreshed only when present; when absent their
			// fields keep their earlier state.
			if (getCreateCyclicTiming().getRepeatingTime() != null)
			{
				Double rpVal = getCreateCyclicTiming().getRepeatingTime().getValue();
				
				repeatingTimeCyclic.setEnabled(true);
				repeatingTimeCyclic.setDoubleValue(rpVal == null ? null : (double)rpVal);
			}
			
			// The starting time is read the same way as the repeating time, through getValue with
			// a null guard.
			if (getCreateCyclicTiming().getStartingTime() != null)
			{
				Double rpVal = getCreateCyclicTiming().getStartingTime().getValue();
				
				startingTimeCyclic.setEnabled(true);
				startingTimeCyclic.setDoubleValue(rpVal == null ? null : (double)rpVal);
			}	
		}
		else
		{
			// No cyclic timing: uncheck the box and clear and disable its three fields.
			activationCyclic.setValue(false);
			
			finalRepetitionCyclic.setIntegerValue(null);
			finalRepetitionCyclic.setEnabled(false);
			
			repeatingTimeCyclic.setDoubleValue(null);
			repeatingTimeCyclic.setEnabled(false);
			
			startingTimeCyclic.setDoubleValue(null);
			startingTimeCyclic.setEnabled(false);
		}
		
		/**
		 * The checkbox field is checked if a Event Controlled Timing has been created.
		 * The field is enabled if a Event Controlled Timing has been created.
		 * The model is updated with the updateModel() function which can indicate some modification.
		 */
		
		if (getPageSubject() != null && getPageSubject().getEventControlledTiming() != null)
		{
			// The event part mirrors the request part, with number of repeats and debounce time in
			// place of final repetitions and response time.
			activationEvent.setValue(true);				
			
			numberOfRepeatEvent.setEnabled(true);
			
			numberOfRepeatEvent.setIntegerValue(getCreateEventControlledTiming().getNumberOfRepeats());
			// A missing debounce time leaves the time, type and tolerance fields in their earlier
			// state.
			if (getCreateEventControlledTiming().getDebounceTime() != null)
			{
				Double rpVal = getCreateEventControlledTiming().getDebounceTime().getValue();
				
				timeEvent.setEnabled(true);
				timeEvent.setDoubleValue(rpVal == null ? null : (double)rpVal);
				
				toleranceTypeEvent.setEnabled(true);
				// The type is set first so refreshFieldToleranceEvent sees the current choice.
				toleranceTypeEvent.setValue(eventControlledTimingController.getToleranceType(getCreateEventControlledTiming()));
				
				refreshFieldToleranceEvent();
			}
		}
		else
		{
			// No event timing: clear and disable everything, then let the tolerance refresh
			// disable the tolerance field.
			activationEvent.setValue(false);
			
			numberOfRepeatEvent.setIntegerValue(null);
			numberOfRepeatEvent.setEnabled(false);
			
			timeEvent.setDoubleValue(null);
			timeEvent.setEnabled(false);
			
			toleranceTypeEvent.setValue(ToleranceType.None);
			toleranceTypeEvent.setEnabled(false);
			
			refreshFieldToleranceEvent();
		}		
	}
	
	/**
	 * Refresh the event controlled timing
	 */
	protected void refreshFieldToleranceEvent()
	{
		// The tolerance field is refreshed from the model only when an event controlled timing
		// exists; otherwise it is disabled and cleared.
		if (getPageSubject() != null && getPageSubject().getEventControlledTiming() != null)
		{
			// With type None the field is only disabled; its shown value is left as it was.
			if (toleranceTypeEvent.getValue() == ToleranceType.None)
			{
				toleranceEvent.setEnabled(false);
			}
			else
			{
				// The controller reads the tolerance for the current type; a null result clears
				// the field.
				Double tolerance = eventControlledTimingController.getTolerance(getCreateEventControlledTiming());
				toleranceEvent.setEnabled(true);
				toleranceEvent.setDoubleValue(tolerance == null ? null : (double)tolerance);
			}				
		}
		else
		{
			toleranceEvent.setEnabled(false);
			toleranceEvent.setDoubleValue(null);
		}	
	}
	
	/**
	 * Refresh the request controlled timing
	 */
	protected void refreshFieldToleranceRequest()
	{
		// Same rules as refreshFieldToleranceEvent, applied to the request controlled timing and
		// its controller.
		if (getPageSubject() != null && getPageSubject().getRequestControlledTiming() != null)
		{
			if (toleranceTypeRequest.getValue() == ToleranceType.None)
			{
				toleranceRequest.setEnabled(false);
			}
			else
			{
				Double tolerance = requestControlledTimingController.getTolerance(getCreateRequestControlledTiming());
				toleranceRequest.setEnabled(true);
				toleranceRequest.setDoubleValue(tolerance == null ? null : (double)tolerance);
			}				
		}
		else
		{
			toleranceRequest.setEnabled(false);
			toleranceRequest.setDoubleValue(null);
		}	
	}
	
	/**
	 * Update the model from the given field.
	 * 
	 * @return true if the field belongs to this page
	 */
	protected boolean updateModel(IField field)
	{
		/**
		 * Update the Minimum Delay attribute.
		 */
		if(field == minimumDelay)
		{
			// An empty minimum delay is ignored, so clearing the text keeps the old value in the
			// model rather than removing it.
			if (minimumDelay.getDoubleValue()!= null)
			{
				if (getPageSubject() == null)
				{			
					// The first edit on an empty page creates the IPduTiming subject that all
					// later edits use.
					setPageSubject(Autosar3xFactory.eINSTANCE.createIPduTiming());
				}
				getPageSubject().setMinimumDelay(minimumDelay.getDoubleValue());
			}
			
			// Returns true even when nothing was written, because the field belongs to this page.
			return true;
		}
		
		/**
		 * Update the RequestControlledTiming.
		 */
		if (field == activationRequest)
		{
			if(activationRequest.getValue())
			{
				// Called only for its effect: it creates the page subject and the request
				// controlled child if they are missing.
				getCreateRequestControlledTiming();
				finalRepetitionRequest.setEnabled(true);
				timeRequest.setEnabled(true);
				toleranceTypeRequest.setEnabled(true);
				// The tolerance field is enabled here even if the type is None; the next refresh
				// or type change sets it right.
				toleranceRequest.setEnabled(true);
			}
			else
			{				
				// Unchecking removes the whole request controlled child; with no page subject
				// there is nothing to remove.
				if (getPageSubject() != null)
				{
					getPageSubject().setRequestControlledTiming(null);
				}
				
				finalRepetitionRequest.setEnabled(false);
				timeRequest.setEnabled(false);
				toleranceTypeRequest.setEnabled(false);
				toleranceRequest.setEnabled(false);
				
				// Values are cleared after the model child is gone, so these fields show empty
				// until it is created again.
				finalRepetitionRequest.setIntegerValue(null);
				timeRequest.setDoubleValue(null);
				toleranceTypeRequest.setValue(ToleranceType.None);
				toleranceRequest.setDoubleValue(null);
			}
			
			return true;
		}
		else if (field == finalRepetitionRequest)
		{
			// Edits are only written while the field is enabled, that is while the request timing
			// is active; an empty value changes nothing.
			if (finalRepetitionRequest.isEnabled())
			{
				if (finalRepetitionRequest.getIntegerValue() != null)
				{
					getCreateRequestControlledTiming().setFinalRepetitions(finalRepetitionRequest.getIntegerValue());
				}
				
			}
			
			return true;
		}
		else if (field == timeRequest)
		{
			if (timeRequest.isEnabled())
			{
				Double timValue = timeRequest.getDoubleValue();
				// A null time is passed on to the controller as null rather than skipped, unlike
				// final repetitions.
				requestControlledTimingController.setResponseTime(getCreateRequestControlledTiming(), timValue == null ? null : (double) timValue);
			}
			
			return true;
		}
		else if (field == toleranceTypeRequest)
		{
			if (toleranceTypeRequest.isEnabled())
			{
				// The type is written before the tolerance, so setTolerance applies to the newly
				// chosen kind.
				requestControlledTimingController.setToleranceType(getCreateRequestControlledTiming(), toleranceTypeRequest.getValue());
				
				if (toleranceTypeRequest.getValue() == ToleranceType.None)
				{
					toleranceRequest.setEnabled(false);
					toleranceRequest.setDoubleValue(null);
				}
				else
				{
					toleranceRequest.setEnabled(true);
					Double tolValue = toleranceRequest.getDoubleValue();
					// Choosing a type other than None writes the value already in the tolerance
					// field; e.g. switching to Absolute with 0.5 shown stores 0.5 as the absolute
					// tolerance.
					requestControlledTimingController.setTolerance(getCreateRequestControlledTiming(), tolValue == null ? null : (double) tolValue);
				}
			}
			
			return true;
		}
		else if (field == toleranceRequest)
		{
			if (toleranceRequest.isEnabled())
			{
				Double tolValue = toleranceRequest.getDoubleValue();
				// Each tolerance edit goes through the controller, which applies it according to
				// the type stored in the model.
				requestControlledTimingController.setTolerance(getCreateRequestControlledTiming(), tolValue == null ? null : (double) tolValue);
			}
			
			return true;
		}
		
		/**
		 * Update the CyclicTiming.
		 */		
		else if (field == activationCyclic)
		{
			if(activationCyclic.getValue())
			{
				// Creates the CyclicTiming child if needed and enables its three fields.
				getCreateCyclicTiming();
				finalRepetitionCyclic.setEnabled(true);
				repeatingTimeCyclic.setEnabled(true);
				startingTimeCyclic.setEnabled(true);
			}
			else
			{								
				// Unchecking sets the cyclic child to null when a page subject exists, then clears
				// the fields.
				if (getPageSubject() != null)
				{
					getPageSubject().setCyclicTiming(null);
				}
				
				finalRepetitionCyclic.setEnabled(false);
				repeatingTimeCyclic.setEnabled(false);
				startingTimeCyclic.setEnabled(false);
				
				finalRepetitionCyclic.setIntegerValue(null);
				repeatingTimeCyclic.setDoubleValue(null);
				startingTimeCyclic.setDoubleValue(null);
			}
			
			return true;
		}
		else if (field == finalRepetitionCyclic)
		{
			if (finalRepetitionCyclic.isEnabled())
			{
				if (finalRepetitionCyclic.getIntegerValue() != null)
				{
					// A null integer is skipped, so clearing the field keeps the old final
					// repetitions in the model.
					getCreateCyclicTiming().setFinalRepetitions(finalRepetitionCyclic.getIntegerValue());
				}
				
			}
			
			return true;
		}	
		else if (field == repeatingTimeCyclic)
		{
			if (repeatingTimeCyclic.isEnabled())
			{
				Double timValue = repeatingTimeCyclic.getDoubleValue();
				// Repeating and starting time go through the cyclic controller, which takes the
				// plain value and a null for empty.
				cyclicTimingController.setRepeatingTime(getCreateCyclicTiming(), timValue == null ? null : (double) timValue);
			}
			
			return true;
		}
		else if (field == startingTimeCyclic)
		{
			if (startingTimeCyclic.isEnabled())
			{
				Double timValue = startingTimeCyclic.getDoubleValue();
				// getCreateCyclicTiming can create the child here, but only while the field is
				// enabled, so after activation.
				cyclicTimingController.setStartingTime(getCreateCyclicTiming(), timValue == null ? null : (double) timValue);
			}
			
			return true;
		}
		
		/**
		 * Update the EventControlledTiming.
		 */				
		else if (field == activationEvent)
		{
			if(activationEvent.getValue())
			{
				// Creates the EventControlledTiming child if needed and enables its four fields,
				// tolerance included.
				getCreateEventControlledTiming();
				numberOfRepeatEvent.setEnabled(true);
				timeEvent.setEnabled(true);
				toleranceTypeEvent.setEnabled(true);
				toleranceEvent.setEnabled(true);
			}
			else
			{				
				// Unchecking sets the event child to null when a page subject exists, then clears
				// the fields and resets the type to None.
				if (getPageSubject() != null)
				{
					getPageSubject().setEventControlledTiming(null);
				}
				
				numberOfRepeatEvent.setEnabled(false);
				timeEvent.setEnabled(false);
				toleranceTypeEvent.setEnabled(false);
				toleranceEvent.setEnabled(false);
				
				numberOfRepeatEvent.setIntegerValue(null);
				timeEvent.setDoubleValue(null);
				toleranceTypeEvent.setValue(ToleranceType.None);
				toleranceEvent.setDoubleValue(null);						
			}
			
			return true;
		}
		else if (field == numberOfRepeatEvent)
		{
			if (numberOfRepeatEvent.isEnabled())
			{
				if (numberOfRepeatEvent.getIntegerValue() != null)
				{
					// A null integer is skipped, so clearing the field keeps the old number of
					// repeats in the model.
					getCreateEventControlledTiming().setNumberOfRepeats(numberOfRepeatEvent.getIntegerValue());
				}
				
			}
			
			return true;
		}	
		else if (field == timeEvent)
		{
			if (timeEvent.isEnabled())
			{
				Double timValue = timeEvent.getDoubleValue();
				// The debounce time is written through the controller, with null passed on for an
				// empty field.
				eventControlledTimingController.setDebounceTime(getCreateEventControlledTiming(), timValue == null ? null : (double) timValue);
			}
			
			return true;
		}
		else if (field == toleranceTypeEvent)
		{
			if (toleranceTypeEvent.isEnabled())
			{
				// As for the request timing, the type is stored first and then the shown tolerance
				// is written for that type.
				eventControlledTimingController.setToleranceType(getCreateEventControlledTiming(), toleranceTypeEvent.getValue());
				
				if (toleranceTypeEvent.getValue() == ToleranceType.None)
				{
					toleranceEvent.setEnabled(false);
					toleranceEvent.setDoubleValue(null);
				}
				else
				{
					toleranceEvent.setEnabled(true);
					Double tolValue = toleranceEvent.getDoubleValue();
					// Picking a non-None type writes the tolerance field's current value, which
					// may be null.
					eventControlledTimingController.setTolerance(getCreateEventControlledTiming(), tolValue == null ? null : (double) tolValue);
				}
			}
			
			return true;
		}
		else if (field == toleranceEvent)
		{
			if (toleranceEvent.isEnabled())
			{
				Double tolValue = toleranceEvent.getDoubleValue();
				// Only enabled tolerance edits reach the model; with type None the field is
				// disabled and nothing is written.
				eventControlledTimingController.setTolerance(getCreateEventControlledTiming(), tolValue == null ? null : (double) tolValue);
			}
			
			return true;
		}					
		
		// None of this page's fields matched the given field.
		return false;
	}
	
	
	/**
	 * Create a RequestControlledTiming if it is not created.
	 * @return RequestControlledTiming
	 */
	private RequestControlledTiming getCreateRequestControlledTiming()
	{
		// Creates the page subject on first use, so every update path can call this without a
		// prior null check.
		if (getPageSubject() == null)
		{			
			setPageSubject(Autosar3xFactory.eINSTANCE.createIPduTiming());
		}
		
		if (getPageSubject().getRequestControlledTiming() == null)
		{
			// A new child is only made when none exists, so repeated calls return the same object.
			getPageSubject().setRequestControlledTiming(Autosar3xFactory.eINSTANCE.createRequestControlledTiming());
		}
		
		return getPageSubject().getRequestControlledTiming();
	}
	
	/**
	 * Create a CyclicTiming if it is not created.
	 * @return CyclicTiming
	 */
	private CyclicTiming getCreateCyclicTiming()
	{
		// Same lazy creation as for the request timing, here for the CyclicTiming child.
		if (getPageSubject() == null)
		{			
			setPageSubject(Autosar3xFactory.eINSTANCE.createIPduTiming());
		}
		
		if (getPageSubject().getCyclicTiming() == null)
		{
			getPageSubject().setCyclicTiming(Autosar3xFactory.eINSTANCE.createCyclicTiming());
		}
		
		return getPageSubject().getCyclicTiming();
	}
	
	/**
	 * Create a EventControlledTiming if it is not created.
	 * @return EventControlledTiming
	 */
	private EventControlledTiming getCreateEventControlledTiming()
	{
		// Same lazy creation again, for the EventControlledTiming child.
		if (getPageSubject() == null)
		{			
			setPageSubject(Autosar3xFactory.eINSTANCE.createIPduTiming());
		}
		
		if (getPageSubject().getEventControlledTiming() == null)
		{
			getPageSubject().setEventControlledTiming(Autosar3xFactory.eINSTANCE.createEventControlledTiming());
		}
		
		return getPageSubject().getEventControlledTiming();
	}
	
	
	
	/**
	 * Create form page
	 * @param editor
	 */
	public IPduTimingFormEditorTimingPage(ARObjectFormEditor<EditorType> editor) {
		// This constructor keeps forISignalTriggering false, so the page shows every section.
		super(editor);
	}
	
	public IPduTimingFormEditorTimingPage(ARObjectFormEditor<EditorType> editor, boolean forISignalTriggering) {
		super(editor);
		
		// The flag has no setter in this class, so the mode chosen here holds for the life of the
		// page.
		this.forISignalTriggering = forISignalTriggering;
	}		
}
