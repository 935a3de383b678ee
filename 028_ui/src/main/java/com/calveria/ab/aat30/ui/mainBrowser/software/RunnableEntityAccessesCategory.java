/*
 * Supplies the tree content and context actions for a runnable entity's access points, and
 * implements the dialogs that add new ones to the model. getChildren flattens the runnable's nine
 * point and variable lists into one list, and getActions exposes five entries that name the
 * wizard, mode switch, wait point and variable editing handlers below. Each single-item create
 * method gathers eligible ports from the owning component and offers a second choice that depends
 * on the chosen port. For data accesses and server calls, that second choice leaves out targets
 * the runnable already references. It then opens the dialog, builds the model object with its
 * instance reference, and shows it. The batch wizards instead ask RunnableEntity_ExtendedApi for
 * candidates, let the user pick some, and hand the picks back to that API for creation, while
 * three static fields remember mode switch choices across all instances.
 */
package com.calveria.ab.aat30.ui.mainBrowser.software;

import autosar3x.swcomponent.components.PPortPrototype;
import autosar3x.swcomponent.components.PortPrototype;
import autosar3x.swcomponent.components.RPortPrototype;
import autosar3x.swcomponent.portinterface.ClientServerInterface;
import autosar3x.swcomponent.portinterface.DataElementPrototype;
import autosar3x.swcomponent.portinterface.ModeDeclarationGroupPrototype;
import autosar3x.swcomponent.portinterface.OperationPrototype;
import autosar3x.swcomponent.portinterface.SenderReceiverInterface;
import autosar3x.swcomponent.swcinternalbehavior.RunnableEntity;
import autosar3x.swcomponent.swcinternalbehavior.dataelements.DataReadAccess;
import autosar3x.swcomponent.swcinternalbehavior.dataelements.DataReceivePoint;
import autosar3x.swcomponent.swcinternalbehavior.dataelements.DataSendPoint;
import autosar3x.swcomponent.swcinternalbehavior.dataelements.DataWriteAccess;
import autosar3x.swcomponent.swcinternalbehavior.dataelements.DataelementsFactory;
import autosar3x.swcomponent.swcinternalbehavior.dataelements.instanceref.DataReadAccessDataElement;
import autosar3x.swcomponent.swcinternalbehavior.dataelements.instanceref.DataReceivePointDataElement;
import autosar3x.swcomponent.swcinternalbehavior.dataelements.instanceref.DataSendPointDataElement;
import autosar3x.swcomponent.swcinternalbehavior.dataelements.instanceref.DataWriteAccessDataElement;
import autosar3x.swcomponent.swcinternalbehavior.dataelements.instanceref.InstancerefFactory;
import autosar3x.swcomponent.swcinternalbehavior.modedeclarationgroup.ModeSwitchPoint;
import autosar3x.swcomponent.swcinternalbehavior.modedeclarationgroup.instanceref.ModeSwitchPointModeGroup;
import autosar3x.swcomponent.swcinternalbehavior.rteevents.RTEEvent;
import autosar3x.swcomponent.swcinternalbehavior.rteevents.RteeventsFactory;
import autosar3x.swcomponent.swcinternalbehavior.rteevents.WaitPoint;
import autosar3x.swcomponent.swcinternalbehavior.servercall.AsynchronousServerCallPoint;
import autosar3x.swcomponent.swcinternalbehavior.servercall.ServerCallPoint;
import autosar3x.swcomponent.swcinternalbehavior.servercall.ServercallFactory;
import autosar3x.swcomponent.swcinternalbehavior.servercall.SynchronousServerCallPoint;
import autosar3x.swcomponent.swcinternalbehavior.servercall.instanceref.ServerCallPointOperation;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.common.ui.messages.AatUIMessages;
import com.calveria.ab.common30.ui.extendedapi.swcomponent.RunnableEntity_ExtendedApi;
import com.calveria.ab.common30.ui.treeitems.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.DialogUtils;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.LabelProvider;

/** Categories for the content of the Runnable Entity Browser view under Software */
public class RunnableEntityAccessesCategory extends AbstractItem {

	
	/**
	 * Written after each completed mode switch point dialog; being static it is shared by every
	 * instance of the class, and it is null until the first such dialog succeeds.
	 */
	static String lastShortname=null;
	/**
	 * Short name of the provided port last used for a mode switch point; createModeSwitchPoint
	 * looks it up by name among the current component's ports to preselect the port field.
	 */
	static String lastPortName=null;
	/**
	 * Short name of the mode group last used; it is matched only when a port was preselected, and
	 * only within that port's interface.
	 */
	static String lastModeGroupName=null;
	
	/**
	 * Expects a RunnableEntity, and any other object fails the cast. It returns a fresh list, so
	 * callers may change it without touching the model lists. Children are grouped by kind in a
	 * fixed order: receive points, send points, read and write accesses, server call points, wait
	 * points, mode switch points, then read and written variables. An empty kind simply adds
	 * nothing.
	 */
	public Collection<?> getChildren(Object o) {
		RunnableEntity re=(RunnableEntity)o;

		List<Object> result=new ArrayList<Object>();
		result.addAll(re.getDataReceivePoints());
		result.addAll(re.getDataSendPoints());
		result.addAll(re.getDataReadAccess());
		result.addAll(re.getDataWriteAccess());
		result.addAll(re.getServerCallPoints());
		result.addAll(re.getWaitPoints());
		result.addAll(re.getModeSwitchPoints());
		result.addAll(re.getReadVariables());
		result.addAll(re.getWrittenVariables());
		
		return result;
	}
	
	/**
	 * Builds a new list of five entries on each call, whatever object is passed. Each second
	 * argument is the name of a method in this class, such as creationWizardDataAccess or
	 * createWaitPoint, so keep those strings matching the method names.
	 */
	@Override
	public List<IAction> getActions(Object o) {
		List<IAction> actions=new ArrayList<IAction>();
		
		actions.add(action("Data Accesses Creation Wizard","creationWizardDataAccess"));
		actions.add(action("Server Call Points Creation Wizard","creationWizardServerCallPoint"));
		actions.add(action("Create Mode Switch Point","createModeSwitchPoint"));
		actions.add(action(AatUIMessages.createWaitPoint,"createWaitPoint"));
		actions.add(action("Edit Inter Runnables Variables","editReadAndWrittenVariables"));
		
		return actions;
	}
	
	/**
	 * Hands the whole data access wizard to RunnableEntity_ExtendedApi, passing this category's
	 * dialogUtil along.
	 */
	public void creationWizardDataAccess(RunnableEntity re) {
		RunnableEntity_ExtendedApi.dataAccessWizardCreation(re,dialogUtil);
	}
	
	/**
	 * Server call counterpart of creationWizardDataAccess, likewise delegated together with
	 * dialogUtil.
	 */
	public void creationWizardServerCallPoint(RunnableEntity re) {
		RunnableEntity_ExtendedApi.serverCallPointWizardCreation(re,dialogUtil);
	}
	
	/** Creation of a dataReceivePoint for an unqueued explicit read access */
	public void createDataAccessReadUnqueuedExplicitReadAccessDataReceivePoint(final RunnableEntity currentRunnableEntity) throws OperationCanceledException {
		
		
		// Only required ports typed by a sender-receiver interface are offered, scanned in the
		// component's own port order, so the choice list keeps that order.
		TextField fShortName=UiUtil.createShortNameTextField(currentRunnableEntity);
		List<RPortPrototype> ports=new ArrayList<RPortPrototype>();
		
		for (PortPrototype pp : currentRunnableEntity.getInternalBehavior().getComponent().getPorts()) {
			if (pp instanceof RPortPrototype) {
				RPortPrototype rpp=(RPortPrototype) pp;
				if (rpp.getRequiredInterface() instanceof SenderReceiverInterface) {
					ports.add( (RPortPrototype) pp);
				}
				
			}
		}
		
		// The data element field below reads this field's current value to build its options.
		final ChoiceField<RPortPrototype> fProvidedports = UiUtil.createChoiceField("required ports", null, ports);
		
		
		
		// Options depend on the chosen port: an empty list while none is chosen. Otherwise they
		// are the interface's unqueued data elements that no existing receive point of this
		// runnable already binds on the same port, with ports compared by identity. Example: the
		// interface has A and C unqueued and B queued, and a receive point already uses A on this
		// port, so only C is offered.
		final ChoiceField<DataElementPrototype> fDataelements = new DynamicChoiceField<DataElementPrototype>("data elements") {
			@Override
			protected List<DataElementPrototype> getDynamicValueRange() {

				RPortPrototype rp = fProvidedports.getValue();
				List<DataElementPrototype> ret = new ArrayList<>();
				if (rp == null)
					return ret;
				List<DataElementPrototype> list = new ArrayList<>();
				for (DataReceivePoint drp : currentRunnableEntity.getDataReceivePoints()) {
					if (drp.getDataElement().getRPortPrototype() == rp)
						list.add(drp.getDataElement().getDataElementPrototype());
				}
				// The null check leaves the option list empty when cast yields no sender-receiver
				// interface.
				SenderReceiverInterface sri = RunnableEntityAccessesCategory.cast(rp.getRequiredInterface(), SenderReceiverInterface.class);
				if (sri != null)
					for (DataElementPrototype dep : sri.getDataElements())
						if (!isQueued(dep) && !list.contains(dep))
							ret.add(dep);
				return ret;
			}
		}.refreshFor(fProvidedports);
		
		// If openDialog throws OperationCanceledException, nothing below runs and the model is
		// left unchanged.
		openDialog(CREATE_DLG, "Create Data Access 'Read' (Unqueued Explicit Read Access [DataReceivePoint])", fShortName,fProvidedports,fDataelements);
		DataReceivePoint newDataReceivePoint=DataelementsFactory.eINSTANCE.createDataReceivePoint();
		// The entered short name is set before computeIdentifiers runs, so identifiers are
		// computed for the already named object.
		IdentifiableUtil30.setShortName(newDataReceivePoint,fShortName.getValue());
		
		IdentifiableUtil30.computeIdentifiers(newDataReceivePoint);
		
		// The instance reference pairs the chosen data element with the required port it is
		// reached through; both values come from the dialog fields.
		DataReceivePointDataElement dspde=InstancerefFactory.eINSTANCE.createDataReceivePointDataElement();
		dspde.setDataElementPrototype(fDataelements.getValue());
		dspde.setRPortPrototype(fProvidedports.getValue());
		
		newDataReceivePoint.setDataElement(dspde);
		// The point is tied to the runnable only after its instance reference is attached, so it
		// is complete at that moment.
		newDataReceivePoint.setRunnableEntity(currentRunnableEntity);
		showObjectsInView(Collections.singleton(newDataReceivePoint));

	}
	
	
	/** Creation of a dataReceivePoint for a queued explicit read access */
	public void createDataAccessReceiveQueuedExplicitReadAccessDataReceivePoint(final RunnableEntity currentRunnableEntity) throws OperationCanceledException {
		
		
		// Same port scan as the unqueued variant: required sender-receiver ports only.
		TextField fShortName=UiUtil.createShortNameTextField(currentRunnableEntity);
		List<RPortPrototype> ports=new ArrayList<RPortPrototype>();
		
		for (PortPrototype pp : currentRunnableEntity.getInternalBehavior().getComponent().getPorts()) {
			if (pp instanceof RPortPrototype) {
				RPortPrototype rpp=(RPortPrototype) pp;
				if (rpp.getRequiredInterface() instanceof SenderReceiverInterface) {
					ports.add( (RPortPrototype) pp);
				}
				
			}
		}
		
		final ChoiceField<RPortPrototype> fProvidedports = UiUtil.createChoiceField("required ports", null, ports);
		
		
		
		// Differs from the unqueued variant only in the filter: just elements whose isQueued is
		// true are offered, still skipping any this runnable already receives on the chosen port.
		// An element with no flag set never appears here, since isQueued reads null as false.
		final ChoiceField<DataElementPrototype> fDataelements = new DynamicChoiceField<DataElementPrototype>("data elements") {
			@Override
			protected List<DataElementPrototype> getDynamicValueRange() {

				RPortPrototype rp = fProvidedports.getValue();
				List<DataElementPrototype> ret = new ArrayList<>();
				if (rp == null)
					return ret;
				List<DataElementPrototype> list = new ArrayList<>();
				for (DataReceivePoint drp : currentRunnableEntity.getDataReceivePoints()) {
					if (drp.getDataElement().getRPortPrototype() == rp)
						list.add(drp.getDataElement().getDataElementPrototype());
				}
				SenderReceiverInterface sri = RunnableEntityAccessesCategory.cast(rp.getRequiredInterface(), SenderReceiverInterface.class);
				if (sri != null)
					for (DataElementPrototype dep : sri.getDataElements())
						if (isQueued(dep) && !list.contains(dep))
							ret.add(dep);
				return ret;
			}
		}.refreshFor(fProvidedports);
		
		// A cancellation raised by openDialog skips every creation step below.
		openDialog(CREATE_DLG, "Create Data Access 'Receive' (Queued Explicit Read Access [DataReceivePoint])", fShortName,fProvidedports,fDataelements);
		DataReceivePoint newDataReceivePoint=DataelementsFactory.eINSTANCE.createDataReceivePoint();
		IdentifiableUtil30.setShortName(newDataReceivePoint,fShortName.getValue());
		
		IdentifiableUtil30.computeIdentifiers(newDataReceivePoint);
		
		DataReceivePointDataElement dspde=InstancerefFactory.eINSTANCE.createDataReceivePointDataElement();
		dspde.setDataElementPrototype(fDataelements.getValue());
		dspde.setRPortPrototype(fProvidedports.getValue());
		
		newDataReceivePoint.setDataElement(dspde);
		newDataReceivePoint.setRunnableEntity(currentRunnableEntity);
		showObjectsInView(Collections.singleton(newDataReceivePoint));

	}
	
	/** Creation of a ModeSwitchPoint */
	public void createModeSwitchPoint(final RunnableEntity currentRunnableEntity) throws OperationCanceledException {
		// The name field is created first; for mode switch points, the entered name is also
		// recorded in lastShortname once the dialog succeeds.
		TextField fShortName=UiUtil.createShortNameTextField(currentRunnableEntity);		
		
		// Offers provided ports whose interface is sender-receiver and declares at least one mode
		// group, labelled through dialogUtil.print. The range is rebuilt from the component's
		// current ports each time it is requested.
		final DynamicChoiceField<PPortPrototype> fpport	= new DynamicChoiceField<PPortPrototype>("provided port") {
			public String getText(PPortPrototype p) {return dialogUtil.print(p);}
			protected List<PPortPrototype> getDynamicValueRange() {
				List<PPortPrototype> pports=new ArrayList<>();
				for (PortPrototype port:currentRunnableEntity.getInternalBehavior().getComponent().getPorts()) {
					if (port instanceof PPortPrototype) {
						PPortPrototype pport=(PPortPrototype) port;
						if (pport.getProvidedInterface() instanceof SenderReceiverInterface) {
							SenderReceiverInterface sri = ((SenderReceiverInterface)pport.getProvidedInterface());
							if (!sri.getModeGroups().isEmpty()) {
								pports.add(pport);
							}
						}
						}
				}
				return pports;	
		}
		};
		
		// Preselects the first sender-receiver provided port whose short name equals lastPortName;
		// the labeled break stops the scan at that first match. With no remembered name, the field
		// starts empty.
		if (lastPortName != null)
			searchLast: {
				for(PortPrototype port:currentRunnableEntity.getInternalBehavior().getComponent().getPorts()) {
					if(port instanceof PPortPrototype && ((PPortPrototype) port).getProvidedInterface() instanceof SenderReceiverInterface && port.getShortName().equals(lastPortName)) {
						fpport.setValue((PPortPrototype) port);
						break searchLast;
					}
				}	
			}
		
		// Options are the mode groups of the selected port's interface, and refreshFor ties this
		// field to the port field. The cast holds because both the option list and the
		// preselection admit only sender-receiver interfaces. With no port, the empty list is
		// returned.
		final com.calveria.ab.common.ui.dialogs.fields.DynamicChoiceField<ModeDeclarationGroupPrototype> fmodgrouppt	= new DynamicChoiceField<ModeDeclarationGroupPrototype>("mode declaration group prototype") {
			public String getText(ModeDeclarationGroupPrototype p) {return dialogUtil.print(p);}
			protected List<ModeDeclarationGroupPrototype> getDynamicValueRange() {
				if (fpport.getValue() != null) 
					return ((SenderReceiverInterface)fpport.getValue().getProvidedInterface()).getModeGroups();
				else return Collections.EMPTY_LIST;
			}
		}.refreshFor(fpport);
		
		// A group is preselected only when a port was, and only by exact short-name match inside
		// that port's interface. Example: after a run that used group grpA, a port whose interface
		// still has grpA gets it selected again.
		if (lastModeGroupName!=null && fpport.getValue() != null)
			searchLast: {
				for(ModeDeclarationGroupPrototype mgp:((SenderReceiverInterface)fpport.getValue().getProvidedInterface()).getModeGroups()) {
					if(mgp.getShortName().equals(lastModeGroupName)) {
						fmodgrouppt.setValue(mgp);
						break searchLast;
					}
				}
			}
		
		// Both choices are dereferenced below, so this relies on the dialog returning with a port
		// and a mode group chosen. A thrown OperationCanceledException skips everything after it,
		// including the updates to the remembered names.
		openDialog(CREATE_DLG, "Create Mode Switch Point", fShortName, fpport, fmodgrouppt);
		// Created through Autosar3xFactory rather than a package factory; identifiers are computed
		// once the short name is in place.
		ModeSwitchPoint newModeSwitchPoint = Autosar3xFactory.eINSTANCE.createModeSwitchPoint();
		IdentifiableUtil30.setShortName(newModeSwitchPoint, fShortName.getValue());
		lastShortname=fShortName.getValue();
		IdentifiableUtil30.computeIdentifiers(newModeSwitchPoint);
		
		ModeSwitchPointModeGroup newModeSwitchPointModeGroup = Autosar3xFactory.eINSTANCE.createModeSwitchPointModeGroup();
		// The empty instance reference is attached first and filled in afterwards; each chosen
		// value's short name is stored in the static fields for the next call.
		newModeSwitchPoint.setModeGroup(newModeSwitchPointModeGroup);
		newModeSwitchPointModeGroup.setPPortPrototype(fpport.getValue());
		lastPortName=fpport.getValue().getShortName();
		
		newModeSwitchPointModeGroup.setModeDeclarationGroupPrototype(fmodgrouppt.getValue());
		lastModeGroupName=fmodgrouppt.getValue().getShortName();
		
		// Unlike the data access methods, this adds the point to the runnable's own list instead
		// of setting the runnable on the point.
		currentRunnableEntity.getModeSwitchPoints().add(newModeSwitchPoint);
		
		showObjectsInView(Collections.singleton(newModeSwitchPoint));
	}

	/** Creation of a dataSendPoint for an unqueued explicit write access */
	public void createDataAccessWriteUnqueuedExplicitWriteAccessDataSendPoint(final RunnableEntity currentRunnableEntity) throws OperationCanceledException {
		
		
		// Provided ports with a sender-receiver interface are the candidates for write access
		// points.
		TextField fShortName=UiUtil.createShortNameTextField(currentRunnableEntity);
		List<PPortPrototype> ports=new ArrayList<PPortPrototype>();
		
		for (PortPrototype pp : currentRunnableEntity.getInternalBehavior().getComponent().getPorts()) {
			if (pp instanceof PPortPrototype) {
				PPortPrototype ppp=(PPortPrototype) pp;
				if (ppp.getProvidedInterface() instanceof SenderReceiverInterface) {
					ports.add( (PPortPrototype) pp);
				}
				
			}
		}
		
		final ChoiceField<PPortPrototype> fProvidedports = UiUtil.createChoiceField("provided ports", null, ports);
		
		
		
		// Offers the chosen port's unqueued data elements that no existing send point of this
		// runnable already binds on that same port; empty when no port is chosen.
		final ChoiceField<DataElementPrototype> fDataelements = new DynamicChoiceField<DataElementPrototype>("data elements") {
			@Override
			protected List<DataElementPrototype> getDynamicValueRange() {

				PPortPrototype pp = fProvidedports.getValue();
				List<DataElementPrototype> ret = new ArrayList<>();
				if (pp == null)
					return ret;
				List<DataElementPrototype> list = new ArrayList<>();
				for (DataSendPoint dsp : currentRunnableEntity.getDataSendPoints()) {
					if (dsp.getDataElement().getPPortPrototype() == pp)
						list.add(dsp.getDataElement().getDataElementPrototype());
				}
				SenderReceiverInterface sri = RunnableEntityAccessesCategory.cast(pp.getProvidedInterface(), SenderReceiverInterface.class);
				if (sri != null)
					for (DataElementPrototype dep : sri.getDataElements())
						if (!isQueued(dep) && !list.contains(dep))
							ret.add(dep);
				return ret;
			}
		}.refreshFor(fProvidedports);
		
		// Cancelling at openDialog prevents creation. After it, the send point gets its name, then
		// identifiers, then its instance reference, then its owning runnable, in that order.
		openDialog(CREATE_DLG, "Create Data Access 'Write' (Unqueued Explicit Write Access [DataSendPoint])", fShortName,fProvidedports,fDataelements);
		DataSendPoint newDataSendPoint=DataelementsFactory.eINSTANCE.createDataSendPoint();
		IdentifiableUtil30.setShortName(newDataSendPoint,fShortName.getValue());
		
		IdentifiableUtil30.computeIdentifiers(newDataSendPoint);
		
		// The instance reference names the data element and the provided port through which it is
		// sent.
		DataSendPointDataElement dspde=InstancerefFactory.eINSTANCE.createDataSendPointDataElement();
		dspde.setDataElementPrototype(fDataelements.getValue());
		dspde.setPPortPrototype(fProvidedports.getValue());
		
		newDataSendPoint.setDataElement(dspde);
		newDataSendPoint.setRunnableEntity(currentRunnableEntity);
		showObjectsInView(Collections.singleton(newDataSendPoint));

	}
	
	/** Creation of a dataSendPoint for a queued explicit write access */
	public void createDataAccessSendQueuedExplicitWriteAccessDataSendPoint(final RunnableEntity currentRunnableEntity) throws OperationCanceledException {
		
		
		// Port candidates match the unqueued send variant.
		TextField fShortName=UiUtil.createShortNameTextField(currentRunnableEntity);
		List<PPortPrototype> ports=new ArrayList<PPortPrototype>();
		
		for (PortPrototype pp : currentRunnableEntity.getInternalBehavior().getComponent().getPorts()) {
			if (pp instanceof PPortPrototype) {
				PPortPrototype ppp=(PPortPrototype) pp;
				if (ppp.getProvidedInterface() instanceof SenderReceiverInterface) {
					ports.add( (PPortPrototype) pp);
				}
				
			}
		}
		
		final ChoiceField<PPortPrototype> fProvidedports = UiUtil.createChoiceField("provided ports", null, ports);
		
		
		
		// Queued elements only: those whose isQueued returns true and that no send point of this
		// runnable already binds on the chosen port. Example: with queued elements Q1 and Q2 and a
		// send point on Q1, the list holds just Q2.
		final ChoiceField<DataElementPrototype> fDataelements = new DynamicChoiceField<DataElementPrototype>("data elements") {
			@Override
			protected List<DataElementPrototype> getDynamicValueRange() {

				PPortPrototype pp = fProvidedports.getValue();
				List<DataElementPrototype> ret = new ArrayList<>();
				if (pp == null)
					return ret;
				List<DataElementPrototype> list = new ArrayList<>();
				for (DataSendPoint dsp : currentRunnableEntity.getDataSendPoints()) {
					if (dsp.getDataElement().getPPortPrototype() == pp)
						list.add(dsp.getDataElement().getDataElementPrototype());
				}
				SenderReceiverInterface sri = RunnableEntityAccessesCategory.cast(pp.getProvidedInterface(), SenderReceiverInterface.class);
				if (sri != null)
					for (DataElementPrototype dep : sri.getDataElements())
						if (isQueued(dep) && !list.contains(dep))
							ret.add(dep);
				return ret;
			}
		}.refreshFor(fProvidedports);
		
		// Shares the build sequence of the unqueued send method; only the dialog title and the
		// element filter differ.
		openDialog(CREATE_DLG, "Create Data Access 'Send' (Queued Explicit Write Access [DataSendPoint])", fShortName,fProvidedports,fDataelements);
		DataSendPoint newDataSendPoint=DataelementsFactory.eINSTANCE.createDataSendPoint();
		IdentifiableUtil30.setShortName(newDataSendPoint,fShortName.getValue());
		
		IdentifiableUtil30.computeIdentifiers(newDataSendPoint);
		
		DataSendPointDataElement dspde=InstancerefFactory.eINSTANCE.createDataSendPointDataElement();
		dspde.setDataElementPrototype(fDataelements.getValue());
		dspde.setPPortPrototype(fProvidedports.getValue());
		
		newDataSendPoint.setDataElement(dspde);
		newDataSendPoint.setRunnableEntity(currentRunnableEntity);
		showObjectsInView(Collections.singleton(newDataSendPoint));

	}

	/** Creation of a DataReadAccess for an implicit read access */
	public void createDataAccessIReadImplicitReadAccessDataReadAccess(final RunnableEntity currentRunnableEntity) throws OperationCanceledException {
		
		
		// Implicit reads use required sender-receiver ports, the same set as receive points.
		TextField fShortName=UiUtil.createShortNameTextField(currentRunnableEntity);
		List<RPortPrototype> ports=new ArrayList<RPortPrototype>();
		
		for (PortPrototype pp : currentRunnableEntity.getInternalBehavior().getComponent().getPorts()) {
			if (pp instanceof RPortPrototype) {
				RPortPrototype rpp=(RPortPrototype) pp;
				if (rpp.getRequiredInterface() instanceof SenderReceiverInterface) {
					ports.add( (RPortPrototype) pp);
				}
				
			}
		}
		
		final ChoiceField<RPortPrototype> fRequiredports = UiUtil.createChoiceField("required ports", null, ports);
		
		
		
		// No queued filter applies here: every data element of the port's interface is offered
		// unless a DataReadAccess of this runnable already binds it on that port. Receive points
		// on the same element do not exclude it, since only read accesses are scanned.
		final ChoiceField<DataElementPrototype> fDataelements = new DynamicChoiceField<DataElementPrototype>("data elements") {
			@Override
			protected List<DataElementPrototype> getDynamicValueRange() {

				RPortPrototype rp = fRequiredports.getValue();
				List<DataElementPrototype> ret = new ArrayList<>();
				if (rp == null)
					return ret;
				List<DataElementPrototype> list = new ArrayList<>();
				for (DataReadAccess dra : currentRunnableEntity.getDataReadAccess()) {
						if (dra.getDataElement().getRPortPrototype() == rp)
							list.add(dra.getDataElement().getDataElementPrototype());
				}
				SenderReceiverInterface sri = RunnableEntityAccessesCategory.cast(rp.getRequiredInterface(), SenderReceiverInterface.class);
				if (sri != null)
					for (DataElementPrototype dep : sri.getDataElements())
						if (!list.contains(dep))
							ret.add(dep);
				return ret;
			}
		}.refreshFor(fRequiredports);
		
		openDialog(CREATE_DLG, "Create Data Access 'IRead' (Implicit Read Access [DataReadAccess])", fShortName,fRequiredports,fDataelements);
		DataReadAccess newDataReadAccess=DataelementsFactory.eINSTANCE.createDataReadAccess();
		IdentifiableUtil30.setShortName(newDataReadAccess,fShortName.getValue());
		
		IdentifiableUtil30.computeIdentifiers(newDataReadAccess);
		
		// Instance reference of the read access, binding the chosen element to the required port.
		DataReadAccessDataElement drade=InstancerefFactory.eINSTANCE.createDataReadAccessDataElement();
		drade.setDataElementPrototype(fDataelements.getValue());
		drade.setRPortPrototype(fRequiredports.getValue());
		
		newDataReadAccess.setDataElement(drade);
		newDataReadAccess.setRunnableEntity(currentRunnableEntity);
		showObjectsInView(Collections.singleton(newDataReadAccess));

	}
	
	/** Creation of a DataWriteAccess for an implicit write access */
	public void createDataAccessIWriteImplicitWriteAccessDataWriteAccess(final RunnableEntity currentRunnableEntity) throws OperationCanceledException {
		
		
		// Implicit writes draw on provided sender-receiver ports.
		TextField fShortName=UiUtil.createShortNameTextField(currentRunnableEntity);
		List<PPortPrototype> ports=new ArrayList<PPortPrototype>();
		
		for (PortPrototype pp : currentRunnableEntity.getInternalBehavior().getComponent().getPorts()) {
			if (pp instanceof PPortPrototype) {
				PPortPrototype ppp=(PPortPrototype) pp;
				if (ppp.getProvidedInterface() instanceof SenderReceiverInterface) {
					ports.add( (PPortPrototype) pp);
				}
				
			}
		}
		
		final ChoiceField<PPortPrototype> fProvidedports = UiUtil.createChoiceField("provided ports", null, ports);
		
		
		
		// Offers all data elements of the port's interface, queued or not, minus those already
		// bound by a DataWriteAccess of this runnable on the same port; send points are not
		// consulted.
		final ChoiceField<DataElementPrototype> fDataelements = new DynamicChoiceField<DataElementPrototype>("data elements") {
			@Override
			protected List<DataElementPrototype> getDynamicValueRange() {

				PPortPrototype pp = fProvidedports.getValue();
				List<DataElementPrototype> ret = new ArrayList<>();
				if (pp == null)
					return ret;
				List<DataElementPrototype> list = new ArrayList<>();
				for (DataWriteAccess dwa : currentRunnableEntity.getDataWriteAccess()) {
					if (dwa.getDataElement().getPPortPrototype() == pp)
					list.add(dwa.getDataElement().getDataElementPrototype());
				}
				SenderReceiverInterface sri = RunnableEntityAccessesCategory.cast(pp.getProvidedInterface(), SenderReceiverInterface.class);
				if (sri != null)
					for (DataElementPrototype dep : sri.getDataElements())
						if (!list.contains(dep))
							ret.add(dep);
				return ret;
			}
		}.refreshFor(fProvidedports);
		
		// As in the other create methods, a cancel exception from openDialog aborts before any
		// model object exists.
		openDialog(CREATE_DLG, "Create Data Access 'IWrite' (Implicit Write Access [DataWriteAccess])", fShortName,fProvidedports, fDataelements);
		DataWriteAccess newDataWriteAccess=DataelementsFactory.eINSTANCE.createDataWriteAccess();
		IdentifiableUtil30.setShortName(newDataWriteAccess,fShortName.getValue());
		
		IdentifiableUtil30.computeIdentifiers(newDataWriteAccess);
		
		DataWriteAccessDataElement dwade=InstancerefFactory.eINSTANCE.createDataWriteAccessDataElement();
		dwade.setDataElementPrototype(fDataelements.getValue());
		dwade.setPPortPrototype(fProvidedports.getValue());
		
		newDataWriteAccess.setDataElement(dwade);
		newDataWriteAccess.setRunnableEntity(currentRunnableEntity);
		showObjectsInView(Collections.singleton(newDataWriteAccess));

	}
	
	/** Creation of an asynchronous server call point */
	public void createAsynchronousServerCallPoint(final RunnableEntity currentRunnableEntity) throws OperationCanceledException {

		// Server call points use required ports typed by a client-server interface.
		TextField fShortName=UiUtil.createShortNameTextField(currentRunnableEntity);
		List<RPortPrototype> ports=new ArrayList<RPortPrototype>();
		
		for (PortPrototype pp : currentRunnableEntity.getInternalBehavior().getComponent().getPorts()) {
			if (pp instanceof RPortPrototype) {
				RPortPrototype rpp=(RPortPrototype) pp;
				if (rpp.getRequiredInterface() instanceof ClientServerInterface) {
					ports.add( (RPortPrototype) pp);
				}
				
			}
		}
		
		final ChoiceField<RPortPrototype> fRequiredports = UiUtil.createChoiceField("required ports", null, ports);
		
		
		// Lists the operations of the chosen port's interface that no asynchronous call point of
		// this runnable already references through that port. Synchronous call points are ignored,
		// so an operation called synchronously can still be offered. The instanceof check repeats
		// the port filter before the cast.
		final ChoiceField<OperationPrototype> fOperations = new DynamicChoiceField<OperationPrototype>("operation") {
			@Override
			protected List<OperationPrototype> getDynamicValueRange() {
				List<OperationPrototype> ret = new ArrayList<>();
				RPortPrototype rp = fRequiredports.getValue();
				if (rp == null)
					return ret;
				List<OperationPrototype> list = new ArrayList<>();
				for (ServerCallPoint scp : currentRunnableEntity.getServerCallPoints())
					if (scp instanceof AsynchronousServerCallPoint) {
						AsynchronousServerCallPoint ascp = (AsynchronousServerCallPoint) scp;
						for(ServerCallPointOperation scpo:ascp.getOperations()) {
							if (scpo.getRPortPrototype() == rp)
								list.add(scpo.getOperationPrototype());
						}
					}
						
				if (rp.getRequiredInterface() instanceof ClientServerInterface) {
					ClientServerInterface csi = (ClientServerInterface) rp.getRequiredInterface();
					for (OperationPrototype op : csi.getOperations())
						if (!list.contains(op))
							ret.add(op);
				}
				return ret;
			}
		}.refreshFor(fRequiredports);
		
		// Optional timeout in seconds; the validator is built with 0.0 and accepts an empty entry.
		TextField fTimeout=new TextField("time out (s)",null, DialogUtils.getDoubleValidator(0.0).allowsEmpty());
		fTimeout.setOptional(true);
		openDialog(CREATE_DLG, "Create Asynchronous Server Call Point", fShortName,fRequiredports, fOperations,fTimeout);
		
		AsynchronousServerCallPoint newAsynchronousServerCallPoint=ServercallFactory.eINSTANCE.createAsynchronousServerCallPoint();
		IdentifiableUtil30.setShortName(newAsynchronousServerCallPoint,fShortName.getValue());
		IdentifiableUtil30.computeIdentifiers(newAsynchronousServerCallPoint);
		
		// The timeout is set only when text was entered; otherwise the point keeps whatever value
		// the factory gave it.
		if (fTimeout.getValue()!=null) {newAsynchronousServerCallPoint.setTimeout(fTimeout.getDoubleValue());};
		
		// Fully qualified because the imported InstancerefFactory is the data elements one; this
		// factory belongs to the server call package.
		ServerCallPointOperation scpo=autosar3x.swcomponent.swcinternalbehavior.servercall.instanceref.InstancerefFactory.eINSTANCE.createServerCallPointOperation();
		scpo.setOperationPrototype(fOperations.getValue());
		scpo.setRPortPrototype(fRequiredports.getValue());
		
		// The point holds its operation references in a list, and exactly one is added here.
		newAsynchronousServerCallPoint.getOperations().add(scpo);
		newAsynchronousServerCallPoint.setRunnableEntity(currentRunnableEntity);
		
		showObjectsInView(Collections.singleton(newAsynchronousServerCallPoint));
	}
	

	/** Creation of a synchronous server call point */
	public void createSynchronousServerCallPoint(final RunnableEntity currentRunnableEntity) throws OperationCanceledException {

		TextField fShortName=UiUtil.createShortNameTextField(currentRunnableEntity);
		// filter yields RPortPrototype values, which are kept only when their interface is
		// client-server.
		List<RPortPrototype> list = new ArrayList<>();
		for (RPortPrototype x : filter(currentRunnableEntity.getInternalBehavior().getComponent().getPorts(), RPortPrototype.class))
			if (x.getRequiredInterface() instanceof ClientServerInterface)
				list.add(x);
		final ChoiceField<RPortPrototype> fRequiredports = UiUtil.createChoiceField("required ports", null, list);
		// Returns null rather than an empty list while no port is chosen. Otherwise it offers the
		// interface's operations minus those already referenced through this port by synchronous
		// call points of this runnable; asynchronous ones do not count. Example: operations Get
		// and Set, with a synchronous call point on Get, leave only Set.
		final ChoiceField<OperationPrototype> fOperations = new DynamicChoiceField<OperationPrototype>("operation") {
			@Override
			protected List<OperationPrototype> getDynamicValueRange() {
				RPortPrototype rp = fRequiredports.getValue();
				if (rp == null)
					return null;
				List<OperationPrototype> list = new ArrayList<>();
				for (SynchronousServerCallPoint x : filter(currentRunnableEntity.getServerCallPoints(), SynchronousServerCallPoint.class))
					for(ServerCallPointOperation y:filter(x.getOperations(),ServerCallPointOperation.class))
						if (y.getRPortPrototype() == rp)
							list.add(y.getOperationPrototype());
				List<OperationPrototype> ret = new ArrayList<>();
				if (rp.getRequiredInterface() instanceof ClientServerInterface)
					for (OperationPrototype y : ((ClientServerInterface) rp.getRequiredInterface()).getOperations())
						if (!list.contains(y))
							ret.add(y);
				return ret;
			}
		}.refreshFor(fRequiredports);
		
		TextField fTimeout=new TextField("time out (s)",null, DialogUtils.getDoubleValidator(0.0).allowsEmpty());
		fTimeout.setOptional(true);
		openDialog(CREATE_DLG, "Create Synchronous Server Call Point", fShortName,fRequiredports, fOperations,fTimeout);
		
		SynchronousServerCallPoint newSynchronousServerCallPoint=ServercallFactory.eINSTANCE.createSynchronousServerCallPoint();
		IdentifiableUtil30.setShortName(newSynchronousServerCallPoint,fShortName.getValue());
		IdentifiableUtil30.computeIdentifiers(newSynchronousServerCallPoint);
		
		// The timeout is applied only when entered, as for asynchronous points.
		if (fTimeout.getValue()!=null) {newSynchronousServerCallPoint.setTimeout(fTimeout.getDoubleValue());};
		
		ServerCallPointOperation scpo=autosar3x.swcomponent.swcinternalbehavior.servercall.instanceref.InstancerefFactory.eINSTANCE.createServerCallPointOperation();
		scpo.setOperationPrototype(fOperations.getValue());
		scpo.setRPortPrototype(fRequiredports.getValue());
		
		newSynchronousServerCallPoint.getOperations().add(scpo);
		// The operation reference is added before the runnable is set, the same order as in the
		// asynchronous method.
		newSynchronousServerCallPoint.setRunnableEntity(currentRunnableEntity);
		
		showObjectsInView(Collections.singleton(newSynchronousServerCallPoint));
	}
	/** Creation of a Wait Point */
	public void createWaitPoint(final RunnableEntity currentRunnableEntity) throws OperationCanceledException {
		// In this dialog the timeout field comes before the event choice.
		TextField fShortName=UiUtil.createShortNameTextField(currentRunnableEntity);
		TextField fTimeout=new TextField("time out (s)",null, DialogUtils.getDoubleValidator(0.0).allowsEmpty());
		fTimeout.setOptional(true);
		RTEEvent tmp = null;
		// Options are every event of the runnable's internal behaviour, with no initial selection;
		// entries are labelled through UiUtil.getText.
		ChoiceField<RTEEvent> fEvents = new ChoiceField<RTEEvent>("events", tmp, currentRunnableEntity.getInternalBehavior().getEvents()) {
			public String getText(RTEEvent e) {return UiUtil.getText(e);}
		}; 
		openDialog(CREATE_DLG, "Create Wait Point", fShortName, fTimeout, fEvents);
		WaitPoint newWaitPoint = RteeventsFactory.eINSTANCE.createWaitPoint();
		// Unlike the other create methods, the short name is set directly on the point and
		// computeIdentifiers is not called.
		newWaitPoint.setShortName(fShortName.getValue());

		if (fTimeout.getValue() != null) newWaitPoint.setTimeout(fTimeout.getDoubleValue());
		// The chosen event becomes the trigger, and the point is tied to the runnable afterwards.
		newWaitPoint.setTrigger(fEvents.getValue());
		newWaitPoint.setRunnableEntity(currentRunnableEntity);
		
		showObjectsInView(Collections.singleton(newWaitPoint));
	}
	
	/**
	 * Unqueued receive wizard; passes false as the queued flag.
	 */
	public void creationWizardDataAccessReadUnqueuedExplicitReadAccessDataReceivePointforSenderReceiverRequiredPorts(final RunnableEntity currentRunnableEntity) {
		creationWizardDataReceivePointForSenderReceiverRequiredPorts(currentRunnableEntity,false);
	}
	/**
	 * Queued receive wizard; passes true as the queued flag.
	 */
	public void creationWizardDataAccessReceiveQueuedExplicitReadAccessDataReceivePointforSenderReceiverRequiredPorts(final RunnableEntity currentRunnableEntity) {
		creationWizardDataReceivePointForSenderReceiverRequiredPorts(currentRunnableEntity,true);
	}
	
	/**
	 * Candidates for the requested queued kind come from RunnableEntity_ExtendedApi and are
	 * labelled by printDep. Only the subset the user selects is handed to createDataReceivePoints.
	 * No OperationCanceledException is declared, which compiles because that exception is
	 * unchecked.
	 */
	public void creationWizardDataReceivePointForSenderReceiverRequiredPorts(final RunnableEntity currentRunnableEntity,boolean queued) {		
		List<RunnableEntity_ExtendedApi.CallPointCouple> candidates=RunnableEntity_ExtendedApi.candidatesDataReceivePointForSenderReceiverRequiredPorts(currentRunnableEntity,queued);
		// Labels only CallPointCouple entries; any other element gets null text.
		ILabelProvider labelProvider=new LabelProvider() {
			public String getText(Object element) {
				if (element instanceof RunnableEntity_ExtendedApi.CallPointCouple) {
					RunnableEntity_ExtendedApi.CallPointCouple cpc=(RunnableEntity_ExtendedApi.CallPointCouple)element;					
					return cpc.printDep();
				}
				return null;								
			}
			};
		List<RunnableEntity_ExtendedApi.CallPointCouple> selectedCandidates=dialogUtil.inputfrommlistp(candidates,"Select the items to be created",labelProvider);
		RunnableEntity_ExtendedApi.createDataReceivePoints(currentRunnableEntity, selectedCandidates);		
	}
	
	/**
	 * Unqueued send wizard; queued flag false.
	 */
	public void creationWizardDataAccessWriteUnqueuedExplicitWriteAccessDataSendPointforSenderReceiverProvidedPorts(final RunnableEntity currentRunnableEntity) {
		creationWizardDataSendPointForSenderReceiverProvidedPorts(currentRunnableEntity,false);
	}
	/**
	 * Queued send wizard; queued flag true.
	 */
	public void creationWizardDataAccessSendQueuedExplicitWriteAccessDataSendPointforSenderReceiverProvidedPorts(final RunnableEntity currentRunnableEntity) {
		creationWizardDataSendPointForSenderReceiverProvidedPorts(currentRunnableEntity,true);
	}
	
	/**
	 * Send-side twin of the receive wizard: it fetches candidates for the requested queued kind,
	 * labels them by printDep, and passes the selection to createDataSendPoints.
	 */
	public void creationWizardDataSendPointForSenderReceiverProvidedPorts(final RunnableEntity currentRunnableEntity,boolean queued) {		
		List<RunnableEntity_ExtendedApi.CallPointCouple> candidates=RunnableEntity_ExtendedApi.candidatesDataSendPointForSenderReceiverProvidedPorts(currentRunnableEntity,queued);
		ILabelProvider labelProvider=new LabelProvider() {
			public String getText(Object element) {
				if (element instanceof RunnableEntity_ExtendedApi.CallPointCouple) {
					RunnableEntity_ExtendedApi.CallPointCouple cpc=(RunnableEntity_ExtendedApi.CallPointCouple)element;					
					return cpc.printDep();
				}
				return null;								
			}
			};
		List<RunnableEntity_ExtendedApi.CallPointCouple> selectedCandidates=dialogUtil.inputfrommlistp(candidates,"Select the items to be created",labelProvider);
		RunnableEntity_ExtendedApi.createDataSendPoints(currentRunnableEntity, selectedCandidates);
	}
	
	public void creationWizardDataAccessIReadImplicitReadAccessDataReadAccessforSenderReceiverRequiredPorts(final RunnableEntity currentRunnableEntity) {
		
		// The implicit read wizard takes no queued flag; candidates come from the IRead query, and
		// the selection goes to createDataReadAccesses.
		List<RunnableEntity_ExtendedApi.CallPointCouple> candidates=RunnableEntity_ExtendedApi.candidatesDataAccessIReadForSenderReceiverRequiredPorts(currentRunnableEntity);
		ILabelProvider labelProvider=new LabelProvider() {
			public String getText(Object element) {
				if (element instanceof RunnableEntity_ExtendedApi.CallPointCouple) {
					RunnableEntity_ExtendedApi.CallPointCouple cpc=(RunnableEntity_ExtendedApi.CallPointCouple)element;					
					return cpc.printDep();
				}
				return null;								
			}
			};
		List<RunnableEntity_ExtendedApi.CallPointCouple> selectedCandidates=dialogUtil.inputfrommlistp(candidates,"Select the items to be created",labelProvider);
		RunnableEntity_ExtendedApi.createDataReadAccesses(currentRunnableEntity, selectedCandidates);
	}

	
	public void creationWizardDataAccessIWriteImplicitWriteAccessDataWriteAccessforSenderReceiverProvidedPorts(final RunnableEntity currentRunnableEntity) {
		// Implicit write candidates come from
		// candidatesDataAccessIWriteForSenderReceiverRequiredPorts, and the user's selection is
		// handed to createDataWriteAccesses.
		List<RunnableEntity_ExtendedApi.CallPointCouple> candidates=RunnableEntity_ExtendedApi.candidatesDataAccessIWriteForSenderReceiverRequiredPorts(currentRunnableEntity);
		ILabelProvider labelProvider=new LabelProvider() {
			public String getText(Object element) {
				if (element instanceof RunnableEntity_ExtendedApi.CallPointCouple) {
					RunnableEntity_ExtendedApi.CallPointCouple cpc=(RunnableEntity_ExtendedApi.CallPointCouple)element;					
					return cpc.printDep();
				}
				return null;								
			}
			};
		List<RunnableEntity_ExtendedApi.CallPointCouple> selectedCandidates=dialogUtil.inputfrommlistp(candidates,"Select the items to be created",labelProvider);
		RunnableEntity_ExtendedApi.createDataWriteAccesses(currentRunnableEntity, selectedCandidates);
		
	}
	
	/**
	 * Asynchronous server call wizard; async flag true.
	 */
	public void creationWizardAsynchronousServerCallPointsforClientServerRequiredPorts(final RunnableEntity currentRunnableEntity) {
		creationWizardServerCallPointForClientServerRequiredPorts(currentRunnableEntity,true);
	}
	
	/**
	 * Synchronous server call wizard; async flag false.
	 */
	public void creationWizardSynchronousServerCallPointsforClientServerRequiredPorts(final RunnableEntity currentRunnableEntity) {
		creationWizardServerCallPointForClientServerRequiredPorts(currentRunnableEntity,false);
	}
	
	/**
	 * The same async flag selects both the candidate query and the kind of call point created.
	 * Entries are labelled by printOp rather than printDep.
	 */
	public void creationWizardServerCallPointForClientServerRequiredPorts(final RunnableEntity currentRunnableEntity,boolean async) {
		List<RunnableEntity_ExtendedApi.CallPointCouple> candidates=RunnableEntity_ExtendedApi.candidatesServerCallPoint(currentRunnableEntity,async);
		ILabelProvider labelProvider=new LabelProvider() {
			public String getText(Object element) {
				if (element instanceof RunnableEntity_ExtendedApi.CallPointCouple) {
					RunnableEntity_ExtendedApi.CallPointCouple cpc=(RunnableEntity_ExtendedApi.CallPointCouple)element;					
					return cpc.printOp();
				}
				return null;								
			}
			};
		List<RunnableEntity_ExtendedApi.CallPointCouple> selectedCandidates=dialogUtil.inputfrommlistp(candidates,"Select the items to be created",labelProvider);
		RunnableEntity_ExtendedApi.createServerCallPoints(currentRunnableEntity, selectedCandidates, async);
	}
	
	/** Edits the inter-runnable variables read and written by the runnable entity */
	public void editReadAndWrittenVariables(RunnableEntity re) {
		// Delegates the edit, then calls refreshAll so the tree shows the changed read and written
		// variables among the children.
		RunnableEntity_ExtendedApi.editRunnableEntity(re);
		refreshAll();
	}
	
	/**
	 * getIsQueued returns a Boolean that may be null; testing it first avoids an unboxing
	 * NullPointerException. Null and FALSE both give false, and only TRUE gives true, so unset
	 * elements count as unqueued.
	 */
	protected boolean isQueued(DataElementPrototype dep) {
		if (dep.getIsQueued() == null)
			return false;
		return dep.getIsQueued();
	}

	
}
