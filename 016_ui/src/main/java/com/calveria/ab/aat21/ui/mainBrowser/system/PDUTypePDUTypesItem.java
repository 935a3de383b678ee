/*
 * Tree item for a PDU type that shows its short name, lists its included signal positions and
 * offers a Create Signal Position action. The create dialog asks for a short name and a name
 * pattern, and lists the system signals found by ARPackageUtil whose short names match the
 * pattern. Only when one signal is selected are identifiers computed, the signal reference set and
 * the new SignalPosition appended to the PDU type. Otherwise the user gets an info message and the
 * type is unchanged.
 */
package com.calveria.ab.aat21.ui.mainBrowser.system;

import autosar21.system.pdustructure.PDUType;
import autosar21.system.pdustructure.PdustructureFactory;
import autosar21.system.pdustructure.SignalPosition;
import autosar21.system.systemsignal.SystemSignal;

import com.calveria.ab.common.ui.treeitems.AbstractDialogTreeItem;
import com.calveria.ab.common21.ui.treeitems.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.ListField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.validators.ValueValidator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.IMessageProvider;

public class PDUTypePDUTypesItem extends AbstractItem {
	
	
	@Override
	public String getText(Object object) {
		final PDUType pDUType = (PDUType) object;
		return pDUType.getShortName();
	}
	
	@Override
	public Collection<?> getChildren(Object pDUTypeObject) {
		final PDUType pDUType = (PDUType) pDUTypeObject;
			return pDUType.getIncludedSignals();
	}

	@Override
	public List<IAction> getActions(Object pDUTypeObject) {
		return Arrays.asList(new IAction[] { //
			action("Create Signal Position", "createSignalPosition"), //
		});
	}
	
	// action "Create Signal Position" attached to PDUType object
	public void createSignalPosition(PDUType currentPDUType) throws OperationCanceledException {
		final SignalPosition newSignalPosition = PdustructureFactory.eINSTANCE.createSignalPosition();
		// All system signals are collected once, before the dialog opens. The pattern below only
		// narrows this fixed list.
		List<SystemSignal> signals = ARPackageUtil.getAllElements(currentPDUType, SystemSignal.class);	
		String match = "*";
		SystemSignal temp = null;
		
		final TextField fShortName = UiUtil.createShortNameTextField(currentPDUType);
		
		// The pattern starts as "*", and refreshFor further down ties the signal list to this
		// field.
		final TextField fSignalsmatching= new TextField("signals matching", match);
		
		final ListField<SystemSignal> fSystemsignals = new AbstractDialogTreeItem.DynamicListField<SystemSignal>("system signal") {
			@Override
			public String getText(SystemSignal s) {
				// Each row shows the signal's short name followed by its IdentifiableUtil21 path
				// in square brackets.
				return new StringBuilder()
				.append(s.getShortName())
				.append(" [").append(IdentifiableUtil21.getPath(s)).append("]")
				.toString();
			}
			
			protected List<SystemSignal> getDynamicValue() {
				// A null pattern gives an empty list. Otherwise each signal whose short name
				// UiUtil.matches against the pattern is kept, in the order the signals were
				// collected.
				if (fSignalsmatching.getValue() == null)
					return Collections.emptyList();
				List<SystemSignal> result = new ArrayList<SystemSignal>();
				for (SystemSignal ss : signals)
					if (UiUtil.matches(ss.getShortName(), fSignalsmatching.getValue()))
						result.add(ss);
				return result;
			
			}
		}.refreshFor(fSignalsmatching);
		
		fSystemsignals.setValidator(new ValueValidator<List<SystemSignal>>("A System Signal must be selected.",IMessageProvider.ERROR) {
			@Override
			public boolean isValid(List<SystemSignal> value) {
				// The check ignores the list passed in and looks only at whether the field
				// currently has a selection.
				if (fSystemsignals.getSelection() != null)
					return true;
				else return false;
			}
			});
		
		// The signal list shows fifteen rows at a time.
		fSystemsignals.setNumLines(15);	
		
		openDialog(CREATE_DLG,"Create Signal Position", new IField[] { fShortName, fSignalsmatching, fSystemsignals });
		
		
		newSignalPosition.setShortName(fShortName.getValue());
		
		temp = fSystemsignals.getSelection();

		// With no selected signal, the SignalPosition is dropped even though its short name was
		// already set, and only the info message appears.
		if (temp != null){
			IdentifiableUtil21.computeIdentifiers(newSignalPosition);
			newSignalPosition.setSystemSignal(temp);

			currentPDUType.getIncludedSignals().add(newSignalPosition);
			showObjectsInView(Collections.singleton(newSignalPosition));
		} else{ dialogUtil.info("missing system signal reference : action canceled");}
		
	}
	
}
