/*
 * Manages the list of container definitions a choice reference may point to. The add action opens
 * a dialog with a module choice, preset to the reference's own module, and a multi-select list of
 * that module's container definitions; a listener refills the list whenever another module is
 * picked. Containers already among the destinations are left out of every candidate list, and
 * whatever the user selects is appended to the destinations. The remove action drops the given
 * containers.
 */
package com.calveria.ab.common21.ui.properties.autosar21.ecucparameterdef;

import autosar21.ecucparameterdef.ChoiceReferenceDef;
import autosar21.ecucparameterdef.ModuleDef;
import autosar21.ecucparameterdef.ParamConfContainerDef;

import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.ab.gce21.ui.util.GceUtil21;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.ListField;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.emf.ecore.EObject;

public class ChoiceReferenceDefController extends ConfigReferenceController {

	/**
	 * Destination references
	 *
	 */
	public List<ParamConfContainerDef> getDestinationReferences(final ChoiceReferenceDef currentChoiceReferenceDef) {
		return currentChoiceReferenceDef.getDestinations();
	}

	public String getDestinationReferencesText(final ParamConfContainerDef param) {
		return IdentifiableUtil21.getRefName(param);
	}

	public int getDestinationReferencesVisibility(final ChoiceReferenceDef currentChoiceReferenceDef) {
		return 1;
	}

	public void destinationReferencesAddParameterContainerDefinitionsAction(
			final ChoiceReferenceDef currentChoiceReferenceDef) throws OperationCanceledException {

		ModuleDef modul = GceUtil21.getModuleDef(currentChoiceReferenceDef);
		// Without an enclosing module there is nothing to preselect, so no dialog opens.
		if (modul == null) return;
		final List<ModuleDef> modules = ARPackageUtil.getAllElements(currentChoiceReferenceDef, ModuleDef.class);
		final ChoiceField<ModuleDef> fModule = new ChoiceField<ModuleDef>("module", modul, modules) {
			@Override
			public String getText(ModuleDef m) {
				return IdentifiableUtil21.getFullyQualifiedName(m);
			}
		};
		List<ParamConfContainerDef> conts = ARPackageUtil.getAllElementsIn(modul, ParamConfContainerDef.class);
		// Filtering out current destinations keeps the dialog from offering a container that would
		// then be added twice.
		conts.removeAll(currentChoiceReferenceDef.getDestinations());
		final ListField<ParamConfContainerDef> fContainers =
				new ListField<ParamConfContainerDef>("containers", conts) {
			@Override
			public String getText(ParamConfContainerDef c) {
				return IdentifiableUtil21.getFullyQualifiedName(c);
			}
		};
		fContainers.setMultiple(true);
		fContainers.setNumLines(6);
		final PropertyChangeListener controller = new PropertyChangeListener() {
			@Override
			public void propertyChange(PropertyChangeEvent evt) {
				// Only events from the module field matter; the chosen module's containers replace
				// the list contents, filtered the same way as the initial list.
				if (evt.getSource() == fModule) {
					final List<ParamConfContainerDef> conts =
							ARPackageUtil.getAllElementsIn((EObject) fModule.getValue(), ParamConfContainerDef.class);
					conts.removeAll(currentChoiceReferenceDef.getDestinations());
					fContainers.setValue(conts);
				}
			}
		};
		fModule.addPropertyChangeListener(controller);
		openDialog(DO_DLG, "Select Parameter Container Definition", fModule, fContainers);
		modul = fModule.getValue();
		// Selections are read only after openDialog returns, so if it throws, the destinations
		// stay as they were.
		conts = fContainers.getSelections();
		currentChoiceReferenceDef.getDestinations().addAll(conts);
	}

	public void destinationReferencesRemoveParameterContainerDefinitionsAction(
			final ChoiceReferenceDef currentChoiceReferenceDef, final List<ParamConfContainerDef> params) {
		currentChoiceReferenceDef.getDestinations().removeAll(params);
	}
}
