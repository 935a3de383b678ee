/*
 * Holds what every field shares: label, enablement, tool tip, the widgets of the status and label
 * columns, the action manager and the property change support. Subclasses create their own widget
 * between createLabel and createToolBar so the four grid columns fill in order. refresh redraws
 * the label and action enablement and, only on request, calls validate and shows the result as an
 * icon and tool tip. Setters change state first, then refresh, then fire a property change with
 * the field as source.
 */
package com.calveria.eclipse.dialogs;

import com.calveria.swt.actions.Action;
import com.calveria.swt.actions.ActionExecuter;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.forms.widgets.Hyperlink;

/**
 * Base of the fields. A field takes one row of a four-column grid: its validation status, its
 * label, its widget, and its tool bar of actions. Changes are reported to property change
 * listeners with the field as source.
 */
public abstract class Field implements IField {

	protected String label;

	/**
	 * Appended to the label in the label widget; never null.
	 */
	protected String labelSuffix = "";

	protected boolean enabled = true;

	protected String tooltip;

	/**
	 * When set before the widgets are created, the label becomes a hyperlink it creates.
	 */
	protected HyperLinkFieldLabel fieldLabel;

	/** Shows the validation status of the field (icon, message as tool tip). */
	protected Label statusWidget;

	/** The label, or the hyperlink of the field label. */
	protected Control labelWidget;

	/**
	 * The field is the source of every event it fires.
	 */
	private final PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);

	/**
	 * Created on first use by getActionManager(); hasToolBar does not create it.
	 */
	private ActionManager actionManager;

	public Field(String label) {
		this.label = label;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
		// Updates the widget if it already exists; otherwise the text is used when the widgets are
		// created.
		refreshLabel();
	}

	public void setLabelSuffix(String labelSuffix) {
		this.labelSuffix = labelSuffix == null ? "" : labelSuffix;
		refreshLabel();
	}

	/** Shows the label as a hyperlink that this field label handles. */
	public void setFieldLabel(HyperLinkFieldLabel fieldLabel) {
		this.fieldLabel = fieldLabel;
	}

	public void setTooltip(String tooltip) {
		this.tooltip = tooltip;
		// Applied now if the label widget exists, otherwise by createLabel.
		if (labelWidget != null && !labelWidget.isDisposed()) {
			labelWidget.setToolTipText(tooltip);
		}
	}

	public boolean isEnabled() {
		return enabled;
	}

	/** Enables or disables the field, and tells the listeners ("enabled") if that changed. */
	public void setEnabled(boolean enabled) {
		boolean oldEnabled = this.enabled;
		this.enabled = enabled;
		// Redraws without revalidating.
		refresh(false);
		propertyChanged("enabled", oldEnabled, enabled);
	}

	public ActionManager getActionManager() {
		if (actionManager == null) {
			actionManager = new ActionManager(this);
		}
		return actionManager;
	}

	public void addAction(Action action) {
		getActionManager().addAction(action);
	}

	public void setActionExecuter(ActionExecuter actionExecuter) {
		getActionManager().setActionExecuter(actionExecuter);
	}

	public boolean hasToolBar() {
		// Without a manager there are no actions, so there is no tool bar column to fill.
		return actionManager != null && actionManager.hasToolBar();
	}

	public boolean grabVerticalSpace() {
		return false;
	}

	public boolean setActive() {
		return false;
	}

	/**
	 * A null result means the field is valid.
	 */
	public IMessageProvider validate() {
		return null;
	}

	public void refresh(boolean checkValidation) {
		refreshLabel();
		refreshToolBar();
		if (checkValidation) {
			// Validation runs only on request.
			refreshStatus();
		}
	}

	/** Shows the enablement of the actions after the field's state. */
	public void refreshToolBar() {
		if (actionManager != null) {
			actionManager.refresh();
		}
	}

	public void refreshLabel() {
		if (labelWidget == null || labelWidget.isDisposed()) {
			return;
		}
		// A null label shows empty text, without the suffix.
		String text = label == null ? "" : label + labelSuffix;
		if (labelWidget instanceof Label) {
			((Label) labelWidget).setText(text);
		} else if (labelWidget instanceof Hyperlink) {
			((Hyperlink) labelWidget).setText(text);
		}
		labelWidget.setEnabled(enabled);
	}

	/** Shows the result of {@link #validate()} in the status column. */
	public void refreshStatus() {
		if (statusWidget == null || statusWidget.isDisposed()) {
			return;
		}
		IMessageProvider message = validate();
		// No message counts as NONE, which maps to no icon and no tool tip.
		int type = message == null ? IMessageProvider.NONE : message.getMessageType();
		String key = null;
		switch (type) {
		case IMessageProvider.ERROR:
			key = Dialog.DLG_IMG_MESSAGE_ERROR;
			break;
		case IMessageProvider.WARNING:
			key = Dialog.DLG_IMG_MESSAGE_WARNING;
			break;
		case IMessageProvider.INFORMATION:
			key = Dialog.DLG_IMG_MESSAGE_INFO;
			break;
		default:
			break;
		}
		statusWidget.setImage(key == null ? null : JFaceResources.getImage(key));
		statusWidget.setToolTipText(message == null ? null : message.getMessage());
	}

	/**
	 * Creates the first two columns: the validation status and the label (a hyperlink when a field
	 * label is set).
	 */
	protected void createLabel(Composite composite, IFactory factory, String text) {
		statusWidget = factory.createLabel(composite, null, SWT.NONE);
		GridData statusData = new GridData(SWT.CENTER, SWT.TOP, false, false);
		// A fixed 16-pixel width keeps the status column the same width whether or not an icon
		// shows.
		statusData.widthHint = 16;
		statusWidget.setLayoutData(statusData);
		if (fieldLabel != null) {
			labelWidget = fieldLabel.createControl(composite, text);
		} else {
			labelWidget = factory.createLabel(composite, text == null ? "" : text, SWT.NONE);
		}
		labelWidget.setLayoutData(new GridData(SWT.LEFT, SWT.TOP, false, false));
		labelWidget.setToolTipText(tooltip);
		labelWidget.setEnabled(enabled);
		// Shows the initial validation result at once.
		refreshStatus();
	}

	/** Creates the fourth column: the tool bar of actions, if the field has any. */
	protected void createToolBar(Composite composite, IFactory factory) {
		// Adds nothing when the field has no tool bar actions, leaving the cell empty.
		getActionManager().createToolBar(composite);
	}

	/** Gives the control a pop-up menu of the field's menu actions. */
	protected void createPopUpMenu(Control control) {
		getActionManager().createPopUpMenu(control);
	}

	public void addPropertyChangeListener(PropertyChangeListener listener) {
		propertyChangeSupport.addPropertyChangeListener(listener);
	}

	public void removePropertyChangeListener(PropertyChangeListener listener) {
		propertyChangeSupport.removePropertyChangeListener(listener);
	}

	/** Tells the listeners that the property changed (nothing if old and new are equal). */
	protected void propertyChanged(String propertyName, Object oldValue, Object newValue) {
		// Equal non-null old and new values fire nothing; two null values still fire.
		propertyChangeSupport.firePropertyChange(new PropertyChangeEvent(this, propertyName, oldValue, newValue));
	}

	/** True while the widgets exist. */
	protected boolean hasWidget(Control control) {
		return control != null && !control.isDisposed();
	}
}
