/*
 * Finds the SwcImplementation elements whose behavior equals a given InternalBehavior. With a
 * delay of zero or less it scans the model on every call. Otherwise it keeps a map from behavior
 * to implementations, built in one pass over the model and reused until it is older than delay
 * milliseconds.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.software;

import autosar3x.swcomponent.swcimplementation.SwcImplementation;
import autosar3x.swcomponent.swcinternalbehavior.InternalBehavior;

import com.calveria.ab.common30.utils.ARPackageUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class SwcImplementationCache
{
	/**
	 * Time in milliseconds of the last map rebuild; 0 until the first one.
	 */
	protected long t0 = 0;
	protected Map<InternalBehavior, List<SwcImplementation>> cachedElements = null;
	
	public List<SwcImplementation> getSwcImplementations(InternalBehavior internalBehavior, long delay)
	{
		List<SwcImplementation> result = new ArrayList<SwcImplementation>();
		
		if (delay <= 0)
		{
			List<SwcImplementation> swcImplementations = ARPackageUtil.getAllElements(internalBehavior, SwcImplementation.class);
			
			for(SwcImplementation swcImplementation : swcImplementations)
			{
				if(swcImplementation.getBehavior() != null && swcImplementation.getBehavior().equals(internalBehavior))
				{
					result.add(swcImplementation);
				}
			}
		}
		else
		{
			long t1 = System.currentTimeMillis();
			
			// The map is rebuilt when absent or older than delay milliseconds. For example, with
			// delay 1000 and t0 5000, a call at 6000 reuses it and one at 6001 rebuilds. A behavior
			// missing from it triggers a rebuild from its own model.
			if (cachedElements == null || (t1 - t0) > delay || !cachedElements.containsKey(internalBehavior))
			{
				// A rebuild replaces the whole map, dropping entries for every other behavior.
				cachedElements = new WeakHashMap<InternalBehavior, List<SwcImplementation>>();
	
				List<SwcImplementation> swcImplementations = ARPackageUtil.getAllElements(internalBehavior, SwcImplementation.class);
				for(SwcImplementation swcImplementation : swcImplementations)
				{
					// Implementations are grouped by behavior: A and B pointing at X and C
					// pointing at Y give {X: [A, B], Y: [C]}.
					List<SwcImplementation> list = cachedElements.get(swcImplementation.getBehavior());
					
					if (list == null)
					{
						list = new ArrayList<SwcImplementation>();
						cachedElements.put(swcImplementation.getBehavior(), list);
					}
					
					list.add(swcImplementation);
				}
	
				t0 = t1;
			}		
	
			// The cached list itself is returned, so a caller changing it changes the cache; a
			// behavior with no implementations gets no key, and each later call for it rebuilds.
			result = cachedElements.get(internalBehavior);
		}

        return (result != null) ? result : Collections.EMPTY_LIST;
	}
}
