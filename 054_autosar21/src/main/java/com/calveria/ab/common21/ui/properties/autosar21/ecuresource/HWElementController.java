/*
 * Backs the property view of a hardware element: it reads and writes the standby current, the
 * fields of the element's nested temperature object, and its list of signal transformations. While
 * no temperature object exists, the temperature getters return null. Each temperature setter first
 * creates one through Autosar21Factory, so a write always lands on an attached object. Signal
 * transformations are shown as printed strings. New ones are created through a dialog that offers
 * the element's own ports split by direction, and they are removed by walking the element's list.
 */
package com.calveria.ab.common21.ui.properties.autosar21.ecuresource;

import autosar21.ecuresource.EcuresourceFactory;
import autosar21.ecuresource.HWElement;
import autosar21.ecuresource.HWPort;
import autosar21.ecuresource.HWPortDirectionEnum;
import autosar21.ecuresource.SignalTransformation;
import autosar21.util.Autosar21Factory;

import com.calveria.ab.common21.print.PrintService;
import com.calveria.ab.common21.ui.properties.autosar21.genericstructure.infrastructure.identifiable.ARElementController;
import com.calveria.eclipse.dialogs.ListField;
import com.calveria.eclipse.dialogs.validators.ValueValidator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;

/**
 * openDialog, CREATE_DLG and dialogUtil, used below, are not declared here and come from the
 * ARElementController hierarchy.
 */
public class HWElementController extends ARElementController {

	public HWElementController() {
		super();
	}

	/**
	 * Null is written through unchanged, which clears the value, and zero or positive values are
	 * stored as given.
	 */
	public void setStandbyCurrent(HWElement currentHWElement, Double value) {
		Double tmp = null;
		if (value == null) {
			currentHWElement.setStandbyCurrent(value);
		} else if (value < 0) {
			// a negative value is set briefly, then the previous value is put back
			tmp = currentHWElement.getStandbyCurrent();
			currentHWElement.setStandbyCurrent(value);
			currentHWElement.setStandbyCurrent(tmp);
		} else {
			currentHWElement.setStandbyCurrent(value);
		}
	}

	/**
	 * Returns null when the element has no temperature object rather than creating one, so reading
	 * never changes the model.
	 */
	public Integer getGetHWELEMENTTEMPERATUREStorageMin(HWElement currentHWElement) {
		if (currentHWElement.getHwElementTemperature() == null) {
			return null;
		} else {
			return currentHWElement.getHwElementTemperature().getStorageMin();
		}
	}

	/**
	 * Creates the temperature object on first write even when currentInteger is null. For example,
	 * setting null on an element without one leaves it holding a new temperature object whose
	 * storage minimum is null.
	 */
	public void setGetHWELEMENTTEMPERATUREStorageMin(HWElement currentHWElement, Integer currentInteger) {
		if (currentHWElement.getHwElementTemperature() == null) {
			currentHWElement.setHwElementTemperature(Autosar21Factory.eINSTANCE.createTemperature());
		}
		currentHWElement.getHwElementTemperature().setStorageMin(currentInteger);
	}

	/**
	 * Same lazy pattern as the storage minimum: the getter never creates, and the matching setter
	 * creates the temperature object if it is absent.
	 */
	public Integer getGetHWELEMENTTEMPERATUREStorageMax(HWElement currentHWElement) {
		if (currentHWElement.getHwElementTemperature() == null) {
			return null;
		} else {
			return currentHWElement.getHwElementTemperature().getStorageMax();
		}
	}

	public void setGetHWELEMENTTEMPERATUREStorageMax(HWElement currentHWElement, Integer currentBigInteger) {
		if (currentHWElement.getHwElementTemperature() == null) {
			currentHWElement.setHwElementTemperature(Autosar21Factory.eINSTANCE.createTemperature());
		}
		currentHWElement.getHwElementTemperature().setStorageMax(currentBigInteger);
	}

	public Integer getGetHWELEMENTTEMPERATUREOperationTypical(HWElement currentHWElement) {
		if (currentHWElement.getHwElementTemperature() == null) {
			return null;
		} else {
			return currentHWElement.getHwElementTemperature().getOperationTypical();
		}
	}

	public void setGetHWELEMENTTEMPERATUREOperationTypical(HWElement currentHWElement, Integer currentBigInteger) {
		if (currentHWElement.getHwElementTemperature() == null) {
			currentHWElement.setHwElementTemperature(Autosar21Factory.eINSTANCE.createTemperature());
		}
		currentHWElement.getHwElementTemperature().setOperationTypical(currentBigInteger);
	}

	public Integer getGetHWELEMENTTEMPERATUREOperationMin(HWElement currentHWElement) {
		if (currentHWElement.getHwElementTemperature() == null) {
			return null;
		} else {
			return currentHWElement.getHwElementTemperature().getOperationMin();
		}
	}

	public void setGetHWELEMENTTEMPERATUREOperationMin(HWElement currentHWElement, Integer currentBigInteger) {
		if (currentHWElement.getHwElementTemperature() == null) {
			currentHWElement.setHwElementTemperature(Autosar21Factory.eINSTANCE.createTemperature());
		}
		currentHWElement.getHwElementTemperature().setOperationMin(currentBigInteger);
	}

	public Integer getGetHWELEMENTTEMPERATUREOperationMax(HWElement currentHWElement) {
		if (currentHWElement.getHwElementTemperature() == null) {
			return null;
		} else {
			return currentHWElement.getHwElementTemperature().getOperationMax();
		}
	}

	public void setGetHWELEMENTTEMPERATUREOperationMax(HWElement currentHWElement, Integer currentBigInteger) {
		if (currentHWElement.getHwElementTemperature() == null) {
			currentHWElement.setHwElementTemperature(Autosar21Factory.eINSTANCE.createTemperature());
		}
		currentHWElement.getHwElementTemperature().setOperationMax(currentBigInteger);
	}

	/**
	 * The Boolean flags follow the same pattern. A null result means either that there is no
	 * temperature object or that the flag is unset, and callers cannot tell these apart.
	 */
	public Boolean getGetHWELEMENTTEMPERATURENeedsHeating(HWElement currentHWElement) {
		if (currentHWElement.getHwElementTemperature() == null) {
			return null;
		} else {
			return currentHWElement.getHwElementTemperature().getNeedsHeating();
		}
	}

	public void setGetHWELEMENTTEMPERATURENeedsHeating(HWElement currentHWElement, Boolean currentBoolean) {
		if (currentHWElement.getHwElementTemperature() == null) {
			currentHWElement.setHwElementTemperature(Autosar21Factory.eINSTANCE.createTemperature());
		}
		currentHWElement.getHwElementTemperature().setNeedsHeating(currentBoolean);
	}

	public Boolean getGetHWELEMENTTEMPERATURENeedsCooling(HWElement currentHWElement) {
		if (currentHWElement.getHwElementTemperature() == null) {
			return null;
		} else {
			return currentHWElement.getHwElementTemperature().getNeedsCooling();
		}
	}

	public void setGetHWELEMENTTEMPERATURENeedsCooling(HWElement currentHWElement, Boolean currentBoolean) {
		if (currentHWElement.getHwElementTemperature() == null) {
			currentHWElement.setHwElementTemperature(Autosar21Factory.eINSTANCE.createTemperature());
		}
		currentHWElement.getHwElementTemperature().setNeedsCooling(currentBoolean);
	}

	/**
	 * Builds one display string per transformation through PrintService, in list order. An element
	 * with no transformations yields an empty list, never null.
	 */
	public List<String> getGetSIGNALTRANSFORMATIONSSIGNALTRANSFORMATION(HWElement currentHWElement) {
		List<String> result = new ArrayList<String>();
		for (SignalTransformation st : currentHWElement.getSignalTransformations()) {
			result.add(PrintService.instance.print(st));
		}
		return result;
	}

	/**
	 * Appends the given transformation to the element's list without a dialog or any check.
	 */
	public void setGetSIGNALTRANSFORMATIONSSIGNALTRANSFORMATION(HWElement currentHWElement, SignalTransformation currentSignalTransformation) {
		currentHWElement.getSignalTransformations().add(currentSignalTransformation);
	}

	/**
	 * Creates a transformation from ports the user picks. The object is built first but is
	 * attached to the element only in the last step, after openDialog returns.
	 */
	public void getSIGNALTRANSFORMATIONSSIGNALTRANSFORMATIONCreateSignalTransformationAction(HWElement currentHWElement) throws OperationCanceledException {
		SignalTransformation newSignalTransformation = EcuresourceFactory.eINSTANCE.createSignalTransformation();
		// Input candidates are ports with direction IN or INOUT. An INOUT port appears in both
		// candidate lists, so it can be chosen as an input and an output at once.
		List<HWPort> inputs = new ArrayList<HWPort>();
		for (HWPort port : currentHWElement.getPorts()) {
			if (port.getDirection().equals(HWPortDirectionEnum.IN) || port.getDirection().equals(HWPortDirectionEnum.INOUT)) {
				inputs.add(port);
			}
		}
		List<HWPort> outputs = new ArrayList<HWPort>();
		// Output candidates are OUT or INOUT ports. Every port must have a direction set, because
		// equals is called on the port's direction value.
		for (HWPort port : currentHWElement.getPorts()) {
			if (port.getDirection().equals(HWPortDirectionEnum.OUT) || port.getDirection().equals(HWPortDirectionEnum.INOUT)) {
				outputs.add(port);
			}
		}
		// The list shows each port through dialogUtil.print, and setMultiple below lets several
		// ports be selected.
		ListField<HWPort> fInputhwports = new ListField<HWPort>("input hwports", inputs) {

			public String getText(HWPort e) {
				return dialogUtil.print(e);
			}
		};
		fInputhwports.setValidator(new ValueValidator<List<HWPort>>() {

			public boolean isValid(List<HWPort> value) {
				if (fInputhwports.getSelection() != null) {
					return true;
				}
				return false;
			}

			protected String getDefaultMessage() {
				return "At least one input port must be selected";
			}
		});
		fInputhwports.setMultiple(true);
		ListField<HWPort> fOutputhwports = new ListField<HWPort>("output hwports", outputs) {

			public String getText(HWPort e) {
				return dialogUtil.print(e);
			}
		};
		fOutputhwports.setValidator(new ValueValidator<List<HWPort>>() {

			public boolean isValid(List<HWPort> value) {
				if (fOutputhwports.getSelection() != null) {
					return true;
				}
				return false;
			}

			protected String getDefaultMessage() {
				return "At least one output port must be selected";
			}
		});
		fOutputhwports.setMultiple(true);
		// If openDialog throws OperationCanceledException, nothing after it runs and the new
		// transformation is never added to the element.
		openDialog(CREATE_DLG, "Create Signal Transformation", fInputhwports, fOutputhwports);
		// The candidate lists are replaced by the user's selections, which become the
		// transformation's port references.
		inputs = fInputhwports.getSelections();
		outputs = fOutputhwports.getSelections();
		newSignalTransformation.getInputHwPorts().addAll(inputs);
		newSignalTransformation.getOutputHwPorts().addAll(outputs);
		currentHWElement.getSignalTransformations().add(newSignalTransformation);
	}

	public void removeAction(HWElement subject, List<SignalTransformation> signals) throws OperationCanceledException {
		// Walks the element's list with an explicit iterator so matching entries can be removed
		// during the walk without a ConcurrentModificationException.
		Iterator<SignalTransformation> it = subject.getSignalTransformations().iterator();
		while (it.hasNext()) {
			SignalTransformation sig = it.next();
			if (signals.contains(PrintService.instance.print(sig))) {
				it.remove();
			}
		}
	}
}
