package com.calveria.ab.common30.ui.extendedapi.system;

import autosar3x.system.fibex.fibex4multiplatform.Gateway;
import autosar3x.system.fibex.fibexcore.coretopology.EcuInstance;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;

public class Gateway_ExtendedApi
{
	/**
	 * Get or create gateway on ECU Instance with default short name.
	 * A gateway can be shared by multiple systems, this is why you need to provide the system.
	 * @return The existing gateway if there is, else a new gateway previously moved in the simple package where the ECU belongs to.
	 */
	public static Gateway getOrCreateGatewayOn(EcuInstance ecuInst, autosar3x.system.System sys)
	{
		return getOrCreateGatewayOn(ecuInst, sys, null);
	}
	/**
	 * Get or create gateway on ECU Instance.
	 * A gateway can be shared by multiple systems, this is why you need to provide the system.
	 * The gateway is added to the system if it is not already in it.
	 * @param shortname Short name of the gateway to be created
	 * @return The existing gateway if there is, else a new gateway previously moved in the simple package where the ECU belongs to.
	 */
	public static Gateway getOrCreateGatewayOn(EcuInstance ecuInst, autosar3x.system.System sys, String shortname)
	{
		// Reuses the first gateway whose ECU is ecuInst, among the elements reachable from
		// ecuInst.
		Gateway gateway = null;
		for (Gateway gtw : ARPackageUtil.getAllElements(ecuInst, Gateway.class))
			if (gtw.getEcu() == ecuInst) {
				gateway = gtw;
				break;
			}

		// shortname is ignored when a matching gateway already exists.
		if (gateway == null) {
			gateway = Autosar3xFactory.eINSTANCE.createGateway();
			gateway.setEcu(ecuInst);

			// With no name given, "Gateway_" plus the ECU short name is made unique within the
			// ECU's package, e.g. ECU "Ecu1" gives "Gateway_Ecu1" unless that name is taken.
			if (shortname == null) {
				gateway.setShortName(IdentifiableUtil30.computeValidShortname("Gateway_" + ecuInst.getShortName(),
					IdentifiableUtil30.getIdentifiables(ecuInst.getARPackage())));
			} else
				gateway.setShortName(shortname);
			// A new gateway lives in the same package as its ECU, whichever system asked for it.
			gateway.setARPackage(ecuInst.getARPackage());
		}

		// Fill the System
		if (!sys.getFibexElements().contains(gateway))
			sys.getFibexElements().add(gateway);

		return gateway;
	}
}
