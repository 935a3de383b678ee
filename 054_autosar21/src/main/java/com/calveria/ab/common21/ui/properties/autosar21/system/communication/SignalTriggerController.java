/*
 * Shows a signal trigger's compared signal by its reference name. It lets the user replace that
 * signal with another system signal found from the trigger, and writes the choice into the
 * compared signal's signal position.
 */
package com.calveria.ab.common21.ui.properties.autosar21.system.communication;

import autosar21.system.communication.SignalTrigger;
import autosar21.system.systemsignal.SystemSignal;

import com.calveria.ab.common21.ui.properties.autosar21.genericstructure.infrastructure.ARObjectController;
import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;

import java.util.List;

public class SignalTriggerController extends ARObjectController {
	
	public String getComparedSignal(SignalTrigger currentSignalTrigger)
	{
		return IdentifiableUtil21.getRefName(currentSignalTrigger.getComparedSignal());
	}
	
	public void comparedSignalInsertAction(SignalTrigger currentSignalTrigger)
	{	
		List<SystemSignal> sss = ARPackageUtil.getAllElements(currentSignalTrigger, SystemSignal.class);
		// The signal currently set is removed from the candidates, so only other signals are
		// offered.
		sss.remove(currentSignalTrigger.getComparedSignal().getSignalPosition().getSystemSignal());
		SystemSignal elt = dialogUtil.inputfromlist(sss, "Signals");
		currentSignalTrigger.getComparedSignal().getSignalPosition().setSystemSignal(elt);
	}

}
