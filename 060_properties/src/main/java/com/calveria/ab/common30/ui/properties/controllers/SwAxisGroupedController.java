/*
 * Edits the calibration parameter reference held by a SwAxisGrouped. The reference can be set as a
 * whole, by name or picked from a list. It can also be built as an ArCalprmRef from a component
 * prototype, one of that prototype's calibration-interface ports and an element prototype of the
 * port's interface. The read-only getters cast the reference to ArCalprmRef and give "?" when the
 * cast yields null or the inner reference is unset. The insert action links three choice fields,
 * each computing its list from the field before it, and writes all three picks after the dialog
 * returns.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.commonstructure.axis.SwAxisGrouped;
import autosar3x.commonstructure.datadictionaryproxies.SwCalprmRefProxy;
import autosar3x.swcomponent.components.PortPrototype;
import autosar3x.swcomponent.composition.ComponentPrototype;
import autosar3x.swcomponent.measurementandcalibration.characteristic.ArCalprmRef;
import autosar3x.swcomponent.measurementandcalibration.characteristic.CalprmElementPrototype;
import autosar3x.swcomponent.measurementandcalibration.characteristic.CalprmInterface;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.common30.ui.properties.AbstractController;
import com.calveria.ab.common30.ui.properties.Methods;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.EntityUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.eclipse.dialogs.ChoiceField;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;

public class SwAxisGroupedController extends ARObjectController {

	public String getSWCalibrationParameter(final SwAxisGrouped currentSwAxisGrouped) {
		return IdentifiableUtil30.getRefName(currentSwAxisGrouped.getSwCalprm());
	}	
	public void setSWCalibrationParameter(final SwAxisGrouped currentSwAxisGrouped, String currentString) {
		// Removes every "(unresolved)" marker and the surrounding spaces, so "Foo (unresolved)"
		// becomes "Foo" and a marker alone clears the reference.
		currentString = currentString.replace("(unresolved)", "").trim();
		if(currentString.isEmpty())
			currentSwAxisGrouped.setSwCalprm(null);
		else 
		{
			// When no object is found or created for the name, the current reference is kept, not
			// cleared.
			final SwCalprmRefProxy value = getOrCreateObjectByReference(currentSwAxisGrouped, currentString, SwCalprmRefProxy.class);
			if(value != null)
				currentSwAxisGrouped.setSwCalprm(value);
		}
	}
	
	public void sWCalibrationParameterInsertAction(final SwAxisGrouped currentSwAxisGrouped) {
		// Offers every SwCalprmRefProxy that ARPackageUtil finds from this axis; a null pick
		// leaves the reference as it is.
		final SwCalprmRefProxy value = dialogUtil.inputfromlist(
			ARPackageUtil.getAllElements(currentSwAxisGrouped, SwCalprmRefProxy.class), "SW calibration parameters");
		if(value != null)
			currentSwAxisGrouped.setSwCalprm(value);
	}
	
	public String getCalParamElementPrototype(final SwAxisGrouped currentSwAxisGrouped) {
		final SwCalprmRefProxy swCalprm = currentSwAxisGrouped.getSwCalprm();
		final ArCalprmRef arCalprm = EntityUtil.cast(swCalprm, ArCalprmRef.class);
		// A null cast result or a missing inner reference both give "?".
		return arCalprm == null || arCalprm.getArCalprm() == null
			? "?" 
			: IdentifiableUtil30.getRefName(arCalprm.getArCalprm().getCalprmElementPrototype());
	}
	/**
	 * The user picks three dependent values in turn: a component prototype, then one of its
	 * calibration-interface ports, then an element prototype of that port's interface.
	 */
	public void calParamElementPrototypeInsertAction(final SwAxisGrouped currentSwAxisGrouped) throws OperationCanceledException {
		// only component prototypes having at least one port typed by a calibration interface
		final ChoiceField<ComponentPrototype> fComponentprototype = new AbstractController.DynamicChoiceField<ComponentPrototype>("component prototype") {
			@Override
			protected List<ComponentPrototype> getDynamicValueRange() {
				final List<ComponentPrototype> res = new ArrayList<ComponentPrototype>();
				// Each component prototype is examined through its type's ports, looking for one
				// typed by a calibration interface.
				for(final ComponentPrototype cp : ARPackageUtil.getAllElements(currentSwAxisGrouped, ComponentPrototype.class)) {
					for(final PortPrototype pp : cp.getType().getPorts()) {
						if(IdentifiableUtil30.getTypeP(pp) instanceof CalprmInterface)
						{
							res.add(cp);
							// Stopping at the first match adds each component prototype at most
							// once, even when its type has several calibration ports.
							break;
						}
					}
				}
				return res;
			}
		};
		final ChoiceField<PortPrototype> fPort = new AbstractController.DynamicChoiceField<PortPrototype>("port") {
			@Override
			protected List<PortPrototype> getDynamicValueRange() {
				final List<PortPrototype> res = new ArrayList<PortPrototype>();
				final ComponentPrototype cp = fComponentprototype.getValue();
				// With no component chosen the port list is empty.
				if(cp != null)
					for(final PortPrototype pp : cp.getType().getPorts()) {
						if(IdentifiableUtil30.getTypeP(pp) instanceof CalprmInterface)
							res.add(pp);
					}
				return res;
			}
		}.refreshFor(fComponentprototype);
		final ChoiceField<CalprmElementPrototype> fCalibrationparametereltprototype = new AbstractController.DynamicChoiceField<CalprmElementPrototype>("calibration parameter elt prototype") {
			@Override
			protected List<CalprmElementPrototype> getDynamicValueRange() {
				final PortPrototype port = fPort.getValue();
				// With no port chosen, or a port whose type is not a calibration interface, the
				// list below is empty.
				final Object type = port != null ? IdentifiableUtil30.getTypeP(port) : null;
				// eAllContents walks every object contained in the port's interface, at any depth.
				return
					type instanceof CalprmInterface
						? EntityUtil.filter(((CalprmInterface) type).eAllContents(), CalprmElementPrototype.class)
						: Collections.<CalprmElementPrototype>emptyList();
			}
		}.refreshFor(fPort);
		openDialog(DO_DLG, "Insert",
			fComponentprototype,
			fPort,
			fCalibrationparametereltprototype
			);
		// The values are read only after openDialog returns, so each holds the user's final pick
		// in its field.
		SwCalprmRefProxy swCalprm = currentSwAxisGrouped.getSwCalprm();
		ArCalprmRef arCalprm = EntityUtil.cast(swCalprm, ArCalprmRef.class);
		// When the cast yields null, a new ArCalprmRef is created and set as the axis's reference
		// before its inner part is filled.
		if(arCalprm == null)
			currentSwAxisGrouped.setSwCalprm(arCalprm  = Autosar3xFactory.eINSTANCE.createArCalprmRef());
		// The inner element is created on demand so the three setters below have a target.
		if(arCalprm.getArCalprm() == null)
			arCalprm.setArCalprm(Autosar3xFactory.eINSTANCE.createArCalprmRefCalprmElementPrototype());
		// All three picks are written as they stand, null included, so any earlier component, port
		// or element is overwritten.
		arCalprm.getArCalprm().setComponentPrototype(fComponentprototype.getValue());
		arCalprm.getArCalprm().setPortPrototype(fPort.getValue());
		arCalprm.getArCalprm().setCalprmElementPrototype(fCalibrationparametereltprototype.getValue());	
		// Refreshing the form lets the component, port and element getters show the new names.
		Methods.refreshCurrentForm(currentSwAxisGrouped);
	}
	
	public String getComponentProtoype(final SwAxisGrouped currentSwAxisGrouped) {
		final SwCalprmRefProxy swCalprm = currentSwAxisGrouped.getSwCalprm();
		final ArCalprmRef arCalprm = EntityUtil.cast(swCalprm, ArCalprmRef.class);
		// Same lookup as getCalParamElementPrototype, but reads the component prototype.
		return arCalprm == null || arCalprm.getArCalprm() == null
			? "?"
			: IdentifiableUtil30.getRefName(arCalprm.getArCalprm().getComponentPrototype());
	}
	public int getComponentProtoypeVisibility(final SwAxisGrouped currentSwAxisGrouped) {
		return 2;
	}
	
	public String getPort(final SwAxisGrouped currentSwAxisGrouped) {
		final SwCalprmRefProxy swCalprm = currentSwAxisGrouped.getSwCalprm();
		final ArCalprmRef arCalprm = EntityUtil.cast(swCalprm, ArCalprmRef.class);
		// Same lookup as getCalParamElementPrototype, but reads the port prototype.
		return arCalprm == null || arCalprm.getArCalprm() == null
			? "?"
			: IdentifiableUtil30.getRefName(arCalprm.getArCalprm().getPortPrototype());
	}
	
	public int getPortVsibility(final SwAxisGrouped currentSwAxisGrouped) {
		return 2;
	}
	
}
