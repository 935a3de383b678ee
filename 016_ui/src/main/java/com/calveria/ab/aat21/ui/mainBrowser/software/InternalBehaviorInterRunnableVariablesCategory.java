package com.calveria.ab.aat21.ui.mainBrowser.software;

import autosar21.swcomponent.datatype.constants.ConstantSpecification;
import autosar21.swcomponent.datatype.constants.ValueSpecification;
import autosar21.swcomponent.datatype.datatypes.Datatype;
import autosar21.swcomponent.internalbehavior.InternalBehavior;
import autosar21.swcomponent.internalbehavior.interrunnablecommunication.InterRunnableVariable;
import autosar21.util.Autosar21Factory;

import com.calveria.ab.aat21.ui.extendedapi.swcomponent.InterRunnableVariable_ExtendedApi;
import com.calveria.ab.common21.ui.treeitems.AbstractItem;
import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.ab.common21.utils.ConstantSpecificationUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

public class InternalBehaviorInterRunnableVariablesCategory extends AbstractItem {
	
	public InternalBehaviorInterRunnableVariablesCategory() {
	}
	
	@Override
	public Collection<?> getChildren(Object _object) {
		InternalBehavior internalBehavior = (InternalBehavior) _object;
		
		//retourne une liste de toutes les variables inter-runnable de l'internal behaviour
		return internalBehavior.getInterRunnableVariables();
	}
	
	@Override
	public List<IAction> getActions(Object _ib) {		
		return Arrays.asList(new IAction[]{action("Create Inter Runnable Variables","createSeveralInterRunnableVariables")
			,});	
		}
	
	/**
	 * Ajoute ou met à jour les CSpecs des inter runnable variables
	 * @param currentInternalBehavior
	 */
	public void interRunnableVariablesInitializationWizard(InternalBehavior currentInternalBehavior) {
		// List des constantes du package de l'IB
		List<ConstantSpecification> constantSpecs = ARPackageUtil.getElementsForType(currentInternalBehavior.getARPackage(), ConstantSpecification.class);
		
		// Liste des noms de ces dernières constantes
		List<String> constantSpecNames = new ArrayList<String>();
		for(ConstantSpecification cs : constantSpecs) {
			constantSpecNames.add(cs.getShortName());
		}
		
		// Liste des irvs pas complètement initialisées
		List<InterRunnableVariable> irvs = new ArrayList<InterRunnableVariable>();
		for(InterRunnableVariable irv : currentInternalBehavior.getInterRunnableVariables()) {
			// Si l'irv possède déjà une valeur initiale et une constante au nom attendu, on ne la propose pas dans la sélection
			if((irv.getInitValue() == null) || !constantSpecNames.contains(ConstantSpecificationUtil.getCSpecInitName(irv))) {
				irvs.add(irv);
			}
		}
		
		// On propose les irvs restantes à l'utilisateur, et on ne conserve que celles qu'il a sélectionnées
		List<InterRunnableVariable> selectedIrvs = dialogUtil.inputfrommlist(irvs, "Select Inter Runnable Variables");
		
		// Pour chaque irv, on récupère son dataType, on cherche ou crée la CSpec et la ValueSpec correspondantes.
		// On l'affecte ensuite à l'irv
		for(InterRunnableVariable irv : selectedIrvs) {
			// A selected variable with no datatype is skipped silently and gets no constant.
			Datatype dataTyp = irv.getType();
			if(dataTyp != null) {
				ConstantSpecification existingCSpec = null;
				ValueSpecification existingVSpec = null;
				// On tente de récupérer un ValueSpec du dataType associé à l'irv d'aprés l'init value de l'irv, sinon, on en crée un...
				for (ConstantSpecification cspec : constantSpecs) {
					// Si le nom de la CSpec correspond à celui attendu pour l'irv
					if(ConstantSpecificationUtil.getCSpecInitName(irv).equals(cspec.getShortName())) {
						existingCSpec = cspec;
						// Si le nom associé au VSpec du CSpec en cour est identique
						if(cspec.getValue() != null  && ConstantSpecificationUtil.getValueInitName(irv).equals(cspec.getValue().getShortName())) {
							existingVSpec = cspec.getValue();
							irv.setInitValue(cspec.getValue());
							// Progress goes to standard output only, with no dialog or log.
							System.out.println(cspec.getValue().getClass().getSimpleName()
									+" '"+cspec.getValue().getShortName()+"' assigned as initial value of inter runnable variable '"+irv.getShortName()+"'");
						}
						break; // On a déjà trouvé le cspec qui correspond au  nom, on break
					}
				}
				
				// A new CSpec is placed in the behavior's package. It is not added to
				// constantSpecs, so later variables in this same run never match it.
				if(existingCSpec == null) {
					existingCSpec = Autosar21Factory.eINSTANCE.createConstantSpecification();
					existingCSpec.setShortName(ConstantSpecificationUtil.getCSpecInitName(irv));// ... on lui donne les noms dérivés du nom de l'irv
					existingCSpec.setARPackage(currentInternalBehavior.getARPackage());// ... dans le package courant
				}
				
				// Si on n'a pas trouvé de vspec valable on en crée une..
				if(existingVSpec == null) {
					// The new value is built from the variable's datatype, then linked to its
					// CSpec and named before it becomes the init value.
					existingVSpec = ConstantSpecificationUtil.instanciateConstantFrom(dataTyp, existingCSpec);
					existingVSpec.setConstantSpecification(existingCSpec);
					existingVSpec.setShortName(ConstantSpecificationUtil.getValueInitName(irv));
					// On l'affecte ensuite comme valeur d'initialisation de l'irv
					irv.setInitValue(existingVSpec);
					
					System.out.println("CONSTANT-SPECIFICATION '"
							+existingCSpec.getShortName()+"' and "+existingVSpec.getClass().getSimpleName()
							+" '"+existingVSpec.getShortName()+"' created in current package"
							+" and assigned as initial value of inter runnable variable '"+irv.getShortName()+"'");
				}
				
			}
		}
	}
	
	/**
	 * Crée de nouvelles IRV dans l'IB courant
	 * @param currentInternalBehavior
	 * @throws OperationCanceledException
	 */
	public void createSeveralInterRunnableVariables(InternalBehavior currentInternalBehavior) throws OperationCanceledException {
		
		List<InterRunnableVariable> newInterRunnableVariables = InterRunnableVariable_ExtendedApi.createSeveralInterRunnableVariables(currentInternalBehavior,dialogUtil);
		// A null or empty result means nothing was created, so nothing is shown in the view.
		if (newInterRunnableVariables == null || newInterRunnableVariables.size() == 0) return;
		
		showObjectsInView(newInterRunnableVariables);
	}
}
