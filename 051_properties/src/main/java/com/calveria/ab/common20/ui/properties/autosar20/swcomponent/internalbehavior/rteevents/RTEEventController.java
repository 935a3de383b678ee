/*
 * Shared property controller for RTE events: it shows and changes the runnable an event starts,
 * and edits the list of modes tied to the event through its mode disabling dependency. Inserting
 * modes chains three dialog fields, required port, then mode group prototype, then mode
 * declarations, each computing its choices from the previous field's current value. Each chosen
 * declaration is wrapped in a new dependent-on-mode element and appended to the event's mode
 * dependency, which is created on first use. The timing and operation-invoked controllers extend
 * this class and inherit these methods.
 */
package com.calveria.ab.common20.ui.properties.autosar20.swcomponent.internalbehavior.rteevents;

import autosar20.swcomponent.components.PortPrototype;
import autosar20.swcomponent.components.RPortPrototype;
import autosar20.swcomponent.internalbehavior.RunnableEntity;
import autosar20.swcomponent.internalbehavior.rteevents.RTEEvent;
import autosar20.swcomponent.modedeclaration.ModeDeclaration;
import autosar20.swcomponent.modedeclaration.instanceref.ModeDisablingDependencyDependentOnMode;
import autosar20.swcomponent.portinterface.ModeDeclarationGroupPrototype;
import autosar20.swcomponent.portinterface.SenderReceiverInterface;
import autosar20.util.Autosar20Factory;

import com.calveria.ab.common20.ui.properties.Methods;
import com.calveria.ab.common20.ui.properties.autosar20.genericstructure.infrastructure.identifiable.IdentifiableController;
import com.calveria.ab.common20.utils.IdentifiableUtil20;
import com.calveria.eclipse.dialogs.ChoiceField;

import java.util.ArrayList;
import java.util.List;

public class RTEEventController  extends IdentifiableController{

	public String getRunnable(RTEEvent event){
		return IdentifiableUtil20.getRefName(event.getStartOnEvent());	
	}

	public int getRunnableVisibility(RTEEvent ignored){
		return 1;
	}

	public void runnableInsertAction(RTEEvent event){
		// The behavior's runnables are copied so that removing the currently set runnable, which
		// should not be offered again, leaves the model list untouched.
		List<RunnableEntity> runnables = new ArrayList<RunnableEntity>(event.getInternalBehavior().getRunnables());
		runnables.remove(event.getStartOnEvent());
		RunnableEntity value = dialogUtil.inputfromlist(runnables, "Runnables");
		// A null result means nothing was picked, and the current runnable is kept.
		if(value != null){
			event.setStartOnEvent(value);
			refreshTree();
		}
		
	}
	
	public List<ModeDisablingDependencyDependentOnMode> getModeDeclaration(RTEEvent subject){
		// Returns null rather than an empty list while the event has no mode dependency.
		return subject.getModeDependency() == null ? null:subject.getModeDependency().getDependentOnModes();
	}
	
	public String getModeDeclarationText(ModeDeclaration elt){
		return dialogUtil.print( elt );
	}
	
	/**
	 * This overload renders the declaration held inside the dependent-on-mode wrapper, so list
	 * rows print the same way as plain declarations.
	 */
	public String getModeDeclarationText(ModeDisablingDependencyDependentOnMode elt){
		return dialogUtil.print( elt.getModeDeclaration() );
	}
	
	public int getModeDeclarationVisibility(RTEEvent subject){
		return 1;
	}
	
	public void modeDeclarationInsert(final RTEEvent subject){
		
		ChoiceField<RPortPrototype> fRp = new DynamicChoiceField<RPortPrototype>("available required ports") {
			
			@Override
			protected List<RPortPrototype> getDynamicValueRange() {
				List<RPortPrototype> ret = new ArrayList<RPortPrototype>();
				// Ports come from the component of the event's own internal behavior; only
				// required ports with a sender-receiver interface that declares at least one mode
				// group are offered.
				for (PortPrototype pp:subject.getInternalBehavior().getComponent().getPorts()) {
					if (pp instanceof RPortPrototype) {
						RPortPrototype rp = (RPortPrototype) pp;
						if (rp.getRequiredInterface() instanceof SenderReceiverInterface && ((SenderReceiverInterface) rp.getRequiredInterface()).getModeGroups().size() > 0) {
							ret.add(rp);
						}
					}	
				}
				return ret;
			}
		};
		
		ChoiceField<ModeDeclarationGroupPrototype> fModegrouppt = new DynamicChoiceField<ModeDeclarationGroupPrototype>("mode declaration group prototypes") {

			@Override
			protected List<ModeDeclarationGroupPrototype> getDynamicValueRange() {
				List<ModeDeclarationGroupPrototype> res = new ArrayList<ModeDeclarationGroupPrototype>();
				RPortPrototype rp = fRp.getValue();
				if (rp != null && rp.getRequiredInterface() instanceof  SenderReceiverInterface) {
					res.addAll(((SenderReceiverInterface) rp.getRequiredInterface()).getModeGroups());
				}
				return res;
			}
			
		}.refreshFor(
				
				fRp
				);
		// The list contents are the mode declarations of the chosen group's type, and they stay
		// empty while no group or group type is set; setMultiple below allows several to be
		// picked.
		DynamicListField<ModeDeclaration> fMod = (DynamicListField<ModeDeclaration>) new DynamicListField<ModeDeclaration>("mode declarations") {

			@Override
			protected List<ModeDeclaration> getDynamicValue() {
				List<ModeDeclaration> res = new ArrayList<ModeDeclaration>();
				ModeDeclarationGroupPrototype modegrouppt = fModegrouppt.getValue();
				if(modegrouppt != null && modegrouppt.getType() != null){
					res.addAll(modegrouppt.getType().getModeDeclarations());
				}
				return res;
			}
			
		}.refreshFor(fModegrouppt);
		fMod.setMultiple(true);
		openDialog(CREATE_DLG,
				"insert",fRp,fModegrouppt,fMod
				);
		// Nothing is created on an empty selection, so no empty mode dependency is left on the
		// event.
		if(!fMod.getSelections().isEmpty()){
			if(subject.getModeDependency() == null){
				subject.setModeDependency(Autosar20Factory.eINSTANCE.createModeDisablingDependency());
			}
			// Each selected declaration gets its own wrapper element; for example, selecting two
			// modes appends two entries.
			for(ModeDeclaration md :fMod.getSelections()){
				ModeDisablingDependencyDependentOnMode elt = Autosar20Factory.eINSTANCE.createModeDisablingDependencyDependentOnMode();
				elt.setModeDeclaration(md);
				subject.getModeDependency().getDependentOnModes().add(elt);
			}
			Methods.refreshCurrentForm(subject);
		}
		
	}
	
	public void modeDeclarationRemove(RTEEvent subject){
		// Without a mode dependency there is nothing to remove, so no dialog is opened.
		if(subject.getModeDependency() != null){
			List<ModeDisablingDependencyDependentOnMode> l = dialogUtil.inputfrommlist(subject.getModeDependency().getDependentOnModes(),"Mode Declarations");
			// A null result means no selection was returned; otherwise the picked wrapper elements
			// are removed from the dependency.
			if(l != null){
				subject.getModeDependency().getDependentOnModes().removeAll(l);
				Methods.refreshCurrentForm(subject);
			}
		}
	}
	
}
