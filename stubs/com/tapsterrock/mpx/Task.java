// Stand-in for the old com.tapsterrock.mpx API, which no registry serves:
// only the members that Task Viewer calls, handing on to MPXJ (org.mpxj).
package com.tapsterrock.mpx;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Date;

/**
 * Wraps an MPXJ task and hands each getter on to it, turning LocalDateTime start and finish into
 * Date in the default time zone and copying predecessors into a new RelationList.
 */
public class Task
{
   private final org.mpxj.Task task;

   public Task(org.mpxj.Task task)
   {
      this.task = task;
   }

   public Integer getID()
   {
      return task.getID();
   }

   public int getIDValue()
   {
      return task.getID().intValue();
   }

   public Integer getUniqueID()
   {
      return task.getUniqueID();
   }

   public String getName()
   {
      return task.getName();
   }

   public Date getStart()
   {
      return toDate(task.getStart());
   }

   public Date getFinish()
   {
      return toDate(task.getFinish());
   }

   public MPXDuration getDuration()
   {
      return task.getDuration() == null ? null : new MPXDuration(task.getDuration());
   }

   public float getPercentageCompleteValue()
   {
      Number percent = task.getPercentageComplete();
      return percent == null ? 0 : percent.floatValue();
   }

   public Boolean getSummary()
   {
      return Boolean.valueOf(task.getSummary());
   }

   public Boolean getMilestone()
   {
      return Boolean.valueOf(task.getMilestone());
   }

   public Integer getOutlineLevel()
   {
      return task.getOutlineLevel();
   }

   public String getOutlineNumber()
   {
      return task.getOutlineNumber();
   }

   public RelationList getPredecessors()
   {
      RelationList relations = new RelationList();
      for (org.mpxj.Relation relation : task.getPredecessors())
      {
         relations.add(new Relation(relation));
      }
      return relations;
   }

   private static Date toDate(LocalDateTime time)
   {
      return time == null ? null : Date.from(time.atZone(ZoneId.systemDefault()).toInstant());
   }
}
