/*
 * Base for the dialog controllers here. It holds the context used when creating sub elements, an
 * optional namespace, a style bit mask, and a flag that records whether the subject object changed
 * since the last refresh. Context and namespace lookups fall back step by step; setSubject sets
 * the flag and refreshFields clears it. The installAutosarDocumentation overloads hand straight to
 * Documentation_ExtendedApi.
 */
package com.calveria.ab.common30.ui.controller;

import autosar3x.genericstructure.infrastructure.ARObject;
import autosar3x.genericstructure.infrastructure.identifiable.Identifiable;

import com.calveria.ab.common.ui.dialogs.DialogToolkit;
import com.calveria.ab.common30.ui.extendedapi.Documentation_ExtendedApi;
import com.calveria.eclipse.dialogs.Field;
import com.calveria.eclipse.dialogs.controllers.FieldGroupController;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;

public abstract class ABController<T extends ARObject> extends FieldGroupController<T> {

  /** The context to use for creating sub elements */
  protected ARObject context;
 
  protected Identifiable namespace;
  
  /**
   * Becomes true when setSubject receives a different object reference; only identity is compared,
   * so setting the same object again leaves it unchanged.
   */
  protected boolean subjectchangedSinceLastRefresh = false;

  /**
   * Bit mask read through hasStyle; subclasses such as ListController assign it.
   */
  protected int style;
  
  /** Default dialog util */
  public DialogToolkit dialogUtil = new DialogToolkit() {};

  public void setContext(ARObject context) {
    this.context = context;
  }
  /** returns the context */
  protected ARObject getControllerContext() {
    // Falls back to the subject when no context has been set.
    return context != null ? context : (ARObject)this.getSubject();
  }

  public void setNamespace(Identifiable namespace){
	  this.namespace  = namespace;
  }
  
  protected Identifiable getControllerNamespace() {
	// An explicit namespace wins; otherwise the effective context is used if it is Identifiable,
	// else null.
	if(this.namespace != null){
		return this.namespace;
	} else if(getControllerContext() instanceof Identifiable){
		return (Identifiable)getControllerContext();
	}
	return null;
  }
  
  
  public void refreshFields() {
    super.refreshFields();
    this.subjectchangedSinceLastRefresh = false;
  }

  public void setSubject(T newSubject) {
    T oldSubject = this.subject;
    super.setSubject(newSubject);
    if (oldSubject != newSubject) {
      this.subjectchangedSinceLastRefresh = true;
    }
  }
  
  /** Installs Autosar hyper link on the field */
  public void installAutosarDocumentation(Field field, Class<?> elementType, String attribute) {
    Documentation_ExtendedApi.installFor(field, elementType, attribute);
  }

  /** Installs Autosar hyper link on the field */
  public void installAutosarDocumentation(Field field, EClass jClass, String attribute) {
    Documentation_ExtendedApi.installFor(field, jClass, attribute);
  }

  /** Installs Autosar hyper link on the field */
  public void installAutosarDocumentation(Field field, EStructuralFeature strucAttribute) {
    Documentation_ExtendedApi.installFor(field, strucAttribute);
  }

  public void installAutosarDocumentation(Field field, String docuURL) {
    Documentation_ExtendedApi.installFor(field, docuURL);
  }
  
  public int getStyle(){
	  return this.style;
  }
  
  public boolean hasStyle(int mask){
	  // True when any bit of mask is set in the style, not all of them; e.g. style 0b0101 with
	  // mask 0b0011 gives true through the shared lowest bit.
	  if ( (getStyle() & mask) != 0){
		  return true;
	  }
	  return false;
  }
  
  
  
}
