/*
 * Gives uniform access to the naming and descriptive attributes of 2.1 Identifiables: short name,
 * UUID, admin data, category and description. Each accessor asserts the owner type and then casts,
 * and the setters write straight into the model object. The package and packageable-element
 * adapters inherit these accessors, so one instance serves any Identifiable.
 */
package com.calveria.ab.autosar21.api.genericstructure.infrastructure.identifiable;

import autosar21.genericstructure.commonpatterns.languagedatamodel.L2;
import autosar21.genericstructure.commonpatterns.multilanguagedata.MlData2;
import autosar21.genericstructure.infrastructure.identifiable.Identifiable;
import autosar21.genericstructure.infrastructure.identifiable.IdentifiablePackage;

import com.calveria.ab.autosar.api.genericstructure.infrastructure.identifiable.IApiIdentifiable;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;
import com.calveria.ab.autosar21.api.genericstructure.infrastructure.Api21ARObject;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * The api21 implementation of {@link IApiIdentifiable}, base of the 2.1 API classes of named
 * elements.
 */
public class Api21Identifiable extends Api21ARObject implements IApiIdentifiable {

	public boolean isInstanceOfIdentifiable(Object o) {
		return o instanceof Identifiable;
	}

	public void assertInstanceOfIdentifiable(EObject o) {
		AutosarApiUtil.assertExpectedInstanceOf(o, Identifiable.class);
	}

	/**
	 * Returns the EClass from the generated package singleton, so callers can compare against the
	 * metamodel class instead of the Java interface.
	 */
	public EClass getEClass_Identifiable() {
		return IdentifiablePackage.eINSTANCE.getIdentifiable();
	}

	public String getShortName(EObject owner) {
		assertInstanceOfIdentifiable(owner);
		return ((Identifiable) owner).getShortName();
	}

	public void setShortName(EObject owner, String source) {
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
		// The null test comes first so that the short-circuit skips getL2s, and the emptiness test
		// guards get(0), which would otherwise throw. A description with three paragraphs returns
		// the first one's text and ignores the other two.
		if (desc == null || desc.getL2s().isEmpty()) {
			return null;
		}
		L2 l2 = desc.getL2s().get(0);
		return l2.getText();
	}

	public String getCategory(EObject owner) {
		assertInstanceOfIdentifiable(owner);
		return ((Identifiable) owner).getCategory();
	}
}
