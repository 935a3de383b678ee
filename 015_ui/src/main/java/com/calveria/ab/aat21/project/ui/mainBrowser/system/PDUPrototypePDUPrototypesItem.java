/*
 * Tree node for a PDU prototype: it is labelled with its own short name and its PDU type's short
 * name, lists the included cluster signals as children, and offers a create action for cluster
 * signals. Unlike the category node, the dialog here wraps the short name in a
 * ShortNameCompositeField bound to the new signal and the prototype. It also accepts only digit
 * strings for the bit position and requires a signal position.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.system;

import autosar21.system.communication.PDUPrototype;
import autosar21.system.pdustructure.SignalPosition;
import autosar21.system.systemsignal.ClusterSignal;
import autosar21.system.systemsignal.SystemsignalFactory;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.DialogUtils;
import com.calveria.ab.common21.ui.treeitems.ShortNameCompositeField;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.ab.treeviewer.AbstractDialogTreeItem;
import com.calveria.commons.treeviewer.Tree;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.validators.IValueValidator;
import com.calveria.eclipse.dialogs.validators.NotNullValidator;
import com.calveria.eclipse.dialogs.validators.RegexValidator;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.IMessageProvider;

/**
 * Tree item for PDUPrototype (PDU_Prototypes > PDU Prototype).
 */
@Tree(parents = "default", extendedClasses = { PDUPrototype.class })
public class PDUPrototypePDUPrototypesItem extends AbstractItem {
	/** Item ID. */
	public static final String ID = "com.calveria.ab.aat21.ui.mainBrowser.system.PDUPrototypePDUPrototypesItem"; //$NON-NLS-1$
	@Override
	public String getText(Object object) {
		PDUPrototype pp = (PDUPrototype)object;
		// Example: prototype P1 whose PDU type is T1 is shown as "P1 (T1)"; the PDU type must be
		// set for the label to be built.
		return pp.getShortName() + " (" + pp.getPduType().getShortName() + ")"; 
	}

	@Override
	public Collection<?> getChildren(Object pDUPrototypeObject) {
		PDUPrototype pDUPrototype = (PDUPrototype)pDUPrototypeObject;
		return pDUPrototype.getIncludedClusterSignals();
	}
	
	/**
	 * --- Cluster Signals ---
	 */
	@Override
	public List<IAction> getActions(Object pDUPrototypeObject) {
		return Arrays.asList(
			new IAction[]{
				action("Create Cluster Signal", "createClusterSignal")});
	}
	
	
	/**
	 * --- Create Cluster Signal ---
	 */
	public void createClusterSignal(final PDUPrototype currentPDUPrototype) throws OperationCanceledException {
		ClusterSignal newClusterSignal = SystemsignalFactory.eINSTANCE.createClusterSignal();

		
		TextField fShortName = UiUtil.createShortNameTextField(currentPDUPrototype);
        // The composite takes the place of fShortName in the dialog, and the name written to the
        // signal is read back from the composite.
        ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newClusterSignal, currentPDUPrototype, fShortName, this); 

		TextField fUpdateIndicationBitPosition = new TextField("update indication bit position", "", DialogUtils.getIntegerValidatorOptional());
		fUpdateIndicationBitPosition.setOptional(false);
		// Set after the constructor's optional-integer validator; the regex accepts only unsigned
		// digit strings, so "12" passes while "-3" or "1.5" gets the "Invalid Integer" error.
		fUpdateIndicationBitPosition.setValidator((IValueValidator) new RegexValidator("[0-9]+", "Invalid Integer", IMessageProvider.ERROR));


		AbstractDialogTreeItem.DynamicChoiceField<SignalPosition> fsigpos = new AbstractDialogTreeItem.DynamicChoiceField<SignalPosition>(
				"signal position"
			) {

			@Override
			public String getText(SignalPosition element) {
				return IdentifiableUtil21.getRefName(element);
			}

			@Override
			protected List<SignalPosition> getDynamicValueRange() {
				// Read from the prototype's current PDU type each time the choices are needed, not
				// copied once.
				return currentPDUPrototype.getPduType().getIncludedSignals();
			}
		};
		// The dialog reports the "Signal position is mandatory" error while no position is chosen.
		fsigpos.setValidator((IValueValidator) new NotNullValidator("Signal position is mandatory", IMessageProvider.ERROR));

		
		//open the dialog
		openDialog(CREATE_DLG, "Create Cluster Signal", new IField[] { shortNameAndPackageFields, fUpdateIndicationBitPosition, fsigpos });
		
		// register all IField contents
		newClusterSignal.setShortName(shortNameAndPackageFields.getValue());
		// Guards getIntegerValue so it is called only when the field holds a value.
		if (null != fUpdateIndicationBitPosition.getValue())
		{
			newClusterSignal.setUpdateIndicationBitPosition(fUpdateIndicationBitPosition.getIntegerValue());
		}
		newClusterSignal.setSignalPosition(fsigpos.getValue());
		// Same order as in the category node: identifiers are computed after the name and signal
		// position are set and before the signal joins the prototype.
		IdentifiableUtil21.computeIdentifiers(newClusterSignal);

		
		currentPDUPrototype.getIncludedClusterSignals().add(newClusterSignal);
        showObjectsInView(Collections.singleton(newClusterSignal));
	}
	
	@Override
	public String getImageName(Object element) {
		// Uses a PDU-prototype icon instead of the generic element icon of the gateway and
		// scheduling items.
		return "/icons/full/obj16/PDUPrototype.gif";
	}

}
