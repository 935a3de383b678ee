/*
 * Shows, under a runnable entity, the entries that record which exclusive areas it runs inside,
 * and adds one action that creates such entries. The create method opens a dialog with a checkable
 * list of the behavior's exclusive areas that the runnable is not yet inside. A New button in that
 * list builds a fresh exclusive area from a short-name dialog. Once the dialog is confirmed, the
 * checked areas go into the behavior's exclusive-area list, and one run-in entry is made for each
 * checked area. The new entries are then shown in the view.
 */
package com.calveria.ab.aat20.ui.mainBrowser.software;

import autosar20.swcomponent.internalbehavior.RunnableEntity;
import autosar20.swcomponent.internalbehavior.exclusivearea.ExclusiveArea;
import autosar20.swcomponent.internalbehavior.exclusivearea.ExclusiveareaFactory;
import autosar20.swcomponent.internalbehavior.exclusivearea.RunnableEntityRunsInExclusiveArea;

import com.calveria.ab.common.ui.dialogs.fields.ListFieldStandardActions;
import com.calveria.ab.common.ui.messages.AatUIMessages;
import com.calveria.ab.common.ui.treeitems.AbstractDialogTreeItem;
import com.calveria.ab.common20.ui.treeitems.AbstractItem;
import com.calveria.ab.common20.ui.treeitems.UiUtil;
import com.calveria.ab.common20.utils.IdentifiableUtil20;
import com.calveria.eclipse.dialogs.TextField;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

public class RunnableEntityRunsInExclusiveAreasCategory extends AbstractItem {
	@Override
	public Collection<?> getChildren(
			Object runnableEntityObject) {
		// Any input that is not a RunnableEntity falls back to the children the base class gives.
		if (runnableEntityObject instanceof RunnableEntity) {
			RunnableEntity runnableEntity = (RunnableEntity) runnableEntityObject;
			return runnableEntity.getInsideExclusiveAreas();
		}
		return super.getChildren(runnableEntityObject);
	}

	@Override
	public List<IAction> getActions(Object object) {
		// The second argument is the name, as a string, of the public method
		// createRunnableRunsInsideExclusiveArea below.
		return Arrays
				.asList(action(AatUIMessages.createRunnableRunsInsideExclusiveArea,
						"createRunnableRunsInsideExclusiveArea"));
	}

	public void createRunnableRunsInsideExclusiveArea(
			final RunnableEntity runnableEntityObject) throws OperationCanceledException {
		// Offers the exclusive areas of the behavior that the runnable is not yet inside
		AbstractDialogTreeItem.DynamicListField<ExclusiveArea> fExclusiveArea = new AbstractDialogTreeItem.DynamicListField<ExclusiveArea>("Exclusive Area") {
			@Override
			public String getText(ExclusiveArea element) {
				return element.getShortName();
			}

			// Works on a copy of the behavior's list, so removing entries here never changes the
			// model. For example, behavior areas A, B and C, with the runnable already inside B,
			// give [A, C]; remove(Object) drops only the first equal element.
			protected List<ExclusiveArea> getDynamicValue() {
				List<ExclusiveArea> list = new ArrayList<ExclusiveArea>(
						runnableEntityObject.getInternalBehavior()
								.getExclusiveAreas());
				for (RunnableEntityRunsInExclusiveArea run : runnableEntityObject
						.getInsideExclusiveAreas()) {
					list.remove(run.getExclusiveArea());
				}
				return list;
			}
		};

		// The list must be checkable because the result is read later through getCheckedElements,
		// not through the selection.
		fExclusiveArea.setCheckable(true);
		new ListFieldStandardActions<ExclusiveArea>(fExclusiveArea) {
			@Override
			public ExclusiveArea newElement() {
				// A cancelled short-name dialog returns null instead of passing the exception on,
				// so the outer dialog stays open. The area built here belongs to no behavior yet.
				try {
					TextField fShortName = UiUtil.createShortNameTextField(runnableEntityObject.getInternalBehavior());
					dialogUtil.openDialog(CREATE_DLG, "Create Exclusive Area", fShortName);
									

					ExclusiveArea newExclArea = ExclusiveareaFactory.eINSTANCE.createExclusiveArea();
					newExclArea.setShortName(fShortName.getValue());
					// Identifiers are computed after the short name is set, so they are based on
					// that name.
					IdentifiableUtil20.computeIdentifiers(newExclArea);

					return newExclArea;
				
				} catch (OperationCanceledException e) {
					return null;
				}
			}
		}.addNewButton().addSelectAllButton().addDeselectAllButton();

		// If this throws OperationCanceledException, nothing below runs and neither the behavior
		// nor the runnable is changed.
		openDialog(CREATE_DLG, AatUIMessages.createRunnableRunsInsideExclusiveArea,
				fExclusiveArea);

		// This places areas made with the New button into the behavior before any run-in entry
		// refers to them.
		runnableEntityObject.getInternalBehavior().getExclusiveAreas()
				.addAll(fExclusiveArea.getCheckedElements());

		// Holds only the entries created in this call, so the view reveals just these and not the
		// runnable's older entries.
		List<RunnableEntityRunsInExclusiveArea> newList = new ArrayList<RunnableEntityRunsInExclusiveArea>();
		for (ExclusiveArea exclArea : fExclusiveArea.getCheckedElements()) {
			RunnableEntityRunsInExclusiveArea temp = ExclusiveareaFactory.eINSTANCE
					.createRunnableEntityRunsInExclusiveArea();
			temp.setExclusiveArea(exclArea);
			runnableEntityObject.getInsideExclusiveAreas().add(temp);
			newList.add(temp);
		}

		showObjectsInView(newList);
	}

}
