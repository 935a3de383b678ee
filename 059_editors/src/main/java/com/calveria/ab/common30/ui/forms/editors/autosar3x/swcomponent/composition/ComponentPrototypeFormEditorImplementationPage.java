/*
 * Builds and runs the form page that edits the software-component implementations of whichever
 * internal behavior is selected on the internal-behavior page of the same
 * ComponentPrototypeFormEditor. createPageFields lays out two columns: on the left, a read-only
 * behavior label and the implementation list; on the right, a detail section for the selected
 * implementation. refreshFields reads the behavior selection from the other page, reloads the
 * list, picks a default entry and copies that entry's attributes into the detail fields.
 * updateModel writes a changed detail field back to the selected implementation. Because
 * refreshFields reads the other page's list field, that page must have built its fields before
 * this page refreshes.
 */
package com.calveria.ab.common30.ui.forms.editors.autosar3x.swcomponent.composition;

import autosar3x.commonstructure.implementation.Implementation;
import autosar3x.commonstructure.implementation.ProgramminglanguageEnum;
import autosar3x.ecuresource.processingunit.ProcessingUnit;
import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.swcomponent.composition.ComponentPrototype;
import autosar3x.swcomponent.swcimplementation.SwcImplementation;
import autosar3x.swcomponent.swcinternalbehavior.InternalBehavior;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.common.ui.dialogs.DialogToolkit;
import com.calveria.ab.common.ui.dialogs.fields.ListFieldStandardActions;
import com.calveria.ab.common30.print.PrintService;
import com.calveria.ab.common30.ui.extendedapi.swcomponent.InternalBehavior_ExtendedApi;
import com.calveria.ab.common30.ui.forms.editors.autosar30.genericstructure.infrastructure.ARObjectFormEditorPage;
import com.calveria.ab.common30.ui.forms.editors.autosar30.genericstructure.infrastructure.IdentifiableFormEditorBasicSections;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.CompositeField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.ListField;
import com.calveria.eclipse.dialogs.MultiPageCompositeField;
import com.calveria.eclipse.dialogs.SectionField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;

public class ComponentPrototypeFormEditorImplementationPage extends ARObjectFormEditorPage<ComponentPrototype, ComponentPrototype> {

	/**
	 * Left and right columns, created in createPageFields and placed side by side in the page
	 * composite it returns.
	 */
	protected CompositeField col1;
	protected CompositeField col2;

	/**
	 * Shows the name and path of the behavior selected on the internal-behavior page, and is
	 * cleared when none is selected.
	 */
	protected TextField currentInternalBehaviorField;

	/**
	 * Its selection is the implementation that the detail fields display and that updateModel
	 * writes to.
	 */
	protected ListField<SwcImplementation> implementationsListField;
	protected ListFieldStandardActions<SwcImplementation> implementationsListAction;

	/**
	 * Shows either nothing or the detail section; refreshFields switches to the section only while
	 * an implementation is selected.
	 */
	protected MultiPageCompositeField implementationBasicMultiPage;
	protected SectionField implementationBasicSectionField;
	protected IdentifiableFormEditorBasicSections<ComponentPrototype, SwcImplementation> implementationBasicSections;

	/**
	 * These detail fields mirror attributes of the selected implementation: refreshFields fills
	 * them and updateModel reads them back.
	 */
	private TextField codeGenerator;
	private ChoiceField<ProgramminglanguageEnum> programmingLanguage;
	private TextField swMajorVersion;
	private TextField swMinorVersion;
	private TextField swPatchVersion;
	private TextField vendorId;
	/**
	 * updateModel replaces the implementation's whole processor list with this field's value.
	 */
	protected ListField<ProcessingUnit> processorsListField;
	protected ListFieldStandardActions<ProcessingUnit> processorsListAction;
	private TextField requiredRTEVendor;

	public ComponentPrototypeFormEditorImplementationPage(ComponentPrototypeFormEditor editor) {
		super(editor);
	}

	@Override
	public DialogToolkit getDialogToolkit() {
		return getEditor().getDialogToolkit();
	}

	@Override
	public ComponentPrototype getSubject() {
		return getEditor().getSubject();
	}

	@Override
	public ComponentPrototype getPageSubject() {
		return getSubject();
	}

	/**
	 * The page subject is always the editor's subject, so a value passed in here is ignored.
	 */
	@Override
	public void setPageSubject(ComponentPrototype newSubject) {
	}

	protected CompositeField createPageFields() {

		currentInternalBehaviorField = new TextField(null);
		currentInternalBehaviorField.setReadOnly(true);

		SectionField internalBehaviorSection = new SectionField("Current Internal Behavior", new IField[] { currentInternalBehaviorField });
		internalBehaviorSection.setCollapsable(false);

		implementationsListField = new ListField<SwcImplementation>("") {
			@Override
			public String getText(SwcImplementation element) {
				return PrintService.instance.print(element);
			}

			public boolean grabVerticalSpace() {
				return true;
			};
		};
		implementationsListField.setActionExecuter(getEditor());
		implementationsListField.setNumLines(8);
		SectionField implementationSection = new SectionField("Implementations", new IField[] { implementationsListField });
		implementationSection.setCollapsable(false);

		implementationsListAction = new ListFieldStandardActions<SwcImplementation>(implementationsListField) {

			// New is enabled only while a behavior is selected on the other page, because execNew
			// links the new implementation to that behavior.
			public boolean canNew() {
				if (((ComponentPrototypeFormEditor) getEditor()).getInternalBehaviorPage().internalBehaviorsListField.getSelection() != null) {
					return true;
				}
				return false;
			};

			public void execNew() {
				// The new implementation goes into the package of the prototype's component type.
				ARPackage currentARPackage = getSubject().getType().getARPackage();

				TextField fshortname = UiUtil.createShortNameTextField(currentARPackage);
				// The proposed short name is the type's short name plus "_Impl" (for a type
				// "Door", the candidate is "Door_Impl"), checked against the identifiables already
				// in that package.
				String validShortname = IdentifiableUtil30.computeValidShortname(getSubject().getType().getShortName() + "_Impl", IdentifiableUtil30.getIdentifiables(currentARPackage));
				fshortname.setValue(validShortname);
				getDialogToolkit().openDialog(DialogToolkit.CREATE_DLG, "Create Swc Implementation", new IField[] { fshortname });
				// The element is created after the dialog and takes whatever short name is in the
				// field at that point.
				SwcImplementation element = Autosar3xFactory.eINSTANCE.createSwcImplementation();
				element.setShortName(fshortname.getValue());
				// Links the element to the behavior selected on the other page, which is the same
				// behavior that refreshFields lists implementations for.
				element.setBehavior(((ComponentPrototypeFormEditor) getEditor()).getInternalBehaviorPage().internalBehaviorsListField.getSelection());
				element.setARPackage(currentARPackage);

				// Selects the new element first, so the refresh that follows shows it in the
				// detail column.
				list.setSelection(element);
				refreshFields();
			}

			public void execRemove() {
				// In multi-select mode, every selected implementation is deleted; otherwise only
				// the single selection is deleted, if there is one.
				if (list.isMultiple()) {
					for (SwcImplementation ib : list.getSelections()) {
						EcoreUtil.delete(ib);
					}
				} else {
					if (list.getSelection() != null) {
						EcoreUtil.delete((EObject) list.getSelection());
					}
				}
				// Updates the button states and reloads the list so that deleted entries
				// disappear.
				updateActions();
				refreshFields();
			}
		};
		implementationsListAction.addNewButton().addRemoveButton().addDoubleClickAction();

		// The general-information and comments sections edit the implementation selected in the
		// list, which they get through getIdentifiableSubject.
		implementationBasicSections = new IdentifiableFormEditorBasicSections<ComponentPrototype, SwcImplementation>(getEditor()) {
			@Override
			protected ComponentPrototype getSubject() {
				return null;
			}

			@Override
			public SwcImplementation getIdentifiableSubject() {
				return implementationsListField.getSelection();
			}
		};

		codeGenerator = new TextField("Code Generator");
		// Attaches the AUTOSAR documentation for the codeGenerator feature of Implementation; each
		// field below does the same for its own feature.
		getEditor().installAutosarDocumentation(codeGenerator, Implementation.class, "codeGenerator");

		programmingLanguage = new ChoiceField<>("Programming Language", null, ProgramminglanguageEnum.VALUES);
		getEditor().installAutosarDocumentation(programmingLanguage, Implementation.class, "programmingLanguage");

		swMajorVersion = new TextField("Sw Major Version");
		getEditor().installAutosarDocumentation(swMajorVersion, Implementation.class, "swMajorVersion");

		swMinorVersion = new TextField("Sw Minor Version");
		getEditor().installAutosarDocumentation(swMinorVersion, Implementation.class, "swMinorVersion");

		swPatchVersion = new TextField("Sw Patch Version");
		getEditor().installAutosarDocumentation(swPatchVersion, Implementation.class, "swPatchVersion");

		vendorId = new TextField("Vendor Id");
		getEditor().installAutosarDocumentation(vendorId, Implementation.class, "vendorId");
		
		requiredRTEVendor = new TextField("Required RTE Vendor");
		getEditor().installAutosarDocumentation(requiredRTEVendor, SwcImplementation.class, "requiredRTEVendor");

		// The candidate processors are collected once, when the fields are built, so processing
		// units added to the model later are not offered until the fields are built again.
		final List<ProcessingUnit> processors = ARPackageUtil.getAllIdentifiablesSorted(getSubject(), ProcessingUnit.class);

		processorsListField = new ListField<ProcessingUnit>("Processors") {
			@Override
			public String getText(ProcessingUnit element) {
				return PrintService.instance.print(element);
			}
		};

		processorsListAction = new ListFieldStandardActions<ProcessingUnit>(processorsListField) {

			// Offers the candidates minus those already on the selected implementation, then
			// appends the chosen units to the field's current value. For example, with candidates
			// A, B and C and A assigned, the dialog shows B and C, and picking C gives the field
			// [A, C].
			public void execAdd() {
				List<ProcessingUnit> dialogList = new ArrayList<ProcessingUnit>();
				dialogList.addAll(processors);
				dialogList.removeAll(implementationsListField.getSelection().getProcessors());
				List<ProcessingUnit> result = getDialogToolkit().inputfrommlist(dialogList, "Select Processing Units");
				// A null result leaves the field unchanged.
				if (result != null) {
					dialogList.clear();
					dialogList.addAll(list.getValue());
					dialogList.addAll(result);
					list.setValue(dialogList);
				}
			}

			// Add is enabled only while an implementation is selected, because execAdd reads that
			// implementation's processors.
			public boolean canAdd() {
				if (implementationsListField.getSelection() != null) {
					return true;
				}
				return false;
			}

		}.addAddButton().addUpDownButtons().addRemoveButton();

		SectionField commonSetting = new SectionField("Common Setting", new IField[] { codeGenerator, programmingLanguage, swMajorVersion, swMinorVersion, swPatchVersion, vendorId, requiredRTEVendor, processorsListField });

		// The detail section holds, in this order, general information, the common settings and
		// the comments.
		implementationBasicSectionField = new SectionField("Selected Component", new IField[0]);
		implementationBasicSections.addGeneralInformationSection(implementationBasicSectionField);
		implementationBasicSectionField.addField(commonSetting);
		SectionField commentsSection = implementationBasicSections.addCommentsSection(implementationBasicSectionField);
		// The comments part starts collapsed.
		commentsSection.setExpanded(false);

		implementationBasicMultiPage = new MultiPageCompositeField("col 1", new IField[] { implementationBasicSectionField });
		// Nothing is shown in the right column until refreshFields finds a selected
		// implementation.
		implementationBasicMultiPage.setSelection(null);

		col1 = new CompositeField("col1", new IField[] { internalBehaviorSection, implementationSection });
		col2 = new CompositeField("col2", new IField[] { implementationBasicMultiPage });
		return new CompositeField("Implementation", new IField[] { col1, col2 });
	}

	/**
	 * Order matters here: the behavior selection decides the list contents, the list decides the
	 * selected implementation, and that implementation fills the detail fields.
	 */
	protected void refreshFields() {
		InternalBehavior beh = ((ComponentPrototypeFormEditor) getEditor()).getInternalBehaviorPage().internalBehaviorsListField.getSelection();
		// With no behavior selected, the list, its selection and the label are cleared and the
		// method stops before touching the detail fields.
		if (beh == null) {
			// Clear all
			implementationsListField.setSelection(null);
			implementationsListField.setValue(null);
			currentInternalBehaviorField.setValue(null);
			return;
		}
		currentInternalBehaviorField.setValue(IdentifiableUtil30.getNameAndPath(beh));
		List<SwcImplementation> implementations = InternalBehavior_ExtendedApi.getImplementations(beh);
		implementationsListField.setValue(implementations);

		// Force the default selection.
		if (implementationsListField.getSelection() == null && implementations.size() > 0) {
			implementationsListField.setSelection(implementations.get(0));
		}
		// A null selection here means the behavior has no implementations, so the detail column is
		// hidden.
		SwcImplementation implementation = implementationsListField.getSelection();
		if (implementation == null) {
			implementationBasicMultiPage.setSelection(null);
			return;
		}
		// The basic sections are refreshed before the detail page is shown, so it opens with the
		// current values.
		implementationBasicSections.refreshFields();
		implementationBasicMultiPage.setSelection(implementationBasicSectionField);
		codeGenerator.setValue(implementation.getCodeGenerator() == null ? null : implementation.getCodeGenerator());
		programmingLanguage.setValue(implementation.getProgrammingLanguage() == null ? null : implementation.getProgrammingLanguage());
		// The version and vendor fields go through the integer accessors, both here and in
		// updateModel.
		swMajorVersion.setIntegerValue(implementation.getSwMajorVersion() == null ? null : implementation.getSwMajorVersion());
		swMinorVersion.setIntegerValue(implementation.getSwMinorVersion() == null ? null : implementation.getSwMinorVersion());
		swPatchVersion.setIntegerValue(implementation.getSwPatchVersion() == null ? null : implementation.getSwPatchVersion());
		vendorId.setIntegerValue(implementation.getVendorId() == null ? null : implementation.getVendorId());
		requiredRTEVendor.setValue(implementation.getRequiredRTEVendor() == null ? null : implementation.getRequiredRTEVendor());
		processorsListField.setValue(implementation.getProcessors());
	}

	/**
	 * Returns true only when a field's value was written to the model. A change in the
	 * implementation list's selection is not a model edit: it triggers a full editor refresh and
	 * returns false.
	 */
	protected boolean updateModel(IField field) {

		if (field == implementationsListField) {
			getEditor().doRefreshFields();
			return false;
		}

		// The basic sections handle their own fields first; if one of them matched, nothing below
		// runs.
		if (implementationBasicSections.updateModel(field)) {
			return true;
		}

		SwcImplementation implementation = implementationsListField.getSelection();

		if (field == codeGenerator) {
			implementation.setCodeGenerator(codeGenerator.getValue());
			return true;
		}

		if (field == programmingLanguage) {
			implementation.setProgrammingLanguage(programmingLanguage.getValue());
			return true;
		}

		if (field == swMajorVersion) {
			implementation.setSwMajorVersion(swMajorVersion.getIntegerValue());
			return true;
		}

		if (field == swMinorVersion) {
			implementation.setSwMinorVersion(swMinorVersion.getIntegerValue());
			return true;
		}

		if (field == swPatchVersion) {
			implementation.setSwPatchVersion(swPatchVersion.getIntegerValue());
			return true;
		}

		if (field == vendorId) {
			implementation.setVendorId(vendorId.getIntegerValue());
			return true;
		}

		if (field == requiredRTEVendor) {
			implementation.setRequiredRTEVendor(requiredRTEVendor.getValue());
			return true;
		}

		if (field == processorsListField) {
			// Clearing and re-adding copies the field's order and removals (from the up/down and
			// remove buttons) into the model.
			implementation.getProcessors().clear();
			implementation.getProcessors().addAll(processorsListField.getValue());
			return true;
		}

		// Fields that this page does not own are reported as unhandled.
		return false;
	}
}
