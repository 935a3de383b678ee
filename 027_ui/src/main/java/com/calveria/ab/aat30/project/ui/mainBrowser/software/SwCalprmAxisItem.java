/*
 * Shows calibration-parameter axis objects in the main browser tree and lets the user attach an
 * axis definition to them. getChildren exposes the individual or grouped axis held in the axis's
 * type props, and getActions offers two creation actions whose strings match
 * createSWAxisIndividual and createSWAxisGrouped. Both creators ask for confirmation when an axis
 * already exists. They then build a new props holder and install it with setSwCalprmAxisTypeProps,
 * replacing whatever holder was there. The grouped creator also fills a parameter reference and an
 * instance reference from a four-field dialog whose choices cascade from component to port to
 * element.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.software;

import autosar3x.commonstructure.axis.AxisFactory;
import autosar3x.commonstructure.axis.SwAxisGrouped;
import autosar3x.commonstructure.axis.SwAxisIndividual;
import autosar3x.commonstructure.calibrationparameter.CalibrationparameterFactory;
import autosar3x.commonstructure.calibrationparameter.SwCalprm;
import autosar3x.commonstructure.calibrationparameter.SwCalprmAxis;
import autosar3x.commonstructure.calibrationparameter.SwCalprmAxisCommonAxis;
import autosar3x.commonstructure.calibrationparameter.SwCalprmAxisIndividualAxis;
import autosar3x.commonstructure.datadictionaryproxies.DatadictionaryproxiesFactory;
import autosar3x.commonstructure.datadictionaryproxies.SwCalprmRef;
import autosar3x.swcomponent.components.PortPrototype;
import autosar3x.swcomponent.composition.ComponentPrototype;
import autosar3x.swcomponent.composition.CompositionType;
import autosar3x.swcomponent.measurementandcalibration.characteristic.CalprmElementPrototype;
import autosar3x.swcomponent.measurementandcalibration.characteristic.CalprmInterface;
import autosar3x.swcomponent.measurementandcalibration.characteristic.instanceref.ArCalprmRefCalprmElementPrototype;
import autosar3x.swcomponent.portinterface.ClientServerInterface;
import autosar3x.swcomponent.portinterface.DataElementPrototype;
import autosar3x.swcomponent.portinterface.OperationPrototype;
import autosar3x.swcomponent.portinterface.PortInterface;
import autosar3x.swcomponent.portinterface.SenderReceiverInterface;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.ab.treeviewer.AbstractDialogTreeItem;
import com.calveria.commons.treeviewer.Tree;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.validators.IValueValidator;
import com.calveria.eclipse.dialogs.validators.NotNullValidator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.IMessageProvider;

@Tree(parents = "default", extendedClasses = SwCalprmAxis.class)
public class SwCalprmAxisItem extends AbstractItem {

	public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.software.SwCalprmAxisItem";
	
	@Override
	public String getText(Object object) {
		return UiUtil.getText(object);
	}
	/**
	 * Reads the one type props object twice, once as an individual-axis holder and once as a
	 * common-axis holder. A child is added only when the cast yields an object whose axis is
	 * non-null, so an axis with no props gives an empty list.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public Collection<?> getChildren(Object swCalprmAxisObject) {
		SwCalprmAxis swCalprmAxis = (SwCalprmAxis)swCalprmAxisObject;
		List<Object> children = new ArrayList<Object>();
		SwCalprmAxisIndividualAxis individualProps = cast(swCalprmAxis.getSwCalprmAxisTypeProps(), SwCalprmAxisIndividualAxis.class);
		if (individualProps != null && individualProps.getSwAxisIndividual() != null) {
			children.add(individualProps.getSwAxisIndividual());
		}
		SwCalprmAxisCommonAxis groupedProps = cast(swCalprmAxis.getSwCalprmAxisTypeProps(), SwCalprmAxisCommonAxis.class);
		if (groupedProps != null && groupedProps.getSwAxisGrouped() != null) {
			children.add(groupedProps.getSwAxisGrouped());
		}
		return children;
	}
	@SuppressWarnings({ "rawtypes", "unchecked" })
	@Override
	public List<IAction> getActions(Object swCalprmAxisObject) {
		// Each action's second string matches the name of a creator method below.
		return Arrays.asList(new IAction[] {
				action("Create SW Axis Individual", "createSWAxisIndividual"),
				action("Create SW Axis Grouped", "createSWAxisGrouped")
		});
	}


	/**
	 * Asks for at most two confirmations, each only while doIt is still true, so declining the
	 * first skips the second. If accepted, it wraps a new, empty SwAxisIndividual in a new
	 * individual-axis holder, installs that holder and reveals the new axis in the view.
	 */
	public void createSWAxisIndividual(SwCalprmAxis currentSwCalprmAxis) {
		boolean doIt = true;
		SwCalprmAxisIndividualAxis individualProps = cast(currentSwCalprmAxis.getSwCalprmAxisTypeProps(), SwCalprmAxisIndividualAxis.class);
		if (doIt && individualProps != null && individualProps.getSwAxisIndividual() != null) {
			doIt = getDialogUtil().confirm("A SW Axis Individual already exists:\n" +
					" replace it ?");
		}
		SwCalprmAxisCommonAxis groupedProps = cast(currentSwCalprmAxis.getSwCalprmAxisTypeProps(), SwCalprmAxisCommonAxis.class);
		if (doIt && groupedProps != null && groupedProps.getSwAxisGrouped() != null) {
			doIt = getDialogUtil().confirm("A SW Axis Grouped already exists:\n" +
					" add individual anyway ?");
		}
		if (doIt) {
			SwCalprmAxisIndividualAxis newSwCalprmAxisIndividualAxis = CalibrationparameterFactory.eINSTANCE.createSwCalprmAxisIndividualAxis();
			SwAxisIndividual newSwAxisIndividual = AxisFactory.eINSTANCE.createSwAxisIndividual();
			newSwCalprmAxisIndividualAxis.setSwAxisIndividual(newSwAxisIndividual);
			// Setting the type props replaces the previous holder, grouped or individual, on this
			// axis.
			currentSwCalprmAxis.setSwCalprmAxisTypeProps(newSwCalprmAxisIndividualAxis);
			showObjectsInView(Collections.singleton(newSwAxisIndividual));
		}
	}

	/**
	 * Uses the same confirmation chain as the individual creator, checking the grouped axis first.
	 * It then asks for a SwCalprm and for a component, port and calibration element, each field
	 * mandatory. From those values it builds a grouped axis and installs it in a new common-axis
	 * holder.
	 */
	public void createSWAxisGrouped(final SwCalprmAxis currentSwCalprmAxis) throws OperationCanceledException {
		boolean doIt = true;
		SwCalprmAxisCommonAxis groupedProps = cast(currentSwCalprmAxis.getSwCalprmAxisTypeProps(), SwCalprmAxisCommonAxis.class);
		if (doIt && groupedProps != null && groupedProps.getSwAxisGrouped() != null) {
			doIt = getDialogUtil().confirm("A SW Axis Grouped already exists:\n" +
					 "replace it ?");
		}
		SwCalprmAxisIndividualAxis individualProps = cast(currentSwCalprmAxis.getSwCalprmAxisTypeProps(), SwCalprmAxisIndividualAxis.class);
		if (doIt && individualProps != null && individualProps.getSwAxisIndividual() != null) {
			doIt = getDialogUtil().confirm("A SW Axis Individual already exists:\n" +
					" add grouped anyway ?");
		}
		if (doIt) {
			//Fields definition
			ChoiceField<SwCalprm> fSWcalibrationparameter = UiUtil.createChoiceField(
					"SW calibration parameter", null, ARPackageUtil.getAllElements(IdentifiableUtil30.getRootPackage(currentSwCalprmAxis).getAUTOSAR(), SwCalprm.class));
			// The parameter choices are every SwCalprm found under the AUTOSAR element of the
			// axis's root package. NotNullValidator flags an empty choice as an error.
			fSWcalibrationparameter.setValidator((IValueValidator) new NotNullValidator("Field is mandatory", IMessageProvider.ERROR));
			// The range is recomputed from the model each time it is asked for. It lists the
			// component prototypes of every composition whose component type has at least one port
			// typed by a CalprmInterface.
			final ChoiceField<ComponentPrototype> fComponentprototype = new AbstractDialogTreeItem.DynamicChoiceField<ComponentPrototype>("component prototype") {
				@Override
				protected List<ComponentPrototype> getDynamicValueRange() {
					List<ComponentPrototype> ret = new ArrayList<ComponentPrototype>();
					for(CompositionType ct: ARPackageUtil.getAllElements(IdentifiableUtil30.getRootPackage(currentSwCalprmAxis).getAUTOSAR(), CompositionType.class)){
						for(ComponentPrototype cp: ct.getComponents()){
							for(PortPrototype pp: cp.getType().getPorts()){
								if(IdentifiableUtil30.getTypeP(pp) instanceof CalprmInterface){
									ret.add(cp);
									// Stopping at the first matching port keeps a component from
									// being added once for each calibration port it has.
									break;
								}
							}
						}
					}
					return ret;
				}
			};
			fComponentprototype.setValidator((IValueValidator) new NotNullValidator("Field is mandatory", IMessageProvider.ERROR));
			// Linked to the component field with refreshFor, this lists only that component's
			// ports whose interface is a CalprmInterface. While no component is chosen, the list
			// is empty.
			final ChoiceField<PortPrototype> fPort = new AbstractDialogTreeItem.DynamicChoiceField<PortPrototype>("port") {
				@Override
				protected List<PortPrototype> getDynamicValueRange() {
					List<PortPrototype> ret = new ArrayList<PortPrototype>();
					ComponentPrototype cp = fComponentprototype.getValue();
					if(cp != null){
						for(PortPrototype pp: cp.getType().getPorts()){
							if(IdentifiableUtil30.getTypeP(pp) instanceof CalprmInterface)
								ret.add(pp);
						}
					}
					return ret;
				}
			}.refreshFor(fComponentprototype);
			fPort.setValidator((IValueValidator) new NotNullValidator("Field is mandatory", IMessageProvider.ERROR));
			// Linked to the port field the same way, so an empty port selection leaves this list
			// empty too.
			ChoiceField<CalprmElementPrototype> fCalibrationparametereltprototype = new AbstractDialogTreeItem.DynamicChoiceField<CalprmElementPrototype>("calibration parameter elt prototype") {
				@Override
				protected List<CalprmElementPrototype> getDynamicValueRange() {
					List<CalprmElementPrototype> ret = new ArrayList<CalprmElementPrototype>();
					PortPrototype port = fPort.getValue();
					if(port != null){
						// This scans the chosen port only. Candidates come from its calibration
						// interface's elements, and from sender-receiver data elements and
						// client-server operations that are CalprmElementPrototypes.
						PortInterface typeP = IdentifiableUtil30.getTypeP(port);
						if(typeP instanceof CalprmInterface)
							ret.addAll(((CalprmInterface)typeP).getCalprmElements());
						if(typeP instanceof SenderReceiverInterface){
							for(DataElementPrototype dep: ((SenderReceiverInterface)typeP).getDataElements()){
								if(dep instanceof CalprmElementPrototype)
									ret.add((CalprmElementPrototype) dep);
							}
						}
						if(typeP instanceof ClientServerInterface){
							for(OperationPrototype op: ((ClientServerInterface)typeP).getOperations()){
								if(op instanceof CalprmElementPrototype)
									ret.add((CalprmElementPrototype) op);
							}
						}
					}
					return ret;
				}
			}.refreshFor(fPort);
			fCalibrationparametereltprototype.setValidator((IValueValidator) new NotNullValidator("Field is mandatory", IMessageProvider.ERROR));
			//Dialog display
			openDialog(CREATE_DLG, "Create SW Axis Grouped", new IField[] {fSWcalibrationparameter, fComponentprototype, fPort, fCalibrationparametereltprototype});
			//Objects creation
			SwAxisGrouped newSwAxisGrouped = AxisFactory.eINSTANCE.createSwAxisGrouped();
			// Field values are read only after openDialog returns. The grouped axis points to the
			// chosen parameter through a new SwCalprmRef proxy.
			SwCalprmRef newSwCalprmRef = DatadictionaryproxiesFactory.eINSTANCE.createSwCalprmRef();
			newSwAxisGrouped.setSwCalprm(newSwCalprmRef);
			newSwCalprmRef.setSwCalprm(fSWcalibrationparameter.getValue());
			// This instance reference records the component, port and element picked in the three
			// cascading fields.
			ArCalprmRefCalprmElementPrototype newArCalprmRefCalprmElementPrototype = Autosar3xFactory.eINSTANCE.createArCalprmRefCalprmElementPrototype();
			newArCalprmRefCalprmElementPrototype.setComponentPrototype(fComponentprototype.getValue());
			newArCalprmRefCalprmElementPrototype.setPortPrototype(fPort.getValue());
			newArCalprmRefCalprmElementPrototype.setCalprmElementPrototype(fCalibrationparametereltprototype.getValue());
			SwCalprmAxisCommonAxis newSwCalprmAxisCommonAxis = CalibrationparameterFactory.eINSTANCE.createSwCalprmAxisCommonAxis();
			newSwCalprmAxisCommonAxis.setSwAxisGrouped(newSwAxisGrouped);
			// Installing the common-axis holder replaces any individual-axis holder the axis had.
			currentSwCalprmAxis.setSwCalprmAxisTypeProps(newSwCalprmAxisCommonAxis);
			showObjectsInView(Collections.singleton(newSwAxisGrouped));
		}
	}
	
	@Override
	public String getImageName(Object element) {
		// Fixed icon path, the same for every SwCalprmAxis element.
		return "/icons/full/obj16/SwCalprmAxis.gif";
	}

}
