/*
 * Builds and drives the Timing page that edits the cyclic, event-controlled and request-controlled
 * transmission timings of the page subject. createPageFields lays out the widgets once.
 * refreshFields copies the subject's CyclicTiming and EventControlledTiming into them. updateModel
 * writes each edited widget back, creating or removing the timing objects as the activation check
 * boxes change. The forISignalTriggering flag chooses between two layouts. When it is set, the
 * comments, minimum-delay and request-controlled widgets are never created and stay null. The
 * three controller objects handle the time and tolerance values.
 */
package com.calveria.ab.common30.ui.forms.editors.autosar3x.system.fibex.fibexcore.corecommunication;

import autosar3x.genericstructure.infrastructure.ARObject;
import autosar3x.system.fibex.fibexcore.corecommunication.IPduTiming;
import autosar3x.system.fibex.fibexcore.corecommunication.ISignalTriggering;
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
 * EditorType is only the owning editor's type parameter; the timing values are read and written
 * through getPageSubject().
 */
public abstract class ISignalTriggeringFormEditorTimingPage<EditorType extends ARObject> 
								extends ARObjectFormEditorPage<ISignalTriggering, EditorType>{

	/**
	 * Chosen once at construction and read by createPageFields; false gives the full three-section
	 * layout, true gives only the event and cyclic sections.
	 */
	private boolean forISignalTriggering = false;
	/**
	 * Created only in the full layout, so it is null on pages built with forISignalTriggering set
	 * to true.
	 */
	protected TextField minimumDelay;
	protected TextField finalRepetitionRequest;
	protected TextField timeRequest;
	protected TextField toleranceRequest;
	protected TextField finalRepetitionCyclic;
	protected TextField repeatingTimeCyclic;
	protected TextField startingTimeCyclic;
	protected TextField numberOfRepeatEvent;
	protected TextField timeEvent;
	protected TextField toleranceEvent;
	/**
	 * Each activation box mirrors whether the matching timing object exists on the subject, and
	 * toggling it enables or disables the rest of its section.
	 */
	protected CheckBoxField activationRequest;
	protected CheckBoxField activationCyclic;
	protected CheckBoxField activationEvent;

	/**
	 * Leaves forISignalTriggering false, so this constructor yields the full layout.
	 */
	public ISignalTriggeringFormEditorTimingPage(ARObjectFormEditor<EditorType> editor) {
		super(editor);
	}
	
	public ISignalTriggeringFormEditorTimingPage(ARObjectFormEditor<EditorType> editor, boolean forISignalTriggering) {
		super(editor);
		this.forISignalTriggering = forISignalTriggering;
	}

	/**
	 * Each page owns its own controllers; updateModel and the refresh methods pass them the
	 * subject's timing objects to read or write debounce, repeating, starting and tolerance
	 * values.
	 */
	protected RequestControlledTimingController requestControlledTimingController = new RequestControlledTimingController();
	protected CyclicTimingController cyclicTimingController = new CyclicTimingController();
	protected EventControlledTimingController eventControlledTimingController = new EventControlledTimingController();
	
	protected ChoiceField<ToleranceType> toleranceTypeRequest;
	protected ChoiceField<ToleranceType> toleranceTypeEvent;
	
	/**
	 * A single "Tolerance" heading instance, placed in both the request-controlled and the
	 * event-controlled sections.
	 */
	private StaticRichText toleranceStatic = new StaticRichText("<p><br/></p>" +
				"<li bindent='15'>Tolerance</li>");
	
	/**
	 * Returns a "Timing" composite with two columns, col1 and col2, whose contents depend on
	 * forISignalTriggering.
	 */
	protected CompositeField createPageFields() {
		CompositeField col1 = null;
		CompositeField col2 = null;
				
		// Only the full layout gets the comments text, the global minimum delay and the
		// request-controlled section, all gathered into col1.
		if (!this.forISignalTriggering){
			SectionField comments = new SectionField("Comments", new IField[0]);
			comments.setDescription("Default timing definition corresponding to the Transmission Mode \"True\"");
			
			
			minimumDelay = new TextField("Minimum Delay(s)");
			// Attaches the documentation of IPduTiming's minimumDelay feature to the field.
			getEditor().installAutosarDocumentation(minimumDelay, IPduTiming.class, "minimumDelay");
			
			SectionField minTransmissionDelay = new SectionField("Global Minimum Transmission Delay", 
					new IField[]{minimumDelay});
			
			activationRequest = new CheckBoxField("Activation");
			
			finalRepetitionRequest = new TextField("Final Repetition");
			getEditor().installAutosarDocumentation(finalRepetitionRequest, RequestControlledTiming.class, "finalRepetitions");
	
			StaticRichText responseTimeStatic = new StaticRichText("<p><br/><b>Response Time</b></p>");
			
			// The leading spaces in these labels indent the time, type and tolerance rows under
			// the bold "Response Time" heading.
			timeRequest = new TextField("   Time");
			getEditor().installAutosarDocumentation(timeRequest, RequestControlledTiming.class, "responseTime");
			
			toleranceTypeRequest = new ChoiceField<ToleranceType>("      Type",null, ToleranceType.getValues());
			toleranceRequest = new TextField("      Tolerance");
			// The tolerance field's help joins both tolerance docs, e.g. "If 'Relative': <relative
			// doc>" followed by a newline and "If 'Absolute': <absolute doc>", since one field
			// serves both kinds.
			String toleranceDoc = "If 'Relative': ";
			toleranceDoc += getEditor().getAutosarDocumentation(RelativeTolerance.class, "relative");
			toleranceDoc += "\nIf 'Absolute': ";
			toleranceDoc += getEditor().getAutosarDocumentation(AbsoluteTolerance.class, "absolute");
			getEditor().installAutosarDocumentation(toleranceRequest, toleranceDoc);
	
			
			SectionField requestControlledTiming = new SectionField(
					"Request Controlled Timing (Request Sending)",
					new IField[] {
							activationRequest,
							finalRepetitionRequest, 
							responseTimeStatic,
							timeRequest,
		
							toleranceStatic,
							toleranceTypeRequest,
							toleranceRequest}
					  );
			
			col1 = new CompositeField("col1",
					new IField[] {
							comments,
							minTransmissionDelay,
							requestControlledTiming
					  });
		}
		
		// Built in both layouts.
		activationCyclic = new CheckBoxField("Activation");
		
		finalRepetitionCyclic = new TextField("Final Repetition");
		getEditor().installAutosarDocumentation(finalRepetitionCyclic, CyclicTiming.class, "finalRepetitions");
		
		repeatingTimeCyclic = new TextField("Repeating Time");		
		getEditor().installAutosarDocumentation(repeatingTimeCyclic, CyclicTiming.class, "repeatingTime");
		
		startingTimeCyclic = new TextField("Starting Time");	
		getEditor().installAutosarDocumentation(startingTimeCyclic, CyclicTiming.class, "startingTime");
		
		
		SectionField cyclicTiming = new SectionField(
				"Cyclic Timing (Periodic Sending)",
				new IField[] {
						activationCyclic,
						finalRepetitionCyclic, 
						repeatingTimeCyclic,
						startingTimeCyclic}
				  );
		
		activationEvent = new CheckBoxField("Activation");
		
		numberOfRepeatEvent = new TextField("Number of Repeat");
		getEditor().installAutosarDocumentation(numberOfRepeatEvent, EventControlledTiming.class, "numberOfRepeats");
		
		StaticRichText debounceTimeStatic = new StaticRichText("<p><br/><b>Debounce Time</b></p>");
		
		timeEvent = new TextField("   Time");
		getEditor().installAutosarDocumentation(timeEvent, EventControlledTiming.class, "debounceTime");
		
		toleranceTypeEvent = new ChoiceField<ToleranceType>("      Type",null, ToleranceType.getValues());
		toleranceEvent = new TextField("      Tolerance");
		String toleranceDoc = "If 'Relative': ";
		toleranceDoc += getEditor().getAutosarDocumentation(RelativeTolerance.class, "relative");
		toleranceDoc += "\nIf 'Absolute': ";
		toleranceDoc += getEditor().getAutosarDocumentation(AbsoluteTolerance.class, "absolute");
		getEditor().installAutosarDocumentation(toleranceEvent, toleranceDoc);

		
		SectionField eventControlledTiming = new SectionField(
				"Event Controlled Timing (Event Sending)",
				new IField[] {
						activationEvent,
						numberOfRepeatEvent, 
						debounceTimeStatic,
						timeEvent,

						toleranceStatic,
						toleranceTypeEvent,
						toleranceEvent}
				  );
		
		// Full layout puts cyclic over event in col2. The ISignalTriggering layout puts event
		// alone in col1 and cyclic alone in col2, overwriting the null col1.
		if (!this.forISignalTriggering){
			col2 = new CompositeField("col2",
					new IField[] {
							cyclicTiming,
							eventControlledTiming}
					  );
		}else{
			col1 = new CompositeField("col1",
					new IField[] {
							eventControlledTiming}
					  );
			col2 = new CompositeField("col2",
					new IField[] {
							cyclicTiming}
					  );
		}
		
		// Registers col1 and col2 with the editor's basicSectionsUtility, but only when the editor
		// is an IdentifiableFormEditor.
		if (getEditor() instanceof IdentifiableFormEditor){
			((IdentifiableFormEditor<?>)getEditor()).basicSectionsUtility.addInternalSection(col1);
			((IdentifiableFormEditor<?>)getEditor()).basicSectionsUtility.addAutosarDocumentationSection(col2);
		}

		return new CompositeField("Timing",new IField[] {col1,col2});
	}
	
	/**
	 * Fills the cyclic group and then the event group from the subject; a null subject is treated
	 * like a missing timing, so everything is cleared and disabled.
	 */
	protected void refreshFields() {
		if ((this.getPageSubject() != null) &&(this.getPageSubject().getCyclicTiming() != null)){
			activationCyclic.setValue(true);
			finalRepetitionCyclic.setEnabled(true);
			// The timing already exists here, so getCreateCyclicTiming only returns it and creates
			// nothing.
			finalRepetitionCyclic.setIntegerValue(this.getCreateCyclicTiming().getFinalRepetitions());
			
			// Repeating and starting time fields are enabled and loaded only when their nested
			// time objects exist; a null inner value shows as an empty field.
			if (this.getCreateCyclicTiming().getRepeatingTime() != null){
				Double rpVal = this.getCreateCyclicTiming().getRepeatingTime().getValue();
				repeatingTimeCyclic.setEnabled(true);
				repeatingTimeCyclic.setDoubleValue((rpVal == null)? null : rpVal.doubleValue());
			}
			
			if (this.getCreateCyclicTiming().getStartingTime() != null){
				Double rpVal = this.getCreateCyclicTiming().getStartingTime().getValue();
				startingTimeCyclic.setEnabled(true);
				startingTimeCyclic.setDoubleValue((rpVal == null)? null : rpVal.doubleValue());
			}

		}else{
			// No cyclic timing: the box is unticked and each cyclic field is emptied and disabled.
			activationCyclic.setValue(false);
			finalRepetitionCyclic.setIntegerValue(null);
			finalRepetitionCyclic.setEnabled(false);
			repeatingTimeCyclic.setDoubleValue(null);
			repeatingTimeCyclic.setEnabled(false);
			startingTimeCyclic.setDoubleValue(null);
			startingTimeCyclic.setEnabled(false);
		}
		
		// Same pattern for the event group. The tolerance type and value are loaded only when a
		// debounce time object is present.
		if ((this.getPageSubject() != null) &&(this.getPageSubject().getEventControlledTiming() != null)){
			activationEvent.setValue(true);
			numberOfRepeatEvent.setEnabled(true);
			numberOfRepeatEvent.setIntegerValue(this.getCreateEventControlledTiming().getNumberOfRepeats());
			
			if (this.getCreateEventControlledTiming().getDebounceTime() != null){
				Double rpVal = this.getCreateEventControlledTiming().getDebounceTime().getValue();
				timeEvent.setEnabled(true);
				timeEvent.setDoubleValue((rpVal == null)? null : rpVal.doubleValue());
				
				toleranceTypeEvent.setEnabled(true);
				// The controller derives the tolerance type from the event timing, and
				// refreshFieldToleranceEvent then loads the matching value.
				toleranceTypeEvent.setValue(this.eventControlledTimingController.getToleranceType(this.getCreateEventControlledTiming()));
				refreshFieldToleranceEvent();
			}
			
		}else{
			// Without event timing the type falls back to None before refreshFieldToleranceEvent,
			// which then clears and disables the tolerance field.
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
	 * Syncs the tolerance field with the current type choice, so toleranceTypeEvent must already
	 * hold its value when this runs.
	 */
	protected void refreshFieldToleranceEvent() {
		if ((this.getPageSubject() != null) &&(this.getPageSubject().getEventControlledTiming() != null)){
			// With type None the field is disabled but keeps whatever text it shows.
			if (toleranceTypeEvent.getValue() == ToleranceType.None){
				toleranceEvent.setEnabled(false);
			}else{
				// A null tolerance from the controller shows as an empty field.
				Double tolerance = this.eventControlledTimingController.getTolerance(this.getCreateEventControlledTiming());
				toleranceEvent.setEnabled(true);
				toleranceEvent.setDoubleValue((tolerance == null)? null : tolerance.doubleValue());
			}
		}else{
			toleranceEvent.setEnabled(false);
			toleranceEvent.setDoubleValue(null);
		}
	}

	/**
	 * Returns true when the field belongs to this page, after handling it, and false for any other
	 * field so the caller can pass it elsewhere.
	 */
	protected boolean updateModel(IField field) {
		// The request-controlled branch only enables, disables and clears its widgets; it does not
		// touch the subject.
		if (field == activationRequest) {
			if (activationRequest.getValue()){
				finalRepetitionRequest.setEnabled(true);
				timeRequest.setEnabled(true);
				toleranceTypeRequest.setEnabled(true);
				toleranceRequest.setEnabled(true);
			}else{
				finalRepetitionRequest.setEnabled(false);
				timeRequest.setEnabled(false);
				toleranceTypeRequest.setEnabled(false);
				toleranceRequest.setEnabled(false);
				
				finalRepetitionRequest.setIntegerValue(null);
				timeRequest.setDoubleValue(null);
				toleranceTypeRequest.setValue(ToleranceType.None);
				toleranceRequest.setDoubleValue(null);
			}
		} else if (field == activationCyclic) {
			if (activationCyclic.getValue()){
				// Called for its side effect: it adds an empty CyclicTiming to the subject when
				// none exists.
				getCreateCyclicTiming();
				finalRepetitionCyclic.setEnabled(true);
				repeatingTimeCyclic.setEnabled(true);
				startingTimeCyclic.setEnabled(true);
			}else{
				// Unticking removes the whole cyclic timing from the subject.
				if (this.getPageSubject() != null){
					this.getPageSubject().setCyclicTiming(null);
				}
				// Fields are disabled before being cleared. If clearing routes back through
				// updateModel, the isEnabled guards below skip those fields.
				finalRepetitionCyclic.setEnabled(false);
				repeatingTimeCyclic.setEnabled(false);
				startingTimeCyclic.setEnabled(false);
				finalRepetitionCyclic.setIntegerValue(null);
				repeatingTimeCyclic.setDoubleValue(null);
				startingTimeCyclic.setDoubleValue(null);
			}
		} else if (field == finalRepetitionCyclic){
			// An empty field is ignored, so clearing the text leaves the last stored
			// final-repetition count in the model.
			if (finalRepetitionCyclic.isEnabled() && (finalRepetitionCyclic.getIntegerValue()!= null)){
				getCreateCyclicTiming().setFinalRepetitions(finalRepetitionCyclic.getIntegerValue());
			}
		} else if (field == repeatingTimeCyclic){
			if (repeatingTimeCyclic.isEnabled()){
				// Unlike the final-repetition count, an empty time field is still sent to the
				// controller, as null.
				Double timValue = repeatingTimeCyclic.getDoubleValue();
				cyclicTimingController.setRepeatingTime(this.getCreateCyclicTiming(), (timValue == null) ? null : timValue.doubleValue());
			}
		} else if (field == startingTimeCyclic){
			if (startingTimeCyclic.isEnabled()){
				Double timValue = startingTimeCyclic.getDoubleValue();
				cyclicTimingController.setStartingTime(this.getCreateCyclicTiming(), (timValue == null) ? null : timValue.doubleValue());
			}
		} else if (field == activationEvent) {
			if (activationEvent.getValue()){
				// Ensures an EventControlledTiming exists on the subject before its fields are
				// enabled.
				this.getCreateEventControlledTiming();
				numberOfRepeatEvent.setEnabled(true);
				timeEvent.setEnabled(true);
				toleranceTypeEvent.setEnabled(true);
				toleranceEvent.setEnabled(true);
			}else{
				// Unticking removes the event timing from the subject and resets the widgets,
				// including the tolerance type back to None.
				if (this.getPageSubject() != null){
					this.getPageSubject().setEventControlledTiming(null);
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
		} else if (field == numberOfRepeatEvent){
			// Empty input is skipped, as for the cyclic final repetitions.
			if (numberOfRepeatEvent.isEnabled() && (numberOfRepeatEvent.getIntegerValue()!= null)){
				getCreateEventControlledTiming().setNumberOfRepeats(numberOfRepeatEvent.getIntegerValue());
			}
		} else if (field == timeEvent){
			if (timeEvent.isEnabled()){
				Double timValue = timeEvent.getDoubleValue();
				eventControlledTimingController.setDebounceTime(this.getCreateEventControlledTiming(), (timValue == null) ? null : timValue.doubleValue());
			}
		} else if (field == toleranceTypeEvent) {
			// The type is written first. For a non-None type, the value already in the tolerance
			// field is then sent again, so the model holds it after the type change.
			if (toleranceTypeEvent.isEnabled()){
				eventControlledTimingController.setToleranceType(this.getCreateEventControlledTiming(), toleranceTypeEvent.getValue());
				// Choosing None disables and empties the tolerance field; the controller has
				// already received None.
				if (toleranceTypeEvent.getValue() == ToleranceType.None){
					toleranceEvent.setEnabled(false);
					toleranceEvent.setDoubleValue(null);
				}else{
					toleranceEvent.setEnabled(true);
					Double tolValue = toleranceEvent.getDoubleValue();
					eventControlledTimingController.setTolerance(this.getCreateEventControlledTiming(), (tolValue == null) ? null : tolValue.doubleValue());
				}
			}
		} else if (field == toleranceEvent){
			if (toleranceEvent.isEnabled()){
				Double tolValue = toleranceEvent.getDoubleValue();
				eventControlledTimingController.setTolerance(this.getCreateEventControlledTiming(), (tolValue == null) ? null : tolValue.doubleValue());
			}
		} else {
			return false;
		}
		return true;
	}
	
	/**
	 * Returns the subject's CyclicTiming, first creating and attaching an empty one from
	 * Autosar3xFactory if absent; it dereferences getPageSubject() without a null check, so a
	 * subject must be set.
	 */
	private CyclicTiming getCreateCyclicTiming(){
		if (this.getPageSubject().getCyclicTiming() == null){
			this.getPageSubject().setCyclicTiming(Autosar3xFactory.eINSTANCE.createCyclicTiming());
		}
		return this.getPageSubject().getCyclicTiming();
	}
	
	/**
	 * Same create-on-demand lookup for the EventControlledTiming, with the same need for a
	 * non-null page subject.
	 */
	private EventControlledTiming getCreateEventControlledTiming(){
		if (this.getPageSubject().getEventControlledTiming() == null){
			this.getPageSubject().setEventControlledTiming(Autosar3xFactory.eINSTANCE.createEventControlledTiming());
		}
		return this.getPageSubject().getEventControlledTiming();
	}

}
