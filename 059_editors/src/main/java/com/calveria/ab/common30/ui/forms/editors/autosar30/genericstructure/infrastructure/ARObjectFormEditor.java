package com.calveria.ab.common30.ui.forms.editors.autosar30.genericstructure.infrastructure;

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
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.MultiPageEditorSite;

/**
 * Thin specialization of {@link EMFFormEditor2} for AUTOSAR.
 */
public abstract class ARObjectFormEditor<T extends ARObject> extends EMFFormEditor2<T> {

	/**
	 * Both columns are recreated on every call to createOverviewPageFields and stay null until
	 * then, so the addOverviewSectionInCol methods work only after that call.
	 */
	protected CompositeField overviewPageCol1;
	protected CompositeField overviewPageCol2;

	// --------------------------------------------------------------
	// Utility to support the printing of elements
	// --------------------------------------------------------------
	protected DialogToolkit dialogUtil = new DialogToolkit() {
		// Every element text in these forms goes through the shared PrintService instance, so it
		// looks the same as elsewhere.
		public String print(Object o) {
			return PrintService.instance.print(o);
		}
	};

	@Override
	public DialogToolkit getDialogToolkit() {
		return dialogUtil;
	}

	// --------------------------------------------------------------
	// Page management. Default = overview page + advanced page
	// Allows concrete editors to do some differently.
	// --------------------------------------------------------------

	@Override
	protected void addPages() {
		// This order sets the tab order: overview first, subclass pages next, advanced last. A
		// PartInitException skips every step after the one that threw.
		try {
			addOverviewPage();
			addMorePages();
			addAdvancedPage();
		} catch (PartInitException e) {
			// ignored
		}
	}

	/**
	 * Only looks up the active form editor; no refresh is performed.
	 */
	public void refreshTree() {
		IWorkbenchPart part = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActivePart();
		if (part instanceof ARObjectFormEditor) {
			ARObjectFormEditor<?> editor = (ARObjectFormEditor<?>) PlatformUI.getWorkbench()
					.getActiveWorkbenchWindow().getActivePage().getActivePart();
		}
	}

	/**
	 * Creates the "Overview" page with the ID "overviewPage".
	 * 
	 * @throws PartInitException
	 */
	protected void addOverviewPage() throws PartInitException {
		// refreshFields matches the ID "overviewPage", so renaming it here stops overview
		// refreshes.
		addPage(new FormEditorPage(this, "overviewPage", createOverviewPageFields()));
	}

	/**
	 * Remark: overviewPageCol1 must be filled-in in this method.
	 */
	protected abstract void addOverviewSections();

	protected abstract void refreshFieldsOverview();

	protected abstract boolean updateModelOverview(IField field);

	/**
	 * Both columns must exist, and column 2 must already hold the documentation section, before
	 * addOverviewSections runs. addOverviewSectionInCol2 inserts before the last field of column
	 * 2, and on an empty column the index -1 throws.
	 */
	protected CompositeField createOverviewPageFields() {
		ARObjectFormEditorBasicSections<T> basicSectionsUtility = new ARObjectFormEditorBasicSections<T>(this);

		overviewPageCol1 = new CompositeField("col1");
		overviewPageCol2 = new CompositeField("col2");
		basicSectionsUtility.addAutosarDocumentationSection(overviewPageCol2);

		addOverviewSections();

		return new CompositeField("Overview", new IField[] { overviewPageCol1, overviewPageCol2 });
	}

	/**
	 * Adds a section at the end of the first column of the Overview page.
	 * 
	 * @param sectionField
	 */
	protected void addOverviewSectionInCol1(SectionField sectionField) {
		overviewPageCol1.getFields().add(sectionField);
	}

	/**
	 * Adds a section in the second column of the Overview page. The last field
	 * in column 2 should always be the Autosar section, so the new section is
	 * inserted before it.
	 * 
	 * @param sectionField
	 */
	protected void addOverviewSectionInCol2(SectionField sectionField) {
		// Example: column 2 is [doc], size 1, so the new section goes in at index 0, giving [new,
		// doc]. The next call gives [new, new2, doc].
		overviewPageCol2.getFields().add(overviewPageCol2.getFields().size() - 1, sectionField);
	}

	/**
	 * This is where additional form editor pages should be added
	 * 
	 * <code>
	 * To add an editor: <br>
	 * EditorNew02 editorPage = new EditorNew02(); <br>
	 * int index = addPage(editorPage, getEditorInput()); <br>
	 * setPageText(index, editorPage.getTitle());
	 * </code>
	 * 
	 * @throws PartInitException
	 */
	protected void addMorePages() throws PartInitException {

	}

	/**
	 * Creates advanced page. Displays a multipage editor within a single page
	 * of a multipage editor - YUCK!
	 * 
	 * @throws PartInitException
	 */
	protected void addAdvancedPage() throws PartInitException {
		// The nested editor gets the same editor input as this editor.
		SingleAdvancedPageEditor editor = new SingleAdvancedPageEditor();
		int index = addPage(editor, getEditorInput());
		setPageText(index, "Advanced");
	}

	/**
	 * Nested multi-page editor that holds only the AdvancedPage.
	 */
	private static class SingleAdvancedPageEditor extends BasicAutosarFormEditor {
		public SingleAdvancedPageEditor() {
			super();
		}

		@Override
		protected void addPages() {
			try {
				// The failure is logged here and not rethrown, so the outer editor's addPages does
				// not see it.
				addPage(new AdvancedPage(this));
			} catch (PartInitException ex) {
				PlatformLogUtil.logAsError(Activator.getPlugin(), ex);
			}
		}
	}

	@Override
	protected IEditorSite createSite(final IEditorPart editor) {
		// Only the nested advanced editor gets a custom site. All other pages use the default
		// site.
		if (editor instanceof SingleAdvancedPageEditor) {
			return new MultiPageEditorSite(this, editor) {
				// Created lazily and cached, so every call on this site returns the same
				// contributor.
				private BasicTransactionalEditorActionBarContributor actionBarContributor = null;

				@Override
				public IEditorActionBarContributor getActionBarContributor() {
					// Use the outer editor's contributor when it is a
					// BasicTransactionalEditorActionBarContributor, so both editors share one set
					// of actions.
					if (actionBarContributor == null
							&& ARObjectFormEditor.this.getActionBarContributor() instanceof BasicTransactionalEditorActionBarContributor) {
						actionBarContributor = (BasicTransactionalEditorActionBarContributor) ARObjectFormEditor.this
								.getActionBarContributor();
					}
					// Otherwise build a contributor on the outer site's action bars and page. The
					// outer editor does not drive it, so the nested editor's selection changes are
					// forwarded to it, with the nested editor made active first. The field is
					// non-null after this, so the listener is registered only once.
					if (actionBarContributor == null) {
						actionBarContributor = new BasicTransactionalEditorActionBarContributor();
						actionBarContributor.init(ARObjectFormEditor.this.getEditorSite().getActionBars(),
								ARObjectFormEditor.this.getEditorSite().getPage());
						((SingleAdvancedPageEditor) editor)
								.addSelectionChangedListener(new ISelectionChangedListener() {
									public void selectionChanged(SelectionChangedEvent event) {
										actionBarContributor.setActiveEditor((SingleAdvancedPageEditor) editor);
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

	// --------------------------------------------------------------
	// FormEditor abstract methods - coordinate with the sections
	// --------------------------------------------------------------

	@Override
	protected void refreshFields(FormEditorPage page) {
		// Only the overview page is refreshed here, and its ID must match the one given in
		// addOverviewPage.
		if ("overviewPage".equals(page.getId())) {
			refreshFieldsOverview();
		}
	}

	@Override
	protected boolean updateModel(IField field) {
		// True only when the overview handled the field.
		if (updateModelOverview(field)) {
			return true;
		}
		return false;
	}

	// --------------------------------------------------------------
	// Header: default for AUTOSAR
	// --------------------------------------------------------------

	@Override
	public void refreshHeader(FormEditorPage page) {
		// Example: a page part name "Overview" and element text "Foo" give "Overview Foo". A null
		// part name prints as "null". The editor's part name gets only the element text.
		StringBuilder headerText = new StringBuilder(String.valueOf(page.getPartName())).append(' ').append(
				getHeaderElementText());
		setPartName(getHeaderElementText());
		page.getManagedForm().getForm().setText(headerText.toString());
	}

	/**
	 * Computes the text to be added to the header of all form editor pages. By
	 * default: the editor's subject's eclass name.
	 */
	protected String getHeaderElementText() {
		// With no subject this falls back to getAlternateModelRootName.
		T subject = getSubject();
		if (subject != null)
			return subject.eClass().getName();

		return getAlternateModelRootName();
	}

	@Override
	public String getModelRootName() {
		// The model root name is the header text, so both always agree.
		return getHeaderElementText();
	}

	// --------------------------------------------------------------
	// utilities
	// --------------------------------------------------------------

	/**
	 * Utility that installs a hyperlink label leading to the editor of this
	 * element on the given field.
	 */
	public HyperlinkToEditorLabel addHyperlinkToEditorLabel(Field field) {
		// Needs an initialized editor site, because the label opens editors through its page.
		HyperlinkToEditorLabel fieldLabel = new HyperlinkToEditorLabel(getEditorSite().getPage());
		field.setFieldLabel(fieldLabel);
		return fieldLabel;
	}

	public String getAutosarDocumentation(Class<?> jClass, String featureName) {
		// The result is dereferenced without a null check, so jClass must be a class that
		// Autosar3xPackage knows.
		EClass eClass = Autosar3xPackage.eINSTANCE.getEClass(jClass);
		EStructuralFeature structuralFeature = eClass.getEStructuralFeature(featureName);
		// An unknown feature is printed to standard out and gives null, so callers must accept
		// null.
		if (structuralFeature == null) {
			System.out.println("unknown feature " + eClass.getName() + "." + featureName);
			return null;
		}

		// Null when the feature has no GenModel annotation or the annotation has no
		// "documentation" detail.
		EAnnotation annotation = structuralFeature.getEAnnotation("http://www.eclipse.org/emf/2002/GenModel");
		if (annotation == null)
			return null;

		return annotation.getDetails().get("documentation");
	}

	/**
	 * These overloads only delegate. Choose one by what identifies the feature. The String
	 * overload installs literal text.
	 */
	public void installAutosarDocumentation(Field field, Class<?> jClass, String featureName) {
		Documentation_ExtendedApi.installFor(field, jClass, featureName);
	}

	public void installAutosarDocumentation(Field field, EClass eClass, String featureName) {
		Documentation_ExtendedApi.installFor(field, eClass, featureName);
	}

	public void installAutosarDocumentation(Field field, EStructuralFeature structuralFeature) {
		Documentation_ExtendedApi.installFor(field, structuralFeature);
	}

	public void installAutosarDocumentation(Field field, String docText) {
		Documentation_ExtendedApi.installFor(field, docText);
	}

	protected StaticText autosarDocText;
}
