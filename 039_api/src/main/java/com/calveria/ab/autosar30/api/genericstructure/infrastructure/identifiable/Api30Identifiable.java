/*
 * Accessors for named elements of the 3.x metamodel: short name, uuid, admin data, description and
 * category. Each one first asserts Identifiable and then casts. The two setters change the model
 * object in place. getEClass_Identifiable returns the metaclass from the package singleton for
 * callers that work with EMF metadata. The ARPackage and PackageableElement wrappers extend this
 * class.
 */
package com.calveria.ab.autosar30.api.genericstructure.infrastructure.identifiable;

import autosar3x.genericstructure.commonpatterns.multilanguagedata.MlData2;
import autosar3x.genericstructure.infrastructure.identifiable.Identifiable;
import autosar3x.genericstructure.infrastructure.identifiable.IdentifiablePackage;

import com.calveria.ab.autosar.api.genericstructure.infrastructure.identifiable.IApiIdentifiable;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;
import com.calveria.ab.autosar30.api.genericstructure.infrastructure.Api30ARObject;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * Autosar3xApi implementation for : Identifiable EMF type, base of the 3.x API classes of named
 * elements.
 */
public class Api30Identifiable extends Api30ARObject implements IApiIdentifiable {

	public boolean isInstanceOfIdentifiable(Object o) {
		return o instanceof Identifiable;
	}

	public void assertInstanceOfIdentifiable(EObject o) {
		AutosarApiUtil.assertExpectedInstanceOf(o, Identifiable.class);
	}

	public EClass getEClass_Identifiable() {
		// The metaclass comes from the EMF package singleton, not from the class of any given
		// instance.
		return IdentifiablePackage.eINSTANCE.getIdentifiable();
	}

	public String getShortName(EObject owner) {
		assertInstanceOfIdentifiable(owner);
		return ((Identifiable) owner).getShortName();
	}

	public void setShortName(EObject owner, String source) {
		// The check runs before the write, so the model is only changed after AutosarApiUtil has
		// checked the type.
		assertInstanceOfIdentifiable(owner);
		((Identifiable) owner).setShortName(source);
	}

	public String getUuid(EObject owner) {
		assertInstanceOfIdentifiable(owner);
		return ((Identifiable) owner).getUuid();
	}

	public void setUuid(EObject owner, String source) {
		assertInstanceOfIdentifiable(owner);
		((Identifiable) owner).setUuid(source);
	}

	/**
	 * The admin data object is returned as the model holds it. Api30AdminData reads its Sdg list.
	 */
	public EObject getAdminData(EObject owner) {
		assertInstanceOfIdentifiable(owner);
		return ((Identifiable) owner).getAdminData();
	}

	/**
	 * The text of the first language paragraph of the description, or null when there is none.
	 */
	public String getDesc(EObject owner) {
		assertInstanceOfIdentifiable(owner);
		MlData2 desc = ((Identifiable) owner).getDesc();
		// A missing description and a description with no language paragraphs both give null, so
		// callers cannot tell the two apart.
		if (desc == null || desc.getL2s().isEmpty()) {
			return null;
		}
		// Only the first paragraph is used. For example, a description holding paragraphs in two
		// languages yields the text of whichever one the list holds first, and the rest are
		// ignored.
		return desc.getL2s().get(0).getText();
	}

	public String getCategory(EObject owner) {
		assertInstanceOfIdentifiable(owner);
		return ((Identifiable) owner).getCategory();
	}
}
