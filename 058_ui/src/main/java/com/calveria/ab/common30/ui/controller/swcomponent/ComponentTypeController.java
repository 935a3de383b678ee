/*
 * Base controller for component types that offers to build an InternalBehavior and a
 * SwcImplementation together with the type. A checkbox turns creation on, and two short-name
 * fields, each checked against the other and against a name pattern, edit the names of the built
 * objects. The objects live in per-type caches keyed by the subject and are read through getImpl
 * and getIB. Subclasses decide through canCreateIBandImpl whether creation is offered.
 * refreshFields and updateModel decide whether the cached pair is kept, renamed in place or
 * rebuilt by refreshIBandImplFields.
 */
package com.calveria.ab.common30.ui.controller.swcomponent;

import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.swcomponent.components.AtomicSoftwareComponentType;
import autosar3x.swcomponent.components.ComponentType;
import autosar3x.swcomponent.swcimplementation.SwcImplementation;
import autosar3x.swcomponent.swcinternalbehavior.InternalBehavior;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.common30.ui.controller.ABController;
import com.calveria.ab.common30.ui.controller.ABStyles;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.eclipse.dialogs.CheckBoxField;
import com.calveria.eclipse.dialogs.CompositeField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.MultiPageCompositeField;
import com.calveria.eclipse.dialogs.StaticText;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.validators.ValueValidator;

import java.util.HashMap;
import java.util.Map;

/**
 * A base class for all component type controllers.
 */
public abstract class ComponentTypeController extends ABController<ComponentType> {

    /**
     * Outer page holder; its selection is pageCheckbox only while creation is allowed.
     */
    protected MultiPageCompositeField multipage;

    /**
     * Holds the checkbox and the inner page holder for the two name fields.
     */
    protected CompositeField pageCheckbox;

    /**
     * Inner page holder; pageCreateIBImpl is selected only while creation is ticked.
     */
    protected MultiPageCompositeField multipageIBImplField;

    protected CompositeField pageCreateIBImpl;

    protected CheckBoxField createIBandImpl;

    protected TextField implementationShortnameField;

    protected TextField internalBehaviorShortnameField;

    /**
     * Keyed by component type.
     */
    protected Map<ComponentType, Boolean> createIBandImpleCache = new HashMap<ComponentType, Boolean>();

    /**
     * InternalBehavior built for each type; the value is null after creation is unticked or not
     * possible.
     */
    protected Map<ComponentType, InternalBehavior> ibCache = new HashMap<ComponentType, InternalBehavior>();

    /**
     * SwcImplementation built for each type, with its behavior set to the cached InternalBehavior
     * of the same key; the value is null in the same cases.
     */
    protected Map<ComponentType, SwcImplementation> implCache = new HashMap<ComponentType, SwcImplementation>();

    protected StaticText here;

    /**
     * Creates the controller with the default style.
     */
    public ComponentTypeController() {
        // Uses DEFAULT, so updateModel acts on the creation fields unless a subclass passes
        // READ_ONLY.
        this(ABStyles.DEFAULT);
    }

    /**
     * Creates the controller with specific style value.
     */
    public ComponentTypeController(int style) {
        // With READ_ONLY, updateModel returns false for the checkbox and name fields, but the
        // superclass still gets to handle each field first.
        this.style = style;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public CompositeField createFields() {
        // "Create Implementation and Internal Behavior" checkbox
        createIBandImpl = new CheckBoxField("Create Implementation and Internal Behavior");
        // Ticked by default, so the first refresh of a type with a short name builds the pair when
        // creation is allowed.
        createIBandImpl.setValue(true);

        // "Implementation shortname" field
        implementationShortnameField =
            UiUtil.createShortNameTextField("Implementation shortname", null);
        // Replaces the label given on creation, which differs only in case for the other field.
        implementationShortnameField.setLabel("Implementation shortname");

        // "InternalBehavior shortname" field
        internalBehaviorShortnameField =
            UiUtil.createShortNameTextField("Internal Behavior shortname", null);
        internalBehaviorShortnameField.setLabel("Internal behavior shortname");

        // Both validators share these rules: a disabled field always passes; the two names must
        // differ; a name must be one letter followed by up to 31 letters, digits or underscores.
        // For example "Door_Impl" passes, while "1Door" and a null value fail with "Invalid
        // shortname".
        final ValueValidator<String> implementationShortnameFieldValidator = new ValueValidator<String>() {

            @Override
            public boolean isValid(String value) {
                // A disabled field always passes.
                if (!implementationShortnameField.isEnabled()) { return true; }

                // 1- Checks if name is identical to IB name
                if (internalBehaviorShortnameField.getValue() != null && value != null
                    && value.equals(internalBehaviorShortnameField.getValue())) {
                    // Equal names are reported before the pattern check, so "X" in both fields
                    // gives "Same shortname".
                    setMessage("Same shortname");
                    return false;
                }

                // 2- Checks if shortname is valid
                if (value != null && value.matches("[a-zA-Z][a-zA-Z0-9_]{0,31}")) { return true; }

                setMessage("Invalid shortname");
                return false;
            }
        };
        implementationShortnameField.setValidator(implementationShortnameFieldValidator);

        final ValueValidator<String> internalBehaviorShortnameFieldValidator = new ValueValidator<String>() {

            @Override
            public boolean isValid(String value) {
                // Same rules as the implementation validator, with the roles of the two fields
                // swapped.
                if (!internalBehaviorShortnameField.isEnabled()) { return true; }

                // 1- Checks if name is identical to implementation name
                if (implementationShortnameField.getValue() != null && value != null
                    && value.equals(implementationShortnameField.getValue())) {
                    setMessage("Same shortname");
                    return false;
                }

                // 2- Checks if shortname is valid
                if (value != null && value.matches("[a-zA-Z][a-zA-Z0-9_]{0,31}")) { return true; }

                setMessage("Invalid shortname");
                return false;
            }
        };
        internalBehaviorShortnameField.setValidator(internalBehaviorShortnameFieldValidator);

        // The implementation field is placed before the internal behavior field.
        pageCreateIBImpl = new CompositeField("Internal Behavior and Implementation", new IField[] {
            implementationShortnameField, internalBehaviorShortnameField });
        multipageIBImplField = new MultiPageCompositeField("IB and Impl", new IField[] { pageCreateIBImpl });
        // The name page starts unselected; refreshFields or the checkbox selects it.
        multipageIBImplField.setSelection(null);
        pageCheckbox =
            new CompositeField("Create new IB and Impl", new IField[] { createIBandImpl, multipageIBImplField });
        multipage = new MultiPageCompositeField("IB and Impl. creation", new IField[] { pageCheckbox });
        // Starts with the creation page selected; refreshFields clears it when canCreateIBandImpl
        // is false.
        multipage.setSelection(pageCheckbox);

        // "Common Setting" field section
        final CompositeField commonSettingField = new CompositeField("Common Setting", new IField[] { multipage });

        // return all sections
        return commonSettingField;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void refreshFields() {
        // Without a subject no field is touched, the superclass refresh included.
        if (getSubject() == null) { return; }

        // show the creation page only if creation is allowed
        if (canCreateIBandImpl()) {
            multipage.setSelection(pageCheckbox);
        }
        else {
            multipage.setSelection(null);
        }

        // refresh the Implementation / InternalBehavior if required; cached ones are shown as they
        // are, so that names typed into the fields are kept
        if (canCreateIBandImpl() && createIBandImpl.getValue() && ibCache.get(getSubject()) != null
            && implCache.get(getSubject()) != null) {
            // A cached pair is shown as it is, with its current names.
            multipageIBImplField.setSelection(pageCreateIBImpl);
            implementationShortnameField.setValue(implCache.get(getSubject()).getShortName());
            internalBehaviorShortnameField.setValue(ibCache.get(getSubject()).getShortName());
        }
        else {
            // Rebuilds, or clears, the pair when either cached object is missing or creation is
            // off or not allowed.
            refreshIBandImplFields();
        }

        super.refreshFields();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean updateModel(IField field) {
        // The superclass gets the first chance, even in READ_ONLY style.
        if (super.updateModel(field)) { return true; }
    	
    	if(hasStyle(ABStyles.READ_ONLY)) 
    		return false;
    	
        // Ticking builds a fresh pair with derived names; unticking clears the fields and sets
        // both cache entries to null.
        if (field == createIBandImpl) {
            if (createIBandImpl.getValue()) {
                multipageIBImplField.setSelection(pageCreateIBImpl);
            }
            else {
                multipageIBImplField.setSelection(null);
            }
            refreshIBandImplFields();
            return true;
        }
        else if (field == implementationShortnameField) {
            // Renames the cached implementation in place instead of building a new one; with no
            // cached object the typed name is not stored in any object.
            if (implCache.get(getSubject()) != null) {
                implCache.get(getSubject()).setShortName(implementationShortnameField.getValue());
            }
            return true;
        }
        else if (field == internalBehaviorShortnameField) {
            // Same in-place rename for the cached internal behavior.
            if (ibCache.get(getSubject()) != null) {
                ibCache.get(getSubject()).setShortName(internalBehaviorShortnameField.getValue());
            }
            return true;
        }
        // Fields not handled here or by the superclass report false.
        return false;
    }

    /**
     * Returns the AR package provided by the controller context, or null.
     */
    protected ARPackage getARPackage() {
        // 1- Test if the options provided a AR package
        if (getControllerContext() instanceof ARPackage) { return (ARPackage) getControllerContext(); }

        return null;
    }

    /**
     * When false, the creation page is hidden and the checkbox is forced to unticked.
     */
    public abstract boolean canCreateIBandImpl();

    /**
     * Runs on a refresh without cached objects, and when the type's short name changes. While
     * creation is ticked it builds a fresh InternalBehavior and SwcImplementation, replacing the
     * cached ones and overwriting any names typed into the fields with derived ones.
     */
    public void refreshIBandImplFields() {
        // Unticking here means a later switch back to allowed shows creation off until the user
        // ticks it again.
        if (!canCreateIBandImpl()) {
            multipage.setSelection(null);
            createIBandImpl.setValue(false);
        }
        else if (createIBandImpl.getValue() && getSubject().getShortName() != null) {
            // Needs a non-null short name to derive names; otherwise the else branch clears
            // everything.
            multipageIBImplField.setSelection(pageCreateIBImpl);
            InternalBehavior ib = Autosar3xFactory.eINSTANCE.createInternalBehavior();
            SwcImplementation impl = Autosar3xFactory.eINSTANCE.createSwcImplementation();
            // Every "proto", then every "Proto", is removed from the type name: "DoorProto" gives
            // "Door", so the names become "Door_Impl" and "Door_IB".
            String string = getSubject().getShortName().replace("proto", "");
            string = string.replace("Proto", "");
            impl.setShortName(string + "_Impl");
            ib.setShortName(string + "_IB");
            // The subject must be an AtomicSoftwareComponentType at this point, or the cast throws
            // ClassCastException.
            ib.setComponent((AtomicSoftwareComponentType) getSubject());
            impl.setBehavior(ib);

            // Replaces any earlier pair for this subject, so edited names on the old objects are
            // lost.
            ibCache.put(getSubject(), ib);
            implCache.put(getSubject(), impl);
            implementationShortnameField.setValue(impl.getShortName());
            internalBehaviorShortnameField.setValue(ib.getShortName());
        }
        else {
            multipageIBImplField.setSelection(null);

            implementationShortnameField.setValue(null);
            internalBehaviorShortnameField.setValue(null);

            // Stores null instead of removing the key, so getImpl and getIB return null for this
            // type.
            ibCache.put(getSubject(), null);
            implCache.put(getSubject(), null);
        }
    }

    /**
     * Returns null when no implementation was built or creation is off.
     */
    public SwcImplementation getImpl(ComponentType key) {
        return implCache.get(key);
    }

    /**
     * Returns null in the same cases as getImpl.
     */
    public InternalBehavior getIB(ComponentType key) {
        return ibCache.get(key);
    }
}
