// Stand-in for the old com.tapsterrock.mpx API, which no registry serves:
// only the members that Task Viewer calls, handing on to MPXJ (org.mpxj).
package com.tapsterrock.mpx;

import org.mpxj.Duration;

public class MPXDuration
{
   private final Duration duration;

   public MPXDuration(Duration duration)
   {
      this.duration = duration;
   }

   public double getDuration()
   {
      return duration.getDuration();
   }

   // the unit's short name, such as "d" or "h"
   public String getUnits()
   {
      return duration.getUnits().toString();
   }
}
