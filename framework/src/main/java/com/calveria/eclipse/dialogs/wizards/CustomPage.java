/*
 * Builds a wizard page from fields and keeps its message and completion in step with them.
 * createControl creates the fields' widgets and then registers the page as their property
 * listener. Each property change refreshes the changed field and reruns validatePage, which asks
 * the composite field for its message. The page is complete unless that message is an error, so
 * lesser messages still let the user go on.
 */
package com.calveria.eclipse.dialogs.wizards;

import com.calveria.eclipse.dialogs.CompositeField;
import com.calveria.eclipse.dialogs.IFactory;
import com.calveria.eclipse.dialogs.IField;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

/**
 * A wizard page of fields; the page is complete while no field reports an error, and the message
 * of highest severity shows in the page's title area.
 */
public class CustomPage extends WizardPage implements PropertyChangeListener {

	protected final CompositeField fieldList;

	protected final String pageMessage;

	/**
	 * @param title title of the page
	 * @param subTitle what the page is about, the page's message unless a description is given
	 * @param description the page's message, or null
	 * @param fields the fields of the page
	 */
	public CustomPage(String title, String subTitle, String description, IField... fields) {
		// The page name is the subtitle, or else the title; String.valueOf turns a null title into
		// the text "null" instead of passing null on.
		super(subTitle != null ? subTitle : String.valueOf(title));
		setTitle(title);
		this.pageMessage = description != null ? description : subTitle;
		setDescription(pageMessage);
		this.fieldList = new CompositeField(null, fields);
	}

	public void createControl(Composite parent) {
		IFactory factory = new IFactory.Standard();
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayout(factory.createStandardLayout());
		fieldList.createWidgets(composite, factory);
		fieldList.addPropertyChangeListener(this);
		setControl(composite);
		fieldList.refresh(true);
		validatePage();
	}

	public void propertyChange(PropertyChangeEvent ev) {
		if (ev.getSource() instanceof IField) {
			((IField) ev.getSource()).refresh(true);
		}
		validatePage();
	}

	protected void validatePage() {
		// A null result means no field reports anything. The page's own message then comes back
		// with no severity, replacing any message left by an earlier failure.
		IMessageProvider msg = fieldList.validate();
		if (msg == null) {
			setMessage(pageMessage, IMessageProvider.NONE);
		} else {
			setMessage(msg.getMessage(), msg.getMessageType());
		}
		setPageComplete(msg == null || msg.getMessageType() != IMessageProvider.ERROR);
	}

	@Override
	public void setVisible(boolean visible) {
		super.setVisible(visible);
		if (visible) {
			fieldList.setActive();
		}
	}
}
