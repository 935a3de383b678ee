/*
 * Removes values from an EMF model, then validates the owner against a chosen set of rule IDs and
 * may ask the user to keep or revert the removal. executeAndValidate runs the removal, filters
 * validation to the given rules, and matches error data against the definitions of the removed
 * values from getDefinitionCollection. If any match and the validation preference is on, a confirm
 * dialog titled with the owner's short name decides the outcome. Declining undoes the removal and
 * clears the command's recorded state.
 */
package com.calveria.ab.gce21.commands;

import autosar21.ecucdescription.ConfigReferenceValue;
import autosar21.ecucdescription.Container;
import autosar21.ecucdescription.ParameterValue;
import autosar21.genericstructure.infrastructure.identifiable.Identifiable;

import com.calveria.ecl.pluglet.scripting.validation.CachingDiagnostician;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.artop.ecl.emf.validation.Activator;
import org.artop.ecl.emf.validation.diagnostic.filters.RuleIdFilter;
import org.eclipse.emf.common.util.Diagnostic;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.command.RemoveCommand;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.validation.service.IConstraintFilter;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

public class ValidateRemoveCommand extends RemoveCommand {
    
    protected String confirmDeletion = "Confirm deletion";
    protected String continueQuestion = "Do you want to continue ?";
    
    public ValidateRemoveCommand(EditingDomain domain, EList<?> list, Collection<?> collection) {
        super(domain, list, collection);
    }

    public ValidateRemoveCommand(EditingDomain domain, EObject owner, EStructuralFeature feature, Object value) {
        // The single value is wrapped in a one-element set so the superclass always works on a
        // collection.
        super(domain, owner, feature, Collections.singleton(value));
    }
    
    public ValidateRemoveCommand(EditingDomain domain, EObject owner, EStructuralFeature feature, Collection<?> collection) {
        super(domain, owner, feature, collection);

    }

    /**
     * Parent for the confirm dialog, taken from the workbench's active window; subclasses may
     * override it.
     */
    protected Shell getShell() {
        return PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
    }
    
    /**
     * Removal runs first so validation sees the owner without the removed values; setRuleIDs
     * limits which constraints run and message becomes the dialog body.
     */
    protected void executeAndValidate(Set<String> setRuleIDs, String message) {
        super.doExecute();
        IConstraintFilter constraintFilter = new RuleIdFilter(setRuleIDs);
        CachingDiagnostician diagnostician = new CachingDiagnostician();
        Diagnostic diagnostic = diagnostician.validate(getOwner(), constraintFilter, 1);
        // Children are inspected only when the overall result is an error.
        if(diagnostic.getSeverity() == Diagnostic.ERROR) {
            
            Collection<?>  definitionCollection = getDefinitionCollection();
            
            Set<Object> wrongObjcetsInCollection = new HashSet<Object>();
            
            // A removed value is flagged through its definition: if it had definition X and an
            // error child's data contains X, X is collected.
            for (Diagnostic diag : diagnostic.getChildren()) {
                if (diag.getSeverity() == Diagnostic.ERROR){
                    List<?> data = diag.getData();
                    for (Object object : data) {
                        if (definitionCollection.contains(object)){
                            wrongObjcetsInCollection.add(object);
                        }
                    }
                }
            }

            // DO PROMPT
            if (!wrongObjcetsInCollection.isEmpty()){
                // With automatic validation disabled, no prompt appears and the removal stands
                // despite the errors.
                if(Activator.getDefault().getPluginPreferences().getBoolean("automatic_validation_enablement")) {
                if (!MessageDialog.openConfirm(getShell(), "Erros in "+getOwnerShortName(), message)) {
                 // Mark as not being executed properly and ignore result
                    super.doUndo();
                    // Emptying collection, indices and affectedObjects after the undo leaves later
                    // undo and redo nothing to act on and reports no affected objects.
                    collection = Collections.emptyList();
                    indices = new int[0];
                    affectedObjects = Collections.emptyList();
                }
            }
            
            }
        }
    }
    /**
     * Only ParameterValue, ConfigReferenceValue and Container values contribute a definition;
     * other objects are skipped, so the result can be shorter than collection.
     */
    protected Collection<?> getDefinitionCollection(){
        List<Object>    result = new ArrayList<Object>();
        for (Object object : collection) {
            if (object instanceof ParameterValue)
                result.add(((ParameterValue)object).getDefinition());
            else if (object instanceof ConfigReferenceValue)
                result.add(((ConfigReferenceValue)object).getDefinition());
            else if (object instanceof Container)
                result.add(((Container)object).getDefinition());
        }
        return result;
    }
    /**
     * Falls back to generic text in the dialog title when the owner has no short name.
     */
    private String getOwnerShortName() {
        if (getOwner() instanceof Identifiable) {
            return ((Identifiable)getOwner()).getShortName();
        }
        return "target object";
    }
    private String getMessage() {
        //TODO construct your message and return it
        return "here add you message";
    }
}
