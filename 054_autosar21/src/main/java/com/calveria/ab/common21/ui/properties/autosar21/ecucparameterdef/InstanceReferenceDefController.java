/*
 * Lets the user set an instance reference definition's destination type by choosing an AUTOSAR
 * class in a dialog. The candidates are the non-abstract subclasses that Autosar21Package reports
 * for Identifiable, sorted by name. A choice field is paired with a read-only, 15-line description
 * field, and a listener fills the description with the help text for each newly selected class.
 * Confirming stores only the chosen class's name, and cancelling changes nothing.
 */
package com.calveria.ab.common21.ui.properties.autosar21.ecucparameterdef;

import autosar21.ecucparameterdef.InstanceReferenceDef;
import autosar21.genericstructure.infrastructure.identifiable.Identifiable;
import autosar21.util.Autosar21Package;

import com.calveria.ab.common.ui.docview.HelpManager;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IFactory;
import com.calveria.eclipse.dialogs.TextField;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

public class InstanceReferenceDefController extends ConfigReferenceController {

	public String getDestinationType(InstanceReferenceDef subject) {
		return subject.getDestinationType();
	}

	public int getDestinationTypeVisibility(InstanceReferenceDef subject) {
		return 2;
	}

	public void destinationTypeSetAUTOSARClassAction(final InstanceReferenceDef subject) {
		List<EClass> allCls = new ArrayList<EClass>(Autosar21Package.eINSTANCE.getEAllSubClasses(Autosar21Package.eINSTANCE.getEClass(Identifiable.class)));
		List<EClass> allAutosarClasses = new ArrayList<EClass>();
		for (EClass cls : allCls) {
			// Abstract classes are skipped, so only instantiable classes are offered as
			// destination types.
			if (!cls.isAbstract()) allAutosarClasses.add(cls);
		}
		Collections.sort(allAutosarClasses, new Comparator<EClass>() {
			@Override
			public int compare(EClass o1, EClass o2) {
				return o1.getName().compareTo(o2.getName());
			}
		});
		// If the list were empty, get(0) would throw before the dialog opens. Otherwise the
		// alphabetically first class is preselected.
		EClass first = allAutosarClasses.get(0);
		final ChoiceField<EClass> fClass = new ChoiceField<EClass>("Autosar Class", first, allAutosarClasses) {
			@Override
			public String getText(EClass element) {
				return element.getName();
			}
		};
		// Read-only text field showing the documentation of the selected class
		final TextField fDoc = new TextField("Description", null) {

			// Builds the text widget by hand so that it can be made non-editable while keeping the
			// usual label, toolbar, popup menu and value syncing.
			@Override
			public void createWidgets(Composite composite, IFactory factory) {
				createLabel(composite, factory, label + labelSuffix);
				int style = multiLine ? SWT.MULTI | SWT.WRAP | SWT.V_SCROLL | SWT.H_SCROLL : SWT.SINGLE;
				if (password) style |= SWT.PASSWORD;
				style |= SWT.BORDER;
				textWidget = new Text(composite, style);
				// The text spans two grid columns, or one when a toolbar occupies the other.
				GridData gridData = new GridData(GridData.FILL, GridData.FILL, true, false, hasToolBar() ? 1 : 2, 1);
				// A negative numLines means unset and defaults to 3 or 1 lines. Here the explicit
				// 15 gives a height of 15 line heights.
				if (numLines < 0) numLines = multiLine ? 3 : 1;
				gridData.heightHint = numLines * textWidget.getLineHeight();
				textWidget.setLayoutData(gridData);

				textWidget.addModifyListener(new ModifyListener() {
					@Override
					public void modifyText(ModifyEvent e) {
						String editedText = textWidget.getText();
						// An optional field turns empty text into null.
						setValue(optional && "".equals(editedText) ? null : editedText);
					}
				});
				textWidget.setEditable(false);
				createToolBar(composite, factory);
				createPopUpMenu(textWidget);
			}
		};
		fDoc.setMultiLine(true);
		fDoc.setNumLines(15);
		fClass.addPropertyChangeListener(new PropertyChangeListener() {
			@Override
			public void propertyChange(PropertyChangeEvent evt) {
				EClass cls = fClass.getValue();
				// A null selection leaves the previous description in place.
				if (cls == null) return;
				String doc = HelpManager.getClassHelp(cls);
				fDoc.setValue(doc);
			}
		});
		try {
			// Cancelling throws OperationCanceledException, which skips the assignment below and
			// is swallowed in the catch.
			openDialog(DO_DLG, "Select an Autosar Class for the destination type:", fClass, fDoc);
			EClass concreteClass = fClass.getValue();
			// The destination type holds the EClass name as plain text, so it is not tied to the
			// class object.
			subject.setDestinationType(concreteClass.getName());
		} catch (OperationCanceledException ex) {
			// Cancelled
		}

	}

}
