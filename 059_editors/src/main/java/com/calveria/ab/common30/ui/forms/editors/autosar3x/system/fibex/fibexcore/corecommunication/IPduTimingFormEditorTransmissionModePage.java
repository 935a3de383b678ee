/*
 * Edits the transmission-mode part of an IPduTiming: whether it has a TransmissionModeDeclaration,
 * which signal-to-IPdu mappings (each with an optional data filter) form its conditions, and the
 * cyclic and event-controlled timings held in the declaration's TransmissionModeFalseTiming.
 * createPageFields builds the fields and the list actions, refreshFields copies the model into the
 * fields, and updateModel writes one edited field back into the model. The private getOrCreate
 * helpers build missing model objects on demand, so activating a section or adding a condition can
 * create the page subject, the declaration and its false timing. Field enabled states act as
 * guards, since updateModel skips most writes for disabled fields, and subclasses supply the
 * mappings offered for selection.
 */
package com.calveria.ab.common30.ui.forms.editors.autosar3x.system.fibex.fibexcore.corecommunication;

import autosar3x.commonstructure.filter.DataFilter;
import autosar3x.genericstructure.infrastructure.ARObject;
import autosar3x.system.fibex.fibexcore.corecommunication.IPduTiming;
import autosar3x.system.fibex.fibexcore.corecommunication.ISignalToIPduMapping;
import autosar3x.system.fibex.fibexcore.corecommunication.timing.AbsoluteTolerance;
import autosar3x.system.fibex.fibexcore.corecommunication.timing.CyclicTiming;
import autosar3x.system.fibex.fibexcore.corecommunication.timing.EventControlledTiming;
import autosar3x.system.fibex.fibexcore.corecommunication.timing.RelativeTolerance;
import autosar3x.system.fibex.fibexcore.corecommunication.timing.TransmissionModeCondition;
import autosar3x.system.fibex.fibexcore.corecommunication.timing.TransmissionModeDeclaration;
import autosar3x.system.fibex.fibexcore.corecommunication.timing.TransmissionModeFalseTiming;
import autosar3x.util.Autosar3xFactory;
import autosar3x.util.Autosar3xPackage;

import com.calveria.ab.common.ui.dialogs.DialogToolkit;
import com.calveria.ab.common.ui.docview.HelpManager;
import com.calveria.ab.common30.print.PrintService;
import com.calveria.ab.common30.ui.forms.editors.autosar30.genericstructure.infrastructure.ARObjectFormEditor;
import com.calveria.ab.common30.ui.forms.editors.autosar30.genericstructure.infrastructure.ARObjectFormEditorPage;
import com.calveria.ab.common30.ui.forms.editors.autosar30.genericstructure.infrastructure.IdentifiableFormEditor;
import com.calveria.ab.common30.ui.properties.controllers.CyclicTimingController;
import com.calveria.ab.common30.ui.properties.controllers.EventControlledTimingController;
import com.calveria.ab.common30.ui.properties.controllers.ToleranceType;
import com.calveria.eclipse.dialogs.CheckBoxField;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.CompositeField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.ListField;
import com.calveria.eclipse.dialogs.SectionField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.forms.StaticRichText;
import com.calveria.swt.actions.Action;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.LabelProvider;

/**
 * The page subject is an IPduTiming; EditorPage is only passed through to ARObjectFormEditorPage
 * together with the editor.
 */
public abstract class IPduTimingFormEditorTransmissionModePage<EditorPage extends ARObject> 
                    extends ARObjectFormEditorPage<IPduTiming,EditorPage> {

    /**
     * Read-only display of the mode condition, set to "False" when a declaration exists and "True"
     * when it does not.
     */
    protected TextField  transmissionModeCondition;
    /**
     * Checked means the IPduTiming has no declaration; unchecking creates one, and checking
     * removes it after the user confirms.
     */
    protected CheckBoxField desactiveTransmissionMode;
    /**
     * Shows the declaration's TransmissionModeConditions; updateModel copies its content back only
     * while it is enabled.
     */
    ListField<TransmissionModeCondition> signalsToIPduMappingTMF;
    
    /**
     * Cyclic timing inputs, enabled while cyclic activation is on; their values go into the
     * CyclicTiming under the false timing.
     */
    protected TextField finalRepetitionTMCyclic, repeatingTimeTMCyclic,startingTimeTMCyclic;
    /**
     * Event-controlled timing inputs; debounce time and tolerance are written through
     * eventControlledTimingController rather than directly.
     */
    protected TextField numberOfRepeatTMEvent, timeTMEvent, toleranceTMEvent;
    
    /**
     * Enabled only while a declaration exists; ticking one creates its timing object and unticking
     * removes it and clears its fields.
     */
    CheckBoxField activationTMCyclic, activationTMEvent;
    /**
     * ToleranceType.None disables the tolerance field; any other type enables it and selects which
     * tolerance the controller writes.
     */
    ChoiceField<ToleranceType> toleranceTypeTMEvent;
    
    /**
     * Constructor.
     * <br> 
     * 
     * @param editor the editor this page belongs to.
     */
    public IPduTimingFormEditorTransmissionModePage(ARObjectFormEditor<EditorPage> editor) {
        super(editor);
    }
    
    /**
     * Heading placed before the tolerance type choice in the event section; kept as a field, while
     * the debounce heading is a local.
     */
    private StaticRichText toleranceStatic = new StaticRichText("<p><br/></p><li bindent='15'>Tolerance</li>");
    
    /**
     * Controllers convert plain Double values to and from the timing sub-objects, so the page
     * never builds time or tolerance objects itself.
     */
    protected CyclicTimingController cyclicTimingController = new CyclicTimingController();
    protected EventControlledTimingController eventControlledTimingController = new EventControlledTimingController();
    
    /**
     * Creates the fields of this page
     * @return corresponding field for this page
     */
    protected CompositeField createPageFields() {   
        // Disabled because its value follows from whether a declaration exists, set in
        // refreshFields, not from user input.
        transmissionModeCondition = new TextField("Transmission Mode Condition");
        transmissionModeCondition.setEnabled(false);
        // Attaches the model documentation of IPduTiming's transmissionModeDeclaration feature to
        // the field.
        getEditor().installAutosarDocumentation(transmissionModeCondition, IPduTiming.class, "transmissionModeDeclaration");
        
        desactiveTransmissionMode = new CheckBoxField("Desactive Transmission Mode False");
        
        SectionField transmissionModeActivation = new SectionField("Activation of Transmission Mode", new IField[]{transmissionModeCondition, desactiveTransmissionMode});
        
        // Must run before the next section is built, because it assigns signalsToIPduMappingTMF;
        // otherwise the section would receive null.
        this.createListSignalActivatingTMF();
        
        SectionField signalsActivatingTMF = new SectionField("Signal Activating Transmission Mode False", new IField[]{signalsToIPduMappingTMF});
        // The section description is the class help of the TransmissionModeCondition EClass, since
        // the list holds instances of it.
        signalsActivatingTMF.setDescription(HelpManager.getClassHelp(Autosar3xPackage.eINSTANCE.getEClass(TransmissionModeCondition.class)));
        
        activationTMCyclic = new CheckBoxField("Activation");
        
        finalRepetitionTMCyclic = new TextField("Final Repetition");
        getEditor().installAutosarDocumentation(finalRepetitionTMCyclic, CyclicTiming.class, "finalRepetitions");
        repeatingTimeTMCyclic = new TextField("Repeating Time");
        getEditor().installAutosarDocumentation(repeatingTimeTMCyclic, CyclicTiming.class, "repeatingTime");
        startingTimeTMCyclic = new TextField("Starting Time");
        getEditor().installAutosarDocumentation(startingTimeTMCyclic, CyclicTiming.class, "startingTime");
        
        SectionField cyclicTiming = new SectionField("Cyclic Timing (Periodic Sending)",
                new IField[]{activationTMCyclic, finalRepetitionTMCyclic, repeatingTimeTMCyclic, startingTimeTMCyclic});
        
        activationTMEvent = new CheckBoxField("Activation");
        
        numberOfRepeatTMEvent = new TextField("Number of Repeat");
        getEditor().installAutosarDocumentation(numberOfRepeatTMEvent, EventControlledTiming.class, "numberOfRepeats");
        
        // Static heading; the leading spaces in the following labels indent them beneath it.
        StaticRichText debounceTimeStatic = new StaticRichText("<p><br/><b>Debounce Time</b></p>");
        
        timeTMEvent = new TextField("   Time");
        getEditor().installAutosarDocumentation(timeTMEvent, EventControlledTiming.class, "debounceTime");
        
        // Choices come from ToleranceType.getValues(); the null argument is passed as the field's
        // second constructor argument.
        toleranceTypeTMEvent = new ChoiceField<ToleranceType>("      Type", null, ToleranceType.getValues());
        
        toleranceTMEvent = new TextField("      Tolerance");
        // One text field serves both tolerance kinds, so its help joins the relative and absolute
        // tolerance documentation, chosen by the type field.
        String toleranceDoc = "If 'Relative': "+getEditor().getAutosarDocumentation(RelativeTolerance.class, "relative");
        toleranceDoc += "\nIf 'Absolute': "+getEditor().getAutosarDocumentation(AbsoluteTolerance.class, "absolute");
        getEditor().installAutosarDocumentation(toleranceTMEvent, toleranceDoc);
        
        SectionField eventControlledTiming = new SectionField("Event Controlled Timing (Event Sending)",
                new IField[]{activationTMEvent, numberOfRepeatTMEvent, debounceTimeStatic, timeTMEvent, toleranceStatic, toleranceTypeTMEvent, toleranceTMEvent});

        CompositeField col1 = new CompositeField("col1", new IField[] {transmissionModeActivation, signalsActivatingTMF});
        CompositeField col2 = new CompositeField("col2", new IField[] {cyclicTiming, eventControlledTiming});
        // Only an IdentifiableFormEditor gets col1 registered as an internal section and col2 as a
        // documentation section.
        if (getEditor() instanceof IdentifiableFormEditor) {
            ((IdentifiableFormEditor) getEditor()).basicSectionsUtility.addInternalSection(col1);
            ((IdentifiableFormEditor) getEditor()).basicSectionsUtility.addAutosarDocumentationSection(col2);
        }
        // Two columns: activation and conditions on the left, cyclic and event timings on the
        // right.
        return new CompositeField("Transmission Mode", new IField[] {col1, col2});
    }
    
    /**
     * Creates the condition list field and attaches five actions: Add, New Filter, Edit Filter,
     * Up, Down and Remove handlers.
     */
    private void createListSignalActivatingTMF() {
        signalsToIPduMappingTMF = new ListField<TransmissionModeCondition>("") {
            /*
             * @see com.calveria.eclipse.dialogs.ListField#getText(java.lang.Object)
             */
            @Override
            public String getText(TransmissionModeCondition element) {
                // Label format is "<system signal short name> (filter: <printed filter>)", with
                // "?" for any missing part; a condition for signal Speed without filter reads
                // "Speed (filter: ?)".
                StringBuilder buffer = new StringBuilder();
                if (element == null) {
                    buffer.append("?");
                } else {
                    if (element.getSignalInIPdu() != null &&
                        element.getSignalInIPdu().getSignal() != null &&
                        element.getSignalInIPdu().getSignal().getSystemSignal() != null) {
                        buffer.append(element.getSignalInIPdu().getSignal().getSystemSignal().getShortName());
                    }
                    else {
                        buffer.append("?");
                    }
                    buffer.append(" (filter: ");
                    buffer.append((element.getDataFilter() == null) ? "?)" : PrintService.instance.print(element.getDataFilter())+")");
                }
                return buffer.toString();
            }
        };

        // Multiple selection lets Remove act on several conditions; the filter and move actions
        // require exactly one.
        signalsToIPduMappingTMF.setNumLines(12);
        signalsToIPduMappingTMF.setMultiple(true);
        // Actions on the list are executed through the editor.
        signalsToIPduMappingTMF.setActionExecuter(editor);
        
        // Adds one new TransmissionModeCondition per mapping the user picks from the
        // subclass-provided candidates.
        Action signalToIPduMappingTMFAddAction = new Action.Stub("Add...") { //$NON-NLS-1$
            public void run() {
              
                // Dialog labels show the mapping's system signal short name, or "?" when the
                // signal or system signal is missing.
                ILabelProvider labelProvider = new LabelProvider() {
                    public String getText(Object element) {
                        if (element instanceof ISignalToIPduMapping) {
                            ISignalToIPduMapping mapping = (ISignalToIPduMapping) element;
                            if (mapping.getSignal() == null || mapping.getSignal().getSystemSignal() == null) return "?";
                            return mapping.getSignal().getSystemSignal().getShortName();
                        } else {
                            return super.getText(element);
                        }
                    }
                };
               
               // A null result skips all changes; otherwise every chosen mapping is processed in
               // the returned order.
               List<ISignalToIPduMapping> result = getDialogToolkit().inputfrommlistp(
                                getSignalToPduMappings(),
                               "Select Signals Activating Transmission Mode False",
                               labelProvider);

               if (result != null) {
                   for (ISignalToIPduMapping elt : result) {
                       // No check for an existing condition on the same mapping, so picking it
                       // again appends a second condition for it.
                       TransmissionModeCondition tmCondition = Autosar3xFactory.eINSTANCE.createTransmissionModeCondition();
                       tmCondition.setSignalInIPdu(elt);
                       // getOrCreate also guarantees the false timing exists, so the condition is
                       // added to a complete declaration.
                       getOrCreateTransmissionModeDeclaration().getTransmissionModeConditions().add(tmCondition);
                   }               
               }
            }

            /*
             * @see com.calveria.swt.actions.Action#getVisibility()
             */
            public int getVisibility() {
                // Returns 1 when a declaration exists and 3 otherwise; the other actions use the
                // same two values.
                if (hasTransmissionModeDeclaration()) return 1;
                return 3;
            }
        };
        signalsToIPduMappingTMF.addAction(signalToIPduMappingTMFAddAction);

        // Creates a new data filter of a user-chosen DataFilter subclass for the single selected
        // condition.
        Action signalToIPduMappingTMFFilterAction = new Action.Stub("New Filter...") {
            /*
             * @see com.calveria.swt.actions.Action#run()
             */
            public void run() {
                // With any other selection count the action does nothing, matching its visibility
                // rule.
                if (signalsToIPduMappingTMF.getSelections().size() == 1) {
                    // Collects every EClass derived from DataFilter and sorts them by name so the
                    // choice list is alphabetical.
                    Collection<EClass> allDataFilterESubClasses = Autosar3xPackage.eINSTANCE.getEAllSubClasses(Autosar3xPackage.eINSTANCE.getEClass(DataFilter.class));
                    List<EClass> allDataFilterESubClassesList = new ArrayList<EClass>();
                    for (EClass cl:allDataFilterESubClasses) {allDataFilterESubClassesList.add(cl);}
                    Collections.sort(allDataFilterESubClassesList, new Comparator<EClass>(){
                        public int compare(EClass o1, EClass o2) {
                            return o1.getName().compareTo(o2.getName());
                        }});
                    
                    ChoiceField<EClass> fFilterClass = new ChoiceField<EClass>("Filter", null,
                            allDataFilterESubClassesList) {
                        @Override
                        public String getText(EClass element) {
                            return element.getName();
                        }
                    };

                    // The chosen class is read once openDialog returns; a null value leaves the
                    // condition unchanged.
                    getDialogToolkit().openDialog(DialogToolkit.CREATE_DLG, "Choose a Filter",
                            new IField[] {fFilterClass});
                    
                    EClass eclass = fFilterClass.getValue();
                    if (eclass != null) {
                        // Instantiated through the EClass's own package factory; setDataFilter
                        // replaces any filter the condition already has.
                        EObject filterInst = eclass.getEPackage().getEFactoryInstance().create(eclass);
                        (signalsToIPduMappingTMF.getSelections().get(0)).setDataFilter((DataFilter) filterInst);
                    }
                }
            }

            /*
             * @see com.calveria.swt.actions.Action#getVisibility()
             */
            public int getVisibility() {
                if (hasTransmissionModeDeclaration()&&
                        signalsToIPduMappingTMF.getSelections().size()==1) return 1;
                return 3;
            }
        };
        signalsToIPduMappingTMF.addAction(signalToIPduMappingTMFFilterAction);
        
        // Edits the selected condition's filter by building one text field per attribute,
        // prefilled with its integer value.
        Action signalToIPduMappingTMFEditFilterAction = new Action.Stub("Edit Filter...") {
            /*
             * @see com.calveria.swt.actions.Action#run()
             */
            public void run() {
                // Relies on the visibility rule: exactly one selection whose filter is non-null
                // and has attributes.
                DataFilter dataFilter = (signalsToIPduMappingTMF.getSelections().get(0)).getDataFilter();
                HashMap<IField, EAttribute> fieldAttMap = new HashMap<IField, EAttribute>();
                List<TextField> fields = new ArrayList<TextField>();
                // getEAttributes covers attributes declared on the filter's own EClass, not
                // inherited ones.
                for (EAttribute att : dataFilter.eClass().getEAttributes()) {
                    TextField newField =  new TextField(att.getName());
                    Object value = dataFilter.eGet(att);
                    if (value != null) {
                        newField.setIntegerValue((Integer) value);
                    }else {
                        newField.setIntegerValue(null);
                    }
                    // The map ties each generated field back to its attribute so the values can be
                    // written after the dialog.
                    fieldAttMap.put(newField, att);
                    fields.add(newField);
                }

                getDialogToolkit().openDialog(DialogToolkit.CREATE_DLG, "Edit Filter Attributes", fields.toArray(new IField[fields.size()]));
                
                // Only non-null integers are written, so emptying a field leaves that attribute's
                // value as it was.
                for (TextField field : fields) {
                    if (field.getIntegerValue() != null) {
                        dataFilter.eSet(fieldAttMap.get(field), field.getIntegerValue());
                    }
                }
            }

            /*
             * @see com.calveria.swt.actions.Action#getVisibility()
             */
            public int getVisibility() {
                // Visible only with one selection whose filter exists and declares at least one
                // attribute, the preconditions run depends on.
                if (hasTransmissionModeDeclaration()&&
                        signalsToIPduMappingTMF.getSelections().size()==1&&
                        (signalsToIPduMappingTMF.getSelections().get(0)).getDataFilter() != null &&
                        (signalsToIPduMappingTMF.getSelections().get(0)).getDataFilter().eClass().getEAttributes().size() > 0) return 1;
                return 3;
            }
        };
        signalsToIPduMappingTMF.addAction(signalToIPduMappingTMFEditFilterAction);
   
        // Moves the single selected condition one position earlier in the declaration's list.
        Action signalToIPduMappingTMFUpAction = new Action.Stub("Up") { //$NON-NLS-1$
            public void run() {
                TransmissionModeCondition tmc = signalsToIPduMappingTMF.getSelections().get(0);
                // Works on a copy, then clears and refills the model list in the new order; for
                // [A,B,C] with C selected the result is [A,C,B].
                ArrayList<TransmissionModeCondition> tmcs = new ArrayList<TransmissionModeCondition>(
                        getOrCreateTransmissionModeDeclaration().getTransmissionModeConditions());
                
                int index = tmcs.indexOf(tmc);
                // Index 0 (already first) or -1 (not found) leaves the list unchanged.
                if (index > 0) { // swapping with the previous condition
                  TransmissionModeCondition tmc2 = tmcs.get(index - 1);
                  tmcs.set(index - 1, tmc);
                  tmcs.set(index, tmc2);
                  getOrCreateTransmissionModeDeclaration().getTransmissionModeConditions().clear();
                  getOrCreateTransmissionModeDeclaration().getTransmissionModeConditions().addAll(tmcs);
                }
            }

            /*
             * @see com.calveria.swt.actions.Action#getVisibility()
             */
            public int getVisibility() {
                // Visible only when the single selected condition is not already first.
                if (hasTransmissionModeDeclaration()&&
                        signalsToIPduMappingTMF.getSelections().size()==1&&
                        getOrCreateTransmissionModeDeclaration().getTransmissionModeConditions().indexOf(signalsToIPduMappingTMF.getSelections().get(0))>0) return 1;
                return 3;
            }
        };
        signalsToIPduMappingTMF.addAction(signalToIPduMappingTMFUpAction);

        // Moves the single selected condition one position later, mirroring Up.
        Action signalToIPduMappingTMFDownAction = new Action.Stub("Down") { //$NON-NLS-1$
            public void run() {
                TransmissionModeCondition tmc = signalsToIPduMappingTMF.getSelections().get(0);
                ArrayList<TransmissionModeCondition> tmcs = new ArrayList<TransmissionModeCondition>(
                        getOrCreateTransmissionModeDeclaration().getTransmissionModeConditions());
                
                int index = tmcs.indexOf(tmc);
                // For [A,B,C] with A at index 0 the copy becomes [B,A,C] before it replaces the
                // model list.
                if (index < tmcs.size()-1) { // swapping with the next condition
                  TransmissionModeCondition tmc2 = tmcs.get(index + 1);
                  tmcs.set(index + 1, tmc);
                  tmcs.set(index, tmc2);
                  getOrCreateTransmissionModeDeclaration().getTransmissionModeConditions().clear();
                  getOrCreateTransmissionModeDeclaration().getTransmissionModeConditions().addAll(tmcs);
                }
            }

            /*
             * @see com.calveria.swt.actions.Action#getVisibility()
             */
            public int getVisibility() {
                // Visible only when the single selected condition is not already last.
                if (hasTransmissionModeDeclaration()&&
                        signalsToIPduMappingTMF.getSelections().size()==1&&
                        getOrCreateTransmissionModeDeclaration().getTransmissionModeConditions().indexOf(signalsToIPduMappingTMF.getSelections().get(0)) < 
                        getOrCreateTransmissionModeDeclaration().getTransmissionModeConditions().size()-1) return 1;
                return 3;
            }
        };
        signalsToIPduMappingTMF.addAction(signalToIPduMappingTMFDownAction);

        Action signalToIPduMappingTMFRemoveAction = new Action.Stub("Remove") { //$NON-NLS-1$
            public void run() {
                // Removes every selected condition from the declaration in one call.
                getOrCreateTransmissionModeDeclaration().getTransmissionModeConditions().removeAll(signalsToIPduMappingTMF.getSelections());
            }

            /*
             * @see com.calveria.swt.actions.Action#getVisibility()
             */
            public int getVisibility() {
                // Visible when a declaration exists and at least one condition is selected.
                if (hasTransmissionModeDeclaration()&&
                        (signalsToIPduMappingTMF.getSelections().size() > 0)) 
                    return 1;
                return 3;
            }
        };
        signalsToIPduMappingTMF.addAction(signalToIPduMappingTMFRemoveAction);    
    }
    
    /**
     * Refreshes the fields
     */
    protected void refreshFields() {
        // With a declaration the condition reads "False", the deactivate box is unchecked and both
        // activation boxes are enabled; without one, the reverse.
        if (hasTransmissionModeDeclaration()){
            transmissionModeCondition.setValue("False");
            desactiveTransmissionMode.setValue(false);
            activationTMCyclic.setEnabled(true);
            activationTMEvent.setEnabled(true);
        } else {
            transmissionModeCondition.setValue("True");
            desactiveTransmissionMode.setValue(true);
            activationTMCyclic.setEnabled(false);
            activationTMEvent.setEnabled(false);
        }
        if (hasTransmissionModeDeclaration()) {
            // The field receives the model's live condition list; without a declaration it gets a
            // fresh empty list.
            signalsToIPduMappingTMF.setValue(getPageSubject().getTransmissionModeDeclaration().getTransmissionModeConditions());
        }else {
            signalsToIPduMappingTMF.setValue(new ArrayList<TransmissionModeCondition>());
        }
        // Cyclic fields are filled only when a CyclicTiming exists, so getCreateTMCyclicTiming
        // here returns it without creating one.
        if (this.getPageSubject()!= null && this.getPageSubject().getTransmissionModeDeclaration() != null && 
                    this.getTransmissionModeFalseTiming()!= null && this.getTransmissionModeFalseTiming().getCyclicTiming() != null) {
            activationTMCyclic.setValue(true);
            finalRepetitionTMCyclic.setIntegerValue(getCreateTMCyclicTiming().getFinalRepetitions());
            // A missing repeating time or starting time object leaves that field's current text in
            // place instead of clearing it.
            if (getCreateTMCyclicTiming().getRepeatingTime()!=null){
                Double rpVal = getCreateTMCyclicTiming().getRepeatingTime().getValue();
                repeatingTimeTMCyclic.setDoubleValue((rpVal==null) ? null : rpVal);
            }
            if (getCreateTMCyclicTiming().getStartingTime()!=null){
                Double rpVal = getCreateTMCyclicTiming().getStartingTime().getValue();
                startingTimeTMCyclic.setDoubleValue((rpVal==null) ? null : rpVal);
            }
        } else {
            // Without cyclic timing the fields are cleared and disabled so updateModel ignores
            // them.
            activationTMCyclic.setValue(false);
            finalRepetitionTMCyclic.setIntegerValue(null);
            repeatingTimeTMCyclic.setDoubleValue(null);
            startingTimeTMCyclic.setDoubleValue(null);
            finalRepetitionTMCyclic.setEnabled(false);
            repeatingTimeTMCyclic.setEnabled(false);
            startingTimeTMCyclic.setEnabled(false);
        }
        // Same pattern for the event-controlled timing: filled when it exists, otherwise cleared
        // and disabled.
        if (this.getPageSubject()!= null && this.getPageSubject().getTransmissionModeDeclaration() != null && 
                this.getTransmissionModeFalseTiming()!= null && this.getTransmissionModeFalseTiming().getEventControlledTiming() != null) {
            activationTMEvent.setValue(true);
            numberOfRepeatTMEvent.setIntegerValue(getCreateTMEventControlledTiming().getNumberOfRepeats());
            
            // Tolerance type and value are refreshed only when a debounce time exists, since the
            // controller derives the type from the timing.
            if (getCreateTMEventControlledTiming().getDebounceTime()!=null){
                Double rpVal = getCreateTMEventControlledTiming().getDebounceTime().getValue();
                timeTMEvent.setDoubleValue((rpVal==null) ? null : rpVal);
                toleranceTypeTMEvent.setValue(eventControlledTimingController.getToleranceType(getCreateTMEventControlledTiming()));
                refreshFieldTransmissionMode(toleranceTMEvent);
            }
        } else {
            activationTMEvent.setValue(false);
            numberOfRepeatTMEvent.setIntegerValue(null);
            timeTMEvent.setDoubleValue(null);
            toleranceTypeTMEvent.setValue(ToleranceType.None);
            // Called here with no event timing, so it simply clears the tolerance value.
            refreshFieldTransmissionMode(toleranceTMEvent);
            numberOfRepeatTMEvent.setEnabled(false);
            timeTMEvent.setEnabled(false);
            toleranceTypeTMEvent.setEnabled(false);
            toleranceTMEvent.setEnabled(false);
            
        }
    }
    
    /**
     * Refreshes a field
     * @param field field
     */
    protected void refreshFieldTransmissionMode(IField field) {
        // Only the tolerance field is handled; any other field passed in is ignored.
        if (field==toleranceTMEvent){
            if (this.getPageSubject()!= null && this.getPageSubject().getTransmissionModeDeclaration() != null && 
                    this.getTransmissionModeFalseTiming()!= null && this.getTransmissionModeFalseTiming().getEventControlledTiming() != null) {
                // With an event timing, type None disables the field; any other type enables it
                // and shows the controller's tolerance value.
                if (toleranceTypeTMEvent.getValue()==ToleranceType.None){
                    toleranceTMEvent.setEnabled(false);
                }else{
                    toleranceTMEvent.setEnabled(true);
                    Double tolerance = eventControlledTimingController.getTolerance(getCreateTMEventControlledTiming());
                    toleranceTMEvent.setDoubleValue((tolerance==null) ? null : tolerance);
                }
            } else {
                // Without an event timing the value is cleared but the enabled state is left
                // untouched.
                toleranceTMEvent.setDoubleValue(null);
            }
        }
    }
    
    /**
     * Updates the model when saving a field
     * @param field updated field
     * @return true if model is actually updated, false otherwise
     */
    protected boolean updateModel(IField field) {
        // Each handled field returns true, except the condition list, whose branch ends at the
        // final return false after writing the model.
        if (field == desactiveTransmissionMode) {
            if (desactiveTransmissionMode.getValue()) {
                // Removal happens only if a declaration exists and the user confirms; declining
                // leaves the model as it was.
                if (hasTransmissionModeDeclaration() && getDialogToolkit().confirm("All values in the other sections of this page will be lost.\nDo you confirm ?")){
                    // Dropping the declaration also drops its conditions and both timings, since
                    // they are held beneath it.
                    getPageSubject().setTransmissionModeDeclaration(null);
                    signalsToIPduMappingTMF.setEnabled(false);
                    activationTMCyclic.setEnabled(false);
                    activationTMEvent.setEnabled(false);
                }
            }else {
                // Creates the declaration with an empty false timing, which makes the condition
                // list and both activation boxes usable.
                getOrCreateTransmissionModeDeclaration();
                signalsToIPduMappingTMF.setEnabled(true);
                activationTMCyclic.setEnabled(true);
                activationTMEvent.setEnabled(true);
            }
            return true;
        }
        if (field == signalsToIPduMappingTMF&&signalsToIPduMappingTMF.isEnabled()) {
            // Replaces the whole condition list with the field's content, so order and membership
            // follow the field exactly.
            getOrCreateTransmissionModeDeclaration().getTransmissionModeConditions().clear();
            getOrCreateTransmissionModeDeclaration().getTransmissionModeConditions().addAll(signalsToIPduMappingTMF.getValue());
        }
        if (field == activationTMCyclic) {
            // Timing is created only when the box is both checked and enabled; otherwise any
            // cyclic timing is removed and the fields are cleared.
            if (activationTMCyclic.getValue()&&activationTMCyclic.isEnabled()){
                getCreateTMCyclicTiming();
                finalRepetitionTMCyclic.setEnabled(true);
                repeatingTimeTMCyclic.setEnabled(true);
                startingTimeTMCyclic.setEnabled(true);
            } else {
                if (hasTransmissionModeDeclaration()) getTransmissionModeFalseTiming().setCyclicTiming(null);
                finalRepetitionTMCyclic.setEnabled(false);
                repeatingTimeTMCyclic.setEnabled(false);
                startingTimeTMCyclic.setEnabled(false);
                finalRepetitionTMCyclic.setIntegerValue(null);
                repeatingTimeTMCyclic.setDoubleValue(null);
                startingTimeTMCyclic.setDoubleValue(null);
            }
            return true;
        }
        if (field == finalRepetitionTMCyclic){
            // A null integer is ignored, so clearing the field does not clear the stored final
            // repetitions.
            if (finalRepetitionTMCyclic.isEnabled()&&finalRepetitionTMCyclic.getIntegerValue()!=null) 
                getCreateTMCyclicTiming().setFinalRepetitions(finalRepetitionTMCyclic.getIntegerValue());
            return true;
        }
        if (field == repeatingTimeTMCyclic) {
            if(repeatingTimeTMCyclic.isEnabled()) {
                Double timValue = repeatingTimeTMCyclic.getDoubleValue();
                // Null is passed on to the controller, which decides how an empty repeating time
                // is stored; the same holds for the starting time.
                cyclicTimingController.setRepeatingTime(getCreateTMCyclicTiming(), (timValue==null) ? null : timValue);
            }
            return true;
        }
        if (field == startingTimeTMCyclic) {
            if(startingTimeTMCyclic.isEnabled()) {
                Double timValue = startingTimeTMCyclic.getDoubleValue();
                cyclicTimingController.setStartingTime(getCreateTMCyclicTiming(), (timValue==null) ? null : timValue);
            }
            return true;
        }
        if (field == activationTMEvent) {
            // Mirrors the cyclic activation: creates the event timing or removes it and resets all
            // event fields, including tolerance type None.
            if (activationTMEvent.getValue()&&activationTMEvent.isEnabled()){
                getCreateTMEventControlledTiming();
                numberOfRepeatTMEvent.setEnabled(true);
                timeTMEvent.setEnabled(true);
                toleranceTypeTMEvent.setEnabled(true);
                toleranceTMEvent.setEnabled(true);
            } else {
                if (hasTransmissionModeDeclaration()) getTransmissionModeFalseTiming().setEventControlledTiming(null);
                numberOfRepeatTMEvent.setEnabled(false);
                timeTMEvent.setEnabled(false);
                toleranceTypeTMEvent.setEnabled(false);
                toleranceTMEvent.setEnabled(false);
                numberOfRepeatTMEvent.setIntegerValue(null);
                timeTMEvent.setDoubleValue(null);
                toleranceTypeTMEvent.setValue(ToleranceType.None);
                toleranceTMEvent.setDoubleValue(null);
            }
            return true;
        }
        if (field == numberOfRepeatTMEvent){
            // Like final repetitions, a null number of repeats is skipped rather than cleared.
            if (numberOfRepeatTMEvent.isEnabled()&&
                    numberOfRepeatTMEvent.getIntegerValue()!=null)  getCreateTMEventControlledTiming().setNumberOfRepeats(numberOfRepeatTMEvent.getIntegerValue());
            return true;
        }
        if (field == timeTMEvent) {
            if(timeTMEvent.isEnabled()) {
                Double timValue = timeTMEvent.getDoubleValue();
                eventControlledTimingController.setDebounceTime(getCreateTMEventControlledTiming(), (timValue==null) ? null : timValue);
            }
            return true;
        }
        if (field == toleranceTypeTMEvent){
            if (toleranceTypeTMEvent.isEnabled()){
                // The type is stored first so the following tolerance write goes into the
                // tolerance kind that was just chosen.
                eventControlledTimingController.setToleranceType(getCreateTMEventControlledTiming(),toleranceTypeTMEvent.getValue());
                if (toleranceTypeTMEvent.getValue()==ToleranceType.None){
                    toleranceTMEvent.setEnabled(false);
                    toleranceTMEvent.setDoubleValue(null);
                }else{
                    toleranceTMEvent.setEnabled(true);
                    // Switching away from None writes the field's current value into the new
                    // tolerance kind; switching to None clears the field.
                    Double tolValue = toleranceTMEvent.getDoubleValue();
                    eventControlledTimingController.setTolerance(getCreateTMEventControlledTiming(), (tolValue==null) ? null : tolValue);
                }
            }
            return true;
        }
        if (field == toleranceTMEvent){
            if (toleranceTMEvent.isEnabled()){
                Double tolValue = toleranceTMEvent.getDoubleValue();
                // Writes the tolerance using whatever type the event timing already has.
                eventControlledTimingController.setTolerance(getCreateTMEventControlledTiming(), (tolValue==null) ? null : tolValue);
            }
            return true;
        }
        return false;
    }
    
    /**
     * Mappings offered by the Add action; each subclass decides which signal-to-IPdu mappings are
     * candidates.
     */
    protected abstract List<ISignalToIPduMapping> getSignalToPduMappings();
    
    /**
     * Creates, when missing, the IPduTiming page subject, then its declaration, then the
     * declaration's false timing, so all three exist on return.
     */
    private TransmissionModeDeclaration getOrCreateTransmissionModeDeclaration() {
        if (getPageSubject() == null) setPageSubject(Autosar3xFactory.eINSTANCE.createIPduTiming());
        if (getPageSubject().getTransmissionModeDeclaration() == null) {
            getPageSubject().setTransmissionModeDeclaration(Autosar3xFactory.eINSTANCE.createTransmissionModeDeclaration());
        }
        TransmissionModeDeclaration transmissionModeDeclaration = getPageSubject().getTransmissionModeDeclaration();
        if (transmissionModeDeclaration.getTransmissionModeFalseTiming() == null){
            transmissionModeDeclaration.setTransmissionModeFalseTiming(Autosar3xFactory.eINSTANCE.createTransmissionModeFalseTiming());
        }
        return transmissionModeDeclaration;
    }
    
    /**
     * Creates nothing, so the page subject and its declaration must already exist; it may return
     * null if no false timing was set.
     */
    private TransmissionModeFalseTiming getTransmissionModeFalseTiming() {
        TransmissionModeDeclaration transmissionModeDeclaration = getPageSubject().getTransmissionModeDeclaration();
        return transmissionModeDeclaration.getTransmissionModeFalseTiming();
    }
    
    /**
     * Creates a CyclicTiming under the false timing on first use; later calls return that same
     * object.
     */
    private CyclicTiming getCreateTMCyclicTiming(){
        if (getTransmissionModeFalseTiming().getCyclicTiming()==null){
            getTransmissionModeFalseTiming().setCyclicTiming(Autosar3xFactory.eINSTANCE.createCyclicTiming());
        }
        return getTransmissionModeFalseTiming().getCyclicTiming();
    }
    
    /**
     * Creates an EventControlledTiming under the false timing on first use; later calls return
     * that same object.
     */
    private EventControlledTiming getCreateTMEventControlledTiming(){
        if (getTransmissionModeFalseTiming().getEventControlledTiming()==null){
            getTransmissionModeFalseTiming().setEventControlledTiming(Autosar3xFactory.eINSTANCE.createEventControlledTiming());
        }
        return getTransmissionModeFalseTiming().getEventControlledTiming();
    }
    
    /**
     * True only when both the page subject and its transmission mode declaration are non-null.
     */
    private boolean hasTransmissionModeDeclaration() {
        if (getPageSubject() != null && getPageSubject().getTransmissionModeDeclaration() != null) return true;
        return false;
    }
}
