package com.calveria.ab.common30.ui.forms.editors.genericstructure.infrastructure;

import autosar3x.genericstructure.infrastructure.identifiable.Identifiable;

import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.SectionField;
import com.calveria.eclipse.dialogs.forms.editors.FormEditorPage;

public abstract class IdentifiableFormEditor<T extends Identifiable> extends ARObjectFormEditor<T> {
  
  /**
   * Built during construction with this editor. The sections' constructor only stores the editor,
   * so no subject is needed yet.
   */
  public IdentifiableFormEditorBasicSections<T, T> basicSectionsUtility = new IdentifiableFormEditorBasicSections<T, T>(this);
  
  @Override
  protected void addOverviewSections() {
	  basicSectionsUtility.addGeneralInformationSection(overviewPageCol1);
	  basicSectionsUtility.addCommentsSection(overviewPageCol1);
	  basicSectionsUtility.addInternalSection(overviewPageCol1);
  }
  
  @Override
  protected void addOverviewSectionInCol1(SectionField sectionField) {
	  // Inserts before the internal section, which addOverviewSections adds last to col1. Calling
	  // it on an empty col1 would use index -1.
	  overviewPageCol1.getFields().add(overviewPageCol1.getFields().size()-1, sectionField);
  }

  /**
   * Refreshes the page fields and the fields of the basic sections.
   */
  @Override
  protected void refreshFields(FormEditorPage page) {
	  super.refreshFields(page);
	  basicSectionsUtility.refreshFields();
  }

  /**
   * 
   * @param field
   *             the field that has just been changed. Used for retrieving its data.
   * @return whether the model was updated
   */
  @Override
  protected boolean updateModel(IField field) {
	  // The basic sections only see the field when the overview part did not handle it.
	  if (super.updateModel(field))
		  return true;
	  if (basicSectionsUtility.updateModel(field))
		  return true;
	  return false;
  }

  @Override
  public void refreshHeader(FormEditorPage page) {
	  String header = page.getPartName()+" "+getHeaderElementText();
	  setPartName(getHeaderElementText());
      page.getManagedForm().getForm().setText(header);
  }

  /**
   * Returns the text which will be used to build the header of the editor. It concatenates the
   * shortName of the subject and its class name without the "Impl" suffix. If the subject is null,
   * returns the alternate model root name.
   * 
   * @return the header text of the edited element
   */
  @Override
  protected String getHeaderElementText() {
	  // Example: shortName "A" on class "BImpl" gives "A (B)". Only a trailing "Impl" is removed.
	  T subject = (T) getSubject();
	  if (subject != null)
		  return subject.getShortName()+" ("+subject.getClass().getSimpleName().replaceFirst("Impl$", "")+")";
	  else
		  return getAlternateModelRootName();
  }
}
