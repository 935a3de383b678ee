/*
 * Lets the user choose the destination type of an instance reference parameter definition from
 * every concrete model class derived from Identifiable. destinationTypeSetAUTOSARClassAction
 * collects and sorts those classes and builds a choice field paired with a bordered, read-only
 * description field. A property change listener keeps the description in step with the selection.
 * After the dialog is confirmed, only the chosen class's simple name is stored on the subject.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.ecucparameterdef.InstanceReferenceParamDef;
import autosar3x.genericstructure.infrastructure.identifiable.Identifiable;
import autosar3x.util.Autosar3xPackage;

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

public class InstanceReferenceParamDefController extends ConfigReferenceController {
	

	/**
	 * Returns the stored class name string exactly as the dialog action wrote it.
	 */
	public String getDestinationType(InstanceReferenceParamDef subject) {
		return subject.getDestinationType();
	}

	/**
	 * Returns the same visibility code for every subject, whatever its state.
	 */
	public int getDestinationTypeVisibility(InstanceReferenceParamDef subject) {
		return 2;
	}

	public void destinationTypeSetAUTOSARClassAction(InstanceReferenceParamDef subject){
		// Starts from all subclasses of Identifiable's EClass, copied into a new list so the
		// filtering below works on a private list.
		List<EClass> allCls=new ArrayList<EClass>(Autosar3xPackage.eINSTANCE.getEAllSubClasses(Autosar3xPackage.eINSTANCE.getEClass(Identifiable.class)));
		List<EClass> allAutosarClasses=new ArrayList<EClass>();
		// Abstract classes are dropped, so only classes that can be instantiated are offered.
		for (EClass cls:allCls){
			if(!cls.isAbstract()) allAutosarClasses.add(cls);
		}
		// Sorts by simple name with String.compareTo, which is case-sensitive, so every uppercase
		// initial sorts before any lowercase one.
		Collections.sort(allAutosarClasses,new Comparator<EClass>() {
			@Override
			public int compare(EClass o1, EClass o2) {
				return o1.getName().compareTo(o2.getName());
			}
		});

		// The alphabetically first class is the initial selection.
		EClass first = allAutosarClasses.get(0);
		final ChoiceField<EClass> fClass = new ChoiceField<EClass>("Autosar Class", first , allAutosarClasses) {
			@Override
			public String	getText(EClass element) {
				return element.getName();
			}
		};
		// Bordered, non-editable text field showing the help of the selected class
		final TextField fDoc = new TextField("Description", null) {
				@SuppressWarnings("synthetic-access")
				@Override
				public void createWidgets(Composite composite, IFactory factory) {
					createLabel(composite, factory, this.label + this.labelSuffix);
					int style = this.multiLine ? SWT.WRAP | SWT.H_SCROLL | SWT.V_SCROLL | SWT.MULTI : SWT.SINGLE;
					if (this.password) {
						style = style | SWT.PASSWORD;
					}
					style = style | SWT.BORDER;
					this.textWidget = new Text(composite, style);
					// The text spans both grid columns unless a toolbar takes the second one.
					GridData gridData = new GridData(SWT.FILL, SWT.FILL, true, false, hasToolBar() ? 1 : 2, 1);
					// A negative line count means none was set. Here setNumLines(15) applies, so
					// the box is 15 text lines tall.
					if (this.numLines < 0) {
						this.numLines = this.multiLine ? 3 : 1;
					}
					gridData.heightHint = this.numLines * this.textWidget.getLineHeight();
					this.textWidget.setLayoutData(gridData);
					this.textWidget.addModifyListener(new ModifyListener() {
						@Override
						@SuppressWarnings("synthetic-access")
						public void modifyText(ModifyEvent e) {
							String editedText = textWidget.getText();
							// For an optional field, empty text becomes null. Programmatic setText
							// calls also pass through this listener into the field value.
							String newValue = optional && "".equals(editedText) ? null : editedText;
							setValue(newValue);
						}
					});
					// The widget is made read-only, so only the listener on fClass can change the
					// description.
					this.textWidget.setEditable(false);
					createToolBar(composite, factory);
					createPopUpMenu(this.textWidget);
				}
		};
		fDoc.setMultiLine(true);
		fDoc.setNumLines(15);
		// Refreshes the description on each selection change. A null selection leaves the previous
		// text in place.
		fClass.addPropertyChangeListener(new PropertyChangeListener() {
		   @Override
		   public void propertyChange(PropertyChangeEvent evt) {
			   EClass cls = fClass.getValue();
			   if (cls == null)
				   return;
			   String doc = HelpManager.getClassHelp(cls);
			   fDoc.setValue(doc);
		   }
		});


		// A cancelled dialog surfaces as OperationCanceledException, which is swallowed below, so
		// the destination type is written only after confirmation.
		try {
			openDialog(DO_DLG, "Select an Autosar Class for the destination type:", fClass, fDoc);
			EClass concreteClass = fClass.getValue();
			// Only the simple name is stored. The value controller later turns it back into an
			// EClass with Autosar3xPackage.getEClass.
			subject.setDestinationType(concreteClass.getName());
		} catch (OperationCanceledException e) {
		}
	}

		
}
