/*
 * Gives each test a fresh home folder and time zone, writes projects with MPXJ's MSPDI writer
 * under .mpp names, and starts the frame past the licence dialog. It also finds and presses Swing
 * components from the test thread. Every look-up goes through waitFor, which polls up to 300
 * times, 50 ms apart, until it gets a result that is neither null nor false. click, choose and
 * message are built on the depth-first find over showing windows. Any modal dialog they answer
 * must be opened with invokeLater, so that this thread stays free to answer it.
 */
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.time.temporal.ChronoUnit;
import java.util.TimeZone;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.mpxj.ProjectFile;
import org.mpxj.Relation;
import org.mpxj.RelationType;
import org.mpxj.Resource;
import org.mpxj.TimeUnit;
import org.mpxj.mspdi.MSPDIWriter;

/**
 * Test projects written by MPXJ under .mpp names, a fresh home folder for the
 * settings and the log, and the clicks a user gives the program's dialogs.
 */
public class ViewerFixture
{
   public static File home() throws Exception
   {
      // the afternoon where the program runs: past 8:00 and hours from the end of the day
      TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours(14 - LocalTime.now(ZoneOffset.UTC).getHour())));
      File home = Files.createTempDirectory("home").toFile();
      // Settings and the log live under user.home, so each call starts with none.
      System.setProperty("user.home", home.getPath());
      return home;
   }

   /**
    * 1 "Build, phase one" summary over 1.1 "Old work" (done, Alice),
    * 1.2 "Late work" (half done, late, Alice and Bob), 1.3 "Current work"
    * (from 8:00 on the later of this week's Sunday and this month's 1st to an hour from now, Bob);
    * 2 "Review" milestone; 3 "Later work"; then extra tasks.
    */
   public static File project(File folder, String name, int extra) throws Exception
   {
      // Truncating to minutes keeps every written time on a whole minute.
      LocalDateTime now = LocalDateTime.now().truncatedTo(ChronoUnit.MINUTES);
      ProjectFile file = new ProjectFile();
      file.addDefaultBaseCalendar();
      Resource alice = file.addResource();
      alice.setName("Alice");
      Resource bob = file.addResource();
      bob.setName("Bob");
      org.mpxj.Task summary = task(file.addTask(), "Build, phase one", "1", now.minusDays(70), now.plusDays(60), 50);
      summary.setSummary(true);
      org.mpxj.Task old = task(summary.addTask(), "Old work", "1.1", now.minusDays(70), now.minusDays(60), 100);
      old.addResourceAssignment(alice);
      org.mpxj.Task late = task(summary.addTask(), "Late work", "1.2", now.minusDays(50), now.minusDays(40), 50);
      late.addResourceAssignment(alice);
      late.addResourceAssignment(bob);
      late.addPredecessor(new Relation.Builder().predecessorTask(old).type(RelationType.FINISH_START));
      // On Wednesday the 10th, 3 % 7 = 3 and the day minus one is 9, so the minimum of 3 gives
      // Sunday the 7th. On Tuesday the 2nd it is min(2, 1) = 1, giving the 1st. On a Sunday it is
      // today. So the task starts at 8:00 on the later of the two dates.
      LocalDateTime kickoff = now.toLocalDate().minusDays(Math.min(now.getDayOfWeek().getValue() % 7,
         now.getDayOfMonth() - 1)).atTime(8, 0);
      org.mpxj.Task current = task(summary.addTask(), "Current work", "1.3", kickoff, now.plusHours(1), 0);
      current.addResourceAssignment(bob);
      current.addPredecessor(new Relation.Builder().predecessorTask(late).type(RelationType.START_START));
      task(file.addTask(), "Review", "2", now.plusDays(60), now.plusDays(60), 0).setMilestone(true);
      task(file.addTask(), "Later work", "3", now.plusDays(30), now.plusDays(60), 0);
      for (int i = 0; i < extra; i++)
      {
         // Extra tasks are named from "Task 7" and numbered from outline 4; they are all top level
         // and run from now for two days.
         task(file.addTask(), "Task " + (i + 7), "" + (i + 4), now, now.plusDays(2), 0);
      }
      File mpp = new File(folder, name);
      // The file is MSPDI XML despite its .mpp name.
      new MSPDIWriter().write(file, mpp.getPath());
      return mpp;
   }

   private static org.mpxj.Task task(org.mpxj.Task task, String name, String outline,
      LocalDateTime start, LocalDateTime finish, int percent)
   {
      task.setName(name);
      task.setOutlineNumber(outline);
      // The outline level is the number of dot-separated parts, so "1.2" gives level 2.
      task.setOutlineLevel(outline.split("\\.").length);
      task.setStart(start);
      task.setFinish(finish);
      // The duration counts whole days between start and finish, so the summary gets 130 and "Old
      // work" gets 10.
      task.setDuration(org.mpxj.Duration.getInstance(ChronoUnit.DAYS.between(start, finish), TimeUnit.DAYS));
      task.setPercentageComplete(percent);
      return task;
   }

   /** Starts the program as main does, past the licence dialog's Continue unregistered. */
   public static TaskViewerFrame start(String path) throws Exception
   {
      // The clicker waits for the licence dialog the constructor blocks on; join makes sure it was
      // pressed before the frame is shown.
      Thread clicker = new Thread(() -> click("Continue unregistered"));
      clicker.start();
      TaskViewerFrame frame = new TaskViewerFrame(path);
      clicker.join();
      SwingUtilities.invokeAndWait(() -> frame.setVisible(true));
      return frame;
   }

   /** Starts the program with the project of 6 tasks and waits until its chart has a timescale. */
   public static TaskViewerFrame open(File home) throws Exception
   {
      TaskViewerFrame frame = start(project(home, "plan.mpp", 0).getPath());
      // A non-null grid marks the chart's timescale as built.
      waitFor(() -> frame.viewController.getGrid() != null && frame.tableModel.getRowCount() == 6);
      return frame;
   }

   /** Waits for a showing window with a button of that text, presses it, and waits for it to close. */
   public static void click(String text)
   {
      AbstractButton button = waitFor(() -> find(AbstractButton.class, text));
      // The click is sent with invokeLater so that an action opening another modal dialog cannot
      // block this thread; the wait on isShowing then confirms that the window closed.
      SwingUtilities.invokeLater(button::doClick);
      waitFor(() -> !button.isShowing());
   }

   /** The item of the frame's menus with that text. */
   public static JMenuItem menu(JFrame frame, String text)
   {
      JMenuBar bar = frame.getJMenuBar();
      for (int i = 0; i < bar.getMenuCount(); i++)
      {
         JMenuItem item = menu(bar.getMenu(i), text);
         if (item != null)
         {
            return item;
         }
      }
      // Returns null when no menu holds an item with that text.
      return null;
   }

   private static JMenuItem menu(JMenuItem item, String text)
   {
      if (text.equals(item.getText()))
      {
         return item;
      }
      // The search goes depth first through submenus, and plain items have no children to search.
      for (Component child : item instanceof JMenu ? ((JMenu) item).getMenuComponents() : new Component[0])
      {
         // Separators and other components that are not menu items are skipped.
         JMenuItem found = child instanceof JMenuItem ? menu((JMenuItem) child, text) : null;
         if (found != null)
         {
            return found;
         }
      }
      return null;
   }

   /** Picks the file in the file dialog that comes up, as a user does. */
   public static void choose(File file)
   {
      // Waits for the chooser to show, then selects and approves the file on the event thread,
      // which closes the dialog with an approve result for the code that opened it.
      JFileChooser chooser = waitFor(() -> find(JFileChooser.class, null));
      SwingUtilities.invokeLater(() ->
      {
         chooser.setSelectedFile(file);
         chooser.approveSelection();
      });
   }

   /** The text of the first showing dialog message or label that contains part. */
   public static String message(String part)
   {
      return waitFor(() ->
      {
         JOptionPane pane = find(JOptionPane.class, null);
         // The option pane's message is tried first; otherwise a showing label containing the part
         // is taken.
         if (pane != null && String.valueOf(pane.getMessage()).contains(part))
         {
            return String.valueOf(pane.getMessage());
         }
         JLabel label = find(JLabel.class, part);
         return label == null ? null : label.getText();
      });
   }

   public static <T> T find(Class<T> type, String text)
   {
      for (Window window : Window.getWindows())
      {
         // Windows that are not showing are skipped, so closed dialogs still listed by getWindows
         // are not matched.
         T found = window.isShowing() ? find(window, type, text) : null;
         if (found != null)
         {
            return found;
         }
      }
      return null;
   }

   private static <T> T find(Component c, Class<T> type, String text)
   {
      // A null text matches any showing component of the type, buttons need their exact text, and
      // labels match when their text contains it.
      if (type.isInstance(c) && c.isShowing() && (text == null || text.equals(textOf(c))
         || (c instanceof JLabel && textOf(c).contains(text))))
      {
         return type.cast(c);
      }
      if (c instanceof Container)
      {
         for (Component child : ((Container) c).getComponents())
         {
            T found = find(child, type, text);
            if (found != null)
            {
               return found;
            }
         }
      }
      return null;
   }

   private static String textOf(Component c)
   {
      // Components other than buttons and labels have no text here, and a label with null text
      // reads as "null".
      return c instanceof AbstractButton ? ((AbstractButton) c).getText()
         : c instanceof JLabel ? String.valueOf(((JLabel) c).getText()) : null;
   }

   public static <T> T waitFor(Callable<T> check)
   {
      try
      {
         // 300 polls 50 ms apart give about 15 seconds, plus the time spent inside check.
         for (int i = 0; i < 300; i++)
         {
            T value = check.call();
            // Both null and Boolean.FALSE mean "not yet".
            if (value != null && !Boolean.FALSE.equals(value))
            {
               return value;
            }
            Thread.sleep(50);
         }
      }
      catch (Exception e)
      {
         // An exception thrown by check ends the wait at once as a test failure.
         throw new AssertionError(e);
      }
      throw new AssertionError("timed out");
   }
}
