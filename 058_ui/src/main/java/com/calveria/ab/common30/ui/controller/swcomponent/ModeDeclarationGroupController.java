/*
 * Edits a mode declaration group through two linked fields: a list of its mode declarations and a
 * choice of its initial mode. createFields must run first, since refreshFields and updateModel use
 * the fields it builds. The list offers as candidates every ModeDeclaration found under the root
 * package of the ARPackage context, and its New button creates a declaration in a dialog.
 * refreshFields copies the group into both fields, and updateModel writes one field back while
 * keeping the initial mode choosable only among the group's own declarations.
 */
package com.calveria.ab.common30.ui.controller.swcomponent;

import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.genericstructure.infrastructure.identifiable.Identifiable;
import autosar3x.swcomponent.modedeclaration.ModeDeclaration;
import autosar3x.swcomponent.modedeclaration.ModeDeclarationGroup;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.common.ui.dialogs.ABControllerDialog;
import com.calveria.ab.common.ui.dialogs.DialogToolkit;
import com.calveria.ab.common.ui.dialogs.fields.ListFieldStandardActions;
import com.calveria.ab.common30.ui.controller.ABCompoundController;
import com.calveria.ab.common30.ui.controller.ABController;
import com.calveria.ab.common30.ui.controller.genericstructure.IdentifiableController;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.CompositeField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.ListField;
import com.calveria.eclipse.dialogs.validators.NotNullValidator;

import java.util.List;

import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.window.Window;

public class ModeDeclarationGroupController extends ABController<ModeDeclarationGroup> {

    protected ListField<ModeDeclaration> modeDeclarationsListField;
    protected ChoiceField<ModeDeclaration> initialModeField;

    public CompositeField createFields() {

        initialModeField = new ChoiceField<ModeDeclaration>("Initial Mode") {
            public String getText(ModeDeclaration element) {
                return element.getShortName();
            }
        };
        // An empty choice is flagged as an error, so the dialog reports a group without an initial
        // mode.
        initialModeField.setValidator(new NotNullValidator("Initial mode is mandatory.", IMessageProvider.ERROR));
        installAutosarDocumentation(initialModeField, ModeDeclarationGroup.class, "initialMode");

        // Candidates come from the whole model reached through the root package, not just the
        // context package, so this relies on an ARPackage controller context.
        List<ModeDeclaration> elements = ARPackageUtil.getAllElements(IdentifiableUtil30.getRootPackage(getARPackage()).getAUTOSAR(), ModeDeclaration.class);
        modeDeclarationsListField = new ListField<ModeDeclaration>("Mode Declarations", elements) {
            public String getText(ModeDeclaration element) {
                return element.getShortName();
            }
        };
        installAutosarDocumentation(modeDeclarationsListField, ModeDeclarationGroup.class, "modeDeclarations");
        modeDeclarationsListField.setActionExecuter(getActionExecuter());
        new ListFieldStandardActions<ModeDeclaration>(modeDeclarationsListField) {
            // Opens a creation dialog for a fresh ModeDeclaration with the group being edited set
            // as the namespace; returns null when the dialog is not confirmed, otherwise the
            // declaration as edited in the dialog.
            public ModeDeclaration newElement() {
                IdentifiableController identifiableController = new IdentifiableController();
                ABCompoundController<ModeDeclaration> controller = new ABCompoundController<ModeDeclaration>(identifiableController);
                controller.setContext(getARPackage());
                identifiableController.setNamespace((Identifiable) getSubject());
                controller.setActionExecuter(DialogToolkit.createActionExecuter(getARPackage()));
                ABControllerDialog dialog = new ABControllerDialog("Create Mode Declaration", controller);
                dialog.setSubject(Autosar3xFactory.eINSTANCE.createModeDeclaration());
                if (dialog.open() != Window.OK)
                    return null;
                return controller.getSubject();
            }
        }.addNewButton().addRemoveButton();

        CompositeField fields = new CompositeField("ModeDeclarationGroup", new IField[] { initialModeField, modeDeclarationsListField });
        return fields;
    }

    public void refreshFields() {

        initialModeField.setValue(getSubject().getInitialMode());
        // The initial mode may only be picked from the group's current declarations, not from the
        // whole model.
        initialModeField.setValueRange(getSubject().getModeDeclarations());
        modeDeclarationsListField.setValue(getSubject().getModeDeclarations());

        super.refreshFields();
    }

    public boolean updateModel(IField field) {
        if (field == initialModeField) {
            getSubject().setInitialMode(initialModeField.getValue());
            return true;
        } else if (field == modeDeclarationsListField) {
            // Replaces the group's declarations with the list's content in the list's order.
            // Example: declarations A and B with initial mode B; removing B leaves only A, so the
            // initial mode is cleared in both model and field and the choice range becomes just A.
            EList<ModeDeclaration> modeDeclarations = getSubject().getModeDeclarations();
            modeDeclarations.clear();
            modeDeclarations.addAll(modeDeclarationsListField.getValue());
            if (!modeDeclarations.contains(getSubject().getInitialMode())) {
                getSubject().setInitialMode(null);
                initialModeField.setValue(null);
            }
            initialModeField.setValueRange(modeDeclarations);
            return true;
        } else {
            // Fields other than these two fall through to the base controller.
            return super.updateModel(field);
        }
    }

    protected ARPackage getARPackage() {
        if (getControllerContext() instanceof ARPackage)
            return (ARPackage) getControllerContext();
        return null;
    }

}
