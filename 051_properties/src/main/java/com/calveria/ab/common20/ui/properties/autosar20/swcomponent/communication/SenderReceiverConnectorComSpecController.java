package com.calveria.ab.common20.ui.properties.autosar20.swcomponent.communication;

import autosar20.swcomponent.communication.SenderReceiverConnectorComSpec;
import autosar20.swcomponent.components.RPortPrototype;
import autosar20.swcomponent.portinterface.DataElementPrototype;
import autosar20.swcomponent.portinterface.SenderReceiverInterface;
import autosar20.util.Autosar20Factory;

import com.calveria.ab.common20.ui.properties.AbstractController;
import com.calveria.ab.common20.ui.properties.Methods;
import com.calveria.ab.common20.utils.IdentifiableUtil20;
import com.calveria.eclipse.dialogs.ChoiceField;

import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;

/**
 * senderReceiverConnectorComSpec controller
 * &#064;generated
 */
public class SenderReceiverConnectorComSpecController extends
		ConnectorComSpecController {

	/**
	 * dataElementName getter
	 * @generated
	 */
	public String getDataElement(
			SenderReceiverConnectorComSpec currentSenderReceiverConnectorComSpec) {
		return IdentifiableUtil20.getRefName(currentSenderReceiverConnectorComSpec.getDataElement() == null ? null : currentSenderReceiverConnectorComSpec.getDataElement().getDataElementPrototype());
	}

	/**
	 * dataElementName inserter
	 * @generated
	 * @throws OperationCanceledException 
	 */
	public void dataElementInsertAction(
			SenderReceiverConnectorComSpec currentSenderReceiverConnectorComSpec) throws OperationCanceledException {
		//Get current AssemblySwConnector requester Port of Pconnector
		if(currentSenderReceiverConnectorComSpec.getAssemblyConnectorPrototype()!=null && currentSenderReceiverConnectorComSpec.getAssemblyConnectorPrototype().getRequester()!=null){
			final RPortPrototype p = currentSenderReceiverConnectorComSpec.getAssemblyConnectorPrototype().getRequester().getRPortPrototype();
			ChoiceField<DataElementPrototype> fDataelements = new AbstractController.DynamicChoiceField<DataElementPrototype>("data elements"){
				protected List<DataElementPrototype> getDynamicValueRange(){
					if(p.getRequiredInterface() instanceof SenderReceiverInterface){
						return ((SenderReceiverInterface)p.getRequiredInterface()).getDataElements();
					}
					return Collections.emptyList();
				}
			};
			openDialog(DO_DLG, "Insert", fDataelements);
			if (fDataelements.getValue() != null) {
				//If Dataelement is null then create Dataelement
				if(currentSenderReceiverConnectorComSpec.getDataElement() == null){
					currentSenderReceiverConnectorComSpec.setDataElement(Autosar20Factory.eINSTANCE.createSenderReceiverConnectorComSpecDataElement());
				}
				currentSenderReceiverConnectorComSpec.getDataElement().setDataElementPrototype(fDataelements.getValue());
				Methods.refreshCurrentForm(currentSenderReceiverConnectorComSpec);
			}

		}
	}


}
