/*
 * Edits a PDU-to-frame mapping through three fields: a packing byte order choice, a filter
 * pattern, and a single-select list of candidate PDUs. getPduRange builds the candidates: every
 * Pdu under the context, sorted by short name, minus the PDUs that other mappings of the same
 * frame reference. The list field is tied to the filter field and keeps only the candidates whose
 * short name matches the pattern. refreshFields loads the candidates and shows the subject's
 * values, and updateModel writes a changed field back to the mapping. Toolbar actions create PDUs
 * of five kinds in the owning package and select the new one.
 */
package com.calveria.ab.common30.ui.controller.system;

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

import com.calveria.ab.common.ui.dialogs.fields.DynamicListField;
import com.calveria.ab.common30.ui.controller.ABController;
import com.calveria.ab.common30.ui.controller.ABStyles;
import com.calveria.ab.common30.ui.extendedapi.system.DcmIPdu_ExtendedApi;
import com.calveria.ab.common30.ui.extendedapi.system.MultiplexedIPdu_ExtendedApi;
import com.calveria.ab.common30.ui.extendedapi.system.NPdu_ExtendedApi;
import com.calveria.ab.common30.ui.extendedapi.system.NmPdu_ExtendedApi;
import com.calveria.ab.common30.ui.extendedapi.system.PduToFrameMapping_ExtendedApi;
import com.calveria.ab.common30.ui.extendedapi.system.SignalIPdu_ExtendedApi;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.CompositeField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.ListField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.swt.actions.Action;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;

public class PduToFrameMappingController extends ABController<PduToFrameMapping> {

	/**
	 * Starts from the stored preference rather than the subject, so a new mapping defaults to the
	 * last byte order chosen.
	 */
	protected ChoiceField<ByteOrderEnum> packingByteOrderField;
	
	/*
	 * Utility Attributes and methods
	 */
	String match = "*";
	
	protected TextField pdusFilterField = new TextField("Pdus matching", match);
	
	/**
	 * Holds the candidate PDUs, and its single selection is the PDU the mapping points to.
	 */
	protected ListField<Pdu> pduField; 
	
	/**
	 * Offers every Pdu in the context, sorted by short name, minus those other mappings put into the
	 * subject's frame. Returns an empty list when there is no subject. The list returned by
	 * getAllElements is sorted and trimmed in place.
	 */
	protected List<Pdu> getPduRange(){
		if(getSubject() == null) return Collections.emptyList();
	
		// Candidates come from the controller context, not from the frame, so PDUs in other
		// packages under that context are offered too.
		List<Pdu> list = ARPackageUtil.getAllElements(context, Pdu.class);
		
		// Sorting by short name fixes the display order, and a PDU whose short name is null makes
		// compareTo throw here.
		Collections.sort(list, new Comparator<Pdu>() {

			public int compare(Pdu o1, Pdu o2) {
				return o1.getShortName().compareTo(o2.getShortName());
			}
			
		});
		
		// Pdus already mapped into the frame by other mappings are not offered again
		if(getSubject().getFrame() != null) {
			// Example: the frame has mappings A to P1 and B to P2, and the subject is B; P1 is
			// removed and P2 stays, so the subject's own PDU can still be selected.
			for(PduToFrameMapping ptfm : getSubject().getFrame().getPduToFrameMappings())
				if(ptfm != getSubject())
					list.remove(ptfm.getPdu());
			// Both branches return the same list; without a frame nothing is filtered out.
			return list;
		}
		return list;
	}
	
	
	/**
	 * @return the pduField
	 */
	public ListField<Pdu> getPduField() {
		return pduField;
	}
	
	/*
	 * Configuration
	 */
	
	public PduToFrameMappingController() {
		this(ABStyles.DEFAULT);
	}

	public  PduToFrameMappingController(int style) {
		this.style = style;
	}

	public CompositeField createFields() {
		// Every ByteOrderEnum constant is offered, in declaration order.
		packingByteOrderField = new ChoiceField<ByteOrderEnum>("Packing Byte Order",PduToFrameMapping_ExtendedApi.getPackingByteOrderPreferenceValue(), Arrays.asList(ByteOrderEnum.values()));;
		installAutosarDocumentation(packingByteOrderField, PduToFrameMapping.class, "packingByteOrder" );
			
		pduField = new DynamicListField<Pdu>("Pdus") {
			

			@Override
			public String getText(Pdu s) {
				// The package path is shown after the name so that PDUs with equal short names in
				// different packages can be told apart.
				return s.getShortName() + " [" + IdentifiableUtil30.getPath(s) + "]";
			}

			protected List<Pdu> getDynamicValue() {
				// With a null filter value the list offers nothing at all.
				if(pdusFilterField.getValue() == null) return Collections.emptyList();
				
				List<Pdu> result = new ArrayList<Pdu>();
				// Recomputes the full range on each call and keeps only the PDUs whose short name
				// UiUtil.matches accepts against the current pattern.
				for(Pdu ss : getPduRange())
					if(UiUtil.matches(ss.getShortName(), pdusFilterField.getValue()))
						result.add(ss);
				
				return result;
			}

		}.refreshFor(pdusFilterField);
		// Single selection, because updateModel maps only getSelection() onto the subject.
		pduField.setMultiple(false);
		pduField.setNumLines(15);
						
		// Each create action follows the same order: create in getARPackage(), stop on a null
		// result, add the PDU to the package, append it to the field's current list, and select
		// it; a cancelled creation returns quietly.
		pduField.addAction(new Action.Stub("New Signal IPdu…"){

			public void run() {
				try {
					SignalIPdu newSignalIPdu = SignalIPdu_ExtendedApi.createSignalIPdu(getARPackage());
					if(newSignalIPdu == null) return;
					// Adding to the package makes the new PDU part of what getAllElements finds on
					// later range rebuilds.
					getARPackage().getElements().add(newSignalIPdu);
					// Appends to the field's existing value list so the new PDU shows up without
					// rebuilding the range, and it must be in the list before setSelection can
					// pick it.
					pduField.getValue().add(newSignalIPdu);
					pduField.setSelection(newSignalIPdu);
					pduField.refresh(true);
					pduField.refreshToolBar();
				} catch (OperationCanceledException e) {
					return;
				}
				
			}
			
		});
		// A separator button goes between each pair of create actions.
		pduField.addAction(new Action.Stub(Action.STYLE_SEPARATOR | Action.STYLE_BUTTON));
		// Same creation sequence as above, for a DcmIPdu.
		pduField.addAction(new Action.Stub("New D.C.M. IPdu…"){
			
			public String getToolTip() {
				return "Create new Diagnosis Com Manager IPdu";
			}
			
			public void run() {
				try {
					DcmIPdu newDcmIPdu = DcmIPdu_ExtendedApi.createDcmIPdu(getARPackage());
					if(newDcmIPdu == null) return;
					getARPackage().getElements().add(newDcmIPdu);
					pduField.getValue().add(newDcmIPdu);
					pduField.setSelection(newDcmIPdu);
					pduField.refresh(true);
					pduField.refreshToolBar();
				} catch (OperationCanceledException e) {
					return;
				}
			}
			
		});
		pduField.addAction(new Action.Stub(Action.STYLE_SEPARATOR | Action.STYLE_BUTTON));
		// Same creation sequence, for a MultiplexedIPdu.
		pduField.addAction(new Action.Stub("New Multiplexed IPdu…"){
			
			
			public void run() {
				try {
					MultiplexedIPdu newDcmIPdu = MultiplexedIPdu_ExtendedApi.createMultiplexedIPdu(getARPackage());
					if(newDcmIPdu == null) return;
					getARPackage().getElements().add(newDcmIPdu);
					pduField.getValue().add(newDcmIPdu);
					pduField.setSelection(newDcmIPdu);
					pduField.refresh(true);
					pduField.refreshToolBar();
				} catch (OperationCanceledException e) {
					return;
				}
			}
			
		});
		pduField.addAction(new Action.Stub(Action.STYLE_SEPARATOR | Action.STYLE_BUTTON));
		// Same creation sequence, for an NPdu.
		pduField.addAction(new Action.Stub("New NPdu…"){
			
			
			public void run() {
				try {
					NPdu newNIPdu = NPdu_ExtendedApi.createNPdu(getARPackage());
					if(newNIPdu == null) return;
					getARPackage().getElements().add(newNIPdu);
					pduField.getValue().add(newNIPdu);
					pduField.setSelection(newNIPdu);
					pduField.refresh(true);
					pduField.refreshToolBar();
				} catch (OperationCanceledException e) {
					return;
				}
			}
			
		});
		pduField.addAction(new Action.Stub(Action.STYLE_SEPARATOR | Action.STYLE_BUTTON));
		// Same creation sequence, for an NmPdu.
		pduField.addAction(new Action.Stub("New NmPdu…"){
			
			
			public void run() {
				try {
					NmPdu newNnIPdu = NmPdu_ExtendedApi.createNmPdu(getARPackage());
					if(newNnIPdu == null) return;
					getARPackage().getElements().add(newNnIPdu);
					pduField.getValue().add(newNnIPdu);
					pduField.setSelection(newNnIPdu);
					pduField.refresh(true);
					pduField.refreshToolBar();
				} catch (OperationCanceledException e) {
					return;
				}
			}
			
		});
		pduField.setActionExecuter(getActionExecuter());
		installAutosarDocumentation(pduField, PduToFrameMapping.class, "pdu" );
		
		
		// The filter sits between the byte order and the list it narrows.
		CompositeField fields = new CompositeField("Common Setting", new IField[]{
				packingByteOrderField, pdusFilterField, pduField
			});

		return fields;
	}

	public void refreshFields() {
		// With no subject, fields keep their previous contents.
		if(subject == null) return;		
		
		// The candidates are rebuilt only when the subject has changed, so PDUs appended by the
		// create actions survive ordinary refreshes.
		if(subjectchangedSinceLastRefresh)
			pduField.setValue(getPduRange());
		
		packingByteOrderField.setValue( subject.getPackingByteOrder());
		// Selection is set after the value so that the subject's PDU is already in the list.
		pduField.setSelection(subject.getPdu());
		
		super.refreshFields();
	}

	
	/*
	 * Listeners
	 */
	public boolean updateModel(IField field) {

		// The base class gets the first chance to handle the field; read-only controllers then
		// reject every edit.
		if(super.updateModel(field)) return true;

		if(hasStyle(ABStyles.READ_ONLY)) return false;
		
		if(field == packingByteOrderField ){
			getSubject().setPackingByteOrder(packingByteOrderField.getValue());
			// Saves the new byte order as the preference that createFields uses as the default
			// next time.
			PduToFrameMapping_ExtendedApi.updatePackingByteOrderPreferenceValue(getSubject());
			return true;
		}

		if(field == pduField ){
			// A cleared selection leaves the mapping unchanged, but the event still counts as
			// handled.
			if(pduField.getSelection()!= null){
				Pdu selectedPdu = pduField.getSelection();
				
				// Get a valid name (if the selected pdu name is already known)
				String validShortname = IdentifiableUtil30.computeValidShortname(selectedPdu.getShortName(),IdentifiableUtil30.getIdentifiables(getFrame()));
				// The mapping takes the PDU's short name, adjusted against the names already used
				// in the frame, before the PDU reference is set.
				getSubject().setShortName(validShortname);
				getSubject().setPdu(selectedPdu);
			}
			return true;
		}

		return false;
	}

	protected ARPackage getARPackage(){
		// Prefers the frame's own package; otherwise it uses the context only when the context is
		// a package, and null otherwise.
		if(getFrame() != null)
			return getFrame().getARPackage();
		if(getControllerContext() instanceof ARPackage)
			return (ARPackage)getControllerContext();
		return null;
	}
	protected Frame getFrame(){
		// Non-null only when the controller context is itself a Frame.
		if(getControllerContext() instanceof Frame)
			return (Frame)getControllerContext();
		return null;
	}
	
}
