package com.calveria.ab.common30.ui.extendedapi.system;

import autosar3x.genericstructure.commonpatterns.enumerations.ByteOrderEnum;
import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.system.fibex.fibexcore.corecommunication.DcmIPdu;
import autosar3x.system.fibex.fibexcore.corecommunication.Frame;
import autosar3x.system.fibex.fibexcore.corecommunication.MultiplexedIPdu;
import autosar3x.system.fibex.fibexcore.corecommunication.NPdu;
import autosar3x.system.fibex.fibexcore.corecommunication.NmPdu;
import autosar3x.system.fibex.fibexcore.corecommunication.Pdu;
import autosar3x.system.fibex.fibexcore.corecommunication.PduToFrameMapping;
import autosar3x.system.fibex.fibexcore.corecommunication.SignalIPdu;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.common.ui.dialogs.ABControllerDialog;
import com.calveria.ab.common.ui.dialogs.DialogToolkit;
import com.calveria.ab.common.ui.dialogs.MultipleCreationDialog;
import com.calveria.ab.common.ui.dialogs.fields.DynamicListField;
import com.calveria.ab.common.ui.internal.Activator;
import com.calveria.ab.common30.ui.controller.ABCompoundController;
import com.calveria.ab.common30.ui.controller.genericstructure.IdentifiableController;
import com.calveria.ab.common30.ui.controller.system.PduToFrameMappingController;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.ListField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.swt.actions.Action;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.window.Window;

/**
 * Contains more intelligents User interface behavior for PduToFrameMapping
 * class than for standard PduToFrameMapping.
 */
public class PduToFrameMapping_ExtendedApi
{
	/**
	 * Create a new {@link PduToFrameMapping} and fill fields with some intelligent default values.
	 * <li> For the {@link PduToFrameMapping#getPdu()} field, a list of available {@link Pdu pdus} in
	 * the current {@link ARPackage} will be displayed.
	 * @param current the Frame which will contains new PduToFrameMapping
	 * @param dialogUtil the DialogToolkit used to display the dialog
	 * @return newly created {@link PduToFrameMapping} or null if creation cancelled.
	 */
	public static PduToFrameMapping createPduToFrameMapping(Frame current, DialogToolkit dialogUtil)
	{
		// Delegates to the deprecated overload, so the Pdus offered are those in the frame's own
		// package.
		return createPduToFrameMapping(current.getARPackage(),current,dialogUtil);
	}
	
	/**
	 * Create a new {@link PduToFrameMapping} with the help of Controllers.
	 * @param arpackage the parent arpackage of provided current Frame     
	 * @param current the Frame which will contains new PduToFrameMapping
	 * @return the newly created mapping within frame, or null if creation cancelled
	 */
	public static PduToFrameMapping createPduToFrameMapping(ARPackage arpackage, Frame current) {
		
		// create Identifiable
		IdentifiableController identifiableController = new IdentifiableController();
		// create PduToFrameMappingController
		PduToFrameMappingController pduToFrameMappingController = new PduToFrameMappingController();
		// compound both controllers
		ABCompoundController<PduToFrameMapping> controller = 
			new ABCompoundController<PduToFrameMapping>(identifiableController,pduToFrameMappingController){
			// Sub-controller 1 is the PduToFrameMappingController and 0 the
			// IdentifiableController, following the constructor order. A new Pdu choice refreshes
			// the identifiable fields so they reflect the chosen Pdu.
			public boolean updateModel(IField field) {
				boolean result = super.updateModel(field);
				if (field == ((PduToFrameMappingController)getSubController(1)).getPduField()) {
					//  refresh IdentifiableController
					((IdentifiableController)getSubController(0)).refreshFields();
				}
				return result;
			}
		};

		// set ARPackage context
		controller.setContext(arpackage);
		
		// use Frame as namespace for IdentifiableController
		identifiableController.setNamespace(current);

		// get action executer and set it to Feature&Controller
		controller.setActionExecuter(DialogToolkit.createActionExecuter(arpackage));
		
		// create dialog to enter identifiableController & featureController
		ABControllerDialog dialog = new ABControllerDialog("Map Pdu To Frame", controller);
		
		// set subject
		dialog.setSubject(Autosar3xFactory.eINSTANCE.createPduToFrameMapping());
		
		// open dialog
		if (dialog.open() != Window.OK) { 
			return null; 
		}
		
		// The mapping is added to the frame only after OK, so cancelling leaves the frame
		// unchanged.
		PduToFrameMapping newPduToFrameMapping = controller.getSubject();
		current.getPduToFrameMappings().add(newPduToFrameMapping);
		
		// The byte order chosen here becomes the default for the next mapping created.
		updatePackingByteOrderPreferenceValue(newPduToFrameMapping);
		
    	return newPduToFrameMapping;
	}

	/**
	 * Update preference store with the packing {@link ByteOrderEnum} of the given mapping.
	 */
	public static void updatePackingByteOrderPreferenceValue(
			PduToFrameMapping newPduToFrameMapping) {
		IPreferenceStore store = Activator.getDefault().getPreferenceStore();
		String packingByteOrderPreferenceValue = store
				.getString("Packing Byte Order");
		// Assumes the mapping has a packing byte order, since its literal is read without a null
		// check. The store is written only when the value differs.
		if (! newPduToFrameMapping.getPackingByteOrder().getLiteral()
				.equals(packingByteOrderPreferenceValue))
		{
			store.setValue("Packing Byte Order", newPduToFrameMapping.getPackingByteOrder().getLiteral());
		}
	}

	/**
	 * The value of the "Packing Byte Order" preference will become the default for
	 * {@link PduToFrameMapping#getPackingByteOrder()}.
	 */
	public static ByteOrderEnum getPackingByteOrderPreferenceValue() {
		IPreferenceStore store = Activator.getDefault().getPreferenceStore();
		String packingByteOrderPreferenceValue = store
				.getString("Packing Byte Order");
		ByteOrderEnum packingByteOrderFieldInitValue;
		// Any other stored text, including an unset or unknown value, falls back to
		// MOST_SIGNIFICANT_BYTE_FIRST.
		if (packingByteOrderPreferenceValue.equals(ByteOrderEnum.MOST_SIGNIFICANT_BYTE_LAST.getLiteral())) {
			packingByteOrderFieldInitValue = ByteOrderEnum.MOST_SIGNIFICANT_BYTE_LAST;
		} else {
			packingByteOrderFieldInitValue = ByteOrderEnum.MOST_SIGNIFICANT_BYTE_FIRST;
		}
		return packingByteOrderFieldInitValue;
	}

	/**
	 * Same as createPduToFrameMapping except that it permits to create
	 * several mappings in one dialog.
	 * 
	 * @param current the Frame which will contain the new mappings
	 * @param pack the ARPackage used as context
	 * @param dialogUtil the DialogToolkit providing the shell
	 * @return the created mappings, empty if creation cancelled
	 */
	public static List<PduToFrameMapping> createSeveralPduToFrameMappings(
			Frame current, ARPackage pack, DialogToolkit dialogUtil) {

		// create Identifiable
		IdentifiableController identifiableController = new IdentifiableController();

		// use Frame as namespace for IdentifiableController
		identifiableController.setNamespace(current);

		
		// compound both controllers
		final ABCompoundController<PduToFrameMapping> controller = new ABCompoundController<PduToFrameMapping>(
				identifiableController, new PduToFrameMappingController()) {
			// Same refresh as in the single-creation dialog: a change of Pdu refreshes the
			// identifiable fields.
			public boolean updateModel(IField field) {
				boolean result = super.updateModel(field);
				if (field == ((PduToFrameMappingController) getSubController(1))
						.getPduField()) {
					//  refresh IdentifiableController
					((IdentifiableController) getSubController(0))
							.refreshFields();
				}
				return result;
			}
		};

		// set ARPackage context
		controller.setContext(pack);


		// get action executer and set it to Feature&Controller
		controller.setActionExecuter(DialogToolkit.createActionExecuter(pack));
		
		// One controller serves every row. Each row's object is bound to it through setSubject
		// before its fields are read or written.
		MultipleCreationDialog<PduToFrameMapping> dialog = new MultipleCreationDialog<PduToFrameMapping>(
				dialogUtil.getShell(), "Create PduToFrameMapping",
				new IField[] { controller.createFields() }) {
			
			@Override
			public String getText(PduToFrameMapping object) {
				return object.getShortName();
			}

			@Override
			public PduToFrameMapping newObject() {
				// Each new row starts from the preferred byte order and gets its identifiers
				// computed before the controller is bound to it.
				PduToFrameMapping newPduToFrameMapping = Autosar3xFactory.eINSTANCE
						.createPduToFrameMapping();
				newPduToFrameMapping
						.setPackingByteOrder(getPackingByteOrderPreferenceValue());
				
				// compute shortname
				IdentifiableUtil30.computeIdentifiers(newPduToFrameMapping);

				// Binding here makes later field edits write into this new object.
				controller.setSubject(newPduToFrameMapping);
				return newPduToFrameMapping;
			}

			@Override
			public void refreshFields(PduToFrameMapping subject) {
				controller.setSubject(subject);
				controller.refreshFields();
			}

			@Override
			public void updateObject(PduToFrameMapping subject, IField field) {
				// Edits go through the controller, so it must already be bound to this subject by
				// newObject or refreshFields.
				controller.updateModel(field);
			}

			// All created mappings go into the frame. Only the last one updates the byte-order
			// preference, and an empty list leaves the preference unchanged.
			public void addObjectsToModel() {

				for (PduToFrameMapping newPduToFrameMapping : getCreatedObjectList()) {
					current
							.getPduToFrameMappings()
							.add(newPduToFrameMapping);
				}
				if (getCreatedObjectList().size() > 0) {
					PduToFrameMapping lastElt = getCreatedObjectList().get(
							getCreatedObjectList().size() - 1);
					updatePackingByteOrderPreferenceValue(lastElt);
				}
			}

		};
		int val = dialog.open();
		if (val != Window.OK) {
			// Cancel returns a fresh empty list, so callers can always iterate the result.
			return new ArrayList<PduToFrameMapping>();
		}
		return dialog.getCreatedObjectList();

	}
	
	/**
	 * Older path: a filtered Pdu list in a plain dialog instead of controllers.
	 */
	@Deprecated
	public static PduToFrameMapping createPduToFrameMapping(ARPackage currentPackage,Frame current,DialogToolkit dialogUtil)
	{
		
		PduToFrameMapping newPduToFrameMapping = Autosar3xFactory.eINSTANCE.createPduToFrameMapping();
	
		final List<Pdu> pdus = ARPackageUtil.getAllElements(currentPackage, Pdu.class);
		
		// skip pdus already mapped to this frame
		for (PduToFrameMapping ptfm : current.getPduToFrameMappings()) {
			// Pdus already mapped to this frame are left out, so the same Pdu is not offered
			// twice.
			pdus.remove(ptfm.getPdu());
		}
		 
		final String match = "*";
		// The Pdu list is recomputed from this filter text each time it changes (see refreshFor
		// below); "*" is the initial text.
		final TextField fPdusmatching = new TextField("Pdus matching", match);
		final ListField<Pdu> fPdus = new DynamicListField<Pdu>("Pdus") {
			public String getText(Pdu s) {
				return s.getShortName() + " [" + IdentifiableUtil30.getPath(s) + "]";
			}
			
			protected List<Pdu> getDynamicValue() {
				// A null filter shows no Pdus.
				if (fPdusmatching.getValue() == null) {
					return Collections.emptyList();
				} 
				final List<Pdu> result = new ArrayList<Pdu>();
				for (Pdu s : pdus) {
					if (UiUtil.matches(s.getShortName(), fPdusmatching.getValue())) {
						result.add(s);
					}
				}
				return result;
			}
				
		}.refreshFor(fPdusmatching);
		// Single selection, so getSelection yields at most one Pdu.
		fPdus.setMultiple(false);
		fPdus.setNumLines(15);
		// Each create action works the same way. Cancelling, by exception or by a null result,
		// leaves the package untouched. A created Pdu is added to the package and to the list,
		// then selected, so closing the dialog maps it.
		fPdus.addAction(new Action.Stub("New Signal IPdu…") {
			public void run() {
				SignalIPdu newSignalIPdu;
				try {
					newSignalIPdu = SignalIPdu_ExtendedApi.createSignalIPdu(currentPackage);
				} catch (OperationCanceledException ex) {
					return;
				}
				if (newSignalIPdu == null) {
					return;
				} else {
					currentPackage.getElements().add(newSignalIPdu);
					fPdus.getValue().add(newSignalIPdu);
					fPdus.setSelection(newSignalIPdu);
					fPdus.refresh(true);
					fPdus.refreshToolBar();
				}
			}
			
		});
		fPdus.addAction(new Action.Stub(Action.STYLE_SEPARATOR | Action.STYLE_BUTTON));
		fPdus.addAction(new Action.Stub("New D.C.M. IPdu…") {
			
			public String getToolTip() {
				return "Create new Diagnosis Com Manager IPdu";
			}
			
			public void run() {
				DcmIPdu newDcmIPdu;
				try {
					newDcmIPdu = DcmIPdu_ExtendedApi.createDcmIPdu(currentPackage);
				} catch (OperationCanceledException ex) {
					return;
				}
				if (newDcmIPdu == null) {
					return;
				} else {
					currentPackage.getElements().add(newDcmIPdu);
					fPdus.getValue().add(newDcmIPdu);
					fPdus.setSelection(newDcmIPdu);
					fPdus.refresh(true);
					fPdus.refreshToolBar();
				}
			}
		});
		fPdus.addAction(new Action.Stub(Action.STYLE_SEPARATOR | Action.STYLE_BUTTON));
		fPdus.addAction(new Action.Stub("New Multiplexed IPdu…") {
			public void run() {
				MultiplexedIPdu newDcmIPdu;
				try {
					newDcmIPdu = MultiplexedIPdu_ExtendedApi.createMultiplexedIPdu(currentPackage);
				} catch (OperationCanceledException ex) {
					return;
				}
				if (newDcmIPdu == null) {
					return;
				} else {
					currentPackage.getElements().add(newDcmIPdu);
					fPdus.getValue().add(newDcmIPdu);
					fPdus.setSelection(newDcmIPdu);
					fPdus.refresh(true);
					fPdus.refreshToolBar();
				}
			}
		});
		fPdus.addAction(new Action.Stub(Action.STYLE_SEPARATOR | Action.STYLE_BUTTON));
		fPdus.addAction(new Action.Stub("New NPdu…") {
			public void run() {
				NPdu newNIPdu;
				try {
					newNIPdu = NPdu_ExtendedApi.createNPdu(currentPackage);
				} catch (OperationCanceledException ex) {
					return;
				}
				if (newNIPdu == null) {
					return;
				} else {
					currentPackage.getElements().add(newNIPdu);
					fPdus.getValue().add(newNIPdu);
					fPdus.setSelection(newNIPdu);
					fPdus.refresh(true);
					fPdus.refreshToolBar();
				}
			}
		});		
		fPdus.addAction(new Action.Stub(Action.STYLE_SEPARATOR | Action.STYLE_BUTTON));		
		fPdus.addAction(new Action.Stub("New NmPdu…") {
			public void run() {
				NmPdu newNnIPdu;
				try {
					newNnIPdu = NmPdu_ExtendedApi.createNmPdu(currentPackage);
				} catch (OperationCanceledException ex) {
					return;
				}
				if (newNnIPdu == null) {
					return;
				} else {
					currentPackage.getElements().add(newNnIPdu);
					fPdus.getValue().add(newNnIPdu);
					fPdus.setSelection(newNnIPdu);
					fPdus.refresh(true);
					fPdus.refreshToolBar();
				}
			}
		});
		// The outcome depends only on the list selection; the dialog's return value is not read.
		dialogUtil.openDialog(DialogToolkit.DO_DLG, "Map Pdu To Frame", new IField[] {
				fPdusmatching,
				fPdus});
		
		if (fPdus.getSelection() != null) {
			Pdu selectedPdu = fPdus.getSelection();
			// The mapping takes the Pdu's short name.
			newPduToFrameMapping.setShortName(selectedPdu.getShortName());
			newPduToFrameMapping.setPdu(selectedPdu);
			current.getPduToFrameMappings().add(newPduToFrameMapping);
			return newPduToFrameMapping;
		} else {
			return null;
		}
	}
}
