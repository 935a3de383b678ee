/*
 * Reacts to events from an editable list field: selecting an element copies its text into the
 * field's edit box, and pressing the properties button opens a BasicDialog. That dialog shows the
 * first selected element under the short-name label. Any other ListDialogField type is ignored.
 */
package com.calveria.ab.common.ui.adapters;

import com.calveria.ab.common.ui.dialogfields.EditableListDialogField;
import com.calveria.ab.common.ui.dialogfields.IListAdapter;
import com.calveria.ab.common.ui.dialogfields.ListDialogField;
import com.calveria.ab.common.ui.messages.CommonUIMessages;
import com.calveria.ab.common.ui.wizards.dialogs.BasicDialog;

import java.util.HashMap;
import java.util.List;

import org.eclipse.swt.widgets.Display;

public class BasicEditableListAdapter implements IListAdapter {

  @Override
  public void selectionChanged(ListDialogField field) {
    // Only editable list fields have an edit text and a properties button, so any other field
    // returns at once.
    if ((field instanceof EditableListDialogField) == false)
      return;
    EditableListDialogField listField = (EditableListDialogField) field;
    List<?> selectedElements = listField.getSelectedElements();
    if (selectedElements.isEmpty())
      return;
    // When several elements are selected, only the first is shown; a null element leaves the text
    // unchanged.
    Object selection = selectedElements.get(0);
    if (selection != null) {
      listField.setText(selection.toString());
    }
  }

  @Override
  public void doubleClicked(ListDialogField field) {

  }

  @Override
  public void customButtonPressed(ListDialogField field,
      int index) {
    if ((field instanceof EditableListDialogField) == false)
      return;
    EditableListDialogField listField = (EditableListDialogField) field;
    if (index == EditableListDialogField.buttonPropertiesIndex) {
      HashMap<String, Object> input = new HashMap<String, Object>();

      // The dialog receives a one-entry map keyed by the short-name label.
      input.put(CommonUIMessages.label_shortName,
          listField.getSelectedElements().get(0));

      BasicDialog dlg = new BasicDialog(
          Display.getDefault().getActiveShell(),
          CommonUIMessages.dlgBasic_title, CommonUIMessages.dlgBasic_subtitle,
          CommonUIMessages.dlgBasic_description, input);
      dlg.open();
    }
  }
}
