/*
 * Builds a minimal shell link file byte by byte and checks that PathResolver reads back its target
 * path. A file that is not a link and a missing file must both be refused. The second test sets
 * os.name to Windows and starts the program on a link to the fixture project. It then checks the
 * look and feel, the loaded rows, the saved last.file and the refusal of a broken .lnk chosen in
 * Open.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.Test;

public class ShortcutTest
{
   // a shell link with an empty item id list and a LinkInfo holding the target's local base path
   static File link(File folder, String name, String target) throws Exception
   {
      // The capacity adds the fixed blocks, the target's length and two trailing zero bytes, and
      // all fields are written little-endian.
      ByteBuffer b = ByteBuffer.allocate(0x4C + 2 + 0x1C + 0x11 + target.length() + 2).order(ByteOrder.LITTLE_ENDIAN);
      b.putInt(0x4C).putLong(0x21401L).putLong(0x46000000000000C0L).putInt(0x14, 1 | 2);
      b.putShort(0x4C, (short) 0);
      b.position(0x4E);
      // The first size written covers everything from offset 0x4E to the buffer's end, and the
      // last offset, relative to 0x4E, lands on the final byte.
      b.putInt(b.capacity() - 0x4E).putInt(0x1C).putInt(1).putInt(0x1C).putInt(0x1C + 0x11).putInt(0)
         .putInt(b.capacity() - 0x4E - 1);
      b.putInt(0x11).putInt(3).putInt(0x1234).putInt(0x10).put((byte) 0);
      // The target is followed by a zero byte, and one more zero fills the buffer's last byte.
      b.put(target.getBytes()).put((byte) 0).put((byte) 0);
      File file = new File(folder, name);
      Files.write(file.toPath(), b.array());
      return file;
   }

   @Test
   public void resolvesTheLocalPathOfALinkAndNothingElse() throws Exception
   {
      File home = ViewerFixture.home();
      PathResolver resolver = new PathResolver();
      resolver.setPath(link(home, "plan.lnk", "C:\\Projects\\plan.mpp").getPath());
      assertTrue(resolver.isResolvable());
      assertEquals("C:\\Projects\\plan.mpp", resolver.resolvedPath());

      File broken = new File(home, "broken.lnk");
      Files.write(broken.toPath(), "not a shell link".getBytes());
      resolver.setPath(broken.getPath());
      assertFalse(resolver.isResolvable());
      resolver.setPath(new File(home, "missing.lnk").getPath());
      assertFalse(resolver.isResolvable());
   }

   @Test
   public void opensTheProjectOfAShortcutInWindowsMode() throws Exception
   {
      // this JDK sets up its fonts by os.name: let it do so first
      new JLabel("Task Viewer").getPreferredSize();
      System.setProperty("os.name", "Windows XP");
      File home = ViewerFixture.home();
      File plan = ViewerFixture.project(home, "plan.mpp", 0);
      TaskViewerFrame frame = ViewerFixture.start(link(home, "plan.lnk", plan.getPath()).getPath());
      assertEquals("PlasticXPLookAndFeel", UIManager.getLookAndFeel().getClass().getSimpleName());
      // Both conditions are polled together, since the rows and last.file may arrive at different
      // moments.
      ViewerFixture.waitFor(() -> frame.tableModel.getRowCount() == 6 && !SettingsStore.load("last.file").isEmpty());
      // last.file holds the link's target, not the path of the .lnk file.
      assertEquals(plan.getPath(), SettingsStore.load("last.file"));

      File broken = new File(home, "broken.lnk");
      Files.write(broken.toPath(), "not a shell link".getBytes());
      SwingUtilities.invokeLater(ViewerFixture.menu(frame, "Open...")::doClick);
      ViewerFixture.choose(broken);
      assertEquals("Only .mpp project files can be opened.", ViewerFixture.message(".mpp"));
   }
}
