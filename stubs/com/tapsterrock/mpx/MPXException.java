// Stand-in for the old com.tapsterrock.mpx API, which no registry serves:
// only the members that Task Viewer calls, handing on to MPXJ (org.mpxj).
package com.tapsterrock.mpx;

public class MPXException extends Exception
{
   public MPXException(String message, Throwable cause)
   {
      super(message, cause);
   }
}
