/*
 * Default tree item for parameter values. The icon combines removability with
 * GceUtil21.isUpperMore. Deletion happens only for removable values. setText parses the edited
 * text according to the value's concrete type and stores it. isEditable always answers true, so
 * every value can be edited inline.
 */
package com.calveria.ab.gce21.project.ui;

import autosar21.ecucdescription.BooleanValue;
import autosar21.ecucdescription.EnumerationValue;
import autosar21.ecucdescription.FloatValue;
import autosar21.ecucdescription.IntegerValue;
import autosar21.ecucdescription.ParameterValue;
import autosar21.ecucdescription.StringValue;
import autosar21.ecucparameterdef.EnumerationLiteralDef;
import autosar21.ecucparameterdef.EnumerationParamDef;

import com.calveria.ab.common21.ui.treeitems.Ops;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.gce21.ui.util.GceUtil21;
import com.calveria.commons.treeviewer.Tree;
import com.calveria.emf.extras.treeviewer.ContextItemProvider;

import java.math.BigInteger;

import org.eclipse.emf.ecore.util.EcoreUtil;

@Tree(parents="default", extendedClasses=ParameterValue.class)
public class ParameterValueParametersItem extends AbstractItem {

	public static final String ID = "com.calveria.ab.gce21.ui.bundleconfiguration.treeitems.ParameterValueParametersItem"; //$NON-NLS-1$

	@Override
	protected String getImageName( Object object ) {
		ParameterValue pv = (ParameterValue)object;
		if( GceUtil21.canBeRemoved(pv) ) {
			// Four icons result, e.g. a removable value for which isUpperMore is true shows
			// trelementRemovableMore.
			return GceUtil21.isUpperMore(pv)? "trelementRemovableMore" : "trelementRemovable";
		} else {
			return GceUtil21.isUpperMore(pv)? "trelementMandatoryMore" : "trelementMandatory";
		}
	}
	
	@Override
	public String getText(Object objectToGetText){
		return UiUtil.getText(objectToGetText);
	}
	
	public void delete(ParameterValue currentParameter) {

		// A value that cannot be removed is left in place with an info message. The parent is
		// refreshed in both cases.
		if( GceUtil21.canBeRemoved(currentParameter) ) {
			EcoreUtil.remove(currentParameter);
		} else {
			Ops.INFO("The reference lower multiplicity is > 0 : cannot delete"); //$NON-NLS-1$
		}
		refreshParent();
	}
	
	@Override
	public void setText(Object object, String text) {
		if (object==null) return;
		// Objects that are not a ContextItemProvider are ignored, and they never reach
		// super.setText.
		if (object instanceof ContextItemProvider) {
			ContextItemProvider provider = (ContextItemProvider)object;
			Object value = provider.getValue();
			// Manage Integer
			if (value instanceof IntegerValue) {
				IntegerValue intValue = (IntegerValue)value;
				BigInteger parsedInt = null;
				try {
					// Text that does not parse, e.g. "12a" or "0x10", leaves the value unchanged,
					// since BigInteger reads plain decimal. Null text also leaves it unchanged.
					parsedInt = new BigInteger(text);
				} catch (Exception ex) {
					parsedInt = null;
				}
				if (parsedInt!=null) {
					intValue.setValue(parsedInt);
				}
			} else if (value instanceof StringValue) {
				// Manage String
				StringValue paramValue = (StringValue)value;
				String v = null;
				try {
					// With a String argument this resolves to valueOf(Object), so null text stores
					// the four-character string "null" rather than being skipped.
					v = String.valueOf(text);
				} catch (Exception ex) {
					v = null;
				}
				if (v!=null) {
					paramValue.setValue(v);
				}
			} else if (value instanceof FloatValue) {
				// Manage Double
				FloatValue paramValue = (FloatValue)value;
				Double v = null;
				try {
					// Double.valueOf accepts forms such as "1e3" or "NaN". Null or unparsable text
					// leaves the value unchanged.
					v = Double.valueOf(text);
				} catch (Exception ex) {
					v = null;
				}
				if (v!=null) {
					paramValue.setValue(v);
				}
			} else if (value instanceof BooleanValue) {
				// Manage Boolean
				BooleanValue paramValue = (BooleanValue)value;
				Boolean v  = null;
				try {
					// Blank text clears the value to null. Any other text except "true", in any
					// case, stores false, e.g. "yes" gives false. This branch always sets the
					// value.
					v = (text==null || text.trim().isEmpty())?null:Boolean.valueOf(text);
				} catch (Exception ex) {
					v = null;
				}
				paramValue.setValue(v);
			} else if (value instanceof EnumerationValue) {
				// Manage Enumeration
				EnumerationValue paramValue = (EnumerationValue)value;
				// The definition is cast without a check to EnumerationParamDef.
				EnumerationParamDef epd = (EnumerationParamDef) ((ParameterValue) value).getDefinition();	
				// Matching ignores case but stores the literal's own short name, e.g. "on" stores
				// "ON". No match leaves the value unchanged; if several literals match, the last
				// one wins.
				for(EnumerationLiteralDef elda : epd.getLiterals()) {
					// change the LiteralDef selected
					if(elda.getShortName().equalsIgnoreCase(text)) {
						paramValue.setValue(elda.getShortName());
					}
				}
			} else {
				// Default behavior
				super.setText(object, text);
			}
		}
	}

	public boolean isEditable(Object object) {
		return true;
	}
	
}
