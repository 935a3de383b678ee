/*
 * Builds the dialog-driven editing actions for a runnable entity: its exclusive-area links, its
 * data accesses and server call points, the RTE events that start it, and creating or editing
 * runnable entities themselves. Candidate methods walk the owning component's ports and their
 * interface elements, skip every port/element pair the runnable already references, and wrap the
 * rest in CallPointCouple. The create methods turn the selected couples into model objects with
 * generated short names and attach them to the runnable. The two wizards wire radio-button rows to
 * a PropertyChangeListener that recomputes the descriptive label and the candidate list on every
 * change. Each event creator fills a modal dialog, then builds and attaches the event. The static
 * last* fields carry port, mode group and short-name choices from one call to the next.
 */
package com.calveria.ab.aat21.ui.extendedapi.swcomponent;

import autosar21.swcomponent.components.AtomicSoftwareComponentType;
import autosar21.swcomponent.components.PPortPrototype;
import autosar21.swcomponent.components.PortPrototype;
import autosar21.swcomponent.components.RPortPrototype;
import autosar21.swcomponent.internalbehavior.InternalBehavior;
import autosar21.swcomponent.internalbehavior.RunnableEntity;
import autosar21.swcomponent.internalbehavior.dataelements.DataReadAccess;
import autosar21.swcomponent.internalbehavior.dataelements.DataReceivePoint;
import autosar21.swcomponent.internalbehavior.dataelements.DataSendPoint;
import autosar21.swcomponent.internalbehavior.dataelements.DataWriteAccess;
import autosar21.swcomponent.internalbehavior.exclusivearea.ExclusiveArea;
import autosar21.swcomponent.internalbehavior.exclusivearea.ExclusiveareaFactory;
import autosar21.swcomponent.internalbehavior.exclusivearea.RunnableEntityCanEnterExclusiveArea;
import autosar21.swcomponent.internalbehavior.exclusivearea.RunnableEntityRunsInExclusiveArea;
import autosar21.swcomponent.internalbehavior.modedeclarationgroup.ModeSwitchPoint;
import autosar21.swcomponent.internalbehavior.rteevents.AsynchronousServerCallReturnsEvent;
import autosar21.swcomponent.internalbehavior.rteevents.DataReceiveErrorEvent;
import autosar21.swcomponent.internalbehavior.rteevents.DataReceivedEvent;
import autosar21.swcomponent.internalbehavior.rteevents.DataSendCompletedEvent;
import autosar21.swcomponent.internalbehavior.rteevents.ModeSwitchEvent;
import autosar21.swcomponent.internalbehavior.rteevents.ModeSwitchedAckEvent;
import autosar21.swcomponent.internalbehavior.rteevents.OperationInvokedEvent;
import autosar21.swcomponent.internalbehavior.rteevents.RteeventsFactory;
import autosar21.swcomponent.internalbehavior.rteevents.TimingEvent;
import autosar21.swcomponent.internalbehavior.rteevents.instanceref.DataReceiveErrorEventData;
import autosar21.swcomponent.internalbehavior.rteevents.instanceref.DataReceivedEventData;
import autosar21.swcomponent.internalbehavior.rteevents.instanceref.InstancerefFactory;
import autosar21.swcomponent.internalbehavior.rteevents.instanceref.ModeSwitchEventMode;
import autosar21.swcomponent.internalbehavior.rteevents.instanceref.OperationInvokedEventOperation;
import autosar21.swcomponent.internalbehavior.servercall.AsynchronousServerCallPoint;
import autosar21.swcomponent.internalbehavior.servercall.ServerCallPoint;
import autosar21.swcomponent.internalbehavior.servercall.instanceref.ServerCallPointOperation;
import autosar21.swcomponent.modedeclaration.ModeActivationKind;
import autosar21.swcomponent.modedeclaration.ModeDeclaration;
import autosar21.swcomponent.portinterface.ClientServerInterface;
import autosar21.swcomponent.portinterface.DataElementPrototype;
import autosar21.swcomponent.portinterface.ModeDeclarationGroupPrototype;
import autosar21.swcomponent.portinterface.OperationPrototype;
import autosar21.swcomponent.portinterface.SenderReceiverInterface;
import autosar21.util.Autosar21Factory;

import com.calveria.ab.aat21.ui.controller.genericstructure.IdentifiableController;
import com.calveria.ab.aat21.ui.controller.ABCompoundController;
import com.calveria.ab.aat21.ui.controller.swcomponent.RunnableEntityController;
import com.calveria.ab.aat21.ui.extendedapi.genericstructure.Identifiable_ExtendedApi;
import com.calveria.ab.common.ui.dialogs.ABControllerDialog;
import com.calveria.ab.common.ui.dialogs.DialogToolkit;
import com.calveria.ab.common.ui.dialogs.MultipleCreationDialog;
import com.calveria.ab.common.ui.dialogs.fields.DynamicChoiceField;
import com.calveria.ab.common.ui.dialogs.fields.DynamicListField;
import com.calveria.ab.common.ui.dialogs.fields.ListFieldStandardActions;
import com.calveria.ab.common.ui.messages.AatUIMessages;
import com.calveria.ab.common.ui.treeitems.AbstractDialogTreeItem;
import com.calveria.ab.common21.print.PrintService;
import com.calveria.ab.common21.ui.treeitems.DialogUtils;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.HLine;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.ListField;
import com.calveria.eclipse.dialogs.RadioButtonRowField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.validators.IValueValidator;
import com.calveria.eclipse.dialogs.validators.NotNullValidator;
import com.calveria.swt.actions.Action;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.dialogs.IMessageProvider;

/**
 * Holds only static members; the shown code never creates an instance of it and calls everything
 * through the class.
 */
public class 
RunnableEntity_ExtendedApi
{

	
/**
 * First choice in the data-access wizard; the listener and the create action use it to pick
 * between point-based (Receive/Read/Send/Write) and access-based (IRead/IWrite) creation. toString
 * supplies the text shown next to each radio button.
 */
private	enum ExplicitImplicitEnum {
		explicit,implicit;
		/**
		 * The default branch can't be reached for the two constants, but the method still needs a
		 * return after the switch.
		 */
		public String toString() { switch (this) {
		case explicit : return "explicit (data is fetched through its address)";
		case implicit : return "implicit (a local copy of the data will be done)";
		default: return "?";
		} }	}
	
/**
 * Third choice in the data-access wizard; it only matters for explicit access, where it filters
 * data elements by isQueued and picks the Receive/Send versus Read/Write label.
 */
private	enum QueuedUnqueuedEnum	{
		queued,unqueued;
		public String toString() { switch (this) {
		case queued : return "queued";
		case unqueued : return "unqueued";
		default: return "?";
		} }			}
	
/**
 * Second wizard choice, selecting required (read) versus provided (write) sender-receiver ports.
 */
private enum ReadWriteEnum {
		read,
		write;
		public String toString() { switch (this) {
		case read : return "read";
		case write : return "write";
		default: return "?";
		} }			}
	
/**
 * Server-call-point wizard choice; it decides whether createServerCallPoints builds asynchronous
 * or synchronous call points and which tag the candidate labels show.
 */
private	enum SyncEnum {
	asynchronous,
	synchronous;
	public String toString() { switch (this) {
	case asynchronous : return "asynchronous";
	case synchronous : return "synchronous";
	default: return "?";
	} }			}

// used as default values for next creations

static boolean symbolAsShortname = true;
/**
 * Written after a mode switch event or mode switch ack event is created, and passed as the initial
 * short name when the ack-event dialog builds its short-name field.
 */
static String lastShortname = null;
/**
 * Short name of the port chosen in the last mode switch event; on the next call it preselects the
 * sender-receiver required port with that name. Stays null, and so preselects nothing, until the
 * first such event is created.
 */
static String lastPortName = null;
/**
 * Short name of the last chosen mode declaration group. It is matched only among the groups of the
 * port that was preselected from lastPortName, so it has no effect when no port was preselected.
 */
static String lastModeGroupName = null;

/**
 * Pairs a port with exactly one interface element: the first constructor fills the data element,
 * the second the operation, and the other field stays null. The wizards list these couples as
 * candidates and hand the selected ones to the create methods, which read whichever field applies.
 */
public static class
CallPointCouple
{
	private PortPrototype	port = null;
	private DataElementPrototype dataElementProto = null;
	private OperationPrototype operationProto = null;
	
	public CallPointCouple(
			PortPrototype port,
			DataElementPrototype dep) {
		super();
		this.port = port;
		this.dataElementProto = dep;
	}

	public CallPointCouple(
			PortPrototype port,
			OperationPrototype op) {
		super();
		this.port = port;
		this.operationProto = op;
	}

	public PortPrototype getPort() {
		return port;
	}

	public DataElementPrototype getDataElementPrototype() {
		return dataElementProto;
	}

	public OperationPrototype getOperationPrototype() {
		return operationProto;
	}

	/**
	 * Picks the rendering by which field is set, so a couple built with an operation always goes
	 * to printOp.
	 */
	public String print() {
		if(dataElementProto != null)
			return printDep();
		else
			return printOp();
	}

	public String printDep() {
		return		port.getShortName() 
				+ 	" - " 
				+ 	dataElementProto.getShortName();
	}

	public String printOp() {
		return		port.getShortName() 
				+ 	" - " 
				+ 	operationProto.getShortName();
	}

	/**
	 * Forms the RTE API name the data access would produce, followed by the port and element
	 * names. Example: explicit, read, queued, port "RpSpeed", element "Value" gives
	 * "Rte_Receive_RpSpeed_Value (port: RpSpeed data: Value)". Requires a couple built with a data
	 * element, because the data element's short name is read unconditionally.
	 */
	public String print(
			ExplicitImplicitEnum explicitImplicit,
			ReadWriteEnum readWrite,
			QueuedUnqueuedEnum queuedUnqueued) {
		String	rtePrefix;
		// Explicit access has four prefixes: queued read gives Receive, unqueued read gives Read,
		// queued write gives Send and unqueued write gives Write.
		if(explicitImplicit==ExplicitImplicitEnum.explicit) {
			if(readWrite==ReadWriteEnum.read)
				if(queuedUnqueued==QueuedUnqueuedEnum.queued)
					rtePrefix	=	"Rte_Receive_";
				else
					rtePrefix	=	"Rte_Read_";
			else
				if(queuedUnqueued==QueuedUnqueuedEnum.queued)
					rtePrefix	=	"Rte_Send_";
				else
					rtePrefix	=	"Rte_Write_";
		} else {
			// Implicit access ignores the queued choice, so only the read/write choice picks IRead
			// or IWrite.
			if(readWrite==ReadWriteEnum.read)
				rtePrefix = "Rte_IRead_";
			else
				rtePrefix = "Rte_IWrite_";
		}
		return 	rtePrefix 
				+port.getShortName()
				+"_"
				+dataElementProto.getShortName()
				+" (port: "
				+port.getShortName()
				+" data: "
				+dataElementProto.getShortName()
				+")";
	}

	/**
	 * Both kinds use the Rte_Call_ prefix and differ only in the "async"/"sync" tag. Example: port
	 * "RpNvm", operation "WriteBlock", asynchronous gives "Rte_Call_RpNvm_WriteBlock (async -
	 * port: RpNvm op: WriteBlock)". Requires a couple built with an operation.
	 */
	public String print(
			SyncEnum sync
		) {
		if(sync==SyncEnum.asynchronous)
			return 	"Rte_Call_"
					+port.getShortName()
					+"_"
					+operationProto.getShortName()
					+" (async - port: "
					+port.getShortName()
					+" op: "
					+operationProto.getShortName()
					+")";
		else
			return 	"Rte_Call_"
					+port.getShortName()
					+"_"
					+operationProto.getShortName()
					+" (sync - port: "
					+port.getShortName()
					+" op: "
					+operationProto.getShortName()
					+")";
	}
}

/**
 * Descriptive labels for the read-only "chosen" fields of the two wizards; the wizards' listeners
 * pick exactly one per combination of radio selections. They are public, static and not final, so
 * any code can change the text shown.
 */
public static String Data_Access_Receive = "Data Access 'Receive' - Queued Explicit Read Access [DataReceivePoint] for Sender-Receiver Required Ports";
public static String Data_Access_Read = "Data Access 'Read' - Unqueued Explicit Read Access [DataReceivePoint] for Sender-Receiver Required Ports";
public static String Data_Access_Send = "Data Access 'Send' - Queued Explicit Write Access [DataSendPoint] for Sender-Receiver Provided Ports";
public static String Data_Access_Write = "Data Access 'Write' - Unqueued Explicit Write Access [DataSendPoint] for Sender-Receiver Provided Ports";
public static String Data_Access_IRead = "Data Access 'IRead' - Implicit Read Access [DataReadAccess] for Sender-Receiver Required Ports";
public static String Data_Access_IWrite = "Data Access 'IWrite' - Implicit Write Access [DataWriteAccess] for Sender-Receiver Provided Ports";
public static String Asynchronous_Server_Call_Point = "Asynchronous Server Call Point for Client-Server Required Ports";
public static String Synchronous_Server_Call_Point = "Synchronous Server Call Point for Client-Server Required Ports";


/**
 * Lets the user check exclusive areas of the runnable's internal behavior that it cannot enter
 * yet, and create new areas on the fly. After the dialog, every checked area is added to the
 * behavior's area list and gets one new can-enter link on the runnable. Returns only the links
 * made in this call, and an empty list when nothing was checked. An exception from openDialog is
 * not caught here, so in that case nothing is added.
 */
public static List<RunnableEntityCanEnterExclusiveArea> addExclusiveAreaRunnableCanEnter(
		final RunnableEntity runnableEntityObject,
		DialogToolkit dialogUtil
	)
{
	DynamicListField<ExclusiveArea> fExclusiveArea = new DynamicListField<ExclusiveArea>("Exclusive Area") {
		public String getText(ExclusiveArea element) { return element.getShortName(); }
		protected List<ExclusiveArea> getDynamicValue() {
			// Copies the behavior's list so the removals below only shape what the field offers
			// and leave the model list untouched.
			List<ExclusiveArea> list = new ArrayList<ExclusiveArea>(runnableEntityObject.getInternalBehavior().getExclusiveAreas());
			// Hides areas the runnable already links to, so the same area can't be linked twice
			// through this dialog.
			for (RunnableEntityCanEnterExclusiveArea run : runnableEntityObject.getUsesExclusiveAreas())
			{
				list.remove(run.getExclusiveArea());
			}
			return list;
		}
	};
	
	fExclusiveArea.setCheckable(true);
	new ListFieldStandardActions<ExclusiveArea>(fExclusiveArea)
	{
		// Backs the New button by opening a nested short-name dialog. The created area is not in
		// the model yet; it is added to the behavior only if it is checked when the outer dialog
		// is confirmed. A cancelled nested dialog returns null.
		public ExclusiveArea newElement()
		{
			try {
				TextField fShortName = UiUtil.createShortNameTextField(runnableEntityObject.getInternalBehavior());
				dialogUtil.openDialog(DialogToolkit.CREATE_DLG, "Create Exclusive Area", new IField[] {fShortName});
				ExclusiveArea newExclArea = ExclusiveareaFactory.eINSTANCE.createExclusiveArea();
				newExclArea.setShortName(fShortName.getValue());
				IdentifiableUtil21.computeIdentifiers(newExclArea);
				return newExclArea;
			} catch (OperationCanceledException e) {
				return null;
			}
		}
	}.addNewButton().addSelectAllButton().addDeselectAllButton();
	
	dialogUtil.openDialog(DialogToolkit.CREATE_DLG, AatUIMessages.createRunnableCanEnterExclusiveArea, new IField[] {fExclusiveArea});
	
	// Puts the checked areas, including any made with New, into the behavior's list so that the
	// links created below refer to areas contained in the model.
	runnableEntityObject.getInternalBehavior().getExclusiveAreas().addAll(fExclusiveArea.getCheckedElements());
	List<RunnableEntityCanEnterExclusiveArea> newList = new ArrayList<RunnableEntityCanEnterExclusiveArea>();
	// One link per checked area, appended to the runnable's can-enter list and also collected for
	// the caller.
	for(ExclusiveArea exclArea : fExclusiveArea.getCheckedElements())
	{
		RunnableEntityCanEnterExclusiveArea temp = ExclusiveareaFactory.eINSTANCE.createRunnableEntityCanEnterExclusiveArea();							
		temp.setExclusiveArea(exclArea);
		runnableEntityObject.getUsesExclusiveAreas().add(temp);
		newList.add(temp);
	}
	return newList;
}


/**
 * Works like addExclusiveAreaRunnableCanEnter, except that it filters against and appends to the
 * runnable's runs-inside list and creates RunnableEntityRunsInExclusiveArea links.
 */
public static List<RunnableEntityRunsInExclusiveArea> createRunnableRunsInsideExclusiveArea(
		final RunnableEntity runnableEntityObject,
		DialogToolkit dialogUtil
	)
{
	DynamicListField<ExclusiveArea> fExclusiveArea = new DynamicListField<ExclusiveArea>("Exclusive Area") {
		public String getText(ExclusiveArea element) { return element.getShortName(); }
		protected List<ExclusiveArea> getDynamicValue() {
			List<ExclusiveArea> list = new ArrayList<ExclusiveArea>(runnableEntityObject.getInternalBehavior().getExclusiveAreas());
			for (RunnableEntityRunsInExclusiveArea run : runnableEntityObject.getInsideExclusiveAreas())
			{
				list.remove(run.getExclusiveArea());
			}
			return list;
		}
	};
	
	fExclusiveArea.setCheckable(true);
	new ListFieldStandardActions<ExclusiveArea>(fExclusiveArea)
	{
		public ExclusiveArea newElement()
		{
			try {
				TextField fShortName = UiUtil.createShortNameTextField(runnableEntityObject.getInternalBehavior());
				dialogUtil.openDialog(DialogToolkit.CREATE_DLG, "Create Exclusive Area", new IField[] {fShortName});
				ExclusiveArea newExclArea = ExclusiveareaFactory.eINSTANCE.createExclusiveArea();
				newExclArea.setShortName(fShortName.getValue());
				IdentifiableUtil21.computeIdentifiers(newExclArea);
				return newExclArea;
			} catch (OperationCanceledException e) {
				return null;
			}
		}
	}.addNewButton().addSelectAllButton().addDeselectAllButton();
	
	dialogUtil.openDialog(DialogToolkit.CREATE_DLG, AatUIMessages.createRunnableRunsInsideExclusiveArea, new IField[] {fExclusiveArea});
	
	// As in the can-enter case, the checked areas, including newly created ones, become part of
	// the behavior before being linked.
	runnableEntityObject.getInternalBehavior().getExclusiveAreas().addAll(fExclusiveArea.getCheckedElements());
	List<RunnableEntityRunsInExclusiveArea> newList = new ArrayList<RunnableEntityRunsInExclusiveArea>();
	for(ExclusiveArea exclArea : fExclusiveArea.getCheckedElements())
	{
		RunnableEntityRunsInExclusiveArea temp = ExclusiveareaFactory.eINSTANCE.createRunnableEntityRunsInExclusiveArea();							
		temp.setExclusiveArea(exclArea);
		runnableEntityObject.getInsideExclusiveAreas().add(temp);
		newList.add(temp);
	}
	return newList;
}


/**
 * Wizard for adding data accesses to a runnable. Three radio rows choose the kind, a read-only
 * field names it, and a multi-select list offers the port/element pairs not yet used for that
 * kind. The "Create selected candidates" action builds the selected items and refreshes the list,
 * so the dialog can create several batches before it is closed.
 */
public static void 
dataAccessWizardCreation(
		final RunnableEntity currentRunnable, 
		DialogToolkit 		dialogUtil
	) 
{
	
	final RadioButtonRowField<ExplicitImplicitEnum> fExplicitImplicit = 
		new RadioButtonRowField<ExplicitImplicitEnum>(
						"data access kind", 
						Arrays.asList(ExplicitImplicitEnum.values())
						);
	
	final RadioButtonRowField<ReadWriteEnum> fReadWrite = new RadioButtonRowField<ReadWriteEnum>(
			"",
			Arrays.asList(ReadWriteEnum.values())
			);
	
	final RadioButtonRowField<QueuedUnqueuedEnum> fQueuedUnqueued = new RadioButtonRowField<QueuedUnqueuedEnum>(
			"",
			Arrays.asList(QueuedUnqueuedEnum.values())
			);
					
	// Starts on the Receive label, matching the explicit/read/queued candidate list computed
	// below. These are the first constants of the three enums.
	final TextField fDataAccessKind = new TextField(
			"chosen Data Access", 
			Data_Access_Receive
			);
	
	fDataAccessKind.setReadOnly(true);
	
	// Initial candidates are the queued data elements of sender-receiver required ports not yet
	// received by this runnable.
	final ListField<CallPointCouple> fcandidates = new ListField<CallPointCouple>(
			"select candidates to create",
			getCandidates(
					currentRunnable,
					ExplicitImplicitEnum.explicit,
					ReadWriteEnum.read,
					QueuedUnqueuedEnum.queued 
					)
		){
			// Renders each couple with the current radio selections, so the RTE names in the list
			// follow every change of kind.
			public String getText(CallPointCouple element) {
				return element.print(
						fExplicitImplicit.getSelection(),
						fReadWrite.getSelection(),
						fQueuedUnqueued.getSelection()
						);
			}
		};
	fcandidates.setMultiple(true);
	fcandidates.setNumLines(10);
	
	Action createCandidates = new 
			Action.Stub("Create selected candidates")
			{
				// Routes the selected couples to the creator for the current kind. The queued
				// choice is not passed on because it only filtered which couples were offered.
				public void run() 
				{
					if(fExplicitImplicit.getSelection()==ExplicitImplicitEnum.explicit) 
					{
						if(fReadWrite.getSelection()==ReadWriteEnum.read) 
						{
							RunnableEntity_ExtendedApi.createDataReceivePoints(
									currentRunnable, 
									fcandidates.getSelections()
								);
						} else {
							RunnableEntity_ExtendedApi.createDataSendPoints(
									currentRunnable, 
									fcandidates.getSelections()
								);
						} 
					} else {
						// Mirrors the listener, which also keeps the queued row disabled while
						// implicit access is chosen.
						fQueuedUnqueued.setEnabled(false);
						if(fReadWrite.getSelection()==ReadWriteEnum.read) 
						{
							RunnableEntity_ExtendedApi.createDataReadAccesses(
									currentRunnable, 
									fcandidates.getSelections()
								);
						} else {
							RunnableEntity_ExtendedApi.createDataWriteAccesses(
									currentRunnable, 
									fcandidates.getSelections()
								);
						} 
					}
					// Recomputes the candidates after creation; the candidate methods skip pairs
					// that already exist, so the items just created drop out of the list.
					fcandidates.setValue(
							RunnableEntity_ExtendedApi.getCandidates(
									currentRunnable,
									fExplicitImplicit.getSelection(),
									fReadWrite.getSelection(),
									fQueuedUnqueued.getSelection()
									)
						);
				}
				public String getToolTip() {
					return "Create the Data Accesses represented by the selected candidates";
				}
				// Keeps the action disabled until at least one candidate is selected.
				public int getVisibility() {
					if(fcandidates.getSelections().size()>0)
						return Action.VISIBLE;
					else
						return Action.DISABLED;
				}
			};
	fcandidates.addAction(createCandidates);
	fcandidates.setActionExecuter(DialogToolkit.createActionExecuter(currentRunnable));
	
	// Runs on any change of the three radio rows: it enables the queued row only for explicit
	// access, sets the matching label, and rebuilds the candidate list for the new combination.
	// For example, switching to implicit+write shows the IWrite label and the IWrite candidates.
	PropertyChangeListener controller = new PropertyChangeListener() {
		public void propertyChange(PropertyChangeEvent evt) { 
			
			if(fExplicitImplicit.getSelection()==ExplicitImplicitEnum.explicit) 
			{
				fQueuedUnqueued.setEnabled(true);
				if(fReadWrite.getSelection()==ReadWriteEnum.read) 
				{
					if(fQueuedUnqueued.getSelection()==QueuedUnqueuedEnum.queued) {
						fDataAccessKind.setValue(Data_Access_Receive);
					} else {
						fDataAccessKind.setValue(Data_Access_Read);
					}
				} else {
					if(fQueuedUnqueued.getSelection()==QueuedUnqueuedEnum.queued) {
						fDataAccessKind.setValue(Data_Access_Send);
					} else {
						fDataAccessKind.setValue(Data_Access_Write);
					}
				}
			} else {
				fQueuedUnqueued.setEnabled(false);
				if(fReadWrite.getSelection()==ReadWriteEnum.read) 
				{
					fDataAccessKind.setValue(Data_Access_IRead);
				} else {
					fDataAccessKind.setValue(Data_Access_IWrite);
				}
			}
			fcandidates.setValue(
					getCandidates(
							currentRunnable,
							fExplicitImplicit.getSelection(),
							fReadWrite.getSelection(),
							fQueuedUnqueued.getSelection()
							)
					);
		}
	};
	
	// One shared listener on all three rows, so any change leads to the same full recomputation.
	fExplicitImplicit.addPropertyChangeListener(controller);
	fReadWrite.addPropertyChangeListener(controller);
	fQueuedUnqueued.addPropertyChangeListener(controller);

	HLine fHLine = new HLine();
	dialogUtil.openDialog(
			6, 
			"Create Data Accesses",
			new IField []{
					fExplicitImplicit, 
					fReadWrite,
					fQueuedUnqueued,
					fHLine,
					fDataAccessKind,
					fcandidates
					}
			);
}


/**
 * Wizard for adding server call points. One radio row chooses synchronous or asynchronous, a
 * read-only field names the choice, and a multi-select list offers the client-server operations
 * the runnable does not call yet. Its action creates the selected ones and refreshes the list, as
 * in the data-access wizard.
 */
public static void 
serverCallPointWizardCreation(
		final RunnableEntity 	currentRunnable, 
		DialogToolkit 	dialogUtil
	) 
{
	
	final RadioButtonRowField<SyncEnum> fSync = new RadioButtonRowField<SyncEnum>(
					"server call point kind", 
					Arrays.asList(SyncEnum.values())
					);
	
	// Starts on synchronous, which matches the label passed to fServerCallPointKind.
	fSync.setSelection(SyncEnum.synchronous);
		
	final TextField fServerCallPointKind = new TextField(
			"chosen Server Call Point", 
			Synchronous_Server_Call_Point
			);
	
	fServerCallPointKind.setReadOnly(true);
	
	final ListField<CallPointCouple> fcandidates = new ListField<CallPointCouple>(
			"select candidates to create",
			candidatesServerCallPoint(
					currentRunnable,
					true 
					)
		){
			// Labels follow the current sync choice, so each entry shows the async or sync tag the
			// call point would get.
			public String getText(CallPointCouple element) {
				return element.print(
						fSync.getSelection()
						);
			}
		};
	fcandidates.setMultiple(true);
	fcandidates.setNumLines(10);
	
	Action createCandidates = new 
			Action.Stub("Create selected candidates")
			{
				public void run() 
				{
					// Builds call points of the selected kind from the selected couples, then
					// recomputes the candidates so those just created drop out of the list.
					RunnableEntity_ExtendedApi.createServerCallPoints(
								currentRunnable, 
								fcandidates.getSelections(), 
								fSync.getSelection()==SyncEnum.asynchronous
							);
					fcandidates.setValue(
							RunnableEntity_ExtendedApi.candidatesServerCallPoint(
									currentRunnable,
									fSync.getSelection()==SyncEnum.asynchronous
									)
							);
				}
				public String getToolTip() {
					return "Create the Server Call Points represented by the selected candidates";
				}
				public int getVisibility() {
					if(fcandidates.getSelections().size()>0)
						return Action.VISIBLE;
					else
						return Action.DISABLED;
				}
			};
	fcandidates.addAction(createCandidates);
	fcandidates.setActionExecuter(DialogToolkit.createActionExecuter(currentRunnable));
	
	// Sets the label for the current sync choice and rebuilds the candidate list on each change of
	// the radio row.
	PropertyChangeListener controller = new PropertyChangeListener() {
		public void propertyChange(PropertyChangeEvent evt) { 
			if(fSync.getSelection()==SyncEnum.asynchronous) 
				fServerCallPointKind.setValue(Asynchronous_Server_Call_Point);
			else 
				fServerCallPointKind.setValue(Synchronous_Server_Call_Point);
			fcandidates.setValue(
					candidatesServerCallPoint(
							currentRunnable,
							fSync.getSelection()==SyncEnum.asynchronous
							)
					);
		}
	};
	
	fSync.addPropertyChangeListener(controller);

	HLine fHLine = new HLine();
	dialogUtil.openDialog(
			6, 
			"Create Server Call Points",
			new IField []{
					fSync, 
					fHLine,
					fServerCallPointKind,
					fcandidates
					}
			);
}


/**
 * Maps a wizard combination to the candidate method that fits it: explicit read goes to
 * receive-point candidates, explicit write to send-point candidates (both filtered by the queued
 * flag), implicit read to IRead candidates and implicit write to IWrite candidates. The queued
 * flag has no effect on the implicit branch.
 */
public static List<CallPointCouple> 
getCandidates(
		RunnableEntity currentRunnable,
		ExplicitImplicitEnum explicitImplicit,
		ReadWriteEnum readWrite,
		QueuedUnqueuedEnum queuedUnqueued
	)
{
	if(explicitImplicit==ExplicitImplicitEnum.explicit) 
	{
		if(readWrite==ReadWriteEnum.read) 
		{
			if(queuedUnqueued==QueuedUnqueuedEnum.queued) {
				return candidatesDataReceivePointForSenderReceiverRequiredPorts(
							currentRunnable,
							true
						);
			} else {
				return candidatesDataReceivePointForSenderReceiverRequiredPorts(
							currentRunnable,
							false
						);
			}
		} else {
			if(queuedUnqueued==QueuedUnqueuedEnum.queued) {
				return candidatesDataSendPointForSenderReceiverProvidedPorts(
							currentRunnable,
							true
						);
			} else {
				return candidatesDataSendPointForSenderReceiverProvidedPorts(
							currentRunnable,
							false
						);
			}
		}
	} else {
		if(readWrite==ReadWriteEnum.read) 
		{ 
			return candidatesDataAccessIReadForSenderReceiverRequiredPorts(
					currentRunnable
				);
		} else {
			return candidatesDataAccessIWriteForSenderReceiverRequiredPorts(
					currentRunnable
				);
		}
	}
}


/**
 * Collects the data elements of every sender-receiver required port of the runnable's component
 * whose queued flag equals the argument. It leaves out each pair that already has a
 * DataReceivePoint in this runnable for the same port and element. Results follow port order, then
 * element order, and the list is empty when nothing qualifies. Requires the runnable to have an
 * internal behavior with a component.
 */
public static List<CallPointCouple> 
candidatesDataReceivePointForSenderReceiverRequiredPorts(
		RunnableEntity currentRunnableEntity,
		boolean	queued // true : queued else unqueued
	)
{
	AtomicSoftwareComponentType	
		atomic = 
			currentRunnableEntity.getInternalBehavior().getComponent();
	
	List<CallPointCouple> candidates = new ArrayList<CallPointCouple>();
	
	for (PortPrototype port : atomic.getPorts()) 
	{
		if (port instanceof RPortPrototype) 
		{
			RPortPrototype rport = (RPortPrototype) port;
			if (rport.getRequiredInterface() instanceof SenderReceiverInterface) 
			{
				SenderReceiverInterface	
					sri = 
						(SenderReceiverInterface) rport
							.getRequiredInterface();
				for (DataElementPrototype dep : sri.getDataElements())
				{
					// The flag is compared with isQueued, so an element whose flag is unset counts
					// as unqueued and is offered only when queued is false.
					if(isQueued(dep)==queued) 
					{
						boolean keepOn = true;
						for(DataReceivePoint drp:currentRunnableEntity.getDataReceivePoints()) 
						{
							// Compares by object identity and reads each existing point's
							// data-element reference without a null check, so every existing
							// receive point must have one.
							if(	drp.getDataElement().getDataElementPrototype()==dep
									&& drp.getDataElement().getRPortPrototype()==rport
								) 
							{
								keepOn = false;
								break;
							}
						}
						if(keepOn) 
						{
							candidates.add(new CallPointCouple(rport,dep));
						}
					}
				}
			}
		}
	}
	return candidates;
}

/**
 * Send-side counterpart of the receive candidate method: it walks provided sender-receiver ports,
 * filters by the queued flag, and leaves out pairs that already have a DataSendPoint in this
 * runnable.
 */
public static List<CallPointCouple> 
candidatesDataSendPointForSenderReceiverProvidedPorts(
		RunnableEntity currentRunnableEntity,
		boolean	queued // true : queued else unqueued
	)
{
	AtomicSoftwareComponentType	
		atomic = 
			currentRunnableEntity.getInternalBehavior().getComponent();
	
	List<CallPointCouple> candidates = new ArrayList<CallPointCouple>();
	
	for (PortPrototype port : atomic.getPorts()) 
	{
		if (port instanceof PPortPrototype) 
		{
			PPortPrototype pport = (PPortPrototype) port;
			if (pport.getProvidedInterface() instanceof SenderReceiverInterface) 
			{
				SenderReceiverInterface	
					sri = 
						(SenderReceiverInterface) pport
							.getProvidedInterface();
				for (DataElementPrototype dep : sri.getDataElements())
				{
					if(isQueued(dep)==queued) 
					{
						boolean keepOn = true;
						for(DataSendPoint dsp:currentRunnableEntity.getDataSendPoints()) 
						{
							if(	dsp.getDataElement().getDataElementPrototype()==dep
									&& dsp.getDataElement().getPPortPrototype()==pport
								) 
							{
								keepOn = false;
								break;
							}
						}
						if(keepOn) 
						{
							candidates.add(new CallPointCouple(pport,dep));
						}
					}
				}
			}
		}
	}
	return candidates;
}


/**
 * Implicit-read candidates: every data element of every sender-receiver required port, with no
 * queued filter, leaving out pairs already read by one of the runnable's DataReadAccess entries.
 */
public static List<CallPointCouple> 
candidatesDataAccessIReadForSenderReceiverRequiredPorts(
		RunnableEntity currentRunnableEntity
	)
{
	AtomicSoftwareComponentType	
		atomic = 
			currentRunnableEntity.getInternalBehavior().getComponent();
	
	List<CallPointCouple> candidates = new ArrayList<CallPointCouple>();
	
	for (PortPrototype port : atomic.getPorts()) 
	{
		if (port instanceof RPortPrototype) 
		{
			RPortPrototype rport = (RPortPrototype) port;
			if (rport.getRequiredInterface() instanceof SenderReceiverInterface) 
			{
				SenderReceiverInterface	
					sri = 
						(SenderReceiverInterface) rport
							.getRequiredInterface();
				for (DataElementPrototype dep : sri.getDataElements())
				{
					boolean keepOn = true;
					for(DataReadAccess drp:currentRunnableEntity.getDataReadAccess()) 
					{
						if(	drp.getDataElement().getDataElementPrototype()==dep
								&& drp.getDataElement().getRPortPrototype()==rport
							) 
						{
							keepOn = false;
							break;
						}
					}
					if(keepOn) 
					{
						candidates.add(new CallPointCouple(rport,dep));
					}
				}
			}
		}
	}
	return candidates;
}

/**
 * Implicit-write candidates. Despite the method name, it walks provided sender-receiver ports and
 * leaves out pairs already written by one of the runnable's DataWriteAccess entries.
 */
public static List<CallPointCouple> 
candidatesDataAccessIWriteForSenderReceiverRequiredPorts(
		RunnableEntity currentRunnableEntity
	)
{
	AtomicSoftwareComponentType	
		atomic = 
			currentRunnableEntity.getInternalBehavior().getComponent();
	
	List<CallPointCouple> candidates = new ArrayList<CallPointCouple>();
	
	for (PortPrototype port : atomic.getPorts()) 
	{
		if (port instanceof PPortPrototype) 
		{
			PPortPrototype pport = (PPortPrototype) port;
			if (pport.getProvidedInterface() instanceof SenderReceiverInterface) 
			{
				SenderReceiverInterface	
					sri = 
						(SenderReceiverInterface) pport
							.getProvidedInterface();
				for (DataElementPrototype dep : sri.getDataElements())
				{
					boolean keepOn = true;
					for(DataWriteAccess dsp:currentRunnableEntity.getDataWriteAccess()) 
					{
						if(	dsp.getDataElement().getDataElementPrototype()==dep
								&& dsp.getDataElement().getPPortPrototype()==pport
							) 
						{
							keepOn = false;
							break;
						}
					}
					if(keepOn) 
					{
						candidates.add(new CallPointCouple(pport,dep));
					}
				}
			}
		}
	}
	return candidates;
}

/**
 * Offers each operation of every client-server required port that none of the runnable's server
 * call points references for the same port. The existing points of both kinds are searched, so an
 * operation called synchronously is not offered for asynchronous creation either.
 */
public static List<CallPointCouple> 
candidatesServerCallPoint(
		RunnableEntity currentRunnableEntity,
		boolean	async // true : asynchronous else synchronous
	)
{
	AtomicSoftwareComponentType	
		atomic = 
			currentRunnableEntity.getInternalBehavior().getComponent();
	
	List<CallPointCouple> candidates = new ArrayList<CallPointCouple>();
	
	for (PortPrototype port : atomic.getPorts()) 
	{
		if (port instanceof RPortPrototype) 
		{
			RPortPrototype rport = (RPortPrototype) port;
			if (rport.getRequiredInterface() instanceof ClientServerInterface) 
			{
				ClientServerInterface	
					sri = 
						(ClientServerInterface) rport
							.getRequiredInterface();
				for (OperationPrototype op: sri.getOperations())
				{
					boolean keepOn = true;
					{
						// A server call point can hold several operation references, so the check
						// runs over two loops; the labelled break leaves both as soon as one match
						// is found.
						look_for_server_call_point:
						for(ServerCallPoint scp : currentRunnableEntity.getServerCallPoints()) {
							for(ServerCallPointOperation scpo: scp.getOperations()) {
								if(	scpo.getOperationPrototype() == op 
										&& scpo.getRPortPrototype() == rport
									) 
								{
									keepOn = false;
									break look_for_server_call_point;
								}
							}
						}
					}
					if(keepOn) 
					{
						candidates.add(new CallPointCouple(rport,op));
					}
				}
			}
		}
	}
	return candidates;
}

/**
 * For each couple, creates a receive point, its data-element reference and the port link, then
 * names it and attaches it to the runnable. The port is cast to RPortPrototype, so the couples
 * must come from required-port candidates. An empty selection creates nothing.
 */
public static void 
createDataReceivePoints(
		RunnableEntity currentRunnableEntity, 
		List<CallPointCouple> selectedCandidates
	)
{
	for(CallPointCouple cpc:selectedCandidates) 
	{
		DataReceivePoint	
							drp = 
									Autosar21Factory.eINSTANCE.createDataReceivePoint();
		drp.setDataElement(Autosar21Factory.eINSTANCE.createDataReceivePointDataElement());
		drp.getDataElement().setRPortPrototype((RPortPrototype) cpc.getPort());
		drp.getDataElement().setDataElementPrototype(cpc.getDataElementPrototype());
		
		// Example: data element "VehicleSpeedFilteredValueRaw" (28 characters) gives
		// "drp_VehicleSpeedFilteredValueRaw", which is 32 characters; that is over 29, so it is
		// cut to its first 28 characters before the uniqueness step.
		String baseName = "drp_"
			+ drp.getDataElement().getDataElementPrototype().getShortName();
		if(baseName.length()>29) 
		{
			baseName = baseName.substring(0, 28);
		}
		
		List<DataReceivePoint> existingDrps = currentRunnableEntity.getDataReceivePoints();
		// Makes the name valid against the runnable's current receive points through
		// IdentifiableUtil21; the point is attached only afterwards.
		drp.setShortName(
				IdentifiableUtil21.computeValidShortname(
						baseName, 
						existingDrps
					));
		
		// Attaches the point to the runnable, and only after its data-element reference and name
		// are set.
		drp.setRunnableEntity(currentRunnableEntity);
	}
}

/**
 * Same steps as createDataReceivePoints for send points: it uses the "dsp_" prefix, casts to
 * PPortPrototype, and checks names against the runnable's send points.
 */
public static void 
createDataSendPoints(
		RunnableEntity currentRunnableEntity, 
		List<CallPointCouple> selectedCandidates
	)
{
	for(CallPointCouple cpc:selectedCandidates) 
	{
		DataSendPoint	
							dsp = 
									Autosar21Factory.eINSTANCE.createDataSendPoint();
		dsp.setDataElement(Autosar21Factory.eINSTANCE.createDataSendPointDataElement());
		dsp.getDataElement().setPPortPrototype((PPortPrototype) cpc.getPort());
		dsp.getDataElement().setDataElementPrototype(cpc.getDataElementPrototype());
		
		// Names longer than 29 characters are cut to their first 28, as for receive points.
		String baseName = "dsp_"
			+ dsp.getDataElement().getDataElementPrototype().getShortName();
		if(baseName.length()>29) 
		{
			baseName = baseName.substring(0, 28);
		}
		List<DataSendPoint> existingDsps = currentRunnableEntity.getDataSendPoints();
		dsp.setShortName(
				IdentifiableUtil21.computeValidShortname(
						baseName,
						existingDsps
					));
		
		dsp.setRunnableEntity(currentRunnableEntity);
	}
}

/**
 * Same steps for implicit read accesses: it uses the "dra_" prefix, casts to RPortPrototype, and
 * checks names against the runnable's read accesses.
 */
public static void 
createDataReadAccesses(
		RunnableEntity currentRunnableEntity, 
		List<CallPointCouple> selectedCandidates
	)
{
	for(CallPointCouple cpc:selectedCandidates) 
	{
		DataReadAccess	
							drp = 
									Autosar21Factory.eINSTANCE.createDataReadAccess();
		drp.setDataElement(Autosar21Factory.eINSTANCE.createDataReadAccessDataElement());
		drp.getDataElement().setRPortPrototype((RPortPrototype) cpc.getPort());
		drp.getDataElement().setDataElementPrototype(cpc.getDataElementPrototype());
		
		String baseName = "dra_"
			+ drp.getDataElement().getDataElementPrototype().getShortName();
		if(baseName.length()>29) 
		{
			baseName = baseName.substring(0, 28);
		}
		
		List<DataReadAccess> existingDrps = currentRunnableEntity.getDataReadAccess();
		drp.setShortName(
				IdentifiableUtil21.computeValidShortname(
						baseName, 
						existingDrps
					));
		
		drp.setRunnableEntity(currentRunnableEntity);
	}
}

/**
 * Same steps for implicit write accesses: it uses the "dwa_" prefix, casts to PPortPrototype, and
 * checks names against the runnable's write accesses.
 */
public static void 
createDataWriteAccesses(
		RunnableEntity currentRunnableEntity, 
		List<CallPointCouple> selectedCandidates
	)
{
	for(CallPointCouple cpc:selectedCandidates) 
	{
		DataWriteAccess	
							dsp = 
									Autosar21Factory.eINSTANCE.createDataWriteAccess();
		dsp.setDataElement(Autosar21Factory.eINSTANCE.createDataWriteAccessDataElement());
		dsp.getDataElement().setPPortPrototype((PPortPrototype) cpc.getPort());
		dsp.getDataElement().setDataElementPrototype(cpc.getDataElementPrototype());
		
		String baseName = "dwa_"
			+ dsp.getDataElement().getDataElementPrototype().getShortName();
		if(baseName.length()>29) 
		{
			baseName = baseName.substring(0, 28);
		}
		List<DataWriteAccess> existingDsps = currentRunnableEntity.getDataWriteAccess();
		dsp.setShortName(
				IdentifiableUtil21.computeValidShortname(
						baseName,
						existingDsps
					));
		
		dsp.setRunnableEntity(currentRunnableEntity);
	}
}


/**
 * Creates one call point per couple, asynchronous or synchronous as chosen. Each holds exactly one
 * operation reference to the couple's port and operation. Names use the "ascp_" or "scp_" prefix
 * and the same 29/28 length cut, and are checked against all of the runnable's server call points
 * of either kind.
 */
public static void 
createServerCallPoints(
		RunnableEntity currentRunnableEntity, 
		List<CallPointCouple> selectedCandidates,
		boolean async
	)
{
	for(CallPointCouple cpc:selectedCandidates) 
	{
		// Both factory results are treated as ServerCallPoint, so everything after this step works
		// the same for both kinds.
		ServerCallPoint	scp = 
				async
					?	(ServerCallPoint)Autosar21Factory.eINSTANCE.createAsynchronousServerCallPoint() 
					:	(ServerCallPoint)Autosar21Factory.eINSTANCE.createSynchronousServerCallPoint();
					
		ServerCallPointOperation scpo = Autosar21Factory.eINSTANCE.createServerCallPointOperation();
		scp.getOperations().add(scpo);
		scpo.setRPortPrototype((RPortPrototype) cpc.getPort());
		scpo.setOperationPrototype(cpc.getOperationPrototype());
		
		// Example: operation "GetStatus" gives "scp_GetStatus" for a synchronous call point and
		// "ascp_GetStatus" for an asynchronous one.
		String baseName = new StringBuilder(async ? "ascp_" : "scp_")
			.append(scpo.getOperationPrototype().getShortName())
			.toString();
		if(baseName.length()>29) 
		{
			baseName = baseName.substring(0, 28);
		}
		{
			// Every new call point gets a timeout of 1.0, whichever kind it is; the wizard offers
			// no field for it.
			scp.setTimeout(1.0);
		}
		List<ServerCallPoint> existingDrps = currentRunnableEntity.getServerCallPoints();
		scp.setShortName(
				IdentifiableUtil21.computeValidShortname(
						baseName, 
						existingDrps
					));
		
		scp.setRunnableEntity(currentRunnableEntity);
	}
}

/** a data element without an explicit queued flag is considered unqueued */
protected static boolean isQueued(DataElementPrototype dep) {
	if(dep.getIsQueued()==null) return false;
	// Unboxing cannot throw here because the null case already returned.
	return (boolean) dep.getIsQueued(); 
}

/**
 * Create a runnable entity (wizard dialog)
 */
public static RunnableEntity createRunnableEntity(InternalBehavior currentInternalBehavior)
{
	// Opens one controller dialog on a fresh runnable and adds it to the behavior's runnables only
	// when the dialog ends with OK. Returns null when it doesn't, and in that case the model is
	// unchanged.
	RunnableEntityController runnableController = new RunnableEntityController();
	// After a successful short-name update, the runnable controller also re-applies its
	// symbolSameAsShortnameField, so anything that field derives from the short name follows the
	// new name. A rejected update returns false and skips that step.
	IdentifiableController identifiableController = new IdentifiableController() {
		@Override
		public boolean updateModel(IField field) {
			if(super.updateModel(field)){
				if(field == shortnameField)
				{
					return runnableController.updateModel(runnableController.symbolSameAsShortnameField);
				}
				return true;
			}
			else{
				return false;
			}
		}
	};
	// Combines the identifiable part and the runnable part into one controller for the dialog;
	// both are given the internal behavior as context.
	ABCompoundController<RunnableEntity> controller = new ABCompoundController<RunnableEntity>(identifiableController,runnableController);
	controller.setContext(currentInternalBehavior);
	controller.setActionExecuter(DialogToolkit.createActionExecuter(currentInternalBehavior));

	runnableController.setCurrentInternalBehavior(currentInternalBehavior);

	ABControllerDialog dialog = new ABControllerDialog("Create Runnable Entity",controller);
	dialog.setSubject(Autosar21Factory.eINSTANCE.createRunnableEntity());
	if (dialog.open() != Window.OK)
		return null;
	// The runnable is added to the model only at this point, after OK, so edits made inside the
	// dialog stay on a detached object until then.
	RunnableEntity newRunnableEntity = controller.getSubject();
	currentInternalBehavior.getRunnables().add(newRunnableEntity);
	return newRunnableEntity;
}


/**
 * Create runnable entities (multiple wizard dialog)
 */
public static List<RunnableEntity> createSeveralRunnableEntities(
		final InternalBehavior currentInternalBehavior,
		DialogToolkit dialogUtil
) {
	// Lets the user define several runnables in one dialog, all sharing one compound controller
	// whose subject moves to whichever runnable is being edited. Unlike the single-creation
	// method, it throws OperationCanceledException when the dialog does not end with OK, and
	// otherwise returns the dialog's created list.
	RunnableEntityController runnableController = new RunnableEntityController();
	// Same short-name hook as in createRunnableEntity.
	IdentifiableController identifiableController = new IdentifiableController() {
		@Override
		public boolean updateModel(IField field) {
			if(super.updateModel(field)){
				if(field == shortnameField)
				{
					return runnableController.updateModel(runnableController.symbolSameAsShortnameField);
				}
				return true;
			}
			else{
				return false;
			}
		}
	};
	
	final ABCompoundController<RunnableEntity> controller = new ABCompoundController<RunnableEntity>(identifiableController,runnableController);
	controller.setContext(currentInternalBehavior);
	controller.setActionExecuter(DialogToolkit.createActionExecuter(currentInternalBehavior));

	runnableController.setCurrentInternalBehavior(currentInternalBehavior);

	MultipleCreationDialog<RunnableEntity> dialog = new MultipleCreationDialog<RunnableEntity>(dialogUtil.getShell(),"Create Runnable Entities",new IField[] {controller.createFields()}) {

		@Override
		public String getText(RunnableEntity object) {
			return object.getShortName();
		}

		@Override
		public RunnableEntity newObject() {
			// Each new runnable gets identifiers right away and becomes the controller's subject,
			// so the shared fields edit it next.
			RunnableEntity newRunnableEntity = Autosar21Factory.eINSTANCE.createRunnableEntity();
			IdentifiableUtil21.computeIdentifiers(newRunnableEntity);
			controller.setSubject(newRunnableEntity);
			return newRunnableEntity;
		}

		@Override
		public void refreshFields(RunnableEntity subject) {
			// Switches the shared controller to the chosen runnable before refreshing, so the
			// fields show that runnable and not the last one edited.
			controller.setSubject(subject);
			controller.refreshFields();
		}

		@Override
		public void updateObject(RunnableEntity subject, IField field) {
			// Applies the edit through the controller, whose subject refreshFields or newObject
			// has set to this runnable.
			controller.updateModel(field);

		}

		// Moves every created runnable into the behavior's runnables; the dialog base class
		// decides when this runs.
		public void addObjectsToModel() {
			for (RunnableEntity newRunnableEntity : getCreatedObjectList()) {
				currentInternalBehavior.getRunnables().add(newRunnableEntity);
			}
		}
	};
	
	if (dialog.open() != Window.OK)
	{
		throw new OperationCanceledException();
	}
	
	return dialog.getCreatedObjectList();
}


/**
 * Method that creates a timing event
 */

public static TimingEvent createTimingEvent(RunnableEntity currentRunnableEntity) throws OperationCanceledException
{	
	// Asks for a short name and a period, then builds a timing event that starts this runnable and
	// adds it to the behavior's events. The short-name field is given every identifiable of the
	// behavior, and the period field defaults to "1.0" and has a double validator.
	InternalBehavior currentInternalBehavior = currentRunnableEntity.getInternalBehavior();
	TimingEvent newTimingEvent = RteeventsFactory.eINSTANCE.createTimingEvent();
	RunnableEntity runnable = currentRunnableEntity;

	TextField fShortName = UiUtil.createShortNameTextField(
			newTimingEvent.getShortName(),
			IdentifiableUtil21.getIdentifiables(currentInternalBehavior)
			);
	TextField fPeriod = new TextField("Period (s)", "1.0", DialogUtils.getDoubleValidator());
	fPeriod.setOptional(true);

	DialogToolkit dialogToolkit =
			new DialogToolkit()
	{
	};
	dialogToolkit.openDialog(DialogToolkit.CREATE_DLG, "Create Timing Event", new IField[]
			{fShortName, fPeriod});

	newTimingEvent.setShortName(fShortName.getValue());
	runnable = currentRunnableEntity;
	// Parses the period text with Double's String constructor; the field's double validator
	// governs what text can reach this point.
	newTimingEvent.setPeriod(new Double(fPeriod.getValue()));
	newTimingEvent.setStartOnEvent(runnable);
	IdentifiableUtil21.computeIdentifiers(newTimingEvent);
	// The event enters the model only after its name, period, start target and identifiers are
	// set.
	currentInternalBehavior.getEvents().add(newTimingEvent);
	
	return newTimingEvent;
}


/**
 * Method that creates a mode switch event
 */

public static ModeSwitchEvent createModeSwitchEvent(RunnableEntity currentRunnableEntity) throws OperationCanceledException
{	
	// Builds a mode switch event from a cascade of three choices: a required sender-receiver port
	// that has mode groups, one of that port's mode groups, and a mode of that group's type. The
	// last port and group names preselect the first two choices, and the short name is composed
	// from the choices as they change.
	final InternalBehavior currentInternalBehavior = currentRunnableEntity.getInternalBehavior();
	ModeSwitchEvent newModeSwitchEvent = RteeventsFactory.eINSTANCE.createModeSwitchEvent();
	RunnableEntity runnable = currentRunnableEntity;

	DialogToolkit dialogToolkit = new DialogToolkit()
	{
	};
	
	// "mse_" is only the starting text; the listener below rewrites it whenever a choice changes.
	TextField fShortName = UiUtil.createShortNameTextField(currentInternalBehavior);
	fShortName.setValue("mse_");
	
	final DynamicChoiceField<RPortPrototype> frport =
			new DynamicChoiceField<RPortPrototype>("required port")
					{
				public String getText(RPortPrototype rPortPrototype) {
					return rPortPrototype.getShortName();
				}
				// Offers only required ports whose sender-receiver interface has at least one mode
				// group, so the cast in the mode-group field always finds a sender-receiver
				// interface.
				protected List<RPortPrototype> getDynamicValueRange() {
					List<RPortPrototype> rports = new ArrayList<RPortPrototype>();
					for(PortPrototype port:currentInternalBehavior.getComponent().getPorts()) {
						if (port instanceof RPortPrototype)
						{
							RPortPrototype rport = (RPortPrototype) port;
							if (rport.getRequiredInterface() instanceof SenderReceiverInterface)
							{
								SenderReceiverInterface	sri = 
										(SenderReceiverInterface) rport.getRequiredInterface();
								if(!sri.getModeGroups().isEmpty()) 
								{
									rports.add(rport);
								}
							}
						}
					}
					return rports;
				}
					};

					frport.setValidator(new NotNullValidator("Field is mandatory", IMessageProvider.ERROR));
					
					// Preselects the sender-receiver required port whose short name equals the
					// remembered one. This match does not check for mode groups, unlike the value
					// range above.
					if(lastPortName != null) {
						look_for_port:
						for(PortPrototype port:currentInternalBehavior.getComponent().getPorts()) {
							if(port instanceof RPortPrototype
									&& ((RPortPrototype) port).getRequiredInterface() instanceof SenderReceiverInterface
									&& port.getShortName().equals(lastPortName)) {
								frport.setValue((RPortPrototype) port);
								break look_for_port;
							}
						}
					}

					final DynamicChoiceField<ModeDeclarationGroupPrototype> fmodgrouppt =
							new DynamicChoiceField<ModeDeclarationGroupPrototype>("mode declaration group prototype")
									{
										public String getText(ModeDeclarationGroupPrototype p) { return PrintService.instance.print(p); }
										protected List<ModeDeclarationGroupPrototype> getDynamicValueRange()
										{
											// Empty while no port is chosen; otherwise it offers
											// the mode groups of the chosen port's sender-receiver
											// interface.
											if(frport.getValue()!=null) {
												return ((SenderReceiverInterface) frport.getValue().getRequiredInterface()).getModeGroups();
											} else return Collections.emptyList();
										}
									}.refreshFor(frport);
									fmodgrouppt.setValidator(new NotNullValidator("Field is mandatory", IMessageProvider.ERROR));

									final DynamicChoiceField<ModeDeclaration> fmode =
											new DynamicChoiceField<ModeDeclaration>("mode declaration")
													{
														public String getText(ModeDeclaration p) { return PrintService.instance.print(p); }
														protected List<ModeDeclaration> getDynamicValueRange()
														{
															// Empty until a group with a type is chosen;
															// otherwise it offers that type's mode declarations.
															if(fmodgrouppt.getValue()!=null && fmodgrouppt.getValue().getType()!=null) {
																return fmodgrouppt.getValue().getType().getModeDeclarations();
															} else return Collections.emptyList();
														}
													}.refreshFor(fmodgrouppt);
													fmode.setValidator(new NotNullValidator("Field is mandatory", IMessageProvider.ERROR));

													// Preselects a mode group only when a port was
													// preselected, by searching that port's groups for
													// the remembered name.
													if(lastModeGroupName != null && frport.getValue() != null) {
														look_for_mode_group:
														for(ModeDeclarationGroupPrototype mgp: ((SenderReceiverInterface)frport.getValue().getRequiredInterface()).getModeGroups()) {
															if(mgp.getShortName().equals(lastModeGroupName)) {
																fmodgrouppt.setValue(mgp);
																break look_for_mode_group;
															}
														}
													}

													final RadioButtonRowField<ModeActivationKind> fmak = 
															new RadioButtonRowField<ModeActivationKind>(
																	"mode activation kind", 
																	ModeActivationKind.VALUES);

													PropertyChangeListener listener = new PropertyChangeListener() {
														@Override
														public void propertyChange(PropertyChangeEvent arg0) 
														{ 
															// Composes the name from whichever choices are set,
															// in order. Example: port "RpEcuMode", group
															// "EcuMode", mode "RUN" give
															// "mse_RpEcuMode_EcuMode_RUN" (25 characters).
															// Anything over 32 characters is cut to its first
															// 32.
															String sn = "mse_";
															if(frport.getValue()!=null) {
																sn += frport.getValue().getShortName();
																if(fmodgrouppt.getValue()!=null) {
																	sn += ("_" + fmodgrouppt.getValue().getShortName());
																	if(fmode.getValue()!=null) {
																		sn += "_" + fmode.getValue().getShortName(); 
																	}
																}
															}
															if(sn.length()>32) 
															{
																sn = sn.substring(0, 32);
															}
															fShortName.setValue(sn);	
														}
													}; 

													// The same listener on all three fields, so the name
													// tracks each level of the cascade.
													frport.addPropertyChangeListener(listener);
													fmodgrouppt.addPropertyChangeListener(listener);
													fmode.addPropertyChangeListener(listener);
													
													dialogToolkit
													.openDialog(DialogToolkit.CREATE_DLG, "Create Mode Switch Event", new IField[]
															{fShortName, frport, fmodgrouppt, fmode, fmak});

													// The name is taken from the field as it is when the
													// dialog returns, so a name the user typed after the
													// last choice change is kept.
													newModeSwitchEvent.setShortName(fShortName.getValue());
													// remind last shortname
													lastShortname = fShortName.getValue();
													runnable = currentRunnableEntity;
													newModeSwitchEvent.setStartOnEvent(runnable);
													IdentifiableUtil21.computeIdentifiers(newModeSwitchEvent);

													ModeSwitchEventMode msem = Autosar21Factory.eINSTANCE.createModeSwitchEventMode();
													msem.setRPortPrototype(frport.getValue());
													// Dereferences the port and group values directly;
													// both fields carry NotNullValidators. The names
													// stored here drive the preselection on the next
													// call.
													lastPortName = frport.getValue().getShortName();

													msem.setModeDeclarationGroupPrototype(fmodgrouppt.getValue());
													lastModeGroupName = fmodgrouppt.getValue().getShortName();

													// The mode reference is set only when a mode was
													// chosen.
													if(fmode.getValue()!=null) {
														msem.setModeDeclaration(fmode.getValue());
													}

													newModeSwitchEvent.setMode(msem);
													// Activation kind comes straight from the radio row,
													// whose values are ModeActivationKind.VALUES.
													newModeSwitchEvent.setActivation(fmak.getSelection());

													currentInternalBehavior.getEvents().add(newModeSwitchEvent);

													return newModeSwitchEvent;
}

/**
 * Method that creates a mode switch ack event
 */

public static ModeSwitchedAckEvent createModeSwitchAckEvent(final RunnableEntity currentRunnableEntity) throws OperationCanceledException
{	
	// Builds a mode switch ack event whose source is one of this runnable's own mode switch
	// points. Its short name is "msae_" plus the point's name, cut to 32 characters. The final
	// name is remembered in lastShortname.
	final InternalBehavior currentInternalBehavior = currentRunnableEntity.getInternalBehavior();
	ModeSwitchedAckEvent newModeSwitchAckEvent = Autosar21Factory.eINSTANCE.createModeSwitchedAckEvent();

	DialogToolkit dialogToolkit = new DialogToolkit()
	{
	};
	
	TextField fShortName = UiUtil.createShortNameTextField(lastShortname,	IdentifiableUtil21.getIdentifiables(currentInternalBehavior));
	fShortName.setValue("msae_");
			
	final DynamicChoiceField<ModeSwitchPoint> fmodsp =
			new DynamicChoiceField<ModeSwitchPoint>("Mode Switch Point")
	{
		public String getText(ModeSwitchPoint modeSwitchPoint) { return modeSwitchPoint.getShortName(); }
		protected List<ModeSwitchPoint> getDynamicValueRange()
		{
			// Offers the runnable's live list of mode switch points, so an empty list leaves
			// nothing to choose.
			return currentRunnableEntity.getModeSwitchPoints();
		}
	};	
	fmodsp.setOptional(false);
	fmodsp.setValidator(new NotNullValidator("Field is mandatory", IMessageProvider.ERROR));
	
	PropertyChangeListener listener = new PropertyChangeListener() {
		@Override
		public void propertyChange(PropertyChangeEvent arg0) 
		{ 
			// Example: point "mspEcuState" gives "msae_mspEcuState"; with no point chosen, the
			// name stays "msae_".
			String sn = "msae_";
			if(fmodsp.getValue()!=null) {
				sn += fmodsp.getValue().getShortName(); 
			}
			if(sn.length()>32) 
			{
				sn = sn.substring(0, 32);
			}
			fShortName.setValue(sn);	
		}
	}; 

	fmodsp.addPropertyChangeListener(listener);
	
	dialogToolkit
	.openDialog(DialogToolkit.CREATE_DLG, "Create Mode Switch Ack Event", new IField[]
			{fShortName, fmodsp});
	
	newModeSwitchAckEvent.setShortName(fShortName.getValue());
	
//	remind last shortname
	lastShortname = fShortName.getValue();

	// The chosen point becomes the event source, and the event is started on the same runnable.
	newModeSwitchAckEvent.setEventSource(fmodsp.getValue());
	newModeSwitchAckEvent.setStartOnEvent(currentRunnableEntity);
	IdentifiableUtil21.computeIdentifiers(newModeSwitchAckEvent);

	currentInternalBehavior.getEvents().add(newModeSwitchAckEvent);
	
	return newModeSwitchAckEvent;
}



/**
 * Builds an operation-invoked event for one operation of a provided client-server port. Operations
 * for which this runnable already has such an event on the same port are not offered. The event is
 * attached by setting its internal behavior, not by adding it to the events list.
 */
public static OperationInvokedEvent  createOperationInvokedEvent(
		final RunnableEntity currentRunnableEntity
		) throws OperationCanceledException
{	
	final InternalBehavior currentInternalBehavior = currentRunnableEntity.getInternalBehavior();
	DialogToolkit dialogToolkit = new DialogToolkit()
	{
	};
	
	TextField fShortName = UiUtil.createShortNameTextField(currentInternalBehavior);
	fShortName.setValue("oie_");
	
	ChoiceField<PPortPrototype> fProvidedports=
			new DynamicChoiceField<PPortPrototype>("Provided ports")
	{
		public String getText(PPortPrototype pPortPrototype) { return pPortPrototype.getShortName(); }
		protected List<PPortPrototype> getDynamicValueRange()
		{
			List<PPortPrototype> pports = new ArrayList<PPortPrototype>();
			// Provided ports are narrowed to those whose interface is client-server.
			for(PPortPrototype pp: AbstractDialogTreeItem.filter(currentInternalBehavior.getComponent().getPorts(),PPortPrototype.class)) 
			{
				if(pp.getProvidedInterface() instanceof ClientServerInterface)
					pports.add(pp);
			}
			return pports;
		}
	};
	fProvidedports.setValidator(new NotNullValidator("Field is mandatory", IMessageProvider.ERROR));

	ChoiceField<OperationPrototype> fAvailableoperations=
			new DynamicChoiceField<OperationPrototype>("Available operations")
	{
		public String getText(OperationPrototype operationPrototype) { return operationPrototype.getShortName(); }
		protected List<OperationPrototype> getDynamicValueRange()
		{
			List<OperationPrototype> ret = new ArrayList<OperationPrototype>(0);
			PPortPrototype pp = fProvidedports.getValue();
			if(pp==null) return ret;
			RunnableEntity runnable = currentRunnableEntity;
			// fill a Set with operations already used by this runnable:
			Set<OperationPrototype> tmp = new HashSet<OperationPrototype>();
				// Gathers the operations already bound to this runnable through events on the
				// chosen port; events without an operation reference are skipped.
				for (OperationInvokedEvent t : AbstractDialogTreeItem.filter(
						currentInternalBehavior.getEvents(),
						OperationInvokedEvent.class
						)) {
					if(	t.getOperation() != null
							&&	t.getOperation().getPPortPrototype() == pp 
							&&	t.getStartOnEvent() == runnable 
						) {
						tmp.add(t.getOperation().getOperationPrototype());
					}
				}
			// value range: the operations not yet present
			ClientServerInterface csi = AbstractDialogTreeItem.cast(pp.getProvidedInterface(),ClientServerInterface.class);
			if(csi!=null) {
				for(OperationPrototype t: csi.getOperations()) {
					if(!tmp.contains(t)) ret.add(t);
				}
				return ret;
			}			
			return ret;
		}
	}.refreshFor(fProvidedports);
	
	PropertyChangeListener listener = new PropertyChangeListener() {
		@Override
		public void propertyChange(PropertyChangeEvent arg0) 
		{ 
			// Example: port "PpDiag", operation "Reset" give "oie_PpDiag_Reset"; names over 32
			// characters are cut to 32.
			String sn = "oie_";
			if(fProvidedports.getValue()!=null) {
				sn += fProvidedports.getValue().getShortName();
				if(fAvailableoperations.getValue()!=null) {
					sn += ("_" + fAvailableoperations.getValue().getShortName())
					;}}
			if(sn.length()>32) 
			{
				sn = sn.substring(0, 32);
			}
			fShortName.setValue(sn);	
		}
	}; 
	fAvailableoperations.setValidator(new NotNullValidator("Field is mandatory", IMessageProvider.ERROR));
	fProvidedports.addPropertyChangeListener(listener);
	fAvailableoperations.addPropertyChangeListener(listener);
	
	dialogToolkit
	.openDialog(DialogToolkit.CREATE_DLG, "Create Operation Invoked Event", new IField[]
			{fShortName, fProvidedports, fAvailableoperations});

	// The event is created only after the dialog returns, so nothing is built if the dialog ends
	// with an exception.
	OperationInvokedEvent newOperationInvokedEvent = RteeventsFactory.eINSTANCE.createOperationInvokedEvent();
	IdentifiableUtil21.setShortName(newOperationInvokedEvent,fShortName.getValue());
	IdentifiableUtil21.computeIdentifiers(newOperationInvokedEvent);
	newOperationInvokedEvent.setStartOnEvent(currentRunnableEntity);
	
	// The instance reference joins the chosen operation to the chosen provided port.
	OperationInvokedEventOperation tmp = InstancerefFactory.eINSTANCE.createOperationInvokedEventOperation();
	tmp.setOperationPrototype(fAvailableoperations.getValue());
	tmp.setPPortPrototype(fProvidedports.getValue());
	
	newOperationInvokedEvent.setOperation(tmp);
	
	newOperationInvokedEvent.setInternalBehavior(currentInternalBehavior);
	
	return newOperationInvokedEvent;
}


/**
 * Builds a data-receive-error event for one data element of a required sender-receiver port.
 * Elements that already have such an event for this runnable on the same port are not offered.
 * Naming and attaching follow the operation-invoked event: "dree_" plus port and element, cut to
 * 32 characters.
 */
public static DataReceiveErrorEvent  createReceivedErrorEvent(
		final RunnableEntity currentRunnableEntity
		) throws OperationCanceledException
{	
	final InternalBehavior currentInternalBehavior = currentRunnableEntity.getInternalBehavior();
	DialogToolkit dialogToolkit = new DialogToolkit()
	{
	};
	
	TextField fShortName = UiUtil.createShortNameTextField(currentInternalBehavior);
	fShortName.setValue("dree_");

	ChoiceField<RPortPrototype> fRequiredports=
			new DynamicChoiceField<RPortPrototype>("Required ports")
	{
		public String getText(RPortPrototype rPortPrototype) { return rPortPrototype.getShortName(); }
		protected List<RPortPrototype> getDynamicValueRange()
		{
			List<RPortPrototype> rports = new ArrayList<RPortPrototype>();
			for(RPortPrototype rpp: AbstractDialogTreeItem.filter(currentInternalBehavior.getComponent().getPorts(),RPortPrototype.class)) 
			{
				if(rpp.getRequiredInterface() instanceof SenderReceiverInterface)
					rports.add(rpp);
			}
			return rports;
		}
	};
	fRequiredports.setValidator(new NotNullValidator("Field is mandatory", IMessageProvider.ERROR));
	
	ChoiceField<DataElementPrototype> fAvailabledataelements=
			new DynamicChoiceField<DataElementPrototype>("Available data elements")
	{
		public String getText(DataElementPrototype dataElementPrototype) { return dataElementPrototype.getShortName(); }
		protected List<DataElementPrototype> getDynamicValueRange()
		{
			List<DataElementPrototype> ret = new ArrayList<DataElementPrototype>(0);
			RPortPrototype rp = fRequiredports.getValue();
			if(rp==null) return ret;
			RunnableEntity runnable = currentRunnableEntity;
			// fill a Set with dataelements:			
			Set<DataElementPrototype> tmp = new HashSet<DataElementPrototype>();
				// Only error events started by this runnable on the chosen port count as taken;
				// events without data are skipped.
				for (DataReceiveErrorEvent t : AbstractDialogTreeItem.filter(
						currentInternalBehavior.getEvents(),
						DataReceiveErrorEvent.class
						)) {
					if(	t.getData() != null
							&&	t.getData().getRPortPrototype() == rp 
							&&	t.getStartOnEvent() == runnable 
						) {
						tmp.add(t.getData().getDataElementPrototype());
					}
				}
			// value range: the data elements not yet present
			SenderReceiverInterface sri = AbstractDialogTreeItem.cast(rp.getRequiredInterface(),SenderReceiverInterface.class);
			if(sri!=null) {
				for(DataElementPrototype t: sri.getDataElements()) {
					if(!tmp.contains(t)) ret.add(t);
				}
				return ret;
			}			
			return ret;
		}
	}.refreshFor(fRequiredports);
	fAvailabledataelements.setValidator(new NotNullValidator("Field is mandatory", IMessageProvider.ERROR));
	
	PropertyChangeListener listener = new PropertyChangeListener() {
		@Override
		public void propertyChange(PropertyChangeEvent arg0) 
		{ 
			String sn = "dree_";
			if(fRequiredports.getValue()!=null) {
				sn += fRequiredports.getValue().getShortName();
				if(fAvailabledataelements.getValue()!=null) {
					sn += ("_" + fAvailabledataelements.getValue().getShortName())
					;}}
			if(sn.length()>32) 
			{
				sn = sn.substring(0, 32);
			}
			fShortName.setValue(sn);	
		}
	};
	
	fRequiredports.addPropertyChangeListener(listener);
	
	fAvailabledataelements.addPropertyChangeListener(listener);
	
	dialogToolkit
	.openDialog(DialogToolkit.CREATE_DLG, "Create Received Error Event", new IField[]
			{fShortName, fRequiredports, fAvailabledataelements});

	DataReceiveErrorEvent newDataReceiveErrorEvent = RteeventsFactory.eINSTANCE.createDataReceiveErrorEvent();
	IdentifiableUtil21.setShortName(newDataReceiveErrorEvent,fShortName.getValue());
	IdentifiableUtil21.computeIdentifiers(newDataReceiveErrorEvent);
	newDataReceiveErrorEvent.setStartOnEvent(currentRunnableEntity);
	
	// The instance reference pairs the chosen element with the chosen required port.
	DataReceiveErrorEventData tmp = InstancerefFactory.eINSTANCE.createDataReceiveErrorEventData();
	tmp.setDataElementPrototype(fAvailabledataelements.getValue());
	tmp.setRPortPrototype(fRequiredports.getValue());
	newDataReceiveErrorEvent.setData(tmp);
	
	newDataReceiveErrorEvent.setInternalBehavior(currentInternalBehavior);
	
	return newDataReceiveErrorEvent;
}

/**
 * Same structure as the receive-error event, but it checks existing DataReceivedEvent entries and
 * uses the "dre_" prefix.
 */
public static DataReceivedEvent  createDataReceivedEvent(
		final RunnableEntity currentRunnableEntity
		) throws OperationCanceledException
{	
	final InternalBehavior currentInternalBehavior = currentRunnableEntity.getInternalBehavior();
	DialogToolkit dialogToolkit = new DialogToolkit()
	{
	};
	
	TextField fShortName = UiUtil.createShortNameTextField(currentInternalBehavior);
	fShortName.setValue("dre_");

	ChoiceField<RPortPrototype> fRequiredports=
			new DynamicChoiceField<RPortPrototype>("Required ports")
	{
		public String getText(RPortPrototype rPortPrototype) { return rPortPrototype.getShortName(); }
		protected List<RPortPrototype> getDynamicValueRange()
		{
			List<RPortPrototype> rports = new ArrayList<RPortPrototype>();
			for(RPortPrototype rpp: AbstractDialogTreeItem.filter(currentInternalBehavior.getComponent().getPorts(),RPortPrototype.class)) 
			{
				if(rpp.getRequiredInterface() instanceof SenderReceiverInterface)
					rports.add(rpp);
			}
			return rports;
		}
	};
	fRequiredports.setValidator(new NotNullValidator("Field is mandatory", IMessageProvider.ERROR));
	
	ChoiceField<DataElementPrototype> fAvailabledataelements =
			new DynamicChoiceField<DataElementPrototype>("Available data elements") 
	{
		 public String getText(DataElementPrototype dataElementPrototype) { return dataElementPrototype.getShortName();}
		 protected List<DataElementPrototype> getDynamicValueRange()
		 {
			 List<DataElementPrototype> ret = new ArrayList<DataElementPrototype>(0);
			 RPortPrototype rp = fRequiredports.getValue();
			 if(rp==null) return ret;
			 RunnableEntity runnable = currentRunnableEntity;
			 Set<DataElementPrototype> tmp = new HashSet<DataElementPrototype>();
			 // An element counts as taken only when a received event for this runnable already
			 // uses it on the chosen port.
			 for (DataReceivedEvent t : AbstractDialogTreeItem.filter( currentInternalBehavior.getEvents(), DataReceivedEvent.class )) 
			 {
				 if(	t.getData() != null
						 &&	t.getData().getRPortPrototype() == rp
						 &&	t.getStartOnEvent() == runnable
						 ) {
				 tmp.add(t.getData().getDataElementPrototype());
				 }
			 }
			 SenderReceiverInterface sri = AbstractDialogTreeItem.cast(rp.getRequiredInterface(),SenderReceiverInterface.class);
			 if(sri!=null) {
				 for(DataElementPrototype t: sri.getDataElements()) {
					 if(!tmp.contains(t)) ret.add(t);
				 }
				 return ret;
			 }			
			 return ret;
		 }
	}.refreshFor(fRequiredports);	
			fAvailabledataelements.setValidator(new NotNullValidator("Field is mandatory", IMessageProvider.ERROR));

	PropertyChangeListener listener = new PropertyChangeListener() {
		@Override
		public void propertyChange(PropertyChangeEvent arg0) 
		{ 
			// Example: port "RpSpeed", element "Value" give "dre_RpSpeed_Value"; names over 32
			// characters are cut to 32.
			String sn = "dre_";
			if(fRequiredports.getValue()!=null) {
				sn += fRequiredports.getValue().getShortName();
				if(fAvailabledataelements.getValue()!=null) {
					sn += ("_" + fAvailabledataelements.getValue().getShortName())
					;}}
			if(sn.length()>32) 
			{
				sn = sn.substring(0, 32);
			}
			fShortName.setValue(sn);	
		}
	};

	fRequiredports.addPropertyChangeListener(listener);

	fAvailabledataelements.addPropertyChangeListener(listener);

	dialogToolkit
	.openDialog(DialogToolkit.CREATE_DLG, "Create Data Received Event", new IField[]
			{fShortName, fRequiredports, fAvailabledataelements});

	DataReceivedEvent newDataReceivedEvent = RteeventsFactory.eINSTANCE.createDataReceivedEvent();
	IdentifiableUtil21.setShortName(newDataReceivedEvent,fShortName.getValue());
	IdentifiableUtil21.computeIdentifiers(newDataReceivedEvent);
	newDataReceivedEvent.setStartOnEvent(currentRunnableEntity);

	DataReceivedEventData tmp = InstancerefFactory.eINSTANCE.createDataReceivedEventData();
	tmp.setDataElementPrototype(fAvailabledataelements.getValue());
	tmp.setRPortPrototype(fRequiredports.getValue());
	newDataReceivedEvent.setData(tmp);

	newDataReceivedEvent.setInternalBehavior(currentInternalBehavior);

	return newDataReceivedEvent;
}

/**
 * Builds an event that starts this runnable when one of its asynchronous server call points
 * returns. Call points that are already the source of such an event for this runnable are not
 * offered.
 */
public static AsynchronousServerCallReturnsEvent  createAsynchronousServerCallReturnsEvent(
		   final RunnableEntity currentRunnableEntity
		   )
		   throws OperationCanceledException {
	final InternalBehavior currentInternalBehavior = currentRunnableEntity.getInternalBehavior();
	DialogToolkit dialogToolkit = new DialogToolkit() {};
	
	TextField fShortName = UiUtil.createShortNameTextField(currentInternalBehavior);
	fShortName.setValue("ascre_");

	ChoiceField<AsynchronousServerCallPoint> fAvailableasyncservercallpoints=
	new DynamicChoiceField<AsynchronousServerCallPoint>("Available async.server call points") {
			public String getText(AsynchronousServerCallPoint asynchronousServerCallPoint) { return asynchronousServerCallPoint.getShortName(); }
			// Collects the sources of this runnable's existing returns events, then offers the
			// runnable's asynchronous call points that are not among them. The filter drops
			// synchronous call points.
			protected List<AsynchronousServerCallPoint> getDynamicValueRange(){
				List<AsynchronousServerCallPoint> ret = new ArrayList<AsynchronousServerCallPoint>();
				RunnableEntity runnable = currentRunnableEntity;
				// fill a List with already referenced async.server call points:
				List<AsynchronousServerCallPoint> tmp = new ArrayList<AsynchronousServerCallPoint>();
				for (AsynchronousServerCallReturnsEvent t : AbstractDialogTreeItem.filter(
				currentInternalBehavior.getEvents(),
				AsynchronousServerCallReturnsEvent.class
				)) {
				if(	t.getStartOnEvent() == runnable  ) {
				tmp.add(t.getEventSource());
				}
				}
				// add the not yet present references in the valueRange:
				for(AsynchronousServerCallPoint t: AbstractDialogTreeItem.filter(runnable.getServerCallPoints(),AsynchronousServerCallPoint.class)) {
				if(!tmp.contains(t)) ret.add(t);
				}
				return ret;
			}
			};
	fAvailableasyncservercallpoints.setValidator(new NotNullValidator("Field is mandatory", IMessageProvider.ERROR));

	PropertyChangeListener listener = new PropertyChangeListener() {
		@Override
		public void propertyChange(PropertyChangeEvent arg0) 
		{ 
			// Example: call point "ascp_ReadBlock" gives "ascre_ascp_ReadBlock"; names over 32
			// characters are cut to 32.
			String sn = "ascre_";
			if(fAvailableasyncservercallpoints.getValue()!=null) {
				sn += fAvailableasyncservercallpoints.getValue().getShortName();
			}
			if(sn.length()>32) 
			{
				sn = sn.substring(0, 32);
			}
			fShortName.setValue(sn);	
		}
	};
	
	fAvailableasyncservercallpoints.addPropertyChangeListener(listener);
	dialogToolkit
	.openDialog(DialogToolkit.CREATE_DLG, "Create Asynchronous Server Call Returns Event", new IField[]
	{fShortName, fAvailableasyncservercallpoints});
	
	AsynchronousServerCallReturnsEvent newAsynchronousServerCallReturnsEvent 
	= RteeventsFactory.eINSTANCE.createAsynchronousServerCallReturnsEvent();
	
	IdentifiableUtil21.setShortName(newAsynchronousServerCallReturnsEvent,fShortName.getValue());
	IdentifiableUtil21.computeIdentifiers(newAsynchronousServerCallReturnsEvent);
	newAsynchronousServerCallReturnsEvent.setStartOnEvent(currentRunnableEntity);
	
	// The chosen call point becomes the event source; the field's NotNullValidator guards that
	// choice.
	newAsynchronousServerCallReturnsEvent.setEventSource(fAvailableasyncservercallpoints.getValue());
	
	newAsynchronousServerCallReturnsEvent.setInternalBehavior(currentInternalBehavior);
	
	return newAsynchronousServerCallReturnsEvent;
}

/**
 * Builds an event that starts this runnable when one of its data send points completes. Send
 * points already used as a source by such an event of this runnable are not offered.
 */
public static DataSendCompletedEvent createDataSendCompletedEvent(
		   final RunnableEntity currentRunnableEntity
		   )
		   throws OperationCanceledException {
	final InternalBehavior currentInternalBehavior = currentRunnableEntity.getInternalBehavior();
	DialogToolkit dialogToolkit = new DialogToolkit() {};
	
	TextField fShortName = UiUtil.createShortNameTextField(currentInternalBehavior);
	fShortName.setValue("dsce_");

	ChoiceField<DataSendPoint> fAvailabledatasendpoints=
	new DynamicChoiceField<DataSendPoint>("Available data send points") {
			public String getText(DataSendPoint dataSendPoint) { return dataSendPoint.getShortName(); }
			// Offers the runnable's send points minus those already used as the source of a
			// send-completed event started by this runnable.
			protected List<DataSendPoint> getDynamicValueRange(){
				List<DataSendPoint> ret = new ArrayList<DataSendPoint>();
				RunnableEntity runnable = currentRunnableEntity;
				// fill a List with already referenced data send points:
				List<DataSendPoint> tmp = new ArrayList<DataSendPoint>();
				for (DataSendCompletedEvent t : AbstractDialogTreeItem.filter(
				currentInternalBehavior.getEvents(),
				DataSendCompletedEvent.class
				)) {
				if(	t.getStartOnEvent() == runnable  ) {
				tmp.add(t.getEventSource());
				}
				}
				// add the not yet present references in the valueRange:
				for(DataSendPoint t: runnable.getDataSendPoints()) {
				if(!tmp.contains(t)) ret.add(t);
				}
				return ret;
			}
			};
	fAvailabledatasendpoints.setValidator(new NotNullValidator("Field is mandatory", IMessageProvider.ERROR));

	PropertyChangeListener listener = new PropertyChangeListener() {
		@Override
		public void propertyChange(PropertyChangeEvent arg0) 
		{ 
			// Example: send point "dsp_Value" gives "dsce_dsp_Value"; names over 32 characters are
			// cut to 32.
			String sn = "dsce_";
			if(fAvailabledatasendpoints.getValue()!=null) {
				sn += fAvailabledatasendpoints.getValue().getShortName();
			}
			if(sn.length()>32) 
			{
				sn = sn.substring(0, 32);
			}
			fShortName.setValue(sn);	
		}
	};
	
	fAvailabledatasendpoints.addPropertyChangeListener(listener);
	dialogToolkit
	.openDialog(DialogToolkit.CREATE_DLG, "Create Data Send Completed Event", new IField[]
	{fShortName, fAvailabledatasendpoints});
	
	DataSendCompletedEvent newDataSendCompletedEvent 
	= RteeventsFactory.eINSTANCE.createDataSendCompletedEvent();
	
	IdentifiableUtil21.setShortName(newDataSendCompletedEvent,fShortName.getValue());
	IdentifiableUtil21.computeIdentifiers(newDataSendCompletedEvent);
	newDataSendCompletedEvent.setStartOnEvent(currentRunnableEntity);
	
	// The chosen send point becomes the event source before the event is attached to the behavior.
	newDataSendCompletedEvent.setEventSource(fAvailabledatasendpoints.getValue());
	
	newDataSendCompletedEvent.setInternalBehavior(currentInternalBehavior);
	
	return newDataSendCompletedEvent;
}

/**
 * Method that edits a runnable entity
 */
public static void editRunnableEntity(RunnableEntity currentRunnableEntity)
{
	// Edits an existing runnable in place, using a compound controller built from the runnable
	// controller alone, with the behavior as context.
	RunnableEntityController runnableController = new RunnableEntityController(0);
	ABCompoundController<RunnableEntity> controller = new ABCompoundController<RunnableEntity>(runnableController);
	controller.setContext(currentRunnableEntity.getInternalBehavior());
	controller.setActionExecuter(DialogToolkit.createActionExecuter(currentRunnableEntity.getInternalBehavior()));
	
	runnableController.setCurrentInternalBehavior(currentRunnableEntity.getInternalBehavior());

	ABControllerDialog dialog = new ABControllerDialog("Edit Runnable Entity ("+currentRunnableEntity.getShortName()+")",controller);
	dialog.setSubject(currentRunnableEntity);
	
	// The return value of open is not checked, so nothing else happens here after OK or cancel.
	dialog.open();
}
}
