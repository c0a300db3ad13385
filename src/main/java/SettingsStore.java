/*
 * Every load and save reads the properties file anew, and save rewrites the whole file with the
 * changed key. Both lock the class, so within one program a save can't interleave with another
 * load or save.
 */
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * The settings kept between runs, in a properties file in the user's home
 * folder.
 */
public class SettingsStore
{
   private static File file()
   {
      return new File(System.getProperty("user.home"), "taskviewer.properties");
   }

   private static Properties read() throws IOException
   {
      Properties settings = new Properties();
      // No file yet means no settings, not an error.
      if (file().exists())
      {
         InputStream in = new FileInputStream(file());
         try
         {
            settings.load(in);
         }
         finally
         {
            in.close();
         }
      }
      return settings;
   }

   // the stored value, or "" when there is none
   public static synchronized String load(String key) throws IOException
   {
      return read().getProperty(key, "");
   }

   public static synchronized void save(String key, String value) throws IOException
   {
      // Read first, so the other keys are written back along with the new one.
      Properties settings = read();
      settings.setProperty(key, value);
      OutputStream out = new FileOutputStream(file());
      try
      {
         settings.store(out, "Task Viewer settings");
      }
      finally
      {
         out.close();
      }
   }
}
