/*
 * Supplies the browser tree category for a package's gateway types and an action that creates one
 * located at an ECU instance. doCreateGatewayType collects the candidate ECU instances from the
 * package's system topologies and offers them in a dialog. A second, optional field offers only
 * the system topology instances whose topology contains the selected ECU. When an ECU was chosen,
 * the code wraps it (and the instance, if any) in a gateway-location reference and attaches the
 * gateway to the package before computing its identifiers. With no ECU, it reports an info message
 * and creates nothing.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.system;

import autosar21.genericstructure.infrastructure.autosar.ARPackage;
import autosar21.system.SystemTopologyInstance;
import autosar21.system.communication.CommunicationFactory;
import autosar21.system.communication.GatewayType;
import autosar21.system.communication.instanceref.GatewayTypeGatewayLocation;
import autosar21.system.topology.ECUInstance;
import autosar21.system.topology.SystemTopologyType;
import autosar21.system.topology.TopologyElement;
import autosar21.util.Autosar21Factory;

import com.calveria.ab.aat21.project.ui.mainBrowser.AutosarCategory;
import com.calveria.ab.common21.ui.treeitems.Ops;
import com.calveria.ab.common21.ui.treeitems.ShortNameCompositeField;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.ab.treeviewer.AbstractDialogTreeItem;
import com.calveria.commons.treeviewer.Tree;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.validators.NotNullValidator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.IMessageProvider;

/**
 * Priority 500 places this category among its siblings, which use 100, 300, 400 and 600.
 */
@Tree(parents = { "com.calveria.ab.aat21.ui.mainBrowser.software.ARPackagePackagesItem",
					"com.calveria.ab.aat21.ui.mainBrowser.system.AUTOSARSystemCategory" }, 
		priority = 500)
public class ARPackageGatewayTypesCategory extends AutosarCategory{

	public static final String ID = "com.calveria.ab.aat21.ui.mainBrowser.system.ARPackageGatewayTypesCategory"; //$NON-NLS-1$

	@Override
	public Collection<?> doGetChildren(Object aRPackageObject) {
		ARPackage aRPackage = (ARPackage) aRPackageObject;
		// Assumes the parent is an ARPackage; anything else throws ClassCastException.
		return ARPackageUtil.getElementsForType(aRPackage, GatewayType.class);
	}

	@Override
	public List<IAction> getActions(Object aRPackageObject) {
		return Arrays.asList(action("Create Gateway Type", "createGatewayType"));
	}

	///////////////////////////////////////////////////////////////////////////
	// Actions
	///////////////////////////////////////////////////////////////////////////

	public void doCreateGatewayType(ARPackage currentARPackage) throws OperationCanceledException {

		GatewayType newGatewayType = CommunicationFactory.eINSTANCE.createGatewayType();

		List<ECUInstance> ecuInsts = new ArrayList<ECUInstance>();

		// Uses getAllElements, not getElementsForType as the matrix category does, and keeps only
		// the topology elements that are ECU instances. For example, a topology holding two ECUs
		// and one cluster contributes two entries.
		for (SystemTopologyType stt : ARPackageUtil.getAllElements(currentARPackage, SystemTopologyType.class)) {
			for (TopologyElement te : stt.getTopologyElements()) {
				if(te instanceof ECUInstance) {
					ecuInsts.add((ECUInstance)te);
				}
			}
		}

		// Null is passed as the field's initial value, so no ECU is preselected.
		ECUInstance ecuInst = null;
		SystemTopologyInstance temp = null;


		TextField fShortName = UiUtil.createShortNameTextField(currentARPackage);

		ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newGatewayType, currentARPackage, fShortName, this);

		// Labels use fully qualified names, so ECUs with equal short names in different topologies
		// stay distinguishable.
		final ChoiceField<ECUInstance> fECUinstance = new ChoiceField<ECUInstance>("ECU instance", ecuInst, ecuInsts) {

			@Override
			public String getText(ECUInstance e) {
				return IdentifiableUtil21.getFullyQualifiedName(e);
			}

		};
		fECUinstance.setValidator(new NotNullValidator("ECU Instance is mandatory", IMessageProvider.ERROR));


		final ChoiceField<SystemTopologyInstance> fSystemtopologyinstance = new AbstractDialogTreeItem.DynamicChoiceField<SystemTopologyInstance>("system topology instance") {

			@Override
			public String getText(SystemTopologyInstance s) {
				// Labels are rendered through the shared dialog utility rather than the short
				// name.
				return ARPackageGatewayTypesCategory.this.getDialogUtil().print(s);
			}

			@Override
			protected List<SystemTopologyInstance> getDynamicValueRange() {

				// Shadows the outer variable; it reads the ECU currently selected in the dialog,
				// not the value captured after it closes.
				ECUInstance ecuInst = fECUinstance.getValue();
				List<SystemTopologyInstance> systTopoInsts = new ArrayList<SystemTopologyInstance>();

				if (ecuInst != null) {
					// only the system topology instances whose topology contains the selected ECU instance
					for (autosar21.system.System sys : ARPackageUtil.getAllElements(currentARPackage, autosar21.system.System.class)) {
						// Compares the system's topology reference with the ECU's container, which
						// is the topology type that holds it. Systems with no topology instance,
						// or one that references no topology, are skipped by the null checks. With
						// no ECU selected, the list stays empty.
						if (sys.getTopology() != null && sys.getTopology().getTopology() != null && sys.getTopology().getTopology().equals(ecuInst.eContainer())) {
							systTopoInsts.add(sys.getTopology());
						}
					}
					return systTopoInsts;
				}
				return systTopoInsts;
			}

		}.refreshFor(fECUinstance);
		// Optional, so the dialog can be completed without a system topology instance.
		fSystemtopologyinstance.setOptional(true);


		IField[] fields = {
				shortNameAndPackageFields, 
				fECUinstance, 
				fSystemtopologyinstance
		};
		openDialog(CREATE_DLG, "Create Gateway Type", fields);


		// Both values are read only after the dialog has returned normally.
		temp = fSystemtopologyinstance.getValue();
		ecuInst = fECUinstance.getValue();

		// With no ECU selected, the short name is not applied and the element is never attached,
		// so nothing is created.
		if (ecuInst != null) {
			newGatewayType.setShortName(shortNameAndPackageFields.getValue());


			GatewayTypeGatewayLocation gatewayTypeGatewayLocation = Autosar21Factory.eINSTANCE.createGatewayTypeGatewayLocation();

			gatewayTypeGatewayLocation.setGatewayLocation(ecuInst);
			// The instance reference is only set when one was picked; otherwise it is left
			// untouched.
			if (temp != null) {
				gatewayTypeGatewayLocation.setSystemTopologyInstance(temp);
			}

			newGatewayType.setGatewayLocation(gatewayTypeGatewayLocation);
			
			// connection the element to the package if needed
			if(newGatewayType.getARPackage() == null) {
				currentARPackage.getElements().add(newGatewayType);
			}

			// Here identifiers are computed after the element joins the package, the reverse of
			// the order used by the other categories.
			IdentifiableUtil21.computeIdentifiers(newGatewayType);

			showObjectsInView(Collections.singleton(newGatewayType));

		}
		else {
			// Reports the skipped creation instead of throwing, so the action ends quietly.
			Ops.INFO("missing ECU instance reference : action canceled");
		}

	}

	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/Folder.gif";
	}

	@Override
	public String getText(Object element) {
		return "Gateway Types";
	}

	// Actions

	public void createGatewayType(Object object) throws OperationCanceledException {

		// Handles ARPackage and IProject selections; any other selection does nothing.
		if (object instanceof ARPackage) {
			doCreateGatewayType((ARPackage) object);
		}
		else if (object instanceof IProject) {
			doCreateGatewayType(getPackageFromProject());
		}
	}
}
