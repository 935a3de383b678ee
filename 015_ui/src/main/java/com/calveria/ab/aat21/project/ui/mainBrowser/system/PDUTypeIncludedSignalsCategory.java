/*
 * Shows a PDU type's signal positions under a fixed "Included Signals" label and creates new
 * positions. The create dialog lists the system signals of the PDU type's package, filtered by a
 * name pattern. The chosen signal becomes the reference of a new signal position appended to the
 * type. If no signal is chosen, an info message is shown and nothing is added.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.system;

import autosar21.system.pdustructure.PDUType;
import autosar21.system.pdustructure.PdustructureFactory;
import autosar21.system.pdustructure.SignalPosition;
import autosar21.system.systemsignal.SystemSignal;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.ab.treeviewer.AbstractDialogTreeItem;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.ListField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

/**
 * Tree item for PDUType (PDU_Type > Included Signals).
 */
public class PDUTypeIncludedSignalsCategory extends AbstractItem {

	@Override
	public Collection<?> getChildren(Object pDUTypeObject) {
		PDUType pDUType = (PDUType)pDUTypeObject;
		return pDUType.getIncludedSignals();
	}
	
	/**
	 * --- Included Signals ---
	 */
	@Override
	public List<IAction> getActions(Object pDUTypeObject) {
		return Arrays.asList(
			new IAction[]{
				action("Create Signal Position", "createSignalPosition")});
	}
	
	
	/**
	 * --- Create Signal Position ---
	 */
	public void createSignalPosition(final PDUType currentPDUType) throws OperationCanceledException {
		SignalPosition newSignalPosition = PdustructureFactory.eINSTANCE.createSignalPosition();

		
		// Collected once, before the dialog opens, from the PDU type's own AR package; the filter
		// below only narrows this fixed list.
		final List<SystemSignal> signals = ARPackageUtil.getElementsForType(currentPDUType.getARPackage(),
		SystemSignal.class);
		
		// Initial text of the filter field.
		String match = "*";

		SystemSignal temp = null;

		
		TextField fShortName = UiUtil.createShortNameTextField(currentPDUType);
		TextField fSignalsmatching = new TextField("signals matching", match);

		// the list of signals is refreshed whenever the filter pattern changes
		ListField<SystemSignal> fSystemsignals = (ListField<SystemSignal>) new AbstractDialogTreeItem.DynamicListField<SystemSignal>(
				"system signal"
		) {

			@Override
			public String getText(SystemSignal s) {
				// Labels each signal with its short name followed by its path in brackets, which
				// tells apart signals that share a short name.
				return s.getShortName() + " [" + IdentifiableUtil21.getPath(s) + "]";
			}

			protected List<SystemSignal> getDynamicValue() {
				// A null filter gives an empty list. Otherwise every signal whose short name
				// passes UiUtil.matches against the pattern is kept, in the order of the collected
				// list.
				if (fSignalsmatching.getValue() == null)
					return Collections.emptyList();
				List<SystemSignal> result = new ArrayList<SystemSignal>();
				for (SystemSignal ss : signals) {
					if (UiUtil.matches(ss.getShortName(), fSignalsmatching.getValue())) {
						result.add(ss);
					}
				}
				return result;
			};
		}.refreshFor(fSignalsmatching);

		// Fifteen visible rows; this only affects the height of the list.
		fSystemsignals.setNumLines(15);
		
		//open the dialog
        openDialog(CREATE_DLG, "Create Signal Position", new IField[]{fShortName, fSignalsmatching, fSystemsignals});
		
		// register all IField contents
		newSignalPosition.setShortName(fShortName.getValue());
		// Only one selected signal is read, so each dialog creates at most one signal position.
		temp = fSystemsignals.getSelection();
		if (temp !=null )
		{
			// Identifiers are computed only on this path, after the short name is set and before
			// the system signal reference is stored.
			IdentifiableUtil21.computeIdentifiers(newSignalPosition);

			
			newSignalPosition.setSystemSignal(temp);

			
			currentPDUType.getIncludedSignals().add(newSignalPosition);
	        showObjectsInView(Collections.singleton(newSignalPosition));
		}else
		{
			// The new position was never attached, so the PDU type is left unchanged.
			getDialogUtil().info("missing system signal reference : action canceled");
		}		
	}
	
	@Override
	public String getText(Object element) {
		// The label is the same for every element passed in.
		return "Included Signals";
	}
}
