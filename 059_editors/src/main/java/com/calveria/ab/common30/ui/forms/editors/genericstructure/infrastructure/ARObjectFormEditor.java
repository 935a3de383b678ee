package com.calveria.ab.common30.ui.forms.editors.genericstructure.infrastructure;

import autosar3x.genericstructure.infrastructure.ARObject;
import autosar3x.util.Autosar3xPackage;

import com.calveria.ab.common.PlatformLogUtil;
import com.calveria.ab.common.ui.dialogs.DialogToolkit;
import com.calveria.ab.common.ui.dialogs.fields.HyperlinkToEditorLabel;
import com.calveria.ab.common.ui.editors.BasicAutosarFormEditor;
import com.calveria.ab.common.ui.editors.pages.AdvancedPage;
import com.calveria.ab.common.ui.forms.editors.EMFFormEditor2;
import com.calveria.ab.common30.print.PrintService;
import com.calveria.ab.common30.ui.extendedapi.Documentation_ExtendedApi;
import com.calveria.ab.common30.ui.internal.Activator;
import com.calveria.eclipse.dialogs.CompositeField;
import com.calveria.eclipse.dialogs.Field;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.SectionField;
import com.calveria.eclipse.dialogs.StaticText;
import com.calveria.eclipse.dialogs.forms.editors.FormEditorPage;

import org.artop.ecl.emf.editors.forms.BasicTransactionalEditorActionBarContributor;
import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.ui.IEditorActionBarContributor;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.MultiPageEditorSite;

/**
 * A basic editor template to be subclassed to specify sections in the edited EObject. It creates
 * an overview page, optional further pages ({@link #addMorePages()}) and an advanced page.
 */
public abstract class ARObjectFormEditor<T extends ARObject> extends EMFFormEditor2<T> {

  /**
   * Columns of the overview page. createOverviewPageFields creates them before addOverviewSections
   * runs, so subclasses can fill them there.
   */
  protected CompositeField overviewPageCol1;
  protected CompositeField overviewPageCol2;
  
  /**
   * Toolkit of this forms editor, printing objects through the {@link PrintService}.
   */
  protected DialogToolkit dialogUtil = new DialogToolkit() {
	  // Every object shown through this toolkit is rendered by the shared PrintService instance.
	  public String print(Object o) {
		  return PrintService.instance.print(o);
	  }
  };
  
  public DialogToolkit getDialogToolkit() {
	  return dialogUtil;
  }
  
  protected StaticText autosarDocText;

  /**
   * Pages are added as overview, then any extra pages, then advanced, so the advanced page always
   * gets the last index.
   */
  @Override
  protected void addPages() {
	  try {
		  addOverviewPage();
		  addMorePages();
		  addAdvancedPage();
	  }
	  catch (PartInitException e) {
	  }
  }

  public void refreshTree() {
	  if (PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActivePart() instanceof ARObjectFormEditor) {
		  ARObjectFormEditor<?> activePart = (ARObjectFormEditor<?>) PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActivePart();
	  }
  }
  
  /**
   * Add a page with the id "overviewPage" to the forms editor, whose fields are defined by the method
   * {@link #addOverviewSections()}.
   */
  protected void addOverviewPage() throws PartInitException {
	  // The id "overviewPage" is matched in refreshFields. Both strings must stay identical, or
	  // the overview fields are never refreshed.
	  addPage(new FormEditorPage(this, "overviewPage", createOverviewPageFields()));
  }

  /**
   * Add the sections of the overview page, for instance with:<br>
   * <ul>
   * <li>addGeneralInformationSection</li>
   * <li>addCommentsSection</li>
   * <li>addInternalSection</li>
   * </ul>
   */
  abstract protected void addOverviewSections();
  
  /**
   * Refresh the fields of the overview page of the {@link ARObjectFormEditor}.<br>
   * See {@link #refreshFields(FormEditorPage)}.
   */
  abstract protected void refreshFieldsOverview();
  
  /**
   * Refresh the model with the value of the edited field.<br>
   * See {@link #updateModel(IField)}.
   * 
   * @param field
   *    The edited field
   * 
   * @return a boolean stating whether it updated the model
   */
  abstract protected boolean updateModelOverview(IField field);
  
  /**
   * Create the fields of the overview page in the form editor
   * @return the composite holding both columns of the overview page
   */
  protected CompositeField createOverviewPageFields() {
	  ARObjectFormEditorBasicSections<T> basicSectionsUtility = new ARObjectFormEditorBasicSections<T>(this);

	  // Both columns must exist before addOverviewSections, which adds to them.
	  overviewPageCol1 = new CompositeField("col1");
	  overviewPageCol2 = new CompositeField("col2");

	  // The documentation section goes into col2 first and stays last, because
	  // addOverviewSectionInCol2 inserts before it. It also means col2 is never empty, so that
	  // insertion index is at least 0.
	  basicSectionsUtility.addAutosarDocumentationSection(overviewPageCol2);
	  
	  addOverviewSections();
	  
	  return new CompositeField("Overview", new IField [] {overviewPageCol1,overviewPageCol2});
  }
  
  /**
   * Appends at the end of col1. Identifiable editors override this to keep their internal section
   * last.
   */
  protected void addOverviewSectionInCol1(SectionField sectionField) {
	  overviewPageCol1.getFields().add(sectionField);
  }

  /**
   * Inserts before the last field, the documentation section, so that section stays at the bottom.
   * Example: with [doc], the new section lands at index 0, giving [new, doc]. Only valid after
   * createOverviewPageFields; on an empty col2 the index would be -1.
   */
  protected void addOverviewSectionInCol2(SectionField sectionField) {
	  overviewPageCol2.getFields().add(overviewPageCol2.getFields().size()-1, sectionField);
  }
  
  /**
   * The default implementation of this method does nothing. Should be overridden in descendant editors.
   */
  protected void addMorePages() throws PartInitException {
  }
  
  protected void addAdvancedPage() throws PartInitException {
	    // The advanced page is a nested editor on the same input; createSite gives it its own
	    // site.
	    SingleAdvancedPageEditor part = new SingleAdvancedPageEditor();
	    int index = addPage(part, getEditorInput());
	    setPageText(index, "Advanced");
	  }

  /**
   * Editor holding only the advanced page.
   */
  private static class SingleAdvancedPageEditor extends BasicAutosarFormEditor {
    @Override
    protected void addPages() {
      try {
    	  addPage(new AdvancedPage(this));
      }
      catch (PartInitException ex) {
    	  PlatformLogUtil.logAsError(Activator.getPlugin(), ex);
      }
    }
  }

  /**
   * Add the specific ActionBarContributor to the SingleAdvancedPageEditor
   */
  @SuppressWarnings({"rawtypes", "unchecked"})
  @Override
  protected IEditorSite createSite(IEditorPart editor) {
    // Only the nested advanced editor gets the custom site; every other part gets the default one.
    if (editor instanceof ARObjectFormEditor.SingleAdvancedPageEditor) {
      return new MultiPageEditorSite(this, editor) {
        // Resolved on the first request and cached afterwards.
        private BasicTransactionalEditorActionBarContributor actionBarContributor = null;

        public IEditorActionBarContributor getActionBarContributor() {
          if (actionBarContributor == null) {
            // Reuse the outer editor's contributor when it has the transactional type.
            if (ARObjectFormEditor.this.getActionBarContributor() instanceof BasicTransactionalEditorActionBarContributor) {
              actionBarContributor = (BasicTransactionalEditorActionBarContributor) ARObjectFormEditor.this.getActionBarContributor();
            }
          }

          // Otherwise build one bound to the outer editor's action bars and page. The advanced
          // editor's selection changes are forwarded so its actions follow that editor. The
          // listener is only added here, so only once.
          if (actionBarContributor == null) {
            actionBarContributor = new BasicTransactionalEditorActionBarContributor();
            actionBarContributor.init(ARObjectFormEditor.this.getEditorSite().getActionBars(), ARObjectFormEditor.this.getEditorSite().getPage());
            ((SingleAdvancedPageEditor) editor).addSelectionChangedListener(new ISelectionChangedListener() {
              public void selectionChanged(SelectionChangedEvent event) {
                actionBarContributor.setActiveEditor((SingleAdvancedPageEditor)editor);
                actionBarContributor.selectionChanged(event);
              }
            });
          }

          return actionBarContributor;
        }
      };
    }
    return super.createSite(editor);
  }

  /**
   * Refreshes the overview fields when the given page is the overview page.
   */
  protected void refreshFields(FormEditorPage page) {
	  // Other pages are left to subclass overrides.
	  if ("overviewPage".equals(page.getId()))
		  refreshFieldsOverview();
  }
  
  /**
   * This method is used to update the model.
   * 
   * @return a boolean stating whether the model was updated.
   */
  protected boolean updateModel(IField field) {
	  if (updateModelOverview(field))
		  return true;
	  return false;
  }

  public void refreshHeader(FormEditorPage page) {
	  // Example: page part name "A" and element text "B" give the form title "A B", while the part
	  // name becomes just "B".
	  String header = page.getPartName()+ ' ' +getHeaderElementText();
	  setPartName(getHeaderElementText());
      page.getManagedForm().getForm().setText(header);
  }

  /**
   * Returns the text which will be used to build the header of the editor. The default
   * implementation returns the EClass name of the subject. If the subject is null, returns the
   * alternate model root name.
   * 
   * @return the header text of the edited element
   */
  protected String getHeaderElementText() {
	  T subject = (T) getSubject();
	  if (subject != null)
		  return subject.eClass().getName();
	  else
		  return getAlternateModelRootName();
  }

  /**
   * Returns the text which will be used to build the name of the root. Duplicate of the
   * getHeaderElementText() for the moment.
   */
  public String getModelRootName() {
	  return getHeaderElementText();
  }
  
  /**
   * Give 'field' a label linking to an editor.
   * 
   * @param field
   * @return the installed label
   */
  public HyperlinkToEditorLabel addHyperlinkToEditorLabel(Field field) {
	  HyperlinkToEditorLabel fieldLabel = new HyperlinkToEditorLabel(getEditorSite().getPage());
	  field.setFieldLabel(fieldLabel);
	  return fieldLabel;
  }

  /**
   * Get the AUTOSAR documentation string for this feature in this class.
   * 
   * @param clas
   * @param featureId
   * @return the documentation, or null if the feature or its documentation is unknown
   */
  public String getAutosarDocumentation(Class<?> clas, String featureId) {
	  // Looks up the model class in the AUTOSAR package and reads the feature's documentation from
	  // it.
	  EClass eClass = Autosar3xPackage.eINSTANCE.getEClass(clas);
	  EStructuralFeature feat = eClass.getEStructuralFeature(featureId);
	  // An unknown feature name gives null instead of an exception.
	  if (feat == null) {
		  System.out.println("unknown feature "+eClass.getName()+"."+featureId);
		  return null;
	  }
	  // EMF GenModel keeps generated documentation under this source with the key "documentation";
	  // a feature without it yields null.
	  EAnnotation annotation = feat.getEAnnotation("http://www.eclipse.org/emf/2002/GenModel");
	  if (annotation == null)
		  return null;
	  return (String) annotation.getDetails().get("documentation");
  }
  
  /**
   * Install the AUTOSAR documentation for clas.featureId on 'field'.
   * 
   * @param field
   * @param clas
   * @param featureId
   */
  public void installAutosarDocumentation(Field field, Class<?> clas, String featureId) {
	  Documentation_ExtendedApi.installFor(field, clas, featureId);
  }
  
  /**
   * Install the AUTOSAR documentation for clas.featureId on 'field'.
   * 
   * @param field
   * @param clas
   * @param featureId
   */
  public void installAutosarDocumentation(Field field, EClass clas, String featureId) {
	  Documentation_ExtendedApi.installFor(field, clas, featureId);
  }

  /**
   * Install the AUTOSAR documentation for the feature 'feat' on 'field'.
   * 
   * @param field
   * @param feat
   */
  public void installAutosarDocumentation(Field field, EStructuralFeature feat) {
	  Documentation_ExtendedApi.installFor(field, feat);
  }

  /**
   * Install the string 'doc' as documentation on 'field'.
   * 
   * @param field
   * @param doc
   */
  public void installAutosarDocumentation(Field field, String doc) {
	  Documentation_ExtendedApi.installFor(field, doc);
  }

}
