// Stand-in for the old com.tapsterrock.mpx API, which no registry serves:
// only the members that Task Viewer calls, handing on to MPXJ (org.mpxj).
package com.tapsterrock.mpx;

public class Resource
{
   private final org.mpxj.Resource resource;

   public Resource(org.mpxj.Resource resource)
   {
      this.resource = resource;
   }

   public String getName()
   {
      return resource.getName();
   }
}
