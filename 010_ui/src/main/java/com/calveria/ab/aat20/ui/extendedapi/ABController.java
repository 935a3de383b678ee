package com.calveria.ab.aat20.ui.extendedapi;

import autosar20.genericstructure.infrastructure.ARObject;

import com.calveria.eclipse.dialogs.Field;
import com.calveria.eclipse.dialogs.controllers.FieldGroupController;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * Extended controller API.
 * It is a special case of FieldGroupController to adapt it to the Autosar model.
 * 
 * In this case, the model element is concretly an ARObject and only some features
 * are managed.
 * 
 *
 * @param <T> Type of the subject (get from model).
 */
public abstract class ABController<T extends ARObject> extends FieldGroupController<T>
{
	/**
	 * context of the controller. It may be different of the subject context:
	 * for example, it is possible during the creation of an ARPackage to have a
	 * sub-package as subject but its context is the enclosing ARPackage (and not
	 * the enclosing package according to the subpackages hiearchy).
	 */
	protected ARObject context;
	
	/**
	 * subjectChanged
	 */
	protected boolean subjectchangedSinceLastRefresh = false;
	
	/**
	 * set the controller context.
	 * @param context context of the controller.
	 */
	public void setContext(ARObject context)
	{
		// The context is independent of the subject. setSubject never resets it.
		this.context = context; 
	}
	
	/**
	 * get the controller context, it is the subject by default if no context has been explicitely set.
	 * @return the context to use for the controller.
	 */
	protected ARObject getControllerContext()
	{
		// The subject is the fallback whenever the context is null, so setContext(null) restores
		// the default.
		return (context != null) ? context : getSubject();
	}

	/**
	 * need to refresh and overwrite the default super method to set "subjectchangedSinceLastRefresh"
	 * to false.
	 */
	@Override
	public void refreshFields()
	{
		super.refreshFields();
		// The flag is cleared only after the super refresh completes, so code run during that
		// refresh still sees whether the subject changed.
		subjectchangedSinceLastRefresh = false;
	}


	/**
	 * need to overwrite the default super method to set "subjectchangedSinceLastRefresh" to true.
	 */
	@Override
	public void setSubject(T subject)
	{
		super.setSubject(subject);
		// The flag is raised on every call, even when the same subject is passed again. Only
		// refreshFields lowers it.
		subjectchangedSinceLastRefresh = true;
	}
	

	/**
	 * Install into the field a tooltip (local method).
	 *<p>
	 *If the model object doesn't have a documetation string, no tooltip are installed.
	 *
	 * @param field the field to be decorated with an hint.
	 * @param jClass the class (Java) on which is found the documented features.
	 * @param featureName the feature name (Java)
	 */
	public void installAutosarDocumentation(Field field, Class<?> jClass, String featureName)
	{
		// All four overloads delegate to Documentation_ExtendedApi. An unknown feature, a missing
		// annotation or empty text leaves the field's tooltip unchanged.
		Documentation_ExtendedApi.installFor(field, jClass, featureName);
	}

	/**
	 * Install into the field a tooltip (local method).
	 *<p>
	 *If the model object doesn't have a documetation string, no tooltip are installed.
	 * @param field the field to be decorated with an hint.
	 * @param eClass the class (Emfgen) on which is found the documented features.
	 * @param featureName the feature name (Emfgen)
	 */
	public void installAutosarDocumentation(Field field, EClass eClass, String featureName)
	{
		Documentation_ExtendedApi.installFor(field, eClass, featureName);
	}

	/**
	 * Install into the field a tooltip (local method).
	 * @param field the field to be decorated with an hint.
	 * @param structuralFeature the EMFgen feature with a documentation to build the hint. 
	 */
	public void installAutosarDocumentation(Field field, EStructuralFeature structuralFeature)
	{
		Documentation_ExtendedApi.installFor(field, structuralFeature);
	}

	/**
	 * Install into the field a tooltip (local method).
	 * @param field the field to be decorated with an hint.
	 * @param doc the documentation to put in the hint.
	 */
	public void installAutosarDocumentation(Field field, String doc)
	{
		Documentation_ExtendedApi.installFor(field, doc);
	}
}
