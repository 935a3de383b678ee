/*
 * Dialog-based creation of LIN clusters in an ARPackage. Both creation methods use a compound
 * controller that joins packageable-element and LIN-cluster editing and is bound to the target
 * package. Single creation adds its subject to the package only when the dialog returns OK and
 * returns null otherwise. Multiple creation adds created clusters that have no package yet; on
 * cancel it detaches every created cluster and throws OperationCanceledException.
 */
package com.calveria.ab.common30.ui.extendedapi.system;

import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.system.fibex.fibex4lin.lintopology.LinCluster;
import autosar3x.system.fibex.fibexcore.coretopology.PhysicalChannel;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.common.ui.dialogs.ABControllerDialog;
import com.calveria.ab.common.ui.dialogs.DialogToolkit;
import com.calveria.ab.common.ui.dialogs.MultipleCreationDialog;
import com.calveria.ab.common30.ui.controller.ABCompoundController;
import com.calveria.ab.common30.ui.controller.genericstructure.PackageableElementController;
import com.calveria.ab.common30.ui.controller.system.LinClusterController;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.eclipse.dialogs.IField;

import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.window.Window;

public class LinCluster_ExtendedApi {

    /**
     * open a dialog to create a LinCluster
     * 
     * @param currentARPackage
     *            where to add the LinCluster once created if validated
     * @return the created LinCluster or null
     */
    public static LinCluster createLinCluster(ARPackage currentARPackage) {
        ABCompoundController<LinCluster> controller = new ABCompoundController<LinCluster>(new PackageableElementController(), new LinClusterController());
        controller.setContext(currentARPackage);
        controller.setActionExecuter(DialogToolkit.createActionExecuter(currentARPackage));
        ABControllerDialog dialog = new ABControllerDialog("Create LinCluster", controller);
        // The subject is a fresh cluster outside any package and is only added on OK, so a
        // cancelled dialog leaves the package unchanged.
        dialog.setSubject(Autosar3xFactory.eINSTANCE.createLinCluster());

        int open = dialog.open();
        if (open == Window.OK) {
            LinCluster newLinCluster = controller.getSubject();
            currentARPackage.getElements().add(newLinCluster);
            return newLinCluster;
        }
        return null;
    }

    /**
     * Callers must handle OperationCanceledException, which is thrown whenever the dialog does not
     * close with OK.
     */
    public static List<LinCluster> createSeveralLinClusters(final ARPackage currentARPackage, DialogToolkit dialogUtil) {
        ABCompoundController<LinCluster> controller = new ABCompoundController<LinCluster>(new PackageableElementController(), new LinClusterController());
        controller.setContext(currentARPackage);
        controller.setActionExecuter(DialogToolkit.createActionExecuter(currentARPackage));

        // The dialog's parent shell comes from the dialog toolkit that is passed in.
        MultipleCreationDialog<LinCluster> dialog = new MultipleCreationDialog<LinCluster>(dialogUtil.getShell(), "Create LinCluster", new IField[]{controller.createFields()}) {

            public String getText(LinCluster object) {
                return object.getShortName();
            }

            // Identifiers are computed before the cluster becomes the controller subject, so the
            // fields open on a named object.
            public LinCluster newObject() {
                LinCluster newLinCluster = Autosar3xFactory.eINSTANCE.createLinCluster();
                IdentifiableUtil30.computeIdentifiers(newLinCluster);
                controller.setSubject(newLinCluster);
                return newLinCluster;
            }

            // Switches the controller to the selected cluster before refreshing, so the fields
            // show that object rather than the last created one.
            public void refreshFields(LinCluster subject) {
                controller.setSubject(subject);
                controller.refreshFields();
            }

            public void updateObject(LinCluster subject, IField field) {
                controller.updateModel(field);
            }

            // Only clusters without a package are added, so a cluster already placed in a package
            // is not added a second time.
            public void addObjectsToModel() {
                for (LinCluster lc : getCreatedObjectList()) {
                    if (lc.getARPackage() == null) {
                        currentARPackage.getElements().add(lc);
                    }
                }
            }
        };

        int open = dialog.open();
        // Any result other than OK counts as cancel. Clearing the package of each created cluster
        // takes it back out of the model before the exception is thrown.
        if (open != Window.OK) {
            // remove not validated and created object
            for (LinCluster lc : dialog.getCreatedObjectList()) {
                lc.setARPackage(null);
            }
            throw new OperationCanceledException();
        }
        return dialog.getCreatedObjectList();
    }

    public static void openLinScheduleTablesManager(PhysicalChannel current) {
    }

}
