/*
 * Walks an accessibility node tree depth-first, up to a depth limit. Each non-null node is handed
 * to the NodeSource's visit before its children are walked. The walk stops expanding once
 * isFinished turns true, and getResult returns what the source built up. The collector's addNode
 * is called for every node the walk reaches, after that node's subtree is done. This includes null
 * nodes and nodes reached after the source finished.
 */
package unnamed;

import android.view.accessibility.AccessibilityNodeInfo;

public class AccessibilityTreeWalker<T> {

   public NodeSource<T> source;

   public AccessibilityNodeCollector completion;

   public AccessibilityTreeWalker(NodeSource<T> nodeSource, AccessibilityNodeCollector completion) {
      this.source = nodeSource;
      this.completion = completion;
   }

   /**
    * Returns null for a null parent, or when getChild throws IllegalStateException. The walk then
    * skips that child instead of aborting.
    */
   public static AccessibilityNodeInfo getChildSafely(AccessibilityNodeInfo accessibilityNodeInfo, int index) {
      if (accessibilityNodeInfo != null) {
         try {
            return accessibilityNodeInfo.getChild(index);
         } catch (IllegalStateException e) {
            return null;
         }
      } else {
         return null;
      }
   }

   public static <T> AccessibilityTreeWalker<T> create(NodeSource<T> nodeSource, AccessibilityNodeCollector completion) {
      return new AccessibilityTreeWalker<>(nodeSource, completion);
   }

   public T getResult() {
      return this.source.getResult();
   }

   /**
    * Depth counts the levels below this node that are expanded. With depth 0, the node and its
    * direct children are visited, because the children are called with -1, which visits them
    * without expanding them. With depth 1, grandchildren are visited too.
    */
   public AccessibilityTreeWalker<T> walk(AccessibilityNodeInfo accessibilityNodeInfo, int depth) {
      return walkTree(accessibilityNodeInfo, null, depth);
   }

   /**
    * The excluded node is only compared against the direct children of this call. Deeper recursion
    * goes through walk, which passes null, so the excluded node can still be reached lower down.
    */
   public final AccessibilityTreeWalker<T> walkTree(AccessibilityNodeInfo accessibilityNodeInfo, AccessibilityNodeInfo excludedNode, int depth) {
      if (!(this.source.isFinished() || accessibilityNodeInfo == null)) {
         this.source.visit(accessibilityNodeInfo);
         if (depth >= 0) {
            int childIndex = 0;
            // isFinished is checked again before each child, so a source that finishes mid-list
            // stops the remaining siblings from being walked.
            while (childIndex < accessibilityNodeInfo.getChildCount() && !this.source.isFinished()) {
               AccessibilityNodeInfo child = getChildSafely(accessibilityNodeInfo, childIndex);
               if (child != null && !child.equals(excludedNode)) {
                  walk(child, depth - 1);
               }
               childIndex++;
            }
         }
      }
      // This runs even when the node is null or the source had already finished, so addNode must
      // accept null and unvisited nodes.
      this.completion.addNode(accessibilityNodeInfo);
      return this;
   }

   public interface NodeSource<T> {

      T getResult();

      boolean isFinished();

      void visit(AccessibilityNodeInfo accessibilityNodeInfo);
   }
}
