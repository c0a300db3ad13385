// Stand-in for the licence check of the program's maker, whose key scheme is
// not known here: it reads the stored key from the settings and refuses every
// key, as a licence server's stand-in does.

import java.io.IOException;

public class LicenseChecker
{
   public static boolean hasEntry(String name)
   {
      return readEntry(name).length() > 0;
   }

   public static String readEntry(String name)
   {
      try
      {
         return SettingsStore.load(name);
      }
      catch (IOException e)
      {
         return "";
      }
   }

   public static boolean verifyKey(String key)
   {
      return false;
   }

   public static boolean needsDialog(String key)
   {
      return true;
   }
}
