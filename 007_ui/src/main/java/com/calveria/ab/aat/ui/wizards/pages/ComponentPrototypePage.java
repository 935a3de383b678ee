/*
 * Generic identifiable page for a component prototype that shows only its "type" reference. For
 * that reference, the candidate list holds every instance of uClass found in the context of the
 * container; any other key falls back to the inherited candidates. The class to search for is
 * given to the constructor, so one page class serves several prototype kinds.
 */
package com.calveria.ab.aat.ui.wizards.pages;

import com.calveria.ab.autosar.api.genericstructure.infrastructure.identifiable.IApiIdentifiable;
import com.calveria.ab.common.ui.wizards.pages.IdentifiableGenericPage;
import com.calveria.ab.compatibility.EObjectUtil;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;

public class ComponentPrototypePage<U extends EObject> extends IdentifiableGenericPage {

	/**
	 * Key that getReferenceables compares against to recognise the "type" reference.
	 */
	private static String KEY_type = "ComponentPrototype.type";

	private Class<U> uClass;
	
	public ComponentPrototypePage(EObject eContainer, EObject eNewObject, IApiIdentifiable apiIdentifiable, Class<U> uClass) {
		super(eContainer, eNewObject, apiIdentifiable);
		this.uClass = uClass;
	}

	@Override
	protected boolean isDisplayed(EReference ref) {
		// Only a reference named exactly "type" is shown; every other reference is hidden.
		return ref.getName().equals("type");
	}

	@Override
	protected List<EObject> getReferenceables(String key, EReference ref) {
		if(key.equals(KEY_type)) {
			List<EObject> lst = new ArrayList<EObject>();
			// The found instances are copied into a new list typed as EObject, so the returned
			// list has the superclass's element type.
			for(U port: EObjectUtil.getAllInstancesInContextOf(container, uClass, true)) {
				lst.add(port);
			}
			return lst;
		}
		return super.getReferenceables(key, ref);
	}

}
