/*
 * Edits an ISignalTriggering in a dialog. createFields builds a name filter, a checkable list of
 * candidate ISignals narrowed by that filter, and two port lists that split the supplied default
 * SignalPorts by direction. refreshFields copies the subject's signal and its receiver and
 * transmitter ports into those fields. updateModel writes back whichever field changed: it
 * rebuilds the whole port list, or it sets the signal together with a derived short name. The
 * IPduTriggering, the candidate signals, the default ports and the optional IdentifiableController
 * come from the constructors and are shared by the field callbacks, so createFields must run
 * before refreshFields or updateModel.
 */
package com.calveria.ab.common30.ui.controller.system;

import autosar3x.system.fibex.fibexcore.corecommunication.IPduTriggering;
import autosar3x.system.fibex.fibexcore.corecommunication.ISignal;
import autosar3x.system.fibex.fibexcore.corecommunication.ISignalTriggering;
import autosar3x.system.fibex.fibexcore.corecommunication.SignalPort;
import autosar3x.system.fibex.fibexcore.corecommunication.communicationDirectionType;
import autosar3x.system.fibex.fibexcore.corecommunication.timing.CyclicTiming;
import autosar3x.system.fibex.fibexcore.corecommunication.timing.EventControlledTiming;
import autosar3x.system.fibex.fibexcore.coretopology.PhysicalChannel;

import com.calveria.ab.common.ui.dialogs.DialogToolkit;
import com.calveria.ab.common.ui.dialogs.fields.DynamicListField;
import com.calveria.ab.common.ui.dialogs.fields.ListFieldStandardActions;
import com.calveria.ab.common30.print.PrintService;
import com.calveria.ab.common30.ui.controller.ABController;
import com.calveria.ab.common30.ui.controller.ABStyles;
import com.calveria.ab.common30.ui.controller.genericstructure.IdentifiableController;
import com.calveria.ab.common30.ui.extendedapi.Documentation_ExtendedApi;
import com.calveria.ab.common30.ui.extendedapi.system.ISignalTriggering_ExtendedApi;
import com.calveria.ab.common30.ui.extendedapi.system.ISignal_ExtendedApi;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.CompositeField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.ListField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.validators.ValueValidator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.dialogs.IMessageProvider;

public class ISignalTriggeringController extends  ABController<ISignalTriggering>{
	IPduTriggering iPduTriggering;
	List<ISignal> iSignalRange;
	List<SignalPort> defaultSignalPorts;
	IdentifiableController identifiableController;
	/**
	 * Leaves the PDU triggering, signal range and default ports null, so the signal list has no
	 * values and the New button stays disabled.
	 */
	public ISignalTriggeringController(){
		this(ABStyles.DEFAULT);
	}
	
	public ISignalTriggeringController(IPduTriggering ipdutrig, List<ISignal> isigs,List<SignalPort> defaultSignalPorts){
		this(ABStyles.DEFAULT);	
		iPduTriggering = ipdutrig;
		iSignalRange = isigs;
		this.defaultSignalPorts = defaultSignalPorts;
	}

	/**
	 * Same as the three-argument form, plus a controller whose short-name field is kept in step
	 * when the signal is changed or removed.
	 */
	public ISignalTriggeringController(IPduTriggering ipdutrig, List<ISignal> isigs,List<SignalPort> defaultSignalPorts, IdentifiableController idController){
		this(ABStyles.DEFAULT);	
		iPduTriggering = ipdutrig;
		iSignalRange = isigs;
		this.defaultSignalPorts = defaultSignalPorts;
		identifiableController = idController;
	}

	
	public ISignalTriggeringController(int style){
		this.style = style;
	}
	
	/**
	 * Every CyclicTiming reachable from the context, sorted by the package utility.
	 */
	protected List<CyclicTiming> getCyclicTimingRange(){
		return ARPackageUtil.getAllIdentifiablesSorted(context, CyclicTiming.class);
	}

	/**
	 * Offers no event-controlled timings.
	 */
	protected List<EventControlledTiming> getEventControlledTimingRange(){
		return Collections.emptyList();
	}

	protected List<ISignal> getSignalRange() {
		return iSignalRange;
	}

	protected ChoiceField<CyclicTiming>	 cyclicTimingField;
	protected ChoiceField<EventControlledTiming>	 eventControlledTimingField;
	protected ListField<SignalPort>	 isignalPortsInField;
	protected ListField<SignalPort>	 isignalPortsOutField;
	protected DynamicListField<ISignal>	 signalField;

	@Override
	public CompositeField createFields() {
		// An empty anonymous subclass, captured by both Add actions below to show the port
		// pickers.
		DialogToolkit dialogUtil=new DialogToolkit() {};

		String match="*";				
		// Filter text, starting as "*", that getDynamicValue matches against each system signal's
		// short name.
		final TextField fSignalsmatching=new TextField("ISignals matching",match);
			
			// Signal
				signalField = new DynamicListField<ISignal>("ISignal") {
					
					@Override
					public String getText(ISignal element) {
						// Shows the system signal's short name first, then the ISignal's own name
						// and path in parentheses after "from ISignal:".
						return element.getSystemSignal().getShortName() +" (from ISignal: "+IdentifiableUtil30.getNameAndPath(element) +")"; 
					}

					protected List<ISignal> getDynamicValue() {
						// Returns null rather than an empty list when no range was supplied.
						// Otherwise it keeps, in range order, only non-null signals that have a
						// system signal whose short name matches the filter text.
						if(ISignalTriggeringController.this.iSignalRange==null)
							return null;
						List<ISignal> result=new ArrayList<ISignal>();
						for (ISignal isig : iSignalRange) {
							if(isig!=null && isig.getSystemSignal()!=null 
									&& UiUtil.matches(isig.getSystemSignal().getShortName(),fSignalsmatching.getValue()))
								result.add(isig);
						}
						return result;
					}
					
				}.refreshFor(fSignalsmatching);
				signalField.setNumLines(10);
				signalField.setActionExecuter(getActionExecuter());
				// severity 3: error
				signalField.setValidator(new ValueValidator<List<ISignal>>("ISignal is mandatory",IMessageProvider.ERROR){

					// Ignores its argument. It fails when nothing is selected, and otherwise
					// passes only if every checked signal is still in the filtered list, so
					// narrowing the filter until it hides a checked signal raises the "ISignal is
					// mandatory" error.
					@Override
					public boolean isValid(List<ISignal> value) {
						if(ISignalTriggeringController.this.signalField.getSelection()==null)
							return false;
						boolean allVisible = true;
						List<ISignal> filteredList = signalField.getValue();
						List<ISignal> checkedList = signalField.getCheckedElements();
						for (ISignal element : checkedList) {
							allVisible &= filteredList.contains(element);
						}
						return allVisible;
					}
				});
				this.installAutosarDocumentation(signalField, ISignalTriggering.class, "signal");
				// Read-only controllers get no New or Remove buttons for signals.
				if(!hasStyle(ABStyles.READ_ONLY)){
					ListFieldStandardActions<ISignal> actions=new ListFieldStandardActions<ISignal>(signalField){
						public void execNew() {
							// Creation is delegated to the extended API for the current PDU
							// triggering. A null result leaves the list untouched; otherwise the
							// new signal is appended to the shown list and selected.
							ISignal newISignal = ISignal_ExtendedApi.createISignal(iPduTriggering);
							if(newISignal==null)
								return;
							signalField.getValue().add(newISignal);
							signalField.setSelection(newISignal);
						}
						public boolean canNew() {
							// New stays disabled without a PDU triggering to create the signal
							// for.
							if(iPduTriggering==null)
								return false;
							return true;
						}

						@Override
						public void execRemove() {
							// Deletes the selected ISignal from the model before the standard
							// action removes it from the list. It then clears the companion
							// short-name field, which updateModel fills from the selected signal.
							ISignal_ExtendedApi.delete(signalField.getSelection());
							super.execRemove();
							if(identifiableController!=null)
								identifiableController.getShortnameField().setValue(null);
						}

						public boolean canRemove() {
							if(signalField.getSelection()==null)
								return false;
							return true;
						}
					};
					actions.addNewButton();
					actions.addRemoveButton();
				}

				// split the default ports into transmitters (OUT) and receivers (everything else)
				List<SignalPort> defaultSignalPortsIn = new ArrayList<SignalPort>();
				List<SignalPort> defaultSignalPortsOut = new ArrayList<SignalPort>();
				if(defaultSignalPorts!=null){
					// Each port whose direction is OUT goes to the transmitters; any other
					// direction, null included, goes to the receivers. Without default ports both
					// lists start empty.
					for (Iterator iterator = defaultSignalPorts.iterator(); iterator.hasNext();) {
						SignalPort port = (SignalPort) iterator.next();
						if(port.getCommunicationDirection()==communicationDirectionType.OUT)
							defaultSignalPortsOut.add(port);
						else
							defaultSignalPortsIn.add(port);
					}
				}

				// Receiver ports start with every non-OUT default and are rendered through
				// PrintService.
				isignalPortsInField = new ListField<SignalPort>("Ports Receivers",defaultSignalPortsIn){
					@Override
					public String getText(SignalPort element) {
										return PrintService.instance.print(element);
					}
				};
				isignalPortsInField.setNumLines(8);
				if(!hasStyle(ABStyles.READ_ONLY)){
					ListFieldStandardActions<SignalPort> actions2=new ListFieldStandardActions<SignalPort>(isignalPortsInField){

						public List<SignalPort> addElements() {
							// Offers only defaults not yet in the field. For example, defaults A,
							// B and C with B already shown offers A and C. Cancelling the picker,
							// or getting a null result, adds nothing.
							List<SignalPort> list=new ArrayList<SignalPort>();
							list.addAll(defaultSignalPortsIn);
							list.removeAll(isignalPortsInField.getValue());
							List<SignalPort> result=null;
							DialogToolkit.LabelProvider lab= new DialogToolkit.LabelProvider() {
								
								public String getText(Object element) {
									return PrintService.instance.print(element);
								}
							};
							try {
								result = dialogUtil.inputfrommlistp(list, "Add Ports Receivers", lab);
							} catch (OperationCanceledException e) {
								return Collections.emptyList();
							}
							if(result!=null)
								return result;
							return Collections.EMPTY_LIST;
						}
						public boolean canAdd() {
							// Add is enabled only while at least one default receiver is still
							// absent from the field.
							List<SignalPort> list=new ArrayList<SignalPort>();
							list.addAll(defaultSignalPortsIn);
							list.removeAll(isignalPortsInField.getValue());
							return !list.isEmpty();
						}
					};
					// Besides Add, the list gets Remove, up/down reordering and a double-click
					// action.
					actions2.addAddButton().addRemoveButton().addUpDownButtons().addDoubleClickAction();
				} 
				isignalPortsInField.setNumLines(6);
				
				isignalPortsInField.setMultiple(true);
				// Both port lists share the iSignalPorts documentation because updateModel writes
				// both into that one model reference.
				Documentation_ExtendedApi.installFor(isignalPortsInField, ISignalTriggering.class, "iSignalPorts");

				/**TX**/
				isignalPortsOutField = new ListField<SignalPort>("Ports Transmitters",defaultSignalPortsOut){
					@Override
					public String getText(SignalPort element) {
										return PrintService.instance.print(element);
					}
				};
				isignalPortsOutField.setNumLines(8);
				if(!hasStyle(ABStyles.READ_ONLY)){
					// Same add rules as the receiver list, but checked against the OUT defaults
					// and this field's contents.
					ListFieldStandardActions<SignalPort> actions2=new ListFieldStandardActions<SignalPort>(isignalPortsOutField){

						public List<SignalPort> addElements() {
							List<SignalPort> list=new ArrayList<SignalPort>();
							list.addAll(defaultSignalPortsOut);
							list.removeAll(isignalPortsOutField.getValue());
							List<SignalPort> result=null;
							DialogToolkit.LabelProvider lab= new DialogToolkit.LabelProvider() {
								
								public String getText(Object element) {
									return PrintService.instance.print(element);
								}
							};
							try {
								result = dialogUtil.inputfrommlistp(list, "Add Ports Transmitters", lab);
							} catch (OperationCanceledException e) {
								return Collections.emptyList();
							}
							if(result!=null)
								return result;
							return Collections.EMPTY_LIST;
						}
						public boolean canAdd() {
							List<SignalPort> list=new ArrayList<SignalPort>();
							list.addAll(defaultSignalPortsOut);
							list.removeAll(isignalPortsOutField.getValue());
							return !list.isEmpty();
						}
					};
					actions2.addAddButton().addRemoveButton().addUpDownButtons().addDoubleClickAction();
				} 
				isignalPortsOutField.setNumLines(6);
				
				isignalPortsOutField.setMultiple(true);
			
				Documentation_ExtendedApi.installFor(isignalPortsOutField, ISignalTriggering.class, "iSignalPorts");

	// Groups the filter, the signal list and both port lists, in that order, under one composite.
	CompositeField fields = new CompositeField("Common Setting",
				fSignalsmatching,
				signalField,
				isignalPortsInField,
				isignalPortsOutField
			);			
		
		
		return fields;
	}

	/**
	 * Clears the signal and both port lists when there is no subject; the filter text is left as
	 * it is.
	 */
	public void refreshWithNoSubject(){
		signalField.setValue(null);
		isignalPortsInField.setValue(null);
		isignalPortsOutField.setValue(null);
	}
	
	@Override
	public void refreshFields() {
		if(getSubject()==null){
			refreshWithNoSubject();
			return;
		}
		
		signalField.setSelection(subject.getSignal());
		// A triggering with no short name takes its signal's system-signal short name here, so
		// merely displaying it changes the model.
		if(subject.getShortName()==null && subject.getSignal()!=null
				&& subject.getSignal().getSystemSignal()!=null)
			subject.setShortName(subject.getSignal().getSystemSignal().getShortName());
		// Receiver and transmitter ports are fetched separately through the extended API.
		isignalPortsInField.setValue(ISignalTriggering_ExtendedApi.getISignalPortReceivers(subject));
		if (isignalPortsInField.getSelection() == null){
			isignalPortsInField.setSelection(null);
		}
		isignalPortsOutField.setValue(ISignalTriggering_ExtendedApi.getISignalPortTransmitters(subject));
		if (isignalPortsOutField.getSelection() == null){
			isignalPortsOutField.setSelection(null);
		}
	    
		// The base refresh runs last, after the fields above are filled.
		super.refreshFields();
	}
	
	@Override
	public boolean updateModel(IField field) {
		// Read-only blocks every write, base fields included, because it is checked before
		// super.updateModel.
		if(hasStyle(ABStyles.READ_ONLY))
			return false;
		if(field==this.isignalPortsInField || field==this.isignalPortsOutField){
			// Either port field rewrites the whole port reference: it is cleared, then receivers
			// are added followed by transmitters, so receivers always come first in the model.
			subject.getISignalPorts().clear();
			subject.getISignalPorts().addAll(isignalPortsInField.getValue());
			subject.getISignalPorts().addAll(isignalPortsOutField.getValue());
			return true;
		}else if(field==signalField){
			// Clearing the selection stores a null signal but keeps the old short name.
			subject.setSignal(signalField.getSelection());
			if(signalField.getSelection()!=null && signalField.getSelection().getSystemSignal()!=null){
			// The system signal's short name is passed, with the identifiables of the
			// physical-channel context, to computeValidShortname. The result is written to both
			// the subject and the companion short-name field.
			String validShortname = IdentifiableUtil30.computeValidShortname(signalField.getSelection().getSystemSignal().getShortName(), IdentifiableUtil30.getIdentifiables(getPhysicalChannel()));
				subject.setShortName(validShortname);
				if(identifiableController!=null){
					identifiableController.getShortnameField().setValue(validShortname);
				}
			}
			return true;
		}else if(super.updateModel(field)){
			return true;
		}else
			return false;
	}

	/**
	 * Returns null when the controller context is anything other than a PhysicalChannel.
	 */
	protected PhysicalChannel getPhysicalChannel(){
		if (getControllerContext() instanceof PhysicalChannel)
			return (PhysicalChannel) getControllerContext();
		else
			return null;

	}
}
