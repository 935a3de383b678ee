package com.calveria.ab.common30.ui.forms.editors.genericstructure.infrastructure;

import autosar3x.genericstructure.infrastructure.ARObject;

import com.calveria.ab.common.ui.dialogs.DialogToolkit;
import com.calveria.ab.common.ui.forms.editors.EMFFormEditorPage;

/**
 * @param <PageType> defines the value returned by {@link #getPageSubject()}.
 * @param <EditorType> defines the editor type.
 */
public abstract class ARObjectFormEditorPage<PageType extends ARObject, EditorType extends ARObject> extends EMFFormEditorPage<EditorType> {
  
  /**
   * getEditor casts back to ARObjectFormEditor, so pages are only built on such editors.
   */
  public ARObjectFormEditorPage(ARObjectFormEditor<EditorType> editor) {
    super(editor);
  }
  
  @Override
  public ARObjectFormEditor<EditorType> getEditor() {
    return (ARObjectFormEditor<EditorType>) editor;
  }

  /**
   * The editor subject may differ from the page subject, which subclasses keep.
   */
  public EditorType getEditorSubject() {
    return (EditorType) getEditor().getSubject();
  }

  /**
   * Delegates so the page prints objects the same way as its editor.
   */
  public DialogToolkit getDialogToolkit() {
	  return getEditor().getDialogToolkit();
  }
  
  /**
   * Set the page's subject.
   * @param subject
   * @see {@link #getPageSubject()}.
   */
  public abstract void setPageSubject(PageType subject);

  /**
   * Get the page's subject.
   * @return the subject of this page
   */
  public abstract PageType getPageSubject();
}
