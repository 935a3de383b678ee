/*
 * Forms the tree node for each SystemTopologyType, labels it with the short name, lists its ECU
 * instances and offers to create new ones. The create action gathers a short name and an optional
 * ECU reference in one dialog. It then appends the ECU instance to the same topology-elements list
 * that the hubs category filters for Hub entries.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.system;

import autosar21.ecuresource.ECU;
import autosar21.genericstructure.infrastructure.identifiable.Identifiable;
import autosar21.system.topology.ECUInstance;
import autosar21.system.topology.SystemTopologyType;
import autosar21.system.topology.TopologyElement;
import autosar21.system.topology.TopologyFactory;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.ShortNameCompositeField;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.ARPackageUtil;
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
 * Registered for SystemTopologyType objects; the other topology categories name this class's ID as
 * their parent, so they appear beneath it.
 */
@Tree(parents = "default", extendedClasses = {SystemTopologyType.class})
public class SystemTopologyTypeTopologiesItem extends AbstractItem {
	public static final String ID = "com.calveria.ab.aat21.ui.mainBrowser.system.SystemTopologyTypeTopologiesItem";

	@Override
	public String getText(Object object) {
		return ((SystemTopologyType) object).getShortName();
	}
	
	@Override
	public Collection<?> getChildren(Object systemTopologyTypeObject) {
		SystemTopologyType systemTopologyType = (SystemTopologyType) systemTopologyTypeObject;		

		// Keeps only ECUInstance entries, in list order; hubs are left to their own category.
		List<ECUInstance> result = new ArrayList<ECUInstance>();
		for (TopologyElement te : systemTopologyType.getTopologyElements()) {
			if (te instanceof ECUInstance) {
				result.add((ECUInstance) te);
			}
		}
		return result;		
	}

	@Override
	public List<IAction> getActions(Object systemTopologyTypeObject) {
		return Arrays.asList(action("Create ECU Instance", "createECUInstance"));
	}

	public void createECUInstance(SystemTopologyType currentSystemTopologyType)
			throws OperationCanceledException {
		ECUInstance newECUInstance = TopologyFactory.eINSTANCE.createECUInstance();
		// Existing names come from the identifiables of the topology's AR package plus the
		// topology elements themselves, a wider set than the other create dialogs here pass.
		List<Identifiable> existObject = IdentifiableUtil21.getIdentifiables(currentSystemTopologyType.getARPackage());
		existObject.addAll(currentSystemTopologyType.getTopologyElements());
		TextField fShortName = UiUtil.createShortNameTextField(newECUInstance.getShortName(), 
				existObject);
		ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(
				newECUInstance, currentSystemTopologyType, fShortName, this);
		ECU temp = null;
		// Offers every ECU found from the root AUTOSAR object, starting with no selection.
		ChoiceField<ECU> fECU = new ChoiceField<ECU>("ECU", temp, ARPackageUtil.getAllElements(IdentifiableUtil21
						.getRootPackage(currentSystemTopologyType).getAUTOSAR(), ECU.class)) {
			@Override
			public String getText(ECU e) {
				// The label is the short name, three spaces, then the fully qualified name in
				// brackets, so ECUs with the same short name in different packages can be told
				// apart.
				return e.getShortName()
				+ "   ["
				+ IdentifiableUtil21.getFullyQualifiedName(e)
				+ "]";
			}
		};
		openDialog(CREATE_DLG, "Create ECU Instance",
				new IField[] {shortNameAndPackageFields, fECU});		
		newECUInstance.setShortName(shortNameAndPackageFields.getValue());
		temp = fECU.getValue();
		// The ECU reference is optional: with no selection, the instance is created and added
		// without one.
		if (temp != null)
			newECUInstance.setEcu(temp);
		IdentifiableUtil21.computeIdentifiers(newECUInstance);
		currentSystemTopologyType.getTopologyElements().add(newECUInstance);
		showObjectsInView(Collections.singleton(newECUInstance));
	}
	
	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/Topologies.gif";
	}
}
