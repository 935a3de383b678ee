/*
 * Backs a browser tree category listing a package's gateway types, with one action that creates a
 * gateway type located at an ECU instance. The create method gathers the ECU instances from the
 * package's system topologies. It asks for a short name, an ECU instance and an optional system
 * topology instance, and rebuilds the topology instance choices whenever the ECU selection
 * changes. After the dialog the gateway gets an instance reference to the chosen ECU and, if one
 * was picked, to the topology instance. Without an ECU nothing is created and an info message is
 * shown.
 */
package com.calveria.ab.aat21.ui.mainBrowser.system;

import autosar21.genericstructure.infrastructure.autosar.ARPackage;
import autosar21.system.SystemTopologyInstance;
import autosar21.system.communication.CommunicationFactory;
import autosar21.system.communication.GatewayType;
import autosar21.system.communication.instanceref.GatewayTypeGatewayLocation;
import autosar21.system.topology.ECUInstance;
import autosar21.system.topology.SystemTopologyType;
import autosar21.system.topology.TopologyElement;
import autosar21.util.Autosar21Factory;

import com.calveria.ab.common21.ui.treeitems.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.Ops;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.validators.NotNullValidator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.IMessageProvider;

/**
 * The Class ARPackageGatewayTypesCategory.
 */
public class ARPackageGatewayTypesCategory extends AbstractItem {
	/**
	 * Gets the children.
	 *
	 * @param aRPackageObject the a r package object
	 * @return the children
	 */
	@Override
	public Collection<?> getChildren( final Object aRPackageObject) {
		ARPackage aRPackage = (ARPackage) aRPackageObject;
		return ARPackageUtil.getElementsForType(aRPackage, GatewayType.class);
	}

	/**
	 * Gets the actions.
	 *
	 * @param aRPackageObject the a r package object
	 * @return the actions
	 */
	@Override
	public List<IAction> getActions(final Object aRPackageObject) {
		return Arrays.asList(action("Create Gateway Type", "createGatewayType"));
	}
	
	/**
	 * Creates the gateway type.
	 *
	 * @param currentARPackage the current ar package
	 * @throws OperationCanceledException the operation canceled exception
	 */
	public void createGatewayType(final ARPackage currentARPackage) throws OperationCanceledException {
		GatewayType newGatewayType = CommunicationFactory.eINSTANCE.createGatewayType();
				
		final List<ECUInstance> ecuInsts = new ArrayList<ECUInstance>();
		// Only topology elements that are ECU instances become choices; other kinds in the same
		// topology are skipped.
		for (SystemTopologyType stt : ARPackageUtil.getAllElements(currentARPackage, SystemTopologyType.class)) {
			for (TopologyElement te : stt.getTopologyElements()) {
				if (te instanceof ECUInstance) {
					ecuInsts.add((ECUInstance)te);
				}
			}
		}
		
		SystemTopologyInstance systTopoInst = null;
		ECUInstance ecuInst = null;
		
		TextField fShortName = UiUtil.createShortNameTextField(currentARPackage );
		
		// Entries show fully qualified names. The initial value is ecuInst, which is still null
		// here, so nothing is preselected.
		final ChoiceField<ECUInstance> fECUinstance = new ChoiceField<ECUInstance>("ECU instance",ecuInst,ecuInsts){
			@Override
			public String getText(ECUInstance e) {
				return IdentifiableUtil21.getFullyQualifiedName(e);
			}
		};
		fECUinstance.setValidator(new NotNullValidator("ECU Instance is mandatory", IMessageProvider.ERROR));
		
		final ChoiceField<SystemTopologyInstance> fSystemtopologyinstance = new DynamicChoiceField<SystemTopologyInstance>("system topology instance") {
			@Override
			public String getText(SystemTopologyInstance s) {
				return dialogUtil.print(s);
			}
			@Override
			protected List<SystemTopologyInstance> getDynamicValueRange() {
				// This offers the topology instances of systems in the package whose topology
				// equals the container of the chosen ECU. Example: ECU E is contained in topology
				// T. System S1, whose topology instance refers to T, is offered; S2, referring to
				// T2, is not; a system with no topology instance is skipped. With no ECU chosen
				// the list is empty.
				ECUInstance ecuInst = fECUinstance.getValue();
				List<SystemTopologyInstance> systTopoInsts = new ArrayList<SystemTopologyInstance>();
				if (ecuInst != null) {
					for (autosar21.system.System sys : ARPackageUtil.getAllElements(currentARPackage, autosar21.system.System.class)) {
						if (sys.getTopology() != null) {
							if (sys.getTopology().getTopology() != null && sys.getTopology().getTopology().equals(ecuInst.eContainer())) {
								systTopoInsts.add(sys.getTopology());
							}
						}
					}
					return systTopoInsts;
				} else {
					return systTopoInsts;
				}
			};
		}.refreshFor(fECUinstance);
		// The field is optional, so the gateway can be created without a topology instance; the
		// reference then holds only the ECU.
		fSystemtopologyinstance.setOptional(true);
			
		openDialog(CREATE_DLG,"Create Gateway Type", new IField[]{fShortName,fECUinstance,fSystemtopologyinstance});


		systTopoInst = fSystemtopologyinstance.getValue();
		ecuInst = fECUinstance.getValue();
						
		// A null ECU leads to the info message below, and no gateway is added.
		if (ecuInst != null) {
			newGatewayType.setShortName(fShortName.getValue());
			
			/* creation of gateway type ref */
			GatewayTypeGatewayLocation gatewayTypeGatewayLocation = Autosar21Factory.eINSTANCE.createGatewayTypeGatewayLocation();
			gatewayTypeGatewayLocation.setGatewayLocation(ecuInst);
			if (systTopoInst != null) {
				gatewayTypeGatewayLocation.setSystemTopologyInstance(systTopoInst);
			}
			newGatewayType.setGatewayLocation(gatewayTypeGatewayLocation);
			
			// Here the gateway joins the package before its identifiers are computed.
			currentARPackage.getElements().add(newGatewayType);
			
			IdentifiableUtil21.computeIdentifiers(newGatewayType);
			
			showObjectsInView(Collections.singleton(newGatewayType));
		} else {
			Ops.INFO("missing ECU instance reference : action canceled");
		}
	}
	
}
