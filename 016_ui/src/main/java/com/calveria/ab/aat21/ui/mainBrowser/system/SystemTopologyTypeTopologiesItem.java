/*
 * Presents a SystemTopologyType as a tree node labelled by its short name, whose children are only
 * its ECUInstance topology elements. Its single action opens a dialog for a name and an optional
 * ECU. It then builds a new ECUInstance, gives it identifiers, appends it to the topology and
 * reveals it in the view.
 */
package com.calveria.ab.aat21.ui.mainBrowser.system;

import autosar21.ecuresource.ECU;
import autosar21.genericstructure.infrastructure.identifiable.Identifiable;
import autosar21.system.topology.ECUInstance;
import autosar21.system.topology.SystemTopologyType;
import autosar21.system.topology.TopologyElement;
import autosar21.system.topology.TopologyFactory;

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

public class SystemTopologyTypeTopologiesItem extends AbstractItem {

	@Override
	public String getText(Object object)
	{
		SystemTopologyType systemTopologyType = (SystemTopologyType)object;
		return systemTopologyType.getShortName();
	}

	@Override
	public Collection<?> getChildren(Object systemTopologyTypeObject)
	{
		SystemTopologyType systemTopologyType = (SystemTopologyType)systemTopologyTypeObject;

		List<ECUInstance> result = new ArrayList<ECUInstance>();

		// Other kinds of topology element are skipped, so the tree shows only ECU instances, in
		// the order the topology holds them.
		for(TopologyElement te : systemTopologyType.getTopologyElements())
		{
			if( te instanceof ECUInstance )
			{
				result.add((ECUInstance)te);
			}
		}

		return result;
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<IAction> getActions(Object systemTopologyTypeObject)
	{
		// The second argument is the name of the createECUInstance method below, so renaming one
		// means changing the other.
		return Arrays.asList(
				action("Create ECU Instance", "createECUInstance"));
	}

	public void createECUInstance(SystemTopologyType systemTopologyType) throws OperationCanceledException
	{
		ECUInstance ecuInstance = TopologyFactory.eINSTANCE.createECUInstance();
		// The names already used in the package and the topology's own elements are gathered
		// together so the short-name field can check the new name against both.
		List<Identifiable> existObject = IdentifiableUtil21.getIdentifiables(systemTopologyType.getARPackage());
		existObject.addAll(systemTopologyType.getTopologyElements());
		TextField fShortName = UiUtil.createShortNameTextField(ecuInstance.getShortName(), existObject);
		ECU temp = null;
		// Offers every ECU in the whole AUTOSAR model reached from the root package, each shown as
		// its short name followed by its fully qualified name in brackets; the choice starts with
		// no selection.
		ChoiceField<ECU> IECU = new ChoiceField<ECU>("ECU", temp, ARPackageUtil.getAllElements(
				IdentifiableUtil21.getRootPackage(systemTopologyType).getAUTOSAR(),
				ECU.class)) {
			@Override
			public String getText(ECU e) {
				return e.getShortName() + "   ["
						+ IdentifiableUtil21.getFullyQualifiedName(e)
						+ "]";
			}
		};
		openDialog(CREATE_DLG, "Create ECU Instance", new IField[]
				{ fShortName, IECU });
		ecuInstance.setShortName(fShortName.getValue());
		temp = IECU.getValue();
		// The ECU reference is set only when one was chosen, so leaving the choice empty yields an
		// instance without an ECU.
		if (temp != null) {
			ecuInstance.setEcu(temp);
		}

		IdentifiableUtil21.computeIdentifiers(ecuInstance);
		systemTopologyType.getTopologyElements().add(ecuInstance);

		showObjectsInView(Collections.singleton(ecuInstance));
	}
}
