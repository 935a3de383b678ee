/*
 * Checks the identity data of AUTOSAR Identifiable elements: that a UUID exists and is unique,
 * that the short name fits the identifier syntax, and that no two elements share an absolute
 * qualified name. Each Rule has a FixRule with the same id that repairs the element. When the
 * RuleScriptContext offers a cache, the uniqueness rules build a map once from every element
 * reachable from the first checked element. Otherwise they fall back to live AutosarUtil iterators
 * and per-resource UUID counts. The instance also keeps two time-limited soft-reference lists of
 * identifiables that the fallback UUID search uses.
 */
package com.calveria.ab.aat21.validation.scripts;

import autosar21.ecuresource.HWPin;
import autosar21.genericstructure.commonpatterns.inlinetextmodel.inlines.Xfile;
import autosar21.genericstructure.infrastructure.autosar.ARPackage;
import autosar21.genericstructure.infrastructure.identifiable.Identifiable;
import autosar21.system.topology.PhysicalMediumSegment;
import autosar21.util.Autosar21ResourceImpl;

import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.ab.common21.utils.AutosarUtil;
import com.calveria.ecl.pluglet.scripting.context.RuleScriptContext;
import com.calveria.ecl.pluglet.scripting.iscript.FixRule;
import com.calveria.ecl.pluglet.scripting.iscript.Rule;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.regex.Pattern;

import org.artop.aal.common.internal.UUID;
import org.artop.aal.common.util.IdentifiableUtil;
import org.artop.ecl.emf.util.EcorePlatformUtil;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;

public class RulesForGenricStructure extends Rules {
	

	public static final String CATEGORY = "Common/Generic Structure";
	
	/**
	 * These ids tie each Rule to its FixRule, so a rule and its repair must carry the same id.
	 */
	public static final String UUID_CONFLICT_CONSTRAINT = "com.calveria.ab.aat21.constraints.UuidConflictConstraint";
	public static final String MISSING_UUID_CONSTRAINT = "com.calveria.ab.aat21.constraints.UuidMissingConstraint";
	public static final String SHORTNAME_UNIQUENESS_CONSTRAINT = "com.calveria.ab.aat21.validation.identifiable.ShortNameUniquenessConstraint";
	public static final String SHORTNAME_REGEX_CONSTRAINT = "com.calveria.ab.aat21.validation.identifiable.ShortNameRegexConstraint";
	
	/**
	 * 
	 * @result null or cause
	 */
	@Rule(	id = MISSING_UUID_CONSTRAINT,
			label = "Missing UUID",
			LEVEL=3,
			description = "ARCont00006: {AUTOSAR_InteroperabilityOfAuthoringTools.pdf} [ATI0024] UUID must be set to ensure interoperability of tools.",
			features="uuid",
			category = CATEGORY)
	public String rule_checkUUIDexistence(Identifiable current)	{
		// PhysicalMediumSegment elements pass without a UUID; every other Identifiable fails when
		// its UUID is null or empty.
		final boolean ok = (current instanceof PhysicalMediumSegment) || !isEmpty(current.getUuid());
		// The message names the element only by its qualified name, without the EClass name and
		// file that str adds.
		return chk(ok,"UUID missing on \""+getAbsoluteQualifiedName(current)+"\"");
	}
	
	@FixRule(	id = MISSING_UUID_CONSTRAINT,
			label = "Add random UUID")
	public boolean fix_checkUUIDexistence(Identifiable current) {
		// One generated UUID is set without looking at use counts, and the method always reports a
		// change.
		current.setUuid(IdentifiableUtil.generateUUID());
		return true;
	}
	
	@Rule(	id = UUID_CONFLICT_CONSTRAINT,
			label = "UUID Conflict",
			description = "ARCont00004 : {AUTOSAR_ModelPersistenceRulesforXML.pdf} [ATI0024] At least two elements have the same UUID. It shall be unique to ensure interoperability between tools.",
			features="uuid",
			category = CATEGORY)
	public synchronized String rule_checkUUIDunicity(Identifiable current,RuleScriptContext sc) {		
		// clean & fast-exit cases :
		if (!(current.eResource() instanceof Autosar21ResourceImpl) 
				|| isEmpty(current.getUuid())
				|| (current instanceof ARPackage) // ARPackage are likely to not respect these UUID constraints
				|| (current instanceof PhysicalMediumSegment)) return null;
				
		// Without a context cache, the per-element search runs instead, and it counts UUID uses
		// across the resources on every call.
		if (!sc.hasCache()) {
			// TODO: Pouvoir faire le cache sur la ressource seulement si l'on vient de la ressource, sur l'ARP sinon
			return rule_checkUUIDunicity_orig(current);
		}
		// The map is built once per rule context from every element reachable from the first
		// checked element, so later calls see the UUIDs as they were at that moment. The method is
		// synchronized so that only one thread builds it.
		Map<String,List<Identifiable>> uuidMap = (Map<String,List<Identifiable>>) sc.getCache();		
		if (uuidMap==null) {			
			sc.setCache(uuidMap=new HashMap<String,List<Identifiable>>());
			for(Identifiable id : ARPackageUtil.getAllElements(current, Identifiable.class)) {
				final String uuid = id.getUuid();
				// Elements with a null or empty UUID are left out of the map; such elements never
				// reach this point as current, because of the exits above.
				if (uuid!=null && uuid.length()>0) {
					List<Identifiable> l = uuidMap.get(uuid);
					// Each list starts with capacity 1, which is enough for a UUID that is used
					// once.
					if (l==null) uuidMap.put(uuid, l=new ArrayList<Identifiable>(1));
					l.add(id);
				}
			}
		}
		
		// Each list also holds the current element, so a size above 1 means a conflict, and the
		// message names the current element among the others.
		List<Identifiable> l = uuidMap.get(current.getUuid());
		if (l!=null && l.size()>1) {
			final StringBuilder sb = new StringBuilder();
			sb.append("UUID conflict. This element has the same UUID as:");
			boolean first=true;
			for(Identifiable id:l){
				// For example, a list holding A and B gives "UUID conflict. This element has the
				// same UUID as: " followed by str(A), a comma and str(B).
				sb.append(first?" ":", ").append(str(id));
				first=false;
			}			
			return sb.toString();
		}
		return null;
	}
	
	/**
	 * Used when the rule context has no cache. It repeats the caller's exit conditions, so it
	 * gives the same answers when it is called directly.
	 */
	protected synchronized String rule_checkUUIDunicity_orig(Identifiable current) {
		// clean & fast-exit cases :
		if (!(current.eResource() instanceof Autosar21ResourceImpl) 
				|| isEmpty(current.getUuid())
				|| (current instanceof ARPackage) // ARPackage are likely to not respect these UUID constraints
				|| (current instanceof PhysicalMediumSegment)) return null;
		// The search for the other element sits in toString, so it runs only when the message text
		// is asked for, and it gives up after a 50 ms budget.
		return chk(getUuidUseCnt(current)<=1, new Object() {
			@Override
			public String toString() {
				// The 50 ms budget starts when toString is called, and chk calls it at once when
				// the use count is above 1.
				final long timeout = System.currentTimeMillis()+50; // 50ms for this
				final String uuid = current.getUuid();				
				Identifiable err = null;
				// The iterator yields the elements found under the current element's qualified
				// name, so this first pass finds only holders of the UUID that share that path.
				Iterator<Identifiable> i = AutosarUtil.identifiableIterator(getAbsoluteQualifiedName(current),current);
				while (i.hasNext()) {
					// t becomes positive once the deadline has passed.
					long t = System.currentTimeMillis()-timeout;
					if (t>0) return "UUID conflict. At least two elements have the same UUID: (not enough time to find the other element)";
					Identifiable other = i.next();
					if (other!=current) {
						if (eq(other.getUuid(),uuid)) {
							err = other;
							break;
						}
					}					
				}
				if (err==null) {
					// Fall back to the cached list of elements whose UUID is used more than once
					int i1=0;
					// Building the cached list may scan all elements and count their uses; that
					// work is not measured against the budget until the loop starts.
					for(Identifiable other : getCachedIdentifiablesWithUUIDpbs(current)) {
						if (other!=current) {
							if (eq(other.getUuid(),uuid)) {
								err = other;
								break;
							}
						}
						// The clock is read only once every 300 elements, to keep the cost of the
						// timeout check low in long lists.
						if (++i1==300) {// Check after few iteration if there remains time
							long t = System.currentTimeMillis()-timeout;
							if (t>0) return "UUID conflict. At least two elements have the same UUID: (not enough time to find the other element)";
							i1=0;
						}
					}
				}
				// On success the message reads "UUID conflict. At least two elements have the same
				// UUID: " followed by str of the current element, " and ", and str of the other
				// element.
				return (err!=null) ? "UUID conflict. At least two elements have the same UUID: "+str(current)+" and "+str(err) : null;
			}
		});		
	}
	
	private List<Identifiable> getCachedIdentifiables(EObject context) {
		long t = System.currentTimeMillis();
		List<Identifiable> list = (cache==null)?null:cache.get();
		// The first call depends on list==null, because t minus Long.MIN_VALUE overflows to a
		// negative value. After that, the list is reused while calls arrive less than 100 ms
		// apart. Each call pushes the deadline forward, and a cleared soft reference forces a
		// rebuild.
		if ((t-timeout>0) || list==null) {
			// The cache is not keyed by context, so while the window is open a call with any
			// context gets the list built from the first one.
			list = ARPackageUtil.getAllElements(context, Identifiable.class);
			cache = new SoftReference<List<Identifiable>>(list);
			t = System.currentTimeMillis();			
		}
		// For example, a call at t=1000 sets the deadline to 1100, a call at 1050 reuses the list
		// and moves the deadline to 1150, and a call at 1200 rebuilds the list.
		timeout=t+100;
		return list;
	}
	private long timeout = Long.MIN_VALUE;
	/**
	 * The list is held softly, so the garbage collector can reclaim it under memory pressure
	 * between calls.
	 */
	private SoftReference<List<Identifiable>> cache = null;
	

	private List<Identifiable> getCachedIdentifiablesWithUUIDpbs(EObject context) {
		long t = System.currentTimeMillis();
		List<Identifiable> list = (cache2==null)?null:cache2.get();
		if ((t-timeout2>0) || list==null) {
			list = new ArrayList<Identifiable>();
			for(Identifiable id:getCachedIdentifiables(context)) {
				// Each element costs one use count over all reachable resources, which makes this
				// the expensive step that the 3 s window avoids repeating.
				if (getUuidUseCnt(id)>1) list.add(id);
			}
			cache2 = new SoftReference<List<Identifiable>>(list);
			t = System.currentTimeMillis();			
		}
		// This is the same sliding window as above, but 3 s long. Entries are elements whose UUID
		// is counted more than once across resources.
		timeout2=t+3000; // 3s
		return list;
	}
	private long timeout2 = Long.MIN_VALUE;
	private SoftReference<List<Identifiable>> cache2 = null;
	
	
	/**
	 * The count covers every Autosar21ResourceImpl reachable from the element, including the
	 * element itself. A count of 1 therefore means the UUID is unique.
	 */
	private int getUuidUseCnt(Identifiable id) {
		// The string UUID is wrapped in the UUID type that getUuidUseCount takes.
		final UUID uuid = new UUID(id.getUuid());
		int cnt = 0;
		for(Resource r:EcorePlatformUtil.getResources(id)) {
			if (r instanceof Autosar21ResourceImpl) {
				// Resources of other types add nothing to the count.
				cnt += ((Autosar21ResourceImpl)r).getUuidUseCount(uuid);
			}
		}
		return cnt;
	}

	
	@FixRule(	id = UUID_CONFLICT_CONSTRAINT,
				label = "Set random UUID")
	public boolean fix_checkUUIDunicity(Identifiable current) {
		// The resource's UUIDs are synced first so that the use counts below match the model as it
		// is now.
		if (current.eResource() instanceof Autosar21ResourceImpl) {
			((Autosar21ResourceImpl)current.eResource()).syncUUIDs();
		}
		// A new UUID is drawn until no other element shares it, which is when the count is at most
		// 1.
		do {
			// For example, if the first UUID is already used by one other element, the count is 2
			// and another UUID is drawn.
			final String uuid = IdentifiableUtil.generateUUID();
			current.setUuid(uuid);
		}
		while(getUuidUseCnt(current)>1);
		return true;
	}
	
	

	
	/**
	 * For example, "EngineSpeed" passes, an empty name fails as missing, a 33-character name fails
	 * on length, and "2ndGear" fails the pattern.
	 */
	@Rule(	id=SHORTNAME_REGEX_CONSTRAINT,
			features="shortName",
			category = CATEGORY, 
			label = "Invalid short name",
			description = "ARData00001: {AUTOSAR_TemplateModelingGuide.pdf} [ATPS-21] The Short Name of any object is mandatory. It must respect the MISRA-C (i.e. it must match regular expression \"[a-zA-Z][a-zA-Z0-9_]{0,31}\").")	
	public String rule_ShortNameRegEx(Identifiable current) {		
		// Xfile and HWPin elements are not checked
		if (current instanceof Xfile) return null;
		if (current instanceof HWPin) return null;
		
		// The message gives the EClass name, because there is no short name to show.
		if (isEmpty(current.getShortName())) return "Missing Short-Name on "+current.eClass().getName();
		// This length test comes before the regex so that an over-long name gets its own message;
		// the regex alone would also reject it.
		if (current.getShortName().length()>32) return "Short Name \""+current.getShortName()+"\" must be <=32 characters.";
		// matches needs the whole name to fit: one letter, then up to 31 letters, digits or
		// underscores. "Can_1" passes, while "Can-1" fails.
		if (!regex.matcher(current.getShortName()).matches()) {
			return "Short Name \""+current.getShortName()+"\" is not MISRA-C Compliant nor respects Indentifier syntax.";
		}
		return null;
	}
	/**
	 * Compiled once for each instance and reused for every check.
	 */
	private Pattern regex = Pattern.compile("[a-zA-Z][a-zA-Z0-9_]{0,31}");
	
	/**
	 * For example, "my-name" becomes "my_name", and "_x" becomes "x_x" because the leading '_' is
	 * kept after an added 'x'.
	 */
	@FixRule(	id=SHORTNAME_REGEX_CONSTRAINT,
				label = "Repair short name",
				description = "If short name is missing, then use a randomly generated short name. Otherwise replace invalid chars by '_', prepend an 'x' if the short name start is faulty. The result is finally truncated to 32 chars if it is too long by replacing middle letters with '_'.")	
	public boolean fix_ShortNameRegEx(Identifiable current) {
		String initial = current.getShortName();
		// isEmpty also catches a name made only of whitespace, so such a name is replaced instead
		// of being turned into underscores.
		if (isEmpty(initial)) {
			// "rnd" plus at most 10 digits gives at most 13 characters, which stays within the 32
			// limit.
			initial = "rnd"+(new Random()).nextInt(Integer.MAX_VALUE);
		}
		StringBuffer sb = new StringBuffer();
		final int m=initial.length();
		// Each input character yields one output character, except a first character that is not a
		// letter, which yields two.
		for(int i=0; i<m; ++i) {
			char c = initial.charAt(i);
			if (i==0) {
				// Only ASCII letters count, so a name that starts with 'é' becomes "x_" followed
				// by the repaired rest.
				if ((c>='a' && c<='z') || (c>='A' && c<='Z')) {
					sb.append(c);
				}
				else {
					// A leading digit or '_' is kept after an 'x', for example "9ab" becomes
					// "x9ab". Any other bad first character becomes "x_". Either way the name
					// grows by one character.
					sb.append('x').append((c=='_' || (c>='0' && c<='9')) ? c : '_');
				}					
			}
			else if (c=='_' || (c>='a' && c<='z') || (c>='A' && c<='Z') || (c>='0' && c<='9')) {
				sb.append(c);
			}
			else sb.append('_');
		}
		if (sb.length()>32) {
			// This keeps the first 16 and last 15 characters joined by '_', which is exactly 32.
			// For example, 40 characters become 16 + 1 + 15.
			sb.replace(16, sb.length()-15, "_");
		}
		// The result now fits the pattern of rule_ShortNameRegEx: it starts with a letter, holds
		// only letters, digits and '_', and has at most 32 characters.
		initial = sb.toString();
		// The method returns false when the repaired name equals the current one, so nothing is
		// set.
		if (!initial.equals(current.getShortName())) {
			current.setShortName(initial);
			return true;
		}
		return false;
	}
	
	
	@Rule(	id=SHORTNAME_UNIQUENESS_CONSTRAINT,
			label = "AbsoluteQualifiedName or Identifiable Conflict",
			description = "ARCont0004/ARCont0005: {AUTOSAR_InteroperabilityOfAuthoringTools.pdf} [ATI0024] More than one element is identified by the same short-name hierarchy.",
			features="shortName",
			category = CATEGORY)
	public String rule_checkAbsoluteQualifiedNameUnicity(Identifiable current,RuleScriptContext sc) {
		// The short name is used only for the fast exits and the sibling comparison; other
		// elements are matched by absolute qualified name.
		final String shortName = current.getShortName();		
		
		// fast-exit cases :
		if (current.eContainer()==null || isEmpty(shortName)) return null;
		if (current instanceof Xfile) return null;
		
		if ((current instanceof ARPackage) || (current instanceof PhysicalMediumSegment)) {
			// Only the siblings under the same container are compared.
			for(EObject o:current.eContainer().eContents()) {
				if (o!=current && o instanceof Identifiable) {
					Identifiable id = (Identifiable)o;
					// The first sibling with an equal short name decides the message; any further
					// duplicates are not listed.
					if (eq(shortName, id.getShortName())) return chkUUIDDuplication(current,id);
				}
			}
			return null;
		}
		
		final String aqn = getAbsoluteQualifiedName(current);		
		Iterator<Identifiable> itr = null;
		// With a context cache, the map from qualified name to elements is built once, and each
		// later check is a single lookup.
		if (sc.hasCache()) {
			Map<String,List<Identifiable>> aqnMap = (Map<String,List<Identifiable>>) sc.getCache();
			if (aqnMap==null) {
				sc.setCache(aqnMap = new HashMap<String,List<Identifiable>>());
				initAqnMap(current,aqnMap);
			}
			List<Identifiable> l = aqnMap.get(aqn);
			// An AQN that is missing from the map, such as one for an element added after the map
			// was built, falls back to the live iterator below.
			if (l!=null) itr = l.iterator();
		}
		// Without a cache, or on a map miss, the model is searched for the qualified name on every
		// call.
		if (itr==null) itr = AutosarUtil.identifiableIterator(aqn, current);		
		while(itr.hasNext()) {
			Identifiable id = itr.next();
			// The current element is skipped; any other element on the same path is a conflict,
			// and only the first one found is reported.
			if (id!=current) {
				return chkUUIDDuplication(current,id);
			}
		}
		return null;
	}
	
	/**
	 * Groups every reachable Identifiable by qualified name, so a list longer than one marks a
	 * path that is used more than once.
	 */
	private void initAqnMap(Identifiable current, Map<String,List<Identifiable>> aqnMap) {
		for(Identifiable id : ARPackageUtil.getAllElements(current, Identifiable.class)) {
			final String aqn = getAbsoluteQualifiedName(id);				
			List<Identifiable> l = aqnMap.get(aqn);
			if (l==null) aqnMap.put(aqn, l=new ArrayList<Identifiable>(1));
			l.add(id);
		}
	}
	
	
	private String chkUUIDDuplication(Identifiable current, Identifiable other) {
		// The two messages separate a copy of the same element, with the same path and UUID, from
		// two distinct elements that share a path. eq also counts two missing UUIDs as equal.
		if (eq(current.getUuid(),other.getUuid())) {
			return "Identifiable is duplicated. At least two elements have the same path and same uuid. The other element is: "+str(other);
		}
		return "More than one element is identified by the same short-name hierarchy. These elements have a different uuid. The other element is: "+str(other);
	}
	

	/**
	 * Default fix method: it just rename the current element with a suffix in case of conflict with other AQN element(s).
	 */
	@FixRule(	id = SHORTNAME_UNIQUENESS_CONSTRAINT,
				label = "Automatically changes short name to prevent collisions",
				description = "Append a number to prevent name collisions.")
	public boolean fix_checkAbsoluteQualifiedNameUnicity(Identifiable current) {
		String base = getAbsoluteQualifiedName(current);
		// The base keeps everything up to and including the last '/', the container's path, and
		// each candidate short name is appended to it.
		base = base.substring(0,base.lastIndexOf('/')+1);
		// A trailing "_<digits>" is stripped first so that repeated fixes do not stack suffixes.
		// For example, "Foo_3" first becomes "Foo", and the first candidate is then "Foo_2".
		String name = current.getShortName().replaceFirst("_\\d+$", "");
		String newName = null;
		int cpt=1;
		do {
			// cpt starts at 1 and is incremented first, so suffixes are tried from _2 upward.
			newName = "_"+(++cpt);
			// The base name is cut so that name plus suffix stays within 32 characters. For
			// example, with "_12" the base keeps at most 29 characters.
			newName = name.substring(0,Math.min(name.length(),32-newName.length()))+newName;
		}
		while(AutosarUtil.identifiableIterator(base+newName,current).hasNext());
		// The loop stops at the first candidate path with no element on it, so the name set here
		// was free when it was checked.
		current.setShortName(newName);
		return true;
	}
	
	/**
	 * This method has no Rule annotation. Like the uniqueness rule, it skips ARPackage and
	 * PhysicalMediumSegment, but it always uses the live iterator.
	 */
	public String rule_IdentifiableConflict(Identifiable current) {
		if ((current instanceof ARPackage) || (current instanceof PhysicalMediumSegment)) 
			return null;		
		final String aqn = getAbsoluteQualifiedName(current);		
		Iterator<Identifiable> itr = AutosarUtil.identifiableIterator(aqn, current);		
		while(itr.hasNext()) {
			Identifiable id = itr.next();
			if (id!=current) {
				// Only duplicates with the same UUID are reported here; elements sharing a path
				// but with different UUIDs are not.
				if (eq(id.getUuid(),current.getUuid()))
					return "Identifiable is duplicated. At least two elements have the same path and same uuid.";
			}
		}
		return null;			
	}
	

	/**
	 * This method has no Rule annotation either; the string it returns is the same placeholder
	 * that chk gives for a failure without a message.
	 */
	public String rule_unresolvedReference(Identifiable current) {
		// Only direct children are checked, and the first proxy found ends the scan.
		for(EObject o:current.eContents()) {
			if (o.eIsProxy()) return "--rule-label--";
		}
		return null;
	}
    
}
