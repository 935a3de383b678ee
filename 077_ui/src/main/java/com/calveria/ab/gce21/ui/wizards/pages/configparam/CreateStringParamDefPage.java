/*
 * Wizard page that adds one free-text default value to the base config-param page. createContent
 * builds the field with the inherited stringAdapter, and createSpecificControl places it below a
 * separator across all columns. getDefaultValue returns its raw text. Subclasses keep this layout
 * through the protected constructor and override getParameterDefinitionType.
 */
package com.calveria.ab.gce21.ui.wizards.pages.configparam;

import autosar21.ecucparameterdef.ParamConfContainerDef;

import com.calveria.ab.common.ui.dialogfields.LayoutUtil;
import com.calveria.ab.common.ui.dialogfields.StringDialogField;
import com.calveria.ab.common.ui.messages.CommonUIMessages;
import com.calveria.ab.gce.ui.GceUI;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

public class CreateStringParamDefPage extends BasicCreateConfigParamPage {
	/** Page id. */
	static final String PAGE_NAME = "com.calveria.ab.gce21.ui.wizards.pages.CreateConfigParamPage_StringParamDef"; //$NON-NLS-1$

	/** Default value. */
	private StringDialogField defaultValueField;

	private void createDefaultValueControls(Composite parent, int nbCol) {
		defaultValueField.fillIntoGrid(parent, nbCol);
		Text text = defaultValueField.getTextControl(null);
		LayoutUtil.setHorizontalGrabbing(text);
	}

	protected void createContent() {
		super.createContent();

		defaultValueField = new StringDialogField();
		// The shared string adapter passes edits of this field to the base page.
		defaultValueField.setDialogFieldListener(stringAdapter);
		defaultValueField
				.setLabelText(CommonUIMessages.label_defaultValue + ":"); //$NON-NLS-1$
	}

	/**
	 * Creates controls specifics.
	 * 
	 * @param parent the parent control.
	 * @param nbColumns the number of columns.
	 */
	protected void createSpecificControl(Composite parent, int nbColumns) {
		createSeparator(parent, nbColumns);
		// The field spans every column and grabs the spare horizontal space.
		createDefaultValueControls(parent, nbColumns);
	}

	protected String getParameterDefinitionType() {
		return GceUI.configParam_stringParamDef;
	}

	public CreateStringParamDefPage(ParamConfContainerDef containerDef) {
		super(PAGE_NAME, containerDef);
	}

	/**
	 * Used only by inheritance.
	 * 
	 * @param pageName page name.
	 */
	protected CreateStringParamDefPage(String pageName, ParamConfContainerDef containerDef) {
		super(pageName, containerDef);
	}

	/**
	 * Return default string value.
	 * 
	 * @return default value.
	 */
	public String getDefaultValue() {
		// Returns the text unconverted and untrimmed; an empty field gives an empty string, not
		// null.
		return this.defaultValueField.getText();
	}
}
