/*
 * Validates AUTOSAR 3.x identifiables and repairs them: UUIDs must be present and unique, short
 * names must be well formed, and absolute qualified names must be unique. Rule methods return null
 * when the element passes and a message when it fails. Fix methods change the element and return
 * whether they did. When the RuleScriptContext offers a cache, the UUID and path rules fill a map
 * from every element once and then only look values up; otherwise they search the model for each
 * element. Time-limited caches kept in instance fields are shared by the UUID rule's fallback path
 * and by both UUID fixes.
 */
package com.calveria.ab.aat30.validation.scripts;

import autosar3x.ecuresource.HWPin;
import autosar3x.genericstructure.commonpatterns.inlinetextmodel.inlines.Xfile;
import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.genericstructure.infrastructure.identifiable.Identifiable;
import autosar3x.util.Autosar3xResourceImpl;

import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.AutosarUtil;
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
import org.artop.ecl.emf.model.IModelDescriptor;
import org.artop.ecl.emf.model.ModelDescriptorRegistry;
import org.artop.ecl.emf.util.EcorePlatformUtil;
import org.eclipse.core.resources.IFile;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;

public class RulesForGenricStructure extends Rules {

	// Constraint IDs
	public static final String CATEGORY = "Common/Generic Structure";
	public static final String UUID_CONFLICT_CONSTRAINT             = "com.calveria.ab.aat30.constraints.UuidConflictConstraint";
	public static final String MISSING_UUID_CONSTRAINT              = "com.calveria.ab.aat30.constraints.UuidMissingConstraint";
	public static final String SHORTNAME_UNIQUENESS_CONSTRAINT      = "com.calveria.ab.aat30.validation.identifiable.ShortNameUniquenessConstraint";
	public static final String SHORTNAME_REGEX_CONSTRAINT           = "com.calveria.ab.aat30.validation.identifiable.ShortNameRegexConstraint";

	/**
	 * Overwrites any existing UUID with a new generated one and always reports a change.
	 */
	@FixRule(id = MISSING_UUID_CONSTRAINT, label = "Add random UUID")
	public boolean fix_checkUUIDexistence(Identifiable current) {
		current.setUuid(IdentifiableUtil.generateUUID());
		return true;
	}

	/* 
	 * Although this rule test uniqueness, it is called for a single element. Still this 
	 * rule analyses the whole underlying model(s) and complexity would be O(n^2). This
	 * forces to implement caching strategies. See comments in code. 
	 */
	@Rule(
		id = UUID_CONFLICT_CONSTRAINT,                                                           
		features = "uuid",
		category = CATEGORY,
		label = "UUID Conflict",
		description = "ARCont00004 : {AUTOSAR_ModelPersistenceRulesforXML.pdf} [ATI0024] At least two elements have the same UUID. It shall be unique to ensure interopera" +
		              "bility between tools.")
	public synchronized String rule_checkUUIDunicity(Identifiable current, RuleScriptContext sc ) {
		
		// Limit this check to Autosar3xResourceImpl.
		if( !(current.eResource() instanceof Autosar3xResourceImpl) ) {
			// UUID use counts come only from Autosar3xResourceImpl, so elements held in other
			// resource types are not checked.
			return null;
		}

		String uuid = current.getUuid();
		if( isEmpty(uuid)                     // ignore conflicts with no UUID
		 || current instanceof ARPackage      // ignored for AR Packages
		) {
			return null;
		}

		// Without a context cache, each call falls back to the slower search in
		// rule_checkUUIDunicity_orig.
		if( !sc.hasCache() ) {
			return rule_checkUUIDunicity_orig(current);
		}
		else {
			// Build once a map from UUID to all elements using it
			Map<String, List<Identifiable>> uuidMap = (Map<String, List<Identifiable>>)sc.getCache();
			// The map is built only on the first call that finds the cache empty; later calls
			// sharing the same context reuse it without rescanning the model.
			if( uuidMap == null ) {
				sc.setCache(uuidMap = new HashMap<String, List<Identifiable>>());

				for( Identifiable id: ARPackageUtil.getAllElements(current, Identifiable.class) ) {
					String uuid2 = id.getUuid();
					// Null and empty UUIDs are left out of the map, matching the isEmpty guard
					// above.
					if( uuid2 != null && uuid2.length() > 0 ) {
						List<Identifiable> l = uuidMap.get(uuid2);
						if( l == null ) {
							uuidMap.put(uuid2, l = new ArrayList<Identifiable>(1));
						}
						l.add(id);
					}
				}
			}

			List<Identifiable> l = uuidMap.get(current.getUuid());
			// A list with more than one entry means several elements share the UUID; for example,
			// a UUID used by three elements yields a message naming all three, separated by
			// commas.
			if( l != null && l.size() > 1 ) {
				StringBuilder sb = new StringBuilder();
				sb.append("UUID conflict. This element has the same UUID as:");

				boolean first = true;
				for( Identifiable id: l ) {
					sb.append(first?" ":", ").append(str(id));
					first = false;
				}
				return sb.toString();
			}
			return null;

		}
    }

	/**
	 * Counts uses of the UUID across all resources first, and builds the conflict message inside
	 * an anonymous object's toString, so the search for the other element runs only when that
	 * toString is called.
	 */
	protected synchronized String rule_checkUUIDunicity_orig(Identifiable current) {
		if( !(current.eResource() instanceof Autosar3xResourceImpl) ) {
			return null;
		}
		
		String uuid = current.getUuid();
		if( isEmpty( uuid )                   // ignore conflicts with no UUID
		 || current instanceof ARPackage      // ignored for AR Packages
		) {
			return null;
		}

		return chk( getUuidUseCnt(current)<=1,
				new Object() { 
			        public String toString() {
			        	// The search gets a 50 ms budget that starts when toString is called; once
			        	// it runs out, a generic message without the other element is returned.
			        	final long timeout = System.currentTimeMillis()+50;
			        	final String uuid = current.getUuid();
			        	Identifiable err  = null;

			        	/*
			        	 * Run 1: Check path names
			        	 */
			            
			        	Iterator<Identifiable> i = 
			        		AutosarUtil.identifiableIterator( getAbsoluteQualifiedName(current), current);
			        	// Run 1 only visits elements with the same absolute qualified name as
			        	// current, which is the cheap case of a copied element.
			        	while( i.hasNext()) {
			        		long t = System.currentTimeMillis() - timeout;
			        		if( t>0 ) {
				            	return "UUID conflict. At least two elements have the same UUID: (not enough time to find the other element)"; 				            		
			        		}
			        		
							Identifiable other = i.next();
							// Skips current itself and any element with a different UUID; the
							// first match ends the search.
							if( other==current || !eq( other.getUuid(), uuid ) ) {
								continue;
							}
							err = other;
							break;
			            }
			        	
			            /*
						 * Run 2: Check UUID among the elements having UUID conflicts
						 */
			            
						if( err==null ) {
							// Run 2 scans the cached list of elements already known to have
							// duplicate UUIDs, and reads the clock only every 300 elements to keep
							// the timing overhead low.
							int c=0;
							for( Identifiable other: getCachedIdentifiablesWithUUIDpbs(current) ) {
				    			if( other!=current && eq( other.getUuid(), uuid ) ) {
									err = other;
									break;
				    			}
				        		if( ++c==300 ) {
					        		long t = System.currentTimeMillis() - timeout;
					        		if( t>0 ) {
						            	return "UUID conflict. At least two elements have the same UUID: (not enough time to find the other element)"; 				            		
					        		}
					        		c=0;
				        		}
			            }
						}

						// Returns null if neither run finds a second element with the UUID.
						return err==null? null: 
			            	"UUID conflict. At least two elements have the same UUID: "
			            	    + str(current) + " and "
			            	    + str(err);
			        } 
			     } );
	}

	/**
	 * Returns the list of all identifiables reachable from context, rebuilding it when the soft
	 * reference has been cleared or more than 1000 ms have passed since the previous call. Each
	 * call moves the deadline 1 s ahead, so a burst of calls less than a second apart reuses one
	 * list.
	 */
	private List<Identifiable> getCachedIdentifiables( EObject context ) {
    	long t = System.currentTimeMillis();
    	List<Identifiable> list = cache==null? null: cache.get();
    	if( t-timeout>0 || list==null ) {
    		list = ARPackageUtil.getAllElements(context, Identifiable.class);
    		cache = new SoftReference<List<Identifiable>>(list);
    		t = System.currentTimeMillis();
    	}
    	timeout = t + 1000;
    	return list;
	}
	private long timeout = Long.MIN_VALUE;
	private SoftReference<List<Identifiable>> cache = null;


	/**
	 * Filters the cached identifiables down to those whose UUID is used more than once, and reuses
	 * the result in the same way with a 3000 ms window.
	 */
	private List<Identifiable> getCachedIdentifiablesWithUUIDpbs( EObject context ) {
    	long t = System.currentTimeMillis();
    	List<Identifiable> list = cache2==null? null: cache2.get();
    	if( t-timeout2>0 || list==null ) {
    		list = new ArrayList<Identifiable>();
    		for( Identifiable id: getCachedIdentifiables(context) ) {
    			if( getUuidUseCnt(id) > 1 ) {
    				list.add(id);
    			}
    		}
    		cache2 = new SoftReference<List<Identifiable>>(list);
    		t = System.currentTimeMillis();
    	}
    	timeout2 = t + 3000;
    	return list;
	}
	private long timeout2 = Long.MIN_VALUE;
	private SoftReference<List<Identifiable>> cache2 = null;


	/**
	 * Sums the use count of the element's UUID over every Autosar3xResourceImpl among the
	 * resources EcorePlatformUtil returns for the element.
	 */
	private int getUuidUseCnt( Identifiable id ) {
		UUID uuid = new UUID(id.getUuid());

		/*
		 * The resources are cached per model descriptor for a few milliseconds.
		 */
		IFile file = EcorePlatformUtil.getFile(id.eResource());
		// A resource with no workspace file gives a null descriptor, which still counts as a
		// descriptor change when compared with a non-null oldDesc.
		IModelDescriptor desc = file==null? null: ModelDescriptorRegistry.INSTANCE.getModel( file );

		long t = System.currentTimeMillis();
		// The resource list is rebuilt when 100 ms have passed or the model descriptor changed.
		// For example, a refresh at t=1000 sets the deadline to 1100; a call at 1050 for the same
		// model reuses the list and moves the deadline to max(1100, 1150) = 1150.
		if( timeout3<=t || desc!=oldDesc ) {
			cache3.clear();
			for( Resource r: EcorePlatformUtil.getFilteredResources(id) ) {
				if( r instanceof Autosar3xResourceImpl ) {
					cache3.add(r);
				}
			}
			oldDesc = desc;
			timeout3 = System.currentTimeMillis()+100;
		}
		else {
			timeout3 = Math.max(timeout3,t+100);
		}

		int cnt=0;
		for( Resource r: cache3 ) {
			cnt += ((Autosar3xResourceImpl) r).getUuidUseCount(uuid);
		}
		return cnt;
	}
	private long timeout3 = Long.MIN_VALUE;
	private List<Resource> cache3 = new ArrayList<Resource>();
	private IModelDescriptor oldDesc = null;

	@FixRule(id = UUID_CONFLICT_CONSTRAINT, label = "Set random UUID on current Object")
	public boolean fix_checkUUIDunicity(Identifiable current) {
		// syncUUIDs is called at most once every 5 s, so repeated fixes in a batch do not sync
		// every time.
		if( current.eResource() instanceof Autosar3xResourceImpl && System.currentTimeMillis()>timeout4 ) {
			((Autosar3xResourceImpl) current.eResource()).syncUUIDs();
			timeout4 = System.currentTimeMillis()+5000;
		}
		// Keeps generating UUIDs until the new one is used at most once, which is this element's
		// own use.
		do {
			String uuid = IdentifiableUtil.generateUUID();
			current.setUuid(uuid);
		} while( getUuidUseCnt(current) > 1 );
		return true;
	}
	private long timeout4 = Long.MIN_VALUE;

	@FixRule(id = UUID_CONFLICT_CONSTRAINT, label = "Set random UUID on all objects with UUID conflicts")
	public boolean fix_allUUIDunicity(Identifiable current) {
		if( current.eResource() instanceof Autosar3xResourceImpl ) {
			((Autosar3xResourceImpl) current.eResource()).syncUUIDs();
		}
		// Elements are visited in order and each one is reassigned only while its UUID is still
		// shared. If two elements share a UUID, the first gets a new one, and the second then has
		// a count of 1 and keeps its UUID.
		for( Identifiable id: ARPackageUtil.getAllElements(current, Identifiable.class) ) {
			while( getUuidUseCnt(id) > 1 ) {
				String uuid = IdentifiableUtil.generateUUID();
				id.setUuid(uuid);
			}
		}
		return true;
	}

	@Rule(
		id = SHORTNAME_REGEX_CONSTRAINT, 
		features = "shortName",
		category = CATEGORY,
		label = "Invalid short name",
		description="ARData00001: {AUTOSAR_TemplateModelingGuide.pdf} [ATPS-21] The Short Name of any object is mandatory. It must respect the MISRA-C (i.e. it m" +
		            "ust match regular expression \"[a-zA-Z][a-zA-Z0-9_]{0,31}\").")
	public String rule_ShortNameRegEx(Identifiable current) {
		// Xfile and HWPin elements are exempt from the short-name syntax rule.
		if( current instanceof Xfile 
		 || current instanceof HWPin ) {
			return null;
		}

		if( isEmpty( current.getShortName() ) ) {
			return "Missing Short-Name on "
			     + current.eClass().getName();
		}
		
		// Checked before the pattern so that overlong names get their own message, even though the
		// pattern also limits length to 32.
		if( current.getShortName().length()>32 ) { 
			return "Short Name \""
			       + current.getShortName()
			       + "\" must be <=32 characters.";
		}
		
		if( !regex.matcher( current.getShortName() ).matches() ) {
			return "Short Name \""
				+ current.getShortName() + "\" is not MISRA-C Compliant nor respects Indentifier syntax.";
		}
		return null;
	}
	/**
	 * Compiled once per instance and shared by all calls; matches() requires the whole name to fit
	 * the pattern.
	 */
	private Pattern regex = Pattern.compile("[a-zA-Z][a-zA-Z0-9_]{0,31}");

	@FixRule(
		id = SHORTNAME_REGEX_CONSTRAINT, 
		label = "Repair short name",
		description = "If short name is missing, then use a randomly generated short name. " +
		      "Otherwise replace invalid chars by '_', prepend an 'x' if the short name st" +
		      "art is faulty. The result is finally truncated to 32 chars if it is too long by " +
		      "replacing middle letters with '_'."
		)
	public boolean fix_ShortNameRegEx(Identifiable current) {
		String initial = current.getShortName();
		// A missing name becomes "rnd" followed by a non-negative random int, which then goes
		// through the same cleaning as any other name.
		if( isEmpty(initial) ) {
			initial = new StringBuilder()
			    .append("rnd").append(new Random().nextInt(Integer.MAX_VALUE))
			    .toString();
		}
		
		StringBuffer sb = new StringBuffer();
		// Builds the cleaned name one character at a time. For example, "a-b.c" becomes "a_b_c",
		// and "-ab" becomes "x_ab", because a first character that is not a letter gets a leading
		// 'x'.
		for( int i=0, length=initial.length(); i<length; i++ ) {
			char c = initial.charAt(i);
			if( i==0 ) {
				if( c>='a' && c<='z' || c>='A' && c<='Z' ) {
					sb.append(c);
				}
				else {
					// A digit or '_' first character is kept after the 'x', so "9abc" becomes
					// "x9abc"; any other first character becomes '_'.
					sb.append('x').append( c=='_' || c>='0' && c<='9' ? c : '_' );
				}
			}
			else {
				if( c=='_' || c>='a' && c<='z' || c>='A' && c<='Z' || c>='0' && c<='9' ) {
					sb.append(c);
				}
				else {
					sb.append('_');
				}
			}
		}

		// For a 40-character result, positions 16 to 24 are replaced by one '_', giving 16 + 1 +
		// 15 = 32 characters.
		if( sb.length()>32 ) {
			// keep the first 16 and the last 15 chars, joined by '_'
			sb.replace(16, sb.length()-15, "_");
		}
		
		initial = sb.toString();
		// Returns false and leaves the element alone when cleaning changed nothing.
		if( !initial.equals( current.getShortName() ) ) {
			current.setShortName(initial);
			return true;
		}
		return false;
	}

	@Rule(
		id = SHORTNAME_UNIQUENESS_CONSTRAINT,
		features = "shortName",
		category = CATEGORY,
		label = "AbsoluteQualifiedName or Identifiable Conflict",
		description="ARCont0004/ARCont0005: {AUTOSAR_InteroperabilityOfAuthoringTools.pdf} [ATI0024] More than one " + 
		            "element is identified by the same short-name hierarchy." )
	public String rule_checkAbsoluteQualifiedNameUnicity(Identifiable current, RuleScriptContext sc) {
		String shortName = current.getShortName();
		// Root elements and elements without a short name are not checked for path uniqueness.
		if( current.eContainer() == null
		 || isEmpty(shortName)
		) {
			return null;
		}

		if( current instanceof Xfile ) {
			return null;
		}
		// Packages are only compared with their direct siblings; the first sibling with an equal
		// short name decides the message.
		if( current instanceof ARPackage ) {
			/*
			 * Always search packages at same level
			 */
			for( EObject o: current.eContainer().eContents() ) {
				if( o==current || !(o instanceof Identifiable) ) {
					continue;
				}
				Identifiable id = (Identifiable)o;
				if( eq( shortName, id.getShortName() ) ) {
					return chkUUIDDuplication( current,id );
				}
			}
			return null;
		}

		String aqn = getAbsoluteQualifiedName(current);
		
		Iterator<Identifiable> itr = null;
		
		// With a context cache, the first call groups every element by absolute qualified name,
		// and later calls take the candidates from that map.
		if( sc.hasCache() ) {
			Map<String, List<Identifiable>> aqnMap = (Map<String, List<Identifiable>>)sc.getCache();
			if( aqnMap == null ) {
				sc.setCache(aqnMap = new HashMap<String, List<Identifiable>>());
				initAqnMap( current, aqnMap );
			}
			List<Identifiable> l = aqnMap.get(aqn);
			if( l != null ) {
				itr = l.iterator();
			}
		}
		
		// Used when there is no cache or when the path is not in the map.
		if( itr == null ) {
	    	itr = AutosarUtil.identifiableIterator( aqn, current);
		}

		Identifiable id;
    	while( itr.hasNext() ) {
    		id = itr.next();
			// The first element other than current that has the same path decides whether the
			// message reports a duplicated element or a name clash.
			if( id != current ) {
				return chkUUIDDuplication( current, id );
			}
        }
		return null;
	}
	
	/**
	 * Groups every identifiable reachable from current by its absolute qualified name; each list
	 * keeps the model's traversal order.
	 */
	private void initAqnMap( Identifiable current, Map<String, List<Identifiable>> aqnMap ) {
		for( Identifiable id: ARPackageUtil.getAllElements(current, Identifiable.class) ) {
			String aqn = getAbsoluteQualifiedName(id);
			List<Identifiable> l = aqnMap.get(aqn);
			if( l == null ) {
				aqnMap.put(aqn, l = new ArrayList<Identifiable>(1));
			}
			l.add(id);
		}
	}

	/**
	 * Equal UUIDs on two elements with the same path mean the same element appears twice;
	 * different UUIDs mean two distinct elements share a name.
	 */
	private String chkUUIDDuplication( Identifiable current, Identifiable other ) {
		return eq(current.getUuid(), other.getUuid())? 
		     "Identifiable is duplicated. At least two elements have the same path and same uuid. The other element is: "
		            + str(other)
		     :
		     "More than one element is identified by the same short-name hierarchy. These elements have a different uuid. The other element is: "
		            + str(other)
		     ;
	}

	/*
	 * Note: Does not fix the root cause, but circumvents by hiding the problem
	 */
    @FixRule(
    	id = SHORTNAME_UNIQUENESS_CONSTRAINT, 
    	label="Automatically changes short name to prevent collisions",
    	description="Append a number to prevent name collisions.")
    public boolean fix_checkAbsoluteQualifiedNameUnicity( Identifiable current ) {
    	
    	// base keeps the parent path up to and including the last '/', so that only the last
    	// segment changes.
    	String base = getAbsoluteQualifiedName(current);
    	base = base.substring( 0, base.lastIndexOf('/')+1 );
    	// Removes a trailing "_<digits>" so that renaming "Foo_3" yields "Foo_2" and not
    	// "Foo_3_2".
    	String name = current.getShortName().replaceFirst("_\\d+$","");
    	
    	String newName = null;
    	// cpt is incremented before use, so the first candidate suffix is "_2". The name is cut so
    	// that name plus suffix stays within 32 characters, and the loop stops at the first
    	// candidate path that no element uses.
    	for( int cpt=1; ; ) {
    		newName = "_" + ++cpt; 
    		newName = new StringBuilder( name.substring( 0, Math.min( name.length(), 32-newName.length() ) ) ).append(newName).toString();
    		if( !AutosarUtil.identifiableIterator( new StringBuilder(base).append(newName).toString(), current ).hasNext() ) {
    			break;
    		}
    	}
    	
		current.setShortName(newName);
		return true;
    }


    /**
     * Unlike the path rule, this reports only elements at the same path that also have the same
     * UUID as current; packages are skipped.
     */
    public String rule_IdentifiableConflict( Identifiable current ) {
		if( current instanceof ARPackage ) {
			return null;
		}

    	String aqn = getAbsoluteQualifiedName(current);
        Iterator<Identifiable> itr = AutosarUtil.identifiableIterator( aqn, current);
        Identifiable id;
    	while( itr.hasNext() ) {
    		id = itr.next();
			if( id != current && eq(id.getUuid(), current.getUuid()) ) {
				return "Identifiable is duplicated. At least two elements have the same path and same uuid.";
			}
        }
		return null;
    }

    public String rule_unresolvedReference( Identifiable current ) {
    	// Only direct children are inspected; the first proxy child found produces the fixed
    	// message.
    	for( EObject o: current.eContents() ){
    		if( o.eIsProxy() ) {
    			return "--rule-label--";
    		}
    	}
    	return null;
    }
}
