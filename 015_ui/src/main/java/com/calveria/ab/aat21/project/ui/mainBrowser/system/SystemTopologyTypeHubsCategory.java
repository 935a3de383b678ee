/*
 * Lists the Hub elements of a SystemTopologyType under a "Hubs" folder and creates new hubs
 * through a dialog that asks for a short name and a hub type. Hubs share the topology-elements
 * list with ECU instances, so children are found by filtering that list by type. A new hub is
 * appended to that same list only after the dialog returns.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.system;

import autosar21.system.topology.Hub;
import autosar21.system.topology.HubHubTypeEnum;
import autosar21.system.topology.SystemTopologyType;
import autosar21.system.topology.TopologyElement;
import autosar21.system.topology.TopologyFactory;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.ShortNameCompositeField;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.commons.treeviewer.Tree;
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

/**
 * Shares its parent with the communication clusters category, but also sets a priority of 100.
 */
@Tree(parents = SystemTopologyTypeTopologiesItem.ID, priority = 100)
public class SystemTopologyTypeHubsCategory extends AbstractItem {
	public static final String ID = "com.calveria.ab.aat21.ui.mainBrowser.system.SystemTopologyTypeHubsCategory";

	@Override
	public Collection<?> getChildren(Object systemTopologyTypeObject) {
		SystemTopologyType systemTopologyType = (SystemTopologyType) systemTopologyTypeObject;

		// Builds a new list on every call, holding only the Hub entries in list order. ECU
		// instances and other topology elements are skipped, and a topology with no hubs gives an
		// empty list.
		List<Hub> result = new ArrayList<Hub>();
		for (TopologyElement te : systemTopologyType.getTopologyElements()) {
			if (te instanceof Hub) {
				result.add((Hub) te);
			}
		}
		return result;		
	}

	@Override
	public List<IAction> getActions(Object systemTopologyTypeObject) {
		return Arrays.asList(action("Create Hub", "createHub"));
	}

	public void createHub(SystemTopologyType currentSystemTopologyType)
			throws OperationCanceledException {
		Hub newHub = TopologyFactory.eINSTANCE.createHub();
		TextField fShortName = UiUtil.createShortNameTextField(newHub.getShortName(), 
				IdentifiableUtil21.getIdentifiables(currentSystemTopologyType));
		ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(
				newHub, currentSystemTopologyType, fShortName, this);
		// The choice starts at the new hub's default type and offers every HubHubTypeEnum value,
		// each labelled by its toString text.
		ChoiceField<HubHubTypeEnum> fHubType = new ChoiceField<HubHubTypeEnum>("hub type", newHub.getHubType(), HubHubTypeEnum.VALUES) {
			@Override
			public String getText(HubHubTypeEnum h) {
				return h.toString();
			}
		};
		// Marked as not optional, unlike the name-only dialogs, and the value read back is always
		// passed to setHubType.
		fHubType.setOptional(false);
		openDialog(CREATE_DLG, "Create Hub",
				new IField[] {shortNameAndPackageFields, fHubType});		
		// Every model change follows the dialog; if openDialog throws, the hub is never added to
		// the topology.
		newHub.setShortName(shortNameAndPackageFields.getValue());
		newHub.setHubType(fHubType.getValue());
		IdentifiableUtil21.computeIdentifiers(newHub);
		currentSystemTopologyType.getTopologyElements().add(newHub);
		showObjectsInView(Collections.singleton(newHub));
	}

	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/Folder.gif";
	}

	@Override
	public String getText(Object element) {
		return "Hubs";
	}

}
