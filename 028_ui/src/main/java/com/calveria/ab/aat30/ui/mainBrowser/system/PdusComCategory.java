/*
 * Category node under an AUTOSAR package that lists its signal I-PDUs and creates single new ones
 * through the extended API. It also customises paste into the package. For an AddCommand request
 * it returns a CopyPasteAddCommand that, on execution, runs each pasted SignalIPdu through
 * SignalIPdu_ExtendedApi.copyActionOn, adds it to the target package and refreshes the tree. Every
 * other command type falls back to the base class.
 */
package com.calveria.ab.aat30.ui.mainBrowser.system;

import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.genericstructure.infrastructure.autosar.AutosarPackage;
import autosar3x.system.fibex.fibexcore.corecommunication.SignalIPdu;

import com.calveria.ab.common30.commands.CopyPasteAddCommand;
import com.calveria.ab.common30.ui.extendedapi.system.SignalIPdu_ExtendedApi;
import com.calveria.ab.common30.ui.treeitems.AbstractItem;
import com.calveria.ab.common30.utils.ARPackageUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.command.AddCommand;
import org.eclipse.emf.edit.command.CommandParameter;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.jface.action.IAction;

public class PdusComCategory extends AbstractItem {

	public Collection<?> getChildren(Object pack) {
		ARPackage currentPackage = (ARPackage) pack;
		// Copied into a new List<Object>, so callers do not hold the list the utility returned.
		List<SignalIPdu> signalipdus = ARPackageUtil.getElementsForType(currentPackage, SignalIPdu.class);
		List<Object> allElts = new ArrayList<Object>();
		allElts.addAll(signalipdus);
		return allElts;
	}

	@Override
	public List<IAction> getActions(Object currentSystem) {
		// The second string must match the createSignalIPdu method name below.
		return Arrays.asList(action("Create Com IPdu", "createSignalIPdu"));
	}

	public void createSignalIPdu(ARPackage currentPackage)
			throws OperationCanceledException {
		SignalIPdu newSignalIPdu = SignalIPdu_ExtendedApi.createSignalIPdu(currentPackage);
		// Null from the extended API leaves the package unchanged and shows nothing.
		if (newSignalIPdu == null) {
			return;
		}
		// The new I-PDU is added to the package first, then wrapped in a one-element set for the
		// view.
		currentPackage.getElements().add(newSignalIPdu);
		showObjectsInView(Collections.singleton(newSignalIPdu));
	}
	
	/* (non-Javadoc)
	 * @see com.calveria.ab.common30.ui.treeitems.AbstractItem#createCommand(java.lang.Object, org.eclipse.emf.edit.domain.EditingDomain, java.lang.Class, org.eclipse.emf.edit.command.CommandParameter)
	 */
	@Override
	public Command createCommand(Object commandOwner, EditingDomain domain, Class<? extends Command> commandClass,
			CommandParameter commandParameter) {
		// Compares classes exactly, so subclasses of AddCommand are not intercepted and go to the
		// base class.
		if (commandClass == AddCommand.class) {
			// Override the command creation in order to perform specifics action on the pasted element and reference using AUTOSAR Extended API methods
			assert commandOwner instanceof ARPackage;
			final ARPackage packToPaste = (ARPackage) commandOwner;
			SignalIPdu spec = null;
			// Takes the first pasted object only when the collection is a non-empty List whose
			// first element is a SignalIPdu. Pasting [A, B] of SignalIPdus yields A; a Set or a
			// list starting with another type yields null.
			if (commandParameter.getCollection() instanceof List<?> && !commandParameter.getCollection().isEmpty() && ((List<?>)commandParameter.getCollection()).get(0) instanceof SignalIPdu) {
				spec = (SignalIPdu) ((List<?>)commandParameter.getCollection()).get(0);
			}
			// This value is handed to the command as its last constructor argument.
			final SignalIPdu previous = spec;
			CopyPasteAddCommand copyPasteAddCommand = new CopyPasteAddCommand(domain, (EObject) commandOwner,
					AutosarPackage.eINSTANCE.getARPackage_Elements(), commandParameter.getCollection(), -1, previous) {
				@Override
				public void doExecute() {

					// Pasted objects that are not SignalIPdus are skipped and not added.
					// copyActionOn runs on each element before it joins the package.
					for (Object object : collection) {
						if(object instanceof SignalIPdu) {
							SignalIPdu eltToPaste = (SignalIPdu)object;
							SignalIPdu_ExtendedApi.copyActionOn(eltToPaste, packToPaste, dialogUtil);
							packToPaste.getElements().add(eltToPaste);
						}
					}
					// The tree is refreshed once, after the whole collection has been pasted.
					refreshAll();
				}
			};
			return copyPasteAddCommand;
		} else {
			return super.createCommand(commandOwner, domain, commandClass, commandParameter);
		}
	}
	
}
