package com.calveria.ab.common.ui.search_replace;

import com.calveria.ab.common.ui.search_replace.util.Util;

import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.artop.aal.common.metamodel.AutosarReleaseDescriptor;
import org.artop.aal.workspace.preferences.AutosarPreferenceUtil;
import org.artop.ecl.emf.metamodel.IMetaModelDescriptor;
import org.artop.ecl.emf.util.CodeBlock;
import org.artop.ecl.emf.util.EcorePlatformUtil;
import org.artop.ecl.emf.util.WorkspaceEditingDomainUtil;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.workspace.util.WorkspaceSynchronizer;

/**
 * The search engine to search objects according to some criteria
 */
@SuppressWarnings("nls")
class SearchEngine {

	/**
	 * Pre defined scopes
	 */
	enum PREDEF_SCOPE {
		/**
		 * search in all eObjects within the resources of all reachable projects
		 */
		ALL_PROJECTS,
		/**
		 * search in all eObjects within the resources of the current project
		 */
		CURRENT_PROJECT,
		/**
		 * search in all the eObjects in the current resource
		 */
		CURRENT_RESOURCE
	}

	/**
	 * features that should match the current pattern
	 */
	enum FEATURE {
		SHORTNAME("shortname"),
		LONGNAME("longname"),
		DESCRIPTION("description"),
		UUID("UUID"),
		ABSOLUTEQUALIFIEDNAME("absolute qualified name"),
		REFERENCES("references"),
		CLASSEHIERARCHY("autosar types"),
		RUNNABLE_ENTITY_SYMBOL("RunnableEntity symbol"),
		EXTENSIONS("Extensions"),
		ATTRIBUTE("Attribute value"),
		;

		private final String name;

		FEATURE(String x) {
			name = x;
		}

		@Override
		public String toString() {
			return name;
		}

		public String uiString() {
			return toString();
		}
	}

	/**
	 * Each kind has a combo label and a sentence template for uiString; "$t" in the template is
	 * replaced by the search text.
	 */
	enum KIND {
		CONTAINS("Contained in", "contains \"$t\""),
		EQUALS("Equals to", "exactly matches \"$t\""),
		WHOLEWORD("Whole word matches", "matches \"$t\" as a whole word"),
		REGEXP("Regular expression", "matches the regular expression \"$t\""),
		;

		private final String name;
		private final String uiName;

		KIND(String x, String y) {
			name = x;
			uiName = y;
		}

		@Override
		public String toString() {
			return name;
		}

		public String uiString() {
			return uiName;
		}
	}

	private Object scope;
	private FEATURE feature;
	private KIND kind;
	private String text;
	private boolean ignoreCase;
	private Object startPoint;
	private IProject project;
	private Resource file;
	private EObject eObject;
	private int lastFoundSize;
	private List<EObject> result;

	public SearchEngine() {
		scope = PREDEF_SCOPE.ALL_PROJECTS;
		feature = null;
		kind = null;
		text = null;
		ignoreCase = true;
		result = null;
		lastFoundSize = -1;
	}

	public SearchEngine copyInputFrom(SearchEngine other) {
		setScope(other.getScope());
		setFeature(other.getFeature());
		setKind(other.getKind());
		setText(other.getText());
		setIgnoreCase(other.isIgnoreCase());
		setStartPoint(other.getStartPoint());
		return this;
	}

	/**
	 * @return the number of found objects
	 */
	public int getNumFound() { return lastFoundSize; }

	/**
	 * Builds a summary such as: Found 3 objects in project P whose shortname contains "ab" (case
	 * insensitive). Before any search getNumFound is -1, so the text starts with "Search objects".
	 */
	protected String uiString() {
		StringBuilder sb = new StringBuilder();
		int sz = getNumFound();
		if(sz >= 0) {
			sb.append("Found ").append(sz).append(" object");
			// Only counts above one get the plural, so zero reads "Found 0 object".
			if(sz > 1) sb.append('s');
		} else sb.append("Search objects");
		sb.append(" ");
		sb.append(getScopeString(getScope()));
		sb.append(" whose ");
		sb.append(getFeature().uiString());
		// The check sees the feature label just appended, so labels ending in "s", such as
		// "references" or "autosar types", turn "matches" into "match".
		boolean plural = sb.toString().endsWith("s");
		sb.append(' ');
		String txt = getKind().uiString();
		if(plural) txt = txt.replaceFirst("matches", "match");
		sb.append(txt.replace("$t", getText()));
		if(isIgnoreCase()) sb.append(" (case insensitive)");
		return sb.toString();
	}

	/**
	 * @return true when a valid and upto-date search as been done
	 */
	public boolean hasResult() {
		// Every setter that changes an input clears result, so a non-null result belongs to the
		// current inputs.
		if(result != null) return true;
		return false;
	}

	/**
	 * @return the result of the search
	 */
	public List<EObject> getResult() {
		if(hasResult()) return result;
		else return Collections.emptyList();
	}

	/**
	 * invalidate any previously search
	 */
	public void clearResult() { result = null; }

	public boolean isIgnoreCase() { return ignoreCase; }

	public Object getScope() {
		return scope;
	}

	public String getScopeString(Object scope) {
		if(scope == PREDEF_SCOPE.ALL_PROJECTS) return "in all autosar projects";
		// A predefined scope without its project or resource falls through to "in ???".
		if(scope == PREDEF_SCOPE.CURRENT_PROJECT && getProject() != null) return "in project " + getProject().getName();
		if(scope == PREDEF_SCOPE.CURRENT_RESOURCE && getResource() != null)
			return "in resource " + getResource().getURI().toPlatformString(true);
		if(Util.isIdentifiable(scope)) return "in element " + Util.getFullyQualifiedName((EObject) scope);
		return "in ???";
	}

	/**
	 * @return values to show as scope
	 */
	public List<Object> getScopeValues() {
		// Order runs from the innermost identifiable ancestor of the current object outward, then
		// resource, project and all projects.
		List<Object> ret = new ArrayList<Object>();
		EObject obj = getEObject();
		while(obj != null) {
			if(Util.isIdentifiable(obj)) ret.add(obj);
			obj = obj.eContainer();
		}
		if(getResource() != null) ret.add(PREDEF_SCOPE.CURRENT_RESOURCE);
		// The project choice is offered when there is no current resource, or when the project has
		// at least one resource for its AUTOSAR release.
		if(getResource() == null || getAllResources().size() >= 1) ret.add(PREDEF_SCOPE.CURRENT_PROJECT);
		ret.add(PREDEF_SCOPE.ALL_PROJECTS);
		return ret;
	}

	public FEATURE getFeature() {
		// Lazy default: text starting with "/" is taken as an absolute path, anything else as a
		// short name. Once chosen, it stays even if the text changes, until setFeature(null).
		if(feature == null) {
			if(getText().trim().startsWith("/")) {
				feature = FEATURE.ABSOLUTEQUALIFIEDNAME;
			} else {
				feature = FEATURE.SHORTNAME;
			}
		}
		return feature;
	}

	public KIND getKind() {
		// Same "/" rule as getFeature: a path is compared with EQUALS, other text with CONTAINS.
		if(kind == null) {
			if(getText().trim().startsWith("/")) {
				kind = KIND.EQUALS;
			} else {
				kind = KIND.CONTAINS;
			}
		}
		return kind;
	}

	/**
	 * @return values for kind
	 */
	public List<KIND> getKindValues() {
		return Arrays.asList(KIND.values());
	}

	public String getText() {
		if(text == null) {
			EObject eobj = getEObject();
			if(Util.isIdentifiable(eobj)) {
				// Reads the field rather than getFeature, because getFeature calls getText while
				// feature is null and would recurse.
				if(feature == FEATURE.ABSOLUTEQUALIFIEDNAME) text = Util.getFullyQualifiedName(eobj);
				else text = Util.getShortName(eobj);
			} else {
				// try to initialize with the content of the clipboard, as a convenience
				try {
					// Clipboard failures are ignored; if nothing usable is read, text stays null
					// and the clipboard is tried again on the next call.
					Object data = Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor);
					if(data instanceof String) text = (String) data;
				} catch(Exception e1) {
				}
			}
		}
		// Never returns null, so callers can trim or replace on it directly.
		return text == null ? "" : text;
	}

	/**
	 * The current project
	 */
	public IProject getProject() {
		return project;
	}

	/**
	 * the current resource
	 */
	public Resource getResource() {
		return file;
	}

	/**
	 * the current eObject
	 */
	public EObject getEObject() {
		return eObject;
	}

	/**
	 * The result is cleared when something changes.
	 * 
	 * @param ignoreCase
	 *            the ignoreCase to set
	 * @return true if something changed
	 */
	public boolean setIgnoreCase(boolean ignoreCase) {
		// Like the other setters, a real change clears the result, so hasResult reports false
		// until the next search.
		if(this.ignoreCase != ignoreCase) {
			this.ignoreCase = ignoreCase;
			clearResult();
			return true;
		} else return false;
	}

	/**
	 * @param scope
	 *            the scope to set
	 * @return true if something changed
	 */
	public boolean setScope(Object scope) {
		if(!eq(scope, this.scope)) {
			this.scope = scope;
			clearResult();
			return true;
		} else return false;
	}

	/**
	 * @param feature
	 *            the feature to set
	 * @return true if something changed (null is turned to the default value)
	 */
	public boolean setFeature(FEATURE feature) {
		// Null is accepted and makes getFeature derive the default from the text again.
		if(!eq(feature, this.feature)) {
			this.feature = feature;
			clearResult();
			return true;
		} else return false;
	}

	/**
	 * @param text
	 *            the text to set
	 * @return true if something changed
	 */
	public boolean setText(String text) {
		if(!eq(this.text, text)) {
			this.text = text;
			clearResult();
			return true;
		} else return false;
	}

	/**
	 * @param kind
	 *            the kind to set
	 * @return true if something changed
	 */
	public boolean setKind(KIND kind) {
		if(!eq(this.kind, kind)) {
			this.kind = kind;
			clearResult();
			return true;
		} else return false;
	}

	/**
	 * @return the default start point for a search
	 */
	public Object getStartPoint() {
		return startPoint;
	}

	/**
	 * Set the context of the search.
	 * 
	 * @param o
	 *            the EObject, Resource or IResource (project).
	 * @return this object
	 */
	public SearchEngine setStartPoint(Object o) {
		// An EObject also sets its resource and project, a Resource sets its project, and an
		// IResource sets only its project.
		startPoint = o;
		if(o instanceof EObject || o == null) setEObject((EObject) o);
		else if(o instanceof Resource) setResource((Resource) o);
		else if(o instanceof IResource) setProject(((IResource) o).getProject());
		else throw new RuntimeException("Invalid start point: " + o);
		return this;
	}

	/**
	 * Set the current eObject to research. set the current resource too.
	 * 
	 * @param o
	 *            the eObject
	 * @return this object
	 */
	public SearchEngine setEObject(EObject o) {
		// Only an object that belongs to a resource replaces the current one; null or a detached
		// object leaves it unchanged, while the resource is still updated from o.
		if(!eq(eObject, o) && o != null && o.eResource() != null) {
			eObject = o;
			clearResult();
		}
		return setResource(o == null ? null : o.eResource());
	}

	/**
	 * @param r
	 *            the resource to search in
	 * @return this object
	 */
	public SearchEngine setResource(Resource r) {
		if(!eq(file, r)) {
			file = r;
			clearResult();
		}
		// Resources outside the workspace have no IFile, and setProject(null) then keeps the
		// previous project.
		IFile f = r == null ? null : WorkspaceSynchronizer.getFile(r);
		return setProject(f == null ? null : f.getProject());
	}

	/**
	 * @param p
	 *            the project where find all resources in scope
	 * @return this object
	 */
	public SearchEngine setProject(IProject p) {
		// Null or inaccessible projects are ignored and the previous project is kept.
		if(!eq(project, p) && p != null && p.isAccessible()) {
			project = p;
			clearResult();
		}
		return this;
	}

	/**
	 * null-safe equality helper
	 * 
	 * @param o1
	 * @param o2
	 * @return if o1 equals o2 (o1 may be null)
	 */
	protected boolean eq(Object o1, Object o2) {
		return o1 == null ? o2 == null : o1.equals(o2);
	}

	/**
	 * @return all resources in the given project and autosar version
	 */
	public List<Resource> getAllResources() {
		// Empty when there is no project or the project has no AUTOSAR release set.
		IProject currentProject = getProject();
		IMetaModelDescriptor autosarRelease = getAutosarRelease();
		if(currentProject != null && autosarRelease != null) {
			return EcorePlatformUtil.getFilteredResources(currentProject, autosarRelease);
		}
		return Collections.emptyList();
	}

	/**
	 * @return the IMetaModelDescriptor desriptor or null when it cannot be found
	 */
	public IMetaModelDescriptor getAutosarRelease() {
		IProject currentProject = getProject();
		return currentProject == null ? null : AutosarPreferenceUtil.getAutosarRelease(currentProject);
	}

	/**
	 * @return the editing domain to protect against concurent changes, maybe null
	 */
	public TransactionalEditingDomain getEditingDomain() {
		// May return null; search accepts a missing editing domain.
		IProject currentProject = getProject();
		IMetaModelDescriptor autosarRelease = getAutosarRelease();
		return currentProject == null || autosarRelease == null ? null : WorkspaceEditingDomainUtil
				.getEditingDomain(currentProject, autosarRelease);
	}

	protected Iterator<EObject> getScopeIterator() {
		// Chains the contents of each resource in turn, skipping resources with no contents.
		class Iter implements Iterator<EObject> {
			Iterator<Resource> resItr;

			Iter(Iterator<Resource> resItr) {
				this.resItr = resItr;
			}

			Iterator<EObject> objItr = null;

			@Override
			public boolean hasNext() {
				while(objItr == null || !objItr.hasNext()) if(resItr.hasNext()) objItr = resItr.next().getAllContents();
				else return false;
				return objItr.hasNext();
			}

			@Override
			public EObject next() {
				// Relies on hasNext having been called first; before that, objItr is null.
				return objItr.next();
			}

			@Override
			public void remove() {
				objItr.remove();
			}
		}
		if(getScope() == PREDEF_SCOPE.ALL_PROJECTS) {
			// A linked set drops resources reached through more than one project while keeping
			// workspace order.
			Set<Resource> l = new LinkedHashSet<Resource>();
			for(IProject prj : ResourcesPlugin.getWorkspace().getRoot().getProjects()) {
				AutosarReleaseDescriptor autosarRelease = AutosarPreferenceUtil.getAutosarRelease(prj);
				if(autosarRelease != null) {
					List<Resource> res = EcorePlatformUtil.getFilteredResources(prj, autosarRelease);
					l.addAll(res);
				}
			}
			return new Iter(l.iterator());
		} else if(getScope() == PREDEF_SCOPE.CURRENT_PROJECT) { return new Iter(getAllResources().iterator()); }
		else if(getScope() == PREDEF_SCOPE.CURRENT_RESOURCE) {
			return getResource().getAllContents();
		} else if(getScope() instanceof EObject) { return ((EObject) getScope()).eAllContents(); }
		// Any other scope object yields no elements.
		List<EObject> l = Collections.emptyList();
		return l.iterator();
	}

	protected boolean isValid(EObject o) {
		// Objects without an identity are only considered when searching the class hierarchy.
		if(!Util.isIdentifiable(o) && getFeature() != FEATURE.CLASSEHIERARCHY) return false;
		for(String feat : getSelectedFeatures(o)) {
			// Null feature values are skipped and never match.
			if(feat == null) continue;
			if(getFeature() == FEATURE.ATTRIBUTE) {
				// Attribute values are "name=value" strings, so they go through the key/value
				// aware matcher.
				if(isValidFeatureWithEQ(feat, getText())) return true;
			} else {
				if(isValidFeature(feat, getText())) return true;
			}
		}
		return false;
	}

	/**
	 * @param obtainedValue
	 * @param desiredValue
	 * @return whether the obtained string is as desired
	 */
	protected boolean isValidFeatureWithEQ(String obtainedValue, String desiredValue) {
		// Splits at the first "=" on each side. With CONTAINS, "shortName=Foo" fits "short=Fo"
		// (key and value both contain) and fits "Fo" (value contains), but does not fit "x=Fo".
		int i = obtainedValue.indexOf('=');
		int j = desiredValue.indexOf('=');
		// Without "=" in the obtained value, a desired key/value pair can never match.
		if(i < 0) return j < 0 ? isValidFeature(obtainedValue, desiredValue) : false;
		if(j >= 0) {
			String obtainedKey = obtainedValue.substring(0, i);
			String desiredKey = desiredValue.substring(0, j);
			if(!(obtainedKey.equals(desiredKey) || isValidFeature(obtainedKey, desiredKey))
					|| !isValidFeature(obtainedValue.substring(i + 1), desiredValue.substring(j + 1))) return false;
			return true;
		}
		// Desired text without "=" may match either the name or the value.
		if(!isValidFeature(obtainedValue.substring(0, i), desiredValue)
				&& !isValidFeature(obtainedValue.substring(i + 1), desiredValue)) return false;
		return true;
	}

	/**
	 * @param obtainedValue
	 * @param desiredValue
	 * @return whether the obtained string is as desired
	 */
	protected boolean isValidFeature(String obtainedValue, String desiredValue) {
		switch(getKind()) {
		case CONTAINS:
			if(isIgnoreCase() && obtainedValue.toLowerCase().contains(desiredValue.toLowerCase())) return true;
			if(!isIgnoreCase() && obtainedValue.contains(desiredValue)) return true;
			break;
		case EQUALS:
			if(isIgnoreCase() && obtainedValue.equalsIgnoreCase(desiredValue)) return true;
			if(!isIgnoreCase() && obtainedValue.equals(desiredValue)) return true;
			break;
		case WHOLEWORD: {
			// \Q...\E takes the text literally and \b requires word boundaries: with "Foo",
			// "my Foo bar" matches but "Foobar" does not. The surrounding .* are needed
			// because matches() tests the whole string.
			Matcher matcher = matcher(".*\\b\\Q" + desiredValue + "\\E\\b.*", obtainedValue);
			return matcher.matches();
		}
		case REGEXP: {
			// matches() requires the whole value to match: "Fo" does not match "Foo", but
			// "Fo.*" does.
			Matcher matcher = matcher(desiredValue, obtainedValue);
			return matcher.matches();
		}
		default:
			break;
		}
		return false;
	}

	/**
	 * The pattern is compiled from that call's text and case setting, and is reused by later calls
	 * while both stay the same.
	 */
	private Matcher matcher(String p, String obtainedValue) {
		int flags = isIgnoreCase() ? Pattern.CASE_INSENSITIVE : 0;
		if(regexp == null || !regexp.pattern().equals(p) || regexp.flags() != flags) {
			regexp = Pattern.compile(p, flags);
		}
		return regexp.matcher(obtainedValue);
	}

	/** cache of the compiled pattern for repeated searches, null until first needed */
	protected Pattern regexp = null;

	/**
	 * @param o
	 * @return the selected features according to the current feature setting, never null
	 */
	protected Collection<String> getSelectedFeatures(EObject o) {
		Collection<String> ret = null;
		switch(getFeature()) { // NOSONAR
		case SHORTNAME:
			return Collections.singleton(Util.getShortName(o));
		case LONGNAME:
			return Util.getLongNames(o).values();
		case DESCRIPTION:
			return Util.getDescriptions(o).values();
		case UUID:
			return Collections.singleton(Util.getUUID(o));
		case ABSOLUTEQUALIFIEDNAME:
			return Collections.singleton(Util.getFullyQualifiedName(o));
		case REFERENCES:
			ret = new HashSet<String>();
			for(EReference ref : o.eClass().getEAllReferences()) {
				// Containment references lead to children, not referenced elements, so they are
				// skipped.
				if(ref.isContainment() || ref.isContainment()) continue;
				Object v2 = o.eGet(ref);
				// Single-valued references are wrapped so both kinds are walked the same way; null
				// targets add nothing.
				if(!(v2 instanceof Collection<?>)) v2 = Collections.singleton(v2);
				for(Object o2 : (Collection<?>) v2) {
					if(o2 instanceof EObject) ret.add(Util.getPseudoFullyQualifiedName((EObject) o2));
				}
			}
			return ret;
		case CLASSEHIERARCHY:
			ret = new ArrayList<String>();
			EClass clazz = o.eClass();
			// Listing the class and all its supertypes lets a search for a base type name find
			// every subclass instance.
			ret.add(clazz.getName());
			for(EClass cls : clazz.getEAllSuperTypes()) {
				ret.add(cls.getName());
			}
			return ret;

		case RUNNABLE_ENTITY_SYMBOL:
			String symbol = Util.getRunnableEntitySymbol(o);
			if(symbol != null) return Collections.singleton(symbol);
			// No symbol falls through to the empty list.
			break;
		case EXTENSIONS:
			ret = new ArrayList<String>();
			for(Map.Entry<String, Object> me : Util.getExtensions(o).entrySet()) {
				String value = String.valueOf(me.getValue());
				// Identifiable extension values are shown by qualified name instead of their
				// string form.
				if(Util.isIdentifiable(me.getValue())) value = Util.getFullyQualifiedName((EObject) me.getValue());
				ret.add(me.getKey() + "=" + value);
			}
			return ret;
		case ATTRIBUTE:
			ret = new ArrayList<String>();
			if(o != null) for(EStructuralFeature f : o.eClass().getEAllStructuralFeatures()) {
				// Each attribute becomes "name=v1,v2", with referenced objects shown by pseudo
				// qualified name, e.g. shortName=Foo. A null value adds no entry; an empty list
				// adds "name=".
				StringBuilder sb = new StringBuilder(f.getName());
				sb.append('=');
				Object v2 = o.eGet(f);
				if(v2 != null) {
					if(!(v2 instanceof Collection<?>)) v2 = Collections.singleton(v2);
					boolean first = true;
					for(Object vv : (Collection<?>) v2) {
						if(!first) sb.append(','); else first = false;
						if(vv instanceof EObject) {
							sb.append(Util.getPseudoFullyQualifiedName((EObject) vv));
						} else sb.append(vv);
					}
					ret.add(sb.toString());
				}
			}
			return ret;
		default:
			break;
		}

		return Collections.emptyList();
	}

	/**
	 * Runs the search with the current scope, feature, kind, pattern and ignore case settings.
	 * 
	 * @param monitor
	 *            to show progress
	 * @return this object
	 */
	public SearchEngine search(final IProgressMonitor monitor) {
		// Cleared first so hasResult stays false while the search runs.
		clearResult();
		// Runs read-only inside the editing domain, and also when the project has none.
		new CodeBlock.ReturnVoid(getEditingDomain()) {

			@Override
			public void block() {
				if(monitor != null) monitor.setTaskName(uiString());
				result = new ArrayList<EObject>();
				int cpt = 0;
				int num = 0;
				int found = 0;
				for(Iterator<EObject> i = getScopeIterator(); i.hasNext();) {
					EObject o = i.next();
					num++;
					// Progress advances one unit per 1024 objects, and cancellation is checked
					// only then; a cancelled search keeps the matches found so far.
					if(monitor != null) if(++cpt == 1024) {
						cpt = 0;
						monitor.worked(1);
						if(monitor.isCanceled()) { return; }
					}
					if(isValid(o)) {
						found++;
						result.add(o);
					}
				}
			}
		}.acceptMissingEditingDomain().execRO();
		// After cancellation this is the partial count.
		lastFoundSize = result.size();
		return this;
	}
}
