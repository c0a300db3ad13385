/*
 * Scans every task of a loaded MPP file for the earliest start and latest finish, skipping tasks
 * without those dates, and keeps them as the project span; until then both ends are the creation
 * time.
 */
import com.tapsterrock.mpp.MPPFile;
import com.tapsterrock.mpx.Task;

import java.util.Date;
import java.util.Iterator;

/**
 * The span of the open project: the earliest start and the latest finish
 * of its tasks; today before any project is loaded.
 */
public class ProjectState
{
   private Date startDate = new Date();
   /**
    * The end begins as the very same Date object as the start.
    */
   private Date endDate = startDate;

   public void load(MPPFile file)
   {
      Date start = null;
      Date end = null;
      for (Iterator i = file.getAllTasks().iterator(); i.hasNext(); )
      {
         Task task = (Task) i.next();
         if (task.getStart() != null && (start == null || task.getStart().before(start)))
         {
            start = task.getStart();
         }
         if (task.getFinish() != null && (end == null || task.getFinish().after(end)))
         {
            end = task.getFinish();
         }
      }
      // If no task has a start, or none has a finish, the earlier span stays.
      if (start != null && end != null)
      {
         startDate = start;
         endDate = end;
      }
   }

   public Date getStartDate()
   {
      return startDate;
   }

   public Date getEndDate()
   {
      return endDate;
   }
}
