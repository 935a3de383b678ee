/*
 * Edits the calibration parameter a grouped axis points at, either as typed reference text or by
 * picking a proxy from a list. When that proxy is an ArCalprmRef, its inner element holds a
 * component prototype, a port and a calibration element prototype, which three read-only getters
 * render, falling back to "?". The insert action builds three linked choice fields, each narrowed
 * by the previous pick: components with a port typed by a CalprmInterface, then that component's
 * such ports, then the element prototypes inside the port's interface. The picked triple is
 * written into the ArCalprmRef, which is created along with its inner element when missing.
 */
package com.calveria.ab.common21.ui.properties.autosar21.swcomponent.measurementandcalibration.axis;

import autosar21.swcomponent.components.PortPrototype;
import autosar21.swcomponent.composition.ComponentPrototype;
import autosar21.swcomponent.measurementandcalibration.axis.SwAxisGrouped;
import autosar21.swcomponent.measurementandcalibration.characteristic.ArCalprmRef;
import autosar21.swcomponent.measurementandcalibration.characteristic.CalprmElementPrototype;
import autosar21.swcomponent.measurementandcalibration.characteristic.CalprmInterface;
import autosar21.swcomponent.measurementandcalibration.datadictionaryproxies.SwCalprmRefProxy;
import autosar21.util.Autosar21Factory;

import com.calveria.ab.common21.ui.properties.AbstractController;
import com.calveria.ab.common21.ui.properties.Methods;
import com.calveria.ab.common21.ui.properties.autosar21.genericstructure.infrastructure.ARObjectController;
import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.ab.common21.utils.EntityUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.eclipse.dialogs.ChoiceField;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;

/**
 * {@link SwAxisGrouped} controller for properties view creation.
 */
public class SwAxisGroupedController extends ARObjectController {
	
	// SWCalibrationParameter

	public String getSWCalibrationParameter(SwAxisGrouped currentSwAxisGrouped){
		// The proxy's reference name is what the parameter field shows; setSWCalibrationParameter
		// parses the same text back.
		return IdentifiableUtil21.getRefName(currentSwAxisGrouped.getSwCalprm());
	}
	
	public void setSWCalibrationParameter(SwAxisGrouped currentSwAxisGrouped, String currentString){
		// remove <unresolved> part
		currentString = currentString.replace("(unresolved)", "").trim();
		// Empty text clears the whole proxy, so any component, port and element prototype that an
		// ArCalprmRef carried is dropped with it.
		if(currentString.isEmpty()){
			currentSwAxisGrouped.setSwCalprm(null);
		} else {
			SwCalprmRefProxy value = getOrCreateObjectByReference(currentSwAxisGrouped, currentString, SwCalprmRefProxy.class);
			// When resolution yields null, the previous proxy stays.
			if(value!=null){
				currentSwAxisGrouped.setSwCalprm(value);
			}
		}
	}
	
	public void sWCalibrationParameterInsertAction(SwAxisGrouped currentSwAxisGrouped){
		// Offers the SwCalprmRefProxy elements that ARPackageUtil returns for this axis; a null
		// pick changes nothing.
		SwCalprmRefProxy value = dialogUtil.inputfromlist(ARPackageUtil.getAllElements(currentSwAxisGrouped, SwCalprmRefProxy.class), "SW calibration parameters");
		if(value!=null){
			currentSwAxisGrouped.setSwCalprm(value);
		}
	}
	
	// CalParamElementPrototype
	
	public String getCalParamElementPrototype(SwAxisGrouped currentSwAxisGrouped){
		SwCalprmRefProxy swCalprm = currentSwAxisGrouped.getSwCalprm();
		// When the cast yields null, or the ref has no inner element yet, the field shows "?"
		// instead of a name.
		ArCalprmRef arCalprm = EntityUtil.cast(swCalprm, ArCalprmRef.class);
		return arCalprm==null || arCalprm.getArCalprm()==null ? "?"
				: IdentifiableUtil21.getRefName(arCalprm.getArCalprm().getCalprmElementPrototype());
	}
	
	public void calParamElementPrototypeInsertAction(SwAxisGrouped currentSwAxisGrouped) throws OperationCanceledException {
		// The first field lists component prototypes whose type has a port typed by a
		// CalprmInterface. The break stops at the first matching port, so a component is not added
		// once per matching port.
		ChoiceField<ComponentPrototype> fComponentprototype = new AbstractController.DynamicChoiceField<ComponentPrototype>("component prototype") {
			@Override protected List<ComponentPrototype> getDynamicValueRange() {
				List<ComponentPrototype> res = new ArrayList<ComponentPrototype>();
				for (ComponentPrototype cp : ARPackageUtil.getAllElements(currentSwAxisGrouped, ComponentPrototype.class)) {
					for (PortPrototype pp : cp.getType().getPorts()) {
						if (IdentifiableUtil21.getTypeP(pp) instanceof CalprmInterface) {
							res.add(cp);
							break;
						}
					}
				}
				return res;
			}
		};
		ChoiceField<PortPrototype> fPort = new AbstractController.DynamicChoiceField<PortPrototype>("port") {
			@Override protected List<PortPrototype> getDynamicValueRange() {
				List<PortPrototype> res = new ArrayList<PortPrototype>();
				// Choices depend on the component picked in the first field and are its ports
				// whose interface is a CalprmInterface; with no component picked the list is
				// empty.
				ComponentPrototype cp = fComponentprototype.getValue();
				if (null != cp)
					for (PortPrototype pp : cp.getType().getPorts()) {
						if (IdentifiableUtil21.getTypeP(pp) instanceof CalprmInterface) {
							res.add(pp);
						}
					}
				return res;
			}
		}.refreshFor(fComponentprototype);
		ChoiceField<CalprmElementPrototype> fCalibrationparametereltprototype = new AbstractController.DynamicChoiceField<CalprmElementPrototype>("calibration parameter elt prototype") {
			@Override protected List<CalprmElementPrototype> getDynamicValueRange() {
				PortPrototype port = fPort.getValue();
				Object type = IdentifiableUtil21.getTypeP(port);
				if (type instanceof CalprmInterface) {
					// Element prototypes are gathered from everything contained in the chosen
					// port's interface. With no port chosen, the list is empty.
					return EntityUtil.filter(((CalprmInterface)type).eAllContents(), CalprmElementPrototype.class);
				}
				return Collections.emptyList();
			}
		}.refreshFor(fPort);
		// If this throws the OperationCanceledException the method declares, nothing below runs
		// and the model is left unchanged.
		openDialog(DO_DLG, "Insert", fComponentprototype, fPort, fCalibrationparametereltprototype);

		SwCalprmRefProxy swCalprm = currentSwAxisGrouped.getSwCalprm();
		ArCalprmRef arCalprm = EntityUtil.cast(swCalprm, ArCalprmRef.class);
		// When the cast yields null, a fresh ArCalprmRef becomes the axis's proxy, replacing
		// whatever was set before.
		if(arCalprm==null){
			arCalprm = Autosar21Factory.eINSTANCE.createArCalprmRef();
			currentSwAxisGrouped.setSwCalprm(arCalprm);
		}
		// The inner element holding the triple is created on first use, so the three setters below
		// always have a target.
		if(arCalprm.getArCalprm()==null){
			arCalprm.setArCalprm(Autosar21Factory.eINSTANCE.createArCalprmRefCalprmElementPrototype());
		}
		// The three dialog values are written together, replacing the previous triple as one unit.
		arCalprm.getArCalprm().setComponentPrototype(fComponentprototype.getValue());
		arCalprm.getArCalprm().setPortPrototype(fPort.getValue());
		arCalprm.getArCalprm().setCalprmElementPrototype(fCalibrationparametereltprototype.getValue());

		// This runs only after the model is updated, so the refreshed form sees the new triple.
		Methods.refreshCurrentForm(currentSwAxisGrouped);
	}
		
	// ComponentProtoype
	
	public String getComponentProtoype(SwAxisGrouped currentSwAxisGrouped){
		// Uses the same "?" fallback as the element prototype field, here showing the component
		// prototype of the stored triple.
		SwCalprmRefProxy swCalprm = currentSwAxisGrouped.getSwCalprm();
		ArCalprmRef arCalprm = EntityUtil.cast(swCalprm, ArCalprmRef.class);
		return arCalprm==null || arCalprm.getArCalprm()==null ? "?"
				: IdentifiableUtil21.getRefName(arCalprm.getArCalprm().getComponentPrototype());
	}
	
	public int getComponentProtoypeVisibility(SwAxisGrouped currentSwAxisGrouped){
		return 2;
	}
	
	// Port
	
	public String getPort(SwAxisGrouped currentSwAxisGrouped){
		// Shows the port of the stored triple, or "?" when there is no ArCalprmRef or no inner
		// element.
		SwCalprmRefProxy swCalprm = currentSwAxisGrouped.getSwCalprm();
		ArCalprmRef arCalprm = EntityUtil.cast(swCalprm, ArCalprmRef.class);
		return arCalprm==null || arCalprm.getArCalprm()==null ? "?"
				: IdentifiableUtil21.getRefName(arCalprm.getArCalprm().getPortPrototype());
	}
	
	public int getPortVsibility(SwAxisGrouped currentSwAxisGrouped){
		return 2;
	}
}
