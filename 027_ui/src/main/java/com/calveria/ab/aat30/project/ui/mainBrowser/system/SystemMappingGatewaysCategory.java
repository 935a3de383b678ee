/*
 * Adds a "Gateways" folder below a system in the mapping browser, with the system's gateways as
 * its children, sorted alphabetically. Its one action, createGateway, asks for a short name and an
 * ECU instance in a dialog. The dialog offers only the ECU instances that no existing gateway of
 * the system points to. The choice is then passed to Gateway_ExtendedApi to get or create a
 * gateway on that ECU.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.system;

import autosar3x.system.fibex.fibex4multiplatform.Gateway;
import autosar3x.system.fibex.fibexcore.coretopology.EcuInstance;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.ab.common30.ui.extendedapi.system.Gateway_ExtendedApi;
import com.calveria.ab.common30.ui.extendedapi.system.System_ExtendedApi;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.commons.treeviewer.Tree;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.validators.NotNullValidator;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.IMessageProvider;

@Tree(
    parents = {
       "{com.calveria.ab.aat30.ui.mainBrowser.mapping.ARPackagePackagesSystemMappingItem,com.calveria.ab.aat30.ui.mainBrowser.system.SystemItem}"
      ,"{com.calveria.ab.aat30.project.ui.mainBrowser.mapping.ProjectSystemMappingCategory,com.calveria.ab.aat30.ui.mainBrowser.system.SystemItem}"
    }
)
public class SystemMappingGatewaysCategory  extends AbstractItem {


    public static final String ID = "com.calveria.ab.aat30.project.ui.mainBrowser.system.SystemMappingGatewaysCategory";

    public boolean isSortedAlphabetically() {
        return true;
    }

    // Both @Tree parent chains end in SystemItem, so the object handed in is the parent System and
    // the cast matches that node.
    public Collection<?> getChildren(Object object) {
       autosar3x.system.System sys = (autosar3x.system.System) object;
       return System_ExtendedApi.getGateways(sys);
    }


   /**
    * {@inheritDoc}
    */
    @Override
    public List<IAction> getActions(Object aUTOSARObject) {
        // The second argument names the createGateway method below, so the two must stay in step
        // if the method is renamed.
        return Arrays.asList(
           action("Create Gateway", "createGateway")
        );
    }


     public void createGateway(autosar3x.system.System sys) throws OperationCanceledException {

        // The short name field is built against the system's own package, so the name is checked
        // in that context.
        TextField fshortname = UiUtil.createShortNameTextField(sys.getARPackage());

        // ECU instances that do not host a gateway yet
        List<EcuInstance> ecuInstances = ARPackageUtil.getAllIdentifiablesSorted(sys, EcuInstance.class);
        // Removing each gateway's ECU leaves only free instances, and the sorted order is kept.
        // For example, with ECUs A, B and C and one gateway on B, the dialog offers A and C.
        for (Gateway gtw : ARPackageUtil.getAllElements(sys, Gateway.class)) {
           ecuInstances.remove(gtw.getEcu());
        }

        ChoiceField<EcuInstance> fEcuInst = new ChoiceField<EcuInstance>("Ecu Instance", null, ecuInstances) {
           @Override
           public String getText(EcuInstance element) {
              return IdentifiableUtil30.getNameAndPath(element);
           }
        };
        // The validator makes the ECU choice mandatory, with an error-level message, before the
        // dialog can be confirmed.
        fEcuInst.setValidator(new NotNullValidator( "Filed is mandatory", IMessageProvider.ERROR));

        openDialog(CREATE_DLG, "Create Gateway", new IField[] { fshortname, fEcuInst });
        // The field values are read after openDialog returns, and no gateway is requested while
        // the ECU choice is empty.
        if (fEcuInst.getValue() != null) {
           Gateway_ExtendedApi.getOrCreateGatewayOn(fEcuInst.getValue(), sys, fshortname.getValue());
        }

     }

    @Override
    public String getImageName(Object element) {
      return "/icons/full/obj16/Folder.gif";
    }

    @Override
    public String getText(Object element) {
       return "Gateways";
    }

 }
