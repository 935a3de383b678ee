/*
 * Serves an SwCalprmAxis node in the browser tree: it shows no children and offers two create
 * actions that set the axis's axis type. createSWAxisGrouped asks for confirmation when an axis
 * already exists, then opens a dialog with four choice fields where the component prototype choice
 * narrows the ports and the port choice narrows the calibration elements, and finally builds a
 * grouped axis wrapped in a common axis. createSWAxisIndividual runs the mirrored confirmation
 * checks without a dialog and installs an empty individual axis. Both replace the current axis
 * type and show the new axis in the view.
 */
package com.calveria.ab.aat21.ui.mainBrowser.software;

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

import com.calveria.ab.common.ui.treeitems.AbstractDialogTreeItem;
import com.calveria.ab.common21.ui.treeitems.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.eclipse.dialogs.ChoiceField;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

public class SwCalprmAxisItem extends AbstractItem {

	@Override
	public String getText(Object o) {
		return UiUtil.getText(o);
	}

	@Override
	public Collection<?> getChildren(Object swCalprmAxisObject) {
		// Any SwCalprmAxis gets a new empty list; the cast still makes any other object fail with
		// a ClassCastException.
		SwCalprmAxis swCalprmAxis = (SwCalprmAxis) swCalprmAxisObject;
		List<?> children = new ArrayList<>();
		
		return children;
	}
	
	@Override
	public List<IAction> getActions(Object swCalprmAxisObject) {
		return Arrays.asList(
		  action("Create SW Axis Individual", "createSWAxisIndividual"),
		  action("Create SW Axis Grouped", "createSWAxisGrouped"));
	}
	
	public void createSWAxisGrouped(SwCalprmAxis currentSwCalprmAxis) throws OperationCanceledException {
	  // doIt starts true and each confirmation is asked only while it is still true, so a negative
	  // first answer skips the second question and the whole creation.
	  boolean doIt = true;
	  SwCalprmAxisCommonAxis commonAxis = cast(currentSwCalprmAxis.getSwCalprmAxisAxisType(), SwCalprmAxisCommonAxis.class);
	  if (doIt && commonAxis != null && commonAxis.getSwAxisGrouped()!= null)
	    doIt = dialogUtil.confirm("A SW Axis Grouped already exists:\nreplace it ?"); 
	  SwCalprmAxisIndividualAxis individualAxis = cast(currentSwCalprmAxis.getSwCalprmAxisAxisType(), SwCalprmAxisIndividualAxis.class);
	  if (doIt && individualAxis != null && individualAxis.getSwAxisIndividual()!=null)
	    doIt = dialogUtil.confirm("A SW Axis Individual already exists:\n add grouped anyway ?"); 
	  
	  if(doIt){
	    // The choice starts with a null value and lists every SwCalprm under the AUTOSAR root
	    // reached from the package that contains the current axis.
	    ChoiceField<SwCalprm> fSWcalibrationparameter = UiUtil.createChoiceField("SW calibration parameter", null,	  
		    ARPackageUtil.getAllElements(ARPackageUtil.getARPackage(currentSwCalprmAxis).getAUTOSAR(), SwCalprm.class));
		// The value range of this field is not fixed; it is recomputed through
		// getDynamicValueRange.
		ChoiceField<ComponentPrototype> fComponentprototype = new AbstractDialogTreeItem.DynamicChoiceField<ComponentPrototype>("component prototype") {
          
          @Override
          protected List<ComponentPrototype> getDynamicValueRange() {
            List<ComponentPrototype> ret = new ArrayList<ComponentPrototype>();
            // Every composition under the AUTOSAR root is scanned; the labelled continue stops at
            // the first port typed by a CalprmInterface, so a component with two such ports is
            // added only once per composition.
            for (CompositionType ct : ARPackageUtil.getAllElements(ARPackageUtil.getARPackage(currentSwCalprmAxis).getAUTOSAR(), CompositionType.class))
              componentLoop: for (ComponentPrototype cp : ct.getComponents()) 
                for (PortPrototype pp : cp.getType().getPorts())
                  if(IdentifiableUtil21.getTypeP(pp) instanceof CalprmInterface){
                    ret.add(cp);
                    continue componentLoop;
                  }
            return ret;
          }
        };
		// Offers only the chosen component's ports whose interface is a CalprmInterface, and an
		// empty list while no component is chosen.
		ChoiceField<PortPrototype> fPort = new AbstractDialogTreeItem.DynamicChoiceField<PortPrototype>("port") {
          @Override
          protected List<PortPrototype> getDynamicValueRange() {
            List<PortPrototype> ret = new ArrayList<PortPrototype>();
            ComponentPrototype cp = fComponentprototype.getValue();
            if(cp != null){
              for (PortPrototype pp : cp.getType().getPorts())
                if(IdentifiableUtil21.getTypeP(pp) instanceof CalprmInterface){
                  ret.add(pp);
                }
              return ret;
            }else return ret;
          }
        }.refreshFor(fComponentprototype);
		ChoiceField<CalprmElementPrototype> fCalibrationparametereltprototype = new AbstractDialogTreeItem.DynamicChoiceField<CalprmElementPrototype>("calibration parameter elt prototype") {
          @Override
          protected List<CalprmElementPrototype> getDynamicValueRange() {
            List<CalprmElementPrototype> ret = new ArrayList<CalprmElementPrototype>();
            PortPrototype port = fPort.getValue();
            // Collects only from the chosen port: the elements of its calibration interface, and
            // sender-receiver data elements and client-server operations that are also
            // CalprmElementPrototypes. The list is empty while no port is chosen.
            if(port!= null){
              // The three type checks are separate ifs, not else-ifs, so an interface that is an
              // instance of more than one of these types contributes elements from each.
              PortInterface typeP = IdentifiableUtil21.getTypeP(port);
              if (typeP instanceof CalprmInterface)
                ret.addAll(((CalprmInterface) typeP).getCalprmElements());
              if (typeP instanceof SenderReceiverInterface) {
                for (DataElementPrototype dep : ((SenderReceiverInterface) typeP).getDataElements()) 
                  if (dep instanceof CalprmElementPrototype) 
                    ret.add((CalprmElementPrototype) dep);
              }
              if (typeP instanceof ClientServerInterface) 
                for (OperationPrototype op : ((ClientServerInterface) typeP).getOperations()) 
                  if (op instanceof CalprmElementPrototype)
                    ret.add((CalprmElementPrototype) op);
              return ret;
            }else return ret;
          }
        }.refreshFor(fPort);
		//open the popup
		openDialog(CREATE_DLG,"Create SW Axis Grouped",
		    fSWcalibrationparameter,
		    fComponentprototype,
		    fPort,
		    fCalibrationparametereltprototype);
	    // Built only after openDialog returns, from the values the four fields then hold.
	    SwAxisGrouped newSwAxisGrouped = AxisFactory.eINSTANCE.createSwAxisGrouped();
	    
	    // The chosen SwCalprm is not set directly on the grouped axis but through a new
	    // swCalprmRef object.
	    swCalprmRef newSwCalprmRef = DatadictionaryproxiesFactory.eINSTANCE.createswCalprmRef();
	    newSwAxisGrouped.setSwCalprm(newSwCalprmRef);
	    newSwCalprmRef.setSwCalprm(fSWcalibrationparameter.getValue());
	    
	    // add a calprm element prototype
	    ArCalprmRefCalprmElementPrototype newArCalprmRefCalprmElementPrototype = Autosar21Factory.eINSTANCE.createArCalprmRefCalprmElementPrototype();
		newArCalprmRefCalprmElementPrototype.setComponentPrototype(fComponentprototype.getValue());
		newArCalprmRefCalprmElementPrototype.setPortPrototype(fPort.getValue());
		newArCalprmRefCalprmElementPrototype.setCalprmElementPrototype(fCalibrationparametereltprototype.getValue());
	    
	    // The axis type is a single value: setting the new common axis replaces whatever the axis
	    // held, so after "add grouped anyway" the earlier individual axis is replaced too.
	    SwCalprmAxisCommonAxis newSwCalprmAxisCommonAxis = CalibrationparameterFactory.eINSTANCE.createSwCalprmAxisCommonAxis();
	    newSwCalprmAxisCommonAxis.setSwAxisGrouped(newSwAxisGrouped);
	    currentSwCalprmAxis.setSwCalprmAxisAxisType(newSwCalprmAxisCommonAxis);
	    showObjectsInView(Collections.singleton(newSwAxisGrouped));
	  }
	}

	/**
	 * No dialog is opened, so the new SwAxisIndividual carries no values; the checks mirror
	 * createSWAxisGrouped, asking first about an existing individual axis and then about a grouped
	 * one.
	 */
	public void createSWAxisIndividual(SwCalprmAxis currentSwCalprmAxis) {
	  boolean doIt = true;
	  SwCalprmAxisIndividualAxis individualAxis = cast(currentSwCalprmAxis.getSwCalprmAxisAxisType(), SwCalprmAxisIndividualAxis.class);
	  if (doIt && individualAxis != null && individualAxis.getSwAxisIndividual()!=null)
	    doIt = dialogUtil.confirm("A SW Axis Individual already exists:\n replace it ?"); 
	  SwCalprmAxisCommonAxis commonAxis = cast(currentSwCalprmAxis.getSwCalprmAxisAxisType(), SwCalprmAxisCommonAxis.class);
	  if (doIt && commonAxis != null && commonAxis.getSwAxisGrouped()!= null)
	    doIt = dialogUtil.confirm("A SW Axis Grouped already exists:\n add individual anyway ?"); 
	  
	  if(doIt){
	    SwCalprmAxisIndividualAxis newSwCalprmAxisIndividualAxis = CalibrationparameterFactory.eINSTANCE.createSwCalprmAxisIndividualAxis();
	    SwAxisIndividual newSwAxisIndividual = AxisFactory.eINSTANCE.createSwAxisIndividual();
	    newSwCalprmAxisIndividualAxis.setSwAxisIndividual(newSwAxisIndividual);
	    // As in createSWAxisGrouped, this replaces the whole axis type, so after "add individual
	    // anyway" an existing grouped axis is replaced.
	    currentSwCalprmAxis.setSwCalprmAxisAxisType(newSwCalprmAxisIndividualAxis);
	    showObjectsInView(Collections.singleton(newSwAxisIndividual));
	  }
	}

}
