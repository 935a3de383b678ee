package com.calveria.ab.common21.ui.properties.autosar21.system.pdustructure;

import autosar21.system.pdustructure.PDUType;
import autosar21.system.pdustructure.PdustructureFactory;
import autosar21.system.pdustructure.SignalPosition;
import autosar21.system.systemsignal.SystemSignal;

import com.calveria.ab.common21.ui.properties.AbstractController;
import com.calveria.ab.common21.ui.properties.autosar21.genericstructure.infrastructure.identifiable.ARElementController;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.eclipse.dialogs.ListField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;

/**
* To add specific behaviour to the default one of the property engine for the FormEntry corresponding to the root Object (editState EObject) 
* declare in this class a method with the same signature as the assosiated form (form ID grid)
* name of the method starts with 'current'
* 
* To add specific behaviour to the default one of the property engine for a given feature of the root Object (EObject) and define
* in this class a method with this signature:
*
* 		current<name of FormEntry to modify> => FormEntry
*   
* To define specific behaviour on the setter or getter of a given feature of the root Object (EObject) define in this class
* a method with this signature:
* 
*   	get<name of the EObject> => Object
*		OR get<name of the EObject><name of the feature>=> Object
*		set<name of the EObject> => void
*		OR set<name of the EObject><name of the feature>=> void
*    
* 	If you need FeatureDescriptor (because response status of some other features will be changed :
* 		public static FeatureDescriptor getFD<name of the EObject><name of the feature>( EObject parent, EObject root)
* 			or getFD<name of the EObject>( EObject parent, EObject root)
* Or for setter (you cannot changed status of object having the feature setted)
* 		public static FeatureDescriptor setFD<name of the EObject><name of the feature>( EObject parent, EObject root)
* 			or setFD<name of the EObject>( EObject parent, EObject root) 
*    	 
* To create a new object of a sub-object put in this class a method :
*  	create<Name of the EObject>
*   
* To add user actions on a button (<name of the button>) declare in this class a method with this signature :
* 		<Name of the button><Key of the button>
* Example : 
* public void insertANAVAILABLEATTRIBUTEREF()
* declaration in form : 
* <PropertySheetPage idCell="FormEntry[AVAILABLE_ATTRIBUTE_EXTERNALSTATUSREFS]" keyCell="insertANAVAILABLEATTRIBUTEREF" text="insert" />
*  
*/
public class PDUTypeController extends ARElementController {
	// setters mapping a missing or non-positive Integer value to 0

	public void setPDULength(PDUType currentPDUType, Integer value) {
		// Null, zero and negative lengths are all stored as 0. For example -8 becomes 0 and 64
		// stays 64, so the model never receives null from this field.
		if ((value != null) && (value > 0))
			currentPDUType.setPDULength(value);
		else
			currentPDUType.setPDULength(0);
	}

	// factories, tables and helpers

	public List<String> getSignalPositions(PDUType currentPDUType) {
		// Each included signal position becomes one display line: reference name, then the system
		// signal short name or "?" if none is referenced, then start position and byte order
		// literal.
		List<String> result = new ArrayList<String>();
		for ( SignalPosition sp : currentPDUType.getIncludedSignals())
			result.add( IdentifiableUtil21.getRefName( sp)+ " (" + (sp.getSystemSignal() == null ? "?" : sp.getSystemSignal().getShortName()) +  ") start pos: " +sp.getStartPosition() +", byte order : "  + sp.getPackingByteOrder().getLiteral());
				return result;
	}

	/**
	 * The position is appended with no duplicate check, so the list keeps insertion order.
	 */
	public void setSignalPositions(PDUType currentPDUType, SignalPosition currentSignalPosition) {
		currentPDUType.getIncludedSignals().add(currentSignalPosition);
	}

	/**
	 * Cancelling the dialog leaves through OperationCanceledException, which this method declares.
	 * The new signal position is built first, but it is added to the PDU only after a system
	 * signal has been selected, so the model changes at most once and only at the end.
	 */
	public void signalPositionsCreateSignalPositionAction(PDUType currentPDUType) throws OperationCanceledException {
		SignalPosition newSignalPosition = PdustructureFactory.eINSTANCE.createSignalPosition();
		// Only system signals of the PDU's own ARPackage are offered; this list is fixed for the
		// whole dialog.
		List<SystemSignal> signals = ARPackageUtil.getElementsForType(currentPDUType.getARPackage(), SystemSignal.class); // select list of existing signals
		// The filter starts as "*" so it is non-null when the dialog opens and the list is filled
		// straight away. A null filter would show nothing, as handled in getDynamicValue.
		String match = "*"; //non null so getValue() returns something
		SystemSignal temp = null; // for the selected signal

		// ----- dialog allowing creation of the signal position reference
		TextField fShortName = UiUtil.createShortNameTextField(currentPDUType);

		final TextField fSignalsmatching = new TextField("signals matching", match); // field for filter 

		// This list is recomputed from the fixed signals list each time the filter field changes,
		// because of refreshFor.
		final ListField<SystemSignal> fSystemsignals = new AbstractController.DynamicListField<SystemSignal>("system signal") {
			public String getText(SystemSignal s) {
				return s.getShortName()+" ["+IdentifiableUtil21.getPath(s)+"]";
			} 
			@Override
			protected List<SystemSignal> getDynamicValue() {
				if (fSignalsmatching.getValue() == null)
					return Collections.emptyList();

				List<SystemSignal> result = new ArrayList<SystemSignal>();
				for (SystemSignal ss : signals)
					if (UiUtil.matches(ss.getShortName(), fSignalsmatching.getValue()))
						result.add(ss);
				return result;
			}
		}.refreshFor(fSignalsmatching);// end fsignals

		fSystemsignals.setNumLines(15);

		openDialog(CREATE_DLG,"Create Signal Position", fShortName, fSignalsmatching, fSystemsignals); // diplay dialog box

		// handle return from dialog
		newSignalPosition.setShortName(fShortName.getValue());
		temp= fSystemsignals.getSelection();
		if (temp != null ) {// checking if a signal is selected
			// Identifiers are computed only on the path that keeps the position, just before it
			// joins the PDU. The short name set above is discarded together with the object when
			// no signal is chosen.
			IdentifiableUtil21.computeIdentifiers(newSignalPosition); // set the identifiers of the new signal position
			newSignalPosition.setSystemSignal(temp);	
			currentPDUType.getIncludedSignals().add(newSignalPosition);
		} else // inform the user if no signal selected, end without modification
			dialogUtil.info("missing system signal reference : action canceled");
	}
}
