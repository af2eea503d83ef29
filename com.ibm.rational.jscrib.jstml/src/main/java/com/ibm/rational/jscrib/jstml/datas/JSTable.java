/*
 * Holds a table of rows (Line objects) whose columns are named in a map from name to position, so
 * a row value can be read or written by name or by position. Columns are numbered in the order
 * addColumn first sees them. Each Line created by addLine looks up names through the enclosing
 * table's map, so columns must be declared before named values are added to a row. The table also
 * keeps a cursor: top() and bottom() place it just outside the rows, next() and previous() move it
 * and return the row there, and index() reports it.
 */
package com.ibm.rational.jscrib.jstml.datas;

import com.ibm.rational.jscrib.tools.IDMapVector;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class JSTable 
implements IDMapVector 
{
  //-------------------------
  public class Line 
  implements IDMapVector 
  {
    /**
     * Row values stored by column position; gaps left by add(String, Object) hold null.
     */
    private ArrayList values_ = new ArrayList();    

    // Implements IDMapVector
    
    public Object next() 
    {
      return null;
    }
 
    public Object previous()
    {
      return null;
    }
    
    /**
     * A Line has no cursor of its own: the navigation methods report no position and return null
     * or false.
     */
    public boolean isEmpty()
    {
      if (values_.size() == 0) 
        return true;
      return false;
    }

    public int size() 
    {
      return values_.size();
    }

    public boolean hasPrevious() 
    {
      return false;
    }

    public boolean hasNext()
    {
      return false;
    }

    public Collection elements() 
    {
      return values_;
    }
    
    public void top() {}
    public void bottom() {}
    public int index()
    {
      return -1;
    }

    /**
     * Valid indexes run from 0 to size()-1; any other index throws OutOfBoundsException.
     */
    public Object get(int idx) 
    throws OutOfBoundsException 
    {
      if (idx<values_.size() &&
          idx>=0)
        return values_.get(idx);
      throw new OutOfBoundsException("for index "+idx);
    }

    public Object get(String name) 
    throws OutOfBoundsException 
    {
      // The name goes through the enclosing table's column map, so an undeclared name throws
      // OutOfBoundsException from getColumnIndex.
      return values_.get( getColumnIndex(name) );
    }
    
    public void add(String name, Object o) 
    {
      // An undeclared column name makes getColumnIndex throw, so the value is dropped and the line
      // is left unchanged. Example: column at position 2 on an empty line pads to [null,null,null]
      // and then sets slot 2.
      try
      {
        int i = JSTable.this.getColumnIndex(name);
        // This replaces any value already at this position; missing earlier positions are filled
        // with null.
        while (values_.size() <= i)
          values_.add(null);
        values_.set(i,o);
      }
      catch (OutOfBoundsException e)
      {
        // nothing to do
      }
    }
    
    public void add(int idx, Object o) 
    {
      try
      {
        values_.add(idx,o);
      }
      catch (OutOfBoundsException e)
      {
        // nothing to do
      }
    }
  } 
  //-------------------------

  private ArrayList values = new ArrayList();
  
  /**
   * Column name to Integer position; stays null until the first addColumn, and getColumnIndex
   * treats null as having no columns.
   */
  private HashMap desc;
  /**
   * Starts at 0 until top() or bottom() sets it; next() increments before reading, so top() (-1)
   * makes the first next() return row 0.
   */
  private int index;

  
  public boolean addColumn(String name) 
  {
    // creating the desc
    if (desc==null)
      desc = new HashMap();
    // returns false if the key name is already used
    if (desc.containsKey(name))
      return false;
    // The new position is the count of columns already declared, so "a" then "b" get 0 and 1, and
    // a repeated "a" returns false and keeps 0.
    desc.put(name, new Integer(desc.size()));
    return true;
  }
  
  public JSTable.Line addLine()
  {
    Line l = new Line();
    values.add(l);
    return l;
    
  }
  
  public int getColumnIndex(String name) 
  throws OutOfBoundsException 
  {
    if (desc==null || !desc.containsKey(name))
      throw new OutOfBoundsException(name);
    return ( (Integer) desc.get(name)).intValue();
  }
  
  // Overrides
  
  public Object get(String name)
  throws OutOfBoundsException
  {
    // Rows are not named at table level; names apply only to columns within a Line.
    throw new OutOfBoundsException(name);
  }
  
  public Object get(int idx) 
  throws OutOfBoundsException
  {
    if ( idx<values.size() )
      return values.get(idx);
    throw new OutOfBoundsException("for index "+idx);
  }
  
  public Line getLine(int idx)
  throws OutOfBoundsException
  {
    // Every element of values is added by addLine, so the cast holds for any index get accepts.
    return (Line) get(idx);
  }
  
  // Implements IDMapVector
  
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
    // Example with 3 rows: after top() the index is -1 and hasNext checks 0<3, so next() returns
    // row 0.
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
  
  public String toString()
  {
    String ret = "";
    String[] header = null;
    if (desc != null)
    {
      // Header slots are indexed by column position, which runs 0..size-1 with no gaps, so names
      // come out in column order: {"b"=1,"a"=0} prints "[a,b,]".
      header = new String[desc.size()];
      Iterator it = desc.entrySet().iterator();
      while (it.hasNext())
      {
        Map.Entry e = (Map.Entry) it.next();
        int idx = ( (Integer) e.getValue() ).intValue();
        header[idx] = (String) e.getKey();
      }
      ret += "[";
      for (int i=0;i<header.length;i++)
        ret += header[i]+",";
      ret += "]";
    }
    ret += "{";
    
    // Rows are printed only when columns exist.
    if (header!=null)
    {
      Iterator it = values.iterator();
      while (it.hasNext())
      {
        Line l = (Line) it.next();
        ret += ""+l;
      }
    }
    ret += "}";
    
    return ret;
  }
}
