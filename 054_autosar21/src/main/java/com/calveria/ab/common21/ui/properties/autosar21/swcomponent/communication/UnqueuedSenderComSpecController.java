/*
 * Backs a property form for an unqueued sender com spec on its provide port. Getters show the init
 * value, data element and port as reference names. setInitValue resolves typed text,
 * initValueInsertAction picks from the primitive, record and array constants, and
 * dataElementInsertAction offers the unqueued data elements of the port's provided sender-receiver
 * interface. The chosen element and the port are stored in a data element holder that is created
 * on first use.
 */
package com.calveria.ab.common21.ui.properties.autosar21.swcomponent.communication;

import autosar21.swcomponent.communication.UnqueuedSenderComSpec;
import autosar21.swcomponent.components.PPortPrototype;
import autosar21.swcomponent.datatype.constants.ArraySpecification;
import autosar21.swcomponent.datatype.constants.PrimitiveSpecification;
import autosar21.swcomponent.datatype.constants.RecordSpecification;
import autosar21.swcomponent.datatype.constants.ValueSpecification;
import autosar21.swcomponent.portinterface.DataElementPrototype;
import autosar21.swcomponent.portinterface.SenderReceiverInterface;
import autosar21.util.Autosar21Factory;

import com.calveria.ab.common21.ui.properties.AbstractController;
import com.calveria.ab.common21.ui.properties.Methods;
import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.validators.NotNullValidator;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.dialogs.IMessageProvider;

/**
 * Adds the can-invalidate flag, init value, data element and port to what SenderComSpecController
 * provides. All state lives in the spec passed to each method.
 */
public class UnqueuedSenderComSpecController extends SenderComSpecController {

	public UnqueuedSenderComSpecController() {
		super();
	}

	public boolean getCanInvalidate(UnqueuedSenderComSpec currentUnqueuedSenderComSpec) {
		return currentUnqueuedSenderComSpec.getCanInvalidate();
	}

	public void setCanInvalidate(UnqueuedSenderComSpec currentUnqueuedSenderComSpec, boolean bool) {
		currentUnqueuedSenderComSpec.setCanInvalidate(bool);
	}


	public String getInitValue(UnqueuedSenderComSpec currentUnqueuedSenderComSpec) {
		return IdentifiableUtil21.getRefName(currentUnqueuedSenderComSpec.getInitValue());
	}

	public void setInitValue(UnqueuedSenderComSpec currentUnqueuedSenderComSpec, String currentString) {
		// Drops an "(unresolved)" marker and the surrounding blanks before the lookup. Blank text
		// clears the init value, while a lookup that returns null keeps the old one.
		currentString = currentString.replace("(unresolved)", "").trim();
		if(currentString.isEmpty()) {
			currentUnqueuedSenderComSpec.setInitValue(null);
		} else {
			ValueSpecification value = getOrCreateObjectByReference(currentUnqueuedSenderComSpec,  currentString, ValueSpecification.class);
			if(value != null) {
				currentUnqueuedSenderComSpec.setInitValue(value);
			}
		}
	}

	/**
	 * Lists primitive, then record, then array constants found from the spec, and choosing nothing
	 * leaves the init value as it was.
	 */
	public void initValueInsertAction(UnqueuedSenderComSpec currentUnqueuedSenderComSpec) {
		List<ValueSpecification> elts = new ArrayList<ValueSpecification>();
		elts.addAll(ARPackageUtil.getAllElements(currentUnqueuedSenderComSpec, PrimitiveSpecification.class));
		elts.addAll(ARPackageUtil.getAllElements(currentUnqueuedSenderComSpec, RecordSpecification.class));
		elts.addAll(ARPackageUtil.getAllElements(currentUnqueuedSenderComSpec, ArraySpecification.class));
		
		ValueSpecification val = dialogUtil.inputfromlist(elts, "Constants");
		if(val != null) {
			currentUnqueuedSenderComSpec.setInitValue(val);
		}
	}


	/**
	 * Passes null to getRefName when the spec has no data element holder yet.
	 */
	public String getDataElement(UnqueuedSenderComSpec currentUnqueuedSenderComSpec) {
		DataElementPrototype dep = null;
		if(currentUnqueuedSenderComSpec.getDataElement() != null) {
			dep = currentUnqueuedSenderComSpec.getDataElement().getDataElementPrototype();
		}
		return IdentifiableUtil21.getRefName(dep);
	}

	public void dataElementInsertAction(final UnqueuedSenderComSpec currentUnqueuedSenderComSpec) throws OperationCanceledException {
		// Declared final so the anonymous choice field can read the port when it builds its range.
		final PPortPrototype pp = currentUnqueuedSenderComSpec.getPPortPrototype();
		
		ChoiceField<DataElementPrototype> fDataelements = new AbstractController.DynamicChoiceField<DataElementPrototype>("data elements") {

			// only unqueued data elements of the provided sender-receiver interface
			@Override
			protected List<DataElementPrototype> getDynamicValueRange() {
				List<DataElementPrototype> res = new ArrayList<DataElementPrototype>();
				// A port whose provided interface is not a SenderReceiverInterface offers an empty
				// list.
				if(pp.getProvidedInterface() instanceof SenderReceiverInterface) {
					for(DataElementPrototype dep : ((SenderReceiverInterface)pp.getProvidedInterface()).getDataElements()) {
						// Both null entries and queued elements are skipped.
						if(dep != null && !dep.getIsQueued()) {
							res.add(dep);
						}
					}
					return res;
				} else {
					return res;
				}
			}
		};

		fDataelements.setValidator(new NotNullValidator("field is mandatory", IMessageProvider.ERROR));
		openDialog(DO_DLG, "Insert", fDataelements);
		if(fDataelements.getValue() != null) {
			// The holder is reused if present, so only its prototype and port are overwritten.
			if(currentUnqueuedSenderComSpec.getDataElement() == null) {
				currentUnqueuedSenderComSpec.setDataElement(Autosar21Factory.eINSTANCE.createSenderComSpecDataElement());
			}
			
			currentUnqueuedSenderComSpec.getDataElement().setDataElementPrototype(fDataelements.getValue());
			currentUnqueuedSenderComSpec.getDataElement().setPPortPrototype(pp);
			// Refreshes the form so the new data element name is shown.
			Methods.refreshCurrentForm(currentUnqueuedSenderComSpec);
		}
	}

	
	/**
	 * Shows the port by its reference name; this class defines no setter for it.
	 */
	public String getPort(UnqueuedSenderComSpec currentUnqueuedSenderComSpec) {
		return IdentifiableUtil21.getRefName(currentUnqueuedSenderComSpec.getPPortPrototype());
	}

	/**
	 * Returns the constant 2 for any model.
	 */
	public int getPortVisibility(UnqueuedSenderComSpec datamodel) {
		return 2;
	}
	
}
