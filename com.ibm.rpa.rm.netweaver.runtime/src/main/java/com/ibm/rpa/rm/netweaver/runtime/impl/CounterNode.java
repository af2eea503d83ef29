/*
 * Builds one node of a name tree, holding its parent, its children and a canonical name worked out
 * from the parent at construction. A node built with a null parent is the root, and its direct
 * children use their own name as canonical name. add and addMultipleChildren insert children
 * matched case-insensitively, so an existing name is reused rather than duplicated.
 */
package com.ibm.rpa.rm.netweaver.runtime.impl;

import java.util.ArrayList;

public class CounterNode {

	private boolean isLeaf=true;
	private ArrayList children=new ArrayList();
	private CounterNode parent=null;
	private String nodeName="";
	private String canonicalName="";
	private boolean isRoot=false;
	
	public CounterNode(CounterNode parent, String nodeName)
	{
		this.parent=parent;
		this.nodeName=nodeName;
		canonicalName="";
		if(parent!=null)
		{
			if(parent.isRoot())
				canonicalName=nodeName;
			else
			{
				String parentsCanonicalName=parent.getCanonicalName();
				// Drops the parent's last character, the closing quote, and appends "/name" plus a
				// quote, so parent k="a/b" and name c give k="a/b/c".
				canonicalName=parentsCanonicalName.substring(0, parentsCanonicalName.length()-1)+"/"+nodeName+"\"";
			}
		}
		else
			isRoot=true;
	}
	
	public boolean contains(String incomingNodeName)
	{
		int counter;
		boolean contains=false;
		CounterNode tempNode;
		
		for(counter=0;counter<children.size();counter++)
		{
			tempNode=(CounterNode)children.get(counter);
			// Every child is scanned with no early exit, and names are compared ignoring case.
			if(tempNode.getName().equalsIgnoreCase(incomingNodeName))
				contains=true;
		}
		return contains;
	}
	
	public String getName()
	{
		return nodeName;
	}
	
	/**
	 * Returns null when a child with that name already exists, so callers must then fetch it with
	 * getChild, as addMultipleChildren does.
	 */
	public CounterNode add(String incomingNodeName)
	{
		CounterNode returnNode=null;
		
		if(!contains(incomingNodeName))
		{
			returnNode=new CounterNode(this, incomingNodeName);
			children.add(returnNode);
			isLeaf=false;
		}
		
		return returnNode;
	}
	
	public CounterNode getChild(String incomingNodeName)
	{
		int counter;
		CounterNode child=null, tempNode;
		
		for(counter=0;counter<children.size();counter++)
		{
			tempNode=(CounterNode)children.get(counter);
			if(tempNode.getName().equalsIgnoreCase(incomingNodeName))
				child=tempNode;
		}
		return child;
	}
	
	/**
	 * For "a/b/c" it adds or reuses child a, then recurses on a with "b/c", and so on until one
	 * segment is left.
	 */
	public void addMultipleChildren(String childNames)
	{
		String[] nameElements=childNames.split("/");
		String newName=nameElements[0];
		CounterNode tempNode;
		
		tempNode=this.add(newName);
		if(tempNode==null)
			tempNode=this.getChild(newName);
		
		if(nameElements.length>1)
		{
			String newChildNames="";
			for(int counter=1;counter < nameElements.length;counter++)
			{
				newChildNames=newChildNames+nameElements[counter]+"/";
			}
			// Removes the trailing slash added by the loop above.
			newChildNames=newChildNames.substring(0, newChildNames.length()-1);
			tempNode.addMultipleChildren(newChildNames);
		}
	}
	
	public boolean isLeaf()
	{
		return isLeaf;
	}
	
	public CounterNode getParent()
	{
		return parent;		
	}
	
	/**
	 * Returns the live list, so changes to it change the tree.
	 */
	public ArrayList getChildren()
	{
		return children;
	}
	
	/**
	 * Lets callers mark a node as non-leaf before it has any children, as CounterTree does for
	 * top-level nodes.
	 */
	public void setIsLeaf(boolean leafStatus)
	{
		isLeaf=leafStatus;
	}
	
	public String getCanonicalName()
	{
		return canonicalName;
	}
	
	public boolean isRoot()
	{
		return isRoot;
	}
	
	
}
