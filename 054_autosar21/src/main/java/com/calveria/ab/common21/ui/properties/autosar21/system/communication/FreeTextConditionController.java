/*
 * Controller for a free-text condition; its one action reads the condition text and returns
 * nothing.
 */
package com.calveria.ab.common21.ui.properties.autosar21.system.communication;

import autosar21.system.communication.FreeTextCondition;

import com.calveria.ab.common21.ui.properties.autosar21.genericstructure.infrastructure.ARObjectController;

public class FreeTextConditionController extends ARObjectController
{
	public void conditionReplaceAction (FreeTextCondition currentFreeTextCondition)
	{
		currentFreeTextCondition.getCondition();
	}
}
