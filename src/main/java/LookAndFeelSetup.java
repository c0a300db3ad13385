/*
 * Sets the system look and feel; components take the look and feel current when they are made, so
 * this must run before any of them exist.
 */
import javax.swing.UIManager;

/**
 * Puts the platform's own look and feel in place before the window is made.
 */
public class LookAndFeelSetup
{
   public static void apply()
   {
      try
      {
         UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
      }
      catch (Exception e)
      {
         // the default look and feel stays
      }
   }
}
