/*
 * Builds an "Is service" checkbox and an "Operations" list for a client-server interface, fills
 * them from the model and writes edits back. createFields must run first, because refreshFields
 * and updateModel both use the fields it creates. refreshFields copies the subject's flag and
 * operations into the fields, and updateModel copies one changed field back into the subject. New
 * operations are made through OperationPrototype_ExtendedApi and added to the subject at once.
 * Removals and reordering reach the model only when updateModel receives the list field.
 */
package com.calveria.ab.aat21.ui.controller.swcomponent;

import autosar21.genericstructure.infrastructure.autosar.ARPackage;
import autosar21.swcomponent.portinterface.ClientServerInterface;
import autosar21.swcomponent.portinterface.OperationPrototype;

import com.calveria.ab.common.ui.dialogs.fields.ListFieldStandardActions;
import com.calveria.ab.aat21.ui.controller.ABController;
import com.calveria.ab.aat21.ui.extendedapi.swcomponent.OperationPrototype_ExtendedApi;
import com.calveria.eclipse.dialogs.CheckBoxField;
import com.calveria.eclipse.dialogs.CompositeField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.ListField;

/**
 * Controller for ClientServerInterface
 */
public class ClientServerInterfaceController extends ABController<ClientServerInterface> {

    /**
     * Shows the subject's service flag. A missing flag, or a missing subject, shows as unchecked.
     */
    protected CheckBoxField fIsService;

    /**
     * Shows each operation by its short name. updateModel copies its list into the subject.
     */
    protected ListField<OperationPrototype> fOperations;

    /**
     * {@inheritDoc}
     */
    @Override
    public CompositeField createFields() {
        // "Is service" field
        final Boolean b = subject == null ? false : subject.getIsService() == null ? false : subject.getIsService();
        fIsService = new CheckBoxField("Is service", b);
        installAutosarDocumentation(fIsService, ClientServerInterface.class, "isService");

        // "Operations" field
        fOperations = new ListField<OperationPrototype>("Operations") {
            @Override
            public String getText(OperationPrototype element) {
                return element.getShortName();
            }
        };

        // The standard actions wire the New, Remove and Up/Down buttons to the list. Only canNew
        // and newElement are changed here.
        new ListFieldStandardActions<OperationPrototype>(fOperations) {
            // New is offered only while the operations list itself is enabled.
            public boolean canNew() {
                return fOperations.isEnabled();
            }

            @Override
            public OperationPrototype newElement() {
                // create a new operation
                final ARPackage previousPackage = subject.getARPackage();
                if (getARPackage() != null) {
                    subject.setARPackage(getARPackage());
                }
                // The subject takes the context package, if any, before the operation is created. If
                // creation yields null, the previous package is restored; otherwise the subject keeps
                // it.
                final OperationPrototype op = OperationPrototype_ExtendedApi.createOperationPrototype(subject);
                if (op != null) {
                    // The new operation enters the model straight away, before any updateModel
                    // call, so a later copy of the list back into the subject replaces it with
                    // itself.
                    subject.getOperations().add(op);
                }
                else {
                    subject.setARPackage(previousPackage);
                }
                return op;
            }
        }.addNewButton().addRemoveButton().addUpDownButtons();
        // List actions run through the controller's action executer.
        fOperations.setActionExecuter(getActionExecuter());
        installAutosarDocumentation(fOperations, ClientServerInterface.class, "operations");

        // "Client Server Interface" field section
        final CompositeField clientServerInterfaceSection =
            new CompositeField("Client Server Interface", new IField[] { fIsService, fOperations });

        // return the section
        return clientServerInterfaceSection;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void refreshFields() {
        // Unlike createFields, this assumes a non-null subject. An unset isService flag still
        // shows as unchecked.
        fIsService.setValue(subject.getIsService() == null ? false : subject.getIsService());
        fOperations.setValue(subject.getOperations());
        super.refreshFields();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean updateModel(IField field) {
        // Fields are compared by identity, so only the instances made in createFields match.
        if (field == fIsService) {
            subject.setIsService(fIsService.getValue());
            return true;
        }
        else if (field == fOperations) {
            // The model list is replaced wholesale with the field's list, so additions, removals
            // and up/down order all carry over. No true is returned here, so the result comes from
            // super.updateModel.
            subject.getOperations().clear();
            subject.getOperations().addAll(fOperations.getValue());
        }

        if (super.updateModel(field)) {
            return true;
        }

        return false;
    }

    /**
     * Returns the AR package provided by the controller context, or null.
     */
    protected ARPackage getARPackage() {
        // 1- Test if the options provided a AR package
        if (getControllerContext() instanceof ARPackage) { return (ARPackage)getControllerContext(); }

        // Any context other than an ARPackage, including null, yields no package.
        return null;
    }
}
