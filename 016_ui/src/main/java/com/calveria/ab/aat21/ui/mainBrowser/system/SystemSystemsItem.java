/*
 * Shows a System in the tree by its short name, with its software composition and its topology
 * instance as children, and offers an action to create each of the two. Both creators follow one
 * pattern. If the slot is already filled, they refuse with an information message. Otherwise they
 * ask for a short name and a required type chosen from the whole model, then name the new element,
 * compute its identifiers, attach it to the system and reveal it. Both slots are single-valued, so
 * the tree shows zero, one or two children.
 */
package com.calveria.ab.aat21.ui.mainBrowser.system;

import autosar21.swcomponent.composition.CompositionType;
import autosar21.system.SoftwareComposition;
import autosar21.system.System;
import autosar21.system.SystemFactory;
import autosar21.system.SystemTopologyInstance;
import autosar21.system.topology.SystemTopologyType;

import com.calveria.ab.common21.ui.treeitems.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.dialogs.MessageDialog;

public class SystemSystemsItem extends AbstractItem {

	@Override
	public String getText(Object object) {
		System system = (System) object;
		return system.getShortName();
	}

    @Override
    public Collection<?> getChildren(Object systemObject) {
        System system = (System) systemObject;
        List<Object> result = new ArrayList<Object>();

        // Children appear in a fixed order, composition first. A null slot is left out rather than
        // shown as an empty node.
        if (system.getSoftwareComposition() != null) {
            result.add(system.getSoftwareComposition());
        }
        if (system.getTopology() != null) {
            result.add(system.getTopology());
        }
        return result;
    }

	@Override
	public List<IAction> getActions(Object systemObject) {
		return Arrays.<IAction> asList(
				action("Create Software Composition", "createSoftwareComposition"),
				action("Create System Topology Instance", "createSystemTopologyInstance"));
	}

	public void createSoftwareComposition(
			final System currentSystem)
			throws OperationCanceledException {
		final SoftwareComposition newSoftwareComposition = SystemFactory.eINSTANCE
				.createSoftwareComposition();
		// A System holds only one composition, so an existing one ends the action here with a
		// message and leaves the model untouched.
		if (currentSystem.getSoftwareComposition() !=null){
			MessageDialog.openInformation(null, "Info", "A software composition already exists : cannot create another one.");
		}
		else{
		CompositionType temp = null;
		final TextField fShortName = UiUtil
				.createShortNameTextField(
						newSoftwareComposition.getShortName(),
						IdentifiableUtil21.getIdentifiables(currentSystem.getARPackage()));
		// Offers every CompositionType under the AUTOSAR root of the system's model, not only
		// those in the system's package. Each entry is labelled with its short name and its fully
		// qualified name in brackets.
		final ChoiceField<CompositionType> fCompositetype = new ChoiceField<CompositionType>(
				"composite type", temp,
				ARPackageUtil.getAllElements(IdentifiableUtil21.getRootPackage(
						currentSystem).getAUTOSAR(), CompositionType.class)) {

			@Override
			public String getText(CompositionType ct) {
				return String.format("%s   [%s]", ct.getShortName(),
						IdentifiableUtil21.getFullyQualifiedName(ct));
			}

			// Adds a "Field is mandatory" error only when the base check found nothing, the field
			// is not optional and no value is chosen. An empty choice therefore reports as ERROR,
			// while any earlier message from the base check is kept.
			public IMessageProvider validate() {
				IMessageProvider msg = super.validate();
				if (msg == null && !optional && value == null)
					msg = new IMessageProvider() {
						public String getMessage() {
							return "Field is mandatory";
						}

						public int getMessageType() {
							return IMessageProvider.ERROR;
						}
					};
				return msg;
			}
		};

		openDialog(CREATE_DLG, "Create Software Composition", new IField[] { fShortName,
				fCompositetype });

		// Reached only when openDialog returns without throwing. The name is set before
		// computeIdentifiers, so that call sees the entered name.
		newSoftwareComposition.setShortName(fShortName.getValue());
		temp = fCompositetype.getValue();

		IdentifiableUtil21.computeIdentifiers(newSoftwareComposition);
		newSoftwareComposition.setSoftwareComposition(temp);

		// The composition is attached to the system only after it has been named, given
		// identifiers and typed.
		currentSystem.setSoftwareComposition(newSoftwareComposition);
		showObjectsInView(Collections.singleton(newSoftwareComposition));
		}
	}

	public void createSystemTopologyInstance(
			final System currentSystem)
			throws OperationCanceledException {
		final SystemTopologyInstance newSystemTopologyInstance = SystemFactory.eINSTANCE
				.createSystemTopologyInstance();
		// Same guard as for compositions: an existing topology instance ends the action with a
		// message and no model change.
		if (currentSystem.getTopology() !=null){
			MessageDialog.openInformation(null, "Info", "A topology instance already exists : cannot create another one.");
		}
		else{
		SystemTopologyType temp = null;
		final TextField fShortName = UiUtil
				.createShortNameTextField(
						newSystemTopologyInstance.getShortName(),
						IdentifiableUtil21.getIdentifiables(currentSystem.getARPackage()));
		// Topology types are collected from the whole model's AUTOSAR root. The override below
		// applies the same mandatory rule as the composition dialog.
		final ChoiceField<SystemTopologyType> fTopology = new ChoiceField<SystemTopologyType>(
				"topology", temp,
				ARPackageUtil.getAllElements(IdentifiableUtil21.getRootPackage(
						currentSystem).getAUTOSAR(), SystemTopologyType.class)) {

			@Override
			public String getText(SystemTopologyType stt) {
				return String.format("%s   [%s]", stt.getShortName(),
						IdentifiableUtil21.getFullyQualifiedName(stt));
			}

			public IMessageProvider validate() {
				IMessageProvider msg = super.validate();
				if (msg == null && !optional && value == null)
					msg = new IMessageProvider() {
						public String getMessage() {
							return "Field is mandatory";
						}

						public int getMessageType() {
							return IMessageProvider.ERROR;
						}
					};
				return msg;
			}
		};

		openDialog(CREATE_DLG, "Create System Topology Instance", new IField[] { fShortName,
				fTopology });

		// Same order as the composition creator: name, identifiers, topology reference, then
		// attach to the system and reveal.
		newSystemTopologyInstance.setShortName(fShortName.getValue());
		temp = fTopology.getValue();

		IdentifiableUtil21.computeIdentifiers(newSystemTopologyInstance);
		newSystemTopologyInstance.setTopology(temp);

		currentSystem.setTopology(newSystemTopologyInstance);
		showObjectsInView(Collections.singleton(newSystemTopologyInstance));
		}
	}
}
