/*
 * Edits the frame triggerings of one physical channel in a dialog, and keeps the user's choices in
 * per-element caches rather than writing most of them to the model at once. createFields builds
 * four fields: a frame chooser, a checkable list of that frame's PDU mappings, and lists of
 * receiver and transmitter ports. refreshFields loads the fields from the caches under the current
 * subject, and updateModel writes each edit back into those caches. Callers seed rows with
 * initialiseNewElement or duplicateElement; saveFrameTriggering then applies a row's cached
 * choices and creates IPdu and signal triggerings for each checked signal PDU mapping.
 */
package com.calveria.ab.common30.ui.controller.system;

import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.genericstructure.infrastructure.identifiable.Identifiable;
import autosar3x.system.fibex.fibexcore.corecommunication.Frame;
import autosar3x.system.fibex.fibexcore.corecommunication.FramePort;
import autosar3x.system.fibex.fibexcore.corecommunication.FrameTriggering;
import autosar3x.system.fibex.fibexcore.corecommunication.IPduPort;
import autosar3x.system.fibex.fibexcore.corecommunication.IPduTriggering;
import autosar3x.system.fibex.fibexcore.corecommunication.ISignalToIPduMapping;
import autosar3x.system.fibex.fibexcore.corecommunication.ISignalTriggering;
import autosar3x.system.fibex.fibexcore.corecommunication.PduToFrameMapping;
import autosar3x.system.fibex.fibexcore.corecommunication.SignalIPdu;
import autosar3x.system.fibex.fibexcore.corecommunication.SignalPort;
import autosar3x.system.fibex.fibexcore.corecommunication.communicationDirectionType;
import autosar3x.system.fibex.fibexcore.coretopology.PhysicalChannel;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.common.ui.dialogs.ABControllerDialog;
import com.calveria.ab.common.ui.dialogs.fields.ListFieldStandardActions;
import com.calveria.ab.common30.print.PrintService;
import com.calveria.ab.common30.ui.controller.ABController;
import com.calveria.ab.common30.ui.controller.ABSelectionController;
import com.calveria.ab.common30.ui.controller.ABStyles;
import com.calveria.ab.common30.ui.extendedapi.Documentation_ExtendedApi;
import com.calveria.ab.common30.ui.extendedapi.system.FrameTriggering_ExtendedApi;
import com.calveria.ab.common30.ui.extendedapi.system.Frame_ExtendedApi;
import com.calveria.ab.common30.ui.extendedapi.system.IPduTriggering_ExtendedApi;
import com.calveria.ab.common30.ui.extendedapi.system.PduToFrameMapping_ExtendedApi;
import com.calveria.ab.common30.ui.extendedapi.system.PhysicalChannel_ExtendedApi;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.CompositeField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.ListField;
import com.calveria.eclipse.dialogs.validators.IValueValidator;
import com.calveria.eclipse.dialogs.validators.NotNullValidator;
import com.calveria.swt.actions.Action;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.window.Window;

/**
 * Of the edits routed here, only the frame choice changes the model right away, by renaming the
 * subject. The other edits stay in the caches until saveFrameTriggering, apart from whatever the
 * base class handles.
 */
public class FrameTriggeringController extends ABController<FrameTriggering> {

    /*
     * Attributes
     */
    protected ChoiceField<Frame>         frameField;
    /**
     * Lists the mappings of the selected frame; only the checked ones get triggerings when the
     * element is saved.
     */
    protected ListField<PduToFrameMapping>   pduMappingField;
    /**
     * Receiver and transmitter lists take their ranges from the candidate lists, and their Add
     * dialogs only offer candidates not yet in the list.
     */
    protected ListField<FramePort>       framePortsInField;
    protected ListField<FramePort>       framePortsOutField;

    // cache for incoming model
    private List<FramePort> defaultFramePortsIn;
    /**
     * Candidate IN and OUT frame ports, computed once in the constructor; they serve both as list
     * ranges and as the starting port sets of new elements.
     */
    private List<FramePort> defaultFramePortsOut;

    /**
     * Frames already triggered on this channel are left out of the frame range, and saved
     * triggerings are attached to it; when it is null, no frame is excluded.
     */
    private PhysicalChannel physicalChannel;

    // cache for intermediate editing
    private Map<FrameTriggering,Frame>    frameCache    = new HashMap<FrameTriggering,Frame>();
    /**
     * Every cache is keyed by the FrameTriggering being edited, so one controller can hold pending
     * edits for many rows; a subject with no entry reads back as null.
     */
    private Map<FrameTriggering,List<PduToFrameMapping>> pduCache  = new HashMap<FrameTriggering, List<PduToFrameMapping>>();
    /**
     * Holds the checked subset of the matching pduCache entry; saving uses only these mappings.
     */
    private Map<FrameTriggering,List<PduToFrameMapping>> pduCheckedCache  = new HashMap<FrameTriggering, List<PduToFrameMapping>>();
    /**
     * Seeded by initialiseNewElement and replaced by updateModel; saveFrameTriggering reads both
     * port caches and expects an entry for the element it saves.
     */
    private Map<FrameTriggering,List<FramePort>> portsINCache = new HashMap<FrameTriggering, List<FramePort>>();
    private Map<FrameTriggering,List<FramePort>> portsOUTCache = new HashMap<FrameTriggering, List<FramePort>>();

    /*
     * Constructors
     */

    /**
     * Constructor without context.
     * Context may be set with <code>setControllerContext(T context)</code>
     */
    public FrameTriggeringController(PhysicalChannel physicalChannel) {
        // Uses the DEFAULT style.
        this(ABStyles.DEFAULT, physicalChannel);
    }

    public FrameTriggeringController(int style, PhysicalChannel physicalChannel) {
        super();
        this.style = style;
        // Get all candidate ports as default port set.
        defaultFramePortsIn         =         FrameTriggering_ExtendedApi.getCandidateFramePorts(physicalChannel, communicationDirectionType.IN);
        defaultFramePortsOut        =         FrameTriggering_ExtendedApi.getCandidateFramePorts(physicalChannel, communicationDirectionType.OUT);
        this.physicalChannel = physicalChannel;
    }

    /*
     * Methods
     */
    protected List<Frame> getFrameRange() {
        // Without a channel, every frame in the context is offered; with one, frames the channel
        // already triggers are dropped, so they can't be picked again. Example: context frames A,
        // B and C with a channel triggering B give the range A, C.
        if (physicalChannel == null) {
        return ARPackageUtil.getAllElements(context, Frame.class);
        }
        else {
            List<Frame> list = ARPackageUtil.getAllElements(context, Frame.class);
            for (FrameTriggering ft : physicalChannel.getFrameTriggerings()) {
                // List.remove drops one occurrence per triggering and ignores a frame that is not
                // in the list.
                list.remove(ft.getFrame());
            }
            return list;
        }
    }


    /**
     * Builds the four fields and wires them together: a listener on the frame chooser drives the
     * mapping list, and the port lists get Add dialogs limited to unchosen candidates. The editing
     * actions of the mapping list are added only when READ_ONLY is not set.
     */
    @Override
    public CompositeField createFields() {

        /*
         * Common group
         */

        frameField = new ChoiceField<Frame>("Frame") {
            @Override
            public String getText(Frame element) {
                // Frames are listed by short name.
                return element.getShortName();
            }
        };
        // The raw cast adapts the untyped NotNullValidator to Frame, so an empty frame choice is
        // flagged as an error.
        IValueValidator<Frame> frameValidator = (IValueValidator) new NotNullValidator("Frame is mandatory", IMessageProvider.ERROR);
        frameField.setValidator(frameValidator);
        Action newFrameAction = new Action.Stub("New…") {
            public int getVisibility() {
                return Action.VISIBLE;
            }

            @Override
            public void run() {
                // The package comes from getARPackage and is null when the context is not an
                // ARPackage; only a non-null result replaces the current choice.
                Frame newFrame = Frame_ExtendedApi.createFrame(getARPackage());
                if (newFrame != null) {
                    frameField.setValue(newFrame);
                }
            }
        };
        frameField.addAction(newFrameAction);
        frameField.setOptional(false);
        frameField.setActionExecuter(getActionExecuter());
        installAutosarDocumentation(frameField, FrameTriggering.class, "frame");


        pduMappingField = new ListField<PduToFrameMapping>("PduTriggerings") {
            @Override
            public String getText(PduToFrameMapping element) {
                // Rows show the mapped PDU, not the mapping itself.
                return PrintService.instance.print(element.getPdu());
            }
        };
        pduMappingField.setCheckable(true);

        if (!hasStyle(ABStyles.READ_ONLY)) {
            pduMappingField.addAction(new Action.Stub("Map Pdu…") {
                public int getVisibility() {
                    // A mapping needs a frame to attach to, so the action stays disabled until a
                    // frame is chosen.
                    if (frameField.getValue() == null) {
                        return Action.DISABLED;
                    }
                    return Action.VISIBLE;
                }
                @Override
                public void run() {
                    try {
                        // The user can cancel either way: a null result or an
                        // OperationCanceledException both leave the list unchanged.
                        PduToFrameMapping newPduToFrameMapping = PduToFrameMapping_ExtendedApi.createPduToFrameMapping(getARPackage(), frameField.getValue());
                        if (newPduToFrameMapping == null) {
                            return;
                        }
                        // A new mapping is both added and checked, so it is included on save
                        // unless the user unchecks it.
                        pduMappingField.getValue().add(newPduToFrameMapping);
                        pduMappingField.getCheckedElements().add(newPduToFrameMapping);
                        // Refreshing the toolbar re-evaluates the visibility rules, such as Select
                        // None's, now that the list has changed.
                        pduMappingField.refresh(true);
                        pduMappingField.refreshToolBar();
                    } catch (OperationCanceledException e) {
                        // no message here, user chose to cancel the operation.
                        return;
                    }
                }
            });


            // Separator between mapping creation and the check actions.
            pduMappingField.addAction(new Action.Stub(Action.STYLE_SEPARATOR | Action.STYLE_BUTTON));

            pduMappingField.addAction(new Action.Stub("Select All") {
                public int getVisibility() {
                    // Enabled whenever a frame is chosen, even if that frame has no mappings.
                    if (frameField.getValue() == null) {
                        return Action.DISABLED;
                    }
                    return Action.VISIBLE;
                }
                @Override
                public void run() {
                    pduMappingField.setCheckedElements(pduMappingField.getValue());
                }
            });

            pduMappingField.addAction(new Action.Stub("Select None") {
                public int getVisibility() {
                    // Disabled when the list is null or empty, not merely when nothing is checked.
                    if (pduMappingField.getValue() == null || pduMappingField.getValue().isEmpty()) {
                        return Action.DISABLED;
                    }
                    return Action.VISIBLE;
                }
                @Override
                public void run() {
                    pduMappingField.setCheckedElements(null);
                }
            });
        }

        // Ports
        framePortsInField = new ListField<FramePort>("Ports Receivers", defaultFramePortsIn) {
            @Override
            public String getText(FramePort element) {
                return PrintService.instance.print(element);
            }
        };
        framePortsInField.setNumLines(8);

        // Share implementation of standard actions like action button implementation, but change method to add in new dialog.
        new ListFieldStandardActions<FramePort>(framePortsInField) {
            public List<FramePort> addElements() {
                // The dialog offers the candidates minus the ports already in the field; for
                // example, candidates P1, P2 and P3 with P2 chosen offer P1 and P3.
                ABSelectionController<FramePort> controller = new ABSelectionController<FramePort>() {
                    @Override
                    public List<FramePort> getElements() {
                        List<FramePort> list = new ArrayList<FramePort>();
                        list.addAll(defaultFramePortsIn);
                        list.removeAll(framePortsInField.getValue());
                        return list;
                    }
                };
                controller.setActionExecuter(FrameTriggeringController.this.getActionExecuter());
                ABControllerDialog dialog = new ABControllerDialog("Add Ports Receivers", controller);
                // Cancelling adds nothing.
                if (dialog.open() != Window.OK) {
                    return Collections.emptyList();
                }
                // The chosen ports go back to the standard actions, which add them.
                return controller.getSelection();
            }

            // Add stays enabled only while some candidate is still unchosen, using the same
            // difference as the dialog.
            public boolean canAdd() {
                List<FramePort> list = new ArrayList<FramePort>();
                list.addAll(defaultFramePortsIn);
                list.removeAll(framePortsInField.getValue());
                return !list.isEmpty();
            }
        }.addAddButton().addRemoveButton().addUpDownButtons().addDoubleClickAction();
        framePortsInField.setNumLines(6);
        framePortsInField.setMultiple(true);
        // Both port lists document the same framePorts feature, because saving merges receivers
        // and transmitters into the one framePorts list.
        Documentation_ExtendedApi.installFor(framePortsInField, FrameTriggering.class, "framePorts");


        // Mirrors the receiver list, built on defaultFramePortsOut.
        framePortsOutField = new ListField<FramePort>("Ports Transmitters", defaultFramePortsOut) {
            @Override
            public String getText(FramePort element) {
                return PrintService.instance.print(element);
            }
        };
        framePortsOutField.setNumLines(8);

        // Share implementation of standard actions like action button implementation, but change method to add in new dialog.
        new ListFieldStandardActions<FramePort>(framePortsOutField) {
            public List<FramePort> addElements() {
                ABSelectionController<FramePort> controller = new ABSelectionController<FramePort>() {
                    @Override
                    public List<FramePort> getElements() {
                        List<FramePort> list = new ArrayList<FramePort>();
                        list.addAll(defaultFramePortsOut);
                        list.removeAll(framePortsOutField.getValue());
                        return list;
                    }
                };
                controller.setActionExecuter(FrameTriggeringController.this.getActionExecuter());
                ABControllerDialog dialog = new ABControllerDialog("Add Ports Transmitters", controller);
                if (dialog.open() != Window.OK) {
                    return Collections.emptyList();
                }
                return controller.getSelection();
            }

            public boolean canAdd() {
                List<FramePort> list = new ArrayList<FramePort>();
                list.addAll(defaultFramePortsOut);
                list.removeAll(framePortsOutField.getValue());
                return !list.isEmpty();
            }
        }.addAddButton().addRemoveButton().addUpDownButtons().addDoubleClickAction();
        framePortsOutField.setNumLines(6);
        framePortsOutField.setMultiple(true);
        // Starts empty until refreshFields loads the subject's transmitters, from the cache or
        // from the model.
        framePortsOutField.setValue(new ArrayList<FramePort>());
        Documentation_ExtendedApi.installFor(framePortsOutField, FrameTriggering.class, "framePorts");


        /*
         * Link changes to model with cache usage
         */

        // this is a common field, see model update rules.
        frameField.addPropertyChangeListener(new PropertyChangeListener() {
            // Any property change on the frame field resets the mapping list to the frame's
            // mappings, all checked, and drops earlier checks. Example: a frame with mappings M1
            // and M2 gives the list M1, M2 with both checked; clearing the frame gives an empty
            // list.
            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                // A new list, so later edits to the field's value don't change the frame's own
                // mapping list.
                List<PduToFrameMapping> iPduList = new ArrayList<PduToFrameMapping>();
                if (frameField.getValue() != null) {
                    iPduList.addAll(frameField.getValue().getPduToFrameMappings());
                }
                pduMappingField.setValue(iPduList);
                pduMappingField.setCheckedElements(iPduList);
                pduMappingField.refreshToolBar();
            }
        });


        /*
         * Button bar
         */

        CompositeField fields = new CompositeField("Common Setting", new IField[] {frameField, pduMappingField, framePortsInField, framePortsOutField});
        return fields;
    }

    /**
     * Loads the subject's pending edits from the caches. The frame range is recomputed only when
     * the subject has changed since the last refresh. In FORM_EDITOR style the ports are read from
     * the model, but the frame and mappings still come from the caches.
     */
    @Override
    public void refreshFields() {
        if (subject == null) {
            return;
        }

        if (subjectchangedSinceLastRefresh) {
            frameField.setValueRange(getFrameRange());
        }

        // common fields
        frameField.setValue(frameCache.get(getSubject()));
        // These are set after the frame, so the cached mappings and checks override anything the
        // frame listener loads.
        pduMappingField.setValue(pduCache.get(getSubject()));
        pduMappingField.setCheckedElements(pduCheckedCache.get(getSubject()));


        if (hasStyle(ABStyles.FORM_EDITOR)) {
            // In form editor directly set model values to fields. No caching !
            framePortsInField.setValue(FrameTriggering_ExtendedApi.getFramePortReceivers(subject));
            framePortsOutField.setValue(FrameTriggering_ExtendedApi.getFramePortTransmitters(subject));
        } else {
            // Extended properties --> cache
            framePortsInField.setValue(portsINCache.get(getSubject()));
            framePortsOutField.setValue(portsOUTCache.get(getSubject()));
        }

        super.refreshFields();
    }

    /**
     * Returns true once a change is handled, either by the base class or by caching the field
     * value under the current subject; with READ_ONLY, or for a field not handled here, it returns
     * false.
     */
    @Override
    public boolean updateModel(IField field) {

        if (super.updateModel(field)) {
            return true;
        }

        if (hasStyle(ABStyles.READ_ONLY)) {
            // The model is not updated automatically with this style.
            return false;
        }

        // now route changes
        if (field == frameField) {
            frameCache.put(getSubject(), frameField.getValue());
            // The subject takes the frame's short name as is, and saveFrameTriggering later makes
            // it unique within the channel; this step relies on a frame being selected.
            getSubject().setShortName(frameField.getValue().getShortName());
            return true;

        } else if (field == pduMappingField) {
            pduCache.put(getSubject(), pduMappingField.getValue());
            // The checked elements are cached separately because saving uses only them.
            pduCheckedCache.put(getSubject(), pduMappingField.getCheckedElements());
            return true;
        }  else if (field == framePortsInField) {
            portsINCache.put(getSubject(), framePortsInField.getValue());
            return true;
        }  else if (field == framePortsOutField) {
            portsOUTCache.put(getSubject(), framePortsOutField.getValue());
            return true;
        }
        return false;
    }

    /**
     * Package used to create new frames and mappings; null when the controller context is not an
     * ARPackage.
     */
    protected ARPackage getARPackage()
    {
        if (getControllerContext() instanceof ARPackage)
        {
            return (ARPackage) getControllerContext();
        }
        return null;
    }

    /**
     * Manage information which can't be edited in a table.
     *
     * @param ft
     */
    public void saveFrameTriggering(FrameTriggering ft) {
            // Applies one element's cached edits: the frame and a unique short name, then the
            // channel and identifiers, then the frame ports, and finally new IPdu and signal
            // triggerings for each checked SignalIPdu mapping. Unique names are checked against
            // the identifiables of the channel ft belongs to on entry, collected once here. Needs
            // the port caches and the checked-mapping cache to hold entries for ft.
            List<Identifiable> phyChannelSubElts = IdentifiableUtil30.getIdentifiables(ft.getPhysicalChannel());
            Frame frame = frameCache.get(ft);
            // Without a cached frame, the triggering keeps its current frame and short name.
            if (frame != null) {
                ft.setFrame(frame);
                ft.setShortName(IdentifiableUtil30.computeValidShortname(frame.getShortName(), phyChannelSubElts));
            }

            ft.setPhysicalChannel(this.physicalChannel);
            IdentifiableUtil30.computeIdentifiers(ft);

            // The ports are rebuilt from scratch: receivers always, and transmitters only when
            // there are any.
            ft.getFramePorts().clear();
            ft.getFramePorts().addAll(portsINCache.get(ft));
            // Example: 2 receivers and 0 transmitters give noReceiver false and noTransmitter
            // true. Only receivers are then added, receiver-only default IPdu ports are used, and
            // updateIPduGroups is called with receive true and transmit false.
            boolean noReceiver    = portsINCache.get(ft).isEmpty();
            boolean noTransmitter = portsOUTCache.get(ft).isEmpty();
            List<IPduPort> defaultIPduPorts;

            if (!noTransmitter) {
                ft.getFramePorts().addAll(portsOUTCache.get(ft));
                defaultIPduPorts =        FrameTriggering_ExtendedApi.getDefaultIPduPorts(ft);
            }
            else {
                defaultIPduPorts =        FrameTriggering_ExtendedApi.getDefaultIPduPortReceivers(ft);
            }
            // fibex generation logic : IPduTriggering/ISignalTriggering are created automatically from selected pduToFrames
            for (PduToFrameMapping oneMapping : pduCheckedCache.get(ft)) {
                // Only signal PDUs produce triggerings; mappings to other PDU types are skipped.
                if (oneMapping.getPdu() instanceof SignalIPdu) {
                    SignalIPdu oneSignalIPdu         = (SignalIPdu) oneMapping.getPdu();
                    IPduTriggering newIPduTriggering = Autosar3xFactory.eINSTANCE.createIPduTriggering();
                    newIPduTriggering.setShortName(IdentifiableUtil30.computeValidShortname(oneSignalIPdu.getShortName(), phyChannelSubElts));
                    newIPduTriggering.setIPdu(oneSignalIPdu);
                    // Updates the PDU's IPdu groups on this channel to match the directions in
                    // use.
                    IPduTriggering_ExtendedApi.updateIPduGroups(oneSignalIPdu, !noReceiver, !noTransmitter,
                            null, null, ft.getPhysicalChannel());


                    // Each new IPdu triggering gets the same default ports, computed once above.
                    newIPduTriggering.getIPduPorts().addAll(defaultIPduPorts);
                    ft.getPhysicalChannel().getIPduTriggerings().add(newIPduTriggering);

                    List<SignalPort> defaultSignalPorts;
                    // Signal ports follow the same rule as IPdu ports: both directions when a
                    // transmitter exists, receivers only otherwise.
                    if (!noTransmitter) {
                        defaultSignalPorts = IPduTriggering_ExtendedApi.getDefaultSignalPorts(newIPduTriggering);
                    }
                    else {
                        defaultSignalPorts = IPduTriggering_ExtendedApi.getDefaultSignalPortReceivers(newIPduTriggering);
                    }

                    // Creates one signal triggering per signal mapping of the PDU, named after the
                    // mapping and given the default signal ports.
                    for (ISignalToIPduMapping iSignalToPduMapping : oneSignalIPdu.getSignalToPduMappings()) {
                        ISignalTriggering newISignalTriggering = Autosar3xFactory.eINSTANCE.createISignalTriggering();
                        newISignalTriggering.setShortName(IdentifiableUtil30.computeValidShortname(iSignalToPduMapping.getShortName(), phyChannelSubElts));
                        newISignalTriggering.setSignal(iSignalToPduMapping.getSignal());
                        newISignalTriggering.getISignalPorts().clear();
                        newISignalTriggering.getISignalPorts().addAll(defaultSignalPorts);

                        ft.getPhysicalChannel().getISignalTriggerings().add(newISignalTriggering);
                    }
                }
            }

        // Runs once, after all triggerings are added, so the ECU instances' groups cover the whole
        // channel.
        PhysicalChannel_ExtendedApi.updateAssociatedIPduGroupsInEcuInstances(ft.getPhysicalChannel());

    }

    /**
     * Seeds a new row with every candidate port in both directions; the caches then hold the
     * defaultFramePortsIn and defaultFramePortsOut list objects themselves, not copies.
     */
    public void initialiseNewElement(FrameTriggering newElement) {
        portsINCache.put(newElement, defaultFramePortsIn);
        portsOUTCache.put(newElement, defaultFramePortsOut);
    }

    /**
     * Copies the cache entries by reference, so source and copy share the same lists until
     * updateModel replaces one of them.
     */
    public void duplicateElement(FrameTriggering srcElement, FrameTriggering dstElement) {
        frameCache.put(dstElement, frameCache.get(srcElement));
        pduCache.put(dstElement,   pduCache.get(srcElement));
        pduCheckedCache.put(dstElement,   pduCheckedCache.get(srcElement));

        portsINCache.put(dstElement, portsINCache.get(srcElement));
        portsOUTCache.put(dstElement, portsOUTCache.get(srcElement));
    }
}
