package com.calveria.ab.common.validation;

import com.calveria.ecl.pluglet.scripting.context.RuleScriptContext;
import com.calveria.ecl.pluglet.scripting.validation.ModelConstraintManager;

import java.util.Collection;

import org.artop.ecl.emf.validation.diagnostic.ExtendedDiagnostic;
import org.eclipse.core.resources.IMarker;
import org.eclipse.emf.common.util.Diagnostic;
import org.eclipse.emf.validation.model.IModelConstraint;
import org.eclipse.emf.validation.service.IConstraintDescriptor;

/**
 * A simple diagnostic describing the result of evaluating a Constraint expressed
 * as a script.
 */
public class ABDiagnostic extends ExtendedDiagnostic {
    protected String constraintId;

    /**
     * Leaves constraintId null and does not set severity itself.
     */
    ABDiagnostic(String source, int code, String message, Object[] data) {
        super(source, code, message, data);
    }

	/**
	 * Constructor de la classe.
	 * @param severity
	 * @param source  Identifieur du Plugin
	 * @param constraintId Identifieur de la contrainte
	 * @param code Code de l'alarme
	 * @param message Message associ√©
	 * @param data Objet(s) sur le(s)quel(s) porte l'alarme
	 */
	public ABDiagnostic(int severity, String source, String constraintId,
			int code, String message, Object[] data) {
		// The superclass constructor takes no severity, so it is assigned right after.
		super(source, code, message, data);
		this.severity = severity;
		this.constraintId = constraintId;
	}
	
	/**
	 * Constructor de la classe.
	 * @param objet Objet qui provoque l'alarme
	 * @param msg Message associ√©
	 * @param desc Descripteur de la contrainte
	 */
	public ABDiagnostic(Object objet, String msg, IConstraintDescriptor desc) {
		// The descriptor's severity is converted to an IStatus value so the is... checks, which
		// compare against Diagnostic constants, match it. The object becomes the only data entry,
		// which getTarget returns.
		this(desc.getSeverity().toIStatusSeverity(), desc.getPluginId(), 
				desc.getId(), desc.getStatusCode(), 
				msg,
				new Object[] {objet});
	}
	
	protected static IModelConstraint getConstraint(RuleScriptContext rsc) {
		return ModelConstraintManager.getInstance().createConstraint(rsc);
	}
	
	@SuppressWarnings("unchecked")
	public <E> E getTarget() {
    	// This is an unchecked cast, so a wrong E surfaces as a ClassCastException at the caller's
    	// assignment. It needs at least one data entry.
    	E tmp = (E) getData().get(0);
    	return tmp;
    }
	
	public String getTargetLabel() {
		// The first data entry must not be null.
		return getTarget().toString();
	}
	
	/**
	 * Gets the ID of the constraint that generated this diagnostic status.
	 * 
	 * @return the constraint ID
	 */
	public String getConstraintId() {
		return constraintId;
	}
	
	
	/**
	 * Queries whether this status represents the severity of ok.
	 * OK implies that no validation was actually performed (because
	 * the context wasn't applicable, for example).
	 * 
	 * @return <code>true</code> if the severity is ok;
	 *    <code>false</code> otherwise
	 */
	public boolean isOk() {
		if(Diagnostic.OK == getSeverity())
			return true;
		return false;
	}  
	
	
	/**
	 * Queries whether this status represents the severity of information.
	 * 
	 * @return <code>true</code> if the severity is information;
	 *    <code>false</code> otherwise
	 */
	public boolean isInfo() {
		if(Diagnostic.INFO == getSeverity())
			return true;
		return false;
	}
	
	/**
	 * Queries whether this status represents the severity of warning.
	 * 
	 * @return <code>true</code> if the severity is warning;
	 *    <code>false</code> otherwise
	 */
	public boolean isWarning() {
		if(Diagnostic.WARNING == getSeverity())
			return true;
		return false;
	}
	
	/**
	 * Queries whether this status represents the severity of error.
	 * 
	 * @return <code>true</code> if the severity is error;
	 *    <code>false</code> otherwise
	 */
	public boolean isError() {
		if(Diagnostic.ERROR == getSeverity())
			return true;
		return false;
	}
	
	/**
	 * Creates markers for all child diagnostics, passing the threshold
	 * from one child to the next.
	 * 
	 * @return the threshold after all children were processed
	 */
	public int createMarkers(int threshold, Collection<IMarker> createdMarkers) {
		// Only ABDiagnostic children are visited; other Diagnostic children are skipped. The
		// threshold each child returns is fed to the next child, so an earlier child changes what
		// later ones receive.
		for (Diagnostic d : getChildren()) {
			if (d instanceof ABDiagnostic) {
				threshold = ((ABDiagnostic)d).createMarkers(threshold, createdMarkers);
			}
		}
		return threshold;
	}
	
	/**
	 * Creates markers for all child diagnostics without a threshold limit.
	 */
	public void createMarkers(Collection<IMarker> createdMarkers) {
		// Integer.MAX_VALUE stands for no threshold limit.
		createMarkers(Integer.MAX_VALUE, createdMarkers);
	}

	/**
	 * Creates markers for all child diagnostics without collecting
	 * the created markers.
	 */
	public void createMarkers() {
		// The collection passed down is null, so anything reached through this path must accept a
		// null collection.
		createMarkers(null);
	}

}
