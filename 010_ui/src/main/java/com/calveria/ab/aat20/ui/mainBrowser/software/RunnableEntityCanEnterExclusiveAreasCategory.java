/*
 * Provides the tree node under a RunnableEntity that lists the exclusive areas it may enter, plus
 * an action for adding more. The action opens one dialog with a checkable list of the behavior's
 * exclusive areas not yet referenced by the runnable, with buttons to create a new area, check all
 * or uncheck all. For each checked area it records the area in the internal behavior, adds a new
 * can-enter reference to the runnable and finally shows those references.
 */
package com.calveria.ab.aat20.ui.mainBrowser.software;

import autosar20.swcomponent.internalbehavior.RunnableEntity;
import autosar20.swcomponent.internalbehavior.exclusivearea.ExclusiveArea;
import autosar20.swcomponent.internalbehavior.exclusivearea.ExclusiveareaFactory;
import autosar20.swcomponent.internalbehavior.exclusivearea.RunnableEntityCanEnterExclusiveArea;

import com.calveria.ab.common.ui.dialogs.fields.ListFieldStandardActions;
import com.calveria.ab.common.ui.messages.AatUIMessages;
import com.calveria.ab.common.ui.treeitems.AbstractDialogTreeItem;
import com.calveria.ab.common20.ui.treeitems.AbstractItem;
import com.calveria.ab.common20.ui.treeitems.UiUtil;
import com.calveria.ab.common20.utils.IdentifiableUtil20;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

public class RunnableEntityCanEnterExclusiveAreasCategory extends AbstractItem{

	@Override
	public Collection<?> getChildren(Object runnableEntityObject){
		// Only a RunnableEntity has can-enter children here; any other object falls through to the
		// inherited behaviour.
		if(runnableEntityObject instanceof RunnableEntity){
			RunnableEntity runnableEntity=(RunnableEntity)runnableEntityObject;
			{
				return runnableEntity.getUsesExclusiveAreas();
			}
		}

		return super.getChildren(runnableEntityObject);
	}

	@Override
	public List<IAction> getActions(Object object){
		return Arrays.asList(action(AatUIMessages.createRunnableCanEnterExclusiveArea, "createRunnableCanEnterExclusiveArea"));
	}

	public void createRunnableCanEnterExclusiveArea(final RunnableEntity runnableEntityObject)
			throws OperationCanceledException{
		AbstractDialogTreeItem.DynamicListField<ExclusiveArea> fExclusiveArea=new AbstractDialogTreeItem.DynamicListField<ExclusiveArea>("Exclusive Area"){
			@Override
			public String getText(ExclusiveArea element) {
				return element.getShortName();
			}

			// Recomputed on demand: starts from all exclusive areas of the internal behavior and
			// removes those already referenced, e.g. areas A, B, C with B already used leaves A
			// and C.
			protected List<ExclusiveArea> getDynamicValue(){
				List<ExclusiveArea> list=new ArrayList<ExclusiveArea>(runnableEntityObject.getInternalBehavior()
						.getExclusiveAreas());

				for(RunnableEntityCanEnterExclusiveArea run : runnableEntityObject.getUsesExclusiveAreas())
				{
					list.remove(run.getExclusiveArea());
				}

				return list;
			}
		};
		// Checkable rows let the user pick several areas at once; the checked set, not the
		// selection, drives creation below.
		fExclusiveArea.setCheckable(true);
		new ListFieldStandardActions<ExclusiveArea>(fExclusiveArea){

			@Override
			public ExclusiveArea newElement(){
				try
				{
					TextField fShortName=UiUtil.createShortNameTextField(runnableEntityObject
							.getInternalBehavior());
					RunnableEntityCanEnterExclusiveAreasCategory.this.dialogUtil.openDialog(CREATE_DLG, "Create Exclusive Area", new IField[]{fShortName});
					ExclusiveArea newExclArea=ExclusiveareaFactory.eINSTANCE
							.createExclusiveArea();
					newExclArea.setShortName(fShortName.getValue());
					IdentifiableUtil20.computeIdentifiers(newExclArea);
					return newExclArea;
				}
				catch(OperationCanceledException e)
				{
					// Returning null keeps a cancelled name prompt from propagating out of
					// newElement.
					return null;
				}
			}

		}.addNewButton().addSelectAllButton().addDeselectAllButton();

		openDialog(CREATE_DLG, AatUIMessages.createRunnableCanEnterExclusiveArea, new IField[]{fExclusiveArea});

		// Gives areas made with the New button a container in the internal behavior before
		// references to them are created.
		runnableEntityObject.getInternalBehavior().getExclusiveAreas().addAll(fExclusiveArea.getCheckedElements());
		List<RunnableEntityCanEnterExclusiveArea> newList = new ArrayList<RunnableEntityCanEnterExclusiveArea>();
		// One reference object is created per checked area, so checking nothing adds nothing and
		// the view is given an empty list.
		for (ExclusiveArea exclArea : fExclusiveArea.getCheckedElements()) {
			RunnableEntityCanEnterExclusiveArea temp = ExclusiveareaFactory.eINSTANCE.createRunnableEntityCanEnterExclusiveArea();
			temp.setExclusiveArea(exclArea);
			runnableEntityObject.getUsesExclusiveAreas().add(temp);
			newList.add(temp);
		}
		showObjectsInView(newList);
	}

}
