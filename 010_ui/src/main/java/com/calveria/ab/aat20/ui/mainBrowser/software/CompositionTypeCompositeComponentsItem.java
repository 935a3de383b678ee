/*
 * Shows a composition's component prototypes as tree children, labels the node with the
 * composition's short name, and offers actions that add prototypes. The three create methods
 * differ only in the dialog title and the ComponentType subclass offered. All three pass these to
 * one generic method that opens a short-name and type dialog and then builds and attaches the
 * prototype.
 */
package com.calveria.ab.aat20.ui.mainBrowser.software;

import autosar20.swcomponent.components.AtomicSoftwareComponentType;
import autosar20.swcomponent.components.CalprmComponentType;
import autosar20.swcomponent.components.ComponentType;
import autosar20.swcomponent.components.ServiceComponentType;
import autosar20.swcomponent.composition.ComponentPrototype;
import autosar20.swcomponent.composition.CompositionFactory;
import autosar20.swcomponent.composition.CompositionType;

import com.calveria.ab.common.ui.messages.AatUIMessages;
import com.calveria.ab.common20.ui.treeitems.AbstractItem;
import com.calveria.ab.common20.ui.treeitems.UiUtil;
import com.calveria.ab.common20.utils.ARPackageUtil;
import com.calveria.ab.common20.utils.IdentifiableUtil20;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

/**
 * <p>Items list displayed under one CompositionType, when it is a composition of components.</p>
 */
public class CompositionTypeCompositeComponentsItem extends AbstractItem {

    @Override
    public String getText(Object object) {
        CompositionType ct = (CompositionType) object;
        // The tree label is the composition's short name.
        return ct.getShortName();
    }

    @Override
    public Collection<?> getChildren(Object compositionTypeObject) {
        CompositionType compositionType = (CompositionType) compositionTypeObject;

        return compositionType.getComponents();
    }

    @Override
    public List<IAction> getActions(Object compositionTypeObject) {
        // Each label is paired with the name of a method of this class. The three suffixed ones
        // are marked non-compliant in the label.
        List<IAction> actions = new ArrayList<IAction>();
        actions.add(action(AatUIMessages.createComponentPrototype, "createComponentPrototype"));
        actions.add(action(AatUIMessages.editComponentPrototypes+" (non-compliant)", "editComponentPrototypes"));
        actions.add(action(AatUIMessages.createComponentPrototype_Service+" (non-compliant)", "createServiceComponentPrototype"));
        actions.add(action(AatUIMessages.createComponentPrototype_CalPrm+" (non-compliant)", "createCalPrmComponentPrototype"));
        return actions;
    }

    public void createComponentPrototype(CompositionType compositionType) throws OperationCanceledException {
        // Offers only AtomicSoftwareComponentType types for the new prototype.
        createComponentPrototype(compositionType, AatUIMessages.createComponentPrototype, AtomicSoftwareComponentType.class);
    }

    public void createServiceComponentPrototype(CompositionType compositionType) throws OperationCanceledException {
        createComponentPrototype(compositionType, AatUIMessages.createComponentPrototype_Service, ServiceComponentType.class);
    }

    public void createCalPrmComponentPrototype(CompositionType compositionType) throws OperationCanceledException {
        createComponentPrototype(compositionType, AatUIMessages.createComponentPrototype_CalPrm, CalprmComponentType.class);
    }

    /**
     * Creates one component prototype from a dialog, its type chosen among the component types of
     * the given class, sorted, with no preselection.
     */
    private <T extends ComponentType> void createComponentPrototype(CompositionType compositionType, String title, Class<T> typeClass) throws OperationCanceledException {
        // The short-name field is given the composition's existing identifiables.
        TextField fShortName = UiUtil.createShortNameTextField(null, IdentifiableUtil20.getIdentifiables(compositionType));

        // Every type of the given class reachable from the composition, in sorted order, becomes a
        // dialog choice. The list is shown by reference name.
        List<T> typeList = ARPackageUtil.getAllIdentifiablesSorted(compositionType, typeClass);
        ChoiceField<T> fType = new ChoiceField<T>("Type", null, typeList) {
            @Override
            public String getText(T type) {
                return IdentifiableUtil20.getRefName(type);
            }
        };

        openDialog(CREATE_DLG, title, new IField[] { fShortName, fType });

        // The prototype is built only after openDialog returns, so no model object exists while
        // the dialog is open.
        ComponentPrototype componentPrototype = CompositionFactory.eINSTANCE.createComponentPrototype();
        componentPrototype.setShortName(fShortName.getValue());
        // Identifiers are computed from the short name just set and before the type is assigned.
        IdentifiableUtil20.computeIdentifiers(componentPrototype);
        componentPrototype.setType(fType.getValue());
        compositionType.getComponents().add(componentPrototype);
        // The new prototype is added as the last component and then shown in the view.
        showObjectsInView(Collections.singleton(componentPrototype));
    }
}
