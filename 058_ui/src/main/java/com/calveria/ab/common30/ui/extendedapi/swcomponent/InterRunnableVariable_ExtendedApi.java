/*
 * Creates InterRunnableVariable elements inside an InternalBehavior through modal dialogs and
 * appends them to the behavior's variable list. The single-object path and the first multi-object
 * path hand field building and model writes to a compound controller, made of an identifiable
 * controller and a variable controller, with the behavior as context. The multi-object paths
 * subclass MultipleCreationDialog, whose hooks create blank variables, load a selected variable
 * into the fields and write an edited field back. The hand-built path wires its own short name,
 * type, initial value and communication approach fields, and the chosen type decides which initial
 * values are offered. Cancelling the single dialog returns null, while cancelling either multi
 * dialog throws OperationCanceledException.
 */
package com.calveria.ab.common30.ui.extendedapi.swcomponent;

import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.swcomponent.datatype.constants.ConstantSpecification;
import autosar3x.swcomponent.datatype.constants.ValueSpecification;
import autosar3x.swcomponent.datatype.datatypes.Datatype;
import autosar3x.swcomponent.swcinternalbehavior.InternalBehavior;
import autosar3x.swcomponent.swcinternalbehavior.interrunnablecommunication.CommunicationApproachType;
import autosar3x.swcomponent.swcinternalbehavior.interrunnablecommunication.InterRunnableVariable;
import autosar3x.swcomponent.swcinternalbehavior.interrunnablecommunication.InterrunnablecommunicationFactory;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.common.ui.dialogs.ABControllerDialog;
import com.calveria.ab.common.ui.dialogs.DialogToolkit;
import com.calveria.ab.common.ui.dialogs.MultipleCreationDialog;
import com.calveria.ab.common30.ui.controller.ABCompoundController;
import com.calveria.ab.common30.ui.controller.genericstructure.IdentifiableController;
import com.calveria.ab.common30.ui.controller.swcomponent.InterRunnableVariableController;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.RadioButtonRowField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.validators.IValueValidator;
import com.calveria.eclipse.dialogs.validators.NotNullValidator;
import com.calveria.swt.actions.Action;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.window.Window;

public class InterRunnableVariable_ExtendedApi {

	// ---------------------------------------------------------------------------
	// InterRunnableVariable
	// ---------------------------------------------------------------------------
	public static InterRunnableVariable createInterRunnableVariable(
			InternalBehavior currentInternalBehavior) {
		IdentifiableController identifiableController = new IdentifiableController();
		InterRunnableVariableController interRunnableVariableController = new InterRunnableVariableController();
		// compound controller
		ABCompoundController<InterRunnableVariable> controller = new ABCompoundController<InterRunnableVariable>(
				identifiableController, interRunnableVariableController);
		// Context and action executer both come from the target behavior, so the controllers work
		// against the behavior the variable will join.
		controller.setContext(currentInternalBehavior);
		controller.setActionExecuter( DialogToolkit.createActionExecuter(currentInternalBehavior) );
		ABControllerDialog dialog = new ABControllerDialog( 
				"Create InterRunnableVariable", controller );

		// The dialog edits a fresh variable that is not yet in the model, so nothing is added
		// unless the user confirms.
		InterRunnableVariable dialog_model = Autosar3xFactory.eINSTANCE
				.createInterRunnableVariable();
		dialog.setSubject(dialog_model);
		if (dialog.open() != Window.OK) {
			// Cancel leaves the behavior untouched and is reported only as null, which callers
			// have to check.
			return null;
		}
		// model update
		final InterRunnableVariable newInterRunnableVariable = controller
				.getSubject();

		// add to model
		currentInternalBehavior.getInterRunnableVariables().add(newInterRunnableVariable);

		// The returned variable is the controller's subject after the dialog, and it has already
		// been appended to the behavior's list.
		return newInterRunnableVariable;
	} 
	
	
	// ---------------------------------------------------------------------------
	// n InterRunnableVariable
	// ---------------------------------------------------------------------------
	public static List<InterRunnableVariable> createSeveralInterRunnableVariables(
			final InternalBehavior currentInternalBehavior, 
			DialogToolkit dialogUtil) {

		IdentifiableController identifiableController = new IdentifiableController();
		final InterRunnableVariableController interRunnableVariableController = new InterRunnableVariableController();
		// compound controller
		final ABCompoundController<InterRunnableVariable> controller = new ABCompoundController<InterRunnableVariable>(
				identifiableController, interRunnableVariableController);
		// Same controller setup as the single dialog, but the controller is final so the anonymous
		// dialog hooks below can reuse it for every created variable.
		controller.setContext(currentInternalBehavior);
		controller.setActionExecuter( DialogToolkit.createActionExecuter(currentInternalBehavior) );
		
		// The fields come from the compound controller, so this dialog shows the same fields as
		// the single dialog.
		MultipleCreationDialog<InterRunnableVariable> dialog = new MultipleCreationDialog<InterRunnableVariable>(
				dialogUtil.getShell(),
				"Create Inter Runnable Variables",
				new IField[] { controller.createFields() }) {

			@Override
			public String getText(InterRunnableVariable object) {
				return object.getShortName();
			}

			@Override
			public InterRunnableVariable newObject() {
				// Each blank variable has its identifiers computed before the dialog shows it.
				InterRunnableVariable newInterRunnableVariable = InterrunnablecommunicationFactory.eINSTANCE
						.createInterRunnableVariable();
				IdentifiableUtil30.computeIdentifiers(newInterRunnableVariable);

				return newInterRunnableVariable;
			}

			@Override
			public void refreshFields(InterRunnableVariable subject) {
				// The shared controller is pointed at the selected variable before it refreshes.
				// updateObject depends on this because it passes only the field to the controller,
				// not the subject.
				controller.setSubject(subject);
				controller.refreshFields();
			}

			@Override
			public void updateObject(InterRunnableVariable subject, IField field) {
				// Writes the edited field into whichever variable refreshFields last selected.
				controller.updateModel(field);
			}

			// Hook that appends the whole created list to the behavior in a single addAll.
			public void addObjectsToModel() {
				currentInternalBehavior
				.getInterRunnableVariables()
				.addAll(getCreatedObjectList());
			}
		};
		// Unlike createInterRunnableVariable, cancelling here is reported by exception rather than
		// by null.
		if (dialog.open() != Window.OK)
			throw new OperationCanceledException();
		return dialog.getCreatedObjectList();
	} // END createSeveralInterRunnableVariables()

	/**
	 * Same dialog as above, but the fields are built by hand. Cancelling throws
	 * OperationCanceledException, as above.
	 */
	public static List<InterRunnableVariable> createSeveralInterRunnableVariablesWorking(
			final ARPackage currentPackage,
			final InternalBehavior currentInternalBehavior, 
			DialogToolkit dialogUtil) {

		TextField shortNameField = UiUtil.createShortNameTextField(currentInternalBehavior);

		// Offers every Datatype found from the AUTOSAR root of the given package, each labelled
		// with its short name and fully qualified name.
		final ChoiceField<Datatype> fType = new ChoiceField<Datatype>(
				"Type",
				null,
				ARPackageUtil.getAllElements( 
						currentPackage.getAUTOSAR(), 
						Datatype.class )
					  ) {
			public String getText(Datatype d) {
				return d.getShortName() + "   [" + IdentifiableUtil30.getFullyQualifiedName(d) + "]";
			}	
		};
		// An empty type is flagged with an error-level message, which makes type mandatory.
		fType.setValidator((IValueValidator) new NotNullValidator("Type is mandatory", IMessageProvider.ERROR));
		fType.addAction(new Action.Stub("New…") {
			public void run() {
				try {
					// Creates a type in the given package. A non-null result is added to the
					// choices, selected and redrawn. A cancelled creation is swallowed, so the
					// field keeps its previous value.
					Datatype type = DataType_ExtendedApi.createType(currentPackage);
				if ( type != null ) {
					fType.getValueRange().add(type);	
					fType.setValue( type );
					fType.refresh(false);
				}		
			} catch (OperationCanceledException e){}
				}
			});

		// The initial value field starts without a value range; the listener on the type field
		// fills it in.
		final ChoiceField<ValueSpecification> initialValueField = 
			new ChoiceField<ValueSpecification>(
				"Initial value" ) {
			public String getText(ValueSpecification d) {
				return d.getShortName() + "   [" + IdentifiableUtil30.getFullyQualifiedName(d) + "]";
			}	
		};
		initialValueField.addAction(new Action.Stub(
				"New…") {
			public void run() {
				try {
					// A new constant is built for the type chosen at that moment. The range is
					// then reloaded with the value specifications compatible with that type, and
					// the constant's value is selected.
					ConstantSpecification constant = 
						ConstantSpecification_ExtendedApi.createConstantSpecification(fType.getValue());
					if ( constant != null ) {
						initialValueField.setValueRange(
								ValueSpecification_ExtendedApi.getAllCompatibleValueSpecifications(
										currentPackage,
										fType.getValue()) );
						initialValueField.setValue(constant.getValue());
					}		
				} catch (OperationCanceledException e){}
			}
			// Visibility follows the field's enabled state, so New is disabled while no type is
			// chosen.
			public int getVisibility() {
				return initialValueField.isEnabled() ? Action.VISIBLE
						: Action.DISABLED;
			}
		});
		//-----
		fType.addPropertyChangeListener(new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent evt) {
				// Any change of type resets the initial value choices. With no type the field is
				// disabled and its range cleared; otherwise it is enabled and loaded with the
				// compatible specifications. refreshToolBar then updates the New action.
				if (fType.getValue() == null) {
					initialValueField.setEnabled(false);
					initialValueField.setValueRange( null );
				} else {
					initialValueField.setEnabled(true);
					initialValueField.setValueRange(
							ValueSpecification_ExtendedApi.getAllCompatibleValueSpecifications(
									currentPackage,
									fType.getValue()) );
				}
				initialValueField.refreshToolBar();
			}
		});

		// -----------------------------------------
		
		final RadioButtonRowField<CommunicationApproachType> fCommunicationApproach= 
			new RadioButtonRowField<CommunicationApproachType>(
				"communication approach",
				CommunicationApproachType.VALUES
				) 			;

		// -----------------------------------------
		
		MultipleCreationDialog<InterRunnableVariable> dialog = new MultipleCreationDialog<InterRunnableVariable>(
				dialogUtil.getShell(),
				"Create Inter Runnable Variables",
				new IField[] { 
					shortNameField, 
					fType, 
					initialValueField,
					fCommunicationApproach
				} ) {

			@Override
			public String getText(InterRunnableVariable object) {
				return object.getShortName();
			}

			@Override
			public InterRunnableVariable newObject() {
				InterRunnableVariable newInterRunnableVariable = InterrunnablecommunicationFactory.eINSTANCE
						.createInterRunnableVariable();
				IdentifiableUtil30.computeIdentifiers(newInterRunnableVariable);

				return newInterRunnableVariable;
			}

			@Override
			public void refreshFields(InterRunnableVariable subject) {
					// Copies the selected variable into all four fields. The initial value field
					// is enabled only when the variable has a type, which matches the type
					// listener.
					shortNameField.setValue( subject.getShortName() );
					// -------
					fType.setValue( subject.getType() );
					// -------
					initialValueField.setEnabled( subject.getType() != null );
					initialValueField.setValue( subject.getInitValue() );
					initialValueField.refreshToolBar();
					
					// The literal's integer value is used directly as the radio button index.
					fCommunicationApproach.setSelectionIndex( 
							subject.getCommunicationApproach().getValue() );
				}

			@Override
			public void updateObject(InterRunnableVariable subject, IField field) {
				// All four fields are copied back whichever one changed, so the variable always
				// mirrors the whole form.
				subject.setShortName( shortNameField.getValue() );
				subject.setType( fType.getValue() ); 
				subject.setInitValue( initialValueField.getValue() );
				subject.setCommunicationApproach( fCommunicationApproach.getSelection() );
			}

			public void addObjectsToModel() {
				currentInternalBehavior
				.getInterRunnableVariables()
				.addAll(getCreatedObjectList());
			}
		};
		if (dialog.open() != Window.OK)
			throw new OperationCanceledException();
		return dialog.getCreatedObjectList();
	} // END createSeveralInterRunnableVariablesWorking()

}
