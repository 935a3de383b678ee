package com.calveria.ab.common21.ui.properties.autosar21.system.swmapping;

import autosar21.system.SystemTopologyInstance;
import autosar21.system.swmapping.SwCompToEcuMapping;
import autosar21.system.swmapping.instanceref.SwCompToEcuMappingComponent;
import autosar21.system.topology.ECUInstance;
import autosar21.system.topology.SystemTopologyType;
import autosar21.system.topology.TopologyElement;
import autosar21.util.Autosar21Factory;

import com.calveria.ab.aat21.ui.wizards.SwCompToEcuMappingEditionWizard21;
import com.calveria.ab.common21.print.PrintService;
import com.calveria.ab.common21.ui.properties.Methods;
import com.calveria.ab.common21.ui.properties.autosar21.genericstructure.infrastructure.identifiable.IdentifiableController;
import com.calveria.ab.common21.utils.IdentifiableUtil21;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Shell;

/**
 * To add specific behaviour to the default one of the property engine for the FormEntry corresponding to the root Object (editState
 * EObject) declare in this class a method with the same signature as the assosiated form (form ID grid) name of the method starts with
 * 'current'
 * 
 * To add specific behaviour to the default one of the property engine for a given feature of the root Object (EObject) and define in
 * this class a method with this signature:
 * 
 * current<name of FormEntry to modify> => FormEntry
 * 
 * To define specific behaviour on the setter or getter of a given feature of the root Object (EObject) define in this class a method with
 * this signature:
 * 
 * get<name of the EObject> => Object OR get<name of the EObject><name of the featurei=> Object set<name of the EObject> => void OR
 * set<name of the EObject><name of the featurei=> void
 * 
 * If you need FeatureDescriptor (because response status of some other features will be changed : public static FeatureDescriptor
 * getFD<name of the EObject><name of the featurei( EObject parent, EObject root) or getFD<name of the EObject>( EObject parent, EObject
 * root) Or for setter (you cannot changed status of object having the feature setted) public static FeatureDescriptor
 * setFD<name of the EObject><name of the featurei( EObject parent, EObject root) or setFD<name of the EObject>( EObject parent, EObject
 * root)
 * 
 * To create a new object of a sub-object put in this class a method : create<Name of the EObject>
 * 
 * To add user actions on a button (<name of the button>) declare in this class a method with this signature : <Name of the button><Key
 * of the button> Example : public void insertANAVAILABLEATTRIBUTEREF() declaration in form : <PropertySheetPage
 * idCell="FormEntry[AVAILABLE_ATTRIBUTE_EXTERNALSTATUSREFS]" keyCell="insertANAVAILABLEATTRIBUTEREF" text="insert" />
 */
public class SwCompToEcuMappingController extends IdentifiableController {
    // getters ("?" when no ECU instance reference is set)

    public String getECUInstance(SwCompToEcuMapping currentSwCompToEcuMapping) {
        // There are two levels here. The outer call gives the instance-ref object, and "?" is
        // shown when it is absent. Otherwise the inner call gives the referenced ECU instance,
        // whose ref name is shown.
        if (currentSwCompToEcuMapping.getEcuInstance() == null)
            return "?";
        else
            return IdentifiableUtil21.getRefName(currentSwCompToEcuMapping.getEcuInstance().getEcuInstance());
    }

    // specific actions

    public void eCUInstanceInsertAction(SwCompToEcuMapping currentSwCompToEcuMapping) {
        ECUInstance elt = null;

        // Candidates are only the ECUInstance elements of the system topology type. Without a
        // topology instance the user gets an empty list.
        SystemTopologyInstance topologyInstance = currentSwCompToEcuMapping.getSystemMapping().getSystem().getTopology();
        List<ECUInstance> ecuInstances = new ArrayList<ECUInstance>();
        if (topologyInstance != null) {
            SystemTopologyType topologyType = topologyInstance.getTopology();
            for (TopologyElement topoElement : topologyType.getTopologyElements())
                if (topoElement instanceof ECUInstance) {
                    ECUInstance ecuInstance = (ECUInstance) topoElement;
                    ecuInstances.add(ecuInstance);
                }
        }

        // A null result means nothing was chosen, so the mapping is neither changed nor refreshed.
        elt = dialogUtil.inputfromlist(ecuInstances, "ECU Instances");

        if (elt != null) {
            // A missing instance-ref object is created before it is written into. The form is then
            // refreshed so the new ECU name appears.
            if (currentSwCompToEcuMapping.getEcuInstance() == null)
                currentSwCompToEcuMapping.setEcuInstance(Autosar21Factory.eINSTANCE.createSwCompToEcuMappingEcuInstance());
            currentSwCompToEcuMapping.getEcuInstance().setEcuInstance(elt);
            Methods.refreshCurrentForm(currentSwCompToEcuMapping);
        }

    }

    // advance edition: wizard

    public void editSwCompToEcuMapping(SwCompToEcuMapping swCompToEcuMapping) throws OperationCanceledException {
        SwCompToEcuMappingEditionWizard21 wizard = new SwCompToEcuMappingEditionWizard21(swCompToEcuMapping);
        // The default dialog height grows by 75 pixels and the width stays the same. For example a
        // computed 500x400 becomes 500x475.
        WizardDialog wizardDialog = new WizardDialog(new Shell(), wizard) {
            protected Point getInitialSize() {
                Point size = super.getInitialSize();
                size.y += 75;
                return size;
            }
        };

        // Cancel becomes an OperationCanceledException carrying the wizard title, so callers can
        // tell it apart from completion. Any other return code ends the method normally.
        int result = wizardDialog.open();
        if (result == WizardDialog.CANCEL)
            throw new OperationCanceledException(wizard.getWindowTitle());
    }

    // tables management

    public List<SwCompToEcuMappingComponent> getGetCOMPONENTIREFSCOMPONENTIREF(SwCompToEcuMapping currentSwCompToEcuMapping) {
        // The live components list is returned, so changes through the table go straight into the
        // model.
        return currentSwCompToEcuMapping.getComponents();
    }

    public String getGetCOMPONENTIREFSCOMPONENTIREFText(SwCompToEcuMappingComponent swctem) { // SWCOMPTOECUMAPPINGCOMPONENTIREF
        return PrintService.instance.print(swctem);
    }

    /**
     * The component ref is appended with no duplicate check.
     */
    public void setGetCOMPONENTIREFSCOMPONENTIREF(SwCompToEcuMapping currentSwCompToEcuMapping, SwCompToEcuMappingComponent currentSWCOMPTOECUMAPPINGCOMPONENTIREF) {
        currentSwCompToEcuMapping.getComponents().add(currentSWCOMPTOECUMAPPINGCOMPONENTIREF);
    }

    public void getCOMPONENTIREFSCOMPONENTIREFRemoveAction(SwCompToEcuMapping currentSwCompToEcuMapping) {
        // The user may pick several component refs, and each one picked is removed. An empty
        // choice removes nothing.
        List<SwCompToEcuMappingComponent> elts = dialogUtil.inputfrommlist(currentSwCompToEcuMapping.getComponents(), "Component Prototypes");
        for (SwCompToEcuMappingComponent swcc : elts) {
            currentSwCompToEcuMapping.getComponents().remove(swcc);
        }

    }

}
