/*
 * Builds a dialog field that pairs a short-name text field with an ARPackage chooser whose
 * proposals are every ARPackage in the project's resources, each labeled with its qualified name
 * and file. The constructor takes the root object's package as the default, and adds the chooser
 * only when that package exists and the element is a PackageableElement. Reading getValue returns
 * the short name and also moves the element into the chosen package. The chosen package is
 * remembered in the static lastPackage, so the next such field lists it first.
 */
package com.calveria.ab.common21.ui.treeitems;

import autosar21.genericstructure.infrastructure.PackageableElement;
import autosar21.genericstructure.infrastructure.autosar.ARPackage;

import com.calveria.ab.common.ui.dialogs.fields.DynamicTextFieldWidthContentAssist;
import com.calveria.ab.common.ui.dialogs.fields.DynamicTextFieldWidthContentAssist.Proposal;
import com.calveria.ab.common.ui.treeitems.IObjectRevealer;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.eclipse.dialogs.CompositeField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.validators.ValueValidator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.artop.aal.common.metamodel.AutosarReleaseDescriptor;
import org.artop.aal.workspace.preferences.AutosarPreferenceUtil;
import org.artop.ecl.emf.util.EcorePlatformUtil;
import org.artop.ecl.emf.util.WorkspaceEditingDomainUtil;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.workspace.util.WorkspaceSynchronizer;

public class ShortNameCompositeField extends CompositeField {
	/**
	 * Shared by all instances: getValue writes it and promoteLastPackageIfAdequate reads it, so
	 * the most recently chosen package heads later proposal lists.
	 */
	protected static ARPackage lastPackage = null;
	protected PackageableElement packageableElement = null;
	protected List<Proposal> proposals;
	/**
	 * Maps each proposal's display text back to its proposal; the chooser's validator and getValue
	 * both look up the typed text here.
	 */
	protected Map<String, Proposal> string2proposal;
	protected DynamicTextFieldWidthContentAssist arps;
	protected ARPackage defaultPackage;
	protected IObjectRevealer revealer;
	
	public ShortNameCompositeField(EObject packageableElement, EObject rootObject, TextField shortNameField, IObjectRevealer revealer) {
		super("");
		defaultPackage = getARPackageFrom(rootObject);
		this.revealer = revealer;
		// The short-name field must stay at index 0, because getValue reads it from there.
		getFields().add(shortNameField);
		// When this fails, proposals, string2proposal and arps stay null and packageableElement
		// stays null; getValue checks packageableElement before touching the others.
		if (defaultPackage!=null && packageableElement instanceof PackageableElement) {
			this.packageableElement = (PackageableElement) packageableElement;
			// The project of the default package's workspace file bounds the package search.
			proposals = getAllPropals(WorkspaceSynchronizer.getFile(defaultPackage.eResource()).getProject());
			string2proposal = new HashMap<String, Proposal>();
			arps = getARPackageSelectionField(defaultPackage, proposals, string2proposal);			
			getFields().add(arps);		
		}
	}

	/**
	 * Returns the object itself if it is a package, the owning package if it is an element, and
	 * null otherwise, which disables the chooser.
	 */
	protected ARPackage getARPackageFrom(EObject rootObject) {
		if (rootObject instanceof ARPackage)
			return (ARPackage) rootObject;
		else if (rootObject instanceof PackageableElement)
			return ((PackageableElement) rootObject).getARPackage();
		else return null;
	}

	protected static DynamicTextFieldWidthContentAssist getARPackageSelectionField(ARPackage currentARPackage,
			List<Proposal> proposals, final Map<String, Proposal> string2proposal) {
		// Keys are display strings that include the file path, so equal qualified names in
		// different files stay distinct; an exact duplicate key keeps the later proposal.
		for (Proposal p : proposals) string2proposal.put(p.getContent(), p);
		
		DynamicTextFieldWidthContentAssist arps = new DynamicTextFieldWidthContentAssist("ARPackage") {
			@Override
			protected String getDynamicValue() {
				return getValue();
			}};
		arps.setProposals(proposals, false);
		arps.setValidator(new ValueValidator<String>(){

			@Override
			public boolean isValid(String value) {
				// Only text exactly equal to a proposal's display string is accepted; a hand-typed
				// path without the bracketed file part fails.
				return string2proposal.containsKey(value);
			}
			@Override
			public String getDefaultMessage() {
				return "A path to an arpackage element is expected";
			}
		});
		arps.setOptional(false);
		arps.refreshDynamicValue();
		// Preselects the default package; its string is a valid key only if that package was found
		// among the project resources.
		arps.setValue(asString(currentARPackage));
		
		return arps;
	}

	protected static List<Proposal> getAllPropals(IProject proj) {
		List<Proposal> ret = new ArrayList<Proposal>();
		for (ARPackage id: getAllArpackages(proj)) {
			String fullyQualifiedName = asString(id);
			Proposal p = new DynamicTextFieldWidthContentAssist.Proposal(fullyQualifiedName);
			p.setValue(id);
			ret.add(p);
		}
		return ret;
	}

	protected static Collection<ARPackage> getAllArpackages(IProject proj) {
		Collection<ARPackage> r = new ArrayList<ARPackage>();
		for (Resource res: getAllResources(proj)) {
			for (Iterator<EObject> i = res.getAllContents(); i.hasNext(); ) {
				EObject o = i.next();
				if (o instanceof ARPackage) r.add((ARPackage) o);
			}
		}
		promoteLastPackageIfAdequate(r);
		return r;
	}

	protected static void promoteLastPackageIfAdequate(Collection<ARPackage> r) {
		// Remove-then-insert keeps a single copy: for [A, B, C] with lastPackage C the list
		// becomes [C, A, B].
		if (lastPackage!=null && r.contains(lastPackage)) {
			// move it to head of list
			if (r instanceof List) {
				List<ARPackage> lst = (List<ARPackage>)r;
				lst.remove(lastPackage);
				lst.add(0, lastPackage);
			}
		}
	}

	protected static List<Resource> getAllResources(IProject proj) {
		// With no editing domain for the project and its release, the result is empty, so there
		// are no proposals and the chooser rejects every value.
		final AutosarReleaseDescriptor autosarRelease = AutosarPreferenceUtil.getAutosarRelease(proj);
		TransactionalEditingDomain editingDomain = WorkspaceEditingDomainUtil.getEditingDomain(proj, autosarRelease);
		if (editingDomain != null) {
			return EcorePlatformUtil.getFilteredResources(editingDomain, proj);
		}
		return Collections.emptyList();
	}

	protected static String asString(ARPackage id) {
		// Drops the first character of the qualified name, then appends three spaces and the
		// file's workspace path in brackets, e.g. "/Pkg/Sub" in /p/a.arxml gives "Pkg/Sub
		// [/p/a.arxml]".
		return IdentifiableUtil21.getFullyQualifiedName(id).substring(1)+"   ["+WorkspaceSynchronizer.getFile(id.eResource()).getFullPath()+"]";
	}
	
	@Override
	public String getValue() {
		String value = null;
		IField field = getFields().get(0);
		if (field instanceof TextField) {
			value = ((TextField)field).getValue();
			
			if (packageableElement != null && defaultPackage != null) {
				
				// set the arpackage
				Proposal result = null;
				// If the chooser text is not a known key, the element's package is left unchanged.
				if ((result=string2proposal.get(arps.getValue())) != null) {
					ARPackage arp = null;
					if (result.getValue() instanceof ARPackage) {
						arp = (ARPackage) result.getValue();
						lastPackage = arp;
						packageableElement.setARPackage(arp);
						if (revealer!=null) revealer.showObjectsInView(Collections.<EObject>singleton(arp));
					} else {								
						// A proposal without an ARPackage value falls back to the default package.
						packageableElement.setARPackage(defaultPackage);
					}
				}					
			}
		}
		return value;
	}
}
