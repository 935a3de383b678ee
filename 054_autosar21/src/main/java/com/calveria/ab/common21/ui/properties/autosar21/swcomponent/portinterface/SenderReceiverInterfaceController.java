package com.calveria.ab.common21.ui.properties.autosar21.swcomponent.portinterface;

import autosar21.swcomponent.portinterface.SenderReceiverInterface;

/**
 * Controller for SenderReceiverInterface
 */
public class SenderReceiverInterfaceController extends PortInterfaceController {

	/**
	 * Setter for "isService" to set to particular object
	 */
	public void setIsService(SenderReceiverInterface currentSenderReceiverInterface, Boolean currentBoolean) {
		// The boxed value, null included, is passed on unchanged.
		currentSenderReceiverInterface.setIsService(currentBoolean) ;
	}
	/**
	 * Getter for "isService" to get from particular object
	 */
	public Boolean getIsService(SenderReceiverInterface currentSenderReceiverInterface) {
		return currentSenderReceiverInterface.getIsService() ;
	}
}
