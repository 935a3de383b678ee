/*
 * Maps form fields of a software base type onto its definition, which is either direct (encoding,
 * alignment and one size variant) or indirect, referring to another base type. Each getter returns
 * null unless the matching definition and size kinds are present. Each setter first replaces a
 * missing or other-kind definition with a new one of the kind it needs. Writing a direct field
 * therefore discards an indirect reference and the reverse, and writing one size kind replaces the
 * other. Writes that reach the model end by refreshing the current form, so fields tied to the
 * replaced variant show their new state.
 */
package com.calveria.ab.common21.ui.properties.autosar21.swcomponent.measurementandcalibration.basetypes;

import autosar21.swcomponent.measurementandcalibration.basetypes.BaseTypeAbsSize;
import autosar21.swcomponent.measurementandcalibration.basetypes.BaseTypeDirectDefinition;
import autosar21.swcomponent.measurementandcalibration.basetypes.BaseTypeIndirectDefinition;
import autosar21.swcomponent.measurementandcalibration.basetypes.BaseTypeMaxSize;
import autosar21.swcomponent.measurementandcalibration.basetypes.SwBaseType;
import autosar21.util.Autosar21Factory;

import com.calveria.ab.common21.ui.properties.Methods;
import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;

public class SwBaseTypeController extends BaseTypeController {

    public String getBaseTypeEncoding(SwBaseType currentSwBaseType) {
		// Null comes back both when no definition exists and when the definition is indirect, so
		// the form cannot tell these cases apart.
		if (currentSwBaseType.getBaseTypeDefinitionType() != null
                && currentSwBaseType.getBaseTypeDefinitionType() instanceof BaseTypeDirectDefinition) {
            BaseTypeDirectDefinition btdd = (BaseTypeDirectDefinition) currentSwBaseType.getBaseTypeDefinitionType();
			return btdd.getBaseTypeEncoding();
		}
		return null;
	}

    public void setBaseTypeEncoding(SwBaseType currentSwBaseType, String value) {
		if (currentSwBaseType.getBaseTypeDefinitionType() == null
                || !(currentSwBaseType.getBaseTypeDefinitionType() instanceof BaseTypeDirectDefinition)) {
            // Switching to a direct definition here drops any indirect reference held before, so
            // getSwBaseTypeRef returns null afterwards.
            currentSwBaseType.setBaseTypeDefinitionType(Autosar21Factory.eINSTANCE.createBaseTypeDirectDefinition());
		}
		
        if (currentSwBaseType.getBaseTypeDefinitionType() instanceof BaseTypeDirectDefinition) {
            BaseTypeDirectDefinition btdd = (BaseTypeDirectDefinition) currentSwBaseType.getBaseTypeDefinitionType();
			btdd.setBaseTypeEncoding(value);
            // The refresh is needed because the definition object may just have been replaced, and
            // other fields such as the reference must then be redrawn.
            Methods.refreshCurrentForm(currentSwBaseType);
		}
	}

    public String getMemAlignment(SwBaseType currentSwBaseType) {
		if (currentSwBaseType.getBaseTypeDefinitionType() != null
                && currentSwBaseType.getBaseTypeDefinitionType() instanceof BaseTypeDirectDefinition) {
            BaseTypeDirectDefinition btdd = (BaseTypeDirectDefinition) currentSwBaseType.getBaseTypeDefinitionType();
			return btdd.getMemAlignment();
		}
		return null;
	}

    public void setMemAlignment(SwBaseType currentSwBaseType, String value) {
		if (currentSwBaseType.getBaseTypeDefinitionType() == null
                || !(currentSwBaseType.getBaseTypeDefinitionType() instanceof BaseTypeDirectDefinition)) {
            // As in setBaseTypeEncoding, an indirect definition is replaced here and its reference
            // is lost.
            currentSwBaseType.setBaseTypeDefinitionType(Autosar21Factory.eINSTANCE.createBaseTypeDirectDefinition());
		}
		
        if (currentSwBaseType.getBaseTypeDefinitionType() instanceof BaseTypeDirectDefinition) {
            BaseTypeDirectDefinition btdd = (BaseTypeDirectDefinition) currentSwBaseType.getBaseTypeDefinitionType();
			btdd.setMemAlignment(value);
            Methods.refreshCurrentForm(currentSwBaseType);
		}
	}

    public String getBaseTypeSize(SwBaseType currentSwBaseType) {
		if (currentSwBaseType.getBaseTypeDefinitionType() != null
                && currentSwBaseType.getBaseTypeDefinitionType() instanceof BaseTypeDirectDefinition) {
            BaseTypeDirectDefinition btdd = (BaseTypeDirectDefinition) currentSwBaseType.getBaseTypeDefinitionType();
			// A size held as BaseTypeMaxSize yields null here, because this getter reads only the
			// BaseTypeAbsSize variant.
			if (btdd.getBaseTypeSizeDefintionType() != null
                    && btdd.getBaseTypeSizeDefintionType() instanceof BaseTypeAbsSize) {
                return ((BaseTypeAbsSize)btdd.getBaseTypeSizeDefintionType()).getBaseTypeSize();
			}
		}
		return null;
	}

    public void setBaseTypeSize(SwBaseType currentSwBaseType, String value) {
		if (currentSwBaseType.getBaseTypeDefinitionType() == null
                || !(currentSwBaseType.getBaseTypeDefinitionType() instanceof BaseTypeDirectDefinition)) {
            currentSwBaseType.setBaseTypeDefinitionType(Autosar21Factory.eINSTANCE.createBaseTypeDirectDefinition());
		}
		
        if (currentSwBaseType.getBaseTypeDefinitionType() instanceof BaseTypeDirectDefinition) {
            BaseTypeDirectDefinition btdd = (BaseTypeDirectDefinition) currentSwBaseType.getBaseTypeDefinitionType();
			// Setting a size replaces a BaseTypeMaxSize variant, so setting "8" on a type holding
			// a maximum drops that maximum, and getMaxBaseTypeSize then returns null.
			if (btdd.getBaseTypeSizeDefintionType() == null
                    || !(btdd.getBaseTypeSizeDefintionType() instanceof BaseTypeAbsSize)) {
                btdd.setBaseTypeSizeDefintionType(Autosar21Factory.eINSTANCE.createBaseTypeAbsSize());
			}
			
            if (btdd.getBaseTypeSizeDefintionType() instanceof BaseTypeAbsSize) {
                BaseTypeAbsSize btas = (BaseTypeAbsSize) btdd.getBaseTypeSizeDefintionType();
                btas.setBaseTypeSize(value);
                Methods.refreshCurrentForm(currentSwBaseType);
			}
		}
	}

    public String getMaxBaseTypeSize(SwBaseType currentSwBaseType) {
		if (currentSwBaseType.getBaseTypeDefinitionType() != null
                && currentSwBaseType.getBaseTypeDefinitionType() instanceof BaseTypeDirectDefinition) {
            BaseTypeDirectDefinition btdd = (BaseTypeDirectDefinition) currentSwBaseType.getBaseTypeDefinitionType();
			// Only the BaseTypeMaxSize variant is read; a BaseTypeAbsSize value gives null here.
			if (btdd.getBaseTypeSizeDefintionType() != null
                    && btdd.getBaseTypeSizeDefintionType() instanceof BaseTypeMaxSize) {
                return ((BaseTypeMaxSize)btdd.getBaseTypeSizeDefintionType()).getMaxBaseTypeSize();
			}
		}
		return null;
	}

    public void setMaxBaseTypeSize(SwBaseType currentSwBaseType, String value) {
		if (currentSwBaseType.getBaseTypeDefinitionType() == null
                || !(currentSwBaseType.getBaseTypeDefinitionType() instanceof BaseTypeDirectDefinition)) {
            currentSwBaseType.setBaseTypeDefinitionType(Autosar21Factory.eINSTANCE.createBaseTypeDirectDefinition());
		}
		
        if (currentSwBaseType.getBaseTypeDefinitionType() instanceof BaseTypeDirectDefinition) {
            BaseTypeDirectDefinition btdd = (BaseTypeDirectDefinition) currentSwBaseType.getBaseTypeDefinitionType();
			// This mirrors setBaseTypeSize, so a BaseTypeAbsSize value is discarded when a maximum
			// is written.
			if (btdd.getBaseTypeSizeDefintionType() == null
                    || !(btdd.getBaseTypeSizeDefintionType() instanceof BaseTypeMaxSize)) {
                btdd.setBaseTypeSizeDefintionType(Autosar21Factory.eINSTANCE.createBaseTypeMaxSize());
			}
			
            if (btdd.getBaseTypeSizeDefintionType() instanceof BaseTypeMaxSize) {
                BaseTypeMaxSize btms = (BaseTypeMaxSize) btdd.getBaseTypeSizeDefintionType();
                btms.setMaxBaseTypeSize(value);
                Methods.refreshCurrentForm(currentSwBaseType);
			}
		}
	}
	
    public String getSwBaseTypeRef(SwBaseType currentSwBaseType) {
		// Null comes back for a missing or direct definition; otherwise the displayed text comes
		// from IdentifiableUtil21.getRefName applied to the referred base type.
		if (currentSwBaseType.getBaseTypeDefinitionType() == null
                || !(currentSwBaseType.getBaseTypeDefinitionType() instanceof BaseTypeIndirectDefinition)) {
            return null;
		}
		
        return IdentifiableUtil21.getRefName(
                ((BaseTypeIndirectDefinition)(currentSwBaseType.getBaseTypeDefinitionType())).getBaseType());
	}
	
    public void setSwBaseTypeRef(SwBaseType currentSwBaseType, String currentString) {
		// The text "(unresolved)" is removed and the rest trimmed, so "/pkg/T (unresolved)"
		// becomes "/pkg/T" before the lookup. A null argument throws NullPointerException here.
		currentString = currentString.replace("(unresolved)", "").trim();
		
        // An empty string clears an indirect definition entirely, and leaves a direct or missing
        // definition as it is.
        if (currentString.isEmpty() && currentSwBaseType.getBaseTypeDefinitionType() instanceof BaseTypeIndirectDefinition) {
            currentSwBaseType.setBaseTypeDefinitionType(null);
		} else if (!currentString.isEmpty()) {
		
            // The indirect definition replaces the current one only once the lookup gave a base
            // type; a name that gives none, such as "/", leaves a direct definition as it is.
            SwBaseType value = getOrCreateObjectByReference(currentSwBaseType, currentString, SwBaseType.class);
			if (value != null) {
                // Only at this point is a direct definition replaced, so its encoding, alignment
                // and size are lost once a referenced base type has been found.
                if (currentSwBaseType.getBaseTypeDefinitionType() == null
                        || !(currentSwBaseType.getBaseTypeDefinitionType() instanceof BaseTypeIndirectDefinition)) {
                    currentSwBaseType.setBaseTypeDefinitionType(Autosar21Factory.eINSTANCE.createBaseTypeIndirectDefinition());
                }
                ((BaseTypeIndirectDefinition)currentSwBaseType.getBaseTypeDefinitionType()).setBaseType(value);				
                Methods.refreshCurrentForm(currentSwBaseType);
            }
		}
	}		
			
    public void swBaseTypeRefInsertAction(SwBaseType currentSwBaseType) {
        // The choice list holds every SwBaseType that ARPackageUtil.getAllElements returns for
        // this element, and a null result leaves the definition unchanged.
        SwBaseType val = dialogUtil.inputfromlist(
                ARPackageUtil.getAllElements(currentSwBaseType, SwBaseType.class), "Sw Base Type");
			
		if (val != null) {
            // Unlike setSwBaseTypeRef, no name lookup happens: the chosen object is referenced as
            // it is, replacing any direct definition together with its size and encoding.
            if (currentSwBaseType.getBaseTypeDefinitionType() == null
                    || !(currentSwBaseType.getBaseTypeDefinitionType() instanceof BaseTypeIndirectDefinition))
                currentSwBaseType.setBaseTypeDefinitionType(Autosar21Factory.eINSTANCE.createBaseTypeIndirectDefinition());
			
            ((BaseTypeIndirectDefinition)currentSwBaseType.getBaseTypeDefinitionType()).setBaseType(val);			
            Methods.refreshCurrentForm(currentSwBaseType);
			}
				
		}

		
	}
