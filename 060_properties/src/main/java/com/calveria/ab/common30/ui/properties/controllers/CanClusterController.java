/*
 * Writes a CAN cluster's network-management settings, two Boolean bus-load reduction flags and
 * three Double time values, from the property form. Each setter forwards its value to the model
 * unchanged, with no range or null checks.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.system.fibex.fibex4can.cantopology.CanCluster;

public class CanClusterController extends CommunicationClusterController
{
	public void setNmBusLoadReductionActive(CanCluster current, Boolean value)
	{
		current.setNmBusLoadReductionActive(value);
	}

	public void setNmBusLoadReductionEnabled(CanCluster current, Boolean value)
	{
		current.setNmBusLoadReductionEnabled(value);
	}

	public void setNmRepeatMessageStateTime(CanCluster current, Double value)
	{
		current.setNmRepeatMessageStateTime(value);
	}
	
	public void setNmTimeoutTime(CanCluster current, Double value)
	{
		current.setNmTimeoutTime(value);
	}

	public void setNmWaitBusSleepTime(CanCluster current, Double value)
	{
		current.setNmWaitBusSleepTime(value);
	}
}
