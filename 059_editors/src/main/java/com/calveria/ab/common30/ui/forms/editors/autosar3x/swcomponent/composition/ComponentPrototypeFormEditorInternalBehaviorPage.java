/*
 * Builds and runs the form page that lists the internal behaviors of the prototype's component
 * type and edits the one selected. The left column holds the behavior list with New and Remove
 * actions. The right column shows general information, a multiple-instantiation checkbox and
 * comments for the selection. The implementation page reads this page's list selection, so
 * whenever the selection changes or a default is chosen, this page calls the implementation page's
 * refreshFields. refreshFields and execNew cast the prototype's type to
 * AtomicSoftwareComponentType, so this page works only for atomic component types.
 */
package com.calveria.ab.common30.ui.forms.editors.autosar3x.swcomponent.composition;

import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.swcomponent.components.AtomicSoftwareComponentType;
import autosar3x.swcomponent.composition.ComponentPrototype;
import autosar3x.swcomponent.swcinternalbehavior.InternalBehavior;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.common.ui.dialogs.DialogToolkit;
import com.calveria.ab.common.ui.dialogs.fields.ListFieldStandardActions;
import com.calveria.ab.common30.print.PrintService;
import com.calveria.ab.common30.ui.extendedapi.swcomponent.AtomicSoftwareComponentType_ExtendedApi;
import com.calveria.ab.common30.ui.forms.editors.autosar30.genericstructure.infrastructure.ARObjectFormEditorPage;
import com.calveria.ab.common30.ui.forms.editors.autosar30.genericstructure.infrastructure.IdentifiableFormEditorBasicSections;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.eclipse.dialogs.CheckBoxField;
import com.calveria.eclipse.dialogs.CompositeField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.ListField;
import com.calveria.eclipse.dialogs.MultiPageCompositeField;
import com.calveria.eclipse.dialogs.SectionField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;

public class ComponentPrototypeFormEditorInternalBehaviorPage extends ARObjectFormEditorPage<ComponentPrototype, ComponentPrototype> {

	protected CompositeField col1;
	protected CompositeField col2;

	/**
	 * The implementation page reads this field's selection to decide which implementations to
	 * list.
	 */
	protected ListField<InternalBehavior> internalBehaviorsListField;
	protected ListFieldStandardActions<InternalBehavior> internalBehaviorsListAction;

	protected MultiPageCompositeField internalBehaviorBasicMultiPage;
	protected SectionField internalBehaviorBasicSectionField;
	protected IdentifiableFormEditorBasicSections<ComponentPrototype, InternalBehavior> internalBehaviorBasicSections;

	/**
	 * Mirrors the supportsMultipleInstantiation flag of the selected behavior.
	 */
	protected CheckBoxField supportsMultipleInstantiation;

	public ComponentPrototypeFormEditorInternalBehaviorPage(ComponentPrototypeFormEditor editor) {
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

		internalBehaviorsListField = new ListField<InternalBehavior>("") {
			@Override
			public String getText(InternalBehavior element) {
				return PrintService.instance.print(element);
			}

			public boolean grabVerticalSpace() {
				return true;
			};
		};
		internalBehaviorsListField.setActionExecuter(getEditor());
		internalBehaviorsListField.setNumLines(6);
		SectionField internalBehaviorSection = new SectionField("Internal Behaviors", new IField[] { internalBehaviorsListField });
		// Unlike the implementations section, this section can be collapsed.
		internalBehaviorSection.setCollapsable(true);

		internalBehaviorsListAction = new ListFieldStandardActions<InternalBehavior>(internalBehaviorsListField) {

			public void execNew() {
				ARPackage currentARPackage = getSubject().getType().getARPackage();

				TextField fshortname = UiUtil.createShortNameTextField(currentARPackage);
				// The proposed short name is the type's short name plus "_IB" (for a type "Door",
				// the candidate is "Door_IB"), checked against the identifiables already in the
				// type's package.
				String validShortname = IdentifiableUtil30.computeValidShortname(getSubject().getType().getShortName() + "_IB", IdentifiableUtil30.getIdentifiables(currentARPackage));
				fshortname.setValue(validShortname);
				getDialogToolkit().openDialog(DialogToolkit.CREATE_DLG, "Create Internal Behavior", new IField[] { fshortname });
				InternalBehavior element = Autosar3xFactory.eINSTANCE.createInternalBehavior();
				element.setShortName(fshortname.getValue());
				// Links the new behavior to the prototype's component type, which is what makes it
				// appear in the list that refreshFields loads.
				element.setComponent((AtomicSoftwareComponentType) getSubject().getType());
				element.setARPackage(currentARPackage);

				// Selects the new element so that the detail column and the implementation page
				// follow it.
				list.setSelection(element);
			}

			public void execRemove() {
				// In multi-select mode, every selected behavior is deleted; otherwise only the
				// single selection is deleted, if there is one.
				if (list.isMultiple()) {
					for (InternalBehavior ib : list.getSelections()) {
						EcoreUtil.delete(ib);
					}
				} else {
					if (list.getSelection() != null) {
						EcoreUtil.delete((EObject) list.getSelection());
					}
				}
				updateActions();
			}
		};
		internalBehaviorsListAction.addNewButton().addRemoveButton().addDoubleClickAction();

		// The general-information and comments sections edit the behavior selected in the list.
		internalBehaviorBasicSections = new IdentifiableFormEditorBasicSections<ComponentPrototype, InternalBehavior>(getEditor()) {
			@Override
			protected ComponentPrototype getSubject() {
				return null;
			}

			@Override
			public InternalBehavior getIdentifiableSubject() {
				return internalBehaviorsListField.getSelection();
			}
		};

		supportsMultipleInstantiation = new CheckBoxField("Supports Multiple Instantiation");
		getEditor().installAutosarDocumentation(supportsMultipleInstantiation, InternalBehavior.class, "supportsMultipleInstantiation");

		SectionField commonSetting = new SectionField("Common Setting", new IField[] { supportsMultipleInstantiation });

		internalBehaviorBasicSectionField = new SectionField("Selected Component", new IField[0]);
		internalBehaviorBasicSections.addGeneralInformationSection(internalBehaviorBasicSectionField);
		internalBehaviorBasicSectionField.addField(commonSetting);
		internalBehaviorBasicSections.addCommentsSection(internalBehaviorBasicSectionField);

		internalBehaviorBasicMultiPage = new MultiPageCompositeField("col 1", new IField[] { internalBehaviorBasicSectionField });
		internalBehaviorBasicMultiPage.setSelection(null);

		col1 = new CompositeField("col1", new IField[] { internalBehaviorSection });
		col2 = new CompositeField("col2", new IField[] { internalBehaviorBasicMultiPage });
		return new CompositeField("Internal Behavior", new IField[] { col1, col2 });
	}

	protected void refreshFields() {
		// The list is reloaded on each refresh from the behaviors of the prototype's atomic type.
		List<InternalBehavior> internalBehaviors = AtomicSoftwareComponentType_ExtendedApi.getInternalBehaviors((AtomicSoftwareComponentType) getSubject().getType());
		internalBehaviorsListField.setValue(internalBehaviors);
		// Force the default selection.
		if (internalBehaviorsListField.getSelection() == null && internalBehaviors.size() > 0) {
			// After a default selection is forced, the implementation page is refreshed
			// immediately, because its contents depend on this selection.
			internalBehaviorsListField.setSelection(internalBehaviors.get(0));
			((ComponentPrototypeFormEditor) getEditor()).getImplementationPage().refreshFields();
		}
		InternalBehavior internalBehavior = internalBehaviorsListField.getSelection();
		// With no behavior selected, the detail column is hidden and the fields below are not
		// updated.
		if (internalBehavior == null) {
			internalBehaviorBasicMultiPage.setSelection(null);
			return;
		}
		// The basic sections are refreshed and the checkbox is set before the detail section is
		// shown.
		internalBehaviorBasicSections.refreshFields();
		supportsMultipleInstantiation.setValue(internalBehavior.getSupportsMultipleInstantiation());
		internalBehaviorBasicMultiPage.setSelection(internalBehaviorBasicSectionField);
	}

	/**
	 * Returns true only when a field's value was written to the model. A change in the list
	 * selection refreshes the editor and the implementation page, then returns false.
	 */
	protected boolean updateModel(IField field) {

		if (field == internalBehaviorsListField) {
			getEditor().doRefreshFields();
			((ComponentPrototypeFormEditor) getEditor()).getImplementationPage().refreshFields();
			return false;
		}

		if (internalBehaviorBasicSections.updateModel(field)) {
			return true;
		}

		InternalBehavior selection = internalBehaviorsListField.getSelection();
		// The flag is written only while a behavior is selected; otherwise the method falls
		// through and returns false.
		if (field == supportsMultipleInstantiation && selection != null) {
			selection.setSupportsMultipleInstantiation(supportsMultipleInstantiation.getValue());
			return true;
		}

		return false;
	}
}
