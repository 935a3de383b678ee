package com.calveria.ab.common30.ui.treeitems;

import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.genericstructure.infrastructure.identifiable.PackageableElement;

import com.calveria.ab.common.ui.dialogs.fields.DynamicTextFieldWidthContentAssist;
import com.calveria.ab.common.ui.treeitems.IObjectRevealer;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.eclipse.dialogs.CompositeField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.validators.ValueValidator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.artop.aal.common.metamodel.AutosarReleaseDescriptor;
import org.artop.aal.workspace.preferences.AutosarPreferenceUtil;
import org.artop.ecl.emf.util.EcorePlatformUtil;
import org.artop.ecl.emf.util.WorkspaceEditingDomainUtil;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.workspace.util.WorkspaceSynchronizer;

public class ShortNameCompositeField extends CompositeField {

    /**
     * a static utility variable recording the last selected ARPackage
     */
    protected static ARPackage lastPackage = null;

    protected PackageableElement packageableElement = null;

    protected List<DynamicTextFieldWidthContentAssist.Proposal> proposals;

    protected Map<String, DynamicTextFieldWidthContentAssist.Proposal> string2proposal;

    protected DynamicTextFieldWidthContentAssist arps;

    protected ARPackage defaultPackage;

    protected IObjectRevealer revealer;

    /**
     * The given field always goes to index 0, because getValue reads it from there.
     */
    public ShortNameCompositeField(EObject packageableElement, EObject rootObject, TextField field, IObjectRevealer revealer) {
        // we don't use any external label there but have to provide at
        // least an empty string.
        super(""); //$NON-NLS-1$
        this.defaultPackage = getARPackageFrom(rootObject);
        this.revealer = revealer;
        getFields().add(field);
        // The package selector is only built when the root resolves to an ARPackage and the
        // element is a PackageableElement. Otherwise packageableElement, string2proposal and arps
        // stay null, and getValue only returns the text.
        if ((this.defaultPackage != null) && (packageableElement instanceof PackageableElement)) {
            this.packageableElement = (PackageableElement) packageableElement;
            // build the arpackage selector:
            this.proposals = getAllPropals(WorkspaceSynchronizer.getFile(this.defaultPackage.eResource()).getProject());
            this.string2proposal = new HashMap<String, DynamicTextFieldWidthContentAssist.Proposal>();
            this.arps = getARPackageSelectionField(this.defaultPackage, this.proposals, this.string2proposal);
            getFields().add(this.arps);
        }
    }

    /**
     * This method tries to find out an ARPackage from a given rootObject.
     * 
     * @param rootObject
     * @return
     */
    protected ARPackage getARPackageFrom(EObject rootObject) {
        if (rootObject instanceof ARPackage) {
            return (ARPackage) rootObject;
        }
        if (rootObject instanceof PackageableElement) {
            return ((PackageableElement) rootObject).getARPackage();
        }
        return null;
    }

    /**
     * @param currentARPackage
     * @param proposals
     * @param string2proposal
     * @return a configured instance of DynamicTextFieldWidthContentAssist for the
     *         selection of the new ARPackage of the PackageableElement object. the string2proposal map will be fill with
     *         content
     *         proposals --> ARPackage
     */
    protected static DynamicTextFieldWidthContentAssist getARPackageSelectionField(final ARPackage currentARPackage,
            final List<DynamicTextFieldWidthContentAssist.Proposal> proposals, final Map<String, DynamicTextFieldWidthContentAssist.Proposal> string2proposal) {
        // let's fill the index...
        for (DynamicTextFieldWidthContentAssist.Proposal p : proposals) {
            // Keys are the proposal content strings; when two proposals share a string, the later
            // one replaces the earlier.
            string2proposal.put(p.getContent(), p);
        }
        DynamicTextFieldWidthContentAssist arps = new DynamicTextFieldWidthContentAssist("ARPackage") { //$NON-NLS-1$
            @Override
            protected String getDynamicValue() {
                return this.getValue();
            }
        }.setProposals(proposals, false /* quiet */);
        arps.setValidator(new ValueValidator<String>() {
            @Override
            public boolean isValid(String value) {
                // I try against string key of the index
                return string2proposal.containsKey(value);
            }

            public String getDefaultMessage() {
                return "A path to an arpackage element is expected";
            }
        });
        // This is a mandatory field
        arps.setOptional(false);
        arps.refreshDynamicValue();
        // I set the index key of the current arpackage
        arps.setValue(asString(currentARPackage));
        return arps;
    }

    /**
     * construct prossible proposals --> ARPackage in the project proj
     * 
     * @param proj
     * @return
     */
    protected static List<DynamicTextFieldWidthContentAssist.Proposal> getAllPropals(IProject proj) {
        List<DynamicTextFieldWidthContentAssist.Proposal> ret = new ArrayList<DynamicTextFieldWidthContentAssist.Proposal>();
        for (ARPackage arPackage : getAllArpackages(proj)) {
            String fullyQualifiedName = asString(arPackage);
            DynamicTextFieldWidthContentAssist.Proposal p = new DynamicTextFieldWidthContentAssist.Proposal(fullyQualifiedName);
            p.setValue(arPackage);
            ret.add(p);
        }
        return ret;
    }

    /**
     * @param proj
     * @return all the ARPackages of a given Project
     */
    protected static Collection<ARPackage> getAllArpackages(IProject proj) {
        Collection<ARPackage> packages = new ArrayList<ARPackage>();

        for (Resource resource : getAllResources(proj)) {
            // Walks the full content tree of every resource, so nested packages are collected as
            // well as top-level ones.
            for (TreeIterator allContents = resource.getAllContents(); allContents.hasNext();) {
                EObject element = (EObject) allContents.next();
                if (element instanceof ARPackage) {
                    packages.add((ARPackage) element);
                }
            }
        }
        // let's reorganise the collection with the
        // last selected package at the first position.
        promoteLastPackageIfAdequate(packages);
        return packages;
    }

    /**
     * If lastPackage != null and is pesent in the collection Then:
     * The collection will be reorganised with the
     * last selected package at the first position.
     * 
     * @pre r != null
     * @param r
     */
    protected static void promoteLastPackageIfAdequate(Collection<ARPackage> r) {
        // let's reorganise the collection with the
        // last selected package at the first position.
        if (lastPackage != null) {
            if (r.contains(lastPackage)) {
                // Reordering only happens for a List; with a plain Collection the order is left as
                // it is.
                if (r instanceof List) {
                    r.remove(lastPackage);
                    ((List<ARPackage>) r).add(0, lastPackage);
                }
            }
        }
    }

    /**
     * All the Autosar resources that are presents in the project project
     * 
     * @param proj
     * @return
     */
    protected static List<Resource> getAllResources(IProject proj) {
        AutosarReleaseDescriptor autosarRelease = AutosarPreferenceUtil.getAutosarRelease(proj);
        TransactionalEditingDomain editingDomain = WorkspaceEditingDomainUtil.getEditingDomain(proj, autosarRelease);
        if (editingDomain != null) {
            return EcorePlatformUtil.getFilteredResources(editingDomain, proj);
        }
        return Collections.emptyList();
    }

    /**
     * @param id
     * @return a descriptive string for a given ARPackage
     */
    protected static String asString(ARPackage id) {
        // Drops the first character of the fully qualified name and appends the file's workspace
        // path in brackets after three spaces. An empty name would throw here.
        return IdentifiableUtil30.getFullyQualifiedName(id).substring(1) + "   [" + WorkspaceSynchronizer.getFile(id.eResource()).getFullPath() + "]"; //$NON-NLS-2$
    }

    /**
     * Reading the value also has side effects: it reassigns the element's ARPackage, records
     * lastPackage and reveals the package. Each call repeats these steps.
     */
    public String getValue() {
        String value = null;
        IField field = getFields().get(0);
        // Returns null when the field at index 0 is not a TextField.
        if (field instanceof TextField) {
            value = ((TextField) field).getValue();
            if ((this.packageableElement != null) && (this.defaultPackage != null)) {
                // let's affect the ARPackage from the selected one
                DynamicTextFieldWidthContentAssist.Proposal result = null;
                // A selector value missing from the index leaves the element's package unchanged.
                if ((result = this.string2proposal.get(this.arps.getValue())) != null) {
                    ARPackage arp = null;
                    if (result.getValue() instanceof ARPackage) {
                        arp = (ARPackage) result.getValue();
                        ShortNameCompositeField.lastPackage = arp;
                        this.packageableElement.setARPackage(arp);
                        if (this.revealer != null) {
                            this.revealer.showObjectsInView(Collections.<Object> singleton(arp));
                        }
                    } else {
                        // the proposal does not carry an ARPackage
                        this.packageableElement.setARPackage(this.defaultPackage);
                    }
                }
            }
        }
        return value;
    }
}
