/*
 * Provides the tree item for parameter values: an icon picked from whether the value can be
 * removed and from its upper cardinality, deletion only when canBeRemoved allows it, and in-place
 * editing. setText turns the edited text into the typed value that a ContextItemProvider wraps.
 * Integer, string, float, boolean and enumeration values are handled here, and other value types
 * go to the superclass.
 */
package com.calveria.ab.gce21.ui.bundleconfiguration.treeitems;

import autosar21.ecucdescription.BooleanValue;
import autosar21.ecucdescription.EnumerationValue;
import autosar21.ecucdescription.FloatValue;
import autosar21.ecucdescription.IntegerValue;
import autosar21.ecucdescription.ParameterValue;
import autosar21.ecucdescription.StringValue;
import autosar21.ecucparameterdef.EnumerationLiteralDef;
import autosar21.ecucparameterdef.EnumerationParamDef;

import com.calveria.ab.common21.ui.treeitems.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.Ops;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.gce21.ui.util.GceUtil21;
import com.calveria.emf.extras.treeviewer.ContextItemProvider;

import java.math.BigInteger;

import org.eclipse.emf.ecore.util.EcoreUtil;

public class ParameterValueParametersItem extends AbstractItem {
    @Override
    protected String getImageName(Object object) {
        ParameterValue pv = (ParameterValue) object;
        // Two tests pick one of four icon names. For example, a removable value with isUpperMore
        // true shows "trelementRemovableMore".
        if(GceUtil21.canBeRemoved(pv)) {
            return GceUtil21.isUpperMore(pv) ? "trelementRemovableMore" : "trelementRemovable";
        } else {
            return GceUtil21.isUpperMore(pv) ? "trelementMandatoryMore" : "trelementMandatory";
        }
    }

    public String getText(Object object) {
        return UiUtil.getText(object);
    }

    /**
     * When canBeRemoved refuses, the value stays in place and only an information message is
     * shown.
     */
    public void delete(ParameterValue currentParameter) {
        if(GceUtil21.canBeRemoved(currentParameter)) {
            EcoreUtil.remove(currentParameter);
        } else {
            Ops.INFO("The reference lower multiplicity is > 0 : cannot delete");
        }
    }

    /**
     * To change/edit the selected parameter
     */
    @Override
    public void setText(Object object, String text) {
        if(object == null) {
            return;
        }
        // An object that is not a ContextItemProvider is ignored with no message.
        if(object instanceof ContextItemProvider) {
            ContextItemProvider provider = (ContextItemProvider) object;
            Object value = provider.getValue();
            if(value instanceof IntegerValue) {
                IntegerValue integerValue = (IntegerValue) value;
                BigInteger parsedInt = null;
                try {
                    // If the text does not parse, for example "abc", BigInteger throws, parsedInt
                    // stays null and the stored value is left unchanged. "12" stores 12.
                    parsedInt = new BigInteger(text);
                } catch(Exception e) {
                }
                if(parsedInt != null) {
                    integerValue.setValue(parsedInt);
                }
            } else if(value instanceof StringValue) {
                StringValue paramValue = (StringValue) value;
                String v = null;
                try {
                    // A null text still reaches String.valueOf(Object), which yields the string
                    // "null", so v is never null here.
                    v = String.valueOf(text);
                } catch(Exception e) {
                }
                if(v != null) {
                    paramValue.setValue(v);
                }
            } else if(value instanceof FloatValue) {
                FloatValue paramValue = (FloatValue) value;
                Double v = null;
                try {
                    // A bad number, or null text, leaves the old value. "1.5" stores 1.5.
                    v = Double.valueOf(text);
                } catch(Exception e) {
                }
                if(v != null) {
                    paramValue.setValue(v);
                }
            } else if(value instanceof BooleanValue) {
                BooleanValue paramValue = (BooleanValue) value;
                Boolean v = null;
                try {
                    // Null or blank text clears the value to null. Otherwise Boolean.valueOf gives
                    // true only for "true" in any case, so "yes" stores false.
                    v = (text == null || text.trim().isEmpty()) ? null : Boolean.valueOf(text);
                } catch(Exception e) {
                }
                paramValue.setValue(v);
            } else if(value instanceof EnumerationValue) {
                EnumerationValue paramValue = (EnumerationValue) value;
                // The definition is cast to EnumerationParamDef. Literals match the text ignoring
                // case, and the literal's own short name is stored. For example, "on" against
                // literal "ON" stores "ON", and text with no match changes nothing.
                for(EnumerationLiteralDef e : ((EnumerationParamDef) paramValue.getDefinition()).getLiterals()) {
                    if(e.getShortName().equalsIgnoreCase(text)) {
                        paramValue.setValue(e.getShortName()); // TODO confirm if we do paramValue.setValue(e.getShortName()); for a
                                                               // parameter
                    }
                }
            } else {
                super.setText(object, text);
            }
        }

    }

    @Override
    public boolean isEditable(Object object) {
        // Every object is reported as editable, whatever its type.
        return true;
    }

}
