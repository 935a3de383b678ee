/*
 * Shows PDUType model objects in the browser tree and lets the user add a signal position to one.
 * The tree label is the PDU type's short name, and its children are the signal positions in its
 * included-signals list. The single "Create Signal Position" action opens a dialog with three
 * fields: a short name, a name pattern, and a list of system signals narrowed by that pattern. The
 * new position joins the PDU type only after the dialog returns with a signal selected.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.system;

import autosar21.system.pdustructure.PDUType;
import autosar21.system.pdustructure.PdustructureFactory;
import autosar21.system.pdustructure.SignalPosition;
import autosar21.system.systemsignal.SystemSignal;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.ShortNameCompositeField;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.ab.treeviewer.AbstractDialogTreeItem;
import com.calveria.commons.treeviewer.Tree;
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

@Tree(parents={"default"},extendedClasses={PDUType.class})
public class PDUTypePDUTypesItem extends AbstractItem {

	public static final String ID = "com.calveria.ab.aat21.ui.mainBrowser.system.PDUTypePDUTypesItem";

	public String getText(Object object) {
		PDUType eltWrappedValue = (PDUType) object;
		return eltWrappedValue.getShortName();
	}

	@Override
	public Collection<?> getChildren(Object pDUTypeObject) {
		PDUType pDUType = (PDUType) pDUTypeObject;
		return pDUType.getIncludedSignals();
	}

	@Override
	public List<IAction> getActions(Object pDUTypeObject) {
		return Arrays.asList(action("Create Signal Position", "createSignalPosition"));
	}


	// Builds the position detached from the model and fills it from the dialog, so the model is
	// untouched until after openDialog returns.
	public void createSignalPosition(PDUType currentPDUType) throws OperationCanceledException {
		SignalPosition newSignalPosition = PdustructureFactory.eINSTANCE.createSignalPosition();
		// Signals are collected once, before the dialog opens. Each refresh of the list field
		// filters this same snapshot rather than querying the model again.
		List<SystemSignal> signals = ARPackageUtil.getAllElements(currentPDUType, SystemSignal.class);
		
		// Pre-fills the pattern field; the list field below filters on whatever the user leaves in
		// it.
		String match = "*";
		SystemSignal temp = null;
		
		TextField fShortName = UiUtil.createShortNameTextField(currentPDUType);
		ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(
				newSignalPosition, currentPDUType, fShortName, this);
		TextField fSignalsmatching = new TextField("signals matching", match);
		// the list of system signals is filtered by the "signals matching" pattern
		ListField<SystemSignal> fSystemsignals = new AbstractDialogTreeItem.DynamicListField<SystemSignal>(
				"system signal") {
			@Override
			public String getText(SystemSignal s) {
				return s.getShortName() + " [" + IdentifiableUtil21.getPath(s) + "]";
			}

			@Override
			protected List<SystemSignal> getDynamicValue() {
				// A null pattern yields an empty list rather than the full set of signals.
				if (fSignalsmatching.getValue() == null)
					return Collections.emptyList();

				List<SystemSignal> result = new ArrayList<SystemSignal>();
				for (SystemSignal ss : signals) {
					if (UiUtil.matches(ss.getShortName(),
							fSignalsmatching.getValue()))
						result.add(ss);
				}
				return result;
			}

		}.refreshFor(fSignalsmatching);


		// The validator ignores the value it is handed and checks the field's current selection,
		// so the dialog reports an error until one signal is picked.
		fSystemsignals.setValidator(new ValueValidator<List<SystemSignal>>("A System Signal must be selected.",
				IMessageProvider.ERROR) {

			@Override
			public boolean isValid(List<SystemSignal> value) {
				if(fSystemsignals.getSelection() != null){
					return true;
				}
				
				return false;
			}
		});

		
		fSystemsignals.setNumLines(15);
		openDialog(
				CREATE_DLG,
				"Create Signal Position",
				new IField[] { shortNameAndPackageFields, fSignalsmatching, fSystemsignals });

		// The short name is set even when no signal is chosen, but in that case the position is
		// never attached, so the model stays unchanged.
		newSignalPosition.setShortName(shortNameAndPackageFields.getValue());
		temp = fSystemsignals.getSelection();

		if (temp != null) {
			// Identifiers are computed before the signal reference is set and the position is
			// added to the PDU type's included signals.
			IdentifiableUtil21.computeIdentifiers(newSignalPosition);    
			newSignalPosition.setSystemSignal(temp);
			currentPDUType.getIncludedSignals().add(newSignalPosition);
			showObjectsInView(Collections.singleton(newSignalPosition));
		} else {
			getDialogUtil().info(
					"missing system signal reference : action canceled");
		}
	}

	public String getImageName(Object elt) {
		return "/icons/full/obj16/PDUType.gif";
	}

}
