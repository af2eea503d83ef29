/*
 * Builds a CounterNode tree from a set of JMX ObjectNames by splitting each canonical name on "/".
 * The first two segments form one top-level child of the root, closed with a quote if needed, and
 * the remaining segments become nested children below it. Names without a "/" are skipped. The
 * finished tree can be counted, searched by path, or walked to collect the canonical names of its
 * leaves.
 */
package com.ibm.rpa.rm.netweaver.runtime.impl;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

import javax.management.ObjectName;

public class CounterTree {

private CounterNode rootNode;
	
	public CounterTree(Set mbeans)
	{
		rootNode=new CounterNode(null, "root");
		initializeTree(mbeans);
	}
	
	private void initializeTree(Set mbeans)
	{
		// The raw Set is read as ObjectNames, and any other element type causes a
		// ClassCastException here.
		Iterator<ObjectName> iterator = mbeans.iterator();
		while(iterator.hasNext())
		{
			ObjectName obj = iterator.next();
			String cannonicalName=obj.getCanonicalName();
			String[] nameElements=cannonicalName.split("/");
			if(nameElements.length>1)
			{
				// For d:name="a/b/c" the split gives d:name="a, b and c", so newName becomes
				// d:name="a/b" and the child list becomes c. That child's canonical name then
				// rebuilds d:name="a/b/c".
				String newName=nameElements[0]+"/"+nameElements[1];
				if(!newName.endsWith("\""))
					newName=newName+"\"";
				CounterNode tempNode=rootNode.add(newName);
				// add returns null for a top-level name already present, so only new nodes are
				// forced to non-leaf. Top-level nodes are therefore never leaves, even when they
				// have no children.
				if(tempNode!=null)
					tempNode.setIsLeaf(false);
				if(nameElements.length>2)
				{
					String childNames="";
					for(int counter=2;counter<nameElements.length;counter++)
					{
						childNames=childNames+nameElements[counter]+"/";
					}
					childNames=childNames.substring(0,childNames.length()-1);
					if(childNames.endsWith("\""))
						childNames=childNames.substring(0, childNames.length()-1);
					rootNode.getChild(newName).addMultipleChildren(childNames);
				}
			}
		}
	}
	
	/**
	 * Returns runningTotal plus the number of all descendants of startingNode, not counting
	 * startingNode itself. A root with two children, one of which has three children, gives 2 + 3
	 * = 5.
	 */
	public long getNodeCount(CounterNode startingNode, long runningTotal)
	{
		long count=runningTotal;
		int counter;
		CounterNode tempCounterNode;
		ArrayList nodes=startingNode.getChildren();
		
		count=count+nodes.size();
		
		for(counter=0;counter<nodes.size();counter++)
		{
			tempCounterNode=(CounterNode)nodes.get(counter);
			count=count+this.getNodeCount(tempCounterNode, 0);
		}
		
		return count;
	}
	
	public ArrayList getRootChildren()
	{
		return rootNode.getChildren();
	}
	
	/**
	 * Appends to the caller's list. A non-leaf node without children, such as a two-segment
	 * top-level node, adds nothing.
	 */
	public void getCanonicalNamesOfAllLeaves(CounterNode startingNode, ArrayList canonicalNames)
	{
		ArrayList nodes=startingNode.getChildren();
		for(int counter=0;counter<nodes.size();counter++)
		{
			CounterNode tempCounterNode=(CounterNode)nodes.get(counter);
			if(tempCounterNode.isLeaf())
			{
				canonicalNames.add(tempCounterNode.getCanonicalName());
			}
			else
				getCanonicalNamesOfAllLeaves(tempCounterNode, canonicalNames);
		}
	}
	
	public CounterNode getRootNode()
	{
		return rootNode;
	}
	
	//getNode() returns the node found at the given path.
	//If the path is null, empty or has a single element, null is returned.
	public CounterNode getNode(String nodePath)
	{
		String [] pathElements;
		CounterNode returnNode=null;
		
		if(nodePath!=null && !nodePath.isEmpty())
		{
			pathElements=nodePath.split("/");
			if(pathElements.length > 1)
			{
				// The top-level part is looked up by name only, and later segments match plain
				// child names. So the path d:name="a/b"/c finds d:name="a/b", then its child c.
				returnNode=rootNode.getChild(pathElements[0]+"/"+pathElements[1]);
				for(int counter=2;counter<pathElements.length && returnNode!=null;counter++)
				{
					returnNode=returnNode.getChild(pathElements[counter]);
				}
			}
			else
				return returnNode;
		}
		
		return returnNode;
	}
	
}
