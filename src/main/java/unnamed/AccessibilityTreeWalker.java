package unnamed;

import android.view.accessibility.AccessibilityNodeInfo;

public class AccessibilityTreeWalker<T> {

   public NodeSource<T> source;

   public AccessibilityNodeCollector completion;

   public AccessibilityTreeWalker(NodeSource<T> nodeSource2, AccessibilityNodeCollector completion2) {
      this.source = nodeSource2;
      this.completion = completion2;
   }

   /**
    * Treats IllegalStateException from getChild as a missing child, the same as a null parent.
    */
   public static AccessibilityNodeInfo getChildSafely(AccessibilityNodeInfo accessibilityNodeInfo, int i) {
      if (accessibilityNodeInfo != null) {
         try {
            return accessibilityNodeInfo.getChild(i);
         } catch (IllegalStateException e) {
            return null;
         }
      } else {
         return null;
      }
   }

   public static <T> AccessibilityTreeWalker<T> create(NodeSource<T> nodeSource, AccessibilityNodeCollector completion2) {
      return new AccessibilityTreeWalker<>(nodeSource, completion2);
   }

   public T getResult() {
      return this.source.getResult();
   }

   public AccessibilityTreeWalker<T> walk(AccessibilityNodeInfo accessibilityNodeInfo, int i) {
      // Passes no excluded node, so the recursive calls never skip any child.
      return walkTree(accessibilityNodeInfo, null, i);
   }

   public final AccessibilityTreeWalker<T> walkTree(AccessibilityNodeInfo accessibilityNodeInfo, AccessibilityNodeInfo accessibilityNodeInfo2, int i) {
      if (!(this.source.isFinished() || accessibilityNodeInfo == null)) {
         this.source.visit(accessibilityNodeInfo);
         // Depth 0 visits the node and its direct children, and each extra level goes one
         // generation deeper. A negative depth visits only this node.
         if (i >= 0) {
            int i2 = 0;
            // isFinished is rechecked before each child so the walk stops as soon as the source is
            // done.
            while (i2 < accessibilityNodeInfo.getChildCount() && !this.source.isFinished()) {
               AccessibilityNodeInfo childSafely = getChildSafely(accessibilityNodeInfo, i2);
               // The excluded node is skipped only among this node's direct children.
               if (childSafely != null && !childSafely.equals(accessibilityNodeInfo2)) {
                  walk(childSafely, i - 1);
               }
               i2++;
            }
         }
      }
      // Runs after the children, so nodes are collected in post-order. Null nodes and nodes
      // reached after the source finished are collected too.
      this.completion.addNode(accessibilityNodeInfo);
      return this;
   }

   public interface NodeSource<T> {

      T getResult();

      boolean isFinished();

      void visit(AccessibilityNodeInfo accessibilityNodeInfo);
   }
}
