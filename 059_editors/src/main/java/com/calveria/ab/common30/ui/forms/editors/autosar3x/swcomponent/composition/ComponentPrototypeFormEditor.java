/*
 * Edits a ComponentPrototype: its overview shows the composition type and the type as read-only
 * text with hyperlink labels, lets the user edit the referenced type's short and long name, and
 * offers a confirmed action to choose a different ComponentType. When the prototype's type is an
 * ApplicationSoftwareComponentType, internal behavior and implementation pages are added and join
 * in refresh and model update. updateModel offers each changed field to the base editor, the
 * overview, then each extra page, and stops at the first one that applies it.
 */
package com.calveria.ab.common30.ui.forms.editors.autosar3x.swcomponent.composition;

import autosar3x.swcomponent.components.ApplicationSoftwareComponentType;
import autosar3x.swcomponent.components.ComponentType;
import autosar3x.swcomponent.composition.ComponentPrototype;

import com.calveria.ab.common.ui.dialogs.DialogToolkit;
import com.calveria.ab.common.ui.dialogs.fields.HyperlinkToEditorLabel;
import com.calveria.ab.common30.ui.forms.editors.autosar30.genericstructure.infrastructure.IdentifiableFormEditor;
import com.calveria.ab.common30.ui.properties.Methods;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.SectionField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.forms.editors.FormEditorPage;
import com.calveria.eclipse.dialogs.validators.RegexValidator;
import com.calveria.swt.actions.Action;

import java.util.List;

import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.ui.PartInitException;

public class ComponentPrototypeFormEditor extends IdentifiableFormEditor<ComponentPrototype> {

	/**
	 * Both stay null unless addMorePages finds an ApplicationSoftwareComponentType, so every
	 * caller must allow for null.
	 */
	protected ComponentPrototypeFormEditorInternalBehaviorPage internalBehaviorPage;
	protected ComponentPrototypeFormEditorImplementationPage implementationPage;

	public ComponentPrototypeFormEditorInternalBehaviorPage getInternalBehaviorPage() {
		return internalBehaviorPage;
	}
	public ComponentPrototypeFormEditorImplementationPage getImplementationPage() {
		return implementationPage;
	}

	/**
	 * Built in addOverviewSections and read by refreshFieldsOverview; the short and long name
	 * fields edit the referenced type, not the prototype itself.
	 */
	protected TextField compositionType;
	protected HyperlinkToEditorLabel compositionTypeLink;
	protected TextField type;
	protected HyperlinkToEditorLabel typeLink;
	protected TextField typeShortname;
	protected TextField typeLongname;

	@Override
	protected void addMorePages() throws PartInitException {
		// The extra pages are chosen from the type at the time the editor builds its pages; a
		// later type change made through the "..." action does not add or remove them here.
		if (getSubject().getType() instanceof ApplicationSoftwareComponentType) {
			ApplicationSoftwareComponentType type = (ApplicationSoftwareComponentType)getSubject().getType();

			internalBehaviorPage = new ComponentPrototypeFormEditorInternalBehaviorPage(this);
			addPage(new FormEditorPage(this, "internalbehavior", internalBehaviorPage.createPageFields()));

			implementationPage = new ComponentPrototypeFormEditorImplementationPage(this);
			addPage(new FormEditorPage(this, "implementation", implementationPage.createPageFields()));
		}
	}

	@Override
	protected void refreshFields(FormEditorPage page) {
		super.refreshFields(page);
		if ("overviewPage".equals(page.getId())) {
			refreshFieldsOverview();
		}

		// This branch is only reached when the page exists, which implies internalBehaviorPage was
		// created, so no null check is needed.
		if ("internalbehavior".equals(page.getId())) {
			internalBehaviorPage.refreshFields();
		}

		if ("implementation".equals(page.getId())) {
			implementationPage.refreshFields();
		}

		if ("advancedPage".equals(page.getId())) {
		}

	}
	
	protected boolean updateModel(IField field) {
		if (super.updateModel(field))
			return true;
		
		// Overview fields are tried before the extra pages, so a field handled there never reaches
		// either page.
		if (updateModelOverview(field))
			return true;
		
		// the behavior and implementation pages exist only for application software component types
		if (internalBehaviorPage != null && internalBehaviorPage.updateModel(field))
			return true;
		
		if (implementationPage != null && implementationPage.updateModel(field))
			return true;
		
		return false;
	}

	@Override
	protected void addOverviewSections() {
		super.addOverviewSections();

		compositionType = new TextField("Composition Type");
		installAutosarDocumentation(compositionType, ComponentPrototype.class, "compositionType");
		compositionType.setReadOnly(true);
		// The hyperlink label replaces the plain field label; refreshFieldsOverview later points
		// it at the element to open.
		compositionTypeLink = new HyperlinkToEditorLabel(getEditorSite().getPage());
		compositionType.setFieldLabel(compositionTypeLink);

		type = new TextField("Type");
		type.setReadOnly(true);
		typeLink = new HyperlinkToEditorLabel(getEditorSite().getPage());
		type.setFieldLabel(typeLink);
		type.setActionExecuter(this);
		installAutosarDocumentation(type, ComponentPrototype.class, "type");
		type.addAction(new Action.Stub("...") {
			@Override
			public void run() {
				// If the user declines the confirmation, nothing is looked up and the type stays
				// unchanged.
				if (!getDialogToolkit().confirm("Changing the type of a ComponentPrototype"
											   +" is a very dangerous action:\n"
											   +"it can lead to an inconsistent model.\n"
											   +"Do you want to keep on ?")) {
					return;
				}
				// Candidates are every ComponentType found from the subject, already sorted, and
				// the label provider shows each one by name and path.
				List<ComponentType> candidates = ARPackageUtil
						.getAllIdentifiablesSorted(getSubject(), ComponentType.class);

				DialogToolkit.LabelProvider lab = new DialogToolkit.LabelProvider() {

					@Override
					public String getText(Object element) {
						return IdentifiableUtil30.getNameAndPath((ComponentType)element);
					}
				};
				ComponentType result = getDialogToolkit()
						.inputfromlistp(candidates, "Choose a new AtomicSoftwareComponentType", lab);
				// A null result means the list dialog was left without a choice, and the type
				// stays as it was.
				if (result != null) getSubject().setType(result);
			}
		});

		typeShortname = new TextField("Type short name");
		// A short name must start with a letter or underscore followed by letters, digits or
		// underscores: "_Port1" passes, while "1Port" and "my-port" are flagged as errors.
		typeShortname.setValidator(new RegexValidator("[a-zA-Z_][a-zA-Z0-9_]*", "Invalid short name", IMessageProvider.ERROR));

		typeLongname = new TextField("Type long name");

		SectionField commonSetting = new SectionField("Component Prototype Settings",
					new IField[] {
							compositionType,
							type,
							typeShortname,
							typeLongname
						});
		addOverviewSectionInCol2(commonSetting);
	}

	@Override
	protected void refreshFieldsOverview() {
		ComponentPrototype subject = getSubject();
		// With no subject, the fields keep whatever values they last showed.
		if (subject != null) {
			compositionType.setValue(IdentifiableUtil30.getNameAndPath(subject.getCompositionType()));
			compositionTypeLink.setTarget(subject.getCompositionType());
			type.setValue(IdentifiableUtil30.getNameAndPath(subject.getType()));
			typeLink.setTarget(subject.getType());
			// With no type, both name fields are cleared to null instead of reading from a missing
			// element.
			typeShortname.setValue(getSubject().getType()==null ? null : subject.getType().getShortName());
			typeLongname.setValue(getSubject().getType()==null ? null : Methods.getLONGNAME(getSubject().getType()));
		}
	}

	@Override
	protected boolean updateModelOverview(IField field) {
		ComponentPrototype subject = getSubject();
		// Name edits are written to the referenced type, so without a type they are not applied
		// and the method returns false.
		if (subject != null && subject.getType() != null) {
			if (field == typeShortname) {
				subject.getType().setShortName(typeShortname.getValue());
				return true;
			}
			if (field == typeLongname) {
				// The long name goes through Methods.setLONGNAME rather than a setter on the type,
				// matching how refreshFieldsOverview reads it with getLONGNAME.
				Methods.setLONGNAME(subject.getType(), typeLongname.getValue());
				return true;
			}
		}
		return false;
	}
}
