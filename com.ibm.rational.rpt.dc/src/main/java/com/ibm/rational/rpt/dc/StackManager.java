/*
 * Keeps one frame stack per thread id, plus lookup tables of class and method details keyed by id.
 * Frames are pushed and popped by thread id. A thread's stack is removed once its last frame is
 * popped, so the map only holds threads that still have frames.
 */
package com.ibm.rational.rpt.dc;

import java.util.HashMap;
import java.util.Stack;

public class StackManager {

	private HashMap<Integer, Stack<StackFrame>> stackMap = new HashMap<Integer, Stack<StackFrame>>();

	private HashMap<Integer, ClassDetail> classMap = new HashMap<Integer, ClassDetail>();

	private HashMap<Integer, MethodDetail> methodMap = new HashMap<Integer, MethodDetail>();

	public StackManager() {
	}

	/**
	 * Clears the map in place rather than replacing it. The class and method tables are kept.
	 */
	public void emptyStacks() {
		synchronized (stackMap) {
			stackMap.clear();
		}
	}

	public void push(int threadId, StackFrame stackFrame) {
		Stack<StackFrame> stack;
		// The map lock covers finding or creating the stack; the push itself locks only that
		// stack.
		synchronized (stackMap) {
			stack = stackMap.get(threadId);
			if (stack == null) {
				stack = new Stack<StackFrame>();
				stackMap.put(threadId, stack);
			}
		}
		synchronized (stack) {
			stack.push(stackFrame);
		}
	}

	public StackFrame pop(int threadId) {
		synchronized (stackMap) {
			Stack<StackFrame> stack = stackMap.get(threadId);
			if (stack != null) {
				StackFrame stackFrame = stack.pop();
				// Example: after push(7,a) and push(7,b), pop(7) gives b; the next pop gives a and
				// drops key 7; a third returns null.
				if (stack.isEmpty()) {
					stackMap.remove(threadId);
				}
				return stackFrame;
			}
		}
		return null;
	}

	public StackFrame peek(int threadId) {
		synchronized (stackMap) {
			Stack<StackFrame> stack = stackMap.get(threadId);
			if (stack != null) {
				return stack.peek();
			}
		}
		return null;
	}

	public void addClass(int id, ClassDetail classDetails) {
		classMap.put(id, classDetails);
	}

	public void addMethod(int id, MethodDetail methodDetails) {
		methodMap.put(id, methodDetails);
	}

	/**
	 * Returns null for an id never added.
	 */
	public MethodDetail getMethodDetail(int id) {
		return methodMap.get(id);
	}

}
