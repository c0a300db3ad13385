/*
 * Turns a page path, relative ones against the working folder, into a file URI and hands it to
 * rundll32's URL handler in platform mode 0, or to xdg-open otherwise.
 */
import java.io.File;
import java.io.IOException;

/**
 * Opens a help page in the system's browser.
 */
public class FileExporter
{
   public static void write(String page) throws IOException
   {
      String uri = new File(page).getAbsoluteFile().toURI().toString();
      if (TaskViewerFrame.getPlatformMode() == 0)
      {
         Runtime.getRuntime().exec(new String[] { "rundll32", "url.dll,FileProtocolHandler", uri });
      }
      else
      {
         Runtime.getRuntime().exec(new String[] { "xdg-open", uri });
      }
   }
}
