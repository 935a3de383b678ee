/*
 * Backs the tree node listing an internal behavior's runnable entities and creates new ones. The
 * creation dialog asks for a short name and a C symbol, and a checkbox makes the symbol follow the
 * short name. The checkbox state is kept in a static field, so the next dialog starts with the
 * last choice.
 */
package com.calveria.ab.aat20.ui.mainBrowser.software;

import autosar20.swcomponent.internalbehavior.InternalBehavior;
import autosar20.swcomponent.internalbehavior.RunnableEntity;
import autosar20.util.Autosar20Factory;

import com.calveria.ab.common.ui.dialogs.fields.DynamicTextField;
import com.calveria.ab.common20.ui.treeitems.AbstractItem;
import com.calveria.ab.common20.ui.treeitems.UiUtil;
import com.calveria.ab.common20.utils.IdentifiableUtil20;
import com.calveria.eclipse.dialogs.CheckBoxField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.validators.IValueValidator;
import com.calveria.eclipse.dialogs.validators.RegexValidator;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.IMessageProvider;

public class InternalBehaviorRunnablesCategory extends AbstractItem {
	/**
	 * Shared by all instances for the life of the class, and overwritten each time a creation
	 * dialog returns.
	 */
	static boolean symbolAsShortname = true;

	@Override
	public Collection<?> getChildren(Object internalBehaviorObject) {
		InternalBehavior internalBehavior = (InternalBehavior) internalBehaviorObject;
		return internalBehavior.getRunnables();
	}

	@Override
	public List<IAction> getActions(Object internalBehaviorObject) {
		return Arrays.asList(new IAction[] { action("Create Runnable Entity", "createRunnableEntity") });
	}

	public void createRunnableEntity(InternalBehavior currentInternalBehavior) throws OperationCanceledException {
		RunnableEntity newRunnableEntity = Autosar20Factory.eINSTANCE.createRunnableEntity();
		CheckBoxField fSymbolAsShortname = new CheckBoxField("Symbol same as shortname", symbolAsShortname);
		TextField fShortName = UiUtil.createShortNameTextField(newRunnableEntity.getShortName(),
				IdentifiableUtil20.getIdentifiables(currentInternalBehavior));
		// The symbol follows the short name while the checkbox is ticked
		final DynamicTextField fSymbol = new DynamicTextField("symbol") {
			// While the checkbox is ticked the field is disabled and mirrors the short name. When
			// unticked it is enabled and keeps whatever the user typed.
			protected String getDynamicValue() {
				if (fSymbolAsShortname.getValue()) {
					setEnabled(false);
					return fShortName.getValue();
				}
				setEnabled(true);
				return getValue();
			}
		};
		// Accepts any run of ASCII letters, digits and underscores, including the empty string, so
		// 'run_10ms' passes and 'run-10ms' fails.
		fSymbol.setValidator(
				(IValueValidator) new RegexValidator("[a-zA-Z0-9_]*", "Symbol must be a valid C name.", IMessageProvider.ERROR));
		fSymbol.setOptional(true);
		fSymbol.setEnabled(!symbolAsShortname);
		// Recomputes the symbol whenever the checkbox or the short name changes.
		fSymbol.refreshFor(fSymbolAsShortname).refreshFor(fShortName);
		openDialog(CREATE_DLG, "Create Runnable Entity", new IField[] { fShortName, fSymbol, fSymbolAsShortname });
		symbolAsShortname = fSymbolAsShortname.getValue();
		newRunnableEntity.setShortName(fShortName.getValue());
		// When ticked, the symbol is read from the short name field directly rather than from
		// fSymbol.
		if (symbolAsShortname) {
			newRunnableEntity.setSymbol(fShortName.getValue());
		} else {
			newRunnableEntity.setSymbol(fSymbol.getValue());
		}
		IdentifiableUtil20.computeIdentifiers(newRunnableEntity);

		currentInternalBehavior.getRunnables().add(newRunnableEntity);

		showObjectsInView(Collections.singleton(newRunnableEntity));
	}
}
