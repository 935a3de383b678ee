package com.calveria.ab.common30.ui.forms.editors.genericstructure.infrastructure;

import autosar3x.genericstructure.infrastructure.ARObject;
import autosar3x.genericstructure.infrastructure.identifiable.Identifiable;

import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.SectionField;
import com.calveria.eclipse.dialogs.forms.editors.FormEditorPage;

/**
 * Edits a T, while the shared identifiable sections work on a U reached through
 * getDelegateSubject.
 */
public abstract class DelegateIdentifiableFormEditor<T extends ARObject, U extends Identifiable> extends ARObjectFormEditor<T> {

  /**
   * This method enables the edition of an U that exists in this edited T.
   * 
   * @return the delegate element edited by the basic sections
   */
  abstract public U getDelegateSubject();
  
  public IdentifiableFormEditorBasicSections<T, U> basicSectionsUtility;
  
  @Override
  protected void addOverviewSections() {
	  // Created here rather than at construction, so refreshFields and updateModel require
	  // addOverviewSections to have run first.
	  basicSectionsUtility = new IdentifiableFormEditorBasicSections<T, U>(this);

	  basicSectionsUtility.addGeneralInformationSection(overviewPageCol1);
	  basicSectionsUtility.addCommentsSection(overviewPageCol1);
	  basicSectionsUtility.addInternalSection(overviewPageCol1);
  }
  
  @Override
  protected void addOverviewSectionInCol1(SectionField sectionField) {
	  // Inserts before the last col1 field, the internal section, so it stays at the bottom.
	  overviewPageCol1.getFields().add(overviewPageCol1.getFields().size()-1, sectionField);
  }
  
  @Override
  protected void addOverviewSectionInCol2(SectionField sectionField) {
	  overviewPageCol2.getFields().add(overviewPageCol2.getFields().size()-1, sectionField);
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
   *             the field just changed. Used for retrieving its data.
   * @return whether the overview or the basic sections updated the model
   */
  @Override
  protected boolean updateModel(IField field) {
	  // The overview handling always runs, then the basic sections.
	  boolean handled = super.updateModel(field);
	  if (basicSectionsUtility.updateModel(field))
		  return true;
	  return handled;
  }

}
