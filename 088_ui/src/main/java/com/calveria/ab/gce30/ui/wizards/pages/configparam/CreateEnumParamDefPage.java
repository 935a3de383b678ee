/*
 * Wizard page that collects enum literals and a default value for a new enum parameter definition.
 * createContent builds two fields: an editable list, where the typed text is added as a literal
 * through ButtonAddAdapter, and a read-only combo for the default. When the list changes, its
 * listener copies the elements into listFieldContent, refills the combo with their strings,
 * restores the earlier selection and then fires the list change again. doValidateRules checks the
 * typed text and each stored literal against one pattern, while getEnumLiterals and
 * getDefaultValue read listFieldContent and the last combo text. createContent must run before
 * createSpecificControl, because the latter lays out the fields the former creates.
 */
package com.calveria.ab.gce30.ui.wizards.pages.configparam;

import autosar3x.ecucparameterdef.ParamConfContainerDef;

import com.calveria.ab.common.ui.dialogfields.ComboDialogField;
import com.calveria.ab.common.ui.dialogfields.DialogField;
import com.calveria.ab.common.ui.dialogfields.EditableListDialogField;
import com.calveria.ab.common.ui.dialogfields.IStringButtonAdapter;
import com.calveria.ab.common.ui.dialogfields.LayoutUtil;
import com.calveria.ab.common.ui.messages.CommonUIMessages;
import com.calveria.ab.common.validators.BasicStringValidator;
import com.calveria.ab.gce.ui.GceUI;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;

public class CreateEnumParamDefPage extends BasicCreateConfigParamPage
{
	/** constant : name of the page */
	static final String PAGE_NAME = "com.calveria.ab.gce30.ui.wizards.pages.CreateConfigParamPage_EnumParamDef";	//$NON-NLS-1$

	/** selection of the default value for the enum parameter */
    private ComboDialogField defaultEnumValueField;
    /** Editable list for the enums' valid values */
    private EditableListDialogField enumListField;

    /** default value for the enum parameter */
    private Object defaultEnumValue;

	/*-----------------------------------------------------------------*/
	/*               Button adapter adding an enum literal             */
	/*-----------------------------------------------------------------*/
	private class ButtonAddAdapter implements IStringButtonAdapter
	{
		/**
		 * Adds the list field's current text as a new element; the guard ignores any other kind of
		 * field.
		 */
		public void changeControlPressed(DialogField field)
		{
			if (!(field instanceof EditableListDialogField))
			{
				return;
			}
			EditableListDialogField listField = (EditableListDialogField)field;
			String element = listField.getText();
			listField.addElement(element);
		}
	}

	/**
	 * Snapshot of the list elements, refreshed only by the list listener and read by
	 * doValidateRules and getEnumLiterals; it starts empty, so both work before any literal
	 * exists.
	 */
	private List<Object> listFieldContent = new ArrayList<Object>();
	/**
	 * One literal must be a letter followed by up to 31 letters, digits or underscores, so 1 to 32
	 * characters: "Mode_1" passes, "1Mode" and "Mode-1" fail.
	 */
	private BasicStringValidator validator_EnumValue = new BasicStringValidator(CommonUIMessages.label_enumLiterals, "[a-zA-Z][a-zA-Z0-9_]{0,31}");	//$NON-NLS-1$

	/**
	 * Create the default value combo
	 * @param parent
	 */
	private void createDefaultValueControls(Composite parent, int nbCol)
	{
		defaultEnumValueField.fillIntoGrid(parent, nbCol);
		Combo combo = defaultEnumValueField.getComboControl(null);
		// The drop-down shows up to 8 literals before it scrolls.
		combo.setVisibleItemCount(8);
	    LayoutUtil.setWidthHint(combo, getMaxFieldWidth());
	}

	/**
	 * @param parent
	 * @param nbCol
	 */
	private void createEnumValuesControls(Composite parent, int nbCol)
	{
		enumListField.fillIntoGrid(parent, nbCol);
	}

	/**
	 * @see com.calveria.ab.gce30.ui.wizards.pages.configparam.BasicCreateConfigParamPage#createContent()
	 */
	@Override
	protected void createContent()
	{
		super.createContent();

	    //DialogField adapter for default value field
	    DialogFieldAdapter defaultEnumValueAdapter = new DialogFieldAdapter()
    	{
			@Override
			public void dialogFieldChanged(DialogField field)
			{
		    	// Only the combo's own changes are stored; defaultEnumValue keeps its text for
		    	// getDefaultValue.
		    	if (field.equals(CreateEnumParamDefPage.this.defaultEnumValueField))
		    	{
		    		//The Combo where the default constant value is selected has been modified
			    	defaultEnumValue = defaultEnumValueField.getText();
				}
		    	else
		    	{
		    		super.dialogFieldChanged(field);
		    	}
			}
    	};

	    defaultEnumValueField = new ComboDialogField(SWT.READ_ONLY);
	    defaultEnumValueField.setDialogFieldListener(defaultEnumValueAdapter);
	    defaultEnumValueField.setLabelText(CommonUIMessages.label_defaultValue + ":");	//$NON-NLS-1$

		//DialogField adapter for enum list
  		DialogFieldAdapter enumListAdapter = new DialogFieldAdapter()
	    {
			@Override
			public void dialogFieldChanged(DialogField field)
			{
				if (field.equals(CreateEnumParamDefPage.this.enumListField))
				{
			    	//The enum list field has been modified
					String previousComboSelection = CreateEnumParamDefPage.this.defaultEnumValueField.getText();

			    	List<String> items = new ArrayList<String>();
			    	// The snapshot is replaced here, so validation and getEnumLiterals see the
			    	// list as of this event.
			    	listFieldContent = CreateEnumParamDefPage.this.enumListField.getElements();
			    	for(Object o : listFieldContent)
			    	{
			    		items.add(o.toString());
			    	}
			    	CreateEnumParamDefPage.this.defaultEnumValueField.setItems(items.toArray(new String[0]));
			    	// Reselects the previous default after the items are replaced, so with "A"
			    	// selected, adding "B" keeps "A" as the default.
			    	CreateEnumParamDefPage.this.defaultEnumValueField.selectItem(previousComboSelection);

			    	// Announces the list change once the combo is in step, so whatever handles the
			    	// event sees the refreshed default choices.
			    	fireDialogFieldChanged(enumListField);
				}
				else
				{
					super.dialogFieldChanged(field);
				}
			}
	    };

  		// Pressing the list's add button goes through ButtonAddAdapter, which appends the typed
  		// text.
  		enumListField = new EditableListDialogField(new ButtonAddAdapter(),
				  								    true,
				  								    false
				  								    );
  		enumListField.setDialogFieldListener(enumListAdapter);
  		enumListField.setLabelText(CommonUIMessages.label_enumLiterals + ":");	//$NON-NLS-1$
	}

	/**
	 * @see com.calveria.ab.gce30.ui.wizards.pages.configparam.BasicCreateConfigParamPage#createSpecificControl(org.eclipse.swt.widgets.Composite, int)
	 */
	@Override
	protected void createSpecificControl(Composite parent, int nbColumns)
	{
		// Order on the page: separator, literal list, then default combo, each spanning all
		// columns.
		createSeparator(parent, nbColumns);
		createEnumValuesControls(parent, nbColumns);
		createDefaultValueControls(parent, nbColumns);
	}

	@Override
	protected IStatus doValidateRules()
	{
		IStatus status = super.doValidateRules();
		if (status.getSeverity() == IStatus.OK)
		{
			//No error so far, validate logical values
            IStatus lStatus = validator_EnumValue.validate(enumListField.getText());
            // Starts from the result for the text still in the entry box, then keeps the most
            // severe result over all stored literals; one bad literal among good ones makes the
            // whole result that literal's failure.
            for (Object literal : listFieldContent)
            {
                IStatus literalStatus = validator_EnumValue.validate(literal.toString());
                if (literalStatus.getSeverity() > lStatus.getSeverity())
                {
                    lStatus = literalStatus;
                }
            }
            // An INFO result is dropped and the parent's OK kept; any other severity replaces the
            // status.
            if (lStatus.getSeverity() != IStatus.INFO)
            {
                status = lStatus;
            }

		}
		return status;
	}

	/**
	 * @see com.calveria.ab.gce30.ui.wizards.pages.configparam.BasicCreateConfigParamPage#getParameterDefinitionType()
	 */
	@Override
	protected String getParameterDefinitionType()
	{
		return GceUI.configParam_enumParamDef;
	}

	/**
	 * @see com.calveria.ab.gce30.ui.wizards.pages.configparam.BasicCreateConfigParamPage#needsValidation()
	 */
	@Override
	protected boolean needsValidation(DialogField field)
	{
		if (super.needsValidation(field))
		{
			return true;
		}

		// Changes to the literal list always trigger validation, besides the fields the parent
		// selects.
		if (field.equals(enumListField))
		{
			return true;
		}

		return false;
	}

	/**
	 * Constructor
	 * @param containerDef
	 */
	public CreateEnumParamDefPage(ParamConfContainerDef containerDef)
	{
		super(CreateEnumParamDefPage.PAGE_NAME, containerDef);
	}

	/**
	 * Constructor
	 * @param pageName
	 * @param containerDef
	 */
	protected CreateEnumParamDefPage(String pageName, ParamConfContainerDef containerDef)
	{
		super(pageName, containerDef);
	}

	/**
	 * @return String default value
	 */
	public String getDefaultValue()
	{
		// Null when nothing has been picked or the picked text is empty, so callers get either a
		// literal or null.
		String result = null;

		if (defaultEnumValue != null)
		{
			String sValue = defaultEnumValue.toString();
			if (!sValue.isEmpty())
			{
				result = sValue;
			}
		}

		return result;
	}

	/**
	 * @return String enum list
	 */
	public String[] getEnumLiterals()
	{
		// Reads the snapshot, not the list control, so the literals are those seen at the last
		// list change event.
		List<String> literals = new ArrayList<String>();
		for(Object o : listFieldContent)
		{
			literals.add(o.toString());
		}
		return literals.toArray(new String[0]);
	}
}
