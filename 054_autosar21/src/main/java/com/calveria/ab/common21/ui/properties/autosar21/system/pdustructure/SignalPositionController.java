package com.calveria.ab.common21.ui.properties.autosar21.system.pdustructure;

import autosar21.genericstructure.commonpatterns.enumerations.ByteOrderEnum;
import autosar21.system.pdustructure.SignalPosition;
import autosar21.system.systemsignal.SystemSignal;

import com.calveria.ab.common21.ui.properties.AbstractController;
import com.calveria.ab.common21.ui.properties.autosar21.genericstructure.infrastructure.identifiable.IdentifiableController;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.eclipse.dialogs.ListField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.fieldassist.IContentProposal;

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
public class SignalPositionController extends IdentifiableController {

	public String getSystemSignal(SignalPosition currentSignalPosition) {
		return IdentifiableUtil21.getRefName(currentSignalPosition.getSystemSignal());
	}

	/**
	 * A text such as "Sig1 (unresolved)" is reduced to "Sig1", so a reference shown as unresolved
	 * can be submitted again as is.
	 */
	public void setSystemSignal(SignalPosition currentSignalPosition, String currentString) {
		// HACK to process "(unresolved)" which may be displayed on widgets for the system signal reference
		currentString = currentString.replace("(unresolved)", "").trim();
		// Blank text clears the reference, and null means no system signal.
		if (currentString.isEmpty())
			// special case of undefined system signal reference : null is for no system signal
			currentSignalPosition.setSystemSignal(null); //to tell that this reference is not defined
		else {
			SystemSignal value = getOrCreateObjectByReference(currentSignalPosition, currentString, SystemSignal.class);
			// If the lookup or creation gives null, the previous reference is kept.
			if (value != null)
				currentSignalPosition.setSystemSignal(value);
		}
	}

	public IContentProposal[] getSystemSignalContentAssistProposals(SignalPosition currentSignalPosition, String input, int position) {
		return getTypeBasedContentProposals(
			currentSignalPosition, currentSignalPosition.getSystemSignal(), input,
			position, true,
			SystemSignal.class);
	}

	public void systemSignalInsertAction(SignalPosition currentSignalPosition) throws OperationCanceledException {
		// Candidates are the system signals of the model, sorted, found from the referenced signal's
		// package, or from the position itself when no signal is referenced yet.
		List<SystemSignal> signals = ARPackageUtil.getAllIdentifiablesSorted(currentSignalPosition.getSystemSignal() == null ? currentSignalPosition : currentSignalPosition.getSystemSignal().getARPackage(), SystemSignal.class);
		String match = "*"; // non null so getValue() returns something, not null
		// ----- dialog allowing filter and selection of the system signal 
		final TextField fSignalsmatching = new TextField("signals matching", match);
		final ListField<SystemSignal> fSignals = new AbstractController.DynamicListField<SystemSignal>("signals") {
			public String getText(SystemSignal s) {
				return s.getShortName()+" ["+IdentifiableUtil21.getPath(s)+"]"; 
			} 
			@Override
			protected List<SystemSignal> getDynamicValue() {
				if (fSignalsmatching.getValue() == null)
					return Collections.emptyList();
				List<SystemSignal> result = new ArrayList<SystemSignal>();
				// The currently referenced signal is left out, so the list offers only
				// replacements.
				for (SystemSignal ss : signals)
					if (UiUtil.matches(ss.getShortName(), fSignalsmatching.getValue()) && ! (ss.equals(currentSignalPosition.getSystemSignal())) )  
						result.add(ss);
				return result;
			}
		}.refreshFor(fSignalsmatching); // end fSignals
		fSignals.setNumLines(15);
		openDialog(DO_DLG, "Insert", fSignalsmatching, fSignals); 
		// With no selection the reference stays as it was.
		if (fSignals.getSelection() != null) currentSignalPosition.setSystemSignal(fSignals.getSelection());
	}

	public void setPackingByteOrder(SignalPosition currentSignalPosition, ByteOrderEnum value) {
		currentSignalPosition.setPackingByteOrder(value);
	}

	/**
	 * This uses the same rule as the PDU length: null, zero and negative values become 0. For
	 * example -3 gives 0 and 12 gives 12.
	 */
	public void setStartPosition(SignalPosition currentSignalPosition, Integer value) {
		if ((value != null) && (value > 0))
			currentSignalPosition.setStartPosition(value);
		else
			currentSignalPosition.setStartPosition(0);
	}
}
