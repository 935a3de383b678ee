/*
 * Lists a package's implementations but returns an empty action list, so no menu entry leads to
 * the public create method. That method asks for a short name, a mandatory internal behavior taken
 * from the whole model, and any number of processing units gathered from all ECUs. It then fills a
 * new implementation and adds it to the package.
 */
package com.calveria.ab.aat21.ui.mainBrowser.software;

import autosar21.ecuresource.ECU;
import autosar21.ecuresource.HWElement;
import autosar21.ecuresource.processingunit.ProcessingUnit;
import autosar21.genericstructure.infrastructure.autosar.ARPackage;
import autosar21.swcomponent.implementation.Implementation;
import autosar21.swcomponent.implementation.ImplementationFactory;
import autosar21.swcomponent.internalbehavior.InternalBehavior;

import com.calveria.ab.common21.ui.treeitems.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.ListField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.IMessageProvider;

public class ARPackageImplementationsCategory extends AbstractItem { 

	@Override
	public Collection<?> getChildren(Object aRPackageObject) {
		ARPackage aRPackage = (ARPackage) aRPackageObject;
		return (ARPackageUtil.getElementsForType(aRPackage, Implementation.class)); 
	}
	
	@Override
	public List<IAction> getActions(Object aRPackageObject) {
		// A new empty mutable list, so this node shows no context actions.
		return new ArrayList<IAction>();
	}

	public void createImplementation(ARPackage currentARPackage) throws OperationCanceledException {
		Implementation newImplementation = ImplementationFactory.eINSTANCE.createImplementation();
		List<ProcessingUnit> pus  = new ArrayList<ProcessingUnit>();
		// Holds the chosen behavior; starting at null makes the choice field open with nothing
		// selected.
		InternalBehavior temp = null;
		
		TextField fShortName = UiUtil.createShortNameTextField(newImplementation.getShortName(), IdentifiableUtil21.getIdentifiables(currentARPackage));

		// Candidates are every InternalBehavior in the package's whole AUTOSAR model. The
		// anonymous subclass changes only the label and the validation.
		ChoiceField<InternalBehavior> fBehavior = new ChoiceField<InternalBehavior>("behavior", temp, ARPackageUtil.getAllElements(currentARPackage.getAUTOSAR(),
				InternalBehavior.class)){
			@Override
			public String getText(InternalBehavior ib) {
				// A behavior "Ib1" is shown as "Ib1   [" followed by its fully qualified name and
				// "]", which tells apart same-named behaviors in different packages.
				return ib.getShortName() + "   [" + IdentifiableUtil21.getFullyQualifiedName(ib) + ']';
			}
			@Override
			public IMessageProvider validate() {
				IMessageProvider msg = super.validate();
				// Adds the mandatory error only when the inherited check reported nothing, the
				// field is not optional and no value is chosen; a message from super.validate()
				// takes precedence.
				if (msg == null && (!optional) && value == null) {
					msg = new IMessageProvider() {
						@Override
						public String getMessage() {
							return "Field is mandatory";
						}
						
						@Override
						public int getMessageType() {
							return IMessageProvider.ERROR;
						}
					};
				}
				return msg;
			};
		};


		// Walks every ECU in the model and keeps only contained hardware elements that are
		// ProcessingUnits. For example, an ECU holding two processing units and one other element
		// contributes two entries.
		for (ECU ecu : ARPackageUtil.getAllElements(currentARPackage.getAUTOSAR(), ECU.class)) {
			for (HWElement hw : ecu.getContainedElements()) {
				if(hw instanceof ProcessingUnit)
					pus.add((ProcessingUnit)hw);
			}
		}
		ListField<ProcessingUnit> fProcessors = new ListField<ProcessingUnit>("processors", pus){
			@Override
			public String getText(ProcessingUnit pu) {
				return pu.getShortName() + "   [" + IdentifiableUtil21.getFullyQualifiedName(pu) + ']';
			}
		};
		
		// Lets the user select several processors, or none, from the list.
		fProcessors.setMultiple(true);
		openDialog(CREATE_DLG, "Create Implementation", new IField[]{fShortName, fBehavior, fProcessors});
		newImplementation.setShortName(fShortName.getValue());
		// Values are read after the dialog returns. Reassigning pus replaces the candidate list
		// with only the user's selection.
		temp = fBehavior.getValue();
		pus = fProcessors.getSelections();
		
		IdentifiableUtil21.computeIdentifiers(newImplementation);
		// The behavior is set after identifiers are computed; the validator above keeps it from
		// being null when the dialog is confirmed.
		newImplementation.setBehavior(temp);
		// With no processors selected the implementation's processor list is left as created.
		if (!pus.isEmpty())
			newImplementation.getProcessors().addAll(pus);
		currentARPackage.getElements().add(newImplementation);
		showObjectsInView(Collections.singleton(newImplementation));
	}
	
}
