/*
 * Builds and runs the editor for a LIN schedule table. It has a priority field, a run-mode choice,
 * a table of the relatively scheduled timings that point at the edited table, and a section for
 * the selected timing's delay and new NAD. createFields builds the widgets, refreshFields copies
 * the subject's values into them, and updateModel writes each edited field back to the subject or
 * to the selected timing. The New, Remove and Up/Down list actions change the list value and then
 * set each timing's stored position to its list index, so the stored positions follow the row
 * order. The physical channel that supplies frame triggerings to the create dialog comes from the
 * constructor or is found on first use and kept in a field.
 */
package com.calveria.ab.common30.ui.controller.system;

import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.genericstructure.infrastructure.identifiable.Identifiable;
import autosar3x.system.fibex.fibex4lin.lincommunication.AssignFrameIdTiming;
import autosar3x.system.fibex.fibex4lin.lincommunication.AssignNadTiming;
import autosar3x.system.fibex.fibex4lin.lincommunication.AssignmentTimingType;
import autosar3x.system.fibex.fibex4lin.lincommunication.DataTiming;
import autosar3x.system.fibex.fibex4lin.lincommunication.LinFrameTriggering;
import autosar3x.system.fibex.fibex4lin.lincommunication.LinScheduleTable;
import autosar3x.system.fibex.fibex4lin.lincommunication.RelativelyScheduledTiming;
import autosar3x.system.fibex.fibex4lin.lincommunication.RunMode;
import autosar3x.system.fibex.fibex4lin.lincommunication.SubstitutionFrame;
import autosar3x.system.fibex.fibex4lin.lincommunication.SubstitutionType;
import autosar3x.system.fibex.fibex4lin.lincommunication.UnassignFrameIdTiming;
import autosar3x.system.fibex.fibex4lin.lintopology.LinCluster;
import autosar3x.system.fibex.fibex4lin.lintopology.LinCommunicationController;
import autosar3x.system.fibex.fibexcore.corecommunication.Frame;
import autosar3x.system.fibex.fibexcore.corecommunication.FrameTriggering;
import autosar3x.system.fibex.fibexcore.coretopology.CommunicationController;
import autosar3x.system.fibex.fibexcore.coretopology.EcuInstance;
import autosar3x.system.fibex.fibexcore.coretopology.PhysicalChannel;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.common.ui.dialogs.DialogToolkit;
import com.calveria.ab.common.ui.dialogs.fields.DynamicChoiceField;
import com.calveria.ab.common.ui.dialogs.fields.ListFieldStandardActions;
import com.calveria.ab.common30.ui.controller.ABController;
import com.calveria.ab.common30.ui.controller.ABStyles;
import com.calveria.ab.common30.ui.extendedapi.system.FrameTriggering_ExtendedApi;
import com.calveria.ab.common30.ui.extendedapi.system.PhysicalChannel_ExtendedApi;
import com.calveria.ab.common30.ui.treeitems.DialogUtils;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.eclipse.dialogs.CheckBoxField;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.CompositeField;
import com.calveria.eclipse.dialogs.IFactory;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.IPreferences;
import com.calveria.eclipse.dialogs.ListField;
import com.calveria.eclipse.dialogs.SectionField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.TextWithRadixChooserField;
import com.calveria.eclipse.dialogs.validators.IValueValidator;
import com.calveria.eclipse.dialogs.validators.NotNullValidator;
import com.calveria.eclipse.dialogs.validators.ValueValidator;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;

/**
 * Edits a LinScheduleTable held as the subject; subject, style, dialogUtil and
 * subjectchangedSinceLastRefresh are inherited from ABController and used directly below.
 */
public class LinScheduleTableController extends ABController<LinScheduleTable> {

		/**
		 * Channel whose LIN frame triggerings the create dialog offers; null unless passed in, in
		 * which case getPhysicalChannel searches for it and stores what it finds here.
		 */
		protected PhysicalChannel physicalChannel;
	    protected TextField priorityField;
	    protected ChoiceField<RunMode> runModeField;
	    protected ListField<RelativelyScheduledTiming> relativelyScheduledTimingsField;
	    /**
	     * Section that holds delayField and newNadField, the properties of the row selected in the
	     * timing table.
	     */
	    protected SectionField selectedTiming;
	    /**
	     * Member fields for the selected timing; the create dialog in execNew declares locals with
	     * the same names, so writes made there never reach these members.
	     */
	    protected TextField delayField;
	    protected TextField newNadField;
	
	    /**
	     * Setting the channel up front makes getPhysicalChannel return it without searching.
	     */
	    public LinScheduleTableController(PhysicalChannel physicalChannel) {
	        this.physicalChannel = physicalChannel;
	    }

        /** Groups the relatively scheduled timings sharing one position in the table */
    public class RelativelyScheduledTimingGroup {
        /**
         * One slot per assignment kind; each slot stays null until a timing of that exact type is
         * given to the group.
         */
        public AssignNadTiming assignNadTiming;
        public AssignFrameIdTiming assignFrameIdTiming;
	    public UnassignFrameIdTiming unassignFrameIdTiming;
	    /**
	     * Position shared by the group; setPosition also writes it into every held timing, and
	     * getRelativelyScheduledTimingGroup compares it by value.
	     */
	    public Integer positionInTable;
	    public RelativelyScheduledTimingGroup() {
	    }
	    public RelativelyScheduledTimingGroup(Integer position) {
	        this.positionInTable = position;
	    }
	    /**
	     * Puts the timing into the slot that matches its runtime type; a timing of none of the
	     * three kinds fills no slot, and only the position is kept.
	     */
	    public RelativelyScheduledTimingGroup(RelativelyScheduledTiming relativelyScheduledTiming, Integer position) {
	        if(relativelyScheduledTiming instanceof AssignNadTiming) {
	        	assignNadTiming = (AssignNadTiming)relativelyScheduledTiming;
	        }
	        if(relativelyScheduledTiming instanceof AssignFrameIdTiming) {
	        	assignFrameIdTiming = (AssignFrameIdTiming)relativelyScheduledTiming;
	        }
	        if(relativelyScheduledTiming instanceof UnassignFrameIdTiming) {
	        	unassignFrameIdTiming = (UnassignFrameIdTiming)relativelyScheduledTiming;
	        }
	        this.positionInTable = position;
	    }
	    public RelativelyScheduledTimingGroup(AssignNadTiming assignNadTiming, AssignFrameIdTiming assignFrameIdTiming, UnassignFrameIdTiming unassignFrameIdTiming) {
	        this.assignNadTiming = assignNadTiming;
	        this.assignFrameIdTiming = assignFrameIdTiming;
	        this.unassignFrameIdTiming = unassignFrameIdTiming;
	    }
	    /** Get one of assignNadTiming, assignFrameIdTiming, unassignFrameIdTiming */
	    public AssignmentTimingType getOneAssignmentTimingType() {
	        if(assignNadTiming != null) {
	            return assignNadTiming;
	        } else if(assignFrameIdTiming != null) {
	            return assignFrameIdTiming;
	        } else if(unassignFrameIdTiming != null) {
	            return unassignFrameIdTiming;
	        }
	        return null;
	    }
	    /**
	     * Keeps the group's position and the stored position of each held timing equal; empty
	     * slots are skipped.
	     */
	    public void setPosition(Integer position) {
	    	this.positionInTable = position;
	        if(assignNadTiming != null) {
	        	assignNadTiming.setPositionInTable(position);
	        }
	        if(assignFrameIdTiming != null) {
	        	assignFrameIdTiming.setPositionInTable(position);
	        }
	        if(unassignFrameIdTiming != null) {
	        	unassignFrameIdTiming.setPositionInTable(position);
	        }
	    }
            /** Add a relative timing to the current group */
	    public void completeRelativelyScheduledTimingGroup(RelativelyScheduledTiming relativelyScheduledTiming) {
	        if(relativelyScheduledTiming instanceof AssignNadTiming) {
	        	assignNadTiming = (AssignNadTiming)relativelyScheduledTiming;
	        }
	        if(relativelyScheduledTiming instanceof AssignFrameIdTiming) {
	        	assignFrameIdTiming = (AssignFrameIdTiming)relativelyScheduledTiming;
	        }
	        if(relativelyScheduledTiming instanceof UnassignFrameIdTiming) {
	        	unassignFrameIdTiming = (UnassignFrameIdTiming)relativelyScheduledTiming;
	        }
	    }
	}

    /** create a LIN schedule table controller */
    public LinScheduleTableController() {
        // Delegates to the style constructor with the default style; no channel is set, so
        // getPhysicalChannel will search for one.
        this(ABStyles.DEFAULT);
    }
    /** create a LIN schedule table controller */
    public LinScheduleTableController(int style) {
        this.style = style;
    }

    /**
     * Scans every RelativelyScheduledTiming that ARPackageUtil.getAllElements finds from the
     * subject, keeps only those whose schedule table is this exact subject object, and returns
     * them in ascending position order; with no subject the list is empty.
     */
    protected List<RelativelyScheduledTiming> getRelativelyScheduledTimingsRange() {
        List<RelativelyScheduledTiming> result = new ArrayList<RelativelyScheduledTiming>();
        if(getSubject() != null) {
            for(RelativelyScheduledTiming rst : ARPackageUtil.getAllElements(getSubject(), RelativelyScheduledTiming.class)) {
                // Identity test: a timing that points at a different table object is left out,
                // even if that table looks the same.
                if(rst.getScheduleTable() == getSubject()) {
                    result.add(rst);
                }
            }
        }
        Collections.sort(result, new Comparator<RelativelyScheduledTiming>() {
            public int compare(RelativelyScheduledTiming o1, RelativelyScheduledTiming o2) {
                // Sorts ascending by position, e.g. timings at positions 3, 0 and 1 come out in
                // the order 0, 1, 3.
                return o1.getPositionInTable() - o2.getPositionInTable();
            }
        });
        return result;
    }
    /**
     * Linear search that returns the first group whose position equals the given one by value, or
     * null if none matches; every group in the list needs a non-null position because equals is
     * called on it.
     */
    private RelativelyScheduledTimingGroup getRelativelyScheduledTimingGroup(List<RelativelyScheduledTimingGroup> elements, Integer positionInTable) {
        for(RelativelyScheduledTimingGroup elt: elements) {
            if(elt.positionInTable.equals(positionInTable)) {
                return elt;
            }
        }
        return null;
    }
    
    /**
     * Builds all fields once and returns them inside one composite: priority, run mode, the timing
     * table section and the selected-timing section.
     */
    public CompositeField createFields() {
        priorityField = new TextWithRadixChooserField("Priority");
        installAutosarDocumentation(priorityField, LinScheduleTable.class, "priority");
        
        // Offers every RunMode value; updateModel reacts when RUN_CONTINUOUS is chosen.
        runModeField = new ChoiceField<RunMode>("Run Mode", null, RunMode.VALUES);
        installAutosarDocumentation(runModeField, LinScheduleTable.class, "runMode");
        
        // List field whose row text is computed per column from the model, so a refresh redraws
        // values that were edited elsewhere.
        relativelyScheduledTimingsField = new ListField<RelativelyScheduledTiming>(null) {
            @Override
            public void createWidgets(Composite composite, final IFactory factory) {
                // Wraps the given factory so each widget is created by it unchanged, except
                // tables, which also get SWT.FULL_SELECTION so that selecting a row highlights all
                // its columns.
                super.createWidgets(composite, new IFactory() {
                    IFactory delegate = factory;

                    public Label createLabel(Composite parent, String label, int style) {
                        return delegate.createLabel(parent, label, style);
                    }
                    public Label createSeparator(Composite parent, int style) {
                        return delegate.createSeparator(parent, style);
                    }
                    public Button createButton(Composite parent, String label, int style) {
                        return delegate.createButton(parent, label, style);
                    }
                    public Text createText(Composite parent, String name, int style) {
                        return delegate.createText(parent, name, style);
                    }
                    public Table createTable(Composite parent, int style) {
                        return delegate.createTable(parent, style | SWT.FULL_SELECTION);
                    }
                    public CCombo createCombo(Composite parent, int style) {
                        return delegate.createCombo(parent, style);
                    }
                    public Composite createComposite(Composite parent, int style) {
                        return delegate.createComposite(parent, style);
                    }
                    public Composite[] createSection(Composite parent, String name, String description, boolean hasControlButton, boolean isExpanded) {
                        return delegate.createSection(parent, name, description, hasControlButton, isExpanded);
                    }
                    public void setSectionExpanded(Composite section, boolean expand) {
                        delegate.setSectionExpanded(section, expand);
                    }
                    public IPreferences getPreferences() {
                        return delegate.getPreferences();
                    }
                    public GridLayout createStandardLayout() {
                        return delegate.createStandardLayout();
                    }
                    public boolean handleContentsOnModify() {
                        return delegate.handleContentsOnModify();
                    }
                });
            }
            // Null numbers show as "N/A", so a missing position, identifier, NAD or delay still
            // fills its cell.
            private String toText(Number i) {
                return i == null ? "N/A" : i.toString();
            }
            // Identifiables show by short name, or "N/A" when absent.
            private String toText(Identifiable i) {
                return i == null ? "N/A" : i.getShortName();
            }
            // Column 0 is position, 1 frame, 2 identifier, 3 kind, 4 delay; these indices must
            // stay in step with the addColumn calls below.
            @Override
            public String getText(int colIndex, RelativelyScheduledTiming element) {
                // The timing may have no triggering, so the frame and identifier lookups are
                // guarded instead of chained.
                LinFrameTriggering linFrameTriggering = element.getLinFrameTriggering();
                Frame frame = linFrameTriggering == null ? null : linFrameTriggering.getFrame();
                switch(colIndex) {
                case 0:
                    return toText(element.getPositionInTable());
                case 1:
                    return toText(frame);
                case 2:
                    // Shows an empty cell with no triggering, but "N/A" when a triggering exists
                    // and has no identifier.
                    return linFrameTriggering == null ? "" : toText(linFrameTriggering.getIdentifier());
                case 3:
                    // The timing's own class is checked before its frame, so a SubstitutionFrame
                    // is described only for a timing of none of the four kinds; e.g. an
                    // AssignNadTiming with new NAD 5 shows "AssignNad 5".
                    if(element instanceof AssignNadTiming)
                    {
                        return new StringBuilder().append("AssignNad ").append(toText(((AssignNadTiming)element).getNewNad())).toString();
                    } else if(element instanceof AssignFrameIdTiming)
                    {
                        // Frame-id timings name the triggering they belong to by its short name.
                        return new StringBuilder().append("AssignFrameId ").append(toText(linFrameTriggering)).toString();
                    } else if(element instanceof UnassignFrameIdTiming)
                    {
                        return new StringBuilder().append("UnassignFrameId ").append(toText(linFrameTriggering)).toString();
                    } else if(element instanceof DataTiming)
                    {
                        DataTiming dt = (DataTiming) element;
                        // Prints the toString of the free format's byte values, or "N/A" when the
                        // timing has no free format.
                        return new StringBuilder().append("DataTiming ").append(dt.getFreeFormat() == null ? "N/A" : dt.getFreeFormat().getByteValues().toString()).toString();
                    } else if (frame instanceof SubstitutionFrame) {
                        SubstitutionFrame sf = (SubstitutionFrame)frame;
                        StringBuilder sb = new StringBuilder();
                        // Sporadic and event-triggered substitutions get a prefix; other types get
                        // no prefix but still list the frames and the closing bracket, e.g. a
                        // sporadic frame substituting A and B shows "Sporadic [A, B]".
                        switch (sf.getSubstitutionType()) {
                        case SPORADIC:
                            sb.append("Sporadic [");
                            break;
                        case EVENT_TRIGGERED:
                            sb.append("EventTriggered [");
                            break;
                        default:
                            break;
                        }
                        // The flag puts ", " only between frame names, never before the first one.
                        boolean first = true;
                        for (Frame f : sf.getSubstitutedFrames()) {
                            if (!first) {
                                sb.append(", ");
                            }
                            sb.append(f.getShortName());
                            first = false;
                        }
                        return sb.append(']').toString();
                    } else {
                        // Any other timing counts as an unconditional slot.
                        return "Unconditional";
                    }
                case 4:
                    return toText( element.getDelay() );
                default:
                    // Column indices outside 0..4 show "?".
                    return "?";
                }                 
            }
        };
        relativelyScheduledTimingsField.addColumn("Position", 50);
        relativelyScheduledTimingsField.addColumn("Frame", 125);
        relativelyScheduledTimingsField.addColumn("Id", 125);
        relativelyScheduledTimingsField.addColumn("Type", 125);
        relativelyScheduledTimingsField.addColumn("Delay", 125);
        relativelyScheduledTimingsField.setHeaderVisible(true);
        // The table is sized to show ten rows.
        relativelyScheduledTimingsField.setNumLines(10);
        relativelyScheduledTimingsField.setActionExecuter(getActionExecuter());
        // Standard list actions with overrides; each change is followed by renumbering, so the
        // stored positions always match the row order.
        ListFieldStandardActions<RelativelyScheduledTiming> listsActions = new ListFieldStandardActions<RelativelyScheduledTiming>(relativelyScheduledTimingsField) {
        	 
        	// Opens a dialog to create one timing, inserts it into the list at the chosen index,
        	// renumbers all rows and redraws the table.
        	public void execNew() {
                // Insertion index is just after the selected row, or the end with no selection;
                // e.g. with four rows and the second row selected, indexOf gives 1 and the new
                // timing goes to index 2.
                int position = list.getValue().size(); // insert at end by default
                if (list.getSelection() != null) {
                    position = list.getValue().indexOf(list.getSelection()) + 1;
                }
                TextField positionField = new TextField("position");
                positionField.setIntegerValue(position);
                // The position is shown for information only; the user cannot change it in the
                // dialog.
                positionField.setEnabled(false);
		                    	
		    	TextField delayField = new TextField("delay");
		    	delayField.setDoubleValue(0.0);
		    	// Accepts empty text only when the validator's allowsEmpty is set; otherwise the
		    	// text must parse to a double strictly above zero, so "0" fails with the "greater
		    	// than 0" message, "0.5" passes and "abc" fails as an invalid real.
		    	delayField.setValidator(new DialogUtils.DoubleValidator() {
		            public boolean isValid(String text) {
		                if (allowsEmpty && text.isEmpty()) {
		                    return true;
		                }
		                try {
		                    if(Double.parseDouble(text) > 0) {
		                        return true;
		                    }
		                    setMessage("A real strictly greater than 0 is required");
		                    return false;
		                } catch (NumberFormatException e) {
		                    setMessage("Invalid real");
		                    return false;
                    }
                }
			        });
		    	delayField.setOptional(false);
                    
		        // Triggerings come from the channel found by getPhysicalChannel; with no channel
		        // the choice list is empty.
		        List<LinFrameTriggering> linFrameTriggerings = new ArrayList<LinFrameTriggering>();
	            PhysicalChannel pc = getPhysicalChannel();
	            if(pc != null) {
	        		linFrameTriggerings.addAll(PhysicalChannel_ExtendedApi.getLinFrameTriggerings(pc));
	            }				            
                // Choices show name and path, so triggerings with the same short name in different
                // packages can be told apart.
                final ChoiceField<LinFrameTriggering> linFrameTriggeringField = new ChoiceField<LinFrameTriggering>(
                    "Lin Frame Triggering", null, linFrameTriggerings) {
                    public String getText(LinFrameTriggering element) {
                        return IdentifiableUtil30.getNameAndPath(element);
                    }
                };
                linFrameTriggeringField.setOptional(false);
				    linFrameTriggeringField.setValidator(new NotNullValidator("Lin Frame Triggering is mandatory", IMessageProvider.ERROR));
                
                // ECU choices are recomputed each time the triggering changes and list the ECUs
                // involved in that triggering; the list is empty until a triggering is picked.
                final ChoiceField<EcuInstance> ecuInstanceField = new DynamicChoiceField<EcuInstance>("ECU") {
                    public String getText(EcuInstance element) {
                        return IdentifiableUtil30.getNameAndPath(element);
                    }
                    protected List<EcuInstance> getDynamicValueRange() {
                        if(linFrameTriggeringField.getValue() != null) {
				    			return FrameTriggering_ExtendedApi.getInvolvedEcuInstances(linFrameTriggeringField.getValue());                  
                        }
				    		return Collections.emptyList();
                    }
                }.refreshFor(linFrameTriggeringField);
                ecuInstanceField.setOptional(true);
				    ecuInstanceField.setValidator(new NotNullValidator("ECU is mandatory", IMessageProvider.ERROR));

                // Controller choices come from the chosen ECU alone, or from all ECUs involved in
                // the triggering when no ECU is picked; only LinCommunicationController instances
                // are kept, and the list is refreshed when either field changes.
                final ChoiceField<LinCommunicationController> linCommunicationControllerField = new DynamicChoiceField<LinCommunicationController>("Lin Communication Controller") {
                    public String getText(LinCommunicationController element) {
                        return IdentifiableUtil30.getNameAndPath(element);
                    }
                    protected List<LinCommunicationController> getDynamicValueRange() {
				    		List<LinCommunicationController> result = new ArrayList<LinCommunicationController>();
				    		List<EcuInstance> ecuInsts = new ArrayList<EcuInstance>();
                        if(linFrameTriggeringField.getValue() != null) {
	                        if(ecuInstanceField.getValue() != null) {
					    				ecuInsts.add(ecuInstanceField.getValue());
					    			} else {
					    				ecuInsts.addAll(FrameTriggering_ExtendedApi.getInvolvedEcuInstances(linFrameTriggeringField.getValue()));
					    			}
				    				for(EcuInstance ecui: ecuInsts) {
				    				    for(CommunicationController ctrl : ecui.getCommControllers()) {
				    				    	if(ctrl instanceof LinCommunicationController) {
				    				    		result.add((LinCommunicationController)ctrl);
				    				    	}
				    				    }
				    				}
	                            return result;	                            
                        }
				    		return Collections.emptyList();
                    }
                }.refreshFor(linFrameTriggeringField).refreshFor(ecuInstanceField);
                linCommunicationControllerField.setOptional(false);
				    linCommunicationControllerField.setValidator(new NotNullValidator("Lin Communication Controller is mandatory", IMessageProvider.ERROR));
				    // Only one of the three kind boxes may be checked; the new-NAD field is usable
				    // only while the AssignNad box is checked.
				    final CheckBoxField assignNadTimingField = new CheckBoxField("create AssignNadTiming");
				    final TextField newNadField = new TextField("new Nad");
				    newNadField.setValidator(DialogUtils.getIntegerValidator(0));
				    newNadField.setEnabled(false);
				    final CheckBoxField assignFrameIdTimingField = new CheckBoxField("create AssignFrameIdTiming");
				    final CheckBoxField unassignFrameIdTimingField = new CheckBoxField("create UnassignFrameIdTiming");
				    // the three kinds of assignment timing are mutually exclusive
				    PropertyChangeListener propertyChangeListener = new PropertyChangeListener() {
							
								// The box that fired clears the other two, and then the NAD
								// field's enabled state is set from the AssignNad box after every
								// event.
								public void propertyChange(PropertyChangeEvent evt) {
									if(evt.getSource() == assignNadTimingField) {
										assignFrameIdTimingField.setValue(false);
										unassignFrameIdTimingField.setValue(false);
									}
									if(evt.getSource() == assignFrameIdTimingField) {
										assignNadTimingField.setValue(false);
										unassignFrameIdTimingField.setValue(false);
									}
									if(evt.getSource() == unassignFrameIdTimingField) {
										assignNadTimingField.setValue(false);
										assignFrameIdTimingField.setValue(false);
									}
									newNadField.setEnabled(assignNadTimingField.getValue());
								}
							};
					// The same listener is attached to all three boxes, so its checks on the event
					// source decide which boxes it clears.
					assignNadTimingField.addPropertyChangeListener(propertyChangeListener);
					assignFrameIdTimingField.addPropertyChangeListener(propertyChangeListener);
					unassignFrameIdTimingField.addPropertyChangeListener(propertyChangeListener);
					
				    // The field values are read back after openDialog returns, and the new timing
				    // is built from them.
				    dialogUtil.openDialog(DialogToolkit.CREATE_DLG, "Create Relatively Scheduled Timings", positionField, delayField, linFrameTriggeringField, ecuInstanceField, linCommunicationControllerField,
						    assignNadTimingField, newNadField, assignFrameIdTimingField, unassignFrameIdTimingField);
					RelativelyScheduledTiming newRelativelyScheduledTiming = null;
					// The three kind branches are separate ifs; the listener keeps at most one box
					// checked, and newRelativelyScheduledTiming ends up as the timing from the
					// last branch that ran.
					if(assignNadTimingField.getValue()) { // AssignNadTiming
						AssignNadTiming newAssignNadTiming = Autosar3xFactory.eINSTANCE.createAssignNadTiming();
					    // Each new timing is added to the chosen triggering's relatively scheduled
					    // timings and linked back to this table, so
					    // getRelativelyScheduledTimingsRange will find it again.
					    linFrameTriggeringField.getValue().getRelativelyScheduledTimings().add(newAssignNadTiming);
					    newAssignNadTiming.setScheduleTable(subject);
					    newAssignNadTiming.setPositionInTable(position);
					    newAssignNadTiming.setDelay(delayField.getDoubleValue());
					    newAssignNadTiming.setNewNad(newNadField.getIntegerValue());
					    newAssignNadTiming.setAssignedController(linCommunicationControllerField.getValue());
					    newRelativelyScheduledTiming = newAssignNadTiming;
					}
					if(assignFrameIdTimingField.getValue()) { // AssignFrameIdTiming
						AssignFrameIdTiming newAssignFrameIdTiming = Autosar3xFactory.eINSTANCE.createAssignFrameIdTiming();
					    linFrameTriggeringField.getValue().getRelativelyScheduledTimings().add(newAssignFrameIdTiming);
					    newAssignFrameIdTiming.setScheduleTable(subject);
					    newAssignFrameIdTiming.setPositionInTable(position);
					    newAssignFrameIdTiming.setDelay(delayField.getDoubleValue());
					    // For a frame-id assignment, the assigned frame triggering is the same
					    // triggering the timing was added to.
					    newAssignFrameIdTiming.setAssignedFrameTriggering(linFrameTriggeringField.getValue());
					    newAssignFrameIdTiming.setAssignedController(linCommunicationControllerField.getValue());
					    newRelativelyScheduledTiming = newAssignFrameIdTiming;
					}
					if(unassignFrameIdTimingField.getValue()) { // UnassignFrameIdTiming
						UnassignFrameIdTiming newUnassignFrameIdTiming = Autosar3xFactory.eINSTANCE.createUnassignFrameIdTiming();
					    linFrameTriggeringField.getValue().getRelativelyScheduledTimings().add(newUnassignFrameIdTiming);
					    newUnassignFrameIdTiming.setScheduleTable(subject);
					    newUnassignFrameIdTiming.setPositionInTable(position);
					    newUnassignFrameIdTiming.setDelay(delayField.getDoubleValue());
					    newUnassignFrameIdTiming.setUnassignedFrameTriggering(linFrameTriggeringField.getValue());
					    newUnassignFrameIdTiming.setAssignedController(linCommunicationControllerField.getValue());
					    newRelativelyScheduledTiming = newUnassignFrameIdTiming;
					}
					// With no box checked, a plain timing is created that has only table, position
					// and delay, and no controller.
					if(newRelativelyScheduledTiming == null) { // others relative scheduled timings
						newRelativelyScheduledTiming = Autosar3xFactory.eINSTANCE.createRelativelyScheduledTiming();
					    linFrameTriggeringField.getValue().getRelativelyScheduledTimings().add(newRelativelyScheduledTiming);
					    newRelativelyScheduledTiming.setScheduleTable(subject);
					    newRelativelyScheduledTiming.setPositionInTable(position);
					    newRelativelyScheduledTiming.setDelay(delayField.getDoubleValue());
						
					}
					// Inserts into a copy and then sets it as the new value, so the list field
					// sees a new list; the timing is added at the same index that was written into
					// its position.
					List<RelativelyScheduledTiming> newValue = new ArrayList<RelativelyScheduledTiming>(list.getValue());
					newValue.add(position, newRelativelyScheduledTiming);
                list.setValue(newValue);

                // Renumbering after the insert shifts the following rows, e.g. inserting at index
                // 2 among positions 0 to 3 moves the old 2 and 3 to 3 and 4.
                updatePositions();
                list.refresh(true);
            }
            // After the default move, every timing is renumbered so its stored position matches
            // its new row.
            public void execMove(int direction) {
                        super.execMove(direction);
                updatePositions();
                list.refresh(true);
            }
            // After the default removal, the rows that remain are renumbered, e.g. removing the
            // row at position 1 out of 0 to 3 turns the former 2 and 3 into 1 and 2.
            public void execRemove() {
                        super.execRemove();
                updatePositions();
                list.refresh(true);
            }
                    // Writes each timing's list index into its positionInTable, starting at 0.
                    private void updatePositions() {
					int i = 0;
                        for (RelativelyScheduledTiming t: list.getValue()) {
                        	t.setPositionInTable(i++);
				}
			}
		};
        // The chained calls add the New, Remove and Up/Down buttons, which run the overrides
        // above.
        listsActions.addNewButton()
			            .addRemoveButton()
			            .addUpDownButtons();
		SectionField relativelyScheduledTimingsSection = new SectionField("Relatively Scheduled Timings", relativelyScheduledTimingsField);
		
        delayField = new TextField("    Delay");
        delayField.setValidator(DialogUtils.getDoubleValidator(0.0));
        newNadField = new TextField("    New NAD");
        // The NAD check runs only while the field is enabled, and then requires an integer of 0 or
        // more: "7" passes, "-1" fails as negative and "x" fails as an invalid integer; while the
        // field is disabled, any text passes.
        newNadField.setValidator(new ValueValidator<String>() {
            public boolean isValid(String text) {
                try {
                    if(newNadField.isEnabled()) {
                        if(Integer.parseInt(text) < 0 ) {
                            setMessage("An integer greater or equal to 0 is required");
                            return false;
                        }
                    }
                    return true;
                } catch (NumberFormatException e) {
                    setMessage("Invalid integer");
                    return false;
                }
            }
        });
        selectedTiming = new SectionField("Selected Relatively Scheduled Timing Properties", delayField, newNadField);
        CompositeField fields = new CompositeField("Common Setting", priorityField, runModeField, relativelyScheduledTimingsSection, selectedTiming);
        return fields;
    }

    /**
     * Does nothing when there is no subject; the timing list is reloaded from the model only when
     * the subject changed since the last refresh, otherwise the current list value stays as it is.
     */
    public void refreshFields() {
        if (subject == null) {
            return ;
        }
        priorityField.setIntegerValue(subject.getPriority() == null ? null : subject.getPriority());        
        runModeField.setValue(subject.getRunMode() == null ? null : subject.getRunMode());        
        if(subjectchangedSinceLastRefresh) {
            relativelyScheduledTimingsField.setValue(getRelativelyScheduledTimingsRange());
        }
		// The selected-timing fields are filled before the superclass refresh runs.
		refreshSelectedTimingFields();
        super.refreshFields();
    }
    /**
     * Redraws the table rows so that a delay or NAD edited in the detail fields shows in its row.
     */
    protected void refreshTable() {
	        relativelyScheduledTimingsField.refresh(true);
    }
	
    /**
     * True while the detail fields are being refilled because the selection changed; updateModel
     * does not copy delay or NAD values back to the model while it is set.
     */
    protected boolean refreshing = false;
    /**
     * Fills the detail fields from the selected row, turning null values into empty text; the NAD
     * field is enabled only for an AssignNadTiming, and both fields are cleared and disabled when
     * no row is selected.
     */
    protected void refreshSelectedTimingFields() {
        RelativelyScheduledTiming groupTimingSelection = relativelyScheduledTimingsField.getSelection();
        if(groupTimingSelection != null) {
            delayField.setValue(Objects.toString(groupTimingSelection.getDelay(), ""));
            delayField.setEnabled(true);
            if (groupTimingSelection instanceof AssignNadTiming) {
            	newNadField.setValue(Objects.toString(((AssignNadTiming)groupTimingSelection).getNewNad(), ""));
                newNadField.setEnabled(true);
            } else {
                newNadField.setValue("");
            	newNadField.setEnabled(false);
            }
        } else {
            delayField.setValue("");
            delayField.setEnabled(false);
            newNadField.setValue("");
            newNadField.setEnabled(false);
        }
    }
    /**
     * Returns true when the field was handled as a model write; the superclass gets the first
     * chance, and the read-only style stops all writes made here.
     */
    public boolean updateModel(IField field) {

    	if(super.updateModel(field)) {
    		return true;
    	}
        if(hasStyle(ABStyles.READ_ONLY)) {
            return false;
        }
        if (field == priorityField) {
                subject.setPriority(priorityField.getIntegerValue());
            return true;
        } else if (field == runModeField) {
                subject.setRunMode(runModeField.getValue());
            // Choosing continuous run mode also forces the priority to 255, both in the field and
            // in the subject.
            if (runModeField.getValue() == RunMode.RUN_CONTINUOUS) {
                priorityField.setIntegerValue(255);
                subject.setPriority(255);
            }
			return true;
        } else if (field == relativelyScheduledTimingsField) {
            refreshing = true;
		    refreshSelectedTimingFields();
            refreshing = false;
		    
		        return false;
        }
        // Delay and NAD edits go to the timing selected in the table, and a NAD edit is ignored
        // unless that timing is an AssignNadTiming; any other field that reaches this point also
        // returns true while a row is selected.
        RelativelyScheduledTiming groupTimingSelection = relativelyScheduledTimingsField.getSelection();
        if(groupTimingSelection != null && !refreshing) {
        	if(field == delayField) {
			        groupTimingSelection.setDelay(delayField.getDoubleValue());
        		}
	        	if(field == newNadField ) {
	        	    if(groupTimingSelection instanceof AssignNadTiming) {
		            ((AssignNadTiming)groupTimingSelection).setNewNad(newNadField.getIntegerValue());
	        	    }
				}
            refreshTable();
			return true;
        } else {
            return false;
        }
    }
    
    /**
     * Returns the stored channel if there is one. Otherwise it takes the channel of the triggering
     * of the first timing that points at this table, or failing that the first physical channel of
     * the table's LIN cluster, and stores the result. Returns null when none is found.
     */
    protected PhysicalChannel getPhysicalChannel() {
        if(physicalChannel != null) {
            return physicalChannel;
        }
        if(getSubject() != null) {
            for(RelativelyScheduledTiming rst : ARPackageUtil.getAllElements(getSubject(), RelativelyScheduledTiming.class)) {
                if(rst.getScheduleTable() == getSubject()) {
                    physicalChannel = rst.getLinFrameTriggering().getPhysicalChannel();
                    return physicalChannel;
                }
            }
            if(getSubject().getLinCluster() != null && !getSubject().getLinCluster().getPhysicalChannels().isEmpty()) {
                physicalChannel = getSubject().getLinCluster().getPhysicalChannels().get(0);
                return physicalChannel;
            }
        }
        return null;
    }
    /**
     * The LIN cluster is taken only from the controller context, and is null when that context is
     * anything else.
     */
    protected LinCluster getLinCluster() {
        if(getControllerContext() instanceof LinCluster) {
            return (LinCluster)getControllerContext();
        }
        return null;
    }
    /**
     * Package of the context's LIN cluster, or null when the context is not a LinCluster.
     */
    protected ARPackage getARPackage() {
        if(getLinCluster() != null) {
            return getLinCluster().getARPackage();
        }
        return null;
    }
}
