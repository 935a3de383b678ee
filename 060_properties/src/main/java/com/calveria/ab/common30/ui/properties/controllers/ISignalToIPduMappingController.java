/*
 * Backs the property sheet of an ISignalToIPduMapping: the mapped system signal and its packing
 * fields. The signal can be typed, picked through content assist, or chosen in a filtered dialog.
 * The typed path and the dialog path both set it through
 * ISignalToIPduMapping_ExtendedApi.setSystemSignal and then refresh the current form. Byte order,
 * start position and update-indication bit position setters write straight to the model.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.genericstructure.commonpatterns.enumerations.ByteOrderEnum;
import autosar3x.system.fibex.fibexcore.corecommunication.AbstractSignal;
import autosar3x.system.fibex.fibexcore.corecommunication.ISignalToIPduMapping;

import com.calveria.ab.common.ui.dialogs.DialogToolkit;
import com.calveria.ab.common30.ui.extendedapi.system.ISignalToIPduMapping_ExtendedApi;
import com.calveria.ab.common30.ui.properties.AbstractController;
import com.calveria.ab.common30.ui.properties.Methods;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.ListField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.jface.fieldassist.IContentProposal;

public class ISignalToIPduMappingController extends IdentifiableController 
{
	/**
	 * Shows the text "missing signal ?" instead of null when no signal is attached, so that case
	 * is visible in the field.
	 */
	public String getSystemSignal(ISignalToIPduMapping currentSignalPosition) {
		
		if(currentSignalPosition.getSignal() == null)
			return "missing signal ?";
		return IdentifiableUtil30.getRefName(currentSignalPosition.getSignal().getSystemSignal());
	}
	public void setSystemSignal(ISignalToIPduMapping currentSignalPosition, String currentString) 
	{
		// Empty text detaches the signal entirely, which makes the getter show its placeholder. A
		// non-empty name is resolved as an AbstractSignal; a null result changes nothing and skips
		// the form refresh.
		currentString = currentString.replace("(unresolved)", "").trim();
		
		if (currentString.isEmpty()) 
		{
			currentSignalPosition.setSignal( null );
		} 
		else
		{
			AbstractSignal selectedSignal = getOrCreateObjectByReference(
				currentSignalPosition, currentString, AbstractSignal.class);
	
			if (selectedSignal != null) {
				ISignalToIPduMapping_ExtendedApi.setSystemSignal(currentSignalPosition, selectedSignal);
				Methods.refreshCurrentForm(currentSignalPosition);
			}
		}
	}
	
	/**
	 * Passes null as the current value when no signal is attached, rather than dereferencing a
	 * missing signal.
	 */
	public IContentProposal[] getSystemSignalContentAssistProposals(ISignalToIPduMapping currentSignalPosition, String input, int position) {
		return getTypeBasedContentProposals(currentSignalPosition,
				currentSignalPosition.getSignal() == null ? null : currentSignalPosition.getSignal().getSystemSignal(),
				input, position, true,
				AbstractSignal.class);
	}
	
	public void systemSignalInsertAction(ISignalToIPduMapping currentSignalPosition) {
		
		// The sorted signal list is collected once, when the action starts; the filter field only
		// narrows it.
		List<AbstractSignal> signals = ARPackageUtil.getAllIdentifiablesSorted(
			currentSignalPosition, AbstractSignal.class);
		
		// The filter field opens pre-filled with "*".
		String match = "*";
		TextField fSignalsmatching = new TextField("signals matching", match);
		// refreshFor ties the list to the filter field, so getDynamicValue reruns as the pattern
		// changes. It keeps the signals whose short name UiUtil.matches the pattern. Each entry
		// displays as the short name followed by the path in brackets.
		final ListField<AbstractSignal> fSignals = new AbstractController.DynamicListField<AbstractSignal>("signals") {
			@Override
			public String getText(AbstractSignal s) {
				return s.getShortName() + " [" + IdentifiableUtil30.getPath(s) + "]";
			}

			@Override
			protected List<AbstractSignal> getDynamicValue() {
				// A null pattern yields an empty list rather than every signal.
				if (fSignalsmatching.getValue() == null)
					return Collections.emptyList();

				List<AbstractSignal> result = new ArrayList<AbstractSignal>();
				for (AbstractSignal ss : signals)
					if (UiUtil.matches(ss.getShortName(), fSignalsmatching.getValue()))
						result.add(ss);
				return result;
			}
		}.refreshFor(fSignalsmatching);
		// Allows one selection only and shows fifteen rows.
		fSignals.setMultiple(false);
		fSignals.setNumLines(15);

		dialogUtil.openDialog(DialogToolkit.DO_DLG, "Insert", new IField[] { fSignalsmatching, fSignals });
		// The model changes only if a signal is selected when the dialog returns.
		if (fSignals.getSelection() != null) {
			AbstractSignal selectedSignal = fSignals.getSelection();
			ISignalToIPduMapping_ExtendedApi.setSystemSignal(currentSignalPosition, selectedSignal);
			Methods.refreshCurrentForm(currentSignalPosition);
		}
	}
	
	/**
	 * This and the next two setters pass the value straight to the model; a null value is passed
	 * through as is.
	 */
	public void setPackingByteOrder(ISignalToIPduMapping currentSignalPosition, 
			ByteOrderEnum value) {
		currentSignalPosition.setPackingByteOrder(value);
	}

	public void setStartPosition(ISignalToIPduMapping currentSignalPosition, 
			Integer value) {
		currentSignalPosition.setStartPosition(value);
	}

	public void setUpdateIndicationBitPosition(ISignalToIPduMapping currentSignalPosition, 
			Integer value) {
		currentSignalPosition.setUpdateIndicationBitPosition(value);
	}

}
