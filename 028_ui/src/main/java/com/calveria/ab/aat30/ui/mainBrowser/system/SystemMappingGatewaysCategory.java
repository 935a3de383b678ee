/*
 * Category node that lists a system's gateways through System_ExtendedApi.getGateways and offers
 * one action, which creates a gateway from a dialog asking for a short name and an ECU instance.
 */
package com.calveria.ab.aat30.ui.mainBrowser.system;

import autosar3x.system.fibex.fibex4multiplatform.Gateway;
import autosar3x.system.fibex.fibexcore.coretopology.EcuInstance;

import com.calveria.ab.common30.ui.extendedapi.system.Gateway_ExtendedApi;
import com.calveria.ab.common30.ui.extendedapi.system.System_ExtendedApi;
import com.calveria.ab.common30.ui.treeitems.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

public class SystemMappingGatewaysCategory extends AbstractItem {
	
	public Collection<?> getChildren(Object object) {
		autosar3x.system.System sys = (autosar3x.system.System)object;
		return System_ExtendedApi.getGateways(sys);
	}

	@Override
	public List<IAction> getActions(Object aUTOSARObject) {
		return Arrays.asList(new IAction[] { action("Create Gateway", "createGateway") });
	}
	
	public void createGateway(autosar3x.system.System sys) throws OperationCanceledException {

		TextField fshortname = UiUtil.createShortNameTextField(sys.getARPackage());

		// The choice list holds the EcuInstances found from the system minus the ECU of each
		// existing gateway, so an ECU that already carries a gateway is not offered. remove drops
		// one occurrence per gateway.
		List<EcuInstance> ecuInstances = ARPackageUtil.getAllIdentifiablesSorted(sys, EcuInstance.class);
		for(Gateway gtw : ARPackageUtil.getAllElements(sys, Gateway.class)) {
			ecuInstances.remove(gtw.getEcu());
		}
		// Choices are labelled with name and path.
		ChoiceField<EcuInstance> fEcuInst = new ChoiceField<EcuInstance>("Ecu Instance", null, ecuInstances) {
			@Override		
			public String getText(EcuInstance element)  {
				return IdentifiableUtil30.getNameAndPath(element);
			}
		};
		openDialog(CREATE_DLG, "Create Gateway", new IField[] { fshortname, fEcuInst });

		// If no ECU was selected, nothing is created; otherwise the chosen ECU, the system and the
		// typed short name go to getOrCreateGatewayOn.
		if (fEcuInst.getValue() != null) {
			Gateway_ExtendedApi.getOrCreateGatewayOn(fEcuInst.getValue(), sys, fshortname.getValue());
		}
	}

}
