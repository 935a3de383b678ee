/*
 * Validation rule script that reports the first broken reference of an ARObject. check walks all
 * the object's references except adminData and returns a message for a required reference left
 * unset (level 3), a value eGet cannot read because of a wrong type, or a proxy still unresolved
 * (level 2), and null when none is found. getRefText builds the shared message prefix, initialize
 * sets the rule's metadata and isActivable limits the rule to ARObject selections.
 */
package com.calveria.ab.aat30.validation.scripts;

import autosar3x.genericstructure.infrastructure.ARObject;
import autosar3x.genericstructure.infrastructure.identifiable.Identifiable;

import com.calveria.ab.common30.utils.AutosarUtil;
import com.calveria.ecl.pluglet.scripting.context.RuleScriptContext;
import com.calveria.ecl.pluglet.scripting.iscript.IRuleScript;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.NoSuchElementException;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.util.EcoreUtil;

public class RuleForUnresolvedProxies implements IRuleScript {

	@Override
	public String check(RuleScriptContext sc) {
		if (sc.getSelection() instanceof ARObject) {
			EObject obj = (EObject) sc.getSelection();
			for (EReference ref : obj.eClass().getEAllReferences()) {

				if (ref.getName().equals("adminData")) {

					continue;
				}

				// Checks stop at the first failing reference in getEAllReferences order, so one
				// object reports at most one problem per run.
				if (ref.isRequired() && !obj.eIsSet(ref)) {
					sc.setFeatures(ref.getName());
					sc.setLevel(3);
					String s = getRefText(obj,ref) + " is not set" ;
					return s;
				}

				// eGet may fail on a referenced object of the wrong type
				Object val = null;
				try {
					 val = obj.eGet(ref);
				} catch ( ClassCastException ex )
				{
					sc.setFeatures(ref.getName());
					sc.setLevel(2);
					String s = getRefText(obj,ref) + " contains an bad reference (object of the wrong type) : "
							+ ex.toString();
					return s;
				}
				if (val != null) {
					Iterator i;
					if (val instanceof Collection<?>) {
						i = ((Collection<?>) val).iterator();
					} else {
						// A single-valued reference is wrapped in a one-element iterator so both
						// kinds share the proxy loop.
						i = Collections.singleton((EObject) val).iterator();
					}
					while (i.hasNext()) {
						EObject e = (EObject) i.next();
						if (e.eIsProxy()) {
							sc.setFeatures(ref.getName());
							sc.setLevel(2);
							String s = getRefText(obj,ref) + " contains an unresolved \"" + e.eClass().getName()
									+ "\"";
							URI uri = EcoreUtil.getURI(e);
							// Example: a fragment "/Pkg/Sig?type=X" gives "/Pkg/Sig"; without a
							// fragment the whole URI text is used.
							String aqn = uri.fragment() == null ? uri.toString() : uri.fragment().replaceFirst("[?].*$", "");
							s += " : " + aqn;
							try {
								// If the path still finds an Identifiable, the message names its
								// actual class; NoSuchElementException means nothing is at that
								// path and the message stays as built.
								Iterator<Identifiable> identifiables = AutosarUtil.identifiableIterator(aqn, obj);
								if (identifiables.hasNext()) {
									Identifiable id = identifiables.next();
									s += " (such a reference exists, but is a " + id.eClass().getName() + ")" ;
								}
							} catch (NoSuchElementException xx) {
								// no identifiable found at this path
							}
							return s;
						}
					}
				}
			}
		}
		return null;
	}

	private String getRefText(EObject obj,EReference ref) {
		StringBuilder sb = new StringBuilder();
		// Yields text such as: The "ref" of the Type "Name" for an Identifiable, or: The "ref" of
		// this "Type" otherwise.
		sb.append("The \"").append(ref.getName()).append("\"");
		if ( obj instanceof Identifiable ) {
			sb.append(" of the ").append(obj.eClass().getName()) ;
			sb.append(" \"").append(((Identifiable) obj).getShortName()).append("\"");
		} else {
			sb.append(" of this \"").append(obj.eClass().getName()).append("\"");
		}
		return sb.toString();
	}

	public void initialize(RuleScriptContext sc) {
		sc.setLabel("Unresolved Reference");
		sc.setDescription("{AUTOSAR_RS_Swc_Conformance.pdf} [SWVR0000] All the references have to be resolved");
		sc.setLevel(2);
		sc.setCategory("Common/Generic Structure");

		// The id that remains is the class name with "_3x" appended by the second call.
		sc.setId(getClass().getName());
		sc.setId(getClass().getName() + "_3x");
	}

	@Override
	public boolean isActivable(RuleScriptContext sc) {
		return sc.selectionMatches(ARObject.class);
	}

	@Override
	public void release(RuleScriptContext sc) {
	}

}
