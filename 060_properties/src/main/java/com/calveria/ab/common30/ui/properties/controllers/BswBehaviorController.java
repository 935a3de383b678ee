package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.bswmodule.bswbehavior.BswBehavior;

public class BswBehaviorController extends ARElementController
{
	//TODO modify to get the shortname only when ref are resolved in projectExplorer
	public String getModule(BswBehavior behavior)
	{
		// Expects the module reference to be set, since its short name is read directly.
		return behavior.getModule().getShortName();
	}
}
