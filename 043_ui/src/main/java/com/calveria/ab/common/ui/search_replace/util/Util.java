package com.calveria.ab.common.ui.search_replace.util;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.common.util.Enumerator;
import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.FeatureMap;
import org.eclipse.emf.ecore.util.FeatureMapUtil;
import org.eclipse.emf.ecore.xml.type.XMLTypePackage;

public class Util {
	
	/** Category name. */
	public static String CATEGORY = "AB Tools";
	
	/** Search/replace label. */
	public static String SEARCH_REPLACE_LABEL = "Search//Replace/";

	/**
	 * Equals.
	 *
	 * @param o1 the o1
	 * @param o2 the o2
	 * @return true, if successful
	 */
	public static boolean eq(Object o1, Object o2) {
		return o1 == null ? o2 == null : o1.equals(o2);
	}

	/**
	 * Checks if is identifiable.
	 *
	 * @param o the o
	 * @return true, if is identifiable
	 */
	public static boolean isIdentifiable(Object o) {
		// The result is cached per EClass. A class counts only if one of its supertypes is named
		// "Identifiable"; the class's own name is not checked. Non-EObjects return false and are
		// not cached.
		if (o instanceof EObject) {
			EObject eo = (EObject)o;
			EClass ecls = eo.eClass();
			Boolean isIdent = isIdentifiable.get(ecls);
			if (isIdent != null)
				return isIdent;
			for (EClass cls: ecls.getEAllSuperTypes()) {
				if ("Identifiable".equals(cls.getName())) {
					isIdentifiable.put(ecls, Boolean.TRUE);
					return true;
				}
			}
			isIdentifiable.put(ecls, Boolean.FALSE);
		}
		return false;
	}
	
	/** The is identifiable. */
	private static Map<EClass, Boolean> isIdentifiable = new HashMap<EClass, Boolean>();

	/**
	 * Prints the.
	 *
	 * @param o the o
	 * @return the string
	 */
	public static String print(Object o) {
		return o == null ? "null" : o.toString();
	}

	/**
	 * E get.
	 *
	 * @param <E> the element type
	 * @param o the o
	 * @param feature the feature
	 * @return the e
	 */
	@SuppressWarnings( { "unchecked" })
	private static <E> E eGet(EObject o, String feature) {
		// Returns null for a null object or an unknown feature. The cast is unchecked, so a type
		// mismatch fails at the caller.
		if (o == null)
			return null;
		EStructuralFeature f = o.eClass().getEStructuralFeature(feature);
		if (f != null) {
			E t = (E)o.eGet(f);
			return t;
		}
		return null;
	}

	/**
	 * E set.
	 *
	 * @param <E> the element type
	 * @param o the o
	 * @param feature the feature
	 * @param value the value
	 */
	@SuppressWarnings( { "unchecked" })
	private static <E> void eSet(EObject o, String feature, E value) {
		// o must be non-null. An unknown feature is ignored, and null unsets the feature only when
		// it is unsettable; otherwise null is set.
		EStructuralFeature f = o.eClass().getEStructuralFeature(feature);
		if (f != null) {
			if (value == null && f.isUnsettable()) {
				o.eUnset(f);
			} else
				o.eSet(f, value);
		}
	}
	
	/**
	 * Gets the short name.
	 *
	 * @param o the o
	 * @return the short name
	 */
	public static String getShortName(EObject o) {
		return eGet(o, "shortName");
	}

	/**
	 * Sets the short name.
	 *
	 * @param o the o
	 * @param shortname the shortname
	 */
	public static void setShortName(EObject o, String shortname) {
		// The setters change only Identifiable objects, but the getters read from any object that
		// has the feature.
		if (isIdentifiable(o))
			eSet(o, "shortName", shortname);
	}

	/**
	 * Gets the UUID.
	 *
	 * @param o the o
	 * @return the UUID
	 */
	public static String getUUID(EObject o) {
		return eGet(o, "uuid");
	}

	/**
	 * Sets the category.
	 *
	 * @param o the o
	 * @param categ the categ
	 */
	public static void setCategory(EObject o, String categ) {
		if (isIdentifiable(o))
			eSet(o, "category", categ);
	}

	/**
	 * Gets the fully qualified name.
	 *
	 * @param o the o
	 * @return the fully qualified name
	 */
	public static String getFullyQualifiedName(EObject o) {
		// Walks from the object up to its root and prepends "/shortName" at each level, so "P"
		// containing "C" gives "/P/C". Levels without a shortName are skipped. A proxy adds its
		// URI path and ends the walk. If nothing is collected, the result is "???".
		StringBuffer buf = new StringBuffer();
		while (o != null) {
			if (o.eIsProxy()) {
				String path = ((InternalEObject)o).eProxyURI().path();
				buf.insert(0, path);
				break;
			} else {
				String shortname = getShortName(o);
				if (shortname != null) {
					buf.insert(0, shortname);
					buf.insert(0, "/");
				}
			}
			o = o.eContainer();
		}
		if (buf.length() == 0)
			buf.append("???");
		return buf.toString();
	}

	/**
	 * Gets the pseudo fully qualified name.
	 *
	 * @param o the o
	 * @return the pseudo fully qualified name
	 */
	@SuppressWarnings( { "unchecked" })
	public static String getPseudoFullyQualifiedName(EObject o) {
		// Like getFullyQualifiedName, but a level without a shortName shows as ".feature[index]",
		// or ".feature" for a single-valued containment. For example, an unnamed child at index 2
		// of "elements" under "A" gives "/A.elements[2]".
		StringBuffer buf = new StringBuffer();
		while (o != null) {
			if (o.eIsProxy()) {
				String path = ((InternalEObject)o).eProxyURI().path();
				buf.insert(0, path);
				break;
			} else {
				String shortname = getShortName(o);
				if (shortname != null) {
					buf.insert(0, shortname);
					buf.insert(0, "/");
				} else {
					EReference feat = o.eContainmentFeature();
					if (feat != null) {
						if (feat.isMany()) {
							// The container is non-null here because a containment feature exists.
							Object t = o.eContainer().eGet(feat);
							if (t instanceof List) {
								// Text is prepended, so the pieces go in reverse: "]", then the
								// index, then "[".
								buf.insert(0, "]");
								buf.insert(0, ((List<EObject>)t).indexOf(o));
								buf.insert(0, "[");
							}
						}
						buf.insert(0, feat.getName());
						buf.insert(0, ".");
					}
				}
			}
			o = o.eContainer();
		}
		if (buf.length() == 0)
			buf.append("???");
		return buf.toString();
	}

	/**
	 * Gets the longnames.
	 *
	 * @param identifiable the identifiable
	 * @return the longnames
	 */
	@SuppressWarnings( { "unchecked" })
	public static Map<String, String> getLongNames(EObject identifiable) {
		Map<String, String> ret = new HashMap<String, String>();
		if (isIdentifiable(identifiable)) {
			// Keys are the literal names of each entry's "l". A later entry with the same literal
			// overwrites an earlier one. The map is empty when there is no longName or l4s.
			EObject desc = eGet(identifiable, "longName");
			if (desc != null) {
				List<? extends EObject> l4s = eGet(desc, "l4s");
				if (l4s != null) {
					for (EObject l4: l4s) {
						Enumerator l = eGet(l4, "l");
						ret.put(l.getName(), getText(l4));
					}
					return ret;
				}
			}
		}
		return ret;
	}

	/**
	 * Sets the longnames.
	 *
	 * @param identifiable the identifiable
	 * @param longNames the longnames
	 */
	@SuppressWarnings( { "unchecked" })
	public static void setLongNames(EObject identifiable, Map<String, String> longNames) {
		if (isIdentifiable(identifiable)) {
			EObject desc = eGet(identifiable, "longName");
			if (desc != null) {
				List<? extends EObject> l4s = eGet(desc, "l4s");
				if (l4s != null) {
					// Only existing entries are updated. Keys with no matching entry are ignored,
					// and no entries are created.
					for (EObject l4: l4s) {
						Enumerator l = eGet(l4, "l");
						String val = longNames.get(l.getName());
						if (val != null)
							setText(l4, val);
					}
					return;
				}
			}
		}
	}

	/**
	 * Gets the descriptions.
	 *
	 * @param identifiable the identifiable
	 * @return the descriptions
	 */
	@SuppressWarnings( { "unchecked" })
	public static Map<String, String> getDescriptions(EObject identifiable) {
		Map<String, String> ret = new HashMap<String, String>();
		if (isIdentifiable(identifiable)) {
			EObject desc = eGet(identifiable, "desc");
			if (desc != null) {
				List<? extends EObject> l2s = eGet(desc, "l2s");
				if (l2s != null) {
					for (EObject l2: l2s) {
						Enumerator l = eGet(l2, "l");
						ret.put(l.getName(), getText(l2));
					}
					return ret;
				}
			}
		}
		return ret;
	}

	/**
	 * Sets the descriptions.
	 *
	 * @param identifiable the identifiable
	 * @param descriptions the descriptions
	 */
	@SuppressWarnings( { "unchecked" })
	public static void setDescriptions(EObject identifiable, Map<String, String> descriptions) {
		if (isIdentifiable(identifiable)) {
			EObject desc = eGet(identifiable, "desc");
			if (desc != null) {
				List<? extends EObject> l2s = eGet(desc, "l2s");
				if (l2s != null) {
					for (EObject l2: l2s) {
						Enumerator l = eGet(l2, "l");
						String val = descriptions.get(l.getName());
						if (val != null)
							setText(l2, val);
					}
					return;
				}
			}
		}
	}

	/**
	 * Gets the text.
	 *
	 * @param l2 the l2
	 * @return the text
	 */
	private static String getText(EObject l2) {
		// Returns only the first text entry of the mixed content, or null if there is none or it
		// is not a String.
		FeatureMap m = eGet(l2, "mixed");
		if (m != null) {
			Object result = m.get(XMLTypePackage.eINSTANCE.getXMLTypeDocumentRoot_Text(), true);
			if (result instanceof FeatureMapUtil.FeatureEList) {
				@SuppressWarnings("unchecked")
				FeatureMapUtil.FeatureEList<Object> featureEList = (FeatureMapUtil.FeatureEList<Object>)result;
				if (featureEList.size() == 0) {
					return null;
				}
				Object value = featureEList.get(0);
				if (value instanceof String) {
					return (String)value;
				}
			}
		}
		return null;
	}

	/**
	 * Sets the text.
	 *
	 * @param l4 the l4
	 * @param text the text
	 */
	private static void setText(EObject l4, String text) {
		FeatureMap m = eGet(l4, "mixed");
		if (m != null) {
			Object result = m.get(XMLTypePackage.eINSTANCE.getXMLTypeDocumentRoot_Text(), true);
			if (result instanceof FeatureMapUtil.FeatureEList) {
				@SuppressWarnings("unchecked")
				FeatureMapUtil.FeatureEList<Object> featureEList = (FeatureMapUtil.FeatureEList<Object>)result;
				// Replaces all text entries of the mixed content with a single one.
				featureEList.clear();
				featureEList.add(text);
			}
		}
	}

	/**
	 * Gets the runnable entity symbol.
	 *
	 * @param o the o
	 * @return the runnable entity symbol
	 */
	public static String getRunnableEntitySymbol(EObject o) {
		return eGet(o, "symbol");
	}

	/**
	 * Gets the documentation for the class : take in details "documentation" key in
	 * EAnnotation : "http://www.eclipse.org/emf/2002/GenModel".
	 * 
	 * @param cl Class to get documentation.
	 * @return Class documentation with HTML entities decoded, or an empty string.
	 */
	public static String getClassDocumentation(EClass cl) {
		String result = "";
		try {
			// Returns "" when the GenModel annotation, its details, or its "documentation" key is
			// missing.
			EAnnotation docAnnotation = cl.getEAnnotation("http://www.eclipse.org/emf/2002/GenModel");
			if (docAnnotation == null || docAnnotation.getDetails() == null) {
				return "";
			}
			String doc = docAnnotation.getDetails().get("documentation"); 
			if (doc == null) {
				return "";
			}
			result = decodeHTML(doc.toString());
		} catch (Exception e) {
			// Any failure is printed and "" is returned.
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Pairs laid out as entity then character, so even indexes hold entities and the following odd
	 * index holds the character. "&amp;" comes first so that encodeHTML escapes "&" before adding
	 * the entities that follow; if "&" were handled later, those added entities would become
	 * "&amp;Agrave;".
	 */
	private static String html2unicode[] = {
		"&amp;"  ,	"&",
		"&lt;"   ,	"<",
		"&gt;"   ,	">",
		"&quot;" ,	"\"",
		"&Agrave;"   ,	"À",
		"&Aacute;"   ,	"Á",
		"&Acirc;"    ,	"Â",
		"&Atilde;"   ,	"Ã",
		"&Auml;"     ,	"Ä",
		"&Aring;"    ,	"Å",
		"&AElig;"    ,	"Æ",
		"&Ccedil;"   ,	"Ç",
		"&Egrave;"   ,	"È",
		"&Eacute;"   ,	"É",
		"&Ecirc;"    ,	"Ê",
		"&Euml;"     ,	"Ë",
		"&Igrave;"   ,	"Ì",
		"&Iacute;"   ,	"Í",
		"&Icirc;"    ,	"Î",
		"&Iuml;"     ,	"Ï",
		"&ETH;"      ,	"Ð",
		"&Ntilde;"   ,	"Ñ",
		"&Ograve;"   ,	"Ò",
		"&Oacute;"   ,	"Ó",
		"&Ocirc;"    ,	"Ô",
		"&Otilde;"   ,	"Õ",
		"&Ouml;"     ,	"Ö",
		"&Oslash;"   ,	"Ø",
		"&Ugrave;"   ,	"Ù",
		"&Uacute;"   ,	"Ú",
		"&Ucirc;"    ,	"Û",
		"&Uuml;"     ,	"Ü",
		"&Yacute;"   ,	"Ý",
		"&THORN;"    ,	"Þ",
		"&szlig;"    ,	"ß",
		"&agrave;"   ,	"à",
		"&aacute;"   ,	"á",
		"&acirc;"    ,	"â",
		"&atilde;"   ,	"ã",
		"&auml;"     ,	"ä",
		"&aring;"    ,	"å",
		"&aelig;"    ,	"æ",
		"&ccedil;"   ,	"ç",
		"&egrave;"   ,	"è",
		"&eacute;"   ,	"é",
		"&ecirc;"    ,	"ê",
		"&euml;"     ,	"ë",
		"&igrave;"   ,	"ì",
		"&iacute;"   ,	"í",
		"&icirc;"    ,	"î",
		"&iuml;"     ,	"ï",
		"&eth;"      ,	"ð",
		"&ntilde;"   ,	"ñ",
		"&ograve;"   ,	"ò",
		"&oacute;"   ,	"ó",
		"&ocirc;"    ,	"ô",
		"&otilde;"   ,	"õ",
		"&ouml;"     ,	"ö",
		"&oslash;"   ,	"ø",
		"&ugrave;"   ,	"ù",
		"&uacute;"   ,	"ú",
		"&ucirc;"    ,	"û",
		"&uuml;"     ,	"ü",
		"&yacute;"   ,	"ý",
		"&thorn;"    ,	"þ",
		"&yuml;"     ,	"ÿ"
	};

	/**
	 * Decode html to unicode.
	 * 
	 * @param s String to decode.
	 * @return Decoded string.
	 */
	public static String decodeHTML(String s) {
		// Steps by two through entity/character pairs, so the table must keep an even length.
		for (int i = 0; i < html2unicode.length; i += 2) {
			s = s.replace(html2unicode[i], html2unicode[i + 1]);
		}
		return s;
	}

	/**
	 * Encode unicode to html.
	 * 
	 * @param s String to encode.
	 * @return Encoded string.
	 */
	public static String encodeHTML(String s) {
		for (int i = 0; i < html2unicode.length; i += 2) {
			s = s.replace(html2unicode[i + 1], html2unicode[i]);
		}
		return s;
	}

	/**
	 * Gets the extensions.
	 *
	 * @param identifiable an Identifiable model object.
	 * @return its extensions map
	 */
	@SuppressWarnings("unchecked")
	public static Map<String, Object> getExtensions(EObject identifiable) {
		Map<String, Object> ret = new HashMap<String, Object>();
		if (isIdentifiable(identifiable)) {
			Method m = getExtensionsMth(identifiable);
			if (m != null) {
				try {
					// The returned map is copied into a new one; any reflective failure leaves it
					// empty.
					ret.putAll((Map<String, Object>)m.invoke(identifiable));
				} catch (Exception e) {
					// on failure the returned map stays empty
				}
			}
		}
		return ret;
	}

	/**
	 * Gets the extensionsMth.
	 *
	 * @param o the object.
	 * @return its extensionsMth
	 */
	protected static Method getExtensionsMth(Object o) {
		if (o == null)
			return null;
		Class<?> cls = o.getClass();
		// Uses containsKey rather than a null check because a class without the method is cached
		// as null and must not be looked up again.
		if (!getExtensionsMth.containsKey(cls)) {
			try {
				// getMethod finds only public methods, inherited ones included, that take no
				// parameters.
				getExtensionsMth.put(cls, cls.getMethod("getExtensions"));
			} catch (Exception e) {
				getExtensionsMth.put(cls, null);
			}
		}
		return getExtensionsMth.get(cls);
	}

	/** extensionsMth cache. */
	protected static Map<Class<?>, Method> getExtensionsMth = new HashMap<Class<?>, Method>();
}
