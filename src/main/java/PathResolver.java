/*
 * Parses a .lnk file held whole in memory as little-endian data: checks the header size, skips the
 * optional item ID list, and, if a LinkInfo with a local base path is present, reads that path as
 * a NUL-terminated string. Any failure leaves the result null.
 */
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;

/**
 * Reads a Windows shell link (.lnk) file and gives the local path of its
 * target, from the local base path of its LinkInfo.
 */
public class PathResolver
{
   private static final int HEADER_SIZE = 0x4C;
   private static final int HAS_ID_LIST = 1;
   private static final int HAS_LINK_INFO = 2;
   private static final int HAS_LOCAL_PATH = 1;

   private String resolved = null;

   public void setPath(String path)
   {
      // Cleared first, so a file that fails to parse never keeps the previous file's path.
      resolved = null;
      try
      {
         byte[] bytes = Files.readAllBytes(new File(path).toPath());
         ByteBuffer link = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
         if (link.getInt(0) != HEADER_SIZE)
         {
            return;
         }
         int flags = link.getInt(0x14);
         int linkInfo = HEADER_SIZE;
         if ((flags & HAS_ID_LIST) != 0)
         {
            // The ID list starts with its own 2-byte size, which doesn't count those 2 bytes.
            linkInfo += 2 + (link.getShort(linkInfo) & 0xFFFF);
         }
         if ((flags & HAS_LINK_INFO) == 0 || (link.getInt(linkInfo + 8) & HAS_LOCAL_PATH) == 0)
         {
            return;
         }
         int start = linkInfo + link.getInt(linkInfo + 16);
         int end = start;
         // A missing terminator runs past the array and throws, which the catch turns into no
         // result.
         while (bytes[end] != 0)
         {
            end++;
         }
         resolved = new String(bytes, start, end - start);
      }
      catch (Exception e)
      {
         // not a readable shell link
      }
   }

   public boolean isResolvable()
   {
      return resolved != null && resolved.length() > 0;
   }

   public String resolvedPath()
   {
      return resolved;
   }
}
