/*
 * Lets the user set a foreign reference definition's destination type by choosing an AUTOSAR class
 * in a dialog. The candidates are the classifiers EObjectUtil returns for the namespace of
 * Autosar21ReleaseDescriptor with the "Stereotype"/"atpType" arguments. Each candidate is resolved
 * to its EClass in Autosar21Package and the list is sorted by name. The dialog shows a choice
 * field next to a read-only multi-line description, and a listener on the choice field loads the
 * help text for the selected class into the description. On confirmation the class name, not the
 * class itself, is stored, and cancelling leaves the model unchanged.
 */
package com.calveria.ab.common21.ui.properties.autosar21.ecucparameterdef;

import autosar21.ecucparameterdef.ForeignReferenceDef;
import autosar21.util.Autosar21Package;
import autosar21.util.Autosar21ReleaseDescriptor;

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

public class ForeignReferenceDefController extends ConfigReferenceController {

	public String getDestinationType(ForeignReferenceDef currentForeignReferenceDef) {
		return currentForeignReferenceDef.getDestinationType();
	}

	public int getDestinationTypeVisibility(ForeignReferenceDef subject) {
		return 2;
	}

	public void destinationTypeSetAUTOSARClassAction(final ForeignReferenceDef subject) {
		List<EClass> allAutosarClasses = new ArrayList<EClass>();
		String nsURI = Autosar21ReleaseDescriptor.INSTANCE.getNamespace();
		String src = "Stereotype";
		String key = "Stereotype";
		String val = "atpType";
		Set<EClassifier> atpTypeClassifiers = EObjectUtil.getAllClassifiers(nsURI, src, key, val);
		List<EClassifier> classifiers = new ArrayList<EClassifier>(atpTypeClassifiers);
		for (EClassifier eClassifier : classifiers) {
			// Each classifier is looked up again in Autosar21Package by its Java instance class,
			// and the cast assumes the result is an EClass.
			EClassifier cls = Autosar21Package.eINSTANCE.getEClass(eClassifier.getInstanceClass());
			allAutosarClasses.add((EClass) cls);
		}
		Collections.sort(allAutosarClasses, new Comparator<EClass>() {
			@Override
			public int compare(EClass o1, EClass o2) {
				return o1.getName().compareTo(o2.getName());
			}
		});
		// If nothing matched, get(0) throws IndexOutOfBoundsException before any dialog opens.
		// Otherwise the alphabetically first class becomes the initial selection.
		EClass first = allAutosarClasses.get(0);
		final ChoiceField<EClass> fClass = new ChoiceField<EClass>("Autosar Class", first, allAutosarClasses) {
			@Override
			public String getText(EClass element) {
				return element.getName();
			}
		};
		// Read-only text field showing the documentation of the selected class
		final TextField fDoc = new TextField("Description", null) {

			// Builds the label, text widget, layout, toolbar and popup menu itself so that it can
			// make the widget non-editable with setEditable(false). The modify listener still
			// copies text changes into the field's value.
			@Override
			public void createWidgets(Composite composite, IFactory factory) {
				createLabel(composite, factory, label + labelSuffix);
				int style = multiLine ? SWT.MULTI | SWT.WRAP | SWT.V_SCROLL | SWT.H_SCROLL : SWT.SINGLE;
				if (password) style |= SWT.PASSWORD;
				style |= SWT.BORDER;
				textWidget = new Text(composite, style);
				// The text spans both grid columns when there is no toolbar and one column when
				// the toolbar takes the second.
				GridData gridData = new GridData(GridData.FILL, GridData.FILL, true, false, hasToolBar() ? 1 : 2, 1);
				// A negative numLines means unset and falls back to 3 lines for multi-line or 1
				// for single-line. Here setNumLines(15) has already set it, so the height is 15
				// times the line height.
				if (numLines < 0) numLines = multiLine ? 3 : 1;
				gridData.heightHint = numLines * textWidget.getLineHeight();
				textWidget.setLayoutData(gridData);

				textWidget.addModifyListener(new ModifyListener() {
					@Override
					public void modifyText(ModifyEvent e) {
						String editedText = textWidget.getText();
						// In an optional field an empty text is stored as null rather than as "".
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
				// When the choice becomes null, the description keeps its previous text instead of
				// being cleared.
				if (cls == null) return;
				String doc = HelpManager.getClassHelp(cls);
				fDoc.setValue(doc);
			}
		});
		// openDialog throws OperationCanceledException when the user cancels. It is caught here,
		// so the destination type is left as it was.
		try {
			openDialog(DO_DLG, "Select an Autosar Class for the destination type:", fClass, fDoc);
			EClass concreteClass = fClass.getValue();
			subject.setDestinationType(concreteClass.getName());
		} catch (OperationCanceledException ex) {
			// Cancelled
		}

	}

}
