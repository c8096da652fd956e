/*
 * Keeps one process-wide map from a string key to a list of string values. add creates the list on
 * first use and allows duplicates. remove drops the first equal value. Lists left empty stay in
 * the map, and size2 returns 0 for unknown keys.
 */
package me.ixvelin.addWeixin.util;

import java.util.ArrayList;
import java.util.HashMap;

public class ListMultiMap
{
  private static HashMap listMap = new HashMap();

  public static int size2(String key)
  {
    if (listMap.containsKey(key)) {
      return ((ArrayList)listMap.get(key)).size();
    }
    return 0;
  }

  public static void clear()
  {
    listMap.clear();
  }

  public static void add(String key, String value)
  {
	  if(!listMap.containsKey(key)){
		  ArrayList arrayList = new ArrayList();
		  listMap.put(key, arrayList);
	  }
    ArrayList arrayList = (ArrayList)listMap.remove(key);
    arrayList.add(value);
    listMap.put(key, arrayList);
  }

  public static void remove(String key, String value) {
    if (listMap.containsKey(key)) {
      ArrayList arrayList = (ArrayList)listMap.remove(key);
      arrayList.remove(value);
      listMap.put(key, arrayList);
    }
  }
}
