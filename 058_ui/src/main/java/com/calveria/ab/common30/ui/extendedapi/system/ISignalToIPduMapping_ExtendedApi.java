package com.calveria.ab.common30.ui.extendedapi.system;

import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.system.fibex.fibexcore.corecommunication.AbstractSignal;
import autosar3x.system.fibex.fibexcore.corecommunication.ISignal;
import autosar3x.system.fibex.fibexcore.corecommunication.ISignalToIPduMapping;
import autosar3x.system.fibex.fibexcore.corecommunication.SignalIPdu;
import autosar3x.system.fibex.fibexcore.corecommunication.SystemSignal;
import autosar3x.system.fibex.fibexcore.corecommunication.SystemSignalGroup;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.common.ui.dialogs.ABControllerDialog;
import com.calveria.ab.common.ui.dialogs.DialogToolkit;
import com.calveria.ab.common.ui.dialogs.MultipleCreationDialog;
import com.calveria.ab.common.ui.dialogs.fields.DynamicListField;
import com.calveria.ab.common30.ui.controller.ABCompoundController;
import com.calveria.ab.common30.ui.controller.genericstructure.IdentifiableController;
import com.calveria.ab.common30.ui.controller.system.ISignalToIPduMappingController;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.ListField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.validators.ValueValidator;
import com.calveria.swt.actions.Action;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.window.Window;

public class ISignalToIPduMapping_ExtendedApi {

	/** Create a new ISignalToIPduMapping by selecting a signal in a dialog */
	@Deprecated
	public static ISignalToIPduMapping createISignalToIPduMapping(
			final SignalIPdu current,
			final DialogToolkit dialogUtil) 
	{
		// The PDU's own package is used as the package argument.
		return createISignalToIPduMapping(current.getARPackage(), current, dialogUtil);
	}

	/** Create a new ISignalToIPduMapping by selecting a signal in a dialog */
	@Deprecated
	public static ISignalToIPduMapping createISignalToIPduMapping(
			final ARPackage currentPackage,
			final SignalIPdu current,
			final DialogToolkit dialogUtil) 
	{
		// we create a new element
		final ISignalToIPduMapping newISignalToIPduMapping = Autosar3xFactory.eINSTANCE.createISignalToIPduMapping();

		// les choices peuvent etre determines en faite comme etant la liste des ISignals du package - ceux deja utilises par d'autres ISignalToIPduMapping.signal
		final List<AbstractSignal> signals = ARPackageUtil.getAllIdentifiablesSorted(currentPackage, AbstractSignal.class);

		// System signals already mapped in this PDU are removed from the choices.
		for (ISignalToIPduMapping stpm : current.getSignalToPduMappings())
			signals.remove(stpm.getSignal().getSystemSignal());
		
		// create the dialog
		final String match="*";
		final TextField fSignalsmatching = new TextField("Signals matching", match);
		final ListField<AbstractSignal> fSignals = new DynamicListField<AbstractSignal>("Signals") {
			@Override
			public String getText(AbstractSignal s) {
				return s.getShortName() + " [" + IdentifiableUtil30.getPath(s) + "]";
			}
			protected List<AbstractSignal> getDynamicValue() {
				if(fSignalsmatching.getValue()==null)
					return Collections.<AbstractSignal>emptyList();
				List<AbstractSignal> result = new ArrayList<AbstractSignal>();
				for (AbstractSignal ss : signals)
					if (UiUtil.matches(ss.getShortName(), fSignalsmatching.getValue()))
						result.add(ss);
				return result;
			}
		}.refreshFor(fSignalsmatching);
		
		// Validity depends on the selection, not on the list contents, so the dialog needs exactly
		// one chosen signal.
		fSignals.setValidator(new ValueValidator<List<AbstractSignal>>("A signal must be selected .", IMessageProvider.ERROR) {
			@Override
			public boolean isValid(List<AbstractSignal> value) {
				if (fSignals.getSelection()!=null)
					return true;
				return false;
			}
		});
		fSignals.setMultiple(false);
		fSignals.setNumLines(15);
		// A new system signal is added to the package and to the field's list, then selected; a
		// null result or a cancel changes nothing.
		fSignals.addAction(new Action.Stub("New System Signal…") {
			@Override
			public void run() {
				try {
					SystemSignal newSystemSignal = SystemSignal_ExtendedApi.createSystemSignal(currentPackage);
					if (newSystemSignal == null)
						return;
					currentPackage.getElements().add(newSystemSignal);
					fSignals.getValue().add(newSystemSignal);
					fSignals.setSelection(newSystemSignal);
					fSignals.refresh(true);
					fSignals.refreshToolBar();
				} catch (OperationCanceledException e) {
					return;
				}
			}
			});
		fSignals.addAction(new Action.Stub(Action.STYLE_SEPARATOR | Action.STYLE_BUTTON));
		// Same flow as above for a new signal group.
		fSignals.addAction(new Action.Stub("New Signal Group…") {
			@Override
			public void run() {
				try {
					SystemSignalGroup newSystemSignalGroup = SystemSignalGroup_ExtendedApi.createSystemSignalGroup(currentPackage);
					if (newSystemSignalGroup == null)
						return;
					currentPackage.getElements().add(newSystemSignalGroup);
					fSignals.getValue().add(newSystemSignalGroup);
					fSignals.setSelection(newSystemSignalGroup);
					fSignals.refresh(true);
					fSignals.refreshToolBar();
				} catch (OperationCanceledException e) {
					return;
				}
			}
			});

		dialogUtil.openDialog(DialogToolkit.DO_DLG, "Map Signal to Pdu", new IField[]{
				fSignalsmatching,
				fSignals
		});

		// The mapping is filled and added to the PDU only when a signal was selected; otherwise
		// null is returned and the PDU is unchanged.
		if (fSignals.getSelection() != null) {
			AbstractSignal selectedSignal = fSignals.getSelection();
			ISignalToIPduMapping_ExtendedApi.setSystemSignal(newISignalToIPduMapping, selectedSignal);
			IdentifiableUtil30.computeIdentifiers(newISignalToIPduMapping);
			current.getSignalToPduMappings().add(newISignalToIPduMapping);
			return newISignalToIPduMapping;
		}
		return null;
	}

	/** Create a new ISignalToIPduMapping through a controller dialog */
	public static ISignalToIPduMapping createISignalToIPduMapping(
			final ARPackage arpackage,
			final SignalIPdu current)
	{
		final IdentifiableController identifiableController = new IdentifiableController();
		final ISignalToIPduMappingController signalToIPduMappingController = new ISignalToIPduMappingController(current);
		
		// create a controller
		ABCompoundController<ISignalToIPduMapping> controller = new ABCompoundController<ISignalToIPduMapping>(
				identifiableController,
				signalToIPduMappingController) {
			/** refresh the identifiable fields when the signal field changes. */
			@Override
			public boolean updateModel(IField field) {
				boolean result  = super.updateModel(field);
				// Sub-controller indexes follow the constructor order: 0 is the identifiable
				// controller and 1 is the mapping controller, so reordering the constructor
				// arguments breaks these casts.
				if (field == ((ISignalToIPduMappingController)getSubController(1)).getSignalField())
					((IdentifiableController)getSubController(0)).refreshFields();
				return result;
			}
		};
		controller.setContext(arpackage);
		// Names are checked within the PDU, while choices and actions come from the package.
		identifiableController.setNamespace(current);
		controller.setActionExecuter(DialogToolkit.createActionExecuter(arpackage));

		// pass the controller to a dialog 
		ABControllerDialog dialog = new ABControllerDialog("Create ISignalToIPduMapping", controller);
		dialog.setSubject(Autosar3xFactory.eINSTANCE.createISignalToIPduMapping());

		// check the dialog's return status 
		if (dialog.open() != Window.OK) 
			return null;

		// get the result of the dialog from the controller 
		ISignalToIPduMapping newISignalToIPduMapping = controller.getSubject();
		// The mapping is added to the PDU only after OK.
		current.getSignalToPduMappings().add(newISignalToIPduMapping);

		return newISignalToIPduMapping;
	}
	
	/**
	 * Creates several mappings for the PDU; cancelling returns an empty list, not null.
	 */
	public static List<ISignalToIPduMapping> createSeveralISignalToIPduMappings(
			final SignalIPdu current,
			final ARPackage pack, 
			final DialogToolkit dialogUtil) 
	{
		final IdentifiableController identifiableController = new IdentifiableController();
		identifiableController.setNamespace(current);
		// create a controller
		ABCompoundController<ISignalToIPduMapping> controller = new ABCompoundController<ISignalToIPduMapping>(
				identifiableController,
				new ISignalToIPduMappingController(current)) {
			/** refresh the identifiable fields when the signal field changes. */
			@Override
			public boolean updateModel(IField field) {
				boolean result  = super.updateModel(field);
				if (field == ((ISignalToIPduMappingController)getSubController(1)).getSignalField())
					((IdentifiableController)getSubController(0)).refreshFields();
				return result;
			}
		};
		controller.setContext(pack);
		controller.setActionExecuter(DialogToolkit.createActionExecuter(pack));

		// create a "several element creation" dialog 
		MultipleCreationDialog<ISignalToIPduMapping> dialog = new MultipleCreationDialog<ISignalToIPduMapping>(
				dialogUtil.getShell(),
				"Create ISignalToIPduMapping", 
				new IField[] {
						controller.createFields(),
				}) {

			@Override
			public String getText(ISignalToIPduMapping object) {
				return object.getShortName();
			}

			@Override
			public ISignalToIPduMapping newObject() {
				ISignalToIPduMapping newISignalToIPduMapping = Autosar3xFactory.eINSTANCE.createISignalToIPduMapping();
				IdentifiableUtil30.computeIdentifiers(newISignalToIPduMapping);
				controller.setSubject(newISignalToIPduMapping);
				return newISignalToIPduMapping;
			}

			@Override
			public void refreshFields(ISignalToIPduMapping subject) {
				controller.setSubject(subject);
				controller.refreshFields();
			}

			@Override
			public void updateObject(ISignalToIPduMapping subject, IField field) {
				controller.updateModel(field);
			}

			// The mappings reach the PDU only here, after the dialog has finished creating them.
			public void addObjectsToModel() {
				for (ISignalToIPduMapping stpm : getCreatedObjectList())
					current.getSignalToPduMappings().add(stpm);
			}
		};

		// check the dialog's return status and return the created objects.
		if (dialog.open() != Window.OK) 
			return new ArrayList<ISignalToIPduMapping>();

		return dialog.getCreatedObjectList();
	}

	/**
	 * Example: for the selected signal "Speed", the ISignal is named "Speed_IS" and the mapping is
	 * named "Speed".
	 */
	public static void setSystemSignal(ISignalToIPduMapping currentSignalPosition, AbstractSignal selectedSignal) {
		// A null signal only clears the mapping's ISignal and renames nothing.
		if (selectedSignal == null) { // TODO surtout eviter le cas selectedSignal==null
			currentSignalPosition.setSignal(null);
			return;
		}
		ISignal iSignal = currentSignalPosition.getSignal();
		if (iSignal==null) {
			// When the mapping has no ISignal yet, the first ISignal in the signal's package that
			// already points at this signal is reused and renamed.
			for (ISignal isig : ARPackageUtil.getElementsForType(selectedSignal.getARPackage(), ISignal.class)) {
				if (isig.getSystemSignal() == selectedSignal) {
					// attach the existing isignal to this ISignalToIPduMapping
					currentSignalPosition.setSignal(isig);
					// update the isignal's shortName
					isig.setShortName(selectedSignal.getShortName() + "_IS");
					currentSignalPosition.setShortName(selectedSignal.getShortName());
					return;
				}
			}
			// if no item matches, we create a new item
			iSignal = Autosar3xFactory.eINSTANCE.createISignal();
			currentSignalPosition.setSignal(iSignal);
			// the new ISignal is put in the package of the AbstractSignal
			iSignal.setARPackage(selectedSignal.getARPackage());
		}
		// An ISignal the mapping already holds is repointed to the new signal and renamed, not
		// replaced.
		iSignal.setSystemSignal(selectedSignal);
		iSignal.setShortName(selectedSignal.getShortName() + "_IS");
		IdentifiableUtil30.setShortName(currentSignalPosition, selectedSignal.getShortName());
	}

	/**
	 * Check if the ISignalToIPduMapping element can be pasted on the target IdentifiableElt.
	 * @param eltToPaste  : the ISignalToIPduMapping to paste.
	 * @param signalIPduToPaste  : the target IdentifiableElt to paste on.
	 * @return true if paste is correctly done.
	 */
	public static boolean copyActionOn(ISignalToIPduMapping eltToPaste, SignalIPdu signalIPduToPaste, final DialogToolkit dialogUtil) {
		// Returns true only when an ISignal was found or copied for the target package; the name
		// is made unique among the identifiables of the target PDU.
		ARPackage packToPaste = signalIPduToPaste.getARPackage();	
		
		// >>> 1. get a valid name for the element to create.
		// Check in all current existing elements (identifiables) within the path where we want to paste 
		// the element if a copy isn't possible or have to be renamed.
		String validShortName = IdentifiableUtil30.computeValidShortname(
				eltToPaste.getShortName()
				, IdentifiableUtil30.getIdentifiables(signalIPduToPaste)
			);
		
		// The rename stays on eltToPaste even when false is returned.
		eltToPaste.setShortName(validShortName);
		// >>> 2. get a valid Signal&ISignal for the element to create.
		ISignal targetISignal = AbstractSignal_ExtendedApi.findOrCopyISignalAndAbstractSignal(eltToPaste,packToPaste,
				dialogUtil);
		if (targetISignal != null) {
			return true;
		}
		return false;
	}
}
