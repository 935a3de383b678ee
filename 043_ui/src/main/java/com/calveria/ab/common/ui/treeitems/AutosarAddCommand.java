/*
 * Extends the EMF add command so that each identifiable element it adds gets a newly generated
 * UUID and a short name and long name not already used by its siblings in the owner list or by
 * earlier elements of the same batch. Objects that expose getSymbol and setSymbol also get a
 * distinct symbol. doExecute first gathers the names already present, then renames each added
 * object through the getValid methods. Those methods split a taken name into a base and a trailing
 * number and count upward until a free name is found. Long names are reached through EMF feature
 * lookups by name and symbols through reflection, so elements without those features are left
 * alone.
 */
package com.calveria.ab.common.ui.treeitems;

import java.lang.reflect.Method;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.artop.aal.common.util.IdentifiableUtil;
import org.eclipse.core.runtime.Assert;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.util.FeatureMap;
import org.eclipse.emf.ecore.util.FeatureMapUtil;
import org.eclipse.emf.ecore.xml.type.XMLTypePackage;
import org.eclipse.emf.edit.command.AddCommand;
import org.eclipse.emf.edit.domain.EditingDomain;

/**
 * Add command that gives every added identifiable element a new UUID and
 * a short name, long name and symbol that are unique within the owner list.
 */

public class AutosarAddCommand extends AddCommand
{

  public AutosarAddCommand(EditingDomain domain, EObject owner, EStructuralFeature feature,
      Collection<?> collection, int index)
  {
    super(domain, owner, feature, collection, index);
  }


  public AutosarAddCommand(EditingDomain domain, EList<?> list, Collection<?> collection)
  {
    super(domain, list, collection);
  }


  /**
   * Index -1 means append at the end; doExecute tests for exactly this value.
   */
  public AutosarAddCommand(EditingDomain domain, EObject owner, EStructuralFeature feature, Object value)
  {
    super(domain, owner, feature, value, -1);
  }
  
  /**
   * The Integer is unboxed here, so a null index throws NullPointerException before the command
   * exists.
   */
  public AutosarAddCommand(EditingDomain domain, EObject owner, EStructuralFeature feature, Object value, Integer index)
  {
    super(domain, owner, feature, value, index.intValue());
  }


  /**
   * This apply the command.
   */
  @Override
  public void doExecute()
  {
    // Build initial sets used to perform the copy
    //
    Set<String> shortNames = new HashSet<String>();
    Set<String> longNames = new HashSet<String>();
    Set<String> symbols = new HashSet<String>();

    // Existing siblings are collected before any renaming so that added elements avoid their
    // names; a missing short or long name goes into its set as null, which HashSet accepts.
    for (Object object : ownerList)
    {
      if (IdentifiableUtil.isIdentifiable(object))
      {
        shortNames.add(IdentifiableUtil.getShortName(object));
        longNames.add(getLongName((EObject)object));
        // Only objects that pass the reflective runnable check contribute symbols, so symbols are
        // compared only among such objects.
        if (isRunnableEntity(object))
        {
          symbols.add(getSymbol(object));
        }
      }
    }

    // Set UUID + Short Name + LongName when it implements Identifiable
    for (Object object : collection)
    {
      if (IdentifiableUtil.isIdentifiable(object))
      {
        // Every added identifiable gets a fresh UUID, even one that already had an identifier, so
        // copies never share a UUID with their source.
        IdentifiableUtil.setUUID(object, IdentifiableUtil.generateUUID());

        String validShortName = getValidShortName(object, shortNames);
        // Each chosen name joins the set at once, so later items in the same collection avoid it
        // too; e.g. with a sibling named Port, two added elements named Port become Port0 and
        // Port1.
        shortNames.add(validShortName);
        IdentifiableUtil.setShortName(object, validShortName);
        
        String validLongName = getValidLongName(object, longNames);
        longNames.add(validLongName);
        // A null long name is ignored by setLongName, so an element that had no long name text
        // keeps none.
        setLongName((EObject) object, validLongName); 
        
        
        if (isRunnableEntity(object))
        {
          String validSymbol = getValidSymbol(object, symbols);
          setSymbol(object, validSymbol);
          symbols.add(validSymbol);
        }
      }
    }


    // Any index other than -1 inserts the whole collection at that position, keeping the
    // collection's order.
    if (index == -1)
    {
      ownerList.addAll(collection);
    }
    else
    {
      ownerList.addAll(index, collection);
    }

    // The added elements become the result reported by getAffectedObjects.
    affectedObjects = collection;
  }


  /**
   * Compute the shortName to use for the object to add
   * 
   * @param identifiable
   *          the AUTOSAR element to add
   * @param shortNames
   *          the set of already existing shortNames
   * @return a shortName not contained in shortNames
   */
  protected String getValidShortName(Object identifiable, Set<String> shortNames)
  {
    String shortName = IdentifiableUtil.getShortName(identifiable);
    if (shortNames.contains(shortName))
    {
      // The base is the current name with its trailing digits removed, and the counter starts at
      // those digits. The loop first retries the bare base: with only Port3 taken, an added Port3
      // becomes Port; with Port and Port3 both taken, it tries Port, then Port3, and settles on
      // Port4.
      String[] baseNameAndSuffix = getBaseNameAndSuffix(identifiable);
      String baseShortname = baseNameAndSuffix[0];
      shortName = new String(baseNameAndSuffix[0]);

      // getBaseNameAndSuffix always returns a decimal int string here, so this parse does not
      // throw.
      int suffix = Integer.parseInt(baseNameAndSuffix[1]);
      while (shortNames.contains(shortName))
      {
        shortName = new StringBuilder(baseShortname).append(suffix).toString();
        suffix++;
      }
      return shortName;
    }
    return shortName;
  }

  /**
   * Same search as getValidShortName, but a null or empty long name yields null, which setLongName
   * ignores, so that element's long name is not touched.
   */
  protected String getValidLongName(Object identifiable, Set<String> longNames)
  {
    String longName = getLongName((EObject)identifiable);
    
    if (null != longName && !longName.isEmpty() ) { 
      if (longNames.contains(longName)) {
        String[] baseLongNameAndSuffix = getBaseLongNameAndSuffix(identifiable);
        String baseShortname = baseLongNameAndSuffix[0];
        longName = new String(baseLongNameAndSuffix[0]);

        int suffix = Integer.parseInt(baseLongNameAndSuffix[1]);
        while (longNames.contains(longName)) {
          longName = new StringBuilder(baseShortname).append(suffix).toString();
          suffix++;
        }
        return longName;
      }
      return longName;
    } else {
      return null;
    }

  }

  /**
   * Compute the symbol to use for the runnable to add
   * 
   * @param runnable
   *          the AUTOSAR runnable to add
   * @param symbols
   *          the set of already existing symbols
   * @return a symbol not contained in symbols
   */
  protected String getValidSymbol(Object runnable, Set<String> symbols)
  {
    // When the symbol is null and a sibling's symbol is also null, the set contains null and the
    // base falls back to the EClass name from getSymbolAndSuffix.
    String symbol = getSymbol(runnable);
    if (symbols.contains(symbol))
    {
      String[] symbolAndSuffix = getSymbolAndSuffix(runnable);
      String baseSymbol = symbolAndSuffix[0];
      symbol = new String(symbolAndSuffix[0]);

      int suffix = Integer.parseInt(symbolAndSuffix[1]);
      while (symbols.contains(symbol))
      {
        symbol = new StringBuilder(baseSymbol).append(suffix).toString();
        suffix++;
      }
    }
    return symbol;
  }

  /**
   * Splits the short name into a prefix and its run of trailing digits, with the digits returned
   * as an int string; e.g. Port12 gives {Port, 12}, Port007 gives {Port, 7}, and a name without
   * trailing digits gives {name, 0}.
   */
  private String[] getBaseNameAndSuffix(Object identifiable)
  {
    String[] result = new String[2];

    // Walk back over the trailing digits to retrieve base name and number
    String baseName = IdentifiableUtil.getShortName(identifiable);
    int countIndex;
    if (baseName != null)
    {
      StringBuffer buffer = new StringBuffer();
      int i = baseName.length();
      // Walks from the last character leftward and stops at the first character that is not a
      // digit, so inner digits such as the 2 in A2B5 stay in the base.
      while (i > 0)
      {
        String substring = baseName.substring(i - 1, i);
        try
        {
          int parseInt = Integer.parseInt(substring);
          buffer.insert(0, parseInt);
        }
        catch (NumberFormatException e)
        {
          break;
        }
        i--;
      }

      if (buffer.length() > 0)
      {
        try
        {
          // A digit run too long for an int makes this parse throw, and the catch falls back to
          // the whole name with suffix 0.
          countIndex = Integer.parseInt(buffer.toString());
          result[0] = baseName.substring(0, baseName.length() - buffer.length());
          result[1] = String.valueOf(countIndex);
          return result;
        }
        catch (NumberFormatException e)
        {
          // OK, use index 0 instead
          result[0] = baseName;
          result[1] = String.valueOf(0);
          return result;
        }
      }
      else
      {
        // OK, use index 0 instead
        result[0] = baseName;
        result[1] = String.valueOf(0);
        return result;
      }
    }
    else
    {
      // A null short name uses the EClass name as base; Assert.isTrue throws
      // AssertionFailedException when the object is not an EObject.
      Assert.isTrue(identifiable instanceof EObject);
      result[0] = ((EObject)identifiable).eClass().getName();
      result[1] = String.valueOf(0);
      return result;
    }
  }

  /**
   * Performs the same prefix and trailing digit split as getBaseNameAndSuffix, applied to the text
   * that getLongName returns.
   */
  private String[] getBaseLongNameAndSuffix(Object identifiable)
  {
    String[] result = new String[2];

    // Walk back over the trailing digits to retrieve base name and number
    String baseName = getLongName((EObject) identifiable);
    int countIndex;
    if (baseName != null)
    {
      StringBuffer buffer = new StringBuffer();
      int i = baseName.length();
      while (i > 0)
      {
        String substring = baseName.substring(i - 1, i);
        try
        {
          int parseInt = Integer.parseInt(substring);
          buffer.insert(0, parseInt);
        }
        catch (NumberFormatException e)
        {
          break;
        }
        i--;
      }

      if (buffer.length() > 0)
      {
        countIndex = Integer.parseInt(buffer.toString());
        result[0] = baseName.substring(0, baseName.length() - buffer.length());
        result[1] = String.valueOf(countIndex);
        return result;
      }
      else
      {
        // OK, use index 0 instead
        result[0] = baseName;
        result[1] = String.valueOf(0);
        return result;
      }
    }
    else
    {
      Assert.isTrue(identifiable instanceof EObject);
      result[0] = ((EObject)identifiable).eClass().getName();
      result[1] = String.valueOf(0);
      return result;
    }
  }

  /**
   * Performs the same prefix and trailing digit split, applied to the reflectively read symbol.
   */
  private String[] getSymbolAndSuffix(Object runnable)
  {
    String[] result = new String[2];

    // Walk back over the trailing digits to retrieve base symbol and number
    String symbol = getSymbol(runnable);
    int countIndex;
    if (symbol!= null)
    {
      StringBuffer buffer = new StringBuffer();
      int i = symbol.length();
      while (i > 0)
      {
        String substring = symbol.substring(i - 1, i);
        try
        {
          int parseInt = Integer.parseInt(substring);
          buffer.insert(0, parseInt);
        }
        catch (NumberFormatException e)
        {
          break;
        }
        i--;
      }

      if (buffer.length() > 0)
      {
        countIndex = Integer.parseInt(buffer.toString());
        result[0] = symbol.substring(0, symbol.length() - buffer.length());
        result[1] = String.valueOf(countIndex);
        return result;
      }
      else
      {
        // OK, use index 0 instead
        result[0] = symbol;
        result[1] = String.valueOf(0);
        return result;
      }
    }
    else
    {
      Assert.isTrue(runnable instanceof EObject);
      result[0] = ((EObject)runnable).eClass().getName();
      result[1] = String.valueOf(0);
      return result;
    }
  }

  public boolean doCanExecute()
  {
    return super.doCanExecute();
  }

  /**
   * Reads the long name as plain text. When the longName object has l4s entries, the text of the
   * first entry is used; when l4s is missing or empty, the text comes from the longName object's
   * own mixed content. Null results when the element is not identifiable, a feature is absent or
   * no string text exists.
   */
  protected String getLongName(EObject identifiable)
  {
    String ret = null;

    if (IdentifiableUtil.isIdentifiable(identifiable))
    {
      EObject desc = AutosarAddCommand.<EObject> eGet(identifiable, "longName");
      if (desc != null)
      {
        @SuppressWarnings("unchecked")
        final List<? extends EObject> l4s = (List<? extends EObject>)eGet(desc, "l4s");
        if (l4s == null || l4s.isEmpty())
        {
          FeatureMap featureMap = AutosarAddCommand.<FeatureMap> eGet(desc, "mixed");
          if (featureMap != null)
          {
            // Getting the XML text feature from the mixed feature map yields the list of text
            // pieces; only the first piece is read, so getText and this branch agree on what
            // counts as the long name.
            final Object result = featureMap.get(XMLTypePackage.eINSTANCE.getXMLTypeDocumentRoot_Text(), true);
            if (result instanceof FeatureMapUtil.FeatureEList<?>)
            {
              final FeatureMapUtil.FeatureEList<?> featureEList = (FeatureMapUtil.FeatureEList<?>)result;
              if (featureEList.size() == 0)
              {
                return null;
              }
              else
              {
                final Object value = featureEList.get(0);
                if (value instanceof String)
                {
                  return (String)value;
                }
              }
            }
          }
          return null;
        }
        final Iterator<? extends EObject> iterator = l4s.iterator();
        if (iterator.hasNext())
        {
          EObject l4 = iterator.next();
          ret = getText(l4);
        }
      }
    }
    return ret;
  }


  /**
   * Writes to the same place getLongName reads from, so a value written here reads back unchanged.
   * Any existing text pieces are cleared and replaced by one string. If the longName object itself
   * is missing, nothing is created and the call does nothing.
   */
  protected void setLongName(EObject identifiable, String longName)
  {

    if (longName == null)
    {
      return;
    }

    if (IdentifiableUtil.isIdentifiable(identifiable))
    {
      EObject desc = AutosarAddCommand.<EObject> eGet(identifiable, "longName");
      if (desc != null)
      {
        @SuppressWarnings("unchecked")
        final List<? extends EObject> l4s = (List<? extends EObject>)eGet(desc, "l4s");
        if (l4s == null || l4s.isEmpty())
        {
          FeatureMap featureMap = AutosarAddCommand.<FeatureMap> eGet(desc, "mixed");
          if (featureMap != null)
          {
            final Object result = featureMap.get(XMLTypePackage.eINSTANCE.getXMLTypeDocumentRoot_Text(), true);
            if (result instanceof FeatureMapUtil.FeatureEList<?>)
            {
              final FeatureMapUtil.FeatureEList<String> featureEList = (FeatureMapUtil.FeatureEList<String>)result;
              featureEList.clear();
              featureEList.add(longName);
            }
          }
        }
        else
        {
          // Only the first l4s entry, which getLongName reads, receives the text; the other
          // languages keep theirs.
          setText(l4s.get(0), longName);
        }
      }
    }
  }

  /**
   * Looks a feature up by name on the object's EClass, so any metamodel class with that feature
   * name works. It returns null for a null object or an unknown feature. The cast is unchecked, so
   * a wrong type argument fails only where the caller uses the value.
   */
  private static <E> E eGet(EObject eObject, String feature)
  {
    if (eObject == null)
    {
      return null;
    }
    else
    {
      final EStructuralFeature structuralFeature = eObject.eClass().getEStructuralFeature(feature);
      if (structuralFeature != null)
      {
        final E value = (E)eObject.eGet(structuralFeature);
        return value;
      }
      return null;
    }
  }

  private static <E> void eSet(EObject eObject, String feature, E value)
  {
    final EStructuralFeature structuralFeature = eObject.eClass().getEStructuralFeature(feature);
    if (structuralFeature != null)
    {
      if (value == null && structuralFeature.isUnsettable())
      {
        eObject.eUnset(structuralFeature);
      }
      else
      {
        eObject.eSet(structuralFeature, value);
      }
    }
  }


  /**
   * Returns the first string in the mixed text of one l4s entry, or null when there is no mixed
   * feature or no text.
   */
  private static String getText(EObject l2)
  {
    FeatureMap featureMap = AutosarAddCommand.<FeatureMap> eGet(l2, "mixed");
    if (featureMap != null)
    {
      final Object result = featureMap.get(XMLTypePackage.eINSTANCE.getXMLTypeDocumentRoot_Text(), true);
      if (result instanceof FeatureMapUtil.FeatureEList<?>)
      {
        final FeatureMapUtil.FeatureEList<?> featureEList = (FeatureMapUtil.FeatureEList<?>)result;
        if (featureEList.size() == 0)
        {
          return null;
        }
        else
        {
          final Object value = featureEList.get(0);
          if (value instanceof String)
          {
            return (String)value;
          }
        }
      }
    }
    return null;
  }

  /**
   * Replaces all mixed text of one l4s entry with the given string; an entry without mixed content
   * is left as is.
   */
  private static void setText(EObject l2, String longName)
  {
    FeatureMap featureMap = AutosarAddCommand.<FeatureMap> eGet(l2, "mixed");
    if (featureMap != null)
    {
      final Object result = featureMap.get(XMLTypePackage.eINSTANCE.getXMLTypeDocumentRoot_Text(), true);
      if (result instanceof FeatureMapUtil.FeatureEList<?>)
      {
        final FeatureMapUtil.FeatureEList<String> featureEList = (FeatureMapUtil.FeatureEList<String>)result;
        featureEList.clear();
        featureEList.add(longName);
      }
    }
  }

  private static boolean isRunnableEntity(Object object)
  {
    // Uses the runtime class, not the EMF type, so any object with these public methods counts.
    return isRunnableEntity(object.getClass());
  }

  private static boolean isRunnableEntity(Class<?> type)
  {
    try
    {
      // Check if this is a Runnable (contains shortName+symbol)
      type.getMethod("getShortName");
      type.getMethod("setShortName",String.class);
      type.getMethod("getSymbol");
      type.getMethod("setSymbol",String.class);
      
      return true;
    }
    catch (Exception e)
    {
      return false;
    }
  }

  private static String getSymbol(Object object)
  {
    String symbol = null;
    try
    {
      // Read the symbol reflectively
      Method getSymbolMethod = object.getClass().getMethod("getSymbol");
      // Any reflection failure, including a getter that returns something other than a String, is
      // caught and yields null.
      symbol  = (String) getSymbolMethod.invoke(object);
      
    }
    catch (Exception e)
    {
      symbol = null;
    }
    return symbol;
  }

  public static void setSymbol(Object object, String shortName)
  {
    try
    {
      // Write the symbol reflectively
      Method setSymbolMethod = object.getClass().getMethod("setSymbol",String.class);
      // Failures are caught and dropped, so the object's symbol simply stays as it was.
      setSymbolMethod.invoke(object,shortName);      
    }
    catch (Exception e)
    {
    }
  }

}
