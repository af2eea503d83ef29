/*
 * A growable list whose entries can also be named: add(String, Object) records the name's position
 * in a map and in an insertion-ordered list, and get(String) resolves the name back to that
 * position. Unnamed add calls append or insert values without touching the name map, so an insert
 * by position shifts later values while recorded name positions stay unchanged. It follows the
 * same cursor protocol as JSTable: top() and bottom() put index just outside the list, and next()
 * and previous() move it before reading.
 */
package com.ibm.rational.jscrib.jstml.datas;

import com.ibm.rational.jscrib.tools.IDMapVector;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;

public class JSVector
implements IDMapVector
{
  private ArrayList values = new ArrayList();
  /**
   * Name to Integer position in values; created together with descList on the first named add.
   */
  private HashMap desc;
  /**
   * Names in the order they were first added, used by toString to pair each name with a value.
   */
  private LinkedList descList;
  private int index;

  public Object get(String name)
  throws OutOfBoundsException
  {
    if (desc==null ||
        !desc.containsKey(name))
      throw new OutOfBoundsException(name);

    // getting the index
    int idx = ( (Integer) desc.get(name)).intValue();

    // return the object
    return values.get(idx);
  }

  public Object get(int idx)
  throws OutOfBoundsException
  {
    if ( idx<values.size() )
      return values.get(idx);
    throw new OutOfBoundsException("for index "+idx);
  }

  public int size()
  {
    return values.size();
  }

  public int index()
  {
    return index;
  }

  public boolean isEmpty()
  {
    return values.isEmpty();
  }

  public Collection elements()
  {
    return values;
  }

  public void top()
  {
    index = -1;
  }

  public void bottom()
  {
    index = size();
  }

  public boolean hasNext()
  {
    if ( ( index+1 )<size() )
      return true;
    return false;
  }

  public boolean hasPrevious()
  {
    if ( ( index-1 )>=0 )
      return true;
    return false;
  }

  public Object next()
  {
    index++;
    return values.get(index);
  }

  public Object previous()
  {
    index--;
    return values.get(index);
  }

  public void add(String name, Object o)
  {
    if (desc==null) {
      desc = new HashMap();
      descList = new LinkedList();
    }

    // overwritting
    if (desc.containsKey(name)) {
      // An existing name is overwritten in place and the size does not change.
      values.set( ( (Integer) desc.get(name)).intValue(), o);
      return;
    }

    // adding
    desc.put(name,new Integer(values.size()));
    descList.add(name);
    values.add(o);
  }

  public void add(Object value)
  {
    values.add(value);
  }

  public void add(int idx, Object value)
  {
    values.add(idx, value);
  }

  public String toString()
  {
    String s;
    if (desc!=null)
    {
      Iterator it = descList.iterator();
      // The name header is written to System.out; only the braced part is returned.
      System.out.print("[");
      while (it.hasNext())
        System.out.print(it.next()+",");
      System.out.print("]");
    }
    s = "{";
    if (descList != null)
    {
      Iterator it1 = elements().iterator();
      Iterator it2 = descList.iterator();
      // Value i is paired with name i, and output stops at the shorter list: names [a,b] with
      // values [1,2,3] give "{a=1,b=2,}". Nested vectors print recursively without their name.
      while (it1.hasNext() && it2.hasNext())
      {
        Object o1 = it1.next();
        Object o2 = it2.next();
        if (o1 instanceof JSVector)
          s += ((JSVector)o1).toString();
        else
          s += o2+"="+o1+",";
      }
      s += "}";
      return s;
    }
    // A vector with no names lists its values only.
    Iterator it1 = elements().iterator();
    while (it1.hasNext())
    {
      Object o1 = it1.next();
      if (o1 instanceof JSVector)
        s += ((JSVector)o1).toString();
      else
        s += o1+",";
    }
    s += "}";
    return s;
  }
}
