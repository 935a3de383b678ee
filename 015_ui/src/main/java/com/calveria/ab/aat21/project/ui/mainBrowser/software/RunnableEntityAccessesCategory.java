/*
 * Presents the accesses of one AUTOSAR runnable entity as a tree category and offers dialogs and
 * wizards that add new access objects to it. getChildren gathers the runnable's receive, send,
 * read, write, server call, wait and mode switch points for display, and getActions wires four
 * menu entries to methods of this class by method name. The single create methods build one new
 * model object, open a dialog whose fields filter the component's ports by direction and interface
 * kind, and attach the object only after the dialog returns. The wizard methods list every port
 * and element pair the runnable does not yet reference, let the user tick some, and create one
 * named object per tick. The static last-name fields carry the mode switch dialog's choices over
 * to its next use.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.software;

import autosar21.swcomponent.components.AtomicSoftwareComponentType;
import autosar21.swcomponent.components.PPortPrototype;
import autosar21.swcomponent.components.PortPrototype;
import autosar21.swcomponent.components.RPortPrototype;
import autosar21.swcomponent.internalbehavior.RunnableEntity;
import autosar21.swcomponent.internalbehavior.dataelements.DataReadAccess;
import autosar21.swcomponent.internalbehavior.dataelements.DataReceivePoint;
import autosar21.swcomponent.internalbehavior.dataelements.DataSendPoint;
import autosar21.swcomponent.internalbehavior.dataelements.DataWriteAccess;
import autosar21.swcomponent.internalbehavior.modedeclarationgroup.ModeSwitchPoint;
import autosar21.swcomponent.internalbehavior.modedeclarationgroup.instanceref.ModeSwitchPointModeGroup;
import autosar21.swcomponent.internalbehavior.rteevents.RTEEvent;
import autosar21.swcomponent.internalbehavior.rteevents.RteeventsFactory;
import autosar21.swcomponent.internalbehavior.rteevents.WaitPoint;
import autosar21.swcomponent.internalbehavior.servercall.AsynchronousServerCallPoint;
import autosar21.swcomponent.internalbehavior.servercall.ServerCallPoint;
import autosar21.swcomponent.internalbehavior.servercall.ServercallFactory;
import autosar21.swcomponent.internalbehavior.servercall.SynchronousServerCallPoint;
import autosar21.swcomponent.internalbehavior.servercall.instanceref.ServerCallPointOperation;
import autosar21.swcomponent.portinterface.ClientServerInterface;
import autosar21.swcomponent.portinterface.DataElementPrototype;
import autosar21.swcomponent.portinterface.ModeDeclarationGroupPrototype;
import autosar21.swcomponent.portinterface.OperationPrototype;
import autosar21.swcomponent.portinterface.SenderReceiverInterface;
import autosar21.util.Autosar21Factory;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.ab.aat21.ui.extendedapi.swcomponent.RunnableEntity_ExtendedApi;
import com.calveria.ab.common.ui.messages.AatUIMessages;
import com.calveria.ab.common21.ui.treeitems.DialogUtils;
import com.calveria.ab.common21.ui.treeitems.ShortNameCompositeField;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.ab.treeviewer.AbstractDialogTreeItem;
import com.calveria.commons.treeviewer.Tree;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.ListField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.validators.IValueValidator;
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
 * Tree item representing the Accesses category within the runnable entity item
 */
@Tree(parents = "com.calveria.ab.aat21.ui.mainBrowser.software.RunnableEntityRunnablesItem", priority = 100)
public class RunnableEntityAccessesCategory extends AbstractItem{
	/**
	 * Identifier under which this category is known to the tree framework; it matches the fully
	 * qualified class name shown in the parents attribute style of the annotation.
	 */
	public static final String ID = "com.calveria.ab.aat21.ui.mainBrowser.software.RunnableEntityAccessesCategory";

	/**
	 * Static, so shared by every instance; set after each mode switch point is created but not
	 * read anywhere in this class.
	 */
	static String lastShortname = null;
	/**
	 * Short name of the provided port chosen in the last mode switch point dialog, used to
	 * preselect a port with the same name next time; null until the first dialog completes.
	 */
	static String lastPortName = null;
	/**
	 * Short name of the mode group chosen in the last mode switch point dialog; only applied when
	 * a port was preselected as well.
	 */
	static String lastModeGroupName = null;

	public RunnableEntityAccessesCategory() {
		super();
	}

	/**
	 * Returns one flat list of all access kinds of the runnable, so the tree shows them as
	 * siblings in this fixed order: receive points, send points, read accesses, write accesses,
	 * server call points, wait points, mode switch points, then the two variable lists. An empty
	 * runnable yields an empty list.
	 */
	@Override
	public Collection<?> getChildren(Object runnableEntityObject) {
		RunnableEntity runnableEntity = (RunnableEntity)runnableEntityObject;
		List<Object> result = new ArrayList<Object>();
		result.addAll(runnableEntity.getDataReceivePoints());
		result.addAll(runnableEntity.getDataSendPoints());
		result.addAll(runnableEntity.getDataReadAccess());
		result.addAll(runnableEntity.getDataWriteAccess());
		result.addAll(runnableEntity.getServerCallPoints());
		result.addAll(runnableEntity.getWaitPoints());
		result.addAll(runnableEntity.getModeSwitchPoints());
		result.addAll(runnableEntity.getReadVariables());
		result.addAll(runnableEntity.getWrittenVariables());
		return result;
	}

	/**
	 * Every node of this category shows the same folder icon, whatever object is passed.
	 */
	@Override
	public String getImageName(Object object) {
		return "/icons/full/obj16/Folder.gif";
	}


	/**
	 * The second argument of each action matches the name of a public method below that takes the
	 * runnable entity, so renaming one of those methods breaks its menu entry.
	 */
	@Override
	public List<IAction> getActions(Object runnableEntityObject) {
		List<IAction> ret = new ArrayList<IAction>();
		ret.add(action("Data Accesses Creation Wizard", "creationWizardDataAccess"));
		ret.add(action("Server Call Points Creation Wizard", "creationWizardServerCallPoint"));
		ret.add(action("Create Mode Switch Point", "createModeSwitchPoint"));
		ret.add(action(AatUIMessages.createWaitPoint, "createWaitPoint"));
		return ret;
	}

	/**
	 * Delegates the whole data access wizard to the extended API, handing it this item's dialog
	 * helper.
	 */
	public void creationWizardDataAccess(RunnableEntity runnableEntity){
		RunnableEntity_ExtendedApi.dataAccessWizardCreation(runnableEntity, getDialogUtil());
	}

	/**
	 * Delegates the server call point wizard to the extended API in the same way as the data
	 * access wizard.
	 */
	public void creationWizardServerCallPoint(RunnableEntity runnableEntity){
		RunnableEntity_ExtendedApi.serverCallPointWizardCreation(runnableEntity, getDialogUtil());
	}

	/**
	 * Creates one asynchronous server call point with a single port and operation pair chosen in a
	 * dialog. The object is built before the dialog so the short name field can check the name
	 * against it, but it is only attached to the runnable at the end.
	 */
	public void createAsynchronousServerCallPoint(final RunnableEntity currentRunnableEntity) throws OperationCanceledException {
		TextField fShortName = UiUtil.createShortNameTextField(currentRunnableEntity);
		final AsynchronousServerCallPoint newAsynchronousServerCallPoint = ServercallFactory.eINSTANCE.createAsynchronousServerCallPoint();
		ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newAsynchronousServerCallPoint, currentRunnableEntity, fShortName, this);

		// Only required ports whose interface is client-server can carry server calls, so all
		// other ports are left out of the choice.
		List<RPortPrototype> ports = new ArrayList<RPortPrototype>();
		for(PortPrototype pp : currentRunnableEntity.getInternalBehavior().getComponent().getPorts()){
			if((pp instanceof RPortPrototype) && (((RPortPrototype)pp).getRequiredInterface() instanceof ClientServerInterface)){
				ports.add((RPortPrototype)pp);
			}
		}

		// Starts with no value, so the operation list below is empty until a port is picked.
		final ChoiceField<RPortPrototype> fRequiredports = UiUtil.createChoiceField("required ports", null, ports);

		// The operation range is recomputed whenever the port choice changes, because refreshFor
		// ties this field to fRequiredports.
		ChoiceField<OperationPrototype> fOperations = new AbstractDialogTreeItem.DynamicChoiceField<OperationPrototype>("operation") {
			@Override
			protected List<OperationPrototype> getDynamicValueRange() {
				List<OperationPrototype> ret = new ArrayList<OperationPrototype>();
				// With no port chosen the range is an empty list, so the operation field offers
				// nothing.
				RPortPrototype rp = fRequiredports.getValue();
				if(rp == null){
					return ret;
				}
				// operations already called through this port
				List<OperationPrototype> l = new ArrayList<OperationPrototype>();
				// Only asynchronous call points count here, so an operation already used by a
				// synchronous call point through the same port is still offered.
				for(ServerCallPoint scp : currentRunnableEntity.getServerCallPoints()){
					if(scp instanceof AsynchronousServerCallPoint){
						AsynchronousServerCallPoint ascp = (AsynchronousServerCallPoint)scp;
						for(ServerCallPointOperation scpo : ascp.getOperations()){
							if(scpo.getRPortPrototype() == rp){
								l.add(scpo.getOperationPrototype());
							}
						}
					}
				}
				// Offers the interface operations not yet collected; for example an interface with
				// operations A, B, C where B is already called asynchronously through this port
				// yields A and C.
				if(rp.getRequiredInterface() instanceof ClientServerInterface){
					ClientServerInterface csi = (ClientServerInterface)rp.getRequiredInterface();
					for(OperationPrototype op : csi.getOperations()){
						if(!l.contains(op)){
							ret.add(op);
						}
					}
					return ret;
				}else{
					return ret;
				}
			}
		}.refreshFor(fRequiredports);

		// The validator accepts an empty entry or a decimal number, with 0.0 as the lower bound
		// passed in; for example "2.5" later becomes a timeout of 2.5 seconds.
		TextField fTimeout = new TextField("time out (s)", null, (IValueValidator)DialogUtils.getDoubleValidator(0.0).allowsEmpty());
		fTimeout.setOptional(true);
		// Every model change below follows this call, so the runnable is untouched if the dialog
		// does not return normally.
		openDialog(CREATE_DLG, "Create Asynchronous Server Call Point", new IField[]{shortNameAndPackageFields, fRequiredports, fOperations, fTimeout});
		// The name is written and the identifiers computed before the call point is attached to
		// the runnable.
		IdentifiableUtil21.setShortName(newAsynchronousServerCallPoint, shortNameAndPackageFields.getValue());
		IdentifiableUtil21.computeIdentifiers(newAsynchronousServerCallPoint);
		// An empty timeout field leaves the call point's timeout unset rather than writing zero.
		if(fTimeout.getValue() != null){
			newAsynchronousServerCallPoint.setTimeout(fTimeout.getDoubleValue());
		}
		// The port and operation pair is wrapped in one operation reference, and exactly one is
		// added per call point created here.
		ServerCallPointOperation scpo = Autosar21Factory.eINSTANCE.createServerCallPointOperation();
		scpo.setOperationPrototype(fOperations.getValue());
		scpo.setRPortPrototype(fRequiredports.getValue());
		newAsynchronousServerCallPoint.getOperations().add(scpo);

		// Attaching the runnable last makes the fully filled call point appear under the runnable
		// in one step, after which it is revealed in the view.
		newAsynchronousServerCallPoint.setRunnableEntity(currentRunnableEntity);
		showObjectsInView(Collections.singleton(newAsynchronousServerCallPoint));
	}

	/**
	 * Creates one synchronous server call point; it follows the same steps as the asynchronous
	 * version, with the filtering done through filter by type.
	 */
	public void createSynchronousServerCallPoint(final RunnableEntity currentRunnableEntity) throws OperationCanceledException {
		final SynchronousServerCallPoint newSynchronousServerCallPoint = ServercallFactory.eINSTANCE.createSynchronousServerCallPoint();
		TextField fShortName = UiUtil.createShortNameTextField(currentRunnableEntity);
		ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newSynchronousServerCallPoint, currentRunnableEntity, fShortName, this);

		// Keeps the required ports whose interface is client-server; filter narrows the
		// component's ports to RPortPrototype first.
		List<RPortPrototype> list = new ArrayList<RPortPrototype>();
		for(RPortPrototype x : filter(currentRunnableEntity.getInternalBehavior().getComponent().getPorts(), RPortPrototype.class)){
			if(x.getRequiredInterface() instanceof ClientServerInterface){
				list.add(x);
			}
		}

		final ChoiceField<RPortPrototype> fRequiredports = UiUtil.createChoiceField("required ports", null, list);

		// Recomputed on each change of the port choice, like the asynchronous operation field.
		ChoiceField<OperationPrototype> fOperations = new AbstractDialogTreeItem.DynamicChoiceField<OperationPrototype>("operation") {
			@Override
			protected List<OperationPrototype> getDynamicValueRange() {
				RPortPrototype rp = fRequiredports.getValue();
				// Here an unset port gives null as the range, whereas the asynchronous variant
				// gives an empty list.
				if(rp == null){
					return null;
				}
				// operations already called through this port
				List<OperationPrototype> list = new ArrayList<OperationPrototype>();
				// Collects operations already called through the chosen port by synchronous call
				// points only, so they are not offered twice.
				for(SynchronousServerCallPoint x : RunnableEntityAccessesCategory.this.filter(currentRunnableEntity.getServerCallPoints(), SynchronousServerCallPoint.class)){
					for(ServerCallPointOperation y : RunnableEntityAccessesCategory.this.filter(x.getOperations(), ServerCallPointOperation.class)){
						if(y.getRPortPrototype() == rp){
							list.add(y.getOperationPrototype());
						}
					}
				}
				List<OperationPrototype> ret = new ArrayList<OperationPrototype>();
				if(rp.getRequiredInterface() instanceof ClientServerInterface){
					for(OperationPrototype y : ((ClientServerInterface)rp.getRequiredInterface()).getOperations()){
						if(!list.contains(y)){
							ret.add(y);
						}
					}
					return ret;
				}else{
					return ret;
				}
			}
		}.refreshFor(fRequiredports);

		// Same optional, decimal-only timeout as the asynchronous dialog; left unset when empty.
		TextField fTimeout = new TextField("time out (s)", null, (IValueValidator)DialogUtils.getDoubleValidator(0.0).allowsEmpty());
		fTimeout.setOptional(true);
		// Field order in this array is the order shown in the dialog: name, port, operation,
		// timeout.
		openDialog(CREATE_DLG, "Create Synchronous Server Call Point", new IField[]{shortNameAndPackageFields, fRequiredports, fOperations, fTimeout});
		IdentifiableUtil21.setShortName(newSynchronousServerCallPoint, shortNameAndPackageFields.getValue());
		IdentifiableUtil21.computeIdentifiers(newSynchronousServerCallPoint);
		if(fTimeout.getValue() != null){
			newSynchronousServerCallPoint.setTimeout(fTimeout.getDoubleValue());
		}
		ServerCallPointOperation scpo = Autosar21Factory.eINSTANCE.createServerCallPointOperation();
		scpo.setOperationPrototype(fOperations.getValue());
		scpo.setRPortPrototype(fRequiredports.getValue());
		newSynchronousServerCallPoint.getOperations().add(scpo);

		newSynchronousServerCallPoint.setRunnableEntity(currentRunnableEntity);
		showObjectsInView(Collections.singleton(newSynchronousServerCallPoint));
	}

	/**
	 * Creates a mode switch point that references one provided port and one mode declaration group
	 * of that port's interface, preselecting the previous choices by short name.
	 */
	public void createModeSwitchPoint(final RunnableEntity currentRunnableEntity) throws OperationCanceledException{
		ModeSwitchPoint newModeSwitchPoint = Autosar21Factory.eINSTANCE.createModeSwitchPoint();
		TextField fShortName = UiUtil.createShortNameTextField(currentRunnableEntity);
		ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newModeSwitchPoint, currentRunnableEntity, fShortName, this);

		// Offers only provided ports whose sender-receiver interface declares at least one mode
		// group, since a port without mode groups would leave the second field empty.
		final com.calveria.ab.common.ui.dialogs.fields.DynamicChoiceField<PPortPrototype> fpport = new AbstractDialogTreeItem.DynamicChoiceField<PPortPrototype>("provided port") {

			@Override
			public String getText(PPortPrototype p) {
				return RunnableEntityAccessesCategory.this.getDialogUtil().print(p);
			}

			@Override
			protected List<PPortPrototype> getDynamicValueRange() {
				List<PPortPrototype> pports = new ArrayList<PPortPrototype>();
				// The range is rebuilt from the component's current ports on each refresh rather
				// than captured once.
				for(PortPrototype port : currentRunnableEntity.getInternalBehavior().getComponent().getPorts()){
					if(port instanceof PPortPrototype){
						PPortPrototype pport = (PPortPrototype)port;
						if(pport.getProvidedInterface() instanceof SenderReceiverInterface){
							SenderReceiverInterface sri = (SenderReceiverInterface)pport.getProvidedInterface();
							if(!sri.getModeGroups().isEmpty()){
								pports.add(pport);
							}
						}
					}
				}
				return pports;
			}
		};
		// A port is mandatory; the code after the dialog dereferences the chosen port without a
		// null check and relies on this validator.
		fpport.setValidator((IValueValidator)new NotNullValidator("Field is mandatory", IMessageProvider.ERROR));
		// Preselection matches the remembered name against all ports of the component; the first
		// provided sender-receiver port with that short name wins and the loop stops there.
		if(lastPortName != null){
			loop:
			for(PortPrototype port : currentRunnableEntity.getInternalBehavior().getComponent().getPorts()){
				if(port.getShortName().equals(lastPortName) && port instanceof PPortPrototype
						&& ((PPortPrototype)port).getProvidedInterface() instanceof SenderReceiverInterface){
					fpport.setValue((PPortPrototype)port);
					break loop;
				}
			}
		}

		// Mode group choices depend on the chosen port and are refreshed when fpport changes.
		final com.calveria.ab.common.ui.dialogs.fields.DynamicChoiceField<ModeDeclarationGroupPrototype> fmodgrouppt = new AbstractDialogTreeItem.DynamicChoiceField<ModeDeclarationGroupPrototype>("mode declaration group prototype") {

			@Override
			public String getText(ModeDeclarationGroupPrototype p) {
				return RunnableEntityAccessesCategory.this.getDialogUtil().print(p);
			}

			@Override
			protected List<ModeDeclarationGroupPrototype> getDynamicValueRange() {
				// The cast holds because the port field only offers ports with a sender-receiver
				// interface; with no port chosen the list is empty.
				if(fpport.getValue() != null){
					SenderReceiverInterface sri = (SenderReceiverInterface)fpport.getValue().getProvidedInterface();
					return sri.getModeGroups();
				}else{
					return Collections.emptyList();
				}
			}
		}.refreshFor(fpport);

		// A remembered mode group is only restored when a port was restored too, and only if the
		// port's interface has a group with that exact short name.
		if(lastModeGroupName != null){
			if(fpport.getValue() != null){
				loop:
				for(ModeDeclarationGroupPrototype mgp : ((SenderReceiverInterface)fpport.getValue().getProvidedInterface()).getModeGroups()){
					if(mgp.getShortName().equals(lastModeGroupName)){
						fmodgrouppt.setValue(mgp);
						break loop;
					}
				}
			}
		}
		// Also mandatory, because its short name is read after the dialog without a null check.
		fmodgrouppt.setValidator((IValueValidator)new NotNullValidator("Field is mandatory", IMessageProvider.ERROR));

		// The dialog shows name, port and mode group in that order; the model is only changed
		// after it returns.
		openDialog(CREATE_DLG, "Create Mode Switch Point", new IField[]{shortNameAndPackageFields, fpport, fmodgrouppt
		});
		// The chosen name is also kept in the static lastShortname field.
		IdentifiableUtil21.setShortName(newModeSwitchPoint, shortNameAndPackageFields.getValue());
		lastShortname = shortNameAndPackageFields.getValue();
		IdentifiableUtil21.computeIdentifiers(newModeSwitchPoint);
		// The port and group pair is stored in a separate reference object set on the switch point
		// before its two targets are filled.
		ModeSwitchPointModeGroup newModeSwitchPointModeGroup = Autosar21Factory.eINSTANCE.createModeSwitchPointModeGroup();
		newModeSwitchPoint.setModeGroup(newModeSwitchPointModeGroup);
		newModeSwitchPointModeGroup.setPPortPrototype(fpport.getValue());
		// Remembering short names rather than objects lets the defaults also apply to another
		// runnable whose component has ports and groups of the same names.
		lastPortName = fpport.getValue().getShortName(); // for default
		newModeSwitchPointModeGroup.setModeDeclarationGroupPrototype(fmodgrouppt.getValue());
		lastModeGroupName = fmodgrouppt.getValue().getShortName(); // for default

		// Unlike the other create methods, the switch point is added through the runnable's list
		// instead of setting the runnable on the new object.
		currentRunnableEntity.getModeSwitchPoints().add(newModeSwitchPoint);
		showObjectsInView(Collections.singleton(newModeSwitchPoint));
	}

	/**
	 * Creates a wait point with an optional timeout and any number of the behavior's events as
	 * triggers.
	 */
	public void createWaitPoint(RunnableEntity runnableEntity) throws OperationCanceledException {
		WaitPoint newWaitPoint = RteeventsFactory.eINSTANCE.createWaitPoint();
		TextField fShortName = UiUtil.createShortNameTextField(runnableEntity);
		ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newWaitPoint, runnableEntity, fShortName, this);
		TextField fTimeout = new TextField("time out (s)", null, (IValueValidator)DialogUtils.getDoubleValidator(0.0).allowsEmpty());
		fTimeout.setOptional(true);
		// The event list comes from the internal behavior that owns the runnable, so events of
		// every runnable in that behavior are offered.
		ListField<RTEEvent> fEvents = new ListField<RTEEvent>("events", runnableEntity.getInternalBehavior().getEvents()) {
			@Override
			public String getText(RTEEvent e) {
				return UiUtil.getText(e);
			}
		};
		// Several events can be checked; none checked gives a wait point without triggers.
		fEvents.setMultiple(true);
		fEvents.setCheckable(true);
		// Nothing is written to the wait point until this dialog returns.
		openDialog(CREATE_DLG, "Create Wait Point", new IField[]{shortNameAndPackageFields, fTimeout, fEvents});
		newWaitPoint.setShortName(shortNameAndPackageFields.getValue());
		// As in the server call dialogs, an empty timeout leaves the timeout unset.
		if(fTimeout.getValue() != null){
			newWaitPoint.setTimeout(fTimeout.getDoubleValue());
		}

		// Only checked events become triggers, not merely selected ones.
		newWaitPoint.getTriggers().addAll(fEvents.getCheckedElements());
		newWaitPoint.setRunnableEntity(runnableEntity);
		showObjectsInView(Collections.singleton(newWaitPoint));
	}



	/**
	 * Wizard entry for non-queued data elements; delegates with queued set to false.
	 */
	public void creationWizardDataAccessReadUnqueuedExplicitReadAccessDataReceivePointforSenderReceiverRequiredPorts(RunnableEntity currentRunnableEntity) {
		creationWizardDataReceivePointForSenderReceiverRequiredPorts(currentRunnableEntity,false);
	}

	public void creationWizardDataAccessReceiveQueuedExplicitReadAccessDataReceivePointforSenderReceiverRequiredPorts(RunnableEntity currentRunnableEntity) {
		creationWizardDataReceivePointForSenderReceiverRequiredPorts(currentRunnableEntity,true);
	}

	/**
	 * Offers one data receive point per pair of required sender-receiver port and data element
	 * whose queued flag equals the argument, skipping pairs the runnable already receives. For
	 * example with queued false, a port P with elements speed (not queued) and log (queued) yields
	 * only "P - speed".
	 */
	public void creationWizardDataReceivePointForSenderReceiverRequiredPorts(final RunnableEntity currentRunnableEntity, boolean queued) {
		AtomicSoftwareComponentType atomic = currentRunnableEntity.getInternalBehavior().getComponent() ;
		List<CallPointCouple> candidates = new ArrayList<CallPointCouple>();
		for(PortPrototype port : atomic.getPorts()){
			if(port instanceof RPortPrototype){
				RPortPrototype rport = (RPortPrototype)port;
				if(rport.getRequiredInterface() instanceof SenderReceiverInterface){
					SenderReceiverInterface sri = (SenderReceiverInterface)rport.getRequiredInterface();
					for(DataElementPrototype dep : sri.getDataElements()){
						// isQueued maps an unset flag to false, so such elements appear only in
						// the non-queued wizard.
						if(isQueued(dep) == queued){
							// check if there is already a data receive point for this dep + port
							boolean keepOn = true;
							// Compares port and element by identity; a single existing receive
							// point on the same pair removes that candidate.
							loop:
								for(DataReceivePoint drp : currentRunnableEntity.getDataReceivePoints()){
									if(drp.getDataElement().getDataElementPrototype() == dep && drp.getDataElement().getRPortPrototype() == rport){
										keepOn = false;
										break loop;
									}
								}
							if(keepOn){
								candidates.add(new CallPointCouple(rport, dep));
							}
						}
					}
				}
			}
		}

		// Lists candidates by port and data element name, for example "P - speed"; any other
		// object gets no label.
		ILabelProvider labelProvider = new LabelProvider() {
			@Override
			public String getText(Object element) {
				if(element instanceof CallPointCouple){
					return ((CallPointCouple)element).printDep();
				}
				return null;
			}
		};
		// Get list of couples to be created
		List<CallPointCouple> selectedCandidates = getDialogUtil().inputfrommlistp(candidates, "Select the items to be created", labelProvider);

		// Create the items
		for(CallPointCouple cpc : selectedCandidates){
			// Builds the data element reference first so the name below can be taken from the
			// chosen data element.
			DataReceivePoint drp = Autosar21Factory.eINSTANCE.createDataReceivePoint();
			drp.setDataElement(Autosar21Factory.eINSTANCE.createDataReceivePointDataElement());
			drp.getDataElement().setRPortPrototype((RPortPrototype)cpc.getPort());
			drp.getDataElement().setDataElementPrototype(cpc.getDataElementPrototype());
			// Name is "drp_" plus the element name; a result longer than 29 characters is cut to
			// its first 28, so a 26-character element name (30 in total) becomes 28 characters,
			// while a 25-character one (29 in total) stays whole.
			String baseName = "drp_" + drp.getDataElement().getDataElementPrototype().getShortName();
			if(baseName.length() > 29){
				baseName = baseName.substring(0, 28);
			}
			List<DataReceivePoint> existingDrps = currentRunnableEntity.getDataReceivePoints();
			// The runnable's current receive points are passed so the helper can derive a name
			// that fits among them.
			drp.setShortName(IdentifiableUtil21.computeValidShortname(baseName, existingDrps));
			drp.setRunnableEntity(currentRunnableEntity);
		}
	}



	/**
	 * Wizard entry for non-queued send points; delegates with queued set to false.
	 */
	public void creationWizardDataAccessWriteUnqueuedExplicitWriteAccessDataSendPointforSenderReceiverProvidedPorts(RunnableEntity currentRunnableEntity) {
		creationWizardDataSendPointForSenderReceiverProvidedPorts(currentRunnableEntity,false);
	}

	public void creationWizardDataAccessSendQueuedExplicitWriteAccessDataSendPointforSenderReceiverProvidedPorts(RunnableEntity currentRunnableEntity) {
		creationWizardDataSendPointForSenderReceiverProvidedPorts(currentRunnableEntity,true);
	}

	/**
	 * Mirrors the receive point wizard for provided sender-receiver ports, producing data send
	 * points named "dsp_" plus the element name and skipping pairs the runnable already sends on.
	 */
	public void creationWizardDataSendPointForSenderReceiverProvidedPorts(final RunnableEntity currentRunnableEntity, boolean queued) {
		AtomicSoftwareComponentType atomic = currentRunnableEntity.getInternalBehavior().getComponent() ;
		List<CallPointCouple> candidates = new ArrayList<CallPointCouple>();
		for(PortPrototype port : atomic.getPorts()){
			if(port instanceof PPortPrototype){
				PPortPrototype pport = (PPortPrototype)port;
				if(pport.getProvidedInterface() instanceof SenderReceiverInterface){
					SenderReceiverInterface sri = (SenderReceiverInterface)pport.getProvidedInterface();
					for(DataElementPrototype dep : sri.getDataElements()){
						if(isQueued(dep) == queued){
							// check if there is already a data send point for this dep + port
							boolean keepOn = true;
							loop:
								for(DataSendPoint dsp : currentRunnableEntity.getDataSendPoints()){
									if(dsp.getDataElement().getDataElementPrototype() == dep && dsp.getDataElement().getPPortPrototype() == pport){
										keepOn = false;
										break loop;
									}
								}
							if(keepOn){
								candidates.add(new CallPointCouple(pport, dep));
							}
						}
					}
				}
			}
		}

		ILabelProvider labelProvider = new LabelProvider() {
			@Override
			public String getText(Object element) {
				if(element instanceof CallPointCouple){
					return ((CallPointCouple)element).printDep();
				}
				return null;
			}
		};
		// Get list of couples to be created
		List<CallPointCouple> selectedCandidates = getDialogUtil().inputfrommlistp(candidates, "Select the items to be created", labelProvider);

		// Create the items
		for(CallPointCouple cpc : selectedCandidates){
			DataSendPoint dsp = Autosar21Factory.eINSTANCE.createDataSendPoint();
			dsp.setDataElement(Autosar21Factory.eINSTANCE.createDataSendPointDataElement());
			dsp.getDataElement().setPPortPrototype((PPortPrototype)cpc.getPort());
			dsp.getDataElement().setDataElementPrototype(cpc.getDataElementPrototype());
			// Same length rule as for receive points: over 29 characters the name is cut to 28.
			String baseName = "dsp_" + dsp.getDataElement().getDataElementPrototype().getShortName();
			if(baseName.length() > 29){
				baseName = baseName.substring(0, 28);
			}
			List<DataSendPoint> existingDsps = currentRunnableEntity.getDataSendPoints();
			dsp.setShortName(IdentifiableUtil21.computeValidShortname(baseName, existingDsps));
			dsp.setRunnableEntity(currentRunnableEntity);
		}
	}



	/**
	 * Offers one implicit read access per pair of required sender-receiver port and data element
	 * not yet read by this runnable. Unlike the receive wizard, queued and non-queued elements are
	 * both offered.
	 */
	public void creationWizardDataAccessIReadImplicitReadAccessDataReadAccessforSenderReceiverRequiredPorts(RunnableEntity currentRunnableEntity) {
		AtomicSoftwareComponentType atomic = currentRunnableEntity.getInternalBehavior().getComponent() ;
		List<CallPointCouple> candidates = new ArrayList<CallPointCouple>();
		for(PortPrototype port : atomic.getPorts()){
			if(port instanceof RPortPrototype){
				RPortPrototype rport = (RPortPrototype)port;
				if(rport.getRequiredInterface() instanceof SenderReceiverInterface){
					SenderReceiverInterface sri = (SenderReceiverInterface)rport.getRequiredInterface();
					// Each element of the interface becomes a candidate unless a read access
					// already refers to this exact port and element.
					for(DataElementPrototype dep : sri.getDataElements()){
						// check if there is already a data read access for this dep + port
						boolean keepOn = true;
						loop:
							for(DataReadAccess drp : currentRunnableEntity.getDataReadAccess()){
								if(drp.getDataElement().getDataElementPrototype() == dep && drp.getDataElement().getRPortPrototype() == rport){
									keepOn = false;
									break loop;
								}
							}
						if(keepOn){
							candidates.add(new CallPointCouple(rport, dep));
						}
					}
				}
			}
		}

		ILabelProvider labelProvider = new LabelProvider() {
			@Override
			public String getText(Object element) {
				if(element instanceof CallPointCouple){
					return ((CallPointCouple)element).printDep();
				}
				return null;
			}
		};
		// Get list of couples to be created
		List<CallPointCouple> selectedCandidates = getDialogUtil().inputfrommlistp(candidates, "Select the items to be created", labelProvider);

		// Create the items
		for(CallPointCouple cpc : selectedCandidates){
			DataReadAccess drp = Autosar21Factory.eINSTANCE.createDataReadAccess();
			drp.setDataElement(Autosar21Factory.eINSTANCE.createDataReadAccessDataElement());
			drp.getDataElement().setRPortPrototype((RPortPrototype)cpc.getPort());
			drp.getDataElement().setDataElementPrototype(cpc.getDataElementPrototype());
			// Names start with "dra_" and follow the same 29 and 28 character cut as the other
			// wizards.
			String baseName = "dra_" + drp.getDataElement().getDataElementPrototype().getShortName();
			if(baseName.length() > 29){
				baseName = baseName.substring(0, 28);
			}

			List<DataReadAccess> existingDrps = currentRunnableEntity.getDataReadAccess();
			drp.setShortName(IdentifiableUtil21.computeValidShortname(baseName, existingDrps));
			drp.setRunnableEntity(currentRunnableEntity);
		}
	}


	/**
	 * Offers one implicit write access per pair of provided sender-receiver port and data element
	 * not yet written by this runnable, again regardless of the queued flag, naming each "dwa_"
	 * plus the element name.
	 */
	public void creationWizardDataAccessIWriteImplicitWriteAccessDataWriteAccessforSenderReceiverProvidedPorts(RunnableEntity currentRunnableEntity) {
		AtomicSoftwareComponentType atomic = currentRunnableEntity.getInternalBehavior().getComponent() ;
		List<CallPointCouple> candidates = new ArrayList<CallPointCouple>();
		for(PortPrototype port : atomic.getPorts()){
			if(port instanceof PPortPrototype){
				PPortPrototype pport = (PPortPrototype)port;
				if(pport.getProvidedInterface() instanceof SenderReceiverInterface){
					SenderReceiverInterface sri = (SenderReceiverInterface)pport.getProvidedInterface();
					for(DataElementPrototype dep : sri.getDataElements()){
						// check if there is already a data write access for this dep + port
						boolean keepOn = true;
						loop:
							for(DataWriteAccess dsp : currentRunnableEntity.getDataWriteAccess()){
								if(dsp.getDataElement().getDataElementPrototype() == dep && dsp.getDataElement().getPPortPrototype() == pport){
									keepOn = false;
									break loop;
								}
							}
						if(keepOn){
							candidates.add(new CallPointCouple(pport, dep));
						}
					}
				}
			}
		}

		ILabelProvider labelProvider = new LabelProvider() {
			@Override
			public String getText(Object element) {
				if(element instanceof CallPointCouple){
					return ((CallPointCouple)element).printDep();
				}
				return null;
			}
		};
		// Get list of couples to be created
		List<CallPointCouple> selectedCandidates = getDialogUtil().inputfrommlistp(candidates, "Select the items to be created", labelProvider);

		// Create the items
		for(CallPointCouple cpc : selectedCandidates){
			DataWriteAccess dsp = Autosar21Factory.eINSTANCE.createDataWriteAccess();
			dsp.setDataElement(Autosar21Factory.eINSTANCE.createDataWriteAccessDataElement());
			dsp.getDataElement().setPPortPrototype((PPortPrototype)cpc.getPort());
			dsp.getDataElement().setDataElementPrototype(cpc.getDataElementPrototype());
			// The cut keeps the first 28 characters whenever prefix plus element name exceeds 29.
			String baseName = "dwa_" + dsp.getDataElement().getDataElementPrototype().getShortName();
			if(baseName.length() > 29){
				baseName = baseName.substring(0, 28);
			}
			List<DataWriteAccess> existingDsps = currentRunnableEntity.getDataWriteAccess();
			dsp.setShortName(IdentifiableUtil21.computeValidShortname(baseName, existingDsps));
			dsp.setRunnableEntity(currentRunnableEntity);
		}
	}


	/**
	 * Wizard entry for asynchronous calls; delegates with async set to true.
	 */
	public void creationWizardAsynchronousServerCallPointsforClientServerRequiredPorts(RunnableEntity currentRunnableEntity) {
		creationWizardServerCallPointForClientServerRequiredPorts(currentRunnableEntity,true);
	}
	/**
	 * Offers one server call point per pair of required client-server port and operation, where
	 * the async flag selects both the kind of call point created and the kind of existing call
	 * point that counts as a duplicate.
	 */
	public void creationWizardServerCallPointForClientServerRequiredPorts(final RunnableEntity currentRunnableEntity, boolean async) {
		AtomicSoftwareComponentType atomic = currentRunnableEntity.getInternalBehavior().getComponent() ;
		List<CallPointCouple> candidates = new ArrayList<CallPointCouple>();
		for(PortPrototype port : atomic.getPorts()){
			if(port instanceof RPortPrototype){
				RPortPrototype rport = (RPortPrototype)port;
				if(rport.getRequiredInterface() instanceof ClientServerInterface){
					ClientServerInterface sri = (ClientServerInterface)rport.getRequiredInterface();
					for(OperationPrototype op : sri.getOperations()){
						// check if there is already a server call point for this operation + port
						boolean keepOn = true;
						loop:
							for(ServerCallPoint scp : currentRunnableEntity.getServerCallPoints()){
								// Only call points of the requested kind are checked, so an
								// operation called synchronously through a port can still get an
								// asynchronous call point and the reverse.
								if(async? scp instanceof AsynchronousServerCallPoint : scp instanceof SynchronousServerCallPoint){
									for(ServerCallPointOperation scpo : scp.getOperations()){
										if(scpo.getOperationPrototype() == op && scpo.getRPortPrototype() == rport){
											keepOn = false;
											break loop;
										}
									}
								}
							}
						if(keepOn){
							candidates.add(new CallPointCouple(rport, op));
						}
					}
				}
			}
		}

		ILabelProvider labelProvider = new LabelProvider() {
			@Override
			public String getText(Object element) {
				if(element instanceof CallPointCouple){
					return ((CallPointCouple)element).printOp();
				}
				return null;
			}
		};
		// Get list of couples to be created
		List<CallPointCouple> selectedCandidates = getDialogUtil().inputfrommlistp(candidates, "Select the items to be created", labelProvider);

		// Create the items
		for(CallPointCouple cpc : selectedCandidates){
			// Each created call point carries exactly one operation reference with the selected
			// port and operation.
			ServerCallPoint serverCallPoint = (async? Autosar21Factory.eINSTANCE.createAsynchronousServerCallPoint() : Autosar21Factory.eINSTANCE.createSynchronousServerCallPoint());
			ServerCallPointOperation scpo = Autosar21Factory.eINSTANCE.createServerCallPointOperation();
			serverCallPoint.getOperations().add(scpo);
			scpo.setRPortPrototype((RPortPrototype)cpc.getPort());
			scpo.setOperationPrototype(cpc.getOperationPrototype());
			// Prefix is "ascp_" for asynchronous and "scp_" for synchronous, followed by the
			// operation name; for example operation "init" gives "scp_init", and over 29
			// characters the name is cut to 28.
			String baseName = new StringBuilder(async? "ascp_"  : "scp_").append(scpo.getOperationPrototype().getShortName()).toString();
			if(baseName.length() > 29){
				baseName = baseName.substring(0, 28);
			}
			List<ServerCallPoint> existingDrps = currentRunnableEntity.getServerCallPoints();
			serverCallPoint.setShortName(IdentifiableUtil21.computeValidShortname(baseName, existingDrps));
			serverCallPoint.setRunnableEntity(currentRunnableEntity);
		}
	}


	public void creationWizardSynchronousServerCallPointsforClientServerRequiredPorts(RunnableEntity currentRunnableEntity) {
		creationWizardServerCallPointForClientServerRequiredPorts(currentRunnableEntity,false);
	}

	/**
	 * Pairs a port with either a data element or an operation; the constructor used decides which
	 * of the two is set, leaving the other null.
	 */
	protected class CallPointCouple{

		/**
		 * The port is read back by the wizards and cast to RPortPrototype or PPortPrototype
		 * according to the wizard that built the couple.
		 */
		private PortPrototype port = null;
		private DataElementPrototype dataElementProto = null;
		private OperationPrototype operationProto = null;

		/**
		 * Used by the data wizards; only printDep is valid on such a couple, since printOp would
		 * dereference the null operation.
		 */
		public CallPointCouple(PortPrototype port, DataElementPrototype dep) {
			this.port = port;
			this.dataElementProto = dep;
		}
		public CallPointCouple(PortPrototype port, OperationPrototype op) {
			this.port = port;
			this.operationProto = op;
		}

		public PortPrototype getPort() {
			return port;
		}
		public DataElementPrototype getDataElementPrototype(){
			return dataElementProto;
		}
		public OperationPrototype getOperationPrototype(){
			return operationProto;
		}
		/**
		 * Gives "port - element", for example "P - speed"; requires the data element constructor
		 * to have been used.
		 */
		public String printDep(){
			return port.getShortName() + " - " + dataElementProto.getShortName();
		}
		public String printOp(){
			return port.getShortName() + " - " + operationProto.getShortName();
		}
	}

	/**
	 * Treats an unset queued flag as not queued, so the data wizards never unbox a null Boolean.
	 */
	protected boolean isQueued(DataElementPrototype dep){
		if(dep.getIsQueued() == null)
			return false;
		else
			return dep.getIsQueued();

	}

	/**
	 * The category's label is fixed, whatever element is passed.
	 */
	@Override
	public String getText(Object element) {
		return "Accesses";
	}


}
