/*
 * Edits which mode declaration group a prototype refers to as its type, through one choice listing
 * every ModeDeclarationGroup under the root of the resolved package. The choice's New… action
 * creates a group in a nested dialog and, once confirmed, adds it to the choices, selects it and
 * stores it in the package. The package is taken from a SenderReceiverInterface context or an
 * ARPackage context. createFields must run before refreshFields and updateModel, which use the
 * field it builds.
 */
package com.calveria.ab.common30.ui.controller.swcomponent;

import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.swcomponent.modedeclaration.ModeDeclarationGroup;
import autosar3x.swcomponent.portinterface.ModeDeclarationGroupPrototype;
import autosar3x.swcomponent.portinterface.SenderReceiverInterface;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.common.ui.dialogs.ABControllerDialog;
import com.calveria.ab.common.ui.dialogs.DialogToolkit;
import com.calveria.ab.common30.ui.controller.ABCompoundController;
import com.calveria.ab.common30.ui.controller.ABController;
import com.calveria.ab.common30.ui.controller.genericstructure.PackageableElementController;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.CompositeField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.validators.NotNullValidator;
import com.calveria.swt.actions.Action;

import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.window.Window;

public class ModeDeclarationGroupPrototypeController extends ABController<ModeDeclarationGroupPrototype> {

    protected ChoiceField<ModeDeclarationGroup> fModedeclarationgroups;

    public ModeDeclarationGroupPrototypeController() {
    }

    @Override
    public CompositeField createFields() {
        fModedeclarationgroups = new ChoiceField<ModeDeclarationGroup>("Mode declaration group") {
            public String getText(ModeDeclarationGroup m) {
                return m.getShortName();
            }
        };
        // Leaving the type unset is reported as an error.
        fModedeclarationgroups.setValidator(new NotNullValidator("Mode declaration group is mandatory", IMessageProvider.ERROR));
        fModedeclarationgroups.addAction(new Action.Stub("New…") {
            public void run() {
                // Combines the packageable-element fields with the group's own fields for one new
                // group; the compound gets the resolved package as its context.
                ABCompoundController<ModeDeclarationGroup> controller =
                        new ABCompoundController<ModeDeclarationGroup>(new PackageableElementController(), new ModeDeclarationGroupController());
                controller.setContext(getARPackage());
                controller.setActionExecuter(DialogToolkit.createActionExecuter(getARPackage()));
                ABControllerDialog dialog = new ABControllerDialog("Create Mode Declaration Group", controller);
                dialog.setSubject(Autosar3xFactory.eINSTANCE.createModeDeclarationGroup());
                if (dialog.open() == Window.OK) {
                    // Added to the range before it is selected so the choice already lists it;
                    // nothing here changes when the dialog is cancelled.
                    fModedeclarationgroups.getValueRange().add(controller.getSubject());
                    fModedeclarationgroups.setValue(controller.getSubject());
                    // The confirmed group is stored among the package's elements only after the
                    // dialog returns OK.
                    getARPackage().getElements().add(controller.getSubject());
                }
            }
        });
        CompositeField fields = new CompositeField("Mode Declaration Groups", new IField[] { fModedeclarationgroups });
        return fields;
    }

    @Override
    public void refreshFields() {
        // The selected value follows the model on every refresh, but the model-wide search for
        // choices runs only when the subject has changed since the last refresh.
        fModedeclarationgroups.setValue(getSubject().getType());
        if (subjectchangedSinceLastRefresh) {
            fModedeclarationgroups.setValueRange(
                    ARPackageUtil.getAllElements(IdentifiableUtil30.getRootPackage(getARPackage()).getAUTOSAR(), ModeDeclarationGroup.class));
        }
        super.refreshFields();
    }

    @Override
    public boolean updateModel(IField field) {
        // The base controller gets the first claim on the field; only after it declines is the
        // choice written to the prototype's type.
        if (super.updateModel(field))
            return true;
        if (field == fModedeclarationgroups) {
            getSubject().setType(fModedeclarationgroups.getValue());
            return true;
        }
        return false;
    }

    /**
     * For a SenderReceiverInterface context this is the package that holds the interface; any
     * other context type yields null.
     */
    protected ARPackage getARPackage() {
        if (getControllerContext() instanceof SenderReceiverInterface)
            return ((SenderReceiverInterface) getControllerContext()).getARPackage();
        else if (getControllerContext() instanceof ARPackage)
            return (ARPackage) getControllerContext();
        return null;
    }

}
