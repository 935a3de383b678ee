/*
 * Exposes two keys of a service argument's data definition properties to a generic property
 * editor. swPointer appears as a Boolean that stands for whether a pointer element exists.
 * baseType is a reference chosen from the base types that ARPackageUtil.getAllElements returns for
 * the argument. This class converts swPointer between Boolean and the presence of a pointer object
 * and leaves baseType mostly to the generic base. A write creates the properties object if it is
 * missing, and reads tolerate its absence.
 */
package com.calveria.ab.gce30.bindings.commonstructure.serviceprocesstask;

import autosar3x.commonstructure.basetypes.SwBaseType;
import autosar3x.commonstructure.datadefproperties.DatadefpropertiesPackage;
import autosar3x.commonstructure.datadefproperties.SwDataDefProps;
import autosar3x.commonstructure.datadefproperties.SwPointer;
import autosar3x.commonstructure.serviceprocesstask.SwServiceArg;
import autosar3x.edit.Activator;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.commons.emf.bindings.generic.GenericSinglePropertyBinding;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.EcorePackage;

public class SwServiceArgSwDataDefPropsBinding extends GenericSinglePropertyBinding {

    public SwServiceArgSwDataDefPropsBinding(Object originalOwner, IProperty property,
            IPropertyBindingCustomizer customizer) {
        super(originalOwner, property, customizer);
    }

    @Override
    public Object getValueOwner() {
        // The cast assumes the owner is a service argument, and the result stays null until a
        // write creates the properties object.
        return ((SwServiceArg) propertyOwner).getSwDataDefProps();
    }

    @Override
    public EStructuralFeature getValueFeature() {
        Object valueKey = getValueKey();
        // Keys other than swPointer and baseType have no feature and read as null through this
        // method.
        if ("swPointer".equals(valueKey)) {
            return DatadefpropertiesPackage.eINSTANCE.getSwDataDefProps_SwPointer();
        } else if ("baseType".equals(valueKey)) {
            return DatadefpropertiesPackage.eINSTANCE.getSwDataDefProps_BaseType();
        } else {
            return null;
        }
    }

    @Override
    public EClassifier getValueEType() {
        // The reported type is Boolean rather than the pointer feature's own type, because the
        // editor edits presence as true or false; getValueType below does the same.
        if ("swPointer".equals(getValueKey())) {
            return EcorePackage.eINSTANCE.getEBooleanObject();
        } else {
            return super.getValueEType();
        }
    }

    @Override
    public Class<?> getValueType() {
        if ("swPointer".equals(getValueKey())) {
            return Boolean.class;
        } else {
            return super.getValueType();
        }
    }

    @Override
    public String getDisplayName() {
        Object valueKey = getValueKey();
        if ("swPointer".equals(valueKey)) {
            return Activator.INSTANCE.getString("_UI_SwDataDefProps_swPointer_feature");
        } else if ("baseType".equals(valueKey)) {
            return Activator.INSTANCE.getString("_UI_SwDataDefProps_baseType_feature");
        } else {
            return "";
        }
    }

    @Override
    public Object getPropertyValue() {
        if ("swPointer".equals(getValueKey())) {
            // Example: properties holding a pointer element read as TRUE, while properties without
            // one, or no properties at all, read as FALSE.
            SwDataDefProps swDataDefProps = ((SwServiceArg) propertyOwner).getSwDataDefProps();
            if (swDataDefProps != null) {
                return swDataDefProps.getSwPointer() != null ? Boolean.TRUE : Boolean.FALSE;
            } else {
                return Boolean.FALSE;
            }
        } else {
            return super.getPropertyValue();
        }
    }

    @Override
    public List<Object> getChoiceOfValues() {
        // Both Boolean values are offered for swPointer, with TRUE listed before FALSE.
        if ("swPointer".equals(getValueKey())) {
            List<Object> choiceOfValues = new ArrayList<Object>();
            choiceOfValues.add(Boolean.TRUE);
            choiceOfValues.add(Boolean.FALSE);
            return choiceOfValues;
        } else if ("baseType".equals(getValueKey())) {
            List<Object> choiceOfValues = new ArrayList<Object>();
            // The leading null entry lets the user clear the base type reference; the found base
            // types follow it.
            choiceOfValues.add(null);
            choiceOfValues.addAll(ARPackageUtil.getAllElements((EObject) propertyOwner, SwBaseType.class));
            return choiceOfValues;
        } else {
            return super.getChoiceOfValues();
        }
    }

    @Override
    protected void doSetPropertyValue(Object newValue) {
        // The properties object is created and attached before any key is handled, so a baseType
        // write through the base class also has an owner to write into.
        SwDataDefProps swDataDefProps = ((SwServiceArg) propertyOwner).getSwDataDefProps();
        if (swDataDefProps == null) {
            swDataDefProps = Autosar3xFactory.eINSTANCE.createSwDataDefProps();
            ((SwServiceArg) propertyOwner).setSwDataDefProps(swDataDefProps);
        }

        if ("swPointer".equals(getValueKey())) {
            if (newValue instanceof Boolean) {
                Boolean swPointerBoolean = (Boolean) newValue;
                // TRUE adds a new pointer element only when none exists, so an existing one and
                // its content are kept; FALSE removes it, and non-Boolean values are ignored.
                if (swPointerBoolean.booleanValue()) {
                    if (swDataDefProps.getSwPointer() == null) {
                        SwPointer swPointer = Autosar3xFactory.eINSTANCE.createSwPointer();
                        swDataDefProps.setSwPointer(swPointer);
                    }
                } else {
                    if (swDataDefProps != null) {
                        swDataDefProps.setSwPointer(null);
                    }
                }
            }
        } else {
            // Every other key, including baseType, is written through the generic feature-based
            // setter.
            super.doSetPropertyValue(newValue);
        }

    }

}
