/*
 * Runs a modal dialog in which the user builds a list of new EMF objects before they are added to
 * the model. A list field holds the objects, and one shared set of creation fields edits whichever
 * object is selected. The dialog listens to both the list and the fields. Selecting an object
 * copies its values into the fields, and editing a field writes the value back into the selected
 * object. A list validator flags duplicate shortName values and objects whose fields failed
 * validation, and marks them with an error icon. Subclasses supply object creation, field display,
 * field updates, labels and the final commit on OK.
 */
package com.calveria.ab.common.ui.dialogs;

import com.calveria.ab.common.ui.dialogs.fields.ListFieldStandardActions;
import com.calveria.eclipse.dialogs.CompositeField;
import com.calveria.eclipse.dialogs.CustomDialog;
import com.calveria.eclipse.dialogs.IFactory;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.ListField;
import com.calveria.eclipse.dialogs.SectionField;
import com.calveria.eclipse.dialogs.validators.CompoundValidator;
import com.calveria.eclipse.dialogs.validators.IValueValidator;
import com.calveria.eclipse.dialogs.validators.ValueValidator;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.fieldassist.FieldDecoration;
import org.eclipse.jface.fieldassist.FieldDecorationRegistry;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;

public abstract class MultipleCreationDialog<Type extends EObject> implements PropertyChangeListener {

	protected Shell parentShell;
	protected String shellTitle;
	protected String dialogTitle;
	protected String message;
	protected Image messageImage;
	protected final String[] buttonLabels = new String[] {IDialogConstants.OK_LABEL, IDialogConstants.CANCEL_LABEL};
	/**
	 * Holds the fields that edit the selected object; addFields fills it, and open wraps it in a
	 * section.
	 */
	protected CompositeField creationFieldList = new CompositeField(null);
	/**
	 * Factory to create the objects.
	 */
	protected IFactory factory;
	protected ListField<Type> objectList;
	/**
	 * Objects whose creation fields failed the last check while they were selected; read by the
	 * list validator and by the error icon.
	 */
	protected Set<Type> invalidObjectSet = new HashSet<Type>();
	/**
	 * Objects whose shortName repeats one seen earlier in the list. It is rebuilt on each list
	 * validation, so the first holder of a name is never in it.
	 */
	protected Set<Type> shortnameConflicttSet = new HashSet<Type>();
	/**
	 * Null until a validator is added; later validators are chained onto it.
	 */
	protected IValueValidator<List<Type>> objectListValidator;
	/**
	 * Set while the fields are filled from an object, so the change events this raises are not
	 * written back into that object.
	 */
	protected boolean refreshing = false;
	
	public MultipleCreationDialog(Shell parentShell, String dialogTitle, IField... fields) {
		this(parentShell, "Autosar Builder",  dialogTitle, "", null, fields);
	}

	public MultipleCreationDialog(Shell parentShell, String shellTitle, String dialogTitle, String message, Image messageImage, IField... fields) {
		// initFactory runs first, so an override runs before the other constructor arguments are
		// stored and before any subclass field initializers.
		initFactory();
		this.parentShell = parentShell;
		this.shellTitle = shellTitle;
		this.dialogTitle = dialogTitle;
		this.message = message;
		this.messageImage = messageImage;
		addFields(fields);
	}

	protected void initFactory() {
		this.factory = new IFactory.Standard();
	}

	public IFactory getFactory() {
		return factory;
	}

	/**
	 * Add a list of fields that allow defining an item. <br>
	 * Do not call once the dialog is open.
	 */
	public void addFields(IField... fields) {
		creationFieldList.addFields(fields);
	}
	
	public List<Type> getCreatedObjectList() {
		return objectList.getValue();
	}
	
	/**
	 * The first validator is stored as is; each later one is combined with the existing one in a
	 * CompoundValidator, newest first.
	 */
	public  void addObjectListValidator(final IValueValidator<List<Type>> newValidator) {
		if (objectListValidator==null)
			objectListValidator = newValidator;
		else 
			objectListValidator = (IValueValidator) new CompoundValidator(newValidator, objectListValidator);
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		// Ignores the events raised while doRefreshFields fills the fields.
		if (refreshing)
			return;

		// make sure the selection is kept.
		Type selection = objectList.getSelection();
		// Refreshes the list labels and icons so that a changed name or validity shows at once;
		// the selection is read before this.
		objectList.refresh(true);
			
		if (evt.getSource()==objectList) {
			// The creation fields can be used only while an object is selected.
			creationFieldList.setEnabled(selection!=null);
			if (evt.getPropertyName().startsWith("selection")) {
				if (selection!=null)
					doRefreshFields(selection);
			}
		} else if (evt.getSource() instanceof IField) {
			// Enable changes are not value edits, so they must not be written to the object.
			if ("enabled".equals(evt.getPropertyName()))
				return;				
			if (selection!=null)
				updateObject(selection, (IField)evt.getSource());
		}
	}

	/**
	 * Sets refreshing around refreshFields so that propertyChange ignores the field events this
	 * triggers.
	 */
	protected void doRefreshFields(Type object) {
		refreshing=true;
		refreshFields(object);
		refreshing=false;
	}	
	
	/**
	 * Shows the values of the given object in the creation fields.
	 */
	public abstract void refreshFields(Type object);

	/**
	 * Applies the value of the changed field to the given object.
	 */
	public abstract void updateObject(Type object, IField field);	

	public abstract Type newObject();

	public Type duplicateObject(Type object) {
		// EcoreUtil.copy makes a deep copy of the object and its contained children; the copy is
		// not placed in any container.
		EObject newObject = EcoreUtil.copy(object);
		return (Type)newObject;
	}

	public void removeObject(Type object) {
		
	}

	public abstract void addObjectsToModel();

	public abstract String getText(Type object);

	/**
	 * Builds the list and the dialog, then blocks until the dialog closes and returns the code
	 * from CustomDialog.open. Each call adds one more list validator and starts with a single new
	 * object.
	 */
	public int open() {

		addObjectListValidator(new ValueValidator<List<Type>>() {
			public boolean isValid(List<Type> value) {
				shortnameConflicttSet.clear();
				Set<String> existingShortnames = new HashSet<String>();
				for (Type oneObject : value) {
					// Objects whose class has no shortName feature, or whose value is null, never
					// conflict.
					EStructuralFeature shortnameFeature = oneObject.eClass().getEStructuralFeature("shortName");
					if (shortnameFeature!=null) {
						String shortname = (String)oneObject.eGet(shortnameFeature);
						if (shortname!=null) {
							// Example: with the names A, B, A only the third object goes into the
							// set, and the first A stays valid.
							if (existingShortnames.contains(shortname)) {
								shortnameConflicttSet.add(oneObject);
								continue;
							}
							existingShortnames.add(shortname);
						}
					} 
				}
				// The list is valid only when there are no conflicts and no object is marked
				// invalid by the field checks.
				return shortnameConflicttSet.isEmpty() && invalidObjectSet.isEmpty();
			}
			protected String getDefaultMessage() {
				// A conflict message takes priority over the count of invalid objects.
				if (!shortnameConflicttSet.isEmpty())
					return "Shortname conflict in created objects.";
				int number = invalidObjectSet.size();
				if (number > 1)
					return new StringBuilder().append(number).append(" objects in the list are invalid.").toString();
				return "One object in the list is invalid.";
			}
		});

		// The list starts with one new object, which is selected and shown in the fields.
		List<Type> objects = new ArrayList<Type>();
		Type newObject = newObject();
		objects.add(newObject);
		
		objectList = new ListField<Type>("Created\nObjects", objects) {

			@Override
			public String getText(Type element) {
				String text = MultipleCreationDialog.this.getText(element);
				// A null or empty label is shown as Unnamed.
				if (text==null || text.length()==0)
					text = "Unnamed";
				return text;
			}

			@Override
			public Image getImage(Type element) {
				// Objects in either set get the error icon from the JFace decoration registry; all
				// others get no image.
				if (invalidObjectSet.contains(element) || shortnameConflicttSet.contains(element)) {
					FieldDecoration fieldDecoration = FieldDecorationRegistry.getDefault().getFieldDecoration("DEC_ERROR");
					return fieldDecoration.getImage();
				}
				return null;
			}
		};
		objectList.setSelection(newObject);
		objectList.addPropertyChangeListener(this);
		// Installs the chained validator, including the one added at the start of open.
		objectList.setValidator(objectListValidator);
		
		// Adds New, Duplicate, Remove and up/down buttons to the list; they create and copy
		// objects through this dialog's methods.
		new ListFieldStandardActions<Type>(objectList) {
			/** {@inheritDoc}@see com.calveria.ab.common.ui.dialogs.fields.ListFieldStandardActions#getNewActionLabel() */
			public String getNewActionLabel() {
				return "New";
			}

			/** {@inheritDoc}@see com.calveria.ab.common.ui.dialogs.fields.ListFieldStandardActions#duplicateElement(java.lang.Object) */
			@SuppressWarnings("hiding")
			public Type duplicateElement(Type element) {
				return MultipleCreationDialog.this.duplicateObject(element);
			}

			/** {@inheritDoc}@see com.calveria.ab.common.ui.dialogs.fields.ListFieldStandardActions#newElement() */
			@SuppressWarnings("hiding")
			public Type newElement() {
				Type element = MultipleCreationDialog.this.newObject();
				return element;
			}

			public boolean canRemove() {
				// Remove is allowed only while the list holds more than one object, so this action
				// never empties the list.
				if (list.getValue().size()>1)
					return true;
				return false;
			}
			
			public void execRemove() {
				// Removed objects are dropped from the invalid set first, so they do not keep the
				// list invalid; removeObject is then called for each before the list removes them.
				invalidObjectSet.removeAll(list.getSelections());
				for (Type object : list.getSelections())
					MultipleCreationDialog.this.removeObject(object);
				super.execRemove();
			}
			
			
		}.addNewButton().addDuplicateButton().addRemoveButton().addUpDownButtons();


		creationFieldList.setEnabled(true);
		// Field edits reach propertyChange, which writes them to the selected object.
		creationFieldList.addPropertyChangeListener(this);
		
		SectionField sectionField = new SectionField("New object", new IField[] {creationFieldList});

		CustomDialog dialog = new CustomDialog(parentShell, shellTitle, dialogTitle, message, new IField[] {sectionField, objectList}) {

			protected void okPressed() {
				// The subclass commits the list to the model before the dialog closes.
				MultipleCreationDialog.this.addObjectsToModel();
				super.okPressed();
			}
			
			protected void cancelPressed() {
				// Asks for confirmation only when more than one object exists; choosing Cancel in
				// the box keeps the dialog open.
				if (MultipleCreationDialog.this.getCreatedObjectList().size()>1) {
					MessageBox box = new MessageBox(getShell(), SWT.OK | SWT.CANCEL | SWT.ICON_WARNING);
					box.setMessage(new StringBuilder().append("You are canceling the creation of ").append(MultipleCreationDialog.this.getCreatedObjectList().size()).append(" objects.").toString());
					box.setText("Are you sure ?");
					if (box.open()==SWT.CANCEL)
						return;
				}
				super.cancelPressed();						
			}
			
			protected void validateAlll() {

				// The creation fields are checked first and the result is recorded against the
				// selected object, so the list validation that follows sees the current state.
				IMessageProvider msgFields = creationFieldList.validate();

				Type selection = objectList.getSelection();
				if (selection!=null) {
					if (msgFields!=null)
						invalidObjectSet.add(selection);
					else
						invalidObjectSet.remove(selection);
				}

				IMessageProvider msgList = objectList.validate();
				
				// A field message wins over the list message, and the OK button is disabled only
				// when the message shown is an error.
				if (msgFields==null)
					msgFields = msgList;
				if (msgFields==null)
					setMessage(message, IMessageProvider.NONE);
				else
					setMessage(msgFields.getMessage(), msgFields.getMessageType());

				Control button = getButton(IDialogConstants.OK_ID);
				if (button!=null) {
					button.setEnabled(msgFields==null || msgFields.getMessageType()!=IMessageProvider.ERROR);
				}
			}
		};

		// Fills the fields from the first object before the dialog opens, with field events
		// ignored.
		doRefreshFields(newObject);
		
		return dialog.open();
	}

    
}
