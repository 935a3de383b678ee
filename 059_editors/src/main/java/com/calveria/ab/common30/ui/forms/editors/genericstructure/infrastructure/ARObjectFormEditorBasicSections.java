package com.calveria.ab.common30.ui.forms.editors.genericstructure.infrastructure;

import autosar3x.genericstructure.infrastructure.ARObject;

import com.calveria.ab.common.ui.docview.HelpManager;
import com.calveria.eclipse.dialogs.CompositeField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.SectionField;
import com.calveria.eclipse.dialogs.StaticText;

/**
 * This class is used to provide Sections that will be put in editor pages. Any number of sections
 * can be put in a page.
 */
public class ARObjectFormEditorBasicSections<T extends ARObject> {

  protected final ARObjectFormEditor<T> editor;

  public ARObjectFormEditorBasicSections(ARObjectFormEditor<T> edit) {
    this.editor = edit;
  }

  protected T getSubject() {
    return (T) editor.getSubject();
  }
  
  protected StaticText autosarDocText;
  
  /**
   * 
   * @param composite
   *             The composite to put the section in.
   * @return
   *             A section with all content and dialog related methods
   */
  public SectionField addAutosarDocumentationSection(CompositeField composite) {
	  // Appends, so the section is last in the composite when added. ARObjectFormEditor relies on
	  // this to keep it last in col2.
	  SectionField autosarDoc = setAutosarDocumentationSectionFields();
	  composite.getFields().add(autosarDoc);
	  return autosarDoc;
  }
  
  /**
   * 
   * @return
   *             The AUTOSAR documentation section
   */
  protected SectionField setAutosarDocumentationSectionFields() {
    return setAutosarDocumentationSection();
  }
  
  /**
   * This section displays the AUTOSAR documentation of the subject's class.
   * 
   * @return
   *         The section in itself
   */
  public SectionField setAutosarDocumentationSection() {
	  // The subject must be set when this runs; a null subject fails on eClass().
	  String doc = HelpManager.getClassHelp(getSubject().eClass());
	  // No fields: the documentation is carried only by the section description, and the section
	  // starts collapsed.
	  SectionField autosarDoc = new SectionField("AUTOSAR Documentation", new IField[0]);
	  autosarDoc.setDescription("This section displays the documentation of this element.\n\n" + doc);
	  autosarDoc.setExpanded(false);
	  return autosarDoc;
  }

}
