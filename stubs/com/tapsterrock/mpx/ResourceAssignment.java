// Stand-in for the old com.tapsterrock.mpx API, which no registry serves:
// only the members that Task Viewer calls, handing on to MPXJ (org.mpxj).
package com.tapsterrock.mpx;

public class ResourceAssignment
{
   private final org.mpxj.ResourceAssignment assignment;

   public ResourceAssignment(org.mpxj.ResourceAssignment assignment)
   {
      this.assignment = assignment;
   }

   public Task getTask()
   {
      return new Task(assignment.getTask());
   }

   public Resource getResource()
   {
      return new Resource(assignment.getResource());
   }
}
