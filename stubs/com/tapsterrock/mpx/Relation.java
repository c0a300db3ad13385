// Stand-in for the old com.tapsterrock.mpx API, which no registry serves:
// only the members that Task Viewer calls, handing on to MPXJ (org.mpxj).
package com.tapsterrock.mpx;

public class Relation
{
   private final org.mpxj.Relation relation;

   public Relation(org.mpxj.Relation relation)
   {
      this.relation = relation;
   }

   // the ID of the predecessor task
   public int getTaskIDValue()
   {
      return relation.getPredecessorTask().getID().intValue();
   }

   // 0 finish-finish, 1 finish-start, 2 start-finish, 3 start-start
   public int getType()
   {
      return relation.getType().ordinal();
   }
}
