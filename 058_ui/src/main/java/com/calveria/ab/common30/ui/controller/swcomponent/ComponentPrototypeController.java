package com.calveria.ab.common30.ui.controller.swcomponent;

import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.swcomponent.components.ComponentType;
import autosar3x.swcomponent.composition.ComponentPrototype;
import autosar3x.swcomponent.composition.CompositionType;

import com.calveria.ab.common30.ui.controller.ABController;
import com.calveria.ab.common30.ui.controller.ABStyles;
import com.calveria.ab.common30.ui.extendedapi.swcomponent.ComponentType_ExtendedApi;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.CompositeField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.validators.ValueValidator;
import com.calveria.swt.actions.Action;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.jface.dialogs.IMessageProvider;

/**
 * A base controller for ComponentPrototype
 */
public abstract class ComponentPrototypeController<T extends ComponentType> extends ABController<ComponentPrototype> {

    protected TextField compositionType;

    /**
     * Remembers, per prototype, the type created through the New action. A prototype listed here
     * keeps its type field locked to that type on later refreshes.
     */
    private Map<ComponentPrototype, T> typeCache = new HashMap<ComponentPrototype, T>();

    protected ChoiceField<T> typeField;

    /**
     * Creates the controller with the default style, which hides the type creation action.
     */
    public ComponentPrototypeController() {
        style = ABStyles.READ_ONLY;
    }

    /**
     * Creates the controller with specific style value.
     */
    public ComponentPrototypeController(int style) {
        this.style = style;
    }

    /**
     * @return the list of components which type is acceptable for this prototype
     */
    public abstract List<T> getTypeRange();

    /**
     * {@inheritDoc}
     */
    @Override
    public CompositeField createFields() {
        // "Type" field
        typeField = new ChoiceField<T>("Type") {
            @Override
            public String getText(T object) {
                return object.getShortName();
            }
        };
        // Fails whenever the type field holds no value.
        typeField.setValidator(new ValueValidator<T>("Type is mandatory", IMessageProvider.ERROR) {
            @Override
            public boolean isValid(T value) {
                if (typeField.getValue() == null) { return false; }
                return true;
            }
        });
        typeField.setActionExecuter(getActionExecuter());
        installAutosarDocumentation(typeField, ComponentPrototype.class, "type");
        // With style 32 no New action is added, and the section shows the read-only composition
        // type before the type. Without style 32 only the type field is shown.
        if (!hasStyle(ABStyles.READ_ONLY)) {

            // "Type/New" field action
            typeField.addAction(new Action.Stub("New…") {
                @SuppressWarnings("unchecked")
                @Override
                public void run() {

                    // create the component type using external routine
                    final ComponentType componentType =
                        ComponentType_ExtendedApi.createComponentType(createType(), getSubject().getShortName(),
                                canCreateImplementationAndBehavior(), getARPackage());

                    // A null result leaves the prototype and the field unchanged.
                    if (componentType != null) {

                        getSubject().setType(componentType);

                        // update the field
                        typeField.setValueRange(getTypeRange());
                        typeField.setValue((T) componentType);
                        typeField.setEnabled(false);
                        typeField.refreshToolBar();

                        // update the component cache
                        typeCache.put(getSubject(), (T) componentType);
                    }
                }
            });
        }

        // "Composition Type" field
        compositionType = new TextField("Composition Type");
        compositionType.setReadOnly(true);
        installAutosarDocumentation(compositionType, ComponentPrototype.class, "compositionType");

        // "Common Setting" field section
        CompositeField commonSettingField;
        if (!hasStyle(ABStyles.READ_ONLY)) {
            commonSettingField = new CompositeField("Common Setting", new IField[] { typeField });
        }
        else {
            commonSettingField =
                new CompositeField("Common Setting", new IField[] { compositionType, typeField });
        }

        // return all sections
        return commonSettingField;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void refreshFields() {
        if (subject == null) { return; }

        // refresh the composition type field
        if (hasStyle(ABStyles.READ_ONLY) && subject.getCompositionType() != null) {
            // Left unchanged when the prototype has no composition type.
            compositionType.setValue(subject.getCompositionType().getShortName());
        }

        // refresh the type field
        if (subjectchangedSinceLastRefresh) {
            // The type range is reloaded only when the subject changed, not on every refresh.
            typeField.setValueRange(getTypeRange());
        }
        // A prototype whose type was created here shows that cached type, locked. Any other
        // prototype shows its model type and stays editable.
        if (typeCache.get(getSubject()) == null) {
            typeField.setEnabled(true);
            typeField.setValue((T) getSubject().getType());
        }
        else {
            typeField.setEnabled(false);
            typeField.setValue(typeCache.get(getSubject()));
        }

        super.refreshFields();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean updateModel(IField field) {
    	// With style 32 no field change is written back, and super.updateModel is not consulted.
    	if(hasStyle(ABStyles.READ_ONLY)) 
    		return false;
    	
        if (super.updateModel(field)) { return true; }

        // The type is written only after super has declined the field, and false is still
        // returned.
        if (field == typeField) {
            getSubject().setType(typeField.getValue());
        }
        return false;
    }

    protected ARPackage getARPackage() {
        // 1- Test if the options provided a AR package
        if (getControllerContext() instanceof ARPackage) { return (ARPackage) getControllerContext(); }
        // 2- Test if the current component context has an AR package
        else if (getControllerContext() instanceof CompositionType) { return ((CompositionType) getControllerContext())
            .getARPackage(); }
        // Any other context, including null, yields no package.
        return null;
    }

    // creates a new instance of the component type
    public abstract T createType();

    public abstract boolean canCreateImplementationAndBehavior();

    /**
     * @param key
     *            Component Prototype
     * @return the component type created for the given prototype, or null if none was created
     */
    public ComponentType getCreatedType(ComponentPrototype key) {
        // Null both for prototypes never seen and for those whose New action created nothing.
        return typeCache.get(key);
    }

}
