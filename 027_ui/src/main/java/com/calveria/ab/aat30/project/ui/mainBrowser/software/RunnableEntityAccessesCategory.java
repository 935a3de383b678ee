/*
 * Provides the "Accesses" category node under a runnable entity in the browser tree. It lists the
 * runnable's access and call-point children and offers dialogs and wizards that create new ones.
 * Each single-item create method collects candidate ports from the runnable's component and builds
 * a choice field whose range is the chosen port's interface elements, minus those the runnable
 * already uses through that port. It then opens a create dialog, and only after that builds the
 * model object and links it to the runnable. The wizard methods hand candidate lookup and creation
 * to RunnableEntity_ExtendedApi and only run the multi-select prompt in between. Three static
 * fields carry the last mode switch point choices from one dialog to the next.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.software;

import autosar3x.swcomponent.components.PPortPrototype;
import autosar3x.swcomponent.components.PortPrototype;
import autosar3x.swcomponent.components.RPortPrototype;
import autosar3x.swcomponent.measurementandcalibration.characteristic.CalprmAccess;
import autosar3x.swcomponent.measurementandcalibration.characteristic.CalprmElementPrototype;
import autosar3x.swcomponent.measurementandcalibration.characteristic.CalprmInterface;
import autosar3x.swcomponent.measurementandcalibration.characteristic.instanceref.CalprmAccessCalprmElementPrototype;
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

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.ab.common.ui.messages.AatUIMessages;
import com.calveria.ab.common30.ui.extendedapi.swcomponent.RunnableEntity_ExtendedApi;
import com.calveria.ab.common30.ui.treeitems.DialogUtils;
import com.calveria.ab.common30.ui.treeitems.ShortNameCompositeField;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.ab.treeviewer.AbstractDialogTreeItem;
import com.calveria.commons.treeviewer.Tree;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.validators.NotNullValidator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.LabelProvider;

/**
 * A dummy tree item that groups all the elements that can be part of a runnable entity.
 * 
 */
@Tree(parents = { "com.calveria.ab.aat30.ui.mainBrowser.software.RunnableEntityRunnablesItem" }, priority = 100)
public class RunnableEntityAccessesCategory extends AbstractItem {

	/** The ID */
	public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.software.RunnableEntityAccessesCategory";




	// Static, so one value is shared by every instance and every runnable; createModeSwitchPoint
	// stores here the short name entered in its last completed dialog.
	static String lastShortname = null;
	// Short name of the provided port chosen in the last completed mode switch point dialog. The
	// next dialog preselects a port by comparing short names, so the memory also applies to other
	// components that have a port with the same name. Stays null until a dialog first completes.
	static String lastPortName = null;
	// Short name of the mode declaration group prototype chosen last. It is applied only when a
	// port was preselected, because the group list is read from that port's interface.
	static String lastModeGroupName = null;
	
	/** {@inheritDoc} */
	@Override
	public Collection<?> getChildren(final Object parentObject) {
		// Any parent that is not a RunnableEntity fails here with a ClassCastException.
		final RunnableEntity re = (RunnableEntity) parentObject;
		final List<Object> result = new ArrayList<Object>();
		// Children are grouped by kind in this fixed order, and each group is sorted on its own,
		// so sorting never mixes, for example, receive points with send points. Reordering these
		// lines changes the order shown in the tree.
		result.addAll(sort(re.getDataReceivePoints()));
		result.addAll(sort(re.getDataSendPoints()));
		result.addAll(sort(re.getDataReadAccess()));
		result.addAll(sort(re.getDataWriteAccess()));
		result.addAll(sort(re.getCalprmAccess()));
		result.addAll(sort(re.getServerCallPoints()));
		result.addAll(sort(re.getWaitPoints()));
		result.addAll(sort(re.getModeSwitchPoints()));
		result.addAll(sort(re.getReadVariables()));
		result.addAll(sort(re.getWrittenVariables()));
		return result;
	}

	/** {@inheritDoc } */
	@Override
	public List<IAction> getActions(final Object obj) {
		final List<IAction> actions = new ArrayList<IAction>();

		// each action names the method of this class that it runs
		actions.add(action("Data Accesses Creation Wizard", "creationWizardDataAccess"));
		actions.add(action("Calibration Parameter Accesses Creation", "creationCalprmAccess"));
		actions.add(action("Server Call Points Creation Wizard", "creationWizardServerCallPoint"));
		actions.add(action("Inter Runnables Variables Accesses Creation Wizard", "editReadAndWrittenVariables"));
		actions.add(action("Create Mode Switch Point", "createModeSwitchPoint"));
		actions.add(action(AatUIMessages.createWaitPoint, "createWaitPoint"));
		return actions;
	}

		// Delegates entirely to RunnableEntity_ExtendedApi together with this item's dialog
		// helper; nothing in this method touches the model itself.
		public void creationWizardDataAccess(final RunnableEntity re) {
		RunnableEntity_ExtendedApi.dataAccessWizardCreation(re, getDialogUtil());
	}

		// Same delegation as the data access wizard, for server call points.
		public void creationWizardServerCallPoint(final RunnableEntity re) {
			RunnableEntity_ExtendedApi.serverCallPointWizardCreation(re, getDialogUtil());
		}		
		

	// Creates one calibration parameter access through a dialog. The required port is optional:
	// with no port the access targets a per-instance or shared calibration parameter of the
	// internal behavior, and with a port it targets an element of that port's CalprmInterface.
	public void creationCalprmAccess(final RunnableEntity currentRunnableEntity1) throws OperationCanceledException {

		// The access is created before the dialog because ShortNameCompositeField is built around
		// it. It is not linked to the runnable until after openDialog returns, so if the dialog
		// ends in an exception the runnable is left unchanged.
		final CalprmAccess newCalprmAccess = Autosar3xFactory.eINSTANCE.createCalprmAccess();

		final TextField fShortName = UiUtil.createShortNameTextField(currentRunnableEntity1);
		final ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newCalprmAccess, currentRunnableEntity1, fShortName, this);

		// Candidate ports are the component's required ports whose required interface is a
		// CalprmInterface; no other port kind appears in the list.
		final List<RPortPrototype> ports = new ArrayList<RPortPrototype>();
		for (final PortPrototype pp : currentRunnableEntity1.getInternalBehavior().getComponent().getPorts()) {
			if (pp instanceof RPortPrototype) {
				final RPortPrototype rpp = (RPortPrototype) pp;
				if (rpp.getRequiredInterface() instanceof CalprmInterface) {
					ports.add(rpp);
				}
			}
		}

		// No initial value is passed, so the port field starts empty.
		final ChoiceField<RPortPrototype> fRequiredports = UiUtil.createChoiceField("required ports", null, ports);
		// Optional, so the dialog can be confirmed with no port; that makes the element list
		// switch to the internal behavior's own calibration parameters.
		fRequiredports.setOptional(true);

		final ChoiceField<CalprmElementPrototype> fDataelements = new DynamicChoiceField<CalprmElementPrototype>("cal. prm. prototype") {

			@Override
			protected List<CalprmElementPrototype> getDynamicValueRange() {
				// The range is computed from whatever port the port field holds at the moment;
				// refreshFor below attaches this field to the port field.
				final RPortPrototype rp = fRequiredports.getValue();
				final List<CalprmElementPrototype> ret = new ArrayList<CalprmElementPrototype>();
				// With no port, per-instance calprms are offered first and then shared calprms,
				// skipping any that an existing access of this runnable already references,
				// whatever port that access uses. Example: per-instance {P1, P2}, shared {S1}, and
				// one access already pointing at P2 gives [P1, S1].
				if (rp == null) {
					
					for(final CalprmElementPrototype pr:currentRunnableEntity1.getInternalBehavior().getPerInstanceCalprms()){
						 boolean found = false;
						 // Nested linear scan over all of the runnable's accesses for each
						 // candidate; matching is by identity (==), not equals.
						 for(final CalprmAccess ca:currentRunnableEntity1.getCalprmAccess()){
							 if (ca.getCalprmAccess().getCalprmElementPrototype()==pr){
								 found=true;
								 break;
							 }
						 }				
						 if (!found){
							 ret.add(pr);
						 }
					}
					// Same exclusion for shared calibration parameters. They are appended after
					// the per-instance ones, so the list keeps that order.
					for(final CalprmElementPrototype pr:currentRunnableEntity1.getInternalBehavior().getSharedCalprms()){
						 boolean found = false;
						 for(final CalprmAccess ca:currentRunnableEntity1.getCalprmAccess()){
							 if (ca.getCalprmAccess().getCalprmElementPrototype()==pr){
								 found=true;
								 break;
							 }
						 }				
						 if (!found){
							 ret.add(pr);
						 }
					}					
					
				} else {
					 // With a port, only accesses made through that same port count as taken.
					 // Example: interface elements [A, B, C] and one existing access to B through
					 // this port gives [A, C]; an access to A through another port does not remove
					 // A.
					 final  List<CalprmElementPrototype> list = new ArrayList<CalprmElementPrototype>();
					 for(final CalprmAccess ca:currentRunnableEntity1.getCalprmAccess()){
						 if (ca.getCalprmAccess().getPortPrototype()==rp){
							 list.add(ca.getCalprmAccess().getCalprmElementPrototype());
						 }
					 }
					
					// The interface's elements are read only when the cast yields a
					// CalprmInterface; otherwise the list stays empty.
					final CalprmInterface ci = cast(rp.getRequiredInterface(), CalprmInterface.class);
					if (ci != null) {
						for (final CalprmElementPrototype dep : ci.getCalprmElements()) {
							if (!list.contains(dep)) {
								ret.add(dep);
							}
						}
					}
				}
				return ret;
			}
		}.refreshFor(fRequiredports);

		// The element is mandatory even though the port is not; the code after the dialog uses its
		// value directly.
		fDataelements.setValidator(new NotNullValidator("field is mandatory", IMessageProvider.ERROR));

		// The dialog shows the fields in this order; the model changes only after this call
		// returns.
		openDialog(CREATE_DLG, "Create Calibration Parameter Access", new IField[] { shortNameAndPackageFields , fRequiredports , fDataelements  });

		IdentifiableUtil30.setShortName(newCalprmAccess, shortNameAndPackageFields.getValue());

		IdentifiableUtil30.computeIdentifiers(newCalprmAccess);

		// The instance reference pairs the chosen element with the chosen port; the port is null
		// when the optional port field was left empty.
		final CalprmAccessCalprmElementPrototype drade = Autosar3xFactory.eINSTANCE.createCalprmAccessCalprmElementPrototype();

		drade.setCalprmElementPrototype(fDataelements.getValue());
		drade.setPortPrototype(fRequiredports.getValue());
		newCalprmAccess.setCalprmAccess(drade);
		// Links the access to the runnable through the access's runnable entity reference, whereas
		// createModeSwitchPoint adds to the runnable's list instead.
		newCalprmAccess.setRunnableEntity(currentRunnableEntity1);
		// A chosen shared calibration parameter is also recorded in the runnable's shared calprm
		// access list; per-instance parameters and interface elements are not. The test is
		// membership in the internal behavior's shared list.
		if (currentRunnableEntity1.getInternalBehavior().getSharedCalprms().contains(fDataelements.getValue())){
			currentRunnableEntity1.getSharedCalprmAccess().add(fDataelements.getValue());
		}
		// Reveals the new access in the view once the model is updated.
		showObjectsInViewFromContext(Collections.singleton(newCalprmAccess));
		return;
	}

	
	// Creates one unqueued explicit read (a DataReceivePoint) on a required sender-receiver port.
	// Unlike most create methods here, the model object is created only after the dialog, and the
	// plain short name field is used without the composite field.
	public void createDataAccessReadUnqueuedExplicitReadAccessDataReceivePoint(final RunnableEntity currentRunnableEntity1) throws OperationCanceledException {

		final TextField fShortName = UiUtil.createShortNameTextField(currentRunnableEntity1);

		// Candidates are the required ports of the runnable's component whose required interface
		// is a SenderReceiverInterface.
		final List<RPortPrototype> ports = new ArrayList<RPortPrototype>();
		for (final PortPrototype pp : currentRunnableEntity1.getInternalBehavior().getComponent().getPorts()) {
			if (pp instanceof RPortPrototype) {
				final RPortPrototype rpp = (RPortPrototype) pp;
				if (rpp.getRequiredInterface() instanceof SenderReceiverInterface) {
					ports.add(rpp);
				}
			}
		}

		final ChoiceField<RPortPrototype> fProvidedports = UiUtil.createChoiceField("required ports", null, ports);

		final ChoiceField<DataElementPrototype> fDataelements = new DynamicChoiceField<DataElementPrototype>("data elements") {

			@Override
			protected List<DataElementPrototype> getDynamicValueRange() {
				final RPortPrototype rp = fProvidedports.getValue();
				final List<DataElementPrototype> ret = new ArrayList<DataElementPrototype>();
				// Until a port is chosen the element list is empty, so no element can be picked.
				if (rp == null) {
					return ret;
				}
				// Collects the elements already received through this port by any DataReceivePoint
				// of the runnable, queued or not.
				final List<DataElementPrototype> list = new ArrayList<DataElementPrototype>();
				for (final DataReceivePoint drp : currentRunnableEntity1.getDataReceivePoints()) {
					if (drp.getDataElement().getRPortPrototype() == rp) {
						list.add(drp.getDataElement().getDataElementPrototype());
					}
				}

				final SenderReceiverInterface sri = cast(rp.getRequiredInterface(), SenderReceiverInterface.class);
				if (sri != null) {
					for (final DataElementPrototype dep : sri.getDataElements()) {
						// Only non-queued elements are offered; isQueued treats an unset flag as
						// non-queued. Example: elements X (true), Y (unset) and Z (false), with Z
						// already received through this port, gives [Y].
						if (!isQueued(dep)) {
							if (!list.contains(dep)) {
								ret.add(dep);
							}
						}
					}
				}
				return ret;
			}
		}.refreshFor(fProvidedports);

		openDialog(CREATE_DLG, "Create Data Access 'Read' (Unqueued Explicit Read Access [DataReceivePoint])", new IField[] { fShortName, fProvidedports, fDataelements });

		// Created only after the dialog, so a dialog that ends in an exception leaves no object
		// behind.
		final DataReceivePoint newDataReceivePoint = DataelementsFactory.eINSTANCE.createDataReceivePoint();

		IdentifiableUtil30.setShortName(newDataReceivePoint, fShortName.getValue());

		IdentifiableUtil30.computeIdentifiers(newDataReceivePoint);

		final DataReceivePointDataElement dspde = InstancerefFactory.eINSTANCE.createDataReceivePointDataElement();

		dspde.setDataElementPrototype(fDataelements.getValue());
		// fProvidedports holds a required port in this method, and it is stored as the R-port of
		// the instance reference.
		dspde.setRPortPrototype(fProvidedports.getValue());
		newDataReceivePoint.setDataElement(dspde);
		newDataReceivePoint.setRunnableEntity(currentRunnableEntity1);
		showObjectsInViewFromContext(Collections.singleton(newDataReceivePoint));
		return;
	}

	// Same flow as the unqueued read above, but only queued elements are offered; the result is
	// still a DataReceivePoint.
	public void createDataAccessReceiveQueuedExplicitReadAccessDataReceivePoint(final RunnableEntity currentRunnableEntity1) throws OperationCanceledException {

		final TextField fShortName = UiUtil.createShortNameTextField(currentRunnableEntity1);

		final List<RPortPrototype> ports = new ArrayList<RPortPrototype>();
		for (final PortPrototype pp : currentRunnableEntity1.getInternalBehavior().getComponent().getPorts()) {
			if (pp instanceof RPortPrototype) {
				final RPortPrototype rpp = (RPortPrototype) pp;
				if (rpp.getRequiredInterface() instanceof SenderReceiverInterface) {
					ports.add(rpp);
				}
			}
		}

		final ChoiceField<RPortPrototype> fProvidedports = UiUtil.createChoiceField("required ports", null, ports);

		final ChoiceField<DataElementPrototype> fDataelements = new DynamicChoiceField<DataElementPrototype>("data elements") {

			@Override
			protected List<DataElementPrototype> getDynamicValueRange() {
				final RPortPrototype rp = fProvidedports.getValue();
				final List<DataElementPrototype> ret = new ArrayList<DataElementPrototype>();
				if (rp == null) {
					return ret;
				}
				// The exclusion covers every DataReceivePoint on this port, so an element already
				// received through one receive point is not offered again on the same port, even
				// if that earlier point was unqueued.
				final List<DataElementPrototype> list = new ArrayList<DataElementPrototype>();
				for (final DataReceivePoint drp : currentRunnableEntity1.getDataReceivePoints()) {
					if (drp.getDataElement().getRPortPrototype() == rp) {
						list.add(drp.getDataElement().getDataElementPrototype());
					}
				}
				final SenderReceiverInterface sri = cast(rp.getRequiredInterface(), SenderReceiverInterface.class);
				if (sri != null) {
					for (final DataElementPrototype dep : sri.getDataElements()) {
						// Only elements whose isQueued flag is true pass; unset and false are
						// dropped.
						if (isQueued(dep)) {
							if (!list.contains(dep)) {
								ret.add(dep);
							}
						}
					}
				}
				return ret;
			}
		}.refreshFor(fProvidedports);

		openDialog(CREATE_DLG, "Create Data Access 'Receive' (Queued Explicit Read Access [DataReceivePoint])", new IField[] { fShortName, fProvidedports, fDataelements });

		final DataReceivePoint newDataReceivePoint = DataelementsFactory.eINSTANCE.createDataReceivePoint();

		IdentifiableUtil30.setShortName(newDataReceivePoint, fShortName.getValue());

		IdentifiableUtil30.computeIdentifiers(newDataReceivePoint);

		final DataReceivePointDataElement dspde = InstancerefFactory.eINSTANCE.createDataReceivePointDataElement();

		dspde.setDataElementPrototype(fDataelements.getValue());
		dspde.setRPortPrototype(fProvidedports.getValue());
		newDataReceivePoint.setDataElement(dspde);
		newDataReceivePoint.setRunnableEntity(currentRunnableEntity1);
		showObjectsInViewFromContext(Collections.singleton(newDataReceivePoint));
		return;
	}

	
	// Creates a ModeSwitchPoint on a provided sender-receiver port that carries mode groups,
	// preselecting the port and group by short name from the previous completed dialog.
	public void createModeSwitchPoint(final RunnableEntity currentRunnableEntity1) throws OperationCanceledException {
		final ModeSwitchPoint newModeSwitchPoint = Autosar3xFactory.eINSTANCE.createModeSwitchPoint();
		final TextField fShortName = UiUtil.createShortNameTextField(currentRunnableEntity1);
		final ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newModeSwitchPoint, currentRunnableEntity1, fShortName, this);

		// The port range is computed on demand, and each port is shown through the dialog helper's
		// print.
		final com.calveria.ab.common.ui.dialogs.fields.DynamicChoiceField<PPortPrototype> fpport = new AbstractDialogTreeItem.DynamicChoiceField<PPortPrototype>("provided port") {

			@Override
			public String getText(PPortPrototype p) {
				return getDialogUtil().print(p);
			}
				@Override
				protected List<PPortPrototype> getDynamicValueRange() {
					final List<PPortPrototype> pports = new ArrayList<PPortPrototype>();
					for(PortPrototype p:currentRunnableEntity1.getInternalBehavior().getComponent().getPorts()){
						if (p instanceof PPortPrototype){
							PPortPrototype pport=(PPortPrototype) p;
							// A port qualifies only if its provided interface is a
							// SenderReceiverInterface with at least one mode group; a
							// sender-receiver port without mode groups is left out.
							if (pport.getProvidedInterface() instanceof SenderReceiverInterface){
								SenderReceiverInterface sri = (SenderReceiverInterface) pport.getProvidedInterface();
								if (!sri.getModeGroups().isEmpty()){
									pports.add(pport);
								}
							}
						}
					}
					return pports;				
				}
		};
		
		fpport.setValidator(new NotNullValidator("field is mandatory", IMessageProvider.ERROR));
		
		// Preselection takes the first provided sender-receiver port of the component with the
		// remembered short name. If no port matches, the field is left empty.
		if (lastPortName!=null){
			// Names are compared with equals, so the match is exact and case-sensitive.
			for(PortPrototype p:currentRunnableEntity1.getInternalBehavior().getComponent().getPorts()){
				if (p instanceof PPortPrototype && ((PPortPrototype) p).getProvidedInterface() instanceof SenderReceiverInterface && p.getShortName().equals(lastPortName)){
					fpport.setValue((PPortPrototype) p);
					break;
				}
			}
		}
		
		final com.calveria.ab.common.ui.dialogs.fields.DynamicChoiceField<ModeDeclarationGroupPrototype> fmodgrouppt = new AbstractDialogTreeItem.DynamicChoiceField<ModeDeclarationGroupPrototype>("mode declaration group prototype") {

			@Override
			public String getText(ModeDeclarationGroupPrototype p) {
				return getDialogUtil().print(p);
			}
				@Override
				protected List<ModeDeclarationGroupPrototype> getDynamicValueRange() {
					// Mode groups come from the currently selected port's provided interface; the
					// cast depends on the port range holding only sender-receiver ports. With no
					// port selected the list is empty.
					if (fpport.getValue() != null){
						SenderReceiverInterface sri = (SenderReceiverInterface)fpport.getValue().getProvidedInterface();
						return sri.getModeGroups();
					}		
					return Collections.emptyList();
				}
		}.refreshFor(fpport);
		

		// The code after the dialog dereferences fpport.getValue() and fmodgrouppt.getValue()
		// without null checks.
		fmodgrouppt.setValidator(new NotNullValidator("field is mandatory", IMessageProvider.ERROR));
		
		// Group preselection needs a preselected port, because the groups are read from its
		// interface; a remembered name with no match leaves the field empty. Example: lastPortName
		// "PP_Mode" matches a port and "Gr1" is among its interface's groups, so Gr1 is selected.
		if (lastModeGroupName!=null && fpport.getValue()!=null){
			List<ModeDeclarationGroupPrototype> plist = ((SenderReceiverInterface)fpport.getValue().getProvidedInterface()).getModeGroups();
			for(ModeDeclarationGroupPrototype p:plist){
				if (p.getShortName().equals(lastModeGroupName)){
					fmodgrouppt.setValue(p);
					break;
				}
			}
		}
		
		
		openDialog(CREATE_DLG, "Create Mode Switch Point", new IField[] { shortNameAndPackageFields, fpport ,fmodgrouppt });
		// The static memory is updated only after the dialog returns, so a dialog that ends in an
		// exception keeps the previous choices.
		IdentifiableUtil30.setShortName(newModeSwitchPoint, shortNameAndPackageFields.getValue());
		lastShortname=shortNameAndPackageFields.getValue();
		IdentifiableUtil30.computeIdentifiers(newModeSwitchPoint);
		
		// The mode group reference is attached before its port and group are set; the chosen port
		// and group are also read for their short names to refresh the static memory.
		ModeSwitchPointModeGroup newModeSwitchPointModeGroup = Autosar3xFactory.eINSTANCE.createModeSwitchPointModeGroup();
		newModeSwitchPoint.setModeGroup(newModeSwitchPointModeGroup );
		newModeSwitchPointModeGroup.setPPortPrototype(fpport.getValue());
		lastPortName=fpport.getValue().getShortName();
		newModeSwitchPointModeGroup.setModeDeclarationGroupPrototype(fmodgrouppt.getValue());
		lastModeGroupName=fmodgrouppt.getValue().getShortName();
		
		// Links the new point by adding it to the runnable's mode switch point list, which
		// getChildren reads, rather than by setting a runnable reference as the other create
		// methods do.
		currentRunnableEntity1.getModeSwitchPoints().add(newModeSwitchPoint);

		showObjectsInViewFromContext(Collections.singleton(newModeSwitchPoint));

		return;
	}
		

	
	// Creates one unqueued explicit write (a DataSendPoint) on a provided sender-receiver port. As
	// in the read variant, the object is built after the dialog and the plain short name field is
	// used.
	public void createDataAccessWriteUnqueuedExplicitWriteAccessDataSendPoint(final RunnableEntity currentRunnableEntity1) throws OperationCanceledException {
		final TextField fShortName = UiUtil.createShortNameTextField(currentRunnableEntity1);
		
		
		// Candidates are provided ports whose provided interface is a SenderReceiverInterface.
		final List<PPortPrototype> ports = new ArrayList<PPortPrototype>();
		for (final PortPrototype pp : currentRunnableEntity1.getInternalBehavior().getComponent().getPorts()) {
			if (pp instanceof PPortPrototype) {
				final PPortPrototype ppp = (PPortPrototype) pp;
				if (ppp.getProvidedInterface() instanceof SenderReceiverInterface) {
					ports.add(ppp);
				}
			}
		}

		final ChoiceField<PPortPrototype> fProvidedports = UiUtil.createChoiceField("provided ports", null, ports);


		final ChoiceField<DataElementPrototype> fDataelements = new DynamicChoiceField<DataElementPrototype>("data elements") {

			@Override
			protected List<DataElementPrototype> getDynamicValueRange() {
				final PPortPrototype pp = fProvidedports.getValue();
				final List<DataElementPrototype> ret = new ArrayList<DataElementPrototype>();
				if (pp == null) {
					return ret;
				}
				// Elements already sent through this port by any DataSendPoint of the runnable are
				// excluded, queued or not.
				final List<DataElementPrototype> list = new ArrayList<DataElementPrototype>();
				for (final DataSendPoint dsp : currentRunnableEntity1.getDataSendPoints()) {
					if (dsp.getDataElement().getPPortPrototype() == pp) {
						list.add(dsp.getDataElement().getDataElementPrototype());
					}
				}
				final SenderReceiverInterface sri = cast(pp.getProvidedInterface(), SenderReceiverInterface.class);
				if (sri != null) {
					for (final DataElementPrototype dep : sri.getDataElements()) {
						// Non-queued only. Example: elements [X (true), Y (unset), Z (false)] with
						// no existing send points gives [Y, Z].
						if (!isQueued(dep)) {
							if (!list.contains(dep)) {
								ret.add(dep);
							}
						}
					}
				}
				return ret;
			}
		}.refreshFor(fProvidedports);

		openDialog(CREATE_DLG, "Create Data Access 'Write' (Unqueued Explicit Write Access [DataSendPoint])", new IField[] { fShortName, fProvidedports, fDataelements });

		final DataSendPoint newDataSendPoint = DataelementsFactory.eINSTANCE.createDataSendPoint();

		IdentifiableUtil30.setShortName(newDataSendPoint, fShortName.getValue());

		IdentifiableUtil30.computeIdentifiers(newDataSendPoint);

		final DataSendPointDataElement dspde = InstancerefFactory.eINSTANCE.createDataSendPointDataElement();

		dspde.setDataElementPrototype(fDataelements.getValue());
		dspde.setPPortPrototype(fProvidedports.getValue());

		newDataSendPoint.setDataElement(dspde);
		newDataSendPoint.setRunnableEntity(currentRunnableEntity1);
		showObjectsInViewFromContext(Collections.singleton(newDataSendPoint));
		return;
	}
	
	// Queued counterpart of the write above. Here the send point is created first, so the short
	// name composite field can be built around it.
	public void createDataAccessSendQueuedExplicitWriteAccessDataSendPoint(final RunnableEntity currentRunnableEntity1) throws OperationCanceledException {
		final DataSendPoint newDataSendPoint = DataelementsFactory.eINSTANCE.createDataSendPoint();

		final TextField fShortName = UiUtil.createShortNameTextField(currentRunnableEntity1);
		final ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newDataSendPoint, currentRunnableEntity1, fShortName, this);

		final List<PPortPrototype> ports = new ArrayList<PPortPrototype>();
		for (final PortPrototype pp : currentRunnableEntity1.getInternalBehavior().getComponent().getPorts()) {
			if (pp instanceof PPortPrototype) {
				final PPortPrototype ppp = (PPortPrototype) pp;
				if (ppp.getProvidedInterface() instanceof SenderReceiverInterface) {
					ports.add(ppp);
				}
			}
		}

		final ChoiceField<PPortPrototype> fProvidedports = UiUtil.createChoiceField("provided ports", null, ports);


		final ChoiceField<DataElementPrototype> fDataelements = new DynamicChoiceField<DataElementPrototype>("data elements") {

			@Override
			protected List<DataElementPrototype> getDynamicValueRange() {
				final PPortPrototype pp = fProvidedports.getValue();
				final List<DataElementPrototype> ret = new ArrayList<DataElementPrototype>();
				if (pp == null) {
					return ret;
				}
				final List<DataElementPrototype> list = new ArrayList<DataElementPrototype>();
				for (final DataSendPoint dsp : currentRunnableEntity1.getDataSendPoints()) {
					if (dsp.getDataElement().getPPortPrototype() == pp) {
						list.add(dsp.getDataElement().getDataElementPrototype());
					}
				}
				final SenderReceiverInterface sri = cast(pp.getProvidedInterface(), SenderReceiverInterface.class);
				if (sri != null) {
					for (final DataElementPrototype dep : sri.getDataElements()) {
						// Only elements with isQueued true are offered.
						if (isQueued(dep)) {
							if (!list.contains(dep)) {
								ret.add(dep);
							}
						}
					}
				}
				return ret;
			}
		}.refreshFor(fProvidedports);

		openDialog(CREATE_DLG, "Create Data Access 'Send' (Queued Explicit Write Access [DataSendPoint])",
				new IField[] { shortNameAndPackageFields, fProvidedports, fDataelements });

		IdentifiableUtil30.setShortName(newDataSendPoint, shortNameAndPackageFields.getValue());

		IdentifiableUtil30.computeIdentifiers(newDataSendPoint);

		final DataSendPointDataElement dspde = InstancerefFactory.eINSTANCE.createDataSendPointDataElement();

		dspde.setDataElementPrototype(fDataelements.getValue());
		dspde.setPPortPrototype(fProvidedports.getValue());
		newDataSendPoint.setDataElement(dspde);
		newDataSendPoint.setRunnableEntity(currentRunnableEntity1);
		showObjectsInViewFromContext(Collections.singleton(newDataSendPoint));
		return;
	}
	
	
	// Creates an implicit read (a DataReadAccess). Unlike the explicit variants, the queued flag
	// is not checked, so every interface element not yet read through the port is offered.
	public void createDataAccessIReadImplicitReadAccessDataReadAccess(final RunnableEntity currentRunnableEntity1) throws OperationCanceledException {
		final DataReadAccess newDataReadAccess = DataelementsFactory.eINSTANCE.createDataReadAccess();
		final TextField fShortName = UiUtil.createShortNameTextField(currentRunnableEntity1);
		final ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newDataReadAccess, currentRunnableEntity1, fShortName, this);

		final List<RPortPrototype> ports = new ArrayList<RPortPrototype>();
		for (final PortPrototype pp : currentRunnableEntity1.getInternalBehavior().getComponent().getPorts()) {
			if (pp instanceof RPortPrototype) {
				final RPortPrototype rpp = (RPortPrototype) pp;
				if (rpp.getRequiredInterface() instanceof SenderReceiverInterface) {
					ports.add(rpp);
				}
			}
		}

		final ChoiceField<RPortPrototype> fRequiredports = UiUtil.createChoiceField("required ports", null, ports);

		final ChoiceField<DataElementPrototype> fDataelements = new DynamicChoiceField<DataElementPrototype>("data elements") {

			@Override
			protected List<DataElementPrototype> getDynamicValueRange() {
				final RPortPrototype rp = fRequiredports.getValue();
				final List<DataElementPrototype> ret = new ArrayList<DataElementPrototype>();
				if (rp == null) {
					return ret;
				}
				// Only DataReadAccess entries count as taken; an element already received through
				// a DataReceivePoint on the same port is still offered. Example: elements [A, B]
				// with a DataReadAccess on B through this port gives [A].
				final List<DataElementPrototype> list = new ArrayList<DataElementPrototype>();
				for (final DataReadAccess dra : currentRunnableEntity1.getDataReadAccess()) {
					if (dra.getDataElement().getRPortPrototype() == rp) {
						list.add(dra.getDataElement().getDataElementPrototype());
					}
				}
				
				final SenderReceiverInterface sri = cast(rp.getRequiredInterface(), SenderReceiverInterface.class);
				if (sri != null) {
					for (final DataElementPrototype dep : sri.getDataElements()) {
						if (!list.contains(dep)) {
							ret.add(dep);
						}
					}
				}
				return ret;
			}
		}.refreshFor(fRequiredports);

		openDialog(CREATE_DLG, "Create Data Access 'IRead' (Implicit Read Access [DataReadAccess])",
				new IField[] { shortNameAndPackageFields, fRequiredports, fDataelements });

		IdentifiableUtil30.setShortName(newDataReadAccess, shortNameAndPackageFields.getValue());

		IdentifiableUtil30.computeIdentifiers(newDataReadAccess);

		final DataReadAccessDataElement drade = InstancerefFactory.eINSTANCE.createDataReadAccessDataElement();

		drade.setDataElementPrototype(fDataelements.getValue());
		drade.setRPortPrototype(fRequiredports.getValue());
		newDataReadAccess.setDataElement(drade);

		newDataReadAccess.setRunnableEntity(currentRunnableEntity1);

		showObjectsInViewFromContext(Collections.singleton(newDataReadAccess));
		return;
	}

	// Implicit write counterpart: on provided sender-receiver ports it offers every interface
	// element not yet written through the port by a DataWriteAccess, queued or not.
	public void createDataAccessIWriteImplicitWriteAccessDataWriteAccess(final RunnableEntity currentRunnableEntity1) throws OperationCanceledException {
		final DataWriteAccess newDataWriteAccess = DataelementsFactory.eINSTANCE.createDataWriteAccess();
		final TextField fShortName = UiUtil.createShortNameTextField(currentRunnableEntity1);
		final ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newDataWriteAccess, currentRunnableEntity1, fShortName, this);

		final List<PPortPrototype> ports = new ArrayList<PPortPrototype>();
		for (final PortPrototype pp : currentRunnableEntity1.getInternalBehavior().getComponent().getPorts()) {
			if (pp instanceof PPortPrototype) {
				final PPortPrototype ppp = (PPortPrototype) pp;
				if (ppp.getProvidedInterface() instanceof SenderReceiverInterface) {
					ports.add(ppp);
				}
			}
		}

		final ChoiceField<PPortPrototype> fProvidedports = UiUtil.createChoiceField("provided ports", null, ports);

		final ChoiceField<DataElementPrototype> fDataelements = new DynamicChoiceField<DataElementPrototype>("data elements") {

			@Override
			protected List<DataElementPrototype> getDynamicValueRange() {
				final PPortPrototype pp = fProvidedports.getValue();
				final List<DataElementPrototype> ret = new ArrayList<DataElementPrototype>();
				if (pp == null) {
					return ret;
				}
				final List<DataElementPrototype> list = new ArrayList<DataElementPrototype>();
				// Only DataWriteAccess entries are checked; explicit send points on the same port
				// do not remove an element.
				for (final DataWriteAccess dwa : currentRunnableEntity1.getDataWriteAccess()) {
					if (dwa.getDataElement().getPPortPrototype() == pp) {
						list.add(dwa.getDataElement().getDataElementPrototype());
					}
				}
				
				final SenderReceiverInterface sri = cast(pp.getProvidedInterface(), SenderReceiverInterface.class);
				if (sri != null) {
					for (final DataElementPrototype dep : sri.getDataElements()) {
						if (!list.contains(dep)) {
							ret.add(dep);
						}
					}
				}
				return ret;
			}
		}.refreshFor(fProvidedports);

		openDialog(CREATE_DLG, "Create Data Access 'IWrite' (Implicit Write Access [DataWriteAccess])",
				new IField[] { shortNameAndPackageFields, fProvidedports, fDataelements });

		IdentifiableUtil30.setShortName(newDataWriteAccess, shortNameAndPackageFields.getValue());

		IdentifiableUtil30.computeIdentifiers(newDataWriteAccess);

		final DataWriteAccessDataElement dwade = InstancerefFactory.eINSTANCE.createDataWriteAccessDataElement();

		dwade.setDataElementPrototype(fDataelements.getValue());
		dwade.setPPortPrototype(fProvidedports.getValue());
		newDataWriteAccess.setDataElement(dwade);

		newDataWriteAccess.setRunnableEntity(currentRunnableEntity1);

		showObjectsInViewFromContext(Collections.singleton(newDataWriteAccess));
		return;
	}

	
	// Creates an AsynchronousServerCallPoint holding one operation reference to an operation of a
	// required client-server port, plus an optional timeout.
	public void createAsynchronousServerCallPoint(final RunnableEntity currentRunnableEntity1) throws OperationCanceledException {

		final AsynchronousServerCallPoint newAsynchronousServerCallPoint = ServercallFactory.eINSTANCE.createAsynchronousServerCallPoint();

		final TextField fShortName = UiUtil.createShortNameTextField(currentRunnableEntity1);
		final ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newAsynchronousServerCallPoint, currentRunnableEntity1, fShortName, this);

		// Candidates are required ports whose required interface is a ClientServerInterface.
		final List<RPortPrototype> ports = new ArrayList<RPortPrototype>();
		for (final PortPrototype pp : currentRunnableEntity1.getInternalBehavior().getComponent().getPorts()) {
			if (pp instanceof RPortPrototype) {
				final RPortPrototype rpp = (RPortPrototype) pp;
				if (rpp.getRequiredInterface() instanceof ClientServerInterface) {
					ports.add(rpp);
				}
			}
		}

		final ChoiceField<RPortPrototype> fRequiredports = UiUtil.createChoiceField("required ports", null, ports);

		final ChoiceField<OperationPrototype> fOperations = new DynamicChoiceField<OperationPrototype>("operation") {

			@Override
			protected List<OperationPrototype> getDynamicValueRange() {
				final List<OperationPrototype> ret = new ArrayList<OperationPrototype>();
				final RPortPrototype rp = fRequiredports.getValue();
				if (rp == null) {
					return ret;
				}
				// Only asynchronous call points of the runnable count as taken, and each may
				// reference several operations, so all of them are scanned. Example: interface
				// operations [get, set] with an asynchronous call already on set through this port
				// gives [get]; a synchronous call on get does not remove it.
				final List<OperationPrototype> list = new ArrayList<OperationPrototype>();
				for (final ServerCallPoint scp : currentRunnableEntity1.getServerCallPoints()) {
					if (scp instanceof AsynchronousServerCallPoint) {
						final AsynchronousServerCallPoint ascp = (AsynchronousServerCallPoint) scp;
						for(final ServerCallPointOperation scpo : ascp.getOperations()){
							if (scpo.getRPortPrototype() == rp) {
								list.add(scpo.getOperationPrototype());
							}
						}
					}
				}
				
				// Operations are read only for a client-server interface; both return paths give
				// the same list, which may be empty.
				if (rp.getRequiredInterface() instanceof ClientServerInterface) {
					final ClientServerInterface csi = (ClientServerInterface) rp.getRequiredInterface();
					for (final OperationPrototype op : csi.getOperations()) {
						if (!list.contains(op)) {
							ret.add(op);
						}
					}
					return ret;
				}
				return ret;
			}
		}.refreshFor(fRequiredports);

		// Empty input is allowed and the field is optional, so a call point can be created without
		// a timeout.
		final TextField fTimeout = new TextField("time out (s)", null, DialogUtils.getDoubleValidator(0).allowsEmpty());
		fTimeout.setOptional(true);

		openDialog(CREATE_DLG, "Create Asynchronous Server Call Point",
				new IField[] { shortNameAndPackageFields, fRequiredports, fOperations, fTimeout });

		IdentifiableUtil30.setShortName(newAsynchronousServerCallPoint, shortNameAndPackageFields.getValue());

		IdentifiableUtil30.computeIdentifiers(newAsynchronousServerCallPoint);
		
		// setTimeout is called only when the field holds a value; the stored number is the field's
		// double value, labelled in seconds.
		if (fTimeout.getValue() != null) {
			newAsynchronousServerCallPoint.setTimeout(fTimeout.getDoubleValue());
		}
		
		// The servercall instanceref factory is written out in full because the imported
		// InstancerefFactory is the one from the dataelements package.
		final ServerCallPointOperation scpo = autosar3x.swcomponent.swcinternalbehavior.servercall.instanceref.InstancerefFactory.eINSTANCE.createServerCallPointOperation();
		scpo.setOperationPrototype(fOperations.getValue());
		scpo.setRPortPrototype(fRequiredports.getValue());
		// Exactly one operation reference is added, although the call point holds a list of them.
		newAsynchronousServerCallPoint.getOperations().add(scpo);
		
		newAsynchronousServerCallPoint.setRunnableEntity(currentRunnableEntity1);

		showObjectsInViewFromContext(Collections.singleton(newAsynchronousServerCallPoint));
		return;
	}
	

	// Synchronous counterpart; the port list is built with filter, and the exclusion looks only at
	// synchronous call points.
	public void createSynchronousServerCallPoint(final RunnableEntity currentRunnableEntity1) throws OperationCanceledException {

		final SynchronousServerCallPoint newSynchronousServerCallPoint = ServercallFactory.eINSTANCE
				.createSynchronousServerCallPoint();

		final TextField fShortName = UiUtil.createShortNameTextField(currentRunnableEntity1);
		final ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newSynchronousServerCallPoint, currentRunnableEntity1, fShortName, this);

		final List<RPortPrototype> list = new ArrayList<RPortPrototype>();
		for (final RPortPrototype x : filter(currentRunnableEntity1.getInternalBehavior().getComponent().getPorts(), RPortPrototype.class)) {
			if (x.getRequiredInterface() instanceof ClientServerInterface) {
				list.add(x);
			}
		}

		final ChoiceField<RPortPrototype> fRequiredports = UiUtil.createChoiceField("required ports", null, list);

		final ChoiceField<OperationPrototype> fOperations = new DynamicChoiceField<OperationPrototype>("operation") {

			@Override
			protected List<OperationPrototype> getDynamicValueRange() {
				final RPortPrototype rp = fRequiredports.getValue();
				if (rp == null) {
					return null;
				}
				final List<OperationPrototype> list = new ArrayList<OperationPrototype>();
				// Counts operations referenced through this port by synchronous call points only,
				// so an operation already called asynchronously can still be offered here.
				for (final SynchronousServerCallPoint x : filter(currentRunnableEntity1.getServerCallPoints(), SynchronousServerCallPoint.class)) {
					for (final ServerCallPointOperation y : filter(x.getOperations(), ServerCallPointOperation.class)) {
						if (y.getRPortPrototype() == rp) {
							list.add(y.getOperationPrototype());
						}
					}
				}
				final List<OperationPrototype> ret = new ArrayList<OperationPrototype>();
				if (rp.getRequiredInterface() instanceof ClientServerInterface) {
					for (final OperationPrototype y : ((ClientServerInterface) rp.getRequiredInterface()).getOperations()) {
						if (!list.contains(y)) {
							ret.add(y);
						}
					}
					return ret;
				} else {
					return ret;
				}
			}
		}.refreshFor(fRequiredports);

		// Same optional timeout handling as the asynchronous variant.
		final TextField fTimeout = new TextField("time out (s)", null, DialogUtils.getDoubleValidator(0).allowsEmpty());
		fTimeout.setOptional(true);

		openDialog(CREATE_DLG, "Create Synchronous Server Call Point",
				new IField[] { shortNameAndPackageFields, fRequiredports, fOperations, fTimeout });

		IdentifiableUtil30.setShortName(newSynchronousServerCallPoint, shortNameAndPackageFields.getValue());

		IdentifiableUtil30.computeIdentifiers(newSynchronousServerCallPoint);
		
		if (fTimeout.getValue() != null) {
			newSynchronousServerCallPoint.setTimeout(fTimeout.getDoubleValue());
		}
		final ServerCallPointOperation scpo = autosar3x.swcomponent.swcinternalbehavior.servercall.instanceref.InstancerefFactory.eINSTANCE.createServerCallPointOperation();
		scpo.setOperationPrototype(fOperations.getValue());
		scpo.setRPortPrototype(fRequiredports.getValue());
		newSynchronousServerCallPoint.getOperations().add(scpo);
		
		newSynchronousServerCallPoint.setRunnableEntity(currentRunnableEntity1);

		showObjectsInViewFromContext(Collections.singleton(newSynchronousServerCallPoint));
		return;
	}

	
	// Creates a WaitPoint with an optional timeout and a trigger chosen from the events of the
	// internal behavior.
	public void createWaitPoint(final RunnableEntity currentRunnableEntity1) throws OperationCanceledException {

		final WaitPoint newWaitPoint = RteeventsFactory.eINSTANCE.createWaitPoint();

		final TextField fShortName = UiUtil.createShortNameTextField(currentRunnableEntity1);

		final ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newWaitPoint, currentRunnableEntity1, fShortName, this);

		final TextField fTimeout = new TextField("time out (s)", null,DialogUtils.getDoubleValidator(0).allowsEmpty());
		fTimeout.setOptional(true);

		
		RTEEvent tmp = null;
		// The field starts with no selection (tmp is null) and offers every event of the internal
		// behavior, unfiltered; labels come from UiUtil.getText.
		final ChoiceField<RTEEvent> fEvents = new ChoiceField<RTEEvent>("events",tmp,currentRunnableEntity1.getInternalBehavior().getEvents()){

			@Override
			public String getText(RTEEvent e){
				return UiUtil.getText(e);
			}			
		};

		openDialog(CREATE_DLG, "Create Wait Point", new IField[] { shortNameAndPackageFields, fTimeout,fEvents });

		// The short name is set on the object directly; this method calls neither
		// IdentifiableUtil30 for the name nor computeIdentifiers.
		newWaitPoint.setShortName(shortNameAndPackageFields.getValue());

		if (fTimeout.getValue() != null) {
			newWaitPoint.setTimeout(fTimeout.getDoubleValue());
		}
		
		// The trigger is whatever event the field holds after the dialog.
		newWaitPoint.setTrigger(fEvents.getValue());

		newWaitPoint.setRunnableEntity(currentRunnableEntity1);

		showObjectsInViewFromContext(Collections.singleton(newWaitPoint));

		return;
	}	
	
	
	// Unqueued entry point: the shared receive-point wizard below is called with queued set to
	// false.
	public void creationWizardDataAccessReadUnqueuedExplicitReadAccessDataReceivePointforSenderReceiverRequiredPorts(final RunnableEntity currentRunnableEntity) {
		creationWizardDataReceivePointForSenderReceiverRequiredPorts(currentRunnableEntity,false);
	}
	// Queued entry point into the same wizard.
	public void creationWizardDataAccessReceiveQueuedExplicitReadAccessDataReceivePointforSenderReceiverRequiredPorts(final RunnableEntity currentRunnableEntity) {
		creationWizardDataReceivePointForSenderReceiverRequiredPorts(currentRunnableEntity,true);
	}	
	// Asks RunnableEntity_ExtendedApi for receive-point candidates of the given queued kind, lets
	// the user pick a subset in a multi-select list, and passes only the picked ones back to the
	// same API for creation.
	public void creationWizardDataReceivePointForSenderReceiverRequiredPorts(final RunnableEntity re, final boolean queued) {
		final List<RunnableEntity_ExtendedApi.CallPointCouple> candidates = RunnableEntity_ExtendedApi.candidatesDataReceivePointForSenderReceiverRequiredPorts(re,queued);

		final ILabelProvider labelProvider = new LabelProvider() {
			// Each candidate is labelled by its printDep text; any other element gets a null
			// label.
			public String getText(final Object element) {
				if (element instanceof RunnableEntity_ExtendedApi.CallPointCouple) {
					return ((RunnableEntity_ExtendedApi.CallPointCouple) element).printDep();
				}
				return null;
			}
		};
		final List<RunnableEntity_ExtendedApi.CallPointCouple> selectedCandidates = getDialogUtil().inputfrommlistp(candidates, "Select the items to be created", labelProvider);

		RunnableEntity_ExtendedApi.createDataReceivePoints(re, selectedCandidates);
	}	
	// Entry points for unqueued and queued send points; they differ only in the flag passed on.
	public void creationWizardDataAccessWriteUnqueuedExplicitWriteAccessDataSendPointforSenderReceiverProvidedPorts(final RunnableEntity currentRunnableEntity) {
		creationWizardDataSendPointForSenderReceiverProvidedPorts(currentRunnableEntity,false);
	}
	public void creationWizardDataAccessSendQueuedExplicitWriteAccessDataSendPointforSenderReceiverProvidedPorts(final RunnableEntity currentRunnableEntity) {
		creationWizardDataSendPointForSenderReceiverProvidedPorts(currentRunnableEntity,true);
	}	
	
	
	// Send-point version of the same pick-then-create flow; queued selects which candidates the
	// API returns.
	public void creationWizardDataSendPointForSenderReceiverProvidedPorts(final RunnableEntity re, final boolean queued) {
		final List<RunnableEntity_ExtendedApi.CallPointCouple> candidates = RunnableEntity_ExtendedApi.candidatesDataSendPointForSenderReceiverProvidedPorts(re,queued);

		final ILabelProvider labelProvider = new LabelProvider() {
			public String getText(final Object element) {
				if (element instanceof RunnableEntity_ExtendedApi.CallPointCouple) {
					return ((RunnableEntity_ExtendedApi.CallPointCouple) element).printDep();
				}
				return null;
			}
		};
		final List<RunnableEntity_ExtendedApi.CallPointCouple> selectedCandidates = getDialogUtil().inputfrommlistp(candidates, "Select the items to be created", labelProvider);

		RunnableEntity_ExtendedApi.createDataSendPoints(re, selectedCandidates);
	}

	
	
	
	
	
	// Implicit read wizard: the same pick-then-create flow, with no queued flag.
	public void creationWizardDataAccessIReadImplicitReadAccessDataReadAccessforSenderReceiverRequiredPorts(final RunnableEntity currentRunnableEntity) {
		final List<RunnableEntity_ExtendedApi.CallPointCouple> candidates = RunnableEntity_ExtendedApi.candidatesDataAccessIReadForSenderReceiverRequiredPorts(currentRunnableEntity);

		final ILabelProvider labelProvider = new LabelProvider() {
			public String getText(final Object element) {
				if (element instanceof RunnableEntity_ExtendedApi.CallPointCouple) {
					return ((RunnableEntity_ExtendedApi.CallPointCouple) element).printDep();
				}
				return null;
			}
		};
		final List<RunnableEntity_ExtendedApi.CallPointCouple> selectedCandidates = getDialogUtil().inputfrommlistp(candidates, "Select the items to be created", labelProvider);

		RunnableEntity_ExtendedApi.createDataReadAccesses(currentRunnableEntity, selectedCandidates);
	}	
	

	
	// Implicit write wizard; candidates come from
	// candidatesDataAccessIWriteForSenderReceiverRequiredPorts, and creation goes through
	// createDataWriteAccesses.
	public void creationWizardDataAccessIWriteImplicitWriteAccessDataWriteAccessforSenderReceiverProvidedPorts(final RunnableEntity currentRunnableEntity) {
		final List<RunnableEntity_ExtendedApi.CallPointCouple> candidates = RunnableEntity_ExtendedApi.candidatesDataAccessIWriteForSenderReceiverRequiredPorts(currentRunnableEntity);

		final ILabelProvider labelProvider = new LabelProvider() {
			public String getText(final Object element) {
				if (element instanceof RunnableEntity_ExtendedApi.CallPointCouple) {
					return ((RunnableEntity_ExtendedApi.CallPointCouple) element).printDep();
				}
				return null;
			}
		};
		final List<RunnableEntity_ExtendedApi.CallPointCouple> selectedCandidates = getDialogUtil().inputfrommlistp(candidates, "Select the items to be created", labelProvider);

		RunnableEntity_ExtendedApi.createDataWriteAccesses(currentRunnableEntity, selectedCandidates);
	}		
	
	// Asynchronous and synchronous entry points pass async as true and false respectively.
	public void creationWizardAsynchronousServerCallPointsforClientServerRequiredPorts(final RunnableEntity re) {
		creationWizardServerCallPointForClientServerRequiredPorts(re, true);
	}
	public void creationWizardSynchronousServerCallPointsforClientServerRequiredPorts(final RunnableEntity re) {
		creationWizardServerCallPointForClientServerRequiredPorts(re, false);
	}
	
	// async is passed both to the candidate query and to createServerCallPoints, so both calls
	// work on the same call point kind. Labels here use printOp instead of printDep.
	public void creationWizardServerCallPointForClientServerRequiredPorts(final RunnableEntity re, final boolean async) {
		final List<RunnableEntity_ExtendedApi.CallPointCouple> candidates = RunnableEntity_ExtendedApi.candidatesServerCallPoint(re, async);

		final ILabelProvider labelProvider = new LabelProvider() {
			public String getText(final Object element) {
				if (element instanceof RunnableEntity_ExtendedApi.CallPointCouple) {
					return ((RunnableEntity_ExtendedApi.CallPointCouple) element).printOp();
				}
				return null;
			}
		};
		final List<RunnableEntity_ExtendedApi.CallPointCouple> selectedCandidates = getDialogUtil().inputfrommlistp(candidates, "Select the items to be created", labelProvider);

		RunnableEntity_ExtendedApi.createServerCallPoints(re, selectedCandidates, async);
	}
	
	// Edits the runnable through the extended API, then calls refreshAll so the tree shows the
	// read and written variable groups that getChildren lists.
	public void editReadAndWrittenVariables(final RunnableEntity currentRunnableEntity) {

		RunnableEntity_ExtendedApi.editRunnableEntity(currentRunnableEntity);
		refreshAll();
	}	
	
	/**
	 * Check if the dep is queued 
	 * 
	 * @param dep
	 * @return true if queued, false otherwise (e.g. isQueued is null)
	 */
	protected boolean isQueued(final DataElementPrototype dep){
		// getIsQueued yields a Boolean that may be null; returning it directly would fail on
		// unboxing when it is null.
		if (dep.getIsQueued()==null){
			return false;
		}
		else {
			return dep.getIsQueued();
		}
	}

	@Override
	public String getImageName(Object e){
		// The same folder icon is used for every object this item shows.
		return "/icons/full/obj16/Folder.gif";
	}
		
	@Override
	public String getText(final Object obj) {
		// Fixed label for the category node, whatever obj is.
		return "Accesses";
	}
}
