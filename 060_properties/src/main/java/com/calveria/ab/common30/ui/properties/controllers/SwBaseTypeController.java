/*
 * Reads and writes the properties of a SwBaseType for a properties form. A base type's definition
 * is either direct (encoding, alignment and one size variant) or indirect (a reference to another
 * SwBaseType). Getters return null whenever the stored definition is not of the kind that holds
 * the property. Setters first force the definition to the needed kind, replacing and discarding
 * any other kind, then write the value and refresh the form through Methods.refreshCurrentForm.
 * Editing any direct property therefore drops an indirect reference, and setting a reference drops
 * every direct property.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.commonstructure.basetypes.BaseTypeAbsSize;
import autosar3x.commonstructure.basetypes.BaseTypeDirectDefinition;
import autosar3x.commonstructure.basetypes.BaseTypeIndirectDefinition;
import autosar3x.commonstructure.basetypes.BaseTypeMaxSize;
import autosar3x.commonstructure.basetypes.SwBaseType;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.common30.ui.properties.Methods;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;

public class SwBaseTypeController extends BaseTypeController {

	// baseTypeEncoding
	public String getBaseTypeEncoding(SwBaseType currentSwBaseType) {
		// type BaseTypeDirectDefinition
		if (currentSwBaseType.getBaseTypeDefinitionType() != null
				&& currentSwBaseType.getBaseTypeDefinitionType() instanceof BaseTypeDirectDefinition) {
			BaseTypeDirectDefinition btdd = (BaseTypeDirectDefinition)currentSwBaseType.getBaseTypeDefinitionType();
			return btdd.getBaseTypeEncoding();
		}
		// Null stands for both a missing definition and an indirect one, so a caller cannot tell
		// these apart from this value.
		return null;
	}

	public void setBaseTypeEncoding(SwBaseType currentSwBaseType, String value) {
		// type BaseTypeDirectDefinition
		if (currentSwBaseType.getBaseTypeDefinitionType() == null
				|| ! (currentSwBaseType.getBaseTypeDefinitionType() instanceof BaseTypeDirectDefinition)) {
			// A missing or indirect definition is replaced by an empty direct one, so an existing
			// base type reference is lost when the encoding is edited.
			currentSwBaseType.setBaseTypeDefinitionType(Autosar3xFactory.eINSTANCE.createBaseTypeDirectDefinition());
		}
		if (currentSwBaseType.getBaseTypeDefinitionType() instanceof BaseTypeDirectDefinition) {
			BaseTypeDirectDefinition btdd = (BaseTypeDirectDefinition)currentSwBaseType.getBaseTypeDefinitionType();
			btdd.setBaseTypeEncoding(value);
			Methods.refreshCurrentForm(currentSwBaseType);
		}
	}

	// memAlignment
	public Integer getMemAlignment(SwBaseType currentSwBaseType) {
		// type BaseTypeDirectDefinition
		if (currentSwBaseType.getBaseTypeDefinitionType() != null
				&& currentSwBaseType.getBaseTypeDefinitionType() instanceof BaseTypeDirectDefinition) {
			BaseTypeDirectDefinition btdd = (BaseTypeDirectDefinition)currentSwBaseType.getBaseTypeDefinitionType();
			return btdd.getMemAlignment();
		}
		return null;
	}

	public void setMemAlignment(SwBaseType currentSwBaseType, String value) {
		// type BaseTypeDirectDefinition
		if (currentSwBaseType.getBaseTypeDefinitionType() == null
				|| ! (currentSwBaseType.getBaseTypeDefinitionType() instanceof BaseTypeDirectDefinition)) {
			// Replacing an indirect definition here discards its reference before the alignment is
			// stored.
			currentSwBaseType.setBaseTypeDefinitionType(Autosar3xFactory.eINSTANCE.createBaseTypeDirectDefinition());
		}
		if (currentSwBaseType.getBaseTypeDefinitionType() instanceof BaseTypeDirectDefinition) {
			BaseTypeDirectDefinition btdd = (BaseTypeDirectDefinition)currentSwBaseType.getBaseTypeDefinitionType();
			Integer valueOf = null;
			try {
				// Text that cannot be parsed, including empty text, leaves valueOf null, so the
				// alignment is cleared rather than rejected: "8" stores 8, while "" or " 8"
				// (parseInt does not trim) stores null.
				valueOf = Integer.valueOf(value);
			} catch(NumberFormatException ex) {
			}
			btdd.setMemAlignment(valueOf);
			Methods.refreshCurrentForm(currentSwBaseType);
		}
	}

	// BaseTypeSize
	public Integer getBaseTypeSize(SwBaseType currentSwBaseType) {
		// type BaseTypeDirectDefinition
		if (currentSwBaseType.getBaseTypeDefinitionType() != null
				&& currentSwBaseType.getBaseTypeDefinitionType() instanceof BaseTypeDirectDefinition) {
			BaseTypeDirectDefinition btdd = (BaseTypeDirectDefinition)currentSwBaseType.getBaseTypeDefinitionType();
			// type BaseTypeAbsSize
			if (btdd.getBaseTypeSizeDefintionType() != null
					&& btdd.getBaseTypeSizeDefintionType() instanceof BaseTypeAbsSize) {
				// Returns null when the direct definition carries a maximum size instead of an
				// absolute one.
				return ((BaseTypeAbsSize)btdd.getBaseTypeSizeDefintionType()).getBaseTypeSize();
			}
		}
		return null;
	}

	public void setBaseTypeSize(SwBaseType currentSwBaseType, String value) {
		// type BaseTypeDirectDefinition
		if (currentSwBaseType.getBaseTypeDefinitionType() == null
				|| ! (currentSwBaseType.getBaseTypeDefinitionType() instanceof BaseTypeDirectDefinition)) {
			currentSwBaseType.setBaseTypeDefinitionType(Autosar3xFactory.eINSTANCE.createBaseTypeDirectDefinition());
		}
		if (currentSwBaseType.getBaseTypeDefinitionType() instanceof BaseTypeDirectDefinition) {
			BaseTypeDirectDefinition btdd = (BaseTypeDirectDefinition)currentSwBaseType.getBaseTypeDefinitionType();
			// type BaseTypeAbsSize
			if (btdd.getBaseTypeSizeDefintionType() == null
					|| ! (btdd.getBaseTypeSizeDefintionType() instanceof BaseTypeAbsSize)) {
				// Absolute size and maximum size share one slot, so an existing BaseTypeMaxSize is
				// replaced here and getMaxBaseTypeSize then returns null.
				btdd.setBaseTypeSizeDefintionType(Autosar3xFactory.eINSTANCE.createBaseTypeAbsSize());
			}
			if (btdd.getBaseTypeSizeDefintionType() instanceof BaseTypeAbsSize) {
				BaseTypeAbsSize btas = (BaseTypeAbsSize)btdd.getBaseTypeSizeDefintionType();
				Integer valueOf = null;
				try {
					// Same parsing rule as the alignment: non-numeric text stores a null size, but
					// the new BaseTypeAbsSize stays in place.
					valueOf = Integer.valueOf(value);
				} catch(NumberFormatException ex) {
				}
				btas.setBaseTypeSize(valueOf);
				Methods.refreshCurrentForm(currentSwBaseType);
			}
		}
	}

	// MaxBaseTypeSize
	public Integer getMaxBaseTypeSize(SwBaseType currentSwBaseType) {
		// type BaseTypeDirectDefinition
		if (currentSwBaseType.getBaseTypeDefinitionType() != null
				&& currentSwBaseType.getBaseTypeDefinitionType() instanceof BaseTypeDirectDefinition) {
			BaseTypeDirectDefinition btdd = (BaseTypeDirectDefinition)currentSwBaseType.getBaseTypeDefinitionType();
			// type BaseTypeMaxSize
			if (btdd.getBaseTypeSizeDefintionType() != null
					&& btdd.getBaseTypeSizeDefintionType() instanceof BaseTypeMaxSize) {
				// Returns null when the direct definition carries an absolute size instead of a
				// maximum.
				return ((BaseTypeMaxSize)btdd.getBaseTypeSizeDefintionType()).getMaxBaseTypeSize();
			}
		}
		return null;
	}

	public void setMaxBaseTypeSize(SwBaseType currentSwBaseType, String value) {
		// type BaseTypeDirectDefinition
		if (currentSwBaseType.getBaseTypeDefinitionType() == null
				|| ! (currentSwBaseType.getBaseTypeDefinitionType() instanceof BaseTypeDirectDefinition)) {
			currentSwBaseType.setBaseTypeDefinitionType(Autosar3xFactory.eINSTANCE.createBaseTypeDirectDefinition());
		}
		if (currentSwBaseType.getBaseTypeDefinitionType() instanceof BaseTypeDirectDefinition) {
			BaseTypeDirectDefinition btdd = (BaseTypeDirectDefinition)currentSwBaseType.getBaseTypeDefinitionType();
			// type BaseTypeMaxSize
			if (btdd.getBaseTypeSizeDefintionType() == null
					|| ! (btdd.getBaseTypeSizeDefintionType() instanceof BaseTypeMaxSize)) {
				// Mirrors the absolute size case: an existing BaseTypeAbsSize is discarded, and
				// getBaseTypeSize then returns null.
				btdd.setBaseTypeSizeDefintionType(Autosar3xFactory.eINSTANCE.createBaseTypeMaxSize());
			}
			if (btdd.getBaseTypeSizeDefintionType() instanceof BaseTypeMaxSize) {
				BaseTypeMaxSize btms = (BaseTypeMaxSize)btdd.getBaseTypeSizeDefintionType();
				Integer valueOf = null;
				try {
					valueOf = Integer.valueOf(value);
				} catch(NumberFormatException ex) {
				}
				btms.setMaxBaseTypeSize(valueOf);
				Methods.refreshCurrentForm(currentSwBaseType);
			}
		}
	}

	// sWBaseTypeRef
	public String getSwBaseTypeRef(SwBaseType currentSwBaseType) {
		// type BaseTypeIndirectDefinition
		if (currentSwBaseType.getBaseTypeDefinitionType() != null
				&& currentSwBaseType.getBaseTypeDefinitionType() instanceof BaseTypeIndirectDefinition) {
			// Only an indirect definition carries a reference, so a direct definition yields null
			// here.
			return IdentifiableUtil30.getRefName( ((BaseTypeIndirectDefinition)currentSwBaseType.getBaseTypeDefinitionType()).getBaseType() );
		}
		return null;
	}

	public void setSwBaseTypeRef(SwBaseType currentSwBaseType, String currentString) {
		// Strips any "(unresolved)" marker and surrounding spaces, so "Foo (unresolved)" is looked
		// up as "Foo"; currentString must not be null.
		currentString = currentString.replace("(unresolved)", "").trim();
		// Empty input clears only an indirect definition; with a direct definition it changes
		// nothing, so direct properties survive an empty reference field.
		if (currentString.isEmpty() && currentSwBaseType.getBaseTypeDefinitionType() instanceof BaseTypeIndirectDefinition) {
			// only set to null if currently set
			currentSwBaseType.setBaseTypeDefinitionType(null);
		}
		else if (!currentString.isEmpty()) {
			SwBaseType value = getOrCreateObjectByReference(currentSwBaseType, currentString, SwBaseType.class);
			// The definition becomes indirect and the form is refreshed only when the reference
			// resolved to an object; otherwise a direct definition stays as it is.
			if (value != null) {
				// type BaseTypeIndirectDefinition
				if (currentSwBaseType.getBaseTypeDefinitionType() == null
						|| ! (currentSwBaseType.getBaseTypeDefinitionType() instanceof BaseTypeIndirectDefinition)) {
					// Switching from direct to indirect discards encoding, alignment and size; an
					// existing indirect definition is reused and only its target changes.
					currentSwBaseType.setBaseTypeDefinitionType(Autosar3xFactory.eINSTANCE.createBaseTypeIndirectDefinition());
				}
				((BaseTypeIndirectDefinition)currentSwBaseType.getBaseTypeDefinitionType()).setBaseType(value);
				Methods.refreshCurrentForm(currentSwBaseType);
			}
		}
	}

	public void swBaseTypeRefInsertAction(SwBaseType currentSwBaseType) {
		// Offers every SwBaseType that ARPackageUtil.getAllElements finds from this element; a
		// null choice leaves the definition unchanged.
		SwBaseType val = dialogUtil.inputfromlist(
				ARPackageUtil.getAllElements(currentSwBaseType, SwBaseType.class), "Sw Base Type");
		if (val != null) {
			// type BaseTypeIndirectDefinition
			if (currentSwBaseType.getBaseTypeDefinitionType() == null
					|| ! (currentSwBaseType.getBaseTypeDefinitionType() instanceof BaseTypeIndirectDefinition)) {
				currentSwBaseType.setBaseTypeDefinitionType(Autosar3xFactory.eINSTANCE.createBaseTypeIndirectDefinition());
			}
			((BaseTypeIndirectDefinition)currentSwBaseType.getBaseTypeDefinitionType()).setBaseType(val);
			Methods.refreshCurrentForm(currentSwBaseType);
		}
	}

}
