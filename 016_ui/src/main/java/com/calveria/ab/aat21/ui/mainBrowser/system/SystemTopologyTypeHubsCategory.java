/*
 * Shows the hubs of a system topology type as tree children and offers an action to create one.
 * The children are picked by type out of the topology's general element list, which can also hold
 * other TopologyElement kinds. A new hub is added to that same list after a dialog asks for its
 * short name and a required hub type.
 */
package com.calveria.ab.aat21.ui.mainBrowser.system;

import autosar21.system.topology.Hub;
import autosar21.system.topology.HubHubTypeEnum;
import autosar21.system.topology.SystemTopologyType;
import autosar21.system.topology.TopologyElement;
import autosar21.system.topology.TopologyFactory;

import com.calveria.ab.common21.ui.treeitems.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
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

public class SystemTopologyTypeHubsCategory extends AbstractItem {

	@Override
	public Collection<?> getChildren(Object systemTopologyTypeObject) {
		SystemTopologyType systemTopologyType = (SystemTopologyType) systemTopologyTypeObject;
        List<Hub> result = new ArrayList<Hub>();
        // Filters into a fresh list in the original order. Elements that are not Hub instances
        // stay in the topology but are not shown under this category.
        for (TopologyElement te : systemTopologyType.getTopologyElements()) {
            if (te instanceof Hub) {
                result.add((Hub) te);
            }
        }
        return result;
    }

	@Override
	public List<IAction> getActions(Object systemTopologyTypeObject) {
		return Arrays.<IAction> asList(action("Create Hub", "createHub"));
	}

	public void createHub(final SystemTopologyType currentSystemTopologyType)
			throws OperationCanceledException {
		final Hub newHub = TopologyFactory.eINSTANCE.createHub();

		final TextField fShortName = UiUtil.createShortNameTextField(
				newHub.getShortName(),
				IdentifiableUtil21.getIdentifiables(currentSystemTopologyType));

		// Offers every HubHubTypeEnum value, preselected with the new hub's initial type, and
		// labels each value by its toString.
		final ChoiceField<HubHubTypeEnum> fHubType = new ChoiceField<HubHubTypeEnum>(
				"hub type", newHub.getHubType(), HubHubTypeEnum.VALUES) {
			@Override
			public String getText(HubHubTypeEnum h) {
				return h.toString();
			}
		};
		// Makes the hub type a required field; it is set before openDialog, so it applies to the
		// dialog that is shown.
		fHubType.setOptional(false);

		openDialog(CREATE_DLG, "Create Hub", new IField[] { fShortName, fHubType });

		// Both values are copied only after openDialog returns normally, and the name is set
		// before computeIdentifiers runs.
		newHub.setShortName(fShortName.getValue());
		newHub.setHubType(fHubType.getValue());

		IdentifiableUtil21.computeIdentifiers(newHub);

		currentSystemTopologyType.getTopologyElements().add(newHub);

		showObjectsInView(Collections.singleton(newHub));
	}
}
