/*
 * Property controller for foreign reference parameter definitions. It shows the destination type
 * as text and offers an action that lets the user pick the type from the AUTOSAR 3.x classes that
 * carry the atpType stereotype. The action builds a name-sorted class list and shows it in a
 * choice field. Beside it, a read-only description field follows the selection, and the chosen
 * class name is written back when the dialog is confirmed.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.ecucparameterdef.ForeignReferenceParamDef;
import autosar3x.util.Autosar3xPackage;
import autosar3x.util.Autosar3xReleaseDescriptor;

import com.calveria.ab.common.ui.docview.HelpManager;
import com.calveria.ab.compatibility.EObjectUtil;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IFactory;
import com.calveria.eclipse.dialogs.TextField;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

public class ForeignReferenceParamDefController extends ConfigReferenceController {
	
	/**
	 * Returns the stored destination type string unchanged; the action below sets it to a bare
	 * class name.
	 */
	public String getDestinationType(ForeignReferenceParamDef currentForeignReferenceDef) {
		return currentForeignReferenceDef.getDestinationType();
	}

	/**
	 * Returns 2 for every subject; the argument is not read.
	 */
	public int getDestinationTypeVisibility(ForeignReferenceParamDef subject) {
		return 2;
	}		
	
	public void destinationTypeSetAUTOSARClassAction(final ForeignReferenceParamDef subject) {
		List<EClass> allAutosarClasses = new ArrayList<EClass>();
		// Search the ATP Type stereotype
		String nsURI = Autosar3xReleaseDescriptor.INSTANCE.getNamespace();
		// Collects each classifier in the release namespace that has the atpType stereotype; the
		// result is a set, so it is copied into a list before iterating.
		Set<EClassifier> atpTypeClassifiers = EObjectUtil.getAllClassifiers(nsURI, "Stereotype", "Stereotype", "atpType");
		List<EClassifier> classifiers = new ArrayList<EClassifier>(atpTypeClassifiers);
		// Maps each classifier to its EClass in the AUTOSAR 3.x package through the classifier's
		// Java instance class.
		for (EClassifier eClassifier : classifiers) {
			// Associate classes with ATP Type
			allAutosarClasses.add(Autosar3xPackage.eINSTANCE.getEClass(eClassifier.getInstanceClass()));
		}

		// Sorting by simple name gives the dialog an alphabetical order, so a class named Frame is
		// listed before one named Gateway.
		Collections.sort(allAutosarClasses, new Comparator<EClass>() {
			public int compare(EClass o1, EClass o2) {
				return o1.getName().compareTo(o2.getName());
			}
		});

		// The alphabetically first class becomes the initial selection of the choice field.
		final EClass first = allAutosarClasses.get(0);

		final ChoiceField<EClass> fClass = new ChoiceField<EClass>("Autosar Class", first, allAutosarClasses) {
			@Override
			public String getText(EClass element) {
				return element.getName();
			}
		};
		// Read-only, bordered text field showing the documentation of the selected class
		final TextField fDoc = new TextField("Description", null) {
			// Lays out the field like a plain text field, but it always adds a border and turns
			// editing off, so the description can be scrolled but not typed into.
			public void createWidgets(Composite composite, IFactory factory) {
				createLabel(composite, factory, label + labelSuffix);
				int style = (multiLine ? SWT.H_SCROLL | SWT.V_SCROLL | SWT.WRAP | SWT.MULTI : SWT.SINGLE);
				if (password) {
					style |= SWT.PASSWORD;
				}
				style |= SWT.BORDER;
				textWidget = new Text(composite, style);
				// The field spans one grid column when there is a toolbar and two when there is
				// none.
				GridData gridData = new GridData(SWT.FILL, SWT.FILL, true, false, hasToolBar() ? 1 : 2, 1);
				// A negative line count falls back to 3 lines for multi-line and 1 otherwise; the
				// height hint is that count times the widget's line height, so 15 lines at 16
				// pixels gives 240.
				if (numLines < 0) {
					numLines = multiLine ? 3 : 1;
				}
				gridData.heightHint = (numLines * textWidget.getLineHeight());
				textWidget.setLayoutData(gridData);
				textWidget.addModifyListener(new ModifyListener() {
					public void modifyText(ModifyEvent e) {
						String editedText = textWidget.getText();
						// An emptied optional field stores null instead of an empty string.
						setValue((optional && "".equals(editedText)) ? null : editedText);
					}
				});
				textWidget.setEditable(false);
				createToolBar(composite, factory);
				createPopUpMenu(textWidget);
			}
		};
		// Fifteen multi-line rows, with scrollbars, leave room for long class documentation.
		fDoc.setMultiLine(true);
		fDoc.setNumLines(15);

		// Reloads the description from the class help each time the choice changes; a null choice
		// leaves the previous text in place.
		fClass.addPropertyChangeListener(new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent evt) {
				EClass cls = fClass.getValue();
				if (cls == null) {
					return;
				}
				String doc = HelpManager.getClassHelp(cls);
				fDoc.setValue(doc);
			}
		});

		try {
			// A cancel throws OperationCanceledException, which skips the write below and leaves
			// the destination type unchanged.
			openDialog(DO_DLG, "Select an Autosar Class for the destination type:", fClass, fDoc);
			EClass concreteClass = fClass.getValue();
			// Stores only the simple class name, not a qualified reference.
			subject.setDestinationType(concreteClass.getName());
		} catch (OperationCanceledException ex) {
			// Do nothing, the user has cancelled the operation
		}
	}	
	
}
