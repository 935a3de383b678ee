/*
 * Provides the browser tree node for SwCalprmAxis objects. An axis holds one axis-type object,
 * which can be an individual axis wrapping a SwAxisIndividual or a common axis wrapping a
 * SwAxisGrouped. getChildren shows whichever wrapped axis is present. Two actions replace that
 * axis type, and each asks for confirmation when an axis of either kind already exists.
 * createSWAxisGrouped runs a dialog of four chained choices: calibration parameter, component
 * prototype, port, then calibration element. Each dynamic field recomputes its range from the
 * value chosen in the field before it.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.software;

import autosar21.swcomponent.components.PortPrototype;
import autosar21.swcomponent.composition.ComponentPrototype;
import autosar21.swcomponent.composition.CompositionType;
import autosar21.swcomponent.measurementandcalibration.axis.AxisFactory;
import autosar21.swcomponent.measurementandcalibration.axis.SwAxisGrouped;
import autosar21.swcomponent.measurementandcalibration.axis.SwAxisIndividual;
import autosar21.swcomponent.measurementandcalibration.calibrationparameter.CalibrationparameterFactory;
import autosar21.swcomponent.measurementandcalibration.calibrationparameter.SwCalprm;
import autosar21.swcomponent.measurementandcalibration.calibrationparameter.SwCalprmAxis;
import autosar21.swcomponent.measurementandcalibration.calibrationparameter.SwCalprmAxisCommonAxis;
import autosar21.swcomponent.measurementandcalibration.calibrationparameter.SwCalprmAxisIndividualAxis;
import autosar21.swcomponent.measurementandcalibration.characteristic.CalprmElementPrototype;
import autosar21.swcomponent.measurementandcalibration.characteristic.CalprmInterface;
import autosar21.swcomponent.measurementandcalibration.characteristic.instanceref.ArCalprmRefCalprmElementPrototype;
import autosar21.swcomponent.measurementandcalibration.datadictionaryproxies.DatadictionaryproxiesFactory;
import autosar21.swcomponent.measurementandcalibration.datadictionaryproxies.swCalprmRef;
import autosar21.swcomponent.portinterface.ClientServerInterface;
import autosar21.swcomponent.portinterface.DataElementPrototype;
import autosar21.swcomponent.portinterface.OperationPrototype;
import autosar21.swcomponent.portinterface.PortInterface;
import autosar21.swcomponent.portinterface.SenderReceiverInterface;
import autosar21.util.Autosar21Factory;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.ab.treeviewer.AbstractDialogTreeItem;
import com.calveria.commons.treeviewer.Tree;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.validators.NotNullValidator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.IMessageProvider;

@Tree(parents = "default", extendedClasses = { SwCalprmAxis.class })
public class SwCalprmAxisItem extends AbstractItem {

	public static final String ID = "com.calveria.ab.aat21.ui.mainBrowser.software.SwCalprmAxisItem";

	@Override
	public String getText(Object o)								{	return UiUtil.getText(o);	}

	@Override
	public Collection<?> getChildren(Object swCalprmAxisObject)  {
		SwCalprmAxis swCalprmAxis = (SwCalprmAxis) swCalprmAxisObject;
		List<Object> children = new ArrayList<Object>();
		
		// cast yields null when the axis type is not of the requested kind, which the null checks
		// rely on. The same axis-type object is tested against both kinds.
		final SwCalprmAxisIndividualAxis t1 = cast(swCalprmAxis.getSwCalprmAxisAxisType(), SwCalprmAxisIndividualAxis.class);
		if (t1 != null && t1.getSwAxisIndividual() != null)
			children.add(t1.getSwAxisIndividual());

		final SwCalprmAxisCommonAxis t2 = cast(swCalprmAxis.getSwCalprmAxisAxisType(), SwCalprmAxisCommonAxis.class);
		if (t2 != null && t2.getSwAxisGrouped() != null)
			children.add(t2.getSwAxisGrouped());
		
		return children;
	}
	
	@Override
	public List<IAction> getActions(Object swCalprmAxisObject)  {
		return Arrays.asList(
				action("Create SW Axis Individual", "createSWAxisIndividual"), //$NON-NLS-1$ //$NON-NLS-2$ 
				action("Create SW Axis Grouped", "createSWAxisGrouped") //$NON-NLS-1$ //$NON-NLS-2$ 
		);
	}
	
	public void createSWAxisIndividual(final SwCalprmAxis currentSwCalprmAxis) {
		boolean doIt = true;
		
		final SwCalprmAxisIndividualAxis t1 = cast(currentSwCalprmAxis.getSwCalprmAxisAxisType(), SwCalprmAxisIndividualAxis.class);
		// doIt starts true, so the first question is asked whenever an individual axis exists.
		if (doIt && t1 != null && t1.getSwAxisIndividual() != null)
			doIt = getDialogUtil().confirm("A SW Axis Individual already exists:\n replace it ?");//$NON-NLS-1$

		final SwCalprmAxisCommonAxis t2 = cast(currentSwCalprmAxis.getSwCalprmAxisAxisType(), SwCalprmAxisCommonAxis.class);
		// This second question is asked only if the first was not declined. Answering no to either
		// one cancels the creation.
		if (doIt && t2 != null && t2.getSwAxisGrouped() != null)
			doIt = getDialogUtil().confirm("A SW Axis Grouped already exists:\n add individual anyway ?");//$NON-NLS-1$
		
		if (doIt) {
			// No dialog is opened, so the new SwAxisIndividual is created empty.
			final SwCalprmAxisIndividualAxis newSwCalprmAxisIndividualAxis = CalibrationparameterFactory.eINSTANCE.createSwCalprmAxisIndividualAxis();
			final SwAxisIndividual newSwAxisIndividual = AxisFactory.eINSTANCE.createSwAxisIndividual();
			
			// link to parent
			newSwCalprmAxisIndividualAxis.setSwAxisIndividual(newSwAxisIndividual);
			// Setting the axis type replaces whatever axis-type object was there before,
			// individual or common. That is why both confirmations warn about existing content.
			currentSwCalprmAxis.setSwCalprmAxisAxisType(newSwCalprmAxisIndividualAxis);
			
			// show calprm axis in the view
			showObjectsInView(Collections.singleton(newSwAxisIndividual));
		}
	}
	
	public void createSWAxisGrouped(final SwCalprmAxis currentSwCalprmAxis) throws OperationCanceledException {
		boolean doIt = true;
		
		final SwCalprmAxisCommonAxis t2 = cast(currentSwCalprmAxis.getSwCalprmAxisAxisType(), SwCalprmAxisCommonAxis.class);
		// The checks run in the reverse order from createSWAxisIndividual: the grouped axis is
		// tested first.
		if (doIt && t2 != null && t2.getSwAxisGrouped() != null)
			doIt = getDialogUtil().confirm("A SW Axis Grouped already exists:\nreplace it ?");//$NON-NLS-1$
		final SwCalprmAxisIndividualAxis t1 = cast(currentSwCalprmAxis.getSwCalprmAxisAxisType(), SwCalprmAxisIndividualAxis.class);
		if (doIt && t1 != null && t1.getSwAxisIndividual() != null)
			doIt = getDialogUtil().confirm("A SW Axis Individual already exists:\n add grouped anyway ?");//$NON-NLS-1$
		
		if (doIt) {
			// The parameter choices are every SwCalprm under the AUTOSAR root of the package that
			// contains the current axis.
			final ChoiceField<SwCalprm> fSWcalibrationparameter = UiUtil.createChoiceField("SW calibration parameter", null, ARPackageUtil.getAllElements(IdentifiableUtil21.getRootPackage(currentSwCalprmAxis).getAUTOSAR(), SwCalprm.class));
			fSWcalibrationparameter.setValidator(new NotNullValidator("Field is mandatory", IMessageProvider.ERROR)); //$NON-NLS-1$	
			
			
			// The range is rebuilt from the model each time it is requested. It covers component
			// prototypes from every CompositionType under the same root.
			final ChoiceField<ComponentPrototype> fComponentprototype = new AbstractDialogTreeItem.DynamicChoiceField<ComponentPrototype>("component prototype") //$NON-NLS-1$
				{ protected List<ComponentPrototype> getDynamicValueRange() {
					List<ComponentPrototype> ret = new ArrayList<ComponentPrototype>();
					for (CompositionType ct : ARPackageUtil.getAllElements(IdentifiableUtil21.getRootPackage(currentSwCalprmAxis).getAUTOSAR(), CompositionType.class)) {
						// keep each component prototype having at least one calibration port
						componentProto_loop:
						for (ComponentPrototype cp : ct.getComponents())
							for (final PortPrototype pp : cp.getType().getPorts())
								if (IdentifiableUtil21.getTypeP(pp) instanceof CalprmInterface) {
									ret.add(cp);
									// The labelled continue moves on to the next component as soon
									// as one calibration port is found. So a component with, say,
									// three CalprmInterface ports is listed once, not three times.
									continue componentProto_loop;
								}
					}
					return ret;
				}};
			
			fComponentprototype.setValidator(new NotNullValidator("Field is mandatory", IMessageProvider.ERROR)); //$NON-NLS-1$
			
			final ChoiceField<PortPrototype> fPort = new AbstractDialogTreeItem.DynamicChoiceField<PortPrototype>("port") { //$NON-NLS-1$ 
				protected List<PortPrototype> getDynamicValueRange() {
					List<PortPrototype> ret = new ArrayList<PortPrototype>();
					ComponentPrototype cp = fComponentprototype.getValue();
					// Until a component prototype is chosen, the port list stays empty.
					if (cp == null) return ret;	
					for (PortPrototype pp : cp.getType().getPorts())
						if (IdentifiableUtil21.getTypeP(pp) instanceof CalprmInterface)
							ret.add(pp);
					return ret;
				}
			}.refreshFor(fComponentprototype);
			
			fPort.setValidator(new NotNullValidator("Field is mandatory", IMessageProvider.ERROR)); //$NON-NLS-1$
			
			final ChoiceField<CalprmElementPrototype> fCalibrationparametereltprototype = new AbstractDialogTreeItem.DynamicChoiceField<CalprmElementPrototype>("calibration parameter elt prototype") { //$NON-NLS-1$ 
				protected List<CalprmElementPrototype> getDynamicValueRange() {
					List<CalprmElementPrototype> ret = new ArrayList<CalprmElementPrototype>();
					PortPrototype port = fPort.getValue();
					// Until a port is chosen, the element list stays empty.
					if (port == null) return ret;	
					
					// Elements are gathered from the chosen port only, first the elements of its
					// calibration interface.
					final PortInterface typeP = IdentifiableUtil21.getTypeP(port);
					if (typeP instanceof CalprmInterface)
						ret.addAll(((CalprmInterface)typeP).getCalprmElements());
					
					// Besides CalprmInterface elements, sender-receiver data elements and
					// client-server operations are included, but only those that are also
					// CalprmElementPrototype instances.
					if (typeP instanceof SenderReceiverInterface)
						for (DataElementPrototype dep :	((SenderReceiverInterface)typeP).getDataElements())
							if (dep instanceof CalprmElementPrototype) ret.add((CalprmElementPrototype)dep);
					if (typeP instanceof ClientServerInterface)
						for (OperationPrototype op : ((ClientServerInterface)typeP).getOperations())
							if (op instanceof CalprmElementPrototype) ret.add((CalprmElementPrototype)op);
					
					return ret;
				}
			}.refreshFor(fPort);
			
			fCalibrationparametereltprototype.setValidator(new NotNullValidator("Field is mandatory", IMessageProvider.ERROR)); //$NON-NLS-1$
			
			// All four fields are mandatory and shown in one dialog. The model is built only after
			// the dialog returns.
			this.openDialog(CREATE_DLG, "Create SW Axis Grouped", 
				fSWcalibrationparameter,
				fComponentprototype,
				fPort,
				fCalibrationparametereltprototype
			);
			
			final SwAxisGrouped newSwAxisGrouped = AxisFactory.eINSTANCE.createSwAxisGrouped(); 
				final swCalprmRef newSwCalprmRef = DatadictionaryproxiesFactory.eINSTANCE.createswCalprmRef(); 
				// The grouped axis refers to the chosen parameter through a swCalprmRef proxy, not
				// directly.
				newSwAxisGrouped.setSwCalprm(newSwCalprmRef);
					newSwCalprmRef.setSwCalprm(fSWcalibrationparameter.getValue()); 
					final ArCalprmRefCalprmElementPrototype newArCalprmRefCalprmElementPrototype = Autosar21Factory.eINSTANCE.createArCalprmRefCalprmElementPrototype(); 
					
					// The component, port and element come from the three chained fields, in the
					// same order as the dialog.
					newArCalprmRefCalprmElementPrototype.setComponentPrototype(fComponentprototype.getValue()); 
					newArCalprmRefCalprmElementPrototype.setPortPrototype(fPort.getValue()); 
					newArCalprmRefCalprmElementPrototype.setCalprmElementPrototype(fCalibrationparametereltprototype.getValue()); 
			
			final SwCalprmAxisCommonAxis newSwCalprmAxisCommonAxis = CalibrationparameterFactory.eINSTANCE.createSwCalprmAxisCommonAxis();
				newSwCalprmAxisCommonAxis.setSwAxisGrouped(newSwAxisGrouped);
				// As with the individual axis, this replaces any previous axis-type object on the
				// current axis.
				currentSwCalprmAxis.setSwCalprmAxisAxisType(newSwCalprmAxisCommonAxis);
			
			// show calprm axis in the view
			showObjectsInView(Collections.singleton(newSwAxisGrouped));
		}
	}
	
	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/SwCalprmAxis.gif";//$NON-NLS-1$ 
	}

}
