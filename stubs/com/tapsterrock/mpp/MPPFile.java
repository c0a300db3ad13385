// Stand-in for the old com.tapsterrock.mpp API, which no registry serves:
// only the members that Task Viewer calls, handing on to MPXJ (org.mpxj).
package com.tapsterrock.mpp;

import com.tapsterrock.mpx.MPXException;
import com.tapsterrock.mpx.Resource;
import com.tapsterrock.mpx.ResourceAssignment;
import com.tapsterrock.mpx.Task;

import java.util.LinkedList;

import org.mpxj.MPXJException;
import org.mpxj.ProjectFile;
import org.mpxj.reader.UniversalProjectReader;

public class MPPFile
{
   private final ProjectFile project;

   public MPPFile(String path) throws MPXException
   {
      try
      {
         // UniversalProjectReader detects the format itself, so this stub also opens non-MPP
         // project files such as MPX or MSPDI, while the old MPPFile parsed only MPP files.
         project = new UniversalProjectReader().read(path);
      }
      catch (MPXJException e)
      {
         throw new MPXException(e.getMessage(), e);
      }
      if (project == null)
      {
         throw new MPXException("Not a project file: " + path, null);
      }
   }

   public LinkedList getAllTasks()
   {
      LinkedList tasks = new LinkedList();
      for (org.mpxj.Task task : project.getTasks())
      {
         tasks.add(new Task(task));
      }
      return tasks;
   }

   public LinkedList getAllResources()
   {
      LinkedList resources = new LinkedList();
      for (org.mpxj.Resource resource : project.getResources())
      {
         resources.add(new Resource(resource));
      }
      return resources;
   }

   // assignments without a task or a resource (MPXJ's "unassigned") are left out
   public LinkedList getAllResourceAssignments()
   {
      LinkedList assignments = new LinkedList();
      for (org.mpxj.ResourceAssignment assignment : project.getResourceAssignments())
      {
         if (assignment.getTask() != null && assignment.getResource() != null)
         {
            assignments.add(new ResourceAssignment(assignment));
         }
      }
      return assignments;
   }
}
